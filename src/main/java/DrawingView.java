import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSEvent;
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSImageView;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSSound;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRunLoop;
import com.apple.cocoa.foundation.NSSelector;
import com.apple.cocoa.foundation.NSSystem;
import com.apple.cocoa.foundation.NSTimer;
import java.util.Random;

public class DrawingView extends NSView {
    NSImageView viewOutlet = null;
    NSPanel windowOutlet;
    NSButton select1Outlet = null;
    NSButton select2Outlet;
    NSButton select3Outlet;
    NSButton select4Outlet;
    NSTextField textOutlet;
    NSPanel window2Outlet;
    
    static protected NSImage PictBack;
    static protected NSImage PictBack2;
    static protected NSImage PictBack3;
    static protected NSImage PictSai;
    static protected NSImage PictPaiL;
    static protected NSImage PictPaiS;
    static protected NSImage PictPanel;
    static protected NSImage PictFlow;
    static protected NSImage PictPanel2;
    static protected NSImage PictNum;
    static protected NSImage[] PictHam = new NSImage[4];
    static protected NSImage PictPaixx;
    
    static public NSSound sound27000;
    static public NSSound sound27001;
    static public NSSound sound27002;
    static public NSSound sound27003;
    static public NSSound sound27004;
    static public NSSound sound27005;
    static public NSSound sound27006;
    static public NSSound sound27007;
    static public NSSound sound27008;
    
    static public int[] Pai = new int[136];
    static public int[] Pai2 = new int[136];
    static public int ChuPai;
    static public int[] Sai = new int[2];
    
    static public int CPai;
    
    static public int Tsumi;
    
    static public int Kyoku;
    
    static public int Ciao;
    static public int NewKyoku;
    
    static public int PlayNo;
    
    static public int SPlayNo;
    static public int OPlayNo;
    
    static public int PaiCount;
    static public int PaiCount2;
    static public int PaiCount3;
    
    static public int EndPai;
    static public int SuteNow;
    static public int CRichi;
    static public int OpenD;
    static public int FKan;
    static public int FKan2;
    static public int FPoCiKa;
    static public int Pin;
    static public int Chicya;
    static public int KScore;
    static public int KScore2;
    
    static public int mode;
    
    static public int point;
    
    static public int Advice;
    static public int Speed;
    static public int Speed2;
    static public int SoundOut;
    
    static public int[] Rule = new int[28];
    static public int[] Member = new int[4];
    static public int Jyankyoo;
    
    static public int PaiNo;
    
    static public int[] FClear = new int[4];
    static public int[] TsumoX = new int[4];
    static public int[] TsumoX2 = new int[4];
    static public int[] ww = new int[4];
    static public int[] wh = new int[4];
    static public int[] ws = new int[4];
    static public int[] ws2 = new int[4];
    
    static public int GameCount;
    static public int[][] SafetyPai = new int[4][35];
    static public int[] Safety = new int[35];
    static public int[] APai = new int[14];
    static public int[] AMark = new int[14];
    static public int[] AdvYaku = new int[20];
    static public int Peiko;
    static public int FRyan;
    static public int DRyan;
    static public int DispP;
    
    static public final int[] CyurData = {1, 1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 9, 9};  //13隻
    static public final int[] GreenData = {98, 99, 100, 102, 104, 121}; //6隻
    static public final int[] BigData = {66, 66, 67, 67, 68, 68, 69, 69, 70, 70, 71, 71, 72, 72}; //14隻
    static public final int[] KokuData = {49, 57, 65, 73, 97, 105, 109, 110, 111, 112, 120, 121, 122};  //13隻
    
    static public final String[] NAMES = {"明朱", "ぷるぷる", "かじりん", "きゃんり", "美玲", "陳頔", "でんぼ", "亜貴"};
    
    static public int[] WPai = new int[14];
    static public int[] WF1 = new int[14];
    static public int[] WF2 = new int[14];
    static public int[] WF3 = new int[14];
    static public int[] WMark = new int[14];
    
    static public int[] Machi = new int[14];
    
    static public int Bakaze;
    static public int Menkaze;
    
    static public int PopUpM;
    static public int PopUpI;
    
    static public int CChi;
    static public int CPon;
    static public int CKan;
    static public int CAKan;
    static public int[] DraDra = new int[10];
    static public int[][] LPai = new int[4][13];
    static public int[] RPai = new int[4];
    
    static public NSPoint myPoint;
    static public int Paix;
    static public int Paiy;
    
    public int tick;
    
    static public int FSute;
    static public int TCount;
    static public int TCount2;
    static public int WaitL;
    static public int WaitL2;
    static public int WaitL3;
    static public int WaitL4;
    
    static public int[] LLPai = new int[136];
    static public int[] LCHAR = new int[4];
    static public int[] LMember = new int[4];
    static public int[] LScore = new int[4];
    static public int[] LFeast = new int[4];
    static public int[] LTori = new int[4];
    static public int[] LSeat = new int[4];
    static public int[] LKaze = new int[4];
    static public int LPlayNo;
    static public int LPaiCount2;
    static public int LChuPai;
    static public int LKyoku;
    static public int LCRichi;
    static public int LTsumi;
    static public int LKScore2;
    
    static public int[][] RUNNO = new int[4][30];
    static public int[] NeraiLoop = new int[4];
    static public int[] RFan = new int[4];
    static public int[] RCPai = new int[4];
    
    static public int[] FNaki2 = new int[4];
    static public int[] FNaki2C = new int[4];
    static public int[] RHos = new int[4];
    static public int[] NHos = new int[4];
    static public int[] DCPai = new int[4];
    
    static public int[] STHos = new int[4];
    static public int[] STHosR = new int[4];
    static public int[] SHHos = new int[4];
    static public int[] SHHosR = new int[4];
    static public int[] DHHos = new int[4];
    
    static public int[] Jyanki = new int[4];
    
    static public int[] SuteH1 = new int[4];
    static public int[] SuteH2 = new int[4];
    static public int[] SuteH3 = new int[4];
    
    static public int[] Reserve1 = new int[4];
    static public int[] Reserve2 = new int[4];
    static public int[] Reserve3 = new int[4];
    
    static public String[][] Mess = new String[4][15];
    
    static  public int[][] SetP = new int[4][40];
    static public int[] RINI = new int[40];
    static public int Chpc;
    static public int Chpai;
    static public String HPlayName;
    static public int HamKind;
    static public String PetName;
    static public int Table;
    static public int[] Grow = new int[8];
    
    static public int LoopX;
    static public int LoopXX;
    static public int ATime;
    static public int MoveX;
    static public int dX;
    static public int PatNo;
    static public int ActNo;
    
    static public String Name;
    static public String Serial;
    static public int Register;
    
    static public int Game;
    static public int PasCount;
    
    private static java.util.Random randomNumberGenerator;
    
    public NSTimer handleNullTimer;
    public NSSelector handleNullSelector;
    public int keyIn;
    
    static public int StepNo;
    static public int LoopNo;
    
    static public int Win_h;
    static public int Win_v;
    
    static public int SelNo;

    static public int Debug_X;
    static public int Game_X;
    static public float D10;

    public DrawingView(NSRect rect) {
        super(rect);
        sound27000 = NSSound.soundNamed("27000.wav");
        sound27001 = NSSound.soundNamed("27001.wav");
        sound27002 = NSSound.soundNamed("27002.wav");
        sound27003 = NSSound.soundNamed("27003.wav");
        sound27004 = NSSound.soundNamed("27004.wav");
        sound27005 = NSSound.soundNamed("27005.wav");
        sound27006 = NSSound.soundNamed("27006.wav");
        sound27007 = NSSound.soundNamed("27007.wav");
        sound27008 = NSSound.soundNamed("27008.wav");
        
        // PictBack and PictBack2 are loaded as two separate images, so drawing into one leaves the
        // other untouched.
        PictBack = new NSImage(NSBundle.mainBundle().pathForResource("Gold", "tiff"), true);
        PictBack2 = new NSImage(NSBundle.mainBundle().pathForResource("Gold", "tiff"), true);
        
        Class[] argument = {this.getClass()};
        this.handleNullSelector = new NSSelector("HandleNull", argument);
    }
    
    /**
     * The whole 510x441 working buffer is copied every time, whatever rect was asked for.
     */
    public void drawRect(NSRect rect) {
        PictBack.compositeToPointFromRect(new NSPoint(0, 0), new NSRect(0, 0, 510, 441), NSImage.CompositeSourceOver);
    }
    
    public void mouseDown(NSEvent event)
    {
        NSPoint point = convertPointFromView(event.locationInWindow(), null);
        mouseDownX(point);
    }
    
    /**
     * Hit-testing runs in view coordinates with a bottom-left origin, so each button row sits at
     * 441 - Win_v - 32. With Win_v = 409, that is y = 0, the bottom 32-pixel strip.
     */
    public void mouseDownX(NSPoint point) {
        NSRect rect1 = new NSRect();
        NSRect rect2 = new NSRect();
        // Down Event ***********************
        rect1 = new NSRect(Win_h, 441 - Win_v - 32, 32, 32);
        // Each button is 32x32, placed Win_h + 32*n across. It reacts only when its bit in PopUpI
        // is set, and it then sets PopUpM to n + 1.
        if (this.isMouseInRect(point, rect1)) {
            if ((PopUpI & 1) != 0) {
                // The pressed look comes from the PictFlow row at y = 64, and the normal look from
                // the row at y = 0. Both are drawn into PictBack and shown with display() so the
                // flash is seen before the wait.
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(0, 64, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                wait(20);
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(0, 0, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                PopUpM = 1;
            }
        }
    
        rect1 = new NSRect(Win_h + 32, 441 - Win_v - 32, 32, 32);
        if (this.isMouseInRect(point, rect1)) {
            if ((PopUpI & 2) != 0) {
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(32, 64, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                wait(20);
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(32, 0, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                PopUpM = 2;
            }
        }
    
        rect1 = new NSRect(Win_h + 64, 441 - Win_v - 32, 32, 32);
        if (this.isMouseInRect(point, rect1)) {
            if ((PopUpI & 4) != 0) {
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(64, 64, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                wait(20);
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(64, 0, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                PopUpM = 3;
            }
        }
    
        rect1 = new NSRect(Win_h + 96, 441 - Win_v - 32, 32, 32);
        if (this.isMouseInRect(point, rect1)) {
            if ((PopUpI & 8) != 0) {
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(96, 64, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                wait(20);
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(96, 0, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                PopUpM = 4;
            }
        }
    
        // Bit 32 goes with PopUpM 6, and bit 16 (the next block) with PopUpM 5. The rects do not
        // overlap, so only the bit-to-value pairing matters, not the order of the two blocks.
        rect1 = new NSRect(Win_h + 160, 441 - Win_v - 32, 32, 32);
        if (this.isMouseInRect(point, rect1)) {
            if ((PopUpI & 32) != 0) {
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(160, 64, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                wait(20);
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(160, 0, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                PopUpM = 6;
            }
        }
    
        rect1 = new NSRect(Win_h + 128, 441 - Win_v - 32, 32, 32);
        if (this.isMouseInRect(point, rect1)) {
            if ((PopUpI & 16) != 0) {
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(128, 64, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                wait(20);
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(128, 0, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                PopUpM = 5;
            }
        }
    
        // The last button is gated by Advice bit 1 instead of PopUpI, and gives PopUpM 7, which is
        // acted on at the end of this method.
        rect1 = new NSRect(Win_h + 192, 441 - Win_v - 32, 32, 32);
        if (this.isMouseInRect(point, rect1)) {
            if ((Advice & 1) != 0) {
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(192, 64, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                wait(20);
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(192, 0, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                PopUpM = 7;
            }
        }
    
        // A tile click counts only in mode 1 after the first game. It sets PopUpM to 5 only while
        // bit 32 is clear in PopUpI.
        if ((PaiSelect(point)) == 1) {
            if ((mode == 1) && (GameCount > 1)) {
                if (((PopUpI & 32) == 0)) {
                    PopUpM = 5;
                }
                // The frame is 17x24, the tile size. Its y is flipped from Paiy, with 4 pixels
                // added, the same way as the button row.
                rect2 = new NSRect(Paix, (441 - (Paiy + 4) - 24), 17, 24);
                PictBack.lockFocus();
                NSColor.redColor().set();
                NSGraphics.frameRect(rect2);
                PictBack.unlockFocus();
                this.display();
                // The red frame is shown briefly and then redrawn in black, so the tile keeps a
                // black outline.
                wait(5);
                PictBack.lockFocus();
                NSColor.blackColor().set();
                NSGraphics.frameRect(rect2);
                PictBack.unlockFocus();
                this.display();
            }
        }
    
        // PopUpM 7 is handled here and cleared at once. When TeHai.Tempai[3] is 2 the yaku are
        // shown; otherwise the advice is shown.
        if (PopUpM == 7) {
            if (TeHai.Tempai[3] == 2) {
                DispYaku(3);
            } else {
                DispAdvice(3);
            }
            PopUpM = 0;
        }
        // LoopXX wraps back to 0 once it reaches 20.
        if (LoopXX >= 20) {
            LoopXX = 0;
        }
    }
    
    /**
     * With no characters, c stays 0 and matches no step, so the sequence resets.
     */
    public void keyDown(NSEvent event) {
        char c = 0;
        if (event.characters().length() >= 1) {
            c = event.characters().charAt(0);
        }
        
        // This is a five-key sequence kept in PasCount. Each key must match its step in order, and
        // any other key returns PasCount to 0.
        if ((c == 0x41) && (PasCount == 0))       { PasCount = 1; }
        else if ((c == 0x74) && (PasCount == 1))  { PasCount = 2; }
        else if ((c == 0x34) && (PasCount == 2))  { PasCount = 3; }
        else if ((c == 0x38) && (PasCount == 3))  { PasCount = 4; }
        else if ((c == 0x39) && (PasCount == 4))  {
            // On the fifth key the wait counters are cleared and GameCount is set to 5000 before a
            // new game is set up and drawn. PasCount becomes 5, so the next key resets it to 0.
            NSSystem.log("Game Start");
            NSApplication.beep();
            Game_X = 1;
            NSSystem.log("Game_X = " + Game_X);
            PasCount = 5;
            WaitL = 0;
            WaitL2 = 0;
            WaitL3 = 0;
            WaitL4 = 0;
            Game = 0;
            GameCount = 5000;
            Ciao = 0;
            NextGame();
            IniTaku();
            DispPlay();
            SetTickCount(WaitL);
        }
        else PasCount = 0;
    }
    
    /**
     * This runs once after launch. Preferences are read before any value that depends on them, and
     * the pictures are loaded before anything is composited.
     */
    public void applicationDidFinishLaunching(NSNotification aNotification) {
        // 初期ロード
        InitialData();
        
        D10 = (float)1.0;
        Debug_X = 0;
        SelNo = 5;
        Game = 0;
        StepNo = 0;
        LoopNo = 0;
        ReadPref();
        int ii;
        // Each Grow entry is kept between 0 and 10000 whatever value the preferences held.
        for (ii=0 ;ii<8 ;ii++ ){
            if( Grow[ii] > 10000 ){ Grow[ii] = 10000; }
            if( Grow[ii] < 0 ){ Grow[ii] = 0; }
        }
        // Speed, Speed2 and Table must be at least 1. Table picks a picture set through Tbl - 1 in
        // LoadPictureT.
        if( Speed < 1 ){ Speed = 1; }
        if( Speed2 < 1 ){ Speed2 = 1; }
        if( Table < 1 ){ Table = 1; }

        HPlayName = "";

        Game = 1;
        PasCount = 0;
        LoopX = 0;
        LoopXX = 0;
        WaitL = 28 ;
        WaitL2 = 16 ;
        WaitL3 = 12 ;
        Win_h = 286 ;
        Win_v = 409 ;

        // When Jyankyoo is 0 the base wait is scaled by Speed. For example, Speed 2 gives 28 * 2 =
        // 56. Any other value gives a wait of 1.
        if( Jyankyoo == 0 ){ WaitL4 = WaitL * Speed; }
        else{ WaitL4 = 1; }

        GameCount = 1;
        Ciao = 1;

        LoadPictureT(Table) ;
        LoadPicture();

        // HamKind 0 means no player character has been saved. The first one is chosen and all Grow
        // values start from 0.
        if( HamKind == 0 ){
            HamKind = 1 ;
            PetName = NAMES[HamKind-1] ;
            for( ii=0 ;ii<8 ;ii++ ){ Grow[ii] = 0 ; }
        }
        // HamKind indexes eight characters, so a value outside 1..8 falls back to 1.
        if ((HamKind < 1) || (HamKind > 8)) { HamKind = 1 ; }
        
        int Mem;
        // The player always takes seat 3. Each other seat draws again until its value differs from
        // every seat already filled, so the four members are distinct. With 8 choices, the loops
        // always have a free value.
        Member[3] = HamKind;
        do { Mem = Rand(1 , 8) ; }
        while( Mem == Member[3] ) ;
            
        Member[0] = Mem ;
        do { Mem = Rand(1 , 8) ; }
        while( (Mem == Member[3]) ||
                    (Mem == Member[0]) ) ;
        Member[1] = Mem ;
        do { Mem = Rand(1 , 8) ; }
        while( (Mem == Member[3]) ||
               (Mem == Member[0]) ||
               (Mem == Member[1]) ) ;
        Member[2] = Mem ;
        LoadPictureC();
        SetPopUp();

        Jan6.IniPai();
        FSute = 0;
        DispP = 0;
        // The four seat entries of TeHai.Kaze are given fixed starting values before the first
        // tick.
        TeHai.Kaze[0] = 0x6d;
        TeHai.Kaze[1] = 0x6e;
        TeHai.Kaze[2] = 0x6f;
        TeHai.Kaze[3] = 0x70;
        SetTickCount(WaitL);
        
        // The view becomes first responder so that keyDown receives key presses.
        this.window().makeFirstResponder(this);

        PictBack.lockFocus();
        // The play area is restored from the clean copy in PictBack2, then the bottom panel and
        // button strip are redrawn over it.
        PictBack2.compositeToPointFromRect(new NSPoint(0, 32), new NSRect(0, 32, 510, 409), NSImage.CompositeSourceOver);
        PictPanel2.compositeToPointFromRect(new NSPoint(0, 0), new NSRect(0, 0, 286, 32), NSImage.CompositeSourceOver);
        PictFlow.compositeToPointFromRect(new NSPoint(286, 0), new NSRect(0, 32, 224, 32), NSImage.CompositeSourceOver);
        PictBack.unlockFocus();
        this.setNeedsDisplay(true);
        // Any earlier timer is invalidated first, so HandleNull is never driven by two timers at
        // once.
        if (handleNullTimer != null) {
            handleNullTimer.invalidate();
        }
        // This repeating 0.01 s timer calls HandleNull on this view. It is added to the default
        // run loop mode.
        handleNullTimer = new NSTimer(0.01, this, this.handleNullSelector, null, true);
        NSRunLoop.currentRunLoop().addTimerForMode(handleNullTimer, "NSDefaultRunLoopMode");
    }
    
    /**
     * This loads one of the three picture sets. Tbl must be 1..3 because str2 has three entries.
     * Each name is a base plus a suffix; for example, Tbl 2 and str1[3] give "GoldM41".
     */
    static public void LoadPictureT( int Tbl)
    {
        String[] str1 = {"GoldM1", "GoldM2", "GoldM3", "GoldM4", "GoldM5", "GoldM6", "GoldM7", "GoldM8"};
        String[] str2 = {"0", "1", "2"};
        
        PictBack3 = new NSImage(NSBundle.mainBundle().pathForResource(str1[0] + str2[Tbl-1], "tiff"), true);
        PictPaixx = new NSImage(NSBundle.mainBundle().pathForResource(str1[1] + str2[Tbl-1], "tiff"), true);
        PictSai = new NSImage(NSBundle.mainBundle().pathForResource(str1[2] + str2[Tbl-1], "tiff"), true);
        PictPaiL = new NSImage(NSBundle.mainBundle().pathForResource(str1[3] + str2[Tbl-1], "tiff"), true);
        PictPaiS = new NSImage(NSBundle.mainBundle().pathForResource(str1[4] + str2[Tbl-1], "tiff"), true);
        PictPanel = new NSImage(NSBundle.mainBundle().pathForResource(str1[5] + str2[Tbl-1], "tiff"), true);
        PictFlow = new NSImage(NSBundle.mainBundle().pathForResource(str1[6] + str2[Tbl-1], "tiff"), true);
        PictPanel2 = new NSImage(NSBundle.mainBundle().pathForResource(str1[7] + str2[Tbl-1], "tiff"), true);
        
        // PictBack is the working buffer that drawRect shows, and PictBack2 keeps a clean copy.
        // Both get the same table, panel and button strip so either can restore the other.
        PictBack.lockFocus();
        PictBack3.compositeToPointFromRect(new NSPoint(0, 32), new NSRect(0, 0, 510, 409), NSImage.CompositeSourceOver);
        PictPanel2.compositeToPointFromRect(new NSPoint(0, 0), new NSRect(0, 0, 286, 32), NSImage.CompositeSourceOver);
        PictFlow.compositeToPointFromRect(new NSPoint(286, 0), new NSRect(0, 32, 224, 32), NSImage.CompositeSourceOver);
        PictBack.unlockFocus();
        
        PictBack2.lockFocus();
        PictBack3.compositeToPointFromRect(new NSPoint(0, 32), new NSRect(0, 0, 510, 409), NSImage.CompositeSourceOver);
        PictPanel2.compositeToPointFromRect(new NSPoint(0, 0), new NSRect(0, 0, 286, 32), NSImage.CompositeSourceOver);
        PictFlow.compositeToPointFromRect(new NSPoint(286, 0), new NSRect(0, 32, 224, 32), NSImage.CompositeSourceOver);
        PictBack2.unlockFocus();
     }
}
