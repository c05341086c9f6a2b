/*
 * Shows flight search results for one route in a swipeable pager: a departure tab, plus a return
 * tab for round trips, filled by parallel airline queries. onCreate copies the route, dates and
 * passenger counts from the launching Intent into fields and into a BookingV2, then startSearch
 * sends one POST per airline code through fetchAirline. Each reply or error increments
 * responseCount. parseSearchResults appends flights to departureFlights and returnFlights, and
 * loadFragments pushes those lists into the pager's FlightListFragment pages; once the count
 * reaches four with nothing found, the no-results view appears. onFlightSelected stores a chosen
 * leg in the booking and updates the price summary sheet, whose search button passes the booking
 * to BookingActivity.
 */
package com.valmetec.datvemaybay;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.valmetec.data.model.BookingV2;
import com.valmetec.data.model.Flight;
import com.valmetec.view.ui.BaseActivity;
import com.valmetec.view.ui.booking.BookingActivity;
import com.valmetec.view.ui.flightwaches.NewFlightWatchesActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import aircraft.svg.ApiRequester;
import aircraft.svg.TravelDialogs;

import app.fragments.FlightListFragment;

import com.google.gson.reflect.TypeToken;

/**
 * The fields hold search state shared by the listeners, the fragments and the static getters at
 * the end; most are public.
 */
public class SearchResult extends BaseActivity {

    public MaterialViewPager materialViewPager;
    /**
     * These defaults match the defaults that onCreate passes to getIntExtra: one adult, no
     * children, no infants.
     */
    public int adultCount = 1, childCount = 0, infantCount = 0;
    public String originCode, destinationCode, departureDate, returnDate;
    /**
     * Sets tabCount to 1 or 2 and decides which legs the search button requires before it opens
     * the booking screen.
     */
    public Boolean isRoundTrip = false;

    /**
     * Counts airline replies since the last startSearch, successes and errors alike; four or more
     * is treated as the end of the search.
     */
    public int responseCount = 0;
    public Boolean flightSelected = false;
    /**
     * Either "price" or "date"; it is passed to FlightListFragment.updateFlights and reused when
     * the price mode is toggled.
     */
    public String sortOrder = "price";

    /**
     * Becomes true once any flight has been parsed; startSearch clears it, and so does a parse
     * failure.
     */
    public boolean hasResults = false;

    /**
     * Both lists collect flights across all airline responses and are cleared by startSearch and
     * by the refresh button.
     */
    public List<Flight> departureFlights = new ArrayList<>();
    public List<Flight> returnFlights = new ArrayList<>();

    /**
     * Both stay null until loadFragments fetches them from the pager adapter, so refreshResults
     * needs loadFragments to have run first; returnFragment is set only for round trips.
     */
    public FlightListFragment outboundFragment;
    public FlightListFragment returnFragment;

    public Button searchButton;
    public FloatingActionButton sortByPriceFab, sortByDateFab, refreshFab, currencyFab;
    public FloatingActionMenu fabMenu;
    /**
     * Applied to one toolbar child view in the header listener.
     */
    public Typeface fontAwesomeTypeface;

    public ProgressBar progressBar;

    public LinearLayout noResultsLayout;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Serves as the adapter's page count and must be final before the adapter is installed in
     * onCreate.
     */
    public int tabCount = 1;

    /**
     * Content view of flightDetailSheet; it holds searchButton, the close button and the price
     * summary that onFlightSelected fills in.
     */
    public View sheetView;

    /**
     * Each sheet inflates its own copy of the same layout, so views in bookingSheet are looked up
     * through the dialog and not through sheetView.
     */
    public BottomSheetDialog flightDetailSheet;
    public BottomSheetDialog bookingSheet;
    public Toolbar toolbar3;
    public CoordinatorLayout coordinatorLayout;

    /**
     * Collects route, dates, passenger counts, the chosen legs and the total; it is sent as the
     * "bookingDetail" extra to BookingActivity.
     */
    public BookingV2 booking = new BookingV2();

    /**
     * Returns the layout resource for this screen through the method overridden from BaseActivity.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_result;
    }

    /**
     * Order matters here: noResultsLayout must exist before startSearch hides it, setupToolbar
     * must assign materialViewPager before the pager code runs, and tabCount must be set before
     * the adapter is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        coordinatorLayout = findViewById(R.id.vpSearchContent);
        LinearLayout searchWidgetsLayout = findViewById(R.id.searchWidgetsLayout);

        // Both sheets share one dialog style; only flightDetailSheet's inflated view is kept in
        // sheetView for later lookups.
        flightDetailSheet = new BottomSheetDialog(this, R.style.SheetDialog);
        bookingSheet = new BottomSheetDialog(this, R.style.SheetDialog);
        sheetView = getLayoutInflater().inflate(R.layout.traveldesk_result_sheet, null);
        flightDetailSheet.setContentView(sheetView);
        bookingSheet.setContentView(getLayoutInflater().inflate(R.layout.traveldesk_result_sheet, null));

        // Shimmer placeholder shown while loading; loadFragments and the no-results paths stop it.
        shimmerLayout = findViewById(R.id.shimmer_view_container);

        Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        fontAwesomeTypeface = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");

        // showErrorView builds the no-results layout with the given message, image, colour and
        // button hooks; the returned layout is kept so searches can show or hide it.
        noResultsLayout = showErrorView("Ohh noo! Hết chỗ mất rồi bạn ơi ! <br>Bạn có thể dùng tính năng <b>Săn Vé </b> để thông báo ngay có vé lại",
                R.drawable.no_results, Color.WHITE, new ButtonBinder() {

                    @Override
                    public void bindPrimaryButton(Button btnPrimary) {
                        btnPrimary.setText("Săn vé cho hành trình này");
                        btnPrimary.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the flight watch screen with this route and the booking's
                                // departure date, then finishes so back navigation skips these
                                // results.
                                Intent i = new Intent(getApplicationContext(), NewFlightWatchesActivity.class);
                                i.putExtra("origin", originCode);
                                i.putExtra("destination", destinationCode);
                                i.putExtra("departureDate", booking.getDeparture_date());

                                startActivity(i);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void bindSecondaryButton(Button btnTryAgain) {
                        btnTryAgain.setText("Tìm ngày khác");
                        btnTryAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Just closes the results so the user returns to the previous
                                // screen to pick another date.
                                finish();
                            }
                        });
                    }

                });

        searchButton = sheetView.findViewById(R.id.searchButton);
        // The close button exists only in sheetView, so it dismisses flightDetailSheet and not
        // bookingSheet.
        sheetView.findViewById(R.id.closeSheet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flightDetailSheet.isShowing()) {
                    flightDetailSheet.dismiss();
                }
            }
        });

        progressBar = findViewById(R.id.progressBar3);

        // Assigns materialViewPager and toolbar3, which every pager and header call below depends
        // on.
        setupToolbar();

        // Missing string extras leave the codes and dates null; missing counts fall back to one
        // adult, zero children and zero infants.
        Intent i = getIntent();
        originCode = i.getStringExtra("originCode");
        destinationCode = i.getStringExtra("destinationCode");
        departureDate = i.getStringExtra("departureTime");
        returnDate = i.getStringExtra("returnTime");

        adultCount = i.getIntExtra("adult", 1);
        childCount = i.getIntExtra("child", 0);
        infantCount = i.getIntExtra("infant", 0);

        isRoundTrip = i.getBooleanExtra("isRoundTrip", false);

        // Copies the search parameters into the booking so BookingActivity receives them along
        // with the chosen flights.
        booking.setOrigin_code(originCode);
        booking.setDestination_code(destinationCode);
        booking.setDeparture_date(departureDate);
        booking.setReturn_date(returnDate);

        booking.setAdult(adultCount);
        booking.setChild(childCount);
        booking.setInfant(infantCount);

        booking.set_round_trip(isRoundTrip);

        // Starts the airline requests; their results go to the pager pages through loadFragments.
        startSearch();

        // A round trip adds a second page for return flights.
        if (isRoundTrip) {
            tabCount = 2;
        }

        // Each page gets a fresh, empty FlightListFragment; flights reach it only through
        // updateFlights in loadFragments, so the switch cases differ only in position.
        materialViewPager.getViewPager().setAdapter(new androidx.fragment.app.FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position % tabCount) {
                    case 0:
                        return FlightListFragment.newInstance();
                    case 1:
                        return FlightListFragment.newInstance();
                    default:
                        return FlightListFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return tabCount;
            }

            // With tabCount 1, position % 1 is always 0, so a one-way search has only the
            // departure title.
            @Override
            public CharSequence getPageTitle(int position) {
                switch (position % tabCount) {
                    case 0:
                        return "Lượt đi";
                    case 1:
                        return "Lượt về";
                }
                return "";
            }
        });


        // Page 0 titles the header origin → destination with departureDate; page 1 reverses the
        // route and uses returnDate. Both subtitles append the counts, e.g. 2 adults, 1 child and
        // 0 infants give the date, two spaces, then "2", the adult string, " 1", the child string,
        // " 0" and the infant string.
        materialViewPager.setMaterialViewPagerListener(new MaterialViewPager.Listener() {
            @Override
            public HeaderDesign getHeaderDesign(int page) {
                switch (page) {
                    case 0:
                        toolbar3.setSubtitle(departureDate);

                        // Applies the icon font to the toolbar's fourth child view, but only if
                        // that child is a TextView.
                        View v = toolbar3.getChildAt(3);
                        if (v instanceof TextView) {
                            ((TextView) v).setTypeface(fontAwesomeTypeface);
                        }

                        getSupportActionBar().setTitle(com.valmetec.datvemaybay.AppUtils.getAirportName(originCode, true) + " → " + com.valmetec.datvemaybay.AppUtils.getAirportName(destinationCode, true));
                        toolbar3.setSubtitle(departureDate + "  " + adultCount + getString(R.string.adult) + " " + childCount + getString(R.string.child) + " " + infantCount + getString(R.string.infant));
                        // header colour resource and airline image
                        return HeaderDesign.fromColorResAndUrl(R.color.primary,
                                aircraft.svg.AppUtils.getInstance().getApiService().getString("root_api") + "/api/v1/AirLines/Image/" + destinationCode);
                    case 1:
                        toolbar3.setSubtitle(returnDate);

                        getSupportActionBar().setTitle(com.valmetec.datvemaybay.AppUtils.getAirportName(destinationCode, true) + " → " + com.valmetec.datvemaybay.AppUtils.getAirportName(originCode, true));
                        toolbar3.setSubtitle(returnDate + "  " + adultCount + getString(R.string.adult) + " " + childCount + getString(R.string.child) + " " + infantCount + getString(R.string.infant));
                        return HeaderDesign.fromColorResAndUrl(R.color.blue,
                                aircraft.svg.AppUtils.getInstance().getApiService().getString("root_api") + "/api/v1/AirLines/Image/" + destinationCode);
                }

                // Only pages 0 and 1 exist, so other pages get no header design.
                return null;
            }
        });

        // Setting the limit to the page count keeps both fragments alive while swiping, so
        // loadFragments can reach the return page from any tab.
        materialViewPager.getViewPager().setOffscreenPageLimit(materialViewPager.getViewPager().getAdapter().getCount());
        materialViewPager.getPagerTitleStrip().setViewPager(materialViewPager.getViewPager());

        // 50 ms later the title is set again, with a hyphen in place of the arrow.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                getSupportActionBar().setTitle(com.valmetec.datvemaybay.AppUtils.getAirportName(originCode, true) +  " - " + com.valmetec.datvemaybay.AppUtils.getAirportName(destinationCode, true));

            }
        }, 50);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCanShowNotice gates every action here; when it is false, an alert dialog is
                // shown instead.
                if (getCanShowNotice()) {
                    // Cases: a one-way trip with a departure opens the booking; a missing
                    // departure shows a toast and jumps to page 0; a round trip missing the return
                    // shows a toast and jumps to page 1; otherwise, with both legs set, the
                    // booking opens and the sheet stays as it is.
                    if (!isRoundTrip && booking.getDeparture_f() != null) {
                        Intent i = new Intent(getApplicationContext(), BookingActivity.class);
                        i.putExtra("bookingDetail", booking);
                        startActivity(i);
                        overridePendingTransition(R.anim.open_next, R.anim.exit_left);
                        // Records the route as a concatenation of the codes, e.g. "SGN" and "HAN"
                        // give "SGNHAN".
                        getAnalytics().setUserProperty("favorite_route", booking.getOrigin_code() + booking.getDestination_code());

                        if (flightDetailSheet.isShowing()) {
                            flightDetailSheet.dismiss();
                        }
                    } else if (booking.getDeparture_f() == null) {
                        Toast.makeText(SearchResult.this, "Vui lòng chọn chuyến bay chiều đi !", Toast.LENGTH_SHORT).show();
                        materialViewPager.getViewPager().setCurrentItem(0);

                        if (flightDetailSheet.isShowing()) {
                            flightDetailSheet.dismiss();
                        }
                    } else if (booking.getReturn_f() == null) {
                        Toast.makeText(SearchResult.this, "Vui lòng chọn chuyến bay chiều về !", Toast.LENGTH_SHORT).show();
                        materialViewPager.getViewPager().setCurrentItem(1);
                        if (flightDetailSheet.isShowing()) {
                            flightDetailSheet.dismiss();
                        }
                    } else {

                        Intent i = new Intent(getApplicationContext(), BookingActivity.class);
                        i.putExtra("bookingDetail", booking);
                        startActivity(i);
                        overridePendingTransition(R.anim.open_next, R.anim.exit_left);
                        getAnalytics().setUserProperty("favorite_route", booking.getOrigin_code() + booking.getDestination_code());

                    }

                } else {
                    com.valmetec.datvemaybay.AppUtils.showAlertDialog(SearchResult.this, "Không thể kết nối Internet", "Xin vui lòng kết nối Wifi hoặc 3g để tiếp tục", Boolean.FALSE, Boolean.TRUE);
                }
            }
        });


        // The floating menu entries control sorting, refreshing and the price display mode.
        fabMenu = findViewById(R.id.fam);
        sortByPriceFab = findViewById(R.id.sortByPriceFab);
        sortByDateFab = findViewById(R.id.sortByDateFab);
        refreshFab = findViewById(R.id.refreshFab);
        currencyFab = findViewById(R.id.currencyFab);

        findViewById(R.id.showBookingInfoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBookingSheet();
            }
        });

        // The label offers the mode not currently shown, matching the toggle in currencyFab's
        // listener.
        if (com.valmetec.datvemaybay.AppUtils.showAdultPrice) {
            currencyFab.setLabelText("Hiển thị giá NET");
        } else {
            currencyFab.setLabelText("Hiển thị giá thuế phí");
        }

        // The menu button stays hidden until loadFragments first shows it.
        fabMenu.setIconAnimated(false);
        fabMenu.hideMenuButton(false);

        // Disables the button for the current order so it cannot be chosen twice; the two sort
        // listeners swap which button is disabled.
        if (sortOrder.equals("price")) {
            sortByPriceFab.setEnabled(false);
        }

        sortByPriceFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadFragments receives the order as an argument, so updating the field
                // afterwards does not change the result.
                loadFragments("price");
                sortOrder = "price";
                sortByPriceFab.setEnabled(false);
                sortByDateFab.setEnabled(true);
                fabMenu.close(true);
            }
        });

        sortByDateFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragments("date");
                sortOrder = "date";

                sortByPriceFab.setEnabled(true);
                sortByDateFab.setEnabled(false);
                fabMenu.close(true);

            }
        });

        refreshFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empties both lists and resets the reply count before reloading, so the pages are
                // cleared while new replies arrive. The pages are reloaded sorted by price, while
                // sortOrder and the sort buttons keep their current state.
                departureFlights.clear();
                returnFlights.clear();
                responseCount = 0;

                shimmerLayout.startShimmer();
                shimmerLayout.setVisibility(View.VISIBLE);
                loadFragments("price");
                startSearch();
                fabMenu.close(true);
            }
        });

        currencyFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the shared price-mode flag, which FlightAdapter reads, and tests the new value. The label always
                // offers the mode not currently shown.
                if(com.valmetec.datvemaybay.AppUtils.showAdultPrice = !com.valmetec.datvemaybay.AppUtils.showAdultPrice) {
                    currencyFab.setLabelText("Hiển thị giá NET");
                } else {
                    currencyFab.setLabelText("Hiển thị giá thuế phí");
                }

                // Reloads both pages in the current order so their prices redraw in the new mode.
                loadFragments(sortOrder);
                fabMenu.close(true);
            }
        });

    }

    @Override
    public void setupToolbar() {
        materialViewPager = (MaterialViewPager) findViewById(R.id.materialViewPager);
        toolbar3 = materialViewPager.getToolbar();

        if (toolbar3 != null) {

            setSupportActionBar(toolbar3);
            toolbar3.inflateMenu(R.menu.main);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            toolbar3.setNavigationIcon(R.drawable.ic_up);
            toolbar3.setTitleTextColor(Color.WHITE);
            toolbar3.setSubtitleTextColor(Color.WHITE);

            toolbar3.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // A translucent status bar with a transparent colour lets the pager header draw behind
            // the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
    }

    /**
     * Hides next_view, unlike the flight detail sheet, then fills sheet_content with the booking
     * card and opens the sheet fully expanded. Any exception is printed, and the sheet is
     * dismissed if it is showing.
     */
    public void showBookingSheet() {
        try{
            bookingSheet.findViewById(R.id.next_view).setVisibility(View.GONE);

            TravelDialogs.showBookingCard(this, booking, (ViewGroup) bookingSheet.findViewById(R.id.sheet_content));

            bookingSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            bookingSheet.show();
        } catch(Exception ex) {
            ex.printStackTrace();

            if (bookingSheet.isShowing()) {
                bookingSheet.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.my_alpha_action, R.anim.close_main);
    }

    /**
     * Throws a NullPointerException if called before loadFragments has assigned the fragments.
     */
    public void refreshResults() {
        outboundFragment.refreshAdapter();
        if (isRoundTrip) {
            returnFragment.refreshAdapter();
        }
    }

    /**
     * Runs the search button's listener, so it follows the same leg checks and connection gate.
     */
    public void triggerSearch() {
        searchButton.performClick();
    }

    /**
     * The counters are reset before the gate, so they are zero even when nothing is sent.
     */
    public void startSearch() {
        responseCount = 0;
        hasResults = false;
        if (getCanShowNotice()) {
            noResultsLayout.setVisibility(View.GONE);
            departureFlights.clear();
            returnFlights.clear();

            // The "search_airlines" setting is split on "-", e.g. "A-B-C" gives three requests:
            // "A", "B" and "C".
            String[] airlines = aircraft.svg.AppUtils.getInstance().getApiService().getString("search_airlines").split("-");
            for (String airline : airlines) {
                fetchAirline(airline);
            }

            Bundle paramsBundle = new Bundle();
            // Only the last three characters of each code go to analytics.
            paramsBundle.putString("origin", com.valmetec.datvemaybay.AppUtils.getLastThreeChars(originCode));
            paramsBundle.putString("destination", com.valmetec.datvemaybay.AppUtils.getLastThreeChars(destinationCode));
            paramsBundle.putString("start_date", departureDate);
            paramsBundle.putString("end_date", returnDate);
            // Total party size as a string, e.g. 2 + 1 + 0 gives "3".
            paramsBundle.putString("number_of_passengers", String.valueOf(adultCount + childCount + infantCount));


            getAnalytics().logEvent("view_search_results", paramsBundle);

        } else {
            com.valmetec.datvemaybay.AppUtils.showAlertDialog(SearchResult.this, "Không thể kết nối Internet", "Xin vui lòng kết nối Wifi hoặc 3g để tiếp tục", Boolean.FALSE, Boolean.TRUE);
        }
    }

    /**
     * Passenger counts are sent as strings, and the round-trip flag as "1" or "0". A JSONException
     * is reported, but the request is still sent with whatever fields were set.
     */
    public void fetchAirline(String airline) {

        JSONObject params = new JSONObject();
        try {
            params.put("departureDate", departureDate);
            params.put("returnDate", returnDate);
            params.put("adultCount", adultCount + "");
            params.put("childCount", childCount + "");
            params.put("infantCount", infantCount + "");
            params.put("isRoundTrip", isRoundTrip ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
            aircraft.svg.AppUtils.reportError(e);
        }

        // Builds the path from the airline code and the route, e.g. airline "A" with SGN and HAN
        // gives "A/iSearch/SGN/HAN".
        new ApiRequester(this)
                .post(false, airline + "/iSearch/" + originCode + "/" + destinationCode, params, new ApiRequester.ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response, boolean fromCache) {
                        aircraft.svg.AppUtils.logEvent("response", response.toString());

                        // Counted before parsing so that parseSearchResults sees this response in
                        // responseCount. A response whose "data" is null is counted but never
                        // parsed, so the end-of-search check is done here for it, as in onError.
                        responseCount++;
                        if (!response.isNull("data")) {
                            parseFlightsFor(SearchResult.this, response);
                        } else if (responseCount >= 4) {
                            progressBar.setVisibility(View.GONE);

                            // Only an empty search shows the no-results view; if any airline
                            // returned flights, just the progress bar is hidden.
                            if (!hasResults) {
                                noResultsLayout.setVisibility(View.VISIBLE);
                                shimmerLayout.stopShimmer();
                                shimmerLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        responseCount++;
                        if (responseCount >= 4) {
                            progressBar.setVisibility(View.GONE);

                            if (!hasResults) {
                                noResultsLayout.setVisibility(View.VISIBLE);
                                shimmerLayout.stopShimmer();
                                shimmerLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    /**
     * Logs a view_item event, then stores the flight as the departure leg if its origin equals
     * originCode and as the return leg otherwise. It then recomputes the summary from both stored
     * legs.
     */
    public void onFlightSelected(Flight flight) {
        Bundle eventParams = new Bundle();
        eventParams.putString("origin", com.valmetec.datvemaybay.AppUtils.getLastThreeChars(originCode));
        eventParams.putString("destination", com.valmetec.datvemaybay.AppUtils.getLastThreeChars(destinationCode));
        eventParams.putString("start_date", departureDate);
        eventParams.putString("end_date", returnDate);
        eventParams.putString("flight_number", flight.getFlightNumber());
        eventParams.putString("item_name", originCode + destinationCode + flight.getFlightNumber());
        eventParams.putString("travel_class", flight.getFareBasis());
        eventParams.putString("number_of_passengers", String.valueOf(adultCount + childCount + infantCount));
        getAnalytics().logEvent("view_item", eventParams);

        flightSelected = true;

        TextView infoLabel = sheetView.findViewById(R.id.selectionInfoLabel);
        // Shows the total passenger count followed by a word suffix.
        infoLabel.setText((adultCount + childCount + infantCount) + " người");

        // Totals restart at zero on each call and are rebuilt from the booking, so choosing a new
        // flight for a leg replaces that leg's price instead of adding to it.
        int totalPrice = 0, totalPoint = 0;

        if (flight.getOriginCode().equals(originCode)) {
            booking.setDeparture_f(flight);
        } else {
            booking.setReturn_f(flight);
        }

        if (booking.getDeparture_f() != null) {

            // Per-leg price is the fare times the count per passenger type, e.g. fares 100, 75 and
            // 10 with 2 adults, 1 child and 1 infant give 200 + 75 + 10 = 285.
            totalPrice += booking.getDeparture_f().getAdult() * adultCount +
                    booking.getDeparture_f().getChild() * childCount +
                    booking.getDeparture_f().getInfant() * infantCount;

            TextView inboundInfo = sheetView.findViewById(R.id.inboundInfo);
            // Shows the first 11 characters of the departure date-time; substring needs a string
            // at least that long.
            inboundInfo.setText(AppUtils.getAirportName(booking.getDeparture_f().getOriginCode(), true) + " ⇾ " + AppUtils.getAirportName(booking.getDeparture_f().getDestinationCode(), true) + " " + booking.getDeparture_f().getDepartureDateTime().substring(0, 11));

            TextView inboundFare = sheetView.findViewById(R.id.inboundFare);
            inboundFare.setText(com.valmetec.datvemaybay.AppUtils.formatPriceVnd(totalPrice));

            totalPoint += booking.getDeparture_f().getRewardPoint();
        }

        if (booking.getReturn_f() != null) {
            int sector2Price = booking.getReturn_f().getAdult() * adultCount +
                    booking.getReturn_f().getChild() * childCount +
                    booking.getReturn_f().getInfant() * infantCount;

            totalPrice += sector2Price;

            // The return-leg row becomes visible only once a return flight is stored.
            sheetView.findViewById(R.id.outboundInfoLayout).setVisibility(View.VISIBLE);
            TextView outboundInfo = sheetView.findViewById(R.id.outboundInfo);
            outboundInfo.setText(AppUtils.getAirportName(booking.getReturn_f().getOriginCode(), true) + " ⇾ " + AppUtils.getAirportName(booking.getReturn_f().getDestinationCode(), true) + " " + booking.getReturn_f().getDepartureDateTime().substring(0, 11));

            TextView outboundFareTextView = sheetView.findViewById(R.id.outboundFare);
            outboundFareTextView.setText(com.valmetec.datvemaybay.AppUtils.formatPriceVnd(sector2Price));

            totalPoint += booking.getReturn_f().getRewardPoint();
        }

        TextView totalFare = sheetView.findViewById(R.id.totalFare);
        totalFare.setText(com.valmetec.datvemaybay.AppUtils.formatPriceVnd(totalPrice));
        // The reward row is shown only when the combined reward points of the stored legs are
        // above zero.
        if (totalPoint > 0) {
            sheetView.findViewById(R.id.availableRewardLayout).setVisibility(View.VISIBLE);

            TextView rewardPointsTextView = sheetView.findViewById(R.id.rewardPointsText);
            rewardPointsTextView.setText("Nhận " + totalPoint + " điểm ");
        } else {
            sheetView.findViewById(R.id.availableRewardLayout).setVisibility(View.GONE);
        }

        // Stores the passenger-weighted total that BookingActivity receives with the booking.
        booking.setTotal(totalPrice);
    }

    /**
     * Shows next_view, unlike the booking sheet, then draws the flight card into sheet_content and
     * expands the sheet. Any exception is printed, and the sheet is dismissed if it is showing.
     */
    public void showFlightDetails(Flight flight) {
        try {
            sheetView.findViewById(R.id.next_view).setVisibility(View.VISIBLE);

            TravelDialogs.showFlightCard(this, flight, (ViewGroup) sheetView.findViewById(R.id.sheet_content));

            flightDetailSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            flightDetailSheet.show();
        } catch(Exception ex) {
            ex.printStackTrace();

            if (flightDetailSheet.isShowing()) {
                flightDetailSheet.dismiss();
            }
        }
    }

    /**
     * Gets each page's fragment from the adapter with instantiateItem, casts it, and hands it the
     * full accumulated list in the given order. The shimmer stops only if it was started and
     * results exist. Any exception is reported, a toast is shown, and the screen is left through
     * onBackPressed.
     */
    public void loadFragments(String sortOrder) {
        try {
            fabMenu.showMenuButton(true);

            outboundFragment = (FlightListFragment)
                    materialViewPager.getViewPager()
                            .getAdapter()
                            .instantiateItem(materialViewPager.getViewPager(), 0);
            outboundFragment.updateFlights(departureFlights, sortOrder);

            if (isRoundTrip) {
                returnFragment = (FlightListFragment)
                        materialViewPager.getViewPager()
                                .getAdapter()
                                .instantiateItem(materialViewPager.getViewPager(), 1);
                returnFragment.updateFlights(returnFlights, sortOrder);
            }

            if (shimmerLayout.isShimmerStarted() && hasResults) {
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            aircraft.svg.AppUtils.reportError(ex);
            Toast.makeText(SearchResult.this, ":( Không tìm thấy dữ liệu, Thử lại một lần nữa bạn nhé !", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    /**
     * These static getters return the live fields, so callers see and change the same lists this
     * activity fills.
     */
    public static List getDepartureFlights(SearchResult searchResult) {
        return searchResult.departureFlights;
    }

    public static String getDepartureDate(SearchResult searchResult) {
        return searchResult.departureDate;
    }

    public static String getDestinationCode2(SearchResult searchResult) {
        return searchResult.destinationCode;
    }

    public static MaterialViewPager getMaterialViewPager(SearchResult searchResult) {
        return searchResult.materialViewPager;
    }

    public static String getOriginCode2(SearchResult searchResult) {
        return searchResult.originCode;
    }

    public static List getReturnFlights(SearchResult searchResult) {
        return searchResult.returnFlights;
    }

    public static String getReturnDate(SearchResult searchResult) {
        return searchResult.returnDate;
    }

    public static Toolbar getToolbar3(SearchResult searchResult) {
        return searchResult.toolbar3;
    }

    /**
     * Forwards to the instance parser; onResponse reaches the parser through this method.
     */
    public static void parseFlightsFor(SearchResult searchResult, JSONObject jsonObject) {
        searchResult.parseSearchResults(jsonObject);
    }

    /**
     * Expects "data" to hold both a "departure" array and a "return" array; if either is missing,
     * getJSONArray throws and the catch leaves the screen. Parsed flights are appended, not
     * replacing earlier ones.
     */
    public final void parseSearchResults(JSONObject response) {
        try {
            if (response.has("data")) {

                Type listType = new TypeToken<ArrayList<Flight>>() {
                }.getType();
                Gson gson = new Gson();

                List<Flight> newDepartures = gson.fromJson(response.getJSONObject("data").getJSONArray("departure").toString(), listType);
                List<Flight> newReturns = gson.fromJson(response.getJSONObject("data").getJSONArray("return").toString(), listType);

                departureFlights.addAll(newDepartures);
                returnFlights.addAll(newReturns);

                if (departureFlights.size() + returnFlights.size() > 0) {
                    hasResults = true;
                }

                // Traced by count: after replies 1 or 2 with results, the progress bar shows;
                // after reply 3 it is left unchanged; at 4 or more the end-of-search branch below
                // runs.
                if (responseCount < 3 && hasResults) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                // At four replies, a hint toast appears if any flights exist. Otherwise the menu
                // is hidden, the no-results view appears and the shimmer stops.
                if (responseCount >= 4) {
                    progressBar.setVisibility(View.GONE);

                    if (hasResults) {
                        Toast.makeText(getApplication(), "Bấm chọn 1 vé bất kì để xem chi tiết giá vé!", Toast.LENGTH_SHORT).show();
                    } else if (!hasResults) {
                        fabMenu.setVisibility(View.GONE);
                        noResultsLayout.setVisibility(View.VISIBLE);
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    }
                }
                // Runs after every parsed response, so the pages grow as each airline answers.
                loadFragments(sortOrder);
            }
        } catch (Exception e) {
            aircraft.svg.AppUtils.logEvent("DATA", response.toString());
            aircraft.svg.AppUtils.reportError(e);

            // Marks the search empty, reports the error, shows a toast and closes the screen.
            hasResults = false;
            e.printStackTrace();
            Toast.makeText(SearchResult.this, ":( Không tìm thấy dữ liệu, Thử lại một lần nữa bạn nhé !", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }
}
