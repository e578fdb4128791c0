/*
 * Declares an empty interface, so implementers gain no required members.
 */
package pt.sibs.android.mbway.presentation.shared

interface OutputProtocol {
}
