/*
 * Lists saved payment tokens with a logo, bank code and number, and shows a check icon on the
 * selected row. Click and long click report the token bound to that row. removeToken deletes a
 * token by its id and adjusts selection so that it still refers to the same item.
 */
package app.methods

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.PaymentToken

internal class TokenListAdapter(
    private val tokenClick: (token: PaymentToken) -> Unit,
    private val tokenLongClick: (token: PaymentToken) -> Unit
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var tokens = mutableListOf<Pair<PaymentToken, Bitmap?>>()
    /**
     * The first value is a position and the second says whether its check icon is shown.
     */
    var selection: Pair<Int, Boolean> = -1 to false

    override
    fun getItemCount(): Int = tokens.size

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as TokenViewHolder

        // Stored so the click and long-click listeners report this row's token.
        h.token = tokens[position].first
        h.bankTitle.text = h.token?.bankCode
        h.bankNumber.text = h.token?.bankNumber

        //logo
        val logo = tokens[position].second
        if (logo != null) {
            h.logo.setImageBitmap(logo)
        } else {
            h.logo.setImageResource(R.drawable.ic_placeholder_wrapped)
        }

        // INVISIBLE hides the icon but keeps its space, so the row layout does not shift.
        h.checkIcon.visibility =
            if (position == selection.first && selection.second) View.VISIBLE
            else View.INVISIBLE
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_token_stylized, parent, false)
        return TokenViewHolder(view)
    }

    fun removeToken(token: PaymentToken) {
        // Matches by paymentTokenId, not by object identity, and takes the first match.
        val item = tokens
            .firstOrNull { (it.first.paymentTokenId == token.paymentTokenId) }

        val pos = item.let { tokens.indexOf(it) }

        tokens.remove(item)

        // Removing the selected row clears its highlight. Removing a row above it shifts it up by
        // one, so 3 to true becomes 2 to true after position 1 is removed. Removing a row below
        // leaves selection unchanged.
        if (pos == selection.first) selection = pos to false
        else if (pos in 0 until selection.first) selection = (selection.first - 1) to selection.second
        notifyItemRemoved(pos)
    }

    inner class TokenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val logo: WellarenImageView = itemView.findViewById(R.id.imageView_token_logo)
        val bankTitle: WellarenTextView = itemView.findViewById(R.id.textView_bank_title)
        val bankNumber: WellarenTextView = itemView.findViewById(R.id.textView_bank_number)
        val checkIcon: WellarenImageView = itemView.findViewById(R.id.imageView_simplified_check)

        var token: PaymentToken? = null

        init {
            itemView.setOnClickListener {
                token?.let { tokenClick(it) }
            }

            itemView.setOnLongClickListener { view ->
                token?.let { tokenLongClick(it) }
                // Returning true consumes the long press, so no plain click follows it.
                true
            }
        }
    }

}
