package id.telvatra.sdk

import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition that builds a ProcessViewModel from the scope's dependencies.
internal val androidModule: (Scope, ParametersHolder) -> ProcessViewModel = { graph: Scope, factoryParams: ParametersHolder ->
    ProcessViewModel(graph.get<Application>(), graph.get<PreferenceManager>())
}
