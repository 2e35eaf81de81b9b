//　捨牌配列
public class SuteHai
{
	/**
	 * There are 32 discard slots per player, and Mark and Mark2 share that indexing with Pai.
	 */
	public static int[][]	Pai = new int[4][32];	// 牌 [プレイヤー][牌PointNo.]
	public static int[][]	Mark = new int[4][32];	// GIF表示のためのMark配列
	public static int[][]	Mark2 = new int[4][32];	// 鳴きさせた牌のマーク
	public static int[]		CPai = new int[4];		// 現在READY牌
	public static int[]		RPai = new int[4];		// 直前の捨牌
	public static int[]		FFlag = new int[4];		// 河の添字
	/**
	 * X and Y hold each player's drawing position, and RichiX and RichiY the position of the
	 * riichi discard.
	 */
	public static int[]		X = new int[4];			// X位置
	public static int[]		Y = new int[4];			// Y位置
	public static int[]		RichiX = new int[4];	// リーチ位置X
	public static int[]		RichiY = new int[4];	// リーチ位置Y
}
