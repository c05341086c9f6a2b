/*
 * Collects a booking code, passenger names, a departure airport and an airline choice, checks
 * them, and opens CheckinWeb with a check-in URL built from them. onCreate finds the views, wires
 * the airport picker and calls setupListeners. If the launching intent's pnr matches the shared
 * booking in AppUtils, it prefills the form, and it then loads the image slider. Radio clicks
 * write airlineCode into shared state that the check-in button reads later. Prefilling drives the
 * same radios through performClick, so the listeners must be set before prefilling. The airport
 * picker returns through onActivityResult, which writes the 'name - code' text that the button
 * later splits.
 */
package com.valmetec.datvemaybay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.VolleyError;
import com.valmetec.data.model.Passenger;
import com.valmetec.data.model.SliderItem;
import com.valmetec.view.ui.BaseActivity;
import com.smarteist.autoimageslider.SliderView;

import app.adapter.SliderAdapter;
import aircraft.svg.ApiRequester;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Checkin extends BaseActivity {
    public RadioButton vnRadio, vjRadio, blRadio, qhRadio, vuRadio;
    public EditText firstNameField, lastNameField, pnrField;
    /**
     * airlineCode starts as VN, matching the default flightNumber, so a check-in with no radio
     * click goes to the VN branch.
     */
    public String airlineCode = "VN";public String departureCode;
    public RadioGroup radioGroup;
    public String flightNumber = "19001100";
    public AppCompatButton checkinButton;
    public TextView airportView;
    public String firstName;
    public String lastName;
    public String pnr;
    public final int initialValue = 0;

    public SliderView sliderView;
    public SliderAdapter sliderAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.checkin;
    }

    /**
     * Attaches the radio and button listeners. onCreate must look up every view first, because
     * each listener is set on a field that is null until then.
     */
    public void setupListeners() {
        // Each radio click overwrites airlineCode and flightNumber as a pair, so the last radio
        // clicked, by the user or by performClick, decides the airline.
        vjRadio.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        airlineCode = "VJ";
                        flightNumber = "19001886";
                    }
                });
        qhRadio.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        airlineCode = "QH";
                        flightNumber = "19001166";
                    }
                });
        vuRadio.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        airlineCode = "VU";
                        flightNumber = "19006686";
                    }
                });

        vnRadio.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        airlineCode = "VN";
                        flightNumber = "19001100";
                    }
                });
        // The BL hotline is the one CheckVe dials for BL.
        blRadio.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        airlineCode = "BL";
                        flightNumber = "19001550";
                    }
                });
        radioGroup = findViewById(vn.wellaren.core.R.id.radio);

        checkinButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is read or sent unless getCanShowNotice() is true; otherwise a
                        // dialog asks the user to connect by Wi-Fi or 3G.
                        if (getCanShowNotice()) {
                            departureCode = airportView.getText().toString();
                            firstName = firstNameField.getText().toString();
                            lastName = lastNameField.getText().toString();
                            pnr = pnrField.getText().toString();
                            // An all-digit code switches the airline to VJ through the radio
                            // listener before any validation, so '123456' forces VJ even if VN was
                            // chosen. The pattern also matches an empty code, which still fails
                            // the empty check below.
                            if (pnr.toString().trim().matches("^[0-9]*$")) {
                                vjRadio.performClick();
                            }
                            // Checks run in a fixed order (code, first name, last name, departure)
                            // and only the first missing field is reported; the name checks also
                            // move focus to that field.
                            if (pnr.trim().isEmpty()) {
                                Toast.makeText(Checkin.this, "Chưa nhập mã đặt chỗ ", Toast.LENGTH_SHORT).show();

                            } else {
                                if (firstName.trim().isEmpty()) {
                                    Toast.makeText(Checkin.this, "Chưa nhập tên hành khách", Toast.LENGTH_SHORT).show();
                                    firstNameField.requestFocus();
                                } else {
                                    if (lastName.trim().isEmpty()) {
                                        Toast.makeText(Checkin.this, "Chưa nhập họ hành khách", Toast.LENGTH_SHORT).show();
                                        lastNameField.requestFocus();
                                    } else {
                                        if (departureCode.trim().isEmpty()) {
                                            Toast.makeText(Checkin.this, "Chưa nhập điểm khởi hành", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The airport text has the form 'name - code', so the
                                            // last whitespace-separated word is taken as the code,
                                            // e.g. 'Tan Son Nhat - SGN' gives 'SGN'. The empty
                                            // check above ensures the split yields a non-empty
                                            // last word.
                                            String[] words = departureCode.split("\\s+");
                                            String lastWord = words[words.length - 1].replace(" ", "");
                                            // Spaces in names become '+' before encoding, so
                                            // URLEncoder writes them as '%2B', e.g. 'VAN AN'
                                            // becomes 'VAN+AN' and then 'VAN%2BAN'. The lName and
                                            // fName extras carry the '+' form unencoded.
                                            lastName = lastName.replace(" ", "+");
                                            firstName = firstName.replace(" ", "+");
                                            departureCode = lastWord;
                                            // The URL path holds the airline, the airport code,
                                            // then the encoded booking code, last name and first
                                            // name, in that order. The booking code is encoded
                                            // without trimming.
                                            String urlCheckin = "https://api.example/api/v1/AirLines/CheckIn/" + airlineCode + "/" + departureCode + "/" + URLEncoder.encode(pnr) + "/" + URLEncoder.encode(lastName) + "/" + URLEncoder.encode(firstName);
                                            // Every branch sends the same extras and differs only
                                            // in the car value. The VJ and VN branches start
                                            // CheckinWeb only when resolveActivity finds a
                                            // handler; the other branches start it directly.
                                            if (airlineCode.equals("VJ")) {
                                                Intent installIntent = new Intent(getApplicationContext(), CheckinWeb.class);
                                                installIntent.putExtra("urlCheckin", urlCheckin);
                                                installIntent.putExtra("lName", lastName);
                                                installIntent.putExtra("fName", firstName);
                                                installIntent.putExtra("pnr", pnr);
                                                installIntent.putExtra("car", "VJ");
                                                if (installIntent.resolveActivity(getPackageManager()) != null) {
                                                    startActivity(installIntent);
                                                }
                                            } else if (airlineCode.equals("VN")) {
                                                Intent installIntent = new Intent(getApplicationContext(), CheckinWeb.class);
                                                installIntent.putExtra("urlCheckin", urlCheckin);
                                                installIntent.putExtra("lName", lastName);
                                                installIntent.putExtra("fName", firstName);
                                                installIntent.putExtra("pnr", pnr);
                                                installIntent.putExtra("car", "VN");
                                                if (installIntent.resolveActivity(getPackageManager()) != null) {
                                                    startActivity(installIntent);
                                                }
                                            } else if (airlineCode.equals("BL")) {
                                                Intent installIntent = new Intent(getApplicationContext(), CheckinWeb.class);
                                                installIntent.putExtra("urlCheckin", urlCheckin);
                                                installIntent.putExtra("lName", lastName);
                                                installIntent.putExtra("fName", firstName);
                                                installIntent.putExtra("pnr", pnr);
                                                installIntent.putExtra("car", "BL");
                                                startActivity(installIntent);
                                            } else if (airlineCode.equals("QH")) {
                                                Intent installIntent = new Intent(getApplicationContext(), CheckinWeb.class);
                                                installIntent.putExtra("urlCheckin", urlCheckin);
                                                installIntent.putExtra("lName", lastName);
                                                installIntent.putExtra("fName", firstName);
                                                installIntent.putExtra("pnr", pnr);
                                                installIntent.putExtra("car", "QH");
                                                startActivity(installIntent);
                                            } else if (airlineCode.equals("VU")) {
                                                Intent installIntent = new Intent(getApplicationContext(), CheckinWeb.class);
                                                installIntent.putExtra("urlCheckin", urlCheckin);
                                                installIntent.putExtra("lName", lastName);
                                                installIntent.putExtra("fName", firstName);
                                                installIntent.putExtra("pnr", pnr);
                                                installIntent.putExtra("car", "VU");
                                                startActivity(installIntent);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            AppUtils.showAlertDialog(Checkin.this, "Không có Internet", "Xin vui lòng kết nối Wifi/3G để tiếp tục", false, true);
                        }

                    }
                });
    }

    /**
     * Builds one SliderItem per array element, passing the image field as both the first and third
     * argument and the title as the second. A JSONException at any element ends the loop and
     * returns the items parsed so far; an empty array returns an empty list.
     */
    public List<SliderItem> parseSliderItems(JSONArray slider) {
        List<SliderItem> listSliderItem = new ArrayList<>();
        try {
            int i = 0;
            while (i < slider.length()) {
                JSONObject sliderObj = slider.getJSONObject(i);
                listSliderItem.add(new SliderItem(sliderObj.getString("image"), sliderObj.getString("title"), sliderObj.getString("image")));
                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listSliderItem;
    }

    /**
     * Requests the slider data with an empty JSON body and hands the 'data' array to the adapter.
     * onCreate creates sliderAdapter before calling this, and the callback needs it to be
     * non-null.
     */
    public void loadSliderData(){
        ApiRequester request = new ApiRequester(this);
        request.get(true, "AirLines/CheckinSlider/", new JSONObject(), new ApiRequester.Callback() {
            // Errors are ignored, so the slider keeps whatever items it had, which is none on the
            // first load.
            @Override
            public void onError(VolleyError error) {
            }

            @Override
            public void onSuccess(JSONObject rs, boolean fromCache) {
                try {
                    JSONArray metadata = rs.getJSONArray("data");
                    // The adapter's list is replaced, not appended to, and then redrawn. A
                    // response without a 'data' array is reported and leaves the slider unchanged.
                    List<SliderItem> sliderData = parseSliderItems(rs.getJSONArray("data"));
                    sliderAdapter.setItems(sliderData);
                    sliderAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    aircraft.svg.AppUtils.reportError(e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finds the views before setupListeners and prefilling, and leaves the slider request for
     * last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar2().setTitle("Checkin Online");
        getToolbar2().setSubtitle("Làm thủ tục trực tuyến");
        setSupportActionBar(getToolbar2());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getToolbar2().setNavigationIcon(R.drawable.ic_back);
        getToolbar2().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sliderView = findViewById(R.id.imageSlider);
        // The adapter is attached before loadSliderData runs, so setItems in the callback has a
        // view to refresh.
        sliderAdapter = new SliderAdapter(this, false);
        sliderView.setSliderAdapter(sliderAdapter);

        vnRadio = findViewById(R.id.vn);
        vjRadio = findViewById(R.id.vj);
        blRadio = findViewById(R.id.bl);
        qhRadio = findViewById(R.id.qh);
        vuRadio = findViewById(R.id.vu);
        checkinButton = findViewById(R.id.btnCheckin);
        airportView = findViewById(R.id.home_departure_field);
        firstNameField = findViewById(R.id.first_name_field);
        lastNameField = findViewById(R.id.last_name_field);
        pnrField = findViewById(R.id.pnr_field);

        // Request code 0 marks the airport picker, and onActivityResult handles only that code.
        airportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent installIntent = new Intent(getApplicationContext(), AirportSearch.class);
                startActivityForResult(installIntent, 0);
            }
        });

        setupListeners();
        final Intent intent = getIntent();
        // The form is prefilled only when the passed code equals the shared booking's code.
        // Otherwise only the pnr variable is set and the visible fields stay empty.
        if (intent.hasExtra("pnr")) {
            pnr = intent.getStringExtra("pnr");
            try {
                if (AppUtils.bookingV2!=null && pnr.equals(AppUtils.bookingV2.getPnr())){
                    airportView.setText(AppUtils.getAirportName(AppUtils.bookingV2.getOrigin_code(), false)+" - "+AppUtils.bookingV2.getOrigin_code());
                    pnrField.setText(AppUtils.bookingV2.getPnr());
                    // The first adult's full name is split on single spaces. The first word
                    // becomes the last name, and element 0 is blanked so the remaining words form
                    // the first name once trimmed, e.g. 'NGUYEN VAN AN' gives last name 'NGUYEN'
                    // and first name 'VAN AN'.
                    String paxName = ((Passenger) AppUtils.bookingV2.getPax_info().getAdult().get(0)).getFullName();
                    String[] nameParts = paxName.split(" ");
                    lastName = nameParts[0];
                    nameParts[0] = "";
                    firstName = AppUtils.joinWithSeparator(" ", nameParts);
                    firstNameField.setText(firstName.trim());
                    lastNameField.setText(lastName.trim());
                    // performClick runs the radio listeners, so the departure flight's provider
                    // sets airlineCode. An unmatched provider leaves the VN default.
                    if (AppUtils.bookingV2.getDeparture_f().getProvider().equals("VN")) {
                        vnRadio.performClick();
                    } else if (AppUtils.bookingV2.getDeparture_f().getProvider().equals("VJ")) {
                        vjRadio.performClick();
                    } else if (AppUtils.bookingV2.getDeparture_f().getProvider().equals("BL")) {
                        blRadio.performClick();
                    } else if (AppUtils.bookingV2.getDeparture_f().getProvider().equals("QH")) {
                        qhRadio.performClick();
                    }else if (AppUtils.bookingV2.getDeparture_f().getProvider().equals("VU")) {
                        vuRadio.performClick();
                    }
                }
            }catch (Exception e){
                aircraft.svg.AppUtils.reportError(e);
            }

        }

        loadSliderData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful picker result carrying 'code' updates the text. It uses the same 'name
        // - code' form as the prefill, which the check-in button later splits.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (data.hasExtra("code")) {
                    airportView.setText(data.getExtras().getString("name") + " - " + data.getExtras().getString("code"));
                }
            }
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
}
