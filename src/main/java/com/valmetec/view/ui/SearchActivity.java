/*
 * Runs the flight search form, where the user picks origin and destination airports, departure and
 * return dates, trip type and passenger counts, and then opens one of three result screens.
 * Listeners set up in onCreate and setupListeners share the activity's public fields: the two
 * calendars, the passenger counts and the domestic flags. Airport and date pickers are started
 * with request codes, and their answers come back through onActivityResult. The call order
 * matters: calendars, view lookups and the inflated passenger sheet must exist before
 * setupPassengerPicker and setupListeners, and applyIntentExtras runs last so incoming extras
 * override saved preferences and the default trip type.
 */
package com.valmetec.view.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.valmetec.data.model.AirportInfo;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.CheapPriceActivity;
import com.valmetec.datvemaybay.PnrActivity;
import com.valmetec.datvemaybay.R;
import com.valmetec.datvemaybay.SearchResult;
import com.valmetec.util.amlich.AmLich;
import com.valmetec.view.ui.airport.AirportSearchActivity;
import com.valmetec.view.ui.flightSearch.FlightSearchActivity;
import com.mikepenz.iconics.view.IconicsImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;


import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Keeps no separate form model; the bound views and public fields below are the form state, and
 * every listener reads and writes them directly.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Built once in setupPassengerPicker and reused; toggleBottomSheet only shows it.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Inflated in onCreate with no parent, and it must exist before setupPassengerPicker runs
     * because the dialog and every counter button come from it.
     */
    public View bottomSheetView;
    /**
     * Search validation reads the code length from this view, not from the originCode field, so
     * this text is the value that counts.
     */
    @BindView(R.id.txt_origin_code)
    TextView txtOriginCode;
    @BindView(R.id.txt_destination_code)
    TextView txtDestinationCode;
    @BindView(R.id.txt_origin_name)
    TextView txtOriginName;
    @BindView(R.id.txt_destination_name)
    TextView txtDestinationName;
    @BindView(R.id.txt_adult_count)
    TextView txtAdultCount;
    @BindView(R.id.txt_child_count)
    TextView txtChildCount;
    @BindView(R.id.txt_infant_count)
    TextView txtInfantCount;
    @BindView(R.id.btn_swap)
    ImageView btnSwap;
    @BindView(R.id.layout_swap)
    LinearLayout layoutSwap;
    /**
     * Changed only by the one-way and round-trip button listeners; onCreate clicks one of them to
     * set the starting value.
     */
    public boolean isRoundTrip = true;
    /**
     * Always the AND of originDomestic and destinationDomestic after an airport pick, and it
     * decides which result screen the search opens; it is also saved to preferences.
     */
    public boolean isDomestic = true;
    /**
     * Per-end domestic flags; the swap button exchanges them together with the airport codes.
     */
    public boolean originDomestic = true;
    public boolean destinationDomestic = true;
    public String tripType;
    public TextView returnDateText;
    public TextView depDateText;
    /**
     * The picker buttons keep these within set limits: adults from 1 to 9, adults plus children at
     * most 9, and infants at most equal to adults.
     */
    public int adultCount = 1;
    public int childCount = 0;
    public int infantCount = 0;
    public String destinationCode;
    public String originCode;
    public Switch cheapPriceSwitch;
    public CoordinatorLayout coordinatorLayout;
    /**
     * One-shot flag, so the hint toast appears only for the first showcase item shown in this
     * activity instance.
     */
    public boolean showTip = true;

    /**
     * These four codes tell onActivityResult which picker has answered.
     */
    public final int REQUEST_ORIGIN = 0;
    public final int REQUEST_DESTINATION = 1;
    public final int REQUEST_DEPART_DATE = 2;
    public final int REQUEST_RETURN_DATE = 3;
    /**
     * Formats dates in day/month/year order for the calendar screen; the search itself sends dates
     * as yyyy-MM-dd.
     */
    public SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
    @BindView(R.id.btn_select_destination)
    LinearLayout btnSelectDestination;
    @BindView(R.id.btn_select_origin)
    LinearLayout btnSelectOrigin;
    /**
     * Created in onCreate and then changed in place, so every listener sees the same instances.
     */
    public Calendar departCalendar;
    public Calendar returnCalendar;
    public LinearLayout departDateLayout;
    public LinearLayout returnDateLayout;
    public Button btnOneWay;
    public Button btnRoundTrip;
    public AppCompatButton btnSearch;
    /**
     * Same preferences file that the search click writes to, read back in onCreate to restore the
     * last route.
     */
    public SharedPreferences prefs;
    public MaterialShowcaseSequence showcaseHelper;
    public MaterialShowcaseView currentShowcase;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }
    /**
     * Draws the departure date first and then installs the trip-type and search handlers;
     * departCalendar and the looked-up buttons must already exist when this runs.
     */
    public void setupListeners() {
        updateDateDisplay(departCalendar.getTime(), Boolean.FALSE);
        // Passing null to updateDateDisplay clears the return-date views, but returnCalendar keeps
        // its value, so switching back to round trip can reuse it.
        btnOneWay.setOnClickListener(view -> {
            isRoundTrip = false;
            updateDateDisplay(null, Boolean.TRUE);
            btnOneWay.setBackground(getResources().getDrawable(R.drawable.bg_btn_trip_selected));
            btnOneWay.setTextColor(Color.parseColor("#FFFFFF"));
            btnRoundTrip.setBackgroundColor(getResources().getColor(R.color.light_blue_100));
            btnRoundTrip.setTextColor(Color.parseColor("#00a2e3"));
        });
        btnRoundTrip.setOnClickListener(view -> {
            // Keeps the current return date only if it is after departure and falls on a different
            // day-of-month; otherwise it resets to departure plus two days. For example, departure
            // on the 10th and return on the 10th of the next month also resets, to the 12th.
            if (returnCalendar.after(departCalendar) && (returnCalendar.get(Calendar.DATE) != departCalendar.get(Calendar.DATE))) {
                updateDateDisplay(returnCalendar.getTime(), Boolean.TRUE);
            } else {
                // Departure on the 12th gives a return on the 14th, with the same time of day as
                // departCalendar.
                returnCalendar.setTime(departCalendar.getTime());
                returnCalendar.add(Calendar.DAY_OF_MONTH, 2);
                updateDateDisplay(returnCalendar.getTime(), Boolean.TRUE);
            }
            isRoundTrip = true;
            btnRoundTrip.setBackground(getResources().getDrawable(R.drawable.bg_btn_trip_selected_right));
            btnRoundTrip.setTextColor(Color.parseColor("#FFFFFF"));
            btnOneWay.setBackgroundColor(getResources().getColor(R.color.light_blue_100));
            btnOneWay.setTextColor(Color.parseColor("#00a2e3"));
        });
        btnSearch.setOnClickListener(view -> {
            // When getCanShowNotice returns false, an alert dialog is shown and none of the checks
            // below run.
            if (getCanShowNotice()) {
                // The checks run in order and the first one that fails shows a toast and stops:
                // return before departure (round trip only), same origin and destination, then an
                // origin or destination code whose length is not 3. Equal timestamps pass the
                // first check.
                if (isRoundTrip && (departCalendar.getTimeInMillis() > returnCalendar.getTimeInMillis())) {
                    Toast.makeText(this, "Ngày chuyến bay lượt về phải sau ngày lượt đi !", Toast.LENGTH_SHORT).show();
                } else if (txtOriginCode.getText().toString().equals(txtDestinationCode.getText().toString())) {
                    Toast.makeText(this, "Vui lòng chọn điểm đến và điểm đi khác nhau !", Toast.LENGTH_SHORT).show();
                } else if (txtOriginCode.getText().length() != 3) {
                    Toast.makeText(this, "Vui lòng chọn điểm đi !", Toast.LENGTH_SHORT).show();
                } else if (txtDestinationCode.getText().length() != 3) {
                    Toast.makeText(this, "Vui lòng chọn điểm đến !", Toast.LENGTH_SHORT).show();
                } else {
                    // Saves the route and domestic flag, so the next onCreate starts with this
                    // route.
                    SharedPreferences pre = getSharedPreferences("12BAY-APP-CONFIG", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pre.edit();
                    editor.putString("from", txtOriginCode.getText().toString());
                    editor.putString("to", txtDestinationCode.getText().toString());
                    editor.putBoolean("isDomestic", isDomestic);
                    editor.apply();
                    tripType = "1";
                    originCode = txtOriginCode.getText().toString();
                    // Get the text of the destination TextView
                    destinationCode = txtDestinationCode.getText().toString();

                    // Get the selected dates and format them
                    @SuppressLint("SimpleDateFormat") DateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String departureDateString = apiDateFormat.format(departCalendar.getTime());
                    // Computed and sent even for one-way trips; the isRoundTrip extra is carried
                    // alongside.
                    String returnDateString = apiDateFormat.format(returnCalendar.getTime());

                    // Check if the origin field is empty
                    if (txtOriginCode.getText().toString().trim().isEmpty()) {
                        Toast.makeText(this, "Chưa chọn điểm đi ", Toast.LENGTH_SHORT).show();
                    }

                    // Check if the destination field is empty
                    else if (txtDestinationCode.getText().toString().trim().isEmpty()) {
                        Toast.makeText(this, "Chưa chọn điểm đến", Toast.LENGTH_SHORT).show();
                        txtDestinationCode.requestFocus(); // Set the focus to the destination field
                    }
                    // Analytics runs inside its own try, so a logging failure is reported through
                    // reportError and the search still continues.
                    try {
                        Bundle searchEventParams = new Bundle();
                        searchEventParams.putString("origin", AppUtils.getLastThreeChars(originCode));
                        searchEventParams.putString("destination", AppUtils.getLastThreeChars(destinationCode));
                        searchEventParams.putString("start_date", departureDateString);
                        searchEventParams.putString("end_date", returnDateString);
                        // Counts every traveller, so 2 adults, 1 child and 1 infant are logged as
                        // 4.
                        searchEventParams.putInt("number_of_passengers", adultCount + childCount + infantCount);
                        getAnalytics().logEvent("search", searchEventParams);
                    } catch (Exception e) {
                        aircraft.svg.AppUtils.reportError(e);
                    }

                    Intent intent = new Intent();
                    // A domestic route with the cheap-price switch on opens CheapPriceActivity,
                    // any other domestic route opens SearchResult, and an international route
                    // opens FlightSearchActivity whatever the switch says.
                    if (cheapPriceSwitch.isChecked() && isDomestic) {
                        intent = new Intent(getApplicationContext(), CheapPriceActivity.class);
                    } else {
                        if (isDomestic) {
                            intent = new Intent(getApplicationContext(), SearchResult.class);
                        } else {
                            intent = new Intent(getApplicationContext(), FlightSearchActivity.class);
                        }
                    }
                    aircraft.svg.AppUtils.logEvent("departureTime", departureDateString);
                    // These keys (departureTime, adult, ...) differ from those applyIntentExtras
                    // reads (departureDate, adultCount, ...), so this activity does not pick up
                    // its own outgoing extras.
                    intent.putExtra("originCode", txtOriginCode.getText().toString());
                    intent.putExtra("destinationCode", txtDestinationCode.getText().toString());
                    intent.putExtra("departureTime", departureDateString);
                    intent.putExtra("returnTime", returnDateString);
                    intent.putExtra("adult", adultCount);
                    intent.putExtra("child", childCount);
                    intent.putExtra("infant", infantCount);
                    intent.putExtra("isRoundTrip", isRoundTrip);
                    startActivity(intent);
                    // The new screen slides up while this one stays still.
                    overridePendingTransition(R.anim.slide_up, R.anim.not_move);
                }
            } else {
                AppUtils.showAlertDialog(this, "Không có Internet", "Xin vui lòng kiểm tra lại Wifi/3G để tiếp tục", false, true);
            }
        });
    }

    /**
     * Each extra is applied only when present. Dates are parsed as yyyy-MM-dd, and airport names
     * are looked up from the code.
     */
    public void applyIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("originCode")) {
            txtOriginCode.setText(intent.getStringExtra("originCode"));
            txtOriginName.setText(AppUtils.getAirportName(intent.getStringExtra("originCode"), false));
        }
        if (intent.hasExtra("destinationCode")) {
            txtDestinationCode.setText(intent.getStringExtra("destinationCode"));
            txtDestinationName.setText(AppUtils.getAirportName(intent.getStringExtra("destinationCode"), false));
        }
        if (intent.hasExtra("departureDate")) {
            departCalendar.setTime(AppUtils.parseCalendar(intent.getStringExtra("departureDate"), "yyyy-MM-dd").getTime());
            updateDateDisplay(departCalendar.getTime(), Boolean.FALSE);
        }
        if (intent.hasExtra("returnDate")) {
            // Switches to round trip first, and that listener may reset returnCalendar; the extra
            // then overwrites it and the return date is redrawn.
            btnRoundTrip.performClick();
            returnCalendar.setTime(AppUtils.parseCalendar(intent.getStringExtra("returnDate"), "yyyy-MM-dd").getTime());
            updateDateDisplay(returnCalendar.getTime(), Boolean.TRUE);
        }
        if (intent.hasExtra("adultCount")) {
            // Counts are taken as given; the picker's limits are checked only by its buttons.
            adultCount = intent.getIntExtra("adultCount", 1);
            txtAdultCount.setText(adultCount + "");
        }
        if (intent.hasExtra("childCount")) {
            childCount = intent.getIntExtra("childCount", 0);
            txtChildCount.setText(childCount + "");
        }
        if (intent.hasExtra("infantCount")) {
            infantCount = intent.getIntExtra("infantCount", 0);
            txtInfantCount.setText(infantCount + "");
        }
    }
    /**
     * The local TextViews share names with the count fields, so inside the lambdas this.adultCount
     * is the int and adultCount is the sheet's label; each change updates both the sheet label and
     * the form label.
     */
    public void setupPassengerPicker() {
        try {
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(bottomSheetView);

            // inside bottom sheet
            TextView adultCount = bottomSheetView.findViewById(R.id.adult_count_text);
            TextView childCount = bottomSheetView.findViewById(R.id.child_count_text);
            TextView infantCount = bottomSheetView.findViewById(R.id.infant_count_text);
            LinearLayout adultPlus = bottomSheetView.findViewById(R.id.adult_plus);
            LinearLayout adultMinus = bottomSheetView.findViewById(R.id.adult_minus);
            LinearLayout childPlus = bottomSheetView.findViewById(R.id.child_plus);
            LinearLayout childMinus = bottomSheetView.findViewById(R.id.child_minus);
            LinearLayout infantPlus = bottomSheetView.findViewById(R.id.infant_plus);
            LinearLayout infantMinus = bottomSheetView.findViewById(R.id.infant_minus);
            AppCompatButton btnDone = bottomSheetView.findViewById(R.id.btn_passenger_done);
            btnDone.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View v) {
                    if (bottomSheetDialog.isShowing())
                        bottomSheetDialog.dismiss();
                }
            });
            // A 250 ms fade replayed on whichever count label just changed.
            final Animation fadeAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            fadeAnim.setDuration(250);

            adultPlus.setOnClickListener(v -> {
                // The 9 limit covers adults plus children, so 5 adults and 4 children block a
                // further adult and show a toast.
                if ((this.adultCount < 9) && (this.adultCount + this.childCount) < 9) {
                    this.adultCount = this.adultCount + 1;
                    adultCount.setText(this.adultCount + "");
                    txtAdultCount.setText(this.adultCount + "");
                    adultCount.startAnimation(fadeAnim);
                } else {
                    Toast.makeText(getApplicationContext(), "Tối đa 9 hành khách (người lớn và trẻ em)", Toast.LENGTH_SHORT).show();
                }
            });
            adultMinus.setOnClickListener(v -> {
                // Keeps at least one adult and never fewer adults than infants; with 2 adults and
                // 2 infants the tap does nothing and shows no message.
                if (this.adultCount > 1 && this.adultCount > this.infantCount) {
                    this.adultCount = this.adultCount - 1;
                    adultCount.setText(this.adultCount + "");
                    txtAdultCount.setText(this.adultCount + "");
                    adultCount.startAnimation(fadeAnim);
                }
            });
            childPlus.setOnClickListener(v -> {
                // Children share the same combined limit of 9 with adults.
                if ((this.childCount < 9) && (this.adultCount + this.childCount) < 9) {
                    this.childCount = this.childCount + 1;
                    childCount.setText(this.childCount + "");
                    txtChildCount.setText(this.childCount + "");
                    childCount.startAnimation(fadeAnim);
                } else {
                    Toast.makeText(getApplicationContext(), "Tối đa 9 hành khách (người lớn và trẻ em)", Toast.LENGTH_SHORT).show();
                }
            });
            childMinus.setOnClickListener(v -> {
                if (this.childCount > 0) {
                    this.childCount = this.childCount - 1;
                    childCount.setText(this.childCount + "");
                    txtChildCount.setText(this.childCount + "");
                    childCount.startAnimation(fadeAnim);
                }
            });
            infantPlus.setOnClickListener(v -> {
                // Infants are capped at the adult count, so with 1 adult a second infant is
                // refused with a toast.
                if (this.infantCount < this.adultCount) {
                    this.infantCount = this.infantCount + 1;
                    infantCount.setText(this.infantCount + "");
                    txtInfantCount.setText(this.infantCount + "");
                    txtInfantCount.setText(this.infantCount + "");
                    infantCount.startAnimation(fadeAnim);
                } else {
                    Toast.makeText(getApplicationContext(), "Số lượng em bé phải nhỏ hơn hoặc bằng người lớn", Toast.LENGTH_SHORT).show();
                }
            });
            infantMinus.setOnClickListener(v -> {
                if (this.infantCount > 0) {
                    this.infantCount = this.infantCount - 1;
                    infantCount.setText(this.infantCount + "");
                    txtInfantCount.setText(this.infantCount + "");
                    infantCount.startAnimation(fadeAnim);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * A null date clears the return views and hides the return icon; otherwise returnPart picks
     * the return or the departure views. Any exception, including one from a null returnPart, is
     * caught and logged.
     */
    public void updateDateDisplay(Date date, Boolean returnPart) {
        try {
            if (date == null) {//clear the return date
                returnDateText.setText("");
                this.<TextView>findViewById(R.id.lunar_return_year).setText("");
                this.<TextView>findViewById(R.id.lunar_return_date_text).setText("");
                this.<TextView>findViewById(R.id.lunar_return_date_text2).setText("");
                this.<IconicsImageView>findViewById(R.id.empty_return_date_icon).setVisibility(View.GONE);
            } else if (returnPart) {
                this.<IconicsImageView>findViewById(R.id.empty_return_date_icon).setVisibility(View.VISIBLE);
                // Whatever the ids suggest, the main text shows day/month, the view with "year" in
                // its id shows the weekday, date_text shows the year, and date_text2 shows the
                // lunar date.
                returnDateText.setText(AppUtils.formatDate(date, "dd/MM"));
                this.<TextView>findViewById(R.id.lunar_return_year).setText(AppUtils.getVietnameseWeekday(date));
                this.<TextView>findViewById(R.id.lunar_return_date_text).setText(AppUtils.formatDate(date, "yyyy"));

                this.<TextView>findViewById(R.id.lunar_return_date_text2).setText("Âm lịch " + AppUtils.formatLunarDateShort(date));
            } else {
                depDateText.setText(AppUtils.formatDate(date, "dd/MM"));
                this.<TextView>findViewById(R.id.lunar_depart_year).setText(AppUtils.getVietnameseWeekday(date));
                this.<TextView>findViewById(R.id.lunar_depart_date_text).setText(AppUtils.formatDate(date, "yyyy"));
                this.<TextView>findViewById(R.id.lunar_depart_date_text2).setText("Âm lịch " + AppUtils.formatLunarDateShort(date));
            }
        } catch (Exception e) {
            aircraft.svg.AppUtils.logEvent("setDepDateString ", e.toString());
        }
    }
    /**
     * Every branch requires RESULT_OK, so a cancelled picker leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_ORIGIN) {
            // The name and code extras are applied first; when airportInfo is also present it
            // overwrites them and updates the domestic flags, and without it the flags stay as
            // they were.
            if (data.hasExtra("code")) {
                txtOriginName.setText(data.getExtras().getString("name"));
                txtOriginCode.setText(data.getExtras().getString("code"));
                if (data.hasExtra("airportInfo")) {
                    AirportInfo airportInfo = (AirportInfo) data.getSerializableExtra("airportInfo");
                    txtOriginName.setText(airportInfo.getName());
                    txtOriginCode.setText(airportInfo.getCode());
                    originDomestic = airportInfo.isDomestic();
                    // A domestic origin with a foreign destination gives false, so the search
                    // opens FlightSearchActivity.
                    isDomestic = originDomestic && destinationDomestic;
                    // Saved right away, so the flag survives even if no search is made.
                    prefs.edit().putBoolean("isDomestic", isDomestic).apply();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_DESTINATION) {
            if (data.hasExtra("code")) {
                txtDestinationName.setText(data.getExtras().getString("name"));
                txtDestinationCode.setText(data.getExtras().getString("code"));
                if (data.hasExtra("airportInfo")) {
                    AirportInfo airportInfo = (AirportInfo) data.getSerializableExtra("airportInfo");
                    txtDestinationName.setText(airportInfo.getName());
                    txtDestinationCode.setText(airportInfo.getCode());
                    destinationDomestic = airportInfo.isDomestic();
                    isDomestic = originDomestic && destinationDomestic;
                    prefs.edit().putBoolean("isDomestic", isDomestic).apply();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_DEPART_DATE) {
            if (data.hasExtra("date")) {
                departCalendar.setTime(AppUtils.parseDayMonthYear(data.getExtras().getString("date")).getTime());
                updateDateDisplay(departCalendar.getTime(), Boolean.FALSE);
                // If the new departure passes the return date on a round trip, clicking round trip
                // runs its listener again, which moves the return to departure plus two days.
                if (departCalendar.after(returnCalendar) && isRoundTrip) {
                    btnRoundTrip.performClick();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_RETURN_DATE) {
            if (data.hasExtra("date")) {
                // The return date is not checked here; the search click rejects a return before
                // departure.
                returnCalendar.setTime(AppUtils.parseDayMonthYear(data.getExtras().getString("date")).getTime());
                updateDateDisplay(returnCalendar.getTime(), Boolean.TRUE);
            }
        }
    }

    /**
     * When this is the task's root, HomeActivity is opened with CLEAR_TOP before finishing, so
     * going back lands on the home screen instead of closing the task.
     */
    @Override
    public void onBackPressed() {
        if(isTaskRoot()) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            super.onBackPressed();
        } else super.onBackPressed();
    }

    /**
     * The order matters: bind views, inflate the sheet, build the showcase, create the calendars,
     * set up the picker, look up views, restore preferences, add listeners, set the default trip
     * type, start the showcase, then apply intent extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        coordinatorLayout = this.findViewById(R.id.coordinator_layout);
        bottomSheetView = getLayoutInflater().inflate(R.layout.layout_passenger_picker, null);
        // Resets the shared static flag every time this screen is created.
        AppUtils.showAdultPrice = Boolean.FALSE;
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500L);
        showcaseHelper = new MaterialShowcaseSequence(this, "SHOWCASE_SEARCH");
        showcaseHelper.setConfig(config);
        // Records the showcase view on display; the hint toast appears only on the first call.
        showcaseHelper.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            @Override
            public void onShow(MaterialShowcaseView showcaseView, int itemNumber) {
                currentShowcase = showcaseView;
                if (showTip) {
                    Toast.makeText(getApplicationContext(), "Nhấn OK ĐÃ HIỂU để tiếp tục", Toast.LENGTH_SHORT).show();
                    showTip = false;
                }
            }
        });
        departCalendar = Calendar.getInstance();
        returnCalendar = Calendar.getInstance();
        // Defaults: departure is today plus 3 days and return is today plus 5, at the same time of
        // day.
        departCalendar.add(Calendar.DAY_OF_MONTH, 3);
        returnCalendar.add(Calendar.DAY_OF_MONTH, 5);
        getToolbar2().setTitle("Tìm chuyến bay");
        getToolbar2().setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        setupPassengerPicker();
        btnOneWay = this.findViewById(R.id.btn_one_way_trip);
        btnRoundTrip = this.findViewById(R.id.btn_round_trip);
        btnSearch = this.findViewById(R.id.btn_search);
        cheapPriceSwitch = this.findViewById(R.id.cheapPriceSwitch);
        depDateText = this.findViewById(R.id.depDateText);
        returnDateText = this.findViewById(R.id.returnDateText);
        showcaseHelper.addSequenceItem(btnOneWay, "Hướng dẫn cơ bản", "Nhấn chọn bay một chiều hoặc khứ hồi", "OK Đã hiểu");
        prefs = getSharedPreferences("12BAY-APP-CONFIG", MODE_PRIVATE);
        // Defaults to domestic when nothing has been saved yet.
        isDomestic = prefs.getBoolean("isDomestic", true);
        // Which end of a saved non-domestic route is foreign is not stored, so both ends start
        // with the saved route flag.
        originDomestic = isDomestic;
        destinationDomestic = isDomestic;
        // Falls back to SGN and HAN, and a saved code is applied only if it has exactly 3
        // characters; otherwise the layout's text stays.
        String sharedPreFlightOriginCode = prefs.getString("from", "SGN");
        if (sharedPreFlightOriginCode.length() == 3) {
            this.txtOriginCode.setText(sharedPreFlightOriginCode);
            this.txtOriginName.setText(AppUtils.getAirportName(sharedPreFlightOriginCode, false));
        }
        showcaseHelper.addSequenceItem(txtOriginCode, "Nhấn chọn sân bay đi", "OK Đã hiểu");
        String sharedPreFlightDestinationCode = prefs.getString("to", "HAN");
        if (sharedPreFlightDestinationCode.length() == 3) {
            this.txtDestinationCode.setText(sharedPreFlightDestinationCode);
            this.txtDestinationName.setText(AppUtils.getAirportName(sharedPreFlightDestinationCode, false));
        }
        showcaseHelper.addSequenceItem(txtDestinationCode, "Nhấn chọn sân bay đến", "OK Đã hiểu");
        btnSelectOrigin.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), AirportSearchActivity.class);
            startActivityForResult(intent, REQUEST_ORIGIN);
        });
        btnSelectDestination.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), AirportSearchActivity.class);
            // Passes the current origin code to the airport search under "dep".
            intent.putExtra("dep", txtOriginCode.getText().toString());
            startActivityForResult(intent, REQUEST_DESTINATION);
        });
        // The whole swap area forwards to btnSwap, so both run one handler.
        layoutSwap.setOnClickListener(view -> {
            btnSwap.performClick();
        });
        btnSwap.setOnClickListener(v -> {
            // isDomestic is left as it is, because an AND of both ends does not change when they
            // are swapped.
            boolean temp = originDomestic;
            originDomestic = destinationDomestic;
            destinationDomestic = temp;
            String tempCode = txtOriginCode.getText().toString();
            String tempName = txtOriginName.getText().toString();
            txtOriginName.setText(txtDestinationName.getText().toString());
            txtOriginCode.setText(txtDestinationCode.getText().toString());
            txtDestinationCode.setText(tempCode);
            txtDestinationName.setText(tempName);

            AnimationSet as = new AnimationSet(true);
            as.setInterpolator(new DecelerateInterpolator());
            as.setFillAfter(true); // Needed to keep the result of the animation
            as.setFillEnabled(true);
            // A full 360 degree turn around the icon's centre over 200 ms, ending where it
            // started.
            Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            as.addAnimation(rotateAnimation);
            btnSwap.startAnimation(as);

        });
        departDateLayout = this.<LinearLayout>findViewById(R.id.depart_date_layout);
        showcaseHelper.addSequenceItem(departDateLayout, "Nhấn chọn ngày đi", "OK Đã hiểu");
        departDateLayout.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(getApplicationContext(), AmLich.class);
                // Dates go to the calendar screen in day/month/year form, along with the route
                // codes.
                intent.putExtra("depDate", dateFormatter.format(departCalendar.getTime()));
                intent.putExtra("origin", txtOriginCode.getText().toString());
                intent.putExtra("destination", txtDestinationCode.getText().toString());
                startActivityForResult(intent, REQUEST_DEPART_DATE);
            } catch (Exception e) {
            }
        });
        returnDateLayout = this.<LinearLayout>findViewById(R.id.return_date_layout);
        showcaseHelper.addSequenceItem(returnDateLayout, "Nhấn chọn ngày về", "OK Đã hiểu");
        returnDateLayout.setOnClickListener(view -> {
            try {
                //chọn trước so bắt đầu ngày trở về = ngày đi + 2
                btnRoundTrip.performClick();
                // After the round-trip click the return date is normally already after departure;
                // this check makes sure the calendar opens with a return of at least departure
                // plus two days.
                if (!returnCalendar.after(departCalendar)) {
                    returnCalendar.setTime(departCalendar.getTime());
                    returnCalendar.add(Calendar.DAY_OF_MONTH, 2);
                }
                Intent intent = new Intent(getApplicationContext(), AmLich.class);
                intent.putExtra("depDate", dateFormatter.format(departCalendar.getTime()));
                intent.putExtra("reDate", dateFormatter.format(returnCalendar.getTime()));
                intent.putExtra("origin", txtOriginCode.getText().toString());
                intent.putExtra("destination", txtDestinationCode.getText().toString());
                startActivityForResult(intent, REQUEST_RETURN_DATE);
                // Redraws the seeded return date right away, so it stays shown even if the
                // calendar is cancelled.
                updateDateDisplay(returnCalendar.getTime(), Boolean.TRUE);
            } catch (Exception e) {
            }
        });
        // The showcase runs its seven items in the order they were added: one-way button, origin,
        // destination, departure date, return date, passenger picker, search.
        showcaseHelper.addSequenceItem(findViewById(R.id.passenger_picker_button), "Chọn số lượng hành khách", "OK Đã hiểu");
        showcaseHelper.addSequenceItem(btnSearch, "Nhấn tìm chuyến bay", "OK. Đã hiểu. Bắt đầu đặt vé");
        // Must come after the date text views and buttons are looked up, since it draws the
        // departure date and adds listeners to them.
        setupListeners();
        // The remote flag "on_roundtrip" sets the default trip type through a simulated click,
        // which also sets the button styles and the return-date display.
        if (aircraft.svg.AppUtils.getInstance().getApiService().getBoolean("on_roundtrip")) {
            btnRoundTrip.performClick();
        } else {
            btnOneWay.performClick();
        }
        Intent intent = getIntent();
        intent.getAction();
        intent.getData();
        // The showcase starts only when the remote flag "show_tip" is set.
        if (aircraft.svg.AppUtils.getInstance().getApiService().getBoolean("show_tip")) {
            showcaseHelper.start();

        }
        // Runs last, so launch extras override saved preferences and the default trip type.
        applyIntentExtras();

    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem myModeMenuItem = menu.findItem(R.id.toggle_map);
        // Sets the location icon on the toggle_map item each time the menu is prepared.
        myModeMenuItem.setIcon(R.drawable.ic_vector_location_on);
        return true;
    }

    /**
     * On a "bookingupdate" broadcast, shows the message extra in a snackbar for 10000 ms; its
     * action opens PnrActivity with CLEAR_TOP.
     */
    public BroadcastReceiver bookingReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            String message = intent.getStringExtra("message");
            Snackbar.make(coordinatorLayout, message, 10000)
                    .setAction("XEM CHI TIẾT", new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            Intent intent = new Intent(getApplicationContext(), PnrActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    })
                    .show();
            aircraft.svg.AppUtils.logEvent("Message rc", "SEARCH");
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so the broadcasts reach this screen only
        // while it is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(bookingReceiver2, new IntentFilter("bookingupdate"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bookingReceiver2);
    }

    /**
     * ButterKnife links this to btn_select_passenger; the dialog is shown only if it is not
     * already open.
     */
    @OnClick(R.id.btn_select_passenger)
    public void toggleBottomSheet() {
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }
}
