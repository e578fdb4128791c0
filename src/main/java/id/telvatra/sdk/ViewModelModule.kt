package id.telvatra.sdk

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The SDK screens' view models, each built by its definition.
 */
internal val ViewModelModule = module {
    viewModel { FaceDetectionViewModel(get(), get()) }
    viewModel { androidModule(this, it) }
    viewModel { CaptureViewModelDefinition(this, it) }
    viewModel { ApplicationViewModelDefinition(this, it) }
    viewModel { ResultViewModelDefinition(this, it) }
}
