/*
 * Counts down on the main thread's Handler. Each message to tickHandler compares stopTimeInFuture,
 * an elapsedRealtime deadline, with the current time, then either finishes or ticks and posts the
 * next message. The cancelled flag, read under the countdown's own lock, ends the chain.
 */
package com.elrovik.coloringbook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * The splash countdown: ticks every 100 ms until millisInFuture has passed, then finishes. Launcher
 * starts and cancels it through its fields.
 */
public abstract class ProgressCountdown {
    public final long millisInFuture;
    public long stopTimeInFuture;
    public boolean cancelled;

    public final Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (ProgressCountdown.this) {
                if (cancelled) return;
                long left = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    onFinish();
                    return;
                }
                onTick(left);
                // Waits 100 ms, or less when less is left. With 70 ms left the next message comes
                // in 70 ms, left is then 0 and onFinish runs.
                if (!cancelled) sendMessageDelayed(obtainMessage(1), Math.min(left, 100));
            }
        }
    };

    public ProgressCountdown(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public abstract void onTick(long left);

    public abstract void onFinish();
}
