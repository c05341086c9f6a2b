/*
 * Static helper hub for an Android booking app. It keeps app-wide mutable state in public static
 * fields: the user profile, the cached airport list, booking drafts and flags. It also offers
 * helpers that format and parse dates, weekdays, lunar dates, prices, names and phone numbers,
 * mostly with Vietnamese-language labels. loadSavedUserInfo copies the app's private preferences
 * into those fields and calls fetchAirportList only when the cached airport JSON has no "data".
 * fetchAirportList writes both the preferences and airportList, which getAirportName then
 * searches. buildIntentFromLink turns an incoming link into an Intent by testing URL path prefixes
 * in order. Many helpers catch exceptions and return "", null or a default value instead of
 * throwing.
 */
package com.valmetec.datvemaybay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.valmetec.data.model.Booking;
import com.valmetec.data.model.BookingBus;
import com.valmetec.data.model.BookingTrain;
import com.valmetec.data.model.BookingV2;
import com.valmetec.data.model.FareTrend;
import com.valmetec.util.AppController;
import com.valmetec.view.ui.HomeActivity;
import com.valmetec.view.ui.RewardActivity;
import com.valmetec.view.ui.SearchActivity;
import com.valmetec.view.ui.bus.BusBookingViewActivity;
import com.valmetec.view.ui.bus.BusSearchActivity;
import com.valmetec.view.ui.flighthistory.FlightHistoryActivity;
import com.valmetec.view.ui.flightwaches.FlightWachesViewActivity;
import com.valmetec.view.ui.draravik.MonthViewActivity;
import com.valmetec.view.ui.tour.TourDetailActivity;
import com.valmetec.view.ui.tour.TourListActivity;
import com.valmetec.view.ui.train.TrainBookingViewActivity;
import com.valmetec.view.ui.train.TrainSearchActivity;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.FormatterClosedException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.JsonObjectRequest;


import app.calendar.decor.LunarCalendar;
import app.calendar.decor.LunarDate;

import chart.ChartItem;

/**
 * Final holder whose members are all static. A value that one screen sets here is seen by every
 * other screen in the same process. The fields are plain statics with no synchronization.
 */
public final class AppUtils {

    public static boolean isFlagEnabled = true;
    /**
     * Filled from the FCM-TOKEN preference by loadSavedUserInfo.
     */
    public static String fcmToken = "";
    /**
     * Set by loadSavedUserInfo from FirebaseInstanceId.getId() on each startup load, not from
     * preferences.
     */
    public static String instanceId = "";
    public static Boolean showAdultPrice = false;
    public static String email = "";
    public static String pendingEmptyText = "";

    /**
     * Holds <b> markup, so the gender and full-name parts appear bold only when the text is
     * rendered as HTML, for example through fromHtmlText.
     */
    public static String bookingConfirmMessage = "Thông tin hành khách (" +
            "<b>Giới tính</b> và <b>họ tên</b>)" +
            " bạn nhập đã chính xác!\n" +
            "Bạn có chắc chắn muốn đặt vé?";

    public static String emptyTextH = "";
    /**
     * These profile fields mirror the app preferences. loadSavedUserInfo fills them at startup,
     * and saveUserInfo overwrites each one only when it receives non-empty input.
     */
    public static String displayName = "";
    public static String userEmail = "";
    public static String userId = "";
    public static String userPhone = "";
    public static int defaultMaxValue = 9999;
    public static String userPhoto = "";
    public static boolean flagO = false;
    public static String pendingUrl = "";
    /**
     * Appended after the date in buildDailyKey's hash input, so changing it changes every day's
     * key.
     */
    public static String dailyKeySalt = "";
    public static boolean flagR = true;
    public static boolean flagS = true;
    public static String emptyTextT = "";
    public static String emptyTextU = "";
    /**
     * saveUserInfo raises this before it writes anything, so it stays true even when that write
     * later fails.
     */
    public static boolean isUserInfoSaved = false;
    public static JSONObject dataJsonW = null;
    /**
     * Cached airport response whose "data" array getAirportName searches. loadSavedUserInfo loads
     * it from preferences, and a successful fetchAirportList replaces it. It is null until one of
     * them runs.
     */
    public static JSONObject airportList = null;
    public static JSONObject configJson = null;
    public static List<String> stringListZ = null;
    public static String emptyTextA = "";

    public static String baseShareUrl = "https://booking.example/san-ve-re/";

    public static String zeroCode = "0";
    public static int counter = 0;
    /**
     * Evaluated once, when the class loads, as manufacturer and model joined by "|".
     */
    public static String deviceInfo = android.os.Build.MANUFACTURER + "|" + Build.MODEL;
    public static List<String> stringListF = new ArrayList<>();
    public static List<String> stringListG = new ArrayList<>();
    /** The baggage options of the outbound and the return flight, as BookingActivity fetched them. */
    public static JSONArray departureBagFees = new JSONArray();
    public static JSONArray returnBagFees = new JSONArray();
    public static boolean flagJ = false;
    public static BookingV2 bookingV2 = null;
    public static BookingV2 pendingBookingV2 = null;
    public static String emptyTextM = "";
    /** Raised when the account, bookings or notifications changed; HomeActivity rebuilds those pages. */
    public static boolean needRefresh = false;
    /** Set once WebViewActivity has sent this device\'s settings. */
    public static boolean deviceRegistered = false;
    /** Off while a screen is being updated; CheckVe then shows a notice. */
    public static boolean featureEnabled = true;
    /** The date of the flight being booked, the return date on a round trip. */
    public static String selectedFlightDate = "";


    /**
     * Returns the gap from curMillis to millis as three zero-padded fields separated by colons.
     * After dividing by 1000, % 86400 discards whole days. The first field is the hours left in
     * that remainder, the second the minutes, the third the seconds. Example: 90061000 ms is 90061
     * s, which leaves 3661 s and gives "01:01:01". Only values 0–9 are padded, so a negative gap
     * prints unpadded negative fields.
     */
    public static String formatCountdown(final long millis, final long curMillis) {
        // Long division truncates toward zero, so a partial second is dropped rather than rounded.
        Long seconds = (millis-curMillis)/1000;
        Long days  = seconds % 86400 / 3600;
        Long hours   = seconds % 86400 % 3600 / 60;
        Long minutes = seconds % 86400 % 3600 % 60;

        return  (days < 10 && days >= 0 ? ("0" + days) : ("" + days)) + ":" +
                (hours < 10 && hours >= 0 ? ("0" + hours) : ("" + hours)) + ":" +
                (minutes < 10 && minutes >= 0 ? ("0" + minutes) : ("" + minutes));
    }
    /**
     * Returns the gap as whole hours plus leftover minutes, e.g. 9000000 ms gives "2h30'". The
     * difference is start minus end, so a positive result needs start to be the later date. A null
     * date throws inside the try, is reported, and yields "".
     */
    public static String formatDuration(final Date start, final Date end) {
        try {
            long diff = start.getTime() - end.getTime();
            long hours = TimeUnit.MILLISECONDS.toHours(diff);
            // Whole hours are subtracted before converting, so only the remaining minutes are
            // shown; these are 0–59 for a positive gap.
            long mins = TimeUnit.MILLISECONDS.toMinutes(diff - (hours * 60 * 60 * 1000));
            return hours + "h" + mins + "'";
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }
        return "";
    }

    /**
     * Returns how long ago date was, in the largest non-zero unit among days, hours and minutes,
     * with a Vietnamese unit word. For example, 26 hours ago gives "1 ngày" and 90 minutes ago
     * gives "1 giờ". A future date gives a negative gap and ends in a zero or negative minute
     * count. A null date is reported and gives "".
     */
    public static String timeAgo(Date date) {
        try {
            long diff = new Date().getTime() - date.getTime();
            long day = TimeUnit.MILLISECONDS.toDays(diff);
            // Strips the whole days first, so the hour count is the remainder within the last day
            // and never reaches 24.
            long tmp = diff - (day*24*60 * 60 * 1000);
            long hours = TimeUnit.MILLISECONDS.toHours(tmp);
            tmp = tmp - (hours * 60 * 60 * 1000);
            long mins = TimeUnit.MILLISECONDS.toMinutes(tmp);

            return day > 0 ? (day + " ngày") : (hours > 0 ? (hours + " giờ") : (mins + " phút"));
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }
        return "";
    }

    /**
     * Prefixes the dd-MM-yyyy date with a short Vietnamese weekday taken from DAY_OF_WEEK, where 1
     * is Sunday and 2–7 are Monday to Saturday. A Monday gives "Thứ 2, " followed by the date. Any
     * exception, such as a null Calendar, returns null.
     */
    public static String formatWeekdayDate(Calendar c) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            String str = "";
            int mDow = c.get(Calendar.DAY_OF_WEEK);
            if (2 == mDow) {
                str = "Thứ 2";
            } else if (3 == mDow) {
                str = "Thứ 3";
            } else if (4 == mDow) {
                str = "Thứ 4";
            } else if (5 == mDow) {
                str = "Thứ 5";
            } else if (6 == mDow) {
                str = "Thứ 6";
            } else if (7 == mDow) {
                str = "Thứ 7";
            } else if (1 == mDow) {
                str = "Chủ Nhật";
            }
            return str + ", " + formatter.format( c.getTime() );

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns the MD5 hex of a fixed prefix, today's local date as yyyy_MM_dd and dailyKeySalt.
     * The key therefore changes at local midnight, and devices with the same salt and date produce
     * the same value.
     */
    public static String buildDailyKey() {
        Date now = new Date();
        return md5("booking.example" + AppUtils.formatDate(now, "yyyy_MM_dd") + dailyKeySalt);
    }

    /**
     * Sorts the caller's list in place by instant, then formats each entry as yyyyMMdd. The input
     * list is reordered as a side effect. A null list or a null element makes the sort throw, and
     * the method returns null.
     */
    public static ArrayList<String> toSortedDateStrings(ArrayList<Calendar> dates) {
        try {

            Collections.sort(dates, new Comparator<Calendar>() {
                public int compare(Calendar o1, Calendar o2) {
                    return o1.compareTo(o2);
                }
            });
            ArrayList<String> result = new ArrayList<>();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
            for (Calendar s : dates) {
                result.add(formatter.format(s.getTime()));
            }
            return result;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Requests the airport list through the shared Volley queue. When the response has a non-null
     * "data", it stores the whole JSON in preferences and replaces airportList. Errors and
     * responses without data are ignored, so the previous cache stays. The listener runs after
     * this method returns, so callers cannot read the new list right away.
     */
    public static void fetchAirportList(final Context context) {

        String url = aircraft.svg.AppUtils.getInstance().getApiService().getString("root_api") + "/api/v1/AirLines/AirPort/";
        JsonObjectRequest airportRequest = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!response.isNull("data")) {
                    // SAVE AIRPORTLIST
                    SharedPreferences.Editor editor = context.getSharedPreferences("12BAY-APP-CONFIG", Context.MODE_PRIVATE).edit();
                    editor.putString("AIRPORTLIST", response.toString());
                    // apply() writes to disk in the background, while the in-memory preferences
                    // update immediately.
                    editor.apply();

                    airportList = response;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        AppController.getController().addToRequestQueue(airportRequest, "json_get_airport");


    }

    /**
     * Converts the Gregorian year, month and day to the lunar calendar and returns day/month with
     * a Vietnamese suffix in parentheses. The month gets +1 because Calendar.MONTH starts at 0. A
     * null date gives "".
     */
    public static String formatLunarDateLong(Date date) {
        if (date == null) return "";
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // getRawOffset ignores daylight saving, and the conversion truncates to whole hours, so a
        // +5:30 zone passes 5.
        float timeZone = TimeUnit.HOURS.convert(c.getTimeZone().getRawOffset(), TimeUnit.MILLISECONDS);
        LunarDate lunarDate = LunarCalendar.fromGregorian(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), (timeZone));
        return "(" + lunarDate.day + "/" + lunarDate.month + " âm lịch)" ;
    }

    /**
     * Does the same conversion as formatLunarDateLong but returns only day/month; lunar day 15 of
     * month 8 gives "15/8". A null date is not handled here, so setTime throws.
     */
    public static String formatLunarDateShort(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        float timeZone = TimeUnit.HOURS.convert(c.getTimeZone().getRawOffset(), TimeUnit.MILLISECONDS);
        LunarDate lunarDate = LunarCalendar.fromGregorian(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), (timeZone));
        return lunarDate.day + "/" + lunarDate.month;
    }

    /**
     * Returns the lowercase hex MD5 of s's bytes, encoded with the platform default charset. It
     * returns null if MD5 is unavailable, and a null s throws.
     */
    public static String md5(String s) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(s.getBytes());
            // Signum 1 keeps the value non-negative, so a digest with its high bit set prints
            // without a minus sign.
            BigInteger bigInt = new BigInteger(1, digest);
            result = bigInt.toString(16);
            // BigInteger drops leading zero nibbles, so the digest is left-padded back to 32
            // characters; a digest starting 0x0a prints "a…" and gets one '0' in front.
            while (result.length() < 32) {
                result = "0" + result;
            }
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return result;
    }

    /**
     * Formats each Calendar as dd/MM in input order without sorting. A null list or null element
     * is reported and gives null.
     */
    public static ArrayList<String> formatDayMonthList(ArrayList<Calendar> dates) {
        try {
            ArrayList<String> result = new ArrayList<>();
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM");
            for (Calendar c : dates) {
                String strDate = formatter.format(c.getTime());
                result.add(strDate);
            }
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            aircraft.svg.AppUtils.reportError(ex);
            return null;
        }
    }

    /**
     * Moves both the main host and the payment host onto the v2 host by plain substring
     * replacement. A match anywhere in the URL is replaced, not only at the start.
     */
    public static String useV2Domain(String url) {
        url = url.replace("https://booking.example", "https://v2.booking.example");
        url = url.replace("https://pay.booking.example", "https://v2.booking.example");
        return url;
    }

    /**
     * Returns the absolute gap in whole hours, truncated and independent of argument order; 90
     * minutes apart gives 1.
     */
    public static long hoursBetween(Calendar cal1, Calendar cal2) {
        long milliseconds1 = cal2.getTimeInMillis();
        long milliseconds2 = cal1.getTimeInMillis();
        long diff = Math.abs(milliseconds1 - milliseconds2);
        return TimeUnit.MILLISECONDS.toHours(diff);
    }

    /**
     * Matches a local part of word characters, dots and hyphens, then @, one or more
     * dot-terminated labels and a final 2–4 letter label, ignoring case. A local part with '+'
     * fails, as does a five-letter final label. The pattern is compiled on every call, and a null
     * target throws.
     */
    public static boolean isValidEmail(String target) {
        final String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);

        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    /**
     * After trimming, the name must be ASCII letters only, in runs joined by at most one space,
     * with an optional apostrophe, hyphen or dot before each further run. It must also contain at
     * least one space. "AB CD" passes, while "AB" alone, "AB  CD" with two spaces and any accented
     * letter fail.
     */
    public static boolean isValidFullName(String target) {
        String name = target.trim();
        final String NAME_PATTERN = "^[a-zA-Z]+((\\s)?((\\'|\\-|\\.)?([a-zA-Z])+))*$";
        Pattern pattern = Pattern.compile(NAME_PATTERN);
        Boolean isNameValid = pattern.matcher(name).matches();
        Boolean isHaveSpace = name.contains(" ");
        return isNameValid && isHaveSpace;
    }

    /**
     * Reads the first Chrome/<digits> token from the WebView's user agent and returns true when
     * that major version is 54 or lower. A user agent without the token gives false.
     */
    public static boolean isOldChromeWebView(WebView webView) {
        String userAgent = webView.getSettings().getUserAgentString();
        String regex = "Chrome/([0-9]+)";
        Matcher matcher = Pattern.compile(regex).matcher(userAgent);
        if (matcher.find()) {
            Integer version = Integer.valueOf(matcher.group().replace("Chrome/", ""));
            return (version <= 54);
        }
        return false;
    }

    /**
     * A null or empty array gives "". Otherwise the separator goes only between elements, so ("-",
     * {a,b,c}) gives "a-b-c". A null element is appended as "null".
     */
    public static String joinWithSeparator(String separator, String[] data) {
        if (data == null || data.length <= 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < data.length; ++i) {
            result.append(data[i]);
            if (i != (data.length - 1)) {
                result.append(separator);
            }
        }
        return result.toString();
    }

    /**
     * Keeps only ASCII digits and parses them, so "1.250.000đ" gives 1250000. A minus sign is
     * dropped as well, so the result is never negative. No digits, null input or a value above
     * Integer.MAX_VALUE gives null.
     */
    public static Integer parseDigitsToInt(String input) {
        try {
            return Integer.parseInt(input.replaceAll("[^0-9]", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String formatThousandsK(int number) { //convert 20.000 => 20K
        // Integer division truncates before formatting, so 20999 gives "20K" and 999 gives "0K".
        number = number / 1000;

        DecimalFormat decimalFormatter = new DecimalFormat();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');    //format decimal: ','
        symbols.setGroupingSeparator('.');  //format thousand separator: '.'
        decimalFormatter.setDecimalFormatSymbols(symbols);

        return decimalFormatter.format(number) + "K";
    }


    /**
     * Opens an SMS compose screen for phoneNumber with content prefilled. The text goes under both
     * EXTRA_TEXT and sms_body, and the number also under address, so an app that reads any of
     * these keys gets them. The default SMS app is targeted when the platform reports one. Returns
     * false only when no activity can handle the intent.
     */
    public static boolean openSmsApp(Context context, String content, String phoneNumber) {
        Uri smsToUri = Uri.parse("sms:" + phoneNumber);
        Intent intent = new Intent();
        intent.setData(smsToUri);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.putExtra("sms_body", content);
        intent.putExtra("address", phoneNumber);
        intent.setAction(Intent.ACTION_SENDTO);

        String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
        if (defaultSmsPackageName != null) {
            intent.setPackage(defaultSmsPackageName);
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, such as the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shows a dialog with OK and a hotline call button. With finishRunningActivity true, back and
     * outside touches cannot dismiss it, OK finishes the activity, and context must then be an
     * Activity. Otherwise OK opens the system Wi-Fi settings only when openWifiSettings is true. A
     * null finishRunningActivity throws while unboxing before show; it is reported and no dialog
     * appears.
     */
    public static void showAlertDialog(final Context context, String title, String mes, final Boolean finishRunningActivity, final Boolean openWifiSettings) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setTitle(title);
            alertDialog.setMessage(mes);
            alertDialog.setIcon(R.drawable.rocket_red_48);
            if (finishRunningActivity) {
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
            }
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (finishRunningActivity) {
                        ((Activity) context).finish();
                    } else {
                        try {
                            if (openWifiSettings) {
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                // Targets the settings app's Wi-Fi screen by class name. Where
                                // that screen does not exist, startActivity throws and the inner
                                // catch only logs it.
                                intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.getApplicationContext().startActivity(intent);
                            }
                        } catch (Exception e) {
                            aircraft.svg.AppUtils.logEvent("Err", e.toString());
                        }
                    }
                }
            });
            // Dials the hotline number read from the API config. ACTION_DIAL only fills in the
            // dialer, so no call permission is needed.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "GỌI PHÒNG VÉ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + aircraft.svg.AppUtils.getInstance().getApiService().getString("hotline")));
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Started from the application context, so NEW_TASK is required.
                        context.getApplicationContext().startActivity(callIntent);
                    } catch (Exception e) {
                        aircraft.svg.AppUtils.logEvent("Err", e.toString());
                    }
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            aircraft.svg.AppUtils.reportError(e);
        }
    }

    /**
     * For keys longer than four characters, keepHead true returns all but the last four and false
     * returns only the last four. "ABCDEFGHI" gives "ABCDE" or "FGHI". Keys of four characters or
     * fewer come back unchanged, and a null keepHead throws when unboxed.
     */
    public static String sliceLastFour(String key, Boolean keepHead) {
        if (key.length() > 4) {
            if (keepHead) return key.substring(0, key.length() - 4);
            key = key.substring(key.length() - 4);
        }
        return key;
    }


    /**
     * Parses inDate with the US locale. An empty string gives null, but text that fails to parse
     * gives a Calendar at the current time rather than null. A null inDate throws.
     */
    public static Calendar parseCalendar(String inDate, String format) {
        DateFormat df = new SimpleDateFormat(format, Locale.US);
        if (inDate.equals("")) return null;
        Date today = new Date();
        Date date;
        try {
            date = df.parse(inDate);
        } catch (ParseException e1) {
            return Calendar.getInstance();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }


    /**
     * The ₫ sign and then every remaining non-digit are removed: "1.250₫" gives 1250. -1
     * means parsing failed.
     */
    public static long parseVndPrice(String formatedPrice) {
        try {
            String realPrice = formatedPrice.replace("₫", "");
            realPrice = realPrice.replaceAll("[^0-9]", "");
            // Long.valueOf("") throws, so input with no digits at all reaches the catch and
            // returns -1.
            return Long.valueOf(realPrice);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;

    }

    /**
     * NFD splits each accented letter into a base letter plus combining marks, and the regex
     * removes the marks. Đ and đ do not decompose, so they are mapped by hand; "Đà Nẵng" gives "Da
     * Nang". Null gives "".
     */
    public static String removeVietnameseAccents(String str) {
        if (str != null) {
            String temp = Normalizer.normalize(str, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            return pattern.matcher(temp).replaceAll("").replaceAll("Đ", "D").replaceAll("đ", "d");
        } else
            return "";
    }

    /**
     * Finds seven copy buttons in the activity layout. Each gets a click handler that puts a fixed
     * bank-transfer text on the clipboard and shows a toast. context must be an Activity whose
     * layout has all seven ids. A missing id returns null, and the exception on that button is
     * reported, leaving it and every later button without a handler.
     */
    public static void setupBankCopyButtons(final Context context) {
        try {
            LinearLayout btnCopyVcb = ((Activity) context).findViewById(R.id.btn_copy_vcb);
            LinearLayout btnCopyAcb = ((Activity) context).findViewById(R.id.btn_copy_acb);
            LinearLayout btnCopyVTB = ((Activity) context).findViewById(R.id.btn_copy_vietin);
            LinearLayout btnCopyAgrb = ((Activity) context).findViewById(R.id.btn_copy_agribank);
            LinearLayout btnCopyDA = ((Activity) context).findViewById(R.id.btn_copy_dong_a);
            LinearLayout btnCopyBIDV = ((Activity) context).findViewById(R.id.btn_copy_bidv);
            LinearLayout btnCopyTCB = ((Activity) context).findViewById(R.id.btn_copy_techcombank);


            // One ClipboardManager is shared by all seven handlers through capture.
            final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            btnCopyVcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipData clip = ClipData.newPlainText("text", "VIETCOMBANK,\nTRẦN MINH AN,\nSố TK: 0123456789012\nChi nhánh Q7 HCM");
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Đã sao chép VCB", Toast.LENGTH_SHORT).show();
                }
            });

            btnCopyAcb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipData clip = ClipData.newPlainText("text", "Ngân Hàng ACB\nTRẦN MINH AN,\nSố TK :123456789");
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Đã sao chép ACB", Toast.LENGTH_SHORT).show();
                }
            });

            btnCopyVTB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipData clip = ClipData.newPlainText("text", "VietinBank,\nCÔNG TY VÍ DỤ\nSố TK: 100000000001,\nChi Nhánh 4, HCM");
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Đã sao chép VietinBank", Toast.LENGTH_SHORT).show();
                }
            });

            btnCopyAgrb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipData clip = ClipData.newPlainText("text", "AgriBank,\nLÊ HỒNG NHUNG\nSoTK: 6000000000001\nChi nhánh Đông Sái Gòn");
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Đã sao chép", Toast.LENGTH_SHORT).show();
                }
            });

            btnCopyDA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipData clip = ClipData.newPlainText("text", "Đông Á Bank,\nTRẦN MINH AN\nSoTK: 0100000001\nChi nhánh HCM");
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Đã sao chép Đông Á", Toast.LENGTH_SHORT).show();
                }
            });

            btnCopyBIDV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipData clip = ClipData.newPlainText("text", "BIDV,\nLÊ HỒNG NHUNG\nSố TK: 31000000000001,\nChi nhánh Thị Nghè, HCM");
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Đã sao chép BIDV", Toast.LENGTH_SHORT).show();
                }
            });

            btnCopyTCB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipData clip = ClipData.newPlainText("text", "Techcombank,\nTRẦN MINH AN\nSoTK: 19000000000001\nChi nhánh Tô Ký, Q12, HCM");
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Đã sao chép Techcombank", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }
    }

    public static Intent buildIntentFromLink(Context context, Uri uri) {
        Intent result = new Intent(context, HomeActivity.class);
        if (uri != null) {
            aircraft.svg.AppUtils.logEvent("action_link", uri.toString());
            try {
                String link = uri.toString().replace("www.", "");
                link = link.replace("http://r.booking.example", "https://booking.example/r");
                // For fare-hunt links, all slashes after the marker are dropped; "+ 9" skips the
                // nine characters of the marker itself. A "/20" in the link is read as a
                // year-month path, so /SGN/HAN/ followed by six year-month digits gives origin
                // SGN, destination HAN and those six digits. That needs at least twelve
                // characters.
                if (link.contains("booking.example/san-ve-re") || link.contains("booking.example/redirect/san-ve-re")) {
                    if (link.contains("/20")) {
                        String flightInfo = link.substring(link.indexOf("san-ve-re") + 9).replace("/", "");
                        result = new Intent(context, MonthViewActivity.class);
                        result.putExtra("origin", flightInfo.substring(0, 3));
                        result.putExtra("destination", flightInfo.substring(3, 6));
                        result.putExtra("monthName", flightInfo.substring(6, 12));
                    } else {
                        // Without a year, the link opens HomeActivity with the DRARAVIK extra.
                        // Origin and destination are added only when at least six characters
                        // follow the marker.
                        result = new Intent(context, HomeActivity.class);
                        String flightInfo = link.substring(link.indexOf("san-ve-re") + 9).replace("/", "");
                        if (flightInfo.length() >= 6) {
                            result.putExtra("origin", flightInfo.substring(0, 3));
                            result.putExtra("destination", flightInfo.substring(3, 6));
                        }
                        result.putExtra("DRARAVIK", true);
                        if (result.hasExtra("DRARAVIK")) {
                            aircraft.svg.AppUtils.logEvent("DRARAVIK", link);
                        }
                    }
                } else if (link.contains("OpenXBrowser")) {
                    Uri browserUri = Uri.parse(link.replace("OpenXBrowser", ""));
                    String browserScheme = browserUri.getScheme();
                    if ("http".equalsIgnoreCase(browserScheme) || "https".equalsIgnoreCase(browserScheme)) {
                        result = new Intent(Intent.ACTION_VIEW, browserUri);
                        result.addCategory(Intent.CATEGORY_BROWSABLE);
                    }
                } else if (link.startsWith("https://blog.booking.example")
                        || link.startsWith("http://r.booking.example")
                        || link.startsWith("https://booking.example/ho-tro")
                ) {
                    result = new Intent(context, WebViewActivity.class);
                    result.putExtra("promoUrl", link);
                } else if (link.startsWith("https://booking.example/diem-thuong")
                ) {
                    // This compares the exact class, so a subclass of HomeActivity does not switch
                    // tabs. Inside HomeActivity the tab switch is the whole action and null means
                    // the caller must not start anything; any other context gets HomeActivity.
                    if (context.getClass() == HomeActivity.class) {
                        ((HomeActivity) context).selectTab(4);
                        return null;
                    }
                } else if (link.startsWith("https://booking.example/voucher")
                ) {
                    // The token is everything after the voucher prefix, including any query
                    // string.
                    String token = link.replace("https://booking.example/voucher/", "");
                    result = new Intent(context, RewardActivity.class);
                    result.putExtra("action", "viewVoucher");
                    result.putExtra("token", token);
                } else if (link.startsWith("https://booking.example/promotion")
                ) {
                    String token = link.replace("https://booking.example/promotion/", "");
                    result = new Intent(context, RewardActivity.class);
                    result.putExtra("action", "viewPromotion");
                    result.putExtra("token", token);
                } else if (link.startsWith("https://booking.example/r/")
                        || link.startsWith("https://booking.example/thanh-toan")
                        || link.startsWith("https://booking.example/xu-ly-don-hang")
                        || link.startsWith("https://booking.example/don-hang")) {
                    // Only one prefix can be at the start, and each replace does nothing when its
                    // prefix is absent. The token is therefore what follows the matched prefix.
                    String token = link.replace("https://booking.example/r/", "");
                    token = token.replace("https://booking.example/thanh-toan/", "");
                    token = token.replace("https://booking.example/xu-ly-don-hang/", "");
                    token = token.replace("https://booking.example/don-hang/", "");

                    // Keeps at most 32 characters, so text after a 32-character token, such as a
                    // query string, is dropped.
                    if (token.length() >= 32) token = token.substring(0, 32);
                    // only the last characters of the booking token are logged
                    aircraft.svg.AppUtils.logEvent("token", sliceLastFour(token, false));
                    // ?train and ?bus are searched case-insensitively anywhere in the link. Each
                    // wraps the token in a typed Booking passed as BookingInfo, while other orders
                    // go to PnrActivity with the raw token.
                    if (link.toLowerCase().contains("?train")) {
                        Booking booking = new BookingTrain();
                        booking.setToken(token);
                        result = new Intent(context, TrainBookingViewActivity.class);
                        result.putExtra("BookingInfo", booking);
                    } else if (link.toLowerCase().contains("?bus")) {
                        Booking booking = new BookingBus();
                        booking.setToken(token);
                        result = new Intent(context, BusBookingViewActivity.class);
                        result.putExtra("BookingInfo", booking);
                    } else {
                        result = new Intent(context, PnrActivity.class);
                        result.putExtra("token", token);
                    }
                } else if (link.startsWith("https://booking.example/theo-doi-gia")) {
                    // The rest of the link must be a plain integer. A query string or trailing
                    // slash makes parseInt throw after result already points at
                    // FlightWachesViewActivity, and that intent is returned without extras.
                    String watchId = link.replace("https://booking.example/theo-doi-gia/", "");
                    result = new Intent(context, FlightWachesViewActivity.class);
                    result.putExtra("flightWatchId", Integer.parseInt(watchId));
                    result.putExtra("fromNoti", true);
                } else if (link.startsWith("https://booking.example/ve-tau")
                ) {
                    result = new Intent(context, TrainSearchActivity.class);
                } else if (link.startsWith("https://booking.example/ve-xe-khach")) {
                    result = new Intent(context, BusSearchActivity.class);
                } else if (link.startsWith("https://booking.example/tour/cat")) {
                    result = new Intent(context, TourListActivity.class);
                    result.putExtra("link", link);
                } else if (link.startsWith("https://booking.example/tour/detail")) {
                    result = new Intent(context, TourDetailActivity.class);
                    result.putExtra("link", link);
                } else if (link.startsWith("https://booking.example/lich-bay")) {
                    result = new Intent(context, FlightHistoryActivity.class);
                    result.putExtra("link", link);
                } else if
                (link.startsWith("https://booking.example/chuyen-bay")) {
                    // Passenger counts and the return date start from query parameters, with
                    // defaults of 1 adult, 0 children, 0 infants and no return. Path segments
                    // override them when present.
                    String adult = uri.getQueryParameter("adult") == null ? "1" : uri.getQueryParameter("adult");
                    String child = uri.getQueryParameter("child") == null ? "0" : uri.getQueryParameter("child");
                    String infant = uri.getQueryParameter("infant") == null ? "0" : uri.getQueryParameter("infant");
                    String returnDate = uri.getQueryParameter("returnDate") == null ? "" : uri.getQueryParameter("returnDate");
                    String originCode = "";
                    String destinationCode = "";
                    String departureDate = "";
                    // Splitting the query-free link on "/" puts "https:", an empty string, the
                    // host and the path marker at indices 0–3. Origin and destination sit at 4 and
                    // 5, departure at 6, adult/child/infant at 7–9 and the return date at 10.
                    // /sgn/han/<yyyyMMdd> gives seven parts and a one-way search.
                    String[] parsedUrl = link.split("\\?")[0].split("/");
                    if (parsedUrl.length >= 6) {
                        originCode = parsedUrl[4];
                        destinationCode = parsedUrl[5];
                    }

                    if (parsedUrl.length >= 7) {
                        departureDate = parsedUrl[6];
                    }
                    if (parsedUrl.length >= 10) { // hasPassenger
                        adult = parsedUrl[7];
                        child = parsedUrl[8];
                        infant = parsedUrl[9];
                    }
                    if (parsedUrl.length >= 11) { //hasReturnDate
                        returnDate = parsedUrl[10];
                    }
                    // Round trip is decided only by whether a return date was found, from the
                    // query or from segment 10.
                    boolean isRoundTrip = returnDate.equals("") ? false : true;
                    if (departureDate != "") {
                        // With a departure date, SearchResult opens directly and yyyyMMdd is
                        // converted to yyyy-MM-dd. An unparseable date becomes today through
                        // parseCalendar, and non-numeric passenger counts make parseInt throw.
                        result = new Intent(context, SearchResult.class);
                        result.putExtra("page", 0);
                        result.putExtra("originCode", originCode.toUpperCase());
                        result.putExtra("destinationCode", destinationCode.toUpperCase());
                        result.putExtra("departureTime", formatDate(parseCalendar(departureDate, "yyyyMMdd").getTime(), "yyyy-MM-dd"));
                        result.putExtra("returnTime", isRoundTrip ? formatDate(parseCalendar(returnDate, "yyyyMMdd").getTime(), "yyyy-MM-dd") : "");
                        result.putExtra("adult", Integer.parseInt(adult));
                        result.putExtra("child", Integer.parseInt(child));
                        result.putExtra("infant", Integer.parseInt(infant));
                        result.putExtra("isRoundTrip", isRoundTrip);
                    } else if (originCode != "" && destinationCode != "") {
                        result = new Intent(context, SearchActivity.class);
                        result.putExtra("originCode", originCode.toUpperCase());
                        result.putExtra("destinationCode", destinationCode.toUpperCase());
                    }
                }
            } catch (Exception ex) {
                aircraft.svg.AppUtils.reportError(ex);
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Puts str on the clipboard as plain text and shows a toast that repeats the copied text.
     */
    public static void copyToClipboard(Context context, String str) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", str);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Đã sao chép " + str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds days on a Calendar in the default time zone, so negative values go back and month and
     * year boundaries roll over; adding 1 to the last day of a year gives the first day of the
     * next.
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * Appends the fixed app and tracking parameters with & when the URL already has a query, and
     * with ? otherwise. Calling it twice appends the set twice.
     */
    public static String appendAppParams(String url) {
        if (url.contains("?")) {
            url = url + "&app=true&device=phone&utm_source=MOBILE&utm_medium=ANDROID&source=ANDROID&ver=243";
        } else {
            url = url + "?app=true&device=phone&utm_source=MOBILE&source=ANDROID&utm_medium=ANDROID&ver=243";
        }
        return url;
    }

    /**
     * Converts a local number to international form. A leading + is kept as is, and a leading 0 is
     * replaced by country code 84, so 0 followed by nine digits becomes +84 and those digits.
     * Anything else just gets + in front. Null gives "".
     */
    public static String formatPhoneNumber(String phoneNumber) {
        if (phoneNumber != null) {
            if (phoneNumber.startsWith("+")) return phoneNumber;
            if (phoneNumber.startsWith("0")) phoneNumber = "84" + phoneNumber.substring(1);
            return ("+" + phoneNumber);
        }
        return "";
    }

    /**
     * Startup load. It reads the profile, email, FCM token and cached airport JSON from
     * preferences into the static fields, takes the Firebase instance id, then sends the app
     * settings. It starts fetchAirportList only when the cache lacks "data". The user id falls
     * back to the instance id when none was saved. Any failure, such as unreadable airport JSON,
     * is reported and skips every later step.
     */
    public static void loadSavedUserInfo(Context context) {
        try {
            SharedPreferences settings = context.getSharedPreferences("12BAY-APP-CONFIG", Context.MODE_PRIVATE);
            userPhone = settings.getString("Uphone", "");
            displayName = settings.getString("UdisplayName", "booking.example");
            email = settings.getString("email", "");
            userEmail = settings.getString("Uemail", "");
            instanceId = FirebaseInstanceId.getInstance().getId();
            userId = settings.getString("Uid", FirebaseInstanceId.getInstance().getId());
            userPhoto = settings.getString("Uphoto", "");
            fcmToken = settings.getString("FCM-TOKEN", "");

            // The "{}" default parses to an empty object, so isNull("data") is true on first run
            // and the list is fetched.
            String airPortListStr = settings.getString("AIRPORTLIST", "{}");

            airportList = new JSONObject(airPortListStr);

            NetworkUtils.sendAppSetting(context, "INITSETING");

            // FETCH DATA
            if (airportList.isNull("data")) {
                fetchAirportList(context);
            }
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Writes each non-null, non-empty argument both to preferences and to its static field; empty
     * arguments leave the stored value untouched. The uid differs: without one, the Firebase
     * instance id is stored as the user id. Changes are committed only by the single apply at the
     * end, so an exception before that writes nothing.
     */
    public static void saveUserInfo(Context context, String displayName, String email, String uid, String photoUrl, String mobileNumber) {
        try {
            isUserInfoSaved = true;
            SharedPreferences settings = context.getSharedPreferences("12BAY-APP-CONFIG", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            if (photoUrl != null && !photoUrl.equals("")) {
                editor.putString("Uphoto", photoUrl);
                userPhoto = photoUrl;
            }
            if (displayName != null && !displayName.equals("")) {
                editor.putString("UdisplayName", displayName);
                AppUtils.displayName = displayName;
            }
            if (email != null && !email.equals("")) {
                editor.putString("Uemail", email);
                AppUtils.userEmail = email;
            }
            if (uid != null && !uid.equals("")) {
                editor.putString("Uid", uid);
                AppUtils.userId = uid;
            } else {
                userId = FirebaseInstanceId.getInstance().getId();
                editor.putString("Uid", AppUtils.userId);
            }
            if (mobileNumber != null && !mobileNumber.equals("")) {
                editor.putString("Uphone", mobileNumber);
                AppUtils.userPhone = mobileNumber;
            }
            editor.apply();

        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }
    }

    /**
     * Uses the mode-taking Html.fromHtml from API 24 (N) and the deprecated one-argument form
     * below it. FROM_HTML_MODE_LEGACY keeps the older parsing so both paths render alike.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtmlText(String htmlProdDesc) {
        Spanned resultSpan;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resultSpan = Html.fromHtml(htmlProdDesc, Html.FROM_HTML_MODE_LEGACY);
        } else {
            resultSpan = Html.fromHtml(htmlProdDesc);
        }
        return resultSpan;
    }


    /**
     * Builds one chart point per fare entry, labelled dd/MM. The value is the adult minimum price,
     * or the overall minimum when getMinPrice is true, converted to float, with the VND-formatted
     * price as text. Any exception ends the loop silently and returns the points built so far. An
     * empty list gives an empty result.
     */
    public static ArrayList<ChartItem> toFareTrendItems(List<FareTrend> list, Boolean getMinPrice) {
        ArrayList<ChartItem> linechardata = new ArrayList<>();
        try {
            String labelFormat = "dd/MM";
            for (FareTrend item : list) {
                int minPrice = item.getMin_adult_price();

                if (getMinPrice) {
                    minPrice = item.getMin_price();
                }
                linechardata.add(new ChartItem((AppUtils.formatDate(item.getDate().getTimestamp(), labelFormat)), (minPrice + 0f), AppUtils.formatPriceVnd(minPrice)));
            }
        } catch (Exception ex) {
        }
        return linechardata;
    }


    /**
     * From API 26 (O), replaces the launcher's dynamic shortcuts with four entries in this list
     * order: HomeActivity with the DRARAVIK extra, train search, bus search and flight search.
     * setDynamicShortcuts replaces the whole set, so shortcuts published earlier under other ids
     * disappear. On older versions nothing happens.
     */
    public static void setupAppShortcuts(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
            List<ShortcutInfo> shortcuts = new ArrayList<ShortcutInfo>();
            // CREATE SHORTCUT
            Intent bookingIntent = new Intent(activity, HomeActivity.class);
            bookingIntent.putExtra("DRARAVIK", true);
            // ShortcutManager requires every shortcut intent to carry an action, so each one sets
            // ACTION_ALL_APPS.
            bookingIntent.setAction(Intent.ACTION_ALL_APPS);
            bookingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ShortcutInfo shortcut1 = new ShortcutInfo.Builder(activity, "browser-shortcut-1")
                    .setIntent(bookingIntent)
                    .setIcon(Icon.createWithResource(activity, R.drawable.short_1_white))
                    .setShortLabel("Săn vé rẻ")
                    .build();


            Intent trainSearchIntent = new Intent(activity, TrainSearchActivity.class);
            trainSearchIntent.setAction(Intent.ACTION_ALL_APPS);
            trainSearchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            shortcuts.add(shortcut1);
            ShortcutInfo shortcut3 = new ShortcutInfo.Builder(activity, "browser-shortcus-3")
                    .setIntent(trainSearchIntent)
                    .setIcon(Icon.createWithResource(activity, R.drawable.train))
                    .setShortLabel("Đặt vé tàu")
                    .build();
            shortcuts.add(shortcut3);


            Intent busSearchIntent = new Intent(activity, BusSearchActivity.class);
            busSearchIntent.setAction(Intent.ACTION_ALL_APPS);
            busSearchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ShortcutInfo shortcut4 = new ShortcutInfo.Builder(activity, "browser-shortcus-4")
                    .setIntent(busSearchIntent)
                    .setIcon(Icon.createWithResource(activity, R.drawable.bus))
                    .setShortLabel("Đặt vé xe khách")
                    .build();
            shortcuts.add(shortcut4);


            Intent mainSearchIntent = new Intent(activity, SearchActivity.class);
            mainSearchIntent.setAction(Intent.ACTION_ALL_APPS);
            mainSearchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            ShortcutInfo shortcut2 = new ShortcutInfo.Builder(activity, "browser-shortcus-2")
                    .setIntent(mainSearchIntent)
                    .setIcon(Icon.createWithResource(activity, R.drawable.aircraft_white))
                    .setShortLabel("Đặt vé máy bay")
                    .build();
            shortcuts.add(shortcut2);
            shortcutManager.setDynamicShortcuts(shortcuts);
        }
    }


    /**
     * Formats date with a SimpleDateFormat pattern in the US locale. A pattern starting "DOWF"
     * gets the full Vietnamese weekday as prefix, and one starting "DOW" gets the short code,
     * glued on without a separator. "DOW" alone is three characters, so it passes the length check
     * and returns just the short weekday, such as "T2". A null date, a pattern under three
     * characters or an invalid pattern gives "".
     */
    public static String formatDate(Date date, String format) {
        if (date == null) return "";
        try {
            if (format != null && format.length() >= 3) {
                String prefix = "";
                if (format.startsWith("DOWF")) {
                    prefix = getVietnameseWeekday(date);
                    format = format.replace("DOWF", "");
                }

                if (format.startsWith("DOW")) {
                    prefix = getShortWeekday(date, Boolean.TRUE);
                    format = format.replace("DOW", "");
                }
                try {
                    SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
                    return (prefix + df.format(date.getTime()));
                } catch (FormatterClosedException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns whole days from d1 to d2 by dividing the millisecond gap by 86400000 with
     * truncation. 36 hours gives 1, a negative gap gives a negative count, and a 23-hour day
     * across a daylight-saving change gives 0.
     */
    public static int daysBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * Formats with '.' as the grouping separator and ',' as the decimal separator, then appends đ.
     * parseDigitsToInt recovers the plain number from this text.
     */
    public static String formatPriceVnd(int price) {
        DecimalFormat decimalFormatter = new DecimalFormat();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');    //format decimal: ','
        symbols.setGroupingSeparator('.');  //format thousand separator: '.'
        decimalFormatter.setDecimalFormatSymbols(symbols);

        return decimalFormatter.format(price) + "đ";
    }

    /**
     * Returns the last three characters. An empty string gives "", and a one- or two-character
     * string or null makes the code throw, which also gives "".
     */
    public static String getLastThreeChars(String text) {
        try {
            String result = "";
            if (text.length() > 0) {
                result = text.substring(text.length() - 3, text.length());
            }
            return result;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Looks the code up in airportList's "data" by exact, case-sensitive match and returns its
     * short_name or city. When not found, a code containing '-' loses its last five characters,
     * and any other code comes back unchanged. Null gives "". Entries without the expected keys,
     * or a hyphenated code shorter than five characters, are reported and return the code.
     */
    public static String getAirportName(String code, boolean getShortName) {
        try {
            if (code == null) return "";
            if (code.length() > 2) {
                String lastThreeChars = code.substring(code.length() - 3, code.length());
            }
            if (airportList != null && !airportList.isNull("data")) {
                JSONArray airportArr = airportList.getJSONArray("data");
                for (int i = 0; i < airportArr.length(); i++) {
                    JSONObject airportObj = airportArr.getJSONObject(i);
                    if (airportObj.getString("code").equals(code)) {
                        if (getShortName) {
                            return airportObj.getString("short_name");
                        } else {
                            return airportObj.getString("city");
                        }
                    }
                }
            }
            if (code.contains("-")) {
                return code.substring(0, code.length() - 5);
            }
            return code;
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }
        return code;
    }

    /**
     * Rasterizes a drawable, vector drawables included through AppCompatResources, at its
     * intrinsic size into a new ARGB_8888 bitmap. A drawable without an intrinsic size reports -1,
     * and createBitmap throws.
     */
    public static Bitmap drawableToBitmap(Context context, int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Parses dd/MM/yyyy with the default locale, and null or unparseable text gives null.
     * SimpleDateFormat is lenient by default, so day 31 of month 02 rolls into March instead of
     * failing.
     */
    public static Calendar parseDayMonthYear(String inputDate) {
        if (inputDate == null) return null;
        String format = "dd/MM/yyyy";
        DateFormat df = new SimpleDateFormat(format);
        Date today = new Date();
        Date date;
        try {
            date = df.parse(inputDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    /**
     * Tries HH:mm dd/MM/yyyy first, then yyyy-MM-dd HH:mm:ss. If both fail it returns the current
     * time, not null. Null input, or input shorter than two characters, gives null.
     */
    public static Date parseDateTime(String inputDate) {
        if (inputDate == null) return null;
        if (inputDate.length() < 2) return null;
        String format = "HH:mm dd/MM/yyyy";
        DateFormat df = new SimpleDateFormat(format, Locale.US);
        Date today = new Date();
        Date date = today;
        try {
            date = df.parse(inputDate);
        } catch (ParseException e1) {
            try {
                String format2 = "yyyy-MM-dd HH:mm:ss";
                date = (new SimpleDateFormat(format2)).parse(inputDate);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        }

        return date;
    }

    /**
     * Unlike parseDateTime, a parse failure returns null. DateFormat.parse reads from the start
     * and ignores trailing text, so extra characters after a valid date still parse.
     */
    public static Date parseDateWithPattern(String inputDate, String format) {
        if (inputDate == null) return null;
        if (inputDate.length() < 2) return null;
        DateFormat df = new SimpleDateFormat(format, Locale.US);
        Date today = new Date();
        Date date = today;
        try {
            date = df.parse(inputDate);
        } catch (ParseException e1) {
            return null;
        }
        return date;
    }

    /**
     * Returns the index of the last entry whose day-of-year equals compareDate's. The year is
     * ignored, so dates a year apart match. No match gives 0, the same as a match at index 0, and
     * an exception gives 2.
     */
    public static int indexOfDate(ArrayList<Calendar> dates, Calendar compareDate) {
        try {
            int result = 0;

            for (int i = 0; i < dates.size(); i++) {
                int dow = dates.get(i).get(Calendar.DAY_OF_YEAR);

                if (dow == compareDate.get(Calendar.DAY_OF_YEAR)) {
                    result = i;
                }
            }

            return result;
        } catch (Exception ex) {
            return 2;
        }
    }


    /**
     * Maps each Calendar to T2–T7 or CN by DAY_OF_WEEK (1 is Sunday), keeping input order. A null
     * list or element gives null.
     */
    public static ArrayList<String> toShortWeekdayList(ArrayList<Calendar> dates) {
        try {
            ArrayList<String> result = new ArrayList<>();

            String str = "";
            for (Calendar c : dates) {
                int dow = c.get(Calendar.DAY_OF_WEEK);

                if (2 == dow) {
                    str = "T2";
                } else if (3 == dow) {
                    str = "T3";
                } else if (4 == dow) {
                    str = "T4";
                } else if (5 == dow) {
                    str = "T5";
                } else if (6 == dow) {
                    str = "T6";
                } else if (7 == dow) {
                    str = "T7";
                } else if (1 == dow) {
                    str = "CN";
                }
                result.add(str);
            }
            return result;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Parses dd/MM/yyyy to find the full Vietnamese weekday, then appends the first five
     * characters of the input, the dd/MM part. If parsing fails, today's weekday is used. Input
     * shorter than five characters throws from substring.
     */
    public static String getFullWeekdayName(String date) {
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date today = new Date();
        Date parsedDate = today;
        try {
            parsedDate = df.parse(date);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsedDate);


        int dow = calendar.get(Calendar.DAY_OF_WEEK);

        String str = "";
        if (2 == dow) {
            str = "Thứ hai";
        } else if (3 == dow) {
            str = "Thứ ba";
        } else if (4 == dow) {
            str = "Thứ tư";
        } else if (5 == dow) {
            str = "Thứ năm";
        } else if (6 == dow) {
            str = "Thứ sáu";
        } else if (7 == dow) {
            str = "Thứ bảy";
        } else if (1 == dow) {
            str = "Chủ nhật";
        }

        return str + ", " + date.substring(0, 5);
    }

    /**
     * Returns the full Vietnamese weekday name for date in the default time zone; Sunday gives
     * "Chủ nhật". Null gives "".
     */
    public static String getVietnameseWeekday(Date date) {
        if (date == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dow = calendar.get(Calendar.DAY_OF_WEEK);

        String str = "";
        if (2 == dow) {
            str = "Thứ hai";
        } else if (3 == dow) {
            str = "Thứ ba";
        } else if (4 == dow) {
            str = "Thứ tư";
        } else if (5 == dow) {
            str = "Thứ năm";
        } else if (6 == dow) {
            str = "Thứ sáu";
        } else if (7 == dow) {
            str = "Thứ bảy";
        } else if (1 == dow) {
            str = "Chủ nhật";
        }
        return str;
    }

    /**
     * Returns the short weekday code, T2–T7 or CN, that formatDate uses for its DOW prefix. Null
     * gives "", and an exception is reported and gives "".
     */
    public static String getShortWeekday(Date date, Boolean withSpace) {
        if (date == null) return "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dow = calendar.get(Calendar.DAY_OF_WEEK);

            String str = "";
            if (2 == dow) {
                str = "T2";
            } else if (3 == dow) {
                str = "T3";
            } else if (4 == dow) {
                str = "T4";
            } else if (5 == dow) {
                str = "T5";
            } else if (6 == dow) {
                str = "T6";
            } else if (7 == dow) {
                str = "T7";
            } else if (1 == dow) {
                str = "CN";
            }
            return str;
        } catch (Exception e) {
            aircraft.svg.AppUtils.reportError(e);
            e.printStackTrace();
        }
        return "";
    }
}
