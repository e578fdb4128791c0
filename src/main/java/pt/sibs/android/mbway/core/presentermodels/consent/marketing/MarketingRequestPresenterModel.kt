/*
 * Carries one non-null choice: whether the user accepts marketing consent.
 */
package pt.sibs.android.mbway.core.presentermodels.consent.marketing

class MarketingRequestPresenterModel(
        val accept: Boolean
) {
}
