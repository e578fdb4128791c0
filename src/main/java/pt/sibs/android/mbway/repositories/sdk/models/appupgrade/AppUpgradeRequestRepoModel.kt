/*
 * Four non-null strings passed together for the upgrade request.
 */
package pt.sibs.android.mbway.repositories.sdk.models.appupgrade

data class AppUpgradeRequestRepoModel(
    val ida: String,
    val tda: String,
    val alias: String,
    val ids: String
)
