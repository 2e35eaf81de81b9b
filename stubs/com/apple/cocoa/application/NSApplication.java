// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSRunLoop;
import com.apple.cocoa.foundation.NSSelector;
import com.apple.cocoa.foundation.NSSystem;
import java.awt.Toolkit;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * The application. All of the game's code runs on the thread that calls run(), as on Cocoa's main
 * thread; Swing's thread only paints and queues input here. run() calls the delegate's
 * applicationDidFinishLaunching, then hands each queued event on and fires the timers that are due.
 */
public class NSApplication {
    private static final NSApplication SHARED = new NSApplication();

    private final LinkedList<NSEvent> queue = new LinkedList<>();
    private Object delegate;
    private NSWindow mainWindow;
    private NSWindow modalWindow;
    private boolean modalStopped;
    private int modalCode;

    public static NSApplication sharedApplication() { return SHARED; }

    public static void beep() {
        Toolkit.getDefaultToolkit().beep();
    }

    public void setDelegate(Object delegate) { this.delegate = delegate; }

    void windowCreated(NSWindow window) {
        // The first window made stays the main window in this stub; in Cocoa the main window
        // follows focus.
        if (mainWindow == null) mainWindow = window;
    }

    public NSWindow mainWindow() { return mainWindow; }

    JFrame mainFrame() { return mainWindow == null ? null : (JFrame) mainWindow.awt; }

    /** The main menu's items become the menus of the main window's menu bar. */
    public void setMainMenu(NSMenu menu) {
        onSwing(() -> {
            JMenuBar bar = new JMenuBar();
            for (NSMenuItem top : menu.items) {
                JMenu sub = new JMenu(top.title);
                for (NSMenuItem item : top.submenu.items) {
                    JMenuItem entry = new JMenuItem(item.title);
                    entry.addActionListener(e -> item.choose());
                    sub.add(entry);
                }
                bar.add(sub);
            }
            // Needs a main window already; Cocoa accepts a main menu before any window opens.
            mainFrame().setJMenuBar(bar);
            mainFrame().pack();
        });
    }

    /** Runs r on Swing's thread and waits for it. */
    static void onSwing(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new RuntimeException(cause);
        }
    }

    /** Calls target's method of that name with one argument, where target has one. */
    static void perform(Object target, String name, Object argument) {
        NSSelector selector = new NSSelector(name, new Class[] {Object.class});
        if (selector.implementedByObject(target)) selector.invoke(target, argument);
    }

    static void post(NSEvent event) {
        synchronized (SHARED.queue) {
            SHARED.queue.add(event);
            SHARED.queue.notifyAll();
        }
    }

    /**
     * Takes the first queued event that wanted accepts, waiting at most timeout ms (null after).
     * While a window is modal, mouse and key events of other windows are dropped, as Cocoa does.
     */
    NSEvent nextEvent(Predicate<NSEvent> wanted, long timeout) {
        long end = timeout == Long.MAX_VALUE ? Long.MAX_VALUE : System.currentTimeMillis() + timeout;
        synchronized (queue) {
            while (true) {
                for (Iterator<NSEvent> it = queue.iterator(); it.hasNext();) {
                    NSEvent e = it.next();
                    if (wanted.test(e)) {
                        it.remove();
                        return e;
                    }
                    if (modalWindow != null && e.type() > 0 && e.window() != modalWindow) it.remove();
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                try {
                    queue.wait(Math.min(left, 1000));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
    }

    /** Hands an event on: a message is delivered, a left mouse down goes to the window's view, a key to its first responder. */
    void dispatch(NSEvent event) {
        if (event.message != null) {
            event.message.run();
        } else if (event.type() == 1 && event.window().contentView() != null) {
            // Goes to the content view whatever was clicked; Cocoa hit-tests and sends it to the
            // deepest view under the mouse.
            event.window().contentView().mouseDown(event);
        } else if (event.type() == 10 && event.window().firstResponder() != null) {
            event.window().firstResponder().keyDown(event);
        }
    }

    private void handle(NSEvent event) {
        try {
            if (event != null) dispatch(event);
            NSView.displayDirtyViews();
        } catch (RuntimeException | Error e) {
            NSSystem.log("Exception: " + e);
            e.printStackTrace();
        }
    }

    public void run() {
        // Only this launch message is sent; Cocoa sends applicationWillFinishLaunching before it.
        perform(delegate, "applicationDidFinishLaunching", new NSNotification());
        while (true) {
            long wait = Math.max(0, Math.min(NSRunLoop.currentRunLoop().timeToNextTimer(), 1000));
            handle(nextEvent(e -> true, wait));
            try {
                NSRunLoop.currentRunLoop().fireDueTimers();
            } catch (RuntimeException | Error e) {
                NSSystem.log("Exception: " + e);
                e.printStackTrace();
            }
            handle(null);
        }
    }

    /** Quits where the delegate's applicationShouldTerminate answers true (or it has none). */
    public void terminate(Object sender) {
        NSSelector should = new NSSelector("applicationShouldTerminate", new Class[] {NSControl.class});
        if (!should.implementedByObject(delegate) || Boolean.TRUE.equals(should.invoke(delegate, null))) {
            // Exits at once; Cocoa first posts its will-terminate notification, which this stub
            // never sends.
            System.exit(0);
        }
    }

    /** Shows window and handles its events until stopModalWithCode; returns that code. */
    public int runModalForWindow(NSWindow window) {
        NSWindow outer = modalWindow;
        modalWindow = window;
        modalStopped = false;
        // sized to its controls as they are now, with their pictures and text set
        onSwing(window.awt::pack);
        window.makeKeyAndOrderFront(null);
        try {
            while (!modalStopped) handle(nextEvent(e -> e.window() == window, Long.MAX_VALUE));
        } finally {
            modalWindow = outer;
        }
        modalStopped = false;
        return modalCode;
    }

    public void stopModalWithCode(int code) {
        modalCode = code;
        modalStopped = true;
    }

    /**
     * Interface Builder's nibs are text here: src/main/resources/name.nib, one object a line, its
     * fields split by tabs: outlet (or -), class (NSButton:switch for a checkbox), action (or -),
     * title (a popup's items split by |). The first line is the panel; the others are laid into it
     * top to bottom. The owner's fields of those names are set, each action goes to the owner's
     * method of that name, and the owner becomes the panel's delegate.
     */
    public static boolean loadNibNamed(String name, Object owner) {
        String path = NSBundle.mainBundle().pathForResource(name, "nib");
        if (path == null) return false;
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return false;
        }
        NSPanel panel = null;
        for (String line : lines) {
            if (line.isBlank()) continue;
            String[] f = (line + "\t-\t-\t-").split("\t");
            String title = "-".equals(f[3]) ? "" : f[3];
            boolean acts = !"-".equals(f[2]);
            Object object;
            if (panel == null) {
                object = panel = new NSPanel(title);
                panel.setDelegate(owner);
            } else {
                NSControl control;
                switch (f[1]) {
                    case "NSButton": control = new NSButton(title, false); break;
                    case "NSButton:switch": control = new NSButton(title, true); break;
                    case "NSPopUpButton": control = new NSPopUpButton(title.split("\\|")); break;
                    case "NSTextField": control = new NSTextField(title, acts); break;
                    case "NSImageView": control = new NSImageView(); break;
                    default: throw new IllegalArgumentException(name + ".nib: no class " + f[1]);
                }
                if (acts) {
                    control.setTarget(owner);
                    control.setAction(new NSSelector(f[2], new Class[] {NSControl.class}));
                }
                panel.addView(control);
                object = control;
            }
            if (!"-".equals(f[0])) setOutlet(owner, f[0], object);
        }
        if (panel != null) {
            JFrame main = SHARED.mainFrame();
            java.awt.Window dialog = panel.awt;
            onSwing(() -> {
                dialog.pack();
                dialog.setLocationRelativeTo(main);
            });
        }
        return panel != null;
    }

    private static void setOutlet(Object owner, String name, Object value) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(owner, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        NSSystem.log("nib: " + owner.getClass().getName() + " has no outlet " + name);
    }
}
