/*
 * Base bottom sheet that builds its own presenter, ties it to the fragment lifecycle and styles
 * the dialog from the SDK's payment options. The presenter is built on first use from the
 * SelectPaymentMethodDialog's component, attached in onStart, detached in onStop, and destroyed
 * then dropped in onDestroy. The layout, the presenter type and the view cache cleared in
 * onDestroyView are all fixed, so the instance must be a SelectPaymentMethodDialog and its type
 * parameters must match that presenter.
 */
package app.payment.mvp

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vn.wellaren.core.ext.wrap
import vn.wellaren.core.service.ProgressService
import vn.wellaren.model.Language
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog
import app.payment.select.SelectPaymentMethodPresenter
import kotlin.UninitializedPropertyAccessException

abstract class BaseMvpBottomSheet<V : BaseView, P : Presenter<V>> : BottomSheetDialogFragment() {
  private var presenter: P? = null

  /**
   * Builds a new wrapper on each read; if the SDK's payment option is not yet initialized, the
   * lateinit access throws and Vietnamese is used instead.
   */
  val localizedContext: Context get() {
    return ContextWrapper(context).wrap(
        try {
          WellarenPaymentSDK.getInstance().getPaymentOption().language
        } catch (e: UninitializedPropertyAccessException) {
          Language.VIETNAMESE
        }
    )
  }

  fun getPresenter(): P? {
    if (presenter == null) {
      val dialog = this as SelectPaymentMethodDialog
      val interactor = dialog.component.interactor
      val services = dialog.component.services
      presenter = SelectPaymentMethodPresenter(
          services,
          interactor,
          ProgressService(dialog.requireActivity())
      ) as P
    }
    return presenter
  }

  @CallSuper
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Combined with setCanceledOnTouchOutside(false) in onCreateDialog, the sheet closes only through its own
    // controls.
    setCancelable(false)
    setStyle(STYLE_NO_TITLE, WellarenPaymentSDK.getInstance().getPaymentOption().styleResId)
  }

  @CallSuper
  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.dialog_select_payment_method_2, group, false)
  }

  @CallSuper
  override fun onDestroy() {
    // Destroying before clearing the field lets a later getPresenter call build a fresh presenter.
    getPresenter()?.destroy()
    presenter = null
    super.onDestroy()
  }

  @CallSuper
  override fun onDestroyView() {
    super.onDestroyView()
    (this as SelectPaymentMethodDialog).viewCache?.clear()
  }

  @CallSuper
  override fun onStop() {
    super.onStop()
    getPresenter()?.detachView()
  }

  @CallSuper
  override fun onStart() {
    super.onStart()
    getPresenter()?.attachView(this as V)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    val backgroundDrawable = ColorDrawable(Color.BLACK)
    // Alpha 200 of 255 keeps the black backdrop mostly opaque.
    backgroundDrawable.alpha = 200
    dialog.window?.setBackgroundDrawable(backgroundDrawable)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }
}
