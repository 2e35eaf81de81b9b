// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;

/** A modal alert with a button for each title that is not null: 1 for default, 0 for alternate, -1 for other. */
public class NSAlertPanel {
    public static int runAlert(String title, String message, String defaultButton, String alternateButton, String otherButton) {
        return run(title, message, JOptionPane.WARNING_MESSAGE, defaultButton, alternateButton, otherButton);
    }

    public static int runInformationalAlert(String title, String message, String defaultButton, String alternateButton,
            String otherButton) {
        return run(title, message, JOptionPane.INFORMATION_MESSAGE, defaultButton, alternateButton, otherButton);
    }

    private static int run(String title, String message, int kind, String... buttons) {
        List<String> titles = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        int[] code = {1, 0, -1};
        for (int i = 0; i < 3; i++) {
            if (buttons[i] != null) {
                titles.add(buttons[i]);
                codes.add(code[i]);
            }
        }
        if (titles.isEmpty()) {
            titles.add("OK");
            codes.add(1);
        }
        int[] chosen = new int[1];
        NSApplication.onSwing(() -> chosen[0] = JOptionPane.showOptionDialog(NSApplication.sharedApplication().mainFrame(),
                title + "\n\n" + message, title, JOptionPane.DEFAULT_OPTION, kind, null, titles.toArray(), titles.get(0)));
        return chosen[0] < 0 ? codes.get(0) : codes.get(chosen[0]);
    }
}
