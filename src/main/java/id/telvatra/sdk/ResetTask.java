/*
 * A TimerTask that, each time its Timer runs it, sets errorCount of the VisionProcessorBase given
 * at construction back to 0.
 */
package id.telvatra.sdk;

import java.util.TimerTask;

public final class ResetTask extends TimerTask {
        public final VisionProcessorBase processor;

        public ResetTask(VisionProcessorBase processor) {
            this.processor = processor;
        }

        @java.lang.Override
        public final void run() {
            int previousCount = this.processor.errorCount;
            this.processor.errorCount = 0;
        }
}
