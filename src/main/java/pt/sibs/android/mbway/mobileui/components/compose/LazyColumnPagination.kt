/*
 * Draws a footer for a paginated lazy list: nothing when the state is HIDE, a spinner for LOADING,
 * and an error message with a retry link for any other state. A LaunchedEffect keyed on the state
 * calls scrollToEndItem on the list state each time the state changes to a value other than HIDE.
 * ErrorState has no layout of its own, so the caller's centred Column arranges its children.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.compose.philippineGray
import pt.sibs.android.mbway.core.shared.enums.EnumLazyColumnPaginationState
import pt.sibs.android.mbway.core.shared.extensions.scrollToEndItem

@Composable
fun LazyColumnPagination(
    lazyListState: LazyListState,
    paginationState: EnumLazyColumnPaginationState,
    onRetryClick: () -> Unit
) {

    // Evaluate paginationState for scrolling to end of list
    LaunchedEffect(paginationState) {
        // The effect is still launched for HIDE but does nothing, so hiding the footer leaves the
        // scroll position alone.
        if (paginationState != EnumLazyColumnPaginationState.HIDE) {
            lazyListState.scrollToEndItem()
        }
    }

    // This return comes after the effect is declared, so the effect is set up for every state,
    // HIDE included.
    if (paginationState == EnumLazyColumnPaginationState.HIDE) {
        // Do not show anything
        return
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.generic_margin_10)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // Only LOADING shows the spinner; every other state that is not HIDE falls to else and
        // shows the error view with retry.
        when(paginationState) {
            EnumLazyColumnPaginationState.LOADING -> LoadingState()
            else -> ErrorState(onRetryClick)
        }
    }
}

@Composable
fun LoadingState() {
    CircularProgressIndicator(
        color = philippineGray
    )
}

/**
 * Displays an error view consisting of a message and an error button.
 *
 */
@Composable
fun ErrorState(onReloadClick: () -> Unit) {
    // The Text, Spacer and link are stacked vertically and centred horizontally by the caller's
    // Column.
    Text(
        text = stringResource(R.string.activitiesListFooterErrorMessage),
        style = MaterialTheme.typography.bodyMedium
    )

    Spacer(
        modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_10))
    )

    LinkedText(
        stringResource(R.string.localErrorNoCardsAction),
        onClick = onReloadClick
    )
}

@Preview
@Composable
fun Preview() {
    // The theme has empty content, so this preview draws nothing.
    MbWayTheme {

    }
}
