/*
 * Opens a web page in a WebView. The default is AppUtils.baseShareUrl, replaced by a non-empty
 * "promoUrl" extra, or by the "webLink" and "webTitle" extras when both are present. onCreate sets
 * the toolbar, reads saved preferences, and checks the WebView's Chrome version unless the address
 * contains the blog host. It then enables JavaScript, DOM storage and third-party cookies,
 * installs a client that routes each link through AppUtils.buildIntentFromLink, loads the page,
 * and registers the device while AppUtils.deviceRegistered is false. A load error sets loadFailed,
 * which changes what back does.
 */
package com.valmetec.datvemaybay;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.valmetec.view.ui.BaseActivity;
import com.valmetec.view.ui.HomeActivity;
import com.valmetec.view.ui.LollipopFixedWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class WebViewActivity extends BaseActivity {

    public SharedPreferences prefs;

    public LollipopFixedWebView webView;
    public ProgressBar progressBar;
    public Boolean flagFalse = false;
    public Boolean flagTrue = true;
    public int timeout = 999;
    public boolean loadFailed = false;
    public String savedCode = "";
    public final int defaultNotificationId = 1;
    public AsyncTask<Void, Void, Void> loadTask;
    public String deviceToken = "";
    public Boolean showTip = false;
    /**
     * Starting address; onCreate may replace it from intent extras before loading.
     */
    public String url = AppUtils.baseShareUrl;
    public String title = "flightdeals.example";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    /**
     * The back button runs the same logic as the toolbar arrow. The settings button opens the
     * system wireless settings, and if that fails, the error is reported and a connection toast is
     * shown.
     */
    public void bindButtons() {
        findViewById(R.id.action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.action_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    aircraft.svg.AppUtils.reportError(e);
                    Toast.makeText(getApplicationContext(), "Vui lòng kiểm tra lại kết nối", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Clears the custom user agent to read the WebView default, where "Chrome/53.0..." gives 53.
     * It logs that version with the app version and, below 54, offers to update the system
     * WebView. The saved agent is restored afterwards, and any exception is reported instead of
     * thrown.
     */
    public void checkWebViewVersion() {
        try {
            //getting  user agent using webkit
            String defaultUserAgent = webView.getSettings().getUserAgentString();

            // reset to the default user agent to read the WebView's Chrome version
            webView.getSettings().setUserAgentString(null);

            String oldDefaultUserAgent = webView.getSettings().getUserAgentString();
            String chromeVersion = "0";
            Pattern pattern = Pattern.compile("Chrome/(\\d+)\\.");
            Matcher matcher = pattern.matcher(oldDefaultUserAgent);
            if (matcher.find()) {
                chromeVersion = matcher.group(1);
                int userChromeVersion = Integer.valueOf(chromeVersion);
                Bundle browserParams = new Bundle();
                browserParams.putString("user_agent", oldDefaultUserAgent);
                browserParams.putInt("version", userChromeVersion);
                browserParams.putInt("app_version_code", 243);
                browserParams.putString("app_version", "4.6.5");
                getAnalytics().logEvent("WEBVIEW_BROWSER", browserParams);

                if (userChromeVersion < 54) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle("Thông báo");
                    alertDialog.setIcon(R.drawable.img_header);
                    alertDialog.setMessage("Phiên bản phần mềm đã cũ\nVui lòng cập nhật để tiếp tục :)");

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Cập nhật", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Without an app for the market: scheme, the https store page is
                                // opened instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")));
                            }
                        }
                    });

                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Trở về", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                }

            }
            webView.getSettings().setUserAgentString(defaultUserAgent);
        } catch (Exception e) {
            aircraft.svg.AppUtils.reportError(e);
        }
    }

    /**
     * Collects the Firebase token and an account name, then posts app settings only when a token
     * exists. getToken can return null before a token is generated; deviceRegistered then stays
     * false, and the next onCreate tries again.
     */
    public void registerDevice() {
        try {
            deviceToken = FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
            aircraft.svg.AppUtils.reportError(e);
        }

        // Take the first non-empty Google account name
        try {
            Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
            // Each name overwrites AppUtils.email, and the loop stops at the first non-empty one.
            // With no accounts, email keeps its earlier value; if all names are empty, it ends as
            // the last one.
            for (Account account : accounts) {
                AppUtils.email = account.name;
                if (!AppUtils.email.equals("")) {
                    break;
                }
            }
        }catch (Exception e){
            aircraft.svg.AppUtils.reportError(e);
        }

        if (deviceToken != null && !deviceToken.equals("")) {
            if(AppUtils.userPhone==null){
                AppUtils.userPhone="0900000000";
            }
            NetworkUtils.sendAppSetting(this,"WEBVIEW");
            // Set only after a send, so with a valid token the upload happens once while the flag
            // stays true.
            AppUtils.deviceRegistered = true;
        }
    }

    @Override
    public void onBackPressed() {
        // History is used only while no load has failed. At the end of history, a task root starts
        // HomeActivity with CLEAR_TOP before finishing, so leaving lands on the home screen
        // instead of closing the app; otherwise default back handling applies.
        if (webView.canGoBack() && !loadFailed) {
            webView.goBack();
        } else {
            if (isTaskRoot()) {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onAuthChanged() {
        // recreate reruns onCreate, so the toolbar and the WebView are rebuilt and the start
        // address loads again.
        recreate();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar2().setTitle("flightdeals.example");
        getToolbar2().setNavigationIcon(R.drawable.ic_arrow_back_ios_black_24dp);

        getToolbar2().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An empty promoUrl is ignored and the default address stays.
            String urlPromo = extras.getString("promoUrl", null);
            if (urlPromo != null) {
                if (!urlPromo.equals("")) {
                    url = urlPromo;
                }

            }

            // webLink and webTitle apply only together and are read after promoUrl, so they win
            // when both kinds are present; the subtitle is optional.
            if (getIntent().hasExtra("webLink") && getIntent().hasExtra("webTitle")) {
                url = getIntent().getStringExtra("webLink");
                title = getIntent().getStringExtra("webTitle");
                getToolbar2().setTitle(title);
                if (getIntent().hasExtra("webSubTitle")) {
                    getToolbar2().setSubtitle(getIntent().getStringExtra("webSubTitle"));
                }
            }
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBar));

        prefs = getSharedPreferences("12BAY-APP-CONFIG", MODE_PRIVATE);
        savedCode = prefs.getString("toListCode", "");
        // showTip defaults to true when the preference was never saved.
        showTip = prefs.getBoolean("isShowTip", true);

        webView = ((LollipopFixedWebView) findViewById(R.id.web_view));


        // The version check uses webView, so it must come after findViewById.
        if (!url.contains("blog.flightdeals.example")) {
            checkWebViewVersion();
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);

        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.addJavascriptInterface(new WebAppInterface(this), "AndroidWeekView");

        webView.getSettings().setAllowFileAccess(false);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // Force links and redirects to open in the WebView instead of in a browser
        webView.setWebViewClient(new WebViewClient() {

            private final int readyFlag = 1;
            private int pageStarted;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = AppUtils.buildIntentFromLink(WebViewActivity.this.getApplicationContext(),Uri.parse(url));
                if(intent.hasExtra("promoUrl")) {
                    view.loadUrl(AppUtils.appendAppParams(url));
                }else{
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility( View.VISIBLE );
                pageStarted = readyFlag;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress bar one second after each finish. WebViewClient callbacks run
                // on the main thread, so this Handler and its Runnable do too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility( View.GONE );
                    }
                }, 1000);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Makes back skip history, then hides the WebView and the progress bar behind a
                // looping no-connection animation; nothing in this class shows the WebView again.
                loadFailed = true;
                LottieAnimationView LottieAnimationView = findViewById(R.id.animation_view);
                LottieAnimationView.setAnimation(R.raw.no_internet);
                LottieAnimationView.loop(true);
                LottieAnimationView.playAnimation();
                getToolbar2().setTitle("flightdeals.example");
                view.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Vui lòng kiểm tra lại kết nối", Toast.LENGTH_SHORT).show();
            }

        });

        // Finally load the start url
        if (getCanShowNotice()) {
            // Old WebViews load the AppUtils.useV2Domain form of the address. Registration runs
            // only when loading was allowed.
            if (AppUtils.isOldChromeWebView(webView)) {
                webView.loadUrl(AppUtils.appendAppParams(AppUtils.useV2Domain(url)));
            } else {
                webView.loadUrl(AppUtils.appendAppParams(url));
            }

            if (!AppUtils.deviceRegistered) {
                registerDevice();
            }
        } else {
            AppUtils.showAlertDialog(this, ":( Không có Internet", "Xin vui lòng kiểm tra lại Wifi/3G để tiếp tục", false, true);
        }

        //Get deeplink from intent...
        Intent appLinkIntent = getIntent();
        String appLinkAction = appLinkIntent.getAction();
        Uri appLinkData = appLinkIntent.getData();

        bindButtons();
    }

    @Override
    public void onDestroy() {
        // Cancels loadTask, interrupting it if running, before the base teardown.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        super.onDestroy();
    }

}
