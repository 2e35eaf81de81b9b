import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.apple.cocoa.application.NSApplication;
import org.junit.jupiter.api.Test;

/** Job 16: quitting writes the settings, and the next launch reads them back. */
class QuitTest {
    @Test
    void quittingWritesTheSettingsThatTheNextLaunchReads() throws Exception {
        GameHarness.launch();
        GameHarness.menu("プリファレンス…");
        GameHarness.choose(0, 3);
        GameHarness.await("opponents' speed 4", 5, () -> DrawingView.Speed2 == 4);
        // what the application asks its delegate when the user quits (quitting itself would end this test)
        DrawingView game = (DrawingView) NSApplication.sharedApplication().mainWindow().delegate();
        // True means the quit would go ahead; the settings file is written by this call.
        assertTrue(game.applicationShouldTerminate(null));
        assertEquals(1, GameHarness.home.resolve("Library/Preferences").toFile().list().length, "the settings file");

        // Set to another value so that only reading the file can bring back 4.
        DrawingView.Speed2 = 1;
        game.ReadPref();
        assertEquals(4, DrawingView.Speed2);
        assertEquals(1, DrawingView.HamKind);
    }
}
