/*
 * Shows the signed-in user's bookings as a paged list fetched with POST
 * "AirLines/Bookings/History", with pull-to-refresh and load-more on a TwinklingRefreshLayout.
 * onCreateView builds the views and, for a signed-in user, schedules the first load of page 1.
 * loadBookings sends the stored user and currentPage, and parseBookings merges each reply into the
 * bookings list, advances currentPage and turns load-more on or off. The flags isRefreshing and
 * isLoadingMore are shared by the gesture callbacks and parseBookings, and decide whether a reply
 * replaces or extends the list. A local "bookingInsert" broadcast, registered in onCreateView and
 * unregistered in onDestroyView, triggers a full reload from page 1.
 */
package app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.reflect.TypeToken;
import com.valmetec.data.model.BookingJson;
import com.valmetec.datvemaybay.R;
import com.valmetec.util.AppController;
import com.valmetec.view.ui.HomeActivity;
import com.valmetec.view.ui.SearchActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import aircraft.svg.ApiRequester;
import aircraft.svg.AppUtils;
import app.adapter.BookingAdapter;

public class BookingHistoryFragment extends Fragment {

    /**
     * Count of loaded bookings whose status equals "waiting_payment" ignoring case; parseBookings
     * adds each page's matches, and it is set to 0 before the initial load and the broadcast
     * reload.
     */
    private int waitingPaymentCount = 0;

    private BookingAdapter adapter;
    private RecyclerView recyclerView;
    private HomeActivity activity;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * onRefresh only starts when isLoadingMore is clear, and onLoadMore only schedules a request
     * when isRefreshing is clear; parseBookings reads both to choose between replacing and
     * appending rows.
     */
    private Boolean isRefreshing = false, hasNextPage = false, isLoadingMore = false;
    /**
     * Rows handed to BookingAdapter; they are changed in place, and each change is followed by a
     * notify call on the adapter.
     */
    private List<BookingJson> bookings = new ArrayList<>();
    private ApiRequester apiClient;
    /**
     * Page number sent as "page"; parseBookings sets it to the server's current_page plus one
     * while more pages remain, and every reload sets it back to 1.
     */
    private Integer currentPage = 1;
    private Button searchButton, actionButton;
    private Toolbar toolbar;
    private LinearLayout emptyLayout;
    private FirebaseUser user;
    private ShimmerFrameLayout loadingShimmer;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking_history, null);
        activity = (HomeActivity) getActivity();
        this.toolbar = view.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.booking_history);

        toolbar.setTitle("Đặt chỗ của tôi");
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        loadingShimmer = view.findViewById(R.id.shimmer_view_container);
        loadingShimmer.startShimmer();
        loadingShimmer.setVisibility(View.VISIBLE);
        this.waitingPaymentCount = 0;


        searchButton = view.findViewById(R.id.searchBtn);
        actionButton = view.findViewById(R.id.actionBtn);


        apiClient = new ApiRequester(activity);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);
        emptyLayout = view.findViewById(R.id.lnlEmpty);

        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_keyboard_backspace_black_24dp);
        // The back arrow switches HomeActivity to tab 0 rather than leaving the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).selectTab(0);
            }
        });


        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        ProgressLayout headerView = new ProgressLayout(activity);
        headerView.setColorSchemeResources(R.color.colorPrimary, R.color.twitterColor,R.color.blueColor);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // The flag is set before the isRefreshing check, so a load-more gesture made
                // during a refresh leaves it set and onRefresh will then skip.
                isLoadingMore = true;
                if (!isRefreshing) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // When the activity reports it cannot show notices, the request is
                            // skipped and the flag and spinner are cleared, so the footer does not
                            // keep spinning.
                            if( activity.getCanShowNotice()) {
                                loadBookings();
                            }else {
                                isLoadingMore = false;
                                refreshLayout.finishLoadmore();
                            }

                        }
                    }, 1000);

                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                if (!isLoadingMore) {
                    isRefreshing = true;
                    final Handler httpRequestHandler = new Handler(Looper.getMainLooper());
                    httpRequestHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A refresh always starts again from page 1; isRefreshing makes
                            // parseBookings replace the rows it already holds.
                            currentPage = 1;
                            loadBookings();
                        }
                    }, 1000);
                }
            }
        });

        AppUtils.getConfig(activity, "email");
        // Copies the stored "Uemail" config value into the shared static userEmail field.
        com.valmetec.datvemaybay.AppUtils.userEmail = AppUtils.getConfig(activity, "Uemail");
        adapter = new BookingAdapter(activity, bookings);
        // Stable ids, together with change animations turned off below, let rows be updated
        // without a fade animation.
        adapter.setHasStableIds(true);
        final RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // A signed-in user is stored for loadBookings, and page 1 is requested after 2 seconds;
        // otherwise the empty view is shown, refresh is disabled, and the shimmer and list are
        // hidden.
        if (((HomeActivity) getActivity()).isUserSignedIn()) {
            user = ((HomeActivity) getActivity()).getCurrentUser();
            final Handler httpRequestHandler = new Handler(Looper.getMainLooper());
            httpRequestHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentPage = 1;
                    waitingPaymentCount = 0;
                    bookings.clear();
                    loadBookings();
                }
            }, 2000);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(false);
            loadingShimmer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }


        // Listens for "bookingInsert" so a new booking made elsewhere in the app reloads this
        // list.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(bookingReceiver, new IntentFilter("bookingInsert"));
        setupButtons();
        return view;
    }

    /** onCreateView registers the receiver again each time the page is rebuilt. */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(bookingReceiver);
        super.onDestroyView();
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so the Handler posts there; after 3
     * seconds it clears the rows and counter and reloads from page 1.
     */
    private BroadcastReceiver bookingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Handler mainHandler = new Handler();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentPage = 1;
                    waitingPaymentCount = 0;

                    bookings.clear();
                    loadBookings();

                }
            }, 3000);
        }
    };

    /**
     * Does nothing when "data" is absent or JSON null. Any exception, such as a missing
     * "meta.pagination" or a row Gson cannot map, is printed and swallowed, and the flags,
     * spinners and shimmer stay as they were.
     */
    public void parseBookings(JSONObject _json) {
        try {
            if (!_json.isNull("data")) {
                // Position of the last row before this page is appended; the load-more branch
                // inserts from the next position. With 10 rows held it is 9; with an empty list it
                // is -1.
                final int readySize = bookings.size() - 1;
                // This local variable hides the field; the field is written through
                // this.currentPage.
                int currentPage = _json.getJSONObject("meta").getJSONObject("pagination").getInt("current_page");
                int endPage = _json.getJSONObject("meta").getJSONObject("pagination").getInt("total_pages");
                // For example, current_page 2 of total_pages 5 sets the field to 3 and enables
                // load-more, while 5 of 5 disables load-more and leaves the field unchanged.
                if (currentPage < endPage) {
                    this.hasNextPage = true;
                    this.currentPage = (currentPage + 1);
                    if (isLoadingMore) {
                        refreshLayout.finishLoadmore();
                        // Because the flag is cleared here, the rows of a page that is not the
                        // last are added by the final branch below; on the last page the flag
                        // stays set and the insert branch handles them.
                        this.isLoadingMore = false;
                    }
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    if (isLoadingMore) {
                        refreshLayout.finishLoadmore();
                    }
                    refreshLayout.setEnableLoadmore(false);
                }
                // A TypeToken keeps the generic element type so Gson can build a list of
                // BookingJson.
                Type bookingType = new TypeToken<ArrayList<BookingJson>>() {
                }.getType();
                JSONArray responseBooking = _json.getJSONArray("data");
                List<BookingJson> bookingsArray = AppController.getController().getGson().fromJson(responseBooking.toString(), bookingType);
                // Rows with a null status are not counted.
                for (int i = 0; i < responseBooking.length(); i++) {
                    if (bookingsArray.get(i).getStatus() != null) {
                        if (bookingsArray.get(i).getStatus().equalsIgnoreCase("waiting_payment")) {
                            waitingPaymentCount++;
                        }
                    }
                }

                // A refresh that already has rows replaces them all; a load-more appends and
                // reports only the inserted range; a first load, or a refresh of an empty list,
                // appends and redraws everything.
                if (isRefreshing && bookings.size() > 0) {
                    isRefreshing = false;
                    bookings.clear();
                    bookings.addAll(bookingsArray);
                    adapter.notifyDataSetChanged();
                    activity.onDataReloaded();
                } else if (isLoadingMore) {
                    this.isLoadingMore = false;
                    bookings.addAll(bookingsArray);
                    // With 10 rows held, readySize is 9, so a 10-row page is reported as inserted
                    // at positions 10 through 19.
                    adapter.notifyItemRangeInserted(readySize + 1, bookingsArray.size());

                    activity.onDataReloaded();
                } else {
                    bookings.addAll(bookingsArray);
                    adapter.notifyDataSetChanged();
                }
                // Every path that parsed a page ends the refresh state and hides the shimmer.
                isRefreshing = false;
                refreshLayout.finishRefreshing();
                if (bookings.isEmpty())
                    emptyLayout.setVisibility(View.VISIBLE);
                else
                    emptyLayout.setVisibility(View.GONE);
                loadingShimmer.stopShimmer();
                loadingShimmer.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both buttons act only when HomeActivity.getCanShowNotice() returns true.
     */
    public void setupButtons() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((HomeActivity) getActivity()).getCanShowNotice()) {
                    Intent searchIntent = new Intent(getContext(), SearchActivity.class);
                    startActivity(searchIntent);
                }
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((HomeActivity) getActivity()).getCanShowNotice()) {
                    ((HomeActivity) getActivity()).handleEmptyAction();
                }
            }
        });
    }

    /**
     * Parameters are filled only when a user is stored; without one, an empty JSON object is
     * posted.
     */
    public void loadBookings() {
        JSONObject params = new JSONObject();

        if (user != null) {
            try {
                params.put("email", user.getEmail());
                params.put("uid", user.getUid());
                params.put("status", "all");
                params.put("page", currentPage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        apiClient.post(true, "AirLines/Bookings/History", params, new ApiRequester.ResponseListener() {
            @Override
            public void onError(VolleyError error) {
                // A failed request hides the list without clearing it; pull-to-refresh stays on so
                // the list can be loaded again.
                emptyLayout.setVisibility(View.VISIBLE);
                isRefreshing = false;
                isLoadingMore = false;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                loadingShimmer.stopShimmer();
                loadingShimmer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(JSONObject _json, boolean is_cached) {
                // onError hides the list, so each successful reply shows it again before parsing.
                recyclerView.setVisibility(View.VISIBLE);
                parseBookings(_json);
            }
        });
    }

}
