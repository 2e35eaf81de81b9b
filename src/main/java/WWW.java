//　牌配列
public class WWW {
	/**
	 * Unlike the other tables this one is [14][4], slot first and player second.
	 */
	public static int[][]	Pai = new int[14][4];		// 牌の位置
	public static int[][]	No = new int[14][4];		// Playerの手
	public static int[]		Count = new int[14];		// プレイヤーのカウンター
}
