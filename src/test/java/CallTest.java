import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 4: the strip offers a call on a computer discard; after it, the called tile may not go at once. */
class CallTest {
    @Test
    void aCallMeldsTheDiscardAndRefusesDiscardingTheCalledTile() throws Exception {
        GameHarness.newGame();
        // A pon is taken when bit 1 of PopUpI offers one, and a chi when bit 2 does. The run stops
        // at your discard after the call.
        GameHarness.play(900, () -> TeHai.Naki[3] == 3 && "SuPaiMan".equals(GameHarness.waiting()), at -> {
            if (at.equals("MarkPon") && (DrawingView.PopUpI & 1) != 0) GameHarness.button(0);
            else if (at.equals("MarkChi") && (DrawingView.PopUpI & 2) != 0) GameHarness.button(1);
            else return false;
            return true;
        });
        assertEquals(1, TeHai.CPon[3] + TeHai.CChi[3]);
        // After the call, Chpai holds the called tile.
        int called = DrawingView.Chpai;
        int meld = 0;
        for (int j = 0; j < 13; j++) if (TeHai.Mark[3][j] != 0) meld++;
        assertEquals(2, meld, "two hand tiles joined the called one");

        // a hand that holds one more of the called tile, in its first free place
        int first = 0;
        while (TeHai.Mark[3][first] != 0) first++;
        TeHai.Now[3][first] = called;
        int discards = SuteHai.CPai[3];
        GameHarness.tile(0);
        GameHarness.answer("鳴いた直後、鳴いた牌と同じ牌を捨てる事は出来ません。", "はい");
        // freeSlot passes over tiles equal to Chpai, so this discard is accepted.
        GameHarness.tile(GameHarness.freeSlot());
        GameHarness.await("another discard", 10, () -> SuteHai.CPai[3] == discards + 1);
        assertTrue(SuteHai.Pai[3][discards] != called);
    }
}
