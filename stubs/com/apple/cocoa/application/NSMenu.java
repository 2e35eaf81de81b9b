// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import java.util.ArrayList;
import java.util.List;

/** A menu: the main menu's items each hold a submenu, which becomes a menu of the main window's menu bar. */
public class NSMenu {
    final String title;
    final List<NSMenuItem> items = new ArrayList<>();

    public NSMenu(String title) {
        this.title = title;
    }

    public void addItem(NSMenuItem item) {
        items.add(item);
    }
}
