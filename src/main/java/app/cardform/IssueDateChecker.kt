/*
 * Accepts an issue date strictly before now whose text also passes the interactor's month-format
 * check, so "13/20" fails.
 */
package app.cardform

import java.util.Calendar
import java.util.Date

class IssueDateChecker(private val interactor: CardInputInteractor, private val issueDate: String) : io.reactivex.functions.Function<Date, Boolean> {

  override fun apply(date: Date): Boolean {
    val todayDate = Calendar.getInstance().time
    return date.before(todayDate) && interactor.isValidExpiryFormat(issueDate)
  }
}
