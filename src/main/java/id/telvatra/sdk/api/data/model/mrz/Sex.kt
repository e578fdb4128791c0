package id.telvatra.sdk.api.data.model.mrz

/**
 * Holder's sex as the MRZ gives it; NONE when the field is unspecified.
 */
enum class Sex {
    MALE,
    FEMALE,
    NONE
}
