package id.telvatra.sdk.api.data.model.regula

import android.os.Parcel

/**
 * A scanned document's result, rebuilt from a parcel by DocumentModelCreator (document scanning
 * itself is not part of this SDK build: its launchers ask to contact the vendor).
 */
class DocumentModel(parcel: Parcel)
