/*
 * Shows the marketing-communications consent screen and hands the user's choice to the presenter.
 * The checkbox starts checked. A button tap logs an accept or refuse analytics action and passes
 * the checkbox state to the presenter. A tappable span in the title text asks the presenter to
 * open the GDPR page. Every interaction calls presenter, so MarketingScene(this) must run before
 * any listener can fire.
 */
package pt.sibs.android.mbway.mobileui.consent.marketing

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.databinding.ActivityMarketingBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.LinkTouchMovementMethod
import pt.sibs.android.mbway.mobileui.shared.TouchableSpan
import pt.sibs.android.mbway.presentation.consent.marketing.MarketingContract
import pt.sibs.android.mbway.presentation.consent.marketing.MarketingScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class MarketingActivity : BaseActivity(), MarketingContract.View {

    private lateinit var binding: ActivityMarketingBinding

    override lateinit var presenter: MarketingContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_marketing)

        // The binding wraps a root view found by id, so setContentView must run first or
        // findViewById finds nothing.
        binding = ActivityMarketingBinding.bind(findViewById(R.id.activityMarketingRoot))

        // The scene wires the presenter into this view
        MarketingScene(this)

        showMainToolbar(R.string.consent)

        setButtons()
        setupGDPRLink()
        setListeners()
    }

    //region Private methods

    private fun setButtons() {
        // Pre-checked, so a user who taps the button without touching the box is logged and sent
        // as accepting.
        binding.cbIWant.isChecked = true
    }

    private fun setListeners() {
        binding.btn.setSingleOnClickListener {
            // The analytics action and the presenter call both read the checkbox at click time, so
            // the logged action always matches the value sent.
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.APP_ACTIVATION_FLOW,
                if(binding.cbIWant.isChecked) MBWayAnalyticsAction.ACCEPT_MKT_COMMUNICATIONS_CTN
                else MBWayAnalyticsAction.REFUSE_MKT_COMMUNICATIONS_CTN
            )

            presenter.consent(binding.cbIWant.isChecked)
        }
    }

    private fun setupGDPRLink() {

        val ss = SpannableString(getString(R.string.privacyOne))

        // The span covers the fixed character range 21 to 50 of privacyOne, so the string must be
        // at least 50 characters long or setSpan throws, and any wording change moves the tappable
        // region.
        ss.setSpan(object : TouchableSpan(
            FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold),
            FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowBold)
        ) {
            override fun onClick(widget: View) {
                presenter.goToGDPR()
            }
        }, 21, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvPageTitle.text = ss
        // Without this movement method the TextView does not route touches to the span, and
        // onClick never runs.
        binding.tvPageTitle.movementMethod = LinkTouchMovementMethod()

    }

    //endregion Private methods
}
