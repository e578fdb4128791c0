package pt.sibs.android.mbway

object Injector {
    /**
     * Null until MBWayApplication builds the component.
     */
    @JvmField
    var appComponent: ApplicationComponent? = null

    fun getAppComponent(): ApplicationComponent? = appComponent
}
