/*
 * Turns mode off and starts a game, then plays until a new hand has begun and seat 3 has
 * discarded. Any stop other than an alert fails the test, as it would mean seat 3 was asked to
 * play.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Job 10: with mode off, New Game lets four computer players play on their own. */
class WatchModeTest {
    @Test
    void withModeOffTheComputerPlaysEverySeat() throws Exception {
        GameHarness.launch();
        GameHarness.preferences("半荘・一荘", "Jyankyoo");
        assertEquals(0, DrawingView.mode);
        GameHarness.menu("新規ゲーム");
        GameHarness.await("the game", 60, () -> DrawingView.Game == 0);
        // Kyoku and Tsumi are folded into one number so that any change of either one counts as a
        // new hand.
        int hand = DrawingView.Kyoku * 1000 + DrawingView.Tsumi;
        GameHarness.play(600, () -> DrawingView.Kyoku * 1000 + DrawingView.Tsumi != hand && SuteHai.CPai[3] > 0, at -> {
            assertEquals("alert", at, "nobody is asked to play seat 3");
            return false;
        });
    }
}
