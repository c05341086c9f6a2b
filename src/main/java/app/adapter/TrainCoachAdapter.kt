/*
 * Shows train coaches as data-bound rows and reports taps through one RxJava PublishSubject. Every
 * holder receives the same subject, and a row tap pushes that row's TrainCoach into it. A
 * subscriber to getItemClickStream therefore sees each tapped coach in the order of the taps.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valmetec.data.model.TrainCoach
import com.valmetec.datvemaybay.R
import app.binding.BaseTrainCoachBinding
import io.reactivex.subjects.PublishSubject

class TrainCoachAdapter(contents: List<TrainCoach>) : RecyclerView.Adapter<TrainCoachAdapter.TrainCoachViewHolder>() {

    var coaches = contents //ds num toa tau
    /**
     * A PublishSubject delivers only to observers that are subscribed when a value is emitted, so
     * taps made before anyone subscribes are lost.
     */
    private val itemClickStream: PublishSubject<TrainCoach> = PublishSubject.create<TrainCoach>()

    /**
     * Returns the subject itself, so callers can emit into it as well as observe it.
     */
    fun getItemClickStream(): PublishSubject<TrainCoach> {
        return itemClickStream
    }

    override fun onBindViewHolder(holder: TrainCoachViewHolder, position: Int) {
        holder.bindCoach(coaches[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainCoachViewHolder {
        val binding: BaseTrainCoachBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.base_train_coach, parent, false)
        return TrainCoachViewHolder(itemClickStream , binding)
    }

    override fun getItemCount(): Int {
        return coaches.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    class TrainCoachViewHolder(private val itemClickStream: PublishSubject<TrainCoach>, val binding: BaseTrainCoachBinding): RecyclerView.ViewHolder(binding.root) {

        fun bindCoach(coach: TrainCoach){//toa tau

            binding.coach = coach

            if (binding.listener == null) binding.listener = this
            binding.coach = coach
            if (binding.presenter == null) { }

            // Reset on every bind so a recycled row emits the coach it currently shows.
            binding.root.setOnClickListener { view ->
                onCoachClicked(
                    this,
                    coach,
                    view
                )
            }
            // Applies the bindings now so the row reflects this coach before it is drawn.
            binding.executePendingBindings()

        }

        private fun onCoachClicked(holder: TrainCoachViewHolder, coach: TrainCoach, view: View) {
            holder.itemClickStream.onNext(coach)
        }

    }
}
