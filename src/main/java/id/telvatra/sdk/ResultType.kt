package id.telvatra.sdk

/**
 * Which result screen a flow ends on; NONE finishes without one.
 */
enum class ResultType {
    NONE,
    REGISTRATION,
    FR_VERIFY,
    REGISTER_RESULT,
    AUTHENTICATION_RESULT
}
