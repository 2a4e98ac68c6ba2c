/*
 * Finds character boundaries with a BreakIterator over a String copy of the text taken at
 * construction, so later edits to a mutable source are not seen. following and preceding return
 * BreakIterator.DONE when no boundary exists in that direction.
 */
package unnamed;

import java.text.BreakIterator;

public final class GraphemeSegmenter extends MainScreenHelpers {
    public final BreakIterator iterator;

    public GraphemeSegmenter(CharSequence charSequence) {
        super(0);
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(charSequence.toString());
        this.iterator = characterInstance;
    }

    @Override // unnamed.MainScreenHelpers
    public final int following(int i) {
        return this.iterator.following(i);
    }

    @Override // unnamed.MainScreenHelpers
    public final int preceding(int i) {
        return this.iterator.preceding(i);
    }
}
