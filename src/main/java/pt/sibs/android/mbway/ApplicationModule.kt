/*
 * Dagger module that gives a Context taken from the Application passed to its constructor.
 */
package pt.sibs.android.mbway

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

@Module
class ApplicationModule(private val application: Application) {

    @Provides
    fun providesContext(): Context {
        // The application-wide context, so injecting it keeps no activity alive.
        return application.applicationContext
    }

}
