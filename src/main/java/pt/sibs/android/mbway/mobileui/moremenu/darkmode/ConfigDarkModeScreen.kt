/*
 * Renders the dark mode settings page: a toolbar holding a subtitle, a description and a labelled
 * switch. The switch reads darkModeOn from the shared main view model's state and writes back
 * through its setDarkMode, so that view model owns the setting. A screen-scoped
 * BaseComposeViewModel built with ConfigDarkModeRouter handles back navigation. It is installed as
 * the main view model's back handler each time the screen composes.
 */
package pt.sibs.android.mbway.mobileui.moremenu.darkmode

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.mobileui.components.compose.LabelSwitch
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.moremenu.darkmode.ConfigDarkModeRouter
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

/**
 * Keeps no state of its own; the main view model and parameter are passed in and exposed through
 * the base contract's overrides.
 */
class ConfigDarkModeScreen(
    override val mainViewModel: MainComposeViewModel,
    override val mainParam: MainComposeParam,
): BaseComposeView(), BaseComposeViewContract {

    @Composable
    fun ConfigDarkModeComposeScreen() {
        // viewModel returns the instance already stored for the current ViewModelStoreOwner, so
        // the router-backed view model is created only when none exists and survives
        // recompositions.
        val darkModeViewModel: BaseComposeViewModel = viewModel(factory = createViewModel {
            BaseComposeViewModel(router = ConfigDarkModeRouter(this))
        })
        val state by mainViewModel.state.collectAsStateWithLifecycle()
        val title = stringResource(id = R.string.darkmodeTitle)
        // Runs on every recomposition and replaces whatever handler the shared view model held, so
        // back actions dispatched through it reach this screen's navigateToBack.
        mainViewModel.onClickBack = { darkModeViewModel.navigateToBack() }

        MainToolbar(title = title, onClickBack = this::goBack,
            content = {
                Text(text = stringResource(id = R.string.darkmodeSubTitle), style = MaterialTheme.typography.titleMedium)
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_5)))
                Text(text = stringResource(id = R.string.darkmodeDescription), style = MaterialTheme.typography.bodySmall)
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_10)))
                LabelSwitch(checked = state.darkModeOn,
                    modifier = Modifier
                        .padding( start = dimensionResource(id = R.dimen.generic_margin_30),
                                end = dimensionResource(id = R.dimen.generic_margin_15)),
                    text = { Text(text = title, style = MaterialTheme.typography.bodyMedium) },
                    onCheckedChange = { mainViewModel.setDarkMode(it) } )
            }
        )
    }

}
