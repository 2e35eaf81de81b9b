// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.foundation;

import java.io.File;
import java.net.URL;

/** The application's resources: the files of src/main/resources, found on the class path. */
public class NSBundle {
    private static final NSBundle MAIN = new NSBundle();

    public static NSBundle mainBundle() { return MAIN; }

    public String pathForResource(String name, String type) {
        URL url = NSBundle.class.getClassLoader().getResource(name + "." + type);
        // A resource inside a jar gives null.
        if (url == null || !"file".equals(url.getProtocol())) return null;
        try {
            return new File(url.toURI()).getPath();
        } catch (java.net.URISyntaxException e) {
            return null;
        }
    }
}
