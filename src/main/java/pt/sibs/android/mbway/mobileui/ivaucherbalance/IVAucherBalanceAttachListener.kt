package pt.sibs.android.mbway.mobileui.ivaucherbalance

import android.view.View

// One-shot listener: selects the initial tab the first time the view is attached
class IVAucherBalanceAttachListener(private val target: View, private val activity: IVAucherBalanceActivity): View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            // Unregisters before selecting, so a later re-attach never selects the initial tab
            // again.
            target.removeOnAttachStateChangeListener(this)
            activity.selectInitialTab()
        }

        override fun onViewDetachedFromWindow(view: View) {}
    }
