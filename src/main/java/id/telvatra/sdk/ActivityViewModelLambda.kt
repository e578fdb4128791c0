/*
 * Supplies a FaceDetectionViewModel for an activity by resolving it through Koin against that
 * activity's own ViewModelStore, creation extras and Koin scope.
 */
package id.telvatra.sdk

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
internal class ActivityViewModelLambda(private val activity: ComponentActivity) : () -> FaceDetectionViewModel {
    /**
     * Koin reuses an instance already held in the store, so repeated calls and configuration
     * changes get the same view model.
     */
    override fun invoke(): FaceDetectionViewModel = resolveViewModel(
        FaceDetectionViewModel::class,
        activity.viewModelStore,
        extras = activity.defaultViewModelCreationExtras,
        qualifier = null,
        scope = activity.getKoinScope(),
        parameters = null,
    )
}
