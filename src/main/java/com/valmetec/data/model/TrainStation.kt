/*
 * Station record whose constructor arguments are copied into nullable, mutable properties during
 * init.
 */
package com.valmetec.data.model

class TrainStation(i: Int, iname: String, icode: String, isearchText: String) {

    var id: Int? = null
    var name: String? = ""
    var code: String? = ""
    var searchText: String? = ""

    init {
        id = i
        name = iname
        code = icode
        searchText = isearchText
    }
}
