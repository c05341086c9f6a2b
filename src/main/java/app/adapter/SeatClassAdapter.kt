/*
 * Shows train seat fares as data-bound rows, binding each TrainSeatFare into a seat_item layout
 * with a SeatClassNavigator as the row's handler.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.valmetec.data.model.TrainSeatFare
import com.valmetec.datvemaybay.R
import app.binding.SeatFareBinding2
import app.seat.SeatClassNavigator

class SeatClassAdapter(mContext: Context, contents: List<TrainSeatFare>) : RecyclerView.Adapter<SeatClassAdapter.SeatClassViewHolder>() {
    var context = mContext
    var seatClasses = contents//ds loai ghe


    override fun onBindViewHolder(holder: SeatClassViewHolder, position: Int) {
        holder.bindSeatClass(seatClasses[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatClassViewHolder {
        val binding: SeatFareBinding2 = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.seat_item, parent, false)
        return SeatClassViewHolder(context, binding)
    }

    override fun getItemCount(): Int {
        return seatClasses.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position reports its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class SeatClassViewHolder(
        var context: Context,
        val binding: SeatFareBinding2
    ) : RecyclerView.ViewHolder(binding.root) {
        val seatClassName: ObservableField<String> = ObservableField("")

        fun bindSeatClass(seatClass: TrainSeatFare){
            binding.seatFare = seatClass

            // The handler is created once per binding and kept when the holder is rebound to
            // another fare.
            if (binding.handler == null){
                binding.handler = SeatClassNavigator(context)
            }

            seatClassName.set(seatClass.seatClass)
            // Forces the bindings to apply now, so the row shows the new fare at once rather than
            // after the next scheduled binding pass.
            binding.executePendingBindings()

            //View for icon click
            binding.iconView.setOnClickListener { view -> onSeatClick(view)}
        }
        private fun onSeatClick(view: View) {}
    }
}
