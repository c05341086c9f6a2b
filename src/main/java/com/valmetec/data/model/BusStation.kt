/*
 * A plain station record; the constructor parameters only seed the mutable name, base and
 * searchText.
 */
package com.valmetec.data.model

class BusStation(
    var id: Int,
    iname: String,
    ibase: String,
    iSearchText: String
) {
    var name: String = iname
    var base: String = ibase
    var searchText: String = iSearchText
}
