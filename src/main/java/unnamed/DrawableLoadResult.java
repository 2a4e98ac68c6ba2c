/*
 * Immutable load outcome that pairs an optional drawable with the source it came from and an
 * error, and exposes the source to LoadResult callers through getDataSource. Equality and hashing
 * cover all three fields, so two results match only when drawable, source and error all compare
 * equal.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableLoadResult extends LoadResult {
    public final Drawable drawable;
    public final SourceInfo dataSource;
    public final Throwable error;

    public DrawableLoadResult(Drawable drawable, SourceInfo dataSource, Throwable error) {
        this.drawable = drawable;
        this.dataSource = dataSource;
        this.error = error;
    }

    @Override
    public SourceInfo getDataSource() {
        return dataSource;
    }

    /**
     * Equal only when drawable, dataSource and error all match under Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            boolean same = false;
            if (!(other instanceof DrawableLoadResult)) {
                return false;
            }
            DrawableLoadResult other1 = (DrawableLoadResult) other;
            if (!Intrinsics.areEqual(drawable, other1.drawable)) {
                return false;
            }
            if (!Intrinsics.areEqual(dataSource, other1.dataSource)) {
                return false;
            }
            if (Intrinsics.areEqual(error, other1.error)) {
                same = true;
            }
            return same;
        }
    }

    /**
     * Combines the hashes as (drawable * 31 + dataSource) * 31 + error, where a null drawable
     * contributes 0.
     */
    public int hashCode() {
        int drawableHash = (drawable != null ? drawable.hashCode() : 0) * 31;
        int sourceHash = dataSource.hashCode();
        return (drawableHash + sourceHash) * 31 + error.hashCode();
    }
}
