/*
 * Wraps a WrappedContent value, passing it straight to WrapperBase.
 */
package unnamed;

public final class ContentWrapperNode extends WrapperBase {
    public ContentWrapperNode(WrappedContent message) {
        super(message);
    }
}
