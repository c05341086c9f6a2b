/*
 * Shows one web page, taken from the launching intent's "URL" extra, in a WebView with a toolbar
 * and a progress bar. onCreate builds the screen, checks the WebView's Chrome major version
 * (logging it and offering an update below 54), enables JavaScript with two bridge names, installs
 * a client that keeps same-site links inside and sends other links to external apps, then loads
 * the start address. The url field is shared between onCreate and the client, which compares each
 * link's host against it. A load error replaces the page with a looping no-connection animation.
 */
package com.valmetec.datvemaybay;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.valmetec.view.ui.BaseActivity;
import com.valmetec.view.ui.LollipopFixedWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class MonthWebViewActivity extends BaseActivity {

    public LollipopFixedWebView webView;
    public ProgressBar progressBar;
    public int loadState = 0;
    public int maxRetries = 5;

    /**
     * Start address read from the "URL" extra in onCreate; the link filter compares hosts against
     * it and against its AppUtils.useV2Domain form.
     */
    public String url = "";
    public boolean errorShown = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    /**
     * Reads the WebView's stock user agent, extracts the major Chrome version and logs it to
     * analytics. The regex needs digits followed by a dot: "Chrome/53.0.2785.124" yields 53, which
     * is below 54 and opens the update dialog. A user agent without that pattern logs nothing and
     * shows nothing. Any exception, including a version too long for an int, is reported instead
     * of thrown.
     */
    public void checkWebViewVersion() {
        try {
            //getting  user agent using webkit
            String defaultUserAgent = webView.getSettings().getUserAgentString();

            // reset to the default user agent to read the WebView's Chrome version
            webView.getSettings().setUserAgentString(null);

            // Passing null to setUserAgentString restores the WebView default, so this read
            // returns the stock string with its Chrome token even when a custom agent was set.
            String oldDefaultUserAgent = webView.getSettings().getUserAgentString();
            String chromeVersion = "0";
            Pattern pattern = Pattern.compile("Chrome/(\\d+)\\.");
            Matcher matcher = pattern.matcher(oldDefaultUserAgent);
            if (matcher.find()) {
                chromeVersion = matcher.group(1);
                int userChromeVersion = Integer.valueOf(chromeVersion);
                Bundle browserParams = new Bundle();
                browserParams.putString("user_agent",oldDefaultUserAgent);
                browserParams.putInt("version",userChromeVersion);
                browserParams.putInt("app_version_code", 243);
                browserParams.putString("app_version", "4.6.5");
                getAnalytics().logEvent("WEBVIEW_BROWSER", browserParams);

                if (userChromeVersion < 54) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle("Thông báo");
                    alertDialog.setIcon(R.drawable.img_header);
                    alertDialog.setMessage("Phiên bản phần mềm đã cũ\nVui lòng cập nhật để tiếp tục :)");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // The market: scheme opens an installed store app on the system
                                // WebView listing; if no app handles it, the https store page is
                                // opened instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")));
                            }
                        }
                    });

                    // The empty listener still closes the dialog, because AlertDialog buttons
                    // dismiss it after their click.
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
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so the exit uses the
        // slide-down animation instead of the default one.
        overridePendingTransition(R.anim.slide_in_down,R.anim.slide_out_down);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = getToolbar2();
        toolbar.setTitle("flightdeals.example");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_ios_black_24dp);
        toolbar.setSubtitle("Chi tiết giá trong tháng");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBar));
        url=getIntent().getStringExtra("URL");
        webView = ((LollipopFixedWebView) findViewById(R.id.web_view));
        // Must follow findViewById, because the check reads and changes webView's settings.
        checkWebViewVersion();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        // Two bridge names point at separate WebAppInterface instances, so page scripts can call
        // either window.Android or window.AndroidWeekView.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.addJavascriptInterface(new WebAppInterface(this), "AndroidWeekView");

        // Keep links and redirects to the start site in the WebView; open others in an external app
        webView.setWebViewClient(new WebViewClient() {

            private final int readyFlag =  1;
            private int pageStarted;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && host != null
                        && (host.equalsIgnoreCase(Uri.parse(MonthWebViewActivity.this.url).getHost())
                        || host.equalsIgnoreCase(Uri.parse(AppUtils.useV2Domain(MonthWebViewActivity.this.url)).getHost()))) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    aircraft.svg.AppUtils.reportError(e);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Marks that a page has started; nothing clears the flag, so every later
                // onPageFinished hides the bar.
                pageStarted = readyFlag;
                progressBar.setVisibility( View.VISIBLE );
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if(pageStarted==readyFlag) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                catch (Exception ignored) { }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the WebView and the progress bar behind a looping no-connection animation
                // and shows a toast; nothing in this class makes the WebView visible again.
                errorShown = true;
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
        if(getCanShowNotice()) {
            // Older WebViews get the start address rewritten by AppUtils.useV2Domain, and both
            // paths go through AppUtils.appendAppParams. When getCanShowNotice is false, no page
            // loads and a no-connection alert is shown instead.
            if (AppUtils.isOldChromeWebView(webView)) {
                webView.loadUrl(AppUtils.appendAppParams(AppUtils.useV2Domain(url)));
            } else {
                webView.loadUrl(AppUtils.appendAppParams(url));
            }
            aircraft.svg.AppUtils.logEvent("web x urlload", url);
        }else{
            AppUtils.showAlertDialog(this, "Không thể kết nối Internet", "Xin vui lòng kết nối Wifi hoặc 3g để tiếp tục", false, true);
        }

    }

}
