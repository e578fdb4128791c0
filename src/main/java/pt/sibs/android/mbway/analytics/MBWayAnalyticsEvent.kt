/*
 * Lists analytics event names as enum constants, each holding its exact event string in `value`.
 * Several string styles sit side by side: lowercase prefixed names, PascalCase flow names, and
 * underscore-joined names that extend a base flow. A string therefore can't be predicted from its
 * constant name. Declaration order sets the ordinals and the order of `entries`.
 */
package pt.sibs.android.mbway.analytics

enum class MBWayAnalyticsEvent(val value: String) {

    //Facebook Events
    EVENT_NAME_COMPLETED_REGISTRATION("fb_mobile_complete_registration"),
    EVENT_NAME_ACTIVATED_APP("fb_mobile_activate_app"),
    EVENT_NAME_VIEWED_CONTENT("fb_mobile_content_view"),
    EVENT_NAME_ADDED_PAYMENT_INFO("fb_mobile_add_payment_info"),
    EVENT_NAME_INITIATED_CHECKOUT("fb_mobile_initiated_checkout"),
    EVENT_NAME_PURCHASED("fb_mobile_purchase"),

    EVENT_NAME_ADDED_TO_CART("fb_mobile_add_to_cart"),
    EVENT_NAME_ADDED_TO_WISHLIST("fb_mobile_add_to_wishlist"),
    EVENT_NAME_COMPLETE_TUTORIAL("fb_mobile_tutorial_completion"),
    EVENT_NAME_ACHIEVED_LEVEL("fb_mobile_level_achieved"),


    FB_MOBILE_OPEN_PULSE("fb_mobile_openpulse"),
    FB_MOBILE_OPEN_PEDIR_PULSE("fb_mobile_openpedirpulse"),
    /**
     * Unlike the constants around it, this one's string is "Subscribe" with no fb_mobile_ prefix,
     * so a filter that selects this block by that prefix would miss it.
     */
    FB_MOBILE_OPEN_PEDIR_PULSE_FB_EVENT("Subscribe"),
    FB_MOBILE_OPEN_ATIVAR_PULSE("fb_mobile_openativarpulse"),
    FB_MOBILE_SUCCESS_PULSE_ACTIVATION("fb_mobile_SucessPulseActivation"),
    FB_MOBILE_OPEN_PREFERENCES_ECO("fb_mobile_openpreferencesECO"),

    MB_WAY_LAUNCHES("MB_WAY_Launches"),
    MB_WAY_ACTIVATIONS("MB_WAY_Activations"),

    ACTIVITY("Activity"),
    ACTIVITY_DETAIL_FLOW("ActivityDetailFlow"),
    APP_ACTIVATION_FLOW("AppActivationFlow"),
    ATM_AUTHENTICATION("ATMAuthentication"),
    BEGINNING("Beginning"),
    BILLSPLIT("BillSplit"),
    CHALLENGE("Challenge"),

    IN_APP_ASSOCI_FLOW("InAppAssociFlow"),
    IN_APP_ENROL_BEGIN("InAppEnrolBegin"),
    IN_APP_ENROL_FLOW("InAppEnrolFlow"),
    MBNET_CARDS_DETAIL_FLOW("MBNETCdsActivityDetailFlow"),
    MBNET_CARDS_ACTIVITY_FLOW("MBNETCdsActivityFlow"),
    MBNET_CARDS_ACTIVITY_MOSAIC_FLOW("MBNETCdsActivityMscFlow"),
    MBNET_CDS_FLOW("MBNETCdsFlow"),

    MORE("More"),
    MORE_CARD_SETTINGS_FLOW("MoreCardSettingsFlow"),
    MORE_INFO_FLOW("MoreInfoFlow"),
    MORE_SETTINGS_FLOW("MoreSettingsFlow"),
    MORE_SETTINGS_FLOW_OPEN_PREFERENCES_ECO("MoreSettingsFlow_OpenPreferencesECO"),

    PAY_WITH_MBWAY("PayWithMBWay"),

    REQ_MONEY("ReqMoney"),
    /**
     * REQ_MONEY and REQUEST_MONEY are separate events with separate strings ("ReqMoney" and
     * "PedirDinheiroMosaico"), so the constant a caller names decides the recorded text.
     */
    REQUEST_MONEY("PedirDinheiroMosaico"),
    REQUEST_MONEY_CONTACT("PedirDinheiroPedirContacto"),
    REQUEST_MONEY_QRCODE("PedirDinheiroPedirQRCODE"),
    REQUEST_MONEY_MERCHANT("PedirDinheiroReceberComerciante"),
    REQUEST_MONEY_CONTACT_SUCCESS("PedirDinheiroPedirContactoSucesso"),
    REQUEST_MONEY_QRCODE_CREATE("PedirDinheiroPedirQRCODESucesso"),
    REQUEST_MONEY_MERCHANT_CREATE("PedirDinheiroReceberComercianteSucesso"),

    SEND_MONEY("SendMoney"),
    WITHDRAWAL_MONEY("WithdrawalMoney"),
    DONATION("Donation"),

    MANDATES_FLOW("MandatesFlow"),

    PULSE_FLOW("PulseFlow"),
    /**
     * These strings join PULSE_FLOW's "PulseFlow" to a suffix with an underscore. A prefix match
     * on "PulseFlow_" selects just these four, while a match on "PulseFlow" also takes the base
     * event.
     */
    PULSE_FLOW_OPEN_MSC_BTN("PulseFlow_OpenMscBtn"),
    PULSE_FLOW_OPEN_PEDIR_PULSE("PulseFlow_OpenPedirPulse"),
    PULSE_FLOW_OPEN_ATIVAR_PULSE("PulseFlow_OpenAtivarPulse"),
    PULSE_FLOW_SUCCESS_PULSE_ACTIVATION("PulseFlow_SucessPulseActivation"),


    /**
     * This group's strings all end in "_mbway" rather than following the constant names; for
     * example, PAY_WITH_NFC_QRCODE carries "Successfulpay_mbway".
     */
    PAY_WITH_PHONE_NUMBER("number_onlinepay_mbway"),
    PAY_WITH_NFC_QRCODE("Successfulpay_mbway"),
    PAY_WITH_NFC("JustNFC_mbway"),
    PAY_WITH_QRCODE("JustQRCode_mbway"),

    CHALLENGE_CONTROL("ChallengeControl"),
    SNACKBAR("Snackbar"),
    ASSOCIATOR("Associator"),

    /**
     * These extend BEGINNING's "Beginning" with "_dark" or "_light", keeping them apart from the
     * plain BEGINNING event.
     */
    BEGINNING_DARK_MODE("Beginning_dark"),
    BEGINNING_LIGHT_MODE("Beginning_light"),

    GIFS("GIF"),
    CASHOUT("Cashout"),
    DEVICE_ACTIVATION_FLOW("DeviceActivationFlow"),
    ADD_CARD("AddCard"),
    IVAUCHER_FLOW("IVAucherFlow"),
    ONBOARDING_JOIN_VERIFIED("OnboardingJoinVerified"),
    ONBOARDING_JOIN_VERIFIED_SUCCESS("OnboardingJoinVerifiedSuccess"),
    SEND_MONEY_JOIN_VERIFIED("SendMoneyJoinVerified"),
    SEND_MONEY_JOIN_VERIFIED_SUCCESS("SendMoneyJoinVerifiedSuccess"),
    MORE_MENU_JOIN_VERIFIED("MoreMenuJoinVerified"),
    MORE_MENU_JOIN_VERIFIED_SUCCESS("MoreMenuJoinVerifiedSuccess"),
    OPEN_VERIFIED_SETTINGS("OpenVerifiedSettings"),

    /**
     * Appending a constant after this one needs a comma added here and keeps every existing
     * ordinal.
     */
    OPEN_APP_FROM_BACKGROUND("OpenAppFromBackground")
}
