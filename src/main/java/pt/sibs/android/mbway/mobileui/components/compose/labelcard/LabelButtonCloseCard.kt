/*
 * Draws a card with caller-supplied label content on the left and, optionally, a close icon on the
 * right, plus a themed preview. LabelCloseButtonCard puts a full-width row inside DefaultCard. The
 * close button is drawn only when a click callback is given.
 */
package pt.sibs.android.mbway.mobileui.components.compose.labelcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme

@Composable
internal fun LabelCloseButtonCard(
    modifier: Modifier = Modifier,
    onClickCloseButton: (() -> Unit)? = null,
    contentText: @Composable () -> Unit
) {
    // SpaceBetween pushes the label to the start and the button to the end, and CenterVertically
    // centres both in the row. With no button, the label simply stays at the start.
    DefaultCard(
        modifier = modifier,
        content = {
            Row(Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween) {

                // Label
                Row(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.generic_margin_15))
                        .padding(
                            start = dimensionResource(R.dimen.generic_margin_15),
                            end = dimensionResource(R.dimen.generic_margin_2)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // The label slot is padded by generic_margin_15 above, below and at the start,
                    // but only generic_margin_2 at the end, so the text sits close to the close
                    // icon.
                    contentText()
                }

                // Close button
                onClickCloseButton?.let {
                    // The let block only decides whether the button is drawn; the same callback is
                    // passed as the click handler.
                    IconButton(onClick = onClickCloseButton) {
                        Icon(
                            Icons.Default.Close,
                            "Close",
                            tint = MaterialTheme.colorScheme.tertiary
                        )
                    }
                }
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview() {

    // MbWayTheme supplies the colorScheme and typography used below.
    MbWayTheme {
        // The empty onClickCloseButton lambda is non-null, so the preview shows the close button.
        LabelCloseButtonCard(onClickCloseButton = {}, contentText = {
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(8.dp), horizontalArrangement = Arrangement.Start) {

                Text(
                    text = "Posição",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSecondary,
                    textAlign = TextAlign.Start
                )
            }
        })
    }
}
