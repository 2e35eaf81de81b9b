import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSFont;
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSMutableAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRect;

public class DrawingView extends NSView {

    protected static NSImage PictBack,PictBack2,PictFlow,PictPanel2;
    protected static NSImage[] PictHam = new NSImage[4];

    public static int ChuPai, Tsumi, Kyoku, NewKyoku,CRichi,KScore,KScore2,Advice;
    public static int[] Member = new int[4];

    /**
     * FRyan: 0 or 1, as described in the Japanese note.
     */
    public static int FRyan, DispP, PopUpI;       // 流局フラグ(0=飛流局、1=流局)

    // 牌譜用データ
    public static int[][] RUNNO = new int[4][30];

    public static int[] NeraiLoop = new int[4],RFan     = new int[4];
    public static int[] RCPai    = new int[4],FNaki2  = new int[4],FNaki2C  = new int[4];
    public static int[] RHos     = new int[4];
    public static int[] NHos     = new int[4],DCPai   = new int[4],STHos    = new int[4];
    public static int[] STHosR   = new int[4],SHHos   = new int[4],SHHosR   = new int[4];
    public static int[] DHHos    = new int[4],Jyanki  = new int[4],SuteH1   = new int[4];
    public static int[] SuteH2   = new int[4],SuteH3  = new int[4];
    public static int[] Reserve1    = new int[4],Reserve2    = new int[4];
    public static int[] Reserve3    = new int[4];

    public static int[][] SetP    = new int[4][40];

    public static int[] Grow = new int[8];

    public static int Game,Win_h,Win_v;

    //--------------------------------------------------------------------------------------
    //  <初期設定>
    //--------------------------------------------------------------------------------------

    public void GameStart() {


        Game=1;
        // ChuPai starts at 109 for each new game.
        ChuPai = 109;
        Kyoku  =1;
        Tsumi = 0;
        NewKyoku = 0;
        FRyan = 0;
        CRichi = 0;
        KScore = 0;
        KScore2 = 0;

    }

    //--------------------------------------------------------------------------------------
    //  <SetPlay>
    //--------------------------------------------------------------------------------------
    public void SetPlay() {

        for(int i=0;i<4;i++){

            // Fields 0 to 19 of SetP are copied as they are into the RUNNO record. Fields 20 to 39
            // fill the per-player arrays below, one SetP row for each of the 4 players.
            RUNNO[i][ 0] = SetP[i][ 0];  RUNNO[i][ 1] = SetP[i][ 1];
            RUNNO[i][ 2] = SetP[i][ 2];  RUNNO[i][ 3] = SetP[i][ 3];
            RUNNO[i][ 4] = SetP[i][ 4];  RUNNO[i][ 5] = SetP[i][ 5];
            RUNNO[i][ 6] = SetP[i][ 6];  RUNNO[i][ 7] = SetP[i][ 7];
            RUNNO[i][ 8] = SetP[i][ 8];  RUNNO[i][ 9] = SetP[i][ 9];
            RUNNO[i][10] = SetP[i][10];  RUNNO[i][11] = SetP[i][11];
            RUNNO[i][12] = SetP[i][12];  RUNNO[i][13] = SetP[i][13];
            RUNNO[i][14] = SetP[i][14];  RUNNO[i][15] = SetP[i][15];
            RUNNO[i][16] = SetP[i][16];  RUNNO[i][17] = SetP[i][17];
            RUNNO[i][18] = SetP[i][18];  RUNNO[i][19] = SetP[i][19];

            NeraiLoop[i] = SetP[i][20];  RFan [i] = SetP[i][21];  RCPai[i] = SetP[i][22];
            RHos [i]   = SetP[i][23];  FNaki2[i] = SetP[i][24];  FNaki2C[i] = SetP[i][25];
            NHos [i]   = SetP[i][26];  DCPai [i] = SetP[i][27];  STHos   [i] = SetP[i][28];
            STHosR[i] = SetP[i][29];  SHHos [i] = SetP[i][30];  SHHosR [i] = SetP[i][31];
            DHHos[i]   = SetP[i][32];  Jyanki[i] = SetP[i][33];  SuteH1  [i] = SetP[i][34];
            SuteH2[i] = SetP[i][35];  SuteH3[i] = SetP[i][36];
            Reserve1 [i] = SetP[i][37];  Reserve2 [i] = SetP[i][38];
            Reserve3 [i] = SetP[i][39];

        }

    }

    public void DispFloat() {

        NSRect Pn1=new NSRect();


        // The panel and icon strip are 32 pixels high at the bottom of the view. The panel covers
        // x 0 to 286, and the strip covers the 224 pixels to its right, taken from row y 32 of
        // PictFlow.
        PictPanel2.compositeToPointFromRect(new NSPoint(0,0),new NSRect(0,0,286,32) ,2);


        PictFlow.compositeToPointFromRect(new NSPoint(286,0),new NSRect(0,32,224,32) ,2);


        if(DispP==1){
           String string  = Integer.toString(TeHai.Score[3]-0);
           // ３　テキストの処理
           NSMutableAttributedString attrString = new NSMutableAttributedString(string);
           NSRange range = new NSRange(0, attrString.length());
           // ４　フォントの処理
           NSFont font = NSFont.fontWithNameAndSize("Times-Roman", 12);
           attrString.addAttributeInRange("NSFont", font , range);
           // ５　色の処理
           attrString.addAttributeInRange("NSColor", NSColor.blackColor() , range);
           // Subtracting the text width right-aligns the score at x 255.
           NSGraphics.drawAttributedString(attrString, new NSPoint(255-font.widthOfString(string),441-(Win_v+26)));

       }

        // Each bit of PopUpI shows one 32 pixel icon. Bit 1<<n takes source x n*32 and is drawn at
        // Win_h+n*32 in a row whose top is at Win_v. Bit 16 (x 128) is left out because that icon
        // is always drawn below.
        if((PopUpI&1)!=0){
            Pn1   = new NSRect(Win_h , 441-Win_v-32,32    ,32    );
            PictFlow.drawInRect(Pn1  , new NSRect(0      ,0 ,32,32),NSImage.CompositeSourceOver,1.0f);
        }
        if((PopUpI&2)!=0){
            Pn1   = new NSRect(Win_h+32 , 441-Win_v-32,32    ,32    );
            PictFlow.drawInRect(Pn1  , new NSRect(32      ,0 ,32,32),NSImage.CompositeSourceOver,1.0f);
        }
        if((PopUpI&4)!=0){
            Pn1   = new NSRect(Win_h+64 , 441-Win_v-32,32    ,32    );
            PictFlow.drawInRect(Pn1  , new NSRect(64      ,0 ,32,32),NSImage.CompositeSourceOver,1.0f);
        }
        if((PopUpI&8)!=0){
            Pn1   = new NSRect(Win_h+96 , 441-Win_v-32,32    ,32    );
            PictFlow.drawInRect(Pn1  , new NSRect(96      ,0 ,32,32),NSImage.CompositeSourceOver,1.0f);
        }

        if((PopUpI&32)!=0){
            Pn1   = new NSRect(Win_h+160 , 441-Win_v-32,32    ,32    );
            PictFlow.drawInRect(Pn1  , new NSRect(160      ,0 ,32,32),NSImage.CompositeSourceOver,1.0f);
        }

        // この項目は常に表示する
        Pn1   = new NSRect(Win_h+128 , 441-Win_v-32,32    ,32    );
        PictFlow.drawInRect(Pn1  , new NSRect(128      ,0 ,32,32),NSImage.CompositeSourceOver,1.0f);


        // Advice bit 1 takes the seventh slot at x 192, next to bit 32's slot at 160.
        if ((Advice&1)!=0){
            Pn1   = new NSRect(Win_h+192 , 441-Win_v-32,32    ,32    );
                    PictFlow.drawInRect(Pn1  , new NSRect(192      ,0 ,32,32),NSImage.CompositeSourceOver,1.0f);
        }


    }


    //--------------------------------------------------------------------------------------
    //  <配牌表示>
    //--------------------------------------------------------------------------------------
    public void DispPlay() {

        int DispH = 230;
        int DispV = 220;
        int ham;

        // 持ち点に応じて表情を変える(30000より上…13、10000未満…52、20000未満…49、それ以外…56)

        wait(10);

        ham=56;
        // Score is strictly above 30000 for 13. Below 10000 is tested before below 20000, so a
        // score under 10000 gets 52, not 49. Exactly 30000, and anything from 20000 up, keeps 56.
        if(TeHai.Score[1]>30000) {ham=13; }
        else if(TeHai.Score[1]<10000) {ham=52;}
        else if(TeHai.Score[1]<20000) {ham=49; }
        // Drawing goes into the PictBack buffer between lockFocus and unlockFocus, and display()
        // then shows each face one at a time.
        PictBack.lockFocus();
        // Grow is indexed by Member value minus one, so Member entries must be 1 to 8 for the 8
        // slots. Larger Grow values shift the face left or down to make room for the bigger image.
        Ham(TeHai.CHAR[1],ham,Grow[Member[TeHai.CHAR[1]]-1],460-DispH-Grow[Member[TeHai.CHAR[1]]-1]/40,2-Grow[Member[TeHai.CHAR[1]]-1]/150);
        PictBack.unlockFocus();
        ((NSView)this).display();

        wait(30);

        ham=56;
        if(TeHai.Score[0]>30000) {ham=13; }
        else if(TeHai.Score[0]<10000) {ham=52; }
        else if(TeHai.Score[0]<20000) {ham=49; }
        PictBack.lockFocus();
        Ham(TeHai.CHAR[0],ham,Grow[Member[TeHai.CHAR[0]]-1],462-Grow[Member[TeHai.CHAR[0]]-1]/30,391-DispV-Grow[Member[TeHai.CHAR[0]]-1]/150);
        PictBack.unlockFocus();
        ((NSView)this).display();

        wait(30);

        ham=56;
        if(TeHai.Score[2]>30000) {ham=13; }
        else if(TeHai.Score[2]<10000) {ham=52; }
        else if(TeHai.Score[2]<20000) {ham=49; }
        PictBack.lockFocus();
        Ham(TeHai.CHAR[2],ham,Grow[Member[TeHai.CHAR[2]]-1],2-Grow[Member[TeHai.CHAR[2]]-1]/50,391-DispV-Grow[Member[TeHai.CHAR[2]]-1]/150);
        PictBack.unlockFocus();
        ((NSView)this).display();

        wait(30);

        ham=56;
        if(TeHai.Score[3]>30000) {ham=13; }
        else if(TeHai.Score[3]<10000) {ham=52; }
        else if(TeHai.Score[3]<20000) {ham=49; }
        PictBack.lockFocus();
        Ham(TeHai.CHAR[3],ham,Grow[Member[TeHai.CHAR[3]]-1],460-DispH-Grow[Member[TeHai.CHAR[3]]-1]/40,356-Grow[Member[TeHai.CHAR[3]]-1]/50);
        PictBack.unlockFocus();
        ((NSView)this).display();

        wait(90);

        PictBack.lockFocus();
        // The board area above the 32 pixel panel is restored from PictBack2 before the panel,
        // points and icons are drawn again on top.
        PictBack2.compositeToPointFromRect(new NSPoint(0,32),new NSRect(0,32,510,409),2);
        PictPanel2.compositeToPointFromRect(new NSPoint(0,0),new NSRect(0,0,286,32) ,2);
        DispPoint();
        DispFloat();
        PictBack.unlockFocus();
        ((NSView)this).display();

    }


    //--------------------------------------------------------------------------------------
    //  <効果音>
    //--------------------------------------------------------------------------------------
    public static void SndPai() { Sounds( 8); }

    public static void SndPai2() { Sounds( 2); }

    public static void SndPinpon() { Sounds( 4); }

    public static void SndUp() { Sounds( 5); }


    //--------------------------------------------------------------------------------------
    //  <画像表示>
    //--------------------------------------------------------------------------------------
    public static void Ham(int point,int ham,int magni,int p1,int p2) {


            if((ham>-1)&&(ham<80)){

                int i2,j2;

                // The sprite sheet is 8 cells wide, so ham picks column ham%8 and row ham/8; e.g.
                // ham 13 is column 5, row 1. The check above allows 0 to 79, which is up to 10
                // rows.
                i2 = ham%8;
                j2 = ham/8;

                // Each cell is a 58x58 image on a 60 pixel pitch with a 1 pixel border. The
                // sheet's y axis runs upward from a 600 pixel height, so row j2 sits at
                // 600-(j2*60+1)-58; row 0 gives y 541.
                NSRect pp1 = new NSRect((i2*60)+1,600-((j2*60)+1)-58,58,58);
                // magni is in thousandths of extra size: 0 draws at 58x58, 1000 doubles it to
                // 116x116. Integer division truncates, so 500 gives 58+29 = 87. p2 counts downward
                // from the top of a 441 pixel view, and subtracting the scaled height keeps the
                // image's top edge fixed as it grows.
                NSRect pp2 = new NSRect(p1+1,441-(p2+1)-(58+(58*magni/1000)),58+(58*magni/1000),58+(58*magni/1000));

                PictHam[point].drawInRect(pp2,pp1,NSImage.CompositeSourceOver,1.0f);

            }



    }

    public static void Ham2(int point,int ham,int magni,int p1,int p2) {


        if((ham>-1)&&(ham<80)){

            int i2,j2;

            i2 = ham%8;
            j2 = ham/8;
            // The whole 510x441 background is restored first, so only this face remains drawn over
            // a clean backdrop.
            PictBack2.compositeToPointFromRect(new NSPoint(0,0) ,new NSRect(0,0,510,441),2);

            NSRect pp1 = new NSRect((i2*60)+1,600-((j2*60)+1)-58,58,58);
            NSRect pp2 = new NSRect(p1+1,441-(p2+1)-(58+(58*magni/1000)),58+(58*magni/1000),58+(58*magni/1000));

            PictHam[point].drawInRect(pp2,pp1,NSImage.CompositeSourceOver,1.0f);

        }

    }


    //--------------------------------------------------------------------------------------

    public static void HamX(int point,int ham,int magni, int p1, int p2, int Y) {
        // 白で塗りつぶしてから画像を表示

        if((ham>-1)&&(ham<80)){

            int i2,j2;

            i2 = ham%8;
            j2 = ham/8;


            NSRect pp1 = new NSRect((i2*60)+1,600-((j2*60)+1)-58,58,58);
            // Same layout as Ham, but the flip uses the caller's height Y instead of 441, so this
            // can draw into views of other sizes.
            NSRect pp2 = new NSRect(p1+1,Y-(p2+1)-(58+(58*magni/1000)),58+(58*magni/1000),58+(58*magni/1000));

            // The white fill under the sprite clears whatever was there before, so transparent
            // parts of the face do not show the previous frame.
            NSColor.whiteColor().set();


            NSBezierPath.fillRect(pp2);
            PictHam[point].drawInRect(pp2,pp1,NSImage.CompositeSourceOver,1.0f);
        }


    }

}
