/*
 * Applies a stored pair of start and end offsets to whatever argument it is invoked with, and kind
 * chooses how. Kinds 0 and 1 pass the offsets, as given or negated, together with the payload to
 * JsonContext.applyRange. Any other kind treats the argument as a LineBox and appends the text
 * selection path between the offsets to the payload path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class TextRangeAction extends LiteEnum implements ValueChangeHandler {

    public final int startOffset;
    public final int endOffset;
    public final int kind;
    public final Object payload;

    public TextRangeAction(int startOffset, int endOffset, int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.payload = payload;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                JsonContext.applyRange((JsonContext) argument, (JsonTarget) this.payload, this.startOffset, this.endOffset);
                return Unit.INSTANCE;
            case 1:
                {
                    JsonContext context = (JsonContext) argument;
                    // Negates both offsets; for example, 3 and 7 become -3 and -7.
                    int start = -this.startOffset;
                    int end = -this.endOffset;
                    JsonContext.applyRange(context, (JsonTarget) this.payload, start, end);
                    return Unit.INSTANCE;
                }
            default:
                {
                    LineBox lineBox = (LineBox) argument;
                    TextParagraph paragraph = lineBox.paragraph;
                    // The offsets are converted to the line box's local positions before the range
                    // check.
                    int start = lineBox.toLocalOffset(this.startOffset);
                    int end = lineBox.toLocalOffset(this.endOffset);
                    CharSequence text = paragraph.text;
                    // Rejects a negative start, a start after the end, or an end past the text
                    // length; for example, local start 5 with end 3 throws
                    // IllegalArgumentException.
                    if (start < 0 || start > end || end > text.length()) {
                        String message = StringHelpers.appendPair(start, end, "start(", ") or end(", ") is out of range [0..")
                                .append(text.length())
                                .append("], or start > end!").toString();
                        throw new IllegalArgumentException(message.toString());
                    }
                    Path selection = new Path();
                    LayoutWrapper layout = paragraph.layout;
                    layout.textLayout.getSelectionPath(start, end, selection);
                    int topPadding = layout.topPadding;
                    // The selection is shifted down by the layout's top padding only when there is
                    // padding and the path is not empty.
                    if (topPadding != 0 && !selection.isEmpty()) {
                        selection.offset(0.0F, topPadding);
                    }
                    // The path is then translated vertically by lineBox.top through a Matrix
                    // before being appended to the payload's native path.
                    long offset = Intrinsics.offset(0.0F, lineBox.top);
                    Matrix matrix = new Matrix();
                    matrix.setTranslate(DownloadEvent.getX(offset), DownloadEvent.getY(offset));
                    selection.transform(matrix);
                    PathObject target = (PathObject) this.payload;
                    float x = DownloadEvent.getX(0L);
                    float y = DownloadEvent.getY(0L);
                    target.nativePath.addPath(selection, x, y);
                    return Unit.INSTANCE;
                }
        }
    }
}
