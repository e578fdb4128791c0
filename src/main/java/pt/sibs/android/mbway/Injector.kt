package pt.sibs.android.mbway

enum class Injector {
    INSTANCE;

    /**
     * Reading appComponent before any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: ApplicationComponent
}
