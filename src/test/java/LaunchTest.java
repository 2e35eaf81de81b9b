/*
 * Launches the game and checks its title screen: blue opponent names, black text near the top
 * left, the state of being out of a game, and the player's hamster seated as seat 3 among four
 * different hamsters.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** Job 1: the launch reaches the title screen. */
class LaunchTest {
    @Test
    void launchShowsTheTitleScreenWithFourDifferentHamsters() throws Exception {
        GameHarness.launch();
        BufferedImage screen = GameHarness.snapshot();
        assertTrue(GameHarness.hasColour(screen, 0x0000ff), "the opponents' names in blue");
        // The black lines are looked for only inside a 300 by 80 region from 20, 30.
        assertTrue(GameHarness.hasColour(screen.getSubimage(20, 30, 300, 80), 0x000000), "the lines about New Game");
        // A Ciao of 1 means no hand is being played at the title screen.
        assertEquals(1, DrawingView.Ciao);
        assertEquals(DrawingView.HamKind, DrawingView.Member[3]);
        assertEquals(4, Arrays.stream(DrawingView.Member).distinct().count());
    }
}
