package pt.sibs.android.mbway.mobileui.verified.consent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.core.shared.utils.fontSizeResource
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView
import pt.sibs.android.mbway.presentation.verified.consent.VerifiedPermissionConsentContract
import pt.sibs.android.mbway.presentation.verified.consent.VerifiedPermissionConsentViewModel

class VerifiedPermissionConsentScreen(
    override val mainViewModel: MainComposeViewModel,
    override val param: VerifiedPermissionConsentParam,
    override val mainParam: MainComposeParam,
): BaseComposeView(), VerifiedPermissionConsentContract.View {

    @Composable
    fun VerifiedPermissionConsentComposeScreen() {
        // viewModel() returns the already stored instance when there is one, so the factory, and
        // the `this` it captures, runs only on first creation.
        val viewModel: VerifiedPermissionConsentViewModel = viewModel(
            factory = createViewModel {
                VerifiedPermissionConsentViewModel(
                    this
                )
            })

        // This runs in the composable body, so it is set again on every recomposition.
        mainViewModel.onClickBack = {
            viewModel.navigateToBack()
        }

        // Collection pauses while the lifecycle is below STARTED, so no state updates arrive while
        // the screen is in the background.
        val state by viewModel.state.collectAsStateWithLifecycle()

        MainToolbar(
            title = stringResource(R.string.verifiedToolbarConsent),
            action = MainToolbarActionParam(EnumMainToolbarAction.FAQ) {
                viewModel.goToFaq()
            },
            goBack = { goBack() }
        ) {
            // weight(1f) gives this scrolling column only the height left after the spacer and
            // FooterBox below, so the footer stays on screen while the instructions scroll.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = dimensionResource(R.dimen.generic_margin_3))
                    .weight(1f)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_8)))
                Text(
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.generic_margin_8)),
                    text = stringResource(R.string.verifiedTitleConsent),
                    fontSize = fontSizeResource(R.dimen.generic_text_size_medium),
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_15)))
                InstructionList(state.instructionConsentList)
                Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_25)))


            }
            Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_15)))
            // Placed outside the scrolling column so the consent and join actions are never
            // scrolled away.
            FooterBox(
                state = state,
                onConsentClick = {
                    viewModel.consentTerms(it)
                },
                onJoinVerified = {
                    viewModel.joinVerified()
                }
            )
        }

    }
}
