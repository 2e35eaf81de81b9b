import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSControl;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSSound;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSNotification;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class DrawingView extends NSView {

	protected static NSImage PictNum;
	protected static NSImage[] PictHam = new NSImage[4];
	public static NSSound sound27000;
	public static NSSound sound27001;
	public static NSSound sound27002;
	public static NSSound sound27003;
	public static NSSound sound27004;
	public static NSSound sound27005;
	public static NSSound sound27006;
	public static NSSound sound27007;
	public static NSSound sound27008;
	public static int mode;
	public static int point;
	public static int Advice;
	public static int Speed;
	public static int Speed2;
	public static int SoundOut;
	public static int[] Rule = new int[28];
	public static int[] Member = new int[4];
	public static final String[] NAMES = {
			"\u660e\u6731", "\u3077\u308b\u3077\u308b", "\u304b\u3058\u308a\u3093", "\u304d\u3083\u3093\u308a",
			"\u7f8e\u73b2", "\u9673\u9834", "\u3067\u3093\u307c", "\u4e9c\u8cb4"};
	public static String[][] Mess = new String[4][15];
	public static int[][] SetP = new int[4][40];
	public static int[] RINI = new int[40];
	public static int HamKind;
	public static String PetName;
	public static int Table;
	public static int[] Grow = new int[8];
	public static String Name;
	public static String Serial;
	public static int Register;
	public static int PasCount;
	public static int Jyankyoo;


	public void applicationDidHide(NSNotification aNotification) {}
	public void applicationDidUnhide(NSNotification aNotification) {}

	// アプリ終了時に呼び出されるメソッドです。
	public boolean applicationShouldTerminate(NSControl sender) {
		// 環境情報を書き込みます。
		WritePref();
		// アプリケーションの終了をします。
		return true;
	}

	// アプリの環境情報を読み込みます。
	public void ReadPref() {
	    mode = 1;
	    point = 1;
	    Advice = 0;
	    Speed = 1;
	    Speed2 = 1;
	    SoundOut = 1;
		Register = 1;
		Serial = "";
		Name = "";
		PetName = NAMES[0];
	    Jyankyoo = 0;
	    Rule[4] = 4;
	    Rule[5] = 1;
	    Rule[6] = 1;
	    Rule[7] = 1;
	    Rule[8] = 1;
	    Rule[9] = 1;
	    Rule[10] = 1;
	    Rule[11] = 1;
	    Rule[12] = 1;
		Rule[13] = 0;
		Rule[14] = 0;
		Rule[15] = 0;
	    HamKind = 0;
	    Table = 1;
	    for(int i=0; i<8; i++) Grow[i] = 0;
		// Defaults are assigned first, so a missing file leaves them all in place. If reading
		// stops partway, fields already read keep the file values and the rest keep the defaults;
		// the exception is only printed.
		if (new File(System.getProperty("user.home")+"/Library/Preferences/jp.candy.GoldenMahjong_X.Prefs").exists() == true) {
	        try {
				FileInputStream fis = new FileInputStream(System.getProperty("user.home")+"/Library/Preferences/jp.candy.GoldenMahjong_X.Prefs");
		        DataInputStream dis = new DataInputStream(fis);
				// Fields are read in the same order and with the same types as WritePref writes
				// them; any change on one side must be made on the other. HamKind appears twice in
				// the stream, and the second read wins.
				mode = dis.readInt();
				point = dis.readInt();
				Advice = dis.readInt();
				Speed = dis.readInt();
				Speed2 = dis.readInt();
				HamKind = dis.readInt();
				Register = dis.readInt();
				Name = dis.readUTF();
				Serial = dis.readUTF();
				PetName = dis.readUTF();
				HamKind = dis.readInt();
				Table = dis.readInt();
				SoundOut = dis.readInt();
				Jyankyoo = dis.readInt();
				// Twelve values fill Rule[4] through Rule[15]. This count and the Grow count of
				// eight must match the write loops in WritePref exactly.
				for(int i=0; i<12; i++) Rule[4+i] = dis.readInt();
				for(int i=0; i<8; i++) Grow[i] = dis.readInt();
				dis.close();
	        } catch(Exception e) {
	            System.out.println(e + "-ReadPref");
	        }
		}
	}

	// アプリの環境情報を書き込みます。
	public void WritePref() {
	    // Any failure, such as a missing Preferences folder, is only printed, and the previous
	    // file may be left truncated.
	    try {
			FileOutputStream fos = new FileOutputStream(System.getProperty("user.home")+"/Library/Preferences/jp.candy.GoldenMahjong_X.Prefs");
	        DataOutputStream dos = new DataOutputStream(fos);
	        //ファイルへ書き込み
			dos.writeInt(mode);
			dos.writeInt(point);
			dos.writeInt(Advice);
			dos.writeInt(Speed);
			dos.writeInt(Speed2);
			dos.writeInt(HamKind);
			dos.writeInt(Register);
			dos.writeUTF(Name);
			dos.writeUTF(Serial);
			dos.writeUTF(PetName);
			dos.writeInt(HamKind);
			dos.writeInt(Table);
			dos.writeInt(SoundOut);
			dos.writeInt(Jyankyoo);
			for(int i=0; i<12; i++) dos.writeInt(Rule[4+i]);
			for(int i=0; i<8; i++) dos.writeInt(Grow[i]);
			dos.close();
	    } catch(Exception e) {
	        System.out.println(e + "-WritePref");
	    }
	}

	public static void LoadPicture() {
		// Loaded from the application bundle by resource name and type.
		PictNum = new NSImage(NSBundle.mainBundle().pathForResource("D00","tiff"),true);
	}

	public static void LoadPictureC() {
		String sei = "C0";
		String[] mes = {"0","1","2","3","4","5","6","7"};
		for (int i=0; i<4; i++) {
			// Member[i] must be 1 to 8, choosing image names "C00" through "C07"; 0 or a value
			// above 8 falls outside mes.
			PictHam[i] = new NSImage(NSBundle.mainBundle().pathForResource(sei+mes[Member[i]-1],"tiff"),true);
		}
	}

	public static void Sounds(int num) {
		// Plays nothing while PasCount is 5 or SoundOut is not 1; the sound fields must be set
		// before this is called.
		if(PasCount != 5 && SoundOut == 1) {
		if(num == 0) {
			sound27000.play();
		} else if(num == 1) {
			sound27001.play();
		} else if(num == 2) {
			sound27002.play();
		} else if(num == 3) {
			sound27003.play();
		} else if(num == 4) {
			sound27004.play();
		} else if(num == 5) {
			sound27005.play();
		} else if(num == 6) {
			sound27006.play();
		} else if(num == 7) {
			sound27007.play();
		} else if(num == 8) {
			sound27008.play();
		} else {
			NSApplication.beep();
		}
		}
	}

	public static int IniPoint() {
		// With the default Rule[4] = 4 this gives 23000 + 4000 = 27000.
		return(23000+1000*Rule[4]);
	}

	public static int IniPoint2() {
		// With the default Rule[5] = 1 this gives 0; each step above 1 adds 1000.
		return(1000*(Rule[5]-1));
	}

	/**
	 * Fills Mess and SetP for the four seats from the member chosen for each seat, with a randomly
	 * chosen variant of the numeric settings.
	 */
	public static void SetPopUp() {
		// 4 variants of 8 rows each, one row per member
		int[][] PopV = {
		{8,4,9,11,79,3,8,9,5,1,1,1,6,10,6,6,1,2,1,2,7,2,12,0,0,6,0,4,5,10,5,2,1,0,1,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,6,2,14,0,0,6,0,5,5,10,5,2,1,0,0,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,0,0,0,5,10,6,6,0,2,1,2,7,2,14,0,0,6,0,5,5,10,5,2,1,0,0,0,0,0,0,0},
		{8,5,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,1,7,2,14,0,0,6,0,4,4,10,4,2,0,0,0,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,5,3,13,1,1,2,1,4,4,10,4,2,1,0,0,0,0,0,0,0},
		{8,3,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,1,7,3,14,1,0,6,0,6,3,10,3,2,1,0,0,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,2,3,8,1,10,0,0,6,0,4,5,10,5,2,1,0,1,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,5,2,13,0,0,6,0,5,6,10,6,2,2,0,0,0,0,0,0,0},
		{8,4,10,10,75,2,8,9,6,1,1,1,6,10,6,5,1,2,1,2,7,2,14,1,1,6,1,5,5,10,5,2,1,0,1,0,0,0,0,0},
		{8,4,11,11,79,3,9,10,6,1,1,1,6,10,6,7,1,2,2,1,7,2,14,0,0,6,0,5,5,10,5,2,1,0,0,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,5,4,15,0,0,6,0,3,4,10,4,2,0,0,0,0,0,0,0,0},
		{7,4,10,10,70,2,8,9,6,1,1,1,6,10,6,6,1,2,1,2,8,2,14,0,0,6,0,5,5,10,5,2,1,1,1,0,0,0,0,0},
		{8,3,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,8,1,14,1,0,6,0,3,2,10,2,1,0,0,0,0,0,0,0,0},
		{8,4,10,11,79,2,8,9,6,0,1,1,6,10,6,6,0,2,1,1,6,2,14,0,0,6,0,5,5,10,5,2,1,0,1,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,6,5,14,0,0,6,0,8,1,10,1,2,1,0,0,0,0,0,0,0},
		{9,4,11,11,79,3,10,11,5,1,1,1,7,11,7,7,1,2,1,2,6,2,14,0,1,3,1,5,5,10,5,2,1,0,0,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,8,2,14,1,0,6,0,5,5,10,5,2,1,1,0,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,6,2,14,0,0,4,0,5,5,10,10,2,1,0,0,0,0,0,0,0},
		{8,4,10,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,6,2,14,0,0,6,0,5,5,10,6,3,1,0,1,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,5,1,2,1,2,8,2,14,0,0,6,0,5,5,10,5,2,1,0,0,0,0,0,0,0},
		{7,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,6,2,14,0,0,6,0,5,15,15,15,15,1,0,0,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,1,6,3,14,0,0,6,0,5,5,10,5,2,1,0,1,1,1,0,0,0},
		{8,4,11,11,79,2,8,10,6,1,1,1,6,10,6,6,1,2,1,2,6,2,14,0,0,6,0,5,5,10,5,2,0,0,1,0,0,0,0,0},
		{8,3,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,3,8,2,14,0,0,6,0,5,5,10,5,2,1,0,0,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,5,2,13,0,0,6,0,5,6,10,6,2,2,0,0,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,2,3,8,1,10,0,0,6,0,4,5,10,5,2,1,0,1,0,0,0,0,0},
		{8,3,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,1,7,3,14,1,0,6,0,6,3,10,3,2,1,0,0,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,5,3,13,1,1,2,1,4,4,10,4,2,1,0,0,0,0,0,0,0},
		{8,5,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,1,7,2,14,0,0,6,0,4,4,10,4,2,0,0,0,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,0,0,0,5,10,6,6,0,2,1,2,7,2,14,0,0,6,0,5,5,10,5,2,1,0,0,0,0,0,0,0},
		{8,4,11,11,79,2,9,10,6,1,1,1,6,10,6,6,1,2,1,2,6,2,14,0,0,6,0,5,5,10,5,2,1,0,0,0,0,0,0,0},
		{8,4,9,11,79,3,8,9,5,1,1,1,6,10,6,6,1,2,1,2,7,2,12,0,0,6,0,4,5,10,5,2,1,0,1,0,0,0,0,0}
		};
		// one row of messages per member
		String[][] PopMes = {
		{"\u660e\u6731","Pong","Chow","Kong","Call","Lon Out","Self-drawn","Ready","Dealer","East","South","West","North","\u30cf\u30ef\u30a4\u304b\u3089\u6765\u305f\u3002","\u660e\u6731"},
		{"\u3077\u308b\u3077\u308b","\u30dd\u301c\u30f3","\u30c1\u301c","\u30ab\u30f3\u266a","\u30ea\u301c\u30c1","\u30ed\u30f3\u266a","\u30c4\u30e2\u266a","\u30c6\u30f3\u30d1\u30a4\uff01","\u89aa\u3060\u3082\u3093\u306d","\u6771","\u5357","\u897f","\u5317","\u30c0\u30a4\u30a8\u30c3\u30c8\u266a","\u3077\u308b\u3077\u308b"},
		{"\u304b\u3058\u308a\u3093","\u30dd\u30f3\u3060\u3082\u3093\u306d","\u30c1\u30fc\u3060\u3082\u3093","\u30ab\u30f3\u306d","\u30ea\u30fc\u30c1\u3060\u3088\u3093","\u30ed\u30f3\uff01\uff01\uff01","\u30c4\u30e2\u266a","\u30c6\u30f3\u30d1\u30a4\u3060\u3041","\u89aa","\u6771","\u5357","\u897f","\u5317","\u904b\u52d5\u5acc\u3044^^;","\u304b\u3058\u308a\u3093"},
		{"\u304d\u3083\u3093\u308a","\u30dd\u30f3\u308c\u3075","\u30c1\u30fc\u308c\u3075","\u30ab\u30f3\u308c\u3075","\u30ea\u30fc\u30c1\u3057\u307e\u3075","\u30ed\u30f3\u308c\u3075","\u30c4\u30e2\u308a\u307e\u3074\u305f","\u30c6\u30f3\u30d1\u30a4\u308c\u3075","\u89aa\u308c\u3075","\u6771","\u5357","\u897f","\u5317","\u8a00\u8449\u304e\u3083\u5909\u308c\u3075","\u304d\u3083\u3093\u308a"},
		{"\u7f8e\u73b2","\u30dd\u30f3\u3057\u3061\u3083\u3046","\u30c1\u30fc\uff01","\u30ab\u30f3\u3059\u308b","\u30ea\u30fc\u30c1\u3060\u3088\u301c\u3093","\u30ed\u30f3\u266a","\u30c4\u30e2\u3067\u3059","\u30c6\u30f3\u30d1\u30a4\u3057\u3061\u3083\u3063\u305f","\u89aa\u3067\u301c\u3059","\u6771","\u5357","\u897f","\u5317","\u5143\u6c17\u3060\u3082\u3093\u306d","\u7f8e\u73b2"},
		{"\u9673\u9834","\u77f3\u4e26","\u5403","\u69d3","\u7acb\u76f4","\u6804\u548c","\u81ea\u6a21","\u8074\u724c","\u89aa","\u6771","\u5357","\u897f","\u5317","\u6211\u611b\u30a4\u5c13","\u9673\u9834"},
		{"\u3067\u3093\u307c","\u30dd\u30f3\u3000(-\u3001-)\u4e3f","\u30c1\u30fc\u3000(._.)\u30ce\u25cf~*","\u30ab\u30f3\u3000\uff2f\uff1d(`_` \uff09","\u30ea\u30fc\u30c1\u3000(;^_^)/","\u30ed\u30f3\u3000(\u30fb_\u30fb\u3000)\u2015\u2015\u2015C\uff1c\u2015\uff3f\u2010))))\u30ba\u30ea\u30ba\u30ea","\u30c4\u30e2\u3000\uff3c(^o^)\uff0f","\u30c6\u30f3\u30d1\u30a4\u3000='_'=","\u89aa","\u6771","\u5357","\u897f","\u5317","\uff3c(^o^)\uff0f","\u3067\u3093\u307c"},
		{"\u4e9c\u8cb4","\u30dd\u30f3 (^o^)","\u30c1\u30fc (^o^)","\u30ab\u30f3 (^o^)","\u30ea\u30fc\u30c1 (^o^)","\u30ed\u30f3 (^o^)\uff0f","\u30c4\u30e2 (^o^)\uff0f","\u30c6\u30f3\u30d1\u30a4 (^o^)","\u89aa (^o^)","\u6771 (^o^)","\u5357 (^o^)","\u897f (^o^)","\u5317 (^o^)","\u30cb\u30b3\u30cb\u30b3\u3000(^o^)","\u4e9c\u8cb4"}
	};
	// ランダム設定
		for(int i=0; i<4; i++)
			for(int j=0; j<15; j++) Mess[i][j] = "";
		// Every seat first gets the RINI values, then all forty are overwritten below.
		for(int i=0; i<4; i++)
			for(int k=0; k<40; k++) SetP[i][k] = RINI[k];
	for(int i=0; i<4; i++) {
		// An unset seat gets member 1 to 4 by seat order, so PopMes and PopV are always indexed
		// with Member[i] of at least 1.
		if (Member[i] == 0) Member[i] = i+1;	//(0->1-4)i+1
		// n selects one of the four blocks of eight rows in PopV; with a non-negative Rand result
		// it is 0 to 3.
		int n = Rand(0,6)%4;
		// All fifteen messages for the seat come from the member's row in PopMes, replacing the
		// empty strings set above.
		for(int j=0; j<15; j++) Mess[i][j] = PopMes[Member[i]-1][j];
		// Row n*8 + Member[i] - 1, for example n = 2 and member 3 gives row 18. PopV has 32 rows,
		// so Member[i] must stay at most 8.
		for(int k=0; k<40; k++) SetP[i][k] = PopV[n*8+Member[i]-1][k];
	}
	}

}
