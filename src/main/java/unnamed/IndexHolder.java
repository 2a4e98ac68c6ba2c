/*
 * ScaleCalculator subtype that only carries one fixed int index.
 */
package unnamed;

    public final class IndexHolder extends ScaleCalculator {
        public final int index;

        public IndexHolder(int index) {
            this.index = index;
        }
    }
