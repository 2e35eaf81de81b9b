// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.foundation;

/** A rectangle in Cocoa's coordinates: origin at the bottom left, y upwards. */
public class NSRect {
    private final float x, y, width, height;

    public NSRect() {
        this(0, 0, 0, 0);
    }

    public NSRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public NSPoint origin() { return new NSPoint(x, y); }

    public NSSize size() { return new NSSize(width, height); }

    public float x() { return x; }

    public float y() { return y; }

    public float width() { return width; }

    public float height() { return height; }
}
