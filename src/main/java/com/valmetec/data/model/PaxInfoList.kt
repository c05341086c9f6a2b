/*
 * Keeps passengers in five lists, one per PassengerType, and reports how far validation has got
 * across all of them. Passengers arrive through addPassenger. getTotalPax and isValidated both
 * walk every list and read each passenger's isValidated flag. As a result, getTotalPax returns
 * zero exactly when isValidated returns true.
 */
package com.valmetec.data.model

import java.io.Serializable

class PaxInfoList : Serializable {
    var adult = arrayListOf<Passenger>()
    var infant = arrayListOf<Passenger>()
    var child = arrayListOf<Passenger>()
    var student = arrayListOf<Passenger>()
    var older = arrayListOf<Passenger>()

    /**
     * Each call appends to one list chosen by pax.type, so adding the same passenger twice stores
     * it twice.
     */
    fun addPassenger(pax: Passenger) {
        when (pax.type) {
            PassengerType.CHILD -> child.add(pax)
            PassengerType.ADULT -> adult.add(pax)
            PassengerType.INFANT -> infant.add(pax)
            PassengerType.STUDENT -> student.add(pax)
            PassengerType.OLDER -> older.add(pax)
            // Passengers without a type are treated as adults
            else -> adult.add(pax)
        }
    }

    /**
     * Counts only passengers whose isValidated is false. For example, two adults with one
     * validated, plus one unvalidated child, gives 2.
     */
    fun getTotalPax(): Int {
        var total = 0
        adult.forEach {
            if (!it.isValidated)
                total++
        }
        child.forEach {
            if (!it.isValidated)
                total++
        }
        student.forEach {
            if (!it.isValidated)
                total++
        }
        infant.forEach {
            if (!it.isValidated)
                total++
        }
        older.forEach {
            if (!it.isValidated)
                total++
        }
        return total
    }

    /**
     * Returns false at the first unvalidated passenger, and true when every list is empty.
     */
    fun isValidated(): Boolean {
        adult.forEach {
            if (!it.isValidated)
                return false
        }
        child.forEach {
            if (!it.isValidated)
                return false
        }
        student.forEach {
            if (!it.isValidated)
                return false
        }
        infant.forEach {
            if (!it.isValidated)
                return false
        }
        older.forEach {
            if (!it.isValidated)
                return false
        }
        return true
    }
}
