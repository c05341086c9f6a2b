/*
 * Shows the signed-in user's notifications in a paged list, loaded one page at a time from the
 * "notification/u/<uid>" endpoint. onCreateView sets up the toolbar, the list, the scroll listener
 * and pull-to-refresh. It then schedules the first fetch after a delay, or shows the empty view
 * when no user is signed in. fetchNotifications sends the current `page` and passes the reply to
 * parseNotifications, which advances `page`, sets `hasNextPage`, recounts unread items and either
 * appends to or replaces `notifications`. The fields `page`, `hasNextPage` and `isRefreshing` are
 * shared between these steps and the listeners, and markAsSeen reports one item as read and lowers
 * the activity's badge.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.valmetec.data.model.Notification;
import com.valmetec.datvemaybay.R;
import com.valmetec.util.AppController;
import com.valmetec.view.ui.HomeActivity;
import com.valmetec.view.ui.SearchActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import aircraft.svg.ApiRequester;
import aircraft.svg.AppUtils;
import app.adapter.NotificationAdapter;
import com.google.gson.reflect.TypeToken;

public class NotificationFragment extends Fragment {
    public RecyclerView recyclerView;
    public NotificationAdapter adapter;
    public ApiRequester apiClient;
    public Toolbar toolbar;
    public HomeActivity activity;

    public LinearLayout emptyLayout;
    /**
     * Next page number to request. Refresh and the first load reset it to 1, and only
     * parseNotifications moves it forward, when the server reports more pages.
     */
    public int page = 1;
    public List<Notification> notifications = new ArrayList<>();
    public ShimmerFrameLayout shimmerLayout;
    /**
     * `hasNextPage` gates the scroll-end loader and is cleared while a request is in flight.
     * `isRefreshing` is set by pull-to-refresh and tells parseNotifications to replace the list
     * rather than append to it.
     */
    public Boolean hasNextPage = false, ready = false, isRefreshing = false, loading = false;
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;
    /**
     * Counts unread items in the latest response only and is reset on every parse.
     */
    public  int unreadCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the XML root's layout params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragm_notification, null);

        // The host is assumed to be a HomeActivity; any other activity throws ClassCastException
        // here.
        activity = (HomeActivity) getActivity();
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.notification);
        toolbar.setTitle("Thông báo");
        apiClient = new ApiRequester(activity);

        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_app_back);
        // Back navigation switches the home activity to tab 0 instead of popping this fragment.
        toolbar.setNavigationOnClickListener(v -> {
            HomeActivity homeActivity = ((HomeActivity) getActivity());
            homeActivity.selectTab(0);
        });

        shimmerLayout = rootView.findViewById(R.id.shimmer_view_container);
        emptyLayout = rootView.findViewById(R.id.notfound);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new NotificationAdapter(activity, notifications, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the list is scrolled to the bottom
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && hasNextPage) {
                    if (activity.isOnline() == true) {
                        fetchNotifications();
                    }
                }
            }
        });

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorSuccess);

        // `isRefreshing` is set before the 900 ms delay, so the reply that follows the page reset
        // clears the old items instead of appending to them.
        swipeRefresh.setOnRefreshListener(() -> {
            if (loading) {
                return;
            }
            isRefreshing = true;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                page = 1;
                fetchNotifications();
            }, 900);

        });

        // For a signed-in user the first load starts after 3000 ms and first clears any items
        // already held in `notifications`. Otherwise the empty view is shown and pull-to-refresh
        // is disabled, so no fetch is started from here.
        if (((HomeActivity) getActivity()).isUserSignedIn()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                page = 1;
                notifications.clear();
                fetchNotifications();
            }, 3000);

        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setEnabled(false);
            shimmerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        setupButtons();
        return rootView;
    }

    public void setupButtons() {
        // Both toolbar buttons do nothing while the activity reports being offline; the settings
        // button switches to tab 2.
        rootView.findViewById(R.id.btnSearch).setOnClickListener(v -> {
            if (((HomeActivity) getActivity()).isOnline() != true) {
                return;
            }
            Intent intent = new Intent(getContext(), SearchActivity.class);
            startActivity(intent);
        });

        rootView.findViewById(R.id.btnSetting).setOnClickListener(v -> {
            if (((HomeActivity) getActivity()).isOnline() != true) {
                return;
            }
            ((HomeActivity) getActivity()).selectTab(2);
        });
    }

    /**
     * `hasNextPage` is cleared before the request goes out. This stops further scroll-end events
     * from asking for the same page until a response arrives. A failed request restores it, so the
     * same page can be asked for again. With no current user, nothing is requested.
     */
    public void fetchNotifications() {
        try {

            final Boolean hadNextPage = hasNextPage;
            hasNextPage = false;
            FirebaseUser user = ((HomeActivity) getActivity()).getCurrentUser();
            JSONObject data = new JSONObject();

            try {
                // `this.page` is read when the request is built, so a refresh that has just reset
                // it to 1 asks for the first page.
                data.put("page", this.page);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (user != null) {
                apiClient.get(true, "notification/u/" + user.getUid(), data, new ApiRequester.ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response, boolean cached) {
                        recyclerView.setVisibility(View.VISIBLE);
                        parseNotifications(response);
                    }

                    @Override
                    public void onError(VolleyError e) {
                        hasNextPage = hadNextPage;
                        swipeRefresh.setRefreshing(false);
                        shimmerLayout.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building the request is reported instead of crashing, for
            // example when a detached fragment's getActivity() returns null.
            AppUtils.reportError(e);
        }
    }

    /**
     * Parse Notification from api
     */
    public final void parseNotifications(JSONObject response) {
        try {
            unreadCount = 0;
            // The local `page` shadows the field: it is the page the server just returned, while
            // `this.page` becomes the next one to ask for. With current_page 2 and total_pages 5,
            // hasNextPage turns true and this.page becomes 3. With 5 of 5 neither changes, so
            // hasNextPage stays false from fetchNotifications and scroll loading stops.
            int page = response.getJSONObject("meta").getJSONObject("pagination").getInt("current_page");
            int totalPages = response.getJSONObject("meta").getJSONObject("pagination").getInt("total_pages");
            if (page < totalPages) {
                hasNextPage = true;
                this.page = page + 1;
            }
            Type notificationType = new TypeToken<ArrayList<Notification>>() {
            }.getType();
            JSONArray notificationArr = response.getJSONArray("data");
            Gson gson = new Gson();
            // The array is decoded twice: once as a whole into `newNotif` with the app's shared
            // Gson, then item by item with a plain Gson only to read each read flag for the unread
            // count.
            List<Notification> newNotif = AppController.getController().getGson().fromJson(notificationArr.toString(), notificationType);
            for (int i = 0; i < notificationArr.length(); i++) {
                if (gson.fromJson(notificationArr.get(i).toString(), Notification.class).getRead() != true) {
                    unreadCount = unreadCount + 1;
                }
            }
            // The list is replaced only on a refresh when items are already shown. On an empty
            // list the new items are appended, and `isRefreshing` is cleared.
            if (isRefreshing && notifications.size() > 0) {
                isRefreshing = false;
                notifications.clear();
                notifications.addAll(newNotif);
                adapter.notifyDataSetChanged();
                activity.onNotificationsRefreshed();

            } else {
                isRefreshing = false;
                notifications.addAll(newNotif);
                adapter.notifyDataSetChanged();
            }
            // The empty view needs both an empty list and `this.page` still at 1. Once a first
            // page has advanced `page`, the list view stays shown.
            if (notifications.isEmpty() && this.page == 1) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            swipeRefresh.setRefreshing(false);
            shimmerLayout.setVisibility(View.GONE);
        } catch (JSONException e) {

            // A missing meta, pagination or data key ends parsing here and leaves the refresh
            // spinner and shimmer as they were.
            e.printStackTrace();

        }
    }

    /**
     * Mark notification as seen
     */
    public void markAsSeen(final int index, String id) {
        // `index` is a position in `notifications`. The response handler checks it against the
        // current size, because a refresh may have shrunk the list while the request was pending.
        FirebaseUser user = ((HomeActivity) getActivity()).getCurrentUser();
        if (user != null) {
            AppUtils.logEvent("seenNofitication", id);
            JSONObject data = new JSONObject();
            try {
                data.put("uid", user.getUid());
                data.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.reportError(e);
            }

            apiClient.post(false, "notification/seen", data, new ApiRequester.ResponseListener() {
                @Override
                public void onResponse(JSONObject response, boolean cached) {
                    if (notifications.size() > index) {
                        notifications.get(index).setRead(true);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(VolleyError e) {
                }
            });
            // The badge is lowered by one as soon as the request is queued, whatever the reply. An
            // error leaves the item unread in the list.
            activity.notificationBadge.setBadgeNumber(activity.notificationBadge.getBadgeNumber() - 1);
        }
    }
}
