package navigation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.visible
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

internal class CopyrightVisibilityCallback(private val owner: WellarenPaymentSDKActivity) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        if (owner.component.preferences.isDisabledCopyright()) {
            // If a fragment layout lacks one of these views, only that view is skipped, so each
            // section that is present is still set.
            v.findViewById<View>(R.id.layout_copyright)?.gone()
            v.findViewById<View>(R.id.layout_associate)?.gone()
            v.findViewById<View>(R.id.layout_customer_support)?.gone()
        } else {
            v.findViewById<View>(R.id.layout_copyright)?.visible()
            v.findViewById<View>(R.id.layout_associate)?.visible()
            v.findViewById<View>(R.id.layout_customer_support)?.visible()
        }
    }
}
