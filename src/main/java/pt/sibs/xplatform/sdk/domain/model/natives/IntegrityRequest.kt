/*
 * Serializable integrity request whose mutable nonce, project number and timeout (default 10) are
 * set after construction.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
class IntegrityRequest {
    var nonce : String = ""
    var cloudProjectNumber : Long = 0L
    var timeout : Long = 10L
}
