/*
 * Resolves the activity's ProcessViewModel through Koin each time it is invoked, using the
 * activity's ViewModelStore, its default creation extras and its Koin scope.
 */
package id.telvatra.sdk

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class ActivityViewModelResolver(private val activity: ComponentActivity) : () -> ProcessViewModel {
    override fun invoke(): ProcessViewModel {
        val viewModelStore = activity.viewModelStore
        val extras = activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        // The instance is held in the activity's ViewModelStore, so repeated calls on one activity
        // return the same ProcessViewModel.
        return resolveViewModel(ProcessViewModel::class, viewModelStore, extras = extras, scope = koinScope)
    }
}
