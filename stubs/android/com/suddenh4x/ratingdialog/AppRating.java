package com.suddenh4x.ratingdialog;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for awesome-app-rating's AppRating (com.suddenh4x.ratingdialog, which no registry
 * serves). It counts launches and the days since the first one in preferences and, once the
 * conditions hold, hands on to Play Core's ReviewManager (served) for the Google in-app review, the
 * only prompt the app asks for. Play Core asks the Play Store; where there is none (as under
 * Robolectric) the request fails and nothing is shown.
 */
public final class AppRating {
    private AppRating() {
    }

    public static class Builder {
        private static final String TAG = "AppRating";
        private static final String PREFS = "awesome_app_rating";
        private final AppCompatActivity activity;
        private int minimumLaunchTimes = 5;
        private int minimumDays = 3;
        private int minimumLaunchTimesToShowAgain = 5;
        private int minimumDaysToShowAgain = 14;
        private boolean googleInAppReview = false;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder setMinimumLaunchTimes(int launchTimes) {
            this.minimumLaunchTimes = launchTimes;
            return this;
        }

        public Builder setMinimumDays(int days) {
            this.minimumDays = days;
            return this;
        }

        public Builder setMinimumLaunchTimesToShowAgain(int launchTimes) {
            this.minimumLaunchTimesToShowAgain = launchTimes;
            return this;
        }

        public Builder setMinimumDaysToShowAgain(int days) {
            this.minimumDaysToShowAgain = days;
            return this;
        }

        public Builder useGoogleInAppReview() {
            this.googleInAppReview = true;
            return this;
        }

        /**
         * Counts this call as a launch. The prompt is due once the launches and days since the
         * first launch reach the minimums; after a prompt, the counting starts again with the
         * "show again" minimums.
         */
        public boolean showIfMeetsConditions() {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, 0);
            long now = System.currentTimeMillis();
            int launches = prefs.getInt("launchTimes", 0) + 1;
            long since = prefs.getLong("since", now);
            boolean shownBefore = prefs.getBoolean("shown", false);
            int launchesNeeded = shownBefore ? minimumLaunchTimesToShowAgain : minimumLaunchTimes;
            int daysNeeded = shownBefore ? minimumDaysToShowAgain : minimumDays;
            boolean meets = launches >= launchesNeeded && now - since >= TimeUnit.DAYS.toMillis(daysNeeded);
            prefs.edit()
                    .putInt("launchTimes", meets ? 0 : launches)
                    .putLong("since", meets ? now : since)
                    .putBoolean("shown", shownBefore || meets)
                    .apply();
            if (meets && googleInAppReview) {
                final ReviewManager manager = ReviewManagerFactory.create(activity);
                manager.requestReviewFlow()
                        .addOnSuccessListener(info -> manager.launchReviewFlow(activity, info))
                        .addOnFailureListener(e -> Log.i(TAG, "No in-app review: " + e));
            }
            return meets;
        }
    }
}
