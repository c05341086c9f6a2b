/*
 * Shows trains as data-bound train_item rows. Each holder sets the Train, itself as the callback
 * and a SeatClassNavigator built from the adapter's context, then applies the bindings at once.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.valmetec.data.model.Train
import com.valmetec.datvemaybay.R
import app.binding.TrainItemBinding
import app.seat.SeatClassNavigator

class TrainAdapter(mContext : Context, contents : List<Train>) : RecyclerView.Adapter<TrainAdapter.TrainViewHolder>() {
    /**
     * Each holder builds its SeatClassNavigator from this context rather than the parent view's
     * context.
     */
    var context = mContext
    var trains = contents

    override fun onBindViewHolder(holder: TrainViewHolder, position: Int) {
        holder.bindTrain(trains[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainViewHolder {
        val binding: TrainItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.train_item, parent, false)
        return TrainViewHolder(context, binding)
    }

    override fun getItemCount(): Int {
        return trains.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    class TrainViewHolder(var context: Context, val binding: TrainItemBinding): RecyclerView.ViewHolder(binding.root) {
        val originName: ObservableField<String> = ObservableField("")

        fun bindTrain(train: Train){
            binding.train = train

            // callback and viewModel are set only on a holder's first bind and kept when it is
            // rebound.
            if (binding.callback == null){
                binding.callback = this
            }

            binding.train = train

            if(binding.viewModel == null){
                binding.viewModel = SeatClassNavigator(context)
            }

            originName.set(train.originName)
            // Applies the bindings immediately so a recycled row does not show the previous train.
            binding.executePendingBindings()
        }
    }
}
