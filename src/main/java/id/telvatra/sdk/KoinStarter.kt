/*
 * Used as the Koin start block. It silences Koin's Android logger, binds the given context, and
 * then loads the supplied modules.
 */
package id.telvatra.sdk

import android.content.Context

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module

internal class KoinStarter(
    private val context: Context,
    private val modules: List<Module>,
) : (KoinApplication) -> Unit {
    override fun invoke(application: KoinApplication) {
        application.androidLogger(Level.NONE)
        application.androidContext(context)
        application.modules(modules)
    }
}
