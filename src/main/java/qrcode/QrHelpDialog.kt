package qrcode

import android.content.Context
import android.os.Bundle
import android.view.View
import vn.wellaren.core.widget.WellarenDialog
import vn.wellaren.paymentsdk.R

/** How to pay with the QR code, step by step. */
class QrHelpDialog(context: Context) : WellarenDialog(context) {

    override fun getLayoutResId(): Int = R.layout.dialog_qr_help

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
    }
}
