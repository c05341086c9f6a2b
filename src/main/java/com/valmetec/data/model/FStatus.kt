/*
 * Turns raw flight status fields into Vietnamese labels, a progress value and an icon color. The
 * value field is checked before color, and live overrides both labels.
 */
package com.valmetec.data.model

import android.graphics.Color
import java.io.Serializable

class FStatus : Serializable {
    var text: String = "Scheduled"
    var value: String = "scheduled"
    var color: String = "gray"
    var type: String = "departure"
    var live: Boolean = false

    fun getFlightStatus(): String {
        // The branch order sets priority: live beats any value, so a live canceled flight still
        // gets the live label. Gray and unknown colors give an empty string.
        return when {
            live -> "Đang bay"
            value.equals("scheduled") -> "Lên lịch"
            value.equals("canceled") -> "Hủy chuyến"
            color.equals("gray") -> ""
            color.equals("red") -> "Trễ chuyến"
            color.equals("yellow") -> "Chậm chuyến"
            color.equals("green") -> "Đúng giờ"
            else -> ""
        }
    }

    fun getProgress(): Int {
        // Only landed gives 100; every other value gives 0.
        when {
            value.equals("scheduled") -> return 0
            value.equals("landed") -> return 100
            value.equals("unknown") -> return 0
            value.equals("canceled")-> return 0
            else-> return 0
        }
    }

    fun getIconColor(): Int {
        return when {
            color.equals("gray") -> Color.GRAY
            color.equals("red") -> Color.parseColor("#d62d20")
            color.equals("yellow") -> Color.parseColor("#FB953B")
            color.equals("green") -> Color.parseColor("#4CAF50")
            else -> Color.WHITE
        }
    }

    fun getStatusText(): String {
        if (this.live)
            return "Đang bay"
        // Rewrites the text field itself, so later reads of text see the translated form. The live
        // branch returns before any change.
        text = text.replace("Canceled", "Hủy chuyến")
        text = text.replace("Landed", "Hạ cánh")
        text = text.replace("Unknown", "--")
        text = text.replace("Scheduled", "Lên kế hoạch bay")
        text = text.replace("Estimated", "Dự kiến")
        return text
    }

}
