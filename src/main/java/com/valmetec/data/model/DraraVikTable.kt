/*
 * Turns a JSON object of route price lists into the parts of a price board. It makes one row per
 * six-character route key, eight month columns starting from the current month, and one cell per
 * route and month. Each route key splits into a three-letter origin and a three-letter
 * destination, and keys of any other length are skipped. Because both row building and cell
 * building skip the same keys, row indices from getRowHeaderList and getCellList line up when both
 * walk the same object. Prices are read from mPrice/mCode entries, and -1 stands for a missing or
 * unreadable price.
 */
package com.valmetec.data.model

import com.valmetec.datvemaybay.AppUtils
import aircraft.svg.AppUtils as AppLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pricetable.PriceBoardCell
import pricetable.PriceBoardColumn
import pricetable.PriceBoardRow
import java.util.Calendar

class DraraVikTable {
    /**
     * Builds monthCount cells per kept route. The cell for month j holds the price whose mCode
     * equals the route key, an underscore and that month's yyyyMM00 stamp. A cell is flagged cheap
     * when its price equals the route's lowest price. getJSONArray throws if a kept key maps to
     * something other than an array.
     */
    @Throws(JSONException::class)
    fun getCellList(monthCount: Int, json: JSONObject): List<List<PriceBoardCell>> {

        val rows = ArrayList<List<PriceBoardCell>>()
        var rowIndex = 0
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val rowData = ArrayList<PriceBoardCell>()
            val routeKey = iterator.next() as String
            // Skipped keys leave rowIndex unchanged, which keeps row numbers dense and matching
            // getRowHeaderList.
            if (routeKey.length != 6) {
                continue
            }
            val originCode = routeKey.subSequence(0, 3).toString()
            val destinationCode: String = routeKey.subSequence(3, 6).toString()
            val priceData = json.getJSONArray(routeKey)
            val minPrice = getMinPrice(priceData)
            for (j in 0 until monthCount) {
                // The id is column then row, so month 2 of the third kept route is "2-2".
                val cellId = "$j-$rowIndex" // Phai luon dam bao duoc j va rowIndex
                val cal = Calendar.getInstance()
                // The offset counts from the current time, so month 0 is this month and matches
                // column 0 of getColumnHeaderList.
                cal.add(Calendar.MONTH, j)
                val mCode = routeKey + "_" + AppUtils.formatDate(cal.time, "yyyyMM00")
                val savedValue = DatePrice()
                savedValue.origin = originCode
                savedValue.destination = destinationCode
                savedValue.date = cal.time
                savedValue.price = getPriceByKey(mCode, priceData)
                // Several months can be flagged if they share the route's lowest price.
                savedValue.isCheap = savedValue.price == minPrice
                rowData.add(PriceBoardCell(cellId, savedValue))
            }
            rows.add(rowData)
            rowIndex++
        }

        return rows
    }

    /**
     * Builds eight columns with ids "0" to "7", each labelled with the 1-based month number.
     * Starting in zero-based month 11 gives "Th 12", then "Th 1" as Calendar rolls into the next
     * year.
     */
    fun getColumnHeaderList(): List<PriceBoardColumn> {
        val columnHeaders = ArrayList<PriceBoardColumn>()

        val calendar = Calendar.getInstance()
        for (i in 0..7) {
            val month = calendar.get(Calendar.MONTH) + 1
            columnHeaders.add(PriceBoardColumn(i.toString(), "Th $month"))
            calendar.add(Calendar.MONTH, 1)
        }
        return columnHeaders
    }

    /**
     * Returns an empty list for a route name that is not six characters. Otherwise it returns one
     * entry per array element, and every element needs mCode and mPrice or the call throws.
     */
    @Throws(JSONException::class)
    fun getDayListMonth(route: JSONArray, routeName: String): ArrayList<DatePrice> {

        val dayList = ArrayList<DatePrice>()
        if (routeName.length != 6) {
            return dayList
        }
        val origin = routeName.subSequence(0, 3).toString()
        val destination = routeName.subSequence(3, 6).toString()
        val minPrice = getMinPrice(route)
        for (i in 0 until route.length()) {
            val obj = route.getJSONObject(i)
            val code = obj.getString("mCode")
            // Drops the six-letter route and its separator, leaving the yyyyMMdd part parsed
            // below.
            val strDate = code.substring(7)
            val date = AppUtils.parseDateWithPattern(strDate, "yyyyMMdd")
            val day = DatePrice()
            day.code = code
            day.origin = origin
            day.destination = destination
            day.date = date
            day.price = obj.getInt("mPrice")
            day.isCheap = day.price == minPrice
            dayList.add(day)
        }
        return dayList
    }

    /**
     * Returns the lowest non-null mPrice. It is Integer.MAX_VALUE when the array is empty or every
     * price is null, and -1 if an element or price cannot be read.
     */
    fun getMinPrice(jsonArray: JSONArray): Int {
        try {
            var price = Integer.MAX_VALUE
            for (i in 0 until jsonArray.length()) {
                val priceObj = jsonArray.getJSONObject(i)
                if (!priceObj.isNull("mPrice") && price > priceObj.getInt("mPrice")) {
                    price = priceObj.getInt("mPrice")
                }
            }
            return price
        } catch (e: JSONException) {
            e.printStackTrace()
            AppLogger.reportError(e)
        }

        return -1
    }

    /**
     * Returns the first price whose mCode equals key, skipping entries with a null mPrice. The
     * result is -1 when nothing matches or reading fails.
     */
    fun getPriceByKey(key: String, jsonArray: JSONArray): Int {
        try {
            var price: Int
            for (i in 0 until jsonArray.length()) {
                val priceObj = jsonArray.getJSONObject(i)
                if (!priceObj.isNull("mPrice") && priceObj.getString("mCode") == key) {
                    price = priceObj.getInt("mPrice")
                    return price
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            AppLogger.reportError(e)
        }

        return -1
    }

    /**
     * Row ids count only kept six-character keys, so they match the row part of getCellList ids.
     * Titles join the two names from AppUtils.getAirportName with "|".
     */
    @Throws(JSONException::class)
    fun getRowHeaderList(json: JSONObject): List<PriceBoardRow> {
        val list = ArrayList<PriceBoardRow>()
        var rowIndex = 0
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            if (key.length != 6) {
                continue
            }
            val jsonArray = json.getJSONArray(key)
            var title = key
            if (key.length == 6) {
                val origin = key.subSequence(0, 3).toString()
                val destination = key.subSequence(3, 6).toString()
                title = AppUtils.getAirportName(origin, true) + "|" + AppUtils.getAirportName(destination, true)
            }
            list.add(PriceBoardRow(rowIndex.toString(), title))
            rowIndex++
        }
        return list
    }
}
