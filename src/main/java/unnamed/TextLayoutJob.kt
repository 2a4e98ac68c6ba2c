/*
 * Finds the cursor rectangle at the end of the selection, mapped through offsetMapper, and asks
 * the layouter to reveal it.
 */
package unnamed

internal suspend fun layoutText(
    layouter: TextLayouter,
    textStyle: TextStyleSpan,
    spanProvider: SpanProvider,
    layoutCache: LayoutCache,
    offsetMapper: OffsetMapper
) {
    val delegate = spanProvider.delegate
    val layout = layoutCache.result
    val offset = SelectionRange.end(textStyle.selection)
    val transformed = offsetMapper.map(offset)

    // An offset at or past the text end uses the box before it; offset 5 in 5-character text uses
    // index 4.
    val rect = if (transformed < layout.input.text.value.length) {
        layout.cursorRect(transformed)
    } else if (transformed != 0) {
        layout.cursorRect(transformed - 1)
    } else {
        // No text: a box one unit wide and as tall as the default text size
        val size = PageScaleUtils.defaultSize(
            delegate.style,
            delegate.density,
            delegate.fontResolver
        )
        TextBox(
            0f,
            0.0f,
            1f,
            (size and 0xFFFFFFFFL).toInt().toFloat()
        )
    }

    layouter.reveal(rect)
}
