/*
 * Calls the rule code directly on hands and states built here. It covers tenpai and waits, han and
 * yaku numbers, the spread of Rand, the computer's discard marks, points and riichi penalties,
 * drawn and abortive hands, and where a discard is drawn. working fills the XPai arrays, while
 * hand fills TeHai through the harness. The two waiting hands are also loaded by other tests.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.foundation.NSSize;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on, on hands and states built here. */
class RulesTest {
    /**
     * Nine of one suit in sequence, a pair of 0x49 and 0x42 0x43, so it waits on 0x41 or 0x44.
     */
    static final int[] STRAIGHT_WAITING = {0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x49, 0x49, 0x42, 0x43};
    /**
     * Nine of one suit and three 0x41 leave a single wait on 0x78.
     */
    static final int[] WHITE_DRAGON_WAITING = {0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x41, 0x41, 0x41, 0x78};

    /** The 14 tiles (45 for none) as the game's working hand, sorted and marked as SuPaiMan does. */
    static void working(int seat, int... tiles) {
        // Every slot's marks are cleared so that nothing from the previous hand stays.
        for (int i = 0; i < 14; i++) {
            XPai.Pai[seat][i] = tiles[i];
            XPai.Mark[seat][i] = 0;
            XPai.FPai1[seat][i] = 0;
            XPai.FPai2[seat][i] = 0;
        }
        Jan1.Sort14(seat);
        Jan6.MarkPai(seat);
    }

    /**
     * Copies a 13-tile hand into 14 slots with tile last; passing 45 leaves the last slot empty.
     */
    static int[] with(int[] hand, int tile) {
        int[] tiles = Arrays.copyOf(hand, 14);
        tiles[13] = tile;
        return tiles;
    }

    /** A closed hand of 13 tiles and the drawn one. */
    static void hand(int seat, int drawn, int... tiles) {
        GameHarness.closedHand(seat, tiles);
        TeHai.Tsumo[seat] = drawn;
        // MTsumo is reset so that no earlier hand's value stays.
        TeHai.MTsumo[seat] = 0;
    }

    @Test
    void tenpaiAndWaits() {
        // Adding 0x44 completes the hand, so KJCheck gives 0; it gives 1 for tenpai and 2 for
        // noten.
        working(0, with(STRAIGHT_WAITING, 0x44));
        assertEquals(0, Jan6.KJCheck(0), "complete");
        working(0, with(STRAIGHT_WAITING, 45));
        assertEquals(1, Jan6.KJCheck(0), "tenpai");
        working(0, 0x31, 0x31, 0x49, 0x49, 0x62, 0x62, 0x35, 0x35, 0x47, 0x47, 0x6d, 0x6d, 0x7a, 0x7a);
        assertEquals(0, Jan6.KJCheck(0), "seven pairs complete");
        working(0, 0x31, 0x34, 0x37, 0x41, 0x44, 0x47, 0x61, 0x64, 0x67, 0x6d, 0x6e, 0x78, 0x79, 45);
        assertEquals(2, Jan6.KJCheck(0), "noten");

        hand(3, 45, STRAIGHT_WAITING);
        // Pinfu 1 plus a closed full straight 2 gives 3.
        assertEquals(3, Yaku0.FanCount(3), "pinfu and the full straight");
        Yaku0.SetMachi2(3);
        // Machi holds up to 13 waits, with 0x2d (45) in unused slots.
        assertArrayEquals(new int[] {0x41, 0x44}, Arrays.stream(TeHai.Machi[3]).limit(13).filter(t -> t != 0x2d).toArray());

        hand(3, 45, DrawingView.KokuData);
        // FanCount scores thirteen orphans as 112, and the hand then waits on all thirteen of its
        // kinds.
        assertEquals(112, Yaku0.FanCount(3), "thirteen orphans");
        Yaku0.SetMachi2(3);
        assertEquals(13, Arrays.stream(TeHai.Machi[3]).limit(13).filter(t -> t != 0x2d).count(), "a thirteen-way wait");
    }

    @Test
    void yakuAndHan() {
        hand(1, 0x35, 0x32, 0x33, 0x34, 0x43, 0x44, 0x45, 0x65, 0x66, 0x67, 0x36, 0x37, 0x68, 0x68);
        assertEquals(2, Yaku3.FanCountX(1), "pinfu and all simples");
        assertArrayEquals(new int[] {13, 15}, Arrays.copyOf(TeHai.YakuNo[1], 2));

        hand(1, 0x35, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x78, 0x78, 0x78, 0x35);
        assertEquals(6, Yaku3.FanCountX(1), "white dragons 1, full straight 2, half flush 3");

        hand(1, 0x7a, 0x31, 0x31, 0x49, 0x49, 0x62, 0x62, 0x35, 0x35, 0x47, 0x47, 0x6d, 0x6d, 0x7a);
        assertEquals(2, Yaku3.FanCountX(1), "seven pairs");
        // 26 is the YakuNo entry for seven pairs, which pointsAndPenalties sets by hand.
        assertEquals(26, TeHai.YakuNo[1][0]);

        hand(1, 0x31, DrawingView.KokuData);
        assertEquals(112, Yaku3.FanCountX(1), "thirteen orphans");

        hand(1, 0x35, 0x31, 0x32, 0x33, 0x44, 0x45, 0x46, 0x67, 0x68, 0x69, 0x41, 0x41, 0x41, 0x35);
        assertEquals(0, Yaku3.FanCountX(1), "no yaku");
        // With no yaku, FanCountX still writes 35 in the first slot.
        assertEquals(35, TeHai.YakuNo[1][0]);
    }

    @Test
    void everyValueOfARandomDrawIsAsLikely() {
        int[] counts = new int[4];
        // Rand(0, 3) must give 0 to 3 only, or the count array overflows. With 10000 draws
        // expected for each value, the 9000 to 11000 band is over eleven standard deviations wide.
        for (int i = 0; i < 40000; i++) counts[DrawingView.Rand(0, 3)]++;
        for (int count : counts) assertTrue(count > 9000 && count < 11000, Arrays.toString(counts));
    }

    @Test
    void aComputerPlayerKeepsTheTilesOfItsTarget() {
        // target 6 is counted on the 0x31..0x39 suit, so that suit stays and the other goes
        working(0, 0x31, 0x32, 0x33, 0x35, 0x36, 0x37, 0x39, 0x41, 0x42, 0x43, 0x45, 0x47, 0x48, 0x49);
        TeHai.Nerai[0] = 6;
        // CalSute gives every tile it keeps for the target an FPai2 mark of 5, so the mark must
        // match tile < 0x40.
        Jan5.CalSute(0);
        for (int w = 0; w < 14; w++)
            assertEquals(XPai.Pai[0][w] < 0x40, XPai.FPai2[0][w] == 5, "tile " + Integer.toHexString(XPai.Pai[0][w]));

        // target 32 is counted on the three dragons, so all three stay
        working(0, 0x31, 0x34, 0x37, 0x42, 0x45, 0x48, 0x63, 0x66, 0x69, 0x6d, 0x6e, 0x78, 0x79, 0x7a);
        TeHai.Nerai[0] = 32;
        Jan5.CalSute(0);
        // After Sort14 the three dragon codes, the highest here, fill slots 11 to 13.
        for (int w = 11; w < 14; w++) assertEquals(5, XPai.FPai2[0][w], "tile " + Integer.toHexString(XPai.Pai[0][w]));
    }

    @Test
    void pointsAndPenalties() {
        TeHai.Kaze[2] = 0x6e;
        TeHai.Yaku[2] = 1;
        TeHai.YakuNo[2][0] = 26;
        TeHai.Fan[2] = 2;
        // Seat 2 holds 0x6e, so it is not the dealer.
        assertEquals(1600, Yaku1.Score(2, 1), "seven pairs: 2 han 25 fu");
        TeHai.Fan[2] = 5;
        assertEquals(8000, Yaku1.Score(2, 1), "mangan");
        TeHai.Fan[2] = 111;
        assertEquals(32000, Yaku1.Score(2, 1), "yakuman");
        // 0x6d marks the dealer, which raises the 32000 yakuman to 48000.
        TeHai.Kaze[2] = 0x6d;
        TeHai.Fan[2] = 111;
        assertEquals(48000, Yaku1.Score(2, 1), "the dealer's yakuman");

        // a wrong riichi: the dealer pays 4000 to each, another seat 4000 to the dealer and 2000 to the rest
        TeHai.Kaze = new int[] {0x6f, 0x70, 0x6d, 0x6e};
        TeHai.Score = new int[] {27000, 27000, 27000, 27000};
        // Seat 2 deals here, so seat 0 pays it 4000 and pays 2000 to each of seats 1 and 3,
        // falling from 27000 to 19000.
        Yaku1.CalPena(0);
        assertArrayEquals(new int[] {19000, 29000, 31000, 29000}, TeHai.Score);
        // The dealer, seat 2, pays 4000 to each of the others, falling from 31000 to 19000.
        Yaku1.CalPena(2);
        assertArrayEquals(new int[] {23000, 33000, 19000, 33000}, TeHai.Score);
    }

    @Test
    void drawnHands() throws Exception {
        // the deal passes when the dealer is noten and someone else tenpai, else it stays
        TeHai.Kaze = new int[] {0x6f, 0x70, 0x6d, 0x6e};
        DrawingView.ChuPai = 0x6d;
        DrawingView.Kyoku = 1;
        TeHai.Tempai = new int[] {0, 2, 0, 0};
        // Seat 1 is tenpai and the dealer, seat 2, is not, so Kyoku goes from 1 to 2 and 0x6d
        // moves to seat 3.
        Yaku1.Nagare2();
        assertEquals(2, DrawingView.Kyoku);
        assertEquals(0x6d, TeHai.Kaze[3], "the next seat deals");
        TeHai.Tempai = new int[] {0, 0, 0, 0};
        Yaku1.Nagare2();
        assertEquals(2, DrawingView.Kyoku, "nobody tenpai: the dealer keeps the deal");
        assertEquals(2, DrawingView.Tsumi);

        // abortive draws: four equal winds first, and nine kinds of terminals and honours
        DrawingView.PasCount = 5;
        DrawingView.Ciao = 0;
        // Every seat's first discard is set to the same tile; Ciao stays 0 for 0x31 and becomes 3
        // for 0x6f.
        for (int seat = 0; seat < 4; seat++) SuteHai.Pai[seat][0] = 0x31;
        Jan3.Pincyui2();
        assertEquals(0, DrawingView.Ciao, "equal tiles that are not winds");
        for (int seat = 0; seat < 4; seat++) SuteHai.Pai[seat][0] = 0x6f;
        Jan3.Pincyui2();
        assertEquals(3, DrawingView.Ciao, "four equal winds");

        DrawingView.Ciao = 0;
        DrawingView.PlayNo = 1;
        // Eight kinds (0x31, 0x39, 0x41, 0x49, 0x61, 0x69, 0x6d, 0x6e) with 0x35 drawn give no
        // draw; drawing 0x6f makes nine.
        hand(1, 0x35, 0x31, 0x39, 0x41, 0x49, 0x61, 0x69, 0x6d, 0x6e, 0x32, 0x33, 0x34, 0x42, 0x43);
        Jan3.Pincyui1(1);
        assertEquals(0, DrawingView.Ciao, "eight kinds");
        hand(1, 0x6f, 0x31, 0x39, 0x41, 0x49, 0x61, 0x69, 0x6d, 0x6e, 0x32, 0x33, 0x34, 0x42, 0x43);
        Jan3.Pincyui1(1);
        assertEquals(3, DrawingView.Ciao, "nine kinds");

        // you are asked on your own first draw, and はい ends the hand
        DrawingView.Ciao = 0;
        DrawingView.mode = 1;
        DrawingView.PlayNo = 3;
        hand(3, 0x6f, 0x31, 0x39, 0x41, 0x49, 0x61, 0x69, 0x6d, 0x6e, 0x32, 0x33, 0x34, 0x42, 0x43);
        // For seat 3 with mode 1, Pincyui1 waits on an alert, so it runs on its own thread while
        // the test answers.
        Thread asking = new Thread(() -> Jan3.Pincyui1(3));
        asking.start();
        GameHarness.answer("九種一九字牌流れにしますか？", "はい");
        // The join waits at most 10 seconds, so the check runs even if the thread is still
        // blocked.
        asking.join(10000);
        assertEquals(3, DrawingView.Ciao, "nine kinds, yours");
    }

    @Test
    void leftSeatsEleventhDiscardAfterAnEarlyRiichi() {
        // DispSuteL draws into PictBack, so both back images are made, and PictBack is focused
        // around each call.
        DrawingView.PictBack = new NSImage(new NSSize(510, 441));
        DrawingView.PictBack2 = new NSImage(new NSSize(510, 441));
        DrawingView.LoadPictureT(1);
        // Whether the riichi is the first, second or eleventh discard, discard index 10 must be
        // placed at X 106.
        for (int riichi : new int[] {0, 1, 10}) {
            SuteHai.CPai[2] = 10;
            SuteHai.RPai[2] = riichi;
            SuteHai.Pai[2][10] = 0x31;
            DrawingView.PictBack.lockFocus();
            Jan20.DispSuteL();
            DrawingView.PictBack.unlockFocus();
            assertEquals(106, SuteHai.X[2], "drawn in the second row");
        }
    }
}
