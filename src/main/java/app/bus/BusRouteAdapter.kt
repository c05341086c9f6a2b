/*
 * Lists BusRoute items in a RecyclerView, inflating an image-card layout for each row and binding
 * the route into it. The adapter keeps the list it was given by reference, so its owner changes it
 * in place and then calls notifyDataSetChanged.
 */
package app.bus

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageCardBinding
import com.valmetec.datvemaybay.R

class BusRouteAdapter(var mContext: Context, var contents: ArrayList<BusRoute>) :
    RecyclerView.Adapter<BusRouteAdapter.BusRouteViewHolder>() {
    override fun getItemCount(): Int {
        return contents.size
    }

    override fun onBindViewHolder(holder: BusRouteViewHolder, position: Int) {
        holder.bind(contents[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        p: Int
    ): BusRouteAdapter.BusRouteViewHolder {
        var binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_list_image_card_on_bottom,
            parent,
            false
        ) as ImageCardBinding
        return BusRouteViewHolder(mContext, binding)
    }

    /**
     * Each position reports its own view type, so a holder is never reused for a row at another
     * position.
     */
    override fun getItemViewType(p: Int): Int {
        return p
    }

    override fun getItemId(p: Int): Long {
        return p.toLong()
    }

    class BusRouteViewHolder(
        var context: Context,
        val binding: ImageCardBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {

        val text = ObservableField("")

        fun bind(route: BusRoute) {
            binding.trip = route
            binding.trip = route
            // The selector is created only on a holder's first bind and kept afterwards; it casts
            // this context to BusSelectActivity.
            if (binding.tripImage == null) {
                binding.tripImage = BusRouteSelector(context)
            }
            binding.executePendingBindings()
        }

    }
}
