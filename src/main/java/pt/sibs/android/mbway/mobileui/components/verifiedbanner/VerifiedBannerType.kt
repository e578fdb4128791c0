/*
 * Each constant bundles the string and drawable resource ids for the description, its bold parts,
 * the action link and the icon. It also sets whether a close button shows.
 */
package pt.sibs.android.mbway.mobileui.components.verifiedbanner

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import pt.sibs.android.mbway.R

/**
 * What a [VerifiedBanner] says about the user's verified identity: text, highlighted words, link
 * text, icon and whether it can be closed.
 */
enum class VerifiedBannerType(
    @StringRes val textDescriptionID: Int,
    val textDescriptionHighlightsIDs: List<Int>?,
    @StringRes val actionTextID: Int,
    @DrawableRes val iconID: Int,
    val showCloseButton: Boolean,
) {
    /**
     * Join, update and expired have no bold parts (null, not an empty list) and can be closed.
     */
    JOIN_VERIFIED(
        R.string.verifiedBannerJoinDescription, null,
        R.string.verifiedBannerJoinAction, R.drawable.ic_verified_banner_join, true
    ),
    UPDATE_VERIFIED(
        R.string.verifiedBannerUpdateDescription, null,
        R.string.verifiedBannerUpdateAction, R.drawable.ic_verified_banner_update, true
    ),
    EXPIRED_VERIFIED(
        R.string.verifiedBannerExpiredDescription, null,
        R.string.verifiedBannerExpiredAction, R.drawable.ic_verified_banner_expired, true
    ),
    /**
     * This is the only type with highlighted words and the only one without a close button.
     */
    BLOCKED_VERIFIED(
        R.string.verifiedBannerBlockedDescription, listOf(R.string.verifiedBannerBlockedDescriptionBold),
        R.string.verifiedBannerBlockedAction, R.drawable.ic_verified_banner_blocked, false
    )
}
