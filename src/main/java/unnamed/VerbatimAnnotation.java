/*
 * Value wrapper around one verbatim string, equal to another instance only when the strings match;
 * its hash and text form come from that string alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class VerbatimAnnotation {
    public final String verbatim;

    public VerbatimAnnotation(String str) {
        verbatim = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerbatimAnnotation)) {
            return false;
        }
        return Intrinsics.areEqual(verbatim, ((VerbatimAnnotation) obj).verbatim);
    }

    public final int hashCode() {
        return verbatim.hashCode();
    }

    /**
     * The text form begins with VerbatimTtsAnnotation(verbatim=, and the string and a closing
     * parenthesis are passed to HttpFormat.appendClosing.
     */
    public final String toString() {
        return HttpFormat.appendClosing(new StringBuilder("VerbatimTtsAnnotation(verbatim="), verbatim, ')');
    }
}
