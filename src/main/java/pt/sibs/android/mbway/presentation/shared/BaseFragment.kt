/*
 * Fragment base that holds its host BaseActivity and forwards the BaseViewContract calls for PIN
 * entry, loading indicators and app context to it. Lifecycle events are folded into one
 * onVisibilityChange(hidden) hook: a deferred check after view creation, hidden-state changes, and
 * pause or resume while visible. The host is captured in onAttach, so any forwarding call made
 * before attach fails on the uninitialized lateinit field.
 */
package pt.sibs.android.mbway.presentation.shared

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.core.shared.PinCallback
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.shared.Logger

open class BaseFragment : Fragment(), BaseViewContract {
    lateinit var parentAct: BaseActivity
    val activity: BaseActivity get() {
        return parentAct
    }
    val baseActivity: BaseActivity
        get() = parentAct

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that is not a BaseActivity throws ClassCastException here.
        parentAct = requireActivity() as BaseActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted to the view's queue so isVisible is read after the view is attached; if the
        // fragment still is not visible then, the hook receives hidden = true.
        view.post {
            onVisibilityChange(!isVisible)
        }
        Logger.d("BaseFragment", "onViewCreated() ${this::class.java.simpleName}")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onVisibilityChange(hidden)
        Logger.d("BaseFragment", "onHiddenChanged(hidden=$hidden) ${this::class.java.simpleName}")
    }

    override fun onPause() {
        super.onPause()
        // Only a fragment that is currently shown reports going hidden on pause, so an already
        // hidden fragment gets no second hide event; onResume mirrors this with hidden = false.
        if (isVisible)
            onVisibilityChange(true)
        Logger.d("BaseFragment", "onPause() ${this::class.java.simpleName}")
    }

    override fun onResume() {
        super.onResume()
        if (isVisible)
            onVisibilityChange(false)
        Logger.d("BaseFragment", "onResume() ${this::class.java.simpleName}")
    }

    /**
     * Override point; hidden is true when the fragment stops being shown and false when it becomes
     * shown.
     */
    open fun onVisibilityChange(hidden:Boolean) {}

    override fun requestPin(
        silent: Boolean,
        savePin: Boolean,
        extras: Bundle?,
        closePin: Boolean,
        callback: PinCallback
    ) {
        activity.requestPin(silent, savePin, extras, closePin, callback)
    }

    override fun retryPin(newExtras: Bundle?) {
        activity.retryPin(newExtras)
    }

    override fun startLoading(loadingMessage: Int?) {
        activity.startLoading(loadingMessage)
    }

    override fun stopLoading() {
        activity.stopLoading()
    }

    override val appContext: Context
        get() {
            return activity.applicationContext
        }
}
