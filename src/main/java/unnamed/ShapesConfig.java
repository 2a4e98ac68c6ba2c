/*
 * Set of five corner sizes from extra small to extra large, all copied from ShapeDefaults when the
 * object is built. Equality, hashing and the text form cover all five.
 */
package unnamed;

public final class ShapesConfig {
    public final CornerSize extraSmall;
    public final CornerSize small;
    public final CornerSize medium;
    public final CornerSize large;
    public final CornerSize extraLarge;

    /**
     * There is no way to pass other sizes, so every instance holds the same references that
     * ShapeDefaults holds at construction time.
     */
    public ShapesConfig() {
        this.extraSmall = ShapeDefaults.extraSmall;
        this.small = ShapeDefaults.small;
        this.medium = ShapeDefaults.medium;
        this.large = ShapeDefaults.large;
        this.extraLarge = ShapeDefaults.extraLarge;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShapesConfig)) {
            return false;
        }
        ShapesConfig shapesConfig = (ShapesConfig) other;
        // Fields are checked from smallest to largest, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.extraSmall, shapesConfig.extraSmall)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.small, shapesConfig.small)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.medium, shapesConfig.medium)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.large, shapesConfig.large)) {
            return false;
        }
        return Intrinsics.areEqual(this.extraLarge, shapesConfig.extraLarge);
    }

    @Override
    public final int hashCode() {
        // Unlike the other records, this calls hashCode directly on each field, so all five
        // defaults must be non-null. Each step adds the next field and multiplies by 31.
        int result = this.extraSmall.hashCode() * 31;
        result = (this.small.hashCode() + result) * 31;
        result = (this.medium.hashCode() + result) * 31;
        result = (this.large.hashCode() + result) * 31;
        return this.extraLarge.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The text form uses the label "Shapes" rather than the class name.
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", extraLarge=" + this.extraLarge + ")";
    }
}
