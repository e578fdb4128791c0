/*
 * Mutable holder for a lock code string that stays null until set.
 */
package pt.sibs.android.mbway.core.presentermodels.lockcode

class LockCodeRequestPresenterModel {
    var lockCode: String? = null
}
