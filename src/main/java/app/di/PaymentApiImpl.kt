package app.di

import app.data.PaymentRepository
import app.prefs.PaymentState
import dj.f_2
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.AppLinkRequest
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BasePaymentRequest
import vn.wellaren.paymentsdk.data.model.CreatePreOrderRequest
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.PaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.RemovePaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.SupportedBankRequest
import xi.a0_2

class PaymentApiImpl(
	private val paymentRepo: PaymentRepository,
	private val paymentPreferences: PaymentState,
) : PaymentApi {

	override fun getPaymentMethods(inputMethods: List<PaymentMethod>): a0_2<List<PaymentMethod>> =
		paymentRepo.j(BasePaymentRequest())
			.j { model -> paymentPreferences.setDisabledCopyright(model.shouldDisableCopyright ?: false) }
			.f(PaymentMethodTransformer(inputMethods))

	/**
	 * Fallback for token loading: any error becomes an empty token list.
	 */
	object EmptyTokensOnError : f_2<Throwable, List<PaymentToken>> {
		override fun apply(error: Throwable): List<PaymentToken> {
			return emptyList()
		}
	}

	override fun createPreOrder(
		service: String?,
		bankCode: String,
		paymentMethod: PaymentMethod,
		order: Order,
		token: PaymentToken?,
	): a0_2<CreatePreOrderResponse> =
		a0_2
			.p(
				CreatePreOrderRequest(
					bankCode = bankCode,
					checksum = order.checksum,
					order = order.orderInfo,
					paymentMethod = paymentMethod.type,
					paymentTokenId = token?.paymentTokenId,
					paymentTokenType = token?.tokenType?.value
				)
			)
			.n {
				paymentRepo.f(service, it)
			}

	override fun getPaymentTokens(
		userId: String,
		authToken: String,
		paymentMethods: List<PaymentMethod>,
	): a0_2<List<PaymentToken>> =
		paymentRepo
			.b(
				PaymentTokenRequest.create(
					uid = userId,
					token = authToken,
					paymentMethods = paymentMethods
				)
			)
			.u(EmptyTokensOnError)

	// Narrows the list to the bank with the given code when it is present.
	class BankCodeFinder(private val bankCode: String) : f_2<List<Bank>, a0_2<List<Bank>>> {
		override fun apply(banks: List<Bank>): a0_2<List<Bank>> {
			// Matches the bank code ignoring case and keeps only the first match. With no match,
			// the full list is returned instead.
			val mapped = banks.firstOrNull { it.bankCode.equals(bankCode, ignoreCase = true) }?.let { listOf(it) }
				?: emptyList()

			if (mapped.isNotEmpty()) return a0_2.p(mapped)
			return a0_2.p(banks)
		}
	}

	object EmptyBanksOnError : f_2<Throwable, List<Bank>> {
		override fun apply(error: Throwable): List<Bank> {
			return emptyList()
		}
	}

	/**
	 * Installment flags are set on the full list before narrowing by bank code. EmptyBanksOnError
	 * is attached after both steps.
	 */
	override fun getSupportedBanks(
		appCode: String?,
		serviceType: Int,
		bankCode: String,
		paymentMethod: PaymentMethod,
		amount: Double?,
	): a0_2<List<Bank>> =
		paymentRepo.i(
			SupportedBankRequest(
				paymentType = paymentMethod.type,
				appCode = appCode,
				serviceType = serviceType
			)
		)
			.f(
				InstallmentBanksTransformer(
					paymentMethod = paymentMethod,
					amount = amount
				)
			)
			.n(BankCodeFinder(bankCode))
			.u(EmptyBanksOnError)

	override fun removePaymentToken(userId: String, authToken: String): a0_2<Void> =
		paymentRepo.e(
			RemovePaymentTokenRequest(
				token = authToken,
				uid = userId
			)
		)

	override fun getAppLink(appCode: String, orderId: String): a0_2<AppLinkResponse> =
		paymentRepo.c(AppLinkRequest(appCode, orderId))
}
