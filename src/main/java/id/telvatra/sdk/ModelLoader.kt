/*
 * Class whose constructor takes a Context and model bytes but keeps neither as a property.
 */
package id.telvatra.sdk

import android.content.Context

class ModelLoader(context: Context, model: ByteArray)
