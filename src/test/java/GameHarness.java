import static org.junit.jupiter.api.Assertions.assertTrue;

import com.apple.cocoa.application.NSApplication;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Starts the game as Main does, with its home in a temporary folder, and works it as a user would. */
final class GameHarness {
    static Path home;

    private GameHarness() {
    }

    /** Launches Main on a thread of its own and waits for the title screen. */
    static void launch() throws Exception {
        home = Files.createTempDirectory("home");
        System.setProperty("user.home", home.toString());
        Thread main = new Thread(() -> Main.main(new String[0]), "main");
        main.setDaemon(true);
        main.start();
        await("the title screen", 30, () -> view() != null && hasColour(snapshot(), 0xff0000));
    }

    static JComponent view() {
        var window = NSApplication.sharedApplication().mainWindow();
        return window == null || window.contentView() == null ? null : window.contentView().component();
    }

    static void await(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "waited " + seconds + " s for " + what);
            Thread.sleep(50);
        }
    }

    /** What the game's window shows now. */
    static BufferedImage snapshot() {
        BufferedImage image = new BufferedImage(510, 441, BufferedImage.TYPE_INT_RGB);
        onSwing(() -> view().paint(image.getGraphics()));
        return image;
    }

    /** Whether the image has a pixel near that colour (text is drawn smoothed). */
    static boolean hasColour(BufferedImage image, int rgb) {
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) {
                int pixel = image.getRGB(x, y), distance = 0;
                for (int shift = 0; shift < 24; shift += 8)
                    distance += Math.abs(((pixel >> shift) & 0xff) - ((rgb >> shift) & 0xff));
                if (distance < 120) return true;
            }
        return false;
    }

    /** Types on the keyboard into the game's window. */
    static void type(String keys) {
        onSwing(() -> {
            for (char c : keys.toCharArray())
                view().dispatchEvent(new KeyEvent(view(), KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
        });
    }

    /** Clicks the game's window at x, y from its top left. */
    static void click(int x, int y) {
        onSwing(() -> {
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
                view().dispatchEvent(new MouseEvent(view(), id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
        });
    }

    /** Chooses an item of the File menu. */
    static void menu(String item) {
        onSwing(() -> {
            JMenu file = ((javax.swing.JFrame) SwingUtilities.getWindowAncestor(view())).getJMenuBar().getMenu(0);
            for (Component c : file.getMenuComponents())
                if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) ((JMenuItem) c).doClick();
        });
    }

    /** Clicks the button or checkbox of that title in a visible panel, once it shows. */
    static void press(String title) throws InterruptedException {
        AbstractButton[] button = new AbstractButton[1];
        await("the button " + title, 10, () -> {
            onSwing(() -> button[0] = find(AbstractButton.class, title));
            return button[0] != null;
        });
        onSwing(() -> button[0].doClick());
    }

    /** Chooses item index of the n-th popup of the visible panels, as a user would. */
    static void choose(int n, int index) throws InterruptedException {
        java.util.List<javax.swing.JComboBox<?>> popups = new java.util.ArrayList<>();
        await("the popups", 10, () -> {
            popups.clear();
            onSwing(() -> {
                for (Window w : Window.getWindows())
                    if (w.isVisible() && w instanceof JDialog) collect(w, popups);
            });
            return popups.size() > n;
        });
        onSwing(() -> popups.get(n).setSelectedIndex(index));
    }

    private static void collect(Container in, java.util.List<javax.swing.JComboBox<?>> popups) {
        for (Component c : in.getComponents()) {
            if (c instanceof javax.swing.JComboBox) popups.add((javax.swing.JComboBox<?>) c);
            else if (c instanceof Container) collect((Container) c, popups);
        }
    }

    /** Whether the panel of that title shows. */
    static boolean showing(String title) {
        boolean[] shows = new boolean[1];
        onSwing(() -> {
            for (Window w : Window.getWindows())
                if (w.isVisible() && w instanceof JDialog && title.equals(((JDialog) w).getTitle())) shows[0] = true;
        });
        return shows[0];
    }

    /** Waits for the alert whose text holds that line, and answers it with that button. */
    static void answer(String line, String button) throws InterruptedException {
        await("the alert " + line, 180, () -> String.valueOf(alert()).contains(line));
        press(button);
    }

    /** Clicks the close box of the visible panel of that title. */
    static void closePanel(String title) {
        onSwing(() -> {
            for (Window w : Window.getWindows())
                if (w.isVisible() && w instanceof JDialog && title.equals(((JDialog) w).getTitle()))
                    w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
        });
    }

    /** The text of the alert that is showing, or null. */
    static String alert() {
        String[] text = new String[1];
        onSwing(() -> {
            JOptionPane pane = find(JOptionPane.class, null);
            if (pane != null) text[0] = String.valueOf(pane.getMessage());
        });
        return text[0];
    }

    static <T extends Component> T find(Class<T> type, String title) {
        for (Window w : Window.getWindows()) {
            if (!w.isVisible()) continue;
            T found = find(w, type, title);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends Component> T find(Container in, Class<T> type, String title) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c) && c.isShowing()
                    && (title == null || (c instanceof AbstractButton && title.equals(((AbstractButton) c).getText()))))
                return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, type, title);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void onSwing(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
