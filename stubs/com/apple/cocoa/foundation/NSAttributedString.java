// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.foundation;

/** A string with a font and a colour for each character (attributes "NSFont" and "NSColor"). */
public class NSAttributedString {
    protected final String string;
    protected final Object[] fonts, colors;

    public NSAttributedString(String string) {
        this.string = string;
        fonts = new Object[string.length()];
        colors = new Object[string.length()];
    }

    public int length() { return string.length(); }

    public String string() { return string; }

    public Object fontAt(int i) { return fonts[i]; }

    public Object colorAt(int i) { return colors[i]; }
}
