/*
 * Layout node that attaches its alignment rule to a child's parent data, reusing any existing
 * NodeParentData and creating one when none is given. Other fields of a reused holder are kept.
 * Only alignmentData is replaced with a fresh wrapper around parentHolder.
 */
package unnamed;

public final class ParentLayoutNode extends BaseNode implements ParentDataNode {
    public AlignmentRule parentHolder;

    @Override
    public final Object mapToLayout(Object value) {
        NodeParentData holder;
        if (value instanceof NodeParentData) {
            holder = (NodeParentData) value;
        } else {
            holder = null;
        }
        if (holder == null) {
            holder = new NodeParentData();
        }
        AlignmentRule parent = this.parentHolder;
        holder.alignmentData = new AlignmentModifierData(parent);
        return holder;
    }
}
