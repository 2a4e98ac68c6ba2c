/*
 * Gets and replaces the single ClipShapeLayer kept by the implementer.
 */
package unnamed;

public interface BuilderHolder {
    ClipShapeLayer getBuilder();

    void setBuilder(ClipShapeLayer clipShapeLayer);
}
