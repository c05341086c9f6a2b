/*
 * RecyclerView adapter that inflates R.layout.card through data binding for each TourItem, sets it
 * as the card model, draws its info entries into the card's short-info container, and opens
 * TourDetailActivity with the item when the card is tapped. Cards are fixed at 200dp wide unless
 * the style is exactly "VERTICAL". A failure while binding is caught, and the item's JSON is
 * attached to the error report.
 */
package app.model

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import aircraft.svg.AppUtils
import aircraft.svg.TravelDialogs
import app.binding.CardBinding
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.tour.TourDetailActivity
import app.util.dimen.DimensUtil

class TourCardAdapter(var mContext: Context, private var contents: List<TourItem>, private val style: String) : RecyclerView.Adapter<TourCardAdapter.TourCardViewHolder>() {

    /**
     * Holds the card binding and the context passed to the adapter, which is the context used to
     * start the detail screen.
     */
    class TourCardViewHolder : RecyclerView.ViewHolder {

        private val binding: CardBinding
        private var context: Context

        constructor(context: Context, binding: CardBinding) : super(binding.root) {
            this.context = context
            this.binding = binding
        }

        fun bind(tourListItem: TourItem) {
            binding.cardModel = tourListItem
            binding.root.setOnClickListener {
                val intent = Intent(context, TourDetailActivity::class.java)
                intent.putExtra("tourItemExtra", tourListItem)
                context.startActivity(intent)
            }
            // Clears the views added by an earlier bind first, so a reused holder does not pile up
            // duplicate info rows.
            binding.tourShortInfo.removeAllViews()
            for (info in tourListItem.info) {
                TravelDialogs.showInfoItem(context, info, binding.tourShortInfo)
            }
        }
    }

    override fun onBindViewHolder(holder: TourCardViewHolder, position: Int) {
        try {
            holder.bind(contents[position])
        } catch (ex: Exception) {
            AppUtils.getInstance().setCustomKey("data", AppController.instance.gson.toJson(contents[position]))
            AppUtils.reportError(ex)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TourCardViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.card, parent, false)
        val cardBinding = binding as CardBinding
        // Any style other than "VERTICAL" (such as the horizontal rows chosen by
        // TourCategoryAdapter) narrows the card, e.g. 200dp becomes 400px on a 2x density screen.
        if (style != "VERTICAL") {
            val cardView = cardBinding.cardView
            val layoutParams = cardView.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = DimensUtil.dpToPxInt(parent.context, 200)
            cardView.layoutParams = layoutParams
        }
        return TourCardViewHolder(mContext, cardBinding)
    }

    override fun getItemCount(): Int {
        return contents.size
    }

    override fun getItemId(position: Int): Long {
        // The item is looked up only so an invalid position fails here
        contents[position]
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never recycles a
     * holder from one position into another; onCreateViewHolder ignores the value.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
