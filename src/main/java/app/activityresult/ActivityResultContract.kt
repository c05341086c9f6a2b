package app.activityresult

import android.content.Context
import android.content.Intent

/**
 * Describes how an input of type [I] starts an activity and how the activity's result is turned
 * into an output of type [O].
 */

abstract class ActivityResultContract<I, O> {

    /**
     * Output for an input that is available without starting an activity.
     *
     * @param T The type of result
     */
    class Result<T>(val value: T)

    /**
     * Create an intent that can be used to start an Activity for result using the given [context]
     * and the [input] value.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Returns the [Result] object with the right output type if a result can be provided to [input]
     * synchronously or `null` otherwise.
     */
    open fun getSynchronousResult(context: Context, input: I): Result<O>? = null

    /**
     * Convert result obtained from an Activity (provided [resultCode] and [Intent])
     * to an output value that you can use.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
