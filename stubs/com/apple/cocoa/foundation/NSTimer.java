// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.foundation;

/** Fired by NSApplication's loop once it is added to the run loop. */
public class NSTimer {
    private final long interval;
    private final Object target;
    private final NSSelector selector;
    private final boolean repeats;
    private long fireTime;
    private boolean valid = true;

    public NSTimer(double seconds, Object target, NSSelector selector, Object userInfo, boolean repeats) {
        this.interval = Math.max(1, Math.round(seconds * 1000));
        // userInfo is dropped, unlike Cocoa's timer, which keeps it.
        this.target = target;
        this.selector = selector;
        this.repeats = repeats;
        this.fireTime = System.currentTimeMillis() + interval;
    }

    public void invalidate() { valid = false; }

    public boolean isValid() { return valid; }

    public long fireTime() { return fireTime; }

    /** Calls the target's method; a repeating timer then waits one more interval from now or its last time. */
    public void fire() {
        if (repeats) fireTime = Math.max(fireTime + interval, System.currentTimeMillis());
        else valid = false;
        selector.invoke(target, this);
    }
}
