/*
 * Listener contract for a text prompt, optionally cancelable, that answers with a Boolean and a
 * follow-up callback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces

interface PromptUiListener : UiResultListener {
    fun showPrompt(text: String, cancelable: Boolean, onResult: (Boolean, () -> Unit) -> Unit)
}
