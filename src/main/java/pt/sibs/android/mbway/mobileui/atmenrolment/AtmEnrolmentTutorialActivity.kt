/*
 * Shows a static ATM enrolment tutorial: onCreate inflates the layout, binds it, sets the toolbar
 * title and then styles four bullet descriptions so each one's accent phrase is drawn in a
 * semibold face.
 */
package pt.sibs.android.mbway.mobileui.atmenrolment

import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ActivityAtmEnrolmentTutorialBinding
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.atmenrolment.AtmEnrolmentTutorialContract
import pt.sibs.android.mbway.presentation.shared.BaseActivity

@Suppress("DEPRECATION")
class AtmEnrolmentTutorialActivity : BaseActivity(), AtmEnrolmentTutorialContract.View {
    /**
     * Set in onCreate before setViews reads it; touching it earlier throws because it is lateinit.
     */
    lateinit var binding: ActivityAtmEnrolmentTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_atm_enrolment_tutorial)
        // Binds to the already inflated root view instead of inflating again, so the layout set
        // above must contain a view with this id.
        binding = ActivityAtmEnrolmentTutorialBinding.bind(findViewById(R.id.activityAtmEnrolmentTutorialRoot))
        showMainToolbar(R.string.atmEnrolmentTitle)
        setViews()
    }

    /**
     * Each bullet gets its full text plus a one-item list of accent words, and setMultiWordsFont
     * receives the semibold typeface to apply to those words.
     */
    private fun setViews() {
        ViewsUtils.setMultiWordsFont(binding.tvMbnetBullet1Desc, getString(R.string.atmEnrolmentBullet1), listOf(getString(R.string.atmEnrolmentBullet1Accent)),
            FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold))
        ViewsUtils.setMultiWordsFont(binding.tvMbnetBullet2Desc, getString(R.string.atmEnrolmentBullet2), listOf(getString(R.string.atmEnrolmentBullet2Accent)),
            FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold))
        ViewsUtils.setMultiWordsFont(binding.tvMbnetBullet3Desc, getString(R.string.atmEnrolmentBullet3), listOf(getString(R.string.atmEnrolmentBullet3Accent)),
            FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold))
        ViewsUtils.setMultiWordsFont(binding.tvMbnetBullet4Desc, getString(R.string.atmEnrolmentBullet4), listOf(getString(R.string.atmEnrolmentBullet4Accent)),
            FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold))
    }
}
