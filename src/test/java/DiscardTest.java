/*
 * Drives two turns of seat 3 through the harness, first clicking the drawn tile and then the first
 * hand tile. Each time it checks that the discard pile gains exactly that tile, and that the
 * computer seats discarded in between.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Job 3: clicking a tile on your turn discards it, and the computer players go on. */
class DiscardTest {
    @Test
    void clickingTheDrawnTileOrAHandTileDiscardsIt() throws Exception {
        GameHarness.newGame();
        GameHarness.play(300, GameHarness::yourTurn, at -> false);
        int mine = SuteHai.CPai[3];
        int drawn = TeHai.Tsumo[3];
        // Slot 13 is the drawn tile, not a hand slot.
        GameHarness.tile(13);
        GameHarness.await("your discard", 10, () -> SuteHai.CPai[3] == mine + 1);
        assertEquals(drawn, SuteHai.Pai[3][mine]);

        int theirs = SuteHai.CPai[0] + SuteHai.CPai[1] + SuteHai.CPai[2];
        // Waiting for the next turn with exactly one discard of ours makes sure the other seats
        // have played.
        GameHarness.play(300, () -> GameHarness.yourTurn() && SuteHai.CPai[3] == mine + 1, at -> false);
        assertEquals(true, SuteHai.CPai[0] + SuteHai.CPai[1] + SuteHai.CPai[2] > theirs, "the others discarded");
        int first = firstTile();
        GameHarness.tile(0);
        GameHarness.await("your second discard", 10, () -> SuteHai.CPai[3] == mine + 2);
        assertEquals(first, SuteHai.Pai[3][mine + 1]);
    }

    /**
     * Reads the tile clicked by tile(0), the first hand slot not marked as part of a meld.
     */
    private static int firstTile() {
        for (int j = 0; j < 13; j++) if (TeHai.Mark[3][j] == 0) return TeHai.Now[3][j];
        // Reached only when all thirteen slots are marked.
        return 45;
    }
}
