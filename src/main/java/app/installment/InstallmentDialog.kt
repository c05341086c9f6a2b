/*
 * Presents installment periods in a bottom sheet. onViewCreated shows the subtitle row only when a
 * subtitle was given, attaches a PeriodAdapter over periods and wires the close icon to dismiss.
 * Each row shows its period with the localized months label. A row click looks up the period by
 * adapter position, then calls back and dismisses.
 */
package app.installment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R

/**
 * Bottom sheet listing installment periods. Tapping one reports it through onPeriodSelected and
 * then closes the sheet. The defaults give the constructor the system calls to restore a shown
 * sheet; the periods and the callback are not kept, so that sheet comes back empty.
 */
class InstallmentDialog(
    d: Double = 0.0,
    private val periods: List<String> = emptyList(),
    private val subtitle: String? = null,
    private val onPeriodSelected: ((period: String) -> Unit)? = null,
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(R.layout.dialog_installment, container, false);
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (this.subtitle !=null){
            // The nullable cast lets a layout without this view skip the subtitle; a view of
            // another type would throw ClassCastException.
            val textView_subtitle = view.findViewById(R.id.textView_subtitle) as WellarenTextView?
            textView_subtitle?.visibility = View.VISIBLE
            textView_subtitle?.setText(this.subtitle)
        }
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView_data)
        recyclerView?.adapter = PeriodAdapter(periods)
        val imageViewClose = view?.findViewById<AppCompatImageView>(R.id.imageView_close)
        imageViewClose?.setOnClickListener { dismiss() }
    }

    /**
     * Inner so its holders can reach the dialog's onPeriodSelected and dismiss; its periods
     * parameter shadows the dialog's own list, which onViewCreated passes in.
     */
    inner class PeriodAdapter(val periods: List<String>):RecyclerView.Adapter<PeriodAdapter.PeriodViewHolder>(){
        inner class PeriodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val periodsText : WellarenTextView
            init {
                // Both ids must exist in item_select_period, or the !! throws NullPointerException
                // while the holder is built.
                periodsText = itemView.findViewById<WellarenTextView>(R.id.textView_periods)!!
                val totalText = itemView.findViewById<WellarenTextView>(R.id.textView_total)!!
                itemView.setOnClickListener {
                    // The position is read at click time, so a recycled holder reports the period
                    // of the row it now shows.
                    onPeriodSelected?.invoke(periods.get(adapterPosition))
                    dismiss()
                }
            }
        }

        override fun onCreateViewHolder(par: ViewGroup, viewType: Int): PeriodViewHolder {
            val itemView = LayoutInflater.from(par.getContext())
                .inflate(R.layout.item_select_period, par, false)
            return PeriodViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: PeriodViewHolder, position: Int) {
            val period = periods.get(position)
            // For period "6" this gives "6 " followed by the text_installment_months string of the
            // current locale.
            val displayPeriod = String.format("%s %s",period,this@InstallmentDialog.getString(R.string.text_installment_months))
            holder.periodsText.setText(displayPeriod)
        }

        override fun getItemCount(): Int {
            return periods.size
        }
    }

}
