/*
 * Drives the splash screen: starts the startup network work, tracks when it has finished, and then
 * decides where the app opens. appSetupRequests updates the NFC service and then reads the push
 * token. It asks for service parameters and card data in an order that depends on whether the app
 * was just upgraded. Each reply sets a completion flag, and canProceed reads those flags. Before
 * any screen opens, every navigation entry point (shortcut, deep link, push notification or
 * marketing notification) passes through checkAppState, which can send the user to activation,
 * consent or onboarding first.
 */
package pt.sibs.android.mbway.presentation.splash

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.egoiapp.egoipushlibrary.EgoiPushLibrary
import com.egoiapp.egoipushlibrary.structures.EgoiNotification
import com.google.gson.Gson

import java.lang.reflect.InvocationTargetException
import java.util.Date
import java.util.Locale

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.PushNotificationData
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.entities.VerifiedUserState
import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiSubscriberRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiSubscriberType
import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiUpdateTokenRequestGatewayModel
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.appupgrade.AppUpgradeInteractor
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.core.interactors.egoi.EgoiInteractor
import pt.sibs.android.mbway.core.interactors.news.NewsInteractor
import pt.sibs.android.mbway.core.interactors.serviceparameters.ServiceParametersInteractor
import pt.sibs.android.mbway.core.interactors.transfer.contact.ContactInteractor
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.appsetup.ServiceParametersRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.appsetup.SyncCardsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.appupgrade.AppUpgradeRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.egoi.EgoiPushClickType
import pt.sibs.android.mbway.core.shared.AppUpgradeUtils
import pt.sibs.android.mbway.core.shared.BiometricUtil
import pt.sibs.android.mbway.core.shared.MBWAYChallengeUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumCardAssociationState
import pt.sibs.android.mbway.core.shared.enums.EnumDeepLinks
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.core.shared.enums.EnumPushTypeAction
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.extensions.paramToBoolean
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServiceContract
import pt.sibs.android.mbway.core.shared.mobileservices.messaging.EnumTokenPushType
import pt.sibs.android.mbway.core.shared.utils.showPendingOperationsSnackbar
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.adapters.CommonUtils
import pt.sibs.android.mbway.mobileui.shortcut.EnumShortcut
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.gifs.GifsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import app.loader.u16d
import app.loader.u16d_
import app.loader.u1d3u43f
import app.loader.u429
import app.loader.u42d_
import app.loader.u909_

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * Presenter for the splash contract. It keeps no state across launches except what it writes
 * through SDKUtils. Its in-memory flags only describe the current startup run, so the router,
 * view, interactors and appState must all be set before any request or proceed call.
 */
class SplashPresenter : BasePresenter(),
    SplashContract.Presenter {

    companion object {
        /**
         * Threshold for shouldAskLocationPermission: the permission is asked again once the stored
         * counter reaches this value.
         */
        const val LIMIT_COUNTER = 10
    }

    override lateinit var view: SplashContract.View
    override lateinit var router: SplashContract.Router
    override lateinit var interactorServiceParameters: ServiceParametersInteractor
    override lateinit var interactorCards: CardDataInteractor
    override lateinit var interactorAppUpgrade: AppUpgradeInteractor
    override lateinit var activityDetailsInteractor: ActivityDetailsInteractorContract
    override lateinit var newsInteractor: NewsInteractor
    override lateinit var egoiInteractor: EgoiInteractor
    override lateinit var interactorContacts: ContactInteractor
    /**
     * Passed unchanged to the disambiguation and optional-email routes in checkAppState.
     */
    override var pin: String? = null
    /**
     * Read by checkAppState on every navigation, so it must be assigned before any proceed call or
     * the lateinit access throws.
     */
    override lateinit var appState: EnumLocalAppStates
    /**
     * Passed to the send, request and bill-split routes together with the chosen card.
     */
    override var alias = ""
    /**
     * Supplies the push-token type, the key under which the token is persisted, and the token
     * itself. Both the service-parameter request and the Egoi update logic branch on this type.
     */
    private val defaultMobileService: MobileServiceContract = MobileServicesControl.defaultMobileService
    /**
     * Set only after proceed has routed to the main screen.
     */
    override var shouldCloseOnReturnFromEgoiShortcut: Boolean = false

    /**
     * Set when the service-parameter reply arrives, whether or not it succeeded, so that
     * canProceed does not wait for ever on a failed call.
     */
    private var isServiceParametersCompleted: Boolean = false
    private var isCardsRequestCompleted: Boolean = false
    private var isAppUpgradeCompleted: Boolean = false
    /**
     * True only when the upgrade call returned SUCCESS. isAppUpgradeCompleted is set whatever the
     * status.
     */
    private var isAppUpgradeSuccessfull: Boolean = false
    /**
     * Service parameters from the last reply. They stay null until requestServiceParameters
     * answers, and while null checkAppState skips every consent and onboarding check for activated
     * users.
     */
    private var paramList: HashMap<String, String>? = null
    /**
     * Starts as SUCCESS and keeps the first failure reported by either the service-parameter or
     * the card-sync reply. Later failures never overwrite it. It is handed to the main screen by
     * proceed and used by canProceed.
     */
    private var sdkResponse = BaseSDKResponse().apply {
        statusCode = StatusCode.SUCCESS
    }
    /**
     * Snapshot of whether the challenge could be used before this run's service parameters
     * arrived. It is set in appSetupRequests and compared in handleChallengeReactivation.
     */
    private var wasChallengeActive = true
    /**
     * Once set, canProceed returns false, so the generic splash exit cannot race the
     * activity-details lookup.
     */
    private var isSearchingActivityDetails = false
    /**
     * Counts processInformativeText calls, so the text changes only on even counts.
     */
    private var progressLoadingCount = 0
    private val informativeTextIds = listOf(R.string.firstInformativeText, R.string.secondInformativeText)
    /**
     * The string resource now shown. It is null before the first call, which makes
     * getInformativeText start from the first entry.
     */
    private var currentInformativeTextId: Int? = null

    override fun requestContactPermission() {
        router.goToRequestContactPermission()
    }

    override fun requestNotificationPermission() {
        router.goToRequestNotificationPermission()
    }

    override fun requestLocationPermission() {
        router.goToRequestLocationPermission()
    }

    override fun closeApp() {
        router.closeApp()
    }

    /**
     * Returns true only when a service parameter reads as 1 and a non-empty operation code is
     * stored that differs from the last one shown. That second check is done by
     * openPendingOperation, which also records the code.
     */
    override fun checkRedirectForPendingOperation(): Boolean {

        // The value is parsed with toInt, so a stored value that is not numeric throws here
        // instead of returning false.
        return if (SDKUtils.getServiceParameter("",
                "0").toInt() == 1) {
            val pendingOperationId = SDKUtils.getServiceParameter("",
                "")
            pendingOperationId.length > 0 && openPendingOperation(pendingOperationId)
        } else {
            false
        }
    }

    /**
     * Asks for service parameters, sending the old and new push tokens with the token type. Both
     * tokens are null when the token has not changed. The callback gets the same pair, which lets
     * appSetupRequests chain the card sync after this call.
     */
    override fun requestServiceParameters(oldToken: String?,
        newToken: String?,
        context: Context,
        callback: ((String?, String?) -> Unit)?
    ) {

        interactorServiceParameters.requestServiceParameters(
            ServiceParametersRequestPresenterModel(oldToken, newToken, defaultMobileService.pushTokenType),
            context
        ) {
            // The completion flag and parameter list are stored before anything else, because the
            // callback, checkAppState and canProceed all read them.
            isServiceParametersCompleted = true
            paramList = it.paramsList

            if (it.statusCode == StatusCode.SUCCESS) {
                // The new token is persisted only after the server accepted it, so a failed call
                // leaves the old token stored and the change is sent again on the next launch.
                newToken?.let {
                    SDKUtils.saveStringAsync(defaultMobileService.savePushTokenTag, newToken)
                }
            } else {
                // First failure wins: sdkResponse is replaced only while it still holds SUCCESS,
                // so a card-sync error reported earlier is kept.
                if (sdkResponse.statusCode == StatusCode.SUCCESS) {
                    sdkResponse = BaseSDKResponse().apply {
                        statusCode = it.statusCode
                        statusMessage = it.statusMessage
                        title = it.title
                        icon = it.icon
                        succeed = it.succeed
                        actionText = it.actionText
                    }
                }
            }

            // The Egoi sync runs off the main thread. When no new token was sent, it falls back to
            // the persisted token, so the Egoi checks still run with the current token.
            doAsync {
                val prevToken =
                    if (newToken == null)
                        SDKUtils.getString(defaultMobileService.savePushTokenTag, "")
                    else newToken
                updateEgoi(prevToken)
            }

            handleChallengeReactivation()

            // Optional GIF prefetch, enabled only by this parameter. The result is only logged,
            // with the elapsed milliseconds measured from the request.
            if(SDKUtils.getServiceParameter("agfs", "0") == "1"){
                val time = System.currentTimeMillis()
                GifsWrapperUtil.requestGifs(view.appContext, false) { gifs ->
                    Logger.d("Gifs", "Received ${gifs.size} gifs from SDK in ${System.currentTimeMillis() - time}")
                }
            }

            // The caller's callback runs before the view is told. In appSetupRequests that
            // callback starts the card request and the contact sync.
            callback?.invoke(oldToken, newToken)
            view.afterServiceParametersResponse()
        }
    }

    /**
     * If the challenge was unusable at startup but is usable now, clears the stored gamification
     * token and sets its expiry to 0, so a fresh token must be obtained.
     */
    private fun handleChallengeReactivation() {
        doAsync {
            if (!wasChallengeActive && MBWAYChallengeUtils.canUseChallenge()) {
                SDKUtils.saveString(EnumSDKParameters.KEY_APP_CHALLENGE_GAMIFICATION_TOKEN, "")
                SDKUtils.saveLong(EnumSDKParameters.KEY_APP_CHALLENGE_GAMIFICATION_EXP_DATE, 0L)
            }
        }
    }

    /**
     * Syncs cards only when the app was just upgraded or the server's last-update time is newer
     * than the local sync date. Otherwise it just marks cards as done. After a post-upgrade sync
     * it also triggers the service-parameter request that appSetupRequests skipped.
     */
    override fun requestCards(justUpgradedApp: Boolean,
        oldToken: String?,
        newToken: String?,
        context: Context
    ) {
        // Local helper that handles a sync reply: it records the first failure, chains service
        // parameters after an upgrade, stores the cards and picks the default card for QR
        // purchases.
        fun processSyncCardResponse(it: SyncCardsResponsePresenterModel) {
            if (it.statusCode != StatusCode.SUCCESS) {
                if (sdkResponse.statusCode == StatusCode.SUCCESS) {
                    sdkResponse = BaseSDKResponse().apply {
                        statusCode = it.statusCode
                        statusMessage = it.statusMessage
                        title = it.title
                        icon = it.icon
                        succeed = it.succeed
                        actionText = it.actionText
                    }
                }
            }
            // After an upgrade the service parameters are requested only once cards synced
            // successfully. With no callback, this second call does not start another card
            // request.
            if (justUpgradedApp && StatusCode.isSuccessful(it.statusCode)) {
                requestServiceParameters(
                    oldToken = oldToken,
                    newToken = newToken,
                    context = context
                )
            }

            // Cards are stored in the background, and only if no earlier path has already marked
            // cards as done. This stops a second reply from adding the list again.
            doAsync {
                if (!isCardsRequestCompleted) {
                    CardsWrapperUtil.addCards(it.cardList)
                    setRequestCardsDone()
                }
            }

            // The first card that is both default for QR purchases and in the ACTIVATED state. If
            // there is none, nothing is saved and the stored pager card stays as it was.
            val card = it.cardList.firstOrNull {
                val cardDefaultOps = it.cardDefaultOperations
                cardDefaultOps != null && cardDefaultOps.isDefaultForQRCodePurchases
                        && it.cardAssocState == EnumCardAssociationState.ACTIVATED.state
            }
            card?.idc?.let { SDKUtils.saveStringAsync(EnumSDKParameters.KEY_APP_CARD_PAGER_IDC, it) }
        }

        // Full sync when justUpgradedApp is true or the data is outdated. Only the first path
        // calls view.afterCardsResponse.
        checkIsCardDataOutdated { cardDataOutdated ->
            if (justUpgradedApp || cardDataOutdated) {
                interactorCards.requestCardData(justUpgradedApp) {
                    processSyncCardResponse(it)
                    view.afterCardsResponse(it.statusCode)
                }
            } else {
                setRequestCardsDone()
            }
        }
    }

    /**
     * Loads cards from local storage without a network call. It applies the same QR-default
     * selection as requestCards and hands the list to the view without storing it or changing
     * isCardsRequestCompleted.
     */
    override fun requestCardsOffline() {
        Logger.e("requestCardsOffline", "requestCardsOffline ----")
        interactorCards.requestCardDataOffline { it: SyncCardsResponsePresenterModel ->
            val card = it.cardList.firstOrNull {
                val cardDefaultOps = it.cardDefaultOperations
                cardDefaultOps != null && cardDefaultOps.isDefaultForQRCodePurchases
                        && it.cardAssocState == EnumCardAssociationState.ACTIVATED.state
            }
            card?.idc?.let { SDKUtils.saveStringAsync(EnumSDKParameters.KEY_APP_CARD_PAGER_IDC, it) }
            view.afterCardsOfflineResponse(it.cardList)
        }
    }

    /**
     * Entry point of startup. The NFC service update must finish before the push token is read and
     * the parameter and card requests begin.
     */
    override fun appSetupRequests(context: Context, justUpgradedApp: Boolean) {

        // Gets the push token and compares it with the persisted one to decide which tokens to
        // send. Without an upgrade: service parameters first, then cards. After an upgrade: cards
        // first, and requestCards requests the service parameters itself.
        fun synchronizeCards() {
            defaultMobileService.getPushToken(context) { newToken ->
                var oldToken = SDKUtils.getString(defaultMobileService.savePushTokenTag, "")

                // Starts the card request and, if contacts permission is already granted, the
                // contact sync. The view is cast to Activity here, so any view used with this
                // presenter must be an Activity.
                fun requestCardsAndSyncContacts(oldToken: String?, newToken: String?) {
                    requestCards(
                        justUpgradedApp = justUpgradedApp,
                        oldToken = oldToken,
                        newToken = newToken,
                        context = context
                    )
                    view.let {
                        if (PermissionUtils(it as Activity).checkPermission(PermissionUtils.EnumPermissions.CONTACTS)) {
                            synContacts()
                        }
                    }
                }

                // A token that changed and is not null is sent as an old/new pair. If the token is
                // unchanged or missing, both are passed as null so the server receives no token
                // update.
                if (newToken != null && newToken != oldToken) {
                    if (!justUpgradedApp) {
                        requestServiceParameters(
                            oldToken = oldToken, newToken = newToken, context = context,
                            callback = { oldToken, newToken ->
                                requestCardsAndSyncContacts(oldToken, newToken)
                            })
                    } else {
                        requestCardsAndSyncContacts(oldToken = oldToken, newToken = newToken)
                    }
                } else {
                    if (!justUpgradedApp) {
                        requestServiceParameters(
                            oldToken = null,
                            newToken = null,
                            context = context,
                            callback = { oldToken, newToken ->
                                requestCardsAndSyncContacts(oldToken, newToken)
                            })
                    } else {
                        requestCardsAndSyncContacts(oldToken = null, newToken = null)
                    }
                }
            }
        }

        interactorAppUpgrade.updateServiceNFC {
            synchronizeCards()
        }

        // Read straight after the NFC update is started, so handleChallengeReactivation can later
        // tell whether this run's parameters made the challenge usable.
        wasChallengeActive = MBWAYChallengeUtils.canUseChallenge()

    }

    /**
     * Sends the previous identity values with a new 40-character random tda. On success it applies
     * the lock code and, when upgrade data holds a biometric PIN and IV, moves the stored
     * biometric PIN over. The upgrade data is cleared in every case.
     */
    override fun requestAppUpgrade(oldIDA: String,
        oldAliasName: String,
        ids: String,
        lockCode: String?,
        context: Context
    ) {
        val model = AppUpgradeRequestPresenterModel().apply {
            ida = oldIDA
            tda = CommonUtils.generateRandomString(40)
            alias = oldAliasName
            this.ids = ids
        }

        interactorAppUpgrade.requestAppUpgrade(model) { it ->
            if (it.statusCode == StatusCode.SUCCESS) {

                val appUpgradeUtils = AppUpgradeUtils()
                // The lock code is applied only when one was given. The notification-permission
                // state is passed along with it.
                lockCode?.let { it2 -> interactorAppUpgrade.setNewLockCode(it2, PermissionUtils.checkNotificationPermission(context)) }

                if (!appUpgradeUtils.biometricPin.isNullOrEmpty() && !appUpgradeUtils.biometricIV.isNullOrEmpty()) {
                    val biometricPin = BiometricUtil.getPin()
                    if (biometricPin.isNotEmpty()) {
                        // Invokes a static method resolved by reflection with the biometric PIN
                        val pinClass = Class.forName(u42d_.Џ("", (u429.п() xor -18369).toShort(), (u429.п() xor -16169).toShort()))
                        val paramClass = Class.forName(u16d_.Љ("", (u1d3u43f.п() xor -6812).toShort(), (u1d3u43f.п() xor -17567).toShort()))
                        val pinMethod = pinClass.getDeclaredMethod(u909_.义("", (u16d.п() xor -20956).toShort(), (u16d.п() xor -13798).toShort()), paramClass)
                        // InvocationTargetException is unwrapped, so the callee's own exception
                        // propagates and the active flag below is never saved.
                        try {
                            pinMethod.isAccessible = true
                            pinMethod.invoke(null, biometricPin)
                        } catch (e: InvocationTargetException) {
                            throw e.cause!!
                        }
                        SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_BIOMETRIC_PIN_MBWAY_ACTIVE, true)
                    }
                }

                isAppUpgradeSuccessfull = true
            }
            // Marked complete even on failure, so isUpgradeCompleted lets the caller move on
            // whatever the outcome.
            isAppUpgradeCompleted = true
            AppUpgradeUtils().clearUpgradeData()
        }
    }

    override fun synContacts() {
        interactorContacts.syncContacts()
    }

    /**
     * Default exit from the splash. It routes to the main screen with the first recorded error, if
     * there was one, but only if checkAppState lets activated users pass.
     */
    override fun proceed(animateFade: Boolean) {
        checkAppState {
            router.goToMainScreen(sdkResponse, animateFade)
            shouldCloseOnReturnFromEgoiShortcut = true
        }
    }

    /**
     * Each of these shortcut targets picks a suitable card and routes to the feature with it. When
     * no card qualifies, they fall back to proceed, which still passes through checkAppState.
     */
    override fun proceedToSendMoney(origin: EnumShortcutOrigin) {
        checkAppState {
            CardsWrapperUtil.getAvailableCardForTransfers(true)?.let {
                router.goToSendMoney(it, alias, origin)
            } ?: proceed()
        }
    }

    override fun proceedToRequestMoney(origin: EnumShortcutOrigin) {
        checkAppState {
            CardsWrapperUtil.getAvailableCardForTransfers(false)?.let {
                router.goToRequestMoney(it, alias, origin)
            } ?: proceed()
        }
    }

    override fun proceedToBillSplit(origin: EnumShortcutOrigin) {
        checkAppState {
            CardsWrapperUtil.getAvailableCardForTransfers(false)?.let {
                router.goToBillSplit(it, alias, origin)
            } ?: proceed()
        }
    }

    /**
     * The card is chosen by the caller. A null idc means no default payment card, so the user
     * lands on the main screen.
     */
    override fun proceedToPaymentQRCode(idc: String?, origin: EnumShortcutOrigin, qrParam: String?) {
        checkAppState {
            if (idc != null)
                router.goToPaymentQrCode(idc, origin, qrParam)
            else
                proceed()
        }
    }

    /**
     * The first card in the list is used, so the result depends on the order CardsWrapperUtil
     * returns.
     */
    override fun proceedToCreateMBNET(origin: EnumShortcutOrigin) {
        checkAppState {
            val activeMBNetCards = CardsWrapperUtil.getActiveCardsThatAllowMBNET()

            if (activeMBNetCards.isNotEmpty())
                router.goToCreateMBNET(activeMBNetCards[0].idc, origin)
            else proceed()
        }
    }

    override fun proceedToWithdrawalMoney(origin: EnumShortcutOrigin) {
        checkAppState {
            val activeMBNetCards = CardsWrapperUtil.getCardsAllowedToWithdrawal()

            if (activeMBNetCards.isNotEmpty())
                router.goToWithdrawal(activeMBNetCards[0].idc, origin)
            else proceed()
        }
    }

    override fun proceedToUseATM(origin: EnumShortcutOrigin) {
        checkAppState {
            val activeCards = CardsWrapperUtil.getActiveCards()

            if (activeCards.isNotEmpty())
                router.goToATM(activeCards[0].idc, origin)
            else proceed()
        }
    }

    /**
     * Needs at least one active card, but the challenge route itself takes no card.
     */
    override fun proceedToChallenge() {
        checkAppState {
            val activeCards = CardsWrapperUtil.getActiveCards()

            if (activeCards.isNotEmpty())
                router.goToChallenge()
            else proceed()
        }
    }

    override fun proceedToDonations(origin: EnumShortcutOrigin) {
        checkAppState {
            val activeCards = CardsWrapperUtil.getActiveCards()

            if (activeCards.isNotEmpty()) {
                val card = activeCards.first()
                router.goToDonations(card.idc, origin)
            } else proceed()
        }
    }

    override fun proceedToDarkModeSettings(origin: EnumShortcutOrigin) {
        checkAppState {
            router.goToDarkModeSettings(origin)
        }
    }

    override fun proceedToAddCard(origin: EnumShortcutOrigin) {
        checkAppState {
            router.goToAddCard(origin)
        }
    }

    /**
     * Shortcuts always use the OTHER origin. Shortcut values not listed here do nothing.
     */
    override fun proceedWithShortcut(enumShortcut: EnumShortcut) {
        val shortcutOrigin = EnumShortcutOrigin.OTHER

        when (enumShortcut) {
            EnumShortcut.REQUEST_MONEY -> proceedToRequestMoney(shortcutOrigin)
            EnumShortcut.SEND_MONEY -> proceedToSendMoney(shortcutOrigin)
            EnumShortcut.BILL_SPLIT -> proceedToBillSplit(shortcutOrigin)
            EnumShortcut.PAYMENT_QRCODE -> proceedToPaymentQRCode(CardsWrapperUtil.getCardDefaultForPayments()?.idc, shortcutOrigin, null)
        }
    }

    /**
     * Maps a deep link to its proceed method. Some links check first for cards that can send or
     * receive, then fall through to proceed. Both challenge links open the challenge, and unknown
     * links end at the main screen.
     */
    override fun proceedToDeeplink(deeplink: EnumDeepLinks, shortcutOrigin: EnumShortcutOrigin, qrParam: String?, operationPlayerCode: String?, merchantURL: String?) {
        when (deeplink) {
            EnumDeepLinks.REQUEST_MONEY_CONTACT -> if (CardsWrapperUtil.getCardsAllowedToReceive().isNotEmpty()) proceedToRequestMoney(shortcutOrigin) else proceed()
            EnumDeepLinks.SEND_MONEY -> if (CardsWrapperUtil.getCardsAllowedForSend().isNotEmpty()) proceedToSendMoney(shortcutOrigin) else proceed()
            EnumDeepLinks.BILL_SPLIT -> if (CardsWrapperUtil.getCardsAllowedToReceive().isNotEmpty()) proceedToBillSplit(shortcutOrigin) else proceed()
            EnumDeepLinks.PAY_WITH_MBWAY -> proceedToPaymentQRCode(CardsWrapperUtil.getCardDefaultForPayments()?.idc, shortcutOrigin, qrParam)
            EnumDeepLinks.CREATE_MBNET -> proceedToCreateMBNET(shortcutOrigin)
            EnumDeepLinks.WITHDRAWAL_MBWAY -> proceedToWithdrawalMoney(shortcutOrigin)
            EnumDeepLinks.USE_ATM -> proceedToUseATM(shortcutOrigin)
            EnumDeepLinks.CHALLENGE_PROMO -> proceedToChallenge()
            EnumDeepLinks.MBWAYUP -> proceedToChallenge()
            EnumDeepLinks.DONATIONS -> proceedToDonations(shortcutOrigin)
            EnumDeepLinks.DARK_MODE_SETTINGS -> proceedToDarkModeSettings(shortcutOrigin)
            EnumDeepLinks.PROMOTIONS -> proceedToPromotions()
            EnumDeepLinks.ADD_CARD -> proceedToAddCard(shortcutOrigin)
            EnumDeepLinks.ACTIVITY_DETAILS -> proceedToActivityDetails(operationPlayerCode, merchantURL)
            EnumDeepLinks.WEARABLES_LIST -> proceedToWearablesList(shortcutOrigin)
            EnumDeepLinks.PDCONSENT -> proceedToConsent(shortcutOrigin)
            EnumDeepLinks.ECO -> proceedToEco(shortcutOrigin)
            EnumDeepLinks.REQUEST_MONEY -> proceedToRequestMoneyMenu(shortcutOrigin)
            EnumDeepLinks.REQUEST_MONEY_QR_CODE -> proceedToRequestMoneyQrCode(shortcutOrigin)
            EnumDeepLinks.REQUEST_MONEY_MERCHANT -> proceedToRequestMoneyMerchant(shortcutOrigin)
            else -> proceed()
        }
    }

    /**
     * Looks up an operation by player code. A null or empty code goes straight to proceed. A
     * purchase-type operation opens purchase details only when it is INACTIVE. Strong customer
     * authentication opens the SCA screen, and other types go to proceed. The details reach the
     * router as Gson JSON.
     */
    override fun proceedToActivityDetails(operationPlayerCode: String?, merchantURL: String?) {
        operationPlayerCode?.let {
            if (it.isNotEmpty()) {
                // Set before the lookup so canProceed stays false until this path has routed.
                isSearchingActivityDetails = true
                activityDetailsInteractor.getActivityDetails(ActivityDetailsRequestPresenterModel(it)) {
                    when (it.activityDetails?.operationTypeCode) {
                        EnumOperationTypeCode.PURCHASE,
                        EnumOperationTypeCode.AUTHORIZATION,
                        EnumOperationTypeCode.ACV_AUTHORIZATION,
                        EnumOperationTypeCode.AUTHORIZATION_IN_APP,
                        EnumOperationTypeCode.STATE_PAYMENT,
                        EnumOperationTypeCode.STATE_IN_APP_PAYMENT ->
                            if (it.activityDetails?.operationStatus == EnumOperationStatus.INACTIVE)
                                router.goToPurchaseDetails(operationPlayerCode, merchantURL, Gson().toJson(it))
                        EnumOperationTypeCode.STRONG_CUSTOMER_AUTHENTICATION ->
                            router.goToSCA(operationPlayerCode, Gson().toJson(it), merchantURL)
                        else -> proceed()
                    }
                }
            } else proceed()
        } ?: run {
            proceed()
        }
    }

    /**
     * Like proceedToActivityDetails, but it branches on the combined activity status, so inactive
     * purchases, pending one-click activations and pending SCA each get their own screen.
     */
    override fun proceedToPendingActivityDetails(operationPlayerCode: String?) {
        operationPlayerCode?.let {
            if (it.isNotEmpty()) {
                isSearchingActivityDetails = true
                activityDetailsInteractor.getActivityDetails(ActivityDetailsRequestPresenterModel(it)) {
                    val details = Gson().toJson(it)
                    when (it.activityDetails?.activityOperationStatus) {
                        EnumActivitiesOperationStatus.STATE_PAYMENT_INACTIVE,
                        EnumActivitiesOperationStatus.PURCHASE_INACTIVE,
                        EnumActivitiesOperationStatus.AUTHORIZATION_INACTIVE ->
                            router.goToPurchaseDetails(operationPlayerCode, null, details)
                        EnumActivitiesOperationStatus.ONE_CLICK_ACTIVATION_PENDING ->
                            router.goToOneClickActivation(operationPlayerCode, details)
                        EnumActivitiesOperationStatus.SCA_PENDING ->
                            router.goToSCA(operationPlayerCode, details)
                        else -> proceed()
                    }
                }
            } else proceed()
        } ?: run {
            proceed()
        }
    }

    /**
     * Unlike most targets, this route and proceedToPromotions skip checkAppState.
     */
    override fun proceedToWearablesList(origin: EnumShortcutOrigin) {
        router.goToWearablesList(origin)
    }

    override fun proceedToPromotions() {
        router.goToPromotions()
    }

    override fun proceedToConsent(origin: EnumShortcutOrigin) {
        checkAppState {
            router.goToConsent(origin)
        }
    }
    override fun proceedToEco(origin: EnumShortcutOrigin) {
        checkAppState {
            router.goToEco(origin)
        }
    }

    /**
     * These three request-money targets check the receivable cards before checkAppState. So a user
     * with no such card goes to proceed and is gated only once.
     */
    override fun proceedToRequestMoneyMenu(origin: EnumShortcutOrigin) {
        if(CardsWrapperUtil.getCardsAllowedToReceive().isNotEmpty()){
            checkAppState {
                CardsWrapperUtil.getAvailableCardForTransfers(false)?.let {
                    router.goToReceiveMoney(it, origin)
                } ?: proceed()
            }
        } else {
            proceed()
        }
    }

    override fun proceedToRequestMoneyQrCode(origin: EnumShortcutOrigin) {
        if(CardsWrapperUtil.getCardsAllowedToReceive().isNotEmpty()){
            checkAppState {
                CardsWrapperUtil.getAvailableCardForTransfers(false)?.let {
                    router.goToRequestMoneyQrCode(it, origin)
                } ?: proceed()
            }
        } else {
            proceed()
        }
    }

    override fun proceedToRequestMoneyMerchant(origin: EnumShortcutOrigin) {
        if(CardsWrapperUtil.getCardsAllowedToReceive().isNotEmpty()){
            checkAppState {
                val availableCard = CardsWrapperUtil.getAvailableCardForTransfers(false)
                // The merchant flow also needs this service parameter to be 1. Otherwise proceed
                // is used even when a card is available.
                val serviceIsAvailable = SDKUtils.getServiceParameter("", "0") == "1"
                if (availableCard != null && serviceIsAvailable) {
                    router.goToRequestMoneyMerchant(availableCard, origin)
                } else proceed()
            }
        } else {
            proceed()
        }
    }

    /**
     * True when cards and service parameters have both finished. It is also true when cards
     * finished on an upgrade from an older version and a failure was recorded. It is always false
     * while an activity-details lookup is running.
     */
    override fun canProceed(): Boolean {
        return ((isCardsRequestCompleted && isServiceParametersCompleted) ||
                (isCardsRequestCompleted && (AppUpgradeUtils().isAppUpgradingFromOlderVersion()) && sdkResponse.statusCode != StatusCode.SUCCESS)) && !isSearchingActivityDetails
    }

    override fun setRequestCardsDone() {
        isCardsRequestCompleted = true
    }

    override fun isUpgradeCompleted(): Boolean {
        return isAppUpgradeCompleted
    }

    override fun isUpgradeSuccessfull(): Boolean {
        return isAppUpgradeSuccessfull
    }

    /**
     * Returns true when the push was routed to a screen, or when a card or list load that will
     * route later has been started. Returns false when the push type is unknown, its action is not
     * handled, or a field it needs (operation code, merchant name, wearable token) is missing, so
     * the caller can fall back.
     */
    override fun processPushNotification(context: Context, pushNotificationData: PushNotificationData): Boolean {
        val pushType = EnumPushType.getPushTypeEnum(pushNotificationData.pushTypeCode)
        logEvents(pushType)

        pushType?.let {
            when (it.action) {
                EnumPushTypeAction.GO_TO_SCA -> {
                    pushNotificationData.pushOpCode?.let {
                        // The pending-operations snackbar is turned off for pushes that open an
                        // operation directly: SCA, purchase details and one-click activation.
                        showPendingOperationsSnackbar = false
                        router.goToSCA(it)
                        return true
                    }

                    return false
                }
                EnumPushTypeAction.GO_TO_SAM_SCA -> {
                    pushNotificationData.pushOpCode?.let {
                        router.goToSAMSCA(it)
                        return true
                    }

                    return false
                }
                EnumPushTypeAction.GO_TO_DEVICES -> {
                    router.goToDevices()
                    return true
                }
                EnumPushTypeAction.GO_TO_CHALLENGE -> {
                    router.goToMainWithChallengeSelected()
                    return true
                }
                EnumPushTypeAction.GO_TO_ALIAS_PENDING_DETAILS -> pushNotificationData.pushOpCode?.let { playerCode ->
                    router.goToAliasPendingDetails(playerCode)
                    return true
                } ?: return false
                EnumPushTypeAction.GO_TO_TRANSFER_DETAILS -> pushNotificationData.pushOpCode?.let { playerCode ->
                    router.goToTransferDetails(playerCode)
                    return true
                } ?: return false
                EnumPushTypeAction.GO_TO_ACTIVE_WITHDRAWAL_DETAILS -> pushNotificationData.pushOpCode?.let { playerCode ->
                    router.goToActiveWithdrawalDetails(playerCode)
                    return true
                } ?: return false
                EnumPushTypeAction.GO_TO_WITHDRAWAL_DETAILS -> pushNotificationData.pushOpCode?.let { playerCode ->
                    router.goToWithdrawalDetails(playerCode)
                    return true
                } ?: return false
                EnumPushTypeAction.GO_TO_ATM_UNLOCK_DETAILS -> pushNotificationData.pushOpCode?.let { playerCode ->
                    router.goToUnlockATMDetails(playerCode)
                    return true
                } ?: return false
                EnumPushTypeAction.GO_TO_PURCHASE_DETAILS -> pushNotificationData.pushOpCode?.let { playerCode ->
                    showPendingOperationsSnackbar = false
                    router.goToPurchaseDetails(playerCode)
                    return true
                } ?: return false
                // Returns true at once, while the card refresh is still loading. The first PENDING
                // card opens confirmation, no pending card means the main screen, and a generic
                // error is handled by processGenericStatusCode without routing.
                EnumPushTypeAction.GO_TO_CARD_CONFIRMATION -> {
                    view.startLoading()
                    interactorCards.requestCardData {
                        view.stopLoading()
                        if (!processGenericStatusCode(it, true, view)) {
                            val card = it.cardList.firstOrNull { it.cardAssocState == EnumCardAssociationState.PENDING.state }
                            card?.let { c -> router.goToCardConfirmation(c) } ?: run { proceed() }
                        }
                    }
                    return true
                }
                EnumPushTypeAction.GO_TO_DONATION_DETAILS -> pushNotificationData.pushOpCode?.let { playerCode ->
                    router.goToDonationDetails(playerCode)
                    return true
                } ?: return false
                EnumPushTypeAction.GO_TO_EDIT_LIMIT -> {
                    // Waits for the home-pager card list before routing, but returns true before
                    // that list is ready.
                    CardsWrapperUtil.getCardsForHomePagerAsync {
                        router.goToEditLimit()
                    }
                    return true
                }
                EnumPushTypeAction.GO_TO_PREFERENCIAL_CARDS_SETIINGS -> {
                    CardsWrapperUtil.getCardsForHomePagerAsync { newList ->
                        val isCardAllowedToHaveMBWAY = newList.filter { it.cardInhibitionParameters?.isAllowedToHaveMBWAY == true }
                        router.goToPreferencialCardSettings(isCardAllowedToHaveMBWAY.isNotEmpty())
                    }
                    return true
                }

                EnumPushTypeAction.GO_TO_STATIC_QR_CODE -> pushNotificationData.pushOpCode?.let { playerCode ->
                    router.goToStaticQRCode(playerCode)
                    return true
                } ?: return false
                EnumPushTypeAction.GO_TO_ONE_CLICK_ACTIVATION -> {
                    // One-click pushes are followed only when this service parameter is 1.
                    // Otherwise false is returned even when an operation code is present.
                    val isOneClickAvailable = SDKUtils.getServiceParameter("occrs", "0") == "1"
                    pushNotificationData.pushOpCode?.let { playerCode ->
                        if (isOneClickAvailable) {
                            showPendingOperationsSnackbar = false
                            router.goToOneClickActivation(playerCode)
                            return true
                        } else {
                            return false
                        }
                    } ?: return false
                }

                EnumPushTypeAction.GO_TO_ONE_CLICK_CANCELLED_ERROR -> pushNotificationData.merchantName?.let { merchantName ->
                    router.goToOneClickCancelledByMerchantError(
                            BaseSDKResponse().apply {
                                statusCode = StatusCode.SUCCESS
                                icon = EnumIcons.ONE_CLICK_REJECT.iconID
                                title = context.getString(R.string.oneClickCancelledByMerchantTitle, merchantName)
                                // The merchant name is passed twice because the description string
                                // takes two format arguments.
                                statusMessage = context.getString(R.string.oneClickCancelledByMerchantDescription, merchantName, merchantName)
                                actionText = context.getString(R.string.oneClickCancelledByMerchantAction)
                            }
                    )
                    return true
                } ?: return false
                EnumPushTypeAction.GO_TO_WEARABLES_MANAGER_SETTINGS -> pushNotificationData.wearableToken?.let { token ->
                    router.goToWearablesManagerSettings(token)
                    return true
                } ?: return false

                EnumPushTypeAction.GO_TO_WEARABLES_PAYMENT_ACTIVITY -> pushNotificationData.pushOpCode?.let { activityTag ->
                    router.goToWearablesPaymentActivity(activityTag)
                    return true
                } ?: return false
                EnumPushTypeAction.GO_TO_MAIN_ACTIVITY_WITH_SYNC -> {
                    view.startLoading()
                    interactorCards.requestCardData {
                        view.stopLoading()
                        if (!processGenericStatusCode(it, true, view)) {
                            proceed()
                        }
                    }
                    return true
                }

                EnumPushTypeAction.GO_TO_WEARABLES_SETTINGS_OR_MAIN -> {
                    view.startLoading()
                    interactorCards.requestCardData {
                        view.stopLoading()
                        if (!processGenericStatusCode(it, true, view)) {
                            // The wearable settings open only when the sync succeeded, returned at
                            // least one card and the push carried a token. Anything else lands on
                            // the main screen.
                            if (StatusCode.isSuccessful(it.statusCode) && it.cardList.isNotEmpty() && pushNotificationData.wearableToken != null) {
                                router.goToWearablesManagerSettings(pushNotificationData.wearableToken!!)
                            } else {
                                proceed()
                            }
                        }
                    }
                    return true
                }

                EnumPushTypeAction.GO_TO_SAM_ASSOCIATOR -> pushNotificationData.pushOpCode?.let { playerCode ->
                    router.goToSamAssociator(playerCode)
                    return true
                } ?: return false
                else -> {
                    return false
                }
            }
        } ?: run {
            return false
        }
    }

    /**
     * Loads cards from local storage, stores them in the background and, once done on the main
     * thread, tries to route the notification's action URL. If the URL leads nowhere, cards are
     * marked done so the normal splash exit can go ahead.
     */
    override fun onEgoiNotificationCallback(egoiData: EgoiNotification, type: EgoiPushClickType, context: Context) {
        Logger.d(type.tag, egoiData.toString())

        interactorCards.requestCardDataOffline { it ->
            doAsync {
                CardsWrapperUtil.addCards(it.cardList)

                onComplete {
                    if (!processEgoiNotification(egoiData.actionUrl)) {
                        setRequestCardsDone()
                    }
                }
            }
        }

        doAsync {
            // An open event is registered only when the notification was opened and has all four
            // action fields set.
            if (egoiData.actionText.isNotEmpty() && egoiData.actionTextCancel.isNotEmpty() &&
                egoiData.actionType.isNotEmpty() && egoiData.actionUrl.isNotEmpty() && type == EgoiPushClickType.OPEN_NOTIFICATION) {
                EgoiPushLibrary.getInstance(context).registerEvent("open", egoiData)
            }
        }
    }

    /**
     * Resolves a notification URL in three ways, in this order. A URI whose upper-cased authority
     * is a known deep link uses that link. A URL on the links host takes the deep link from its
     * last path segment. A URL on the web host opens a web view. Returns false for anything else.
     */
    override fun processEgoiNotification(uri: String?): Boolean {

        val parseURI = Uri.parse(uri)

        // Upper-cased with Locale.ROOT, so the match against the deep-link names does not depend
        // on the device language. For example, an authority of "abc" is looked up as "ABC".
        val authority = parseURI?.authority?.uppercase(Locale.ROOT)

        return if (authority != null && EnumDeepLinks.getDeepLink(authority) != EnumDeepLinks.DEFAULT) {

            val deepLink = EnumDeepLinks.getDeepLink(authority)

            proceedToDeeplink(deepLink, EnumShortcutOrigin.EGOI_NOTIFICATION)

            Logger.d("SplashPresenter", "EGOI Notification DynamicLink - URL = $uri , action = ${deepLink.action}")
            true
        } else if (uri != null && Util.getUrlHostname(uri) == "links.app.example") {
            val deepLink = EnumDeepLinks.getDeepLink(Uri.parse(uri).lastPathSegment)

            proceedToDeeplink(deepLink, EnumShortcutOrigin.EGOI_NOTIFICATION)

            Logger.d("SplashPresenter", "EGOI Notification DynamicLink - URL = $uri , action = ${deepLink.action}")
            return true
        } else if (uri != null && Util.getUrlHostname(uri) == "www.app.example") {
            Logger.d("SplashPresenter", "EGOI Notification - URL = $uri , host = ${Util.getUrlHostname(uri)}")
            openWebViewFromEgoiNotification(uri)
            true
        } else {
            Logger.e("SplashPresenter", "Invalid EGOI Notification - URL = $uri , host = ${uri?.let { Util.getUrlHostname(it) }}")
            false
        }
    }

    /**
     * Changes the text every second call. With two ids the calls set the first, nothing, the
     * second, nothing, then the first again.
     */
    override fun processInformativeText() {
        if (progressLoadingCount % 2 == 0) {
            currentInformativeTextId = getInformativeText()
            view.setInformativeText(currentInformativeTextId)
        }
        progressLoadingCount++
    }

    /**
     * Cycles through informativeTextIds. Null or the last id gives the first id, and any other
     * known id gives the next one. With [A, B]: null→A, A→B, B→A. An id not in the list gives
     * null.
     */
    private fun getInformativeText(): Int? {
        return if (informativeTextIds.isNotEmpty()) {
            val ndx = informativeTextIds.indexOfFirst { it == currentInformativeTextId }
            if (ndx >= informativeTextIds.lastIndex || currentInformativeTextId == null) {
                informativeTextIds.first()
            } else {
                if (ndx < 0) null else informativeTextIds[ndx + 1]
            }
        } else null
    }

    /**
     * The web view also goes through checkAppState, so users who are not activated are sent to
     * activation instead.
     */
    private fun openWebViewFromEgoiNotification(url: String) {
        checkAppState {
            router.goToWebView(url, EnumShortcutOrigin.EGOI_NOTIFICATION)
        }
    }

    /**
     * Only three push types are logged as analytics events. Every other type, and null, logs
     * nothing.
     */
    private fun logEvents(pushType: EnumPushType?) {
        when (pushType) {
            EnumPushType.BILL_SPLIT_VALUE_RECEIVED -> MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.BILLSPLIT, MBWayAnalyticsAction.PUSH_DETAILS_REQUEST_CONFIRMED)
            EnumPushType.ASSOCIATE_BANK_CARD_PENDING -> MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.BEGINNING, MBWayAnalyticsAction.PUSH_DETAIL_CONFIRM_CARD_DATA)
            EnumPushType.BILL_SPLIT_PENDING -> MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.BILLSPLIT, MBWayAnalyticsAction.PUSH_DETAILS_REQUEST_RECEIVED)
            else -> {}
        }
    }

    /**
     * A counter that was never stored (-1) always asks. Otherwise it asks once the counter reaches
     * LIMIT_COUNTER: 9 gives false, 10 gives true.
     */
    override fun shouldAskLocationPermission(): Boolean {
        val counter = SDKUtils.getInt(EnumSDKParameters.LOCATION_PERMISSION_COUNTER, -1)
        return if (counter == -1) true
        else counter >= LIMIT_COUNTER
    }

    /**
     * After a reset the prompt returns only after ten increments.
     */
    override fun resetLocationCounter() {
        SDKUtils.saveInt(EnumSDKParameters.LOCATION_PERMISSION_COUNTER, 0)
    }

    override fun incrementLocationPermissionCounter() {
        // Reads with a default of 0, so the first increment on a fresh install stores 1.
        val counter = SDKUtils.getInt(EnumSDKParameters.LOCATION_PERMISSION_COUNTER, 0)
        SDKUtils.saveInt(EnumSDKParameters.LOCATION_PERMISSION_COUNTER, counter + 1)
    }

    /**
     * Persists the flag that updateEgoi checks, so view.initEgoiLibrary is asked for only until it
     * is set.
     */
    override fun onEgoiLibraryInitialized() {
        MBWayAppSDK.saveAppParameterBool(EnumSDKParameters.EGOI_LIBRARY_INITIALIZED.key, true)
    }

    private fun isEgoiLibraryInitialized(): Boolean {
        return MBWayAppSDK.getAppParameterBoolean(EnumSDKParameters.EGOI_LIBRARY_INITIALIZED.key, false)
    }

    /**
     * Gatekeeper for every navigation. Users still needing activation, and any state not listed,
     * go to activation with the GPS-ignore flag cleared. The NeedingActivation branch also marks
     * news as seen. Disambiguation and optional email get their own screens. Activated users run
     * onSuccess only after passing the checks below, in order.
     */
    private fun checkAppState(onSuccess: () -> Unit) {
        when (appState) {
            EnumLocalAppStates.NeedingActivation -> {
                SDKUtils.saveBooleanAsync(EnumSDKParameters.IGNORE_GPS_IN_WITHDRAWAL, false)
                newsInteractor.setNewsSeen()
                router.goToActivation()
            }
            EnumLocalAppStates.NeedingDisambiguation -> router.goToDisambiguation(pin, EnumFeatures.ACTIVATION)
            EnumLocalAppStates.ActivatedOptionalEmail -> router.goToEmailOptional(pin, EnumFeatures.ACTIVATION)
            EnumLocalAppStates.Activated -> {
                // Order matters: the consent check comes before verified onboarding, and the
                // preferential-card check comes after both. When paramList is null, none of the
                // checks apply and onSuccess runs.
                if (paramList != null && paramList!!["tacaf"] == "0") {
                    router.goToGDPR()
                } else if (paramList != null && paramList!![""].paramToBoolean() &&
                    paramList!![""].paramToBoolean() &&
                    VerifiedUserState.getVerifiedUserState(paramList!![""]) == VerifiedUserState.NOT_ADHERENT &&
                    !SDKUtils.getBoolean(EnumSDKParameters.VERIFIED_ONBOARDING_SHOWN, false)
                ) {
                    router.goToVerifiedOnboarding()
                } else if (paramList != null && paramList!!["incd"] == "0") {
                    router.goToPreferencialCard()
                } else {
                    // Marks verified onboarding as shown for users who are not NOT_ADHERENT, so
                    // the onboarding screen is not offered to them later.
                    if (paramList != null && VerifiedUserState.getVerifiedUserState(paramList!![""]) != VerifiedUserState.NOT_ADHERENT) {
                        SDKUtils.saveBoolean(EnumSDKParameters.VERIFIED_ONBOARDING_SHOWN, true)
                    }
                    onSuccess.invoke()
                }
            }
            else -> {
                SDKUtils.saveBooleanAsync(EnumSDKParameters.IGNORE_GPS_IN_WITHDRAWAL, false)
                router.goToActivation()
            }
        }
    }

    /**
     * Runs on a background thread from requestServiceParameters and only when shouldUpdateEgoi
     * allows it. The FIREBASE token is registered against the email. A stored subscriber id is
     * then updated with the channel token, but only if the token has changed. Without a stored id,
     * the subscriber is looked up and then either added or updated.
     */
    private fun updateEgoi(pushToken: String) {
        Logger.d("", "Egoi Status Check")
        val email = SDKUtils.getServiceParameter("", "")
        if (shouldUpdateEgoi(email, pushToken)) {
            if (!isEgoiLibraryInitialized()) view.initEgoiLibrary()
            if (defaultMobileService.pushTokenType == EnumTokenPushType.FIREBASE) {
                // The email and token are saved only after the library reports success, so a
                // failed update makes shouldUpdateEgoi pass again next time.
                egoiInteractor.updateToken(EgoiUpdateTokenRequestGatewayModel(email, pushToken)) { ret ->
                    if (ret) {
                        SDKUtils.saveString(EnumSDKParameters.LAST_EMAIL_FOR_TOKEN, email)
                        SDKUtils.saveString(EnumSDKParameters.LAST_TOKEN_FCM, pushToken)
                    }
                }
            }
            val egoiUserId = SDKUtils.getEgoiUserId(email)
            val channelToken = SDKUtils.getServiceParameter("", "")
            if (egoiUserId.isNotEmpty()) {
                val egoiGamificationToken = SDKUtils.getString(EnumSDKParameters.EGOI_GAMIFICATION_TOKEN, "")
                if (egoiGamificationToken != channelToken) {
                    egoiInteractor.updateSubscriber(EgoiSubscriberRequestGatewayModel(EgoiSubscriberType.EMAIL, email, channelToken, egoiUserId)) { ret ->
                        if (ret) {
                            SDKUtils.saveStringAsync(EnumSDKParameters.EGOI_GAMIFICATION_TOKEN, channelToken)
                        }
                    }
                }
            } else {
                egoiInteractor.searchSubscriber(EgoiSubscriberRequestGatewayModel(EgoiSubscriberType.EMAIL, email)) { userId ->
                    SDKUtils.saveEgoiUserId(email, userId ?: "")
                    if (userId == null) {
                        egoiInteractor.addSubscriber(EgoiSubscriberRequestGatewayModel(EgoiSubscriberType.EMAIL, email, channelToken)) { userIdAfterAddSubscriber ->
                            userIdAfterAddSubscriber?.let { userId ->
                                SDKUtils.saveEgoiUserId(email, userId)
                                SDKUtils.saveStringAsync(EnumSDKParameters.EGOI_GAMIFICATION_TOKEN, channelToken)
                            }
                        }
                    } else {
                        egoiInteractor.updateSubscriber(EgoiSubscriberRequestGatewayModel(EgoiSubscriberType.EMAIL, email, channelToken, userId)) { ret ->
                            if (ret) {
                                SDKUtils.saveStringAsync(EnumSDKParameters.EGOI_GAMIFICATION_TOKEN, channelToken)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With HCM tokens, only the email matters: an update is needed when the email is non-empty,
     * the feature flag is 1 and the email differs from the last one sent. With other token types a
     * non-empty token is also needed, and a change of either email or token triggers the update.
     */
    private fun shouldUpdateEgoi(email: String, pushToken: String): Boolean {
        val egoiIsEnabled = SDKUtils.getServiceParameter("", "0") == "1"
        val lastEmailWithToken = SDKUtils.getString(EnumSDKParameters.LAST_EMAIL_FOR_TOKEN, "")

        return if (defaultMobileService.pushTokenType == EnumTokenPushType.HCM) {
            email.isNotEmpty() && egoiIsEnabled && lastEmailWithToken != email
        } else {
            val last_fcm_token = SDKUtils.getString(EnumSDKParameters.LAST_TOKEN_FCM, "")
            email.isNotEmpty() && pushToken.isNotEmpty() && egoiIsEnabled &&
                    (lastEmailWithToken != email || last_fcm_token != pushToken)
        }
    }

    /**
     * Compares the server's last card update, in epoch milliseconds, with the local sync date. A
     * value of "0" is replaced by the current time, so any sync before now counts as outdated. The
     * value is parsed with toLong, so text that is not numeric throws.
     */
    private fun checkIsCardDataOutdated(callback: (Boolean) -> Unit) {
        val time = SDKUtils.getServiceParameter("lcud", "0")
        interactorCards.getLastSyncCardDate { lastSyncCardDate ->
            val lcudDate = if (time != "0") Date(time.toLong()) else Date()
            var outdated = lcudDate.compareTo(lastSyncCardDate) > 0
            callback(outdated)
        }
    }

    /**
     * Returns true, and records the code, only when it differs from the last code stored. Calling
     * again with the same code returns false, so each pending operation is opened once.
     */
    private fun openPendingOperation(operationPlayerCode: String): Boolean {
        val lastPlayerCodeScreenShown =
            SDKUtils.getString(EnumSDKParameters.KEY_LAST_OPERATION_PLAYER_CODE_SHOW, "")
        val openOperationScreen: Boolean =
            lastPlayerCodeScreenShown.isEmpty() || lastPlayerCodeScreenShown != operationPlayerCode
        if (openOperationScreen) {
            SDKUtils.saveString(
                EnumSDKParameters.KEY_LAST_OPERATION_PLAYER_CODE_SHOW,
                operationPlayerCode
            )
        }
        return openOperationScreen
    }
}
