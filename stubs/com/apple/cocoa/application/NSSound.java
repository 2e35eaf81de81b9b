// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSBundle;
import java.io.File;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/** A sound resource played through javax.sound; play() answers false where the machine has no sound device. */
public class NSSound {
    private final File file;
    private Clip clip;

    private NSSound(File file) {
        this.file = file;
    }

    /** The resource "name.type" named, or null where there is none. */
    public static NSSound soundNamed(String name) {
        int dot = name.lastIndexOf('.');
        String path = NSBundle.mainBundle().pathForResource(name.substring(0, dot), name.substring(dot + 1));
        return path == null ? null : new NSSound(new File(path));
    }

    public boolean play() {
        try {
            if (clip == null) {
                Clip opened = AudioSystem.getClip();
                opened.open(AudioSystem.getAudioInputStream(file));
                clip = opened;
            }
            // Restarts a sound already playing, where Cocoa's play answers false instead.
            clip.stop();
            clip.setFramePosition(0);
            clip.start();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
