/*
 * Inflates the More layout and wires a MoreMenuAdapter along with the profile, help and opt-out
 * dialog actions. Everything is refreshed through updateScreen on resume, when the tab is shown
 * again and after a challenge opt-out. updateScreen re-reads the service parameters for the
 * header, picks the banner and rebuilds the option list, so each refresh reflects changes made
 * elsewhere. binding and adapter live only while the view exists and are cleared in onDestroyView;
 * after that, updateScreen does nothing.
 */
package pt.sibs.android.mbway.mobileui.mainscreen

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.VerifiedUtils
import pt.sibs.android.mbway.core.shared.enums.AliasStates
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumMoreMenuOptions
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.databinding.FragmentMoreMenuBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.components.verifiedbanner.VerifiedBannerType
import pt.sibs.android.mbway.mobileui.shared.MoreMenuOptionsItem
import pt.sibs.android.mbway.mobileui.shared.adapters.MoreMenuAdapter
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.presentation.mainscreen.morefragment.MoreMenuContract
import pt.sibs.android.mbway.presentation.mainscreen.morefragment.MoreMenuScene
import pt.sibs.android.mbway.presentation.shared.BaseFragment

/**
 * The More tab of the main screen: the profile header, the verified banner and the menu of
 * settings and information options. Each option goes to MoreMenuPresenter.navigateToMenuOption.
 */
class MoreFragment : BaseFragment(), MoreMenuContract.View {

    override lateinit var presenter: MoreMenuContract.Presenter

    /**
     * Nullable because the view can be destroyed while the fragment lives. Every use after setup
     * goes through a null check.
     */
    private var binding: FragmentMoreMenuBinding? = null

    /**
     * Also tied to the view; updateScreen skips the option list when it is null.
     */
    private var adapter: MoreMenuAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val safeBinding = FragmentMoreMenuBinding.inflate(inflater, container, false)
        binding = safeBinding
        // presenter is lateinit and is read by the listeners and by buildOptions, so it must be
        // assigned before any of them runs.
        MoreMenuScene(this)

        // The cast in onItemClick is unchecked: an item whose data is not a MoreMenuOptionsItem
        // throws a ClassCastException on click.
        adapter = MoreMenuAdapter(requireContext()).apply {
            // Groups with children toggle themselves; leaves and children come here.
            onItemClick = { item -> onOptionClick(item.data as MoreMenuOptionsItem) }
        }
        safeBinding.rvMore.layoutManager = LinearLayoutManager(requireContext())
        safeBinding.rvMore.adapter = adapter

        // One list holds every option, so the tabs are not used.
        safeBinding.tabsMore.visibility = View.GONE
        safeBinding.ivProfile.setSingleOnClickListener { presenter.navigateToEditProfile() }
        safeBinding.floatingHelp.clickCallback = { presenter.navigateToBotHelp() }
        // The version is set only here, not on each refresh.
        safeBinding.tvAppVersion.text = appVersion()
        return safeBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The profile, the verified state and the challenge enrolment can change on other screens.
        updateScreen()
    }

    override fun onVisibilityChange(hidden: Boolean) {
        super.onVisibilityChange(hidden)
        // Only the change from hidden to shown restyles the activity and refreshes the screen.
        // Hiding does nothing beyond the base call.
        if (!hidden) {
            (activity as? MainActivity)?.setRootBackground(R.drawable.background_root)
            (activity as? MainActivity)?.setStatusBarColor(Color.WHITE)
            updateScreen()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both lets the views be collected and makes any later updateScreen call return
        // early.
        binding = null
        adapter = null
    }

    //region View
    override fun onChallengeOptOutSuccess() {
        // Refreshes so the challenge group can swap its opt-out entries for the opt-in ones, if
        // the enrolment parameter has changed by now.
        updateScreen()
    }

    override fun openChallengeOptOutDialog() {
        EnumDialogs.ChallengeOptOut.show(requireActivity()) {
            // Runs only from the dialog's callback, so nothing is deactivated unless the dialog
            // invokes it.
            presenter.deactivateMBChallenge()
            true
        }
    }
    //endregion

    private fun updateScreen() {
        // Returns early once the view is gone, for example when a presenter callback arrives after
        // onDestroyView.
        val safeBinding = binding ?: return
        setProfile(safeBinding)
        setVerifiedBanner(safeBinding)
        // Options are rebuilt from scratch on each refresh, so the challenge, Verified and
        // developer entries follow the current state.
        adapter?.changeOptions(buildOptions())
    }

    private fun setProfile(safeBinding: FragmentMoreMenuBinding) {
        // Missing parameters default to empty text, so the header shows blanks instead of failing.
        val firstName = SDKUtils.getServiceParameter("fn", "")
        val lastName = SDKUtils.getServiceParameter("ln", "")
        val email = SDKUtils.getServiceParameter("em", "")
        // Blank parts are dropped before joining. A first name with a blank last name therefore
        // shows with no trailing space, and two blanks give empty text.
        safeBinding.tvMenuName.text = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
        safeBinding.tvMenuPhone.text = SDKUtils.getServiceParameter("an", "").getFormattedPhoneNumber()
        safeBinding.tvMenuEmail.text = email
        // Only an exactly empty value hides the e-mail row; whitespace still shows it.
        safeBinding.tvMenuEmail.visibility = if (email.isEmpty()) View.GONE else View.VISIBLE
        // An e-mail still waiting for its confirmation code is marked as pending.
        val emailPending = SDKUtils.getServiceParameter("ems", "0") == AliasStates.PENDING.state.toString()
        // The pending label needs both a non-empty e-mail and the pending state. The comparison is
        // between strings, so the parameter must hold exactly the toString form of the pending
        // state.
        safeBinding.tvMenuEmailPending.visibility = if (email.isNotEmpty() && emailPending) View.VISIBLE else View.GONE
        // The badge follows VerifiedUtils.isActive and is refreshed with the rest of the header.
        safeBinding.ivVerifiedBadge.visibility = if (VerifiedUtils.isActive()) View.VISIBLE else View.GONE
    }

    private fun setVerifiedBanner(safeBinding: FragmentMoreMenuBinding) {
        val banner = safeBinding.verifiedBanner
        // Conditions are tried in order, so when both apply the join banner wins and the blocked
        // one is not shown.
        when {
            VerifiedUtils.showMoreMenuJoinVerifiedBanner() -> {
                banner.visibility = View.VISIBLE
                banner.setBannerType(VerifiedBannerType.JOIN_VERIFIED)
                // Both listeners are set again on every refresh for the chosen type.
                banner.setOnHyperlinkClickListener { presenter.joinVerified() }
                banner.setOnCloseClickListener {
                    // The closed flag is stored before hiding. The GONE set below lasts only until
                    // the next updateScreen re-runs these checks.
                    SDKUtils.saveBoolean(EnumSDKParameters.MORE_MENU_JOIN_VERIFIED_BANNER_CLOSED, true)
                    banner.visibility = View.GONE
                }
            }
            VerifiedUtils.showMoreMenuBlockedVerifiedBanner() -> {
                banner.visibility = View.VISIBLE
                banner.setBannerType(VerifiedBannerType.BLOCKED_VERIFIED)
                banner.setOnHyperlinkClickListener { presenter.confirmIdentity() }
                banner.setOnCloseClickListener {
                    // Works the same as the join banner, but under its own closed key.
                    SDKUtils.saveBoolean(EnumSDKParameters.MORE_MENU_BLOCKED_VERIFIED_BANNER_CLOSED, true)
                    banner.visibility = View.GONE
                }
            }
            else -> banner.visibility = View.GONE
        }
    }

    private fun onOptionClick(item: MoreMenuOptionsItem) {
        // Options without analytics data log nothing but still navigate.
        item.option.analytics?.let {
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MORE_SETTINGS_FLOW, it)
        }
        presenter.navigateToMenuOption(item.option)
    }

    /**
     * The menu: groups open their sub-options; the challenge group offers opt-out to an enrolled
     * user and opt-in otherwise, Verified shows only while the service has it on, and developer
     * options only when the presenter allows them.
     */
    private fun buildOptions(): List<MoreMenuOptionsItem> {
        // Only the exact text 1 counts as enrolled, which puts rules then opt-out in the challenge
        // group. The default 0, or any other value, gives opt-in then rules.
        val challengeEnrolled = SDKUtils.getServiceParameter("igfa", "0") == "1"
        // List order is display order. Entries with a child list are groups and the rest are
        // leaves, some of them without an icon.
        val options = mutableListOf(
            MoreMenuOptionsItem(getString(R.string.moreMenuCards), EnumMoreMenuOptions.CARDS, R.drawable.ic_more_cards, listOf(
                option(R.string.moreMenuCardsDefaultV2, EnumMoreMenuOptions.DEFAULT_CARD),
                option(R.string.moreMenuManageCards, EnumMoreMenuOptions.MANAGE_CARDS),
                option(R.string.cardOrderTitle, EnumMoreMenuOptions.CARD_ORDER),
                option(R.string.moreMenuSafetyPaymentLimits, EnumMoreMenuOptions.CHANGE_LIMITS)
            )),
            MoreMenuOptionsItem(getString(R.string.sharedCardTutorialSecurityTitle), EnumMoreMenuOptions.SECURITY, R.drawable.ic_more_security, listOf(
                option(R.string.changePinTitle, EnumMoreMenuOptions.CHANGE_PIN),
                option(R.string.createLockCodeTitle, EnumMoreMenuOptions.LOCK_CODE),
                option(R.string.moreMenuBiometric, EnumMoreMenuOptions.BIOMETRIC),
                option(R.string.moreMenuSafetyPaymentOptions, EnumMoreMenuOptions.PAYMENT_OPTIONS)
            )),
            MoreMenuOptionsItem(getString(R.string.moreMenuMyDevices), EnumMoreMenuOptions.DEVICES, R.drawable.ic_more_devices),
            MoreMenuOptionsItem(getString(R.string.consentComunicationsTitle), EnumMoreMenuOptions.CONSENTS, R.drawable.ic_more_gdpr, listOf(
                option(R.string.consentComunicationsTitle, EnumMoreMenuOptions.PERSONAL_DATA),
                option(R.string.consentPopupTitle, EnumMoreMenuOptions.DATA_TRAFFIC_CONSENTS),
                option(R.string.moreMenuPrivacyPolicyV2, EnumMoreMenuOptions.PRIVACY)
            )),
            MoreMenuOptionsItem(getString(R.string.challengeEnrolmentTitleV2), EnumMoreMenuOptions.CHALLENGE, R.drawable.ic_more_challenge,
                if (challengeEnrolled) listOf(
                    option(R.string.moreMenuChallengeRegulation, EnumMoreMenuOptions.CHALLENGE_RULES),
                    option(R.string.challengeOptOutTitleV2, EnumMoreMenuOptions.CHALLENGE_OPT_OUT)
                ) else listOf(
                    option(R.string.challengeEnrolmentTitleV2, EnumMoreMenuOptions.CHALLENGE_OPT_IN),
                    option(R.string.moreMenuChallengeRegulation, EnumMoreMenuOptions.CHALLENGE_RULES)
                )
            ),
            MoreMenuOptionsItem(getString(R.string.myDocumentsTitle), EnumMoreMenuOptions.MY_DOCUMENTS, R.drawable.ic_more_documents),
            MoreMenuOptionsItem(getString(R.string.shoppingPreferencesTitleV2), EnumMoreMenuOptions.SHOP_PREFERENCES, R.drawable.ic_more_shop_preferences),
            MoreMenuOptionsItem(getString(R.string.eventTicketsTutorialTitle), EnumMoreMenuOptions.EVENT_TICKETS),
            MoreMenuOptionsItem(getString(R.string.darkmodeTitle), EnumMoreMenuOptions.DARK_MODE, R.drawable.ic_more_dark_mode),
            MoreMenuOptionsItem(getString(R.string.moreMenuPromotions), EnumMoreMenuOptions.PROMOTIONS),
            MoreMenuOptionsItem(getString(R.string.moreMenuMerchantsWithMbway), EnumMoreMenuOptions.MERCHANTS_WITH_MB_WAY),
            MoreMenuOptionsItem(getString(R.string.moreMenuAdherentBanks), EnumMoreMenuOptions.ADHERENT_BANKS, R.drawable.ic_more_banks),
            MoreMenuOptionsItem(getString(R.string.moreMenuFindATM), EnumMoreMenuOptions.FIND_ATM, R.drawable.ic_more_find_atm),
            MoreMenuOptionsItem(getString(R.string.moreMenuFaqs), EnumMoreMenuOptions.FAQS, R.drawable.ic_more_faq),
            MoreMenuOptionsItem(getString(R.string.moreMenuTermsAndConditions), EnumMoreMenuOptions.TERMS_AND_CONDITIONS, R.drawable.ic_more_terms),
            MoreMenuOptionsItem(getString(R.string.moreMenuRateApp), EnumMoreMenuOptions.RATE_APP, R.drawable.ic_more_rate)
        )
        // Both conditional entries are appended after the fixed list, so when present they come
        // last, with Verified before developer.
        if (VerifiedUtils.isEnabled()) {
            options.add(MoreMenuOptionsItem(getString(R.string.verifiedSettingsToolbar), EnumMoreMenuOptions.VERIFIED))
        }
        if (presenter.shouldShowDeveloperOptions()) {
            options.add(MoreMenuOptionsItem(getString(R.string.developerModeTitle), EnumMoreMenuOptions.DEVELOPER))
        }
        return options
    }

    /**
     * Passes only a title and an option, leaving every other field to MoreMenuOptionsItem's
     * defaults.
     */
    private fun option(title: Int, option: EnumMoreMenuOptions) = MoreMenuOptionsItem(getString(title), option)

    private fun appVersion(): String {
        val context = requireContext()
        // Reads the app's own package info; a null versionName shows as empty text.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
