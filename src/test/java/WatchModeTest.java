import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Job 10: with mode off, New Game lets four computer players play on their own. */
class WatchModeTest {
    @Test
    void withModeOffTheComputerPlaysEverySeat() throws Exception {
        GameHarness.launch();
        GameHarness.menu("プリファレンス…");
        GameHarness.press("半荘・一荘");
        GameHarness.press("Jyankyoo");
        GameHarness.await("mode off, jyankyoo on", 5, () -> DrawingView.mode == 0 && DrawingView.Jyankyoo == 1);
        GameHarness.closePanel("プリファレンス");
        GameHarness.menu("新規ゲーム");
        GameHarness.await("the game", 60, () -> DrawingView.Game == 0);
        int hand = DrawingView.Kyoku * 1000 + DrawingView.Tsumi;
        GameHarness.play(600, () -> DrawingView.Kyoku * 1000 + DrawingView.Tsumi != hand && SuteHai.CPai[3] > 0, at -> {
            assertEquals("alert", at, "nobody is asked to play seat 3");
            return false;
        });
    }
}
