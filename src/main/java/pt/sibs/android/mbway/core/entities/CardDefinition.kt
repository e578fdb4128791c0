package pt.sibs.android.mbway.core.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A card chosen for an operation, with the notifications set for it.
 */
@Parcelize
data class CardDefinition(
    var idc: String,
    var notificationDefinitionList: ArrayList<NotificationDefinition> = arrayListOf()
) : Parcelable
