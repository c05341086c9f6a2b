/*
 * Turns an array of permission names into a map from each name to whether it was granted. When the
 * array is empty, or every permission is already granted, getSynchronousResult answers at once and
 * no activity is started. Otherwise the caller starts the intent from createIntent, and
 * parseResult reads the returned name and grant-code arrays.
 */
package app.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestPermissionsContract :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createRequestIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): ActivityResultContract.Result<Map<String, Boolean>>? {
        // An empty request is answered with an empty map, so no activity is launched for it.
        if (input.isEmpty()) {
            return ActivityResultContract.Result(emptyMap())
        }
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) ==
                    PackageManager.PERMISSION_GRANTED
        }
        // Every permission must pass; if even one is missing, null is returned and the caller has
        // to launch the request intent.
        if (allGranted) {
            return ActivityResultContract.Result(input.associateWith { true })
        }
        return null
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, Boolean> {
        // A cancelled or failed request, or one with no data, gives an empty map rather than a map
        // of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        if (grantResults == null || permissions == null) return emptyMap()
        // Names and grant codes are paired by index, and zip stops at the shorter array; if a name
        // appears twice, the later entry wins in toMap.
        return permissions.toList().zip(
            grantResults.map {
                it == PackageManager.PERMISSION_GRANTED
            }
        ).toMap()
    }

    /**
     * The intent is built without a Context, so it can be created outside createIntent as well.
     */
    companion object RequestPermissionsCompanion {
        fun createRequestIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }
}
