/*
 * Shows a tutorial screen for the voucher flow by inflating its layout, restyling the title and
 * the five bullet texts, and then wiring two links. onCreateView creates the binding that
 * onViewCreated and setupLinks read, so the view must be created before either runs. The host
 * reacts to the links through knowMoreCallback and termsCallback. Each tap logs an analytics event
 * under IVAUCHER_FLOW before calling the matching callback.
 */
package pt.sibs.android.mbway.mobileui.ivaucherbalance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.databinding.FragmentTutorialIvaucherBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.shared.BaseFragment

class IVAucherTutorialFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTutorialIvaucherBinding
    /**
     * Set by the host; while it is null, tapping the know-more link only logs the analytics event.
     */
    var knowMoreCallback: (() -> Unit)? = null
    /**
     * Same contract as knowMoreCallback, but for the terms link.
     */
    var termsCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tutorial_ivaucher, container, false)
        // The binding wraps the same view that is returned, so later styling through it changes
        // what is on screen.
        binding = FragmentTutorialIvaucherBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each styling call reads the text already set on its view, so it must run after inflation
        // and before anything else replaces those texts.
        binding.let { bind ->
            ViewsUtils.setWordColor(
                view.context,
                bind.tutorialTitle,
                bind.tutorialTitle.text.toString(),
                getString(R.string.ivaucherTutorialTitleHiglight),
                R.color.green_68bd06
            )

            // Each bullet gets a list with only its own highlight string, drawn in the BarlowBold
            // typeface.
            ViewsUtils.setMultiWordsFont(
                bind.bulletText1,
                bind.bulletText1.text.toString(),
                arrayListOf(getString(R.string.ivaucherTutorialInfo1Higlight)),
                FontUtils.getCustomTypeface(view.context, FontUtils.EnumFonts.BarlowBold)
            )

            ViewsUtils.setMultiWordsFont(
                bind.bulletText2,
                bind.bulletText2.text.toString(),
                arrayListOf(getString(R.string.ivaucherTutorialInfo2Higlight)),
                FontUtils.getCustomTypeface(view.context, FontUtils.EnumFonts.BarlowBold)
            )
            ViewsUtils.setMultiWordsFont(
                bind.bulletText3,
                bind.bulletText3.text.toString(),
                arrayListOf(getString(R.string.ivaucherTutorialInfo3Higlight)),
                FontUtils.getCustomTypeface(view.context, FontUtils.EnumFonts.BarlowBold)
            )
            ViewsUtils.setMultiWordsFont(
                bind.bulletText4,
                bind.bulletText4.text.toString(),
                arrayListOf(getString(R.string.ivaucherTutorialInfo4Higlight)),
                FontUtils.getCustomTypeface(view.context, FontUtils.EnumFonts.BarlowBold)
            )
            ViewsUtils.setMultiWordsFont(
                bind.bulletText5,
                bind.bulletText5.text.toString(),
                arrayListOf(getString(R.string.ivaucherTutorialInfo5Higlight)),
                FontUtils.getCustomTypeface(view.context, FontUtils.EnumFonts.BarlowBold)
            )
            setupLinks()
        }
    }

    private fun setupLinks() {
        binding.termsLink.setSingleOnClickListener {
            // The event is logged before the callback, so it is recorded even when no callback is
            // set.
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.IVAUCHER_FLOW, MBWayAnalyticsAction.OPEN_TERMOS)
            termsCallback?.invoke()
        }
        binding.knowMoreLink.setSingleOnClickListener {
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.IVAUCHER_FLOW, MBWayAnalyticsAction.OPEN_SAIBA_MAIS)
            knowMoreCallback?.invoke()
        }
    }
}
