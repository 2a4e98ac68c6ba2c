/*
 * Immutable value holding a named viewport's bounds, pivot, scale and two lists, with
 * field-by-field equality and hashing. Iteration is delegated to a ViewportIterator built from
 * this spec. The lists are stored as passed, so changing them later changes what equals and
 * hashCode return.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ViewportSpec extends ViewportBase implements Iterable, KMappedMarker {
    public final String name;
    public final float minX;
    public final float minY;
    public final float maxX;
    public final float maxY;
    public final float pivotX;
    public final float pivotY;
    public final float scale;
    public final List keyframes;
    public final List labels;

    public ViewportSpec(String name, float minX, float minY, float maxX, float maxY, float pivotX, float pivotY, float scale, List keyframes, List labels) {
        this.name = name;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.scale = scale;
        this.keyframes = keyframes;
        this.labels = labels;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over the fields in declaration order. name, keyframes and
        // labels must be non-null here. Adding 0.0f turns -0.0f into 0.0f, matching equals.
        return (((((((((((((((((this.name.hashCode() * 31) + Float.hashCode(this.minX + 0.0f)) * 31) + Float.hashCode(this.minY + 0.0f)) * 31) + Float.hashCode(this.maxX + 0.0f)) * 31) + Float.hashCode(this.maxY + 0.0f)) * 31) + Float.hashCode(this.pivotX + 0.0f)) * 31) + Float.hashCode(this.pivotY + 0.0f)) * 31) + Float.hashCode(this.scale + 0.0f)) * 31) + this.keyframes.hashCode()) * 31) + this.labels.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Floats are compared with ==, so 0.0f equals -0.0f. A NaN field makes a spec equal only
        // to itself, through the identity check above. Names and lists go through the null-safe
        // areEqual.
        if ((other instanceof ViewportSpec) && Intrinsics.areEqual(this.name, ((ViewportSpec) other).name) && this.minX == ((ViewportSpec) other).minX && this.minY == ((ViewportSpec) other).minY && this.maxX == ((ViewportSpec) other).maxX && this.maxY == ((ViewportSpec) other).maxY && this.pivotX == ((ViewportSpec) other).pivotX && this.pivotY == ((ViewportSpec) other).pivotY && this.scale == ((ViewportSpec) other).scale && Intrinsics.areEqual(this.keyframes, ((ViewportSpec) other).keyframes) && Intrinsics.areEqual(this.labels, ((ViewportSpec) other).labels)) {
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        // Every call creates a new ViewportIterator over this spec.
        return new ViewportIterator(this);
    }
}
