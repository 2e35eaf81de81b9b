import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Job 11: typing A t 4 8 9 on the title screen plays games one after another. */
class UnattendedPlayTest {
    @Test
    void typingTheSequencePlaysGamesWithNoOneAtTheTable() throws Exception {
        GameHarness.launch();
        // This turns mode off, as WatchModeTest checks, so no seat waits for you.
        GameHarness.preferences("半荘・一荘");
        GameHarness.type("At489");
        // PasCount 5 shows the first game has begun.
        GameHarness.await("the first game", 5, () -> DrawingView.PasCount == 5);
        assertEquals(1, DrawingView.Game_X);
        GameHarness.await("the next game", 300, () -> DrawingView.Game_X >= 2);
    }
}
