/*
 * Shows an enlarged virtual card built from a CardZoomViewModel passed in the launching intent and
 * plays entry animations each time the screen resumes. onCreate reads the model and the origin
 * feature from the extras, fills the card views and wires the close button. The close button and
 * onGoBack both go through back(), which plays a reverse rotation on the card area. The close
 * button logs an analytics action first, but only when the screen was opened from the
 * created-MBNET flow.
 */
package pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail

import android.animation.Animator
import android.animation.AnimatorInflater
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityMbnetCardDetailBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class MBNetCardDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityMbnetCardDetailBinding
    /**
     * Null when the intent has no model under CARD_VIEW_MODEL; every later read uses a safe call.
     */
    private var cardViewModel: CardZoomViewModel? = null
    private var comingFrom: EnumFeatures? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mbnet_card_detail)
        binding = ActivityMbnetCardDetailBinding.bind(findViewById(R.id.activityMbnetCardDetailRoot))
        cardViewModel = intent.getSerializableExtra(NavigationBundleKeys.CARD_VIEW_MODEL.bundleKey) as CardZoomViewModel?
        comingFrom = intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures?
        if (cardViewModel == null) finish()

        cardViewModel?.run {
            // A value of -1 means no bank logo, so the layout's default image is left as it is.
            if (bankLogo != -1) binding.mbNetActivityDetailBankLogo.setImageResource(bankLogo)
            binding.mbNetActivityDetailNumber.text = cardPAN
            binding.mbNetActivityDetailExpDate.text = cardExpirationDate
            binding.mbNetActivityDetailSecretCodeLabel.text = secretCodeLabel
            binding.mbNetActivityDetailSecretCode.text = secretCode
            binding.mbNetActivityDetailBrand.setImageResource(brandLogo)
        }

        showMainToolbar(cardViewModel?.cardName.orEmpty())

        binding.zoomOut.setSingleOnClickListener {
            // Analytics events
            if (comingFrom == EnumFeatures.CREATED_MBNET) {
                // Only the TRADITIONAL and MERCHANT_RECURRENT card types log an action; any other
                // type, or a null model, logs nothing and still closes.
                when (cardViewModel?.virtualCardType) {
                    EnumVirtualCardType.TRADITIONAL -> MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MBNET_CDS_FLOW, MBWayAnalyticsAction.CLOSE_ZOOMED_SINGLE_PURCH_CARD)
                    EnumVirtualCardType.MERCHANT_RECURRENT -> MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MBNET_CDS_FLOW, MBWayAnalyticsAction.CLOSE_ZOOMED_RECURRING_PURCH_CARD)
                    else -> {}
                }
            }

            back()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the card and close icon animate again whenever the user returns
        // to this screen.
        animate(binding.mbNetActivityDetailCardArea, R.animator.rotate_stay_top)
        animate(binding.zoomOut, R.animator.scale_icon)
    }

    /**
     * Loads a new Animator from the animator resource id on each call, targets it at the view and
     * starts it. The optional callback runs only when the animation ends; start, cancel and repeat
     * are ignored.
     */
    private fun animate(view: View, id: Int, endAnimationCallback: (() -> Unit)? = null) {
        val fromEndToTop: Animator = AnimatorInflater.loadAnimator(this, id)
        fromEndToTop.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Nothing needs to be done here.
            }
            override fun onAnimationEnd(animation: Animator) {
                endAnimationCallback?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                // Nothing needs to be done here.
            }
            override fun onAnimationRepeat(animation: Animator) {
                // Nothing needs to be done here.
            }
        })
        fromEndToTop.setTarget(view)
        fromEndToTop.start()
    }

    private fun back() {
        // The activity finishes only after the reverse rotation ends, so the card is seen turning
        // back before the transition.
        animate(binding.mbNetActivityDetailCardArea, R.animator.rotate_inverse) {
            finishAfterTransition()
        }
    }

    /**
     * Marks the result as RESULT_OK with GO_BACK true for the caller. finish() is called at once,
     * without waiting for the animation that back() started.
     */
    override fun onGoBack() {
        back()
        val intent = Intent()
        intent.putExtra(NavigationBundleKeys.GO_BACK.bundleKey, true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
