/*
 * Value object holding up to six style handlers, built from four optional handlers and a bit mask
 * that can drop any of them. DEFAULT uses mask 63, which sets every bit the constructor checks, so
 * all its handlers are null.
 */
package unnamed;

public final class StyleSet {
    public static final StyleSet DEFAULT = new StyleSet(null, null, null, null, 63);
    public final ValueChangeHandler bottomStyle;
    public final ValueChangeHandler centerStyle;
    public final ValueChangeHandler endStyle;
    public final ValueChangeHandler leadingStyle;
    public final ValueChangeHandler topStyle;
    public final ValueChangeHandler trailingStyle;


    /**
     * Bits 1, 2, 16 and 32 clear leading, trailing, center and end; bits 4 and 8 have no effect
     * here, and top and bottom are always null. For example, mask 3 keeps only center and end.
     */
    public StyleSet(ValueChangeHandler leading, ValueChangeHandler trailing, ValueChangeHandler center, ValueChangeHandler end, int mask) {
        // a set bit in the mask drops the matching argument
        leading = (mask & 1) != 0 ? null : leading;
        trailing = (mask & 2) != 0 ? null : trailing;
        center = (mask & 16) != 0 ? null : center;
        end = (mask & 32) != 0 ? null : end;
        this.leadingStyle = leading;
        this.trailingStyle = trailing;
        this.topStyle = null;
        this.bottomStyle = null;
        this.centerStyle = center;
        this.endStyle = end;

    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StyleSet)) {
            return false;
        }
        StyleSet styleSet = (StyleSet) other;
        // Handlers are compared by reference, not with equals, so two sets are equal only when
        // they share the very same handler objects.
        return this.leadingStyle == styleSet.leadingStyle && this.trailingStyle == styleSet.trailingStyle && this.topStyle == styleSet.topStyle && this.bottomStyle == styleSet.bottomStyle && this.centerStyle == styleSet.centerStyle && this.endStyle == styleSet.endStyle;
    }

    public final int hashCode() {
        // Folds the six hashes in field order with the multiplier 31, counting a null field as 0;
        // equal references give equal hashes, which keeps hashCode consistent with equals.
        int result = (this.leadingStyle != null ? this.leadingStyle.hashCode() : 0) * 31;
        result = (result + (this.trailingStyle != null ? this.trailingStyle.hashCode() : 0)) * 31;
        result = (result + (this.topStyle != null ? this.topStyle.hashCode() : 0)) * 31;
        result = (result + (this.bottomStyle != null ? this.bottomStyle.hashCode() : 0)) * 31;
        result = (result + (this.centerStyle != null ? this.centerStyle.hashCode() : 0)) * 31;
        return result + (this.endStyle != null ? this.endStyle.hashCode() : 0);
    }

}
