/*
 * Bound service that lazily creates a single SyncAdapter, shared by every instance of the service,
 * and returns that adapter's binder on bind.
 */
package pt.sibs.android.mbway.core.shared.systemContactsActions

import android.app.Service
import android.content.Intent
import android.os.IBinder
import pt.sibs.android.mbway.mobileui.shared.Logger

/**
 * Service to handle Sync Adapter lifecycle. It instantiates the sync adapter and returns its
 * IBinder.
 */
class SyncService : Service() {

    companion object {

        private var sSyncAdapter: SyncAdapter? = null
        private val sSyncAdapterLock = Any()
    }

    override fun onCreate() {
        Logger.e("SyncService", "Sync service created")

        // The lock stops concurrent onCreate calls from creating two adapters; the companion
        // fields outlive any single service instance.
        synchronized(sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = SyncAdapter(applicationContext, true)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        Logger.e("SyncService", "Sync service binded")

        return sSyncAdapter!!.syncAdapterBinder
    }
}
