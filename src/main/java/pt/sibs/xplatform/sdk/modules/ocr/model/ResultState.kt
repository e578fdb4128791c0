package pt.sibs.xplatform.sdk.modules.ocr.model

/**
 * State a card reading finished in.
 */
enum class ResultState {
    COMPLETE,
    CANCEL,
    ERROR
}
