/*
 * Lists the signed-in user's vouchers from "AirLines/Voucher/List/<uid>", using the same layout as
 * the promotion list. onViewCreated prepares the status view, the list over `vouchers`, a running
 * shimmer and a "voucher_view" analytics event, then calls loadVouchers. Each outcome stops the
 * shimmer and settles `emptyLayout`. A signed-out user gets the status view without any request,
 * and an error shows it only when no vouchers are held. The host is cast to BaseActivity for
 * sign-in checks and to RewardActivity for two of the status buttons.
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
import com.valmetec.data.model.Voucher;
import com.valmetec.datvemaybay.R;
import com.valmetec.util.AppController;
import com.valmetec.view.ui.BaseActivity;
import com.valmetec.view.ui.RewardActivity;
import com.valmetec.view.ui.SearchActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import aircraft.svg.ApiRequester;
import aircraft.svg.ViewHelper;
import app.adapter.VoucherAdapter;
import decoration.ItemSpacingDecoration;
import com.google.gson.reflect.TypeToken;

public class VoucherFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Shared with VoucherAdapter and refilled in place on each successful response, so the adapter
     * always sees the current items.
     */
    public List<Voucher> vouchers = new ArrayList<Voucher>();
    public ShimmerFrameLayout shimmerLayout;
    public RecyclerView.Adapter adapter;
    public LinearLayout emptyLayout;

    public VoucherFragment() {
        super();
    }

    public static VoucherFragment newInstance() {

        return new VoucherFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {

        // Reuses the promotions layout, so onViewCreated looks up the same view ids: the list, the
        // shimmer and the status view.
        View rootView = inflater.inflate(R.layout.fragm_promotions, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyLayout = view.findViewById(R.id.empty_message);
        // Builds the status content before loading. Its message depends on the sign-in state at
        // this moment.
        showEmptyState(view);
        recyclerView = view.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new VoucherAdapter(getActivity(), vouchers);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        recyclerView.setAdapter(adapter);

        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        shimmerLayout.startShimmer();
        shimmerLayout.setVisibility(View.VISIBLE);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("voucher_view", null);

        loadVouchers();
    }

    public void loadVouchers() {
        ((BaseActivity) getActivity()).getCurrentUser();

        // Only a signed-in user has a uid to put in the path. Without one, the shimmer stops and
        // the status view is shown at once, with no request.
        if (((BaseActivity) getActivity()).isUserSignedIn() == true) {
            String userId = ((BaseActivity) getActivity()).getCurrentUser().getUid();

            ApiRequester requester = new ApiRequester(getActivity());
            requester.get(false, "AirLines/Voucher/List/" + userId, new JSONObject(), new ApiRequester.ResponseListener() {
                @Override
                public void onResponse(JSONObject response, boolean cached) {
                    try {
                        // The list is cleared inside the callback, so a reload keeps the old
                        // vouchers on screen until a reply comes. A reply without "data" leaves
                        // the list empty.
                        vouchers.clear();
                        Gson gson = AppController.getController().getGson();
                        Type destinationType = new TypeToken<ArrayList<Voucher>>() {
                        }.getType();
                        List<Voucher> items = gson.fromJson(response.getJSONArray("data").toString(), destinationType);
                        vouchers.addAll(items);
                        adapter.notifyDataSetChanged();
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        if (items.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        // `vouchers` was cleared just before the parse failed, so this branch
                        // always ends with the status view visible.
                        emptyLayout.setVisibility(vouchers.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public void onError(VolleyError e) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    // A network error keeps vouchers from an earlier load. The status view is
                    // hidden while some remain and shown when there are none.
                    emptyLayout.setVisibility(vouchers.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    public void showEmptyState(View view) {
        String message = "Hiện chưa có voucher nào.";
        // The sign-in hint is added to the message when this method runs and is not updated here
        // if the user signs in later.
        if (!((BaseActivity) getActivity()).isUserSignedIn()) {
            message += " Bạn đăng nhập để đổi điểm nhé !";
        }
        ViewHelper.showStatus(view, getContext(), message,
                getActivity().getResources().getDrawable(2131231122), -1, new ViewHelper.ButtonActions() {
                    @Override
                    public void onPrimaryClick(Button btnPrimary) {

                        // Sign-in state is checked again when ViewHelper invokes this callback.
                        // Signed in, the button opens flight search; signed out, it starts sign-in
                        // through the host, which must then be a RewardActivity.
                        if (((BaseActivity) getActivity()).isUserSignedIn()) {
                            btnPrimary.setText("ĐẶT VÉ TÍCH ĐIỂM");
                            btnPrimary.setOnClickListener(v -> {
                                Intent intent = new Intent(getActivity(), SearchActivity.class);
                                startActivity(intent);
                            });
                        } else {
                            btnPrimary.setText("ĐĂNG NHẬP");
                            btnPrimary.setOnClickListener(v -> {
                                ((RewardActivity) getActivity()).startSignIn();
                            });
                        }
                    }

                    @Override
                    public void onSecondaryClick(Button btnSecondary) {
                        btnSecondary.setText("ĐỔI ĐIỂM");
                        // Switches the host RewardActivity to page 0 on click; a host of any other
                        // type throws ClassCastException at that point.
                        btnSecondary.setOnClickListener(v -> {
                            ((RewardActivity) getActivity()).selectPage(0);
                        });
                    }
                });
    }
}
