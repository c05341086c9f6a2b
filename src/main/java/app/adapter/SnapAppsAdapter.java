/*
 * Renders the Post items of one carousel section, picking the row layout and the image treatment
 * from a type string fixed at construction. onCreateViewHolder maps the type to a layout.
 * onBindViewHolder loads the post image with Glide, through a gradient overlay for the square,
 * image and title types and scaled to fit for the rest, then fills in the title and subtitle. A
 * tap turns the post's URL into an Intent through buildIntentFromLink and starts it when one comes
 * back. Creation, binding and the click handler all read the shared type, context and posts
 * fields.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.valmetec.data.model.Post;
import com.valmetec.datvemaybay.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.security.MessageDigest;
import java.util.List;

import aircraft.svg.AppUtils;

public class SnapAppsAdapter extends RecyclerView.Adapter<SnapAppsAdapter.AppViewHolder> {

    public List<Post> posts;
    public Context context;
    /**
     * Only read when the type is SNAP_TYPE_TITLE, where it chooses between the start-aligned and
     * the centered title layout.
     */
    public boolean startAligned;
    public String type;
    public boolean centered;

    public SnapAppsAdapter(Context context, boolean startAligned, boolean centered, List<Post> posts, String type) {
        this.context = context;
        this.startAligned = startAligned;
        this.posts = posts;
        this.centered = centered;
        this.type = type;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types match case-insensitively, so "snap_type_image" works like SNAP_TYPE_IMAGE. BANNER
        // shares the image layout, and FULL or any unknown string gets the full-width layout. type
        // must be non-null because equalsIgnoreCase is called on it.
        if (type.equalsIgnoreCase("SNAP_TYPE_FULL")) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.snaps_gravity_fullwidth, parent, false));
        }
        else if (type.equalsIgnoreCase("SNAP_TYPE_TITLE")) {
            return startAligned ? new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.snaps_gravity_with_title, parent, false))
                    : new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.snaps_gravity_with_title_center, parent, false));
        }
        else if (type.equalsIgnoreCase("SNAP_TYPE_SQUARE")) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.snaps_gravity_square, parent, false));
        }
        else if (type.equalsIgnoreCase("SNAP_TYPE_IMAGE")) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.snaps_gravity_image, parent, false));
        }
        else if (type.equalsIgnoreCase("SNAP_TYPE_BANNER")) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.snaps_gravity_image, parent, false));
        } else {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.snaps_gravity_fullwidth, parent, false));
        }
    }

    /**
     * Copies the source into a new ARGB_8888 bitmap of the same size, then paints a vertical
     * gradient over it. The gradient runs from transparent at mid-height to fadeColor at the
     * bottom edge. For example, with a height of 400 it spans y=200 to y=400, and CLAMP keeps
     * everything above y=200 fully transparent. The source bitmap is left unchanged, and each call
     * allocates a new bitmap without using Glide's pool.
     */
    public Bitmap applyGradient(Bitmap originalBitmap, int fadeColor) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        Bitmap gradientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gradientBitmap);

        // Draw the original bitmap onto the canvas
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        // Create a gradient
        Paint paint = new Paint();
        LinearGradient gradient = new LinearGradient(
                0, height / 2.0f, 0, height,
                Color.TRANSPARENT, fadeColor, Shader.TileMode.CLAMP);

        paint.setShader(gradient);
        canvas.drawRect(0, 0, width, height, paint);

        return gradientBitmap;
    }


    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        try {
            Post post = posts.get(position);

            // With cross-fade enabled the placeholder fades out while the loaded image fades in,
            // instead of being drawn underneath it.
            DrawableCrossFadeFactory options = new DrawableCrossFadeFactory.Builder()
                    .setCrossFadeEnabled(true)
                    .build();

            if (type.equalsIgnoreCase("SNAP_TYPE_SQUARE")
                    || type.equalsIgnoreCase("SNAP_TYPE_IMAGE")
                    || type.equalsIgnoreCase("SNAP_TYPE_TITLE")
            ) {
                // These types request the image at 800x400, show a 10% thumbnail first, and pass
                // the decoded bitmap through the gradient transformation below.
                Glide.with(context)
                        .load(post.getImage())
                        .override(800, 400)
                        .skipMemoryCache(true)
                        .thumbnail(0.1f)
                        .transition(DrawableTransitionOptions.withCrossFade(options))
                        .placeholder(R.drawable.error)
                        .transform(new MultiTransformation<>(new BitmapTransformation() {
                            @Override
                            public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                                int startColor = ContextCompat.getColor(context, R.color.transparent);
                                int endColor = type.equalsIgnoreCase("SNAP_TYPE_SQUARE") ? ContextCompat.getColor(context, R.color.transparent) : ContextCompat.getColor(context, R.color.transparent);
                                // outWidth and outHeight are not used, so the result keeps the
                                // size of the bitmap Glide decoded.
                                return applyGradient(toTransform, endColor);
                            }
                            @Override
                            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                            }
                        }))
                        .into(holder.image);
            } else {
                // FULL, BANNER and unknown types are fitted inside 400x200 without cropping and
                // not passed through the gradient.
                Glide.with(context)
                        .load(post.getImage())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .override(400, 200)
                        .centerInside()
                        .transition(DrawableTransitionOptions.withCrossFade(options))
                        .placeholder(R.drawable.error)
                        .into(holder.image);
            }

            // Banner rows hide the title view, although the title text is still set further down.
            if (type.equalsIgnoreCase("SNAP_TYPE_BANNER")) {
                holder.title.setVisibility(View.GONE);
            }

            if (type.equalsIgnoreCase("SNAP_TYPE_SQUARE")) {
                // Square cards read the subtitle as a VND price. A parsed value from 0 to 98 gives
                // the red rounded background. Any other result, such as 1500000 or -1, restores
                // the holder's original background.
                long price = com.valmetec.datvemaybay.AppUtils.parseVndPrice(post.getSubTitle());
                if (price > -1 && price < 99) {
                    holder.subtitle.setBackground(ContextCompat.getDrawable(context, R.drawable.red_button_background_50));
                } else {
                    // Restoring the background is needed because holders are recycled, and a row
                    // that was red would otherwise stay red for the next post.
                    holder.subtitle.setBackground(holder.subtitleBackground);
                }
            }

            holder.title.setText(post.getTitle());
            holder.subtitle.setText(post.getSubTitle());

        } catch (Exception ex) {
            AppUtils.reportError(ex);
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Delegating to the base class gives every row view type 0, so recycling never depends on
        // position.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView title, subtitle;
        /**
         * Captured once from the inflated layout so that binding can put it back after the red
         * override.
         */
        private Drawable subtitleBackground;

        public AppViewHolder(@NonNull View view) {
            super(view);
            // The whole row is the tap target, and the click handler looks up the post by adapter
            // position when it fires.
            view.setOnClickListener(this);

            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
            subtitleBackground = subtitle.getBackground();
        }

        @Override
        public void onClick(View v) {
            // The post's URL string is parsed as a Uri each time a row is tapped, rather than
            // being stored in the holder.
            Intent intent = com.valmetec.datvemaybay.AppUtils.buildIntentFromLink(context, Uri.parse(posts.get(getAdapterPosition()).getUrl()));
            // null: the link was handled in place (HomeActivity switched tabs).
            if (intent != null) context.startActivity(intent);
        }
    }
}
