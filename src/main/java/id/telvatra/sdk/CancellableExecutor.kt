package id.telvatra.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** A [java.util.concurrent.Executor] that skips commands once its cancelled flag is set. */
class CancellableExecutor(private val executor: Executor) : Executor {

   internal val cancelled = AtomicBoolean()

   /**
    * This second check skips commands that were queued before the flag was set.
    */
   private fun runIfNotCancelled(command: Runnable) {
      if (cancelled.get()) return
      command.run()
   }

   override fun execute(command: Runnable) {
      if (cancelled.get()) return
      executor.execute { runIfNotCancelled(command) }
   }
}
