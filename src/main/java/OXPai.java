/**
 * Single-slot scratch shared by every seat; holds one saved copy at a time, so nested calls would
 * overwrite it.
 */
public class OXPai {

    // Saved copy of one seat's XPai, restored after trial checks

    public static int Pai[] = new int[14];
    public static int FPai1[] = new int[14];
    public static int FPai2[] = new int[14];
    public static int Mark[] = new int[14];

}
