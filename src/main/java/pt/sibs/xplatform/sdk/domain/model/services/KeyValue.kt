/*
 * Serializable pair of strings, built only through the two-argument constructor, which sets both
 * key and value.
 */
package pt.sibs.xplatform.sdk.domain.model.services

import kotlinx.serialization.Serializable

@Serializable
class KeyValue {
    var key: String = ""
    var value: String = ""

    constructor(key: String, value: String) {
        this.key = key
        this.value = value
    }
}
