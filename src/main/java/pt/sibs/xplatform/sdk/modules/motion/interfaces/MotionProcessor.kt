/*
 * Declares stopping a capture, which AbstractMotionProcessor implements by halting its provider.
 */
package pt.sibs.xplatform.sdk.modules.motion.interfaces

interface MotionProcessor {
    fun stop ()
}
