/*
 * Builds and holds the payment SDK's services for one application and merchant. Each service sits
 * in a lazy field, is exposed by property delegation and is created on first access. The services
 * resolve each other through those properties: Retrofit needs the encryption service for its
 * interceptors, the repository creates PaymentService from Retrofit, and PaymentApiImpl combines
 * the repository and preferences. TokenManager in turn needs the payment API and the shared
 * CompositeDisposable. Kotlin's default lazy is synchronized, so each service is built once per
 * component even when several threads read it.
 */
package app.di

import io.reactivex.disposables.CompositeDisposable
import android.app.Application
import app.data.PaymentRepository
import app.data.PaymentRepositoryImpl
import app.data.PaymentService
import app.prefs.PaymentPreferences
import app.prefs.PaymentState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import vn.wellaren.core.service.AuthorizeInterceptor
import vn.wellaren.core.service.EncryptionService
import vn.wellaren.core.service.ImageService
import vn.wellaren.core.service.WellarenCallAdapterFactory
import vn.wellaren.core.service.ResponseInterceptor
import vn.wellaren.core.service.RetrofitService
import vn.wellaren.model.WellarenMerchant
import vn.wellaren.paymentsdk.data.model.TokenManager

class DefaultPaymentComponent(private val app: Application, private val wellarenMerchant: WellarenMerchant) : PaymentComponent {

	private val gsonLazy: Lazy<Gson> = lazy(GsonFactory)
	private val encryptionServiceLazy: Lazy<EncryptionService> =
		lazy { EncryptionService(merchantId = wellarenMerchant.merchantId, secretKey = wellarenMerchant.secretKey) }
	private val retrofitServiceLazy: Lazy<RetrofitService> = lazy {
		RetrofitService
			.Builder(context = app.applicationContext)
			.environment(wellarenMerchant.environment)
			.debugMode(false)
			.factories(listOf(WellarenCallAdapterFactory.create(), retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io())))
			.interceptors(listOf(AuthorizeInterceptor(encryptionService), ResponseInterceptor(encryptionService)))
			.create()
	}
	private val imageServiceLazy: Lazy<ImageService> = lazy {
		// Any exception from getInstance leads to initializing ImageService with the merchant's
		// dev-mode flag and then fetching it again. An exception from that second call is not
		// caught, so the lazy value stays uninitialized and the next access tries again.
		try {
			ImageService.getInstance()
		} catch (e: Exception) {
			ImageService.initialize(app.applicationContext, wellarenMerchant.isDevMode)
			ImageService.getInstance()
		}
	}
	private val tokenManagerLazy: Lazy<TokenManager> = lazy {
		TokenManager(
			app.applicationContext,
			wellarenMerchant.merchantId,
			paymentApi,
			config
		)
	}
	private val preferencesLazy: Lazy<PaymentState> = lazy { PaymentPreferences(app.applicationContext, gson) }
	private val repositoryLazy: Lazy<PaymentRepository> = lazy {
		// Because this runs inside lazy, the PaymentService proxy is created once per component.
		val paymentService = retrofitService.build().create(PaymentService::class.java)
		PaymentRepositoryImpl(app.applicationContext, paymentService)
	}
	private val paymentApiLazy: Lazy<PaymentApi> = lazy {
		PaymentApiImpl(
			paymentRepo = repository,
			paymentPreferences = preferences,
		)
	}
	/**
	 * One CompositeDisposable per component, handed to TokenManager as its config and exposed
	 * publicly.
	 */
	private val configLazy: Lazy<CompositeDisposable> = lazy(ConfigFactory)

	private val gson: Gson by gsonLazy
	override val encryptionService by encryptionServiceLazy

	private val retrofitService by retrofitServiceLazy

	val config by configLazy

	val paymentApi by paymentApiLazy

	override val preferences by preferencesLazy

	override val repository by repositoryLazy

	override val imageService by imageServiceLazy

	override val tokenManager by tokenManagerLazy

	/**
	 * Gson serializes and parses only fields marked with Expose, uses the given date pattern
	 * without a time zone, and parses input leniently.
	 */
	object GsonFactory : () -> Gson {
		override fun invoke(): Gson =
			GsonBuilder()
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
				.excludeFieldsWithoutExposeAnnotation()
				.setPrettyPrinting()
				.disableHtmlEscaping()
				.setLenient()
				.create()
	}

	object ConfigFactory : () -> CompositeDisposable {
		override fun invoke(): CompositeDisposable = CompositeDisposable()
	}
}
