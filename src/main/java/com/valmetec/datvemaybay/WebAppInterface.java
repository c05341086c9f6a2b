/*
 * Exposes methods that JavaScript in a WebView can call through @JavascriptInterface, letting page
 * scripts show or close a loading spinner, open a month view or the bus payment screen, pick
 * passenger counts before a flight search, and show toasts. Every method works from the Context
 * given to the constructor, and monthView, openBusPayment and the passenger dialog's confirm
 * button cast it to Activity, so those calls need an Activity there. showLoading keeps its dialog
 * in loadingDialog so that a later finishLoading call with no dialog argument can close it.
 */
package com.valmetec.datvemaybay;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import com.valmetec.view.ui.bus.BusBookingViewActivity;

public class WebAppInterface {
    public Context context;
    public AlertDialog dialog;
    private ProgressDialog loadingDialog;

    public WebAppInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void finishLoading(Dialog dialog){
        // A dialog argument takes priority; with null, the dialog last opened by showLoading is
        // used, and the isShowing check makes a repeat call, or a call before any showLoading, do
        // nothing.
        Dialog target = dialog != null ? dialog : loadingDialog;
        if (target != null && target.isShowing()){
            target.dismiss();
        }
    }
    @JavascriptInterface
    public void showLoading(){
        try {
            // The dialog is kept so finishLoading can close it; the user may also close it, with
            // back or a touch outside.
            ProgressDialog dialog = new ProgressDialog(context);
            // Each call replaces the stored reference, so after two showLoading calls
            // finishLoading(null) closes only the newer dialog.
            loadingDialog = dialog;
            dialog.setMessage("\u0110ang t\u1EA3i d\u1EEF li\u1EC7u ...");
            dialog.setIndeterminate(false);
            dialog.setMax(100);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();
        }catch (Exception e){

        }
    }
    @JavascriptInterface
    public void monthView(String URL){
        // The page's string is passed on unchanged as the URL extra, and the in/out animations
        // replace the default activity transition.
        Intent intent = new Intent(context,MonthWebViewActivity.class);
        intent.putExtra("URL",URL);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.in,R.anim.out);
    }
    @JavascriptInterface
    public void openBusPayment(String param){
        // param is forwarded as the BookingToken extra, and the hosting activity is finished right
        // after the start, which takes it off the back stack.
        Intent intent = new Intent(context, BusBookingViewActivity.class);
        intent.putExtra("BookingToken",param);
        context.startActivity(intent);
        ((Activity)context).finish();
    }
    @JavascriptInterface
    public void showPax(String year, String month, String day, String originCode, String destinationCode){
        // Children and infants share one adapter built from child_infant, so both spinners offer
        // the same choices, while adults use their own array.
        ArrayAdapter<CharSequence> adapter_adult = ArrayAdapter.createFromResource(context, R.array.adult,
                R.layout.spinner_item);
        adapter_adult.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> adapter_child_infant = ArrayAdapter.createFromResource(context, R.array.child_infant,
                R.layout.spinner_item);
        adapter_child_infant.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.pax_layout, null);
        final AppCompatSpinner adult = (AppCompatSpinner) v.findViewById(R.id.nguoiLon);
        final AppCompatSpinner child = (AppCompatSpinner) v.findViewById(R.id.treEm);
        final AppCompatSpinner infant = (AppCompatSpinner) v.findViewById(R.id.emBe);
        adult.setAdapter(adapter_adult);
        child.setAdapter(adapter_child_infant);
        infant.setAdapter(adapter_child_infant);
        builder.setView(v);
        builder.setTitle("Chọn hành khách");
        builder.setIcon(R.drawable.plane_fav_small);
        builder.setPositiveButton("Đặt vé", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The search is always a one-way domestic trip with an empty returnTime;
                // departureTime joins the three strings with hyphens exactly as the page sends
                // them, with no padding added.
                Intent intent = new Intent(context ,SearchResult.class);
                intent.putExtra("act", "Domestic");
                intent.putExtra("departureTime", year + "-" + month + "-" + day);
                intent.putExtra("originCode", originCode);
                intent.putExtra("destinationCode", destinationCode);
                intent.putExtra("returnTime", "");
                // Integer.valueOf parses each selected entry's text, so the adult and child_infant
                // arrays must hold only numeric strings, or a NumberFormatException is thrown
                // inside the click handler.
                intent.putExtra("adult", Integer.valueOf(adult.getSelectedItem().toString()));
                intent.putExtra("child", Integer.valueOf(child.getSelectedItem().toString()));
                intent.putExtra("infant", Integer.valueOf(infant.getSelectedItem().toString()));
                intent.putExtra("isRoundTrip", false);
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.in,R.anim.out);
            }
        }).setNegativeButton("Làm lại", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Returning without any action lets the button close the dialog and discard the
                // selection.
                return;
            }
        });
        builder.setCancelable(true);
        // The new dialog replaces whatever the public dialog field held before it is shown.
        dialog = builder.create();
        if(!dialog.isShowing()) dialog.show();
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }
}
