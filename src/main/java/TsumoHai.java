//　牌
public class TsumoHai
{
	/**
	 * Tiles are laid out per player in 32 slots, with Mark sharing that indexing.
	 */
	public static int[][]	Pai = new int[4][32];	// 牌 [プレイヤー][牌PointNo.]
	public static int[][]	Mark = new int[4][32];	// GIF表示のためのMark配列
	public static int[]		CPai = new int[4];		// 現在READY牌
}
