/*
 * Holds header fields as one flat array of alternating names and values, with name i at index 2i
 * and its value at 2i+1. findValue searches the names from the end, so the latest duplicate wins.
 * getDate builds on findValue and parses the value with a standard format, then with a list of
 * fallback formats. Iteration, toString and toNewBuilder all read the same array, and equality and
 * hashing compare it element by element.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class HeaderList implements Iterable, MappedMarker {
    public final String[] pairs;

    public HeaderList(String[] pairs) {
        this.pairs = pairs;
    }

    public final String findValue(String name) {
        String[] pairs = this.pairs;
        // walk the names from the last pair back to the first
        int i = pairs.length - 2;
        // When the computed stop index lies above the start index, no pair is examined and the
        // method returns null.
        int last = SerialDescriptors.lastElement(i, 0, -2);
        if (last <= i) {
            while (true) {
                // For pairs {"Host","a","host","b"} the walk starts at index 2, so if pairs[2]
                // matches the result is "b" and the earlier pair is never checked.
                if (NumberParsers.equalsIgnoreCase(name, pairs[i])) {
                    return pairs[i + 1];
                }
                if (i == last) {
                    break;
                }
                i -= 2;
            }
        }
        return null;
    }

    public final Date getDate(String name) {
        String value = findValue(name);
        Date date = null;
        if (value != null) {
            PerThreadDefaults perThreadDefaults = DateFormats.standardFormat;
            // An empty value is treated like a missing one and yields null.
            if (value.length() != 0) {
                ParsePosition position = new ParsePosition(0);
                Date parsed = ((DateFormat) DateFormats.standardFormat.get()).parse(value, position);
                // The standard format must consume the whole string; a partial parse falls through
                // to the fallback patterns.
                if (position.getIndex() != value.length()) {
                    // fall back to the other accepted patterns, creating their formats lazily
                    String[] patterns = DateFormats.fallbackPatterns;
                    // Locking the shared pattern array serialises access to the lazily filled
                    // format cache, which unsynchronized SimpleDateFormat objects need when
                    // several threads call this.
                    synchronized (patterns) {
                        int length = patterns.length;
                        for (int i = 0; i < length; i++) {
                            DateFormat[] formats = DateFormats.fallbackFormats;
                            DateFormat format = formats[i];
                            if (format == null) {
                                format = new SimpleDateFormat(DateFormats.fallbackPatterns[i], Locale.US);
                                // Each fallback format parses with the US locale and the
                                // HttpSupport UTC zone, and is stored so later calls reuse it.
                                format.setTimeZone(HttpSupport.UTC);
                                formats[i] = format;
                            }
                            position.setIndex(0);
                            Date candidate = format.parse(value, position);
                            // Any fallback that consumes at least one character wins, even on a
                            // partial match; if none does, null is returned.
                            if (position.getIndex() != 0) {
                                return candidate;
                            }
                        }
                        return date;
                    }
                }
                date = parsed;
            }
        }
        return date;
    }

    public final boolean equals(Object obj) {
        // Order and case both matter: two lists holding the same headers in a different order are
        // not equal.
        return (obj instanceof HeaderList) && Arrays.equals(this.pairs, ((HeaderList) obj).pairs);
    }

    public final String getName(int i) {
        return this.pairs[i * 2];
    }

    @Override
    public final Iterator iterator() {
        // Entries are copied into a NameValue array first, so the iterator walks a snapshot of the
        // pairs.
        int size = size();
        NameValue[] entries = new NameValue[size];
        for (int i = 0; i < size; i++) {
            String name = getName(i);
            String value = getValue(i);
            entries[i] = new NameValue(name, value);
        }
        return new IndexedIterator(1, entries);
    }

    public final HeadersBuilder toNewBuilder() {
        HeadersBuilder headersBuilder = new HeadersBuilder(0);
        // The builder starts from every name and value in their flat order.
        headersBuilder.entries.addAll(Arrays.asList(this.pairs));
        return headersBuilder;
    }

    public final int hashCode() {
        return Arrays.hashCode(this.pairs);
    }

    public final int size() {
        // Integer division means an odd trailing element, if present, is not counted.
        return this.pairs.length / 2;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            String name = getName(i);
            String value = getValue(i);
            sb.append(name);
            sb.append(": ");
            // sensitive values are masked
            sb.append(HttpSupport.isSensitive(name) ? "██" : value);
            sb.append("\n");
        }
        return sb.toString();
    }

    public final String getValue(int i) {
        return this.pairs[(i * 2) + 1];
    }
}
