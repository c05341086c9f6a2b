package app.cardform

import java.util.Date
import java.util.concurrent.Callable
import util.DateUtils
import vn.wellaren.paymentsdk.WellarenPaymentSDK

class ExpiryDateParser(private val expiry: String) : Callable<Date> {

  override fun call(): Date {
    // Parses month and two-digit year using the SDK's configured language locale.
    return DateUtils.parse(expiry, "MM/yy", WellarenPaymentSDK.getInstance().getPaymentOption().language.locale)
  }
}
