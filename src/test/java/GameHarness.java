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

    static boolean hasColour(BufferedImage image, int rgb) {
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xffffff) == rgb) return true;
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
