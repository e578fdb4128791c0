/*
 * Result of a lock code check: isLockCodeCorrect defaults to false and tryCount to null.
 */
package pt.sibs.android.mbway.core.presentermodels.lockcode

class LockCodeResponsePresenterModel {
    var isLockCodeCorrect: Boolean = false
    var tryCount: Int? = null
}
