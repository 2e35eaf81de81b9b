// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSSelector;

/** A menu item: its action goes to its target (the application where it has none) on the main thread. */
public class NSMenuItem {
    final String title;
    final NSSelector action;
    private Object target;
    NSMenu submenu;

    public NSMenuItem(String title, NSSelector action, String keyEquivalent) {
        this.title = title;
        this.action = action;
    }

    public void setTarget(Object target) { this.target = target; }

    public void setSubmenu(NSMenu submenu) { this.submenu = submenu; }

    void choose() {
        Object to = target != null ? target : NSApplication.sharedApplication();
        NSApplication.post(NSEvent.message(null, () -> action.invoke(to, this)));
    }
}
