/*
 * Renders the step where the user picks a document to verify with, or says they have already
 * joined. VerifiedDocumentsListScreen gets a VerifiedDocumentsListViewModel bound to itself as the
 * contract view and collects its state. Nothing appears under the toolbar until that state sets
 * showUi; then a heading and DocumentList are shown. DocumentList draws one DocumentListItem per
 * VerifiedDocument, which reports that document's code, and ends with a single AlreadyJoined row.
 * Document, already-joined, FAQ and system back actions go to the view model.
 */
package pt.sibs.android.mbway.mobileui.verified.documentslist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme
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
import pt.sibs.android.mbway.presentation.verified.documentslist.VerifiedDocument
import pt.sibs.android.mbway.presentation.verified.documentslist.VerifiedDocumentsListContract
import pt.sibs.android.mbway.presentation.verified.documentslist.VerifiedDocumentsListViewModel

/**
 * Scrolling list of documents in the given order followed by one trailing already-joined row; an
 * empty list still shows that row.
 */
@Composable
fun DocumentList(
    documentsType: List<VerifiedDocument>,
    onDocumentClick: (String) -> Unit,
    onAlreadyJoinedClick: () -> Unit,
) {
    LazyColumn {
        items(documentsType) { document ->
            DocumentListItem(
                document = document,
                onClick = onDocumentClick
            )
            // The gap follows every item, the last one too, so the already-joined row is spaced
            // from the documents above it.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_12)))
        }
        // Added outside items() so it appears exactly once, after all documents.
        item {
            AlreadyJoined(onAlreadyJoinedClick)
        }
    }
}

/**
 * Outlined row in the primary colour on the background colour, used to continue without picking a
 * document.
 */
@Composable
fun AlreadyJoined(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = dimensionResource(R.dimen.verified_document_type_item_corner_border),
                color = MaterialTheme.colorScheme.primary,
                shape = RoundedCornerShape(
                    dimensionResource(R.dimen.custom_item_list_document_type_corner_radius)
                )
            )
            .background(color = MaterialTheme.colorScheme.background)
            .clip(
                RoundedCornerShape(
                    dimensionResource(R.dimen.custom_item_list_document_type_corner_radius)
                )
            )
            .clickable(onClick = onClick)
            .padding(
                dimensionResource(R.dimen.generic_margin_20),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_verified_already_joined),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.generic_margin_15)))
        Text(
            text = stringResource(R.string.verifiedDocumentAlreadyJoined),
            fontSize = fontSizeResource(R.dimen.generic_text_size_extra_small),
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Filled row for one document; clicking it hands the document's code, not the whole object, to
 * onClick.
 */
@Composable
fun DocumentListItem(
    document: VerifiedDocument,
    onClick: (String) -> Unit
) {
    // Clip comes before background and clickable, so both the primary fill and the ripple take the
    // rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(dimensionResource(R.dimen.custom_item_list_document_type_corner_radius))
            )
            .background(color = MaterialTheme.colorScheme.primary)
            .clickable {
                document.code.let { onClick(it) }
            }
            .padding(
                dimensionResource(R.dimen.generic_margin_20),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // document.icon is used directly as a drawable resource id, drawn at a fixed 30dp whatever
        // the resource's own size.
        Image(
            painter = painterResource(document.icon),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
        )
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.generic_margin_15)))
        Text(
            text = document.name,
            fontSize = fontSizeResource(R.dimen.generic_text_size_extra_small),
            fontWeight = FontWeight.SemiBold,
        )
    }
}


/**
 * Preview of only the already-joined row, with a click handler that does nothing.
 */
@Preview
@Composable
fun VerifiedDocumentListComposableScreenModePreview() {
    MbWayTheme {
        AlreadyJoined {
        }
    }
}

/**
 * Acts as the contract view for VerifiedDocumentsListViewModel, which receives this screen when it
 * is built.
 */
@Suppress("TooManyFunctions")
class VerifiedDocumentsListScreen(
    override val mainViewModel: MainComposeViewModel,
    override val param: VerifiedDocumentListParam,
    override val mainParam: MainComposeParam
) :
    BaseComposeView(), VerifiedDocumentsListContract.View {
    @Composable
    fun VerifiedDocumentsListComposableScreen() {
        // The factory only runs when no view model of this type is held yet; on later
        // recompositions the held instance is returned, still bound to the screen that made it.
        val vm = viewModel<VerifiedDocumentsListViewModel>(
            factory = createViewModel { VerifiedDocumentsListViewModel(this) }
        )
        // Reassigned on each recomposition so the shared main view model sends system back to this
        // screen's view model; the toolbar's own back button uses goBack instead.
        mainViewModel.onClickBack = {
            vm.navigateToBack()
        }
        // Lifecycle-aware collection, so updates are only gathered while the screen is at least
        // started and each change recomposes the content below.
        val state by vm.state.collectAsStateWithLifecycle()
        // The toolbar is drawn whatever the state, so title, FAQ and back stay usable while showUi
        // is false and the body is empty.
        MainToolbar(
            stringResource(R.string.verifiedToolbarConsent),
            actionParam = MainToolbarActionParam(
                iconType = EnumMainToolbarAction.FAQ,
                onClick = {
                    vm.goToFaq()
                }
            ),
            onClickBack = ::goBack,
            content = {
                if (state.showUi) {
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_30)))
                    Text(
                        text = stringResource(id = R.string.verifiedDocumentTypeChoice),
                        fontSize = fontSizeResource(R.dimen.generic_text_size_small),
                        fontWeight = FontWeight.Normal
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_25)))
                    // Document clicks pass the code to goToBiometrics; the already-joined row
                    // calls goToIdentityConfirmation with no argument.
                    DocumentList(
                        state.documents,
                        onDocumentClick = vm::goToBiometrics,
                        onAlreadyJoinedClick = vm::goToIdentityConfirmation
                    )
                }
            }
        )
    }
}

/**
 * Builds the whole screen from mocks, opened as if from the more menu, and renders its composable.
 */
@Composable
@Preview
fun DocumentListScreenPreview() {
    VerifiedDocumentsListScreen(
        getMainComposeViewModelMock(),
        param = VerifiedDocumentListParam(EnumFeatures.MORE_MENU),
        getMainComposeParamMock()
    ).VerifiedDocumentsListComposableScreen()
}
