/*
 * Shows a modal alert with either one button or a confirm/cancel pair. Builder collects the title,
 * message, button labels and click callbacks, and create() picks one of two initDialog overloads
 * based on confirmMode. Each overload shows one button group and makes the dialog non-cancelable.
 * It binds the texts and wires click listeners that dismiss first and then pass the dialog to the
 * optional callback. It then gives the window a transparent background and a width that is a
 * fraction of the screen width. Every view getter looks up its view by id, so it depends on the
 * layout the constructor inflates.
 */
package vn.wellaren.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import app.functions.OneArgFunction;

import kotlin.jvm.internal.Intrinsics;

import vn.wellaren.core.R;

import kotlin.Unit;

/**
 * The content view is inflated once in the constructor; texts, buttons and window size are applied
 * only through the private initDialog overloads, which Builder.create() calls.
 */
@Keep
public final class WellarenAlertDialog extends Dialog {

    /**
     * Mutable and reusable: each create() call builds a new dialog from the field values current
     * at that moment. The public fields may also be assigned directly, which skips the setters'
     * null checks.
     */
    public static final class Builder {
        public final Context context;
        public CharSequence alertTitle;
        public CharSequence alertMessage;
        /**
         * False uses only singleButtonTitle and singleButtonListener; true uses only the positive
         * and negative fields, and the single-button fields are ignored.
         */
        public boolean confirmMode;
        /**
         * Listeners may stay null; the click handlers then just dismiss the dialog.
         */
        public OneArgFunction<? super Dialog, Unit> positiveButtonListener;
        public CharSequence positiveButtonTitle;

        public OneArgFunction<? super Dialog, Unit> negativeButtonListener;
        public CharSequence negativeButtonTitle;

        public OneArgFunction<? super Dialog, Unit> singleButtonListener;
        public CharSequence singleButtonTitle;

        public Builder(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            // Button labels get defaults here so create() works without any title setter;
            // alertTitle and alertMessage stay null until set.
            this.singleButtonTitle = "OK";
            this.negativeButtonTitle = "Cancel";
            this.positiveButtonTitle = "Ok";
        }

        public WellarenAlertDialog create() {
            WellarenAlertDialog dialog = new WellarenAlertDialog(context);
            if (confirmMode) {
                // Positive is passed before negative, matching the parameter order callbackYes,
                // callbackNo of the six-argument overload.
                dialog.initDialog(alertTitle, alertMessage, positiveButtonTitle, negativeButtonTitle, positiveButtonListener, negativeButtonListener);
            } else {
                dialog.initDialog(alertTitle, alertMessage, singleButtonTitle, singleButtonListener);
            }
            return dialog;
        }

        public Builder setConfirmMode(boolean confirmMode) {
            this.confirmMode = confirmMode;
            return this;
        }

        /**
         * The string is resolved immediately with the builder's context, so the stored message is
         * plain text. Unlike the CharSequence overload, there is no null check on the result.
         */
        public Builder setMessage(int resource) {
            this.alertMessage = context.getString(resource);
            return this;
        }

        public Builder setNegativeButtonListener(OneArgFunction<? super Dialog, Unit> listener) {
            this.negativeButtonListener = listener;
            return this;
        }

        /**
         * The resource overloads for button titles resolve the text at once and fail fast if
         * getString returns null.
         */
        public Builder setNegativeButtonTitle(int title) {
            String text = context.getString(title);
            Intrinsics.checkNotNullExpressionValue(text, "context.getString(title)");
            this.negativeButtonTitle = text;
            return this;
        }

        public Builder setPositiveButtonListener(OneArgFunction<? super Dialog, Unit> listener) {
            this.positiveButtonListener = listener;
            return this;
        }

        public Builder setPositiveButtonTitle(int title) {
            String text = context.getString(title);
            Intrinsics.checkNotNullExpressionValue(text, "context.getString(title)");
            this.positiveButtonTitle = text;
            return this;
        }

        public Builder setSingleButtonListener(OneArgFunction<? super Dialog, Unit> listener) {
            this.singleButtonListener = listener;
            return this;
        }

        public Builder setSingleButtonTitle(int title) {
            String text = context.getString(title);
            Intrinsics.checkNotNullExpressionValue(text, "context.getString(title)");
            this.singleButtonTitle = text;
            return this;
        }

        public Builder setTitle(int title) {
            this.alertTitle = context.getString(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.alertMessage = message;
            return this;
        }

        public Builder setNegativeButtonTitle(CharSequence title) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.negativeButtonTitle = title;
            return this;
        }

        public Builder setPositiveButtonTitle(CharSequence title) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.positiveButtonTitle = title;
            return this;
        }

        public Builder setSingleButtonTitle(CharSequence title) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.singleButtonTitle = title;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.alertTitle = title;
            return this;
        }
    }

    public WellarenAlertDialog(Context context) {
        super(context);
        // Must run before any getter below, since each getter calls findViewById on this content
        // view.
        setContentView(R.layout.py_layout_dialog);
    }

    /**
     * Each getter does a fresh lookup. It throws if the id is absent from the layout, and the cast
     * throws ClassCastException if the view has a different type.
     */
    private WellarenButton getBtnNegative() {
        View view = findViewById(R.id.btn_negative);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btn_negative)");
        return (WellarenButton) view;
    }

    private WellarenButton getBtnPositive() {
        View view = findViewById(R.id.btn_positive);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btn_positive)");
        return (WellarenButton) view;
    }

    private WellarenButton getBtnSingle() {
        View view = findViewById(R.id.btn_single);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.btn_single)");
        return (WellarenButton) view;
    }

    private LinearLayout getLayoutTwoOption() {
        View view = findViewById(R.id.layout_two_option);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.layout_two_option)");
        return (LinearLayout) view;
    }

    private WellarenTextView getTvMessage() {
        View view = findViewById(R.id.tv_message);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_message)");
        return (WellarenTextView) view;
    }

    private WellarenTextView getTvTitle() {
        View view = findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_title)");
        return (WellarenTextView) view;
    }

    private void initDialog(final CharSequence title,
                            final CharSequence message,
                            final CharSequence singleButtonTitle,
                            final OneArgFunction<? super Dialog, Unit> callback) {
        // Chooses the single-button layout before the texts are bound, so only the visible button
        // is shown.
        initView(false);
        setCanceledOnTouchOutside(false);
        // With both flags off, neither the back key nor a tap outside closes the dialog; only a
        // button click dismisses it.
        setCancelable(false);
        getTvTitle().setText(title);
        getTvMessage().setText(message);
        getBtnSingle().setText(singleButtonTitle);
        getBtnSingle().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Dismissing before the callback means the callback receives an already dismissed
                // dialog and may show another dialog or re-show this one.
                dismiss();
                if (callback != null) {
                    callback.invoke(WellarenAlertDialog.this);
                }
            }
        });

        Window window = getWindow();
        // getScreenWidth needs a non-null window, so a missing window fails here with
        // IllegalArgumentException before any sizing.
        if (window == null) throw new IllegalArgumentException("Required value was null.");
        int screenWidth = getScreenWidth(window);
        // The dialog is 80% of the display width; for example, 1080 px gives 864.0, and the int
        // cast below truncates it to 864.
        double dialogWidth = screenWidth * 0.8;
        Window window2 = getWindow();
        if (window2 != null) {
            // Replaces the default window background, so only the inflated layout's own drawing is
            // visible.
            window2.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            // The width is fixed in pixels while the height wraps the content, so long messages
            // grow the dialog vertically.
            window3.setLayout((int) dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Confirm variant: the same steps as the single-button overload, but with two listeners and a
     * wider window.
     */
    private void initDialog(final CharSequence title,
                            final CharSequence message,
                            final CharSequence positiveButtonTitle,
                            final CharSequence negativeButtonTitle,
                            final OneArgFunction<? super Dialog, Unit> callbackYes,
                            final OneArgFunction<? super Dialog, Unit> callbackNo) {
        initView(true);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getTvTitle().setText(title);
        getTvMessage().setText(message);
        getBtnPositive().setText(positiveButtonTitle);
        getBtnNegative().setText(negativeButtonTitle);
        getBtnPositive().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Both buttons dismiss before calling their own callback; each callback is
                // independent and may be null.
                dismiss();
                if (callbackYes != null) {
                    callbackYes.invoke(WellarenAlertDialog.this);
                }
            }
        });
        getBtnNegative().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
                if (callbackNo != null) {
                    callbackNo.invoke(WellarenAlertDialog.this);
                }
            }
        });

        Window window = getWindow();
        if (window == null) throw new IllegalArgumentException("Required value was null.");
        int screenWidth = getScreenWidth(window);
        // 85% of the display width; for example, 720 px gives 612.0, then 612 after truncation.
        double dialogWidth = screenWidth * 0.85;
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setLayout((int) dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Keeps exactly one button group visible; GONE also removes the hidden group from layout
     * measurement.
     */
    private void initView(boolean confirmMode) {
        if (confirmMode) {
            getBtnSingle().setVisibility(View.GONE);
            getLayoutTwoOption().setVisibility(View.VISIBLE);
        } else {
            getBtnSingle().setVisibility(View.VISIBLE);
            getLayoutTwoOption().setVisibility(View.GONE);
        }
    }

    /**
     * Returns the full width of the window manager's default display in pixels, not the dialog
     * window's own width.
     */
    public final int getScreenWidth(Window window) {
        Intrinsics.checkNotNullParameter(window, "window");
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = window.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "window.windowManager");
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
