import org.junit.jupiter.api.Test;

/** Job 6: a computer discard that completes your hand is offered as ron; taking it moves the points. */
class RonTest {
    @Test
    void takingRonOnADiscardPaysYou() throws Exception {
        GameHarness.newGame();
        int[] before = new int[1];
        GameHarness.play(900, () -> TeHai.Agari[3] == 1, at -> {
            if (at.equals("SuPaiMan") && GameHarness.yourTurn()) {
                // a single wait on the white dragon, which the next three players draw; you discard
                // another tile, as a wait among your own discards is furiten and pays a penalty
                GameHarness.hand(RulesTest.WHITE_DRAGON_WAITING);
                // With the draw set to 0x61, tile 13 is not the white dragon, so it stays out of
                // your discards.
                TeHai.Tsumo[3] = 0x61;
                for (int n = 1; n <= 3; n++) GameHarness.wall(n, 0x78);
                GameHarness.tile(13);
            } else if (at.equals("HandleNull") && DrawingView.PopUpI == 48) {
                // Recorded just before accepting, so a rise afterwards can only come from the ron.
                before[0] = TeHai.Score[3];
                GameHarness.button(5);
            } else {
                return false;
            }
            return true;
        });
        GameHarness.await("the points", 60, () -> TeHai.Score[3] > before[0]);
    }
}
