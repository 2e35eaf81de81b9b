// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import javax.swing.BoxLayout;
import javax.swing.JDialog;

/** A panel: a Swing dialog over the main window, not modal, hidden until ordered front. */
public class NSPanel extends NSWindow {
    public NSPanel(String title) {
        super(new JDialog(NSApplication.sharedApplication().mainFrame(), title, false));
        JDialog dialog = (JDialog) awt;
        NSApplication.onSwing(() -> {
            dialog.getContentPane().setLayout(new BoxLayout(dialog.getContentPane(), BoxLayout.Y_AXIS));
            dialog.setResizable(false);
        });
    }

    /** Lays a control into the panel, below those already there. */
    void addView(NSView view) {
        view.window = this;
        NSApplication.onSwing(() -> {
            view.component.setAlignmentX(0f);
            ((JDialog) awt).getContentPane().add(view.component);
        });
    }
}
