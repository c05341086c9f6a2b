/*
 * Shows bank logos in a grid and fills the last row with blank cells. The adapter keeps its own
 * mutable copy of the banks. Binding draws a logo, or a placeholder when the bitmap is null, and
 * highlights the position named by selection when its flag is true. A click on a real cell passes
 * its bank and bitmap pair to the optional itemClick.
 */
package app.methods

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.Bank

internal class BankListAdapter(
    private val columns: Int,
    autopay: Boolean = false,
    bankWithImageList: List<Pair<Bank, Bitmap?>> = mutableListOf(),
    private val itemClick: ((bank: Pair<Bank, Bitmap?>) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The adapter's own copy of the banks, which its holder may refill. */
    val bankWithImageList: MutableList<Pair<Bank, Bitmap?>> = bankWithImageList.toMutableList()

    /**
     * Returns null for any position outside the list, including blank padding cells and a negative
     * position.
     */
    private fun getBankAt(position: Int): Pair<Bank, Bitmap?>? = if (bankWithImageList.isNotEmpty() && position >= 0 && position < bankWithImageList.size) bankWithImageList[position] else null

    /**
     * Position and highlight flag; a highlight is shown only when the flag is true.
     */
    var selection: Pair<Int, Boolean> = -1 to false

    // Pads the count up to a full last row of the grid
    override fun getItemCount(): Int = if (bankWithImageList.size % columns != 0) {
        // For example, 7 banks with 4 columns gives 7 + 4 - 3 = 8, which adds one blank cell.
        bankWithImageList.size + columns - (bankWithImageList.size % columns)
    } else {
        bankWithImageList.size
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as BankViewHolder
        val data = getBankAt(position)
        val dp = h.itemView.resources.getDimensionPixelSize(R.dimen.py_spacingSmall)

        // The same small spacing is applied on all four sides at every bind.
        h.itemView.setPadding(dp, dp, dp, dp)
        if (data != null) {
            // A non-null data means the position is in range, so indexing the list here is valid.
            val bank = bankWithImageList[position].first
            val logo = bankWithImageList[position].second

            if (logo != null) {
                h.logo.setImageBitmap(logo)
            } else {
                 h.logo.setImageResource(R.drawable.ic_placeholder_wrapped)
            }
            h.logo.contentDescription = bank.bankCode
            // The bank code is exposed both to accessibility services and as the view tag.
            h.itemView.tag = bank.bankCode

            val background = if (position == selection.first && selection.second) R.drawable.bg_bank_selected else R.drawable.bg_bank

            h.itemView.setBackgroundResource(background)
        } else {
            // A blank cell clears the logo and highlight left over from the cell the holder was
            // recycled from.
            h.logo.setImageBitmap(null)
            h.itemView.setBackgroundResource(R.drawable.bg_bank)
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bank, parent, false)
        return BankViewHolder(view)
    }

    inner class BankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        val logo: WellarenImageView = itemView.findViewById(R.id.iv_bank)

        init {
            itemView.setOnClickListener {
                // Looking the bank up by the current position means padding cells produce no
                // callback, and a null itemClick makes clicks do nothing.
                val item = getBankAt(adapterPosition)
                if (item != null && adapterPosition < bankWithImageList.size) {
                    itemClick?.invoke(item)
                }
            }
        }
    }

}
