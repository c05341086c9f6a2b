/*
 * Lists user notifications in a RecyclerView with a title, HTML body, formatted date, type icon
 * and unread marker. A tap opens a simple dialog with the notification text, or launches the
 * intent AppUtils builds from the action link when that link is long enough. In both cases the
 * fragment passed as listener is told to mark the notification seen, and the row's marker is
 * cleared.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.data.model.Notification;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import java.util.Date;
import java.util.List;

import app.fragments.NotificationFragment;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    public List<Notification> notifications;
    public Context context;
    public NotificationFragment listener;

    public NotificationAdapter(Context context, List<Notification> notifications, NotificationFragment listener) {
        this.context = context;
        this.notifications = notifications;
        this.listener = listener;
    }

    @Override
    public NotificationAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view;
        // Every view type falls through to the same layout, so the per-position types from
        // getItemViewType do not change the inflated view.
        switch (viewType) {

            case 1:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
                break;
        }



        NotificationViewHolder vh = new NotificationViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, final int position) {
        holder.titleView.setText(notifications.get(position).getTitle());
        holder.bodyView.setText(Html.fromHtml(notifications.get(position).getBody()));

        // created_at is turned into text, parsed with the "yyyy-MM-dd HH:mm" pattern and shown as
        // dd/MM/yyyy with the time dropped.
        Date date = AppUtils.parseCalendar(notifications.get(position).getCreated_at().toString(), "yyyy-MM-dd HH:mm").getTime();
        holder.dateView.setText(AppUtils.formatDate(date, "dd/MM/yyyy"));
        String type = notifications.get(position).getType();
        holder.typeView.setTextSize(20);
        // The type must be non-null. order, point, voucher, promo and price each map to a Material
        // icon glyph, and any other type leaves typeView's text as it was.
        if(type.equals("order"))
            holder.typeView.setText(GoogleMaterial.Icon.gmd_shopping_cart.getFormattedName());
        else
            if(type.equals("point"))
                holder.typeView.setText(GoogleMaterial.Icon.gmd_control_point_duplicate.getFormattedName());
                else if(type.equals("voucher"))
                holder.typeView.setText(GoogleMaterial.Icon.gmd_local_play.getFormattedName());
                else if(type.equals("promo"))
                    holder.typeView.setText(GoogleMaterial.Icon.gmd_redeem.getFormattedName());
                else if(type.equals("price"))
                    holder.typeView.setText(GoogleMaterial.Icon.gmd_add_alert.getFormattedName());
        // The bell icon is set first and then blanked for read notifications. Unread ones keep it
        // and get highlight colours on the marker, type icon and title.
        holder.statusView.setTextSize(20);
        holder.statusView.setText(GoogleMaterial.Icon.gmd_notifications.getFormattedName());
        if(notifications.get(position).getRead()) {
            holder.statusView.setText("");
        } else {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.shilla_orange));
            holder.typeView.setTextColor(Color.parseColor("#03a1e4"));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.textDark));
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is reused only for the same position,
        // and colours set for an unread row do not carry over to other positions.
        return i;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView, bodyView, statusView, dateView, typeView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtTitle);
            bodyView = itemView.findViewById(R.id.text_notification_body);
            statusView = itemView.findViewById(R.id.text_notification_status);
            dateView = itemView.findViewById(R.id.text_notification_date);
            typeView = itemView.findViewById(R.id.text_notification_type);
            // set its on click listener
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            String action_link = notifications.get(getAdapterPosition()).getAction_link();
            // Links shorter than 18 characters are not opened; instead the notification's title
            // and HTML body are shown in a dialog whose OK button only dismisses it. A null link
            // throws here.
            if (action_link.length() < 18) {
                new AlertDialog.Builder(context)
                        .setIcon(R.drawable.ic_info_outline_black_24dp)
                        .setTitle(notifications.get(getAdapterPosition()).getTitle())
                        .setMessage(Html.fromHtml(notifications.get(getAdapterPosition()).getBody()))
                        .setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                }
                        )
                        .show();
                //our own dialog
            } else {
                //go to the action link
                Uri uri = Uri.parse(action_link);
                // If AppUtils returns a null intent, nothing is started, but the notification is
                // still marked seen below.
                Intent intent = AppUtils.buildIntentFromLink(context, uri);
                if(intent != null) context.startActivity(intent);

            }

            // Runs after either branch, passing the adapter position and the notification id to
            // the fragment, then blanks the marker on this row directly.
            listener.markAsSeen(getAdapterPosition(), notifications.get(getAdapterPosition()).getId());
            statusView.setText("");


        }
    }

}
