// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSPoint;

/**
 * An event on NSApplication's queue: a mouse or key event of a window (type 1 left mouse down,
 * 2 left up, 3 right down, 4 right up, 10 key down), or, with type 0, a message that the loop
 * delivers on the main thread (a control's action, a menu choice, a delegate call).
 */
public class NSEvent {
    private final int type;
    private final NSPoint location;
    private final String characters;
    private final NSWindow window;
    final Runnable message;

    NSEvent(int type, NSPoint location, String characters, NSWindow window, Runnable message) {
        this.type = type;
        this.location = location;
        this.characters = characters;
        this.window = window;
        this.message = message;
    }

    static NSEvent message(NSWindow window, Runnable message) {
        return new NSEvent(0, null, null, window, message);
    }

    public int type() { return type; }

    public NSPoint locationInWindow() { return location; }

    /**
     * Null for a mouse event, where Cocoa raises an exception instead.
     */
    public String characters() { return characters; }

    public NSWindow window() { return window; }
}
