/*
 * Koin definition that builds the Retrofit instance for Constants.API_BASE_URL with a coroutine
 * call adapter and a Gson converter.
 */
package id.telvatra.sdk

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Retrofit {
        val builder = Retrofit.Builder().baseUrl(Constants.API_BASE_URL)
        // The OkHttpClient is resolved from the scope by this qualifier, so a client must be
        // registered under exactly this name or Koin fails when this definition is created.
        val okhttpclientqualifier = named("OkHttpClient_YOONIK_ID_api")
        val retrofit = builder.client(scope.get<OkHttpClient>(OkHttpClient::class, okhttpclientqualifier, null))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit
    }
}
