package ir.cylabex.app.tools.calendar;

/**
 * A date as its day of month, month name and year, the parts CalendarFormatter joins.
 */
public interface CalendarDate {
    int getDay();

    String getMonth();

    int getYear();
}
