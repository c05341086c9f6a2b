/*
 * Uploads saved ANR reports and then starts AnrDetector, at most once per process. start checks
 * the started flag and, if automatic app event logging is enabled, calls sendAnrReports.
 * sendAnrReports loads every ANR report file, keeps the valid ones, sorts them, and posts the
 * first five as a JSON array under anr_reports. It passes the response to send, which clears those
 * reports only on success. Every method returns early when FensaTix.isReported is true for this
 * class.
 */
package anr.monitor

import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import fensatix.FensaTix
import com.facebook.FacebookSdk
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

internal object AnrReportUploader {
    /**
     * Receives exactly the reports that were placed in the uploaded array. A body whose success
     * field is missing or not a boolean makes getBoolean throw JSONException, which is ignored, so
     * the reports are left uncleared.
     */
    private fun send(reports: List<InstrumentData>, results: GraphResponse) {
        if (FensaTix.isReported(AnrReportUploader::class.java)) {
            return
        }

        try {
            val error = results.error
            // Reports are cleared only when there is no error and the response says
            // success is true; a missing response body counts as failure.
            if (error == null) {
                val success: Boolean = results.jsonObject?.getBoolean("success") ?: false
                if (success) {
                    for (report in reports) {
                        report.clear()
                    }
                }
            }
        } catch (ignored: JSONException) {
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    fun sendAnrReports() {
        if (FensaTix.isReported(AnrReportUploader::class.java)) {
            return
        }

        try {
            // While data processing is restricted, no files are read and nothing is sent.
            if (Utility.isDataProcessingRestricted()) {
                return
            }

            val reportFiles: Array<File> = InstrumentUtility.listAnrReportFiles()
            val reports: MutableList<InstrumentData> = ArrayList(reportFiles.size)
            for (f in reportFiles) {
                reports.add(InstrumentData.Builder.load(f))
            }

            // Remove the invalid report
            val validReports: MutableList<InstrumentData> = ArrayList()
            // Only valid reports are sorted and sent.
            for (report in reports) {
                if (report.isValid) {
                    validReports.add(report)
                }
            }

            // The order comes from InstrumentData.compareTo, so that comparison decides which five
            // reports are sent.
            val sortedReports: List<InstrumentData> =
                validReports.sortedWith { o1: InstrumentData, o2: InstrumentData -> o1.compareTo(o2) }

            // Caps the upload at five. For example, with 8 valid reports, sorted indices 0 to 4
            // are sent and only those five can be cleared; the other three stay uncleared.
            var reportsLimit =
                if (sortedReports.size < 5) sortedReports.size else 5
            val reportsArray = JSONArray()
            for (i in 0 until reportsLimit) {
                reportsArray.put(sortedReports[i])
            }

            // take(reportsLimit) gives send the same reports that went into the array. With zero
            // valid reports, an empty array is still sent.
            InstrumentUtility.sendReports(
                "anr_reports",
                reportsArray
            ) { results: GraphResponse -> send(sortedReports.take(reportsLimit), results) }
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    @Synchronized
    fun start() {
        if (FensaTix.isReported(AnrReportUploader::class.java)) {
            return
        }

        try {
            // Only the first call gets past this check, which keeps AnrDetector from being
            // scheduled twice.
            if (started.getAndSet(true)) {
                return
            }

            // Pending reports are sent only when FacebookSdk.getAutoLogAppEventsEnabled() holds, but the detector is started either
            // way.
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendAnrReports()
            }
            AnrDetector.start()
        } catch (t: Throwable) {
            FensaTix.report(t, AnrReportUploader::class.java)
        }
    }

    /**
     * Initialised together with the object, before any call to start can run.
     */
    private val started = AtomicBoolean(false)
}
