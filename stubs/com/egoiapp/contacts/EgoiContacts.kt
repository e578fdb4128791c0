// Stands in for the E-goi contact list behind its REST API (not to be had): records the subscribers, their channels and push tokens.
package com.egoiapp.contacts

object EgoiContacts {

    class Subscriber(val id: String, var channel: String, var value: String, var token: String? = null)

    val subscribers = mutableListOf<Subscriber>()

    @Synchronized
    fun add(channel: String, value: String): String =
        (subscribers.firstOrNull { it.value == value } ?: Subscriber("EG%06d".format(subscribers.size + 1), channel, value).also { subscribers += it }).id

    @Synchronized
    fun search(value: String): String = subscribers.firstOrNull { it.value == value }?.id.orEmpty()

    @Synchronized
    fun update(id: String, channel: String, value: String): Boolean =
        subscribers.firstOrNull { it.id == id }?.let { it.channel = channel; it.value = value; true } ?: false

    @Synchronized
    fun updateToken(value: String, token: String): Boolean =
        subscribers.firstOrNull { it.value == value }?.let { it.token = token; true } ?: false
}
