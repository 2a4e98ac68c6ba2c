/*
 * Unsupported-operation exception carrying the missing DependencyKey. Its message is "Missing "
 * followed by String.valueOf of that key, so a null key reads "Missing null".
 */
package unnamed;

public final class MissingDependencyException extends UnsupportedOperationException {
    public final DependencyKey dependency;

    public MissingDependencyException(DependencyKey dependency) {
        this.dependency = dependency;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.dependency));
    }
}
