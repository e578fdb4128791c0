/*
 * Defines the closed set of navigation destinations used by the SDK's UI flow, each carrying the
 * fixed string stored in routeName. Every subclass exposes one shared instance through its
 * companion object, so callers can reuse that object instead of building a new one.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.navigation

/**
 * None of the subclasses override equals, so two separately constructed routes of the same kind
 * are unequal; compare by routeName or use the companion instance.
 */
sealed class NavRoute(val routeName: String) {
    class NfcRoute : NavRoute("NFC") {
        companion object {
            val instance = NfcRoute()
        }
    }
    class OcrRoute : NavRoute("Ocr") {
        companion object {
            val instance = OcrRoute()
        }
    }
    class MrzRoute : NavRoute("Mrz") {
        companion object {
            val instance = MrzRoute()
        }
    }
    class LivenessRegistrationRoute : NavRoute("LivenessRegistration") {
        companion object {
            val instance = LivenessRegistrationRoute()
        }
    }
    class LivenessValidationRoute : NavRoute("LivenessValidation") {
        companion object {
            val instance = LivenessValidationRoute()
        }
    }
    class CmdRoute : NavRoute("Cmd") {
        companion object {
            val instance = CmdRoute()
        }
    }
    class OptionsRoute : NavRoute("Options") {
        companion object {
            val instance = OptionsRoute()
        }
    }
    class PinSetupRoute : NavRoute("PinSetup") {
        companion object {
            val instance = PinSetupRoute()
        }
    }
    class UserConsentRoute : NavRoute("UserConsent") {
        companion object {
            val instance = UserConsentRoute()
        }
    }
    class PinValidationRoute : NavRoute("PinValidation") {
        companion object {
            val instance = PinValidationRoute()
        }
    }
}
