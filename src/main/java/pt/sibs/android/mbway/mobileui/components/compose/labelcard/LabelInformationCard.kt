/*
 * Renders a card holding one row: an optional tinted icon, then caller-supplied composable content
 * in a padded inner row. The caller's modifier goes only to DefaultCard; the rows build fresh
 * modifiers, so caller sizing shapes the card rather than the row layout.
 */
package pt.sibs.android.mbway.mobileui.components.compose.labelcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.mobileui.components.compose.params.LabelInformationCardIconParam

@Composable
fun LabelInformationCard(
    modifier: Modifier = Modifier,
    param: LabelInformationCardIconParam? = null,
    contentText: @Composable () -> Unit
) {
    DefaultCard(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.generic_margin_8),
                    vertical = dimensionResource(R.dimen.generic_margin_12)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null param no icon is drawn and no space is kept for it, so the content
            // starts after the outer horizontal padding plus the inner start padding. A null
            // contentDescription leaves the icon out of accessibility announcements.
            param?.let {
                Icon(
                    painter = painterResource(param.iconId),
                    tint = param.tint,
                    contentDescription = null,
                )
            }
            // This inner row is centred vertically against the icon, while its own content is
            // top-aligned inside it.
            Row(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.generic_margin_8)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                contentText.invoke()
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    MbWayTheme {
        // No param is passed, so the preview shows the card without an icon.
        LabelInformationCard {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = "Subhead",
                )
                Text(
                    text = "Body",
                )
            }
        }
    }
}
