/*
 * Carries four strings for an app upgrade request; reading any of them before it is assigned
 * throws.
 */
package pt.sibs.android.mbway.core.presentermodels.appupgrade

class AppUpgradeRequestPresenterModel {
    lateinit var ida: String
    lateinit var tda: String
    lateinit var alias: String
    lateinit var ids: String
}
