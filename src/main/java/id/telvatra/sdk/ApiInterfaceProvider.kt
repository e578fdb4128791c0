/*
 * Koin factory that builds the ApiInterface Retrofit service from the Retrofit instance bound
 * under the named base-URL qualifier. It ignores the parameters, and scope.get throws if no such
 * Retrofit is bound.
 */
package id.telvatra.sdk

import id.telvatra.sdk.api.ApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ApiInterfaceProvider : Function2<Scope, ParametersHolder, ApiInterface> {
   override operator fun invoke(scope: Scope, holder: ParametersHolder): ApiInterface {
      val qualifier = named("BASE_URL_YOONIK_FACE_ID")
      return scope.get<Retrofit>(qualifier).create(ApiInterface::class.java)
   }
}
