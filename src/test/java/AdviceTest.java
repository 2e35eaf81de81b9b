import org.junit.jupiter.api.Test;

/** Job 7: with advice on, the advice button shows advice for your hand, or its yaku when you are tenpai. */
class AdviceTest {
    @Test
    void theAdviceButtonShowsAdviceOrTheYakuOfATenpaiHand() throws Exception {
        GameHarness.launch();
        GameHarness.preferences("アドバイス", "Jyankyoo");
        GameHarness.menu("新規ゲーム");
        // Plays on until your turn comes with a hand that is not tenpai, so the button shows
        // advice and not the yaku.
        GameHarness.play(600, () -> GameHarness.yourTurn() && TeHai.Tempai[3] != 2, at -> false);
        GameHarness.button(6);
        GameHarness.await("the advice", 20, () -> GameHarness.running("DispAdvice") && GameHarness.showing(DrawingView.HPlayName));
        GameHarness.await("your turn again", 30, GameHarness::yourTurn);

        // a full straight with a pair, waiting on 1 or 4 of the second suit
        GameHarness.hand(RulesTest.STRAIGHT_WAITING);
        GameHarness.wall(4, 0x7a);
        // Discarding the drawn tile keeps the hand set above intact for the next draw.
        GameHarness.tile(13);
        // Tempai[3] == 2 is the tenpai state in which the button shows the yaku.
        GameHarness.play(600, () -> GameHarness.yourTurn() && TeHai.Tempai[3] == 2, at -> false);
        GameHarness.button(6);
        GameHarness.await("the yaku", 20, () -> GameHarness.running("DispYaku") && GameHarness.showing(DrawingView.HPlayName));
    }
}
