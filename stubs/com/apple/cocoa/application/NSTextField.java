// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import javax.swing.JTextField;

/** A text field: editable where it has an action (sent on Return), else a label. */
public class NSTextField extends NSControl {
    public NSTextField(String text, boolean editable) {
        super(new JTextField(text, 16));
        field().setEditable(editable);
        if (!editable) field().setBorder(null);
        field().addActionListener(e -> sendAction());
    }

    private JTextField field() { return (JTextField) component; }

    public String stringValue() { return field().getText(); }

    public void setStringValue(String value) {
        NSApplication.onSwing(() -> field().setText(value));
    }

    public void setTitleWithMnemonic(String title) {
        // Keeps any '&' in the title, which Cocoa strips out.
        setStringValue(title);
    }
}
