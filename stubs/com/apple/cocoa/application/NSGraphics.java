// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class NSGraphics {
    /** A one-pixel outline just inside rect, in the current colour. */
    public static void frameRect(NSRect rect) {
        Graphics2D g = NSImage.focusGraphics();
        if (g == null) return;
        g.setColor(NSColor.current);
        g.drawRect(Math.round(rect.x()), NSImage.flipY(rect.y(), rect.height()),
                Math.round(rect.width()) - 1, Math.round(rect.height()) - 1);
    }

    /** Draws the string in its fonts and colours with the bottom of its line at point. */
    public static void drawAttributedString(NSAttributedString string, NSPoint point) {
        Graphics2D g = NSImage.focusGraphics();
        if (g == null || string.length() == 0) return;
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        float x = point.x();
        Font first = font(string, 0);
        int baseline = NSImage.flipY(point.y(), 0) - g.getFontMetrics(first).getDescent();
        for (int i = 0; i < string.length(); i++) {
            Font font = font(string, i);
            Object color = string.colorAt(i);
            g.setFont(font);
            g.setColor(color == null ? Color.black : ((NSColor) color).awtColor());
            String c = string.string().substring(i, i + 1);
            g.drawString(c, x, baseline);
            x += g.getFontMetrics().stringWidth(c);
        }
    }

    private static Font font(NSAttributedString string, int i) {
        Object font = string.fontAt(i);
        return font == null ? NSFont.fontWithNameAndSize("Helvetica", 12).awtFont() : ((NSFont) font).awtFont();
    }
}
