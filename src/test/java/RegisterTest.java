import org.junit.jupiter.api.Test;

/** Job 14: registration thanks on the title screen and refuses during a game. */
class RegisterTest {
    @Test
    void registerThanksOnTheTitleScreenAndRefusesDuringAGame() throws Exception {
        GameHarness.launch();
        GameHarness.menu("登録…");
        GameHarness.answer("Thank You !! " + DrawingView.Name, "はい");
        GameHarness.menu("新規ゲーム");
        GameHarness.await("the game", 60, () -> DrawingView.Game == 0);
        // During a game the same item gives the refusal alert, not the thanks.
        GameHarness.menu("登録…");
        GameHarness.answer("ゲーム中の変更は行なえません。", "はい");
    }
}
