/*
 * Before running the hide action on the main thread, clears the view's blur, but only on Android
 * 12 (API 31) and later. `scaleFactor` is a global, changeable setting with a default of 1.2.
 */
package id.telvatra.sdk

import android.os.Build
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object ViewAnimationUtils2 {

    @JvmField
    var scaleFactor: Float = 1.2f;

    @JvmStatic
    fun launchOnView(
        view: ImageView?,
        onComplete: () -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view?.let { it.clearBlur() }
        }

        // The action is launched on the main dispatcher because it works with the view.
        CoroutineScope(Dispatchers.Main).launch {
            ImageHideAction(view, onComplete)
        }
    }
}
