/*
 * Base for screens in the SDK activity: it inflates the subclass layout, fills the host header on
 * resume, and offers message and confirm dialogs. sdkActivity and paymentComponent reach the host,
 * so they must be used while attached. On stop it hides clear icons across the view tree.
 */
package app.payment.mvp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import payment.navigation.PaymentNavigator
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.visible
import vn.wellaren.core.ext.wrap
import vn.wellaren.core.widget.ClearableEditText
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.exception.MustFinishException
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

/**
 * Base for screens hosted in WellarenPaymentSDKActivity. It pushes each screen's title and subtitle
 * into the host's header views.
 */
abstract class BaseSdkFragment : Fragment() {
  /**
   * -1 means no resource; getTitleResId returns it unless overridden, and onResume then leaves the
   * title untouched.
   */
  private val titleResId = -1
  /**
   * At -1, onResume hides the subtitle view instead of setting its text.
   */
  private val subtitleResId = -1
  /**
   * Throws if the host is not a WellarenPaymentSDKActivity. It is lazy, so the first access must
   * happen while the fragment is attached.
   */
  val sdkActivity by lazy { requireNotNull(activity as? WellarenPaymentSDKActivity) }
  /**
   * Computed once on first access; requireNotNull throws if the fragment has no context then, and
   * an uninitialized payment option is not caught here.
   */
  val localizedContext by lazy {
    requireNotNull(context).wrap(
        WellarenPaymentSDK.getInstance().getPaymentOption().language
    )
  }

  @LayoutRes abstract fun getLayoutResId(): Int

  override fun onCreateView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    savedInstanceState: Bundle?
  ) = inflater.inflate(getLayoutResId(), group, false)!!

  override fun onResume() {
    super.onResume()
    // Skips header updates when detached or when the host is already finishing.
    if (activity == null || activity!!.isFinishing) return

    // update title and subtitle
    val activity = sdkActivity
    val titleRes = getTitleResId()
    val subtitleRes = subtitleResId
    if (titleRes != -1) {
      activity.findViewById<TextView>(R.id.textView_title)?.text = activity.getString(titleRes)
    }
    if (subtitleRes != -1) {
      activity.findViewById<TextView>(R.id.textView_subtitle)?.text =
          activity.getString(subtitleRes)
      // Text is set through a TextView lookup and visibility through a WellarenTextView lookup of
      // the same id; a missing view is skipped.
      activity.findViewById<WellarenTextView>(R.id.textView_subtitle)?.visible()
    } else {
      activity.findViewById<WellarenTextView>(R.id.textView_subtitle)?.gone()
    }
  }

  override fun onPause() {
    super.onPause()
    // Clears the host's back handler whenever this screen pauses.
    sdkActivity.onBackHandler = null
  }

  override fun onStop() {
    // The root view may be null here; the walk then returns at once.
    hideClearIcons(view)
    super.onStop()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    releaseViews()
  }

  /**
   * Depth-first walk: a ClearableEditText at any depth, such as inside a group nested in the root,
   * gets its clear icon hidden.
   */
  fun hideClearIcons(view: View?) {
    if (view == null) return
    if (view is ClearableEditText) view.showClearIcon(false)
    if (view is ViewGroup) {
      for (i in 0 until view.childCount) {
        val child = view.getChildAt(i)
        hideClearIcons(child)
      }
    }
  }

  /**
   * Subclasses drop their view references here. onDestroyView calls it after super.onDestroyView().
   */
  abstract fun releaseViews()

  @CallSuper
  open fun getTitleResId(): Int {
    return titleResId
  }

  fun showMessageDialog(
    @StringRes titleId: Int = R.string.text_payment_sdk_title,
    throwable: Throwable
  ) {
    val activity = sdkActivity
    val exception = throwable
    // -1 marks "no code", so only a WellarenException adds a suffix, for example "<title> (12)".
    val code = if (exception is WellarenException) exception.code else -1
    var title = activity.getString(titleId)
    if (code != -1) {
      title += " ($code)"
    }
    val message = when (exception) {
      is MustFinishException -> {
        // Prefers the message carried by the exception's response object, falling back to the
        // generic lookup when it is null.
        exception.responseObject.message ?: WellarenException.getMessage(exception, activity)
      }
      else -> WellarenException.getMessage(exception, activity)
    }
    WellarenAlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setSingleButtonTitle(R.string.py_text_close)
        .create()
        .show()
  }

  fun showConfirmDialog(
    context: Context,
    @StringRes titleResId: Int = R.string.text_payment_sdk_title,
    @StringRes messageResId: Int = R.string.text_payment_sdk_title,
    @StringRes positiveButtonId: Int = R.string.py_text_ok,
    @StringRes negativeButtonId: Int = R.string.py_text_close,
    positiveButtonListener: () -> Unit = EmptyAction
  ) {
    WellarenAlertDialog.Builder(context)
        .setConfirmMode(true)
        .setTitle(context.getString(titleResId))
        .setMessage(context.getString(messageResId))
        .setPositiveButtonTitle(positiveButtonId)
        .setPositiveButtonListener(DialogActionAdapter(positiveButtonListener))
        .setNegativeButtonTitle(negativeButtonId)
        .create()
        .show()
  }

  open val paymentComponent: PaymentNavigator
    get() = sdkActivity.component.paymentComponent

  private object EmptyAction : () -> Unit {
    override fun invoke() {}
  }
}
