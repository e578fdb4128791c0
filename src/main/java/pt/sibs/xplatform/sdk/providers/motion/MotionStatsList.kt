/*
 * Serializable wrapper that holds the stats records of one dataset file.
 */
package pt.sibs.xplatform.sdk.providers.motion

import kotlinx.serialization.Serializable
import pt.sibs.xplatform.sdk.modules.motion.model.MotionStats

@Serializable
data class MotionStatsList (val data: MutableList<MotionStats> = mutableListOf())
