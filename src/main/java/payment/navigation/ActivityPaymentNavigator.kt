/*
 * Moves the payment flow between screens inside one activity and hands off to outside apps and
 * browsers. Most show methods create a fragment and put their state object in its arguments Bundle
 * under a fixed key. They then swap it into R.id.fragment_container. Five of them (card type,
 * process, details, customer info, pre-order) also clear the pending transaction in PaymentState.
 * openPaymentApp and openBrowserPayment do the opposite: they store the finishSdk and showWarning
 * flags and record a PendingTransaction for the payment made outside the app. Browser payment uses
 * a Custom Tab when an installed browser offers the Custom Tabs service, and a plain intent from
 * PaymentIntents otherwise.
 */
package payment.navigation

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import app.cardform.CustomerInputFragment
import app.installment.PaymentInstallmentFragment
import app.payment.customerinfo.CustomerInfoFragment
import app.payment.mapper2.PaymentMethodFragment
import app.payment.state.CustomerInfo
import app.payment.state.InputPaymentInfo
import app.payment.state.PaymentFinish
import app.payment.state.PaymentResult
import app.payment.state.SelectPaymentMethod
import app.payment.state.navigation.NavigationOption
import app.prefs.PaymentState
import authentication.AuthenticationCallback
import authentication.PaymentConfirmFragment
import authentication.PaymentWebFragment
import browser.PaymentIntents
import payment.store.PaymentAtStoreFragment
import payment.store.WebPaymentFragment
import qrcode.QrCodeFragment
import result.PaymentResultFragment
import androidx.browser.customtabs.CustomTabsIntent
import vn.wellaren.core.ext.addFragment
import vn.wellaren.core.ext.replaceFragment
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.paymentsdk.data.model.PendingTransaction

/**
 * Every screen this class shows goes into the activity's fragment_container. paymentPreference is
 * the shared store that the outside-payment methods write and the screen methods clear.
 */
class ActivityPaymentNavigator(
    private val activity: AppCompatActivity,
    private val paymentPreference: PaymentState
) : PaymentNavigator {
    override fun startAuthentication(
        authType: AuthenticationType,
        paymentResponse: PaymentResponse,
        resultListener: AuthenticationCallback
    ) {
        // This is the only screen that uses addFragment instead of replaceFragment, and it is
        // always put on the back stack. Back can therefore pop the web authentication step.
        activity.addFragment(
            fragment = PaymentWebFragment(authType, paymentResponse, resultListener),
            containerId = R.id.fragment_container,
            addToBackStack = true
        )
    }

    override fun showPaymentCardType(wrapper: InputPaymentInfo, isAddToBackStack: Boolean) {
        val fragment = CustomerInputFragment()
        val bundle = Bundle()
        // InternationalCard maps to the credit key, and DomesticCard maps to the domestic key.
        // Every other method also falls back to the domestic key, so an EWallet wrapper opens the
        // domestic card form.
        val cardType = when (wrapper.method) {
            is PaymentMethod.InternationalCard -> {
                "py_card_type_credit"
            }
            is PaymentMethod.DomesticCard -> {
                "py_card_type_domestic"
            }
            else -> {
                "py_card_type_domestic"
            }
        }
        // The card type is keyed by CustomerInputFragment's simple class name, not by a py_ key
        // like the other arguments.
        bundle.putString(CustomerInputFragment::class.java.simpleName, cardType)
        // This is the same key that showPaymentProcess and showPaymentDetails use for the
        // InputPaymentInfo.
        bundle.putParcelable("py_payment_process_payment_info", wrapper)
        fragment.arguments = bundle
        activity.replaceFragment(
            fragment = fragment,
            containerId = R.id.fragment_container,
            addToBackStack = isAddToBackStack
        )
        // The clear runs after the fragment swap. Reaching this input screen drops any transaction
        // that openPaymentApp or openBrowserPayment left pending.
        paymentPreference.setPendingTransaction(null)
    }

    override fun showPaymentProcess(wrapper: InputPaymentInfo, isAddToBackStack: Boolean) {
        // The QR code screen receives the same InputPaymentInfo wrapper under the shared
        // payment-info key.
        val fragment = QrCodeFragment()
        val bundle = Bundle()
        bundle.putParcelable("py_payment_process_payment_info", wrapper)
        fragment.arguments = bundle
        activity.replaceFragment(
            fragment = fragment,
            containerId = R.id.fragment_container,
            addToBackStack = isAddToBackStack
        )
        paymentPreference.setPendingTransaction(null)
    }

    override fun showPaymentResult(result: PaymentResult) {
        val fragment = PaymentResultFragment()
        val bundle = Bundle()
        bundle.putParcelable("py_payment_process_result", result)
        fragment.arguments = bundle
        // The result screen is never added to the back stack, so Back cannot undo this replacement
        // itself.
        activity.replaceFragment(
            fragment = fragment,
            containerId = R.id.fragment_container,
            addToBackStack = false
        )
    }

    override fun showPaymentDetails(data: InputPaymentInfo, isAddToBackStack: Boolean) {
        val fragment = PaymentInstallmentFragment()
        val bundle = Bundle()
        bundle.putParcelable("py_payment_process_payment_info", data)
        fragment.arguments = bundle
        activity.replaceFragment(
            fragment,
            R.id.fragment_container,
            addToBackStack = isAddToBackStack
        )
        // The details screen clears the pending transaction in the same way as the other input
        // screens.
        paymentPreference.setPendingTransaction(null)
    }

    override fun showNavigationOptions(navigationOption: NavigationOption) {
        val fragment = PaymentMethodFragment()
        val bundle = Bundle()
        // The option is wrapped in SelectPaymentMethod before it is stored, so the fragment
        // receives that wrapper and not the raw NavigationOption.
        bundle.putParcelable("py_payment_process_payment_method", SelectPaymentMethod(navigationOption))
        fragment.arguments = bundle
        activity.replaceFragment(
            fragment,
            R.id.fragment_container,
            addToBackStack = false
        )
    }

    override fun showPaymentFinish(wrapper: PaymentFinish) {
        val fragment = PaymentConfirmFragment()
        val bundle = Bundle()
        bundle.putParcelable("py_payment_process_finish", wrapper)
        fragment.arguments = bundle
        // The confirmation screen is always added to the back stack, whatever the caller's flow.
        activity.replaceFragment(
            fragment = fragment,
            containerId = R.id.fragment_container,
            addToBackStack = true
        )
    }

    override fun showWebPayment(url: String) {
        // The URL goes through WebPaymentFragment's constructor and not through an arguments
        // Bundle.
        activity.replaceFragment(
            fragment = WebPaymentFragment(url),
            containerId = R.id.fragment_container,
            addToBackStack = true
        )
    }

    override fun showCustomerInfo(data: CustomerInfo, isAddToBackStack: Boolean) {
        val fragment = CustomerInfoFragment()
        val bundle = Bundle()
        bundle.putParcelable("py_payment_process_customer_info", data)
        fragment.arguments = bundle
        activity.replaceFragment(
            fragment = fragment,
            containerId = R.id.fragment_container,
            addToBackStack = isAddToBackStack
        )
        paymentPreference.setPendingTransaction(null)
    }

    override fun showPreOrder(preOrderResponse: CreatePreOrderResponse, isAddToBackStack: Boolean) {
        // Like showWebPayment, the pre-order response is passed to the fragment's constructor.
        activity.replaceFragment(
            fragment = PaymentAtStoreFragment(preOrderResponse),
            containerId = R.id.fragment_container,
            addToBackStack = isAddToBackStack
        )
        paymentPreference.setPendingTransaction(null)
    }

    override fun openPaymentApp(
        appLink: String,
        appCode: String,
        paymentMethod: PaymentMethod,
        response: CreatePreOrderResponse,
        finishSdk: Boolean,
        showWarning: Boolean,
    ) {
        // The app link is opened as an ACTION_VIEW intent in a new task. The list of apps that can
        // handle it decides whether the intent is made explicit.
        val url = Uri.parse(appLink)
        var intent = Intent(Intent.ACTION_VIEW, url)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // MATCH_DEFAULT_ONLY limits the result to activities that accept CATEGORY_DEFAULT, which
        // are the ones startActivity can reach with this implicit intent.
        val resolveInfoList: MutableList<ResolveInfo> =
            activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val locale = WellarenPaymentSDK.getInstance().getPaymentOption().language.locale
        // Prefer the installed app whose package name contains the app code
        val resolveInfo: ResolveInfo? = resolveInfoList.firstOrNull {
            val packageName = it.activityInfo.packageName
            // The match is a substring check on the lowercased app code. For example, appCode
            // "ABC" becomes "abc" and matches a package such as "com.abc.pay". The first match in
            // query order wins.
            packageName.contains(appCode.lowercase(locale))
        }
        // If no package matches, the intent stays implicit and the system chooses the handler.
        if (resolveInfo != null) {
            val activityInfo = resolveInfo.activityInfo
            // setClassName pins the intent to the matched package and activity, so no chooser
            // appears for that app.
            intent = intent.setClassName(activityInfo.packageName, activityInfo.name)
        }
        // If nothing handles the link, startActivity throws ActivityNotFoundException. In that
        // case none of the preferences below are written.
        activity.startActivity(intent)
        // The flags and the pending transaction are recorded after launch. bankCode is null on
        // this app path, and openBrowserPayment passes a bank code instead of an app code.
        paymentPreference.setFinishSdk(finishSdk)
        paymentPreference.setShowWarning(showWarning)
        paymentPreference.setPendingTransaction(
            PendingTransaction.create(
                preOrder = response,
                paymentMethod = paymentMethod,
                appCode = appCode,
                bankCode = null
            )
        )
    }

    override fun shareImage(uri: Uri) {
        // Shares the image as a PNG stream and grants the receiving app read access to the content
        // URI.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        activity.startActivity(intent)
    }

    override fun openBrowserPayment(
        paymentMethod: PaymentMethod,
        response: CreatePreOrderResponse,
        bankCode: String,
        finishSdk: Boolean,
        showWarning: Boolean
    ) {
        // Unlike openPaymentApp, the preferences and pending transaction are written before
        // anything is launched. They are therefore stored even if the launch later fails.
        paymentPreference.setFinishSdk(finishSdk)
        paymentPreference.setShowWarning(showWarning)
        paymentPreference.setPendingTransaction(
            PendingTransaction.create(
                preOrder = response,
                paymentMethod = paymentMethod,
                bankCode = bankCode
            )
        )
        val packageManager: PackageManager = activity.packageManager
        // An http URI is used only to list which activities handle web links, so it has no real
        // host.
        val activityIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        // Flags of 0 return every matching activity, not just those with CATEGORY_DEFAULT.
        val defaultBrowser = packageManager.queryIntentActivities(activityIntent, 0)
        // Browsers that offer a Custom Tabs service
        val customTabsPackages: MutableList<ResolveInfo> = ArrayList()
        // A browser is kept only if its own package also resolves a service for the Custom Tabs
        // action.
        for (browser in defaultBrowser) {
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(browser.activityInfo.packageName)
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                customTabsPackages.add(browser)
            }
        }
        // With no Custom Tabs browser, the URI comes from PaymentIntents. Installment shares the
        // domestic builder with DomesticCard.
        if (customTabsPackages.isEmpty()) {
            val url = response.paymentUrl
            val locale = WellarenPaymentSDK.getInstance().getPaymentOption().language.locale
            val uri = when (paymentMethod) {
                is PaymentMethod.DomesticCard, is PaymentMethod.Installment -> {
                    PaymentIntents.domesticUri(url, locale)
                }
                is PaymentMethod.InternationalCard -> {
                    PaymentIntents.internationalUri(url, locale)
                }
                is PaymentMethod.EWallet -> {
                    PaymentIntents.eWalletUri(url, locale)
                }
                else -> {
                    // Methods with no PaymentIntents builder get only the locale appended as a
                    // query parameter.
                    val domainPaymentUrl = Uri.parse(url)
                    domainPaymentUrl.buildUpon()
                        .appendQueryParameter("", locale.toString())
                        .build()
                }
            }
            // The plain browser intent is launched directly, without a session or toolbar styling.
            val intent = PaymentIntents.intentFor(uri)
            activity.startActivity(intent)
        } else {
            val url = response.paymentUrl
            val locale = WellarenPaymentSDK.getInstance().getPaymentOption().language.locale
            // Each method appends its tag ("bank-payment", "cc-payment", "wellaren-account") before
            // the locale; Installment uses the domestic tag.
            val uri = when (paymentMethod) {
                is PaymentMethod.DomesticCard, is PaymentMethod.Installment -> {
                    val domainPaymentUrl = Uri.parse(url)
                    domainPaymentUrl.buildUpon()
                        .appendQueryParameter("", "bank-payment")
                        .appendQueryParameter("", locale.toString())
                        .build()
                }
                is PaymentMethod.InternationalCard -> {
                    val domainPaymentUrl = Uri.parse(url)
                    domainPaymentUrl.buildUpon()
                        .appendQueryParameter("", "cc-payment")
                        .appendQueryParameter("", locale.toString())
                        .build()
                }
                is PaymentMethod.EWallet -> {
                    val domainPaymentUrl = Uri.parse(url)
                    domainPaymentUrl.buildUpon()
                        .appendQueryParameter("", "wellaren-account")
                        .appendQueryParameter("", locale.toString())
                        .build()
                }
                else -> {
                    // Methods not listed above get only the locale, with no tag, the same as the
                    // fallback branch.
                    val domainPaymentUrl = Uri.parse(url)
                    domainPaymentUrl.buildUpon()
                        .appendQueryParameter("", locale.toString())
                        .build()
                }
            }
            // CustomTabsLauncher starts binding in its init block, and that binding finishes
            // asynchronously. getSession here returns null unless the client has already
            // connected. The builder accepts a null session.
            CustomTabsLauncher(activity, uri).apply {
                //Add session
                val builder = CustomTabsIntent.Builder(getSession())
                builder.setShowTitle(true)
                builder.setUrlBarHidingEnabled(true)
                // Toolbar colour: the theme's colorPrimary, else the SDK's own colour
                val schemeBuilder: androidx.browser.customtabs.CustomTabColorSchemeParams.Builder = androidx.browser.customtabs.CustomTabColorSchemeParams.Builder()
                val typedValue = TypedValue()
                // resolveAttribute with resolveRefs set to true follows theme references, so
                // typedValue.data holds the final colour int.
                if (activity.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)) {
                    schemeBuilder.setToolbarColor(typedValue.data)
                } else {
                    schemeBuilder.setToolbarColor(androidx.core.content.ContextCompat.getColor(activity, R.color.py_colorPrimary))
                }
                val params: androidx.browser.customtabs.CustomTabColorSchemeParams = schemeBuilder.build()
                builder.setDefaultColorSchemeParams(params)
                // The same URI given to the launcher is opened in the Custom Tab, with the title
                // shown and the URL bar hiding on scroll.
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(activity, uri)
            }
        }
    }
}
