/*
 * Builds the account tab that sits inside HomeActivity. onCreateView inflates the layout, sets up
 * the toolbar and the ApiRequester, then calls setupViews. setupViews reads the signed-in user
 * from the activity, shows either the profile card or the sign-in prompt, and wires each menu row
 * to an intent or a dialog. When a user is signed in, it schedules loadUserProfile one second
 * later on the main thread. That method fetches the user record from the API and fills the user
 * field, the points and name labels, and the activity's two badges.
 */
package app.fragments;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseUser;
import com.valmetec.data.model.User;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.CheckVe;
import com.valmetec.datvemaybay.Checkin;
import com.valmetec.datvemaybay.R;
import com.valmetec.datvemaybay.WebViewActivity;
import com.valmetec.util.AppController;
import com.valmetec.view.ui.HomeActivity;
import com.valmetec.view.ui.RewardActivity;
import com.valmetec.view.ui.account.ProfileEditActivity;
import com.mikepenz.iconics.view.IconicsImageView;

import aircraft.svg.ApiRequester;
import aircraft.svg.PrefsCache;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be attached to a HomeActivity, because onCreateView and several listeners cast
 * getActivity() to that type and would throw ClassCastException under any other host.
 */
public class AccountFragment extends Fragment {

    public View rootView;
    /**
     * Cached cast of the host, set in onCreateView. Most listeners use it as the context for
     * intents, toasts and dialogs.
     */
    public HomeActivity activity;
    /**
     * Read from HomeActivity in setupViews. loadUserProfile builds its request path from this
     * user's uid, so it must not run before setupViews.
     */
    public FirebaseUser currentUser;
    /**
     * Both are found in setupViews and written later by the profile response, so loadUserProfile
     * depends on setupViews having run first.
     */
    public TextView pointsText, nameText;
    /**
     * Stays null until a profile response has been parsed. The profile card's click opens the edit
     * screen only after that.
     */
    public User user = null;
    public Toolbar toolbar;

    public ApiRequester api;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account, null);
        activity = (HomeActivity) getActivity();

        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Tài khoản");
        toolbar.bringToFront();
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).selectTab(0);
            }
        });

        // Created before setupViews so that the delayed loadUserProfile call finds it ready.
        api = new ApiRequester(activity);
        // A toolbar holds one navigation listener, so this one, set last, is the one that runs. It
        // shows a short toast, then switches HomeActivity to tab 0.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "Cảm ơn nhé :)", Toast.LENGTH_SHORT).show();
                ((HomeActivity) getActivity()).selectTab(0);
            }
        });

        // Runs last because setupViews needs rootView, activity and api to be set already.
        setupViews();

        return rootView;
    }

    public void setupViews() {
        Button loginButton = rootView.findViewById(R.id.btn_login);
        Button signUpButton = rootView.findViewById(R.id.btn_signup);
        LinearLayout logoutItem = rootView.findViewById(R.id.logout_item);
        LinearLayout checkinItem = rootView.findViewById(R.id.checkin_item);
        LinearLayout checkVeItem = rootView.findViewById(R.id.check_ve_item);
        LinearLayout paymentItem = rootView.findViewById(R.id.payment_item);
        LinearLayout shareItem = rootView.findViewById(R.id.share_item);
        LinearLayout rateItem = rootView.findViewById(R.id.rate_item);
        LinearLayout menuLayout = rootView.findViewById(R.id.txt_chat);
        LinearLayout callItem = rootView.findViewById(R.id.call_us_item);
        LinearLayout regulationItem = rootView.findViewById(R.id.regulation_item);
        LinearLayout termsItem = rootView.findViewById(R.id.terms_item);
        LinearLayout privacyItem = rootView.findViewById(R.id.privacy_item);
        LinearLayout rewardItem = rootView.findViewById(R.id.reward_item);
        IconicsImageView facebookSupport = rootView.findViewById(R.id.facebook_support);
        IconicsImageView smsSupport = rootView.findViewById(R.id.iiv_sms);
        ImageView zaloSupport = rootView.findViewById(R.id.iv_zalo);
        pointsText = rootView.findViewById(R.id.tv_points);

        LinearLayout notSignInContainer = rootView.findViewById(R.id.ll_not_signed_in);
        CardView userInfoContainer = rootView.findViewById(R.id.cv_user_info);
        nameText = rootView.findViewById(R.id.tv_name);
        CircleImageView avatarView = rootView.findViewById(R.id.imv_avatar);

        currentUser = ((HomeActivity) getActivity()).getCurrentUser();

        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        TextView versionText = rootView.findViewById(R.id.tv_version);
        // Joins the version name and the version code, so name 2.1.0 with code 45 is shown after
        // the label as "2.1.0 (45)".
        versionText.setText("Phiên bản: " + pInfo.versionName + " (" + pInfo.versionCode + ')');
        // The signed-in state decides which container is visible and which listeners are attached.
        // The two branches show opposite sets of views.
        if(((HomeActivity) getActivity()).isUserSignedIn()) {
            // Posts to the main looper with a 1000 ms delay, so the profile request starts one
            // second after the views are set up. Its response updates views on that same thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadUserProfile();
                }
            }, 1000);
            // Stays an empty string when the account has no photo URL, so Glide and saveUserInfo
            // always receive a non-null value.
            String imageUrl = "";
            if(currentUser.getPhotoUrl() != null)
                imageUrl = currentUser.getPhotoUrl().toString();

            nameText.setText(currentUser.getDisplayName());
            // skipMemoryCache keeps this load out of Glide's in-memory cache. The placeholder
            // drawable shows until the image arrives.
            Glide.with(activity).load(imageUrl)
                    .placeholder(R.drawable.avatar_placeholder)
                    .skipMemoryCache(true)
                    .into(avatarView);

            // Stores the account's name, email, uid and photo URL through AppUtils each time the
            // signed-in view is built.
            AppUtils.saveUserInfo(activity, currentUser.getDisplayName(), currentUser.getEmail(), currentUser.getUid(), imageUrl, "");

            notSignInContainer.setVisibility(View.GONE);
            userInfoContainer.setVisibility(View.VISIBLE);
            logoutItem.setVisibility(View.VISIBLE);
            // Taps do nothing until loadUserProfile has filled user. Any exception while starting
            // the edit screen is passed to reportError instead of being thrown.
            userInfoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        if (user != null) {
                            Intent intent = new Intent(activity.getApplicationContext(), ProfileEditActivity.class);
                            activity.startActivity(intent);
                        }
                    }catch (Exception exception){
                        aircraft.svg.AppUtils.reportError(exception);
                    }
                }
            });
        } else {
            // Signed-out view: the logout row is hidden and the sign-in prompt is shown. Both the
            // login button and the sign-up button call startSignIn.
            logoutItem.setVisibility(View.GONE);
            userInfoContainer.setVisibility(View.GONE);
            notSignInContainer.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startSignIn();
                }
            });
            signUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startSignIn();
                }
            });
        }

        // Attached in both branches, but the row is only visible when signed in. The confirmation
        // dialog calls signOut only on the positive button; the negative button has a null
        // listener, so it just closes the dialog.
        logoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setIcon(R.drawable.ic_exit_to_app_black_24dp)
                        .setTitle("Đăng xuất")
                        .setMessage("Bạn có chắc chắn muốn thoát?")
                        .setPositiveButton("Có", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ((HomeActivity) getActivity()).signOut();
                            }
                        })
                        .setNegativeButton("Không", null).show();
            }
        });

        // Opens RewardActivity with the application context, started through the host activity.
        rewardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity.getApplicationContext(), RewardActivity.class);
                activity.startActivity(intent);
            }
        });

        // Shows a long toast, then asks the system to view a chat link that also carries a
        // "message" extra.
        zaloSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "Gửi hỗ trợ Zalo", Toast.LENGTH_LONG).show();
                Uri uri = Uri.parse("https://zalo.me/1000000000000000000?message=xxxxx&msg=ssss");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.putExtra("message","xxxxx");
                activity.startActivity(intent);
            }
        });

        smsSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands a prefilled text and a number to AppUtils.openSmsApp, which opens the SMS
                // app.
                AppUtils.openSmsApp(activity, "Xin chao. Minh can ho tro dat ve may bay.", "0900000000");
            }
        });

        facebookSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tries the messenger URI scheme for a fixed user id. If no app handles that
                // scheme, ActivityNotFoundException is thrown and the web page opens instead.
                try{

                    Toast.makeText(activity, "Gửi hỗ trợ facebook", Toast.LENGTH_LONG).show();
                    String id = "1000000000000001";
                    Uri uri = Uri.parse("fb-messenger://user/"+id);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);

                    activity.startActivity(intent);

                }catch (ActivityNotFoundException e) {
                    // Messenger not installed: open the page in a browser instead
                    Uri uri = Uri.parse("https://www.facebook.com/airtickets.example/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }
            }
        });

        callItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number in the dialer, so the user still places the
                // call. The new-task flag starts the dialer in its own task.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + "19000000"));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(phoneIntent);
            }
        });

        rateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme opens the store app on this package's page. When no store app
                // is installed, the same page opens over https.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        });


        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain ACTION_SEND with text/plain content, so the system decides which app
                // shares the text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "App săn vé máy bay giá rẻ cực hay: http://bit.ly/appairtickets");
                sendIntent.setType("text/plain");
                activity.startActivity(sendIntent);
            }
        });

        // Each of the four help rows opens WebViewActivity with a "webLink" page URL and a
        // "webTitle" taken from string resources. Every link carries app=true in its query.
        termsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
                intent.putExtra("webLink", "https://airtickets.example/ho-tro/dieu-khoan-website/?app=true");
                intent.putExtra("webTitle", activity.getResources().getString(R.string.terms_title));
                activity.startActivity(intent);
            }
        });

        // Same pattern as the terms row, using the privacy page and its title string.
        privacyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
                intent.putExtra("webLink", "https://airtickets.example/ho-tro/chinh-sach-bao-mat/?app=true");
                intent.putExtra("webTitle", activity.getResources().getString(R.string.privacy_title));
                activity.startActivity(intent);
            }
        });

        // Same pattern, using the general regulations page and its title string.
        regulationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
                intent.putExtra("webLink", "https://airtickets.example/ho-tro/quy-dinh-chung/?app=true");
                intent.putExtra("webTitle", activity.getResources().getString(R.string.regulation_title));
                activity.startActivity(intent);
            }
        });

        // Same pattern, using the payment help page and its title string.
        paymentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
                intent.putExtra("webLink", "https://airtickets.example/ho-tro/thanh-toan/?app=true");
                intent.putExtra("webTitle", activity.getResources().getString(R.string.payment_title));
                activity.startActivity(intent);
            }
        });

        // Opens CheckVe with no extras.
        checkVeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity.getApplicationContext(), CheckVe.class);
                activity.startActivity(intent);
            }
        });

        // Opens Checkin with no extras.
        checkinItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity.getApplicationContext(), Checkin.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Sends the cached device token with a GET for the current user's record. On success it stores
     * the parsed User both in the user field and on AppController, then refreshes the labels and
     * the HomeActivity badges. JSON errors are reported, and a failed request changes nothing.
     */
    public void loadUserProfile(){
        JSONObject jsonObject = new JSONObject();
        try {
            // Reads the token under the "FCM-TOKEN" key. If the cache returns null, JSONObject.put
            // removes the key, so the request carries no device_token.
            String token = PrefsCache.getInstance().get("FCM-TOKEN", String.class);
            jsonObject.put("device_token", token);
        } catch (JSONException e) {
            aircraft.svg.AppUtils.reportError(e);
        }

        // The path is "users/" followed by the uid, for example users/abc123. It depends on
        // currentUser having been set by setupViews.
        api.get(true,"users/" + currentUser.getUid(),jsonObject,new ApiRequester.ResponseListener(){
            @Override
            public void onResponse(JSONObject response, boolean fromCache) {
                JSONObject userJSon = null;
                try {
                    // Only the "data" object is mapped to User through the controller's Gson
                    // instance. A response without it throws JSONException, which is caught below.
                    userJSon = response.getJSONObject("data");
                    user = AppController.getController().gson.fromJson(userJSon.toString(),User.class);
                    AppController.getController().setUser(user);
                    // The points label shows the text the server supplies for the point object,
                    // without any formatting here.
                    String point = user.getPoint().getText();
                    "".equals(user.getPhoneNumber());

                    pointsText.setText(point);
                    // Replaces the account display name that setupViews showed with the "name"
                    // field from the server.
                    nameText.setText(userJSon.getString("name"));

                    // A count of 3 waiting bookings puts 3 on the history badge. A count of zero
                    // or less hides the badge instead.
                    if(user.getWaitingBooking() > 0){
                        activity.historyBadge.setBadgeNumber(user.getWaitingBooking());
                    }else{
                        activity.historyBadge.hide(true);
                    }

                    // The notification badge follows the same rule, using the count of unseen
                    // notifications.
                    if(user.getUnseenNotification() > 0){
                        activity.notificationBadge.setBadgeNumber(user.getUnseenNotification());
                    }else{
                        activity.notificationBadge.hide(true);
                    }
                } catch (JSONException e) {
                    aircraft.svg.AppUtils.reportError(e);
                }

            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

}
