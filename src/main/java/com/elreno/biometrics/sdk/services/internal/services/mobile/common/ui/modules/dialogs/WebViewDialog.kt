/*
 * Shows a full-screen, non-cancelable dialog that loads a URL in a JavaScript-enabled WebView.
 * onCreate inflates the layout and binds the back button, spinner and placeholder area. It then
 * adds a separately created WebView that stays hidden until DialogWebViewClient reveals it. Any
 * dismissal runs the optional dismissCallback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.databinding.WebViewBinding

class WebViewDialog (
    context: Context,
    val url: String,
    val dismissCallback: (() -> Unit)?
) : Dialog(context) {
    /**
     * Assigned in onCreate; DialogWebViewClient reads binding.loading, so it must be set before
     * any page can finish.
     */
    lateinit var binding: WebViewBinding
    /**
     * Built with the dialog, before onCreate, and later added to the root layout beside the
     * placeholder rather than replacing it.
     */
    val webView = WebView(context)
    public override fun onCreate(savedInstanceState: Bundle?) {
        val webviewLayout = layoutInflater.inflate(R.layout.biometric_webview, null, false)
        // Each required child view must exist; a missing one is reported by its resource name
        val backButton = ViewBindings.findChildViewById<Button>(webviewLayout, R.id.back_btn)
            ?: throw NullPointerException("Missing required view with ID: " + webviewLayout.resources.getResourceName(R.id.back_btn))
        val loading = ViewBindings.findChildViewById<ProgressBar>(webviewLayout, R.id.loading)
            ?: throw NullPointerException("Missing required view with ID: " + webviewLayout.resources.getResourceName(R.id.loading))
        val webviewArea = ViewBindings.findChildViewById<View>(webviewLayout, R.id.webview)
            ?: throw NullPointerException("Missing required view with ID: " + webviewLayout.resources.getResourceName(R.id.webview))
        binding = WebViewBinding(webviewLayout as ConstraintLayout, backButton, loading, webviewArea)
        setContentView(binding.rootLayout)

        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.gravity = Gravity.FILL
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT

        // Copies the placeholder's layout params so the added WebView takes the placeholder's size
        // and constraints.
        webView.layoutParams = binding.webview.layoutParams
        webView.settings.javaScriptEnabled = true
        webView.visibility = View.INVISIBLE
        webView.webViewClient = DialogWebViewClient(this)
        // Loading starts only after binding exists, so a finished page can reach the spinner.
        webView.loadUrl(url)

        binding.rootLayout.rootView.setBackgroundColor(Color.WHITE)
        binding.rootLayout.addView(webView)

        // Back key and outside touches no longer close the dialog, leaving the back button as the
        // visible way out.
        setCancelable(false)
        setOnDismissListener { dismissCallback?.invoke() }

        binding.backBtn.setOnClickListener { dismiss() }
    }
}
