/*
 * Exposes a Koin module from AppKoinModule, with definitions not created at start.
 */
package id.telvatra.sdk

import org.koin.dsl.module

abstract class AppModules {
    companion object {
        val module = module(createdAtStart = false, moduleDeclaration = AppKoinModule)
    }
}
