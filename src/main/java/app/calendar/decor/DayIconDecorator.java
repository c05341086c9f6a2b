/*
 * Puts a drawable behind at most one calendar day: the calendar calls shouldDecorate for each day,
 * and for the one day that matches, decorate sets the drawable as its background.
 */
package app.calendar.decor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Decorates one day with the given drawable.
 */
public class DayIconDecorator implements DayViewDecorator {
    public final Drawable icon;
    public final Bitmap bitmap;
    public CalendarDay day;

    public DayIconDecorator(Drawable icon, CalendarDay calendarDay) {
        this.icon = icon;
        this.bitmap = null;
        day = calendarDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null day matches nothing, and because the field is public and mutable, assigning
        // another day moves the icon there.
        return this.day != null && day.equals(this.day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(icon);
    }
}
