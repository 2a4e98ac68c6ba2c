package unnamed

/** One row of the track sheet: its label and what a pick does. */
class SheetItem(@JvmField val label: String, @JvmField val checked: Boolean, onClick: () -> Any?, defaults: Int) {
    @JvmField
    val onClick: Callback = object : Callback {
        override fun invoke(): Any? = onClick()
    }
}
