/*
 * Koin factory that builds a CaptureViewModel from the Application in the given scope and ignores
 * the parameters holder.
 */
package id.telvatra.sdk

import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CaptureViewModelDefinition : (Scope, ParametersHolder) -> CaptureViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CaptureViewModel = CaptureViewModel(scope.get<Application>())

}
