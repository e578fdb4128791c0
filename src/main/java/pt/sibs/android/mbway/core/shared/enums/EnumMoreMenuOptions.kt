/*
 * Names menu options and pairs each with an optional analytics action to report when it is chosen.
 * The constructor parameter defaults to null, so every entry written without an argument, such as
 * SEND_FEEDBACK or DARK_MODE, has a null action, and callers must skip reporting for it.
 */
package pt.sibs.android.mbway.core.shared.enums

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction

enum class EnumMoreMenuOptions(val analytics: MBWayAnalyticsAction? = null) {
    PROMOTIONS(MBWayAnalyticsAction.OPEN_PROMOTIONS),
    MERCHANTS_WITH_MB_WAY(MBWayAnalyticsAction.OPEN_NEWS_AND_DISCOUNTS_HYPERLINK),
    /**
     * Shares its analytics action with MERCHANTS_WITH_MB_WAY, so the reported action alone cannot
     * tell these two options apart.
     */
    ADHERENT_BANKS(MBWayAnalyticsAction.OPEN_NEWS_AND_DISCOUNTS_HYPERLINK),
    SEND_FEEDBACK,
    RATE_APP(MBWayAnalyticsAction.OPEN_APP_RATING_HYPERLINK),
    PRIVACY_AND_TERMS(MBWayAnalyticsAction.OPEN_PRIVACY_AND_TERMS),
    TERMS_AND_CONDITIONS, // No Analytics for this.
    FAQS(MBWayAnalyticsAction.OPEN_FAQ),

    CHANGE_PIN,
    CHANGE_LIMITS,
    PAYMENT_OPTIONS,
    LOCK_CODE,
    DEFAULT_CARD,
    CARD_ORDER,
    CARD_NAME,
    MANAGE_CARDS,
    CONSENTS,
    PERSONAL_DATA(MBWayAnalyticsAction.OPEN_PROCESSING_PERSONAL_DATA),
    DATA_TRAFFIC_CONSENTS,
    DEVICES(MBWayAnalyticsAction.OPEN_MY_DEVICES),
    CHALLENGE_RULES,
    CHALLENGE_OPT_OUT,
    BIOMETRIC,
    FIND_ATM(MBWayAnalyticsAction.OPEN_FIND_MULTIBANCO),
    MY_DOCUMENTS(MBWayAnalyticsAction.OPEN_DOCUMENTS),
    SECURITY(MBWayAnalyticsAction.OPEN_SECURITY),
    CARDS(MBWayAnalyticsAction.OPEN_CARDS),

    CHALLENGE(MBWayAnalyticsAction.DROPDOWN_MBWAY_CHALLENGE_OPTIONS),
    PRIVACY,
    CHALLENGE_OPT_IN,

    DARK_MODE,
    DEVELOPER,

    SHOP_PREFERENCES,

    EVENT_TICKETS,

    VERIFIED
}
