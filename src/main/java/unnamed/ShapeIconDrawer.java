/*
 * Draws one of several vector icons into a canvas, choosing the figure by the ordinal of an
 * IconShape and painting it in a fixed color. Every coordinate and size is a fraction of the
 * canvas width or height, so the icon scales with the area it is drawn in. Filled figures use
 * closed paths with no stroke style. Line figures use open paths or segments drawn with a stroke.
 */
package unnamed;

public final class ShapeIconDrawer implements ValueChangeHandler {
    public final IconShape shape;
    public final long color;

    public ShapeIconDrawer(IconShape shape, long color) {
        this.shape = shape;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        CanvasScope Canvas = (CanvasScope) obj;
        float width = SizeValues.width(Canvas.size());
        float height = SizeValues.height(Canvas.size());
        // The shared stroke is 13% of the width, so on a 100 by 100 canvas it is 13 units.
        float strokeWidth = width * 0.13f;
        StrokeStyle stroke = new StrokeStyle(1, 1, strokeWidth, 0.0f, 18);
        IconShape shape = this.shape;
        long color = this.color;
        switch (shape.ordinal()) {
            // Filled triangle from (24%,12%) to (88%,50%) to (24%,88%).
            case 0:
                PathObject path = Geometry.newPath();
                path.moveTo(width * 0.24f, height * 0.12f);
                path.lineTo(width * 0.88f, height * 0.5f);
                path.lineTo(width * 0.24f, height * 0.88f);
                path.close();
                Compose.drawPathShape(Canvas, path, color, null, 60);
                break;
            case 1:
                // Two bars, each 24% wide and 76% tall, at x 16% and 60%, which leaves a 20% gap
                // between them.
                long size = BrushHolder.sizeOf(width * 0.24f, height * 0.76f);
                long radius = CornerRadii.of(width * 0.06f, width * 0.06f);
                Compose.drawRoundedRect(Canvas, color, Geometry.point(width * 0.16f, height * 0.12f), size, radius, null, 240);
                Compose.drawRoundedRect(Canvas, color, Geometry.point(width * 0.6f, height * 0.12f), size, radius, null, 240);
                break;
            case 2:
                // A 64% by 64% square offset by 18%, leaving equal margins because 18 + 64 + 18 =
                // 100.
                Compose.drawRoundedRect(Canvas, color, Geometry.point(width * 0.18f, height * 0.18f), BrushHolder.sizeOf(width * 0.64f, height * 0.64f), CornerRadii.of(width * 0.1f, width * 0.1f), null, 240);
                break;
            case 3:
            case 4:
                // The direction is +1 for FWD10 and -1 for the other of the two shapes, which
                // mirrors the chevrons about the center.
                float direction = shape == IconShape.FWD10 ? 1.0f : -1.0f;
                float centerX = SizeValues.width(Canvas.size()) / 2;
                // two chevrons pointing in the chosen direction
                for (int i = 0; i < 2; i++) {
                    // On a 100-unit width with direction +1 the tips land at 52 and 82, and each
                    // arm starts 28 units behind its tip, at 24 and 54, so the chevrons point
                    // right; with -1 the tips are at 48 and 18 and they point left.
                    float tipX = centerX + (direction * ((width * 0.02f) + (i * width * 0.3f)));
                    PathObject chevron = Geometry.newPath();
                    chevron.moveTo(tipX - ((width * 0.28f) * direction), height * 0.18f);
                    chevron.lineTo(tipX, height * 0.5f);
                    chevron.lineTo(tipX - ((width * 0.28f) * direction), height * 0.82f);
                    // The chevrons are open paths, so they are stroked rather than filled.
                    Compose.drawPathShape(Canvas, chevron, color, stroke, 52);
                }
                break;
            case 5:
                PathObject playPath = Geometry.newPath();
                // A filled triangle that ends at 68% of the width, followed by a bar from 72% to
                // 86%.
                playPath.moveTo(width * 0.14f, height * 0.14f);
                playPath.lineTo(width * 0.68f, height * 0.5f);
                playPath.lineTo(width * 0.14f, height * 0.86f);
                playPath.close();
                Compose.drawPathShape(Canvas, playPath, color, null, 60);
                Compose.drawRoundedRect(Canvas, color, Geometry.point(width * 0.72f, height * 0.14f), BrushHolder.sizeOf(width * 0.14f, height * 0.72f), CornerRadii.of(width * 0.05f, width * 0.05f), null, 240);
                break;
            case 6:
                PathObject checkPath = Geometry.newPath();
                // An open two-segment polyline drawn with the shared stroke.
                checkPath.moveTo(width * 0.16f, height * 0.52f);
                checkPath.lineTo(width * 0.42f, height * 0.76f);
                checkPath.lineTo(width * 0.86f, height * 0.26f);
                Compose.drawPathShape(Canvas, checkPath, color, stroke, 52);
                break;
            case 7:
                // Two diagonals between the 22% and 78% corners, crossing at the center.
                Canvas.drawSegment(color, Geometry.point(width * 0.22f, height * 0.22f), Geometry.point(width * 0.78f, height * 0.78f), strokeWidth, 1, 1.0f, null, 3);
                Canvas.drawSegment(color, Geometry.point(width * 0.78f, height * 0.22f), Geometry.point(width * 0.22f, height * 0.78f), strokeWidth, 1, 1.0f, null, 3);
                break;
            case 8:
                // A thick diagonal, 16% of the width, capped at its lower-left end by a small
                // filled triangle reaching to (16%,84%).
                Canvas.drawSegment(color, Geometry.point(width * 0.26f, height * 0.74f), Geometry.point(width * 0.74f, height * 0.26f), width * 0.16f, 1, 1.0f, null, 3);
                PathObject tipPath = Geometry.newPath();
                tipPath.moveTo(width * 0.16f, height * 0.84f);
                tipPath.lineTo(width * 0.22f, height * 0.62f);
                tipPath.lineTo(width * 0.38f, height * 0.78f);
                tipPath.close();
                Compose.drawPathShape(Canvas, tipPath, color, null, 60);
                break;
            case 9:
                // Two horizontal bars at 26% and 16% of the height, the upper one shorter, above
                // an outlined rounded rectangle with its own stroke of 10% of the width.
                Canvas.drawSegment(color, Geometry.point(width * 0.2f, height * 0.26f), Geometry.point(width * 0.8f, height * 0.26f), width * 0.1f, 1, 1.0f, null, 3);
                Canvas.drawSegment(color, Geometry.point(width * 0.4f, height * 0.16f), Geometry.point(width * 0.6f, height * 0.16f), width * 0.1f, 1, 1.0f, null, 3);
                Compose.drawRoundedRect(Canvas, color, Geometry.point(width * 0.28f, height * 0.34f), BrushHolder.sizeOf(width * 0.44f, height * 0.52f), CornerRadii.of(width * 0.06f, width * 0.06f), new StrokeStyle(0, 0, width * 0.1f, 0.0f, 30), 224);
                break;
            case 10:
                // A horizontal shaft at mid-height with an open arrowhead at its left end, both
                // 12% of the width thick.
                Canvas.drawSegment(color, Geometry.point(width * 0.2f, height * 0.5f), Geometry.point(width * 0.82f, height * 0.5f), width * 0.12f, 1, 1.0f, null, 3);
                PathObject backPath = Geometry.newPath();
                backPath.moveTo(width * 0.48f, height * 0.2f);
                backPath.lineTo(width * 0.18f, height * 0.5f);
                backPath.lineTo(width * 0.48f, height * 0.8f);
                Compose.drawPathShape(Canvas, backPath, color, new StrokeStyle(1, 1, width * 0.12f, 0.0f, 18), 52);
                break;
            default:
                // An ordinal outside 0 to 10 throws instead of drawing nothing.
                throw new UnknownStateException(0);
        }
        return UnitResult.INSTANCE;
    }
}
