package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

/**
 * Asks for runtime permissions. init remembers the screen that asks when the caller only has a
 * plain Context; the answer comes back to that activity's onRequestPermissionsResult.
 */
public final class PermissionHelper {
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static void init(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Returns true when the permission is already granted. Otherwise asks for it, or with
     * openSettings opens the app's system settings page, and returns false.
     */
    public static boolean requestPermission(Context context, int requestCode, String permission, boolean openSettings) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) return true;
        Activity activity = context instanceof Activity ? (Activity) context : activityRef.get();
        if (activity == null) return false;
        if (openSettings) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        return false;
    }

    /** Whether permission is among the granted ones of an onRequestPermissionsResult call. */
    public static boolean isGranted(String[] permissions, int[] grantResults, String permission) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permissions[i].equals(permission)) return grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    /** Tells the user why notifications are needed before the system asks. */
    public static void showPermissionInfo(Context context) {
        Toast.makeText(context, "Vui lòng cho phép thông báo để nhận tin khi giá vé thay đổi", Toast.LENGTH_LONG).show();
    }
}
