package app.calendar.decor;

import android.graphics.Color;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Writes the lunar date under each day number with a {@link DayTextSpan}: the lunar day, and
 * day/month on the first day of a lunar month. A decorator gives one look to every day it matches,
 * so there is one decorator per label.
 */
public class LunarDateDecorator implements DayViewDecorator {

    public static final int COLOR = Color.parseColor("#9E9E9E");
    public static final List<LunarDateDecorator> ALL = new ArrayList<>();
    public static final Map<CalendarDay, String> labels = new HashMap<>();

    static {
        for (int day = 1; day <= 30; day++) ALL.add(new LunarDateDecorator(String.valueOf(day)));
        for (int month = 1; month <= 12; month++) ALL.add(new LunarDateDecorator("1/" + month));
    }

    public final String text;

    public LunarDateDecorator(String text) {
        this.text = text;
    }

    /** Shows or hides the lunar dates of the widget's days. */
    public static void setShowLunarDates(MaterialCalendarView widget, boolean show) {
        for (LunarDateDecorator decorator : ALL) widget.removeDecorator(decorator);
        if (show) widget.addDecorators(ALL);
    }

    public static String label(CalendarDay day) {
        String label = labels.get(day);
        if (label == null) {
            // The device's time zone, as AppUtils.formatLunarDateShort uses.
            float timeZone = TimeUnit.HOURS.convert(Calendar.getInstance().getTimeZone().getRawOffset(), TimeUnit.MILLISECONDS);
            LunarDate lunar = LunarCalendar.fromGregorian(day.getYear(), day.getMonth() + 1, day.getDay(), timeZone);
            label = lunar.day == 1 ? "1/" + lunar.month : String.valueOf(lunar.day);
            labels.put(day, label);
        }
        return label;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return text.equals(label(day));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DayTextSpan(text, COLOR));
    }
}
