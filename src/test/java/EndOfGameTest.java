import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** Job 9: after the last hand the game ends, pays the top prize, records the game and grows the hamsters. */
class EndOfGameTest {
    @Test
    void theLastHandEndsTheGameBackToTheTitle() throws Exception {
        GameHarness.launch();
        GameHarness.menu("競技形式…");
        GameHarness.choose(2, 1);
        GameHarness.await("no west round", 5, () -> DrawingView.Rule[6] == 2);
        GameHarness.closePanel("競技形式");
        GameHarness.preferences("Jyankyoo");
        GameHarness.menu("新規ゲーム");
        GameHarness.await("the game", 60, () -> DrawingView.Game == 0 && DrawingView.Ciao == 0);
        // the last hand of the south round
        GameHarness.onGame(() -> {
            DrawingView.ChuPai = 0x6e;
            DrawingView.Kyoku = 4;
        });

        boolean[] ended = new boolean[1];
        GameHarness.play(900, () -> ended[0] && DrawingView.Ciao == 1 && DrawingView.LoopXX > 0, at -> {
            if (at.equals("alert") && String.valueOf(GameHarness.alert()).contains("半荘終了 !!")) ended[0] = true;
            return false;
        });
        assertEquals(1, Play.Count[3]);
        assertTrue(Arrays.stream(DrawingView.Grow).sum() > 0, "the top hamster grows");
        for (int seat = 0; seat < 4; seat++)
            assertEquals((TeHai.Score[Play.Seat[seat]] - 30000) / 100, Play.OPoint[seat][0], "the record of seat " + seat);
    }
}
