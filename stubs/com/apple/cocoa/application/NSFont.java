// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class NSFont {
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, false, false);

    private final Font font;

    private NSFont(Font font) {
        this.font = font;
    }

    /** "Times-Roman" and other serif faces give Java's serif font, any other name its sans-serif. */
    public static NSFont fontWithNameAndSize(String name, float size) {
        // Never null, unlike Cocoa, which answers null for a font it lacks.
        String family = name.startsWith("Times") ? Font.SERIF : Font.SANS_SERIF;
        return new NSFont(new Font(family, Font.PLAIN, 1).deriveFont(size));
    }

    public Font awtFont() { return font; }

    public float widthOfString(String string) {
        return (float) font.getStringBounds(string, CONTEXT).getWidth();
    }
}
