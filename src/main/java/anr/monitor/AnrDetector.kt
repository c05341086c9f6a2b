/*
 * Polls the system every 500 ms on a single background thread for this app's processes that are
 * not responding, and saves the main thread's stack trace as an instrument report. start schedules
 * runCheck, which fetches the ActivityManager from the SDK application context and passes it to
 * checkProcessErrors. lastStackTrace is the only mutable state. It is touched from the scheduler
 * thread, plus any thread that calls the public checkProcessErrors directly. Once
 * FensaTix.isReported returns true for this class, every entry point returns without doing
 * anything.
 */
package anr.monitor

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import fensatix.FensaTix
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal object AnrDetector {
    /**
     * Read once when the object is initialised; it is compared with ProcessErrorStateInfo.uid so
     * that errors from other apps are ignored.
     */
    private val uid: Int = Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Holds the trace saved last, so a hang that is still visible on later polls with an unchanged
     * main-thread stack is not saved again.
     */
    private var lastStackTrace = ""
    private val anrCheckTask = Runnable {
        runCheck()
    }

    /**
     * An Exception thrown while getting the context or the service is dropped silently. Only other
     * Throwables, such as Errors, are passed to FensaTix.report.
     */
    private fun runCheck() {
        if (FensaTix.isReported(AnrDetector::class.java)) {
            return
        }

        try {
            val activityManager =
                FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)
            // getSystemService can return null, so the type check skips this poll in that case.
            if (activityManager is ActivityManager) {
                checkProcessErrors(activityManager)
            }
        } catch (e: Exception) {
            // nothing to do
        } catch (t: Throwable) {
            FensaTix.report(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun checkProcessErrors(activityManager: ActivityManager?) {
        if (FensaTix.isReported(AnrDetector::class.java)) {
            return
        }

        try {
            val processes: List<ActivityManager.ProcessErrorStateInfo>? =
                activityManager?.processesInErrorState
            // A null manager or a null list ends this poll without saving anything.
            processes ?: return

            for (process: ActivityManager.ProcessErrorStateInfo in processes) {
                // Only NOT_RESPONDING entries count; crash entries are skipped.
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    && process.uid == uid
                ) {
                    // 发生ANR
                    val thread: Thread = Looper.getMainLooper().thread
                    val stackTraces = InstrumentUtility.getStackTrace(thread)
                    // Reported only when the trace differs from the last one reported and the
                    // main thread is running SDK code.
                    if (stackTraces != lastStackTrace && InstrumentUtility.isSDKRelatedThread(thread)) {
                        lastStackTrace = stackTraces
                        InstrumentData.Builder.build(
                            process.shortMsg, stackTraces
                        ).save()
                    }
                }
            }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (FensaTix.isReported(AnrDetector::class.java)) {
            return
        }

        try {
            // The task runs first with no delay and then every 500 ms. Every call schedules
            // another task on the same thread; AnrReportUploader.start calls this only once
            // because of its started flag.
            scheduler.scheduleAtFixedRate(
                anrCheckTask, 0, 500,
                TimeUnit.MILLISECONDS
            )
        } catch (t: Throwable) {
            FensaTix.report(t, AnrDetector::class.java)
        }
    }
}
