package app.di

import app.data.PaymentRepository
import app.prefs.PaymentState
import io.reactivex.functions.Function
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
import io.reactivex.Single

class PaymentApiImpl(
	private val paymentRepo: PaymentRepository,
	private val paymentPreferences: PaymentState,
) : PaymentApi {

	/**
	 * The flag is saved on every successful response, with a missing value stored as false, before
	 * the transformer runs.
	 */
	override fun getPaymentMethods(inputMethods: List<PaymentMethod>): Single<List<PaymentMethod>> =
		paymentRepo.getPaymentMethods(BasePaymentRequest())
			.doOnSuccess { model -> paymentPreferences.setDisabledCopyright(model.shouldDisableCopyright ?: false) }
			.compose(PaymentMethodTransformer(inputMethods))

	/**
	 * Used with onErrorReturn, so a failed token request gives an empty list instead of an error.
	 */
	object EmptyTokensOnError : Function<Throwable, List<PaymentToken>> {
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
	): Single<CreatePreOrderResponse> =
		Single
			.just(
				CreatePreOrderRequest(
					bankCode = bankCode,
					checksum = order.checksum,
					orderInfo = order.orderInfo,
					paymentMethod = paymentMethod.type,
					paymentTokenId = token?.paymentTokenId,
					tokenType = token?.tokenType?.value
				)
			)
			.flatMap {
				paymentRepo.createPreOrder(service, it)
			}

	override fun getPaymentTokens(
		userId: String,
		authToken: String,
		paymentMethods: List<PaymentMethod>,
	): Single<List<PaymentToken>> =
		paymentRepo
			.getPaymentTokens(
				PaymentTokenRequest.create(
					uid = userId,
					token = authToken,
					paymentMethods = paymentMethods
				)
			)
			.onErrorReturn(EmptyTokensOnError)

	// Narrows the list to the bank with the given code when it is present.
	class BankCodeFinder(private val bankCode: String) : Function<List<Bank>, Single<List<Bank>>> {
		// Keeps only the first bank whose code matches, ignoring case, and falls back to the whole
		// list when none matches. For example, "vcb" against [VCB, ACB] gives [VCB], while "xyz"
		// gives both banks.
		override fun apply(banks: List<Bank>): Single<List<Bank>> {
			val mapped = banks.firstOrNull { it.bankCode.equals(bankCode, ignoreCase = true) }?.let { listOf(it) }
				?: emptyList()

			if (mapped.isNotEmpty()) return Single.just(mapped)
			return Single.just(banks)
		}
	}

	object EmptyBanksOnError : Function<Throwable, List<Bank>> {
		override fun apply(error: Throwable): List<Bank> {
			return emptyList()
		}
	}

	/**
	 * The order of steps matters: the installment flags are set on the whole list first, and only
	 * then is the list narrowed by bank code. onErrorReturn comes last, so a failure in the
	 * request or in either step yields an empty list.
	 */
	override fun getSupportedBanks(
		appCode: String?,
		serviceType: Int,
		bankCode: String,
		paymentMethod: PaymentMethod,
		amount: Double?,
	): Single<List<Bank>> =
		paymentRepo.getSupportedBanks(
			SupportedBankRequest(
				paymentMethod = paymentMethod.type,
				itemCode = appCode,
				transactionType = serviceType
			)
		)
			.compose(
				InstallmentBanksTransformer(
					paymentMethod = paymentMethod,
					amount = amount
				)
			)
			.flatMap(BankCodeFinder(bankCode))
			.onErrorReturn(EmptyBanksOnError)

	override fun removePaymentToken(userId: String, authToken: String): Single<Any> =
		paymentRepo.removePaymentToken(
			RemovePaymentTokenRequest(
				token = authToken,
				userId = userId
			)
		)

	override fun getAppLink(appCode: String, orderId: String): Single<AppLinkResponse> =
		paymentRepo.getAppLink(AppLinkRequest(appCode, orderId))
}
