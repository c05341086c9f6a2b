package app.cardform

import java.util.Date
import java.util.concurrent.Callable
import util.DateUtils
import vn.wellaren.paymentsdk.WellarenPaymentSDK

class ExpiryDateParserAlt(private val expiry: String) : Callable<Date> {

  override fun call(): Date {
    // Same parse as ExpiryDateParser: MM/yy with the SDK language locale.
    return DateUtils.parse(expiry, "MM/yy", WellarenPaymentSDK.getInstance().getPaymentOption().language.locale)
  }
}
