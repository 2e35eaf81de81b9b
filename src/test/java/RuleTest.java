/*
 * Opens the rules panel and changes one checkbox and two popups, waiting for the Rule entry each
 * one sets. Closing the panel must then give all four seats 30000 points, the start that popup
 * item 6 selects as Rule[4] value 7.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Job 13: the rules panel; closing it sets the starting points. */
class RuleTest {
    @Test
    void closingTheRulesSetsEveryScoreToTheChosenStartingPoints() throws Exception {
        GameHarness.launch();
        GameHarness.menu("競技形式…");
        GameHarness.press("親権有る");
        GameHarness.await("rule 15 on", 5, () -> DrawingView.Rule[15] == 1);
        GameHarness.choose(0, 6);
        GameHarness.await("30000 points", 5, () -> DrawingView.Rule[4] == 7);
        GameHarness.choose(2, 2);
        GameHarness.await("rule 6", 5, () -> DrawingView.Rule[6] == 3);
        GameHarness.closePanel("競技形式");
        GameHarness.await("the scores", 5, () -> TeHai.Score[0] == 30000);
        for (int seat = 0; seat < 4; seat++) assertEquals(30000, TeHai.Score[seat]);
    }
}
