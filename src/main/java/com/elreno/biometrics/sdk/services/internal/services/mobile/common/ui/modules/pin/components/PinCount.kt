/*
 * Renders PIN entry progress as one row of circular dots, whose height, spacing and dot diameter
 * are scaled through dpHeight and dpWidth. All the coloured dots are drawn before all the grey
 * ones, so progress fills from the start of the row.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

// Shows one dot per PIN position: entered positions in the icon (or error) colour, the rest in grey.
@Composable
fun PinCount(count: Int, filled: Int, error: Boolean, size: Int = 16, spacing: Int = 24) {
    // The row's height is fixed at 48 scaled units, and the dots are centred in it vertically; the
    // dot size is applied through size(), so both sides use the same width-scaled value and each
    // dot stays round.
    Row(
        modifier = Modifier
            .height(48.dpHeight().dp),
        horizontalArrangement = Arrangement.spacedBy(spacing.dpWidth().dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With count 6 and filled 2, this loop draws two coloured dots and the next loop draws
        // four grey ones.
        for (i in 0 until filled) {
            // The error flag recolours only the entered dots.
            if (error) Box(
                Modifier
                    .size(size.dpWidth().dp)
                    .background(ThemeColors.ErrorIconColor(), CircleShape)
            ) else Box(
                Modifier
                    .size(size.dpWidth().dp)
                    .background(ThemeColors.IconsColor(), CircleShape)
            )
        }
        // This range is empty once filled reaches count, so no grey dot is drawn then.
        for (i in filled until count) {
            Box(Modifier.size(size.dpWidth().dp).background(Color.Gray, CircleShape))
        }
    }
}
