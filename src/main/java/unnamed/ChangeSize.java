/*
 * Immutable value holding an alignment, a size callback, a size animation spec and a clip flag. It
 * compares, hashes and prints itself field by field.
 */
package unnamed;

    public final class ChangeSize {
        public final BoxAlignment alignment;
        public final Callback size;
        public final SizeAnimationSpec animationSpec;
        public final boolean clip;

        public ChangeSize(BoxAlignment alignment, Callback size, SizeAnimationSpec animationSpec, boolean z) {
            this.alignment = alignment;
            this.size = size;
            this.animationSpec = animationSpec;
            this.clip = z;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChangeSize)) {
                return false;
            }
            ChangeSize changeSize = (ChangeSize) obj;
            // Two instances are equal only when all four fields match: the three references are
            // compared through ObjectEquality.areEqual and clip by plain ==.
            return ObjectEquality.areEqual(this.alignment, changeSize.alignment) && ObjectEquality.areEqual(this.size, changeSize.size) && ObjectEquality.areEqual(this.animationSpec, changeSize.animationSpec) && this.clip == changeSize.clip;
        }

        @Override
        public final int hashCode() {
            // hashCode calls hashCode on alignment, size and animationSpec directly, so all three
            // must be non-null. clip adds 1231 when true and 1237 when false; for example, three
            // hashes of 1 with clip true give (1+(1+31)*31)*31+1231 = 32014.
            int i = this.alignment.hashCode() * 31;
            int i2 = (this.size.hashCode() + i) * 31;
            return (this.animationSpec.hashCode() + i2) * 31 + (this.clip ? 1231 : 1237);
        }

        @Override
        public final String toString() {
            return "ChangeSize(alignment=" + this.alignment + ", size=" + this.size + ", animationSpec=" + this.animationSpec + ", clip=" + this.clip + ')';
        }
    }
