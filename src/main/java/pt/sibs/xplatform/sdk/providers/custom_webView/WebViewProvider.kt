/*
 * Shows one custom web view fragment over an AppCompatActivity's content area and takes it down
 * later. start stores the callback and URL in shared state, adds a new fragment at once if the
 * fragment manager can still commit, and keeps a weak reference to the activity. close schedules
 * the removal on the UI thread. The removal goes through that activity and happens only if the
 * fragment is still attached and alive.
 */
package pt.sibs.xplatform.sdk.providers.custom_webView

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.lang.ref.WeakReference
import pt.sibs.xplatform.framework.executor.ScopeExecutor
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.custom_webView.CustomWebViewCallback
import pt.sibs.xplatform.sdk.modules.custom_webView.ui.CustomWebViewFragment

internal object WebViewProvider {
    private lateinit var fragmentTransaction: FragmentTransaction
    private var fragment: CustomWebViewFragment? = null
    lateinit var webViewCallback: CustomWebViewCallback
    lateinit var mainUrl: String
    /**
     * Weak, so the provider does not keep a finished activity in memory; once it is cleared,
     * removeFragment does nothing.
     */
    private var activityRef : WeakReference<AppCompatActivity>? = null


    fun close() {
        Logger.logd("WebViewProvider", "close()..")
        ScopeExecutor.runOnUI {
            removeFragment()
        }
    }

    fun start(view: Activity, mainUrl: String, isPrivate: Boolean, callback: CustomWebViewCallback) {
        this.webViewCallback = callback
        this.mainUrl = mainUrl
        // A non-AppCompat activity only logs an error, yet the callback and URL are still stored.
        val appCompatActivity = (view as? AppCompatActivity)
        if (appCompatActivity == null) {
            Logger.loge("WebViewProvider", "AppActivity must be AppCompatActivity $appCompatActivity")
        } else {
            fragment = CustomWebViewFragment.newInstance(isPrivate)
            var transaction: Boolean
            appCompatActivity.apply {
                transaction = canCommitTransaction(this.supportFragmentManager)
            }
            // When the state is saved or the manager is destroyed, the fragment is created but
            // never added, and activityRef is still set below.
            if (transaction) {
                appCompatActivity.supportFragmentManager.beginTransaction().apply {
                    fragmentTransaction = this
                }.also { fragmentTransaction ->
                    fragmentTransaction
                        .add(android.R.id.content, fragment!!)
                        .show(fragment!!)
                        .commitNow()
                }
            }
            activityRef = WeakReference(appCompatActivity)
        }
    }

    private fun removeFragment() {
        fragment?.let {
            if (activityRef?.get() == null) return@let
            Logger.logw("WebViewProvider", "Tried remove web view fragment")
            if (shouldRemoveFragment()) {
                // Unlike start, this uses commit, so the removal is queued rather than done
                // immediately.
                activityRef?.get()?.supportFragmentManager?.beginTransaction()?.remove(fragment!!)?.commit()
                Logger.logw("WebViewProvider", "Web view fragment removed")
            }
        }
    }


    private fun canCommitTransaction(fragmentManager: FragmentManager): Boolean {
        val isStateSaved = fragmentManager.isStateSaved
        // Non-short-circuit or: for example, a saved state makes this true, so the method returns
        // false.
        val canCommit = fragmentManager.isDestroyed or isStateSaved
        return !canCommit
    }

    // The fragment can only be removed while it and its activity are still alive
    private fun shouldRemoveFragment() : Boolean {
        // A null fragment counts as not removable, because every ?: defaults to true.
        return !((fragment?.isStateSaved ?: true) ||
                (fragment?.isRemoving ?: true) ||
                (fragment?.isDetached ?: true) ||
                (fragment?.activity?.isFinishing ?: true) ||
                (fragment?.activity?.isDestroyed ?: true))
    }



}
