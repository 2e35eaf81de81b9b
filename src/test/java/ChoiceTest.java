import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** Job 4: a chi with more than one run opens the choice panel, and the run chosen is the one melded. */
class ChoiceTest {
    @Test
    void theRunChosenInThePanelIsMelded() throws Exception {
        GameHarness.newGame();
        // The lambdas set these one-element arrays because locals captured in a lambda cannot be
        // reassigned.
        boolean[] setUp = new boolean[1], chose = new boolean[1];
        GameHarness.play(900, () -> TeHai.CChi[3] == 1 && chose[0], at -> {
            // The setup happens only while seat 2 has no meld, because closedHand overwrites its
            // 13 tiles as a closed hand.
            if (at.equals("SuPaiMan") && GameHarness.yourTurn() && TeHai.CPon[2] + TeHai.CChi[2] + TeHai.CKan[2] == 0) {
                // 3 4 6 7 take a 5 three ways; the left player holds four triplets and a dragon, and draws the 5
                GameHarness.hand(0x33, 0x34, 0x36, 0x37, 0x41, 0x41, 0x41, 0x44, 0x45, 0x46, 0x64, 0x65, 0x66);
                // 45 marks an empty place, as it does wherever the harness checks for 45.
                Arrays.fill(TeHai.ChiM[3], 45);
                TeHai.ChiM[3][0] = 0x35;
                GameHarness.closedHand(2, 0x6d, 0x6d, 0x6d, 0x6e, 0x6e, 0x6e, 0x6f, 0x6f, 0x6f, 0x70, 0x70, 0x70, 0x78);
                Arrays.fill(TeHai.Machi[2], 45);
                // Seat 2 is reset to not tenpai with no waits, so it does not take the 5 itself.
                TeHai.Tempai[2] = 0;
                // n = 3 has to be seat 2's draw, so that it discards the 5 in front of you.
                GameHarness.wall(3, 0x35);
                setUp[0] = true;
                GameHarness.tile(13);
            } else if (at.equals("MarkChi") && (DrawingView.PopUpI & 2) != 0 && setUp[0] && DrawingView.SuteNow == 0x35) {
                // only the 5 into the hand set up is taken; every other chi is passed
                GameHarness.button(1);
            } else if (at.equals("Select")) {
                chose[0] = true;
                GameHarness.pressChoice(1);
            } else {
                return false;
            }
            return true;
        });
        // Choice 1 is 3 4 5, so the two marked hand tiles are 0x33 and 0x34. The called 5 is not
        // among the 13 slots.
        assertEquals(1, DrawingView.SelNo, "the second choice, 3 4 5");
        int[] melded = java.util.stream.IntStream.range(0, 13).filter(j -> TeHai.Mark[3][j] != 0).map(j -> TeHai.Now[3][j]).sorted().toArray();
        assertArrayEquals(new int[] {0x33, 0x34}, melded);
    }
}
