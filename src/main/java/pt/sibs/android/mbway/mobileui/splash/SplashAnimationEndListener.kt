/*
 * When the splash animation ends, hides the informative text and the QR-code shortcut on the given
 * SplashActivity through its binding. Start and repeat events are ignored.
 */
package pt.sibs.android.mbway.mobileui.splash

import android.view.View
import android.view.animation.Animation

class SplashAnimationEndListener(
    val activity: SplashActivity
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        // INVISIBLE rather than GONE, so both views keep their layout space.
        activity.binding.textViewInformative.visibility = View.INVISIBLE
        activity.binding.splashGoToQRCODE.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
