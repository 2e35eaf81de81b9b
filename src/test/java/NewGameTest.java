/*
 * Starts a new game, waits until the game asks for your first move, and then checks the state the
 * deal leaves behind. It checks that all points are accounted for and that each seat has its own
 * wind, with the dealer holding 0x6d. It also checks that every seat holds thirteen tiles and that
 * your score is drawn.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** Job 2: New Game sets the scores, draws seats and dealer, deals and starts play. */
class NewGameTest {
    @Test
    void newGameDealsAndWaitsForYou() throws Exception {
        GameHarness.newGame();
        GameHarness.await("your first move", 120, () -> GameHarness.waiting() != null);

        // Four seats start at 27000, so the seats' scores plus the table's KScore2 must add up to
        // 108000.
        assertEquals(4 * 27000, Arrays.stream(TeHai.Score).sum() + DrawingView.KScore2);
        // The array is cloned so that sorting does not reorder the game's own seat winds.
        int[] winds = TeHai.Kaze.clone();
        Arrays.sort(winds);
        assertArrayEquals(new int[] {0x6d, 0x6e, 0x6f, 0x70}, winds, "one seat for each wind, east the dealer");
        assertEquals(0x6d, TeHai.Kaze[DrawingView.Chicya]);
        // 45 marks an empty slot, so each of the first 13 slots of every seat must hold a tile.
        for (int seat = 0; seat < 4; seat++)
            assertEquals(13, Arrays.stream(TeHai.Now[seat]).limit(13).filter(t -> t != 45).count(), "seat " + seat + " dealt");
        assertTrue(GameHarness.hasColour(GameHarness.snapshot().getSubimage(150, 409, 136, 32), 0x000000), "your score in the bottom panel");
    }
}
