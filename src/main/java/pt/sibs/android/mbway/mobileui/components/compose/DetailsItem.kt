package pt.sibs.android.mbway.mobileui.components.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme

private const val MAX_LINES = 2

/** Details Item is a components that represents an item that has a title
 * and then the necessary image (if selected) to show in the right corner
 *
 * @property rowTitle This property has the title of the item. It is the value that is placed in the left side
 * @property value This property has the value of the item. It is the value that is placed in the right side
 * @property imageUrl This property has the **url** of the image that should be shown in the right side
 * @property imageRes This property has the **resource** that is passed along with the image url to the image
 * @property onInfoClick Lambda to be executed when the user clicks the action expressed by the icon.
 * If not set, the icon isn't visible. If set, it is shown.
 * @property onCopyClick Lambda to be executed when the user clicks the action expressed by the icon.
 * If not set, the icon isn't visible. If set, it is shown.
 * @property onClick Lambda to be executed when the user clicks the view. In case of this being null,
 * there is no icon visible. If it is not null, an arrow is shown.
 * **/
@Composable
internal fun DetailsItem(
    rowTitle: String,
    value: String?,
    imageUrl: String? = null,
    @DrawableRes imageRes: Int = 0,
    onInfoClick: (() -> Unit)? = null,
    onCopyClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.generic_margin_60))
            .clickable(enabled = onClick != null) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.generic_margin_5)
        )
    ) {
        // Unweighted Row children are measured before the weighted value, so a long title shrinks
        // the space left for the value.
        Text(
            modifier =
            Modifier.wrapContentSize(),
            text = rowTitle,
            style = MaterialTheme.typography.bodySmall
        )
        onInfoClick?.let {
            Box(
                modifier = Modifier
                    .size(
                        size = dimensionResource(R.dimen.generic_margin_20)
                    )
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.generic_margin_5)))
                    .clickable { onInfoClick() },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.generic_margin_40))
                )
            }
        }

        // This gap comes on top of the spacedBy spacing applied on each side of the spacer.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.generic_margin_50)))

        // The weight makes the value take whatever width is left after the fixed-size children. A
        // long value wraps to at most MAX_LINES lines, aligned to the end, and a null value is
        // shown as empty text.
        Text(
            modifier = Modifier
                .weight(weight = 1f),
            text = value ?: "",
            textAlign = TextAlign.End,
            maxLines = MAX_LINES,
            style = MaterialTheme.typography.bodySmall
        )

        // The image is shown only when imageUrl is non-null. imageRes is passed along with it even
        // when left at its default of 0.
        imageUrl?.let {
            AsyncImage(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.generic_margin_40))
                    .height(dimensionResource(R.dimen.generic_margin_35)),
                imageUrl = it,
                errorImageId = imageRes.takeIf { it != 0 }
            )
        }
        onCopyClick?.let {
            Box(
                modifier = Modifier
                    .size(
                        size = dimensionResource(R.dimen.generic_margin_25)
                    )
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.generic_margin_5)))
                    .clickable { onCopyClick() },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_copy),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.generic_margin_25))
                )
            }
        }

        // The arrow appears exactly when the row is clickable. The auto-mirrored icon flips in
        // right-to-left layouts.
        onClick?.let {
            Icon(imageVector = Icons.AutoMirrored.Default.KeyboardArrowRight, contentDescription = null)
        }
    }
    // The divider sits outside the Row, so it is a sibling in the caller's layout and appears
    // below the row only inside a vertical container.
    HorizontalDivider()
}

@Preview(name = "DetailsItem Preview")
@Composable
fun PreviewDetailItem() {
    MbWayTheme {
    }
}
