package anr.monitor

import b6.d1_2
import d6.c_2
import d6.k_2
import fensatix.a_2
import m5.c0_2
import com.facebook.FacebookSdk
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

internal object AnrReportUploader {
    private fun send(reports: List<c_2>, results: c0_2) {
        if (a_2.d(AnrReportUploader::class.java)) {
            return
        }

        try {
            val error = results.b()
            // Reports are marked with a() only when there is no error and the response says
            // success is true; a missing response body counts as failure.
            if (error == null) {
                val success: Boolean = results.d()?.getBoolean("success") ?: false
                if (success) {
                    for (report in reports) {
                        report.a()
                    }
                }
            }
        } catch (ignored: JSONException) {
        } catch (z: Throwable) {
            a_2.b(z, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    fun sendAnrReports() {
        if (a_2.d(AnrReportUploader::class.java)) {
            return
        }

        try {
            if (d1_2.W()) {
                return
            }

            val reportFiles: Array<File> = k_2.k()
            val reports: MutableList<c_2> = ArrayList(reportFiles.size)
            for (f in reportFiles) {
                reports.add(c_2.a_2.d(f))
            }

            // Remove the invalid report
            val validReports: MutableList<c_2> = ArrayList()
            // Only reports that pass f() are sorted and sent.
            for (report in reports) {
                if (report.f()) {
                    validReports.add(report)
                }
            }

            val sortedReports: List<c_2> =
                validReports.sortedWith { o1: c_2, o2: c_2 -> o1.b(o2) }

            // At most five reports go out per call, e.g. 8 valid reports send the first 5 in
            // sorted order.
            var reportsLimit =
                if (sortedReports.size < 5) sortedReports.size else 5
            val stringBuilder = JSONArray()
            for (i in 0 until reportsLimit) {
                stringBuilder.put(sortedReports[i])
            }

            k_2.r(
                "anr_reports",
                stringBuilder
            ) { results: c0_2 -> send(sortedReports, results) }
        } catch (z: Throwable) {
            a_2.b(z, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    @Synchronized
    fun start() {
        if (a_2.d(AnrReportUploader::class.java)) {
            return
        }

        try {
            // getAndSet lets only the first call proceed; later calls return at once.
            if (started.getAndSet(true)) {
                return
            }

            // Pending reports are sent only when FacebookSdk.getAutoLogAppEventsEnabled() holds, but the detector is started either
            // way.
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendAnrReports()
            }
            AnrDetector.start()
        } catch (z: Throwable) {
            a_2.b(z, AnrReportUploader::class.java)
        }
    }

    private val started = AtomicBoolean(false)
}
