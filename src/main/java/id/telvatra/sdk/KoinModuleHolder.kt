/*
 * Holds the SDK's Koin module, which declares no definitions.
 */
package id.telvatra.sdk

import org.koin.dsl.module

object KoinModuleHolder {
    val appModule = module {
    }
}
