/*
 * Declares the splash screen's Presenter, View and Router roles. The Presenter exposes its View,
 * its Router and seven interactors as mutable properties, which an assembler such as SplashScene
 * fills in after construction rather than through a constructor. Its methods cover card,
 * service-parameter and upgrade requests, permission prompts, Egoi and push-notification handling,
 * and a set of proceedTo methods, many keyed by an EnumShortcutOrigin. The View adds callbacks
 * named after the card and service-parameter requests. The Router declares one goTo method per
 * destination, and several of these share argument types with the presenter's properties.
 */
package pt.sibs.android.mbway.presentation.splash

import android.content.Context

import com.egoiapp.egoipushlibrary.structures.EgoiNotification

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.PushNotificationData
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.appupgrade.AppUpgradeInteractor
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.core.interactors.egoi.EgoiInteractor
import pt.sibs.android.mbway.core.interactors.news.NewsInteractor
import pt.sibs.android.mbway.core.interactors.serviceparameters.ServiceParametersInteractor
import pt.sibs.android.mbway.core.interactors.transfer.contact.ContactInteractor
import pt.sibs.android.mbway.core.presentermodels.egoi.EgoiPushClickType
import pt.sibs.android.mbway.core.shared.enums.EnumDeepLinks
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.shortcut.EnumShortcut
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface SplashContract {
    interface Presenter {
        var view: View
        /**
         * alias is non-null, matching the non-null alias parameter of Router.goToRequestMoney,
         * goToSendMoney and goToBillSplit, so it can be passed straight through.
         */
        var alias: String
        /**
         * pin is nullable, like the pin parameter of Router.goToEmailOptional and
         * goToDisambiguation.
         */
        var pin: String?
        var router: Router

        /**
         * All seven interactor properties are plain vars with no defaults in the contract;
         * SplashScene assigns each one right after creating the presenter.
         */
        var egoiInteractor: EgoiInteractor
        var interactorCards: CardDataInteractor
        var interactorContacts: ContactInteractor
        var interactorServiceParameters: ServiceParametersInteractor
        var interactorAppUpgrade: AppUpgradeInteractor
        /**
         * Typed by an interface rather than a class, so any ActivityDetailsInteractorContract
         * implementation can be assigned; SplashScene passes an ActivityDetailsInteractor.
         */
        var activityDetailsInteractor: ActivityDetailsInteractorContract
        var newsInteractor: NewsInteractor

        var appState: EnumLocalAppStates

        val shouldCloseOnReturnFromEgoiShortcut: Boolean

        fun setRequestCardsDone()

        /**
         * context follows three defaulted parameters, so a call that omits them must name it:
         * requestCards(context = ctx) runs with justUpgradedApp false and both tokens null.
         */
        fun requestCards(
            justUpgradedApp: Boolean = false,
            oldToken: String? = null,
            newToken: String? = null,
            context: Context
        )

        fun requestCardsOffline()

        fun proceed(animateFade : Boolean = true)
        /**
         * Unlike in requestCards, oldToken and newToken have no default here; callback defaults to
         * null and, when given, takes two nullable strings.
         */
        fun requestServiceParameters(
            oldToken: String?,
            newToken: String?,
            context: Context,
            callback: ((String?, String?) -> Unit)? = null
        )

        fun appSetupRequests(context:Context, justUpgradedApp:Boolean = false)
        fun requestNotificationPermission()
        fun shouldAskLocationPermission() : Boolean
        fun canProceed() : Boolean
        fun closeApp()

        fun synContacts()
        fun requestContactPermission()
        fun incrementLocationPermissionCounter()
        fun resetLocationCounter()

        fun onEgoiLibraryInitialized()
        fun processEgoiNotification(uri: String?): Boolean
        fun onEgoiNotificationCallback( egoiData: EgoiNotification, type: EgoiPushClickType, context: Context )

        fun proceedWithShortcut(enumShortcut: EnumShortcut)
        fun proceedToBillSplit(origin : EnumShortcutOrigin)
        fun proceedToPromotions()

        fun proceedToDarkModeSettings(origin: EnumShortcutOrigin)

        fun proceedToWearablesList(origin: EnumShortcutOrigin)

        fun proceedToRequestMoneyMenu(origin : EnumShortcutOrigin)

        fun proceedToRequestMoney(origin : EnumShortcutOrigin)

        fun proceedToSendMoney(origin : EnumShortcutOrigin)

        fun proceedToRequestMoneyMerchant(origin : EnumShortcutOrigin)

        fun proceedToRequestMoneyQrCode(origin : EnumShortcutOrigin)

        fun proceedToChallenge()
        fun processPushNotification(context: Context, pushNotificationData: PushNotificationData): Boolean
        /**
         * operationPlayerCode is nullable here and in proceedToActivityDetails, while
         * Router.goToSCA and goToOneClickActivation require a non-null code.
         */
        fun proceedToPendingActivityDetails(operationPlayerCode: String?)

        fun processInformativeText()
        fun proceedToAddCard(origin: EnumShortcutOrigin)
        fun proceedToUseATM(origin: EnumShortcutOrigin)
        fun proceedToWithdrawalMoney(origin : EnumShortcutOrigin)
        fun proceedToDonations(origin: EnumShortcutOrigin)
        fun proceedToEco(origin: EnumShortcutOrigin)
        fun proceedToConsent(origin: EnumShortcutOrigin)

        /**
         * idc and qrParam may be null, as in Router.goToPaymentQrCode.
         */
        fun proceedToPaymentQRCode(idc:String?, origin: EnumShortcutOrigin, qrParam: String?)
        fun isUpgradeCompleted(): Boolean
        fun isUpgradeSuccessfull(): Boolean
        fun checkRedirectForPendingOperation() : Boolean
        fun proceedToActivityDetails(operationPlayerCode: String?, merchantURL: String? = null)
        fun proceedToCreateMBNET(origin: EnumShortcutOrigin)
        /**
         * Only deeplink and shortcutOrigin are required: proceedToDeeplink(link, origin) leaves
         * qrParam, operationPlayerCode and merchantURL null.
         */
        fun proceedToDeeplink(
            deeplink: EnumDeepLinks,
            shortcutOrigin: EnumShortcutOrigin,
            qrParam: String? = null,
            operationPlayerCode: String? = null,
            merchantURL: String? = null
        )

        /**
         * Every argument except lockCode is non-null, and unlike requestCards none has a default.
         */
        fun requestAppUpgrade(
            oldIDA: String, oldAliasName: String,
            ids: String,
            lockCode: String?,
            context: Context
        )

        fun requestLocationPermission()


    }

    /**
     * SplashScene casts the View to android.app.Activity, so any implementation must be an
     * Activity, or construction fails with a ClassCastException.
     */
    interface View : BaseViewContract {
        var presenter: Presenter
        fun afterCardsOfflineResponse(cardList: List<Card>)
        fun afterCardsResponse(statusCode: StatusCode)
        fun afterServiceParametersResponse()

        fun setInformativeText(informativeTextId: Int?)

        fun initEgoiLibrary()
    }

    interface Router {
        /**
         * Takes the BaseSDKResponse object itself, as goToOneClickCancelledByMerchantError does;
         * animateFade defaults to true, the same default as Presenter.proceed.
         */
        fun goToMainScreen(sdkResponse: BaseSDKResponse, animateFade: Boolean = true)
        fun goToGDPR()
        fun goToEmailConfirmation(comingFrom: EnumFeatures)
        fun goToEmailOptional(pin: String?, comingFrom: EnumFeatures)
        fun goToRequestLocationPermission()
        fun goToRequestNotificationPermission()
        fun goToRequestContactPermission()
        fun goToDevices()
        fun goToDarkModeSettings(origin: EnumShortcutOrigin)
        fun goToWearablesList(origin: EnumShortcutOrigin)
        fun goToActivation()
        fun goToVerifiedOnboarding()
        /**
         * operationPlayerCode is required and non-null; initialActivityDetailsJson defaults to
         * null, so goToOneClickActivation(code) is a valid call.
         */
        fun goToOneClickActivation(
            operationPlayerCode: String,
            initialActivityDetailsJson: String? = null,
        )
        fun goToOneClickCancelledByMerchantError(reponseObject: BaseSDKResponse)


        fun goToAddCard(origin: EnumShortcutOrigin)
        fun goToATM(idc: String?, origin: EnumShortcutOrigin)
        fun goToWithdrawal(idc: String?, origin: EnumShortcutOrigin)
        fun goToEditLimit()
        fun goToCardConfirmation(cardToActivate: Card)
        fun goToDisambiguation(pin: String?, comingFrom: EnumFeatures)
        fun goToChallenge()
        fun goToMainWithChallengeSelected()
        fun closeApp()
        /**
         * Both trailing strings default to null, so goToSCA(code) alone is valid.
         */
        fun goToSCA(operationPlayerCode: String, initialActivityDetailsJson: String? = null, merchantURL:String? = null)
        fun goToTransferDetails(pushOpCode: String)
        fun goToSamAssociator(pushOpCode: String)
        fun goToSAMSCA(pushOpCode: String)
        fun goToAliasPendingDetails(pushOpCode: String)
        fun goToWearablesManagerSettings(wearableToken: String)
        fun goToRequestMoney(idc: String?, alias: String, origin: EnumShortcutOrigin)

        fun goToWithdrawalDetails(pushOpCode: String)
        fun goToStaticQRCode(pushOpCode: String)
        fun goToUnlockATMDetails(pushOpCode: String)
        fun goToWearablesPaymentActivity(pushOpCode: String)
        fun goToActiveWithdrawalDetails(pushOpCode: String)
        /**
         * A call with a single String argument resolves to this overload, since the other
         * goToPurchaseDetails needs three arguments.
         */
        fun goToPurchaseDetails(pushOpCode: String)
        fun goToPreferencialCardSettings(goToPayWithPhone : Boolean)
        fun goToDonationDetails(pushOpCode: String)
        /**
         * qrParam defaults to null here, whereas Presenter.proceedToPaymentQRCode must be given it
         * explicitly.
         */
        fun goToPaymentQrCode(idc:String?, origin: EnumShortcutOrigin, qrParam: String? = null)

        /**
         * Overload of goToPurchaseDetails(pushOpCode). Here the three arguments may be null and
         * none has a default.
         */
        fun goToPurchaseDetails(
            operationPlayerCode: String?,
            merchantURL: String?,
            initialActivityDetailsJson: String?
        )

        fun goToSendMoney(idc: String?, alias: String, origin: EnumShortcutOrigin)
        fun goToRequestMoneyMerchant(idc: String?, origin: EnumShortcutOrigin)
        fun goToRequestMoneyQrCode(idc: String?, origin: EnumShortcutOrigin)
        fun goToPreferencialCard()
        fun goToBillSplit(idc: String?, alias: String, origin: EnumShortcutOrigin)
        fun goToReceiveMoney(idc: String?, origin : EnumShortcutOrigin)
        fun goToWebView(url: String, origin: EnumShortcutOrigin)
        fun goToDonations(idc: String?, origin: EnumShortcutOrigin)
        fun goToEco(origin: EnumShortcutOrigin)
        fun goToPromotions()
        fun goToConsent(origin:EnumShortcutOrigin)
        fun goToCreateMBNET(idc: String?, origin: EnumShortcutOrigin)

    }
}
