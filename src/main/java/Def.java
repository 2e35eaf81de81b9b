/**
 * Shared integer constants: sizes, counters, a ladder of DIFF thresholds, margins, and a set of
 * codes from NON to HELP.
 */
public class Def {
	public static final int WAITL = 28;// マウスにより点滅する←→の大きさ
	public static final int GAMECOUNT = 1;
	public static final int GAMECOUNT2 = 5000;
	public static final int WAITL2 = 16;// マウスにより点滅するピョンの大きさ
	public static final int WAITL3 = 12;// マウスで選択した牌に被さるピョンの大きさ

	/**
	 * DIFF values rise strictly from DIFF0 at 0 to DIFF6 at 26000, in steps of 3000 to 5000.
	 */
	public static final int DIFF6 = 26000;
	public static final int DIFF5 = 22000;
	public static final int DIFF4 = 17000;
	public static final int DIFF3 = 12000;
	public static final int DIFF2 = 7000;
	public static final int DIFF1 = 3000;
	public static final int DIFF0 = 0;

	public static final int topMargin = 20;
	public static final int leftMargin = 20;
	public static final int bottomMargin = 20;

	public static final int CTSUMI = 4;

	/**
	 * NON through HELP are distinct consecutive codes 0 to 7, so a new code needs a value not
	 * already taken.
	 */
	public static final int NON = 0;
	public static final int PON = 1;
	public static final int CHI = 2;
	public static final int KAN = 3;
	public static final int RICHI = 4;
	public static final int NEXT = 5;
	public static final int AGARI = 6;
	public static final int HELP = 7;

}
