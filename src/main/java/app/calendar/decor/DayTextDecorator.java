/*
 * Labels one calendar day with text drawn below its number, by attaching a DayTextSpan that
 * carries the label and its color.
 */
package app.calendar.decor;

import android.content.res.Resources;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

/**
 * Decorates one day with a text label.
 */
public class DayTextDecorator implements DayViewDecorator {

    public int color;
    public CalendarDay day;
    public String text;

    public DayTextDecorator(int color, CalendarDay date, String text) {
        this.color = color;
        day = date;
        this.text = text;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // When day is null, no date matches and the label appears nowhere.
        return this.day != null && day.equals(this.day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(day.getYear(), day.getMonth() + 1, day.getDay());
        float dpi = Resources.getSystem().getDisplayMetrics().density;
        // Each call builds a new span, and concatenating with "" turns a null text into the string
        // "null" instead of passing null on.
        view.addSpan(new DayTextSpan(text + "", color));
    }
}
