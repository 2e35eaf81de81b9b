/**
 * Four public static 4-by-14 int tables, zero-filled at class load.
 */
public class XPai
{
	public static int[][]	Pai = new int[4][14];
	public static int[][]	FPai1 = new int[4][14];
	public static int[][]	FPai2 = new int[4][14];
	public static int[][]	Mark = new int[4][14];
}
