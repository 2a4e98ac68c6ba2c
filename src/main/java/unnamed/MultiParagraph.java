/*
 * Lays out a sequence of paragraphs top to bottom within one set of constraints and answers
 * geometry queries across them. The constructor gives each paragraph input the width limit, the
 * height left and the lines left. It stores one LineBox per laid-out paragraph, holding its
 * character range, line range and vertical span. Queries find a LineBox by line index or y through
 * ParagraphLookup, shift into that paragraph's local coordinates, ask its layout and add the box's
 * offsets back. The paint helpers draw the paragraphs in order, moving the canvas down after each
 * one.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.Layout;

import java.util.ArrayList;
import java.util.List;

public final class MultiParagraph {
    public final MultiParagraphIntrinsics intrinsics;
    public final float width;
    public final float height;

    public final int maxLines;
    /**
     * lineCount and height cover only the paragraphs laid out before the line limit stopped the
     * walk.
     */
    public final int lineCount;
    public final boolean didExceedMaxLines;
    /**
     * LineBox entries in paragraph order; there may be fewer than intrinsics.infos when layout
     * stopped early.
     */
    public final ArrayList paragraphInfos;
    /**
     * One entry per placeholder in intrinsics, in whole-text coordinates, with null where no
     * rectangle exists.
     */
    public final ArrayList placeholderRects;

    public MultiParagraph(MultiParagraphIntrinsics multiParagraphIntrinsics, long constraints, int maxLines2, boolean ellipsis) {
        this.intrinsics = multiParagraphIntrinsics;
        this.maxLines = maxLines2;
        if (Constraints.minWidth(constraints) != 0 || Constraints.minHeight(constraints) != 0) {
            throw new IllegalArgumentException("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
        }
        ArrayList infoList = new ArrayList<>();
        ArrayList upstream = (ArrayList) multiParagraphIntrinsics.infos;
        int size = upstream.size();
        int i = 0;
        int currentLineCount = 0;
        float currentHeight = 0.0F;
        boolean didExceedMaxLines1;
        // Exits after the last input without overflow, or early as soon as the line budget is
        // spent.
        while (true) {
            if (i >= size) {
                didExceedMaxLines1 = false;
                break;
            }
            ParagraphInfoInput input = (ParagraphInfoInput) upstream.get(i);
            ParagraphSource source = input.paragraph;
            int maxWidth = Constraints.maxWidth(constraints);
            int maxHeight;
            if (Constraints.hasBoundedHeight(constraints)) {
                // Remaining height after the paragraphs laid out so far.
                maxHeight = Constraints.maxHeight(constraints) - (int) (float) Math.ceil(currentHeight);
                if (maxHeight < 0) {
                    maxHeight = 0;
                }
            } else {
                maxHeight = Constraints.maxHeight(constraints);
            }
            long paragraphConstraints = UiHelpers.constraintsOf(maxWidth, maxHeight, 5);
            // Each paragraph may use only the lines left: with maxLines 5 and 3 lines used, this
            // one gets 2.
            ParagraphInfo paragraph = new ParagraphInfo(source, this.maxLines - currentLineCount, ellipsis, paragraphConstraints);
            float bottom = paragraph.height() + currentHeight;
            TextLayoutInfo layout = paragraph.layout;
            int endLine = currentLineCount + layout.lineCount;
            // The box records the paragraph's character range, its first and past-the-end global
            // line, and its top and bottom in whole-text coordinates.
            infoList.add(new LineBox(paragraph, input.startIndex, input.endIndex, currentLineCount, endLine, currentHeight, bottom));
            // Layout stops when the paragraph overflowed, or when it ended exactly on maxLines
            // while paragraphs remain. With maxLines 3, paragraphs of 2 and 1 lines and a third
            // waiting, the second paragraph sets the flag. Ending on maxLines at the last
            // paragraph is not an overflow.
            if (layout.didExceedMaxLines || endLine == this.maxLines && i != CollectionHelpers.lastIndex((ArrayList) this.intrinsics.infos)) {
                didExceedMaxLines1 = true;
                currentHeight = bottom;
                currentLineCount = endLine;
                break;
            }
            i++;
            currentHeight = bottom;
            currentLineCount = endLine;
        }

        this.height = currentHeight;
        this.lineCount = currentLineCount;
        this.didExceedMaxLines = didExceedMaxLines1;
        this.paragraphInfos = infoList;
        // The width is the constraint's maximum, not the widest line laid out.
        this.width = Constraints.maxWidth(constraints);
        ArrayList rects = new ArrayList<>(this.paragraphInfos.size());
        int infoCount = this.paragraphInfos.size();
        for (int j = 0; j < infoCount; j++) {
            LineBox box = (LineBox) this.paragraphInfos.get(j);
            Object paragraphRects = box.paragraphInfo.rects;
            ArrayList translated = new ArrayList<>(((List) paragraphRects).size());
            int rectCount = ((List) paragraphRects).size();
            for (int k = 0; k < rectCount; k++) {
                TextBox rect = (TextBox) ((List) paragraphRects).get(k);
                // Each rectangle moves down by its paragraph's top to reach whole-text
                // coordinates; null entries stay null.
                translated.add(rect != null ? rect.translate(Helpers.offsetOf(0.0F, box.top)) : null);
            }
            ListUtils2.addAll(rects, translated);
        }
        // Pad with nulls for placeholders that were not laid out.
        if (rects.size() < ((List) this.intrinsics.placeholders).size()) {
            // Padding keeps indexes aligned with intrinsics.placeholders: 4 placeholders and 3
            // rectangles give one trailing null.
            int missing = ((List) this.intrinsics.placeholders).size() - rects.size();
            ArrayList padding = new ArrayList<>(missing);
            for (int k = 0; k < missing; k++) {
                padding.add(null);
            }
            rects = CollectionOps.plus(rects, padding);
        }
        this.placeholderRects = rects;
    }

    /**
     * Draws each paragraph in a solid color, translating the canvas down by the paragraph's height
     * after it. save and restore undo the accumulated translation.
     */
    public static void paint(MultiParagraph v, PaintContext canvas, long color, DrawEffect drawEffect, DrawState drawStyle, CommonUtils graphicsLayer) {
        canvas.save();
        ArrayList info = v.paragraphInfos;
        int size = info.size();
        for (int i1 = 0; i1 < size; ++i1) {
            LineBox textRanges = (LineBox) info.get(i1);
            textRanges.paragraphInfo.paint(canvas, color, drawEffect, drawStyle, graphicsLayer, 3);
            canvas.translate(0.0F, textRanges.paragraphInfo.height());
        }

        canvas.restore();
    }

    public static void paintWithBrush(MultiParagraph v, PaintContext canvas, BrushHolder brush, float alpha, DrawEffect drawEffect, DrawState drawStyle, CommonUtils graphicsLayer) {
        canvas.save();
        ArrayList infos = v.paragraphInfos;
        // A single paragraph or a solid brush is handed whole to ParagraphPainter.paintFallback.
        if (infos.size() <= 1) {
            ParagraphPainter.paintFallback(v, canvas, brush, alpha, drawEffect, drawStyle, graphicsLayer, 3);
        } else if (brush instanceof SolidBrush) {
            ParagraphPainter.paintFallback(v, canvas, brush, alpha, drawEffect, drawStyle, graphicsLayer, 3);
        } else if (brush instanceof ShaderFill) {
            int size = infos.size();
            int i = 0;
            float maxWidth = 0.0F;
            float totalHeight = 0.0F;
            // The shader is sized to the widest paragraph and the summed heights, so one gradient
            // covers the whole block.
            for (int i1 = 0; i1 < size; i1++) {
                LineBox box = (LineBox) infos.get(i1);
                totalHeight += box.paragraphInfo.height();
                maxWidth = Math.max(maxWidth, box.paragraphInfo.width());
            }
            // One shader spans all paragraphs; its matrix follows the canvas offset.
            Shader shader = ((ShaderFill) brush).createShader(BrushHolder.sizeOf(maxWidth, totalHeight));
            Matrix matrix = new Matrix();
            shader.getLocalMatrix(matrix);
            int count = infos.size();
            for (; i < count; i++) {
                LineBox box = (LineBox) infos.get(i);
                box.paragraphInfo.paintWithBrush(canvas, new ShaderWrapper(shader), alpha, drawEffect, drawStyle, graphicsLayer, 3);
                ParagraphInfo paragraph = box.paragraphInfo;
                // After each paragraph, the canvas moves down by that paragraph's height. The
                // shader's local matrix is then set to a translation of minus that height.
                canvas.translate(0.0F, paragraph.height());
                matrix.setTranslate(0.0F, -paragraph.height());
                shader.setLocalMatrix(matrix);
            }
        }

        canvas.restore();
    }

    /**
     * range packs a start and an end offset. The start must lie in [0, length) and the end in [0,
     * length], or IllegalArgumentException is thrown. The collector gets a counter starting at 0
     * and a float holder, shared across the paragraphs it visits, and writes into array.
     */
    public final void fillBoundingBoxes(long range, float[] array) {
        checkOffset(PackedRange.startOf(range));
        checkEndOffset(PackedRange.endOf(range));
        IntHolder index = new IntHolder(0);
        index.value = 0;
        FloatBox lastBottom = new FloatBox();
        ParagraphLookup.collectWith(this.paragraphInfos, range, new BoundingBoxCollector(range, array, index, lastBottom));
    }

    public final float getLineLeft(int i) {
        checkLineIndex(i);
        ArrayList lines = this.paragraphInfos;
        LineBox box = (LineBox) lines.get(ParagraphLookup.findLineIndex(i, lines));
        ParagraphInfo bbox = box.paragraphInfo;
        int i1 = i - box.startLine;
        return bbox.layout.getLineTop(i1) + box.top;
    }

    /**
     * Returns a global line index for y. y is made local by subtracting the box's top, truncating
     * to int and subtracting the layout's top padding, and the layout's line is added to
     * startLine. A paragraph with no characters returns its startLine.
     */
    public final int getOffsetForVertical(float top) {
        ArrayList array = this.paragraphInfos;
        LineBox box = (LineBox) array.get(ParagraphLookup.findLine(array, top));
        int length = box.endIndex - box.startIndex;
        int lineIndex = box.startLine;
        if (length != 0) {
            float tmp = top - box.top;
            TextLayoutInfo layout = box.paragraphInfo.layout;
            int y = (int) tmp - layout.topPadding;
            lineIndex += layout.textLayout.getLineForVertical(y);
        }
        return lineIndex;
    }

    /**
     * Same lookup as getLineLeft, but returns the line's bottom in whole-text coordinates.
     */
    public final float getLineRight(int i) {
        checkLineIndex(i);
        ArrayList lineBoxes = this.paragraphInfos;
        LineBox box = (LineBox) lineBoxes.get(ParagraphLookup.findLineIndex(i, lineBoxes));
        ParagraphInfo bbox = box.paragraphInfo;
        int i1 = i - box.startLine;
        return bbox.layout.getLineBottom(i1) + box.top;
    }

    /**
     * Returns a whole-text character offset. The point is made local to the paragraph under its y,
     * and the layout's offset on that line is added to startIndex. An empty paragraph returns its
     * startIndex.
     */
    public final int getOffsetForPosition(long position) {
        ArrayList array = this.paragraphInfos;
        LineBox box = (LineBox) array.get(ParagraphLookup.findLine(array, DownloadEvent.yOf(position)));
        int endIndex = box.endIndex;
        int offset = box.startIndex;
        if (endIndex - offset != 0) {
            long position_ = Helpers.offsetOf(DownloadEvent.xOf(position), DownloadEvent.yOf(position) - box.top);
            ParagraphInfo bbox = box.paragraphInfo;
            int y = (int) DownloadEvent.yOf(position_);
            TextLayoutInfo layout = bbox.layout;
            int localY = y - layout.topPadding;
            Layout textLayout = layout.textLayout;
            int line = textLayout.getLineForVertical(localY);
            float x = DownloadEvent.xOf(position_);
            // The layout's horizontal shift is subtracted from x before the horizontal lookup.
            offset += textLayout.getOffsetForHorizontal(line, layout.getHorizontalShift(line) * -1 + x);
        }
        return offset;
    }

    /**
     * A rectangle that ends within its first paragraph, or starts in the last one, queries that
     * paragraph alone. Otherwise the first paragraph from the top that yields a range gives the
     * start, and the last one from the bottom gives the end. UNSPECIFIED returns only when no
     * paragraph between them yields a range.
     */
    public final long getRangeForRect(TextBox rect, int granularity, InclusionStrategy strategy) {
        ArrayList lines = this.paragraphInfos;
        int first = ParagraphLookup.findLine(lines, rect.top);
        float firstBottom = ((LineBox) lines.get(first)).bottom;
        float rectBottom = rect.bottom;
        if (!(firstBottom >= rectBottom) && first != CollectionHelpers.lastIndex(lines)) {
            int last = ParagraphLookup.findLine(lines, rectBottom);
            long startRange = PackedRange.UNSPECIFIED;
            long endRange;
            // Search forward for the first paragraph that yields a range.
            while (true) {
                endRange = PackedRange.UNSPECIFIED;
                if (!PackedRange.equalsPacked(startRange, endRange) || first > last) {
                    break;
                }
                LineBox box = (LineBox) lines.get(first);
                startRange = box.toOffset(box.paragraphInfo.getPosition(rect.translate(Helpers.offsetOf(0.0F, -box.top)), granularity, strategy), true);
                first++;
            }
            if (PackedRange.equalsPacked(startRange, endRange)) {
                return endRange;
            }
            long unspecified;
            // Search backward for the last paragraph that yields a range.
            while (true) {
                unspecified = PackedRange.UNSPECIFIED;
                // first already points past the paragraph that gave the start, so this loop never
                // queries it again. If nothing else matches, the start range alone is returned.
                if (!PackedRange.equalsPacked(endRange, unspecified) || first > last) {
                    break;
                }
                LineBox box = (LineBox) lines.get(last);
                endRange = box.toOffset(box.paragraphInfo.getPosition(rect.translate(Helpers.offsetOf(0.0F, -box.top)), granularity, strategy), true);
                last--;
            }
            if (PackedRange.equalsPacked(endRange, unspecified)) {
                return startRange;
            }
            // The start comes from the high 32 bits of startRange and the end from the low 32 bits
            // of endRange: ranges 10..15 and 40..52 combine to 10..52.
            return Helpers.packRange((int) (startRange >> 32), (int) (0xffffffffL & endRange));
        }
        LineBox box = (LineBox) lines.get(first);
        return box.toOffset(box.paragraphInfo.getPosition(rect.translate(Helpers.offsetOf(0.0F, -box.top)), granularity, strategy), true);
    }

    public final void checkOffset(int var1) {
        MultiParagraphIntrinsics intrinsics = this.intrinsics;
        if (var1 < 0 || var1 >= ((AnnotatedText) intrinsics.annotatedText).text.length()) {
            String message = Compose.startMessage("offset(", ") is out of bounds [0, ", var1)
                    .append(((AnnotatedText) intrinsics.annotatedText).text.length()).append(')').toString();
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Unlike checkOffset, this accepts an offset equal to the text length, as an end bound may be.
     */
    public final void checkEndOffset(int var1) {
        MultiParagraphIntrinsics intrinsics = this.intrinsics;
        if (var1 < 0 || var1 > ((AnnotatedText) intrinsics.annotatedText).text.length()) {
            String message = Compose.startMessage("offset(", ") is out of bounds [0, ", var1)
                    .append(((AnnotatedText) intrinsics.annotatedText).text.length()).append(']').toString();
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Valid line indexes run from 0 to lineCount minus 1, counting only laid-out paragraphs.
     */
    public final void checkLineIndex(int var1) {
        int var2 = this.lineCount;
        if (var1 < 0 || var1 >= var2) {
            String var3 = "lineIndex(" + var1 + ") is out of bounds [0, " + var2 + ")";
            throw new IllegalArgumentException(var3.toString());
        }
    }
}
