package app.cardform

import java.util.Date
import java.util.concurrent.Callable
import vn.wellaren.core.util.DateUtils

class ExpiryDateParser(private val expiry: String) : Callable<Date> {

  override fun call(): Date {
    // Parses month and two-digit year; an unparseable date throws.
    return requireNotNull(DateUtils.fromStringToDate(expiry, "MM/yy"))
  }
}
