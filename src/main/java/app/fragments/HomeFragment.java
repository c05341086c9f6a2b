/*
 * Builds the home screen: a toolbar greeting, shortcut tiles that open other activities, a banner
 * and a list of feature sections loaded with GET "AirLines/Feature". onCreateView sets up the
 * views and starts the first load, and pull-to-refresh starts later loads after a short delay.
 * loadFeatures sends the request and parseFeatures rebuilds the SnapSectionAdapter from the
 * reply's sections and their posts. isLoading keeps refreshes from overlapping, and pendingReload
 * marks loads started by a refresh so that only those call activity.onDataReloaded. Which of the
 * bus and promotion tiles is shown comes from the "on_bus" config value, and a random tile may get
 * a "Mới" badge.
 */
package app.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmetec.data.model.Post;
import com.valmetec.data.model.Snap;
import com.valmetec.datvemaybay.Checkin;
import com.valmetec.datvemaybay.R;
import com.valmetec.datvemaybay.ThanhToan;
import com.valmetec.view.ui.HomeActivity;
import com.valmetec.view.ui.RewardActivity;
import com.valmetec.view.ui.SearchActivity;
import com.valmetec.view.ui.bus.BusSearchActivity;
import com.valmetec.view.ui.flighthistory.MapViewActivity;
import com.valmetec.view.ui.flightwaches.FlightWachesList;
import com.valmetec.view.ui.tour.TourListActivity;
import com.valmetec.view.ui.train.TrainSearchActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import aircraft.svg.ApiRequester;
import aircraft.svg.AppUtils;
import aircraft.svg.ViewHelper;
import app.adapter.SnapSectionAdapter;

public class HomeFragment extends Fragment {

    /**
     * Set only by the refresh path; parseFeatures calls onDataReloaded and clears it after a
     * successful parse, so a failed refresh leaves it set until the next successful load.
     */
    private Boolean pendingReload = false;
    /**
     * Set by onRefresh and cleared by every end of a load: the request error, a parsed reply and a
     * JSON failure. The first load in onCreateView does not set it.
     */
    private Boolean isLoading = false;
    private HomeActivity activity;
    private CoordinatorLayout coordinatorLayout;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SnapSectionAdapter snapAdapter;
    private Toolbar toolbar;
    private View rootView;
    private LinearLayout searchLayout, bookingLayout;
    private ShimmerFrameLayout loadingShimmer;
    private ApiRequester apiClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, null);
        activity = (HomeActivity) getActivity();
        this.loadingShimmer = rootView.findViewById(R.id.shimmer_view_container);
        this.coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // The default title is replaced with a greeting that uses the display name when a user is
        // signed in.
        toolbar.setTitle("travelbooking.example");
        if (activity.isUserSignedIn()) {
            toolbar.setTitle("Chào " + activity.getCurrentUser().getDisplayName());
        }
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        apiClient = new ApiRequester(activity);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_logo);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "Chúc một ngày tốt lành :)", Toast.LENGTH_SHORT).show();
            }
        });
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Load-more is turned off, and onLoadMore below only closes its footer after 2 seconds.
        refreshLayout.setEnableLoadmore(false);
        ProgressLayout headerView = new ProgressLayout(activity);
        headerView.setColorSchemeResources(R.color.colorPrimary, R.color.twitterColor, R.color.blueColor);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                Handler mainHandler = new Handler();
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This refreshLayout is the callback's parameter, which hides the field of
                        // the same name.
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);

            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Skipped while isLoading is true; it is set back to false when the load ends,
                // whether it succeeds or fails.
                if (!isLoading) {
                    // The shimmer replaces the list while loading; after 800 ms the reload is
                    // marked as refresh-driven and the request is sent.
                    isLoading = true;
                    loadingShimmer.startShimmer();
                    loadingShimmer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    final Handler httpRequestHandler = new Handler(Looper.getMainLooper());
                    httpRequestHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pendingReload =  true;
                            loadFeatures();
                        }
                    }, 800);
                }
                // The pull header is closed at once, whether or not a load started, and the
                // shimmer shows progress instead.
                refreshLayout.finishRefreshing();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);


        View callBtn = rootView.findViewById(R.id.call_hotline);
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(String.format("tel:%s", "0000000000")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });




        searchLayout = rootView.findViewById(R.id.search_view);
        bookingLayout = rootView.findViewById(R.id.booking_view);
        LinearLayout imBtn = rootView.findViewById(R.id.promotion_view);
        ImageButton trBtn = rootView.findViewById(R.id.train_search_btn);
        LinearLayout busBtn  = rootView.findViewById(R.id.bus_search_view);
        // The flag comes from the config held by AppUtils; exactly one of the bus tile and the
        // promotion tile is visible.
        if(AppUtils.getInstance().getApiService().getBoolean("on_bus")) {
            busBtn.setVisibility(View.VISIBLE);
            imBtn.setVisibility(View.GONE);
        } else {
            imBtn.setVisibility(View.VISIBLE);
            busBtn.setVisibility(View.GONE);
        }



        trBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent searchIntent = new Intent(getContext(), TrainSearchActivity.class);
                startActivity(searchIntent);
            }
        });

        imBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent searchIntent = new Intent(getContext(), RewardActivity.class);
                startActivity(searchIntent);
            }
        });

        busBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent searchIntent = new Intent(getContext(), BusSearchActivity.class);
                startActivity(searchIntent);
            }
        });

        View fwachBtn = rootView.findViewById(R.id.my_watches_view);
        fwachBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getContext(), FlightWachesList.class);
                startActivity(searchIntent);
            }
        });

        View cinBtn = rootView.findViewById(R.id.check_in_view);
        cinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getContext(), Checkin.class);
                startActivity(searchIntent);
            }
        });

        View tourBtn = rootView.findViewById(R.id.tour_view);
        tourBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getContext(), TourListActivity.class);
                startActivity(searchIntent);
            }
        });


        View autosBtn = rootView.findViewById(R.id.autos_view);
        autosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getContext(), MapViewActivity.class);
                startActivity(searchIntent);
            }
        });

        View paymentBtn = rootView.findViewById(R.id.payments_view);
        paymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getContext(), ThanhToan.class);
                startActivity(searchIntent);
            }
        });



        Random rand = new Random();

        // nextInt(10) gives 0 to 9, and only even values add a badge: 0 or 2 badges autos_view, 4
        // or 6 badges btnTrainSearch, 8 badges my_watches_view, and odd values add none, so about
        // half of the screens show a badge.
        int randomNumber = rand.nextInt(10);
        if( randomNumber % 2 == 0) {
            if(randomNumber < 3)
                ViewHelper.showBadge(getContext(), rootView.findViewById(R.id.autos_view), "Mới");
            else if (randomNumber < 7)
                ViewHelper.showBadge(getContext(), rootView.findViewById(R.id.btnTrainSearch), "Mới");
            else ViewHelper.showBadge(getContext(), rootView.findViewById(R.id.my_watches_view), "Mới");
        }
        ImageView tourBanner =  rootView.findViewById(R.id.tour_banner);
        // The banner URL is the "top_banner" config string; skipMemoryCache makes Glide neither
        // read nor store it in memory, and the bundled image shows while it loads.
        Glide.with(this)
                .load(AppUtils.getInstance().getApiService().getString("top_banner")).skipMemoryCache(true)
                .centerCrop()
                .placeholder(R.drawable.top_banner)
                .into(tourBanner);
        setupNavigationClicks();
        snapAdapter = new SnapSectionAdapter(activity);
        recyclerView.setAdapter(snapAdapter);

        // The first load runs at once, without setting isLoading or pendingReload, so
        // onDataReloaded is not called for it.
        loadFeatures();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * setup click events for navigation
     */
    public void setupNavigationClicks() {
        // The search screen opens only when notices can be shown, but the analytics event is
        // logged on every tap.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((HomeActivity) getActivity()).getCanShowNotice()) {
                    Intent searchIntent = new Intent(getContext(), SearchActivity.class);
                    startActivity(searchIntent);
                }
                Bundle bundle = new Bundle();
                bundle.putString("home_screen", "search_button");
                activity.getAnalytics().logEvent("click_search_button", bundle);
            }
        });

        // Switches HomeActivity to tab 2 when notices can be shown.
        bookingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((HomeActivity) getActivity()).getCanShowNotice()) {
                    activity.selectTab(2);
                }
            }
        });
    }

    /**
     * Sends a GET with an empty parameter object; an exception thrown while issuing the request
     * goes to AppUtils.reportError, and isLoading is not cleared in that case.
     */
    public void loadFeatures() {
        try {
            apiClient.get(true, "AirLines/Feature", new JSONObject(), new ApiRequester.ResponseListener() {
                @Override
                public void onError(VolleyError er) {
                    // A failed request shows a dialog, hides the shimmer, shows the list with
                    // whatever sections it held, and ends the loading state; pendingReload is not
                    // touched.
                    com.valmetec.datvemaybay.AppUtils.showAlertDialog(getContext(),
                            "\uD83D\uDEA7 Thông báo",
                            "travelbooking.example đang tiến hành nâng cấp hệ thống. Bạn vui lòng quay lại sau ít phút ⏰",
                            true, true);
                    loadingShimmer.stopShimmer();
                    loadingShimmer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    isLoading = false;
                }

                @Override
                public void onResponse(JSONObject _json, boolean is_cached) {
                    parseFeatures(_json);
                }
            });

        } catch (Exception e) {
            AppUtils.reportError(e);
        }
    }

    /**
     * Existing sections are cleared first, so each reply replaces the list instead of adding to
     * it. For example, a "data" array with two sections holding 3 and 0 posts produces two snaps,
     * the second with an empty post list.
     */
    public void parseFeatures(JSONObject _json) {
        try {
            if (snapAdapter.getItemCount() > 0) {
                snapAdapter.clearSnaps();
            }
            // A missing "data" or "posts" array, or a missing string key, throws JSONException.
            // Sections added before the failure stay in the adapter and are shown, and the
            // shimmer is hidden.
            JSONArray data = _json.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {

                // Each section needs "posts", "title", "subtitle" and "type", and each post needs
                // "title", "subtitle", "image" and "url".
                JSONObject item = data.getJSONObject(i);
                List<Post> items = new ArrayList<>();
                JSONArray itemsJson = item.getJSONArray("posts");
                for (int j = 0; j < itemsJson.length(); j++) {
                    JSONObject postJson = itemsJson.getJSONObject(j);
                    items.add(new Post(postJson.getString("title"), postJson.getString("subtitle"), postJson.getString("image"), postJson.getString("url")));
                }
                // Every section is laid out with Gravity.START and the fixed "bg" value; its
                // "type" string is passed to Snap as given.
                snapAdapter.addSnap(new Snap(Gravity.START, item.getString("title"), item.getString("subtitle"), "bg", items, item.getString("type")));
            }
            snapAdapter.notifyDataSetChanged();
            loadingShimmer.stopShimmer();
            loadingShimmer.setVisibility(View.GONE);
            // onRefresh hid the list; it is shown again once the load ends, whether it succeeds or fails.
            recyclerView.setVisibility(View.VISIBLE);
            isLoading = false;
            // Only a reload started by pull-to-refresh tells the activity that the data was
            // reloaded.
            if (pendingReload) {
                activity.onDataReloaded();
                pendingReload = false;
            }
        } catch (JSONException e) {
            AppUtils.reportError(e);
            snapAdapter.notifyDataSetChanged();
            loadingShimmer.stopShimmer();
            loadingShimmer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            isLoading = false;
        }
    }

}
