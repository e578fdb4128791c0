/*
 * Koin factory that builds a VerificationViewModel from the Application in the given scope and
 * ignores the parameters holder.
 */
package id.telvatra.sdk

import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationViewModelDefinition : (Scope, ParametersHolder) -> VerificationViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VerificationViewModel = VerificationViewModel(scope.get<Application>())
}
