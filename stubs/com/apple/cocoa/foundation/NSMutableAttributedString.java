// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.foundation;

public class NSMutableAttributedString extends NSAttributedString {
    public NSMutableAttributedString(String string) {
        super(string);
    }

    /**
     * Unlike Cocoa, attributes other than NSFont and NSColor are dropped.
     */
    public void addAttributeInRange(String name, Object value, NSRange range) {
        Object[] values = "NSFont".equals(name) ? fonts : "NSColor".equals(name) ? colors : null;
        if (values != null) {
            java.util.Arrays.fill(values, range.location(), range.location() + range.length(), value);
        }
    }
}
