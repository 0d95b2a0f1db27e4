/*
 * Turns byte counts and millisecond durations into display text through the shared helper.
 * formatSize picks the unit the size falls below, scales the value to that unit and fills it into
 * a localized format string. formatDuration splits a duration into hours, minutes and seconds. A
 * static DecimalFormat is also set up when the class loads, with ',' as the grouping separator and
 * groups of three.
 */
package ir.cylabex.app.tools;

import android.content.Context;

import ir.cylabex.app.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

final public class FormatUtils {

    public static final FormatHelper helper = new FormatHelper();

    private static final DecimalFormatSymbols decimalFormatSymbols;
    private static final DecimalFormat decimalFormat;

    static {
        decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setGroupingSeparator(',');

        decimalFormat = new DecimalFormat();
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

        decimalFormat.setGroupingSize(3);
    }

    public static final class FormatHelper {

        private FormatHelper() {

        }

        public final String formatSize(Context context, long sizeInByte) {
            Intrinsics.checkNotNullParameter(context, "context");
            String result = null;

            // The thresholds are binary: 1536 bytes is not below 1024 but is below 1048576, so the
            // KB string gets 1536 / 1024.0 = 1.5. Each resource string is used as a format with
            // one double argument, in the default locale.
            if (sizeInByte < 1024) {
                result = String.format(Locale.getDefault(),
                        context.getString(R.string.container_byte),
                        (double) sizeInByte);
            } else if (sizeInByte < 1024 * 1024) {
                result = String.format(Locale.getDefault(),
                        context.getString(R.string.container_kbyte),
                        sizeInByte / 1024.0);
            } else if (sizeInByte < 1024 * 1024 * 1024) {
                result = String.format(Locale.getDefault(),
                        context.getString(R.string.container_mbyte),
                        (double) sizeInByte / (1024 * 1024));
            } else {
                result = String.format(Locale.getDefault(),
                        context.getString(R.string.container_gbyte),
                        (double) sizeInByte / (1024 * 1024 * 1024));
            }
            return result;
        }

        public final String formatDuration(long duration) {
            long durationInHours = TimeUnit.MILLISECONDS.toHours(duration);
            // Minutes and seconds are what remains after whole hours and minutes. For example,
            // 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3600 - 120 = 5 seconds,
            // formatted as "1:02:05". Hours are not capped at 24.
            long durationInMinutes = TimeUnit.MILLISECONDS.toMinutes(duration) - durationInHours * 60;
            long durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration) - durationInHours * 60 * 60 - durationInMinutes * 60;
            String format = "%d:%02d:%02d";
            Object[] args = new Object[]{durationInHours, durationInMinutes, durationInSeconds};
            String result = String.format(format, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(result, "java.lang.String.format(format, *args)");
            return result;
        }
    }
}
