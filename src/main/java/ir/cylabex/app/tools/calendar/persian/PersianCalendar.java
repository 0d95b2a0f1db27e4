package ir.cylabex.app.tools.calendar.persian;

import ir.cylabex.app.tools.CalendarFormatter;
import ir.cylabex.app.tools.calendar.CalendarDate;

import java.util.GregorianCalendar;

/**
 * A GregorianCalendar, set to now, that also gives its date in the Solar Hijri (Jalali) calendar.
 * The conversion uses the date fields in the default time zone.
 */
public class PersianCalendar extends GregorianCalendar implements CalendarDate {
    private static final String[] monthNames = new String[]{"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final int[] daysBeforeGregorianMonth = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    /**
     * Returns the Jalali year, month (1 to 12) and day: 2020-03-20 gives 1399, 1, 1. Days are
     * counted from a fixed origin, then split into 33-year cycles, 4-year groups and years; the
     * first six months have 31 days and the rest 30, the last one 29 in a common year.
     */
    private int[] toJalali() {
        int gy = get(YEAR);
        int gm = get(MONTH) + 1;
        int gd = get(DAY_OF_MONTH);

        // The leap day counts from March on, so it is counted with the following year.
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + daysBeforeGregorianMonth[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return new int[]{(int) jy, (int) jm, (int) jd};
    }

    @Override
    public int getDay() {
        return toJalali()[2];
    }

    @Override
    public String getMonth() {
        return monthNames[toJalali()[1] - 1];
    }

    @Override
    public int getYear() {
        return toJalali()[0];
    }

    /**
     * Day, month name and year, for example "1 فروردین 1399".
     */
    public String format() {
        return CalendarFormatter.instance.formatDate(this);
    }

    public String getFormattedDate() {
        return format();
    }

    public String getDateText() {
        return format();
    }

    public String toDateString() {
        return format();
    }
}
