/*
 * Shows one wearable as a rounded, shadowed card row holding an image and a name, and calls
 * onClick when any part of the row is tapped. The row's modifier goes through getDarkModeStyle,
 * which adds a diagonal gradient background only when the system is in dark theme. The image
 * scaling is held in remembered state that starts as FillBounds and is set to Inside by the
 * trailing lambda passed to AsyncImage. A preview renders the card with a sample name and a null
 * image.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.compose.graniteGray
import pt.sibs.android.mbway.core.compose.raisinBlack

/**
 * Names longer than two lines are cut off by the Text below.
 */
private const val MAX_LINES = 2
/**
 * Gradient coordinates in pixels: the gradient starts at START_OFFSET and ends at END_OFFSET on
 * the x axis, and graniteGray holds solid up to the COLOR_STOP fraction.
 */
const val END_OFFSET = 29f
const val START_OFFSET = 2f
const val COLOR_STOP = 0.03f

@Composable
fun WearableListItem(
    wearableName: String?,
    wearableImage: String?,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(id = R.dimen.generic_margin_8))
            .height(dimensionResource(id = R.dimen.generic_margin_100)),
        shape = RoundedCornerShape(
            dimensionResource(id = R.dimen.generic_margin_20)
        ),
        color = MaterialTheme.colorScheme.background,
        shadowElevation = dimensionResource(id = R.dimen.card_padding_shadow)
    ) {
        // fillMaxSize makes the click target the whole card, not just the image or text.
        Row(modifier = getDarkModeStyle(
            Modifier
                .fillMaxSize()
                .clickable(
                    onClick = onClick
                )
        ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

            // remember keeps the switch to Inside across recompositions; a newly composed item
            // starts again at FillBounds.
            var contentScale by remember { mutableStateOf(ContentScale.FillBounds) }

            // Switches to Inside once the image has loaded
            AsyncImage(
                Modifier
                    .size(dimensionResource(R.dimen.generic_margin_100)),
                wearableImage,
                contentScale,
                R.drawable.ic_wearable_default_list
            ) {
                contentScale = ContentScale.Inside
            }

            // weight(1F) gives the text whatever width the fixed-size image leaves, and a null
            // name shows as empty text.
            Text(
                modifier = Modifier
                    .weight(1F)
                    .padding(dimensionResource(R.dimen.generic_margin_10)),
                text = wearableName ?: "",
                maxLines = MAX_LINES,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}

@Composable
fun getDarkModeStyle(modifier: Modifier) =
    if (isSystemInDarkTheme()) {
        // Compose resolves an infinite end y to the drawn height, so the gradient runs from (2, 0)
        // to (29, height), blending graniteGray into raisinBlack by the halfway point.
        modifier.background(brush = Brush.linearGradient(
            COLOR_STOP to graniteGray,
            0.50F to raisinBlack,
            start = Offset(x = START_OFFSET, y = 0F),
            end = Offset(x = END_OFFSET, y = Float.POSITIVE_INFINITY)
        ))
    } else {
        // In light theme the row has no background of its own, so the Surface's background color
        // shows through.
        modifier
    }

@Preview
@Composable
fun PreviewWearableItem() {
    MbWayTheme {
        WearableListItem(
            wearableName = "Galaxy Watch 4",
            wearableImage = null,
            onClick = {}
        )
    }
}
