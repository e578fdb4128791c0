// Stand-in for the E-goi push library (com.egoiapp.egoipushlibrary): records the configuration,
// the push messages it is given, the received-message count and the events registered.
package com.egoiapp.egoipushlibrary

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.egoiapp.egoipushlibrary.structures.EgoiNotification
import org.json.JSONObject

class EgoiPushLibrary private constructor() {

    var appId: String? = null
        private set
    var apiKey: String? = null
        private set
    var notificationCallback: ((EgoiNotification) -> Unit)? = null
        private set
    var buttonCallback: ((EgoiNotification) -> Unit)? = null
        private set

    /** Events registered, as (event, notification). */
    val events: MutableList<Pair<String, EgoiNotification>> = mutableListOf()

    val firebase = Firebase()

    fun config(
        activity: Activity,
        appId: String,
        apiKey: String,
        geoEnabled: Boolean,
        dialogCallback: (EgoiNotification) -> Unit,
        deepLinkCallback: (EgoiNotification) -> Unit
    ) {
        this.appId = appId
        this.apiKey = apiKey
        notificationCallback = dialogCallback
        buttonCallback = deepLinkCallback
    }

    fun registerEvent(event: String, notification: EgoiNotification) {
        synchronized(events) { events.add(event to notification) }
    }

    inner class Firebase {

        /** Notifications read from the push intents processed. */
        val messages: MutableList<EgoiNotification> = mutableListOf()
        @Volatile
        var receivedCount: Int = 0
            private set

        /**
         * This stub only parses the intent's extras into a notification and stores it in messages,
         * unlike the E-goi library, which builds and shows a notification from the message.
         */
        fun processMessage(intent: Intent) {
            val actions = intent.getStringExtra("actions")?.let { runCatching { JSONObject(it) }.getOrNull() }
            val notification = EgoiNotification(
                title = intent.getStringExtra("title").orEmpty(),
                body = intent.getStringExtra("text").orEmpty(),
                actionType = actions?.optString("type").orEmpty(),
                actionText = actions?.optString("text").orEmpty(),
                actionUrl = actions?.optString("url").orEmpty(),
                actionTextCancel = actions?.optString("text-cancel").orEmpty()
            )
            synchronized(messages) { messages.add(notification) }
        }

        fun messageReceived() {
            synchronized(this) { receivedCount++ }
        }
    }

    companion object {
        private val instance = EgoiPushLibrary()

        @JvmStatic
        fun getInstance(context: Context): EgoiPushLibrary = instance
    }
}
