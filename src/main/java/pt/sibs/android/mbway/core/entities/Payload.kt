/*
 * Holds an optional description and an optional list of payload values.
 */
package pt.sibs.android.mbway.core.entities

class Payload {
    var payloadValues: List<PayloadValue>? = null
    var description: String? = null

    constructor(description: String? = null) {
        this.description = description
    }
}
