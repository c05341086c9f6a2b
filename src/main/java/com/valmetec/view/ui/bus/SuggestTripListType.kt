/*
 * Holds the full ArrayList<SuggestTrip> type for Gson list deserialization.
 */
package com.valmetec.view.ui.bus

import com.valmetec.data.model.SuggestTrip

import java.util.ArrayList

import com.google.gson.reflect.TypeToken

class SuggestTripListType : TypeToken<ArrayList<SuggestTrip>>() {

}
