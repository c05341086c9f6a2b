/*
 * Supplies the pages of an image slider from a list of SliderItem. setItems replaces the list and
 * asks for a full rebind. Each bind writes the item's description in white 14sp text and loads its
 * image center-cropped with Glide. The showDescription flag given at construction decides whether
 * bound pages hide their description.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valmetec.data.model.SliderItem;
import com.valmetec.datvemaybay.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {
    /**
     * Starts as an empty list so that getCount returns 0 until setItems is first called. setItems
     * keeps the caller's list object itself as the new list.
     */
    public List<SliderItem> items = new ArrayList<>();
    public Context context;
    /**
     * Boxed Boolean, unboxed by the negation in onBindViewHolder, so a null value there throws
     * NullPointerException.
     */
    public Boolean showDescription;
    public String label = "";

    public SliderAdapter(Context context, Boolean show) {
        this.context = context;
        this.showDescription = show;
    }

    /**
     * notifyDataSetChanged rebinds every page, because nothing here compares the old list with the
     * new one.
     */
    public void setItems(List<SliderItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, int position) {
        SliderItem item = items.get(position);

        viewHolder.descriptionText.setText(item.getDescription());
        viewHolder.descriptionText.setTextSize(14);
        viewHolder.descriptionText.setTextColor(Color.WHITE);
        // This line can only set GONE and never restores VISIBLE, so a page keeps whatever
        // visibility an earlier bind or the layout gave it.
        if (!showDescription) viewHolder.descriptionText.setVisibility(View.GONE);
        Glide.with(viewHolder.itemView)
                .load(item.getImageUrl())
                .centerCrop()
                .skipMemoryCache(true)
                .into(viewHolder.imageView);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the slider's container.
        return new SliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout_item, null));
    }

    public static class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        /**
         * Declared separately from the base holder's itemView and set to the same view in the
         * constructor.
         */
        public View itemView;
        public ImageView imageView;
        public TextView descriptionText;
        public ImageView overlayImage;

        public SliderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.slider_image);
            overlayImage = itemView.findViewById(R.id.overlay_image);
            descriptionText = itemView.findViewById(R.id.description_text);
            this.itemView = itemView;
        }
    }
}
