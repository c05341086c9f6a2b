/*
 * Shows one QR code image, loaded from the SupportedQR in the arguments through the SDK's image
 * service. The load runs on the io scheduler and sets the bitmap on the main thread; errors are
 * only logged. The subscription lives in a CompositeDisposable that is cleared in onDestroyView,
 * so a load finishing late never touches a destroyed view.
 */
package qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import vn.wellaren.core.ext.addTo
import vn.wellaren.core.util.Ln
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.SupportedQR

/** One page of the QR screen: the image of one provider's QR code. */
class ItemQrCodeFragment : Fragment() {

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.item_qr_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this argument the page stays blank and nothing is loaded.
        val qr = arguments?.getParcelable<SupportedQR>("py_payment_process_item_qr_code") ?: return
        val image = view.findViewById<WellarenImageView>(R.id.iv_qr_code)
        // A null image is passed on as an empty string rather than skipping the load.
        WellarenPaymentSDK.getCoreComponent().imageService.loadImage(qr.image.orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ image.setImageBitmap(it) }, { Ln.e(it) })
            .addTo(disposables)
    }

    override fun onDestroyView() {
        // clear, not dispose, keeps the container usable for the next view's subscription if the
        // view is created again.
        disposables.clear()
        super.onDestroyView()
    }
}
