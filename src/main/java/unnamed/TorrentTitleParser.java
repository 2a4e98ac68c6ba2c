/*
 * Reads torrent magnets: it parses a resolution from the label or the quality, detects
 * private-tracker magnets from a query flag in the magnet URI, and decides from language and title
 * whether the audio is Brazilian Portuguese. It also reorders lists so preferred private magnets
 * come first. Resolution parsing tries an explicit "NNNp" first and then falls back to UHD, FHD,
 * HD and SD keywords.
 */
package unnamed;

import com.norlemex.tv.catalog.Magnet;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public final class TorrentTitleParser {
    public static final TorrentTitleParser INSTANCE = new TorrentTitleParser();
    /**
     * Three or four digits followed by "p", case-insensitive, such as "720p" or "2160P".
     */
    public static final Regex resolutionPattern = new Regex("(\\d{3,4})p", RegexOption.IGNORE_CASE);
    /**
     * Dubbed-audio words with optional separators, so "dual.audio", "Dublado" and "pt-br" all
     * match.
     */
    public static final Regex dubbedAudioPattern = new Regex("\\b(dublado|dublada|dual[\\s._-]*[áa]udio|dual[\\s._-]*audio|nacional|pt[\\s._-]?br)\\b", RegexOption.IGNORE_CASE);
    /**
     * 4K markers, including HDR and Dolby Vision, map to 2160.
     */
    public static final Regex uhdPattern = new Regex("\\b(2160p?|4k|uhd|hdr10\\+?|hdr|dovi|dolby[\\s._-]?vision)\\b", RegexOption.IGNORE_CASE);
    public static final Regex fhdPattern = new Regex("\\bfhd\\b", RegexOption.IGNORE_CASE);
    public static final Regex hdPattern = new Regex("\\bhd\\b", RegexOption.IGNORE_CASE);
    public static final Regex sdPattern = new Regex("\\bsd\\b", RegexOption.IGNORE_CASE);
    public static final Regex privateTrackerPattern;

    static {
        int flags = Pattern.CASE_INSENSITIVE;
        // Compiled only for validation; the resulting pattern is not kept.
        Pattern.compile("\b(castellano|espa[\u00f1n]ol|spanish|latino|doblad[oa]|(?:dual|audio)[\\s._-]*lat)\b",
                (flags & 2) != 0 ? flags | 0x40 : flags);
        // Matches an "x.private=1" query parameter followed by "&" or the end of the URI; the dot
        // is escaped, so it must be literal.
        privateTrackerPattern = new Regex("[?&]x\\.private=1(&|$)");
    }

    /**
     * The label is tried first. The quality is parsed only when the label yields no resolution.
     */
    public static Integer getResolution(Magnet magnet) {
        Integer num = parseResolution(magnet.getLabel());
        return num == null ? parseResolution(magnet.getQuality()) : num;
    }

    public static Integer parseResolution(String input) {
        // Null or blank input gives null straight away.
        if (input == null || StringsKt.isBlank(input)) {
            return null;
        }
        // Only the first "NNNp" match is checked; if it falls outside the range, later numbers are
        // not tried and the keyword checks take over.
        MatchResult matchResultHolderFindFirst = resolutionPattern.find(input, 0);
        if (matchResultHolderFindFirst != null) {
            String str = matchResultHolderFindFirst.getGroupValues().get(1);
            Number numberParseNumber = str != null ? StringsKt.toIntOrNull(str) : null;
            if (numberParseNumber != null) {
                int iIntValue = numberParseNumber.intValue();
                boolean z = false;
                // Accepted values run from 144 to 4320; "1080p" gives 1080, while "100p" or
                // "9999p" fall through to the keywords.
                if (144 <= iIntValue && iIntValue < 4321) {
                    z = true;
                }
                if (z) {
                    return Integer.valueOf(iIntValue);
                }
            }
        }
        // Keywords are tried from highest tier to lowest, so "4K HD" gives 2160; the word
        // boundaries keep "uhd" from also matching the HD pattern.
        if (uhdPattern.containsMatchIn(input)) {
            return 2160;
        }
        if (fhdPattern.containsMatchIn(input)) {
            return 1080;
        }
        if (hdPattern.containsMatchIn(input)) {
            return 720;
        }
        return sdPattern.containsMatchIn(input) ? 480 : null;
    }

    public static boolean isPrivateTracker(Magnet magnet) {
        return privateTrackerPattern.containsMatchIn(magnet.getMagnetUri());
    }

    public static boolean isBrazilianPortuguese(Magnet magnet) {
        CharSequence charSequenceTrim;
        // Private-tracker magnets are never treated as Brazilian Portuguese, whatever their
        // language says.
        if (isPrivateTracker(magnet)) {
            return false;
        }
        String language = magnet.getLanguage();
        // The language is trimmed, and null becomes "" so the checks below can treat it as blank.
        String string = (language == null || (charSequenceTrim = StringsKt.trim((CharSequence) language)) == null) ? null : charSequenceTrim.toString();
        if (string == null) {
            string = "";
        }
        // "pt-PT" and "pt_PT" are rejected here because isPortugueseAudio would accept them
        // through its "pt" prefix check.
        if (!string.equalsIgnoreCase("pt-PT") && !string.equalsIgnoreCase("pt_PT")) {
            return isPortugueseAudio(magnet);
        }
        return false;
    }

    public static boolean isPortugueseAudio(Magnet magnet) {
        CharSequence charSequenceTrim;
        String language = magnet.getLanguage();
        String string = (language == null || (charSequenceTrim = StringsKt.trim((CharSequence) language)) == null) ? null : charSequenceTrim.toString();
        if (string == null) {
            string = "";
        }
        // Any language starting with "pt", in any case, counts, such as "PT-BR" or "pt".
        if (StringsKt.startsWith(string, "pt", true)) {
            return true;
        }
        if (string.equalsIgnoreCase("original")) {
            return false;
        }
        // Any other non-blank language gives false, so the title regex is used only when the
        // language is blank.
        if (!StringsKt.isBlank(string)) {
            return false;
        }
        Regex regexPattern = dubbedAudioPattern;
        String title = magnet.getLabel();
        // A missing label becomes "", which never matches, so the result is false.
        if (title == null) {
            title = "";
        }
        return regexPattern.containsMatchIn(title);
    }

    /**
     * Magnets that are both private and accepted by the predicate come first, and all others
     * follow; each group keeps its input order, and the result is a new list.
     */
    public static List partitionByPreferred(List<Magnet> magnets, Function1 predicate) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (Magnet magnet : magnets) {
            // The predicate is called only for private magnets, because of the && short-circuit,
            // and must return a Boolean.
            if (isPrivateTracker(magnet) && ((Boolean) predicate.invoke(magnet)).booleanValue()) {
                arrayList.add(magnet);
            } else {
                arrayList2.add(magnet);
            }
        }
        return CollectionsKt.plus(arrayList, arrayList2);
    }
}
