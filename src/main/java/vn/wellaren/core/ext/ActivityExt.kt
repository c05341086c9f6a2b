/*
 * Two activity helpers put a fragment into a container view through the support fragment manager:
 * one adds it on top and the other replaces what is already there. Both set the same open
 * transition and the same enter, exit and pop animations. Both tag the fragment with its class's
 * simple name and can push the transaction on the back stack without a name.
 */
package vn.wellaren.core.ext

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import vn.wellaren.core.R

fun AppCompatActivity.addFragment(
    fragment: Fragment,
    @IdRes containerId: Int,
    addToBackStack: Boolean = true,
    allowStateLoss: Boolean = false
) {

    val ft = supportFragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .setCustomAnimations(
            R.anim.py_anim_enter,
            R.anim.py_anim_exit,
            R.anim.py_anim_pop_enter,
            R.anim.py_anim_pop_exit
        )
        .add(containerId, fragment, fragment::class.java.simpleName)
    if (addToBackStack) {
        ft.addToBackStack(null)
    }

    // This commits only while the manager's state is not saved. Once it is saved, the transaction
    // commits only when allowStateLoss is set, and otherwise it is dropped.
    if (!supportFragmentManager.isStateSaved) {
        ft.commit()
    } else if (allowStateLoss) {
        ft.commitAllowingStateLoss()
    }
}

fun AppCompatActivity.replaceFragment(
    fragment: Fragment,
    @IdRes containerId: Int,
    addToBackStack: Boolean = true,
    allowStateLoss: Boolean = false
) {

    val ft = supportFragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .setCustomAnimations(
            R.anim.py_anim_enter,
            R.anim.py_anim_exit,
            R.anim.py_anim_pop_enter,
            R.anim.py_anim_pop_exit
        )
        .replace(containerId, fragment, fragment::class.java.simpleName)
    if (addToBackStack) {
        ft.addToBackStack(null)
    }

    if (!supportFragmentManager.isStateSaved) {
        ft.commit()
    } else if (allowStateLoss) {
        ft.commitAllowingStateLoss()
    }
}
