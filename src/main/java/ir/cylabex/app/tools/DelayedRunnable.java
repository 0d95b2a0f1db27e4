/*
 * Runs only the most recently scheduled task after a delay. Each schedule call cancels the
 * previous timer and starts a new one: with a 300 ms delay, calls at 0 and 100 ms run only the
 * second task, at about 400 ms. When the timer fires, run is called on a new thread and runs
 * whatever task is stored at that moment.
 */
package ir.cylabex.app.tools;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedRunnable implements Runnable {
    private final long delayMillis;
    private Runnable pendingRunnable;
    private Timer timer;

    public DelayedRunnable(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public final void schedule(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        this.pendingRunnable = runnable;
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }

        final Timer newTimer = new Timer();
        TimerTask newTask = new TimerTask() {
            @Override
            public void run() {
                (new Thread(DelayedRunnable.this)).start();
                newTimer.cancel();
            }
        };
        this.timer = newTimer;
        timer = this.timer;
        if (timer != null) {
            timer.schedule(newTask, this.delayMillis);
        }

    }

    @Override
    public void run() {
        Runnable pendingRunnable = this.pendingRunnable;
        if (pendingRunnable != null) {
            pendingRunnable.run();
        }

    }
}
