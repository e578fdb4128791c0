package id.telvatra.sdk.api.data.model.regula

import android.os.Parcel

/**
 * An image of a scanned document page, rebuilt from a parcel by ImageCreator (document scanning
 * itself is not part of this SDK build: its launchers ask to contact the vendor).
 */
class Image(parcel: Parcel)
