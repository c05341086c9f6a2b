package app.calendar.decor;

/**
 * A day of the Vietnamese lunar calendar, as LunarCalendar.fromGregorian gives it; month is 1 to 12.
 */
public class LunarDate {
    public final int year;
    public final int month;
    public final int day;

    public LunarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
