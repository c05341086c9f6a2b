package navigation

import app.payment.state.navigation.NavigationOption
import app.prefs.PaymentState
import payment.navigation.PaymentNavigator

/**
 * Per-activity access to payment state, navigator and the launch extra.
 */
interface ActivityComponent {

    fun getPreferences(): PaymentState

    fun getPaymentComponent(): PaymentNavigator

    fun getNavigationExtra(): NavigationOption
}
