/*
 * Shows a clickable card with an image on the left and caller-supplied text content on the right.
 * The image URL is taken from an ordered list of candidates. A saveable index tracks how far into
 * that list the card has gone. Each load error asks getNextImageUrl for the next candidate. That
 * call reads and advances the same index, so the URL becomes null once every candidate has been
 * tried.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.compose.black

/**
 * Starting position in the URL list; the first URL is taken during the first composition, so the
 * index is already 1 once the card appears.
 */
internal const val INITIAL_IMAGE_URL_INDEX = 0
@Composable
fun AsyncImageCard(
    modifier: Modifier = Modifier, urlImages: List<String?>, @DrawableRes defaultImageId: Int? = null,
    onClick: (() -> Unit)? = null, textContent: @Composable () -> Unit,
){
    // Kept across recreation by rememberSaveable, so a restored card resumes after the URLs that
    // had already failed instead of retrying them.
    var urlImageIndex = rememberSaveable { mutableIntStateOf(INITIAL_IMAGE_URL_INDEX) }
    // The initializer runs only once and advances the index itself: for [a, b] this yields urlLogo
    // = a and an index of 1.
    var urlLogo by rememberSaveable { mutableStateOf(getNextImageUrl(urlImageIndex, urlImages)) }

    val shape = RoundedCornerShape(dimensionResource(R.dimen.top_snack_bar_elevation))
    val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.tertiary)

    // Keyed on onClick so the lambda stays the same between recompositions; with a null onClick
    // the card still takes clicks but does nothing.
    val cardOnClick: () -> Unit = remember(onClick){
        { onClick?.invoke() }
    }
    Card(onClick = cardOnClick, modifier = modifier
        .padding(dimensionResource(R.dimen.generic_margin_6))
        .fillMaxWidth()
        .shadow(elevation = dimensionResource(R.dimen.card_padding_shadow), shape = RoundedCornerShape(dimensionResource(
            R.dimen.top_snack_bar_elevation)), spotColor = black
        ),
        shape = shape, colors = colors) {
        Row(
            modifier = Modifier.padding(dimensionResource(R.dimen.generic_margin_12),
                dimensionResource(R.dimen.generic_margin_15)),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
            // When an image fails to load, fall back to the next URL in the list
            AsyncImage(
                Modifier.align(Alignment.CenterVertically), urlLogo, contentScale = ContentScale.Crop,
                defaultImageId,
                onError = { urlLogo = getNextImageUrl(urlImageIndex, urlImages) })

            Spacer(Modifier.width(dimensionResource(R.dimen.generic_margin_15)))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                textContent()
            }
        }
    }
}

/**
 * Returns the entry at the current index and moves the index forward; past the end it returns null
 * and leaves the index unchanged. For [a, b] at index 1 it returns b and sets 2; the next call
 * returns null. An empty list gives null at once, and a null entry is returned as is.
 */
fun getNextImageUrl(lastUrlImageIndex: MutableIntState, imageUrls: List<String?>): String?{
    val lastImageIndex = lastUrlImageIndex.intValue

    return if(lastImageIndex < imageUrls.size){
        val urlImage = imageUrls[lastImageIndex]

        lastUrlImageIndex.intValue = lastImageIndex + 1
        urlImage
    } else null
}

/**
 * Renders only the theme with empty content, so no card appears in the preview.
 */
@Preview(showBackground = true)
@Composable
fun CardWebImagePreview(){
    MbWayTheme {}
}
