package id.telvatra.sdk

import android.content.Context

class DetectorModelLoader(context: Context, model: ByteArray)
