/*
 * Gives each named setting a fixed string through key, so code that reads or writes by one of
 * these constants uses that string rather than the constant's name. Renaming a constant leaves its
 * key unchanged. Editing a key string makes the constant address a different value than one stored
 * under the old string. No two constants here share a key, so every constant addresses its own
 * entry.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumSDKParameters(val key: String) {
    /**
     * Each key must stay unique among all constants. A new constant that reused one of these
     * strings would read and write the same value as the existing constant.
     */
    KEY_APP_STATE("ajc"),
    KEY_APP_ALIAS_NAME_KEY("an"),
    KEY_APP_ACTIVATION_DISAMBIGUATION_CASE_ID("jly"),
    KEY_APP_ACTIVATION_DISAMBIGUATION_RANDOM_POS("tdq"),
    SHOW_CAN_USE_MBWAY_SNACKBAR("scumbwsb"),
    /**
     * From here some keys are the constant's name in lower case with underscores, and others are
     * abbreviations. Either form is matched only by its exact spelling.
     */
    LOCATION_ASKED("location_asked"),
    CONTACTS_ASKED("contacts_asked"),
    CAMERA_ASKED("camera_asked"),
    NOTIFICATION_ASKED("notification_asked"),
    NOTIFICATION_ASKED_VIA_POPUP("notification_asked_via_popup"),
    LOCATION_DATE("location_date"),
    CONTACTS_DATE("contacts_date"),
    CAMERA_DATE("camera_date"),
    NOTIFICATION_DATE("notification_date"),
    LOCATION_PERMISSION_COUNTER("location_permission_counter"),
    DEFAULT_FOR_PAYMENTS_REQUESTED("default_for_payments"),
    KEY_CARD_DEFAULT_FOR_PAYMENTS("idfp"),
    LOCK_CODE("lc"),
    LOCK_CODE_COUNT("lcc"),
    KEY_APP_LOCK_CODE_ACTIVE("tyy"),
    KEY_APP_CARD_PAGER_POS("ujs"),
    KEY_APP_CARD_PAGER_IDC("dffr"),
    KEY_APP_CONTACTS_RECENTS("cr"),
    KEY_APP_PAYMENT_ENTITIES_RECENTS("per"),
    KEY_APP_BIOMETRIC_PIN_MBWAY_ACTIVE("fpma"),
    KEY_APP_SEND_MONEY_TUTORIAL_WAS_SHOWN("smtws"),
    KEY_APP_REQUEST_MONEY_TUTORIAL_WAS_SHOWN("rmtws"),
    KEY_APP_RECEIVE_MONEY_TUTORIAL_WAS_SHOWN("recmtws"),
    KEY_APP_BILLSPLIT_TUTORIAL_WAS_SHOWN("bstws"),
    KEY_APP_CARDLIMIT_TUTORIAL_WAS_SHOWN("cltws"),
    /**
     * This key carries a suffix that its neighbours lack. Any code matching the key must use the
     * full string, including that suffix.
     */
    KEY_APP_DEVICESETINGS_TUTORIAL_WAS_SHOWN("dstws_v2"),
    KEY_APP_DEFAULTCARD_TUTORIAL_WAS_SHOWN("dctws"),
    KEY_APP_PAYMENTOPTIONS_TUTORIAL_WAS_SHOWN("potws"),
    KEY_APP_PAYMENT_TUTORIAL_WAS_SHOWN("ptws"),
    KEY_APP_USE_ATM_TUTORIAL_WAS_SHOWN("uatws"),
    KEY_APP_WEARABLES_TUTORIAL_WAS_SHOWN("wetws"),
    KEY_APP_WITHDRAWAL_TUTORIAL_WAS_SHOWN("wtws"),
    KEY_APP_MB_NET_PRESENTATION_TUTORIAL_WAS_SHOWN("mbnptws"),
    KEY_APP_DONATION_TUTORIAL_WAS_SHOWN("dtws"),
    KEY_APP_ONE_CLICK_TUTORIAL_WAS_SHOWN("octws"),
    KEY_ADD_CARD_BY_CAMERA_TUTORIAL_WAS_SHOWN("acbctws"),
    KEY_APP_EVENT_TICKETS_TUTORIAL_WAS_SHOWN("ettws"),
    FCM_TOKEN("fcmt"),
    HCM_TOKEN("hcmt"),
    MOST_RECENT_HCM_TOKEN("mrhcmt"),
    KEY_APP_CHALLENGE_GAMIFICATION_TOKEN("gmftk"),
    KEY_APP_CHALLENGE_GAMIFICATION_EXP_DATE("gmfed"),
    KEY_APP_CHALLENGE_GAMIFICATION_ID("gmfid"),
    KEY_APP_CHALLENGE_GAMIFICATION_PASSWORD("gmfpw"),
    SHOULD_CONSIDER_PARTNERS_MBWAY_FOR_P2P_TRANSFERS("scpmfp2pt"),
    SHOULD_CONSIDER_PARTNERS_MBWAY_FOR_REQUEST_MONEY("scpmfrm"),
    SHOULD_CONSIDER_PARTNERS_MBWAY_FOR_BILL_SPLIT("scpmfbs"),
    SHOULD_CONSIDER_PARTNERS_MBWAY_FOR_WITHDRAWAL("scpmfw"),
    KEY_LAST_PAYMENT_TAB_SELECTED("klpts"),
    KEY_LAST_OPERATION_PLAYER_CODE_SHOW("last_operation_player_code_show"),
    KEY_SHOW_SNACKBAR_PENDING_OPERATIONS("show_snackbar_pending_operations"),
    EMAIL_CONFIRMATION_PENDING("ecp"),
    EMAIL_CONFIRMATION_ALIAS("eca"),
    EMAIL_CONFIRMATION_OPERATION_PLAYER_CODE("ecopc"),
    ALERT_MESSAGE_MAX_ATTEMPTS("amma"),
    ALERT_MESSAGE_TIME_INTERVAL("amti"),
    ALERT_MESSAGE_CODE("amc"),
    ALERT_MESSAGE_MESSAGE("amm"),
    TOAST_WEBVIEW_SUCCESS_CLICKED("twvsc"),
    HOME_WEBVIEW_CLOSED("hwvc"),
    SAVEV_APP_VERSION("sapv"),
    /**
     * Mixed case here, and in CARD_ORDER's key, matters: a string that differs only in case counts
     * as a different key.
     */
    EGOI_USER_ID("egUid"),
    EGOI_GAMIFICATION_TOKEN("eggmftk"),
    LAST_EMAIL_FOR_TOKEN("egleft"),
    LAST_TOKEN_FCM("egltf"),
    EGOI_LIBRARY_INITIALIZED("egli"),
    IGNORE_GPS_IN_WITHDRAWAL("vgpsw"),
    KEY_WITHDRAWAL_WARNING_DIALOG_SHOWN("wwds"),
    /**
     * Shares its name with EnumRequestCodes.CARD_ORDER, but the two belong to different types with
     * unrelated values: a String key here and an Int code there.
     */
    CARD_ORDER("cOrder"),
    POPUP_BIOMETRIC("ppbio"),
    NEWS_LAST_VERSION("nwver"),
    DARK_MODE("dmode"),
    RENEWED_CARDS("rcards"),
    DEFAULT_MOBILE_SERVICE("dfmbs"),
    POPUP_ADD_DATA("ppad"),
    POPUP_SHOW_NEXT("ppsn"),

    SHOPPING_PREFS_LAST_CHANGED("splc"),
    SHOPPING_PREFS_DAILY_CHANGES("spdc"),
    /**
     * The space before the argument list is only formatting; the key is exactly the quoted string.
     */
    FUNCTIONAL_CONSENT ("fc"),
    MARKETING_CONSENT ("mc"),
    TRAFFIC_CONSENT_REQUESTED ("tcr"),
    MORE_MENU_JOIN_VERIFIED_BANNER_CLOSED("mmjvbc"),
    MORE_MENU_BLOCKED_VERIFIED_BANNER_CLOSED("mmbvbc"),
    CHOOSE_AMOUNT_JOIN_VERIFIED_BANNER_CLOSED("cajvbc"),
    CHOOSE_AMOUNT_BLOCKED_VERIFIED_BANNER_CLOSED("cabvbc"),
    VERIFIED_ONBOARDING_SHOWN("vobs"),
    POPUP_ADD_DATA_SHOW_NEXT("ppadsn"),
    CONTACTS_LAST_REFRESH_UPDATE("clru"),
    LAST_CARD_COUNT("lcrdc"),
    LAST_SYNC_DATE("lsd")
}
