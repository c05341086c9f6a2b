/*
 * Lets the user look up a flight booking by entering a booking code, passenger given and last
 * name, departure airport and carrier, then posts them to the "AirLines/PnrCheck" endpoint and
 * shows the answer in a dialog. onCreate finds the views and attaches the listeners. It then
 * prefills the form from AppUtils.bookingV2 when the launching intent carries a matching "pnr"
 * extra. The departure field opens AirportSearch, whose result comes back through
 * onActivityResult. The radio listeners set the shared airline and hotline fields, and the search
 * button validates and reshapes the form fields before calling checkPnr. A successful response
 * fills the result fields, which showTicketDialog reads after a two-second delay.
 */
package com.valmetec.datvemaybay;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.VolleyError;
import com.valmetec.view.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import aircraft.svg.ApiRequester;

public class CheckVe extends BaseActivity {


    public final int reserved = 0;


    public TextView departureText;
    public EditText givenNameInput, lastNameInput, pnrInput;
    public AppCompatButton searchButton;
    public RadioButton vnRadio, vjRadio, blRadio, vuRadio;


    /**
     * These hold the raw form values until validation passes; after that they hold the
     * request-ready forms that checkPnr sends, with spaces in names turned into '+' and departure
     * reduced to the airport code.
     */
    public String firstName, lastName, pnr, departure;

    /**
     * Number dialed by the ticket dialog's call button; each carrier radio click replaces this
     * default.
     */
    public String hotline = "0401234567";


    public AlertDialog ticketDialog;

    public RadioGroup airlineGroup;
    /**
     * Carrier code sent as "airline" by checkPnr; it starts as "VN", so a request made without any
     * radio click still names a carrier.
     */
    public String airline = "VN";
    /**
     * Filled from the response in checkPnr and read by showTicketDialog; they keep the previous
     * lookup's values until a new response overwrites them.
     */
    public String trip, paxName, departureDate, departureTime, arrivalDate, status;
    public View dialogView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_check_vv;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the AirportSearch launch from the departure field, is handled. A
        // result without a "code" extra leaves the text unchanged. The text is written as "name -
        // code" because the search listener later keeps only its last word.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    if (data.hasExtra("code")) {
                        departureText.setText(data.getExtras().getString("name") + " - " + data.getExtras().getString("code"));
                    }
                }
                break;
            }
        }
    }

    public CoordinatorLayout coordinatorLayout;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar2().setTitle("Kiểm tra mã đặt chỗ");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        getToolbar2().setNavigationIcon(R.drawable.arrow_back_white2x);


        vnRadio = findViewById(R.id.vn_select);
        vjRadio = findViewById(R.id.vj_select);
        blRadio = findViewById(R.id.bl_select);
        vuRadio = findViewById(R.id.vu_select);

        searchButton = findViewById(R.id.bt_check);

        departureText = findViewById(R.id.departureTV);
        givenNameInput = findViewById(R.id.icGiven);
        lastNameInput = findViewById(R.id.icName);
        pnrInput = findViewById(R.id.icPnr);

        // This must run before the prefill below, because the prefill uses performClick on the
        // radios and that only updates airline and hotline once these listeners are attached.
        bindListeners();


        Intent fromIntent = getIntent();
        if (fromIntent.hasExtra("pnr")) {
            pnr = fromIntent.getStringExtra("pnr");
            // The prefill happens only when the cached booking's code equals the extra; otherwise
            // the pnr field holds the extra but the form stays empty.
            if (AppUtils.bookingV2 != null && pnr.equals(AppUtils.bookingV2.getPnr())) {
                departureText.setText(AppUtils.getAirportName(AppUtils.bookingV2.getOrigin_code(), false) + " - " + AppUtils.bookingV2.getOrigin_code());
                pnrInput.setText(AppUtils.bookingV2.getPnr());
                // Any exception inside this block stops the rest of the prefill silently, such as
                // an empty passenger list or a null provider. Departure and the booking code are
                // already filled by then.
                try {
                    // First word of the full name is the last name, the rest is the given name
                    String[] fullN = AppUtils.bookingV2.getPax_info().getAdult().get(0).getFullName().split(" ");
                    // Example: "NGUYEN VAN AN" gives lastName "NGUYEN". The first slot is then
                    // emptied, so "VAN" and "AN" are joined into firstName, and the emptied slot
                    // is why the result is trimmed before display.
                    lastName = fullN[0];
                    fullN[0] = "";
                    firstName = AppUtils.joinWithSeparator(" ", fullN);

                    givenNameInput.setText(firstName.trim());
                    lastNameInput.setText(lastName.trim());

                    // performClick runs the matching radio listener so airline and hotline follow
                    // the booking's provider; a provider matching none of the four leaves the
                    // defaults.
                    if (AppUtils.bookingV2.getDeparture_f().getProvider().equals("VN")) {
                        vnRadio.performClick();
                    } else if (AppUtils.bookingV2.getDeparture_f()
                                              .getProvider()
                                              .equals("VJ")) {
                        vjRadio.performClick();
                    } else if (AppUtils.bookingV2.getDeparture_f()
                                              .getProvider()
                                              .equals("BL")) {
                        blRadio.performClick();
                    } else if (AppUtils.bookingV2.getDeparture_f()
                                              .getProvider()
                                              .equals("VU")) {
                        vuRadio.performClick();
                    }
                } catch (Exception ignored) {
                }
            }
        }


        departureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent airportIntent = new Intent(getApplicationContext(), AirportSearch.class);
                // Request code 0 is the case onActivityResult handles.
                startActivityForResult(airportIntent, 0);
            }
        });

        // With the flag off, a notice is shown whose OK button finishes the activity; the form is
        // still set up underneath it.
        if (!AppUtils.featureEnabled) {
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Thông Báo")
                    .setMessage("Chức năng đang được cập nhật!\nBạn vui lòng quay lại sau.").setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void bindListeners() {
        // Each radio listener sets the carrier code sent to the server and the number dialed
        // later; the last radio clicked wins. The BL option sends "VN" as its carrier code.
        vjRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                airline = "VJ";
                hotline = "19001886";
            }
        });

        blRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                airline = "VN";
                hotline = "19001550";
            }
        });

        vnRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                airline = "VN";
                hotline = "19001100";
            }
        });

        vuRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                airline = "VU";
                hotline = "19006686";
            }
        });

        airlineGroup = (RadioGroup) findViewById(vn.wellaren.core.R.id.radio);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getCanShowNotice returns false, nothing is validated or sent and a
                // no-Internet alert is shown instead.
                if (getCanShowNotice()) {
                    departure = departureText.getText().toString();
                    firstName = givenNameInput.getText().toString();
                    lastName = lastNameInput.getText().toString();
                    pnr = pnrInput.getText().toString();

                    // A purely numeric booking code selects the VJ option
                    if (pnr.toString().trim().matches("^[0-9]*$")) {
                        vjRadio.performClick();
                    }
                    // Checks run in this order and stop at the first empty field, showing a toast
                    // and, for the name fields, focusing that field; nothing is sent until all
                    // four are filled.
                    if (pnr.trim().isEmpty()) {
                        Toast.makeText(CheckVe.this, "Chưa nhập mã đặt chỗ ", Toast.LENGTH_SHORT).show();
                    }

                    else if (firstName.trim().isEmpty()) {
                        Toast.makeText(CheckVe.this, "Chưa nhập tên hành khách", Toast.LENGTH_SHORT).show();
                        givenNameInput.requestFocus();
                    }

                    else if (lastName.trim().isEmpty()) {
                        Toast.makeText(CheckVe.this, "Chưa nhập họ hành khách", Toast.LENGTH_SHORT).show();
                        lastNameInput.requestFocus();
                    }

                    else if (departure.trim().isEmpty()) {
                        Toast.makeText(CheckVe.this, "Chưa nhập điểm khởi hành", Toast.LENGTH_SHORT).show();
                    }

                    else {
                        // Keep only the airport code, the last word of "name - code"
                        String[] words = departure.split("\\s+");
                        // Example: "Tan Son Nhat - SGN" splits on whitespace and yields "SGN"; a
                        // departure text without the dash form sends its last word as is.
                        String departureCode = words[words.length - 1].replace(" ", "");
                        // Spaces inside names become '+', so a given name of "VAN AN" is sent as
                        // "VAN+AN".
                        lastName = lastName.replace(" ", "+");
                        firstName = firstName.replace(" ", "+");
                        departure = departureCode;


                        // checkPnr reads airline, pnr, the two names and departure from the
                        // fields, so they must all be assigned before this call.
                        checkPnr();
                    }


                } else {
                    AppUtils.showAlertDialog(CheckVe.this, "Không có Internet",
                            "Xin vui lòng kết nối Wifi/3G để tiếp tục",
                            Boolean.FALSE, Boolean.TRUE);
                }
            }
        });
    }

    public void checkPnr() {
        JSONObject obj = new JSONObject();
        final ProgressDialog progressDialog;
        // The spinner cannot be cancelled, so it blocks the screen until a parse, a parse failure
        // or a network error dismisses it.
        progressDialog = new ProgressDialog(CheckVe.this);
        progressDialog.setMessage("Đang kiểm tra ...\n Vui lòng đợi!");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        try {
            obj.put("airline", airline);
            obj.put("pnr", pnr);
            obj.put("lName", lastName);
            obj.put("fName", firstName);
            obj.put("departure", departure);
        } catch (JSONException e) {
            aircraft.svg.AppUtils.logException(e);
        }

        new ApiRequester(this).post(false, "AirLines/PnrCheck", obj, new ApiRequester.ResponseListener() {
            @Override
            public void onResponse(JSONObject response, boolean fromCache) {
                try {
                    // Reading status_code only requires it to be present. If it, or any string key
                    // below, is missing, the JSONException jumps to the catch, which dismisses the
                    // spinner and shows no result.
                    response.getInt("status_code");

                    // The keys are read exactly as spelled here, including "depature_date",
                    // "depature_time" and "arriver_date", so they must match the response.
                    paxName = response.getString("pax_name");
                    departureDate = response.getString("depature_date");
                    trip = response.getString("trip");
                    departureTime = response.getString("depature_time");
                    arrivalDate = response.getString("arriver_date");
                    status = response.getString("status");

                    Handler handler = new Handler(Looper.getMainLooper());
                    // After a successful parse, the spinner stays up for 2000 ms before the dialog
                    // replaces it. The runnable is posted on the main looper, so the dialog is
                    // built on the UI thread.
                    handler.postDelayed(new Runnable() {
                        @Override public void run()
                        {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            showTicketDialog();
                        }
                    }, 2000);

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error only a toast appears; the result fields keep whatever the
                // previous lookup stored.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Có lỗi xẩy ra, vui lòng thử lại", Toast.LENGTH_SHORT)
                        .show();
            }

        });
    }

    public final void showTicketDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The view is inflated with the application context and no parent, and is rebuilt on every
        // call, so each lookup gets a fresh dialog.
        dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_check_pnr, null);

        dialog.setView(dialogView);
        dialog.setTitle("Thông tin đặt chỗ");
        dialog.setIcon(R.drawable.ic_flight_takeoff_black_24dp);

        TextView tripTV = dialogView.findViewById(R.id.tripTextView);
        TextView dTimeTV = dialogView.findViewById(R.id.dTimeTextView);
        TextView aTimeTV = dialogView.findViewById(R.id.aTimeTextView);
        TextView dDateTV = dialogView.findViewById(R.id.dDateTextView);
        TextView nameTV = dialogView.findViewById(R.id.nameTextView);
        TextView statusTV = dialogView.findViewById(R.id.statusTextView);

        tripTV.setText(trip);
        dTimeTV.setText(departureTime);
        // The arrival-time view shows the value stored from "arriver_date".
        aTimeTV.setText(arrivalDate);
        dDateTV.setText(departureDate);
        nameTV.setText(paxName);
        statusTV.setText(status);

        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.setNegativeButton("Gọi Tổng Đài", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The dialed number is the one set by the last radio click, or the default when no
                // radio was clicked.
                intent.setData(Uri.parse("tel:" + hotline));
                startActivity(intent);

            }
        });
        dialog.setCancelable(true);

        ticketDialog = dialog.create();
        // The delayed post can reach this after the activity has started finishing, for example
        // after the feature notice's OK; the check skips showing the dialog then.
        if (!isFinishing()) ticketDialog.show();
    }

}
