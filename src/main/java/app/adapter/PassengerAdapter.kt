/*
 * Supplies passenger rows and name filtering to an autocomplete list. Typed text goes to
 * PassengerFilter, which matches it against a snapshot of the passengers taken at construction,
 * then replaces the adapter's contents with the matches. getView renders each row's full name, and
 * convertResultToString decides which name is written into the field when a suggestion is picked.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.valmetec.data.model.Passenger
import com.valmetec.datvemaybay.R
import java.util.ArrayList
import java.util.Locale

class PassengerAdapter(context: Context, var resource: Int, var items: List<Passenger>, showFullName: Boolean) : ArrayAdapter<Passenger>(context, resource, items){

    /**
     * Snapshot of the initial passengers. Filtering always searches this list, so passengers
     * dropped from the adapter by an earlier filter can still match later.
     */
    var originalItems = ArrayList<Passenger>(items)
    private var showFullName = true
    /**
     * Built from the constructor argument, so it does not follow later changes to the showFullName
     * property.
     */
    private val filter = PassengerFilter(showFullName)

    init {
        this.showFullName = showFullName
    }

    override fun getFilter(): Filter {
        return filter
    }

    //Pg hiện thị dữ liệu dạng chuỗi sab Autocompletetextview
    inner class PassengerFilter(private val show: Boolean) : Filter(){
        override fun convertResultToString(resultValue: Any): CharSequence {
             return if (show)
                 (resultValue as Passenger).fullName
             else
                 (resultValue as Passenger).lastName
        }

        /**
         * Case-insensitive substring match on fullName. Example: the constraint "AN" matches "Tran
         * Van An" because both sides are lowercased. An empty constraint matches every passenger.
         * A null constraint returns results with count 0.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            if (constraint != null){
                // Each call builds its own list, and the results hand out that list.
                val filteredItems = ArrayList<Passenger>()

                for (item in originalItems){
                    if (item.fullName.lowercase(Locale.ROOT).contains(constraint.toString().lowercase(Locale.ROOT))){
                        filteredItems.add(item)
                    }
                }

                filterResults.values = filteredItems
                filterResults.count = filteredItems.size
            }
            return filterResults
        }

        /**
         * With count 0, whether from a null constraint or from no matches, the adapter keeps its
         * previous rows rather than emptying.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            if (results.count > 0){
                results.values as ArrayList<Passenger>
                clear()

                for (item in results.values as ArrayList<Passenger>){
                    add(item)
                    notifyDataSetChanged()
                }
            }
        }

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        if (view == null) view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_passenger_item_view, parent, false)

        val item = items[position]
        if (item != null) (view?.findViewById(R.id.passenger_name) as TextView).text = item.fullName

        return view!!
    }
}
