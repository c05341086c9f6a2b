/*
 * Shows the check-in page for the URL passed in the 'urlCheckin' extra inside an AdvancedWebView,
 * with a progress bar that tracks loading. onCreate sets up the toolbar and prepares an error view
 * whose buttons open Wi-Fi settings or close the screen. It then configures the web view, loads
 * the URL after AppUtils.appendAppParams, and last wires a floating menu that starts hidden. Back
 * presses close the screen on certain page URLs or when there is no web history, and otherwise
 * step back through the page history.
 */
package com.valmetec.datvemaybay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.valmetec.view.ui.BaseActivity;
import com.valmetec.view.ui.HomeActivity;


import im.delight.android.webview.AdvancedWebView;

public class CheckinWeb extends BaseActivity {
    public LinearLayout errorLayout;
    public String checkinUrl;
    public AdvancedWebView wView;
    public Intent intent;
    public FloatingActionMenu materialDesignFAM;
    public com.github.clans.fab.FloatingActionButton floatingActionButtonHome, floatingActionButtonHotLine, floatingActionButtonSupport, floatingActionButtonPayment;
    public ProgressBar progressBar;
    /**
     * closeOnBack makes the back button close the screen, and disableBackNav stops it from walking
     * the web history; both start false.
     */
    public boolean closeOnBack = false;
    public int loadCount = 0, maxLoadCount = 5;
    public boolean disableBackNav = false;

    @Override
    public int getLayoutResId() {
        return R.layout.checkinweb;
    }

    /**
     * Wires the floating buttons to the home, support, dialer and payment screens. The menu itself
     * is hidden here, so these buttons act only if something later shows it.
     */
    public void init_floating() {
        materialDesignFAM = findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButtonHome = findViewById(R.id.material_design_floating_action_menu_home);
        floatingActionButtonHotLine = findViewById(R.id.material_design_floating_action_menu_hotline);
        floatingActionButtonSupport = findViewById(R.id.material_design_floating_action_menu_support);
        floatingActionButtonPayment = findViewById(R.id.material_design_floating_action_menu_payment);
        materialDesignFAM.setVisibility(View.GONE);
        floatingActionButtonHome.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        // CLEAR_TOP returns to an existing HomeActivity and closes the screens
                        // above it, instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
        floatingActionButtonSupport.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                        startActivity(i);
                    }
                });

        floatingActionButtonHotLine.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i;
                        i = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only fills in the dialer and places no call. The number
                        // comes from the api service's 'hotline' string.
                        i.setData(Uri.parse("tel:" + aircraft.svg.AppUtils.getInstance().getApiService().getString("hotline")));
                        startActivity(i);
                    }
                });
        floatingActionButtonPayment.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), ThanhToan.class);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Page URLs containing '#checkin', 'step6_congrat' or '/checkin/confirmation' close the
     * screen, and so does closeOnBack. Otherwise back goes to the previous web page when there is
     * one and disableBackNav is false, and closes the screen when there is none.
     */
    @Override
    public void onBackPressed() {
        if (wView.getUrl().contains("#checkin")) {
            finish();
        }
        if (wView.getUrl().contains("step6_congrat")) {
            finish();
        }
        if (wView.getUrl().contains("/checkin/confirmation")) {
            finish();
        }
        if (closeOnBack) {
            finish();
        }
        if (wView.canGoBack() && !disableBackNav) {
            wView.goBack();
        } else {
            finish();
        }
    }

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

        // Builds the no-connection view with both buttons bound: the primary button opens Wi-Fi
        // settings and the secondary button closes this screen.
        this.errorLayout = showErrorView("Không thể kết nối internet:( Vui lòng kiểm tra lại kết nối ", R.drawable.ic_connection_error, R.raw.no_internet, new ButtonBinder() {
            @Override
            public void bindPrimaryButton(Button button) {
                button.setText("Kiểm tra kết nối");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            // The settings screen is named by an explicit class that a device may
                            // not have, so the start is wrapped in a try block; NEW_TASK starts it
                            // in its own task.
                            intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void bindSecondaryButton(Button button) {
                button.setText("Trang chủ");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });

        progressBar = findViewById(R.id.progress_bar);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);

        intent = getIntent();
        final String car = intent.getStringExtra("car");
        // checkinUrl is the URL that Checkin built, and it passes through appendAppParams before
        // loading.
        checkinUrl = intent.getStringExtra("urlCheckin");


        wView = findViewById(R.id.mywebview);
        // An initial scale of 1 with overview mode and a wide viewport starts the page zoomed out
        // to fit the screen width. File access is off, so pages cannot load local files.
        wView.setInitialScale(1);
        wView.getSettings().setLoadWithOverviewMode(true);
        wView.getSettings().setUseWideViewPort(true);
        wView.getSettings().setAllowFileAccess(false);
        wView.setMinimumWidth(100);

        wView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wView.setScrollbarFadingEnabled(false);
        wView.requestFocus(View.FOCUS_DOWN);
        wView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar is shown again on every update, so a new page load brings it back after
                // the previous load hid it at 100.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            // Page titles are ignored, so the toolbar keeps its fixed title.
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });

        wView.loadUrl(AppUtils.appendAppParams(checkinUrl));
        init_floating();
    }
}
