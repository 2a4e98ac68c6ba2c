package unnamed

import androidx.compose.runtime.MutableState

/** A season chip's click: the detail's selected season index becomes this chip's [index]. */
class SeasonSelectAction(private val index: Int, private val selected: MutableState<Any?>) : Callback {
    override fun call(): Any {
        selected.value = index
        return Unit
    }
}
