/*
 * Declares the payment API as RxJava Singles for payment methods, pre-orders, saved tokens,
 * supported banks, app links and token removal. PaymentApiUtils bundles small string, list, view
 * and keyboard helpers.
 */
package app.di

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import ui.animation.AnimationEndListener
import ui.animation.AnimationEndListenerAlt
import ui.animation.CollapseAnimation
import ui.animation.ExpandAnimation
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.Ln
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import io.reactivex.Single

interface PaymentApi {

	fun getPaymentMethods(inputMethods: List<PaymentMethod>): Single<List<PaymentMethod>>

	fun createPreOrder(
		service: String? = null,
		bankCode: String = "",
		paymentMethod: PaymentMethod,
		order: Order,
		token: PaymentToken? = null,
	): Single<CreatePreOrderResponse>

	fun getPaymentTokens(
		userId: String,
		authToken: String,
		paymentMethods: List<PaymentMethod>,
	): Single<List<PaymentToken>>

	fun getSupportedBanks(
		appCode: String?,
		serviceType: Int,
		bankCode: String,
		paymentMethod: PaymentMethod,
		amount: Double?,
	): Single<List<Bank>>

	fun getAppLink(
		appCode: String,
		orderId: String,
	): Single<AppLinkResponse>

	fun removePaymentToken(
		userId: String,
		authToken: String,
	): Single<Any>

	object PaymentApiUtils {

		internal fun Ln.ww(t: Throwable) {
		}

		// Replaces precomposed Vietnamese vowels and đ with plain letters, one regex pass per base
		// letter and separately for lower and upper case, while other characters stay as they are.
		// For example, "Đặng" becomes "Dang".
		internal fun String.removeAccents(): String {
			var value = this
			value = Regex("[àáạảãâầấậẩẫăằắặẳẵ]").replace(value, "a")
			value = Regex("[èéẹẻẽêềếệểễ]").replace(value, "e")
			value = Regex("[ìíịỉĩ]").replace(value, "i")
			value = Regex("[òóọỏõôồốộổỗơờớợởỡ]").replace(value, "o")
			value = Regex("[ùúụủũưừứựửữ]").replace(value, "u")
			value = Regex("[ỳýỵỷỹ]").replace(value, "y")
			value = Regex("đ").replace(value, "d")
			value = Regex("[ÀÁẠẢÃÂẦẤẬẨẪĂẰẮẶẲẴ]").replace(value, "A")
			value = Regex("[ÈÉẸẺẼÊỀẾỆỂỄ]").replace(value, "E")
			value = Regex("[ÌÍỊỈĨ]").replace(value, "I")
			value = Regex("[ÒÓỌỎÕÔỒỐỘỔỖƠỜỚỢỞỠ]").replace(value, "O")
			value = Regex("[ÙÚỤỦŨƯỪỨỰỬỮ]").replace(value, "U")
			value = Regex("[ỲÝỴỶỸ]").replace(value, "Y")
			value = Regex("Đ").replace(value, "D")
			return value
		}

		// True when both lists have the same size and the elements at every index are equal by
		// equals. The size check comes first because zip stops at the shorter list, so [1, 2]
		// against [1, 2, 3] would otherwise pass.
		internal fun <T> List<T>.assertEquals(list: List<T>): Boolean {
			if (this.size != list.size) return false
			this.zip(list).forEach {
				if (it.first != it.second) return false
			}
			return true
		}

		// Removes outer whitespace, plain spaces and non-breaking spaces, so " 090 123 " becomes
		// "090123". Dashes and other separators stay.
		fun String.toRawFormatPhoneNumber(): String = trim().replace(" ", "").replace("\u00a0", "")

		// Shrinks the view from its current measured height over 200 ms. The block is handed to
		// AnimationEndListener, which decides when it runs.
		fun View.collapse(animationStartBlock: (() -> Unit)?) {
			val origin = measuredHeight
			val collapseAnimation = CollapseAnimation(this, origin)
			collapseAnimation.duration = 200
			collapseAnimation.setAnimationListener(AnimationEndListener(animationStartBlock))
			startAnimation(collapseAnimation)
		}

		fun View.expand(animationEndBlock: (() -> Unit)?) {
			// Measures the view first to get the height the animation grows to, then sets its
			// height to zero and makes it visible so it expands from nothing.
			measure(MATCH_PARENT, WRAP_CONTENT)
			val origin = measuredHeight
			layoutParams.height = 0
			visible()
			val expandAnimation = ExpandAnimation(this, origin)
			expandAnimation.duration = 200
			expandAnimation.setAnimationListener(AnimationEndListenerAlt(animationEndBlock))
			startAnimation(expandAnimation)
		}

		internal fun Fragment.hideKeyboard(anyView: View?) {
			// A null context, a service that is not an InputMethodManager or a null view makes
			// this do nothing. The view only supplies the window token.
			val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
			if (anyView != null && inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(anyView.windowToken, 0)
			}
		}
	}
}
