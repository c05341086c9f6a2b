/*
 * A date in the current month and year becomes now moved to the month's last day; other dates pass
 * unchanged, so this month counts as unexpired.
 */
package app.cardform

import java.util.Calendar
import java.util.Date

val endOfMonthMapper by lazy { io.reactivex.functions.Function<Date, Date> {
  val c = Calendar.getInstance()
  c.time = it
  val today = Calendar.getInstance()

  if(c[Calendar.MONTH] + 1 == today[Calendar.MONTH] + 1 && c[Calendar.YEAR] == today[Calendar.YEAR]) {
    today[Calendar.DAY_OF_MONTH] = today.getActualMaximum(Calendar.DAY_OF_MONTH)
    today.time
  } else {
    it
  }
} }
