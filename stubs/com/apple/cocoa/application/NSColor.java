// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import java.awt.Color;

public class NSColor {
    /**
     * Shared by every image, where Cocoa keeps one per graphics context.
     */
    static Color current = Color.black;

    private final Color color;

    private NSColor(Color color) {
        this.color = color;
    }

    public static NSColor blackColor() { return new NSColor(Color.black); }

    public static NSColor whiteColor() { return new NSColor(Color.white); }

    public static NSColor redColor() { return new NSColor(Color.red); }

    public static NSColor blueColor() { return new NSColor(Color.blue); }

    public Color awtColor() { return color; }

    /** Makes this the colour of the fills and outlines that follow. */
    public void set() { current = color; }
}
