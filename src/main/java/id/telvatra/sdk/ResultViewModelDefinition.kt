/*
 * Koin factory that builds a ResultViewModel from the Application in the given scope and ignores
 * the parameters holder.
 */
package id.telvatra.sdk

import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResultViewModelDefinition : (Scope, ParametersHolder) -> ResultViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResultViewModel = ResultViewModel(scope.get<Application>())
}
