// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.swing.JComponent;

/**
 * A view. One made with a frame draws itself: display() runs drawRect with the focus on the view's
 * own picture and shows that picture in its Swing component. Controls are views that wrap a Swing
 * component of their own.
 */
public class NSView {
    private static final Set<NSView> DIRTY = new LinkedHashSet<>();

    protected final JComponent component;
    NSWindow window;
    private NSRect frame;
    private BufferedImage shown;

    public NSView(NSRect frame) {
        this.frame = frame;
        component = new JComponent() {
            @Override
            protected void paintComponent(Graphics g) {
                synchronized (NSView.this) {
                    if (shown != null) g.drawImage(shown, 0, 0, null);
                }
            }
        };
        component.setFocusable(true);
        size(frame);
    }

    protected NSView(JComponent component) {
        this.component = component;
        this.frame = new NSRect();
    }

    /** The Swing component that shows this view. */
    public JComponent component() { return component; }

    public void drawRect(NSRect rect) {
    }

    /**
     * Drops the event, as keyDown does, where Cocoa passes it on to the next responder.
     */
    public void mouseDown(NSEvent event) {
    }

    public void keyDown(NSEvent event) {
    }

    public boolean acceptsFirstResponder() { return false; }

    public NSWindow window() { return window; }

    public NSRect frame() { return frame; }

    public void setFrame(NSRect rect) {
        frame = rect;
        NSApplication.onSwing(() -> {
            size(rect);
            if (component.getParent() != null) component.getParent().revalidate();
        });
    }

    private void size(NSRect rect) {
        Dimension d = new Dimension(Math.round(rect.width()), Math.round(rect.height()));
        component.setPreferredSize(d);
        component.setSize(d);
    }

    /** Draws the view now (drawRect, for a view that draws itself) and shows it. */
    public void display() {
        synchronized (DIRTY) {
            DIRTY.remove(this);
        }
        if (!(this instanceof NSControl)) {
            NSImage picture = new NSImage(frame.size());
            picture.lockFocus();
            try {
                drawRect(new NSRect(0, 0, frame.width(), frame.height()));
            } finally {
                picture.unlockFocus();
            }
            synchronized (this) {
                shown = picture.bufferedImage();
            }
        }
        component.repaint();
    }

    /** Asks for display() at the end of the loop's current pass. */
    public void setNeedsDisplay(boolean flag) {
        synchronized (DIRTY) {
            if (flag) DIRTY.add(this);
            else DIRTY.remove(this);
        }
    }

    static void displayDirtyViews() {
        NSView[] views;
        synchronized (DIRTY) {
            views = DIRTY.toArray(new NSView[0]);
        }
        for (NSView view : views) view.display();
    }

    /** A point of the window's content (from = null) in this view's coordinates. */
    public NSPoint convertPointFromView(NSPoint point, NSView from) {
        // from is ignored: every point is taken as in the window's content, where Cocoa converts
        // from that view's coordinates.
        return new NSPoint(point.x() - frame.x(), point.y() - frame.y());
    }

    public boolean isMouseInRect(NSPoint point, NSRect rect) {
        return point.x() >= rect.x() && point.x() < rect.x() + rect.width()
                && point.y() >= rect.y() && point.y() < rect.y() + rect.height();
    }
}
