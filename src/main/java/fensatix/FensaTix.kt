/*
 * Counts objects as reported once report has been called for them after enable. When Facebook SDK
 * auto logging is on, it also hands the throwable to ExceptionAnalyzer and saves it as CrashShield
 * instrument data. Before enable, report returns at once and records nothing.
 */
package fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap
import com.facebook.FacebookSdk

object FensaTix {

    private var enabled = false

    /**
     * Backed by a WeakHashMap, so a reported object does not stay in memory just because it is in
     * this set.
     */
    private val reportedObjects =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun report(e: Throwable?, o: Any) {
        if (!enabled) return

        reportedObjects.add(o)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }

        rethrowOnMain(e)
    }

    @JvmStatic
    fun isRethrowEnabled(): Boolean {
        // Fixed at false, so rethrowOnMain never posts the throw to the main thread.
        return false
    }

    @JvmStatic
    fun rethrowOnMain(e: Throwable?) {
        if (isRethrowEnabled()) {
            Handler(Looper.getMainLooper()).post { throw RuntimeException(e) }
        }
    }

    @JvmStatic
    fun isReported(o: Any): Boolean {
        return reportedObjects.contains(o)
    }

}
