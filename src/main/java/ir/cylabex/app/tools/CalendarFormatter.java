/*
 * Formats a CalendarDate as its day, month and year joined by single spaces, through one shared
 * instance; a null date fails at the parameter check.
 */
package ir.cylabex.app.tools;

import ir.cylabex.app.tools.calendar.CalendarDate;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarFormatter {
    public static final CalendarFormatter instance = new CalendarFormatter();

    private CalendarFormatter() {
    }

    public final String formatDate(CalendarDate calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        return calendar.getDay() + " " + calendar.getMonth() + " " + calendar.getYear();
    }
}
