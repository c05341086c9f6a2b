package navigation

import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.di.PaymentComponent
import app.payment.state.navigation.NavigationOption
import app.prefs.PaymentState
import payment.navigation.ActivityPaymentNavigator
import payment.navigation.PaymentNavigator

/**
 * Delegates the remaining PaymentComponent members to coreComponent.
 */
class ActivityComponentImpl(activity: AppCompatActivity,
                            private val coreComponent: PaymentComponent) : ActivityComponent, PaymentComponent by coreComponent {

    /**
     * Built on first use, sharing the same cached preferences instance.
     */
    private val paymentComponentLazy = lazy { ActivityPaymentNavigator(activity, getPreferences()) }
    /**
     * Resolved on first access; throws if the intent lacks the extra or holds another Parcelable
     * type.
     */
    private val navigationExtraLazy = lazy { activity.intent.getParcelableExtra<Parcelable>("pm_navigation_extra")!! as NavigationOption }

    private val coreComponentLazy = lazy { coreComponent.getPreferences() }
    private val repositoryLazy = lazy { coreComponent.getRepository() }

    override fun getPreferences(): PaymentState {
        return coreComponentLazy.value
    }

    override fun getPaymentComponent(): PaymentNavigator {
        return paymentComponentLazy.value
    }

    override fun getNavigationExtra(): NavigationOption {
        return navigationExtraLazy.value
    }
}
