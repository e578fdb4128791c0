package id.telvatra.sdk

/**
 * The steps of the voice check screen.
 */
enum class VoiceCheckStatus {
    IDLE,
    RECORDABLE,
    RECORDING,
    RECORDED,
    PLAYING,
    LOADING,
    SUCCESS,
    FAILED,
    COMPLETED,
    ERROR
}
