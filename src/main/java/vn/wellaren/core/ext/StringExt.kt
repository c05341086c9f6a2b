/*
 * Checks names for letters and spaces, and underlines a lone unit symbol.
 */
package vn.wellaren.core.ext

import android.text.SpannableString
import android.text.style.UnderlineSpan

fun String?.isValidName(): Boolean {
    // Null or empty input counts as valid, and any character other than a letter or a space fails.
    this?.toCharArray()?.forEach {
        if (!it.isLetter() && it != ' ') return false
    }
    return true
}

// Underlines the symbol wherever it stands alone, separated from other text by spaces.
fun String?.underlineUnit(symbol: String = "đ"): CharSequence {
    val list = mutableListOf<Int>()
    // Offsets index the trimmed text, which is what the result holds; in "5 đ" the symbol at index
    // 2 follows a space, so 2 to 3 is underlined.
    this.orEmpty().trim().apply {
        // Each character is compared as a one-character string, so a longer symbol never matches.
        toCharArray().forEachIndexed { index, c ->
            if (c.toString() == symbol) {
                if (length == 1) {
                    list.add(0)
                } else if (index == 0) {
                    if (this[index + 1] == ' ') {
                        list.add(index)
                    }
                } else if (index == length - 1) {
                    if (this[index - 1] == ' ') {
                        list.add(index)
                    }
                } else if (this[index - 1] == ' ' && this[index + 1] == ' ') {
                    list.add(index)
                }
            }
        }
    }.let {
        val span = SpannableString(it)
        list.forEach { i ->
            span.setSpan(UnderlineSpan(), i, i + 1, 0)
        }
        return span
    }
}
