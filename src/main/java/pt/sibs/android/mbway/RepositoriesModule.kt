package pt.sibs.android.mbway

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

@Module
class RepositoriesModule {

    @Provides
    fun providesSharedPreferences(context: Context): SharedPreferences {
        // Private to this app's UID. Every caller gets the preferences stored under this name.
        return context.getSharedPreferences("MyPrefsFile.db", Context.MODE_PRIVATE)
    }

}
