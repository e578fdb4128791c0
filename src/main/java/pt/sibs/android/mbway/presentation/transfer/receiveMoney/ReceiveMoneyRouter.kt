/*
 * Routes the receive-money menu to its three options: asking a contact, receiving by QR code, and
 * receiving from a merchant. Each option logs its own analytics event and then starts the target
 * activity through navigateTo, which tags it with a feature and the chosen card idc. The activity
 * field comes from BaseRouter and must be set by createScene before any navigation is called.
 */
package pt.sibs.android.mbway.presentation.transfer.receiveMoney

import android.content.Intent

import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.transfer.amount.AmountActivity
import pt.sibs.android.mbway.mobileui.transfer.receivemoney.merchant.ReceiveMoneyFromMerchantActivity
import pt.sibs.android.mbway.mobileui.transfer.requestmoney.RequestMoneyActivity
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class ReceiveMoneyRouter : BaseRouter(), ReceiveMoneyContract.Router {


    override fun goAskContact(idc: String?) {
        // The analytics event is logged before navigation, so it is recorded even if starting the
        // activity fails.
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.MOBILE_SERVICE, MBWayAnalyticsEvent.REQUEST_MONEY_CONTACT)
        navigateTo(RequestMoneyActivity::class.java, EnumFeatures.REQUEST_MONEY, idc)
    }

    override fun goToReceiveWithQRCode(idc: String?) {
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.MOBILE_SERVICE, MBWayAnalyticsEvent.REQUEST_MONEY_QRCODE)
        // The QR-code option reuses the generic amount screen. The QR_CODE_REQUEST_MONEY feature
        // extra is what tells it which flow it is in.
        navigateTo(AmountActivity::class.java, EnumFeatures.QR_CODE_REQUEST_MONEY, idc)
    }

    override fun goToReceiveFromMerchant(idc: String?) {
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.MOBILE_SERVICE, MBWayAnalyticsEvent.REQUEST_MONEY_MERCHANT)
        navigateTo(ReceiveMoneyFromMerchantActivity::class.java, EnumFeatures.MERCHANT_RECEIVE_MONEY, idc)
    }

    /**
     * Shared launcher. It puts the feature and the card idc under fixed bundle keys that the
     * target screens read back. A null cardId is still put as an extra, just with a null value.
     */
    private fun navigateTo(destiny: Class<out BaseActivity>, feature: EnumFeatures, cardId: String?) {
        val intent = Intent(activity, destiny)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, feature)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardId)
        activity.startActivity(intent)
    }

}
