/*
 * Builds per-activity payment objects on demand and adds them to everything the shared
 * PaymentComponent provides through delegation. Each value is created once, on first access.
 * Preferences come from the core component, the navigator wraps the activity and those
 * preferences, and the navigation option is read from the launching intent.
 */
package navigation

import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.di.PaymentComponent
import app.payment.state.PaymentResult
import io.reactivex.subjects.PublishSubject
import app.payment.state.navigation.NavigationOption
import app.prefs.PaymentState
import payment.navigation.ActivityPaymentNavigator
import payment.navigation.PaymentNavigator

class ActivityComponentImpl(activity: AppCompatActivity,
                            private val coreComponent: PaymentComponent) : ActivityComponent, PaymentComponent by coreComponent {

    private val paymentComponentLazy = lazy { ActivityPaymentNavigator(activity, preferences) }
    /**
     * Throws if the intent has no "pm_navigation_extra" extra or holds another type there. Nothing
     * reads it until navigationExtra is first accessed.
     */
    private val navigationExtraLazy = lazy { activity.intent.getParcelableExtra<Parcelable>("pm_navigation_extra")!! as NavigationOption }

    private val coreComponentLazy = lazy { coreComponent.preferences }
    private val repositoryLazy = lazy { coreComponent.repository }

    override val preferences: PaymentState
        get() = coreComponentLazy.value

    override val paymentComponent: PaymentNavigator
        get() = paymentComponentLazy.value

    override val navigationExtra: NavigationOption
        get() = navigationExtraLazy.value

    /**
     * A status check reports its result here, and each result opens the result screen.
     */
    private val paymentResultLazy = lazy {
        PublishSubject.create<PaymentResult>().also { results -> results.subscribe { paymentComponent.showPaymentResult(it) } }
    }

    fun paymentResultReceiver(): PublishSubject<PaymentResult> = paymentResultLazy.value
}
