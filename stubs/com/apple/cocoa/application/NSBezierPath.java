// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;
import java.awt.Graphics2D;

public class NSBezierPath {
    public static void fillRect(NSRect rect) {
        Graphics2D g = NSImage.focusGraphics();
        if (g == null) return;
        g.setColor(NSColor.current);
        // Rounds to whole pixels, unlike Cocoa.
        g.fillRect(Math.round(rect.x()), NSImage.flipY(rect.y(), rect.height()),
                Math.round(rect.width()), Math.round(rect.height()));
    }
}
