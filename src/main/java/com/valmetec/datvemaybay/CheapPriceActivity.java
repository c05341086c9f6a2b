/*
 * Shows, for one route, a bar chart of the lowest fare per day in a scrolling window of dates,
 * with a second chart for the return leg on round trips, and lets the user pick dates before
 * opening the search results screen. onCreate reads the route, dates and passenger counts from the
 * launching intent, builds a six-day window per leg with buildDateWindow and calls fetchPrices.
 * The reply flows through requestPrices, parseFlightPrices and the two merge methods, which fold
 * every fare received so far into per-day price rows and pass bar heights to the draw methods. The
 * week buttons shift both windows with loadNextWeek or loadPreviousWeek and fetch again; the
 * loading flag blocks a new move until the reply has been parsed or has failed. The date lists,
 * price rows and bar values are shared fields kept index-aligned, because a bar's position selects
 * its date, price and tooltip.
 */
package com.valmetec.datvemaybay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.db.chart.Tools;
import com.db.chart.listener.OnEntryClickListener;
import com.db.chart.model.BarSet;
import com.db.chart.view.Tooltip;
import com.db.chart.view.AxisController;
import com.db.chart.view.BarChartView;
import com.db.chart.view.ChartView;
import com.db.chart.view.animation.Animation;
import com.valmetec.view.ui.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import aircraft.svg.ApiRequester;

public class CheapPriceActivity extends BaseActivity {
    public TextView departureDateLabel, returnDateLabel;
    public Button nextDepartureButton, prevDepartureButton, nextReturnButton, prevReturnButton, searchButton;
    public ProgressDialog progressDialog;
    /**
     * departureChart and returnChart are looked up again after each redraw, because their layouts
     * are re-inflated; the two price charts are 10 dp tall bar charts with white bars labelled by
     * short weekday names.
     */
    public BarChartView departureChart, returnChart, returnPriceChart, departurePriceChart;
    public Typeface iconTypeface;
    public SimpleDateFormat dateFormat;
    public Calendar today;
    /**
     * Hold only the arrays of the latest reply; the fares of earlier replies live on in
     * departureItems and returnItems.
     */
    public JSONArray  departureFlights, returnFlights;
    /**
     * Each date list and row 0 of its price matrix have the same length and order: buildDateWindow
     * rebuilds them together and the merge methods trim them together. Only row 0 of each matrix
     * is ever read or written.
     */
    public final ArrayList<Calendar> departureDates = new ArrayList<Calendar>();
    public final ArrayList<ArrayList<Float>> departurePrices = new ArrayList<ArrayList<Float>>();
    public final ArrayList<Calendar> returnDates = new ArrayList<Calendar>();
    public final ArrayList<ArrayList<Float>> returnPrices = new ArrayList<ArrayList<Float>>();
    /**
     * Every fare item received since the screen opened, as maps of date, price in thousands, from
     * and to. After each window rebuild all of them are merged again into the reset price row, so
     * earlier replies keep their bars.
     */
    public ArrayList<HashMap<String, String>> departureItems = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> returnItems = new ArrayList<HashMap<String, String>>();
    /**
     * firstLoad stays true until the first week move and swipeHintPending until the swipe hint has
     * been shown, so the hint appears once, on the first reply after a move.
     */
    public boolean noDepartureData = true, firstLoad = true, swipeHintPending = true,hasDepartureData;
    public Date departureDate, returnDate;
    public String action, originCode, departureTimeText, returnTimeText;
    public String destinationCode, originAirport, destinationAirport = "";
    /**
     * Index in the departure price row of the price that last went below minDeparturePrice, set by
     * mergeDeparturePrices.
     */
    public int indexdep;
    /**
     * selectedReturnIndex starts at 2 and is replaced in onCreate for round trips; the selected
     * indexes decide which tooltip is drawn highlighted.
     */
    public int adultCount, childCount , infantCount, pageIndex = 0,
            selectedDepartureIndex, selectedReturnIndex = 2, indexReturn;
    /**
     * Running extremes in thousands across every merge; nothing resets them after onCreate, so the
     * max values only grow and fix the max/9 offset added to every known bar.
     */
    public float minDeparturePrice, minReturnPrice, maxDeparturePrice, maxReturnPrice;
    public Calendar selectedDeparture, selectedReturn;

    /**
     * loading blocks the week buttons while a request is pending; goingBack tells the merge
     * methods which end of a long window to trim.
     */
    public boolean hasReturnData = false, loading = false, goingBack = false;
    public boolean roundTrip = false;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_cheapprice;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_from_left, R.anim.to_right);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Row 0 must exist before buildDateWindow or the merge methods call get(0) on these
        // matrices.
        returnPrices.add(new ArrayList<Float>()); // Init departure and return prices array list
        departurePrices.add(new ArrayList<Float>());
        iconTypeface = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        today = Calendar.getInstance();
        // Prices are compared in thousands, so a price must be below 90000 to be taken as the
        // minimum; the max values start at 0 so the first known price sets them.
        minDeparturePrice = 90000;
        minReturnPrice = 90000;
        maxDeparturePrice = 0;
        maxReturnPrice = 0;
        returnDateLabel = (TextView) findViewById(R.id.dep);
        departureDateLabel = (TextView) findViewById(R.id.departureDateLabel);

        nextDepartureButton = (Button) findViewById(R.id.goNextDep);
        prevDepartureButton = (Button) findViewById(R.id.goPreDep);
        nextReturnButton = (Button) findViewById(R.id.goNextReturn);
        prevReturnButton = (Button) findViewById(R.id.goPreReturn);
        searchButton = (Button) findViewById(R.id.searchBtn);
        int width = getResources().getDisplayMetrics().widthPixels;

        // The launching screen must supply originCode, destinationCode and departureTime, and
        // returnTime for round trips; the dates are parsed below as yyyy-MM-dd and the codes are
        // split right away.
        Intent intent = getIntent();
        action = intent.getStringExtra("act");
        originCode = intent.getStringExtra("originCode");
        destinationCode = intent.getStringExtra("destinationCode");

        departureTimeText = intent.getStringExtra("departureTime");
        returnTimeText = intent.getStringExtra("returnTime");
        adultCount = intent.getIntExtra("adult", 1);
        childCount = intent.getIntExtra("child", 0);
        infantCount = intent.getIntExtra("infant", 0);
        roundTrip = intent.getBooleanExtra("isRoundTrip", false);

        // All four week buttons call the same two methods, so on a round trip both charts always
        // move together; taps are dropped while loading is true.
        nextDepartureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    loadNextWeek();
                }
            }
        });

        prevDepartureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    loadPreviousWeek();
                }
            }
        });

        nextReturnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    loadNextWeek();
                }
            }
        });

        prevReturnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    loadPreviousWeek();
                }
            }
        });


        if (getToolbar2() != null) {
            getToolbar2().inflateMenu(R.menu.cheapprice);
            getToolbar2().setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            getToolbar2().setTitleTextColor(Color.WHITE);
            getToolbar2().setSubtitleTextColor(Color.WHITE);
            setupToolbar();
        }

        // departureDate is the pivot sent to the server and moved by the week methods;
        // selectedDeparture starts on it and changes only when a departure bar is tapped.
        departureDate = AppUtils.parseCalendar(departureTimeText, "yyyy-MM-dd").getTime();
        selectedDeparture = Calendar.getInstance();
        selectedDeparture.setTime(departureDate);

        // Only the last whitespace-separated token of each code is kept, so a value such as "City
        // Name ABC" yields "ABC", which is used for the title, the request and the item maps.
        String[] splitedOriginCode = originCode.split("\\s+");
        String[] splitedDestinationCode = destinationCode.split("\\s+");
        originAirport = splitedOriginCode[splitedOriginCode.length - 1].replace(" ", "");
        destinationAirport = splitedDestinationCode[splitedDestinationCode.length - 1]
                .replace(" ", "");

        // Applies the icon font to every TextView child of the toolbar, which covers the title and
        // subtitle set just below.
        for (int i = 0; i < getToolbar2().getChildCount(); ++i) {
            View child = getToolbar2().getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(iconTypeface);
            }
        }
        getToolbar2().setTitle(originAirport + " - " + destinationAirport);
        getToolbar2().setSubtitle(AppUtils.getAirportName(originAirport, true) + " \u2192 "
                + AppUtils.getAirportName(destinationAirport, true));

        // The return window is built only for round trips; on one-way trips returnDates stays
        // empty, returnDate stays null and mergeReturnPrices is never called, so no return chart
        // is drawn.
        if (roundTrip) {
            returnDate = AppUtils.parseCalendar(returnTimeText, "yyyy-MM-dd").getTime();
            buildDateWindow(returnDate, returnDates, returnPrices);
            selectedReturn = Calendar.getInstance();
            selectedReturn.setTime(returnDate);
            returnDateLabel.setText(AppUtils.formatWeekdayDate(selectedReturn) + " {faw_calendar}");
            selectedReturnIndex = AppUtils.indexOfDate(returnDates, selectedReturn);
            findViewById(R.id.layoutGuide).setVisibility(View.VISIBLE);
        }

        buildDateWindow(departureDate, departureDates, departurePrices);

        departureDateLabel.setText(AppUtils.formatWeekdayDate(selectedDeparture) + " {faw_calendar}");
        // This index decides which bar gets the highlighted tooltip when the first chart animation
        // ends.
        selectedDepartureIndex = AppUtils.indexOfDate(departureDates, selectedDeparture);
        // No request is sent when getCanShowNotice is false; the alert is shown instead and the
        // charts stay empty.
        if (getCanShowNotice()) {
            fetchPrices();
        } else
            AppUtils.showAlertDialog(CheapPriceActivity.this, "Không có Internet",
                    "Xin vui lòng kết nối Wifi/3G để tiếp tục", false, true);

        searchButton = (Button) findViewById(R.id.searchBtn);
        searchButton.setOnClickListener(new View.OnClickListener() {

            // A field of the listener, so its value carries over between taps; only the round-trip
            // branch ever changes it.
            public Boolean hasError = false;

            @Override
            public void onClick(View v) {
                // Both dates go to the results screen as yyyy-MM-dd; the return date stays empty
                // on one-way trips.
                String departureDateParam = dateFormat.format(selectedDeparture.getTime());
                String returnDateParam = "";
                if (isRoundTrip(CheapPriceActivity.this)) {

                    returnDateParam = dateFormat.format(selectedReturn.getTime());
                    // The return date must compare strictly later than the departure date;
                    // choosing the same Calendar day for both fails this check.
                    if (selectedReturn.compareTo(selectedDeparture) > 0)
                        hasError = false;
                    else {
                        Toast.makeText(getApplication(),
                                "Ngày trở về phải sau ngày khởi hành !", Toast.LENGTH_LONG)
                                .show();
                        hasError = true;
                    }
                }

                if (!hasError) {
                    // Codes, passenger counts and the round-trip flag are forwarded as read from
                    // this screen's own intent in onCreate.
                    Intent intent = new Intent(getApplicationContext(), SearchResult.class);
                    intent.putExtra("originCode", getOriginCode(CheapPriceActivity.this));
                    intent.putExtra("destinationCode", getDestinationCode(CheapPriceActivity.this));
                    intent.putExtra("departureTime", departureDateParam);
                    intent.putExtra("returnTime", returnDateParam);
                    intent.putExtra("adult", getAdultCount(CheapPriceActivity.this));
                    intent.putExtra("child", getChildCount2(CheapPriceActivity.this));
                    intent.putExtra("infant", getInfantCount(CheapPriceActivity.this));
                    intent.putExtra("isRoundTrip", isRoundTrip(CheapPriceActivity.this));
                    if (!isRoundTrip(CheapPriceActivity.this)) {

                        startActivity(intent);
                        overridePendingTransition(R.anim.pull_from_right, R.anim.to_left);

                    } else if (selectedReturn.compareTo(selectedDeparture) > 0) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.pull_from_right, R.anim.to_left);
                    } else

                        Toast
                                .makeText(getApplicationContext(),
                                        "Ngày trở về phải sau ngày khởi hành", Toast.LENGTH_LONG)
                                .show();
                }
            }
        });
    }

    /**
     * Adds six consecutive dates to dates, merges them with any dates already there, and resets
     * row 0 of pricesMatrix to -0.1 for every date of the merged list. With a pivot more than two
     * days after today the six run from pivot-2 to pivot+3, otherwise from today to today+5: a
     * pivot ten days ahead gives days 8 to 13, a pivot one day ahead gives days 0 to 5. Because
     * every price is reset, the caller must merge the fares again afterwards, which the next reply
     * does.
     */
    public void buildDateWindow(Date pivot, ArrayList<Calendar> dates,
                                ArrayList<ArrayList<Float>> pricesMatrix) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar today = Calendar.getInstance();
            String dateOftoday;

            Date currentTime = new Date();

            // Formatting today as yyyy-MM-dd and parsing it back drops the time of day, so
            // currentTime becomes midnight today.
            dateOftoday = dateFormat.format(today.getTime());
            currentTime = new Date();
            try {
                currentTime = dateFormat.parse(dateOftoday);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar currentDepart = Calendar.getInstance();
            currentDepart.setTime(pivot);

            Calendar currentTimeCal = Calendar.getInstance();
            currentTimeCal.setTime(currentTime);

            // Far enough from today: window around the pivot; otherwise start at today
            if (AppUtils.daysBetween(currentTimeCal.getTime(), currentDepart.getTime()) > 2)
            {
                Calendar cal = Calendar.getInstance();
                cal.setTime(currentDepart.getTime());
                cal.add(Calendar.DATE, -2);
                dates.add(cal);
                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(currentDepart.getTime());
                cal1.add(Calendar.DATE, -1);
                dates.add(cal1);
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(currentDepart.getTime());
                dates.add(cal2);

                Calendar cal3 = Calendar.getInstance();
                cal3.setTime(currentDepart.getTime());
                cal3.add(Calendar.DATE, 1);
                dates.add(cal3);

                Calendar cal4 = Calendar.getInstance();
                cal4.setTime(currentDepart.getTime());
                cal4.add(Calendar.DATE, 2);
                dates.add(cal4);
                Calendar cal5 = Calendar.getInstance();
                cal5.setTime(currentDepart.getTime());
                cal5.add(Calendar.DATE, 3);
                dates.add(cal5);

            } else {
                for (int i = 0; i < 6; i++) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(currentTimeCal.getTime());
                    cal.add(Calendar.DATE, i);
                    dates.add(cal);
                }
            }
            // Sorting places the new dates among those already in the list, so a window built
            // before the existing dates still ends up in date order.
            Collections.sort(dates, new Comparator<Calendar>() {
                public int compare(Calendar one, Calendar other) {
                    return one.compareTo(other);
                }
            });

            // The set keeps only the first of any calendars equal under Calendar.equals and
            // preserves the sorted order.
            LinkedHashSet<Calendar> uniqueDates = new LinkedHashSet<Calendar>(dates);
            ArrayList<Calendar> windowDates = new ArrayList<Calendar>(uniqueDates);
            dates.clear();

            // Row 0 is rebuilt from scratch with one entry per date, so it always ends with the
            // same length as dates.
            pricesMatrix.get(0).clear();
            // -0.1 marks a date without a known price
            for (int i = 0; i < windowDates.size(); i++) {
                dates.add(windowDates.get(i));
                pricesMatrix.get(0).add((float) -0.1);
            }
        } catch (Exception e) {
            // Errors are reported and shown as a toast; nothing is rethrown to the caller.
            aircraft.svg.AppUtils.reportError(e);
            Toast.makeText(CheapPriceActivity.this, "Có lỗi xẩy ra, Vui lòng thử lại sau",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a spinner that is dismissed once data has been parsed, or when the request or parsing
     * fails, then sends the request for the current pivots.
     */
    public void fetchPrices() {
        progressDialog = new ProgressDialog(CheapPriceActivity.this);
        progressDialog.setMessage("Đang tải dữ liệu ...\nVui lòng đợi !");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Sends the departureDate and returnDate fields, which onCreate and the week methods set
        // before calling here.
        requestPrices(departureDate, returnDate, roundTrip, originAirport, destinationAirport);
    }

    /**
     * Sends one POST with both pivot dates, the trip type and both airport codes; the reply's data
     * object goes to parseFlightPrices through applyFlightData. A reply without a data object, or
     * a request error, closes the spinner and clears loading but leaves the charts as they were.
     */
    public void requestPrices(Date departureDate, Date returnDate, boolean roundTrip,
                              String originAirport, String destinationAirport) {
        JSONObject jsonParams = new JSONObject();
        JSONArray MyArrayList = new JSONArray();
        try {
            jsonParams.put("departureDate", AppUtils.formatDate(departureDate, "yyyy-MM-dd"));
            jsonParams.put("returnDate", AppUtils.formatDate(returnDate, "yyyy-MM-dd"));
            jsonParams.put("isRoundTrip", roundTrip);
            jsonParams.put("originCode", originAirport);
            jsonParams.put("destinationCode", destinationAirport);
            jsonParams.put( "source", "ANDROID");
            jsonParams.put("key", AppUtils.buildDailyKey());
            jsonParams.put("ver", "243");
        } catch (JSONException ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }
        ApiRequester apiReq = new ApiRequester(this);
        apiReq.post(false, "AirLines/PricesBoard/Week", jsonParams,
                new ApiRequester.ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response, boolean fromCache) {
                        try {
                            JSONObject dataJson = response.getJSONObject("data");
                            applyFlightData(CheapPriceActivity.this, dataJson);
                        } catch (JSONException e) {
                            aircraft.svg.AppUtils.reportError(e);
                            e.printStackTrace();
                            // parseFlightPrices never ran on this path, so the spinner must be
                            // closed and loading cleared here or the week buttons would stay
                            // blocked.
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            loading = false;
                        }
                    }

                    @Override
                    public void onError(VolleyError e) {
                        // Same recovery for a request error; the caller has already rebuilt the
                        // windows, so their price rows stay at -0.1 until a later reply is merged.
                        aircraft.svg.AppUtils.reportError(e);
                        e.printStackTrace();
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        loading = false;
                    }
                });


    }
    /**
     * Moves both windows one step later. The new pivot is the last date plus three, so
     * buildDateWindow adds the six days right after the current last date: a last date of day 12
     * gives pivot 15 and days 13 to 18, as long as the pivot is more than two days after today.
     * goingBack is set false so any trim drops the oldest dates.
     */
    public void loadNextWeek() {
        try {
            goingBack = false;
            firstLoad = false;
            loading = true;
            Calendar cal = Calendar.getInstance();
        // Needs a built window; an empty date list throws here and the catch reports it.
        cal.setTime(departureDates.get(departureDates.size()-1).getTime());
        cal.add(Calendar.DATE, 3);
        departureDate = cal.getTime();
        buildDateWindow(departureDate, departureDates, departurePrices);
        if (roundTrip) {
            Calendar calReturn = Calendar.getInstance();
            calReturn.setTime(returnDates.get(returnDates.size()-1).getTime());
            calReturn.add(Calendar.DATE, 3);
           returnDate = calReturn.getTime();
            buildDateWindow(returnDate, returnDates, returnPrices);
        }
        fetchPrices();
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }
    }

    /**
     * Appends every fare of the reply to the item lists, then merges and redraws each chart, and
     * returns whether the departure and return arrays had entries. Both the "departure" and
     * "return" arrays must be present: a missing one throws before any item is added, and the
     * catch returns {false, false} without drawing.
     */
    public final boolean[] parseFlightPrices(JSONObject data){
        try {
        departureFlights = data.getJSONArray("departure");
        returnFlights = data.getJSONArray("return");
            boolean hasDepartureData = false, hasReturningData = false;
            for(int i=0;i<  departureFlights.length();i++){
                // this.hasDepartureData is the field; the local variable of the same name feeds
                // the returned array.
                this.hasDepartureData = true;
                noDepartureData = false;
                hasDepartureData = true;
                JSONObject jsonObject = departureFlights.getJSONObject(i);
                String date = jsonObject.getString("date");
                int price = jsonObject.getInt("price");
                HashMap<String, String> listValue = new HashMap<String, String>();
                listValue.put("date", date);
                // Prices are stored as text in thousands; integer division truncates first, so
                // 1250900 becomes "1250" and Math.round leaves it unchanged.
                listValue.put("price", "" + Math.round(price / 1000));
                listValue.put("from", originAirport);
                listValue.put("to", destinationAirport);
                departureItems.add(listValue);

            }
            for(int i=0;i<  returnFlights.length();i++){
                noDepartureData = false;
                hasReturnData = true;
                hasReturningData = true;
                JSONObject jsonObject = returnFlights.getJSONObject(i);
                String date = jsonObject.getString("date");
                int price = jsonObject.getInt("price");
                HashMap<String, String> listValue = new HashMap<String, String>();
                listValue.put("date", date);
                listValue.put("price", "" + Math.round(price / 1000));
                // Return items swap from and to, since that leg flies back.
                listValue.put("from", destinationAirport);
                listValue.put("to", originAirport);
                returnItems.add(listValue);
            }
            boolean[] result = new boolean[]{hasDepartureData,
                    hasReturningData};
            // The spinner closes before the merges, so the charts are drawn after it is gone.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // Labels cover the whole departure window; only items whose date string equals one of
            // them exactly land on a bar.
            mergeDeparturePrices(
                    departureItems,
                    AppUtils.toSortedDateStrings(departureDates),
                    departurePrices);
            if (roundTrip) {
                mergeReturnPrices(returnItems,
                        AppUtils.toSortedDateStrings(returnDates),
                        returnPrices);
            }
            if (!firstLoad && swipeHintPending) {
                Toast.makeText(getApplication(),
                        "Trượt biểu đồ qua phải để xem thêm kết quả", Toast.LENGTH_LONG)
                        .show();
                swipeHintPending = false;
            }
        // Clearing loading lets the week buttons work again. It is also cleared in onError, in the
        // catches and when loadPreviousWeek refuses to move.
        loading = false;
            return result;

        } catch (JSONException e) {
            noDepartureData = true;
            aircraft.svg.AppUtils.reportError(e);
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            loading = false;
            boolean[] result = new boolean[]{false, false};
            return result;
        }
    }

    /**
     * Moves both windows one step earlier only while the first departure date, and on round trips
     * the first return date, is after today; otherwise it clears loading and shows a toast. The
     * new pivot is the first date minus four, so far enough from today the six days right before
     * the current first date are added (first date day 20, pivot 16, days 14 to 19); closer to
     * today buildDateWindow starts at today instead. Returns true on both paths.
     */
    public boolean loadPreviousWeek() {
        // goingBack makes the merge methods trim the latest five dates rather than the oldest.
        goingBack = true;
        loading = true;
        Calendar currentTime = Calendar.getInstance();

        // Zeroing the time fields makes currentTime midnight today, the same base buildDateWindow
        // uses.
        currentTime.set(Calendar.HOUR_OF_DAY, 0);
        currentTime.set(Calendar.MINUTE, 0);
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MILLISECOND, 0);
        int datediff = AppUtils.daysBetween(currentTime.getTime(),
                departureDates.get(0).getTime());
        // On one-way trips the short-circuit on !roundTrip means the empty returnDates is never
        // read.
        if ((datediff > 0)
                && ((!roundTrip)
                || (AppUtils.daysBetween(currentTime.getTime(),
                returnDates.get(0).getTime()) > 0))) {
            firstLoad = false;
            Calendar cal = Calendar.getInstance();
            cal.setTime(departureDates.get(0).getTime());
            cal.add(Calendar.DATE, -4);

            departureDate = cal.getTime();
            buildDateWindow(departureDate, departureDates, departurePrices);
            if (roundTrip) {
                Calendar calReturn = Calendar.getInstance();
                calReturn.setTime(returnDates.get(0).getTime());
                calReturn.add(Calendar.DATE, -4);
                returnDate = calReturn.getTime();
                buildDateWindow(returnDate, returnDates, returnPrices);
            }

            fetchPrices();
            return true;
        } else {
            loading = false;
            Toast.makeText(CheapPriceActivity.this, "Không quay về quá khứ được :)",
                    Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Replaces the departure chart: the scroll view's content is re-inflated, so the earlier chart
     * and its tooltips are discarded and departureChart is looked up again. results holds one bar
     * height per departure date in the same order, and a tap or the end of the show animation uses
     * that index to pick the date, price and tooltips.
     */
    public void drawDepartureChart(final ArrayList<Float> results) {
        try {
            final Tooltip tooltip = new Tooltip(getApplicationContext(),
                    R.layout.tooltip, R.id.value);
            tooltip.setBackgroundColor(Color.parseColor("#f39c12"));
            TextView value = (TextView) tooltip.findViewById(R.id.value);
            value.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));
            HorizontalScrollView myHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.departureChartHorizontalScrollView);
            myHorizontalScrollView.removeAllViews();
            LayoutInflater.from(CheapPriceActivity.this).inflate(
                    R.layout.activity_barchart, myHorizontalScrollView, true);
            departureChart = (BarChartView) findViewById(R.id.departureChart);

            // Labels are day-month strings of departureDates and values are results as a float
            // array; an empty results list makes toPrimitiveFloats return null.
            final BarSet departureChartData = new BarSet(AppUtils.formatDayMonthList(
                    departureDates)
                    .toArray(
                            new String[AppUtils.toShortWeekdayList(departureDates)
                                    .size()]), toPrimitiveFloats(results
                    .toArray(new Float[results.size()])));

            departureChartData.setColor(Color.parseColor("#68beff"));

            departureChart.addData(departureChartData);

            Paint myPaint = new Paint();
            myPaint.setColor(Color.RED);
            myPaint.setStyle(Paint.Style.FILL);
            myPaint.setAntiAlias(true);
            myPaint.setStrokeWidth(Tools.fromDpToPx(0.75f));

            departureChart.setSetSpacing(Tools.fromDpToPx(10));
            departureChart.setBarSpacing(Tools.fromDpToPx(5));
            departureChart.setRoundCorners(Tools.fromDpToPx(2));
            departureChart.setBarBackgroundColor(Color.parseColor("#FFF1F1F1"));
            // Width grows with the n entries of the weekday list: 35 dp each, 15 dp per gap and 10
            // dp more, so 6 dates give 6×35 + 5×15 + 10 = 295 dp and 12 dates 595 dp, which lets
            // the horizontal scroll view scroll once the chart is wider than the screen.
            int width = dpToPx(
                    this,
                    ((AppUtils.toShortWeekdayList(departureDates).size() * 35) + ((AppUtils
                            .toShortWeekdayList(departureDates).size() - 1) * 15))
                            + 10);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
                    dpToPx(this, 160));
            departureChart.setLayoutParams(layoutParams);
            departureChart.setXAxis(false)
                    .setXLabels(AxisController.LabelPosition.OUTSIDE).setYAxis(false)
                    .setYLabels(AxisController.LabelPosition.NONE).setLabelsColor(Color.parseColor("#003A6F"));

            final Paint p = new Paint();
            p.setColor(Color.parseColor("#727272"));
            p.setStyle(Paint.Style.STROKE);
            p.setAntiAlias(true);
            p.setStrokeWidth(Tools.fromDpToPx(6));
            p.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));
            departureChart.setGrid(ChartView.GridType.NONE, p);

            // A tap makes the tapped bar the selection; selectedDeparture becomes the list's own
            // Calendar object, and the search button then sends that date.
            OnEntryClickListener listener = new OnEntryClickListener() {

                @Override
                public void onClick(int setIndex, int entryIndex, Rect rect) {
                    selectedDeparture = departureDates.get(entryIndex);
                    departureDateLabel.setText(AppUtils.formatWeekdayDate(selectedDeparture)
                            + " {faw_calendar}");
                    selectedDepartureIndex = entryIndex;
                    final Tooltip tooltip = new Tooltip(getApplicationContext(),
                            R.layout.tooltip, R.id.value);
                    TextView value = (TextView) tooltip.findViewById(R.id.value);
                    value.setTypeface(Typeface.createFromAsset(getApplication().getAssets(),
                            "fonts/Roboto-Regular.ttf"));
                    tooltip.setBackgroundColor(Color.parseColor("#f39c12"));

                    // Subtracting the max/9 offset added by mergeDeparturePrices turns the bar
                    // back into the price in thousands: with max 1200, a bar of 1333.3 shows 1200.
                    tooltip.prepare(rect, results.get(entryIndex)
                            - (maxDeparturePrice / 9));
                    // refreshTooltips dismisses every tooltip before adding one per bar, so the
                    // tapped tooltip and the marker must be shown after it; shown earlier, they
                    // would be dismissed.
                    refreshTooltipsFor(CheapPriceActivity.this, departureChart, results, maxDeparturePrice,
                            selectedDepartureIndex);
                    departureChart.showTooltip(tooltip, true);
                    showTooltipFor(CheapPriceActivity.this, departureChart, selectedDepartureIndex);
                }


            };

            departureChart.setOnEntryClickListener(listener);

            // When the 500 ms show animation ends, tooltips and the marker are laid out for
            // selectedDepartureIndex, which comes from onCreate or from the last tap.
            final Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    refreshTooltipsFor(CheapPriceActivity.this, departureChart, results, maxDeparturePrice,
                            selectedDepartureIndex);

                    showTooltipFor(CheapPriceActivity.this, departureChart, selectedDepartureIndex);
                }

            };

            departureChart.show(new Animation(500).setEndAction(mAction));

            // The strip below uses the raw price row, so dates without a price carry -0.1; it
            // takes the same width formula and spacings as the main chart and a height of 10 dp.
            departurePriceChart = (BarChartView) findViewById(R.id.departurePriceChart);

            // reset clears the data an earlier call added before the new set goes in.
            departurePriceChart.reset();

            final BarSet priceChartData = new BarSet(AppUtils.toShortWeekdayList(
                    departureDates).toArray(
                    new String[AppUtils.toShortWeekdayList(departureDates).size()]),
                    toPrimitiveFloats(departurePrices.get(0)
                            .toArray(
                                    new Float[departurePrices.get(0)
                                            .size()])));

            priceChartData.setColor(Color.WHITE);

            departurePriceChart.addData(priceChartData);

            departurePriceChart.setSetSpacing(Tools.fromDpToPx(10));
            departurePriceChart.setBarSpacing(Tools.fromDpToPx(5));

            int widthPriceChart = dpToPx(
                    this,
                    (AppUtils.toShortWeekdayList(departureDates).size() * 35 + (AppUtils
                            .toShortWeekdayList(departureDates).size() - 1) * 15) + 10);
            LinearLayout.LayoutParams layoutParamsPriceChart = new LinearLayout.LayoutParams(
                    widthPriceChart, dpToPx(this, 10));
            departurePriceChart.setLayoutParams(layoutParamsPriceChart);
            departurePriceChart.setXAxis(false)
                    .setXLabels(AxisController.LabelPosition.OUTSIDE).setYAxis(false)
                    .setYLabels(AxisController.LabelPosition.NONE)
                    .setLabelsColor(Color.parseColor("#003A6F"));

            departurePriceChart.show();

            View layout = findViewById(R.id.layoutDepartureChartLabel);
            layout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
           Toast.makeText(CheapPriceActivity.this, "Có lỗi xẩy ra, Vui lòng thử lại sau",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as drawDepartureChart for the return window, using returnDates, returnPrices,
     * maxReturnPrice, the return scroll view and its own layouts; a tap here updates
     * selectedReturn and selectedReturnIndex, which the search button checks against the departure
     * date.
     */
    public void drawReturnChart(final ArrayList<Float> results) {
        try {
            final Tooltip tooltip = new Tooltip(getApplicationContext(),
                    R.layout.tooltip, R.id.value);
            tooltip.setBackgroundColor(Color.parseColor("#f39c12"));
            TextView value = (TextView) tooltip.findViewById(R.id.value);
            value.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));
            HorizontalScrollView myHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.returnChartHorizontalScrollView);
            myHorizontalScrollView.removeAllViews();
            LayoutInflater.from(CheapPriceActivity.this).inflate(
                    R.layout.activity_barchart_return, myHorizontalScrollView, true);
            returnChart = (BarChartView) findViewById(R.id.returnChart);

            final BarSet returnChartData = new BarSet(AppUtils.formatDayMonthList(returnDates)
                    .toArray(
                            new String[AppUtils.toShortWeekdayList(returnDates).size()]),
                    toPrimitiveFloats(results.toArray(new Float[results.size()])));

            returnChartData.setColor(Color.parseColor("#68beff"));

            returnChart.addData(returnChartData);

            Paint myPaint = new Paint();
            myPaint.setColor(Color.RED);
            myPaint.setStyle(Paint.Style.FILL);
            myPaint.setAntiAlias(true);
            myPaint.setStrokeWidth(Tools.fromDpToPx(0.75f));

            returnChart.setSetSpacing(Tools.fromDpToPx(10));
            returnChart.setBarSpacing(Tools.fromDpToPx(5));
            returnChart.setRoundCorners(Tools.fromDpToPx(2));
            returnChart.setBarBackgroundColor(Color.parseColor("#FFF1F1F1"));
            // Same width formula as the departure chart: 35 dp per date, 15 dp per gap and 10 dp
            // more.
            int widthReturn = dpToPx(
                    this,
                    (AppUtils.toShortWeekdayList(returnDates).size() * 35 + (AppUtils
                            .toShortWeekdayList(returnDates).size() - 1) * 15) + 10);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthReturn,
                    dpToPx(this, 160));
            returnChart.setLayoutParams(layoutParams);
            returnChart.setXAxis(false)
                    .setXLabels(AxisController.LabelPosition.OUTSIDE).setYAxis(false)
                    .setYLabels(AxisController.LabelPosition.NONE).setLabelsColor(Color.parseColor("#003A6F"));

            final Paint p = new Paint();
            p.setColor(Color.parseColor("#727272"));
            p.setStyle(Paint.Style.STROKE);
            p.setAntiAlias(true);
            p.setStrokeWidth(Tools.fromDpToPx(6));
            p.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));
            returnChart.setGrid(ChartView.GridType.NONE, p);

            OnEntryClickListener listener = new OnEntryClickListener() {

                @Override
                public void onClick(int setIndex, int entryIndex, Rect rect) {
                    returnDateLabel.setText(AppUtils.formatWeekdayDate(returnDates
                            .get(entryIndex)) + " {faw_calendar}");
                    selectedReturn = returnDates.get(entryIndex);
                    selectedReturnIndex = entryIndex;
                    final Tooltip tooltip = new Tooltip(getApplicationContext(),
                            R.layout.tooltip, R.id.value);
                    TextView value = (TextView) tooltip.findViewById(R.id.value);
                    value.setTypeface(Typeface.createFromAsset(getApplication().getAssets(),
                            "fonts/Roboto-Regular.ttf"));
                    tooltip.setBackgroundColor(Color.parseColor("#f39c12"));

                    // Removes the maxReturnPrice/9 offset so the tooltip shows the return price in
                    // thousands.
                    tooltip.prepare(rect, results.get(entryIndex)
                            - (maxReturnPrice / 9));
                    refreshTooltipsFor(CheapPriceActivity.this, returnChart, results, maxReturnPrice,
                            selectedReturnIndex);
                    returnChart.showTooltip(tooltip, true);
                    showTooltipFor(CheapPriceActivity.this, returnChart, selectedReturnIndex);
                }
            };

            returnChart.setOnEntryClickListener(listener);

            final Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    refreshTooltipsFor(CheapPriceActivity.this, returnChart, results, maxReturnPrice,
                            selectedReturnIndex);

                    showTooltipFor(CheapPriceActivity.this, returnChart, selectedReturnIndex);
                }
            };
            // As for departures, tooltips and the marker are redrawn for selectedReturnIndex after
            // the 500 ms animation.
            returnChart.show(new Animation(500).setEndAction(mAction));

            returnPriceChart = (BarChartView) findViewById(R.id.returnPriceChart);

            returnPriceChart.reset();

            // Raw return prices, with -0.1 for dates without a price, under short weekday labels.
            final BarSet priceChartData = new BarSet(AppUtils.toShortWeekdayList(returnDates)
                    .toArray(
                            new String[AppUtils.toShortWeekdayList(returnDates).size()]),
                    toPrimitiveFloats(returnPrices.get(0).toArray(
                            new Float[returnPrices.get(0).size()])));

            priceChartData.setColor(Color.WHITE);

            returnPriceChart.addData(priceChartData);
            returnPriceChart.setSetSpacing(Tools.fromDpToPx(10));
            returnPriceChart.setBarSpacing(Tools.fromDpToPx(5));
            int widthPriceChart = dpToPx(this, (AppUtils.toShortWeekdayList(returnDates).size()
                    * 35 + (AppUtils.toShortWeekdayList(returnDates).size() - 1) * 15) + 10);
            LinearLayout.LayoutParams layoutParamsPriceChart = new LinearLayout.LayoutParams(
                    widthPriceChart, dpToPx(this, 10));
            returnPriceChart.setLayoutParams(layoutParamsPriceChart);
            returnPriceChart.setXAxis(false)
                    .setXLabels(AxisController.LabelPosition.OUTSIDE).setYAxis(false)
                    .setYLabels(AxisController.LabelPosition.NONE).setLabelsColor(Color.parseColor("#003A6F"));

            returnPriceChart.show();
            View layout = findViewById(R.id.layoutReturnChartLabel);
            layout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
            Toast.makeText(CheapPriceActivity.this, "Có lỗi xẩy ra, Vui lòng thử lại sau",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the 30 × 30 dp custom_tooltip marker at the area of bar index in the chart's first
     * set, aligned BOTTOM_TOP with a 2 dp bottom margin and a value of 0. An index outside the
     * bars throws and is only reported.
     */
    public final void showTooltipAt(BarChartView chart, int index) {
        try {
            final Tooltip customTooltip = new Tooltip(getApplicationContext(), R.layout.custom_tooltip);
            customTooltip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
            customTooltip.setDimensions((int) Tools.fromDpToPx(30),
                    (int) Tools.fromDpToPx(30));
            customTooltip.setMargins(0, 0, 0, (int) Tools.fromDpToPx(2));
            customTooltip.prepare((Rect) chart.getEntriesArea(0).get(index), 0);
            chart.showTooltip(customTooltip, true);
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }
    }

    /**
     * Clears every tooltip on the chart and adds one per bar of the first set, each showing
     * results[i] minus max/9, which is the price in thousands for dates with a price; a date
     * without one has a bar of 0 and so shows minus max/9.
     */
    public final void refreshTooltips(final BarChartView chart, final ArrayList<Float> results,
                                      float max, int selectedIndex) {
        try {
            chart.dismissAllTooltips();
            Tooltip regularTooltip;
            TextView value;
            ArrayList<ArrayList<Rect>> rects = new ArrayList<ArrayList<Rect>>();
            rects.add(chart.getEntriesArea(0));
            for (int i = 0; i < rects.get(0).size(); i++) {

                regularTooltip = new Tooltip(getApplicationContext(), R.layout.tooltip,
                        R.id.value);

                value = (TextView) regularTooltip.findViewById(R.id.value);
                value.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));
                // With no braces only the colour depends on the selection: every bar still gets a
                // tooltip, and only the selected one is orange.
                if (i == selectedIndex)
                    regularTooltip.setBackgroundColor(Color.parseColor("#f39c12"));
                    regularTooltip.prepare(rects.get(0).get(i), results.get(i)
                            - (max / 9));
                    chart.showTooltip(regularTooltip, true);

            }
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Converts with the screen's display metrics and truncates: 160 dp at density 2.0 is 320 px,
     * and a result of 10.5 px becomes 10.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context
                .getResources().getDisplayMetrics());
    }

    /**
     * Returns null for a null or empty array, so a chart with no values passes null to BarSet; a
     * null element throws while unboxing.
     */
    public static float[] toPrimitiveFloats(final Float[] floatObjects) {
        if (floatObjects == null) {
            return null;
        }

        if (floatObjects.length == 0) {
            return null;
        }

        final float[] primitives = new float[floatObjects.length];
        for (int i = 0; i < floatObjects.length; i++) {
            primitives[i] = floatObjects[i].floatValue();
        }
        return primitives;
    }

    /**
     * Static accessors used by the search button listener; they return the values read from the
     * intent in onCreate.
     */
    public static int getAdultCount(CheapPriceActivity activity) {
        return activity.adultCount;
    }

    public static int getChildCount2(CheapPriceActivity activity) {
        return activity.childCount;
    }

    public static String getOriginCode(CheapPriceActivity activity) {
        return activity.originCode;
    }

    public static int getInfantCount(CheapPriceActivity activity) {
        return activity.infantCount;
    }

    public static boolean isRoundTrip(CheapPriceActivity activity) {
        return activity.roundTrip;
    }

    /**
     * These return the live lists, so a caller that edits them changes the windows the charts and
     * merges use.
     */
    public static ArrayList getDepartureDates(CheapPriceActivity activity) {
        return activity.departureDates;
    }

    public static ArrayList getReturnDates(CheapPriceActivity activity) {
        return activity.returnDates;
    }

    public static String getDestinationCode(CheapPriceActivity activity) {
        return activity.destinationCode;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cheapprice, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Looks the item up each time the menu is prepared and sets its icon; the item must be
        // present in the inflated menu.
        MenuItem refreshMenuItem = (MenuItem) menu.findItem(R.id.action_cheapTicket);
        refreshMenuItem.setIcon(R.drawable.ic_local_offer_white_24dp);

        return true;
    }

    /**
     * Static entry used by the response listener; the returned flags are not used there.
     */
    public static boolean[] applyFlightData(CheapPriceActivity activity,
                                            JSONObject dataJson) {
        return activity.parseFlightPrices(dataJson);
    }

    /**
     * Forwards to showTooltipAt so the listeners and the animation end action share one way to
     * place the marker.
     */
    public static void showTooltipFor(CheapPriceActivity activity, BarChartView chart, int index) {
        activity.showTooltipAt(chart, index);
    }

    /**
     * Forwards to refreshTooltips with the chart's own results and max value.
     */
    public static void refreshTooltipsFor(CheapPriceActivity activity,
                                          final BarChartView chart, final ArrayList<Float> results, float max, int selectedIndex) {
        activity.refreshTooltips(chart, results, max, selectedIndex);
    }

    /**
     * Folds every accumulated item into row 0 of prices, keeping the lowest price per label, then
     * turns the row into bar heights, trims long windows and draws. mLabel must list the window's
     * dates in the same order as departureDates, since a label's index is used directly as the
     * index into the price row.
     */
    public final void mergeDeparturePrices(ArrayList<HashMap<String, String>> flights,
                                           ArrayList<String> mLabel, ArrayList<ArrayList<Float>> prices) {

        try {
            Iterator<HashMap<String, String>> mapIterator = flights.iterator();
            HashMap<String, String> entry = null;
            String date = "";
            int price = 0;

            ArrayList<Float> resultsTotal = new ArrayList<Float>();
            while (mapIterator.hasNext()) {
                entry = mapIterator.next();
                date = entry.get("date");
                price = Integer.valueOf(entry.get("price"));

                // Only the first matching label counts and items dated outside the window are
                // skipped. A slot still at -0.1 takes the first price outright; after that only
                // lower prices replace it, so items of 1500 then 1200 for one date leave 1200.
                for (int i = 0; i < mLabel.size(); i++) {
                    if (date.equals(mLabel.get(i))) {
                        if (prices.get(0).get(i) != -0.1f) {
                            if (price < prices.get(0).get(i)) {
                                prices.get(0).set(i, (float) price);

                            }
                        } else
                            prices.get(0).set(i, (float) price);
                        break;
                    }
                }
            }
            // The max also sees -0.1 slots, but starting from 0 it is never lowered by them; being
            // a field, it still holds the highest price from any earlier merge.
            for (int i = 0; i < prices.get(0).size(); i++) {
                if (prices.get(0)
                        .get(i) > maxDeparturePrice)
                    maxDeparturePrice = prices.get(0).get(i);
                if (prices.get(0)
                        .get(i) < minDeparturePrice && prices.get(0).get(i) != -0.1f) {
                    minDeparturePrice = prices.get(0).get(i);
                    indexdep = i;
                }
            }
            // Known prices become price + max/9 and unknown ones 0: with max 1200 the row [1200,
            // -0.1, 900] gives bars [1333.3, 0, 1033.3].
            for (final Float value : prices.get(0)) {

                if (value!= -0.1f) {
                    resultsTotal.add(value
                            + maxDeparturePrice
                            / 9);

                } else {

                    resultsTotal.add((float) 0);
                }

            }
            // Past 32 dates, five entries are dropped from dates, bar values and price row
            // together so their indexes stay aligned. Moving forward drops the oldest five. Moving
            // back drops the latest five: with 36 dates, indexes 31 to 35 go, along with the items
            // for those dates.
            if (resultsTotal.size() > 32) {
                // Starting from six dates with six more per move, the fifth forward move is the
                // first to pass 32, at 36 dates. Forward trimming also removes the first five
                // items in the order they were received.
                if (!goingBack) {
                    flights.subList(0, 5).clear();
                    departureDates.subList(0, 5).clear();
                    resultsTotal.subList(0, 5).clear();
                    departurePrices.get(0).subList(0, 5).clear();
                } else {
                    // Items are matched by date against the last five labels; mLabel still lists
                    // them because it was built before any trimming.
                    mapIterator = flights.iterator();
                    while (mapIterator.hasNext()) {
                        if (mLabel.subList(mLabel.size() - 5, mLabel.size()).contains(mapIterator.next().get("date")))
                            mapIterator.remove();
                    }
                    departureDates.subList(departureDates.size() - 5, departureDates.size()).clear();
                    resultsTotal.subList(resultsTotal.size() - 5, resultsTotal.size()).clear();
                    departurePrices.get(0).subList(departurePrices.get(0).size() - 5, departurePrices.get(0).size()).clear();
                }
            }
            // The chart gets the trimmed bar values, which now line up with the trimmed
            // departureDates.
            drawDepartureChart(resultsTotal);
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
            Toast.makeText(CheapPriceActivity.this, "Có lỗi xẩy ra, Vui lòng thử lại sau",
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same folding, bar-height and trimming steps as mergeDeparturePrices, using returnDates,
     * returnPrices, maxReturnPrice, minReturnPrice and indexReturn; the item loop also logs each
     * item's date.
     */
    public final void mergeReturnPrices(ArrayList<HashMap<String, String>> flights,
                                        ArrayList<String> mLabel, ArrayList<ArrayList<Float>> prices) {
        try {

            Iterator<HashMap<String, String>> mapIterator = flights.iterator();
            HashMap<String, String> entry = null;
            String date = "";
            int price = 0;

            ArrayList<Float> resultsTotal = new ArrayList<Float>();
            while (mapIterator.hasNext()) {
                entry = mapIterator.next();
                date = entry.get("date");
                price = Integer.valueOf(entry.get("price"));
                // Logs each item's date under a fixed event name before it is matched.
                aircraft.svg.AppUtils.logEvent("mLabel.get(i)",
                        date);

                for (int i = 0; i < mLabel.size(); i++) {
                    if (date.equals(mLabel.get(i))) {
                        if (prices.get(0).get(i) != -0.1f) {
                            if (price < prices.get(0).get(i)) {
                                prices.get(0).set(i, (float) price);
                            }
                        } else
                            prices.get(0).set(i, (float) price);
                        break;
                    }
                }
            }
            // Running return extremes; indexReturn marks the slot of the price that last went
            // below minReturnPrice.
            for (int i = 0; i < prices.get(0).size(); i++) {
                if (prices.get(0)
                        .get(i) > maxReturnPrice)
                    maxReturnPrice = prices.get(0).get(i);
                if (prices.get(0)
                        .get(i) < minReturnPrice && prices.get(0).get(i) != -0.1f) {
                    minReturnPrice = prices.get(0).get(i);
                    indexReturn = i;
                }
            }
            // Known return prices get the maxReturnPrice/9 offset; dates without a price become
            // bars of 0.
            for (final Float value : prices.get(0)) {

                if (value != -0.1f) {

                    resultsTotal.add(value
                            + maxReturnPrice
                            / 9);

                } else
                    resultsTotal.add((float) 0);

            }
            // Trims five return dates, bars and prices together past 32 dates, from the front when
            // moving forward and from the end when going back.
            if (resultsTotal.size() > 32) {
                if (!goingBack) {
                    flights.subList(0, 5).clear();
                    returnDates.subList(0, 5).clear();
                    resultsTotal.subList(0, 5).clear();
                    returnPrices.get(0).subList(0, 5).clear();
                } else {
                    mapIterator = flights.iterator();
                    while (mapIterator.hasNext()) {
                        if (mLabel.subList(mLabel.size() - 5, mLabel.size()).contains(mapIterator.next().get("date")))
                            mapIterator.remove();
                    }
                    returnDates.subList(returnDates.size() - 5, returnDates.size()).clear();
                    resultsTotal.subList(resultsTotal.size() - 5, resultsTotal.size()).clear();
                    returnPrices.get(0).subList(returnPrices.get(0).size() - 5, returnPrices.get(0).size()).clear();
                }
            }

            // Draws with the trimmed values, aligned with the trimmed returnDates.
            drawReturnChart(resultsTotal);
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
            Toast.makeText(CheapPriceActivity.this, "Có lỗi xẩy ra, Vui lòng thử lại sau",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
