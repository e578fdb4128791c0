/*
 * Lets a composable get a ViewModel built by a lambda the caller supplies. composeViewModel wraps
 * the lambda in a factory from createViewModel, finds the current ViewModelStoreOwner and asks the
 * lifecycle viewModel function for an instance of the reified type. The lambda runs only when that
 * owner's store holds no instance of the class yet.
 */
package pt.sibs.android.mbway.core.shared.utils

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Creates a [ViewModelProvider.Factory] that builds the ViewModel with [viewModel].
 */
fun <Instance : ViewModel> createViewModel(viewModel: () -> Instance): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is never consulted: whatever the lambda builds is returned as T through
            // an unchecked cast.
            return viewModel() as T
        }
    }
}

/**
 * Creates ViewModels inside composable functions.
 *
 * Usage: composeViewModel { ViewModel_instance(param1, param2..) }
 */
@Composable
inline fun <reified Instance : ViewModel> composeViewModel(noinline instance: () -> Instance): Instance {
    val factory = createViewModel(instance)
    // Throws IllegalStateException when no owner is present in the current composition.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    return viewModel(
        Instance::class.java,
        factory = factory,
        viewModelStoreOwner = viewModelStoreOwner,
        extras = extras
    )
}
