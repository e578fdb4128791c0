/*
 * Shows a web page in a WebView, either about personal data usage or about consent management, and
 * hands the user's answers to a presenter. onCreate binds the layout, reads the intent extras,
 * sets the toolbar title and then calls setupWebview. setupWebview loads the page with theme and
 * source query parameters added. When the page finishes loading, a callback decides which bottom
 * container is visible. Button and checkbox events go to the presenter.
 */
package pt.sibs.android.mbway.mobileui.consent.gdpr

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityPersonalDataUsageBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.consent.gdpr.PersonalDataUsageContract
import pt.sibs.android.mbway.presentation.consent.gdpr.PersonalDataUsageScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class GDPRActivity : BaseActivity(), PersonalDataUsageContract.View {
    override lateinit var presenter: PersonalDataUsageContract.Presenter
    private lateinit var binding: ActivityPersonalDataUsageBinding

    /**
     * Stays true unless the SHOW_AGREEMENT_OPTION extra is false, and it only ever hides the
     * personal-data agreement container.
     */
    private var showAgreementContainer: Boolean = true

    /**
     * This default is used when no WEBVIEW_URL extra is given, and onCreate replaces it before
     * setupWebview reads it.
     */
    private var webviewUrl = "https://www.wallet.example/tratamento-de-dados-pessoais-app/"
    /**
     * Uses exact string equality, so the same page with a query string or without the trailing
     * slash is not treated as consent mode.
     */
    private val isConsentModeUrl: Boolean
        get() = webviewUrl == "https://www.wallet.example/experiencia-personalizada-app/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_data_usage)
        binding = ActivityPersonalDataUsageBinding.bind(findViewById(R.id.activityPersonalDataUsageRoot))

        PersonalDataUsageScene(this)

        // The listeners only fire on later user input, so attaching them before the extras are
        // read is harmless.
        setListeners()
        showAgreementContainer =
            intent.getBooleanExtra(NavigationBundleKeys.SHOW_AGREEMENT_OPTION.bundleKey, true)
        webviewUrl =
            intent.getStringExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey)
                ?: "https://www.wallet.example/tratamento-de-dados-pessoais-app/"

        // Consent mode also stores TRAFFIC_CONSENT_REQUESTED as true each time this screen opens
        // with that URL.
        if (isConsentModeUrl) {
            showMainToolbar(R.string.manageConsentInfoTitle)
            SDKUtils.saveBoolean(EnumSDKParameters.TRAFFIC_CONSENT_REQUESTED, true)
        } else {
            showMainToolbar(R.string.personalDataUsage)
        }
        // Must come after webviewUrl and showAgreementContainer are assigned, since both the load
        // and the page-finished callback read them.
        setupWebview()
    }

    private fun setupWebview() {
        startLoading()
        webviewSettings()
        val webViewClient =
            WebViewActivity.DefaultWebViewClientWebViewClient(this@GDPRActivity, binding.webView, "www.wallet.example")

        webViewClient.setOpenInBrowser { url -> openInBrowser(url) }
        // Every reported error, including SSL errors, goes to presenter.showWebViewError.
        webViewClient.setOnErrorCallback { view: WebView?, errorCode: Int?, description: String?, error: SslError? ->
            presenter.showWebViewError()
            true
        }
        // The running flag gates both containers. For example, the default URL with the agreement
        // option on shows only the personal-data container, while the consent URL shows only the
        // consent container whatever showAgreementContainer holds.
        webViewClient.setOnPageFinishedCallback { running ->
            binding.bottomContainerPersonalData.visibility =
                if (showAgreementContainer && running && !isConsentModeUrl) View.VISIBLE else View.GONE
            binding.bottomContainerConsentMode.visibility =
                if (running && isConsentModeUrl) View.VISIBLE else View.GONE
        }
        binding.webView.webViewClient = webViewClient
        // The default URL in light mode loads as the same address followed by
        // ?theme=light&utm_source=app.
        val uriBuilder =
            Uri.parse(webviewUrl).buildUpon().appendQueryParameter("theme", if (Util.isDarkMode(this@GDPRActivity)) "dark" else "light")
                .appendQueryParameter("utm_source", "app")
        binding.webView.loadUrl(uriBuilder.build().toString())
    }

    private fun webviewSettings() {
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setGeolocationEnabled(true)
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
    }

    private fun openInBrowser(url: String) {
        // If no app can handle ACTION_VIEW, the exception is logged and nothing opens.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.exception(e)
        }
    }

    override fun enableContinueButton(enable: Boolean) {
        binding.btn.isEnabled = enable
    }

    private fun setListeners() {
        // Each toggle reports the new state first and then scrolledToEnd, in that order.
        binding.agreementCheckbox.setOnCheckedChangeListener { _, isChecked ->
            presenter.agreementChecked(isChecked)
            presenter.scrolledToEnd()
        }
        binding.btn.setSingleOnClickListener {
            // The analytics event is logged before acceptTerms, so it is recorded for every
            // accepted press.
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.APP_ACTIVATION_FLOW,
                MBWayAnalyticsAction.PERSONAL_DATA_TERMS_CONTINUE,
            )
            presenter.acceptTerms()
        }
        binding.btnConsent.setSingleOnClickListener {
            presenter.consentAllDataTraffic(this)
        }
        binding.manageConsent.setSingleOnClickListener {
            presenter.manageTrafficConsent()
        }
    }
}
