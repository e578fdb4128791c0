/*
 * Resolves a CaptureViewModel for one activity each time it is invoked, so callers can hold a
 * plain () -> CaptureViewModel factory instead of the activity itself.
 */
package id.telvatra.sdk

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ActivityViewModelProvider(private val activity:ComponentActivity): Function0<CaptureViewModel> {

    override operator fun invoke(): CaptureViewModel {
        val store = activity.viewModelStore
        val vmCreationExtras = activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()

        // The lookup uses the activity's own ViewModelStore, default creation extras and Koin
        // scope, so the model follows that activity's lifecycle.
        return resolveViewModel(CaptureViewModel::class, store,
            extras = vmCreationExtras, scope = koinScope)
    }


}
