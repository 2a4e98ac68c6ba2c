/*
 * Parses a timestamp string into epoch milliseconds in UTC. It returns null when the trimmed text
 * does not wholly match the stored pattern. Groups 1 to 6 set the calendar fields, group 7 gives
 * an optional fraction, and group 8 an optional zone offset that is subtracted to reach UTC.
 */
package unnamed;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;

public final class Iso8601Parser {
    public static final Iso8601Parser INSTANCE = new Iso8601Parser();

    private static final TimestampPattern PATTERN;

    public static Long parseTimestamp(String dateString) {
        TimestampPattern timestampPattern = PATTERN;
        String input;
        if (dateString != null) {
            input = StringUtils.trim(dateString).toString();
        } else {
            input = null;
        }
        // Null input becomes an empty string, so the matcher always has text to test.
        if (input == null) {
            input = "";
        }
        Matcher matcher = timestampPattern.pattern.matcher(input);
        MatchResultHolder matchResult;
        if (!matcher.matches()) {
            matchResult = null;
        } else {
            matchResult = new MatchResultHolder(matcher, input, 15);
        }
        if (matchResult == null) {
            return null;
        } else {
            List matchGroups = matchResult.groups();
            TimeZone utc = TimeZone.getTimeZone("UTC");
            Locale locale = Locale.US;
            // clear() zeroes every field of the UTC calendar, so the fraction added at the end is
            // the only source of milliseconds.
            Calendar calendar = Calendar.getInstance(utc, locale);
            calendar.clear();
            // Calendar months are zero-based, hence the minus one on group 2: a month of 03
            // becomes 2.
            calendar.set((Integer.parseInt((String)((MatchGroups)matchGroups).get(1))), (Integer.parseInt((String)((MatchGroups)matchGroups).get(2)) - 1), (Integer.parseInt((String)((MatchGroups)matchGroups).get(3))), (Integer.parseInt((String)((MatchGroups)matchGroups).get(4))), (Integer.parseInt((String)((MatchGroups)matchGroups).get(5))), (Integer.parseInt((String)((MatchGroups)matchGroups).get(6))));
            Object millisGroup = ((MatchGroups)matchGroups).get(7);
            // An empty fraction group counts as absent and leaves ms at 0.
            String string = (String)(((String)millisGroup).length() > 0 ? millisGroup : null);
            int ms = 0;
            if (string != null) {
                String millisecondsString = StringUtils.toMillisDigits(string);
                if (millisecondsString != null) {
                    // Only the first three characters are kept, so fraction digits 123456 give 123
                    // ms.
                    String millis = StringUtils.take(3, millisecondsString);
                    ms = Integer.parseInt(millis);
                }
            }

            String value = (String)((MatchGroups)matchGroups).get(8);
            long timeZoneOffset;
            // An empty zone group means an offset of zero, as for UTC.
            if (value.length() != 0 && !value.equals("")) {
                int factor = value.charAt(0) == '-' ? -1 : 1;
                value = StringsExt.replaceOrEmpty(StringUtils.drop(1, value), "", "");
                // The first two remaining characters are hours and the rest are minutes. For
                // digits 0530 that is 60000 × (30 + 5 × 60) = 19,800,000 ms. A leading minus sign
                // negates the offset.
                long hours = Long.parseLong(StringUtils.take(2, value));
                long minutes = Long.parseLong(StringUtils.drop(2, value));
                timeZoneOffset = 60000 * ((minutes + hours * 60) * factor);
            } else {
                timeZoneOffset = 0L;
            }

            // Subtracting the offset maps local time to UTC: 10:00 at +05:30 becomes 04:30 UTC.
            return calendar.getTimeInMillis() + ms - timeZoneOffset;
        }
    }

    static {
        PATTERN = new TimestampPattern("");
    }
}
