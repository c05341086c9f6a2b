/*
 * Receives Firebase Cloud Messaging traffic. Each message with a data payload becomes a custom
 * local notification, and order-related links are also broadcast inside the app. showNotification
 * builds the tap intent from the "action_link" entry and downloads an optional image through
 * downloadBitmap. It then fills two RemoteViews layouts with title and body, taking the
 * notification payload first and the data payload as fallback, and posts the result under a random
 * ID. onNewToken and saveToken keep the current registration token both in AppUtils.fcmToken and
 * in PrefsCache under "FCM-TOKEN".
 */
package com.valmetec.datvemaybay

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import aircraft.svg.AppUtils
import aircraft.svg.PrefsCache
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Any exception in the data branch is printed, logged and swallowed, so the
        // notification-payload logging below still runs.
        try {
            if (remoteMessage.getData().isNotEmpty()) {
                showNotification(remoteMessage)
                // Asserted non-null; a message without "action_link" throws here and ends in the
                // catch below.
                val navLink: String = remoteMessage.getData().get("action_link")!!
                // Any link containing "don-hang" matches, which includes every "xu-ly-don-hang"
                // link. Receivers of the local "bookingupdate" broadcast get the data title as
                // "message".
                if (navLink.contains("xu-ly-don-hang")||navLink.contains("don-hang")) {
                    val intent = Intent("bookingupdate")
                    intent.putExtra("message", remoteMessage.getData().get("title"))

                    LocalBroadcastManager
                        .getInstance(this)
                        .sendBroadcast(intent);
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppUtils.logException(ex)
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            val channelId = remoteMessage.getNotification()!!.getChannelId()
            val data = remoteMessage.getData()
            var bodyStr = remoteMessage.getNotification()!!.getBody()
            AppUtils.log(
                TAG,
                "Message Notification Body: $channelId$data$bodyStr"
            )
        }
    }

    /**
     * Prefers the token FirebaseInstanceId reports. The token passed in is stored only when that
     * one is null or empty.
     */
    override fun onNewToken(token: String) {
        var token = token
        val refreshedToken = FirebaseInstanceId.getInstance().getToken()
        AppUtils.log(TAG, "Refreshed token: $refreshedToken")
        if (refreshedToken == null || refreshedToken.isEmpty()) {
            saveToken(token)
        } else {
            token = refreshedToken
            saveToken(token)
        }
    }

    /**
     * Create and show a notification containing the received FCM message.
     *
     * @param message FCM message received.
     */
    @SuppressLint("WrongThread")
    fun showNotification(message: RemoteMessage) {
        // The tap target comes from the raw "action_link" value, and a non-blank "track" entry is
        // copied onto the intent as the "track" extra.
        var notificationIntent = com.valmetec.datvemaybay.AppUtils.buildIntentFromLink(this, Uri.parse(message.getData().get("action_link")))
        if (message.getData().get("track") != null && !message.getData().get("track").isNullOrBlank()) {
            notificationIntent.putExtra("track", message.getData().get("track"))
        }
        val NOTIFICATION_CHANNEL_ID =
            getString(R.string.default_notification_channel_id)
        // The image source is chosen in order: the data "image" key, then the notification
        // payload's image URL, else "". An exception while reading falls back to "", so no
        // download is attempted.
        var imageUrl: String? = ""
        try {
            imageUrl = if (message.getData().containsKey("image")) {
                message.getData().get("image")
            } else ""
            if ((imageUrl == "") && message.getNotification() != null) {
                if (message.getNotification()!!.getImageUrl() != null) {
                    imageUrl = message.getNotification()!!.getImageUrl().toString()
                }
            }
        } catch (ex: Exception) {
            imageUrl = ""
            ex.printStackTrace()

        }
        // bigTextRemoteViews is the collapsed view and bigImageRemoteViews the expanded one, as
        // wired up in setCustomContentView and setCustomBigContentView below. Both show the
        // notification-payload title and body, falling back to the data "title" and "body".
        val bigTextRemoteViews = RemoteViews(packageName, R.layout.notification_summary_big_text)
        val bigImageRemoteViews = RemoteViews(packageName, R.layout.notification_summary_big_text_img)
        bigTextRemoteViews.setTextViewText(R.id.bigTitle, message.getNotification()?.getTitle() ?: message.getData().get("title"))
        bigTextRemoteViews.setTextViewText(R.id.bigText, message.getNotification()?.getBody() ?: message.getData().get("body"))
        bigImageRemoteViews.setTextViewText(R.id.bigTitleImg, message.getNotification()?.getTitle() ?: message.getData().get("title"))
        bigImageRemoteViews.setTextViewText(R.id.bigTextImg, message.getNotification()?.getBody() ?: message.getData().get("body"))


        // The collapsed view defaults to the splash drawable. A non-empty URL replaces it in both
        // layouts and unhides the image in the expanded one. The download runs synchronously on
        // the calling thread, which the WrongThread suppression permits. A failed download passes
        // a null bitmap to both views.
        bigTextRemoteViews.setImageViewResource(R.id.bigImg, R.drawable.splashscreen)
        if (imageUrl != "") {
            val bigImageLogo = downloadBitmap(imageUrl)
            bigTextRemoteViews.setImageViewBitmap(R.id.bigImg, bigImageLogo)
            bigImageRemoteViews.setImageViewBitmap(R.id.bigImg, bigImageLogo)
            bigImageRemoteViews.setViewVisibility(R.id.bigImg, View.VISIBLE)
        }
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing instance of the target
        // activity through onNewIntent, clearing activities above it, instead of creating a new
        // instance.
        notificationIntent.setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        // IDs are random in 0..1000 inclusive; a repeated ID replaces the earlier notification. The
        // ID is also the request code, so each notification keeps a PendingIntent with its own extras.
        val notificationId = (0..1000).random()
        // An explicit mutability flag is required for PendingIntents when targeting Android 12 or
        // later.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, notificationIntent, PendingIntent.FLAG_IMMUTABLE
        )
        // Priority, lights and vibration set on the builder govern below Android 8. From Android
        // 8, the channel created below decides them.
        val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
                .setAutoCancel(true)
                .setColor(Color.RED)
                .setLights(Color.RED, 1000, 300)
                .setAutoCancel(true)
                .setSubText("Thông báo")
                .setContentText(message.getData().get("body"))
                .setContentInfo(message.getNotification()?.getBody() ?: message.getData().get("body"))
                .setContentTitle(message.getNotification()?.getTitle() ?: message.getData().get("title"))
                .setCustomBigContentView(bigImageRemoteViews)
                .setCustomContentView(bigTextRemoteViews)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(0)
                .setFullScreenIntent(pendingIntent, true)
                .setContentIntent(pendingIntent)
                    .setTicker(message.getNotification()?.getTitle() ?: message.getData().get("title"))
                .setVibrate(longArrayOf(100L, 200L, 300L, 400L, 500L))
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        // Re-creating an existing channel keeps its earlier importance, lights and vibration, so
        // these settings take effect only when the channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Thông báo SkyTrip",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.setShowBadge(true)
            notificationChannel.canShowBadge()
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationManager.notify(
            notificationId,
            notificationBuilder.build()
        )
    }

    /**
     * Keeps the token in memory for immediate reads and in PrefsCache under "FCM-TOKEN" so it
     * survives a restart.
     */
    fun saveToken(token: String) {
        com.valmetec.datvemaybay.AppUtils.fcmToken = token
        PrefsCache.getInstance().put("FCM-TOKEN", token)
    }

    companion object {
        private const val TAG = "SkyTripFirebaseMsgService"

        /**
         * Returns null for a null URL, for one shorter than 4 characters, or on any exception such
         * as a malformed URL or a network or I/O error. The connection is wrapped by Firebase
         * Performance so the request is traced. The stream is closed by use, and the connection is
         * disconnected in finally. BitmapFactory.decodeStream also yields null when the body is
         * not a decodable image.
         */
        fun downloadBitmap(uri: String?): Bitmap? {
            if (uri == null) return null
            try {
                if (uri != null && uri.length >= 4) {
                    val url = URL(uri)
                    val connection =
                        FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                    try {
                        connection.setDoInput(true)
                        connection.connect()
                        return connection.getInputStream().use { BitmapFactory.decodeStream(it) }
                    } finally {
                        connection.disconnect()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return null
            }
            return null
        }
    }
}
