package id.telvatra.sdk

/**
 * The steps of the voice check screen. The first five are, in order, the cases of the record
 * button's switch (StateSwitchMap): record, stop, play, stop playing, wait.
 */
enum class VoiceCheckStatus {
    RECORDABLE,
    RECORDING,
    RECORDED,
    PLAYING,
    LOADING,
    IDLE,
    SUCCESS,
    FAILED,
    COMPLETED,
    ERROR
}
