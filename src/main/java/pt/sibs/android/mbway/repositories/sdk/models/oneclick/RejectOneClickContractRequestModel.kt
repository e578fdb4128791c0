/*
 * Rejects a pending contract, identified only by its operation player code.
 */
package pt.sibs.android.mbway.repositories.sdk.models.oneclick

class RejectOneClickContractRequestModel(val operationPlayerCode: String)
