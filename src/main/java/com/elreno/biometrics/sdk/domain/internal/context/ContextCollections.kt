/*
 * Creates an empty list and two empty insertion-ordered sets on construction.
 */
package com.elreno.biometrics.sdk.domain.internal.context

class ContextCollections (

) {
    init {
        ArrayList<Any>()
        LinkedHashSet<Any>()
        LinkedHashSet<Any>()
    }
}
