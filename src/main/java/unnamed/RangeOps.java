package unnamed;

import java.util.Locale;

import kotlin.Pair;

/** The byte range of an HTTP Range header. */
public final class RangeOps {
    private RangeOps() {
    }

    /**
     * "bytes=a-b", "bytes=a-" or "bytes=-n" of a body of [length] bytes, as (first, last)
     * inclusive with last capped at length - 1; null when there is no header, it is not a single
     * byte range, or the range starts at or past the end.
     */
    public static Pair<Long, Long> parseRange(String header, long length) {
        if (header == null) return null;
        String h = header.trim().toLowerCase(Locale.ROOT);
        if (!h.startsWith("bytes=") || h.indexOf(',') >= 0) return null;
        String spec = h.substring(6).trim();
        int dash = spec.indexOf('-');
        if (dash < 0) return null;
        try {
            String a = spec.substring(0, dash).trim(), b = spec.substring(dash + 1).trim();
            long first, last;
            if (a.isEmpty()) {
                long suffix = Long.parseLong(b);
                if (suffix <= 0) return null;
                first = Math.max(0, length - suffix);
                last = length - 1;
            } else {
                first = Long.parseLong(a);
                last = b.isEmpty() ? length - 1 : Math.min(Long.parseLong(b), length - 1);
            }
            if (first < 0 || first >= length || last < first) return null;
            return new Pair<>(first, last);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The header asks for bytes that start at or past the end of a body of [length] bytes. */
    public static boolean pastTheEnd(String header, long length) {
        if (header == null) return false;
        String h = header.trim().toLowerCase(Locale.ROOT);
        int dash = h.indexOf('-');
        if (!h.startsWith("bytes=") || h.indexOf(',') >= 0 || dash <= 6) return false;
        try {
            return Long.parseLong(h.substring(6, dash).trim()) >= length;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The ints from first up to, not including, end. */
    public static IntRange until(int first, int end) {
        return new IntRange(first, end - 1);
    }
}
