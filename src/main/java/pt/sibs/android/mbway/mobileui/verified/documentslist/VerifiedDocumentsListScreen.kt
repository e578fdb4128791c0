package pt.sibs.android.mbway.mobileui.verified.documentslist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.core.shared.utils.fontSizeResource
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.compose.getMainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.getMainComposeViewModelMock
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView
import pt.sibs.android.mbway.presentation.verified.documentslist.VerifiedDocumentsListContract
import pt.sibs.android.mbway.presentation.verified.documentslist.VerifiedDocumentsListViewModel

@Suppress("TooManyFunctions")
class VerifiedDocumentsListScreen(
    override val mainViewModel: MainComposeViewModel,
    override val param: VerifiedDocumentListParam,
    override val mainParam: MainComposeParam
) :
    BaseComposeView(), VerifiedDocumentsListContract.View {
    @Composable
    fun VerifiedDocumentsListComposableScreen() {
        // The factory runs only when no VerifiedDocumentsListViewModel exists yet for this owner,
        // so the instance and its state survive recomposition. `this` passes the screen to the
        // ViewModel as its Contract.View.
        val vm = viewModel<VerifiedDocumentsListViewModel>(
            factory = createViewModel { VerifiedDocumentsListViewModel(this) }
        )
        // This runs on every recomposition and re-registers the main back handler so that it goes
        // through the ViewModel. The toolbar's own back button calls goBack instead.
        mainViewModel.onClickBack = {
            vm.navigateToBack()
        }
        // Collection pauses while the lifecycle is below STARTED, so state is not updated in the
        // background.
        val state by vm.state.collectAsStateWithLifecycle()
        MainToolbar(
            stringResource(R.string.verifiedToolbarConsent),
            actionParam = MainToolbarActionParam(
                action = EnumMainToolbarAction.FAQ,
                onActionClicked = {
                    vm.goToFaq()
                }
            ),
            onClickBackButton = ::goBack,
            content = {
                if (state.showUi) {
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_30)))
                    Text(
                        text = stringResource(id = R.string.verifiedDocumentTypeChoice),
                        fontSize = fontSizeResource(R.dimen.generic_text_size_small),
                        fontWeight = FontWeight.Normal
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_25)))
                    // Choosing scan routes to biometrics, and choosing the form routes to identity
                    // confirmation.
                    DocumentList(
                        state.documents,
                        goToCameraScanScreen = vm::goToBiometrics,
                        goToFormScreen = vm::goToIdentityConfirmation
                    )
                }
            }
        )
    }
}

@Composable
@Preview
fun DocumentListScreenPreview() {
    // The preview builds the screen from mocks, with MORE_MENU as the entry feature.
    VerifiedDocumentsListScreen(
        getMainComposeViewModelMock(),
        param = VerifiedDocumentListParam(EnumFeatures.MORE_MENU),
        getMainComposeParamMock()
    ).VerifiedDocumentsListComposableScreen()
}
