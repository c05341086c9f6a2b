/*
 * Lists vouchers in a RecyclerView with the promotion name, expiry date and a remote logo. A tap
 * asks a RewardActivity context to show that voucher's dialog.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmetec.data.model.Voucher;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;
import com.valmetec.view.ui.RewardActivity;

import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {
    public List<Voucher> vouchers;
    public Context context;
    public String placeholder = "";

    public VoucherAdapter(Context context, List<Voucher> vouchers) {
        this.context = context;
        this.vouchers = vouchers;

    }

    @Override
    public VoucherAdapter.VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher, parent, false);

        VoucherViewHolder vh = new VoucherViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, final int position) {



        // Each voucher needs a promotion detail with a name. The expiry date is formatted as
        // dd/MM/yyyy and prefixed with "Hạn dùng: ".
        holder.titleView.setText(vouchers.get(position).getPromotion_detail().getName().toString());
        String expiry = AppUtils.formatDate(vouchers.get(position).getExpired_at(), "dd/MM/yyyy");
        holder.expiryView.setText("Hạn dùng: " + expiry);
        // The logo URL comes from the promotion detail and is loaded with Glide, skipping its
        // memory cache and scaled to fit inside the image view.
        Glide.with(context)
                .load(vouchers.get(position).getPromotion_detail().getLogo())
                .skipMemoryCache(true)
                .fitCenter()
                .into(holder.logoView);
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Only the first row gets view type 0; onCreateViewHolder ignores it and inflates the same
        // layout.
        return (i == 0)? 0:1;
    }

    public class VoucherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView, expiryView;
        public ImageView logoView;

        public VoucherViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_voucher_name);
            expiryView = itemView.findViewById(R.id.text_voucher_expiration);
            logoView = itemView.findViewById(R.id.imgLogo);
            // set its on click listener
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int position = getLayoutPosition();

            // Taps do nothing unless the context is a RewardActivity. The voucher is found by its
            // laid-out position.
            if (VoucherAdapter.this.context instanceof RewardActivity) {
                ((RewardActivity) VoucherAdapter.this.context).showVoucherDialog(vouchers.get(position));
            }
        }
    }
}
