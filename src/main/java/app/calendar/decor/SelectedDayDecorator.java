/*
 * Shows a selection drawable on one chosen day, starting with today; setSelectedDate moves it to
 * another day, and shouldDecorate matches only that day.
 */
package app.calendar.decor;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

public class SelectedDayDecorator implements DayViewDecorator {
    public final Drawable icon;
    public CalendarDay selectedDay;

    public SelectedDayDecorator(AppCompatActivity context) {
        // drawable shown for the selected day
        icon = context.getResources().getDrawable(2131231406);
        selectedDay = CalendarDay.today();
    }

    /**
     * java.util.Date counts years from 1900, hence the + 1900; the new day takes effect the next
     * time shouldDecorate is asked.
     */
    public void setSelectedDate(Date date) {
        // Date.getMonth() and CalendarDay months are both zero-based.
        this.selectedDay = CalendarDay.from(date.getYear() + 1900, date.getMonth(), date.getDate());
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return selectedDay != null && day.equals(selectedDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The drawable is set as the day's selection drawable, not as its background.
        view.setSelectionDrawable(icon);
    }
}
