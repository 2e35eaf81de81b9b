// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSSelector;
import javax.swing.JComponent;

/** A control: a view on a Swing component that sends its action to its target on the main thread. */
public class NSControl extends NSView {
    private Object target;
    private NSSelector action;

    protected NSControl(JComponent component) {
        super(component);
    }

    public void setTarget(Object target) { this.target = target; }

    public void setAction(NSSelector action) { this.action = action; }

    /** Called on Swing's thread when the user works the control: the loop hands the action on. */
    protected void sendAction() {
        if (action != null) NSApplication.post(NSEvent.message(window, () -> action.invoke(target, this)));
    }

    public String stringValue() { return ""; }

    /**
     * Ignored unless a subclass overrides it, where Cocoa's control keeps the value in its cell.
     */
    public void setStringValue(String value) {
    }

    public int intValue() {
        try {
            return Integer.parseInt(stringValue().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setIntValue(int value) {
        setStringValue(String.valueOf(value));
    }

    public void setEnabled(boolean flag) {
        NSApplication.onSwing(() -> component.setEnabled(flag));
    }
}
