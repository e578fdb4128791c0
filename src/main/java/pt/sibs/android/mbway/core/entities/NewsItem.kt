/*
 * Immutable display data for a news entry: text, optional bold text, drawable.
 */
package pt.sibs.android.mbway.core.entities

import androidx.annotation.DrawableRes

data class NewsItem (
		val title: CharSequence,
		val description: CharSequence,
		val descriptionBold: CharSequence? = null,
		@DrawableRes val icon: Int,
)
