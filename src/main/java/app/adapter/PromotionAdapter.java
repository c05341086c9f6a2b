/*
 * Shows a list of Promotion entries as RecyclerView rows, each with a name, a point count followed
 * by " điểm", a logo and a banner loaded through Glide. The view holder forwards taps on the row's
 * action button to the row itself, so both kinds of tap reach one handler. That handler passes the
 * tapped Promotion to the host's promotion dialog, but only when the adapter's context is a
 * RewardActivity. Errors while binding a row are caught and reported through AppUtils.reportError
 * rather than thrown.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmetec.data.model.Promotion;
import com.valmetec.datvemaybay.R;
import com.valmetec.view.ui.RewardActivity;

import java.util.List;

import aircraft.svg.AppUtils;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder> {

    public List<Promotion> promotions;
    public Context context;
    /**
     * Holds the action button of whichever view holder was created most recently, because each
     * PromotionViewHolder constructor overwrites it.
     */
    public AppCompatButton actionButton;
    public String label = "";
    public PromotionAdapter(Context context, List<Promotion> promotions) {
        this.context = context;
        this.promotions = promotions;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets view type 0 and every other position gets type 1 (for example, position
        // 3 gives 1). onCreateViewHolder ignores viewType, so every row still inflates the same
        // layout.
        switch (position) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids move with the items. RecyclerView only uses them
        // if stable ids are turned on for this adapter.
        return position;
    }

    @NonNull
    @Override
    public PromotionAdapter.PromotionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_item, parent, false);
        PromotionAdapter.PromotionViewHolder holder = new PromotionAdapter.PromotionViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionAdapter.PromotionViewHolder holder, int position) {
        // If any call below throws, for example toString on a null name, the row is left partly
        // bound and the error is reported and printed.
        try {
            holder.nameText.setText(promotions.get(position).getName().toString());
            holder.pointText.setText(promotions.get(position).getPoint()+" điểm");
            // The logo is downsampled to 120x120 and skips the memory cache, so every bind,
            // including a rebind of a recycled row, reloads it from disk cache or network.
            Glide.with(this.context).load(promotions.get(position).getLogo()).override(120, 120).placeholder(R.mipmap.ic_launcher_round).skipMemoryCache(true).into(holder.logoImage);
            Glide.with(this.context).load(promotions.get(position).getBanner()).skipMemoryCache(true).placeholder(2131231429).into(holder.bannerImage);
        } catch (Exception ex) {
            AppUtils.reportError(ex);
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    public class PromotionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameText, pointText;
        public ImageView bannerImage, logoImage;

        public PromotionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.nameText);
            pointText = itemView.findViewById(R.id.pointText);
            bannerImage = itemView.findViewById(R.id.bannerImage);
            logoImage = itemView.findViewById(R.id.logoImage);

            actionButton = itemView.findViewById(R.id.actionButton);
            // Calling performClick on the row makes a button tap run the same onClick as a tap
            // anywhere on the row.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.performClick();
                }
            });

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The layout position is used to index promotions, so it assumes the list and the
            // laid-out rows agree.
            int position = getLayoutPosition();
            Context context = PromotionAdapter.this.context;
            // Any other host context silently ignores the tap.
            if (context instanceof RewardActivity) {
                ((RewardActivity) context).showPromotionDialog(promotions.get(position));
            }
        }
    }
}
