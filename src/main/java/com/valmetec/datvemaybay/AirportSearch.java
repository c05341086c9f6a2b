/*
 * Lets the user pick an airport, a train station or a bus location from a searchable list and
 * returns the choice to the calling screen. onCreate reads intent extras to choose one of three
 * modes, attaches the matching adapter, sets the toolbar title and starts one network load. The
 * load callback parses the JSON "data" array into the visible list, copies it into a master list,
 * and only then attaches a text watcher. Each watcher rebuilds the visible list from its master
 * copy on every edit and notifies the adapter. In airport mode, the confirm button writes the
 * choice to PrefsCache and finishes with RESULT_OK.
 */
package com.valmetec.datvemaybay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmetec.data.model.Airport;
import com.valmetec.data.model.BusStation;
import com.valmetec.data.model.TrainStation;
import com.valmetec.util.AppController;
import com.valmetec.view.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import aircraft.svg.ApiRequester;
import aircraft.svg.AppUtils;
import aircraft.svg.PrefsCache;

import app.adapter.AirportAdapter;
import app.adapter.BusStationAdapter;
import app.adapter.StationAdapter;

/**
 * Chọn sân bay, ga tàu hoặc bến xe
 *
 */
public class AirportSearch extends BaseActivity {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public EditText searchField;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * The three visible lists are the objects handed to the adapters. The search filters clear and
     * refill them from the matching all* master lists, which the load callbacks fill only after a
     * whole response has parsed; until then a non-empty query finds nothing.
     */
    public List<Airport> airports = new ArrayList<>();
    public List<TrainStation> trainStations = new ArrayList<>();
    public List<BusStation> busStations = new ArrayList<>();
    public AirportAdapter airportAdapter;
    public StationAdapter trainAdapter;
    public BusStationAdapter busAdapter;
    public Button confirmButton;

    // tempo list
    public ArrayList<Airport> allAirports = new ArrayList<>();
    public ArrayList<TrainStation> allTrainStations = new ArrayList<>();
    public ArrayList<BusStation> allBusStations = new ArrayList<>();

    /**
     * Set to true only by the DRARAVIK_ORIGIN extra. It makes the confirm button clear both cached
     * selections and return SELECTALL instead of saving the adapter's selection.
     */
    public Boolean selectAll = false;

    /**
     * The layout returned here must contain the recyclerView, searchAirport, shimmerLayout and
     * btnConfirm ids that onCreate and loadDefaultAirports look up.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_airport_search;
    }

    /**
     * Hàm xử lý chính
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // set toolbar title
        getToolbar2().setTitle("Chọn sân bay");
        getToolbar2().setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        // The list needs a layout manager before it can lay out rows. Adapters are attached below,
        // once the mode is known.
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        searchField = findViewById(R.id.searchAirport);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        confirmButton = findViewById(R.id.btnConfirm);

        // isBoard stays 0 unless a board extra sets it, and only AirportAdapter receives it.
        // selectAll is a field rather than a local because the confirm listener reads it at click
        // time.
        boolean isTrain = false, isBus = false;
        int isBoard = 0; // 1 = origin, 2 = destination

        // The modes are checked in priority order: isSearchTrain wins over isSearchBus, and
        // airport mode is the fallback. An intent carrying both the train and bus extras therefore
        // opens train mode.
        if (intent.hasExtra("isSearchTrain")) {
            isTrain = true;

            searchField.setHint("Tìm thành phố hoặc ga");
            trainAdapter = new StationAdapter(this, trainStations);
            recyclerView.setAdapter(trainAdapter);
        } else if (intent.hasExtra("isSearchBus")) {
            searchField.setHint("Tìm thành phố hoặc nơi đi");
            isBus = true;

            busAdapter = new BusStationAdapter(this, busStations);
            recyclerView.setAdapter(busAdapter);
        } else {
            // The board extras are also checked in order. DRARAVIK_ORIGIN gives isBoard 1 and a
            // select-all button, DRARAVIK_DESTINATION gives isBoard 2, and PRICEBOARDMONTH_ORIGIN
            // keeps isBoard 0. With none of them, the button's visibility and text stay as the
            // layout defines them.
            if (intent.hasExtra("DRARAVIK_ORIGIN")) {
                isBoard = 1;
                selectAll = true;

                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText("Chọn tất cả");
            } else if (intent.hasExtra("DRARAVIK_DESTINATION")) {
                isBoard = 2;

                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText("Chọn");
            } else if (intent.hasExtra("PRICEBOARDMONTH_ORIGIN")) {
                selectAll = false;

                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText("Chọn");
            }

            // The adapter is built over the airports list object, which is still empty here.
            // loadAirports and the search filter later mutate that same object and then notify
            // this adapter.
            airportAdapter = new AirportAdapter(this, airports, isBoard);
            recyclerView.setAdapter(airportAdapter);
        }

        // With a dep extra, the value goes to the airport and train loaders. The bus branch calls
        // loadBusStations with no argument, so for buses dep changes only the toolbar title.
        if (intent.hasExtra("dep")) {
            // load điểm đến từ điểm đi đã chọn
            String dep = intent.getStringExtra("dep");

            if (isTrain) {
                getToolbar2().setTitle("Chọn ga đến");
                loadTrainStations(dep);
            } else if (isBus) {
                getToolbar2().setTitle("Chọn nơi đến");
                loadBusStations();
            } else {
                getToolbar2().setTitle("Chọn sân bay đến");
                loadAirports(dep);
            }
        } else {
            // Without dep, the loaders get an empty string. For airports, that makes loadAirports
            // request the URL ending in /AirPort/ and save the response under AIRPORTLIST.
            if (isTrain) {
                getToolbar2().setTitle("Chọn ga đi");
                loadTrainStations("");
            } else if (isBus) {
                getToolbar2().setTitle("Chọn nơi đi");
                loadBusStations();
            } else {
                getToolbar2().setTitle("Chọn sân bay đi");
                loadAirports("");
            }
        }

        // The listener reads selectAll and the airportAdapter field when clicked, not when
        // attached. It therefore uses the adapter that loadDefaultAirports installs if the
        // fallback has run.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();

                // Select-all removes both DRARAVIK cache keys, so no earlier origin or destination
                // selection remains, and tells the caller through the SELECTALL extra instead of a
                // list.
                if (selectAll) {
                    // remove cache
                    PrefsCache.getInstance().remove("DRARAVIK_ORIGIN");
                    PrefsCache.getInstance().remove("DRARAVIK_DESTINATION");

                    resultIntent.putExtra("SELECTALL", true);
                    setResult(RESULT_OK, resultIntent);
                } else {
                    // Every airport mode without select-all ends up here, including the
                    // destination and price-board modes. The selection is stored only under
                    // DRARAVIK_DESTINATION, never under DRARAVIK_ORIGIN.
                    int totalSelected = airportAdapter.getSelectedAirports().size();

                    // With nothing selected, any earlier DRARAVIK_DESTINATION entry is left as
                    // it was. The result is still RESULT_OK with no extras.
                    if (totalSelected > 0) {
                        PrefsCache.getInstance().put("DRARAVIK_DESTINATION", airportAdapter.getSelectedAirports());
                    }

                    setResult(RESULT_OK, resultIntent);
                }

                // finish runs on both paths, so this button always returns RESULT_OK to the
                // caller, with or without extras.
                finish();
            }
        });
    }

    /**
     * Tải danh sách sân bay
     * @param destination
     */
    public void loadAirports(String destination) {
        // Requests the airport list, parses it into airports and allAirports, and installs the
        // search filter. A request error or a JSON parse error both fall back to
        // loadDefaultAirports. The listeners run later on Volley's response callback, so this
        // method returns before any row appears. The outer catch covers only building and queuing
        // the request, such as reading root_api; it reports the error and shows no list.
        try {
            // destination is concatenated as the last path segment without encoding. An empty
            // string gives a URL ending in /AirPort/, and a code such as HAN gives /AirPort/HAN.
            String api = AppUtils.getInstance().getApiService().getString("root_api") + "/api/v1/AirLines/AirPort/" + destination;

            // request a json response
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, api, null,
                    new Response.Listener<JSONObject> () {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Only a request with no destination is cached, as the raw
                                // response text under AIRPORTLIST. A destination-specific response
                                // never overwrites that entry.
                                if (destination == null || destination.equals("")) {
                                    // cache airport list
                                    SharedPreferences shared = getSharedPreferences("12BAY-APP-CONFIG", AirportSearch.MODE_PRIVATE);

                                    SharedPreferences.Editor editor = shared.edit();
                                    editor.putString("AIRPORTLIST", response.toString());
                                    editor.apply();
                                }

                                // getJSONArray and each getString below throw JSONException when a
                                // key is missing, which jumps to the fallback catch. allAirports
                                // is filled only after the loop, so a failure part-way through
                                // leaves it empty.
                                JSONArray data = response.getJSONArray("data");
                                if (data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject airport = data.getJSONObject(i);

                                        // Each entry passes name and city twice, once as received
                                        // and once through removeVietnameseAccents, in the order
                                        // name, stripped name, city, stripped city, code, thumb. A
                                        // missing name, city, code or thumb key throws.
                                        Airport airport1 = new Airport(
                                                airport.getString("name"),
                                                com.valmetec.datvemaybay.AppUtils.removeVietnameseAccents(airport.getString("name")),
                                                airport.getString("city"),
                                                com.valmetec.datvemaybay.AppUtils.removeVietnameseAccents(airport.getString("city")),
                                                airport.getString("code"),
                                                airport.getString("thumb")
                                        );

                                        airports.add(airport1);
                                    }

                                    // add all airport to tempo list
                                    allAirports.addAll(airports);
                                    // The adapter is notified once, after the whole array has been
                                    // added, rather than once per row.
                                    airportAdapter.notifyDataSetChanged();

                                    // This returns the same view that onCreate stored. clearFocus
                                    // takes focus off the field when the list arrives.
                                    searchField = findViewById(R.id.searchAirport);
                                    searchField.clearFocus();

                                    // The watcher is attached only after a non-empty response.
                                    // Typing before the data arrives, or after an empty data
                                    // array, filters nothing.
                                    searchField.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // The query and each field are lowered before a
                                            // substring test, so matching ignores case; spaces are
                                            // not trimmed. An empty query restores every row from
                                            // allAirports.
                                            String text = searchField.getText().toString().toLowerCase(Locale.getDefault()).toLowerCase();

                                            // Clear list
                                            airports.clear();

                                            if (text.length() == 0) {
                                                airports.addAll(allAirports);
                                            } else {
                                                // The else-if chain tests name, second name, city,
                                                // second city and code in that order and stops at
                                                // the first hit, so a row is added at most once. For
                                                // example, the query "han" adds a row whose code is
                                                // HAN through the code test even when no name
                                                // matches.
                                                for (Airport row : allAirports) {
                                                    if (row.getName().toLowerCase().contains(text)) {
                                                        airports.add(row);
                                                    } else if (row.getNameEn().toLowerCase().contains(text)) {
                                                        airports.add(row);
                                                    } else if (row.getCity().toLowerCase().contains(text)) {
                                                        airports.add(row);
                                                    } else if (row.getCityEn().toLowerCase().contains(text)) {
                                                        airports.add(row);
                                                    } else if (row.getCode().toLowerCase().contains(text)) {
                                                        airports.add(row);
                                                    }
                                                }
                                            }

                                            airportAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                // fall back to the built-in airport list
                                airports.clear();
                                // The list was cleared on the line above, so the defaults replace
                                // rows parsed before the failure instead of being appended to
                                // them.
                                loadDefaultAirports();
                            }

                            // The shimmer is hidden after both success and parse failure. With an
                            // empty data array it is hidden with no rows shown and no watcher
                            // attached.
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a request error, the built-in list is appended to airports without
                    // clearing it first. The shimmer is then hidden as on success.
                    loadDefaultAirports();

                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
            });

            // Access the RequestQueue through your singleton class.
            AppController.getController().addToRequestQueue(jsonRequest, "json_get_airport");
        } catch (Exception ex) {
            // This AppUtils is the aircraft.svg class, not the com.valmetec.datvemaybay one used
            // for accent stripping above.
            AppUtils.reportError(ex);
        }
    }

    /**
     * Tải danh sách bến xe
     */
    public void loadBusStations() {
        // Loads bus locations from the Bus/Area endpoint through ApiRequester, passing true and an
        // empty JSON object. Unlike the other loaders, it shows the shimmer itself before sending.
        // Parsed rows fill busStations and then allBusStations, and a watcher then filters on each
        // row's searchText. Every callback path hides the shimmer again.
        try {
            shimmerLayout.startShimmer();
            shimmerLayout.setVisibility(View.VISIBLE);

            ApiRequester api = new ApiRequester(this);
            api.get(true, "Bus/Area", new JSONObject(), new ApiRequester.ResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    AppUtils.reportError(error);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(JSONObject response, boolean isSuccess) {
                    try {
                        // Each entry needs an integer id plus name, base and searchText strings. A
                        // missing key throws JSONException, which is reported; in that case
                        // allBusStations stays empty and no watcher is attached.
                        JSONArray data = response.getJSONArray("data");

                        if (data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject stationJson = data.getJSONObject(i);

                                BusStation bus = new BusStation(
                                        stationJson.getInt("id"),
                                        stationJson.getString("name"),
                                        stationJson.getString("base"),
                                        stationJson.getString("searchText")
                                );

                                busStations.add(bus);
                            }

                            allBusStations.addAll(busStations);
                            busAdapter.notifyDataSetChanged();

                            // handle search
                            searchField.clearFocus();
                            searchField.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    String text = searchField.getText().toString().toLowerCase(Locale.getDefault()).toLowerCase();

                                    // Clear list
                                    busStations.clear();

                                    if (text.length() == 0) {
                                        busStations.addAll(allBusStations);
                                    } else {
                                        for (BusStation row : allBusStations) {
                                            // Matching uses only the lowered searchText from the
                                            // server as a substring. A station is found only by
                                            // text that field contains, not by its name field.
                                            String searchText = row.getSearchText().toLowerCase();

                                            if (searchText.contains(text.toLowerCase())) {
                                                busStations.add(row);
                                            }
                                        }
                                    }

                                    busAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    } catch (JSONException ex) {
                        AppUtils.reportError(ex);
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.reportError(ex);
        }
    }

    /**
     * Tải danh sách ga
     * @param departure - Điểm khởi hành
     */
    public void loadTrainStations(String departure) {
        // Loads train stations from Trains/GetStation with the same true flag and empty JSON
        // object as the bus loader. It fills trainStations, then allTrainStations, then installs a
        // filter on searchText. It does not start the shimmer here; it only stops it in each
        // callback path.
        try {
            ApiRequester api = new ApiRequester(this);
            api.get(true, "Trains/GetStation", new JSONObject(), new ApiRequester.ResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    AppUtils.reportError(error);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(JSONObject response, boolean isSuccess) {
                    try {
                        // Each entry needs an integer id plus name, code and searchText strings.
                        // On a JSONException, rows already added stay in trainStations, but
                        // allTrainStations stays empty because it is copied only after the loop.
                        JSONArray data = response.getJSONArray("data");

                        if (data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject trainStation = data.getJSONObject(i);

                                TrainStation train = new TrainStation(
                                        trainStation.getInt("id"),
                                        trainStation.getString("name"),
                                        trainStation.getString("code"),
                                        trainStation.getString("searchText")
                                );

                                trainStations.add(train);
                            }

                            allTrainStations.addAll(trainStations);
                            trainAdapter.notifyDataSetChanged();

                            // handle search
                            searchField.clearFocus();
                            searchField.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    String text = searchField.getText().toString().toLowerCase(Locale.getDefault()).toLowerCase();

                                    // Clear list
                                    trainStations.clear();

                                    // An empty query restores the full master list. Otherwise a
                                    // station is kept when its lowered searchText contains the
                                    // query; for example, "hà" keeps a row whose searchText
                                    // includes "Hà Nội".
                                    if (text.length() == 0) {
                                        trainStations.addAll(allTrainStations);
                                    } else {
                                        for (TrainStation row : allTrainStations) {
                                            String searchText = row.getSearchText().toLowerCase();

                                            if (searchText.contains(text)) {
                                                trainStations.add(row);
                                            }
                                        }
                                    }

                                    trainAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    } catch (JSONException ex) {
                        AppUtils.reportError(ex);
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception ex) {
            AppUtils.reportError(ex);
        }
    }

    /**
     * Load default airports
     */
    public void loadDefaultAirports() {
        // Appends a fixed fallback list of 43 airports, 20 domestic and then 23 foreign after the
        // marker comment, all with empty thumb strings. The caller decides whether airports is
        // cleared first: the parse-failure path clears it, the request-error path does not.
        // allAirports is not filled here.
        Airport airport1 = new Airport("Tân Sơn Nhất", "Tan Son Nhat", "TP Hồ Chí Minh", "TP Ho Chi Minh", "SGN", "");
        airports.add(airport1);

        Airport airport2 = new Airport("Đà nẵng", "Da Nang", "Đà nẵng", "Da Nang", "DAD", "");
        airports.add(airport2);

        Airport airport3 = new Airport("Nội Bài", "Noi Bai", "Hà Nội", "Ha Noi", "HAN", "");
        airports.add(airport3);

        Airport airport4 = new Airport("Nha Trang", "Nha Trang", "Nha Trang", "Nha Trang", "CXR", "");
        airports.add(airport4);

        Airport airport5 = new Airport("TP Vinh", "TP Vinh", "TP Vinh", "TP Vinh", "VII", "");
        airports.add(airport5);

        Airport airport6 = new Airport("Cát Bi", "Cat Bi", "Hải Phòng", "Hai Phong", "HPH", "");
        airports.add(airport6);

        Airport airport7 = new Airport("Phú Quốc", "Phu Quoc", "Phú Quốc", "Phu Quoc", "PQC", "");
        airports.add(airport7);

        Airport airport8 = new Airport("Đồng Hới", "Dong Hoi", "Đồng Hới", "Quảng Bình", "VDH", "");
        airports.add(airport8);

        Airport airport9 = new Airport("Liên Khương", "Lien Khuong", "Đà Lạt", "da Lat", "DLI", "");
        airports.add(airport9);

        Airport airport10 = new Airport("Côn Đảo", "Con Dao", "Côn Đảo", "Con Dao", "VCS", "");
        airports.add(airport10);

        Airport airport11 = new Airport("Chu Lai", "Chu Lai", "Chu Lai", "Chu Lai", "VCL", "");
        airports.add(airport11);

        Airport airport12 = new Airport("Pleiku", "Pleiku", "Pleiku", "Pleiku", "PXU", "");
        airports.add(airport12);

        Airport airport13 = new Airport("Cần Thơ", "Can Tho", "Cần Thơ", "Can Tho", "VCA", "");
        airports.add(airport13);

        Airport airport14 = new Airport("Cà Mau", "Ca Mau", "Cà Mau", "Ca Mau", "CAH", "");
        airports.add(airport14);

        Airport airport15 = new Airport("Phú Bài", "Phu Bai", "Huế", "Hue", "HUI", "");
        airports.add(airport15);

        Airport airport16 = new Airport("Phù Cát", "Phu Cat", "Quy Nhơn", "Quy Nhon", "UIH", "");
        airports.add(airport16);

        Airport airport17 = new Airport("Rạch Giá", "Rach Gia", "Rạch Giá", "Rach Gia", "VKG", "");
        airports.add(airport17);

        Airport airport18 = new Airport("Thanh Hóa", "Thanh Hoa", "Thanh Hóa", "Thanh Hoa", "THD", "");
        airports.add(airport18);

        Airport airport19 = new Airport("Tuy Hòa", "Tuy Hoa", "Tuy Hòa", "Tuy Hoa", "TBB", "");
        airports.add(airport19);

        Airport airport20 = new Airport("Buôn Ma Thuột", "Buon Ma Thuot", "Buôn Ma Thuột", "Buon Ma Thuot", "BMV", "");
        airports.add(airport20);

        // nước ngoài
        Airport airport21 = new Airport("Changi", "Changi", "Singapore", "Singapore", "SIN", "");
        airports.add(airport21);

        Airport airport22 = new Airport("Jakarta", "Jakarta", "Jakarta (Indonesia)", "Jakarta", "JKT", "");
        airports.add(airport22);

        Airport airport23 = new Airport("Bangkok", "Bangkok", "Bangkok (Thailand)", "Bangkok", "BKK", "");
        airports.add(airport23);

        Airport airport24 = new Airport("Kuala Lumpur", "Kuala Lumpur", "Kuala Lumpur (Malaysia)", "Kuala Lumpur", "KUL", "");
        airports.add(airport24);

        Airport airport25 = new Airport("Phnom Penh", "Phnom Penh", "Phnom Penh (Cambodia)", "Phnom Penh", "PNH", "");
        airports.add(airport25);

        Airport airport26 = new Airport("Yangon", "Yangon", "Yangon (Myamar)", "Yangon", "RGN", "");
        airports.add(airport26);

        Airport airport27 = new Airport("Vientiane", "Vientiane", "Vientiane (Laos)", "Vientiane", "VTE", "");
        airports.add(airport27);

        Airport airport28 = new Airport("Manila", "Manila", "Manila (Philippines)", "Manila", "MNL", "");
        airports.add(airport28);

        Airport airport29 = new Airport("Seoul", "Seoul", "Seoul (Hàn Quốc)", "Seoul", "SEL", "");
        airports.add(airport29);

        Airport airport30 = new Airport("Busan", "Busan", "Busan (Hàn Quốc)", "Busan", "PUS", "");
        airports.add(airport30);

        Airport airport31 = new Airport("Đài Bắc", "Dai Bac", "Đài Bắc (Đài Loan)", "Dai Bac", "TPE", "");
        airports.add(airport31);

        Airport airport32 = new Airport("Bắc Kinh", "Bắc Kinh", "Bắc Kinh", "Bac Kinh", "BJS", "");
        airports.add(airport32);

        Airport airport33 = new Airport("Hong Kong", "Hong Kong", "Hong Kong", "Hong Kong", "HKG", "");
        airports.add(airport33);

        Airport airport34 = new Airport("Thượng Hải", "Thuong Hai", "Thượng Hải", "Thuong Hai", "PVG", "");
        airports.add(airport34);

        Airport airport35 = new Airport("Narita", "Narita", "Narita (Nhật Bản)", "Narita", "NRT", "");
        airports.add(airport35);

        Airport airport36 = new Airport("New York", "New York", "New York", "New York", "JFK", "");
        airports.add(airport36);

        Airport airport37 = new Airport("Osaka", "Osaka", "Osaka", "Osaka", "KIX", "");
        airports.add(airport37);

        Airport airport38 = new Airport("Los Angeles", "Los Angeles", "Los Angeles", "Los Angeles", "LAX", "");
        airports.add(airport38);

        Airport airport39 = new Airport("San Francisco", "San Francisco", "San Francisco", "San Francisco", "SFO", "");
        airports.add(airport39);

        Airport airport40 = new Airport("Washington", "Washington", "Washington", "Washington", "WAS", "");
        airports.add(airport40);

        Airport airport41 = new Airport("Amsterdam", "Amsterdam", "Amsterdam", "Amsterdam", "AMS", "");
        airports.add(airport41);

        Airport airport42 = new Airport("London", "London", "London", "London", "LON", "");
        airports.add(airport42);

        Airport airport43 = new Airport("Paris", "Paris", "Paris", "Paris", "PAR", "");
        airports.add(airport43);

        // A new adapter replaces the one from onCreate. It is given 0 for isBoard, not the value
        // onCreate chose from the intent extras.
        airportAdapter = new AirportAdapter(this, airports, 0);
        recyclerView.setAdapter(airportAdapter);

        // handle search
        searchField = findViewById(R.id.searchAirport);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = searchField.getText().toString().toLowerCase(Locale.getDefault());
            }
        });
    }
}
