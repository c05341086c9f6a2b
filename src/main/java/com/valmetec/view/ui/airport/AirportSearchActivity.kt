/*
 * Searches airports as the user types and shows the resulting groups in a RecyclerView. onCreate
 * binds the airports list to an AirportAdapter, runs a first search with an empty keyword, and
 * searches again whenever the input holds at least two characters. searchAirports runs getAirport
 * on an IO thread and shows a shimmer while it loads. On the main thread it then either refills
 * the list through onSearchSuccess or restores the list and shows a toast. Only the latest request
 * is kept in searchDisposable, which onDestroy also disposes.
 */
package com.valmetec.view.ui.airport

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import aircraft.svg.AppUtils
import app.binding.SearchScreenBinding
import com.valmetec.data.model.AirportGroup
import com.valmetec.data.model.response.GetAirportResponse
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.adapter.AirportAdapter
import com.valmetec.view.ui.BaseActivityKt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AirportSearchActivity : BaseActivityKt<SearchScreenBinding>() {

    /**
     * The adapter holds this same instance, so results are cleared and added in place rather than
     * assigned, which lets notifyDataSetChanged show them.
     */
    var airports = arrayListOf<AirportGroup>()
    lateinit var mAdapter: AirportAdapter

    lateinit var searchDisposable: Disposable

    override val layoutId: Int get() {
        return R.layout.search_screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.setTitle("Tìm sân bay")
        toolbar.setNavigationIcon(R.drawable.ic_back_bar)

        mAdapter = AirportAdapter(airports)
        binding.resultsList.adapter = mAdapter

        val llm = LinearLayoutManager(this)
        binding.resultsList.layoutManager = llm
        binding.resultsList.setHasFixedSize(true)

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keyword = binding.searchInput.text.toString()
                // Typing "h" starts no search but "ha" does; cutting the text back to one
                // character leaves the previous results on screen.
                if (keyword.length >= 2) {
                    searchAirports(keyword)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The empty keyword skips the length check and fills the list before any typing.
        searchAirports("")
    }

    fun searchAirports(keyword: String) {
        // Each call cancels the previous request, so only the latest keyword fills the list.
        if (::searchDisposable.isInitialized) searchDisposable.dispose()
        // Because doOnSubscribe sits below subscribeOn, showResults runs on the thread that calls
        // subscribe, which is the main thread here, so it may touch views.
        searchDisposable = AppController.instance.getApiService().getAirport(keyword)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {  showResults(this, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {  onSearchSuccess(this, it) }, {
                // On error the shimmer is hidden and the list shown again with whatever it held
                // before.
                onSearchError(it)
                binding.shimmerLayout.stopShimmer()
                binding.shimmerLayout.visibility = View.GONE
                binding.resultsList.visibility = View.VISIBLE
                Toast.makeText(this, "Không tải được danh sách sân bay", Toast.LENGTH_SHORT).show()
            } )
    }

    /**
     * Disposing stops a pending response from reaching the views of a destroyed activity.
     */
    override fun onDestroy() {
        if (::searchDisposable.isInitialized) searchDisposable.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * The disposable parameter is not used; this only swaps the list for the running shimmer.
         */
        fun showResults(activity: AirportSearchActivity, disposable: Disposable) {
            activity.binding.resultsList.visibility = View.GONE
            activity.binding.shimmerLayout.visibility = View.VISIBLE
            activity.binding.shimmerLayout.startShimmer()
        }

        fun onSearchSuccess(activity: AirportSearchActivity, response: GetAirportResponse) {
            AppController.instance
            AppUtils.log("getAirport", "xxxx")
            // A null data list throws at the !!, and RxJava's lambda subscriber passes that to the
            // error callback, which shows the toast.
            AppUtils.log("getAirport", response.data!!.size.toString())

            activity.airports.clear()
            activity.airports.addAll(response.data)

            activity.mAdapter.notifyDataSetChanged()
            activity.binding.shimmerLayout.stopShimmer()
            activity.binding.shimmerLayout.visibility = View.GONE
            activity.binding.resultsList.visibility = View.VISIBLE
        }

        fun onSearchError(e: Throwable) {
            e.printStackTrace()
        }
    }

}
