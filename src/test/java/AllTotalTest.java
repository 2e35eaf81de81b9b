import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.apple.cocoa.application.NSApplication;
import org.junit.jupiter.api.Test;

/** The final reckoning (AllTotal): the top prize, yakitori and shugi, then growth. */
class AllTotalTest {
    @Test
    void topPrizeYakitoriAndShugiThenGrowth() throws Exception {
        GameHarness.launch();
        DrawingView game = (DrawingView) NSApplication.sharedApplication().mainWindow().delegate();
        // The fields are set on the game's thread, so its timer calls never see them half set.
        GameHarness.onGame(() -> {
            DrawingView.PasCount = 5;
            DrawingView.Rule[4] = 4;
            DrawingView.Rule[5] = 2;
            DrawingView.Rule[14] = 1;
            TeHai.Score = new int[] {40000, 30000, 20000, 18000};
            TeHai.Tori = new int[] {1, 1, 0, 0};
            TeHai.Feast = new int[] {2, 0, -1, -1};
            TeHai.CHAR = new int[] {0, 1, 2, 3};
            java.util.Arrays.fill(DrawingView.Grow, 0);
            game.AllTotal();
        });
        // top prize 4 x 3000; two without a win pay 6000 each to the two with one; shugi 1000 a step
        assertArrayEquals(new int[] {60000, 36000, 13000, 11000}, TeHai.Score);
        assertArrayEquals(new int[] {0, 0, 0, 0}, TeHai.Tori);
        assertArrayEquals(new int[] {0, 0, 0, 0}, TeHai.Feast);
        // Member[i] - 1 indexes Grow, so the Member values start at 1.
        assertEquals(30, DrawingView.Grow[DrawingView.Member[0] - 1]);
        assertEquals(6, DrawingView.Grow[DrawingView.Member[1] - 1]);
        assertEquals(0, DrawingView.Grow[DrawingView.Member[3] - 1], "growth never goes below 0");
    }
}
