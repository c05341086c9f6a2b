/*
 * Shows one flight booking's details and the actions allowed for its status, and redirects train
 * and bus bookings to their own screens. onCreate reads the booking id, email and token from
 * intent extras, or from AppUtils fields when there are none, and wires the buttons and
 * pull-to-refresh. onResume, pull-to-refresh and onBookingUpdated call loadBookingDetail, which
 * posts those values to the booking-detail API and hands the "data" object to bindBooking.
 * bindBooking fills the views, runs the payment countdown and picks which buttons show. When
 * offline and launched with fromCache, bindBooking instead reuses the booking last stored in
 * AppUtils.bookingV2. State is shared through fields such as booking, isRefreshing,
 * autoOpenSupport and countDownTimer, and several controls reuse the support and payment buttons
 * through performClick.
 */
package com.valmetec.datvemaybay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmetec.data.model.Booking;
import com.valmetec.data.model.BookingBus;
import com.valmetec.data.model.BookingTrain;
import com.valmetec.data.model.BookingV2;
import com.valmetec.util.AppController;
import com.valmetec.view.ui.BaseActivity;
import com.valmetec.view.ui.HomeActivity;
import com.valmetec.view.ui.SearchActivity;
import com.valmetec.view.ui.bus.BusBookingViewActivity;
import com.valmetec.view.ui.payment.NewPaymentActivity;
import com.valmetec.view.ui.train.TrainBookingViewActivity;
import com.mikepenz.iconics.view.IconicsButton;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import app.flight.model.FareData;
import permission.PermissionHelper;
import aircraft.svg.ApiRequester;
import aircraft.svg.TravelDialogs;
import aircraft.svg.ViewHelper;

/**
 * Screen for a single booking; every field is public, and most view fields are looked up once in
 * onCreate and reused by each bind.
 */
public class PnrActivity extends BaseActivity {

    /**
     * Rebuilt on every support-button click, so it always holds the most recently created support
     * dialog.
     */
    public AlertDialog supportDialog;
    /**
     * Sent as "id" to the detail API; the empty default is replaced in onCreate from the
     * "bookingId" extra or AppUtils.pendingUrl.
     */
    public String bookingId = "";
    public String note = "";
    /**
     * Sent as "email" to the detail API alongside bookingId and token.
     */
    public String email;
    public TextView textCopyright;
    public TextView textPrice;
    public TextView textBookingNumber;
    public TextView textPnr;
    public TextView textPnrReturn;
    public TextView textPnrLabel;
    public TextView textPaymentStatus;
    public TextView textExpired;
    public TextView textBookingStatus;
    public LinearLayout layoutPnrReturn;
    public LinearLayout layoutBookingInfo;
    public LinearLayout layoutBookingButtons;
    public AppCompatButton btnSupport;
    public AppCompatButton btnPayment;
    public Boolean isFirstLoad = true;
    public LinearLayout listPassengers;
    public ProgressDialog progressDialog;
    public Boolean hasError = true;
    public Boolean isPaused = false;
    /**
     * Read from the "fromCache" extra at the end of onCreate; when true, bindBooking ignores its
     * JSON argument and reuses AppUtils.bookingV2.
     */
    public Boolean fromCache = false;
    /**
     * Set by pull-to-refresh and cleared when the detail request answers; it stops overlapping
     * refreshes and suppresses the automatic support dialog during a refresh.
     */
    public Boolean isRefreshing = false;
    /**
     * Starts true and turns false after the support dialog has opened automatically once, so later
     * reloads on resume do not reopen it.
     */
    public Boolean autoOpenSupport = true;
    public String countText = "0";
    public SharedPreferences prefs;
    public JSONObject bookingJson = null;
    public String message = "";
    /**
     * Parsed from the booking's expiry text on each bind; it stays null when parsing yields null.
     */
    public Date expiredDate;
    /**
     * Short "HH:mm dd/MM" form of the expiry, written only for payable bookings and quoted in the
     * support dialog's payment note.
     */
    public String expiredTimeText = null;
    /**
     * Sent as "token" to the detail API; it stays null when the screen is opened without extras.
     */
    public String token = null;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ShimmerFrameLayout shimmerLayout;
    public FirebaseAnalytics firebaseAnalytics;
    public CoordinatorLayout coordinatorLayout;
    public LinearLayout layoutChatbot;
    /**
     * Null until the first bind; the support button checks for this, while other click handlers
     * read it directly.
     */
    public BookingV2 booking;
    /**
     * This field is null until the first waiting_payment bind and is replaced on later binds.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Set from an intent extra; when true, bindBooking hides every action button and the automatic
     * support dialog never opens.
     */
    public Boolean onlyInfoView = false;
    /**
     * Kept so that click listeners can pass the activity, not the application context, to
     * TravelDialogs.showTicketImage.
     */
    public Context activityContext;
    /**
     * Holds the support sheet opened by the "showLoading" extra; it stays on screen while the
     * booking status is "created".
     */
    public BottomSheetDialog loadingSheet = null;
    /**
     * Created once in onCreate and reused by showFareDetails, which refills fareDetailView on each
     * call.
     */
    public BottomSheetDialog fareDetailSheet = null;
    public View fareDetailView = null;

    //SetText giá trị lấy được từ api
    public final void bindBooking(JSONObject data, Boolean shouldOpenApp) {
        try {
            // onCreate passes an empty JSONObject in this case, so only the cached booking is
            // used.
            if (fromCache) {
                booking = AppUtils.bookingV2;
            } else {
                // Gson maps the API "data" object straight onto BookingV2; the type field then
                // decides whether this screen handles the booking at all.
                booking = AppController.getController().getGson().fromJson(data.toString(), BookingV2.class);
                // Train and bus bookings have their own screens, which get only token, contact
                // email and id. After finish() this method returns without binding this screen.
                if (booking.getType() == Booking.BookingType.TRAIN) {
                    BookingTrain bookingTrain = new BookingTrain();
                    bookingTrain.setToken(booking.getToken());
                    bookingTrain.setContact_email(booking.getContact_email());
                    bookingTrain.setId(booking.getId());
                    Intent it = new Intent(this, TrainBookingViewActivity.class);
                    it.putExtra("BookingInfo", bookingTrain);
                    startActivity(it);
                    finish();
                    return;
                }
                if (booking.getType() == Booking.BookingType.BUS) {
                    BookingBus bookingBus = new BookingBus();
                    bookingBus.setToken(booking.getToken());
                    bookingBus.setContact_email(booking.getContact_email());
                    bookingBus.setId(booking.getId());
                    Intent it = new Intent(this, BusBookingViewActivity.class);
                    it.putExtra("BookingInfo", bookingBus);
                    startActivity(it);
                    finish();
                    return;
                }
                // Only flight bookings reach this cache, so a later offline fromCache launch shows
                // the last flight booking that was fetched.
                AppUtils.bookingV2 = booking;
            }
            // Hidden first on every bind; the "created" branch below shows it again.
            findViewById(R.id.layout_pnr_errors).setVisibility(View.GONE);
            getToolbar2().setSubtitle("Mã đơn hàng #" + booking.getId());
            ((TextView) findViewById(R.id.passenger_name)).setText(booking.getContact_name());
            ((TextView) findViewById(R.id.passenger_email)).setText(booking.getContact_email());
            ((TextView) findViewById(R.id.passenger_phone)).setText(booking.getContact_phone());
            // A null result, or an expiry that has already passed, takes the else branch, so no
            // countdown starts.
            expiredDate = AppUtils.parseDateTime(booking.getExpired_date());
            if (booking.getStatus().equals("waiting_payment") && expiredDate != null && expiredDate.after(Calendar.getInstance().getTime())) {
                // Clicking payment here opens the payment screen as soon as a status update leaves
                // the booking payable.
                if (shouldOpenApp) {
                    btnPayment.performClick();
                }
                // The long format fills the expiry label; the short one below is kept for the
                // support dialog text.
                textExpired.setText(AppUtils.formatDate(expiredDate, "HH:mm dd/MM/yyyy"));
                expiredTimeText = AppUtils.formatDate(expiredDate, "HH:mm dd/MM");
                findViewById(R.id.layout_expire_countdown).setVisibility(View.VISIBLE);

                // Example: expiry at 10:30 and now 10:00 give millisInFuture = 1,800,000, so the
                // timer ticks about 1,800 times at one-second steps.
                final long start = System.currentTimeMillis();
                // The timer runs from now until the expiry, so it finishes when payment expires.
                long millisInFuture = expiredDate.getTime() - start;
                // One timer is kept per screen. On later binds the old one is cancelled and
                // recreated for the time left, so two timers never write to the same status label.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // The block above always leaves the field null, so this branch runs on every
                // payable bind.
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // Each tick rewrites the status label with the remaining time from
                            // AppUtils.formatCountdown, replacing any text set earlier in this
                            // bind.
                            textBookingStatus.setText(AppUtils.fromHtmlText("Đợi thanh toán " + AppUtils.formatCountdown(millisUntilFinished, 0) + " \u23F1\uFE0F"));
                            // Set background color
                            textBookingStatus.setBackgroundColor(Color.parseColor("#ff0088cd"));
                        }

                        // Only the label changes at expiry; the booking is not reloaded, so the
                        // buttons stay as they are until the next bind.
                        public void onFinish() {
                            textBookingStatus.setText("Hết hạn thanh toán \u23F1\uFE0F");
                            textBookingStatus.setBackgroundColor(Color.parseColor("#B1B1B1"));
                        }
                    }.start();
                }
            } else {
                // A timer from an earlier payable bind is stopped so that it no longer overwrites
                // the status label chosen below. The field keeps the stopped timer until a later
                // payable bind replaces it.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }

            // The payment flag decides between two layouts: payment buttons shown with support
            // hidden, or the reverse with the fare-detail selector also hidden. Both the top
            // controls and the copies inside the bottom button row are switched.
            if (booking.getPayment().getStatus()) {
                findViewById(R.id.layout_pnr_errors).setVisibility(View.GONE);
                btnPayment.setVisibility(View.VISIBLE);
                btnSupport.setVisibility(View.GONE);
                layoutBookingButtons.findViewById(R.id.btn_payment).setVisibility(View.VISIBLE);
                layoutBookingButtons.findViewById(R.id.btn_wellaren_5).setVisibility(View.GONE);

            } else {
                findViewById(R.id.layout_select_fare_detail).setVisibility(View.GONE);
                btnPayment.setVisibility(View.GONE);
                btnSupport.setVisibility(View.VISIBLE);
                layoutBookingButtons.findViewById(R.id.btn_payment).setVisibility(View.GONE);
                layoutBookingButtons.findViewById(R.id.btn_wellaren_5).setVisibility(View.VISIBLE);
            }
            textPaymentStatus.setVisibility(View.VISIBLE);
            // The loading sheet is closed once the status has moved past "created"; while it
            // shows, the support dialog is not shown either.
            if (loadingSheet != null && !booking.getStatus().equals("created") && loadingSheet.isShowing()) {
                loadingSheet.dismiss();
            }

            // Statuses not listed here keep the label text set earlier, for example the countdown
            // for "waiting_payment".
            if (booking.getStatus().equals("done")) {
                layoutChatbot.setVisibility(View.VISIBLE);
                this.textBookingStatus.setText(booking.getStatus_text());
                this.textBookingStatus.setBackground(ContextCompat.getDrawable(this, R.color.booking_status_green));
            } else if (booking.getStatus().equals("payment_success")) {
                this.textBookingStatus.setBackground(ContextCompat.getDrawable(this, R.color.booking_status_orange));
                this.textBookingStatus.setText("Đang xác nhận xuất vé ⌛");
                findViewById(R.id.layout_booking_checkin).setVisibility(View.GONE);
                findViewById(R.id.layout_payment_success).setVisibility(View.VISIBLE);
                LinearLayout layout = findViewById(R.id.layout_booking_detail_chats);
                TravelDialogs.showChatWidget(getApplicationContext(), layout);
            } else if (booking.getStatus().equals("created")) {
                layoutChatbot.setVisibility(View.VISIBLE);
                this.textBookingStatus.setText("Đang xác nhận chỗ với hãng hàng không ⌛");
                this.textBookingStatus.setBackground(ContextCompat.getDrawable(this, R.color.booking_status_orange));
                findViewById(R.id.layout_pnr_errors).setVisibility(View.VISIBLE);
                textPaymentStatus.setVisibility(View.GONE);
            } else if (booking.getStatus().equals("fail")) {
                this.textBookingStatus.setText(Html.fromHtml("Đặt chỗ không thành công ⏳"));
                this.textBookingStatus.setBackgroundColor(Color.parseColor("#B1B1B1"));
                layoutChatbot.setVisibility(View.GONE);
            } else if (booking.getStatus().equals("expired")) {
                layoutChatbot.setVisibility(View.GONE);
                this.textBookingStatus.setText(Html.fromHtml("Hết hạn"));
                this.textBookingStatus.setBackgroundColor(Color.parseColor("#B1B1B1"));
            }
            // Only when the departure date has not yet passed do expired or failed bookings show
            // the expired note and lose the support button.
            if (!AppUtils.parseCalendar(booking.getDeparture_date(), "yyyy-MM-dd").getTime().before(new Date())) {
                if (booking.getStatus().equals("expired") || booking.getStatus().equals("fail")) {
                    findViewById(R.id.layout_note_expired).setVisibility(View.VISIBLE);
                    btnSupport.setVisibility(View.GONE);
                }
            }

            // The containers are cleared on every bind so that refreshes replace the flight views
            // instead of stacking them.
            LinearLayout linearLayout = (LinearLayout) findViewById(vn.wellaren.core.R.id.container);
            linearLayout.removeAllViews();
            // International bookings are drawn from FareData by TravelDialogs; every other type is
            // drawn from the departure and return flight objects with passenger counts.
            if (booking.getType() == Booking.BookingType.INTER) {
                // Tapping the outbound card scrolls the horizontal strip fully left; the return
                // card scrolls it fully right.
                View fview = TravelDialogs.createFlightFareView(this, booking.getFareData().takeOutboundFlight(), linearLayout);
                fview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((HorizontalScrollView) findViewById(R.id.layout_sub_flight)).fullScroll(View.FOCUS_LEFT);
                    }
                });

                // The fare-type text on each card opens the fare sheet; the outbound and the
                // return card both pass the whole FareData.
                TextView btn_view_fare_detail = fview.findViewById(R.id.text_fare_type);
                btn_view_fare_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showFareDetails(booking.getFareData(), false);
                    }
                });
                if (booking.is_round_trip()) {
                    LinearLayout linearLayout_2 = (LinearLayout) findViewById(R.id.end_container);
                    linearLayout_2.removeAllViews();

                    View fview_2 = TravelDialogs.createFlightFareView(this, booking.getFareData().takeReturnFlight(), linearLayout_2);
                    fview_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((HorizontalScrollView) findViewById(R.id.layout_sub_flight)).fullScroll(View.FOCUS_RIGHT);
                        }
                    });

                    TextView btn_view_fare_detail_2 = fview_2.findViewById(R.id.text_fare_type);
                    btn_view_fare_detail_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showFareDetails(booking.getFareData(), false);
                        }
                    });
                }
            } else {
                // The false and true arguments separate the outbound view from the return view
                // built below.
                View fview = ViewHelper.createFlightView(booking.getDeparture_f(), linearLayout, this, false, booking.getAdult(), booking.getChild(), booking.getInfant());
                fview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((HorizontalScrollView) findViewById(R.id.layout_sub_flight)).fullScroll(View.FOCUS_LEFT);
                    }
                });
                if (booking.is_round_trip()) {
                    LinearLayout linearLayout_2 = (LinearLayout) findViewById(R.id.end_container);
                    linearLayout_2.removeAllViews();
                    ViewHelper.createFlightView(booking.getReturn_f(), linearLayout_2, this, true, booking.getAdult(), booking.getChild(), booking.getInfant());
                    // Here the click listener goes on the return container itself, not on the
                    // created view.
                    linearLayout_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((HorizontalScrollView) findViewById(R.id.layout_sub_flight)).fullScroll(View.FOCUS_RIGHT);
                        }
                    });
                }
            }
            LinearLayout list_passengers = (LinearLayout) findViewById(R.id.list_passengers);
            list_passengers.removeAllViews();
            // The passenger list is replaced wholesale by one view built from pax_info.
            list_passengers.addView(ViewHelper.createPassengerList(booking.getPax_info(), this));
            // Example: total 2,000,000 + addon 50,000 − discount 100,000 + bag 150,000 =
            // 2,100,000, which is both shown and logged as the purchase value.
            int total = booking.getTotal() + booking.getAddon_fee() - booking.getDiscount() + booking.getBag_fee();
            textPrice.setText(AppUtils.formatPriceVnd(total));

            textPnr.setText(booking.getPnr());
            textBookingNumber.setText("#" + booking.getId());
            textPaymentStatus.setText(booking.getStatus_text());
            // Legs from the same provider share one code label; different providers label the
            // first code as outbound and show the return-code row.
            if (booking.is_round_trip()) {
                textPnrReturn.setText(booking.getPnr_return());
                if (booking.getDeparture_f().getProvider().equals(booking.getReturn_f().getProvider())) {
                    textPnrLabel.setText("Mã đặt chỗ:");
                } else {
                    textPnrLabel.setText("Mã đặt chỗ lượt đi:");
                    layoutPnrReturn.setVisibility(View.VISIBLE);
                }
            }
            // Points are the outbound leg's points plus the return leg's when present, times
            // adults plus children; infants are not counted. Example: (100 + 80) × (2 + 1) = 540.
            if (booking.getDeparture_f().getRewardPoint() != null) {
                int flight_reward_point = booking.getDeparture_f().getRewardPoint();
                if (booking.is_round_trip() && booking.getReturn_f().getRewardPoint() != null) {
                    flight_reward_point = flight_reward_point + booking.getReturn_f().getRewardPoint();
                }
                int point = flight_reward_point * (booking.getAdult() + booking.getChild());
                ((TextView) findViewById(R.id.reward_point_value)).setText("Nhận " + point + " điểm ");
            }
            if (booking.getStatus().equals("done")) {
                // log purchase result
                firebaseAnalytics.setUserProperty("user_has_purchase", "true");
                // A completed booking hides the bottom action row and shows the check-in block
                // instead.
                layoutBookingButtons.setVisibility(View.GONE);
                try {
                    // A failure while building or sending the purchase event is only reported; the
                    // check-in setup below still runs.
                    Bundle params = new Bundle();
                    params.putString("currency", "VND");
                    params.putString("origin", booking.getOrigin_code());
                    params.putString("destination", booking.getDestination_code());
                    params.putInt("number_of_passengers", booking.getAdult() + booking.getChild() + booking.getInfant());
                    params.putInt("price", total);
                    params.putInt("value", total);
                    // The outbound flight's uuid serves as the transaction id; the return date is
                    // added only for round trips.
                    params.putString("transaction_id", booking.getDeparture_f().getUuid());
                    params.putString("start_date", booking.getDeparture_date());
                    if (booking.is_round_trip()) {
                        params.putString("end_date", booking.getReturn_date());
                    }
                    params.putString("flight_number", booking.getDeparture_f().getFlightNumber());
                    params.putString("travel_class", booking.getDeparture_f().getFareBasis());
                    getAnalytics().logEvent(FirebaseAnalytics.Event.PURCHASE, params);
                } catch (Exception e) {
                    aircraft.svg.AppUtils.reportError(e);
                }
                findViewById(R.id.layout_booking_checkin).setVisibility(View.VISIBLE);
                btnSupport.setVisibility(View.GONE);
                // The top-row buttons carry the real actions; the bottom-row buttons found under
                // layoutBookingButtons forward to them through performClick.
                IconicsButton btn_checkin_screen = (IconicsButton) findViewById(R.id.btn_check_inn);
                IconicsButton btn_checkpnr_screen = (IconicsButton) findViewById(R.id.btn_check_pnr);
                IconicsButton btn_eticket_image = (IconicsButton) findViewById(R.id.btn_eticket_image);
                AppCompatButton btn_next_action_1 = layoutBookingButtons.findViewById(R.id.btn_check_inn);
                AppCompatButton btn_next_action_2 = layoutBookingButtons.findViewById(R.id.btn_check_pnr);
                layoutBookingButtons.findViewById(R.id.layout_booking_checkin).setVisibility(View.VISIBLE);
                layoutBookingButtons.findViewById(R.id.btn_payment).setVisibility(View.GONE);

                btn_next_action_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btn_checkin_screen.performClick();
                    }
                });
                btn_next_action_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btn_checkpnr_screen.performClick();
                    }
                });

                btn_eticket_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The last argument is true only for a round trip whose departure date is
                        // already in the past.
                        TravelDialogs.showTicketImage(activityContext, booking.getToken(), (booking.is_round_trip() && AppUtils.parseCalendar(booking.getDeparture_date(), "yyyy-MM-dd").before(Calendar.getInstance())));
                    }
                });

                btn_checkin_screen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Check-in and ticket-check screens receive only the PNR, and each click
                        // also logs a "click" event naming the target screen.
                        Intent intent = new Intent(getApplicationContext(), Checkin.class);
                        intent.putExtra("pnr", booking.getPnr());
                        startActivity(intent);
                        Bundle params = new Bundle();
                        params.putString("booking_view_screen", "check_in");
                        getAnalytics().logEvent("click", params);
                    }
                });
                btn_checkpnr_screen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(), CheckVe.class);
                        intent.putExtra("pnr", booking.getPnr());
                        startActivity(intent);
                        Bundle params = new Bundle();
                        params.putString("booking_view_screen", "check_pnr");
                        getAnalytics().logEvent("click", params);
                    }
                });
            }

            // One second after each bind, the shimmer placeholder is stopped and the content
            // shown; this also runs after refreshes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_booking_btn).setVisibility(View.VISIBLE);
                    layoutBookingInfo.setVisibility(View.VISIBLE);
                }
            }, 1000);

            // Auto open support dialog
            if ((booking.getStatus().equals("waiting_payment") || booking.getStatus().equals("created")) && (!isRefreshing && autoOpenSupport)) {
                // After a three-second delay the support dialog opens, unless the info-only mode
                // is on; in that mode autoOpenSupport stays true.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!onlyInfoView) {
                            btnSupport.performClick();
                            autoOpenSupport = false;
                        }
                    }
                }, 3000);
            }
            // Hide all action
            if (onlyInfoView) {
                // This runs last, so it overrides every button visibility set earlier in the bind.
                layoutBookingButtons.setVisibility(View.GONE);
                layoutBookingButtons.findViewById(R.id.btn_payment).setVisibility(View.GONE);
                btnSupport.setVisibility(View.GONE);
                btnPayment.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception in the bind ends up here; it is reported and printed, and the screen
            // is left as far as it got.
            aircraft.svg.AppUtils.reportError(e);
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        // Layout resource this screen supplies to BaseActivity.
        return R.layout.pnr_activity;
    }

    @Override
    public void onBookingUpdated() {
        // Notifies the user of the change, closes the loading sheet while ignoring any error, then
        // reloads with shouldOpenApp true so a payable booking opens payment right away.
        Toast.makeText(this, "Trạng thái đơn hàng đã được cập nhật", Toast.LENGTH_SHORT).show();
        try {
            if (loadingSheet != null && loadingSheet.isShowing()) {
                loadingSheet.dismiss();
            }
        } catch (Exception e) {

        }
        loadBookingDetail(true);
    }

    /**
     * Posts email, id and token to the booking-detail endpoint. A "data" object goes to
     * bindBooking; a missing "data" or an error response shows the not-found dialog. Both paths
     * clear the refresh spinner and isRefreshing.
     */
    public void loadBookingDetail(final Boolean shouldOpenApp) {
        JSONObject params = new JSONObject();
        try {
            // org.json drops a key whose value is null on put, so a null email or token is simply
            // left out of the request.
            params.put("email", email);
            params.put("id", bookingId);
            params.put("token", token);
        } catch (Exception e) {
            aircraft.svg.AppUtils.reportError(e);
            e.printStackTrace();
        }

        new ApiRequester(this).request(true, "AirLines/Bookings/Detail", params, new ApiRequester.ResponseListener() {
            @Override
            public void onError(VolleyError error) {
                // The error path also dismisses progressDialog when it is showing and marks
                // hasError before showing the alert.
                swipeRefreshLayout.setRefreshing(false);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                aircraft.svg.AppUtils.logEvent("TG", "Error: " + error.getMessage());
                isRefreshing = false;
                hasError = true;
                showAlertDialog(PnrActivity.this, "Thông báo !", "Không tìm thấy đơn hàng \nVui lòng liên lạc chúng tôi để được hỗ trợ", false);
            }

            @Override
            public void onResponse(JSONObject jSONObject, boolean success) {
                try {
                    // isNull is true both when "data" is absent and when it is JSON null.
                    if (!jSONObject.isNull("data")) {
                        JSONObject pnrJobj = jSONObject.getJSONObject("data");
                        bindBooking(pnrJobj, shouldOpenApp);
                        isRefreshing = false;
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        isRefreshing = false;
                        swipeRefreshLayout.setRefreshing(false);
                        hasError = true;
                        showAlertDialog(PnrActivity.this, "Thông báo !", "Không tìm thấy đơn hàng \nVui lòng liên lạc chúng tôi để được hỗ trợ", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    aircraft.svg.AppUtils.reportError(e);
                }
            }
        });
    }

    /**
     * Shows a two-button alert: OK returns to HomeActivity when this is the task root, otherwise
     * goes back; the second button dials the hotline number from the API service config.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean lock) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setIcon(R.drawable.ic_info_outline_white);
        alertDialog.setMessage(message);
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        alertDialog.setButton(-1, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isTaskRoot()) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.getApplicationContext().startActivity(intent);
                } else {
                    onBackPressed();
                }
            }
        });

        alertDialog.setButton(-2, "GỌI PHÒNG VÉ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + aircraft.svg.AppUtils.getInstance().getApiService().getString("hotline")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(intent);
            }
        });
        // The alert is not shown once the activity is finishing.
        if (!isFinishing() && !alertDialog.isShowing())
            alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        if (this.isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.coordinatorLayout = findViewById(R.id.layout_container);
        // obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        getToolbar2().setTitle("Thông tin đặt chỗ");
        getToolbar2().setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        activityContext = this;
        // Pull-to-refresh reloads after 500 ms, with isRefreshing ignoring new pulls until the
        // response handlers clear it.
        swipeRefreshLayout = findViewById(R.id.layout_swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.red_color, R.color.colorAccent, R.color.blue_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isRefreshing) {
                    isRefreshing = true;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadBookingDetail(false);
                        }
                    }, 500);
                }
            }
        });
        // Lấy các tham số truyền vào
        if (getIntent().getExtras() != null) {
            bookingId = getIntent().getExtras().getString("bookingId");
            email = getIntent().getExtras().getString("email");
            token = getIntent().getStringExtra("token");
            // The extra key is read exactly as spelled; any other key leaves the info-only mode
            // off.
            if (getIntent().getBooleanExtra("onyInfoView", false)) {
                onlyInfoView = true;
            } else {
                onlyInfoView = false;
            }
            // The sheet shown here is closed by bindBooking once the status leaves "created", or
            // by onBookingUpdated.
            if (getIntent().getBooleanExtra("showLoading", false)) {
                loadingSheet = TravelDialogs.showSupportSheet(this);
            }
        } else {
            // Without extras, the id and email come from AppUtils.pendingUrl and
            // AppUtils.userEmail, and the token stays null.
            bookingId = AppUtils.pendingUrl;
            email = AppUtils.userEmail;
        }
        shimmerLayout = findViewById(R.id.layout_loading_view);
        textBookingStatus = findViewById(R.id.text_booking_status);
        textBookingNumber = findViewById(R.id.text_booking_number);
        textPrice = findViewById(R.id.price);
        textCopyright = findViewById(R.id.text_copyright);
        textPnr = findViewById(R.id.pnr);
        textPnrReturn = findViewById(R.id.pnr_return);
        textPnrLabel = findViewById(R.id.text_pnr_end);
        layoutChatbot = (LinearLayout) findViewById(R.id.layout_chatbot);
        btnSupport = findViewById(R.id.btn_wellaren_5);
        btnPayment = findViewById(R.id.btn_payment);
        layoutBookingButtons = (LinearLayout) findViewById(R.id.layout_booking_btn);
        layoutPnrReturn = (LinearLayout) findViewById(R.id.layout_pnr_end);
        layoutBookingInfo = findViewById(R.id.layout_booking_info);
        listPassengers = findViewById(R.id.list_passengers);
        textPaymentStatus = findViewById(R.id.text_wellaren_status);
        textExpired = findViewById(R.id.text_booking_expired);
        prefs = this.getSharedPreferences("12BAY-APP-CONFIG", Context.MODE_PRIVATE);
        // A provisional number shown before the first bind; bindBooking replaces it with the
        // booking id.
        textBookingNumber.setText("#" + AppUtils.pendingUrl);
        textBookingNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the booking number only sends the local "bookingInsert" broadcast;
                // whatever handles it is registered elsewhere.
                Intent intent = new Intent("bookingInsert");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }
        });
        btnSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is rebuilt from the current booking on every click; before the first
                // bind the click does nothing.
                if (booking != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(PnrActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(PnrActivity.this.getApplicationContext());
                    View alertdialogDetail = inflater.inflate(R.layout.dialog_force_actions, null);
                    TextView force_action_user_greeting = (TextView) alertdialogDetail.findViewById(R.id.force_action_user_greeting);
                    TextView force_action_greeting_secondary = (TextView) alertdialogDetail.findViewById(R.id.force_action_greeting_secondary);
                    TextView text_booking_paid_status = (TextView) alertdialogDetail.findViewById(R.id.text_booking_paid_status);
                    TextView text_note_1 = (TextView) alertdialogDetail.findViewById(R.id.text_booking_note_1);
                    TextView text_note_2 = (TextView) alertdialogDetail.findViewById(R.id.text_booking_note_2);
                    // The status text is copied from the payment status label, so it reflects the
                    // last bind.
                    text_note_2.setText(AppUtils.fromHtmlText(" Trạng thái đặt chỗ của bạn là: <b>" + textPaymentStatus.getText() + "</b>"));
                    force_action_user_greeting.setText(AppUtils.fromHtmlText(" Chào <b>" + booking.getContact_name() + "</b> \uD83C\uDF1F"));
                    force_action_greeting_secondary.setText(AppUtils.fromHtmlText(" Vui lòng nhấn <b>GỌI ĐIỆN THOẠI</b> hoặc <b>GỬI SMS</b> để được chúng tôi hỗ trợ nhanh nhất"));
                    // Payable bookings quote expiredTimeText in the note; "created" bookings also
                    // hide the status line; any other status hides the paid-status line.
                    if (booking.getStatus().equals("waiting_payment")) {
                        text_booking_paid_status.setText(Html.fromHtml(" Chuyến bay của bạn đã được giữ chỗ thành công \uD83D\uDC4D."));
                        text_note_1.setText(Html.fromHtml(" Bạn hãy thực hiện <b> THANH TOÁN </b> trước <b>" + expiredTimeText + "</b> để hoàn thành đặt chỗ."));
                        force_action_greeting_secondary.setVisibility(View.GONE);
                        text_booking_paid_status.setVisibility(View.VISIBLE);
                        text_note_1.setVisibility(View.VISIBLE);
                    } else if (booking.getStatus().equals("created")) {
                        text_booking_paid_status.setText(Html.fromHtml(" FlyDesk đang tiến hành xác nhận đặt chỗ với hãng hàng không \uD83D\uDC4D."));
                        text_note_1.setText(Html.fromHtml(" Quá trình này có thế mất 1-5 phút. Bạn vui lòng đợi hoặc liên hệ để được hỗ trợ nhanh nhất !"));
                        text_booking_paid_status.setVisibility(View.VISIBLE);
                        text_note_1.setVisibility(View.VISIBLE);
                        force_action_greeting_secondary.setVisibility(View.GONE);
                        text_note_2.setVisibility(View.GONE);
                    } else {
                        text_booking_paid_status.setVisibility(View.GONE);
                    }
                    builder.setView(alertdialogDetail);
                    builder.setPositiveButton("Gửi SMS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The SMS text has its Vietnamese accents removed before being sent to
                            // the "sms" number from the API service config.
                            AppUtils.openSmsApp(getApplicationContext(), AppUtils.removeVietnameseAccents(booking.getSmsMessage()), aircraft.svg.AppUtils.getInstance().getApiService().getString("sms"));
                        }
                    }).setNegativeButton("Gọi Điện", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + aircraft.svg.AppUtils.getInstance().getApiService().getString("hotline")));
                            startActivity(intent);
                        }
                    })
                            .setNeutralButton("\uD83C\uDF1FNhắn Zalo", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens a web link in an outside app; the new-task flag is set
                                    // on this intent.
                                    Uri uri = Uri.parse("https://zalo.me/ZALO_OA_ID");
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(it);
                                }
                            });
                    if (booking.getStatus().equals("waiting_payment")) {
                        // AlertDialog.Builder keeps one neutral button, so for payable bookings
                        // this payment button replaces the chat button set above.
                        builder.setNeutralButton("\uD83C\uDF1FTHANH TOÁN", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                btnPayment.performClick();
                            }
                        });
                    }
                    builder.setCancelable(true);
                    supportDialog = builder.create();
                    try {
                        if (!isFinishing() && !supportDialog.isShowing()) {
                            // The dialog shows only when no loading sheet is currently showing.
                            if (loadingSheet == null || !loadingSheet.isShowing()) {
                                supportDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        aircraft.svg.AppUtils.reportError(e);
                    }
                }
            }
        });

        // When getCanShowNotice() is false, an alert asking for an internet connection is shown
        // instead of any payment screen.
        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCanShowNotice()) {
                    try {
                        Intent intent = null;
                        // The is_on_wellaren config switch picks the in-app payment screen or an
                        // external viewer. Both get the payment URL as data and as an extra, plus
                        // token and order id.
                        if (aircraft.svg.AppUtils.getInstance().getApiService().getBoolean("is_on_wellaren")) {
                            intent = new Intent(getApplicationContext(), NewPaymentActivity.class);
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW);
                        }
                        // Errors while building the intent, including a booking not yet bound, are
                        // only reported.
                        intent.setData(Uri.parse(booking.getPayment().getUrl()));
                        intent.putExtra("token", booking.getToken());
                        intent.putExtra("paymentUrl", booking.getPayment().getUrl());
                        intent.putExtra("orderId", booking.getId());
                        startActivity(intent);
                    } catch (Exception e) {
                        aircraft.svg.AppUtils.reportError(e);
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showAlertDialog(PnrActivity.this, "Không thể kết nối Internet", "Xin vui lòng kết nối Wifi hoặc 3g để tiếp tục", false, true);
                }
            }
        });
        // The bottom-row support and payment buttons forward to btnSupport and btnPayment, so
        // their logic lives in one place.
        AppCompatButton btn_next_action_1 = layoutBookingButtons.findViewById(R.id.btn_wellaren_5);
        AppCompatButton btn_next_action_2 = layoutBookingButtons.findViewById(R.id.btn_payment);
        btn_next_action_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnSupport.performClick();
            }
        });
        btn_next_action_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnPayment.performClick();
            }

        });

        layoutChatbot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat block only starts sign-in for signed-out users; for signed-in users a
                // tap does nothing here.
                if (!isUserSignedIn()) {
                    startSignIn();
                }
            }
        });
        findViewById(R.id.btn_search_overview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnSupport.performClick();
            }
        });
        findViewById(R.id.btn_booking_edit_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new search prefilled with this booking's route, dates and passenger
                // counts; the return date is sent only for round trips.
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra("originCode", booking.getOrigin_code());
                intent.putExtra("destinationCode", booking.getDestination_code());
                intent.putExtra("departureDate", booking.getDeparture_date());
                if (booking.is_round_trip()) {
                    intent.putExtra("returnDate", booking.getReturn_date());
                }
                intent.putExtra("adultCount", booking.getAdult());
                intent.putExtra("childCount", booking.getChild());
                intent.putExtra("infantCount", booking.getInfant());
                startActivity(intent);
            }
        });
        fromCache = getIntent().getBooleanExtra("fromCache", false);
        // Offline, a fromCache launch binds the cached booking right away, and any other launch
        // shows the connection alert. Online, onResume performs the load.
        if (!getCanShowNotice()) {
            if (fromCache) {
                bindBooking(new JSONObject(), false);
            } else {
                AppUtils.showAlertDialog(this, "Không thể kết nối Internet", "Xin vui lòng kết nối Wifi hoặc 3g để tiếp tục", false, true);
            }
        }
        // The fare sheet and its view are created once here, so showFareDetails can refill and
        // reopen them.
        fareDetailSheet = new BottomSheetDialog(this, R.style.Theme_Design_BottomSheetDialog);
        fareDetailView = getLayoutInflater().inflate(R.layout.wellaren_checkout_detail_view, null);
        fareDetailSheet.setContentView(fareDetailView);
        PermissionHelper.init(this);
        // Asks for the notification permission with request code 9999.
        PermissionHelper.requestPermission(this, 9999, android.Manifest.permission.POST_NOTIFICATIONS, false);
    }

    /**
     * Renders the fare into the shared sheet and opens it fully expanded; the sheet cannot be
     * dragged, hides through its close button, and on error is dismissed if showing.
     */
    public final void showFareDetails(FareData fareData, Boolean is_outbound) {
        try {
            TravelDialogs.showFareDetails(this, fareData, (ViewGroup) fareDetailView.findViewById(R.id.layout_fare_details));
            // 3 is BottomSheetBehavior.STATE_EXPANDED.
            fareDetailSheet.getBehavior().setState(3);
            fareDetailSheet.getBehavior().setDraggable(false);
            fareDetailSheet.getBehavior().setHideable(true);
            fareDetailSheet.show();
            ((View) fareDetailView.findViewById(R.id.layout_payment_bnp)).setVisibility(View.GONE);
            ((View) fareDetailView.findViewById(R.id.fare_details_wrapper)).setVisibility(View.VISIBLE);

            Button close = (Button) fareDetailView.findViewById(R.id.button_close);
            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (fareDetailSheet != null && fareDetailSheet.isShowing()) {
                        fareDetailSheet.hide();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (fareDetailSheet.isShowing()) {
                fareDetailSheet.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        // Every resume reloads the booking, so the status is fresh after returning from payment;
        // when getCanShowNotice() is false only the connection alert is shown.
        if (getCanShowNotice()) {
            if (!isFinishing() && progressDialog != null) {
                progressDialog.show();
            }
            loadBookingDetail(false);
        } else {
            AppUtils.showAlertDialog(this, "Không thể kết nối Internet", "Xin vui lòng kết nối Wifi hoặc 3g để tiếp tục", false, true);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Set on pause and not read in this class.
        isPaused = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled so that it does not keep ticking and writing to the label
        // after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
