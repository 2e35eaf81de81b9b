// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import javax.swing.JComboBox;

/** A pop-up menu of items; only the user's choice sends the action, as in Cocoa. */
public class NSPopUpButton extends NSControl {
    private boolean choosing;

    public NSPopUpButton(String[] items) {
        super(new JComboBox<>(items));
        popup().addActionListener(e -> {
            if (!choosing) sendAction();
        });
    }

    @SuppressWarnings("unchecked")
    private JComboBox<String> popup() { return (JComboBox<String>) component; }

    public int indexOfSelectedItem() { return popup().getSelectedIndex(); }

    public void selectItemAtIndex(int index) {
        NSApplication.onSwing(() -> {
            choosing = true;
            popup().setSelectedIndex(index);
            choosing = false;
        });
    }
}
