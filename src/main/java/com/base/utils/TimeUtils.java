/*
 * Reads the clock, parses date-time text and prints epoch milliseconds using Joda-Time patterns
 * with US or English locale names, plus a few helpers built on java.util TimeZone and
 * SimpleDateFormat. Every Joda-Time call runs inside a block synchronized on lockTime, so these
 * helpers run one at a time across threads. Zones are fixed per method: some parse or print in the
 * device's default zone, some in UTC, and the conversion methods pair one of each.
 * getDateTimeFormat picks a pattern constant by matching server text against the regex fields, and
 * that constant can be passed on to the parsers.
 */
package com.base.utils;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class TimeUtils {
    public static final String DATE_ONLY = "MMM dd, yyyy";
    public static final String DATE_SHORT = "MM/dd/yyyy";
    public static final String DATE_SHORT_SQL = "YYYY-MM-dd";
    public static final String DATE_SHORT_SQL_1 = "yyyy-MM-dd";
    public static final String TIME_ONLY = "hh:mm a";
    public static final String TIME_ONLY_AM = "h:mma";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String SERVER_DATE = "MMM dd yyyy hh:mma";
    public static final String SERVER_DATE_TIME_NEW = "YYYY-MM-dd HH:mm:ss";
    public static final String SERVER_DATE_TIME = "MM/dd/yyyy hh:mm:ss a";
    public static final String SERVER_DATE_TIME_2 = "MMM dd yyyy hh:mma";
    public static final String SERVER_DATE_TIME_24 = "MMM dd yyyy HH:mm";
    public static final String MESSAGE_DATE_TIME = "MMM dd, yyyy hh:mm a";
    public static final String TIME_ONLY_NO_SPACE = "hh:mma";
    public static final String DATE_SHORT_TIME_AMPM = "MM/dd/yyyy hh:mma";
    public static final String DATE_SHORT_TIME_12HR = "MM/dd/yyyy h:mma";
    public static final String DATE_SHORT_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_FILE_NAME = "YYYY_MMdd-hhmmss";
    public static final String FORMAT_USER_FRIENDLY_ = "yyyy-MM-dd hh:mm a";
    public static final String DATE_TIME_IMAGE_NAME = "YYYYMMddHHmmssSSS";
    public static final String DATE_SHORT_TIME_W_SECONDS_SPACE_AMPM = "MM/dd/yyyy hh:mm:ss a";
    public static final String TIME_ONLY_24 = "HH:mm";
    public static final String MILESTONE_DATE = "dd MMM";
    public static final String JUST_DAY_OF_MONTH = "d";

    public static final long MILLISECONDS_IN_ONE_DAY = 1000 * 60 * 60 * 24;
    public static final long MILLISECONDS_IN_4_HOUR = 1000 * 60 * 60 * 4;
    public static final long MILLISECONDS_IN_8_HOUR = 1000 * 60 * 60 * 8;
    public static final long MILLISECONDS_IN_ONE_WEEK = 1000 * 60 * 60 * 24 * 7;
    /**
     * The largest int product here, 1,209,600,000, still fits below the int maximum of
     * 2,147,483,647 before widening to long.
     */
    public static final long MILLISECONDS_IN_TWO_WEEKS = 1000 * 60 * 60 * 24 * 7 * 2;
    /**
     * The 1000L literal makes this product long; 30 days is 2,592,000,000 ms, which would wrap in
     * int arithmetic.
     */
    public static final long MILLISECONDS_IN_ONE_MONTH = 1000L * 60 * 60 * 24 * 30;


    /**
     * Four-digit year, one- or two-digit month and day joined by hyphens, a space, then exactly
     * eight digit-or-colon characters.
     */
    public static final Pattern PATTERN_SERVER_DATE_TIME_NEW = Pattern.compile("^([0-9]{4})[-]([0-9]{1,2})[-]([0-9]{1,2})[ ]([0-9:]{8})$");
    /**
     * Three-letter month (June and July may be spelled out), one- or two-digit day, four-digit
     * year, then four or five digit-or-colon characters followed directly by two of A, P, M, as in
     * 9:30PM.
     */
    public static final Pattern PATTERN_SERVER_DATE_TIME =
            Pattern.compile("^(?:Jan|Feb|Mar|Apr|May|Jun(?:e)?|Jul(?:y)?|Aug|Sep|Oct|(Nov|Dec))[ ]([0-9]{1,2})[ ]([0-9]{4})[ ]([0-9:]{4,5})([APM]{2})$");
    /**
     * After month and day, five digit-or-space characters take the year and its trailing space;
     * six or seven of digits, colon, A, P, M then take a time like 9:30PM or 09:30PM.
     */
    public static final Pattern PATTERN_SHORT_DATE_TIME_AM_PM =
            Pattern.compile("^(0?[1-9]|1[012])[\\/][0-9]{1,2}[\\/][0-9 ]{5}[0-9:APM]{6,7}$");
    /**
     * Same date part, then seven or eight digit-or-colon characters such as 09:30:15, and three
     * characters such as a space plus AM or PM.
     */
    public static final Pattern PATTERN_SHORT_DATE_TIME_W_SEC_AM_PM =
            Pattern.compile("^(0?[1-9]|1[012])[\\/][0-9]{1,2}[\\/][0-9 ]{5}[0-9:]{7,8}[APM ]{3}$");
    public static final Pattern PATTERN_SHORT_DATE_TIME =
            Pattern.compile("^\\d\\d\\d\\d-(0?[1-9]|1[0-2])-(0?[1-9]|[12][0-9]|3[01]) (00|[0-9]|1[0-9]|2[0-3]):([0-9]|[0-5][0-9]):([0-9]|[0-5][0-9])$");

    /**
     * Monitor held around every Joda-Time call in this class.
     */
    private static final Object lockTime = new Object();


    /**
     * Lint restricts annotated strings to these constants; CLASS retention keeps the annotation
     * out of runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    @StringDef({DATE_ONLY, DATE_SHORT, TIME_ONLY, DATE_TIME, SERVER_DATE, DATE_TIME_FILE_NAME, DATE_SHORT_TIME_W_SECONDS_SPACE_AMPM, DATE_SHORT_TIME_AMPM, DATE_SHORT_TIME, TIME_ONLY_NO_SPACE, TIME_ONLY_24, MILESTONE_DATE, JUST_DAY_OF_MONTH})
    public @interface TimeDateFormatDef {
    }

    public static final String DATE_ONLY_NO_COMMA = "MMM dd yyyy";


    public static long getCurrentDateTime() {
        synchronized (lockTime) {
            return DateTime.now().getMillis();
        }
    }

    public static long getCurrentUTCDateTime() {
        synchronized (lockTime) {
            // Same count as getCurrentDateTime(); the UTC zone changes only the DateTime's field
            // view, not its epoch milliseconds.
            return DateTime.now(DateTimeZone.UTC).getMillis();
        }
    }

    public static String getCurrentDateTime(String format) {
        synchronized (lockTime) {
            try {
                final long millis = DateTime.now().getMillis();
                // An invalid pattern throws from forPattern; the catch logs it and null is
                // returned.
                return DateTimeFormat.forPattern(format).withLocale(Locale.US).print(millis);
            } catch (Exception e) {
                Timber.e(e, "formatDateTimeLocal: ");
            }
            return null;
        }
    }

    public static String getCurrentUTCDateTime(String format) {
        synchronized (lockTime) {
            try {
                final long millis = DateTime.now().getMillis();
                return DateTimeFormat.forPattern(format).withLocale(Locale.US).withZoneUTC().print(millis);
            } catch (Exception e) {
                Timber.e(e, "formatDateTimeLocal: ");
            }
            return null;
        }
    }

    public static String getBeginningOfNextDay(String format) {
        synchronized (lockTime) {
            try {
                // getBeginningOfNextDay() takes lockTime again; Java monitors are reentrant, so
                // this thread does not block on it.
                final long millis = getBeginningOfNextDay();
                return DateTimeFormat.forPattern(format).withLocale(Locale.US).print(millis);
            } catch (Exception e) {
                Timber.e(e, "formatDateTimeLocal: ");
            }
            return null;
        }
    }

    public static DateTime getDateTime(String format, String value) {
        synchronized (lockTime) {
            try {
                final DateTimeFormatter formatter = DateTimeFormat.forPattern(format).withLocale(Locale.US);
                // Reads the text as wall-clock time in the default zone; a pattern or text
                // mismatch is logged and yields null.
                return formatter.parseDateTime(value);
            } catch (Exception e) {
                Timber.e(e, "getDateTime: ");
            }
            return null;
        }
    }

    public static DateTime getLocalDateTime(String format, String value) {
        synchronized (lockTime) {
            try {
                // Reads the text as UTC wall-clock time, so the instant does not depend on the
                // device zone.
                final DateTimeFormatter formatter = DateTimeFormat.forPattern(format).withLocale(Locale.US).withZoneUTC();
                return formatter.parseDateTime(value);
            } catch (Exception e) {
                Timber.e(e, "getLocalDateTime: ");
            }
            return null;
        }
    }

    public static long getDateTimeLong(String format, String value) {
        final DateTime dateTime = getDateTime(format, value);
        // A failed parse gives 0, indistinguishable from the epoch instant.
        return dateTime == null ? 0 : dateTime.getMillis();
    }

    public static long getLocalDateTimeLong(String format, String value) {
        final DateTime dateTime = getLocalDateTime(format, value);
        return dateTime == null ? 0 : dateTime.getMillis();
    }

    public static String formatDateTime(String toFormat, long time) {
        synchronized (lockTime) {
            // Prints in the default zone; nothing is caught, so an invalid pattern throws
            // IllegalArgumentException to the caller.
            return DateTimeFormat.forPattern(toFormat).withLocale(Locale.US).print(time);
        }
    }

    public static String formatDateTimeLocal(String toFormat, long time) {
        synchronized (lockTime) {
            // Prints UTC fields, not the default zone's; errors propagate as in formatDateTime.
            return DateTimeFormat.forPattern(toFormat).withLocale(Locale.US).withZoneUTC().print(time);
        }
    }

    // Parses a UTC time and formats it in the default (local) zone
    public static String formatDateTimeLocal(String toFormat, String value, String resultFormat) {
        // Example: 10:00 parsed as UTC prints as 12:00 on a device two hours ahead of UTC; any
        // exception, parse failures included, is logged and gives null.
        synchronized (lockTime) {
            try {
                final DateTimeFormatter formatterToUTC = DateTimeFormat.forPattern(toFormat).withLocale(Locale.US).withZoneUTC();
                final DateTime dateTime = formatterToUTC.parseDateTime(value);
                return DateTimeFormat.forPattern(resultFormat).withLocale(Locale.US).print(dateTime.getMillis());
            } catch (Exception e) {
                Timber.e(e, "formatDateTimeLocal: ");
            }
            return null;
        }
    }

    public static String formatDateTimeUTC(String toFormat, String value, String resultFormat) {
        synchronized (lockTime) {
            try {
                final DateTimeFormatter formatterToUTC = DateTimeFormat.forPattern(toFormat).withLocale(Locale.US);
                // Reverse direction: the text is read in the default zone and printed in UTC, so
                // 12:00 on a device two hours ahead of UTC becomes 10:00.
                final DateTime dateTime = formatterToUTC.parseDateTime(value);

                final String result = DateTimeFormat.forPattern(resultFormat).withLocale(Locale.US).withZoneUTC().print(dateTime.getMillis());
                Timber.d("formatDateTimeUTC: Local time: %1$s | GMT time: %2$s", value, result);
                return result;
            } catch (Exception e) {
                Timber.e(e, "formatDateTimeLocal: ");
            }
            return null;
        }
    }

    public static long getBeginningOfNextDay() {
        synchronized (lockTime) {
            // Adds a day before zeroing the time fields, giving tomorrow's midnight in the default
            // zone.
            return DateTime.now().plusDays(1).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).getMillis();
        }
    }

    public static long getBeginningOfDay() {
        synchronized (lockTime) {
            return DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).getMillis();
        }
    }

    public static long getEndOfDay() {
        synchronized (lockTime) {
            // Last millisecond of today, 23:59:59.999, the inclusive upper bound matching
            // getBeginningOfDay() as the lower one.
            return DateTime.now().withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).getMillis();
        }
    }

    public static long getEndOfNextDay() {
        synchronized (lockTime) {
            return DateTime.now().plusDays(1).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999).getMillis();
        }
    }

    public static String getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Zone ID and short standard-time name joined by a slash, e.g. America/New_York/EST; false
        // requests the non-daylight name even during daylight time.
        return tz.getID() + "/" + tz.getDisplayName(false, TimeZone.SHORT);
    }

    public static String getTimeZoneByName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.LONG);
    }

    public static long getTimeZoneOffset() {
        // Current UTC offset in seconds, daylight saving included: UTC+5:30 gives 19,800,000 ms,
        // divided to 19800.
        return TimeZone.getDefault().getOffset(new Date().getTime()) / 1000;
    }


    /**
     * Tries the patterns in this order and returns the first match's constant, or an empty string
     * when none matches; a null argument throws from Pattern.matcher. It synchronizes on the
     * class, not on lockTime.
     */
    @Nullable
    public static synchronized @TimeDateFormatDef
    String getDateTimeFormat(String serverFormat) {
        if (PATTERN_SERVER_DATE_TIME.matcher(serverFormat).matches()) {
            return SERVER_DATE_TIME_2;
        } else if (PATTERN_SERVER_DATE_TIME_NEW.matcher(serverFormat).matches()) {
            return SERVER_DATE_TIME_NEW;
        } else if (PATTERN_SHORT_DATE_TIME_AM_PM.matcher(serverFormat).matches()) {
            return DATE_SHORT_TIME_AMPM;
        } else if (PATTERN_SHORT_DATE_TIME_W_SEC_AM_PM.matcher(serverFormat).matches()) {
            return DATE_SHORT_TIME_W_SECONDS_SPACE_AMPM;
        }
        return "";
    }

    public static final String LocalToUtc(String fromFormat, String value, String toFormat) {
        SimpleDateFormat inputFormat = null;
        try {
            // Uses new SimpleDateFormat instances per call without lockTime; value is parsed in
            // the default zone and printed in UTC.
            inputFormat = new SimpleDateFormat(fromFormat, Locale.ENGLISH);
            Date date = inputFormat.parse(value);

            SimpleDateFormat outputFormat = new SimpleDateFormat(toFormat, Locale.ENGLISH);
            outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return outputFormat.format(date);

        } catch (ParseException e) {
            // Only ParseException is caught and turned into an empty string; an invalid pattern
            // throws IllegalArgumentException from the constructor.
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Reformats text between two patterns with English names; parse and print both use the default
     * zone, so the clock time stays the same. Failures are logged and give null.
     */
    public static String formatDateTime(String toFormat, String value, String resultFormat) {
        synchronized (lockTime) {
            try {
                final DateTimeFormatter formatterToUTC = DateTimeFormat.forPattern(toFormat).withLocale(Locale.ENGLISH);
                final DateTime dateTime = formatterToUTC.parseDateTime(value);

                final String result = DateTimeFormat.forPattern(resultFormat).withLocale(Locale.ENGLISH).print(dateTime.getMillis());
                Timber.d("formatDateTimeLocal: GMT time: %1$s | Local time: %2$s", value, result);
                return result;
            } catch (Exception e) {
                Timber.e(e, "formatDateTimeLocal: ");
            }
            return null;
        }
    }
}
