/*
 * Pairs a possibly null service provider with a notification flag, made Parcelable. The Parcel
 * constructor must read fields in the order writeToParcel writes them.
 */
package pt.sibs.android.mbway.core.entities

import android.os.Parcel
import android.os.Parcelable

data class NotificationDefinition (
	var serviceProvider: ServiceProvider?,
	var notificationIndicator: Boolean
) : Parcelable {

	constructor(source: Parcel) : this(
		source.readParcelable<ServiceProvider>(ServiceProvider::class.java.classLoader),
		source.readValue(Boolean::class.java.classLoader) as Boolean
	)

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		// Written first because the Parcel constructor reads the provider first.
		writeParcelable(serviceProvider, 0)
		writeValue(notificationIndicator)
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<NotificationDefinition> = object : Parcelable.Creator<NotificationDefinition> {
			override fun createFromParcel(source: Parcel): NotificationDefinition = NotificationDefinition(source)
			override fun newArray(size: Int): Array<NotificationDefinition?> = arrayOfNulls(size)
		}
	}
}
