/*
 * Price for one route date. Its helpers pick a display color id and shorten the price to
 * thousands, treating any negative price, such as the default -1, as no price.
 */
package com.valmetec.data.model

import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date

class DatePrice : Serializable {
    var date: Date? = null
    var isCheap: Boolean = false
    var price = -1
    var origin: String = ""
    var destination: String = ""
    var code: String = ""

    val priceColor: Int
        get() {
            return if (price >= 0) if (isCheap) 2131231348 else 2131231347 else 2131231435
        }

    val shortPrice: String
        get() {
            if (price >= 0) {
                val numberFormat = DecimalFormat()
                val numberSymbol = DecimalFormatSymbols()
                numberSymbol.decimalSeparator = ','
                numberSymbol.groupingSeparator = '.'
                numberFormat.decimalFormatSymbols = numberSymbol
                // Integer division drops the last three digits, so 1250000 becomes 1250 and is
                // shown as "1.250"; prices under 1000 show "0".
                return numberFormat.format((price / 1000).toLong())
            }
            return ""
        }
}
