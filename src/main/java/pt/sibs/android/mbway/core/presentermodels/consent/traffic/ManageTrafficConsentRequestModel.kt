/*
 * Immutable data class bundling three consent choices with the notification permission state;
 * equality and copy cover all four flags.
 */
package pt.sibs.android.mbway.core.presentermodels.consent.traffic

data class ManageTrafficConsentRequestModel(
        val functionalConsent: Boolean,
        val analyticsConsent: Boolean,
        val marketingConsent: Boolean,
        val isNotificationPermissionGranted: Boolean
)
