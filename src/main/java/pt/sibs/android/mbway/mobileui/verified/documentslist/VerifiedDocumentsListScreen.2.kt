package pt.sibs.android.mbway.mobileui.verified.documentslist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.shared.utils.fontSizeResource
import pt.sibs.android.mbway.presentation.verified.documentslist.VerifiedDocument

@Composable
fun DocumentList(
    documentsType: List<VerifiedDocument>,
    onDocumentClick: (String) -> Unit,
    onAlreadyJoinedClick: () -> Unit,
) {
    LazyColumn {
        items(documentsType) { document ->
            DocumentListItem(
                document = document,
                onClick = onDocumentClick
            )
            // This spacer follows every document, including the last, so it also separates the
            // list from the AlreadyJoined row.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_12)))
        }
        // The AlreadyJoined row is always the last entry, even when the document list is empty.
        item {
            AlreadyJoined(onAlreadyJoinedClick)
        }
    }
}

@Composable
fun AlreadyJoined(onClick: () -> Unit) {
    // The border draws over the background, and the clip comes after the background, so it bounds
    // only the ripple and the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = dimensionResource(R.dimen.verified_document_type_item_corner_border),
                color = MaterialTheme.colorScheme.primary,
                shape = RoundedCornerShape(
                    dimensionResource(R.dimen.custom_item_list_document_type_corner_radius)
                )
            )
            .background(color = MaterialTheme.colorScheme.background)
            .clip(
                RoundedCornerShape(
                    dimensionResource(R.dimen.custom_item_list_document_type_corner_radius)
                )
            )
            .clickable(onClick = onClick)
            .padding(
                dimensionResource(R.dimen.generic_margin_20),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative because the text beside it carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_verified_already_joined),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.generic_margin_15)))
        Text(
            text = stringResource(R.string.verifiedDocumentAlreadyJoined),
            fontSize = fontSizeResource(R.dimen.generic_text_size_extra_small),
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
fun DocumentListItem(
    document: VerifiedDocument,
    onClick: (String) -> Unit
) {
    // Clip comes before background so the fill takes the rounded shape, and before clickable so
    // the ripple stays inside it. Padding is last, so the padded area is part of the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(dimensionResource(R.dimen.custom_item_list_document_type_corner_radius))
            )
            .background(color = MaterialTheme.colorScheme.primary)
            .clickable {
                // The callback gets the document code, not its display name.
                document.code.let { onClick(it) }
            }
            .padding(
                dimensionResource(R.dimen.generic_margin_20),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative because the name beside it carries the meaning.
        Image(
            painter = painterResource(document.icon),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
        )
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.generic_margin_15)))
        Text(
            text = document.name,
            fontSize = fontSizeResource(R.dimen.generic_text_size_extra_small),
            fontWeight = FontWeight.SemiBold,
        )
    }
}


/**
 * Only the AlreadyJoined row is previewed, with a click handler that does nothing.
 */
@Preview
@Composable
fun VerifiedDocumentListComposableScreenModePreview() {
    MbWayTheme {
        AlreadyJoined {
        }
    }
}
