package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/** A coroutine scope that lives as long as the composition that remembers it (rememberCoroutineScope's). */
class MainViewModel(override val coroutineContext: CoroutineContext) : CoroutineScope

/** Holds a composition's coroutine scope and cancels it when the composition forgets it. */
class ViewModelHolder(@JvmField val viewModel: MainViewModel) : RememberObserver {
    override fun onRemembered() {}
    override fun onForgotten() = viewModel.cancel()
    override fun onAbandoned() = viewModel.cancel()
}

/** The remembered scope of the update panel: made on the applier's context and remembered in the composer. */
fun createHolder(context: CoroutineContext, composer: Composer): ViewModelHolder =
    ViewModelHolder(MainViewModel(context + Job(context[Job]))).also { composer.updateRememberedValue(it) }
