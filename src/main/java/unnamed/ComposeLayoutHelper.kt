package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** A modifier materialized for a layout node that is emitted by hand (Composer.materialize). */
object ComposeLayoutHelper {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** The same, under the name that UpdateUiKt uses. */
    @JvmStatic
    fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = materialize(composer, modifier)

    /** Modifier.semantics with the given properties (the status panel's back button). */
    @JvmStatic
    fun withProperties(modifier: Modifier, properties: PropertiesLambda): Modifier = modifier.withProperties(properties)
}
