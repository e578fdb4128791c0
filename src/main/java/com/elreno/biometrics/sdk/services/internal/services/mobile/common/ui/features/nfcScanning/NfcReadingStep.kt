package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning

/**
 * The reading steps the chip reader reports by name. The reading screen maps them by ordinal to
 * their texts, so the order must not change.
 */
internal enum class NfcReadingStep {
    CARD_CAPABILITIES,
    CARD_ACCESS,
    CARD_SECURITY,
    CARD_DIR,
    SELECT_APPLICATION,
    SECURE_CHANNEL,
    COMMON_DATA_ELEMENTS,
    DOCUMENT_SECURITY,
    MRZ_INFORMATION,
    FACE_IDENTIFICATION_FEATURES,
    FINGER_IDENTIFICATION_FEATURES,
    IRIS_IDENTIFICATION_FEATURES,
    DISPLAYED_SIGNATURE,
    ADDITIONAL_PERSONAL_DETAILS,
    OPTIONAL_DETAILS,
    SECURITY_OPTIONS,
    ACTIVE_AUTHENTICATION_PUBLIC_KEY_INFO,
    ADDRESS,
    FINISH,
    UNKNOWN
}
