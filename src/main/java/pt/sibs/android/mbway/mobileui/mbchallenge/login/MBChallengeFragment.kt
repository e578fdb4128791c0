/*
 * Shows the challenge web area in a WebView and loads it only once the presenter has a login
 * token. onCreateView sets up the scene, the launcher for the no-internet screen and the WebView
 * client, then asks the presenter to validate the login. The presenter answers through initWebView
 * or reloadWebView. Events raised by the page's client go back to the presenter, and a rejected
 * token starts a new validation.
 */
package pt.sibs.android.mbway.mobileui.mbchallenge.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumMBChallengeWebViewClientOps
import pt.sibs.android.mbway.databinding.MbChallengeFragmentBinding
import pt.sibs.android.mbway.mobileui.components.MBChallengeWebViewClient
import pt.sibs.android.mbway.presentation.mbchallenge.login.MBChallengeLoginContract
import pt.sibs.android.mbway.presentation.mbchallenge.login.createScene
import pt.sibs.android.mbway.presentation.shared.BaseFragment

/**
 * The challenge's web area in the main screen's challenge tab: it logs in, then loads the area
 * with the session token.
 */
class MBChallengeFragment : BaseFragment(), MBChallengeLoginContract.View {

    companion object {
        const val MB_CHALLENGE_URL = "https://app.challenge.payments.example/v2"
        /** The server's setting for the challenge's web area; without it the address above is used. */
        const val MB_CHALLENGE_URL_KEY = "wcu"
    }

    override lateinit var presenter: MBChallengeLoginContract.Presenter
    private lateinit var binding: MbChallengeFragmentBinding
    /** False until the first resume, which follows the check that onCreateView made. */
    private var resumedBefore = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The presenter is read on the next line, so the scene must be set up before anything
        // else.
        createScene()
        // Registered while the view is created, before the fragment starts; the result code of the
        // no-internet screen goes back to the presenter.
        presenter.noInternetResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.onInternetResult(it.resultCode)
        }
        binding = MbChallengeFragmentBinding.inflate(inflater, container, false)
        // The WebView is configured before the validation below, so a token returned by it loads
        // into a ready view.
        setWebView()
        presenter.validateLoginMBChallenge(false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because onCreateView already asked for a validation; each
        // later resume tells the presenter the screen is back.
        if (resumedBefore) presenter.onViewReturningToForeground()
        resumedBefore = true
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView() {
        binding.wvMBChallenge.settings.javaScriptEnabled = true
        binding.wvMBChallenge.settings.domStorageEnabled = true
        binding.wvMBChallenge.webViewClient = MBChallengeWebViewClient(requireActivity()) { eventType, extra1, extra2 ->
            when (eventType) {
                EnumMBChallengeWebViewClientOps.OPEN_EXTERNAL_URL -> presenter.openExternalUrl(extra1)
                EnumMBChallengeWebViewClientOps.SHARE_TEXT -> presenter.shareText(extra2)
                // A rejected token starts a new validation, this time with true instead of the
                // false passed on creation.
                EnumMBChallengeWebViewClientOps.INVALID_TOKEN -> presenter.validateLoginMBChallenge(true)
                EnumMBChallengeWebViewClientOps.RECEIVED_ERROR -> presenter.showError()
                else -> Unit
            }
        }
    }

    override fun initWebView(token: String) {
        // The server setting wins and MB_CHALLENGE_URL is only the fallback; the token is appended
        // as the token query parameter.
        val url = SDKUtils.getServiceParameter(MB_CHALLENGE_URL_KEY, MB_CHALLENGE_URL)
        binding.wvMBChallenge.loadUrl("$url?token=$token")
    }

    override fun reloadWebView(token: String) {
        // Clearing the history first keeps back navigation from returning to pages loaded with the
        // previous token.
        binding.wvMBChallenge.clearHistory()
        initWebView(token)
    }
}
