import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 6: a draw that completes your hand is offered as tsumo; taking it shows the yaku and moves the points. */
class TsumoTest {
    @Test
    void takingTsumoShowsTheYakuAndPaysYou() throws Exception {
        GameHarness.newGame();
        int[] before = new int[1];
        GameHarness.play(900, () -> TeHai.Agari[3] == 1, at -> {
            if (at.equals("SuPaiMan") && GameHarness.yourTurn()) {
                // a full straight with a pair, waiting on 1 or 4 of the second suit; the 4 is your next draw
                GameHarness.hand(RulesTest.STRAIGHT_WAITING);
                // This tile completes the wait on 0x44.
                GameHarness.wall(4, 0x44);
                GameHarness.tile(13);
            } else if (at.equals("Ta003") && DrawingView.PopUpI == 48) {
                // Recorded just before accepting, so a rise afterwards can only come from the
                // tsumo.
                before[0] = TeHai.Score[3];
                GameHarness.button(5);
            } else {
                // Any other stop is not handled here; play ends only when Agari[3] is 1.
                return false;
            }
            return true;
        });
        GameHarness.await("the yaku panel", 30, () -> GameHarness.showing(DrawingView.HPlayName));
        GameHarness.await("the points", 60, () -> TeHai.Score[3] > before[0]);
        assertTrue(GameHarness.running("DispTsumoA") || TeHai.Score[3] > before[0]);
    }
}
