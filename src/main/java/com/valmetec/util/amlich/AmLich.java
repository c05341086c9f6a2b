/*
 * Lets the user pick one date or a date range on a calendar that also shows lunar dates, then
 * returns the choice to the caller as dd/MM/yyyy intent extras. onCreate reads the intent and runs
 * one of four setups: range, single pick with a caller-given minimum, single departure, or return
 * with the departure as the lower bound. Taps go to onDateSelected or the range listener, which
 * fill selectedDate, selectedDays and hasSelection. onBackPressed, which the confirm button also
 * runs, turns that state into the result. When both route codes have three characters, a switch
 * fetches per-day prices for each month shown and draws them as day text in place of lunar dates.
 */
package com.valmetec.util.amlich;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;
import com.valmetec.util.AppController;
import com.valmetec.view.ui.BaseActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

import app.calendar.decor.DayIconDecorator;
import app.calendar.decor.DayTextDecorator;
import app.calendar.decor.LunarDateDecorator;
import app.calendar.decor.SelectedDayDecorator;

import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.JsonObjectRequest;


public class AmLich extends BaseActivity implements OnDateSelectedListener, OnMonthChangedListener {

    /**
     * Set only on the return path of onCreate; while non-null, onDateSelected treats every tap as
     * the end of a range that starts at departDate.
     */
    public Calendar returnDate;
    public Calendar departDate;
    /**
     * Last picked day, returned under "date" when not in range mode; it starts as the preset day
     * in single and return modes and stays null in depart mode until a tap.
     */
    public Calendar selectedDate;
    /**
     * True only on the RANGEDATE path, where onBackPressed returns selectedDays instead of
     * selectedDate.
     */
    public Boolean rangeMode = false;
    /**
     * Stays false until the user actually picks something, so a preset selection alone never
     * produces a result.
     */
    public Boolean hasSelection = false;
    /**
     * Holds the last accepted range of at most 15 days; onBackPressed reads its first and last
     * entries as the range ends.
     */
    public List<CalendarDay> selectedDays = new ArrayList<>();
    public Calendar baseDate;
    public int itemId = 0;
    public Button confirmButton;
    public Boolean initialFlag = false;
    @BindView(R.id.calendarView)
    MaterialCalendarView widget;
    @BindView(R.id.showCheapSwitch)
    LinearLayout showCheapSwitch;
    @BindView(R.id.myswitch)
    Switch swCheap;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    public String action = "";
    public String destination = null;
    public String origin = null;
    /**
     * True while lunar dates are still shown; the first price batch turns them off, and switching
     * prices off sets it back to true.
     */
    public Boolean firstLoad = true;
    /**
     * Record of months whose prices were requested, built by appending "-" plus a yyyyMM key per
     * month, so a second visit to the same month sends no new request.
     */
    public String loadedMonths = "";
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Every price decorator added so far, kept so that switching prices off can remove exactly
     * these and leave the other decorators in place.
     */
    private List<DayTextDecorator> priceDecorators = new ArrayList<>();

    /**
     * Turns one route's price rows into day labels; each row's mCode carries the date and mPrice
     * the fare, shown in thousands with a "k" suffix.
     */
    public void showPrices(JSONArray prices) {
        // Lunar text is hidden before the first batch so the price labels can take its place; the
        // empty commit makes the widget apply the change.
        if (firstLoad) {
            LunarDateDecorator.setShowLunarDates(widget, !firstLoad);
            firstLoad = false;
            widget.state().edit().commit();
        }

        List priceDecors = new ArrayList<>();

        try {
            for (int i = 0; i < prices.length(); i++) {
                JSONObject rowObject = prices.getJSONObject(i);
                String code = rowObject.getString("mCode");

                // Integer division drops the remainder, e.g. 1,250,000 gives 1250 and is shown as
                // "1250k".
                int price = rowObject.getInt("mPrice") / 1000;
                // the code carries the date as yyyyMMdd starting at index 7
                int year = Integer.valueOf(code.substring(7, 11));

                int day = Integer.valueOf(code.substring(13, 15));
                int month = Integer.valueOf(code.substring(11, 13));


                // CalendarDay months are zero-based here, so the month read from the code is
                // shifted down by one.
                CalendarDay calendarDay = CalendarDay.from(year, month - 1, day);

                // Only days strictly after today get a label; today and past days are skipped.
                if (CalendarDay.today().isBefore(calendarDay)) {
                    // Fares under 200k get the blue colour, all others the grey one.
                    if (price < 200) {
                        priceDecors.add(new DayTextDecorator(Color.parseColor("#2980b9"), calendarDay, String.valueOf(price) + "k"));
                    } else
                        priceDecors.add(new DayTextDecorator(Color.parseColor("#848383"), calendarDay, String.valueOf(price) + "k"));
                }
            }
            // All labels are added in one call after the loop; a bad row throws into the catch, so
            // none of that batch is shown.
            widget.addDecorators(priceDecors);
            priceDecorators.addAll(priceDecors);
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }

    }

    /**
     * Builds a CalendarDay from the Calendar's fields alone, so any time of day is dropped.
     */
    public CalendarDay toCalendarDay(Calendar calendar) {
        // Calendar.MONTH and CalendarDay months are both zero-based: March is 2 in each.
        return CalendarDay.from(calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DATE));

    }

    /**
     * Starts from the current instant and overwrites only year, month and day, so the result keeps
     * the current time of day.
     */
    public Calendar toCalendar(CalendarDay solarDate) {
        Calendar cal = java.util.Calendar.getInstance();
        cal.set(solarDate.getYear(), solarDate.getMonth(), solarDate.getDay());
        return cal;
    }

    /**
     * Single-day pick for a departure: the range runs from today to 18 months ahead, and the given
     * day is preselected and scrolled into view.
     */
    public void setupSingleMode(Calendar min, Calendar selected) {
        selectedDate = selected;

        widget.setOnDateChangedListener(this);
        widget.setShowOtherDates(MaterialCalendarView.SHOW_OUT_OF_RANGE);

        Calendar calendar = Calendar.getInstance();
        // Upper bound: today plus 18 months, applied below through the state editor.
        calendar.add(Calendar.MONTH, 18);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        CalendarDay maxDate = CalendarDay.from(selected.get(Calendar.YEAR), (selected.get(Calendar.MONTH)), selected.get(Calendar.DAY_OF_MONTH));
        widget.setSelectedDate(maxDate);
        widget.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        widget.setTitleFormatter(new MonthArrayTitleFormatter(getResources().getTextArray(R.array.custom_months)));
        widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        widget.setDateTextAppearance(R.style.TextAppearance_AppCompat_Headline);
        widget.setCurrentDate(toCalendarDay(selected));
        widget.setOnMonthChangedListener(this);
        LunarDateDecorator.setShowLunarDates(widget, true);
        // Caching the calendar position and setting the bounds in one commit.
        widget.state().edit().isCacheCalendarPositionEnabled(true).setMinimumDate(CalendarDay.today()).setMaximumDate(toCalendarDay(calendar)).commit();


        Calendar calendar3 = Calendar.getInstance();
        calendar3.set(Calendar.DAY_OF_MONTH, 1);

    }

    /**
     * Range display for a return date: the range runs from the departure (from) to 18 months
     * ahead, with the to…selected span preselected and an icon on each end.
     */
    public void setupReturnMode(Calendar from, Calendar selected, Calendar to) {
        selectedDate = selected;
        LocalDate today = LocalDate.now();
        LocalDate fromDate = LocalDate.of(today.getYear(), Month.JANUARY, 1);
        LocalDate toDate = LocalDate.of(today.getYear() + 1, Month.DECEMBER, 31);
        widget.setOnDateChangedListener(this);
        widget.setShowOtherDates(MaterialCalendarView.SHOW_OUT_OF_RANGE);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 18);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        widget.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        widget.setTitleFormatter(new MonthArrayTitleFormatter(getResources().getTextArray(R.array.custom_months)));
        widget.setDateTextAppearance(R.style.TextAppearance_AppCompat_Headline);
        widget.setCurrentDate(toCalendarDay(selected));
        widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        widget.setOnMonthChangedListener(this);
        widget.setSelectedDate(toCalendarDay(selected));
        LunarDateDecorator.setShowLunarDates(widget, true);
        widget.setSelectionColor(getResources().getColor(R.color.accent));
        // Highlights the span from departure to return; onDateSelected later redraws it from
        // departDate to each newly tapped day.
        widget.selectRange(toCalendarDay(to), toCalendarDay(selected));
        widget.state().edit().isCacheCalendarPositionEnabled(true).setMinimumDate(CalendarDay.from(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH))).setMaximumDate(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))).commit();


        SelectedDayDecorator todayDecorator = new SelectedDayDecorator(
                this
        );

        todayDecorator.setSelectedDate(Calendar.getInstance().getTime());


        widget.addDecorator(new DayIconDecorator(
                getResources().getDrawable(R.drawable.back),
                toCalendarDay(selected))
        );


        widget.addDecorator(new DayIconDecorator(
                getResources().getDrawable(R.drawable.ic_flight_land_info),
                toCalendarDay(to))
        );


    }

    /**
     * Single pick whose range runs from min to the same day two years later; a null selected
     * leaves the widget with no preset day and on its default page.
     */
    public void setupDepartMode(Calendar min, Calendar selected) {

        widget.setOnDateChangedListener(this);
        widget.setShowOtherDates(MaterialCalendarView.SHOW_OUT_OF_RANGE);

        Calendar calendar = Calendar.getInstance();
        // Upper bound: same month and day as min, two years on.
        calendar.set(min.get(Calendar.YEAR) + 2, min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH));

        if (selected != null)
            widget.setSelectedDate(toCalendarDay(selected));
        widget.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        widget.setTitleFormatter(new MonthArrayTitleFormatter(getResources().getTextArray(R.array.custom_months)));
        widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        widget.setDateTextAppearance(R.style.TextAppearance_AppCompat_Headline);
        widget.setOnMonthChangedListener(this);
        if (selected != null)
            widget.setCurrentDate(toCalendarDay(selected));
        LunarDateDecorator.setShowLunarDates(widget, true);

        widget.state().edit().isCacheCalendarPositionEnabled(true).setMinimumDate(toCalendarDay(min)).setMaximumDate(toCalendarDay(calendar)).commit();

        Calendar calendar3 = Calendar.getInstance();
        calendar3.set(Calendar.DAY_OF_MONTH, 1);

    }

    /**
     * Multi-day pick that opens on today's month; it allows today to 18 months ahead and
     * preselects from…selected with an icon on each end.
     */
    public void setupRangeMode(Calendar from, Calendar selected) {
        LocalDate today = LocalDate.now();
        LocalDate fromDate = LocalDate.of(today.getYear(), Month.JANUARY, 1);
        LocalDate toDate = LocalDate.of(today.getYear() + 1, Month.DECEMBER, 31);

        Calendar calendar = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.MONTH, 18);
        maxDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
        widget.setOnRangeSelectedListener(new OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates) {
                // Size is the number of days including both ends; a 16-day span is refused and
                // selectedDays keeps the previous range.
                if (dates.size() <= 15) {
                    selectedDays = dates;
                    hasSelection = true;
                } else
                    Toast.makeText(getApplicationContext(), "Khoảng thời gian tối đa không quá 15 ngày", Toast.LENGTH_SHORT).show();
            }
        });

        // Replaces this activity as the date listener with a no-op, so single taps in range mode
        // do not touch selectedDate or hasSelection.
        widget.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

            }
        });


        widget.setShowOtherDates(MaterialCalendarView.SHOW_OUT_OF_RANGE);
        widget.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays)));
        widget.setTitleFormatter(new MonthArrayTitleFormatter(getResources().getTextArray(R.array.custom_months)));
        widget.setDateTextAppearance(R.style.TextAppearance_AppCompat_Headline);
        widget.setCurrentDate(toCalendarDay(calendar));
        widget.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        widget.setOnMonthChangedListener(this);
        LunarDateDecorator.setShowLunarDates(widget, true);
        widget.setSelectionColor(getResources().getColor(R.color.accent));
        // Minimum date is today, taken from calendar, which was never moved.
        widget.state().edit().isCacheCalendarPositionEnabled(true).setMinimumDate(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))).setMaximumDate(CalendarDay.from(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH))).commit();
        widget.selectRange(toCalendarDay(from), toCalendarDay(selected));
        widget.addDecorator(new DayIconDecorator(
                getResources().getDrawable(R.drawable.ic_flight_land_info),
                toCalendarDay(from))
        );

        widget.addDecorator(new DayIconDecorator(
                getResources().getDrawable(R.drawable.back),
                toCalendarDay(selected))
        );

        Toast.makeText(this, "Chọn khoảng thời gian bạn có thể bay\nTối đa 15 ngày", Toast.LENGTH_SHORT).show();
    }

    /**
     * Requests the prices for the month now shown, at most once per month while the switch stays
     * on.
     */
    public void loadPrices() {
        Calendar calendar = toCalendar(widget.getCurrentDate());
        String month = AppUtils.formatDate(calendar.getTime(), "yyyyMM");

        // Matches the yyyyMM key against the recorded string.
        if (loadedMonths.contains(month)) {
            aircraft.svg.AppUtils.logEvent("loaded", loadedMonths);
            return;
        }

        // The month is marked as loaded before the request is sent, so a month whose request fails
        // is not asked for again until the switch is turned off.
        loadedMonths = loadedMonths + "-" + month;

        String API_URL = aircraft.svg.AppUtils.getInstance().getApiService().getString("root_api") + "/api/v1/AirLines/PricesBoard";

        JSONObject jsonBody = new JSONObject();
        JSONArray routes = new JSONArray();
        // Route key is the two codes joined, e.g. "AAA" and "BBB" give "AAABBB"; the response is
        // read with the same key.
        routes.put(this.origin + this.destination);

        try {
            // Day 01 to day 31 of the month is sent for every month.
            jsonBody.put("startDate", month + "01");
            jsonBody.put("endDate", month + "31");
            jsonBody.put("maxPrice", "0");
            jsonBody.put("minPrice", "10000");
            jsonBody.put("routes", routes);
            jsonBody.put("source", "ANDROID");
            jsonBody.put("type", "date");
            jsonBody.put("key", AppUtils.buildDailyKey());
            jsonBody.put("ver", "243");
        } catch (JSONException e) {
        }

        aircraft.svg.AppUtils.logEvent("postjson ", jsonBody.toString());

        // Volley runs the request off the main thread and calls these listeners back on it, so
        // showPrices can change the widget directly.
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST, API_URL, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.isNull("data")) {
                                JSONObject dataObject = response.getJSONObject("data");
                                JSONObject full = dataObject.getJSONObject("full");
                                String flightKey = origin + destination;

                                // Returns with no labels when the route key is absent or the
                                // "full" object is empty.
                                if (full.isNull(flightKey) || full.length() <= 0)
                                    return;

                                JSONArray data = full.getJSONArray(flightKey);
                                showPrices(data);
                            }

                        } catch (JSONException e) {
                            aircraft.svg.AppUtils.reportError(e);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                aircraft.svg.AppUtils.reportError(error);
                aircraft.svg.AppUtils.logEvent("TAG", error.getMessage());
            }
        }) {

            @Override
            public Map getHeaders() throws AuthFailureError {
                return aircraft.svg.AppUtils.defaultHeaders();
            }
        };
        // The tag groups these requests in the shared queue.
        AppController.getController().addToRequestQueue(jsonReq, "json_month_prices");
    }

    @Override
    public void onBackPressed() {
        try {
            if (!hasSelection)
                finish();
            else {
                if (rangeMode) {
                    // An empty range still finishes, but with no result.
                    if (!selectedDays.isEmpty()) {
                        Intent data = new Intent();
                        data.putExtra("date", dateFormat.format(toCalendar(selectedDays.get(0)).getTime()));
                        data.putExtra("dateEnd", dateFormat.format(toCalendar(selectedDays.get(selectedDays.size() - 1)).getTime()));
                        setResult(RESULT_OK, data);
                    }
                    finish();
                } else if (selectedDate != null) {
                    Intent data = new Intent();
                    data.putExtra("date", dateFormat.format(selectedDate.getTime()));
                    setResult(RESULT_OK, data);
                    // If a selection was made but selectedDate is null, the screen stays open and
                    // shows a prompt.
                    finish();
                } else Toast.makeText(this, "Vui lòng chọn ngày sinh em bé", Toast.LENGTH_LONG).show();
            }

        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.am_lich;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        getToolbar2().setTitle("Chọn ngày khởi hành");
        getToolbar2().setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        Intent intent = getIntent();
        String departstr = intent.getStringExtra("depDate");
        if (intent.hasExtra("origin"))
            this.origin = intent.getStringExtra("origin");
        if (intent.hasExtra("destination"))
            this.destination = intent.getStringExtra("destination");
        String returnstr = intent.getStringExtra("reDate");
        this.action = intent.getStringExtra("act");
        itemId = intent.getIntExtra("id", 0);

        boolean isSearchTrain = intent.getBooleanExtra("isSearchTrain", false);

        confirmButton = (Button) findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The price switch is offered only for two three-character codes and not for train
        // searches.
        if (this.origin != null && this.origin.length() == 3 && this.destination != null && this.destination.length() == 3 && !isSearchTrain) {
            if (showCheapSwitch != null)
                showCheapSwitch.setVisibility(View.VISIBLE);
            swCheap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Turning it on loads the month now shown; turning it off removes every price
                    // label, forgets loaded months and brings lunar dates back.
                    if (isChecked) {
                        loadPrices();
                    } else {
                        firstLoad = true;
                        for (DayTextDecorator d : priceDecorators)
                            widget.removeDecorator(d);
                        priceDecorators.clear();
                        loadedMonths = "";
                        LunarDateDecorator.setShowLunarDates(widget, firstLoad);
                        widget.state().edit().commit();
                    }
                }
            });
        } else {
            if (showCheapSwitch != null) {
                showCheapSwitch.setVisibility(View.GONE);

            }

        }

        if (this.action != null) {

            if (action.equals("RANGEDATE")) {
                String departstrEnd = intent.getStringExtra("depDateEnd");
                rangeMode = true;
                // Range ends come as day-month-year strings, while the branch below parses
                // yyyy-MM-dd.
                Calendar rangeStart = AppUtils.parseDayMonthYear(departstr);
                Calendar rangeEnd = AppUtils.parseDayMonthYear(departstrEnd);
                getToolbar2().setTitle("Chọn khoảng thời gian đi");
                setupRangeMode(rangeStart, rangeEnd);
            } else {
                baseDate = AppUtils.parseCalendar(departstr, "yyyy-MM-dd");
                this.showCheapSwitch.setVisibility(View.GONE);
                setupDepartMode(AppUtils.parseCalendar(intent.getStringExtra("minDate"), "yyyy-MM-dd"), baseDate);
                getToolbar2().setTitle("Chọn ngày sinh em bé");
            }

        } else if (returnstr == null) {
            departDate = AppUtils.parseDayMonthYear(departstr);
            setupSingleMode(Calendar.getInstance(), departDate);
            getToolbar2().setTitle("Chọn ngày đi");
        } else {
            departDate = AppUtils.parseDayMonthYear(departstr);
            returnDate = AppUtils.parseDayMonthYear(returnstr);


            getToolbar2().setTitle("Chọn ngày về");
            // The departure date is both the lower bound and the start of the preset range.
            setupReturnMode(departDate, returnDate, departDate);
        }


    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        hasSelection = true;
        if (returnDate != null)
            widget.selectRange(toCalendarDay(departDate), date);
        selectedDate = toCalendar(date);
        confirmButton.setText("Chọn");
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        Calendar c = Calendar.getInstance();

        c.set(date.getYear(), date.getMonth(), 1);

        widget.setCurrentDate(date);
        if (swCheap.isChecked()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadPrices();
                }
            }, 1000);
        }
    }


}
