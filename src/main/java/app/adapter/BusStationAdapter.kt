/*
 * Shows bus stations as rows, each with a name, a base code and a history icon, for a screen where
 * the user picks one. Tapping a row returns that station's id, name and base to the hosting
 * activity as a RESULT_OK result, then finishes the activity. Because of this, the context passed
 * in must be an Activity.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmetec.data.model.BusStation
import com.valmetec.datvemaybay.R

class BusStationAdapter(mContext: Context, contents: List<BusStation>) : RecyclerView.Adapter<BusStationAdapter.BusStationViewHolder>() {
    companion object {
        val ITEM_VIEW_TYPE = 1
    }

    var context: Context = mContext
    var stations: List<BusStation> = contents

    /**
     * The result code sent with every selection.
     */
    val resultCode = Activity.RESULT_OK

    override fun onBindViewHolder(holder: BusStationViewHolder, position: Int) {
        holder.nameView.text = stations[position].name;
        holder.codeView.text = stations[position].base;
        holder.imageView.setImageResource(R.drawable.ic_round_history);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusStationAdapter.BusStationViewHolder {
        return BusStationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bus_station_row, parent, false))
    }

    override fun getItemCount(): Int {
        return stations.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * An inner class, so the click handler can read the adapter's stations, context and
     * resultCode.
     */
    inner class BusStationViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        var nameView: TextView = v.findViewById(R.id.stationName)
        var codeView: TextView = v.findViewById(R.id.stationCode)
        var imageView: ImageView = v.findViewById(vn.wellaren.core.R.id.image)

        init {
            v.setOnClickListener(this)
        }

        /**
         * The row's current adapter position picks the station, so the extras match the list as it
         * is at the moment of the tap. The casts throw if the context is not an Activity.
         */
        override fun onClick(v: View) {
            val intent = Intent()
            intent.putExtra("id", stations[adapterPosition].id)
            intent.putExtra("name", stations[adapterPosition].name)
            intent.putExtra("base", stations[adapterPosition].base)
            (context as Activity).setResult(resultCode, intent)
            (context as Activity).finish()
        }
    }
}
