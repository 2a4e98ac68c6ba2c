/*
 * While attached, the node sits in its requester's modifiers collection. Attach removes it before
 * adding, so a repeated attach leaves one entry, and detach removes it.
 */
package unnamed

class BringIntoViewNode : NodeBase() {
    var requester: BringIntoViewRequesterImpl? = null

    override fun providesBringIntoView(): Boolean = false

    override fun attachNode() {
        val r = this.requester
        if (r != null) {
            r.modifiers.remove(this)
        }
        if (r != null) {
            r.modifiers.add(this)
        }
        this.requester = r
    }

    override fun detachNode() {
        val r = this.requester
        if (r != null) {
            r.modifiers.remove(this)
        }
    }
}
