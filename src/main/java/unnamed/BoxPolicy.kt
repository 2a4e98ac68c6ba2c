package unnamed

import androidx.compose.ui.layout.MeasurePolicy

/** A Box's measure policy, as BoxAlignment.boxPolicy gives it to RemoteUiComponents. */
class BoxPolicy(@JvmField val value: MeasurePolicy)
