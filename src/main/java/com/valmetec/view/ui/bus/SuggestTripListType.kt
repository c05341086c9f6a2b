package com.valmetec.view.ui.bus

import com.valmetec.data.model.SuggestTrip

import java.util.ArrayList

import ye.a_2

/**
 * Subclassing keeps ArrayList<SuggestTrip> in the generic supertype, which erasure would drop.
 */
class SuggestTripListType : a_2<ArrayList<SuggestTrip>>() {

}
