import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** Job 8: when the wall runs out, the noten players pay 3000 between them to the tenpai ones. */
class DrawnHandTest {
    @Test
    void anExhaustedWallSplitsTheNotenPayment() throws Exception {
        GameHarness.launch();
        // nagashi off: so early in the hand, a seat that threw only terminals and honours would take it
        GameHarness.menu("競技形式…");
        GameHarness.press("供託が場に残らない");
        GameHarness.await("nagashi off", 5, () -> DrawingView.Rule[12] == 0);
        GameHarness.closePanel("競技形式");
        GameHarness.preferences("半荘・一荘", "Jyankyoo");
        GameHarness.menu("新規ゲーム");
        GameHarness.await("the game", 60, () -> DrawingView.Game == 0 && DrawingView.Ciao == 0 && DrawingView.FSute != 0);
        int[][] before = new int[1][];
        // the wall ends after this discard
        GameHarness.onGame(() -> {
            // The scores are taken together with the wall change, so the expected payments start
            // from them.
            before[0] = TeHai.Score.clone();
            // The wall has 136 places and the index wraps. For example, PaiCount 135 gives EndPai
            // 0.
            DrawingView.EndPai = (DrawingView.PaiCount + 1) % 136;
        });
        GameHarness.await("the drawn hand", 120, () -> GameHarness.running("Candy_Point"));
        assertEquals(0, DrawingView.Ciao, "no one won");
        int tenpai = (int) Arrays.stream(TeHai.Tempai).filter(t -> t != 0).count();
        int[] expected = before[0].clone();
        // With 0 or 4 tenpai no one pays. With one tenpai, that seat gets 3000 and the others pay
        // 1000 each. With two, each side moves 1500.
        for (int seat = 0; seat < 4 && tenpai % 4 != 0; seat++)
            expected[seat] += TeHai.Tempai[seat] != 0 ? 3000 / tenpai : -3000 / (4 - tenpai);
        assertArrayEquals(expected, TeHai.Score);
    }
}
