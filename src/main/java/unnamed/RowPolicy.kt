package unnamed

import androidx.compose.ui.layout.MeasurePolicy

/** A Row's measure policy, as RowLayout.rowPolicy gives it to RemoteUiComponents. */
class RowPolicy(@JvmField val value: MeasurePolicy)
