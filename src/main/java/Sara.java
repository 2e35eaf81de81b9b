//　左場牌配列
public class Sara
{
	/**
	 * Both tables are 4 by 14; Count has one entry per row.
	 */
	public static int[][]	Pai = new int[4][14];
	public static int[][]	Mark = new int[4][14];
	public static int[]		Count = new int[4];	// カウンター
}
