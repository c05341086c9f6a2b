/*
 * Drives the app's Firebase messaging service directly under Robolectric, with StandInClient
 * started before each test and stopped after it. The first test builds RemoteMessage bundles in
 * the form FCM delivers them and hands them to onMessageReceived. It then drains the main looper
 * and reads the posted notifications from the shadow NotificationManager, checking each title, the
 * activity and extras its tap would start, and the local "bookingupdate" broadcasts. The second
 * test checks that a token given to onNewToken is what AppUtils.loadSavedUserInfo reads back into
 * AppUtils.fcmToken.
 */
package com.valmetec.datvemaybay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.valmetec.view.ui.train.TrainSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import bookingapi.StandInClient;

/** Push messages, as Firebase Cloud Messaging hands them to the app's service. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The order token at the end of the order link, which the tap intent must carry as its "token"
     * extra. TOKEN.replace('0', 'f') turns every '0' into 'f', giving a second token of the same
     * length that differs from this one.
     */
    private static final String TOKEN = "0123456789abcdef0123456789abcdef";

    @Before
    public void startApi() throws Exception {
        // The client runs only for the length of one test, because stopApi shuts it down after
        // each one.
        StandInClient.start();
    }

    @After
    public void stopApi() {
        StandInClient.stop();
    }

    /** A data message with a notification payload, in the form FCM delivers it. */
    private static RemoteMessage message(String title, String link, String track) {
        // The gcm.n.* keys form the notification payload that RemoteMessage exposes, and gcm.n.e
        // set to "1" marks that payload as present. The plain title, body and action_link keys are
        // the data map. A null track leaves the "track" key out entirely rather than storing null.
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", title);
        b.putString("gcm.n.body", "Chạm để xem chi tiết");
        b.putString("title", title);
        b.putString("body", "Chạm để xem chi tiết");
        b.putString("action_link", link);
        if (track != null) b.putString("track", track);
        return new RemoteMessage(b);
    }

    @Test
    public void aMessageShowsANotificationWhoseTapFollowsItsLinkAndOrdersAreBroadcast() {
        // The receiver collects the "message" extra of each "bookingupdate" broadcast in arrival
        // order. It is registered before the service exists, so it misses no broadcast.
        List<String> updates = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("bookingupdate"));
        // setupService runs the service's creation lifecycle before any message is delivered, as
        // the system would.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(message("Đơn hàng đã thanh toán", "https://booking.example/don-hang/" + TOKEN, null));
        // Work the service posted to the main thread runs only when the looper is drained. Without
        // this the notification and broadcast checks could see nothing.
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Đơn hàng đã thanh toán", shown.extras.getString(NotificationCompat.EXTRA_TITLE));
        // getSavedIntent returns the Intent wrapped in the notification's PendingIntent, that is,
        // what a tap would start.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PnrActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(TOKEN, tap.getStringExtra("token"));
        // For an order message, the message title is what is broadcast as the update text.
        assertEquals(List.of("Đơn hàng đã thanh toán"), updates);

        // A second order's notification, beside the first, opens that order.
        service.onMessageReceived(message("Đơn hàng đã xuất vé", "https://booking.example/don-hang/" + TOKEN.replace('0', 'f'), "push-0104"));
        // The third message links to the train page rather than an order. After it, three
        // notifications are showing.
        service.onMessageReceived(message("Vé tàu Tết", "https://booking.example/ve-tau", "push-0105"));
        ShadowLooper.idleMainLooper();
        // The first notification still carries the first token after two more were posted. So each
        // notification keeps its own tap intent and is not overwritten by later ones.
        assertEquals(TOKEN, shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("token"));
        assertEquals(TOKEN.replace('0', 'f'), tapOf(manager, "Đơn hàng đã xuất vé").getStringExtra("token"));
        assertEquals("push-0104", tapOf(manager, "Đơn hàng đã xuất vé").getStringExtra("track"));
        Intent train = tapOf(manager, "Vé tàu Tết");
        assertEquals(TrainSearchActivity.class.getName(), train.getComponent().getClassName());
        assertEquals("push-0105", train.getStringExtra("track"));
        // Only the two order messages were broadcast. The train message added no update.
        assertEquals(2, updates.size());

        // A data-only message, without a notification payload, shows its data title.
        Bundle data = new Bundle();
        data.putString("title", "Giá vé giảm");
        data.putString("body", "Chạm để xem chi tiết");
        data.putString("action_link", "https://booking.example/ve-tau");
        // This bundle has no gcm.n.* keys, so the message has no notification payload. The title
        // the service shows can come only from the data map.
        service.onMessageReceived(new RemoteMessage(data));
        ShadowLooper.idleMainLooper();
        assertEquals(TrainSearchActivity.class.getName(), tapOf(manager, "Giá vé giảm").getComponent().getClassName());
    }

    /**
     * Returns the tap intent of the first notification whose title matches, or null when none
     * does. The callers dereference the result straight away, so a missing title fails the test
     * with an exception.
     */
    private static Intent tapOf(NotificationManager manager, String title) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(n.extras.getString(NotificationCompat.EXTRA_TITLE))) return shadowOf(n.contentIntent).getSavedIntent();
        }
        return null;
    }

    @Test
    public void aNewTokenIsWhatTheSavedUserInfoReads() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("fcm-token-7f3a");
        // The static field is cleared before loading. The assert can then pass only if onNewToken
        // stored the token and loadSavedUserInfo read it back.
        AppUtils.fcmToken = "";
        AppUtils.loadSavedUserInfo(app);
        assertEquals("fcm-token-7f3a", AppUtils.fcmToken);
    }
}
