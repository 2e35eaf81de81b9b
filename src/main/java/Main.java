/*
 * Starts the mahjong game by hand: it builds a 510 by 441 window whose content is a DrawingView,
 * which also serves as delegate of both the window and the application. It then loads the
 * Preferences, Rule and Hamstershop nibs with fresh objects as their owners, and builds a File
 * menu whose items send one-argument actions to the view, those owners, a Register and the
 * application. Last, it makes sure the preferences folder exists, shows the window and hands
 * control to the application's event loop.
 */
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSMenu;
import com.apple.cocoa.application.NSMenuItem;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSelector;
import java.io.File;

/**
 * The start that the nibs and Cocoa's launch did: the window with the game's view, the panels'
 * owners, the menus; then the application runs.
 */
public class Main {
    public static void main(String[] args) {
        NSApplication app = NSApplication.sharedApplication();
        NSWindow window = new NSWindow(new NSRect(100, 300, 510, 441), 0, 0, false);
        window.setTitle("麻雀");
        DrawingView view = new DrawingView(new NSRect(0, 0, 510, 441));
        window.setContentView(view);
        // Making the view delegate of both the window and the application routes the window's and
        // the application's delegate messages to the game itself.
        window.setDelegate(view);
        app.setDelegate(view);

        Preferences preferences = new Preferences();
        // The object passed becomes the nib's owner, so that nib's connections land on it;
        // Register is made without a nib.
        NSApplication.loadNibNamed("Preferences", preferences);
        Rule rule = new Rule();
        NSApplication.loadNibNamed("Rule", rule);
        Register register = new Register();
        Hamstershop hamstershop = new Hamstershop();
        NSApplication.loadNibNamed("Hamstershop", hamstershop);

        NSMenu file = new NSMenu("ファイル");
        // New Game sends medalReportAction to the view, not to a separate game object.
        file.addItem(item("新規ゲーム", "medalReportAction", view));
        file.addItem(item("プリファレンス…", "intialAction", preferences));
        file.addItem(item("競技形式…", "initialAction", rule));
        file.addItem(item("登録…", "initialAction", register));
        file.addItem(item("ハムスターショップ…", "initialAction", hamstershop));
        file.addItem(item("終了", "terminate", app));
        NSMenuItem fileItem = new NSMenuItem("ファイル", null, "");
        fileItem.setSubmenu(file);
        NSMenu menu = new NSMenu("");
        menu.addItem(fileItem);
        app.setMainMenu(menu);

        // ReadPref and WritePref keep the settings in ~/Library/Preferences, which Mac OS X always has.
        new File(System.getProperty("user.home"), "Library/Preferences").mkdirs();
        // run blocks in the event loop until the application terminates, so the window must be
        // shown and the menu set before it.
        window.makeKeyAndOrderFront(null);
        app.run();
    }

    private static NSMenuItem item(String title, String action, Object target) {
        // Each action is looked up as a method taking one Object, the sender, and the target is
        // set explicitly rather than found through the responder chain.
        NSMenuItem item = new NSMenuItem(title, new NSSelector(action, new Class[] {Object.class}), "");
        item.setTarget(target);
        return item;
    }
}
