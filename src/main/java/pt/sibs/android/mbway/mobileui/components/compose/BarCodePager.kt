/*
 * Shows bar code banners in a horizontally swipeable pager, with a previous and a next chevron
 * button on either side. The caller owns both the PagerState and the banner list. Swipes and
 * button taps move the same state, so they always agree on the current page.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import kotlinx.coroutines.launch
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.presentation.eventtickets.ticketcodes.BarCodeBanner

const val FILL_CENTER = 8f

/**
 * Pages are looked up by pager index, so pages must hold at least pagerState.pageCount entries.
 * Every banner tap calls the same onPageClick.
 */
@Composable
fun BarCodePager(pagerState: PagerState, pages: ArrayList<BarCodeBanner>, onPageClick: () -> Unit) {
    // animateScrollToPage suspends, so the button clicks launch it in this scope, which is tied to
    // the composition.
    val coroutineScope = rememberCoroutineScope()

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Previous-page button, hidden on the first page
        IconButton(onClick = {
            coroutineScope.launch {
                // currentPage is read when the coroutine runs, so a tap on page 3 scrolls to page
                // 2. Alpha is used instead of removing the button, so its weighted slot stays in
                // place.
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        },
            modifier = Modifier
                .alpha(
                    if(pagerState.currentPage != 0) 1f else 0f
                )
                .weight(1f)
        )
        {
            Icon(
                painter = rememberVectorPainter(image = ImageVector.vectorResource(R.drawable.baseline_chevron_left_24)),
                contentDescription = "chevron left",
                modifier = Modifier
            )
        }

        // The weights 1, 8 and 1 give the pager 80% of the row: a 360dp row gives 36dp to each
        // button and 288dp to the bar code.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(8f)
        ) {
            BarCode(barCodeImage = pages[it].image, text = pages[it].barCodeText, onClick = onPageClick)
        }

        // Next-page button, hidden on the last page
        IconButton(onClick = {
            coroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        },
            modifier = Modifier
                .alpha(
                    if(pagerState.currentPage == pagerState.pageCount - 1) 0f else 1f
                )
                .weight(1f)
        )
        {
            Icon(
                painter = rememberVectorPainter(image = ImageVector.vectorResource(R.drawable.baseline_chevron_right_24) ),
                contentDescription = "chevron right",
                modifier = Modifier
            )
        }
    }
}
