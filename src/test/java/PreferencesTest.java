/*
 * Works the preferences panel from the title screen, pressing or choosing each control and waiting
 * for the DrawingView field it sets. It then starts a game and expects the panel to be refused
 * with an alert instead of opened.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** Job 12: the preferences panel, from the title screen only. */
class PreferencesTest {
    @Test
    void eachControlStoresItsSettingAndAGameRefusesThePanel() throws Exception {
        GameHarness.launch();
        GameHarness.menu("プリファレンス…");
        GameHarness.press("アドバイス");
        GameHarness.await("advice on", 5, () -> DrawingView.Advice == 1);
        GameHarness.press("Jyankyoo");
        // Turning Jyankyoo on also sets WaitL4 to 1.
        GameHarness.await("jyankyoo on", 5, () -> DrawingView.Jyankyoo == 1 && DrawingView.WaitL4 == 1);

        // The old picture is kept so that the wait below can see new pictures loaded for table 2.
        Object table = DrawingView.PictBack3;
        GameHarness.choose(2, 1);
        GameHarness.await("table 2 with its pictures", 5, () -> DrawingView.Table == 2 && DrawingView.PictBack3 != table);

        // A record is planted so that its clearing can be seen.
        Play.OPoint[0][0] = 12;
        GameHarness.press("半荘・一荘");
        GameHarness.await("mode off", 5, () -> DrawingView.mode == 0);
        assertEquals(0, Play.OPoint[0][0], "a changed mode clears the records");

        GameHarness.press("Jyankyoo");
        GameHarness.choose(1, 2);
        GameHarness.await("speed 3", 5, () -> DrawingView.Speed == 3 && DrawingView.Jyankyoo == 0);
        // WaitL4 is zeroed so that only closing the panel can make it WaitL times the chosen speed
        // 3.
        DrawingView.WaitL4 = 0;
        GameHarness.closePanel("プリファレンス");
        GameHarness.await("the wait recomputed", 5, () -> DrawingView.WaitL4 == DrawingView.WaitL * 3);

        GameHarness.menu("新規ゲーム");
        GameHarness.await("the game", 60, () -> DrawingView.Game == 0);
        GameHarness.menu("プリファレンス…");
        GameHarness.answer("ゲーム中の変更は行なえません。", "はい");
        assertFalse(GameHarness.showing("プリファレンス"));
    }
}
