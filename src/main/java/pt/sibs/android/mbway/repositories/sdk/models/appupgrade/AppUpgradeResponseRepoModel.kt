/*
 * Carries only the base SDK status and adds no fields.
 */
package pt.sibs.android.mbway.repositories.sdk.models.appupgrade

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class AppUpgradeResponseRepoModel : BaseSDKResponse()
