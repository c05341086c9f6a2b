/*
 * Hands a chosen route to its context, which must be a BusSelectActivity.
 */
package app.bus

import android.content.Context
import com.valmetec.view.ui.bus.BusSelectActivity

class BusRouteSelector(val context: Context)  {
    fun selectRoute(route: BusRoute) {
        (context as BusSelectActivity).selectRoute(route)
    }
}
