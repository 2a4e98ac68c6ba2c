/*
 * Maps a kind code onto one of four SizeModifier placement helpers and serves as both an
 * Arrangement and a NestedScrollChild. arrange mirrors the placement when the direction is not
 * Ltr, while dispatchNestedScroll always places in forward order. The spacing reported by
 * getSpacing is 0 for every kind.
 */
package unnamed;

public final class ArrangementStrategy implements Arrangement, NestedScrollChild {
    public final int kind;
    public final float spacing;

    /**
     * Any int is accepted. Every branch, including the default one taken by 0 and by codes outside
     * 1 to 3, sets spacing to 0.
     */
    public ArrangementStrategy(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.spacing = 0;
                break;
            case 2:
                this.spacing = 0;
                break;
            case 3:
                this.spacing = 0;
                break;
            default:
                this.spacing = 0;
                break;
        }
    }

    @Override // unnamed.Arrangement
    public final float getSpacing() {
        // Every branch returns the same field, so the result is always 0.
        switch (this.kind) {
            case 0:
                return this.spacing;
            case 1:
                return this.spacing;
            case 2:
                return this.spacing;
            default:
                return this.spacing;
        }
    }

    @Override // unnamed.Arrangement
    public final void arrange(Density density, int i, int[] iArr, TextDirection textDirection, int[] iArr2) {
        // kind 0 uses placeCenter, 1 placeEvenly, 2 placeBetween and any other value placeAround.
        // The boolean argument is true for every direction other than Ltr.
        switch (this.kind) {
            case 0:
                if (textDirection == TextDirection.Ltr) {
                    SizeModifier.placeCenter(i, iArr, iArr2, false);
                    break;
                } else {
                    SizeModifier.placeCenter(i, iArr, iArr2, true);
                    break;
                }
            case 1:
                if (textDirection == TextDirection.Ltr) {
                    SizeModifier.placeEvenly(i, iArr, iArr2, false);
                    break;
                } else {
                    SizeModifier.placeEvenly(i, iArr, iArr2, true);
                    break;
                }
            case 2:
                if (textDirection == TextDirection.Ltr) {
                    SizeModifier.placeBetween(i, iArr, iArr2, false);
                    break;
                } else {
                    SizeModifier.placeBetween(i, iArr, iArr2, true);
                    break;
                }
            default:
                if (textDirection == TextDirection.Ltr) {
                    SizeModifier.placeAround(i, iArr, iArr2, false);
                    break;
                } else {
                    SizeModifier.placeAround(i, iArr, iArr2, true);
                    break;
                }
        }
    }

    @Override // unnamed.NestedScrollChild
    public final void dispatchNestedScroll(Density density, int i, int[] iArr, int[] iArr2) {
        // Uses the same kind-to-helper mapping as arrange, but passes false every time because no
        // direction is supplied.
        switch (this.kind) {
            case 0:
                SizeModifier.placeCenter(i, iArr, iArr2, false);
                break;
            case 1:
                SizeModifier.placeEvenly(i, iArr, iArr2, false);
                break;
            case 2:
                SizeModifier.placeBetween(i, iArr, iArr2, false);
                break;
            default:
                SizeModifier.placeAround(i, iArr, iArr2, false);
                break;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            default:
                return "";
        }
    }
}
