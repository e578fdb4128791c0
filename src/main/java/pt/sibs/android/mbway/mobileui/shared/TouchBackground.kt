/*
 * Holds two mutable integers, normal and pressed, with no behaviour.
 */
package pt.sibs.android.mbway.mobileui.shared

class TouchBackground(var normal:Int, var pressed:Int) {
}
