/*
 * Hosts the app's five main pages in a ViewPager driven by a bottom navigation bar and keeps the
 * two in step. navListener maps menu items to pages and the pager's onPageSelected maps pages back
 * to items, so both switches and the fragment order in setupPager must stay aligned. Notification
 * intents are routed by handleIntent from onNewIntent and onResume; they open page 2 and pass it a
 * route pair. When the signed-in user changes, and on a resume that follows a set
 * AppUtils.needRefresh flag, the account, booking history and notification fragments are detached
 * and reattached to rebuild their views.
 */
package com.valmetec.view.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;


import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import app.fragments.AccountFragment;
import app.fragments.BookingHistoryFragment;
import app.fragments.HomeFragment;
import app.fragments.NotificationFragment;

import java.util.List;

import org.json.JSONArray;

import app.draravik.DraraVikFragment;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class HomeActivity extends BaseActivity {
    public BottomNavigationView bottomNav;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * With five pages, two pages kept alive on each side means all five stay created from page 2,
     * while from page 0 pages 3 and 4 may be destroyed.
     */
    public final int offscreenLimit = 2;
    /**
     * Both badges are created in onCreate after bottomNav is bound, because createBadge looks up
     * its target view inside bottomNav.
     */
    public Badge historyBadge;
    public Badge notificationBadge;
    // The intent that handleIntent last acted on.
    private Intent handledIntent;
    /**
     * Maps each bottom menu item to its pager index in setupPager order. Returning false for an
     * unknown id leaves that item unselected.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.nav_booking_history:
                            getViewPager().setCurrentItem(1);
                            break;
                        case R.id.nav_price_board:
                            getViewPager().setCurrentItem(2);
                            break;
                        case R.id.nav_notification:
                            getViewPager().setCurrentItem(3);
                            break;
                        case R.id.nav_account:
                            getViewPager().setCurrentItem(4);
                            break;
                        case R.id.nav_home_page:
                            getViewPager().setCurrentItem(0);
                            break;
                        default:
                            return false;

                    }

                    return true;
                }
            };

    private ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Rebuilds the views of the three fragments that show per-user data by detaching and then
     * reattaching each live instance. On API 24 and later each step uses commitNow, so it runs at
     * once. Below that, commit queues both transactions to run later in order. Exceptions are
     * reported and printed instead of propagating.
     */
    @Override
    public void onAuthChanged() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();



            // getFragments lists only fragments the manager currently holds, so pages the pager
            // has not created are skipped.
            List<Fragment> fragments = fm.getFragments();
            for (Fragment frag : fragments) {
                if (frag.getClass() == AccountFragment.class || frag.getClass() == BookingHistoryFragment.class || frag.getClass() == NotificationFragment.class) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        fm.beginTransaction().detach(frag).commitNow();
                        fm.beginTransaction().attach(frag).commitNow();
                    } else {

                        fm.beginTransaction().detach(frag).commit();
                        fm.beginTransaction().attach(frag).commit();
                    }

                }
            }
            ft.commit();
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
            ex.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    /**
     * Binds a badge to the bottom item for a page order, using the pager's 0 to 4 numbering. For
     * example, order 3 binds to nav_notification. Order 0, or any number outside 1 to 4, falls
     * back to the home item. The badge sits at an offset of 12 and 2 in dp.
     */
    public Badge createBadge(int order, int value) {

        int pos = R.id.nav_home_page;



        switch (order) {
            case 1:
                pos = R.id.nav_booking_history;
                break;
            case 2:
                pos = R.id.nav_price_board;
                break;
            case 3:
                pos = R.id.nav_notification;
                break;
            case 4:
                pos = R.id.nav_account;
                break;
        }

        return new QBadgeView(this).setGravityOffset(12, 2, true).bindTarget(bottomNav.findViewById(pos)).setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {

            }
        });
    }

    /**
     * A pull to refresh on a page has brought new data: a short vibration tells the user.
     */
    public void onDataReloaded() {
        vibrate2();
    }

    public void onNotificationsRefreshed() {
        vibrate2();
    }

    /**
     * The connection state the network snackbar keeps: false from a lost connection until it is
     * back.
     */
    public boolean isOnline() {
        return getCanShowNotice();
    }

    /**
     * The empty booking list's action: signing in when nobody is, else back to the home page to
     * book.
     */
    public void handleEmptyAction() {
        if (!isUserSignedIn()) {
            startSignIn();
        } else {
            selectTab(0);
        }
    }

    /**
     * Checks the menu item at the same index as the page, so the menu's item order must match the
     * pager's. setCurrentItem then fires onPageSelected, which checks the same item again by id.
     */
    public void selectTab(int position) {
        bottomNav.getMenu().getItem(position).setChecked(true);
        viewPager.setCurrentItem(position);
    }

    /**
     * Runs the rating prompt first and the flexible update check second, inside one try. An
     * exception from the rating step therefore skips the update check and is only reported. The
     * rating dialog needs at least 5 launches and 7 days before it appears, then 5 more launches
     * and 10 more days before it appears again.
     */
    public void checkAppUpdate() {

        try {


            new com.suddenh4x.ratingdialog.AppRating.Builder(this)
                    .setMinimumLaunchTimes(5)
                    .setMinimumDays(7)
                    .setMinimumLaunchTimesToShowAgain(5)
                    .setMinimumDaysToShowAgain(10)
                    .useGoogleInAppReview()
                    .showIfMeetsConditions();


            // In flexible mode the update downloads in the background, and a snackbar with the
            // given message and action then offers to install it. resumeUpdates lets an update
            // already under way carry on when this runs again.
            InAppUpdateManager.Builder(HomeActivity.this, 11)
                    .resumeUpdates(true)
                    .mode(eu.dkaratzas.android.inapp.update.Constants.UpdateMode.FLEXIBLE)
                    .snackBarMessage("Bản cập nhật đã tải xong.")
                    .snackBarAction("Cập nhật ngay")
                    .checkForAppUpdate();

        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
        }
    }

    /**
     * Acts only on intents with the DRARAVIK extra. Such an intent opens page 2, and when origin
     * and destination are both three characters it also gives that page both directions of the
     * route. A null argument falls back to the activity's own intent.
     */
    public final void handleIntent(Intent getIntent) {
        if (getIntent == null) {
            getIntent = getIntent();
        }
        // Each intent is handled once, so a later resume keeps the page the user chose.
        if (getIntent == handledIntent) {
            return;
        }
        handledIntent = getIntent;

        aircraft.svg.AppUtils.logEvent("onNotificationControl", "onNotificationControl");
        if (getIntent.hasExtra("DRARAVIK")) {
            aircraft.svg.AppUtils.logEvent("onNotificationControl", "DRARAVIK");
            try {
                if (getIntent.hasExtra("destination") && getIntent.hasExtra("origin")) {
                    String org = getIntent.getStringExtra("origin");
                    String des = getIntent.getStringExtra("destination");
                    JSONArray arr = new JSONArray();

                    // Both directions are sent: origin SGN and destination HAN give ["SGNHAN",
                    // "HANSGN"].
                    arr.put(org + des);
                    arr.put(des + org);

                    if (org.length() == 3 && des.length() == 3) {
                        // The cast holds only while page 2 is the DraraVikFragment added in
                        // setupPager.
                        DraraVikFragment fm = (DraraVikFragment) pagerAdapter.getItem(2);
                        fm.setRoutes(arr);

                    }

                }
            } catch (Exception ex) {
                aircraft.svg.AppUtils.reportError(ex);
                ex.printStackTrace();
            }


            // Reached whether or not the route extras were present or parsed, so a DRARAVIK intent
            // without them still opens page 2.
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * The order of the addFragment calls fixes the page indexes 0 to 4 that navListener,
     * onPageSelected, selectTab, createBadge and handleIntent rely on.
     */
    public final void setupPager(ViewPager viewPager) {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new HomeFragment(), "HomeFragment");
        pagerAdapter.addFragment(new BookingHistoryFragment(), "HistoryFragment");
        pagerAdapter.addFragment(new DraraVikFragment(), "PricesBoardFragment");
        pagerAdapter.addFragment(new NotificationFragment(), "NotificationFragment");
        pagerAdapter.addFragment(new AccountFragment(), "AccountFragment");
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(offscreenLimit);
    }

    /**
     * For a successful result with request code 2, resets the routes of every live
     * DraraVikFragment. It passes true when the returned intent has the SELECTALL extra and false
     * otherwise.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                try {
                    FragmentManager fm = getSupportFragmentManager();
                    List<Fragment> fragments = fm.getFragments();

                    for (Fragment frag : fragments) {
                        if (frag.getClass() == DraraVikFragment.class) {
                            if (data.hasExtra("SELECTALL")) {
                                ((DraraVikFragment) frag).resetRoutes(true);
                            } else {
                                ((DraraVikFragment) frag).resetRoutes(false);
                            }
                        }
                    }
                } catch (Exception ex) {
                    aircraft.svg.AppUtils.reportError(ex);
                    ex.printStackTrace();

                }

            }
        }
        // Passing the result to the superclass afterwards lets the fragment manager still deliver
        // results aimed at fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back from any page but home returns to home first, and only on home does it ask to exit.
     * Confirming moves the task to the back, finishes the activity and ends the process. The
     * negative button only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (!bottomNav.getMenu().getItem(0).isChecked()) {
            selectTab(0);
        } else {


            (new AlertDialog.Builder(HomeActivity.this))
                    .setIcon(R.drawable.ic_exit)
                    .setTitle("Thoát")
                    .setMessage("Bạn có chắc chắn muốn thoát?")
                    .setPositiveButton("Có", (dialog, which) -> {
                        moveTaskToBack(true);
                        finish();
                        System.exit(0);
                    })
                    .setNegativeButton("Không", null)
                    .show();

        }

    }

    /**
     * The views are bound and the pager filled before the listeners are attached and the badges
     * created, since createBadge and the page listener both use bottomNav.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bottomNav = findViewById(R.id.bottom_nav);
        viewPager = findViewById(R.id.viewpager);
        setupPager(viewPager);




        // Lets the pager apply the insets first. Unless that consumes them, the listener hands the
        // same insets to each child page in turn, instead of stopping at the first child that
        // consumes them as the default dispatch does. The result is returned as consumed when a
        // consumption was seen.
        OnApplyWindowInsetsListener listener = new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                WindowInsetsCompat defaultInsets = ViewCompat.onApplyWindowInsets(v, insets);
                if (defaultInsets.isConsumed()) {
                    return defaultInsets;
                }

                // Pass the insets on to every page of the pager
                int childCount = getViewPager().getChildCount();
                boolean handled = false;
                for (int i = 0; i < childCount; i++) {
                    ViewCompat.dispatchApplyWindowInsets(getViewPager().getChildAt(i), defaultInsets);
                    if (defaultInsets.isConsumed()) {
                        handled = true;
                    }
                }
                return handled ? defaultInsets.consumeSystemWindowInsets() : defaultInsets;
            }
        };

        ViewCompat.setOnApplyWindowInsetsListener(viewPager, listener);

        bottomNav.setOnNavigationItemSelectedListener(navListener);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // Mirrors navListener in reverse, so a swipe to a page checks the matching bottom
            // item; positions outside 0 to 4 change nothing.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        bottomNav.getMenu().findItem(R.id.nav_home_page).setChecked(true);
                        break;
                    case 1:
                        bottomNav.getMenu().findItem(R.id.nav_booking_history).setChecked(true);
                        break;
                    case 2:
                        bottomNav.getMenu().findItem(R.id.nav_price_board).setChecked(true);
                        break;
                    case 3:
                        bottomNav.getMenu().findItem(R.id.nav_notification).setChecked(true);
                        break;
                    case 4:
                        bottomNav.getMenu().findItem(R.id.nav_account).setChecked(true);
                        break;
                }
            }
        });

        historyBadge = createBadge(1, 0);
        notificationBadge = createBadge(3, 0);

        getAnalytics().setCurrentScreen(this, "home_view_screen", null);
        getAnalytics().logEvent("home_screen_view", null);
        aircraft.svg.AppUtils.logScreen("home_screen_view");
        // Waits 2000 ms after creation before the update and rating check, using a Handler bound
        // to the main thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAppUpdate();
            }
        }, 2000);

    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent makes getIntent return this intent, so the handleIntent call in onResume sees
        // an object already handled and returns early instead of acting twice.
        setIntent(intent);
        handleIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // AppUtils.isFlagEnabled is set true in onStart and onResume and false here, so it reads
        // false whenever this activity is paused.
        AppUtils.isFlagEnabled = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        AppUtils.isFlagEnabled = true;
        // On first resume this handles the launch intent. Later resumes return early through the
        // identity check unless a new intent arrived.
        handleIntent(getIntent());

        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            List<Fragment> fragments = fm.getFragments();
            for (Fragment frag : fragments) {
                // Rebuilds views only while AppUtils.needRefresh is set, for example by a
                // successful redemption in RewardActivity. All three fragment types are detached
                // and reattached synchronously.
                if ((frag.getClass() == AccountFragment.class || frag.getClass() == BookingHistoryFragment.class|| frag.getClass() == NotificationFragment.class) && AppUtils.needRefresh) {

                    fm.beginTransaction().detach(frag).commitNow();
                    fm.beginTransaction().attach(frag).commitNow();

                }
            }
            ft.commit();
            // The flag is cleared once the loop ends, even when no matching fragment was live. A
            // later resume therefore does not rebuild again until something sets the flag.
            AppUtils.needRefresh = false;
        } catch (Exception ex) {
            aircraft.svg.AppUtils.reportError(ex);
            ex.printStackTrace();
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        AppUtils.isFlagEnabled = true;
        super.onStart();
    }
}
