/*
 * Outcomes are only logged or acted on here; the library also reports update status and errors to
 * an InAppUpdateHandler set through handler(), which this class does not offer.
 */
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Stand-in for android-inapp-update's InAppUpdateManager (eu.dkaratzas:android-inapp-update, which
 * no registry serves), handing on to what it wraps, Play Core's AppUpdateManager (served). Play
 * Core asks the Play Store; where there is none (as under Robolectric) it fails the check, and
 * no update is offered. A flexible update that has downloaded is offered through a snackbar whose
 * action installs it; with resumeUpdates, each resume looks again for a downloaded flexible
 * update or an immediate one in progress.
 */
public class InAppUpdateManager implements InstallStateUpdatedListener, LifecycleEventObserver {
    private static final String TAG = "InAppUpdateManager";
    private final Activity activity;
    private final int requestCode;
    private final AppUpdateManager appUpdateManager;
    private boolean resumeUpdates = true;
    private Constants.UpdateMode mode = Constants.UpdateMode.FLEXIBLE;
    private String snackBarMessage = "Update downloaded.";
    private String snackBarAction = "Install";

    private InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
    }

    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager(activity, requestCode);
    }

    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        this.resumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        this.mode = mode;
        return this;
    }

    public InAppUpdateManager snackBarMessage(String snackBarMessage) {
        this.snackBarMessage = snackBarMessage;
        return this;
    }

    public InAppUpdateManager snackBarAction(String snackBarAction) {
        this.snackBarAction = snackBarAction;
        return this;
    }

    public void checkForAppUpdate() {
        if (mode == Constants.UpdateMode.FLEXIBLE) {
            appUpdateManager.registerListener(this);
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType())) {
                startUpdate(info);
            }
        }).addOnFailureListener(e -> Log.i(TAG, "No update check: " + e));
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            offerInstall();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME && resumeUpdates) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
                if (mode == Constants.UpdateMode.FLEXIBLE && info.installStatus() == InstallStatus.DOWNLOADED) {
                    offerInstall();
                } else if (mode == Constants.UpdateMode.IMMEDIATE
                        && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startUpdate(info);
                }
            });
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            appUpdateManager.unregisterListener(this);
        }
    }

    private int updateType() {
        return mode == Constants.UpdateMode.FLEXIBLE ? AppUpdateType.FLEXIBLE : AppUpdateType.IMMEDIATE;
    }

    private void startUpdate(AppUpdateInfo info) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, updateType(), activity, requestCode);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "Update flow failed to start", e);
        }
    }

    private void offerInstall() {
        Snackbar.make(activity.findViewById(android.R.id.content), snackBarMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction(snackBarAction, v -> appUpdateManager.completeUpdate())
                .show();
    }
}
