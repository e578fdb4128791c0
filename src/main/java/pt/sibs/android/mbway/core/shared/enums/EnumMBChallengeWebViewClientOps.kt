package pt.sibs.android.mbway.core.shared.enums

/**
 * Enum to know the different types of possible actions to be handled by the WebView Client without
 * having to define an endless list of functions in the WebView Client
 */
enum class EnumMBChallengeWebViewClientOps {
    OPEN_EXTERNAL_URL,
    INVALID_TOKEN,
    SHARE_TEXT,
    PAGE_FINISHED_SUCCESSFULLY,
    RECEIVED_ERROR,
    RECEIVED_HTTP_ERROR
}
