package unnamed;

/** Thrown where a `when` over a closed set of states meets a value outside it. */
public final class UnknownStateException extends RuntimeException {
    public UnknownStateException(int kind) {
        super();
    }
}
