/*
 * Hosts two tabs on one screen: a withdrawal amount selection fragment for the selected card, and
 * a QR code scanner fragment for use at an ATM. Startup reads the requested feature and card IDC
 * from the intent and loads the active cards, fetching them offline through the presenter if none
 * are held. It then builds the QR fragment and sets up the tab buttons from two service flags.
 * loadFragment checks permissions for the current tab, then adds or shows its fragment and hides
 * the others. onResume, tab clicks, internet recovery and activity results all call loadFragment
 * again.
 */
package pt.sibs.android.mbway.mobileui.withdrawalatm

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.DialogCallback
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityWithdrawalAndAtmBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.qrcode.QRcodeFragment
import pt.sibs.android.mbway.mobileui.withdrawal.squares.WithdrawalAmtSelectionFragment
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.withdrawalatm.WithdrawalAndATMContract
import pt.sibs.android.mbway.presentation.withdrawalatm.WithdrawalAndATMScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

/**
 * Acts as the view side of WithdrawalAndATMContract. Scanned QR codes, FAQ taps and app settings
 * navigation go to the presenter, and the presenter calls back through the override methods below.
 */
class WithdrawalAndATMActivity : BaseActivity(), WithdrawalAndATMContract.View {

    override lateinit var presenter: WithdrawalAndATMContract.Presenter
    lateinit var binding: ActivityWithdrawalAndAtmBinding
    lateinit var qrCodeFragment: QRcodeFragment
    /**
     * Set only by the selectedIDC setter. It stays null when no IDC was passed or no active card
     * has that IDC. Without a card, loadFragment cannot build the withdrawal fragment.
     */
    var selectedCard: Card? = null
    /**
     * The setter looks the IDC up in cards, so cards must be filled before it is assigned. It also
     * touches binding through checkWithdrawalAvailability. An empty value is stored but changes
     * nothing else.
     */
    var selectedIDC: String = ""
        set(value) {
            field = value
            if (field.isNotEmpty()){
                selectedCard = cards.find { it.idc == value }
                checkWithdrawalAvailability()
            }
        }
    /**
     * Holds only active cards, read from CardsWrapperUtil. The list is copied into the QR fragment
     * when that fragment is built.
     */
    var cards: List<Card> = listOf()
    /**
     * Defaults to WITHDRAWAL. parseBundle, setupBottomButtons and tabButtonAction may overwrite
     * it. onResume and the reload callbacks read it to choose which fragment to show.
     */
    var selectedTab: FragmentType = FragmentType.WITHDRAWAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_and_atm)
        binding = ActivityWithdrawalAndAtmBinding.bind(findViewById(R.id.rootView))
        // parseBundle may call the presenter, and presenter is lateinit, so it has to be assigned
        // before the next call.
        WithdrawalAndATMScene(this)

        parseBundle()

        // The FAQ lambda reads selectedTab when the user taps, not when the toolbar is built. It
        // therefore opens the FAQ for whichever tab is current.
        showMainToolbar(R.string.useAtmCameraTitle, faq = { presenter.goToFaq(if (selectedTab == FragmentType.WITHDRAWAL) EnumFeatures.WITHDRAWAL else EnumFeatures.USE_ATM) })
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the cards may still be loading. In that case the QR fragment is not
        // yet initialized or selectedCard is still null, and loadFragment returns without a
        // transaction.
        loadFragment(selectedTab)
    }

    /**
     * Reports whether initViews has assigned qrCodeFragment. Reading the lateinit field before
     * that throws UninitializedPropertyAccessException.
     */
    fun isFragmentInitialized() = ::qrCodeFragment.isInitialized

    enum class FragmentType{
        WITHDRAWAL,
        USE_ATM
    }

    /**
     * Logs WITHDRAWAL_MONEY for the withdrawal tab and ATM_AUTHENTICATION for the ATM tab, both
     * with the OPEN_MSC_BTN action.
     */
    private fun registerAnalyticsEvent(fragmentType: FragmentType) {
        val event = if (fragmentType == FragmentType.WITHDRAWAL) {
            MBWayAnalyticsEvent.WITHDRAWAL_MONEY
        }else{
            MBWayAnalyticsEvent.ATM_AUTHENTICATION
        }
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, event, MBWayAnalyticsAction.OPEN_MSC_BTN)
    }

    private fun parseBundle(){
        val feature = intent.getSerializableExtra(NavigationBundleKeys.FEATURE.bundleKey) as? EnumFeatures
        feature?.run {
            // Only USE_ATM selects the ATM tab. Any other feature selects WITHDRAWAL, and a
            // missing or non-EnumFeatures extra keeps the default.
            selectedTab = if (feature == EnumFeatures.USE_ATM ) FragmentType.USE_ATM else FragmentType.WITHDRAWAL
        }

        cards = CardsWrapperUtil.getActiveCards(true)

        // When no active cards are held, the cards are fetched offline and the list is read again
        // inside the callback. The IDC and views are therefore set up only after that reload.
        if (cards.isEmpty()){
            presenter.requestCardsOffline{
                cards = CardsWrapperUtil.getActiveCards(true)
                // The error dialog does not stop the rest of this callback. The IDC is still
                // applied and initViews still runs with an empty card list.
                if (cards.isEmpty()) showGenericErrorDialog()
                selectedIDC = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
                initViews()
            }
        } else {
            selectedIDC = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
            initViews()
        }
    }

    private fun initViews(){
        // Must be assigned before setupBottomButtons, because that call can reach loadFragment for
        // the ATM tab, which uses this field.
        qrCodeFragment = QRcodeFragment.newInstance(getString(R.string.useAtmCameraDescV2), cards.toMutableList(), EnumFeatures.USE_ATM).apply {
            setCallback { qrCode, _ ->
                this.onStop()
                presenter.checkATMQrCode(qrCode.orEmpty(), selectedIDC)
            }
        }
        setupBottomButtons()
    }

    private fun showGenericErrorDialog(){
        // The dialog's button leaves this screen through onGoBack. Returning true from onClick is
        // the value DialogCallback expects.
        EnumDialogs.GenericError.show(this, object : DialogCallback {
            override fun onClick(it: Dialog): Boolean {
                onGoBack()
                return true
            }
        })
    }

    private fun setupBottomButtons(){
        // Withdrawal needs the service flag and a card explicitly allowed to withdraw
        val iwmbwa = SDKUtils.getServiceParameter("iwmbwa", "0") == "1"
        // A missing card or missing inhibition parameters count as not allowed, because the value
        // must be exactly true.
        var mbwayDisabled = selectedCard?.cardInhibitionParameters?.isAllowedToWithdrawalMBWAY != true

        if (!iwmbwa) {
            mbwayDisabled = true
        }

        // The ATM tab is enabled only when the aafs service parameter is "1". An unset parameter
        // defaults to "0".
        val aafs = SDKUtils.getServiceParameter("aafs", "0") == "1"
        // Example: the intent asks for USE_ATM, aafs is "0" and withdrawal is allowed. The second
        // check then resets the tab to WITHDRAWAL. The later check always wins.
        if (mbwayDisabled){
            binding.buttonWithdrawal.isEnabled = false
            selectedTab = FragmentType.USE_ATM
        }

        if (!aafs){
            binding.buttonATM.isEnabled = false
            selectedTab = FragmentType.WITHDRAWAL
        }

        // With both tabs off, the click listeners are never set and the container stays as the
        // layout defines it.
        if (mbwayDisabled && !aafs){
            showGenericErrorDialog()
            return
        }

        tabButtonAction(selectedTab)

        // A click on the tab that is already selected does nothing, so it neither reloads the
        // fragment nor logs the event again.
        binding.buttonWithdrawal.setSingleOnClickListener {
            if (selectedTab != FragmentType.WITHDRAWAL) tabButtonAction(FragmentType.WITHDRAWAL)
        }
        binding.buttonATM.setSingleOnClickListener {
            if (selectedTab != FragmentType.USE_ATM) tabButtonAction(FragmentType.USE_ATM)
        }
        binding.atmWithdrawalFragmentContainer.visibility = View.VISIBLE
    }

    /**
     * The order here is: state first, then button highlight, fragment and analytics. loadFragment
     * and the FAQ lambda read selectedTab.
     */
    private fun tabButtonAction(fragmentType: FragmentType){
        selectedTab = fragmentType
        applyColorFilter(fragmentType)
        loadFragment(fragmentType)
        registerAnalyticsEvent(fragmentType)
    }

    /**
     * Marks exactly one of the two buttons as activated, matching the selected tab.
     */
    private fun applyColorFilter(type: FragmentType) {
        when (type) {
            FragmentType.WITHDRAWAL -> {
                binding.buttonWithdrawal.isActivated = true
                binding.buttonATM.isActivated = false
            }
            FragmentType.USE_ATM -> {
                binding.buttonWithdrawal.isActivated = false
                binding.buttonATM.isActivated = true
            }
            else -> {}
        }
    }

    private fun loadFragment(type: FragmentType){
        // No transaction is built once the activity is finishing. The same check runs again just
        // before commit.
        if (isFinishing) return
        val fragment = when(type){
            FragmentType.WITHDRAWAL ->{
                showMainToolbar(R.string.withdrawalDetailsTitle)
                // A false permission result stops here, and no fragment is added or shown.
                if(!checkWithdrawalPermissions()) return
                // Reuses a withdrawal fragment already in the fragment manager, or else creates
                // one for selectedCard. When selectedCard is null, nothing is shown.
                selectedCard?.let {selectedCard ->
                    supportFragmentManager.fragments.find { it is WithdrawalAmtSelectionFragment }?: WithdrawalAmtSelectionFragment.newInstance(selectedCard.toCardViewModel(false)).apply {
                        permissionCheckAction = {
                            checkWithdrawalPermissions()
                        }
                    }
                }?: return
            }
            FragmentType.USE_ATM -> {
                showMainToolbar(R.string.useAtmCameraTitle)
                if (!checkAtmPermissions(true)) return
                // Prefers a QRcodeFragment already held by the fragment manager, then the field,
                // and returns if initViews has not run yet.
                supportFragmentManager.fragments.find { it is QRcodeFragment } ?: if (isFragmentInitialized()) qrCodeFragment else return
            }
        }

        supportFragmentManager.beginTransaction().apply {
            // A fragment already added is only shown again, so it is never added to the container
            // twice.
            if (!fragment.isAdded) add(R.id.atm_withdrawal_fragment_container, fragment)
                      else show(fragment)

            // Every other added fragment is hidden, so only the chosen tab is visible in the
            // shared container.
            supportFragmentManager.fragments.forEach { fragItem ->
                if (fragItem != fragment && fragItem.isAdded) hide(fragItem)
            }

            if (isFinishing) return
            commit()
        }
    }

    private fun checkWithdrawalPermissions(): Boolean {
        // Location is required for withdrawal only when IGNORE_GPS_IN_WITHDRAWAL is false. The
        // parameter defaults to true, which gives an empty permission list.
        return super.checkPermissions(
            if (!SDKUtils.getBoolean(EnumSDKParameters.IGNORE_GPS_IN_WITHDRAWAL, true)) listOf(PermissionUtils.EnumPermissions.LOCATION_PRECISE) else listOf(),
            listOf(
                PermissionsFragmentContent(
                    titleRes = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.string.WithdrawalLocationPermissionTitle else R.string.WithdrawalLocationPermissionTitleAnd12,
                    descriptionRes = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.string.WithdrawalLocationPermissionDesc else R.string.WithdrawalLocationPermissionDescAnd12,
                    actionButtonRes = R.string.withdrawalLocationPermissionButton,
                    imageRes = R.drawable.ic_location, onClickCallback = { requestLocationAccess() }
                )
            ),
            isAndDeniedDoNotAsk = true,
            parent = R.id.atm_withdrawal_fragment_container,
            onInternetAvailable = { onInternetAvailable() }
        )
    }

    /**
     * Checks location only. The camera is asked for only when the ATM tab is loaded.
     */
    override fun hasNecessaryPermissionsForATM(): Boolean {
        return checkAtmPermissions(false)
    }

    override fun reShowFragment() {
        loadFragment(selectedTab)
    }

    /**
     * Turns the QR fragment's shouldResume flag off for the duration of the ATM unlock.
     * onUnlockATMEnd turns it back on.
     */
    override fun onUnlockATMStart() {
        qrCodeFragment.shouldResume = false
    }

    override fun onUnlockATMEnd() {
        qrCodeFragment.shouldResume = true
    }

    /**
     * Location is always in the list. The camera permission and its explanation screen are added
     * only when shouldRequestCameraPermission is true.
     */
    private fun checkAtmPermissions(shouldRequestCameraPermission: Boolean): Boolean {
        val permissions = mutableListOf(
            PermissionUtils.EnumPermissions.LOCATION_PRECISE
        )
        val permissionContents = mutableListOf(
                PermissionsFragmentContent(
                        titleRes = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.string.useAtmLocationPermissionTitle else R.string.useAtmLocationPermissionTitleAnd12,
                        descriptionRes = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.string.useAtmLocationPermissionDesc else R.string.useAtmLocationPermissionDescAnd12,
                        actionButtonRes = R.string.requestPermissionButtonTextLocationV2,
                        imageRes = R.drawable.ic_location,
                        onClickCallback = { requestLocationAccess() }
                )
        )

        if (shouldRequestCameraPermission){
            permissions.add(PermissionUtils.EnumPermissions.CAMERA)
            permissionContents.add(
                    PermissionsFragmentContent(
                            titleRes = R.string.useAtmCameraPermissionTitle,
                            descriptionRes = R.string.useAtmCameraPermissionDesc,
                            actionButtonRes = R.string.requestPermissionButtonTextCameraV2,
                            imageRes = R.drawable.ic_camera,
                            onClickCallback = { requestCameraAccess() }
                    )
            )
        }

        return super.checkPermissions(
                permissions,
                permissionContents,
                isAndDeniedDoNotAsk = true,
                parent = R.id.atm_withdrawal_fragment_container,
                onInternetAvailable = {onInternetAvailable()}
        )
    }

    /**
     * When requestPermissions returns false, the presenter opens the app details screen instead.
     */
    private fun requestLocationAccess(){
        if (!requestPermissions(PermissionUtils.EnumPermissions.LOCATION_PRECISE, EnumRequestCodes.REQUEST_LOCATION_PERMISSION))
            presenter.goToAppDetails()
    }

    private fun requestCameraAccess(){
        if (!requestPermissions(PermissionUtils.EnumPermissions.CAMERA, EnumRequestCodes.REQUEST_CAMERA))
            presenter.goToAppDetails()
    }

    /**
     * Reloads the current tab once checkPermissions reports that the internet is available.
     */
    private fun onInternetAvailable(){
        loadFragment(selectedTab)
    }

    /**
     * The withdrawal button ends up enabled only when iwmbwa is "1" and the selected card is
     * explicitly allowed to withdraw. For example, flag "1" with a card whose value is false gives
     * a disabled button.
     */
    private fun checkWithdrawalAvailability() {
        val iwmbwa = SDKUtils.getServiceParameter("iwmbwa", "0") == "1"
        var mbwayDisabled = false
        if (iwmbwa){
            mbwayDisabled = selectedCard?.cardInhibitionParameters?.isAllowedToWithdrawalMBWAY == true
        }
        binding.buttonWithdrawal.isEnabled = mbwayDisabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (selectedTab == FragmentType.USE_ATM){
            // Any result code triggers this, but only on the ATM tab. The fragment is reloaded on
            // the main looper 500 ms later.
            Handler(mainLooper).postDelayed({
                                                reShowFragment()
            }, 500)
        }

    }
}
