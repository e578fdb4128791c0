/*
 * Shows a bar code bitmap in a column of fixed height, with an optional caption centered below it.
 * The image is clickable only when a callback is supplied.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import pt.sibs.android.mbway.R

@Composable
fun BarCode(
    barCodeImage: Bitmap,
    text: String? = null,
    onClick: (() -> Unit)? = null
) {
    // The height comes from a dimension resource, so the weights below split a fixed space rather
    // than growing with content.
    Column(
        modifier = Modifier.height(dimensionResource(R.dimen.bar_code_ticket_max_height)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Click handling is enabled only when onClick is non-null, so with no callback the image
        // ignores taps.
        Image(
            bitmap = barCodeImage.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = onClick != null) { onClick?.invoke() }
                .weight(9f)
        )
        // With a caption, weights 9 and 1 give the image 90% of the height. Without one, the image
        // is the only weighted child and fills the column.
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
