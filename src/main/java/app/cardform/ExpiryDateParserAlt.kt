package app.cardform

import java.util.Date
import java.util.concurrent.Callable
import vn.wellaren.core.util.DateUtils

class ExpiryDateParserAlt(private val expiry: String) : Callable<Date> {

  override fun call(): Date {
    // Same parse as ExpiryDateParser: MM/yy, throwing when unparseable.
    return requireNotNull(DateUtils.fromStringToDate(expiry, "MM/yy"))
  }
}
