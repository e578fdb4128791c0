// Stand-in for the E-goi push library (com.egoiapp.egoipushlibrary): the notification data handed
// to the app's callbacks.
package com.egoiapp.egoipushlibrary.structures

data class EgoiNotification(
    var title: String = "",
    var body: String = "",
    var actionType: String = "",
    var actionText: String = "",
    var actionUrl: String = "",
    var actionTextCancel: String = ""
)
