/*
 * Ranks subtitle options by adding weighted signals: a moviehash match, caching, trust, machine
 * translation, a hearing-impaired penalty, pt-BR language, release tokens shared with the wanted
 * tags, a matching release group, downloads and rating. tokenize and extractReleaseGroup turn the
 * release name, or the file name when that is missing, into a lowercase token set and group name
 * for scoreOption.
 */
package unnamed;

import com.norlemex.tv.catalog.SubtitleOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SubtitleScoring {
    public static final RegexPattern NON_ALPHANUMERIC = new RegexPattern("[^a-z0-9]+");
    /**
     * Finds a trailing "-GROUP" of 2 to 12 alphanumerics, optionally followed by a 2 to 4
     * character extension; for "Movie.WEB-DL-ABC.srt" the "-DL" try fails because more text
     * follows, so the group is "ABC".
     */
    public static final RegexPattern RELEASE_GROUP_PATTERN = new RegexPattern("-([A-Za-z0-9]{2,12})(?:\\.[A-Za-z0-9]{2,4})?\\s*$");
    /**
     * Shared tokens count toward the score if they appear here or are longer than 5 characters.
     */
    public static final Set RELEASE_TAGS = SetFactory.setOf((Object[]) new String[]{"web", "webrip", "webdl", "bluray", "brrip", "bdrip", "hdtv", "dvdrip", "remux", "1080p", "720p", "2160p", "480p", "x264", "x265", "h264", "h265", "hevc", "amzn", "nf", "dsnp", "hmax", "atvp", "telesync", "ts", "hdts", "tc", "telecine", "cam", "camrip", "hdcam", "hdtc"});

    /**
     * z set to true lifts the hearing-impaired penalty, and str is the wanted release group, which
     * is ignored when null. Worked example: moviehash match, trusted, pt-BR, two counted shared
     * tags, 99 downloads and rating 7 give 1000 + 20 + 8 + 24 + about 9.21 + 7, which is about
     * 1068.21.
     */
    public static double scoreOption(SubtitleOption option, Set checkTags, boolean z, String str) {
        // A moviehash match adds 1000, which outweighs all the other signals together.
        double d = option.getMoviehashMatch() ? 1000.0d : 0.0d;
        if (option.getCached()) {
            d += 50.0d;
        }
        if (option.getTrusted()) {
            d += 20.0d;
        }
        if (option.getAiTranslated()) {
            d -= 30.0d;
        }
        if (option.getHearingImpaired() && !z) {
            d -= 15.0d;
        }
        if (NumberParsers.equalsText(option.getLanguage(), "pt-BR")) {
            d += 8.0d;
        }
        String release = option.getRelease();
        // The release name is preferred, and the file name is used only when the release is null.
        Iterable tokens = tokenize(release == null ? option.getFileName() : release);
        Iterable tagIterable = checkTags;
        // The option's tokens are copied into a new mutable set, so checkTags is left unchanged
        // and each shared token counts once.
        Set setIntersect = CollectionsKt.toMutableSet(tokens);
        setIntersect.retainAll(tagIterable instanceof Collection ? (Collection) tagIterable : CollectionsKt.toList(tagIterable));
        Iterator it = setIntersect.iterator();
        int i = 0;
        while (it.hasNext()) {
            String str2 = (String) it.next();
            // "1080p" counts because it is a known tag, "avengers" counts because it has 8
            // characters, and "ita" does not count.
            if (RELEASE_TAGS.contains(str2) || str2.length() > 5) {
                i++;
                // The counter going negative means an int overflow, which is raised as an error.
                if (i < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
            }
        }
        double dScore = (i * 12.0d) + d;
        if (str != null) {
            String releaseName = option.getRelease();
            // The extracted group is lowercase, so str only matches when it is lowercase too; a
            // null extraction never matches a non-null str.
            if (Intrinsics.areEqual(extractReleaseGroup(releaseName == null ? option.getFileName() : releaseName), str)) {
                dScore += 60.0d;
            }
        }
        int downloads = option.getDownloads();
        // Negative downloads are treated as 0; 2·ln(n+1) gives 0 for 0 downloads and about 9.21
        // for 99, so popularity grows slowly.
        double d2 = (Math.log((downloads >= 0 ? downloads : 0) + 1.0d) * 2.0d) + dScore;
        // The rating goes through coerceIn with bounds 0 and 10 and is added last.
        return MathKt.coerceIn(option.getRating(), 0.0d, 10.0d) + d2;
    }

    /** The ranking that the subtitle search sorts by (SubtitleFetchCoroutine): [scoreOption]. */
    public static double scoreOptionForTorrent(SubtitleOption option, Set checkTags, boolean allHearingImpaired, String releaseGroup) {
        return scoreOption(option, checkTags, allHearingImpaired, releaseGroup);
    }

    public static String extractReleaseGroup(String str) {
        String result = null;
        if (str != null) {
            // The name is trimmed first so trailing whitespace does not block the end-anchored
            // pattern.
            String string = StringUtils.trim(str).toString();
            MatchResultHolder matchResultHolderFindFirst = RegexPattern.findFirst(RELEASE_GROUP_PATTERN, string);
            if (matchResultHolderFindFirst != null) {
                // Only group 1 is kept, which drops the dash and any extension; null input or no
                // match gives null.
                String str2 = (String) ((MatchGroups) matchResultHolderFindFirst.getGroups()).get(1);
                if (str2 != null) {
                    result = str2.toLowerCase(Locale.ROOT);
                }
            }
        }
        return result;
    }

    /**
     * Lowercases, splits on every run of non-alphanumerics and keeps pieces of length 2 or more as
     * a set; "The.Matrix.1999.1080p-x" gives {the, matrix, 1999, 1080p}. Null input gives the
     * empty set.
     */
    public static Set tokenize(String str) {
        Set set;
        if (str != null) {
            String lowerCase = str.toLowerCase(Locale.ROOT);
            RegexPattern regexPattern = NON_ALPHANUMERIC;
            int start = 0;
            StringUtils.requireNonNegativeLimit(0);
            Matcher matcher = regexPattern.pattern.matcher(lowerCase);
            Iterable parts;
            // Split on every run of non-alphanumeric characters, keeping trailing pieces.
            if (!matcher.find()) {
                parts = Collections.singletonList(lowerCase.toString());
            } else {
                ArrayList pieces = new ArrayList(10);
                do {
                    // A leading separator yields an empty first piece, which the length filter
                    // later drops.
                    pieces.add(lowerCase.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                // The text after the last separator is always added; it is empty when the string
                // ends in a separator and is then filtered out.
                pieces.add(lowerCase.subSequence(start, lowerCase.length()).toString());
                parts = pieces;
            }
            ArrayList arrayList = new ArrayList();
            for (Object obj : parts) {
                // Single-character pieces such as "x" are too short to be useful tokens and are
                // dropped.
                if (((String) obj).length() >= 2) {
                    arrayList.add(obj);
                }
            }
            set = CollectionsKt.toSet(arrayList);
        } else {
            set = null;
        }
        return set == null ? EmptySets.INSTANCE : set;
    }
}
