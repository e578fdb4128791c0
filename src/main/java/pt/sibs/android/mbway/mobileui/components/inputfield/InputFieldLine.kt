/*
 * Holds a y coordinate with a list of float points.
 */
package pt.sibs.android.mbway.mobileui.components.inputfield

class InputFieldLine (
    val y: Float,
    val points: List<Float>
)
