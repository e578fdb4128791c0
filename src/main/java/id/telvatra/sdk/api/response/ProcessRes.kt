/*
 * Gson models for a processing reply: a JSON array where each element describes one detected
 * biometric with its box, landmarks, quality checks, template and matching data, filled by the
 * serialized keys shown.
 */
package id.telvatra.sdk.api.response

import com.google.gson.annotations.SerializedName
import id.telvatra.sdk.data.enum_.ConfidenceLevel

/**
 * Subclassing ArrayList lets Gson read a top-level JSON array straight into this type, one item
 * per element.
 */
class ProcessRes: ArrayList<ProcessRes.ProccessResItem>() {
    /**
     * Fields typed Any accept any JSON value, so callers must check the runtime type; the depth
     * key is uppercase "Z" while x and y are lowercase.
     */
    data class ProccessResItem(
        @SerializedName("biometric_points")
        val biometricPoints: List<BiometricPoint>,
        @SerializedName("biometric_type")
        val biometricType: String,
        @SerializedName("height")
        val height: Int,
        @SerializedName("jwt")
        val jwt: String? = "",
        @SerializedName("matching_image")
        val matchingImage: String,
        @SerializedName("matching_score")
        val matchingScore: Any,
        @SerializedName("quality_metrics")
        val qualityMetrics: List<QualityMetric>,
        @SerializedName("template")
        val template: String,
        @SerializedName("template_id")
        val templateId: Any,
        @SerializedName("template_version")
        val templateVersion: String,
        @SerializedName("tracking_id")
        val trackingId: Any,
        @SerializedName("width")
        val width: Int,
        @SerializedName("x")
        val x: Int,
        @SerializedName("y")
        val y: Int,
        @SerializedName("Z")
        val z: Any
    ) {
        /**
         * A named landmark with integer x and y.
         */
        data class BiometricPoint(
            @SerializedName("name")
            val name: String,
            @SerializedName("x")
            val x: Int,
            @SerializedName("y")
            val y: Int
        )

        /**
         * Holds a value beside its thresholds; the top threshold and enum accept any JSON type.
         */
        data class QualityMetric(
            @SerializedName("bottom_threshold")
            val bottomThreshold: Double,
            @SerializedName("enum")
            val enum: Any,
            @SerializedName("name")
            val name: String,
            @SerializedName("test")
            val test: Boolean,
            @SerializedName("top_threshold")
            val topThreshold: Any,
            @SerializedName("value")
            val value: Double,
            @SerializedName("confidence_level")
            val confidenceLevel: ConfidenceLevel
        )
    }
}
