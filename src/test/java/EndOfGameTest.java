import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** Job 9: after the last hand the game ends, pays the top prize, records the game and grows the hamsters. */
class EndOfGameTest {
    @Test
    void theLastHandEndsTheGameBackToTheTitle() throws Exception {
        GameHarness.newGame();
        GameHarness.await("the hand", 60, () -> DrawingView.Ciao == 0);
        // the round after the west round's last hand, which ends the game however this hand ends
        // (a last hand of the south round is dealt again for as long as the dealer wins or draws)
        GameHarness.onGame(() -> DrawingView.ChuPai = 0x70);

        boolean[] ended = new boolean[1];
        // Ciao is 1 on the title screen, as LaunchTest checks.
        GameHarness.play(900, () -> ended[0] && DrawingView.Ciao == 1 && DrawingView.LoopXX > 0, at -> {
            if (at.equals("alert") && String.valueOf(GameHarness.alert()).contains("半荘終了 !!")) ended[0] = true;
            return false;
        });
        // The home is fresh, so this is the only game recorded.
        assertEquals(1, Play.Count[3]);
        assertTrue(Arrays.stream(DrawingView.Grow).sum() > 0, "the top hamster grows");
        for (int seat = 0; seat < 4; seat++)
            assertEquals((TeHai.Score[Play.Seat[seat]] - 30000) / 100, Play.OPoint[seat][0], "the record of seat " + seat);
    }
}
