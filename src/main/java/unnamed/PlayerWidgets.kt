@file:JvmName("PlayerWidgets")

package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// The status panel's composables that no file holds, handing on to Coil and Compose.

/** The title's backdrop (a path on the image server, or a URL), cropped to fill [modifier]. */
@Composable
fun backdropImage(url: String, contentDescription: String?, modifier: Modifier) {
    CommonUi.remoteImage(CommonUi.imageUrl(url, "w1280"), contentDescription, modifier)
}

/** An ARGB colour, packed as Compose packs a Color. */
fun color(argb: Long): Long = Color(argb.toInt()).value.toLong()

/** AnimatedContent with the panel's transition (a TransitionLambda), or Compose's default one. */
@Suppress("UNCHECKED_CAST")
@Composable
fun animatedContent(
    targetState: Any?,
    modifier: Modifier? = null,
    transitionSpec: Any?,
    contentAlignment: Any? = null,
    label: String,
    contentKey: Any? = null,
    content: Any,
) {
    val body: @Composable AnimatedContentScope.(Any?) -> Unit = { target -> ComposableCalls.invoke(content, this, target, currentComposer, 0) }
    if (transitionSpec == null) {
        AnimatedContent(targetState, modifier ?: Modifier, label = label, content = body)
    } else {
        AnimatedContent(
            targetState, modifier ?: Modifier,
            transitionSpec = { ComposableCalls.transition(transitionSpec, this) },
            label = label, content = body,
        )
    }
}
