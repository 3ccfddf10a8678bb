package common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's timestamps ("yyyy-MM-dd HH:mm:ss") into the date the screens show
 * ("dd MMM yyyy, hh:mm a").
 */
public final class DateUtils {

    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String SHOWN_PATTERN = "dd MMM yyyy, hh:mm a";

    private DateUtils() {
    }

    public static Date parse(String timestamp) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_PATTERN, Locale.ENGLISH);
        format.setLenient(false);
        return format.parse(timestamp);
    }

    public static String format(Date date) {
        return new SimpleDateFormat(SHOWN_PATTERN, Locale.ENGLISH).format(date);
    }
}
