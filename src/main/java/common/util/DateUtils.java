package common.util;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's helper: dates from millisecond strings, a story's time, error toasts and the player's
 * time labels.
 */
public class DateUtils {

    /** Formats the time given as a string of milliseconds with the pattern. */
    public static String formatTimestamp(String pattern, String millis) {
        // A string that is not a number throws NumberFormatException. The default locale sets
        // month and AM/PM names, and the default time zone the clock.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }

    /** A story's time. */
    public static String formatStoryTime(long millis) {
        // Example: 0 gives "01 Jan 12:00 AM" in UTC with an English locale.
        return formatTimestamp("dd MMM h:mm a", String.valueOf(millis));
    }

    /** Shows the message as a toast. */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A time given as a string of milliseconds, as [h:]m:ss. */
    public static String formatDuration(String millis) {
        // Truncates to whole seconds: "3725000" gives "1:02:05", and "65999" gives "1:05".
        long seconds = Long.parseLong(millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }
}
