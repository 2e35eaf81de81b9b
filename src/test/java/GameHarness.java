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
    static Thread game;

    private GameHarness() {
    }

    /** Launches Main on a thread of its own and waits for the title screen. */
    static void launch() throws Exception {
        // Each launch gets an empty home, so no preferences or records carry over. The property
        // must be set before Main reads user.home.
        home = Files.createTempDirectory("home");
        System.setProperty("user.home", home.toString());
        game = new Thread(() -> Main.main(new String[0]), "game");
        // This is a daemon thread because app.run never returns, and the test JVM could not exit
        // otherwise.
        game.setDaemon(true);
        game.start();
        // Red on the screen is taken as the sign that the title screen is ready.
        await("the title screen", 30, () -> view() != null && hasColour(snapshot(), 0xff0000));
    }

    static JComponent view() {
        var window = NSApplication.sharedApplication().mainWindow();
        // This is null until both the window and its content view exist, so callers poll it.
        return window == null || window.contentView() == null ? null : window.contentView().component();
    }

    static void await(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
        // 1000L keeps the deadline arithmetic in long.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "waited " + seconds + " s for " + what);
            Thread.sleep(50);
        }
    }

    /** What the game's window shows now. */
    static BufferedImage snapshot() {
        BufferedImage image = new BufferedImage(510, 441, BufferedImage.TYPE_INT_RGB);
        // Painting happens on the Swing thread. The image has the window's fixed size.
        onSwing(() -> view().paint(image.getGraphics()));
        return image;
    }

    /** Whether the image has a pixel near that colour (text is drawn smoothed). */
    static boolean hasColour(BufferedImage image, int rgb) {
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) {
                // The distance sums the absolute differences of R, G and B, so it ranges from 0 to
                // 765.
                int pixel = image.getRGB(x, y), distance = 0;
                for (int shift = 0; shift < 24; shift += 8)
                    distance += Math.abs(((pixel >> shift) & 0xff) - ((rgb >> shift) & 0xff));
                // For example, 0xe01010 against 0xff0000 gives 31 + 16 + 16 = 63, which counts as
                // that colour.
                if (distance < 120) return true;
            }
        return false;
    }

    /** Types on the keyboard into the game's window. */
    static void type(String keys) {
        onSwing(() -> {
            // KEY_TYPED events carry the character, with VK_UNDEFINED as their key code.
            for (char c : keys.toCharArray())
                view().dispatchEvent(new KeyEvent(view(), KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
        });
    }

    /** Clicks the game's window at x, y from its top left. */
    static void click(int x, int y) {
        onSwing(() -> {
            // Only a press and a release are sent, with button 1 and a click count of 1.
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
                view().dispatchEvent(new MouseEvent(view(), id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
        });
    }

    /** Ticks or unticks these boxes of the preferences panel, then closes it. */
    static void preferences(String... boxes) throws InterruptedException {
        menu("プリファレンス…");
        for (String box : boxes) press(box);
        closePanel("プリファレンス");
        // The panel may still be visible just after the close event.
        await("the preferences closed", 10, () -> !showing("プリファレンス"));
    }

    /** Launches, turns Jyankyoo (no waits) on and starts a game in mode 1. */
    static void newGame() throws Exception {
        launch();
        preferences("Jyankyoo");
        menu("新規ゲーム");
        await("the game", 60, () -> DrawingView.Game == 0);
    }

    /**
     * Where the game waits for the player: the method that called HandleEvent2 (the mouse) or
     * runModalForWindow (a choice panel), "alert" for an alert that shows, or null while the game runs.
     */
    static String waiting() {
        // This is a snapshot of another thread's stack, and it may change right after it is read.
        StackTraceElement[] stack = game.getStackTrace();
        boolean blocked = false;
        for (int i = 0; i + 1 < stack.length; i++) {
            String method = stack[i].getMethodName();
            // Frame 0 is the innermost. nextEvent has to appear before HandleEvent2 for the game
            // to be blocked waiting for input.
            if (method.equals("nextEvent")) blocked = true;
            // the game may be inside the alert before its window shows
            if (stack[i].getClassName().endsWith("NSAlertPanel")) return alert() != null ? "alert" : null;
            // stack[i + 1] is the caller. The loop stops one frame early so that index always
            // exists.
            if (method.equals("HandleEvent2") || method.equals("runModalForWindow"))
                return blocked ? stack[i + 1].getMethodName() : null;
        }
        return null;
    }

    /** Whether the game is inside that method now. */
    static boolean running(String method) {
        for (StackTraceElement frame : game.getStackTrace()) if (frame.getMethodName().equals(method)) return true;
        return false;
    }

    /** Whether it is your turn to discard with a drawn tile and a closed hand. */
    static boolean yourTurn() {
        return "SuPaiMan".equals(waiting()) && TeHai.MTsumo[3] == 0 && TeHai.Tsumo[3] != 45 && TeHai.Naki[3] != 3;
    }

    /** Gives seat 3 these 13 tiles as a closed hand (the drawn tile stays). */
    static void hand(int... tiles) {
        closedHand(3, tiles);
    }

    /** Gives the seat its first 13 of these tiles as a closed hand (its drawn tile stays). */
    static void closedHand(int seat, int... tiles) {
        // Only the first 13 tiles are used, and fewer throws. Clearing Mark makes all 13 count as
        // closed.
        for (int j = 0; j < 13; j++) {
            TeHai.Now[seat][j] = tiles[j];
            TeHai.Mark[seat][j] = 0;
        }
    }

    /** Puts tile into the wall n draws after yours. */
    static void wall(int n, int tile) {
        // For example, PaiCount 134 with n 4 sets place 2.
        DrawingView.Pai[(DrawingView.PaiCount + n) % 136] = tile;
    }

    /** The slot of your first hand tile that may be discarded now (not the tile just called). */
    static int freeSlot() {
        int slot = 0;
        for (int j = 0; j < 13; j++) {
            if (TeHai.Mark[3][j] != 0 || TeHai.Now[3][j] == 45) continue;
            // slot counts only unmarked tiles that are present. It is 0 when none of them can go.
            if (TeHai.Now[3][j] != DrawingView.Chpai) return slot;
            slot++;
        }
        return 0;
    }

    /** Clicks button n of the strip: 0 pon, 1 chi, 2 kan, 3 riichi, 4 pass/next, 5 win, 6 advice. */
    static void button(int n) {
        // The buttons are 32 wide from x 286 and are clicked at their centre. Button 6 is at 494,
        // inside the 510 width.
        click(286 + 32 * n + 16, 425);
    }

    /** Clicks tile slot i of your hand, or the drawn tile for i = 13. */
    static void tile(int i) {
        // Hand slots are 16 wide from x 103, so slot 12 is clicked at 303.
        click(i == 13 ? DrawingView.TsumoX2[3] + 8 : 103 + 16 * i + 8, 380);
    }

    /**
     * Plays seat 3 until done holds, at most seconds long: a turn discards the drawn tile, a call,
     * ron or kan is passed and an alert gets its first button, unless move takes the moment (it is
     * handed the waiting method, or "alert").
     */
    static void play(int seconds, BooleanSupplier done, java.util.function.Predicate<String> move) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            // where the game waits comes first: while it waits, nothing changes what done reads
            String at = waiting();
            if (done.getAsBoolean()) return;
            assertTrue(System.currentTimeMillis() < end, "played " + seconds + " s");
            // A true from move means it took the moment, so the loop only waits and looks again.
            if (at == null || move.test(at)) {
                Thread.sleep(50);
                continue;
            }
            if (at.equals("alert")) {
                // Setting the value to the first option answers the alert as if its first button
                // were pressed.
                onSwing(() -> find(JOptionPane.class, null).setValue(((JOptionPane) find(JOptionPane.class, null)).getOptions()[0]));
            } else if (at.equals("SuPaiMan")) {
                // The drawn tile goes when there is one. After a call, the first free slot goes
                // instead.
                tile(TeHai.MTsumo[3] == 0 && TeHai.Tsumo[3] != 45 ? 13 : freeSlot());
            } else if (at.equals("Select") || at.equals("Select2")) {
                pressChoice(-1);
            } else {
                // Any other wait is a call, ron or kan offer, which button 4 passes.
                button(4);
            }
            // Waiting for the game to leave this wait keeps the same moment from being acted on
            // twice.
            await("the move taken", 10, () -> waiting() == null);
        }
    }

    /** Clicks choice n of the choice panel, or its first enabled one for n = -1. */
    static void pressChoice(int n) {
        onSwing(() -> {
            for (Window w : Window.getWindows())
                if (w.isVisible() && w instanceof JDialog) {
                    java.util.List<AbstractButton> choices = buttons(((JDialog) w).getContentPane());
                    // n >= 0 picks by index even if that button is disabled. -1 picks the first
                    // enabled one.
                    for (AbstractButton b : choices)
                        if (n >= 0 ? b == choices.get(n) : b.isEnabled()) {
                            // The button has to lie inside its parent, so a clipped choice fails
                            // the test.
                            assertTrue(new java.awt.Rectangle(b.getParent().getSize()).contains(b.getBounds()), "the choice shows");
                            b.doClick();
                            return;
                        }
                }
        });
    }

    private static java.util.List<AbstractButton> buttons(Container in) {
        java.util.List<AbstractButton> found = new java.util.ArrayList<>();
        for (Component c : in.getComponents()) {
            if (c instanceof AbstractButton) found.add((AbstractButton) c);
            // Buttons are containers too, so the search is depth first. The index n in pressChoice
            // follows this order.
            if (c instanceof Container) found.addAll(buttons((Container) c));
        }
        return found;
    }

    /** Runs r on the game's thread, between two of its timer calls, and waits for it. */
    static void onGame(Runnable r) throws InterruptedException {
        Call call = new Call(r);
        // The timer has interval 0 and does not repeat, so r runs once.
        com.apple.cocoa.foundation.NSRunLoop.currentRunLoop().addTimerForMode(new com.apple.cocoa.foundation.NSTimer(0, call,
                new com.apple.cocoa.foundation.NSSelector("fire", new Class[] {Object.class}), null, false), "NSDefaultRunLoopMode");
        // done is volatile, so the write made on the firing thread is seen here.
        await("the game's thread", 60, () -> call.done);
    }

    public static class Call {
        private final Runnable r;
        volatile boolean done;

        Call(Runnable r) {
            this.r = r;
        }

        /**
         * fire takes one Object, matching the selector built with Object.class.
         */
        public void fire(Object timer) {
            r.run();
            done = true;
        }
    }

    /** Chooses an item of the File menu. */
    static void menu(String item) {
        onSwing(() -> {
            // Menu 0 is File. A title that matches no item does nothing.
            JMenu file = ((javax.swing.JFrame) SwingUtilities.getWindowAncestor(view())).getJMenuBar().getMenu(0);
            for (Component c : file.getMenuComponents())
                if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) ((JMenuItem) c).doClick();
        });
    }

    /** Clicks the button or checkbox of that title in a visible panel, once it shows. */
    static void press(String title) throws InterruptedException {
        AbstractButton[] button = new AbstractButton[1];
        // The search is repeated on the Swing thread at every poll until the button shows.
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
            // size > n guarantees the index n exists. Popups are in window order, then depth
            // first.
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
        // String.valueOf turns no alert into "null", so the check stays false until one shows.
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

    /**
     * This returns the first showing match of the first visible window. A null title matches any
     * component.
     */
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
            // A title compares only button text, so a component that is not a button never matches
            // a title.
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
            // Checked exceptions are wrapped for the lambdas. Called on the Swing thread,
            // invokeAndWait throws an Error, which is not caught here.
            throw new RuntimeException(e);
        }
    }
}
