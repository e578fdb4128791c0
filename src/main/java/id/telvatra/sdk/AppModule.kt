/*
 * Registers four Koin singletons, each built once by its definition object. The RetrofitProvider
 * and OkHttpClientDefinition results are registered under string qualifiers; the other two are
 * registered by type.
 */
package id.telvatra.sdk

import org.koin.core.qualifier.named
import org.koin.dsl.module

val AppModule = module {
    single(qualifier = named("BASE_URL_YOONIK_FACE_ID")) { RetrofitProvider.invoke(this, it) }

    single { ApiInterfaceProvider.invoke(this, it) }

    single(qualifier = named("OkHttpClient_YOONIK_ID_api")) { OkHttpClientDefinition.invoke(this, it) }

    single { RepositoryDefinition.invoke(this, it) }
}
