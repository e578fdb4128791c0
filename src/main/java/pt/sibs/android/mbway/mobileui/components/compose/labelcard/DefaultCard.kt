/*
 * Wraps caller content in a Material 3 card with rounded corners, using the theme's primary color
 * as the background and its tertiary color as the content color.
 */
package pt.sibs.android.mbway.mobileui.components.compose.labelcard

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import pt.sibs.android.mbway.R

@Composable
fun DefaultCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The corner radius reads the top_snack_bar_elevation dimension, so editing that value
    // reshapes this card; content is wrapped to fit Card's ColumnScope slot, which the caller
    // cannot use.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen.top_snack_bar_elevation)),
        colors =
        CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.tertiary,
        ),
        content = { content() },
    )
}
