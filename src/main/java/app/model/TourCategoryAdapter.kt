/*
 * Adapter for a list of tour categories: each TourSummary row shows its title, a header that opens
 * the summary's link, sub-category entries, and a nested list of tour cards. The nested list is a
 * two-column grid when the style is "VERTICAL" and a horizontal single row otherwise, and the same
 * style string goes to the nested TourCardAdapter to set card width. Bind failures are caught and
 * reported with the row's JSON, as in TourCardAdapter.
 */
package app.model

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aircraft.svg.AppUtils
import aircraft.svg.TravelDialogs
import app.binding.SeatListBinding
import com.valmetec.datvemaybay.AppUtils as LinkUtils
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController

class TourCategoryAdapter
(private var mContext: Context, private var contents: List<TourSummary>)
    : RecyclerView.Adapter<TourCategoryAdapter.CategoryViewHolder>() {

    class CategoryViewHolder : RecyclerView.ViewHolder {

        private val binding: SeatListBinding
        private var context: Context

        constructor(context: Context, binding: SeatListBinding) : super(binding.root) {
            this.context = context
            this.binding = binding
        }

        fun bind(tourListItem: TourSummary) {
            binding.titleText.text = tourListItem.title
            binding.header.setOnClickListener {
                // The link string is parsed into a Uri and turned into an Intent by the linked
                // AppUtils; the row title is added under "title" for the opened screen.
                val intent = LinkUtils.buildIntentFromLink(context, Uri.parse(tourListItem.link))
                intent.putExtra("title", tourListItem.title)
                context.startActivity(intent)
            }
            // Emptied on every bind so a recycled row shows only the current summary's
            // sub-categories; a null list leaves the container empty.
            binding.subCategory.removeAllViews()
            if (tourListItem.subCategories != null) {
                for (subCategory in tourListItem.subCategories!!) {
                    TravelDialogs.showSubItem(context, subCategory, binding.subCategory)
                }
            }
            // A null or any non-"VERTICAL" style falls through to the horizontal layout here.
            if (tourListItem.style == "VERTICAL") {
                binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 2)
            } else {
                binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            }
            // A new nested adapter is built on each bind; if style is null the !! throws after the
            // layout manager is set, and onBindViewHolder's catch reports it.
            binding.recyclerView.setAdapter(TourCardAdapter(context, tourListItem.items, tourListItem.style!!))
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        try {
            holder.bind(contents[position])
        } catch (ex: Exception) {
            // Attaches the row's JSON to the report before logging the exception, so the failing
            // category can be seen.
            AppUtils.getInstance().setCustomKey("data", AppController.instance.gson.toJson(contents[position]))
            AppUtils.reportError(ex)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.seat_list, parent, false)
        return CategoryViewHolder(mContext, binding as SeatListBinding)
    }

    override fun getItemCount(): Int {
        return contents.size
    }

    override fun getItemId(position: Int): Long {
        // The item is looked up only so an invalid position fails here
        contents[position]
        return position.toLong()
    }

    // One view type per position, so category rows are never recycled between positions.
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
