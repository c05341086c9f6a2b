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
   * Falls back to Vietnamese while the SDK config is uninitialised, so this works before setup.
   */
  fun getWrappedContext(): Context {
    return ContextWrapper(context).wrap(
        try {
          WellarenPaymentSDK.getInstance().config.language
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
  override fun P1(savedInstanceState: Bundle?) {
    super.P1(savedInstanceState)
    // Combined with setCanceledOnTouchOutside(false) in z3, the sheet closes only through its own
    // controls.
    setCancelable(false)
    setStyle(STYLE_NO_TITLE, WellarenPaymentSDK.getInstance().config.styleResId)
  }

  @CallSuper
  override fun T1(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.dialog_select_payment_method_2, group, false)
  }

  @CallSuper
  override fun U1() {
    getPresenter()?.destroy()
    // Cleared after destroy, so the next getPresenter() builds a fresh presenter instead of
    // returning a destroyed one.
    presenter = null
    super.U1()
  }

  @CallSuper
  override fun W1() {
    super.W1()
    (this as SelectPaymentMethodDialog).viewCache?.clear()
  }

  @CallSuper
  override fun f2() {
    super.f2()
    getPresenter()?.detachView()
  }

  @CallSuper
  override fun m2() {
    super.m2()
    // This is an unchecked cast, so the subclass itself must implement V.
    getPresenter()?.attachView(this as V)
  }

  override fun z3(savedInstanceState: Bundle?): Dialog {
    val dialog = super.z3(savedInstanceState)
    val backgroundDrawable = ColorDrawable(Color.BLACK)
    // 200 of 255 alpha gives a black backdrop at about 78% opacity.
    backgroundDrawable.alpha = 200
    dialog.window?.setBackgroundDrawable(backgroundDrawable)
    dialog.setCanceledOnTouchOutside(false)
    return dialog
  }
}
