/*
 * Parcelable pair of source strings and a status; only code in this module can construct it.
 */
package id.telvatra.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CrossValidationList internal constructor (
   val source: List<String>,
   val status: String
) : Parcelable
