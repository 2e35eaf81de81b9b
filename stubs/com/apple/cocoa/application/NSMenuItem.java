// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSSelector;

/**
 * A menu item: its action goes to its target (the application where it has none) on the main
 * thread. The choice is queued as a left mouse down on the menu bar, as Cocoa's menu tracking
 * starts from one, so that a game waiting for the mouse (nextEventMatchingMask) hands it on too.
 */
public class NSMenuItem {
    final String title;
    final NSSelector action;
    private Object target;
    NSMenu submenu;

    /**
     * keyEquivalent is ignored: the item gets no keyboard shortcut.
     */
    public NSMenuItem(String title, NSSelector action, String keyEquivalent) {
        this.title = title;
        this.action = action;
    }

    public void setTarget(Object target) { this.target = target; }

    public void setSubmenu(NSMenu submenu) { this.submenu = submenu; }

    void choose() {
        Object to = target != null ? target : NSApplication.sharedApplication();
        NSApplication.post(new NSEvent(1, null, null, null, () -> action.invoke(to, this)));
    }
}
