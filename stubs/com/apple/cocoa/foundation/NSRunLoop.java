// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.foundation;

import java.util.ArrayList;
import java.util.List;

/** The main thread's timers; NSApplication's loop fires those that are due. */
public class NSRunLoop {
    private static final NSRunLoop CURRENT = new NSRunLoop();
    private final List<NSTimer> timers = new ArrayList<>();

    public static NSRunLoop currentRunLoop() { return CURRENT; }

    /**
     * The mode is ignored, unlike Cocoa, which fires timers only in their mode.
     */
    public synchronized void addTimerForMode(NSTimer timer, String mode) {
        timers.add(timer);
    }

    /** Milliseconds until the next valid timer is due; Long.MAX_VALUE where there is none. */
    public synchronized long timeToNextTimer() {
        timers.removeIf(t -> !t.isValid());
        long next = Long.MAX_VALUE;
        for (NSTimer t : timers) next = Math.min(next, t.fireTime() - System.currentTimeMillis());
        return next;
    }

    /** Fires each valid timer that is due now. */
    public void fireDueTimers() {
        List<NSTimer> due = new ArrayList<>();
        synchronized (this) {
            long now = System.currentTimeMillis();
            for (NSTimer t : timers) if (t.isValid() && t.fireTime() <= now) due.add(t);
        }
        for (NSTimer t : due) if (t.isValid()) t.fire();
    }
}
