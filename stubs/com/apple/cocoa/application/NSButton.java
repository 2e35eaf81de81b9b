// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;

/** A push button, or a checkbox (Interface Builder's switch) whose intValue is 1 when ticked. */
public class NSButton extends NSControl {
    public NSButton(String title, boolean checkbox) {
        super(checkbox ? new JCheckBox(title) : new JButton(title));
        button().addActionListener(e -> sendAction());
    }

    private AbstractButton button() { return (AbstractButton) component; }

    public String stringValue() { return button().getText(); }

    public void setStringValue(String value) {
        NSApplication.onSwing(() -> button().setText(value));
    }

    public int intValue() { return button().isSelected() ? 1 : 0; }

    public void setIntValue(int value) {
        NSApplication.onSwing(() -> button().setSelected(value != 0));
    }

    /**
     * A null image throws here, where Cocoa takes nil to clear it.
     */
    public void setImage(NSImage image) {
        NSApplication.onSwing(() -> button().setIcon(new ImageIcon(image.bufferedImage())));
    }
}
