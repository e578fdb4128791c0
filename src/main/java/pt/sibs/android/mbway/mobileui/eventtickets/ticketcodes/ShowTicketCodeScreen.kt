/*
 * Shows a ticket's codes in two modes inside the main toolbar: a pager for choosing a code, and an
 * enlarged detail view of the chosen code. State comes from a ShowTicketCodeViewModel built for
 * this screen. The flag showDetails sets the animation targets, while isShowingDetails picks which
 * mode is on screen. Tapping a banner sets isShowingDetails to true. Closing the detail view calls
 * showDetails(false), and the screen returns to the pager only after the shrink animation ends.
 * Both modes read the current code from the same pager state.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.ticketcodes

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.core.shared.utils.fontSizeResource
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.mobileui.components.compose.BarCode
import pt.sibs.android.mbway.mobileui.components.compose.BarCodePager
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.ticketcodes.BarCodeBanner
import pt.sibs.android.mbway.presentation.eventtickets.ticketcodes.ShowTicketCodeParam
import pt.sibs.android.mbway.presentation.eventtickets.ticketcodes.ShowTicketCodeViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView

/**
 * Holds the screen's parameters and the shared main view model, which it uses to route back
 * presses.
 */
class ShowTicketCodeScreen(override val mainViewModel: MainComposeViewModel,
                                override val mainParam: MainComposeParam,
                                val param: ShowTicketCodeParam) : BaseComposeView() {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ShowTicketCodeComposeScreen() {
        // The factory lambda passes this screen and its param to the view model constructor, so
        // the view model can call back into the screen.
        val viewModel: ShowTicketCodeViewModel = viewModel(factory = createViewModel {
            ShowTicketCodeViewModel(this@ShowTicketCodeScreen, param)
        })
        val state by viewModel.state.collectAsStateWithLifecycle()

        // This assignment runs on every recomposition, so the main back handler always points at
        // this screen's view model while it is shown.
        mainViewModel.onClickBack = viewModel::navigateToBack
        // The page count is a lambda that reads the current list size each time, so the pager
        // follows changes to ticketImages without being recreated.
        val pagerState = rememberPagerState(pageCount = { state.ticketImages.size })

        // Rotation turns the code a quarter turn, from 0 to 90 degrees, over 500 ms. DetailScreen
        // applies it only to pages with shouldRotate set.
        val rotationAnimation: Float by animateFloatAsState(
            targetValue = if (state.showDetails) 90f else 0f,
            animationSpec = tween(500), label = "rotation",
           )
        // Scale grows the code from 1.0 to 1.5 times over 500 ms. Its end callback is the only
        // place here that leaves detail mode.
        val scaleAnimation: Float by animateFloatAsState(
            targetValue = if (state.showDetails) 1.5f else 1.0f,
            animationSpec = tween(500), label = "scale",
            finishedListener = {
                // Leave the detail view only once the shrink animation has finished
                if(!state.showDetails)
                    viewModel.setShowingDetails(false)
            }
        )

        MainToolbar(
            title = stringResource(id = R.string.ticketsManagementShowCodesTitle),
            actionParam = MainToolbarActionParam(
                EnumMainToolbarAction.FAQ,
                onClick = viewModel::navigateToFaq),
            onClickBack = ::goBack,
        ) {
            // The detail view indexes ticketImages with the pager's current page, so the list must
            // be non-empty and the index in range.
            if (state.isShowingDetails) {
                DetailScreen(
                    currentPage = state.ticketImages[pagerState.currentPage],
                    scale = scaleAnimation,
                    rotation = rotationAnimation,
                    onMinimizeBanner = { viewModel.showDetails(false) }
                )
            }else {
                // A banner tap only turns on isShowingDetails here. Anything that starts the grow
                // animation happens inside the view model.
                SelectionScreen(pagerState, state.ticketImages) {
                    viewModel.setShowingDetails(true)
                }
            }
        }
    }

    @Composable
    private fun DetailScreen(
        currentPage: BarCodeBanner,
        scale: Float,
        rotation: Float,
        onMinimizeBanner: () -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both branches give the code box 9 of the column's 10 weight units, and the close row
            // gets the remaining 1. Only codes with shouldRotate are also rotated.
            val heightModifier = if(currentPage.shouldRotate)
                // wrapContentSize comes before scale and rotate. The box is laid out at the code's
                // own size, and the transforms change only how it is drawn, not its layout bounds.
                Modifier
                    .weight(9f)
                    .wrapContentSize()
                    .scale(scale)
                    .rotate(rotation)
            else
                Modifier
                    .weight(9f)
                    .wrapContentSize()
                    .scale(scale)

            Row(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CloseButton(onClick = onMinimizeBanner)
            }
            Box(
                modifier = heightModifier,
                contentAlignment = Alignment.TopStart){
                // The text passed here is the code's barCodeText, which may be null.
                BarCode(barCodeImage = currentPage.image, text = currentPage.barCodeText)
            }
        }
    }

    @Composable
    @OptIn(ExperimentalFoundationApi::class)
    private fun SelectionScreen(
        pagerState: PagerState,
        pages: ArrayList<BarCodeBanner>,
        onBannerClick: () -> Unit
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.ticketsManagementCodesDescription),
                fontSize = fontSizeResource(id = R.dimen.generic_text_size),
                style = MaterialTheme.typography.titleMedium
            )

            // A null or blank barCodeText counts as a QR code. For example, "" or "  " selects the
            // QR label, and "12345" selects the barcode label.
            val currentCodeIsBarcode =
                pages[pagerState.currentPage].barCodeText?.isNotBlank() ?: false

            val textId = if (currentCodeIsBarcode)
                R.string.ticketsManagementBarcode
            else
                R.string.ticketsManagementQRCode

            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(id = R.dimen.generic_margin_30)),
                text = stringResource(id = textId),
                fontSize = fontSizeResource(id = R.dimen.generic_text_size_small),
                style = MaterialTheme.typography.bodySmall
            )

            Row(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.generic_margin_20)),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The pager receives the same pagerState that the label above reads, so the label
                // always describes the visible page.
                BarCodePager(pagerState, pages, onBannerClick)
            }

            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(id = R.dimen.generic_margin_20)),
                text = stringResource(id = R.string.ticketsManagementCodesClickToExpand),
                fontStyle = FontStyle.Italic,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    @Composable
    private fun CloseButton(onClick: () -> Unit){
        IconButton(
            onClick = onClick ,
            modifier = Modifier.wrapContentSize(),
            content = {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Button to end Animation",
                )
            }
        )
    }
}
