/*
 * Abstract base activity that wires layout, toolbar, Firebase auth, network-status snackbars and
 * booking broadcasts for its subclasses. onCreate runs a fixed sequence: it inflates
 * getLayoutResId, styles the status bar and toolbar, calls the initViews hook, shows network
 * status, initialises Firebase and then sets the static loggedIn flag. onStart/onStop pair the
 * auth listener with the local "bookingupdate" receiver, and onResume/onPause pair the system
 * network receiver. Sign-in results and reconnections reach subclasses through the onAuthChanged
 * hook.
 */
package com.valmetec.view.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.AnimRes;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import aircraft.svg.AppUtils;
import aircraft.svg.FontOverride;
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.valmetec.datvemaybay.R;
import com.valmetec.datvemaybay.ThanhToan;
import com.valmetec.util.AppController;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    public FirebaseAuth auth;
    public FirebaseAuth.AuthStateListener authListener;
    public FirebaseAnalytics analytics;
    /**
     * Static, so the flag is shared by every activity in the process, not held per instance.
     */
    public static boolean loggedIn = false;

    /**
     * Starts true, allowing one disconnection snackbar. It becomes false once that snackbar is
     * shown and returns to true only when a reconnection is shown.
     */
    public boolean canShowNotice = true;
    /**
     * These three codes are what getNetworkType returns, and getNetworkStatusText compares against
     * them.
     */
    public static  int TYPE_WIFI   = 1;
    public static  int TYPE_MOBILE = 2;
    public static  int TYPE_NONE   = 0;
    /**
     * The most recent snackbar; each showNetworkSnackbar call replaces it.
     */
    public Snackbar s;
    public Toolbar toolbar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 123 là mã yêu cầu của intent đăng nhập
        if (requestCode == 123) {
            IdpResponse.fromResultIntent(data);

            if (resultCode == RESULT_OK) {
                // Đăng nhập thành công
                // Ta lấy thông tin người dùng đã đăng nhập từ Auth
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                Toast.makeText(getApplicationContext(), "Chào  " +user.getDisplayName(), Toast.LENGTH_SHORT).show();
                onAuthChanged();
            } else {
                // Đăng nhập không thành công
                Toast.makeText(this, "Đăng nhập không thành công. Vui lòng thử lại với phương thức khác", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * The layout is inflated at the start of onCreate, so any ids used by setupToolbar,
     * showNetworkSnackbar and showErrorView must exist in it for those features to work.
     */
    public abstract int getLayoutResId();

    /**
     * Hook called after setContentView and setupToolbar but before initFirebase, so auth is still
     * null while it runs.
     */
    public void initViews() {
    }

    public boolean getCanShowNotice() {
        return this.canShowNotice;
    }

    /**
     * Reads auth, so this works only after initFirebase has assigned it.
     */
    public boolean isUserSignedIn() {
        return auth.getCurrentUser() != null;
    }

    /**
     * Hook run after a successful sign-in, after sign-out completes, 1100 ms after a reconnection
     * snackbar, and on resume when the static flag is false but a user exists.
     */
    public void onAuthChanged() {
    }

    /**
     * Registered as a field initializer, during construction, because registerForActivityResult
     * must be called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new FirebaseAuthUIActivityResultContract(),
            new ActivityResultCallback<FirebaseAuthUIAuthenticationResult>() {
                @Override
                public void onActivityResult(FirebaseAuthUIAuthenticationResult result) {
                    // handle signin result here
                    BaseActivity.this.handleSignInResponse(result);
                }
            });

    /**
     * A successful result greets the user by display name and calls onAuthChanged. On failure,
     * only the single error code checked below gets a message; a cancel, where response is null,
     * passes silently.
     */
    public final void handleSignInResponse(FirebaseAuthUIAuthenticationResult result) {
        AppUtils.logEvent("login "+"login ", result.toString());
        IdpResponse response = result.getIdpResponse();

        if (result.getResultCode() == RESULT_OK) {
            // Đăng nhập thành công
            // Ta lấy thông tin người dùng đã đăng nhập từ Auth
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            Toast.makeText(getApplicationContext(), "Chào  " + user.getDisplayName(), Toast.LENGTH_SHORT).show();
            onAuthChanged();
        } else {
            // Đăng nhập không thành công. Ta phải xét mã lỗi để biết nguyên nhân
            // Ở đây chúng ta chỉ xét một nguyên nhân phổ biến nhất là tài khoản đã tồn tại
            if (response != null && response.getError().getErrorCode() == 5) {
                Toast.makeText(getApplicationContext(), "Tài khoản đã tồn tại. Vui lòng chọn phương thức khác để đăng nhập lại", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Called from onResume and undone in onPause, so registrations stay balanced across
     * pause/resume cycles.
     */
    public final void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Each network broadcast turns the current connection type into text and hands it to
     * showNetworkSnackbar.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = BaseActivity.getNetworkStatusText(context);
            showNetworkSnackbar(msg, false);
        }
    };

    /**
     * Ethernet is reported as TYPE_WIFI. Any other active network type, or no active network,
     * gives TYPE_NONE.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (null != info) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return TYPE_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return TYPE_MOBILE;
            }
        }
        return TYPE_NONE;
    }

    /**
     * Since getNetworkType returns only the three codes, the result is never null.
     * showNetworkSnackbar matches these exact English strings, so changing one here means changing
     * it there too.
     */
    public static String getNetworkStatusText(Context context) {
        int conn = BaseActivity.getNetworkType(context);
        String status = null;
        if (conn == TYPE_WIFI) {
            status = "Wifi enabled";
        } else if (conn == TYPE_MOBILE) {
            status = "Mobile data enabled";
        } else if (conn == TYPE_NONE) {
            status = "Not connected to Internet";
        }
        return status;
    }

    public void showNetworkStatus(Context context) {
        String msg = BaseActivity.getNetworkStatusText(context);
        showNetworkSnackbar(msg, false);
    }



    /**
     * Maps the English status to a Vietnamese connected or lost message, anchors a snackbar on
     * linear_layout if the layout has one and otherwise on the content view, then shows it
     * according to canShowNotice. Any exception is reported instead of propagated.
     */
    public void showNetworkSnackbar(String msg, boolean isNetError) {
        try {
            if (msg.equalsIgnoreCase("Wifi enabled") ||
                    msg.equalsIgnoreCase("Mobile data enabled")) {
                msg = "Đã kết nối internet";
            } else {
                msg = "Mất kết nối internet";
            }
            if (findViewById(R.id.linear_layout) != null) {
                s= Snackbar
                        .make(findViewById(R.id.linear_layout), msg, Snackbar.LENGTH_LONG);
            } else {
                s = Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);

            }
            s.setActionTextColor(Color.WHITE);
            View sbView = s.getView();

            TextView textView = (TextView) sbView.findViewById(vn.wellaren.core.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            // The snackbar's inner child gets negative top and bottom margins so that the bar is
            // drawn more compactly.
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) ((FrameLayout) s.getView()).getChildAt(0).getLayoutParams();

            final int px = -24; // specify the pixels required

            // set the new params
            param.setMargins(param.leftMargin, px, param.rightMargin, px);
            (((FrameLayout) s.getView()).getChildAt(0)).setLayoutParams(param);

            // Traced cases: lost with the flag true shows a 10 s notice and sets it false;
            // connected with the flag false shows a green 2 s notice, sets it true and schedules
            // onAuthChanged; connected with the flag true, as at a normal first launch, shows
            // nothing; lost with the flag false shows nothing again.
            if (msg.equalsIgnoreCase("Mất kết nối internet")) {
                if (canShowNotice == true) {
                    s.setDuration(10000);
                    s.show();
                    canShowNotice = false;
                }
            } else if (canShowNotice == false) {
                if (s.isShown()) {
                    s.dismiss();
                }
                // Only the reconnection snackbar gets the green background; because each call
                // builds a new snackbar, the lost-connection one keeps the default look.
                sbView.setBackground(getResources().getDrawable(R.color.green));
                canShowNotice = true;
                s.setDuration(2000);
                s.show();
                // A Handler built without a looper uses the calling thread's looper, which is the
                // main thread for a broadcast receiver registered here.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseActivity.this.onAuthChanged();
                    }
                }, 1100);

            }
        } catch (Exception ex) {
            AppUtils.reportError(ex);
        }

    }

    public static void setLoggedIn(boolean loggedIn) {
        BaseActivity.loggedIn = loggedIn;
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Có thể thay đổi Font mặc định toàn bộ cho app của bạn ở đây
        super.onCreate(savedInstanceState);
        FontOverride.setDefaultFont(getApplicationContext(), "SERIF", "fonts/Roboto-Regular.ttf");
        setContentView(getLayoutResId());
        makeStatusBarTransparent();
        setupToolbar();
        setupExtras();
        initViews();
        showNetworkStatus(this);
        initFirebase();
        // Must follow initFirebase, because isUserSignedIn reads auth.
        setLoggedIn(this.isUserSignedIn());
    }

    public final void setupExtras() {

    }

    /**
     * Sets up analytics, auth and the auth listener. When the listener sees a user, it sets the
     * static flag and saves the name, email, uid and photo URL, with an empty string when there is
     * no photo. The listener is attached only between onStart and onStop.
     */
    public void initFirebase() {
        try {
            analytics = FirebaseAnalytics.getInstance(this);
            auth = FirebaseAuth.getInstance();
            authListener = new FirebaseAuth.AuthStateListener() {
                @Override
                public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                    FirebaseUser user = firebaseAuth.getCurrentUser();
                    if (user != null) {
                        // User is signed in
                        setLoggedIn(true);
                        // sau khoi login
                        com.valmetec.datvemaybay.AppUtils.saveUserInfo(getApplicationContext(),
                                user.getDisplayName(), user.getEmail(),
                                user.getUid(),
                                user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString(), "");
                    } else {
                        // User is signed out
                        AppUtils.logEvent("onAuthStateChanged", "onAuthStateChanged:signed_out");
                    }
                }
            };

        } catch (Exception ex) {
            AppUtils.reportError(ex);
        }
    }

    public FirebaseAnalytics getAnalytics() {
        return this.analytics;
    }

    public FirebaseUser getCurrentUser() {
        return auth.getCurrentUser();
    }

    @Override
    public void onStart() {
        super.onStart();
        // While started, local "bookingupdate" broadcasts are forwarded to the onBookingUpdated
        // hook.
        LocalBroadcastManager.getInstance(this).registerReceiver(bookingReceiver, new IntentFilter("bookingupdate"));
        auth.addAuthStateListener(authListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bookingReceiver);
        auth.removeAuthStateListener(authListener);
    }


    /**
     * Sets or clears the given bits in the window flags, leaving the other flags untouched.
     */
    public final void setWindowFlag(final int bits, boolean set) {
        final Window win = getWindow();
        final WindowManager.LayoutParams winParams = win.getAttributes();
        if (set) {
            winParams.flags |= bits;

        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public final void makeStatusBarTransparent() {
        // The translucent-status flag has to be cleared for setStatusBarColor to take effect.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Runs only when the layout has R.id.toolbar. When this activity is the task root, the
     * navigation icon opens HomeActivity and finishes, so the back arrow does not leave the app.
     */
    public void setupToolbar() {
        // Get the ActionBar here to configure the way it behaves.
        this.toolbar = findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            this.toolbar.setTitle("APP.EXAMPLE");
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.toolbar.bringToFront();
            this.toolbar.inflateMenu(R.menu.menu_main);
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isTaskRoot()) {
                        Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
                        startActivity(homeIntent);
                        finish();
                    } else {
                        onBackPressed();
                    }

                }
            });

        }
    }

    public Toolbar getToolbar2() { return this.toolbar;  }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main,menu);
        return true;
    }

    /**
     * The home item is consumed here without action; search and payment each start their own
     * activity; any other item is passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
            case R.id.ic_search:
                Intent intent= new Intent(this, SearchActivity.class);
                startActivity(intent);
                return true;

            case R.id.ic_thanhtoan:
                Intent ad= new Intent(this, ThanhToan.class);
                startActivity(ad);
                return true;

            default:
                return false;
        }
    } 

    /**
     * A repeat index of -1 plays the pattern once. VibrationEffect is used on API 26 and newer,
     * and the array overload on older versions.
     */
    public void vibrate2() {
        long[] pattern = {0, 30, 100, 20, 100, 10, 100, 5};
        // 0: bắt đầu rung ngay
        // rung 30ms, dừng 100ms
        // rung 20ms, dừng 100ms
        // rung 10ms, dừng 100ms
        // rung 5ms
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createWaveform(pattern, -1));
        } else {
            //deprecated in API 26
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(pattern, -1);
        }
    }


    /**
     * Offers phone sign-in, with the default country set to "vn", alongside Google and Facebook.
     * The result reaches handleSignInResponse through signInLauncher; if a user is already signed
     * in, only a toast is shown.
     */
    public void startSignIn() {
        if (this.auth.getCurrentUser() == null) {
            // Nếu chưa đăng nhập FirebaseUser là null
            // Khởi tạo intent đăng nhập
            List<AuthUI.IdpConfig> providers = Arrays.asList(
                    new AuthUI.IdpConfig.PhoneBuilder()
                            .setDefaultCountryIso("vn")
                            .build(),
                    new AuthUI.IdpConfig.GoogleBuilder().build(),
                    new AuthUI.IdpConfig.FacebookBuilder().build()
            );

            Intent signInIntent = AuthUI.getInstance()
                    .createSignInIntentBuilder()
                    .setLogo(R.drawable.baydvmbgg)
                    .setAvailableProviders(providers)
                    .setTheme(R.style.LoginTheme)
                    .setPrivacyPolicyUrl("https://app.example/ho-tro/chinh-sach-bao-mat")
                    .setTosUrl("https://app.example/ho-tro/dieu-khoan-website")
                    .build();

            // Thực hiện start intent đăng nhập
            signInLauncher.launch(signInIntent);
        } else {
            Toast.makeText(this, "Bạn đã đăng nhập rồi", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The AuthUI sign-out is asynchronous. FirebaseAuth.signOut runs right after starting it, so
     * getCurrentUser is already null before the completion toast and onAuthChanged run.
     */
    public void signOut() {
        if (this.auth.getCurrentUser() != null) {
            // Đăng xuất
            AuthUI.getInstance()
                    .signOut(this)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            Toast.makeText(getApplicationContext(), "Đăng xuất thành công", Toast.LENGTH_SHORT).show();
                            onAuthChanged();
                        }
                    });
            FirebaseAuth.getInstance().signOut();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerNetworkReceiver();
        handleTrackingIntent();

        // When the shared flag is still false but auth now has a user, subclasses are told through
        // onAuthChanged. The flag itself is set by the auth listener.
        if (this.loggedIn == false) {
            boolean state = isUserSignedIn();
            if (state == true) {
                onAuthChanged();
            }
        }
    }
    /**
     * Hook called for each "bookingupdate" local broadcast received while the activity is started.
     */
    public void onBookingUpdated() {

    }
    /**
     * Uses the given view's window token, so that view must be attached for the keyboard to close.
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public BroadcastReceiver bookingReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseActivity.this.onBookingUpdated();
        }
    };

    // Handle the tracking code passed in the launch intent
    public void handleTrackingIntent() {
        try {
            // The launch intent is not cleared, so the extra is saved again on every onResume,
            // under that day's key.
            if (getIntent().hasExtra("track")) {
                String track = getIntent().getStringExtra("track");
                // The key suffix is the current local date as eight digits, year, month and day.
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyyMMdd");
                LocalDateTime now = LocalDateTime.now();
                // Saved under today's key, the one AppController.loadTrackCode reads.
                AppUtils.saveConfig(this, "track_code_" + dtf.format(now), track);
                AppController.getController().setTrackCode(track);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.reportError(ex);
        }
    }

    /**
     * Lets the caller attach its own actions to the retry (primary) and skip (secondary) buttons
     * of the error view.
     */
    public interface ButtonBinder {
        void bindSecondaryButton(Button button);
        void bindPrimaryButton(Button button);
    }
    /**
     * Fills the error views: with animId other than -1, the Lottie animation loops and the logo is
     * hidden; with -1, imgId is loaded through Glide instead. The message is rendered as HTML,
     * both buttons are passed to binder, and failures are reported while the holder is still
     * returned.
     */
    public LinearLayout showErrorView(String message, int imgId, @RawRes @AnimRes int animId, ButtonBinder binder){
        LinearLayout layout = findViewById(R.id.fat_error_layout_holder);

        try {
            LottieAnimationView animationView = findViewById(R.id.lottie_fat);
            ImageView imgLogo = findViewById(R.id.fat_error_logo);
            if (animId != -1)
            {
                animationView.setAnimation(animId);
                animationView.loop(true);
                animationView.playAnimation();
                animationView.setVisibility(View.VISIBLE);
                imgLogo.setVisibility(View.GONE);
            } else {
                Glide.with(this).load(imgId).into(imgLogo);
                imgLogo.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
            }

            layout.setVisibility(View.GONE);
            TextView txtMessage = findViewById(R.id.fat_error_message);
            txtMessage.setText(com.valmetec.datvemaybay.AppUtils.fromHtmlText(message));

            Button btnRetry = findViewById(R.id.btn_fat_retry);
            Button btnSkip = findViewById(R.id.btn_fat_skip);
            binder.bindPrimaryButton(btnRetry);
            binder.bindSecondaryButton(btnSkip);
        } catch (Exception ex) {
            AppUtils.reportError(ex);
        }
        return layout;
    }
}
