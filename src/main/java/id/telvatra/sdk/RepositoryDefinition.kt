/*
 * A Koin definition that creates a new ApiCaller each time it is invoked. AppModule registers it
 * as a single.
 */
package id.telvatra.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryDefinition : (Scope, ParametersHolder) -> ApiCaller {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiCaller {
        return ApiCaller()
    }
}
