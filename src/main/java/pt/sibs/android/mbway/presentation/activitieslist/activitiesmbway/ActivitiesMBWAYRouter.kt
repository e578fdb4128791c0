/*
 * Opens the screen for the entry the user picked in the activities list, choosing the target
 * screen by operation type. The presenter calls these routes, and the screens open from
 * `activity`, which comes from `BaseRouter` and must be set before any route is called. Every
 * detail route tags its intent with `COMING_FROM = ACTIVITIES` and most pass the operation player
 * code. Most routes open with `startActivityForResult` and request code 1. The ATM, filter and
 * fallback routes use plain `startActivity` and return nothing.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway

import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter.ActivitiesMBWAYFilterConfigActivity
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsActivity
import pt.sibs.android.mbway.mobileui.activitymbwaynotidentified.ActivityMBWAYNotIdentifiedActivity
import pt.sibs.android.mbway.mobileui.associatoractivitydetails.AssociatorActivityDetailsActivity
import pt.sibs.android.mbway.mobileui.authentication.smsauth.AutoSMSConfirmationActivity
import pt.sibs.android.mbway.mobileui.donations.details.DonationsDetailsActivity
import pt.sibs.android.mbway.mobileui.oneclick.activation.OneClickActivationActivity
import pt.sibs.android.mbway.mobileui.payments.confirm.PaymentDetailsActivity
import pt.sibs.android.mbway.mobileui.samcustomerauthentication.SamCustomerAuthenticationActivity
import pt.sibs.android.mbway.mobileui.scauthentication.ScAuthenticationActivity
import pt.sibs.android.mbway.mobileui.staticqrcodeactivitydetails.StaticQRCodeActivityDetailsActivity
import pt.sibs.android.mbway.mobileui.useAtm.detail.UseATMDetailActivity
import pt.sibs.android.mbway.mobileui.wearablespayment.WearablesPaymentActivity
import pt.sibs.android.mbway.mobileui.withdrawal.details.WithdrawalDetailsActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 * Holds no state of its own; every call reads the inherited `activity`, so a router whose
 * `activity` was never assigned cannot navigate.
 */
class ActivitiesMBWAYRouter : BaseRouter(), ActivitiesMBWAYContract.Router {

    /**
     * Opens the filter setup screen with no extras and no result callback, so any filter choice
     * must reach this list by some path other than `onActivityResult`.
     */
    override fun goToFilter() {
        val goToIntent = Intent(activity, ActivitiesMBWAYFilterConfigActivity::class.java)
        activity.startActivity(goToIntent)
    }

    /**
     * Only the payment group uses all five inputs. The other branches forward a subset (player
     * code, sometimes status), and the fallback forwards only the title, so a value passed here
     * may be ignored depending on the type.
     */
    override fun goToDetail(
        operationTypeCode: EnumOperationTypeCode?,
        operationPlayerCode: String?,
        operationStatus: EnumOperationStatus?,
        toolbarTitle: String?,
        backToHome: Boolean
    ) {
        // A null `operationTypeCode` matches none of the listed constants and lands in the `else`
        // branch, as does any enum value not listed here. Adding a new operation type therefore
        // shows the "not identified" screen until a branch is added.
        when(operationTypeCode){
            EnumOperationTypeCode.CASHOUT, EnumOperationTypeCode.CASHOUT_FROM_MERCHANT,
            EnumOperationTypeCode.TRANSFER_IN_SERVICE, EnumOperationTypeCode.REQUEST_MONEY,
            EnumOperationTypeCode.P2P_TRANSFER, EnumOperationTypeCode.QR_CODE_REQUEST_MONEY,
            EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                // Transfer-like and money-request types share one screen that gets only the player
                // code and origin. `operationStatus` and `toolbarTitle` are dropped, so that
                // screen must load them itself.
                val goToIntent = Intent(activity, TransferActivityDetailsActivity::class.java)
                    .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, operationPlayerCode)
                    .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVITIES)
                // All result-returning branches use the same request code 1, so the host's
                // `onActivityResult` can tell only that some detail screen finished, not which
                // one.
                activity.startActivityForResult(goToIntent, 1)
            }

            EnumOperationTypeCode.WITHDRAWAL_WITH_CONTACT,
            EnumOperationTypeCode.WITHDRAWAL_WITHOUT_CONTACT -> {
                // Withdrawals also pass `operationStatus`, unlike the transfer branch, so the
                // details screen gets the status it had in the list.
                val goToIntent =
                    Intent(activity, WithdrawalDetailsActivity::class.java)
                        .putExtra(
                            NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey,
                            operationPlayerCode
                        )
                        .putExtra(NavigationBundleKeys.OPERATION_STATUS.bundleKey, operationStatus)
                        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVITIES)

                activity.startActivityForResult(goToIntent, 1)
            }

            // ATM authentication gets the same three extras as withdrawals but is the only detail
            // branch started without a result.
            EnumOperationTypeCode.ATM_AUTHENTICATION -> {
                val goToIntent =
                    Intent(activity, UseATMDetailActivity::class.java)
                        .putExtra(
                            NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey,
                            operationPlayerCode
                        )
                        .putExtra(NavigationBundleKeys.OPERATION_STATUS.bundleKey, operationStatus)
                        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVITIES)

                // Uses `startActivity`, so nothing comes back from this screen, and a change made
                // there shows in the list only if the list refreshes by other means.
                activity.startActivity(goToIntent)
            }


            // Purchases, refunds, reversals, authorizations and payment states all open one
            // payment details screen. It is the only branch that forwards the operation type
            // itself, so that screen can tell these cases apart.
            EnumOperationTypeCode.PURCHASE,
            EnumOperationTypeCode.PURCHASE_RETURN,
            EnumOperationTypeCode.PURCHASE_AFTER_AUTHORIZATION,
            EnumOperationTypeCode.PURCHASE_IN_APP,
            EnumOperationTypeCode.PURCHASE_NFC,
            EnumOperationTypeCode.PURCHASE_NFC_RETURN,
            EnumOperationTypeCode.PURCHASE_QR_CODE,
            EnumOperationTypeCode.PURCHASE_QR_CODE_RETURN,
            EnumOperationTypeCode.AUTHORIZATION,
            EnumOperationTypeCode.AUTHORIZATION_IN_APP,
            EnumOperationTypeCode.REVERSAL,
            EnumOperationTypeCode.STATE_PAYMENT,
            EnumOperationTypeCode.STATE_IN_APP_PAYMENT,
            EnumOperationTypeCode.CANCEL_AUTHORIZATION,
            EnumOperationTypeCode.ACV_AUTHORIZATION -> {
                // `toolbarTitle` and `backToHome` are passed only here. `backToHome` is a
                // primitive Boolean, so the extra is always present even when the caller passed
                // false.
                val goToIntent =
                    Intent(activity, PaymentDetailsActivity::class.java)
                    .putExtra(
                        NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey,
                        operationPlayerCode
                    )
                    .putExtra(NavigationBundleKeys.OPERATION_STATUS.bundleKey, operationStatus)
                    .putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, operationTypeCode)
                    .putExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey, toolbarTitle)
                    .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVITIES)
                    .putExtra(NavigationBundleKeys.BACK_TO_HOME.bundleKey, backToHome)

                activity.startActivityForResult(goToIntent, 1)
            }
            // Static-QR purchases, returns and reversals are kept apart from the other QR purchase
            // types above and go to their own screen with only the player code.
            EnumOperationTypeCode.PURCHASE_STATIC_QR_CODE,
            EnumOperationTypeCode.PURCHASE_STATIC_QR_CODE_RETURN,
            EnumOperationTypeCode.PURCHASE_STATIC_QR_CODE_REVERSAL -> {
                val goToIntent =
                    Intent(activity, StaticQRCodeActivityDetailsActivity::class.java)
                        .putExtra(
                            NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey,
                            operationPlayerCode
                        )
                        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVITIES)
                activity.startActivityForResult(goToIntent, 1)

            }
            // Strong customer authentication opens the authentication screen from this list,
            // passing the player code so that screen can load the pending operation.
            EnumOperationTypeCode.STRONG_CUSTOMER_AUTHENTICATION -> {
                val goToIntent =
                    Intent(activity, ScAuthenticationActivity::class.java)
                        .putExtra(
                            NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey,
                            operationPlayerCode
                        )
                        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVITIES)
                activity.startActivityForResult(goToIntent, 1)
            }

            // Associator authentication requests open their own details screen with only the
            // player code and origin.
            EnumOperationTypeCode.REQUEST_MBWAY_ASSOCIATOR_AUTHENTICATION -> {
                val goToIntent =
                    Intent(activity, AssociatorActivityDetailsActivity::class.java)
                        .putExtra(
                            NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey,
                            operationPlayerCode
                        )
                        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVITIES)
                activity.startActivityForResult(goToIntent, 1)
            }
            // Both alias confirmation types reuse the SMS confirmation screen, told by
            // `COMING_FROM` that it was opened from the activities list.
            EnumOperationTypeCode.CONFIRM_PERSONAL_ALIAS,
            EnumOperationTypeCode.CONFIRM_MODIFY_REGISTRATION_ALIAS -> {
                val goToIntent =
                    Intent(activity, AutoSMSConfirmationActivity::class.java)
                        .putExtra(
                            NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey,
                            operationPlayerCode
                        )
                        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVITIES)
                activity.startActivityForResult(goToIntent, 1)
            }

            // Donations open the donation details screen with only the player code and origin.
            EnumOperationTypeCode.DONATE -> {
                val goToIntent =
                    Intent(activity, DonationsDetailsActivity::class.java)
                        .putExtra(
                            NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey,
                            operationPlayerCode
                        )
                        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVITIES)
                activity.startActivityForResult(goToIntent, 1)
            }
            EnumOperationTypeCode.SAM_STRONG_CUSTOMER_AUTHENTICATION -> {
                // The extras are put in the reverse order of the other branches. The keys are
                // distinct, so the resulting intent is the same.
                val goToIntent =
                    Intent(activity, SamCustomerAuthenticationActivity::class.java)
                        .putExtra(
                            NavigationBundleKeys.COMING_FROM.bundleKey,
                            EnumFeatures.ACTIVITIES
                        )
                        .putExtra(
                            NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey,
                            operationPlayerCode
                        )

                activity.startActivityForResult(goToIntent, 1)
            }
            EnumOperationTypeCode.ONE_CLICK -> {
                // One-click entries pass the status as well, so the activation screen opens in the
                // state the list showed.
                val goToIntent =
                    Intent(activity, OneClickActivationActivity::class.java)
                        .putExtra(
                            NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey,
                            operationPlayerCode
                        )
                        .putExtra(NavigationBundleKeys.OPERATION_STATUS.bundleKey, operationStatus)
                        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVITIES)

                activity.startActivityForResult(goToIntent, 1)
            }

            EnumOperationTypeCode.WEARABLES_REFUND,
            EnumOperationTypeCode.WEARABLES_PURCHASE,
            EnumOperationTypeCode.WEARABLES_REVERSAL -> {
                // Wearable refunds, purchases and reversals share one screen and, like
                // withdrawals, receive the status along with the player code.
                val goToIntent =
                    Intent(activity, WearablesPaymentActivity::class.java)
                        .putExtra(
                            NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey,
                            operationPlayerCode
                        )
                        .putExtra(NavigationBundleKeys.OPERATION_STATUS.bundleKey, operationStatus)
                        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVITIES)

                activity.startActivityForResult(goToIntent, 1)
            }

            else -> {
                // The fallback passes only the toolbar title, with no player code or origin, so
                // this screen can show a generic message but cannot load the operation.
                val goToIntent =
                    Intent(activity, ActivityMBWAYNotIdentifiedActivity::class.java)
                        .putExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey, toolbarTitle)

                activity.startActivity(goToIntent)
            }
        }
    }
}
