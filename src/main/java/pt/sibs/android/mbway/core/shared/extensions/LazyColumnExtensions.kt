/*
 * Animates a lazy list so that its last item comes into view.
 */
package pt.sibs.android.mbway.core.shared.extensions

import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListState.scrollToEndItem() {
    val totalItemsCount = layoutInfo.totalItemsCount
    // With zero items the index would be -1, so it is clamped to 0.
    val lastVisibleItemCountIndex = (totalItemsCount - 1).coerceAtLeast(0)
    animateScrollToItem(lastVisibleItemCountIndex)
}
