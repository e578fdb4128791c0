package id.telvatra.sdk

import java.util.UUID

/**
 * A new id for every frame sent with its authentication metadata.
 */
object SessionIdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
