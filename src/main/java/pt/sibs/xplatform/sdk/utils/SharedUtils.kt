/*
 * Android helpers for vibration, a beep, starting activities and switching fragments.
 * vibrateBriefly and vibrateAsync both go through vibrate and swallow any exception, and
 * vibrateAsync runs on ScopeExecutor. The ToneGenerator is built on the first beep and then
 * reused. Both fragment helpers cast the activity to FragmentActivity, so any other activity makes
 * the cast throw.
 */
package pt.sibs.xplatform.sdk.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import pt.sibs.xplatform.framework.executor.ScopeExecutor
import pt.sibs.xplatform.framework.utils.Logger

object SharedUtils {

    /**
     * The pattern means no delay, then 150 ms on. A null context does nothing.
     */
    fun vibrateBriefly(context: Context?) {
        context?.run {
            try {
                vibrate(this, 0, 150, 0)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Plays on the alarm stream at volume 100.
     */
    private val beepGenerator by lazy { ToneGenerator(AudioManager.STREAM_ALARM, 100) }

    fun playBeep() {
        beepGenerator
            .startTone(88)
    }

    fun <T> showActivity(baseActivity: Activity, clazz: Class<T>) =
        baseActivity.startActivity(
            baseActivity.run {
                Intent(
                    this,
                    clazz
                )
            }
        )

    /**
     * Shows one fragment in frame and hides every other added fragment, all in a single
     * transaction.
     */
    fun showFragment(
        activity: Activity,
        fragment: Fragment,
        frame: ViewGroup
    ) {
        val manager = (activity as FragmentActivity).supportFragmentManager
        // Reuse previous instance.
        val fragmentToSet = manager.fragments.firstOrNull { f -> f.javaClass == fragment.javaClass }
            ?: fragment

        try {
            val transaction = manager.beginTransaction()
            if (!fragmentToSet.isAdded) {
                transaction.add(frame.id, fragmentToSet)
            } else {
                transaction.show(fragmentToSet)
            }

            manager.fragments.forEach { f ->
                if (f != fragmentToSet) {
                    if (f.isAdded) {
                        transaction.hide(f)
                    }
                }
            }
            // Applies synchronously. An IllegalStateException is only logged, so the switch is
            // dropped.
            transaction.commitNow()
        } catch (ex: IllegalStateException) {
            Logger.logd("SharedUtils", "Error on show fragment")
        }
    }

    /**
     * API 31 and up use VibratorManager's default vibrator, and older versions use the vibrator
     * service. The pattern alternates off and on durations, and -1 plays it once without
     * repeating.
     */
    fun vibrate(context: Context, vararg pattern: Long) {
        val vibrator = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        })

        vibrator.vibrate(pattern, -1)
    }

    fun vibrateAsync(context: Context?, vararg pattern: Long) {
        // Execute async
        ScopeExecutor.runAsync {
            context?.run {
                try {
                    vibrate(this, *pattern)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Adds the fragment under fragTag with no container view. A null fragment does nothing.
     */
    fun showFragment(
        activity: Activity,
        fragment: Fragment?,
        fragTag: String
    ) {
        if (fragment == null)
            return
        //get fragment manager of the container activity
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(fragment, fragTag)
        // Allows the commit even after the activity's state has been saved.
        transaction.commitAllowingStateLoss()
        transaction.show(fragment)
    }
}
