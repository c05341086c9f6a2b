/*
 * Shows one order's payment page in a WebView; the page and the order come from the launching
 * intent's "paymentUrl" and "orderId" extras. onCreate builds the toolbar, checks connectivity
 * once, configures the WebView and its client, then loads the payment address or shows a
 * no-Internet alert. The client sends non-web links, such as bank app schemes, to other apps and
 * gives the "Android" JavaScript bridge only to pages on the payment host. A load error sets
 * loadFailed, after which back closes the screen instead of going through history.
 */
package com.valmetec.datvemaybay;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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

import androidx.appcompat.widget.Toolbar;

import com.valmetec.view.ui.BaseActivity;


public class PaymentActivity extends BaseActivity
{
    public WebView webView;
    public ProgressBar progressBar;
    public Boolean hasInternet = false;
    public Boolean flagDefaultTrue = true;
    public int flagDefault = 9999;
    public boolean loadFailed = false;
    public String titleText = "";
    public Boolean showTip = false;
    public ProgressDialog loadingDialog;
    /**
     * Start page; its host is also the only host whose pages keep the "Android" bridge.
     */
    public String paymentUrl;
    public String orderId = "#";
    public Toolbar toolbar2;
    public final int defaultNotificationId = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void onBackPressed(){
        // After any load error, back finishes the activity even when history exists.
        if (webView.canGoBack()&&!loadFailed) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public PaymentActivity() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        paymentUrl = extras.getString("paymentUrl",null);
        orderId = extras.getString("orderId",null);

        toolbar2 = getToolbar2();
        toolbar2.setSubtitle("Đơn hàng: #"+orderId);
        toolbar2.setTitle("Thanh toán");
        setSupportActionBar(toolbar2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar2.setNavigationIcon(R.drawable.ic_arrow_back_ios_black_24dp);
        progressBar= (ProgressBar)findViewById(R.id.progress_bar);

        // Checked only here; losing the connection later does not change it.
        hasInternet=NetworkUtils.isNetworkAvailable(getApplicationContext());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        webView = ((WebView) findViewById(R.id.web_view));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.setWebViewClient(new WebViewClient() {

            private final int readyFlag =  1;
            private int pageStarted;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // A bank app's link is handed to that app; the web view loads only web pages.
                if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        aircraft.svg.AppUtils.reportError(e);
                    }
                    return true;
                }
                // Only the payment site's own pages get the app's bridge.
                if (uri.getHost() != null && uri.getHost().equalsIgnoreCase(Uri.parse(paymentUrl).getHost())) {
                    view.addJavascriptInterface(new WebAppInterface(PaymentActivity.this), "Android");
                } else {
                    view.removeJavascriptInterface("Android");
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageStarted = readyFlag;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is hidden on every finish, but loadingDialog is closed only after some
                // page has started.
                progressBar.setVisibility( View.GONE );
                if(pageStarted==readyFlag) {
                    try {
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    } catch (Exception ex) {
                        aircraft.svg.AppUtils.reportError(ex);
                    }
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Makes onBackPressed finish instead of going back.
                loadFailed=true;
                Toast.makeText(getApplicationContext(), "Vui lòng kiểm tra lại kết nối", Toast.LENGTH_SHORT).show();
            }

        });
        // Finally load the start url
        if(hasInternet){
            webView.loadUrl(paymentUrl);
        }else{
            AppUtils.showAlertDialog(this,":( Không có Internet","Xin vui lòng kiểm tra lại Wifi/3G để tiếp tục", false, true);
        }
    }
    

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
