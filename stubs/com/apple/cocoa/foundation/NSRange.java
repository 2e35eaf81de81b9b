// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.foundation;

public class NSRange {
    private final int location, length;

    public NSRange(int location, int length) {
        this.location = location;
        this.length = length;
    }

    public int location() { return location; }

    public int length() { return length; }
}
