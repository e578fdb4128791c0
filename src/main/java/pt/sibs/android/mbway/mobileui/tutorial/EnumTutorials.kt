/*
 * Each entry ties one feature to its tutorial's banner and layout, the screen the tutorial leads
 * to, and callbacks for the shown flag, the proceed action and the layout set-up. Callers go from
 * feature to entry with get, then from entry to the class to open with getUserProceedActivity. The
 * shown state is never stored in the enum; it is read through wasShown on each call, so it always
 * reflects the current flag.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.donations.organizationList.CharityOrganizationListActivity
import pt.sibs.android.mbway.mobileui.mbnet.mbnetcards.MBNetCardActivity
import pt.sibs.android.mbway.mobileui.moremenu.changepurchaselimits.cardlist.ChangeLimitsListActivity
import pt.sibs.android.mbway.mobileui.moremenu.devicesettings.devicelist.DeviceSettingsListActivity
import pt.sibs.android.mbway.mobileui.moremenu.paymentoptions.setoptions.PaymentOptionsSetActivity
import pt.sibs.android.mbway.mobileui.oneclick.contractList.OneClickContractListActivity
import pt.sibs.android.mbway.mobileui.payments.PaymentActivity
import pt.sibs.android.mbway.mobileui.transfer.billsplit.BillSplitActivity
import pt.sibs.android.mbway.mobileui.transfer.receivemoney.ReceiveMoneyActivity
import pt.sibs.android.mbway.mobileui.transfer.requestmoney.RequestMoneyActivity
import pt.sibs.android.mbway.mobileui.transfer.sendmoney.SendMoneyActivity
import pt.sibs.android.mbway.mobileui.wearables.list.WearablesListActivity
import pt.sibs.android.mbway.mobileui.withdrawalatm.WithdrawalAndATMActivity

/**
 * The tutorial shown the first time a feature is opened, and the feature's screen it leads to.
 */
enum class EnumTutorials(
    val feature: EnumFeatures,
    @DrawableRes val banner: Int,
    @LayoutRes val contentView: Int,
    val proceedActivity: Class<*>,
    val wasShown: () -> Boolean,
    val onProceed: ((TutorialActivity) -> Unit)? = null,
    val layoutOnCreate: ((View) -> Unit)? = null,
    val analyticsEvent: MBWayAnalyticsEvent? = null,
) {
    /**
     * All eight arguments are given in order, so every callback and the analytics event are set.
     */
    SEND_MONEY(
        EnumFeatures.SEND_MONEY, R.drawable.ic_sdk_send_money, R.layout.tutorial_send_money,
        SendMoneyActivity::class.java, SendMoneyTutorialShown, MarkSendMoneyTutorialShown,
        SendMoneyTutorialLayout, MBWayAnalyticsEvent.SEND_MONEY
    ),
    /**
     * Like SEND_MONEY, every optional argument is given.
     */
    REQUEST_MONEY(
        EnumFeatures.REQUEST_MONEY, R.drawable.ic_sdk_request_money, R.layout.tutorial_request_money,
        RequestMoneyActivity::class.java, RequestMoneyTutorialShown, MarkRequestMoneyTutorialShown,
        RequestMoneyTutorialLayout, MBWayAnalyticsEvent.REQUEST_MONEY
    ),
    /**
     * No layout callback; only the analytics event is given, by name.
     */
    BILL_SPLIT(
        EnumFeatures.BILL_SPLIT, R.drawable.ic_sdk_bill_split, R.layout.tutorial_bill_split,
        BillSplitActivity::class.java, BillSplitTutorialShown, MarkBillSplitTutorialShown,
        analyticsEvent = MBWayAnalyticsEvent.BILLSPLIT
    ),
    /**
     * Has a layout callback but no analytics event.
     */
    RECEIVE_MONEY(
        EnumFeatures.RECEIVE_MONEY, R.drawable.ic_request_money, R.layout.tutorial_receive_money,
        ReceiveMoneyActivity::class.java, ReceiveMoneyTutorialShown, MarkReceiveMoneyTutorialShown,
        ReceiveMoneyTutorialLayout
    ),
    /**
     * Leads to PaymentActivity, whose first tab is the QR reader.
     */
    PAYMENTS(
        EnumFeatures.PAYMENTS, R.drawable.ic_shopping, R.layout.tutorial_payments,
        PaymentActivity::class.java, PaymentTutorialShown, MarkPaymentTutorialShown,
        PaymentTutorialLayout, MBWayAnalyticsEvent.PAY_WITH_MBWAY
    ),
    /**
     * Leads to the same PaymentActivity as PAYMENTS, with its own feature, layout, shown check and
     * proceed callback.
     */
    PAYMENT_QRCODE(
        EnumFeatures.QRCODE_TUTORIAL, R.drawable.ic_mbway_qrcode_logo, R.layout.tutorial_qrcode_payment,
        PaymentActivity::class.java, TutorialNeverShown, QrCodeTutorialComingFrom,
        QrCodeTutorialLayout, MBWayAnalyticsEvent.PAY_WITH_QRCODE
    ),
    MBNET(
        EnumFeatures.MBNET, R.drawable.ic_shopping_online, R.layout.tutorial_mbnet,
        MBNetCardActivity::class.java, MbNetTutorialShown, MarkMbNetTutorialShown,
        MbNetTutorialLayout, MBWayAnalyticsEvent.MBNET_CDS_FLOW
    ),
    /**
     * WITHDRAWAL and USE_ATM share the banner, layout, screen and both flag callbacks, so seeing
     * one tutorial counts for the other; only the feature and the analytics event differ.
     */
    WITHDRAWAL(
        EnumFeatures.WITHDRAWAL, R.drawable.ic_news_useatm_withdrawal, R.layout.tutorial_withdrawal_atm,
        WithdrawalAndATMActivity::class.java, AtmTutorialShown, MarkAtmTutorialShown,
        AtmTutorialLayout, MBWayAnalyticsEvent.WITHDRAWAL_MONEY
    ),
    USE_ATM(
        EnumFeatures.USE_ATM, R.drawable.ic_news_useatm_withdrawal, R.layout.tutorial_withdrawal_atm,
        WithdrawalAndATMActivity::class.java, AtmTutorialShown, MarkAtmTutorialShown,
        AtmTutorialLayout, MBWayAnalyticsEvent.ATM_AUTHENTICATION
    ),
    /**
     * Apart from the required arguments there is only an analytics event: no proceed or layout
     * callback.
     */
    DONATIONS(
        EnumFeatures.DONATIONS, R.drawable.ic_sdk_donation_success, R.layout.tutorial_donations,
        CharityOrganizationListActivity::class.java, DonationTutorialShown, MarkDonationTutorialShown,
        analyticsEvent = MBWayAnalyticsEvent.DONATION
    ),
    /**
     * Only the five required arguments are given, so onProceed, layoutOnCreate and analyticsEvent
     * are null.
     */
    CHANGE_LIMITS(
        EnumFeatures.CHANGE_LIMIT, R.drawable.ic_shopping_limit, R.layout.tutorial_change_limits,
        ChangeLimitsListActivity::class.java, CardLimitTutorialShown, MarkCardLimitTutorialShown
    ),
    /**
     * DEVICE_SETTINGS, PAYMENT_OPTIONS and WEARABLES pass a layout callback but no analytics
     * event.
     */
    DEVICE_SETTINGS(
        EnumFeatures.DEVICE_SETTINGS, R.drawable.ic_more_devices, R.layout.tutorial_device_settings,
        DeviceSettingsListActivity::class.java, DeviceSettingsTutorialShown, MarkDeviceSettingsTutorialShown,
        MoreDevicesTutorialLayout
    ),
    PAYMENT_OPTIONS(
        EnumFeatures.PAYMENT_OPTIONS, R.drawable.ic_tutorial_settings, R.layout.tutorial_payment_options,
        PaymentOptionsSetActivity::class.java, PaymentOptionsTutorialShown, MarkPaymentOptionsTutorialShown,
        MorePaymentsTutorialLayout
    ),
    WEARABLES(
        EnumFeatures.WEARABLES, R.drawable.ic_news_wearable, R.layout.tutorial_wearable,
        WearablesListActivity::class.java, WearableTutorialShown, MarkWearableTutorialShown,
        WearableTutorialLayout
    ),
    /**
     * Leads to MainComposeActivity rather than to a screen of the feature's own.
     */
    EVENT_TICKETS(
        EnumFeatures.EVENT_TICKETS, R.drawable.ic_event_tickets, R.layout.tutorial_event_tickets,
        MainComposeActivity::class.java, EventTicketsTutorialShown, MarkEventTicketsTutorialShown,
        EventTicketsTutorialLayout
    ),
    ONE_CLICK(
        EnumFeatures.ONE_CLICK, R.drawable.ic_one_click_rounded, R.layout.tutorial_one_click,
        OneClickContractListActivity::class.java, OneClickTutorialShown, MarkOneClickTutorialShown,
        OneClickTutorialLayout
    );

    /**
     * The tutorial until it was once seen, then the feature's own screen.
     */
    fun getUserProceedActivity(): Class<*> =
        if (wasShown()) proceedActivity else TutorialActivity::class.java

    /**
     * get scans the entries in declaration order, and each of the sixteen features appears once,
     * so the match is unique; EnumFeatures.USE_ATM gives USE_ATM, not WITHDRAWAL, even though they
     * share a screen.
     */
    companion object {
        /**
         * The tutorial of a feature; throws when the feature has none.
         */
        fun get(feature: EnumFeatures): EnumTutorials = entries.first { it.feature == feature }
    }
}
