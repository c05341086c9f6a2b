/*
 * Gives an activity screen its payment state, payment navigator and navigation option.
 */
package navigation

import app.payment.state.navigation.NavigationOption
import app.prefs.PaymentState
import payment.navigation.PaymentNavigator

interface ActivityComponent {

    val preferences: PaymentState

    val paymentComponent: PaymentNavigator

    val navigationExtra: NavigationOption
}
