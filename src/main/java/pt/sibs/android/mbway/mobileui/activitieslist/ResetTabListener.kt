package pt.sibs.android.mbway.mobileui.activitieslist

/**
 * Implemented by the screen that hosts tabs: a child asks it to go back to a tab (the first one
 * unless told otherwise), for example after an error.
 */
interface ResetTabListener {
    fun resetTab(newTab: Int = 0)
}
