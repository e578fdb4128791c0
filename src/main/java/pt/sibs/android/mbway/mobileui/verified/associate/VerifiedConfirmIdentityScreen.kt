/*
 * Asks the user to type an identity document number before continuing to a biometric search. The
 * composable builds a view model that receives this screen as its view, then collects its state to
 * draw the field and button. Each edit goes to onDocumentNumberTyped and comes back as
 * state.documentNumber, so the field shows only what the model keeps. The field is given a
 * 30-character limit and an alphanumeric pattern. Continue is enabled only while the number is
 * non-empty and calls searchBiometrics.
 */
package pt.sibs.android.mbway.mobileui.verified.associate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.core.shared.utils.fontSizeResource
import pt.sibs.android.mbway.mobileui.components.MbWayTextField
import pt.sibs.android.mbway.mobileui.components.MbWayTextFieldParams
import pt.sibs.android.mbway.mobileui.components.compose.buttons.FadeOutButton
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.compose.getMainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.getMainComposeViewModelMock
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView
import pt.sibs.android.mbway.presentation.verified.confirmidentity.VerifiedConfirmIdentityContract
import pt.sibs.android.mbway.presentation.verified.confirmidentity.VerifiedConfirmIdentityState
import pt.sibs.android.mbway.presentation.verified.confirmidentity.VerifiedConfirmIdentityViewModel

class VerifiedConfirmIdentityScreen(
    override val mainViewModel: MainComposeViewModel,
    override val param: VerifiedConfirmIdentityParam,
    override val mainParam: MainComposeParam
) : BaseComposeView(),
    VerifiedConfirmIdentityContract.View {

    companion object {
        /**
         * Anchored at both ends, and the star lets the empty string match, so a cleared field
         * still passes. For example, "AB12" matches and "AB-12" does not.
         */
        const val ONLY_ALPHANUMERICS_REGEX = "^[A-Za-z0-9]*$"
        const val MAX_DOCUMENT_LENGTH = 30
    }

    @Composable
    fun VerifiedConfirmIdentityComposableScreen() {
        // viewModel returns the same instance for the owner across recompositions, so the factory
        // lambda, which hands this screen to the model as its view, runs only when none exists
        // yet.
        val model: VerifiedConfirmIdentityViewModel = viewModel(factory = createViewModel { VerifiedConfirmIdentityViewModel(this) })

        // Delegation makes every state emission recompose the screen, and collection pauses while
        // the lifecycle is below started.
        val state: VerifiedConfirmIdentityState by model.state.collectAsStateWithLifecycle()

        // Reassigned on each recomposition, this sends the shared back action to the model, while
        // the toolbar's own back arrow calls goBack instead.
        mainViewModel.onClickBack = model::navigateToBack

        MainToolbar(
            title = stringResource(id = R.string.verifiedConfirmDocumentToolbar),
            actionParam = MainToolbarActionParam(EnumMainToolbarAction.FAQ, model::goToFaq),
            onClickBack = this::goBack
        ) {

            // Kept across recompositions so that the focus request below targets the same
            // requester that the text field holds.
            val focusRequester: FocusRequester = remember {
                FocusRequester()
            }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.generic_margin_20))
                        .padding(top = dimensionResource(id = R.dimen.generic_margin_8))
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        text = stringResource(id = R.string.verifiedConfirmDocumentId),
                        fontSize = fontSizeResource(id = R.dimen.generic_text_size),
                        style = TextStyle(fontWeight = FontWeight.Normal)
                    )

                    Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.generic_margin_5)))

                    MbWayTextField(
                        text = state.documentNumber,
                        MbWayTextFieldParams(
                            textAlign = TextAlign.Start,
                            maxInputCharacters = MAX_DOCUMENT_LENGTH,
                            inputRegex = Regex(ONLY_ALPHANUMERICS_REGEX),
                            focusRequester = focusRequester
                        ),
                        onTextChange = model::onDocumentNumberTyped,
                        textStyle = MaterialTheme.typography.bodyMedium
                    )

                    Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.generic_margin_5)))

                    Text(
                        text = stringResource(id = R.string.verifiedConfirmDocumentDescription),
                        fontSize = fontSizeResource(id = R.dimen.generic_text_size_small),
                        style = TextStyle(fontWeight = FontWeight.Normal)
                    )
                }

                // Drawn over the Box's bottom edge rather than inside the column, so it stays
                // pinned to the bottom whatever the column's height.
                FadeOutButton(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(all = dimensionResource(id = R.dimen.generic_margin_15)),
                    buttonText = stringResource(id = R.string.continueAction),
                    enabled = state.documentNumber.isNotEmpty(),
                    onClick = model::searchBiometrics
                )

                // Focus the document field when the screen is first shown
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
        }
    }
}

/**
 * Builds the screen with mock main objects and the more-menu feature as origin, then renders its
 * composable inside the app theme.
 */
@Preview
@Composable
fun VerifiedConfirmIdentityComposableScreenPreview() {
    MbWayTheme {
        VerifiedConfirmIdentityScreen(
            getMainComposeViewModelMock(),
            VerifiedConfirmIdentityParam(EnumFeatures.MORE_MENU),
            getMainComposeParamMock()
        ).VerifiedConfirmIdentityComposableScreen()
    }
}
