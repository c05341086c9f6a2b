/*
 * Lists current promotions fetched from the "AirLines/Promotion" endpoint. onCreateView only
 * inflates the layout. onViewCreated prepares the status view, the list with its spacing
 * decoration and a running shimmer, logs a "promotion_view" analytics event, then calls
 * loadPromotions. The response fills the `promotions` list that the adapter was built on, so a
 * notify is enough to redraw it. The status view is revealed only when the reply has no items or
 * the request fails.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.valmetec.data.model.Promotion;
import com.valmetec.datvemaybay.R;
import com.valmetec.datvemaybay.WebViewActivity;
import com.valmetec.util.AppController;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import aircraft.svg.ApiRequester;
import aircraft.svg.ViewHelper;
import app.adapter.PromotionAdapter;
import decoration.ItemSpacingDecoration;
import com.google.gson.reflect.TypeToken;

public class PromotionFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Passed to PromotionAdapter by reference. It must be changed in place and never reassigned,
     * or the adapter would keep showing the old list.
     */
    public List<Promotion> promotions = new ArrayList<Promotion>();
    public ShimmerFrameLayout shimmerLayout;
    public RecyclerView.Adapter adapter;
    public LinearLayout emptyLayout;

    public PromotionFragment() {
        super();
    }

    /**
     * Takes no arguments, so it builds the same fragment as the public no-arg constructor the
     * framework uses when it recreates the fragment.
     */
    public static PromotionFragment newInstance() {

        return new PromotionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                ViewGroup container,
                                Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragm_promotions, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyLayout = view.findViewById(R.id.empty_message);
        // Runs before the request so the status content is ready whenever loadPromotions makes
        // `emptyLayout` visible.
        showEmptyState(view);
        recyclerView = view.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new PromotionAdapter(getActivity(), promotions);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        recyclerView.setAdapter(adapter);

        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        shimmerLayout.startShimmer();
        shimmerLayout.setVisibility(View.VISIBLE);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("promotion_view", null);

        loadPromotions();
    }


    public void loadPromotions() {
        // Clearing first keeps repeated calls from stacking duplicate items. The adapter is only
        // notified once the response arrives.
        promotions.clear();
        ApiRequester requester = new ApiRequester(getActivity());
        requester.get(false, "AirLines/Promotion", new JSONObject(), new ApiRequester.ResponseListener() {
            @Override
            public void onResponse(JSONObject response, boolean cached) {
                try {
                    Gson gson = AppController.getController().getGson();
                    Type destinationType = new TypeToken<ArrayList<Promotion>>() {
                    }.getType();
                    // The "data" array is turned back into a string so the shared Gson can map it
                    // to a list of Promotion through the TypeToken.
                    List<Promotion> items = gson.fromJson(response.getJSONArray("data").toString(), destinationType);
                    promotions.addAll(items);
                    adapter.notifyDataSetChanged();
                    // The shimmer is stopped and hidden after the response parses. On a
                    // request error, onError stops it and shows the status view.
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    // Only an empty result shows the status view. With items, `emptyLayout` keeps
                    // whatever visibility it already had.
                    if (items.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A reply without a "data" array ends here, with the shimmer still running and
                    // no status view shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError e) {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showEmptyState(View view) {
        // The status view gets a message, a drawable resource and two button callbacks. The
        // primary button opens WebViewActivity with no extras, and the secondary one finishes the
        // whole host activity, not just this fragment.
        ViewHelper.showStatus(view, getContext(), "Chương trình đã hết. Bạn vui lòng quay lại sau nhé !",
                getActivity().getResources().getDrawable(2131231121), -1, new ViewHelper.ButtonActions() {
                    @Override
                    public void onPrimaryClick(Button btnPrimary) {
                        btnPrimary.setText("SĂN VÉ");
                        btnPrimary.setOnClickListener(v -> {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            startActivity(intent);
                        });
                    }

                    @Override
                    public void onSecondaryClick(Button btnSecondary) {
                        btnSecondary.setText("TRỞ VỀ");
                        btnSecondary.setOnClickListener(v -> {
                            getActivity().finish();
                        });
                    }
                });
    }

}
