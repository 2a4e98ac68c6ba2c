/*
 * Measures the bidirectional direction of a string and wraps it with Unicode marks and embeddings
 * so that it keeps its own direction inside text of a known direction. getEntryDirection scans
 * forward and getExitDirection scans backward through a DirectionScanner. Both read character
 * directionality and track explicit embedding and override controls, and both return 1 for
 * right-to-left, -1 for left-to-right and 0 when nothing decides. unicodeWrap combines a
 * first-strong heuristic with these two scans to choose what goes before and after the text. The
 * two shared instances fix the surrounding context to left-to-right or right-to-left.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final String LTR_MARK;
    public static final String RTL_MARK;
    public static final BidiFormatter LTR_INSTANCE;
    public static final BidiFormatter RTL_INSTANCE;
    /**
     * Direction of the surrounding context: true makes unicodeWrap use RTL marks, and false makes
     * it use LTR marks.
     */
    public final boolean isRtl;

    static {
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRST_STRONG;
        // U+200E and U+200F are the left-to-right and right-to-left marks that unicodeWrap places
        // before or after the text.
        LTR_MARK = Character.toString('\u200e');
        RTL_MARK = Character.toString('\u200f');
        LTR_INSTANCE = new BidiFormatter(false);
        RTL_INSTANCE = new BidiFormatter(true);
    }

    public BidiFormatter(boolean isRtl) {
        TextDirectionHeuristic defaultHeuristic = TextDirectionHeuristics.LTR;
        this.isRtl = isRtl;
    }

    /**
     * Returns the direction of the first strong character, taking embeddings into account. A
     * left-to-right character (type 0) outside any embedding ends the scan with -1, and a
     * right-to-left or Arabic letter (1 or 2) there returns 1. Openers LRE/LRO (14, 15) and
     * RLE/RLO (16, 17) raise embeddingLevel and record their direction, and PDF (18) lowers it and
     * clears the direction. Example: U+202B followed by any ordinary character returns 1 whatever
     * that character's own type, because the character sits at level 1 and the RLE recorded
     * direction 1.
     */
    public static int getEntryDirection(CharSequence str) {
        DirectionScanner directionScanner = new DirectionScanner(str);
        int noDirection = 0;
        directionScanner.pos = 0;
        int firstNonEmptyLevel = 0;
        int embeddingDirection = 0;
        int embeddingLevel = 0;
        while (true) {
            int pos = directionScanner.pos;
            if (pos < directionScanner.length && firstNonEmptyLevel == 0) {
                CharSequence text = directionScanner.text;
                byte directionality;
                // A high surrogate starts a supplementary code point, so the position advances by
                // its char count and the whole code point's directionality is used.
                if (Character.isHighSurrogate(directionScanner.lastChar = text.charAt(pos))) {
                    int codePoint = Character.codePointAt(text, directionScanner.pos);
                    int current = directionScanner.pos;
                    directionScanner.pos = Character.charCount(codePoint) + current;
                    directionality = Character.getDirectionality(codePoint);
                } else {
                    directionScanner.pos++;
                    char lastChar = directionScanner.lastChar;
                    // Characters below U+0700 read their type from the scanner's cache table, and
                    // the rest ask Character.getDirectionality.
                    if (lastChar < '\u0700') {
                        directionality = DirectionScanner.DIR_TYPE_CACHE[lastChar];
                    } else {
                        directionality = Character.getDirectionality(lastChar);
                    }
                }
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        // Boundary neutrals (9) are skipped and change no level.
                        if (directionality == 9) {
                            continue;
                        }
                        switch (directionality) {
                            case 14:
                            case 15:
                                embeddingLevel++;
                                embeddingDirection = -1;
                                continue;
                            case 16:
                            case 17:
                                embeddingLevel++;
                                embeddingDirection = 1;
                                continue;
                            case 18:
                                embeddingLevel--;
                                embeddingDirection = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (embeddingLevel == 0) {
                        return 1;
                    }
                } else if (embeddingLevel == 0) {
                    break;
                }
                // Any other character records the current level. At level 0 this leaves
                // firstNonEmptyLevel at 0, so the forward scan goes on; inside an embedding it
                // stops the loop.
                firstNonEmptyLevel = embeddingLevel;
                continue;
            }
            // Nothing was found inside an embedding and no strong character decided at level 0, so
            // the direction is unknown.
            if (firstNonEmptyLevel == 0) {
                return noDirection;
            }
            // If the last control before that character was an opener, its direction answers. A
            // PDF in between reset it to 0, which forces the walk back.
            if (embeddingDirection != 0) {
                return embeddingDirection;
            }
            // Walk back to find the embedding that contains the first strong character
            while (directionScanner.pos > 0) {
                // Each PDF passed raises the level, and each opener not at firstNonEmptyLevel
                // lowers it, until an opener at exactly that level gives its direction.
                switch (directionScanner.dirTypeBackward()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
            return noDirection;
        }
        // Reached only through the break taken when a left-to-right character decides at level 0.
        return -1;
    }

    /**
     * Returns the direction of the last strong character by scanning backward from the end.
     * embeddingLevel counts PDFs passed minus openers passed. lastNonEmptyLevel holds the level of
     * the last content character met, and the outer loop sets it while it is still 0. A strong
     * character at level 0 decides at once; otherwise the opener whose level equals
     * lastNonEmptyLevel decides. Example: if the first backward step yields type 0 at level 0, the
     * method returns -1.
     */
    public static int getExitDirection(CharSequence str) {
        DirectionScanner directionScanner = new DirectionScanner(str);
        directionScanner.pos = directionScanner.length;
        int result = 0;
        int embeddingLevel = 0;
        outer: while (true) {
            int lastNonEmptyLevel = embeddingLevel;
            while (true) {
                if (directionScanner.pos > 0) {
                    byte directionality = directionScanner.dirTypeBackward();
                    if (directionality != 0) {
                        if (directionality == 1 || directionality == 2) {
                            if (embeddingLevel != 0) {
                                if (lastNonEmptyLevel == 0) {
                                    // Breaking the inner loop re-enters the outer one, which
                                    // stores the current level as lastNonEmptyLevel.
                                    break;
                                }
                                continue;
                            }
                            return 1;
                        }
                        if (directionality == 9) {
                            continue;
                        }
                        switch (directionality) {
                            case 14:
                            case 15:
                                if (lastNonEmptyLevel == embeddingLevel) {
                                    // This breaks only the switch and falls through to result =
                                    // -1, so the method returns left-to-right.
                                    break;
                                }
                                embeddingLevel--;
                                continue;
                            case 16:
                            case 17:
                                if (lastNonEmptyLevel == embeddingLevel) {
                                    return 1;
                                }
                                embeddingLevel--;
                                continue;
                            case 18:
                                embeddingLevel++;
                                continue;
                            default:
                                if (lastNonEmptyLevel == 0) {
                                    // Other characters matter only by recording the current level,
                                    // which is done by restarting the outer loop.
                                    continue outer;
                                }
                                continue;
                        }
                    } else if (embeddingLevel != 0) {
                        if (lastNonEmptyLevel == 0) {
                            break;
                        }
                        continue;
                    }
                    result = -1;
                }
                // Reaching the start of the text leaves result at 0, meaning unknown.
                return result;
            }
        }
    }

    /**
     * Returns null for null input. Otherwise a first-strong heuristic gives the text's direction,
     * and when that differs from the context the text is wrapped in U+202B (right-to-left) or
     * U+202A (left-to-right), closed by U+202C. A mark in the context's direction is added before
     * or after the text when the heuristic result or the entry or exit scan points against the
     * context. Example: in a left-to-right context, text the heuristic calls right-to-left becomes
     * U+202B, the text, U+202C, with an LTR mark in front when startsRtl is true.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        SpannableStringBuilder spannableStringBuilder;
        if (charSequence == null) {
            spannableStringBuilder = null;
        } else {
            int length = charSequence.length();
            boolean zIsRtl = TextDirectionHeuristics.FIRST_STRONG.isRtl(charSequence, length);
            spannableStringBuilder = new SpannableStringBuilder();
            boolean startsRtl = (zIsRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
            String suffix = "";
            String rtlMark = RTL_MARK;
            String ltrMark = LTR_MARK;
            boolean rtlContext = this.isRtl;
            // In an LTR context the prefix is an LTR mark if startsRtl is true or the entry scan
            // gives 1. In an RTL context it is an RTL mark if startsRtl is false or the entry scan
            // gives -1. Otherwise nothing is added.
            spannableStringBuilder.append(!rtlContext && (startsRtl || getEntryDirection(charSequence) == 1) ? ltrMark
                    : rtlContext && (!startsRtl || getEntryDirection(charSequence) == -1) ? rtlMark : "");
            if (zIsRtl != rtlContext) {
                spannableStringBuilder.append(zIsRtl ? '\u202b' : '\u202a');
                spannableStringBuilder.append(charSequence);
                spannableStringBuilder.append('\u202c');
            } else {
                spannableStringBuilder.append(charSequence);
            }
            boolean endsRtl = (zIsRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
            // The suffix follows the same rule, using endsRtl and the exit scan.
            if (!rtlContext && (endsRtl || getExitDirection(charSequence) == 1)) {
                suffix = ltrMark;
            } else if (rtlContext && (!endsRtl || getExitDirection(charSequence) == -1)) {
                suffix = rtlMark;
            }
            spannableStringBuilder.append(suffix);
        }
        return spannableStringBuilder;
    }
}
