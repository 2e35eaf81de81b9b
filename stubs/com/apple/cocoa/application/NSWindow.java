// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;

/**
 * A window on a Swing JFrame, in Cocoa's screen coordinates (origin bottom left). Its input goes
 * to NSApplication's queue: mouse and keys in the content view, activation (the delegate's
 * windowDidBecomeKey) and the close box (quitting, for the main window).
 */
public class NSWindow {
    final Window awt;
    private Object delegate;
    private NSView contentView;
    private NSView firstResponder;
    private volatile NSPoint mouseLocation = new NSPoint(0, 0);

    static {
        // Swing draws the title bars and close boxes, so that windows have them with no window manager.
        JFrame.setDefaultLookAndFeelDecorated(true);
        JDialog.setDefaultLookAndFeelDecorated(true);
    }

    /**
     * styleMask, backingType and defer are ignored: every window gets a close box and cannot be
     * resized.
     */
    public NSWindow(NSRect contentRect, int styleMask, int backingType, boolean defer) {
        this(new JFrame());
        JFrame frame = (JFrame) awt;
        NSApplication.onSwing(() -> {
            frame.setResizable(false);
            frame.getContentPane().setPreferredSize(new java.awt.Dimension(
                    Math.round(contentRect.width()), Math.round(contentRect.height())));
            frame.pack();
            frame.setLocation(Math.round(contentRect.x()),
                    screenHeight() - Math.round(contentRect.y()) - frame.getHeight());
        });
        NSApplication.sharedApplication().windowCreated(this);
    }

    NSWindow(Window awt) {
        this.awt = awt;
        ((RootPaneContainer) awt).getRootPane().putClientProperty("NSWindow", this);
        if (awt instanceof JFrame) ((JFrame) awt).setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        if (awt instanceof JDialog) ((JDialog) awt).setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        awt.addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent e) {
                NSApplication.post(NSEvent.message(NSWindow.this,
                        () -> NSApplication.perform(delegate, "windowDidBecomeKey", new NSNotification())));
            }

            @Override
            public void windowClosing(WindowEvent e) {
                // a click on the close box: a left mouse down, so that a game waiting for the mouse hands it on too
                NSApplication.post(new NSEvent(1, null, null, NSWindow.this, () -> closeBox()));
            }
        });
    }

    /** The close box: a panel closes as performClose does; the main window asks to quit. */
    void closeBox() {
        if (this == NSApplication.sharedApplication().mainWindow()) NSApplication.sharedApplication().terminate(null);
        else performClose(null);
    }

    static int screenHeight() {
        return Toolkit.getDefaultToolkit().getScreenSize().height;
    }

    public void setDelegate(Object delegate) { this.delegate = delegate; }

    public Object delegate() { return delegate; }

    public NSView contentView() { return contentView; }

    public void setContentView(NSView view) {
        contentView = view;
        view.window = this;
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                NSApplication.post(new NSEvent(javax.swing.SwingUtilities.isRightMouseButton(e) ? 3 : 1,
                        track(e), null, NSWindow.this, null));
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                NSApplication.post(new NSEvent(javax.swing.SwingUtilities.isRightMouseButton(e) ? 4 : 2,
                        track(e), null, NSWindow.this, null));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                track(e);
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                track(e);
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                track(e);
            }
        };
        NSApplication.onSwing(() -> {
            view.component.addMouseListener(mouse);
            view.component.addMouseMotionListener(mouse);
            view.component.addKeyListener(new KeyAdapter() {
                @Override
                public void keyTyped(KeyEvent e) {
                    NSApplication.post(new NSEvent(10, mouseLocation, String.valueOf(e.getKeyChar()), NSWindow.this, null));
                }
            });
            ((RootPaneContainer) awt).getContentPane().add(view.component);
        });
    }

    /** The point of a mouse event in the content, with y upwards; it is also where the mouse is now. */
    private NSPoint track(MouseEvent e) {
        NSPoint point = new NSPoint(e.getX() + contentView.frame().x(),
                contentView.frame().height() - e.getY() + contentView.frame().y());
        mouseLocation = point;
        return point;
    }

    public NSRect frame() {
        java.awt.Rectangle r = awt.getBounds();
        return new NSRect(r.x, screenHeight() - r.y - r.height, r.width, r.height);
    }

    /**
     * display is ignored, where Cocoa redraws the window's views when it is true.
     */
    public void setFrame(NSRect rect, boolean display) {
        NSApplication.onSwing(() -> awt.setBounds(Math.round(rect.x()),
                screenHeight() - Math.round(rect.y() + rect.height()), Math.round(rect.width()), Math.round(rect.height())));
    }

    public void setFrameTopLeftPoint(NSPoint point) {
        NSApplication.onSwing(() -> awt.setLocation(Math.round(point.x()), screenHeight() - Math.round(point.y())));
    }

    public void setTitle(String title) {
        NSApplication.onSwing(() -> {
            if (awt instanceof Frame) ((Frame) awt).setTitle(title);
            else ((Dialog) awt).setTitle(title);
        });
    }

    public void setAlphaValue(float alpha) {
        NSApplication.onSwing(() -> {
            try {
                awt.setOpacity(alpha);
            } catch (RuntimeException e) {
                // the display cannot blend windows: the window stays opaque
            }
        });
    }

    public void makeKeyAndOrderFront(Object sender) {
        NSApplication.onSwing(() -> {
            awt.setVisible(true);
            awt.toFront();
            if (firstResponder != null) firstResponder.component.requestFocusInWindow();
        });
    }

    public void orderOut(Object sender) {
        NSApplication.onSwing(() -> awt.setVisible(false));
    }

    /**
     * Only hides the window; Cocoa's close also has the delegate's windowWillClose called.
     */
    public void close() {
        orderOut(null);
    }

    /** As the close box: the delegate's windowWillClose, then close. */
    public void performClose(Object sender) {
        // The delegate's windowShouldClose is not asked, as Cocoa's performClose asks it.
        NSApplication.perform(delegate, "windowWillClose", new NSNotification());
        close();
    }

    public boolean makeFirstResponder(NSView view) {
        // A null view throws here, where Cocoa makes the window itself first responder.
        if (!view.acceptsFirstResponder()) return false;
        firstResponder = view;
        NSApplication.onSwing(() -> view.component.requestFocusInWindow());
        return true;
    }

    NSView firstResponder() { return firstResponder; }

    /** Waits for the next queued event whose type bit (1 << type) is in mask and takes it off the queue. */
    public NSEvent nextEventMatchingMask(int mask) {
        return NSApplication.sharedApplication().nextEvent(e -> e.type() > 0 && (mask & (1 << e.type())) != 0, Long.MAX_VALUE);
    }

    public void sendEvent(NSEvent event) {
        NSApplication.sharedApplication().dispatch(event);
    }

    /**
     * The last point seen over the content view, not a fresh reading as in Cocoa.
     */
    public NSPoint mouseLocationOutsideOfEventStream() { return mouseLocation; }
}
