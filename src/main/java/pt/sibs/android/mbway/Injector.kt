package pt.sibs.android.mbway

enum class Injector {
    INSTANCE;

    /**
     * Null until the application builds the component.
     */
    var appComponent: ApplicationComponent? = null

    /** Callers reach the one component through the enum's name: `Injector.appComponent`, `Injector.getAppComponent()`. */
    companion object {
        @get:JvmName("appComponent") @set:JvmName("appComponent")
        var appComponent: ApplicationComponent?
            get() = INSTANCE.appComponent
            set(value) { INSTANCE.appComponent = value }

        fun getAppComponent(): ApplicationComponent? = INSTANCE.appComponent
    }
}
