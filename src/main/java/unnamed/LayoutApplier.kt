/*
 * Change operation whose execute passes the editor and applier to GroupOps.removeGroup with 0 and
 * then advances the editor; instance is the shared copy, built with 0, 0 and 3.
 */
package unnamed

class LayoutApplier(ints: Int, objects: Int, mask: Int) : ChangeOp(ints, objects, mask) {
    companion object {
        @JvmField
        val instance = LayoutApplier(0, 0, 3)
    }

    override fun execute(args: OpArguments, applier: Applier<*>, editor: SlotEditor, tracker: RememberTracker) {
        GroupOps.removeGroup(editor, applier as Applier<Any?>, 0)
        editor.advance()
    }
}
