/*
 * Loads a web page into an embedded WebView and shows it as a toast-like card only after the page
 * finishes loading, then hides it after a delay or when the close button is tapped. XML attributes
 * are read in init before initView runs, so autoInit decides whether the views are wired at once
 * or left for the host to call initView. ToastWebViewClient reports success, failure and
 * dynamic-link taps back through the ToastWebViewClientEvents methods. Those methods show or hide
 * the card and forward the result to the host's lambdas.
 */
package pt.sibs.android.mbway.mobileui.components.toastwebview

import android.animation.LayoutTransition
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.databinding.ComponentToastWebviewBinding
import pt.sibs.android.mbway.core.shared.Util.isDarkMode

class ToastWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ToastWebViewClientEvents {

    private var url: String? = null
    /**
     * Delay in milliseconds before the card auto-hides; the time attribute can override it.
     */
    private var time = 5 * 1000L // 5 seconds
    private var showCloseButton = true
    private var autoDismiss = true
    private var enableExternalLinks = true
    private var autoLoad = true
    private var autoInit = true
    var onPageLoaded: ((Boolean) -> Unit)? = null
    var callback: (() -> Unit)? = null
    var closeCallback: (() -> Unit)? = null
    var dynamicLinkClicked: ((dynamicLink: String?) -> Unit)? = null
    private var binding: ComponentToastWebviewBinding? = null
    private var shadow: Boolean = true

    init {
        // If inflation fails the whole view becomes INVISIBLE, and because loadUrl only loads
        // while the view is VISIBLE, no page will load afterwards.
        binding = try {
            ComponentToastWebviewBinding.inflate(LayoutInflater.from(context), this, true)
        } catch (e: Exception) {
            e.printStackTrace()
            visibility = View.INVISIBLE
            null
        }

        attrs?.let { extractAttributes(it) }

        if (autoInit) {
            initView(context)
        }
    }

    /**
     * Hosts that set autoInit to false call this themselves. It inflates again only when binding
     * is still null, and on any exception it hides the view and reports false to onPageLoaded.
     */
    fun initView(context: Context) {
        try {
            if (binding == null) binding = ComponentToastWebviewBinding
                .inflate(LayoutInflater.from(context), this, true)
            layoutTransition = LayoutTransition()

            setupViews()
        } catch (e: Exception) {
            visibility = View.INVISIBLE
            onPageLoaded?.invoke(false)
        }
    }

    private fun extractAttributes(attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ToastWebView, 0, 0)
        url = attributes.getString(R.styleable.ToastWebView_url)
        time = attributes.getInt(R.styleable.ToastWebView_time, 5000).toLong()
        autoDismiss = attributes.getBoolean(R.styleable.ToastWebView_autoDismiss, true)
        showCloseButton = attributes.getBoolean(R.styleable.ToastWebView_showCloseButton, true)
        enableExternalLinks =
            attributes.getBoolean(R.styleable.ToastWebView_enableExternalLinks, true)
        autoLoad = attributes.getBoolean(R.styleable.ToastWebView_autoLoad, true)
        autoInit = attributes.getBoolean(R.styleable.ToastWebView_autoInit, true)
        shadow = attributes.getBoolean(R.styleable.ToastWebView_shadow, true)

        attributes.recycle()
    }

    private fun setupViews() {
        setupWebview()
        setupCloseButton()
    }

    private fun setupClickFilter() {
        if (!enableExternalLinks)
            binding?.clickFilter?.setOnClickListener {
                triggerToastWebviewClick()
            }
    }

    private fun triggerToastWebviewClick() {
        // If callback is null the safe call yields null and performClick runs, so taps fall
        // through to this view's own click listener. A set callback returns Unit and performClick
        // is skipped.
        callback?.invoke() ?: performClick()
    }

    private fun setupCloseButton() {
        if (showCloseButton) {
            binding?.toastCloseButton?.visibility = View.VISIBLE
            binding?.toastCloseButton?.setOnClickListener {
                closeCallback?.invoke()
                hide()
            }
        }
    }

    private fun setupWebview() {
        binding?.toastWebView?.webViewClient = ToastWebViewClient(this, enableExternalLinks)
        binding?.toastWebView?.settings?.javaScriptEnabled = true
        binding?.toastWebView?.isVerticalScrollBarEnabled = false
        // Returning true only for ACTION_MOVE consumes drags, so the page cannot be scrolled,
        // while taps still reach the WebView.
        binding?.toastWebView?.setOnTouchListener { _, event ->
            return@setOnTouchListener event.action == MotionEvent.ACTION_MOVE
        }
        // SHADOW_VALUE is in dp; on a screen with density 2.0 this gives an elevation of 6 px.
        if (shadow) binding?.toastWebViewLayout?.cardElevation = convertFloatToDimen(SHADOW_VALUE)

        // With autoLoad off the card starts hidden; with it on but no url, nothing loads and the
        // card keeps its layout visibility.
        if (autoLoad)
            url?.let { loadUrl(it) }
        else
            hide()
    }

    fun loadUrl(url: String) {
        if (this.visibility == VISIBLE) {
            val uriBuilder = Uri.parse(url).buildUpon()
            val themedUrl = uriBuilder
                .appendQueryParameter("theme", if (context.isDarkMode) "dark" else "light")
                .appendQueryParameter("utm_source", "app")
                .appendQueryParameter("supportDarkMode", "true")
                .appendQueryParameter("ts", Date().time.toString())
                .build()
            binding?.toastWebView?.loadUrl(themedUrl.toString())
        }
    }

    override fun onPageLoaded(view: WebView?) {
        show()
        onPageLoaded?.invoke(true)
    }

    private fun show() {
        // The click-filter listener is set again on every successful load, not at init.
        setupClickFilter()
        binding?.toastWebViewLayout?.visibility = View.VISIBLE
        if (autoDismiss)
            startTimerToHide()
        if (!enableExternalLinks)
            binding?.clickFilter?.visibility = View.VISIBLE
    }

    private fun startTimerToHide() {
        // Each show posts its own delayed hide on the main thread, and earlier posts stay pending.
        val handler = Handler(context.mainLooper)
        handler.postDelayed({
            hide()
        }, time)
    }

    override fun onPageLoadingFailed(view: WebView?) {
        hide()
        onPageLoaded?.invoke(false)
    }

    override fun onDynamicLinkClicked(linkUri: String?) {
        dynamicLinkClicked?.invoke(linkUri)
    }

    /**
     * Only the card and the click filter are hidden, so this view stays VISIBLE and loadUrl can
     * still load another page later.
     */
    private fun hide() {
        binding?.toastWebViewLayout?.visibility = View.GONE
        if (!enableExternalLinks)
            binding?.clickFilter?.visibility = View.GONE
    }

    /**
     * Converts a dp value to pixels using the current display metrics.
     */
    private fun convertFloatToDimen(`in`: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            `in`,
            resources.displayMetrics
        )
    }

    companion object {
        private const val SHADOW_VALUE = 3.0f
    }
}
