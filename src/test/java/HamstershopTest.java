/*
 * Checks the hamster shop through its menu item. Refusing the warning about keeping two hamsters
 * leaves the kept one; accepting opens the shop, whose arrows wrap through the hamster names.
 * Taking one stores its kind and typed name, seats it as seat 3 against three different hamsters,
 * clears all growth and redraws the title. Closing the shop without taking one keeps the current
 * hamster.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

/** Job 15: the hamster shop lets the kept hamster go and seats the new one. */
class HamstershopTest {
    @Test
    void takingAHamsterSeatsItAgainstThreeOthers() throws Exception {
        GameHarness.launch();
        // Growth on the kept hamster shows that taking a new one resets it to zero.
        DrawingView.Grow[0] = 500;
        GameHarness.menu("ハムスターショップ…");
        GameHarness.answer("同時に２匹飼う事は出来ません。", "いいえ");
        assertEquals(1, DrawingView.HamKind);
        assertFalse(GameHarness.showing("ハムスターショップ"));

        GameHarness.menu("ハムスターショップ…");
        GameHarness.answer("同時に２匹飼う事は出来ません。", "はい");
        GameHarness.await("the shop", 10, () -> GameHarness.showing("ハムスターショップ"));
        // From the first hamster, left wraps round to the last of the eight names.
        GameHarness.press("←");
        GameHarness.await("the last hamster", 5, () -> DrawingView.NAMES[7].equals(name().getText()));
        // Two steps right go from the last name round to the first and then to the second.
        GameHarness.press("→");
        GameHarness.press("→");
        GameHarness.await("the second hamster", 5, () -> DrawingView.NAMES[1].equals(name().getText()));
        JTextField field = name();
        GameHarness.onSwing(() -> field.setText("ハム"));
        GameHarness.press("飼う");
        GameHarness.await("the shop closed", 5, () -> !GameHarness.showing("ハムスターショップ"));

        assertEquals(2, DrawingView.HamKind);
        assertEquals("ハム", DrawingView.PetName);
        assertEquals(2, DrawingView.Member[3]);
        assertEquals(4, Arrays.stream(DrawingView.Member).distinct().count());
        assertEquals(0, Arrays.stream(DrawingView.Grow).sum());
        // LoopXX returning to 1 marks the title being drawn again with the new name.
        GameHarness.await("the title with the new name", 10, () -> DrawingView.LoopXX == 1);
        assertTrue(GameHarness.hasColour(GameHarness.snapshot(), 0xff0000));

        // closing the shop without taking another keeps the hamster
        GameHarness.menu("ハムスターショップ…");
        GameHarness.answer("同時に２匹飼う事は出来ません。", "はい");
        GameHarness.await("the shop", 10, () -> GameHarness.showing("ハムスターショップ"));
        GameHarness.closePanel("ハムスターショップ");
        GameHarness.await("the shop closed", 5, () -> !GameHarness.showing("ハムスターショップ"));
        assertEquals(2, DrawingView.HamKind);
    }

    /**
     * The shop's name field is the first text field showing in any visible window.
     */
    private static JTextField name() {
        JTextField[] field = new JTextField[1];
        GameHarness.onSwing(() -> field[0] = GameHarness.find(JTextField.class, null));
        return field[0];
    }
}
