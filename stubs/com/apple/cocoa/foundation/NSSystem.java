// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.foundation;

public class NSSystem {
    public static void log(String message) {
        System.err.println(new java.util.Date() + " " + message);
    }
}
