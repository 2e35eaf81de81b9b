// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.foundation;

/** Handed to delegate methods; the game reads nothing from it. */
public class NSNotification {
}
