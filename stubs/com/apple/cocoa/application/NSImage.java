// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSize;
import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import javax.imageio.ImageIO;

/**
 * A picture in Cocoa's coordinates (origin bottom left). lockFocus makes it the target of drawing
 * (NSBezierPath, NSGraphics, other images) until unlockFocus; focus nests.
 */
public class NSImage {
    public static final int CompositeSourceOver = 2;

    /** The images that have the focus, the latest first, each with its graphics. */
    private static final Deque<Focus> FOCUS = new ArrayDeque<>();

    private static class Focus {
        final NSImage image;
        final Graphics2D graphics;

        Focus(NSImage image) {
            this.image = image;
            this.graphics = image.image.createGraphics();
        }
    }

    private BufferedImage image;

    /**
     * byReference is ignored: the file is read at once, where Cocoa defers the reading.
     */
    public NSImage(String path, boolean byReference) {
        try {
            BufferedImage read = path == null ? null : ImageIO.read(new File(path));
            if (read == null) throw new IOException("no picture at " + path);
            image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.drawImage(read, 0, 0, null);
            g.dispose();
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public NSImage(NSSize size) {
        // Sides are rounded and at least 1 pixel, so size() may differ from the size given, unlike
        // Cocoa.
        image = new BufferedImage(Math.max(1, Math.round(size.width())), Math.max(1, Math.round(size.height())),
                BufferedImage.TYPE_INT_ARGB);
    }

    public NSSize size() { return new NSSize(image.getWidth(), image.getHeight()); }

    public BufferedImage bufferedImage() { return image; }

    public void lockFocus() {
        FOCUS.push(new Focus(this));
    }

    public void unlockFocus() {
        for (java.util.Iterator<Focus> it = FOCUS.iterator(); it.hasNext();) {
            Focus focus = it.next();
            if (focus.image == this) {
                it.remove();
                focus.graphics.dispose();
                return;
            }
        }
    }

    /** The graphics of the image that has the focus, with y flipped to Cocoa's; null where none has. */
    static Graphics2D focusGraphics() {
        Focus focused = FOCUS.peek();
        if (focused == null) return null;
        Graphics2D g = focused.graphics;
        g.setComposite(AlphaComposite.SrcOver);
        return g;
    }

    /** Java's y of the top of a rectangle of height h whose bottom is at Cocoa's y, in the focused image. */
    static int flipY(float y, float h) {
        return Math.round(FOCUS.peek().image.image.getHeight() - y - h);
    }

    public void compositeToPointFromRect(NSPoint point, NSRect fromRect, int operation) {
        drawInRect(new NSRect(point.x(), point.y(), fromRect.width(), fromRect.height()), fromRect, operation, 1.0f);
    }

    public void drawInRect(NSRect toRect, NSRect fromRect, int operation, float fraction) {
        Graphics2D g = focusGraphics();
        if (g == null) return;
        // operation is ignored: every draw is source-over.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, fraction))));
        int dx = Math.round(toRect.x());
        int dy = flipY(toRect.y(), toRect.height());
        // A zero fromRect draws nothing, where Cocoa takes the whole image.
        int sx = Math.round(fromRect.x());
        int sy = Math.round(image.getHeight() - fromRect.y() - fromRect.height());
        g.drawImage(image, dx, dy, dx + Math.round(toRect.width()), dy + Math.round(toRect.height()),
                sx, sy, sx + Math.round(fromRect.width()), sy + Math.round(fromRect.height()), null);
        g.setComposite(AlphaComposite.SrcOver);
    }
}
