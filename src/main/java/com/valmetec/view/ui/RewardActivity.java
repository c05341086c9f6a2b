/*
 * Shows the rewards screen: a two-page MaterialViewPager with the promotion list and the user's
 * vouchers, under a header whose title and subtitle come from the signed-in user's name and point
 * text. A launch intent with action viewVoucher or viewPromotion and a token fetches that single
 * item and opens its bottom sheet. The promotion sheet redeems points through redeemPromotion,
 * which uses the dialog and loadingButton fields that showPromotionDialog sets. The voucher sheet
 * copies the code and, when the activity was started for a result, returns it to the caller.
 * onAuthChanged reloads the header and the pager and closes an open promotion sheet.
 */
package com.valmetec.view.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.android.volley.VolleyError;
import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.valmetec.data.model.Promotion;
import com.valmetec.data.model.Voucher;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;
import com.valmetec.util.AppController;

import aircraft.svg.ApiRequester;

import app.fragments.PromotionFragment;
import app.fragments.VoucherFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardActivity extends BaseActivity {
    /**
     * Replaced by the intent's action extra when present. Only viewVoucher and viewPromotion open
     * a sheet.
     */
    public String action = "nomal";
    public CoordinatorLayout coordinator;
    public MaterialViewPager materialPager;
    /**
     * Holds the redeem button of the promotion sheet built last. redeemPromotion animates this
     * button, so showPromotionDialog must have set it before a redemption starts.
     */
    public CircularProgressButton loadingButton;

    public Toolbar toolbar4;
    /**
     * Only the promotion sheet is kept here, so onAuthChanged and the delayed dismiss after
     * redemption act on it. The voucher sheet uses a local dialog instead.
     */
    public BottomSheetDialog dialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reward;
    }

    private MaterialViewPager getMaterialPager() {
        return materialPager;
    }

    /**
     * Called when the signed-in user changes. It refreshes the header, sets a new pager adapter
     * and closes an open promotion sheet, whose buttons were chosen for the previous sign-in
     * state.
     */
    @Override
    public void onAuthChanged() {
        loadUserPoints();
        setupViewPager();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    /**
     * Takes the toolbar that MaterialViewPager owns and makes it the action bar, with a white back
     * arrow that finishes the activity. Nothing is set up when the pager has no toolbar. The
     * translucent status flag lets the header draw behind the status bar.
     */
    @Override
    public void setupToolbar() {
        materialPager = findViewById(R.id.materialViewPager);
        toolbar4 = materialPager.getToolbar();

        if (toolbar4 != null) {
            setSupportActionBar(toolbar4);
            toolbar4.inflateMenu(R.menu.main);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar4.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar4.setTitleTextColor(Color.WHITE);
            toolbar4.setSubtitleTextColor(Color.WHITE);
            toolbar4.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }

    /**
     * Index 0 is the promotion list and 1 the vouchers, as fixed by setupViewPager.
     */
    public void selectPage(int position) {
        getMaterialPager().getViewPager().setCurrentItem(position);
    }

    /**
     * Runs only for a signed-in user. It fetches users/<uid>, puts data.point.text in the toolbar
     * subtitle and a greeting with data.name in the title. A missing key stops the update at that
     * step and is reported. A request error is only printed.
     */
    public void loadUserPoints() {

        if (isUserSignedIn()) {
            FirebaseUser user = getCurrentUser();
            ApiRequester requester = new ApiRequester(this);
            requester.get(true, "users/" + user.getUid(), new JSONObject(), new ApiRequester.ResponseListener() {
                @Override
                public void onResponse(JSONObject response, boolean fromCache) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        JSONObject point = data.getJSONObject("point");
                        String text = point.getString("text");
                        toolbar4.setSubtitle(text);
                        getSupportActionBar().setTitle("Chào " + data.getString("name"));
                    } catch (JSONException e) {
                        aircraft.svg.AppUtils.reportError(e);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Fetches one promotion by id, maps its data object onto Promotion with the app's Gson
     * instance and opens its sheet. A request error leaves the screen unchanged.
     */
    public void loadPromotion(String promotionId) {
        ApiRequester requester = new ApiRequester(this);
        requester.get(false, "AirLines/Promotion/" + promotionId, new JSONObject(), new ApiRequester.ResponseListener() {
            @Override
            public void onResponse(JSONObject response, boolean fromCache) {
                JSONObject data = null;
                try {
                    data = response.getJSONObject("data");
                    Promotion promotion = AppController.getInstance().getGson().fromJson(data.toString(), Promotion.class);
                    showPromotionDialog(promotion);
                } catch (JSONException e) {
                    e.printStackTrace();
                    aircraft.svg.AppUtils.reportError(e);
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    public void loadVoucher(String voucherId) {

        ApiRequester requester = new ApiRequester(this);
        requester.get(false, "AirLines/Voucher/" + voucherId, new JSONObject(), new ApiRequester.ResponseListener() {
            @Override
            public void onResponse(JSONObject response, boolean fromCache) {
                try {
                    // Switches to the voucher page before parsing, so the list sits behind the
                    // sheet. The switch happens even if the data then fails to parse.
                    getMaterialPager().getViewPager().setCurrentItem(1);
                    JSONObject data = response.getJSONObject("data");
                    Voucher voucher = AppController.getInstance().getGson().fromJson(data.toString(), Voucher.class);

                    showVoucherDialog(voucher);
                } catch (JSONException e) {
                    e.printStackTrace();
                    aircraft.svg.AppUtils.reportError(e);
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Sends promotion_id, point and uid. On a server reply the button switches to the done icon and
     * the server text is shown whatever the outcome; only success reloads points and vouchers. A
     * failed request reverts the button and shows an error toast.
     */
    public void redeemPromotion(Promotion promotion) {

        if (isUserSignedIn()) {

            FirebaseUser user = getCurrentUser();

            JSONObject data = new JSONObject();
            // A failed put is caught here and the request is still sent with the fields already
            // added.
            try {

                data.put("promotion_id", promotion.getId());
                data.put("point", promotion.getPoint());
                data.put("uid", user.getUid());
            } catch (JSONException e) {

            }

            ApiRequester requester = new ApiRequester(this);
            requester.post(false, "AirLines/Voucher/Redeem", data, new ApiRequester.ResponseListener() {
                @Override
                public void onResponse(JSONObject response, boolean fromCache) {
                    try {
                        // The progress animation ends on the done icon before the reply is read,
                        // so the button settles even when the reply lacks its data object.
                        loadingButton.doneLoadingAnimation(0, AppUtils.drawableToBitmap(getApplicationContext(), R.drawable.ic_done));
                        JSONObject data = response.getJSONObject("data");
                        String text = data.getString("text");
                        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                        boolean success = data.getBoolean("success");
                        if (success) {
                            loadUserPoints();
                            // Tells HomeActivity to rebuild its account, booking history and
                            // notification pages on its next onResume.
                            AppUtils.needRefresh = true;
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            List<Fragment> fragments = fm.getFragments();
                            for (Fragment frag : fragments) {
                                // Reloads each live VoucherFragment so the new voucher appears in
                                // the list.
                                if (frag.getClass() == VoucherFragment.class) {
                                    ((VoucherFragment) frag).loadVouchers();
                                }
                            }

                            // Closes the promotion sheet after 2000 ms so the done icon and toast
                            // are seen first. It dismisses whichever sheet the dialog field holds
                            // at that moment.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 2000);

                        }

                    } catch (JSONException e) {
                        aircraft.svg.AppUtils.reportError(e);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    loadingButton.revertAnimation(() -> null);
                    Toast.makeText(getApplicationContext(), "Có lỗi xảy ra, vui lòng thử lại!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a signed-in user nothing is sent. The button is reverted and shows a sign-in
            // prompt as its text.
            loadingButton.revertAnimation(() -> null);
            loadingButton.setText("Bạn vui lòng đăng nhập trước để đổi điểm nhé!");

        }

    }

    /**
     * Builds a bottom sheet for one promotion and stores it and its progress button in the dialog
     * and loadingButton fields, replacing earlier ones. A signed-in user sees the progress button,
     * which starts its animation and calls redeemPromotion. Others see a button that starts
     * sign-in, after which onAuthChanged closes this sheet. The description is rendered from HTML,
     * and the expiry is formatted as dd/MM/yyyy. Any exception while building is reported.
     */
    public void showPromotionDialog(Promotion promotion) {
        try {

            dialog = new BottomSheetDialog(this);
            View promotionView = getLayoutInflater().inflate(R.layout.dialog_promotion_detail, null);
            dialog.setContentView(promotionView);
            TextView promotionNameText = promotionView.findViewById(R.id.promotionNameText);
            TextView promotionDescText = promotionView.findViewById(R.id.promotionDescText);
            TextView promotionPointText = promotionView.findViewById(R.id.promotionPointText);
            promotionNameText.setText(promotion.getName());
            promotionDescText.setText(Html.fromHtml(promotion.getDescription()));
            promotionPointText.setText(promotion.getPoint() + " Điểm");
            TextView promotionExpireText = promotionView.findViewById(R.id.promotionExpireText);
            String exTime = AppUtils.formatDate(promotion.getExpired_time(), "dd/MM/yyyy");
            promotionExpireText.setText("Hạn sử dụng: " + exTime);
            loadingButton = promotionView.findViewById(R.id.promotionButton);
            Button redeemPromotionButton = promotionView.findViewById(R.id.redeemPromotionButton);
            redeemPromotionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startSignIn();
                }
            });
            if (this.isUserSignedIn()) {
                redeemPromotionButton.setVisibility(View.GONE);
                loadingButton.setVisibility(View.VISIBLE);
            } else {
                loadingButton.setVisibility(View.GONE);
                redeemPromotionButton.setVisibility(View.VISIBLE);
            }

            loadingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadingButton.startAnimation(() -> null);
                    redeemPromotion(promotion);
                }
            });

            // The sheet is not shown on a finishing activity, nor shown twice. It is expanded so
            // its whole content is visible at once.
            if (!isFinishing()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                    dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

                }
            }

        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }
    }

    public void showVoucherDialog(Voucher voucher) {

        try {

            // Kept local, so onAuthChanged and redeemPromotion never dismiss this sheet.
            BottomSheetDialog dialog = new BottomSheetDialog(this);
            View promotionView = getLayoutInflater().inflate(R.layout.dialog_voucher_detail, null);
            dialog.setContentView(promotionView);
            TextView promotionNameText = promotionView.findViewById(R.id.voucherNameText);
            TextView promotionDescText = promotionView.findViewById(R.id.promotionDescText);
            TextView promotionPointText = promotionView.findViewById(R.id.voucherCodeText);
            promotionNameText.setText(voucher.getPromotion_detail().getName());
            promotionDescText.setText(Html.fromHtml(voucher.getPromotion_detail().getDescription()));
            // The code is shown in upper case, but the clipboard and the returned result use the
            // code as stored.
            promotionPointText.setText(voucher.getVoucher().toUpperCase());
            TextView promotionExpireText = promotionView.findViewById(R.id.promotionExpireText);
            String exTime = AppUtils.formatDate(voucher.getExpired_at(), "dd/MM/yyyy");
            promotionExpireText.setText("Hạn sử dụng: " + exTime);
            Button loadingButton = promotionView.findViewById(R.id.copyVoucherButton);
            String mess = "Đã sao chép mã " + voucher.getVoucher();
            ClipboardManager clipboard = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            loadingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ClipData clip = ClipData.newPlainText("text", voucher.getVoucher());
                    clipboard.setPrimaryClip(clip);

                    // When opened for a result, hand the code back to the caller
                    if (getCallingActivity() != null) {

                        // The code is returned under voucherCode, and the sheet and activity close
                        // at once. Otherwise only a toast confirms the copy. In both cases the
                        // clipboard was already set and a voucher_use event is logged.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("voucherCode", voucher.getVoucher());
                        setResult(Activity.RESULT_OK, returnIntent);
                        dialog.dismiss();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), mess, Toast.LENGTH_SHORT).show();
                    }
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                    mFirebaseAnalytics.logEvent("voucher_use", null);
                }
            });

            if (!isFinishing()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                    dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

                }
            }

        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }
    }

    /**
     * Sets a two-page adapter in which page 0 is PromotionFragment and page 1 is VoucherFragment.
     * position % 2 folds any index into that range, so 3 would give the vouchers title. Each call
     * sets a new adapter whose getItem creates new fragment instances.
     */
    public final void setupViewPager() {
        getMaterialPager().getViewPager().setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position % 2) {
                    case 0:
                        return "Danh sách ưu đãi";
                    case 1:
                        return "Voucher của tôi";
                }
                return "";
            }

            @Override
            public Fragment getItem(int position) {
                switch (position % 2) {
                    case 0:
                        return PromotionFragment.newInstance();
                    case 1:
                        return VoucherFragment.newInstance();
                }
                return PromotionFragment.newInstance();
            }
        });

        // Gives each page its own header colour and image; any other page index gets null.
        getMaterialPager().setMaterialViewPagerListener(new MaterialViewPager.Listener() {
            @Override
            public HeaderDesign getHeaderDesign(int page) {
                switch (page) {
                    case 0:
                        return HeaderDesign.fromColorResAndUrl(R.color.blue, "https://source.unsplash.com/800x600/?airplane");
                    case 1:
                        return HeaderDesign.fromColorResAndUrl(R.color.cyan, "https://source.unsplash.com/800x600/?landspace");
                }
                return null;
            }
        });

        // The limit equals the page count of 2, so both pages stay created. This lets the
        // VoucherFragment lookup in redeemPromotion find it from either page.
        getMaterialPager().getViewPager().setOffscreenPageLimit(getMaterialPager().getViewPager().getAdapter().getCount());

        // Binds the title strip to the same pager so the tabs show the adapter's page titles.
        getMaterialPager().getPagerTitleStrip().setViewPager(materialPager.getViewPager());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coordinator = findViewById(R.id.coordinator);
        materialPager = findViewById(R.id.materialViewPager);
        Intent intent = getIntent();

        // The item request starts before the pager is set up, and its sheet opens only when the
        // reply arrives. An action without a token passes null as the id.
        if (intent.hasExtra("action")) {
            action = intent.getStringExtra("action");
            String token = intent.getStringExtra("token");

            if (action.equals("viewVoucher")) {
                loadVoucher(token);
            } else if (action.equals("viewPromotion")) {
                loadPromotion(token);
            }
        }

        setupViewPager();
        getSupportActionBar().setTitle("Voucher ưu đãi");
        loadUserPoints();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
