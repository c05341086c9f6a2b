/*
 * Serializable enum of the three add-on kinds: seat, meal, priority.
 */
package com.valmetec.data.model

import java.io.Serializable

enum class AddOnType : Serializable {
    SEAT, MEAL, PRIORITY
}
