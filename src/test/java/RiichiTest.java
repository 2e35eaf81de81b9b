import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 5: riichi puts 1000 points on the table and shows the riichi panel; passing a win then ends ron for the hand. */
class RiichiTest {
    @Test
    void riichiPaysTheDepositAndAPassedWinEndsRonForTheHand() throws Exception {
        GameHarness.newGame();
        // Plays on until your turn comes with bit 8 of PopUpI set, answering nothing on the way.
        GameHarness.play(600, () -> GameHarness.yourTurn() && (DrawingView.PopUpI & 8) != 0, at -> false);
        // a single wait on the white dragon, which every seat draws twice from now on
        GameHarness.hand(RulesTest.WHITE_DRAGON_WAITING);
        for (int n = 1; n <= 8; n++) GameHarness.wall(n, 0x78);
        // Both are read before the button so the 1000 moved can be checked exactly.
        int score = TeHai.Score[3];
        int table = DrawingView.KScore2;
        GameHarness.button(3);
        // the game reads where the mouse is now, so the next click waits until this one is handled
        Thread.sleep(1000);
        GameHarness.await("the riichi button handled", 10, () -> "SuPaiMan".equals(GameHarness.waiting()));
        GameHarness.tile(13);
        GameHarness.await("the riichi panel", 30, () -> TeHai.Richi[3] == 1 && GameHarness.showing(DrawingView.HPlayName));
        GameHarness.await("the deposit", 30, () -> DrawingView.KScore2 == table + 1000);
        assertEquals(score - 1000, TeHai.Score[3]);

        boolean[] offered = new boolean[1];
        // Ends only once NonAgari[3] is 1, which passing the offered win must set.
        GameHarness.play(300, () -> TeHai.NonAgari[3] == 1, at -> {
            // False leaves alerts and every other prompt untouched; only PopUpI 48 is passed, with
            // button 4.
            if (at.equals("alert") || DrawingView.PopUpI != 48) return false;
            offered[0] = true;
            GameHarness.button(4);
            return true;
        });
        assertTrue(offered[0], "the white dragon was offered as a win");
    }
}
