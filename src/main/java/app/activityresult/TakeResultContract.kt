package app.activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Passes the given [Intent] through unchanged and returns the raw result code together with the
 * returned data, which may be `null`.
 */

class TakeResultContract : ActivityResultContract<Intent, ActivityResult>() {

    /**
     * The caller's intent is launched unchanged, and nothing is ever returned synchronously.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
