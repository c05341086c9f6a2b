/*
 * Lists train stations in a picker screen and returns the tapped station to the caller. Each row
 * shows a station's name, its code and a fixed train icon. A tap puts the station's code and name
 * into a result Intent, sets RESULT_OK on the hosting Activity and finishes it.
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
import com.valmetec.data.model.TrainStation
import com.valmetec.datvemaybay.R

class StationAdapter(mContext: Context, contents : List<TrainStation>) : RecyclerView.Adapter<StationAdapter.StationViewHolder>() {
    var stations : List<TrainStation> = contents
    /**
     * Must be the picker Activity itself, because onClick casts it to Activity to set the result
     * and close the screen.
     */
    var context: Context = mContext
    val resultCode = Activity.RESULT_OK

    companion object{
        const val VIEW_TYPE_STATION = 1
    }
    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        holder.nameView.text = stations[position].name
        holder.codeView.text = stations[position].code
        holder.imageView.setImageResource(R.drawable.ic_directions_train)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        return StationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.station_item, parent, false))
    }

    override fun getItemCount(): Int {
        return stations.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so holders are not shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * An inner class, so onClick can read stations, context and resultCode from the adapter.
     */
    inner class StationViewHolder(v: View): RecyclerView.ViewHolder(v) , View.OnClickListener {
        val nameView: TextView // Ten tram chuyen tau
        val codeView: TextView // Ma tram chuyen tau
        val imageView: ImageView // Hinh mieu ta tram chuyen tau

        init {
            nameView = v.findViewById<TextView>(R.id.stationName)
            codeView = v.findViewById<TextView>(R.id.stationCode)
            // The id comes from vn.wellaren.core.R, so station_item must declare its image with that
            // id.
            imageView = v.findViewById<ImageView>(vn.wellaren.core.R.id.image)

            v.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val intent = Intent()
            // Both extras come from the station at the holder's current adapter position.
            intent.putExtra("code", stations[adapterPosition].code)
            intent.putExtra("name", stations[adapterPosition].name)

            (context as Activity).setResult(resultCode, intent)
            (context as Activity).finish()
        }
    }
}
