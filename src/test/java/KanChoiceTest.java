import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.stream.IntStream;
import org.junit.jupiter.api.Test;

/** Job 4: with more than one kan in hand, the kan button opens Select2 and the chosen tile is the kan. */
class KanChoiceTest {
    @Test
    void theKanChosenInThePanelIsDeclared() throws Exception {
        GameHarness.newGame();
        boolean[] chose = new boolean[1];
        GameHarness.play(900, () -> chose[0] && "SuPaiMan".equals(GameHarness.waiting()), at -> {
            // The hand is set only before the choice, so the kan of the chosen tiles is not
            // overwritten.
            if (at.equals("SuPaiMan") && GameHarness.yourTurn() && !chose[0]) {
                // four 1s and four 5s: a choice of two kans on your next draw
                GameHarness.hand(0x31, 0x31, 0x31, 0x31, 0x35, 0x35, 0x35, 0x35, 0x41, 0x42, 0x43, 0x61, 0x62);
                // Discarding the drawn tile keeps both sets of four for the next draw.
                GameHarness.tile(13);
            } else if (at.equals("MarkKan3") && DrawingView.PopUpI == 20 && !chose[0]) {
                GameHarness.button(2);
            } else if (at.equals("Select2")) {
                chose[0] = true;
                GameHarness.pressChoice(1);
            } else {
                return false;
            }
            return true;
        });
        assertEquals(1, DrawingView.SelNo, "the second choice, the 5s");
        // CAKan counts concealed kans, so 1 means only the chosen set was declared.
        assertEquals(1, TeHai.CAKan[3], "a concealed kan");
        assertEquals(3, IntStream.range(0, 13).filter(j -> TeHai.Mark[3][j] != 0 && TeHai.Now[3][j] == 0x35).count(), "the 5s are the kan");
    }
}
