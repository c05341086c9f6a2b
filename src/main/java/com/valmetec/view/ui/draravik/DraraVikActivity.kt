/*
 * Hosts one DraraVikFragment inside a toolbar layout and passes activity events on to it. onCreate
 * adds the fragment on a fresh start and logs a screen view. onResume and onBackPressed cancel the
 * timer of each added DraraVikFragment. A successful result for request code 2 makes those
 * fragments reset their routes. Back goes to HomeActivity when this activity is the task root.
 */
package com.valmetec.view.ui.draravik

import aircraft.svg.AppUtils
import android.content.Intent
import android.os.Bundle
import app.binding.AppBarBinding
import app.draravik.DraraVikFragment
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.HomeActivity

class DraraVikActivity : BaseActivityKt<AppBarBinding>() {

    override val layoutId: Int
        get() = R.layout.activity_toolbar

    override fun onNetworkEvent(errorType: AppUtils.ErrorType) {

    }

    /**
     * Logs the event with an empty parameter bundle and also sets the same name as the current
     * analytics screen.
     */
    fun trackScreenView() {
        val params = Bundle()

        firebaseAnalytics.logEvent("price_board_view", params)
        firebaseAnalytics.setCurrentScreen(this, "price_board_view", null /* class override */)
    }

    /**
     * The onActivityResult parameter has the same name, so the check there reads this field
     * through this.
     */
    private val requestCode = 2
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == RESULT_OK && requestCode == this.requestCode) {
            try {
                val fmManager = supportFragmentManager
                for (fragment in fmManager.fragments) {
                    // This is an exact class comparison, so subclasses of DraraVikFragment are
                    // skipped.
                    if (fragment.javaClass == DraraVikFragment::class.java && fragment.isAdded()) {
                        // A result with the SELECTALL extra resets routes with true; missing data
                        // or a missing extra resets with false.
                        if (data != null && data.hasExtra("SELECTALL")) {
                            (fragment as DraraVikFragment).resetRoutes(true)
                        } else {
                            (fragment as DraraVikFragment).resetRoutes(false)
                        }
                    }
                }
            } catch (e: Exception) {
                AppUtils.reportError(e)
                e.printStackTrace()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        try {
            val fmManager = supportFragmentManager
            for (fragment in fmManager.fragments) {
                if (fragment.javaClass == DraraVikFragment::class.java && fragment.isAdded()) {
                    (fragment as DraraVikFragment).cancelTimer()
                }
            }
        } catch (e: java.lang.Exception) {
            AppUtils.reportError(e)
            e.printStackTrace()
        }

        // With no activity beneath this one in the task, back opens HomeActivity instead of just
        // closing the last screen.
        if (isTaskRoot()) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a restore the fragment manager recreates the fragment itself, so adding only on a
        // fresh start keeps a single copy in the container.
        if (savedInstanceState == null) {
            val draraVikFragment = DraraVikFragment()
            val manager = supportFragmentManager
            val ft = manager.beginTransaction()
            ft.add(R.id.fragment_container, draraVikFragment)
            ft.commit()
        }

        trackScreenView()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        // Runs on every resume, including the return from an activity started for a result.
        val fmManager = supportFragmentManager
        for (fragment in fmManager.fragments) {
            if (fragment.javaClass == DraraVikFragment::class.java && fragment.isAdded()) {
                (fragment as DraraVikFragment).cancelTimer()
            }
        }

        super.onResume()
    }
}
