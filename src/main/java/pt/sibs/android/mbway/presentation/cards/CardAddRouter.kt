/*
 * Turns the presenter's navigation requests into Android activity launches on the activity that
 * CardAddScene assigns, which must be set before any call. Card and user data travel as intent
 * extras keyed by NavigationBundleKeys. Results return either by finishing with a result code or
 * through startActivityForResult with the ADD_CARD request code. proceedToBankUrl builds a URL
 * that carries a deep link and a token query parameter, and opens it in whichever app handles it.
 */
package pt.sibs.android.mbway.presentation.cards

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumDeepLinks
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.createpin.CreatePinActivity
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.onboardingsca.retrievebankinformation.RetrieveBankInformationLoadingActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class CardAddRouter : BaseRouter(), CardAddContract.Router {

    override fun goToTermsAndConditions() {
        // Opens the in-app web view on a fixed adherent-banks page, with a localized toolbar
        // title.
        activity.startActivity(
            Intent(
                activity,
                WebViewActivity::class.java
            ).putExtra(
                NavigationBundleKeys.WEBVIEW_URL.bundleKey,
                "https://www.wallet-app.example/bancos-aderentes-app/"
            ).putExtra(
                NavigationBundleKeys.TOOLBAR_TITLE.bundleKey, activity.getString(R.string.moreMenuAdherentBanks)
            )
        )

    }

    override fun goToPINCreation(
        cardNumber: String,
        expirationDate: String,
        phoneNumber: String,
        aliasStatus: EnumAliasStatus?
    ) {
        // COMING_FROM is always ENROLLMENT here, whatever feature opened the add-card screen.
        activity.startActivity(
            Intent(
                activity,
                CreatePinActivity::class.java
            ).putExtra(
                NavigationBundleKeys.CARD_NUMBER.bundleKey,
                cardNumber
            ).putExtra(
                NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey,
                expirationDate
            ).putExtra(
                NavigationBundleKeys.COMING_FROM.bundleKey,
                EnumFeatures.ENROLLMENT
            ).putExtra(
                NavigationBundleKeys.PHONE_NUMBER.bundleKey,
                phoneNumber
            ).putExtra(
                NavigationBundleKeys.ALIAS_STATUS.bundleKey,
                aliasStatus
            )
        )
    }

    override fun returnToCards(result: Int) {
        // setResult must come before finish for the calling activity to receive the code.
        activity.setResult(result)
        activity.finish()
    }

    override fun goToErrorScreen() {
        // All extras are fixed values; nothing from the add-card state is passed.
        activity.startActivity(
            Intent(
                activity,
                ErrorActivity::class.java
            ).putExtra(
                NavigationBundleKeys.COMING_FROM.bundleKey,
                EnumFeatures.EMAIL_REGISTRATION
            ).putExtra(
                NavigationBundleKeys.ERROR_CODE.bundleKey,
                StatusCode.DIDNT_RECEIVE_ANSWER
            ).putExtra(
                NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey,
                "Erron"
            ).putExtra(
                NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey,
                "Erron description"
            )
        )
    }

    override fun goToBankLoading(
        comingFrom: EnumFeatures,
        phoneNumber: String,
        aliasStatus: EnumAliasStatus?,
        token: String
    ) {
        // Started for result with the ADD_CARD request code, so the loading screen's result comes
        // back to this activity.
        activity.startActivityForResult(
            Intent(activity, RetrieveBankInformationLoadingActivity::class.java).putExtras(
                Bundle().apply {
                    putSerializable(
                        NavigationBundleKeys.COMING_FROM.bundleKey,
                        comingFrom
                    )
                    putString(
                        NavigationBundleKeys.PHONE_NUMBER.bundleKey,
                        phoneNumber
                    )
                    putSerializable(
                        NavigationBundleKeys.ALIAS_STATUS.bundleKey,
                        aliasStatus
                    )
                    putString(
                        NavigationBundleKeys.ONBOARDING_TOKEN.bundleKey,
                        token
                    )
                })
                , EnumRequestCodes.ADD_CARD.code
        )
    }

    override fun proceedToBankUrl(bankUrl: String, token: String, cardNumber: String, expirationDate: String) {
        val url = buildUri(
            bankUrl = bankUrl,
            onBoardingToken = token,
            cardNumber = cardNumber,
            expirationDate = expirationDate,
        )
        // NEW_TASK opens the external handler in its own task. When no app handles the URL,
        // startActivity throws ActivityNotFoundException, which proceedWithToken catches to run
        // its fallback.
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(this)
        }
    }

    private fun buildUri(
        bankUrl: String,
        onBoardingToken: String,
        cardNumber: String,
        expirationDate: String,
    ): String {
        // The deep link uses the CARD_SCA action, so the bank can hand control back to this app.
        val trailingLink = "?link=walletapp://${EnumDeepLinks.CARD_SCA.action}"
        // The token is a leading 0, the first 8 and last 4 card characters, the expiry with
        // slashes removed, and the onboarding token, joined with no separators or encoding. For
        // example, card 1234567812345678, expiry 12/27 and token abc give
        // &token=01234567856781227abc.
        val trailingToken = "&token=0${cardNumber.take(8) + cardNumber.takeLast(4) + expirationDate.replace("/", "") + onBoardingToken}"
        return "$bankUrl$trailingLink$trailingToken"
    }

}
