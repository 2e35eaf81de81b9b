//　手の牌配列
public class TeHai
{
	/**
	 * Every table in this class is 4 rows by 14 columns, zero-filled at class load; rows are
	 * indexed 0 to 3 like the one-dimensional arrays below.
	 */
	public static int[][]	Now = new int[4][14];
	/**
	 * Old1 and Old2 have the same shape as Now, so a row can be copied between them index for
	 * index.
	 */
	public static int[][]	Old1 = new int[4][14];
	public static int[][]	Old2 = new int[4][14];
	public static int[][]	Mark = new int[4][14];
	public static int[][]	Mark2 = new int[4][14];
	public static int[][]	Machi = new int[4][14];		// 待っている牌
	public static int[][]	PonM = new int[4][14];
	public static int[][]	ChiM = new int[4][14];
	public static int[][]	KanM = new int[4][14];
	public static int[][]	YakuNo = new int[4][14];	// 役集めているか
	public static int[][]	Posi = new int[4][14];
	/**
	 * Each one-dimensional array has four entries, one per row of the tables above.
	 */
	public static int[]		Tsumo = new int[4];			// 自摸る牌
	public static int[]		MTsumo = new int[4];
	public static int[]		Kaze = new int[4];			// 風
	/**
	 * Rule.windowWillClose writes DrawingView.IniPoint() into all four entries when
	 * DrawingView.Game is 1, replacing whatever was there.
	 */
	public static int[]		Score = new int[4];			// 点棒数
	public static int[]		OScore = new int[4];		// 前点棒数
	public static int[]		Feast = new int[4];
	public static int[]		CPai = new int[4];			// 現在READY牌
	public static int[]		CPon = new int[4];			// 鳴き牌
	public static int[]		CChi = new int[4];
	public static int[]		CKan = new int[4];
	public static int[]		CAKan = new int[4];
	public static int[]		Tempai = new int[4];		// 聴牌
	public static int[]		TempaiX = new int[4];		// 振聴
	public static int[]		Agari = new int[4];			// 和了
	public static int[]		Ron = new int[4];			// ロン
	public static int[]		Yaku = new int[4];			// 役番号
	public static int[]		Fan = new int[4];			// 役番号倍数
	public static int[]		CMachi = new int[4];
	public static int[]		FMachi = new int[4];		// 複数待ち役
	public static int[]		Naki = new int[4];			// 鳴き状況
	public static int[]		NakiNon = new int[4];		// 鳴不可
	public static int[]		Richi = new int[4];			// Riichi する
	public static int[]		WRichi = new int[4];		// ダブルリーチ
	public static int[]		One = new int[4];
	public static int[]		Oriru = new int[4];			// 降りる
	public static int[]		NonAgari = new int[4];		// 流局時点数移動
	public static int[]		Nerai = new int[4];			// 狙えるか
	public static int[]		CHAR = new int[4];			// 自摸牌を描画
	public static int[]		FKoku = new int[4];			// 牌どかし
	public static int[]		DiffScore = new int[4];		// 点数計算用
	public static int[]		Top = new int[4];			// 特定のブロックまで進めた数
	/**
	 * All fields are public and static, so any class can read or reset them; nothing in this class
	 * resets them between games.
	 */
	public static int[]		Tori = new int[4];			// とり繰可能な牌
}
