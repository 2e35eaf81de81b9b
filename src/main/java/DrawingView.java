/*
 * Runs a four-seat mahjong game in one Cocoa view, sharing state through static fields here and in
 * classes such as TeHai, SuteHai and Dra. A repeating 0.01 s NSTimer calls HandleNull, which
 * counts tick down and then takes one step: the attract animation while Ciao is 1, otherwise
 * dealing, a draw, a discard with its ron and call checks, or end-of-hand scoring. All painting
 * goes into the offscreen image PictBack, with PictBack2 as a clean copy for erasing, and drawRect
 * shows it. When mode is 1, seat 3 is the human, whose choices come from loops that pump mouse
 * events through HandleEvent2 until mouseDownX sets PopUpM.
 */
import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSControl;
import com.apple.cocoa.application.NSEvent;
import com.apple.cocoa.application.NSFont;
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSImageView;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSSound;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSMutableAttributedString;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRunLoop;
import com.apple.cocoa.foundation.NSSelector;
import com.apple.cocoa.foundation.NSSystem;
import com.apple.cocoa.foundation.NSTimer;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

public class DrawingView extends NSView {
    /**
     * Outlets of the SubPanel nib, connected when NSApplication.loadNibNamed runs with this view
     * as owner. Every pop-up routine treats a null viewOutlet as a sign that the nib still has to
     * be loaded, then reuses windowOutlet and viewOutlet for its own panel, so only one such panel
     * is ever open at a time.
     */
    NSImageView viewOutlet = null;
    NSPanel windowOutlet;
    /**
     * Outlets of the SubPanel2 nib, which holds the modal choice panel used by Select and Select2.
     * A null select1Outlet triggers the nib load, and the four select actions at the end of the
     * class are wired to these buttons.
     */
    NSButton select1Outlet = null;
    NSButton select2Outlet;
    NSButton select3Outlet;
    NSButton select4Outlet;
    NSTextField textOutlet;
    NSPanel window2Outlet;
    
    /**
     * PictBack is the offscreen canvas that drawRect copies to the screen. PictBack2 holds the
     * table without transient overlays, so code erases by compositing it back over PictBack.
     * PictBack3 and the other sheets come from LoadPictureT for the chosen table style.
     */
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
    /**
     * One sprite sheet per seat, loaded by LoadPictureC from Member; Ham, Ham2 and HamX cut 58x58
     * cells out of these sheets.
     */
    static protected NSImage[] PictHam = new NSImage[4];
    static protected NSImage PictPaixx;
    
    /**
     * Loaded once by the constructor and played only through Sounds(n), where n from 0 to 8
     * selects sound27000 to sound27008.
     */
    static public NSSound sound27000;
    static public NSSound sound27001;
    static public NSSound sound27002;
    static public NSSound sound27003;
    static public NSSound sound27004;
    static public NSSound sound27005;
    static public NSSound sound27006;
    static public NSSound sound27007;
    static public NSSound sound27008;
    
    /**
     * Pai is the 136-entry wall order produced by Jan1.MixPai; every index into it is taken modulo
     * 136, so positions wrap past the end. DealPai copies it into Pai2 right after shuffling.
     */
    static public int[] Pai = new int[136];
    static public int[] Pai2 = new int[136];
    /**
     * Set to 109 by GameStart. After each hand the session ends when it equals 112, and at 111 an
     * extra round may be played.
     */
    static public int ChuPai;
    /**
     * The two values picked and drawn by FuriSai, each made non-negative there. Their sum drives
     * seat order, the dealer choice and where dealing starts in the wall.
     */
    static public int[] Sai = new int[2];
    
    static public int CPai;
    
    /**
     * Added into every payment: each payer of a self-draw adds 100 per unit, and a ron adds 300
     * per unit. DispPoint draws values above 24 and RisePai smaller ones.
     */
    static public int Tsumi;
    
    /**
     * GameStart sets 1 and the session-end paths set 0; the extra-round check requires the value
     * 1.
     */
    static public int Kyoku;
    
    /**
     * Hand state. It is 0 while a hand runs, and 1 after a valid self-drawn win and also whenever
     * the session is over, which makes HandleNull run the attract animation. It is 2 after a valid
     * ron and 3 after a penalty or an aborted hand.
     */
    static public int Ciao;
    /**
     * 0 means HandleNull must deal a new hand on its next step. DealPai sets it to 1, and NextGame
     * and GameStart set it back to 0.
     */
    static public int NewKyoku;
    
    /**
     * Seat whose turn it is, 0 to 3. The call routines move it to the calling seat, and NextGame
     * and SekiGime set it to the seat whose Kaze is 109.
     */
    static public int PlayNo;
    
    static public int SPlayNo;
    static public int OPlayNo;
    
    /**
     * PaiCount is the wall index of the current draw; HandleNull adds 1 after each discard that
     * nobody calls. PaiCount2 keeps where dealing began, so the replacement and indicator
     * positions are fixed offsets from it. PaiCount3 counts uncalled turns and stays below 4
     * during the first go-round.
     */
    static public int PaiCount;
    static public int PaiCount2;
    static public int PaiCount3;
    
    /**
     * EndPai is the wall index at which drawing stops: PaiCount2+122 after the deal, two less per
     * kan. A hand is drawn out when PaiCount reaches it. SuteNow holds the most recent discard,
     * which the ron and call checks compare against.
     */
    static public int EndPai;
    static public int SuteNow;
    /**
     * CRichi counts riichi declarations made by tenpai seats this hand; reaching 4 aborts the
     * hand.
     */
    static public int CRichi;
    /**
     * Set to 1 when a kan needs a new dora indicator that has not been revealed yet. HandleNull
     * reveals it at Dra.OPai[Dra.CDra] after the next discard and clears the flag.
     */
    static public int OpenD;
    /**
     * FKan marks that a kan call happened, and DispTsumoA adds a bonus line for it. FKan2 is set
     * by Chan when a kan tile is taken for a win; it adds DispRon's bonus line and stops the
     * discard step of HandleNull.
     */
    static public int FKan;
    static public int FKan2;
    /**
     * FPoCiKa becomes 1 on any call, through DispPCK. While it is 0 and PaiCount3 is below 4, the
     * first-round special checks and the double-riichi flag apply.
     */
    static public int FPoCiKa;
    static public int Pin;
    /**
     * Chicya is the seat chosen as dealer when seats are drawn; NextGame marks it on both
     * canvases.
     */
    static public int Chicya;
    /**
     * KScore holds the value of the last win as paid out. KScore2 is the pool of 1000-point riichi
     * deposits, paid to the next winner and then zeroed.
     */
    static public int KScore;
    static public int KScore2;
    
    /**
     * 1 when seat 3 is the human player. The end-of-hand display sets it to 0 while redrawing all
     * four hands and then back to 1, and CheckPai and Ta002 show DispYaku panels only when it is
     * 0.
     */
    static public int mode;
    
    /**
     * When 1, DispPoint and IniTaku also draw the extra point panel through Jan20.Candy_Point2.
     */
    static public int point;
    
    /**
     * Advice bit 1 enables the help button and the discard highlight; Speed and Speed2 multiply
     * delays; SoundOut 1 turns sounds on. All four are saved by WritePref.
     */
    static public int Advice;
    static public int Speed;
    static public int Speed2;
    static public int SoundOut;
    
    /**
     * Rule settings, of which only Rule[4] to Rule[15] are saved. Rule[4] sets starting points,
     * Rule[5] the value of the TeHai.Feast settlement, Rule[13] set to 1 ends a session once a
     * seat drops below 1 point, and Rule[14] set to 1 turns on the Tori settlement in AllTotal.
     */
    static public int[] Rule = new int[28];
    /**
     * Member holds a character number 1 to 8 for each seat, all four distinct, with seat 3 set to
     * HamKind. Jyankyoo nonzero shortens animations and deal waits.
     */
    static public int[] Member = new int[4];
    static public int Jyankyoo;
    
    /**
     * Index picked by PaiSelect: 0 to 12 for a hand slot, 13 for the drawn tile and 20 for none,
     * which is also the value SuPaiMan loops on.
     */
    static public int PaiNo;
    
    /**
     * TsumoX2[3] is the x position of the human's drawn tile, used by PaiSelect and SuPaiMan for
     * hit-testing and highlighting; ws2 accumulates the points each seat received from penalties
     * and wins.
     */
    static public int[] FClear = new int[4];
    static public int[] TsumoX = new int[4];
    static public int[] TsumoX2 = new int[4];
    static public int[] ww = new int[4];
    static public int[] wh = new int[4];
    static public int[] ws = new int[4];
    static public int[] ws2 = new int[4];
    
    /**
     * Number of sessions left; decremented each time a session ends, and auto-play stops when it
     * falls below 1.
     */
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
    
    /**
     * Display names indexed by Member-1. Welcome uses them for the computer seats, and the human's
     * default PetName comes from here.
     */
    static public final String[] NAMES = {"明朱", "ぷるぷる", "かじりん", "きゃんり", "美玲", "陳頔", "でんぼ", "亜貴"};
    
    /**
     * 14-slot work hand with its flag arrays WF1, WF2 and WMark, filled by Cisanp, MarkChi and
     * MarkKan3 before Yaku0 or Yaku3 analyse it.
     */
    static public int[] WPai = new int[14];
    static public int[] WF1 = new int[14];
    static public int[] WF2 = new int[14];
    static public int[] WF3 = new int[14];
    static public int[] WMark = new int[14];
    
    /**
     * Scratch wait list read by Ta002 and Ta003 after Yaku0.FanCount; entries of 45 are empty.
     */
    static public int[] Machi = new int[14];
    
    static public int Bakaze;
    static public int Menkaze;
    
    /**
     * PopUpM is the last button chosen, one of the Def constants, with Def.NON meaning none yet.
     * PopUpI is the bitmask of offered buttons: 1 PON, 2 CHI, 4 KAN, 8 RICHI, 16 NEXT and 32
     * AGARI, so 48 offers AGARI and NEXT.
     */
    static public int PopUpM;
    static public int PopUpI;
    
    static public int CChi;
    static public int CPon;
    static public int CKan;
    static public int CAKan;
    /**
     * Filled by Yaku1.CalDra; readers skip or stop at the value 42.
     */
    static public int[] DraDra = new int[10];
    /**
     * LPai is reset to 45 in every slot by OtherInit, and for seat 3 by the end-of-hand display.
     */
    static public int[][] LPai = new int[4][13];
    static public int[] RPai = new int[4];
    
    /**
     * Shared drawing position. Callers set Paix and Paiy right before calls such as Mark2.ShowPai,
     * which take no position argument; PaiSelect also leaves the hit slot's x in Paix for
     * mouseDownX's red frame.
     */
    static public NSPoint myPoint;
    static public int Paix;
    static public int Paiy;
    
    /**
     * Countdown of timer firings before HandleNull does its next step; at one firing per 0.01 s, a
     * value of 28 gives a step about every 0.29 s.
     */
    public int tick;
    
    /**
     * Turn phase for HandleNull: 0 means the current seat must draw, 1 that it must discard, and 2
     * that someone called the last discard and will discard next.
     */
    static public int FSute;
    static public int TCount;
    static public int TCount2;
    /**
     * WaitL to WaitL3 are base delays from Def. WaitL4 is the pause in ticks between game steps:
     * WaitL*Speed, or 1 when Jyankyoo is set; auto-play zeroes all four.
     */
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
    
    /**
     * Per-seat play profile: the first 20 values of a 40-value row go into RUNNO and the remaining
     * 20 into the named arrays that follow, both in InitialData and in SetPlay.
     */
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
    
    /**
     * Per-seat phrases copied from SetPopUp's table: index 0 is the panel title, 1 to 3 the call
     * lines used by DispPCK as Kind+1, 4 the line in DispR, 5 in DispRon and 6 in DispTsumoA.
     */
    static public String[][] Mess = new String[4][15];
    
    /**
     * SetP holds the 40-value profile row SetPopUp picked for each seat; RINI is the default row
     * set by InitialData and copied into SetP first.
     */
    static  public int[][] SetP = new int[4][40];
    static public int[] RINI = new int[40];
    static public int Chpc;
    static public int Chpai;
    /**
     * HPlayName labels seat 3 in panels and is copied from PetName when a session starts.
     */
    static public String HPlayName;
    /**
     * Character number 1 to 8 for the human; 0 from ReadPref means none saved yet.
     */
    static public int HamKind;
    static public String PetName;
    static public int Table;
    /**
     * Per-character growth, clamped to 0..10000. It enlarges sprites by 58*Grow/1000 pixels and
     * speeds up the walking animation, and AllTotal adds (score-30000)/1000 after each session.
     */
    static public int[] Grow = new int[8];
    
    /**
     * LoopXX counts attract-mode steps: 0 draws the welcome screen, 20 starts the walking
     * character, and it stays above 20 afterwards until a click resets it. ATime, MoveX, dX, PatNo
     * and ActNo hold that animation's timer, position, speed, pattern and frame.
     */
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
    
    /**
     * Game is 1 when medalReportAction may start a session; starting sets it to 0 and GameStart
     * sets it to 1 again. PasCount tracks the hidden key sequence, and 5 means auto-play.
     */
    static public int Game;
    static public int PasCount;
    
    /**
     * Created on first use by randInt and shared by all random draws.
     */
    private static java.util.Random randomNumberGenerator;
    
    /**
     * Repeating timer built in applicationDidFinishLaunching from handleNullSelector, so the run
     * loop calls HandleNull every 0.01 s.
     */
    public NSTimer handleNullTimer;
    public NSSelector handleNullSelector;
    public int keyIn;
    
    static public int StepNo;
    static public int LoopNo;
    
    /**
     * Origin of the button strip, with Win_v measured down from the top: for Win_v 409 the strip's
     * y is 441-409-32 = 0. Pop-up panels also use Win_v to sit near the top of the window.
     */
    static public int Win_h;
    static public int Win_v;
    
    /**
     * Index of the button pressed in the modal choice panel, 0 to 3; Select and Select2 preset it
     * to 5.
     */
    static public int SelNo;

    static public int Debug_X;
    /**
     * Counts games played in auto-play; each change is logged.
     */
    static public int Game_X;
    static public float D10;

    /**
     * Loads the nine sounds by bundle name and creates both canvases from the same Gold image, so
     * PictBack and PictBack2 start identical; everything else waits for
     * applicationDidFinishLaunching.
     */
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
        
        PictBack = new NSImage(NSBundle.mainBundle().pathForResource("Gold", "tiff"), true);
        PictBack2 = new NSImage(NSBundle.mainBundle().pathForResource("Gold", "tiff"), true);
        
        // Selector for HandleNull with one argument, later handed to the NSTimer built at launch.
        Class[] argument = {this.getClass()};
        this.handleNullSelector = new NSSelector("HandleNull", argument);
    }
    
    public void drawRect(NSRect rect) {
        // Every frame is composed into PictBack, so drawing is a copy of its fixed 510x441 area
        // regardless of the rect argument.
        PictBack.compositeToPointFromRect(new NSPoint(0, 0), new NSRect(0, 0, 510, 441), NSImage.CompositeSourceOver);
    }
    
    public void mouseDown(NSEvent event)
    {
        // Converts to view coordinates and shares the handling with HandleEvent2, which feeds
        // clicks to mouseDownX while modal loops wait.
        NSPoint point = convertPointFromView(event.locationInWindow(), null);
        mouseDownX(point);
    }
    
    /**
     * Maps a click in view coordinates to a button or a hand tile. Each of the seven 32x32 buttons
     * flashes its pressed image and sets PopUpM only when offered, by its PopUpI bit or, for help,
     * by Advice bit 1; the waiting loops elsewhere react to PopUpM.
     */
    public void mouseDownX(NSPoint point) {
        NSRect rect1;
        NSRect rect2;
        // Down Event ***********************
        rect1 = new NSRect(Win_h, 441 - Win_v - 32, 32, 32);
        // With the default Win_h and Win_v this first box spans x 286 to 318 at y 0; it is PON and
        // needs PopUpI bit 1.
        if (this.isMouseInRect(point, rect1)) {
            if ((PopUpI & 1) != 0) {
                // PictFlow holds pressed images at source y 64 and normal ones at y 0; the pressed
                // look stays for wait(20), about 0.4 s, before the normal image returns.
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(0, 64, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                wait(20);
                PictBack.lockFocus();
                PictFlow.drawInRect(rect1, new NSRect(0, 0, 32, 32), NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
                PopUpM = Def.PON;
            }
        }
    
        // CHI box, 32 pixels to the right, needing PopUpI bit 2.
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
                PopUpM = Def.CHI;
            }
        }
    
        // KAN box, needing bit 4.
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
                PopUpM = Def.KAN;
            }
        }
    
        // RICHI box, needing bit 8; SuPaiMan toggles the declaration on each press.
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
                PopUpM = Def.RICHI;
            }
        }
    
        // AGARI sits at +160 with bit 32, past NEXT's +128 slot; the boxes do not overlap, so the
        // order of these tests does not matter.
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
                PopUpM = Def.AGARI;
            }
        }
    
        // NEXT box with bit 16; most prompts set this bit so the player can decline.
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
                PopUpM = Def.NEXT;
            }
        }
    
        // Help box, gated by Advice instead of PopUpI; its result is handled at the end of this
        // method rather than by a waiting loop.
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
                PopUpM = Def.HELP;
            }
        }
    
        // A hand or drawn tile was hit, so PaiNo is set for SuPaiMan. With mode 1 and more than
        // one session left, a tile click also answers an open prompt with NEXT unless AGARI is
        // offered, and flashes a red frame around the tile for wait(5), about 0.1 s.
        if ((PaiSelect(point)) == 1) {
            if ((mode == 1) && (GameCount > 1)) {
                if (((PopUpI & 32) == 0)) {
                    PopUpM = Def.NEXT;
                }
                // Paiy from PaiSelect is measured from the top; for Paiy 366 the frame's y is
                // 441-370-24 = 47.
                rect2 = new NSRect(Paix, (441 - (Paiy + 4) - 24), 17, 24);
                PictBack.lockFocus();
                NSColor.redColor().set();
                NSGraphics.frameRect(rect2);
                PictBack.unlockFocus();
                this.display();
                wait(5);
                PictBack.lockFocus();
                NSColor.blackColor().set();
                NSGraphics.frameRect(rect2);
                PictBack.unlockFocus();
                this.display();
            }
        }
    
        // Help is served here: seat 3 with Tempai 2 sees its waits through DispYaku, otherwise
        // DispAdvice. PopUpM returns to Def.NON so the press does not also answer a waiting
        // prompt.
        if (PopUpM == Def.HELP) {
            if (TeHai.Tempai[3] == 2) {
                DispYaku(3);
            } else {
                DispAdvice(3);
            }
            PopUpM = Def.NON;
        }
        // A click during the walking animation sends the attract loop back to the welcome screen
        // on its next step.
        if (LoopXX >= 20) {
            LoopXX = 0;
        }
    }
    
    // A view refuses to be first responder unless it says otherwise, and keyDown needs it.
    public boolean acceptsFirstResponder() { return true; }

    /**
     * Watches for one fixed five-key sequence tracked in PasCount; any other key resets it to 0.
     * Completing it enters auto-play: PasCount 5 silences Sounds, turns wait() into a no-op and
     * skips alerts, all delays are zeroed, and a session starts at once with GameCount from
     * Def.GAMECOUNT2.
     */
    public void keyDown(NSEvent event) {
        char c = 0;
        // Keys that produce no characters leave c at 0, which matches no step and so resets the
        // sequence.
        if (event.characters().length() >= 1) {
            c = event.characters().charAt(0);
        }
        
        if ((c == 0x41) && (PasCount == 0))       { PasCount = 1; }
        else if ((c == 0x74) && (PasCount == 1))  { PasCount = 2; }
        else if ((c == 0x34) && (PasCount == 2))  { PasCount = 3; }
        else if ((c == 0x38) && (PasCount == 3))  { PasCount = 4; }
        else if ((c == 0x39) && (PasCount == 4))  {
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
            // HandleNull decrements GameCount per finished session and clears PasCount when it
            // falls below 1, which leaves auto-play.
            GameCount = Def.GAMECOUNT2;
            Ciao = 0;
            // Same order as a normal start, without medalReportAction's score setup: reset the
            // table, draw seats in IniTaku, show the players, then resume stepping after WaitL
            // ticks.
            NextGame();
            IniTaku();
            DispPlay();
            SetTickCount(WaitL);
        }
        else PasCount = 0;
    }
    
    /**
     * Launch order matters: InitialData fills RINI before SetPopUp copies it, ReadPref runs before
     * the clamps and before LoadPictureT(Table), and Member is filled before LoadPictureC indexes
     * by it. It ends by starting the 0.01 s timer that drives HandleNull.
     */
    public void applicationDidFinishLaunching(NSNotification aNotification) {
        // 初期ロード
        InitialData();
        
        D10 = 1.0f;
        Debug_X = 0;
        SelNo = 5;
        Game = 0;
        StepNo = 0;
        LoopNo = 0;
        ReadPref();
        int ii;
        // Grow feeds sprite sizes (58+58*Grow/1000) and walking speeds, so values read from the
        // file are clamped to 0..10000 first.
        for (ii=0 ;ii<8 ;ii++ ){
            if( Grow[ii] > 10000 ){ Grow[ii] = 10000; }
            if( Grow[ii] < 0 ){ Grow[ii] = 0; }
        }
        // Speed values multiply delays, so forcing at least 1 keeps WaitL4 and the panel waits
        // nonzero; Table must be at least 1 because LoadPictureT indexes by Table-1.
        if( Speed < 1 ){ Speed = 1; }
        if( Speed2 < 1 ){ Speed2 = 1; }
        if( Table < 1 ){ Table = 1; }

        HPlayName = "";

        Game = 1;
        PasCount = 0;
        LoopX = 0;
        LoopXX = 0;
        // The three base delays from Def; the button strip goes at x 286 and, through 441-409-32,
        // y 0.
        WaitL = Def.WAITL ;
        WaitL2 = Def.WAITL2 ;
        WaitL3 = Def.WAITL3 ;
        Win_h = 286 ;
        Win_v = 409 ;

        // WaitL4 is the pause between game steps; Jyankyoo makes it a single tick.
        if( Jyankyoo == 0 ){ WaitL4 = WaitL * Speed; }
        else{ WaitL4 = 1; }

        // Ciao 1 starts the app in attract mode until a session is started from the menu or by the
        // key sequence.
        GameCount = Def.GAMECOUNT;
        Ciao = 1;

        // LoadPictureT draws into PictBack and PictBack2, which the constructor already created.
        LoadPictureT(Table) ;
        LoadPicture();

        // HamKind 0 means no saved character: the first one is taken, named from NAMES, and all
        // growth is reset.
        if( HamKind == 0 ){
            HamKind = 1 ;
            PetName = NAMES[HamKind-1] ;
            for( ii=0 ;ii<8 ;ii++ ){ Grow[ii] = 0 ; }
        }
        // Keeps HamKind a valid index for NAMES and the sprite sheet names.
        if ((HamKind < 1) || (HamKind > 8)) { HamKind = 1 ; }
        
        // Picks three opponents: each Rand(1,8) draw in 1..8 is retried until it differs from
        // every seat already filled, so the four Member values end up distinct.
        int Mem;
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
        // LoadPictureC and SetPopUp both index tables by Member-1, so they must follow the member
        // draw.
        LoadPictureC();
        SetPopUp();

        Jan6.IniPai();
        FSute = 0;
        DispP = 0;
        // Default seat winds 0x6d to 0x70, one per seat; code elsewhere subtracts 109 (0x6d) to
        // get 0 to 3, and 0 marks the dealer.
        TeHai.Kaze[0] = 0x6d;
        TeHai.Kaze[1] = 0x6e;
        TeHai.Kaze[2] = 0x6f;
        TeHai.Kaze[3] = 0x70;
        // First step after WaitL ticks.
        SetTickCount(WaitL);
        
        // First responder status lets keyDown receive key presses.
        this.window().makeFirstResponder(this);

        // Rebuilds the visible canvas from the clean copy, with the panel strip PictPanel2 at x 0
        // to 286 and the button strip from PictFlow row y 32 at x 286 to 510.
        PictBack.lockFocus();
        PictBack2.compositeToPointFromRect(new NSPoint(0, 32), new NSRect(0, 32, 510, 409), NSImage.CompositeSourceOver);
        PictPanel2.compositeToPointFromRect(new NSPoint(0, 0), new NSRect(0, 0, 286, 32), NSImage.CompositeSourceOver);
        PictFlow.compositeToPointFromRect(new NSPoint(286, 0), new NSRect(0, 32, 224, 32), NSImage.CompositeSourceOver);
        PictBack.unlockFocus();
        this.setNeedsDisplay(true);
        // Stops a timer left from an earlier call so two timers never drive HandleNull at once.
        if (handleNullTimer != null) {
            handleNullTimer.invalidate();
        }
        // Repeating 0.01 s timer on the current run loop in the default mode. Since HandleNull
        // runs on this thread and often blocks in wait() or event loops, the next firing only
        // comes after it returns.
        handleNullTimer = new NSTimer(0.01, this, this.handleNullSelector, null, true);
        NSRunLoop.currentRunLoop().addTimerForMode(handleNullTimer, "NSDefaultRunLoopMode");
    }
    
    /**
     * Loads the eight table sheets for style Tbl, which must be 1 to 3 because it selects one of
     * three suffixes; Tbl 2, for example, loads GoldM11 through GoldM81. It then redraws both
     * canvases so the new style is visible and is also the erase background.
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
        
        // Layout used throughout: table art from y 32 upward over 510x409, the panel strip
        // PictPanel2 at the bottom left 286 wide, and the 224-wide button strip from PictFlow at x
        // 286, giving 286+224 = 510.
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
	    // Defaults first, so a missing or short file still leaves every setting defined; values
	    // read before an exception are kept.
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
		// Reads a fixed file under the user's Library/Preferences with DataInputStream; the fields
		// must be read in exactly the order WritePref writes them.
		if (new File(System.getProperty("user.home")+"/Library/Preferences/jp.candy.GoldenMahjong_X.Prefs").exists() == true) {
	        // The file is closed however the reading ends.
	        try (FileInputStream fis = new FileInputStream(System.getProperty("user.home")+"/Library/Preferences/jp.candy.GoldenMahjong_X.Prefs")) {
		        DataInputStream dis = new DataInputStream(fis);
				mode = dis.readInt();
				point = dis.readInt();
				Advice = dis.readInt();
				Speed = dis.readInt();
				Speed2 = dis.readInt();
				// HamKind appears twice in the format, here and again after PetName, so it is read
				// twice to stay aligned; the second value is the one kept.
				HamKind = dis.readInt();
				Register = dis.readInt();
				Name = dis.readUTF();
				Serial = dis.readUTF();
				PetName = dis.readUTF();
				HamKind = dis.readInt();
				Table = dis.readInt();
				SoundOut = dis.readInt();
				Jyankyoo = dis.readInt();
				// Then come the twelve values Rule[4] to Rule[15] and the eight Grow values.
				for(int i=0; i<12; i++) Rule[4+i] = dis.readInt();
				for(int i=0; i<8; i++) Grow[i] = dis.readInt();
				dis.close();
	        } catch(Exception e) {
	            // Errors are only printed; the caller clamps Grow, Speed and Table afterwards.
	            System.out.println(e + "-ReadPref");
	        }
		}
	}

	// アプリの環境情報を書き込みます。
	public void WritePref() {
	    // Writes every saved field in a fixed order, which is the file format ReadPref expects; an
	    // exception is printed and leaves whatever was already written.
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
		// Digit sheet used by other drawing code.
		PictNum = new NSImage(NSBundle.mainBundle().pathForResource("D00","tiff"),true);
	}

	public static void LoadPictureC() {
		// One sheet per seat named C0 plus Member-1, so Member 3 loads C02; every Member value
		// must be 1 to 8 here.
		String sei = "C0";
		String[] mes = {"0","1","2","3","4","5","6","7"};
		for (int i=0; i<4; i++) {
			PictHam[i] = new NSImage(NSBundle.mainBundle().pathForResource(sei+mes[Member[i]-1],"tiff"),true);
		}
	}

	public static void Sounds(int num) {
		// Silent in auto-play or with SoundOut off; numbers 0 to 8 play the preloaded sounds and
		// anything else beeps.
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
		// Starting points: with the default Rule[4] of 4 this is 23000+4000 = 27000.
		return(23000+1000*Rule[4]);
	}

	public static int IniPoint2() {
		// Per-unit value for the TeHai.Feast settlement in AllTotal: Rule[5] 1 gives 0, which
		// skips it, and Rule[5] 3 gives 2000.
		return(1000*(Rule[5]-1));
	}

	/**
	 * Gives each seat its message strings and picks one of four profile variants for its
	 * character. PopV has 32 rows, eight characters per variant, and row n*8+Member-1 is used;
	 * PopMes has one row per character.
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
		// Seats first get empty messages and the default profile RINI, then are overwritten below.
		for(int i=0; i<4; i++)
			for(int k=0; k<40; k++) SetP[i][k] = RINI[k];
	for(int i=0; i<4; i++) {
		// A seat without a character falls back to i+1 so the table lookups stay in range.
		if (Member[i] == 0) Member[i] = i+1;	//(0->1-4)i+1
		// Rand(0,6) gives 0 to 6 and %4 folds 4, 5 and 6 onto 0, 1 and 2, so variants 0 to 2 each
		// come up twice as often as variant 3.
		int n = Rand(0,6)%4;
		for(int j=0; j<15; j++) Mess[i][j] = PopMes[Member[i]-1][j];
		// For Member 3 and variant 2 the row is 2*8+3-1 = 18.
		for(int k=0; k<40; k++) SetP[i][k] = PopV[n*8+Member[i]-1][k];
	}
	}

	
	/**
	 * Timer callback that does nothing until tick falls below 0, then resets tick and takes one
	 * step. With Ciao 1 it runs the attract screen; otherwise it deals when NewKyoku is 0, handles
	 * a discard and its consequences when FSute is nonzero, or makes the current seat draw. Steps
	 * block in wait() and event loops, so one call can last many seconds.
	 */
	public void HandleNull(NSTimer timer) {
	
		int			D[] = 		new int			[5];
		int 		i, j, k, kk, n, Kn, Cktm, Cr;
		NSRect 	From;
		NSRect	To;
		// Four frames per walking pattern for Ham2, indexed by PatNo and cycled by ActNo 0..3;
		// values are cell numbers in the character sheet.
		int     Pat[][]={{0,1,0,1},{28,29,30,31},{8,9,8,9},{2,3,2,3},{36,37,38,39},
			             {10,11,10,11},{4,5,6,7},{12,13,12,13},{14,15,14,15},{16,17,16,17},
			             {18,19,18,19},{20,21,22,21},{24,25,24,25},{26,27,26,27},{24,25,24,25},
			             {26,27,26,27},{32,33,32,33},{34,35,34,35},{40,41,40,41},{42,43,42,43},
			             {44,45,44,45},{46,47,46,47},{48,49,48,49},{50,51,50,51},{52,53,52,53},
			             {54,55,54,55},{56,57,56,57},{58,59,58,59},{60,61,60,61},{62,63,62,63},
			             {64,65,64,65},{66,67,66,67},{68,69,70,71}};
						 
		tick--;

		if (tick < 0) {


			if (Ciao==1) {
				// Attract steps come every 29 timer firings, about 0.29 s.
				SetTickCount(28);
				// Step 0 repaints the table and draws the welcome text with the four characters.
				if (LoopXX==0) {
					PictBack.lockFocus();
					PictBack2.compositeToPointFromRect(new NSPoint(0, 32), new NSRect(0, 32, 510, 409),NSImage.CompositeSourceOver);
					PictBack.unlockFocus();
					Welcome();
				}
				// After 20 more steps the welcome text is cleared and the human's character starts
				// walking from x 5 in pattern 5; a Grow of 500 gives a speed of 3+500/100 = 8
				// pixels per step.
				if (LoopXX==20) {
					PictBack.lockFocus();
					PictBack2.compositeToPointFromRect(new NSPoint(0, 32), new NSRect(0, 32, 510, 409),NSImage.CompositeSourceOver);
					PictPanel2.compositeToPointFromRect(new NSPoint(0, 0), new NSRect(0, 0, 286, 32),NSImage.CompositeSourceOver);
					PictFlow.compositeToPointFromRect(new NSPoint(286,0), new NSRect(0, 32, 224, 32),NSImage.CompositeSourceOver);
					PictBack.unlockFocus();
					display();
					ATime=Rand(5,20);
					MoveX=5;
					dX=3+Grow[Member[3]-1]/100;
					PatNo=5;
					ActNo=0;
				}
				if (LoopXX>20) {
					PictBack.lockFocus();
					// Ham2 repaints the whole clean table before the sprite, so the previous frame
					// vanishes. Larger characters are shifted left by 18*Grow/1000 and given p2 of
					// 320-58*Grow/1000, so Grow 1000 draws a 116-pixel sprite with p2 262.
					Ham2(3,Pat[PatNo][ActNo],Grow[Member[3]-1],MoveX-18*Grow[Member[3]-1]/1000,320-58*Grow[Member[3]-1]/1000);
					PictBack.unlockFocus();
					display();
					// Moving right stops at 510-(60+40*Grow/1000), which is 450 for Grow 0; moving
					// left stops once MoveX is no longer positive. Hitting either edge zeroes
					// ATime so a new behaviour is chosen at once.
					if (dX!=0) {
					 if (dX>0)
					  if (MoveX<510-(60+40*Grow[Member[3]-1]/1000))
					   MoveX=MoveX+dX;
					  else ATime=0;
					 else
					  if (MoveX>0) MoveX=MoveX+dX;
					  else ATime=0;
					}
					ActNo++;
					if (ActNo>3) ActNo=0;
					ATime--;
					// When ATime runs out a new duration of 2 to 30 steps and a new pattern are
					// drawn. Patterns 0 to 2 walk left, 0 fast at 5+Grow/70, 3 to 5 walk right, 3
					// fast, and 6 and up stand still for 2 to 10 steps.
					if (ATime<=0) {
					 ATime=Rand(2,30);
					 ActNo=0;
					 // Near the right edge only leftward or standing patterns are allowed: a draw
					 // of 3 to 5 is moved up by 3, which turns it into a standing pattern.
					 if ((MoveX)>510-(20+40+40*Grow[Member[3]-1]/1000)) {
					  if (Rand(0,10)>5) {
					  PatNo=Rand(0,2);
					  if (PatNo==0) dX=-(5+Grow[Member[3]-1]/70);
					  else dX=-(3+Grow[Member[3]-1]/100);
					  } else {
					   PatNo=Rand(0,32);
					   if (PatNo<3) {
						if (PatNo==0) dX=-(5+Grow[Member[3]-1]/70);
					    else dX=-(3+Grow[Member[3]-1]/100);
					   } else {
						if (PatNo<6) PatNo=PatNo+3;
					    dX=0; ATime=Rand(2,10);
					   }
					  }
					 } else {
					  // Past the left edge only rightward or standing patterns are drawn, from
					  // Rand(3,5) or Rand(3,32).
					  if (MoveX<0) {
					   if (Rand(0,10)>5) {
					    PatNo=Rand(3,5);
					    if (PatNo==3) dX=5+Grow[Member[3]-1]/70;
					    else dX=3+Grow[Member[3]-1]/100;
					   } else {
					    PatNo=Rand(3,32);
					    if (PatNo<6) {
						 if (PatNo==3) dX=5+Grow[Member[3]-1]/70;
					     else dX=3+Grow[Member[3]-1]/100;
					    } else {
					     dX=0; ATime=Rand(2,10);
					    }
					   }
					  } else {
					   // Anywhere in between, all 33 patterns may be drawn.
					   PatNo=Rand(0,32);
					   if (PatNo<3) {
						if (PatNo==0) dX=-(5+Grow[Member[3]-1]/70);
					    else dX=-(3+Grow[Member[3]-1]/100);
					   } else
					    if (PatNo<6) {
						 if (PatNo==3) dX=5+Grow[Member[3]-1]/70;
					     else dX=3+Grow[Member[3]-1]/100;
					    } else {
					     dX=0; ATime=Rand(2,10);
					    }
					  }
					 }
					}
				} else LoopXX++;
			} else {
				// Game steps are paced by WaitL4 ticks.
				SetTickCount(WaitL4);

			// New hand: raise the walls, clear per-seat display state and deal; DealPai sets
			// NewKyoku so this runs once per hand. FSute must be 0 here, and any other value only
			// raises an alert.
			if (NewKyoku==0) {
				RisePai();
				OtherInit();
				if (FSute==0) {
					DealPai();
					FKan2=0;
					// Checks each dealt hand with CheckPai before the dealer's first turn.
					for (i=0; i<4; i++)
						CheckPai(i);
					SPlayNo=PlayNo;
					OpenD=0;
					// The dealer may make kans from the dealt hand: MarkKan4 and, outside riichi,
					// MarkKan3 are retried as long as either makes one. An indicator still pending
					// from the previous pass is opened at the top of each pass, and kk records
					// that one was.
					if ((TeHai.NakiNon[PlayNo]==0)) {
					kk=0;
					// 槓が続く限り繰り返す
					while (true) {
					if (OpenD==1){
						// Indicator positions step back two per kan: with PaiCount2 10 and CDra 1
						// it is Pai[(10+130-2)%136], that is Pai[2].
						Dra.OPai[Dra.CDra]=Pai[(PaiCount2+130-Dra.CDra*2)%136];
						Dra.CDra++; OpenD=0; kk=1;
					}
					j=MarkKan4(PlayNo);
					if (TeHai.Richi[PlayNo]==0) {
						if (j!=1) j=MarkKan3(0);
						// MarkKan4 returning 1 skips MarkKan3 and loops again; otherwise
						// MarkKan3's 0 or 1 decides whether to loop.
						if (j!=0) continue;
					}
					// If any indicator was opened inside the loop, the last one is taken back and
					// left pending, so it is revealed after the dealer's discard instead.
					if (kk==1) {
						Dra.CDra--;
						OpenD=1;
					}
					break;
					}
					}
					// Jan1.Analysis runs on the dealt state, and FSute 1 makes the next step a
					// discard.
					Jan1.Analysis();
					FSute=1;
				} else {
					// Reaching this with FSute nonzero only shows an alert, and the step ends
					// without dealing.
					NSAlertPanel.runAlert("Error","Error HandleNull Routine","はい",null,null);
				}  						
			} else {
				// Discard step for PlayNo, whose 14th tile sits in its draw slot.
				if (FSute!=0) {
					// During the first four turns with no call yet, the first-round special checks
					// run, Pincyui2 exactly at the fourth turn; Cisanp may end the hand with a
					// special win.
					if ((PaiCount3<4) && (FPoCiKa==0)) Jan3.Pincyui1(PlayNo);
					if ((PaiCount3==4) && (FPoCiKa==0)) Jan3.Pincyui2();
					if ((PaiCount3<4) && (FPoCiKa==0)) Cisanp(PlayNo);
					// Skipped after an aborted hand or a kan taken for a win. The human outside
					// riichi picks the discard in SuPaiMan, with Chpc and Chpai naming a tile just
					// called that may not be thrown; afterwards they are reset to 0 and 45.
					if ((Ciao!=3) && (FKan2==0)) { // 槓は除く
						if ((mode==1) && (PlayNo==3) && (TeHai.Richi[PlayNo]==0))
							SuPaiMan(Chpc,Chpai);
						else SuPai(PlayNo);	
						SndPai2();
						Chpc=0; Chpai=45;
					}
					// A kan made before this discard still owes its indicator; it is opened now
					// and CDra advances.
					if (OpenD==1) {
						Dra.OPai[Dra.CDra]=Pai[(PaiCount2+130-Dra.CDra*2)%136];
						PictBack.lockFocus();
						Jan20.DispDra();
						PictBack.unlockFocus();
						display();
						Dra.CDra++;
						OpenD=0;
					}
					for (i=0; i<4; i++) D[i]=TeHai.Score[i];
					D[4]=KScore2;
					// 他家のロン判定
					for (i=1; i<4; i++) {
						// Ron checks for the other three seats in turn order from the discarder. A
						// seat qualifies if tenpai (Tempai 2 or TempaiX 1) with enough value: fan
						// plus riichi above 0, or above 1 when FRyan is 1; the human with Rule[7]
						// 1 always qualifies.
						Cr=(PlayNo+i)%4;
						// One is 1 right after a riichi and grows by 1 on each later discard
						// checked here; wins while it is 1 to 4 can earn a bonus line, and any
						// call resets it.
						if (TeHai.One[Cr]!=0) TeHai.One[Cr]++;
						if (((TeHai.Tempai[Cr]==2) || (TeHai.TempaiX[Cr]==1))
						   && (((FRyan==0) && (TeHai.Fan[Cr]+TeHai.Richi[Cr]>0))
						    || ((FRyan==1) && (TeHai.Fan[Cr]+TeHai.Richi[Cr]>1))
						    || ((mode==1) && (Cr==3) && (Rule[7]==1)))
							  ) {
							// Cktm counts the seat's waits that appear among its own discards,
							// over CPai+1 entries. Riichi seats and the human are not checked
							// here; DispRon repeats the count for them and turns such a win into a
							// penalty.
							Cktm=0;
							if ((TeHai.Richi[Cr]!=1) && ((mode!=1) || (Cr!=3)))
								for (j=0; j<SuteHai.CPai[Cr]+1; j++)
									for (k=0; k<13; k++)
										if ((TeHai.Machi[Cr][k]!=45) &&
										    (TeHai.Machi[Cr][k]==SuteHai.Pai[Cr][j])) Cktm++;
							// フリテンはあがれない
							if (Cktm==0) {
							// N-AGNはあがれない
								if (TeHai.NonAgari[Cr]==0) {
									// Looks for the discard among the up to 13 waits; NonAgari set
									// earlier blocks the whole check.
									for (k=0; k<13; k++) {
										if (TeHai.Machi[Cr][k]==SuteNow){
											// プレイヤーにロンするか尋ねる
											if ((mode==1) && (Cr==3)) {
												// The human is asked with AGARI and NEXT offered
												// (PopUpI 48), and the loop pumps events until a
												// button is pressed. Declining leaves the wait loop,
												// and in riichi also sets NonAgari, which Chan
												// checks as well.
												wait(60);
												Sounds(6);
												PopUpM=Def.NON;
												PopUpI=48;
												PictBack.lockFocus();
												DispFloat();
												PictBack.unlockFocus();
												display();
												do HandleEvent2();
												while (PopUpM==Def.NON);
												PopUpI=16;
												PictBack.lockFocus();
												DispFloat();
												PictBack.unlockFocus();
												display();
												if (PopUpM!=Def.AGARI) {
													if (TeHai.Richi[Cr]==1)
														TeHai.NonAgari[Cr]=1;
													break;
												}
											}
											// The ron is recorded: the tile goes into the winner's
											// draw slot marked 128, and the discard is marked 128.
											// DispRon pays out and returns 0 for a valid win,
											// giving Ciao 2, or 1 for a penalty, giving Ciao 3.
											wait(60);
											TeHai.Tsumo[Cr]=SuteNow;
											TeHai.MTsumo[Cr]=128;
											SuteHai.Mark[PlayNo][SuteHai.CPai[PlayNo]-1]=128;
											PictBack.lockFocus();
											Jan20.DispCheck(SuteHai.X[PlayNo],SuteHai.Y[PlayNo]);
											PictBack.unlockFocus();
											display();
											if (DispRon(Cr,PlayNo)==0)
												Ciao=2; else Ciao=3;
											PictBack.lockFocus();
											Jan20.DispDraX();
											PictBack.unlockFocus();
											display();
											break;
										}
									}
								}
							}
						}
						// Only a valid ron stops the scan; after a penalty the remaining seats are
						// still checked.
						if (Ciao==2) break;
					}
					// リーチ入れ
					kk=PlayNo;
					// kk keeps the discarder's seat because the call routines move PlayNo to the
					// caller; Cr is reused as a call-kind note.
					Cr=0;
					// Calls are considered only while the hand continues; i, j and k are the next,
					// opposite and previous seats.
					if (Ciao==0) {
						i=(PlayNo+1)%4;
						j=(PlayNo+2)%4;
						k=(PlayNo+3)%4;
						FKan=0;
						OpenD=0;
						// One 1 means the discarder declared riichi with this discard: 1000 points
						// go into the pool KScore2, so two such deposits make 2000, and a tenpai
						// declarer is counted toward the four-riichi abort.
						if (TeHai.One[kk]==1) {
						// 1000点預り
							TeHai.Score[kk]=TeHai.Score[kk]-1000;
							KScore2=KScore2+1000;
							PictBack.lockFocus();
							DispPoint();
							PictBack.unlockFocus();
							display();
							if (TeHai.Tempai[kk]==2) CRichi++;
							if (CRichi==4) {
							// ４人リーチ
								DispMess("４人リーチによる流れです。");
								Ciao=3;
							}
						}
						// Priority among calls: kan then pon by the next seat, then by the
						// opposite and previous seats, with chi last. Each later check needs FSute
						// not yet 2, so at most one call succeeds. After an open kan the caller
						// keeps trying kans on its replacement draws.
						if ((TeHai.NakiNon[i]==0)
							&& (TeHai.Richi[(PlayNo+1)%4]==0) && (MarkKan(1)!=0)) {
							do {
								if (OpenD==1){
									Dra.OPai[Dra.CDra]=Pai[(PaiCount2+130-Dra.CDra*2)%136];
									Dra.CDra++; OpenD=0;
								}
								Kn=MarkKan4(PlayNo);
							} while ((TeHai.Richi[PlayNo]==0) && (Kn==1) && (Ciao==0));
							// The last opened indicator is taken back and left pending (OpenD 1)
							// until after the caller's discard.
							Dra.CDra--;
							OpenD=1;
							FSute=2;
							Cr=2;
							// Any call clears every seat's One count.
							for(n=0; n<4; n++) TeHai.One[n]=0;
						}
						// Pon needs the seat not to be tenpai, unless it is the human playing
						// without advice, not in riichi and still allowed to call (NakiNon 0).
						if ( (Ciao==0)
							&& ((TeHai.Tempai[i]==0) && (TeHai.TempaiX[i]==0) || (i==3) && (mode==1) && (Advice==0))
						  	&& (TeHai.Richi[i]==0) && (TeHai.NakiNon[i]==0)
							&& (FSute!=2) && (MarkPon(1)!=0)) {
								FSute=2;
								for(n=0; n<4; n++) TeHai.One[n]=0;
								// Chpc 1 with Chpai set to the called tile forbids the human from
								// discarding that same tile straight away.
								Chpc=1;
								Chpai=SuteNow;
						}
						if ((Ciao==0) && (TeHai.NakiNon[j]==0) && (FSute!=2)
							&& (TeHai.Richi[(PlayNo+2)%4]==0)
							&& (MarkKan(2)!=0)) {
							do {
								if (OpenD==1) {
									Dra.OPai[Dra.CDra]=Pai[(PaiCount2+130-Dra.CDra*2)%136];
									Dra.CDra++; OpenD=0;
								}
								Kn=MarkKan4(PlayNo);
							} while ((TeHai.Richi[PlayNo]==0) && (Kn==1) && (Ciao==0));
							Dra.CDra--;
							OpenD=1;
							FSute=2;
							Cr=2;
							for(n=0; n<4; n++) TeHai.One[n]=0;
						}
						if ( (Ciao==0)
							&& ((TeHai.Tempai[j]==0) && (TeHai.TempaiX[j]==0) || (j==3) && (mode==1) && (Advice==0))
						 	&& (TeHai.Richi[j]==0) && (TeHai.NakiNon[j]==0)
							&& (FSute!=2) && (MarkPon(2)!=0)) {
								FSute=2;
								for(n=0; n<4; n++) TeHai.One[n]=0;
								Chpc=1;
								Chpai=SuteNow;
						}
						if ((Ciao==0) && (TeHai.NakiNon[k]==0) && (FSute!=2)
							&& (TeHai.Richi[(PlayNo+3)%4]==0)
							&& (MarkKan(3)!=0)) {
							do {
								if (OpenD==1){
									Dra.OPai[Dra.CDra]=Pai[(PaiCount2+130-Dra.CDra*2)%136];
									Dra.CDra++; OpenD=0;
								}
								Kn=MarkKan4(PlayNo);
							} while ((TeHai.Richi[PlayNo]==0) && (Kn==1) && (Ciao==0));
							Dra.CDra--;
							OpenD=1;
							Cr=2;
							for(n=0; n<4; n++) TeHai.One[n]=0;
							FSute=2;
						}
						if ( (Ciao==0)
							&& ((TeHai.Tempai[k]==0) && (TeHai.TempaiX[k]==0) || (k==3) && (mode==1) && (Advice==0))
							&& (TeHai.Richi[k]==0) && (TeHai.NakiNon[k]==0)
							&& (FSute!=2) && (MarkPon(3)!=0)) {
								FSute=2;
								for(n=0; n<4; n++) TeHai.One[n]=0;
								Chpc=1;
								Chpai=SuteNow;
						}
						// Chi is offered only to the next seat, under the same conditions as pon.
						if ((Ciao==0)
							&& ((TeHai.Tempai[i]==0) && (TeHai.TempaiX[i]==0) || (i==3) && (mode==1) && (Advice==0))
							&& (TeHai.Richi[i]==0) && (TeHai.NakiNon[i]==0)
							&& (FSute!=2) && (MarkChi()!=0)) {
								FSute=2;
								Cr=1;
								for(n=0; n<4; n++) TeHai.One[n]=0;
								Chpc=1;
								Chpai=SuteNow;
						}
					}

					// Without a call, play passes to the next seat, PaiCount moves to the next
					// wall tile, the turn count grows and the new seat draws next step. After a
					// call the discarder's hand is sorted and FSute 1 makes the caller, now
					// PlayNo, discard next.
					if (Ciao==1) Jan1.Sort14(PlayNo);
					else {
					  if (FSute!=2){
					  Jan1.Sort14(PlayNo);
					  	// A seat with 30 or more discards ends the session with an alert.
					  	if (SuteHai.CPai[PlayNo]>29) {
							NSAlertPanel.runAlert("Error","捨て牌カウンタがオーバーフローしました。","はい",null,null);
							Ciao=1;
						}
						PlayNo=(PlayNo+1)%4;
						PaiCount=(PaiCount+1)%136;
						PaiCount3++;

						FSute=0;
					  } else {
					   Jan1.Sort14(kk);
					   FSute=1;
					  }
					 }

					// 荒牌平局

					if ( (EndPai==PaiCount) && (Ciao==0)) {
						for(k=0; k<4; k++) {
							// Wall exhausted with the hand still running: a riichi seat that is
							// not tenpai pays a penalty through Yaku1.CalPena, and the hand ends
							// as Ciao 3.
							if ( (TeHai.Richi[k]==1) && (TeHai.Tempai[k]==0) ) {
								Yaku1.CalPena(k);
								
								DispMess("リーチが間違っています。");
								Ciao=3;
							}
						}

					}

					// Returns while the hand goes on; everything below runs once at hand end,
					// starting by advancing the random stream once per wall position drawn, so the
					// next shuffle depends on how far this hand went.
					if ( (EndPai!=PaiCount) && (Ciao==0)) return;

					// 乱数を進める
					if (PaiCount>0)
					for (i=0; i<PaiCount; i++)
						randInt(10+PaiCount);
					// A plain draw first checks Nagashima, which may itself end the hand as a win.
					if (Ciao==0) {
						Nagashima();
						DispMess("あ〜ぁ、流れちゃった。");
					}
					// Ciao 1 or 2 settles through Yaku1.Nagare and a penalty through Nagare3. A
					// plain draw goes through Nagare2 plus a 3000-point transfer: one tenpai seat
					// gets 3000 with the others paying 1000 each; two get 1500 each from two;
					// three get 1000 each from one who pays 3000. Nothing moves when none or all
					// are tenpai.
					if ((Ciao!=0) && (Ciao!=3))
						Yaku1.Nagare();
					else if (Ciao!=3) {
						// テンパイごとの罰符(3000点)を取る
						Yaku1.Nagare2();
						i=0;

						for(j=0; j<4; j++) {
							if ( TeHai.Tempai[j]!=0)
								i++;
						}

						if ( (i!=0) && (i!=4) ) {
							Cr=3000/i;
							kk=3000/(4-i);
							for(j=0; j<4; j++) {
								if ( TeHai.Tempai[j]!=0)
									TeHai.Score[j]=TeHai.Score[j]+Cr;
								else
									TeHai.Score[j]=TeHai.Score[j]-kk;
								}
						}
					} else
						Yaku1.Nagare3();

					// Reveals all hands: with mode 1 it is set to 0 for the redraw and restored
					// afterwards, with FClear set for every seat and LPai[3] emptied first.
					if (mode!=0) {
						PictBack.lockFocus();
						Jan20.ClearTsumo();
						PictBack.unlockFocus();
						display();
						mode=0;
						FClear[0]=1; FClear[1]=1; FClear[2]=1; FClear[3]=1;
						for (k=0; k<13; k++) LPai[3][k]=45;
						for (j=0; j<4; j++) {
							PictBack.lockFocus();
							Jan20.DispTeHai(j);
							PictBack.unlockFocus();
							display();
						}
						PictBack.lockFocus();
						Jan20.DispTsumo();
						PictBack.unlockFocus();
						display();
						mode=1;
					} else {
							PictBack.lockFocus();
							Jan20.ClearTsumo();
							PictBack.unlockFocus();
							display();
							FClear[0]=1; FClear[1]=1; FClear[2]=1; FClear[3]=1;
							for (k=0; k<13; k++) LPai[3][k]=45;
							for (j=0; j<4; j++) {
								PictBack.lockFocus();
								Jan20.DispTeHai(j);
								PictBack.unlockFocus();
								display();
							}
							PictBack.lockFocus();
							Jan20.DispTsumo();
							PictBack.unlockFocus();
							display();
					}
					// Animated score changes, then a pause of 60*Speed2 wait units, 1.2 s per
					// Speed2.
					Candy_Point();

					wait(6*Speed2*10);

					// ハコテン
					kk=0;
					for (j=0; j<4; j++) if (TeHai.Score[j]<1) kk=1;
					// Box end: with Rule[13] 1, a seat under 1 point and no pool, the session
					// ends; both canvases are rebuilt from the table art before the final totals.
					if ((kk==1) && (Rule[13]==1) && (KScore2==0)) {
						Ciao=1; Kyoku=0;
						wait(60);
						if (PasCount!=5)
							NSAlertPanel.runInformationalAlert("Golden Mahjong","ハコ点終了 !!","はい",null,null);
						Jan6.IniPai2();
						DispP=0;
						PictBack2.lockFocus();
						PictBack3.compositeToPointFromRect(new NSPoint(0, 32), 
								new NSRect(0 , 0, 510, 409),NSImage.CompositeSourceOver);
						PictPanel2.compositeToPointFromRect(new NSPoint(0, 0), 
								new NSRect(0, 0, 286, 32),NSImage.CompositeSourceOver);
						PictFlow.compositeToPointFromRect(new NSPoint(286,0), 
								new NSRect(0, 32, 224, 32),NSImage.CompositeSourceOver);
						PictBack2.unlockFocus();
						PictBack.lockFocus();
						PictBack2.compositeToPointFromRect(new NSPoint(0, 32), new NSRect(0, 32, 510, 409),NSImage.CompositeSourceOver);
						PictBack.unlockFocus();
						PictBack.lockFocus();
						DispFloat();
						PictBack.unlockFocus();
						display();	
						AllTotal();
						LoopXX=0;
					} else
					// 半荘終了
					if (ChuPai==112) {
						// ChuPai 112 ends the session the same way.
						Ciao=1; Kyoku=0;
						wait(60);
						if (PasCount!=5)
							NSAlertPanel.runInformationalAlert("Golden Mahjong","半荘終了 !!","はい",null,null);
						Jan6.IniPai2();
						DispP=0;
		
						PictBack2.lockFocus();
						PictBack3.compositeToPointFromRect(new NSPoint(0, 32),
								new NSRect(0 , 0, 510, 409),NSImage.CompositeSourceOver);
		
						PictPanel2.compositeToPointFromRect(new NSPoint(0, 0),
							new NSRect(0 , 0, 286, 32),NSImage.CompositeSourceOver);
	
						PictFlow.compositeToPointFromRect(new NSPoint(286,0),
								new NSRect(0 , 32, 224, 32),NSImage.CompositeSourceOver);						
						PictBack2.unlockFocus();
		
						PictBack.lockFocus();
						PictBack2.compositeToPointFromRect(new NSPoint(0, 32),
								new NSRect(0 , 32, 510, 409),NSImage.CompositeSourceOver);
																
						PictBack.unlockFocus();
						PictBack.lockFocus();
						DispFloat();
						PictBack.unlockFocus();
						display();					
						AllTotal();
						wait(60);
						LoopXX=0;
					} else {
					// 西場入り

					kk=0;
					// At ChuPai 111 with Kyoku 1 and Tsumi 0, an extra round is played unless a
					// seat already has 30000 or more or Rule[6] is 2 or 3, in which case the
					// session ends.
					if ((ChuPai==111) && (Kyoku==1) && (Tsumi==0)) {
					for (j=0; j<4; j++)	{	//30000点超えてたら、終了
						if (TeHai.Score[j]>29999) kk=1;
					}
					if ((kk!=1) && (Rule[6]!=2) && (Rule[6]!=3) ) {
						Ciao=0;
						wait(60);
						DispMess("西場スタート。");	
						NextGame();
						DispPlay();
					} else {
						Ciao=1; Kyoku=0;
						wait(60);
						if (PasCount!=5)
							NSAlertPanel.runInformationalAlert("Golden Mahjong","半荘終了 !!","はい",null,null);
						Jan6.IniPai2();
						DispP=0;

						PictBack2.lockFocus();
						PictBack3.compositeToPointFromRect(new NSPoint(0, 32),
								new NSRect(0 , 0, 510, 409),NSImage.CompositeSourceOver);

						PictPanel2.compositeToPointFromRect(new NSPoint(0, 0),
							new NSRect(0 , 0, 286, 32),NSImage.CompositeSourceOver);

						PictFlow.compositeToPointFromRect(new NSPoint(286,0),
								new NSRect(0 , 32, 224, 32),NSImage.CompositeSourceOver);						
						PictBack2.unlockFocus();

						PictBack.lockFocus();
						PictBack2.compositeToPointFromRect(new NSPoint(0, 32),
								new NSRect(0 , 32, 510, 409),NSImage.CompositeSourceOver);
																						
						PictBack.unlockFocus();
						PictBack.lockFocus();
						DispFloat();
						PictBack.unlockFocus();
						display();
						AllTotal();
						LoopXX=0;
					}
					} else {

					// Otherwise the next hand starts; DRyan 1 shows its message once and becomes
					// 2.
					if (DRyan==1) {
						DispMess("二縛スタート。");
						DRyan=2;
					}
					Ciao=0;	
					NextGame();
					DispPlay();
					}
					}
					// The riichi count resets every hand.
					CRichi=0;
					// A finished session uses up one of GameCount; when none are left, auto-play
					// ends.
					if (Ciao==1) {
						GameCount--;
						if (GameCount<1) PasCount=0;
					}
					// Session results: Play.Point gathers each player's score over 30000, so 41200
					// adds 11200, and Play.Seat maps the player to its seat.
					if (Ciao==1)
					for (j=0; j<4; j++) {
						Play.Point[j]=Play.Point[j]+TeHai.Score[Play.Seat[j]]-30000;
					}
					// History keeps the last six sessions: on the seventh the entries shift left
					// and the newest lands in slot 5. Scores are stored in hundreds, so 41200 is
					// kept as 112.
					if (Ciao==1) {
					for (j=0; j<4; j++) 
						Play.Count[j]++;
					if (Play.Count[0]>6) {
						for (j=0; j<4; j++) {
							Play.Count[j]=6;
							for (k=0; k<5; k++) {
								Play.OPoint[j][k]=Play.OPoint[j][k+1];
							}
						}
					}
					for (j=0; j<4; j++) 
						Play.OPoint[j][Play.Count[j]-1]=(TeHai.Score[Play.Seat[j]]-30000)/100;
					}

					// Sessions remain: new opponents and profiles are drawn as at launch and
					// GameStart resets the counters. In auto-play the next session starts at once
					// with fresh scores; otherwise it waits for medalReportAction.
					if ((Ciao==1) && (GameCount>0)) {
					// 次のゲーム
					Member[3]=HamKind;
					do
						i=Rand(1,8);
					while (i==Member[3]);
					Member[0]=i;
					do
						i=Rand(1,8);
					while ((i==Member[3]) || (i==Member[0]));
					Member[1]=i;
					do
						i=Rand(1,8);
					while ((i==Member[3]) || (i==Member[0]) || (i==Member[1]));
					Member[2]=i;
		  			LoadPictureC();
					SetPopUp();
					GameStart();
					if (PasCount==5) {
					Game_X++;
					NSSystem.log("Game_X = "+Game_X);
					i=IniPoint();
		  			for (j=0; j<4; j++) {
						TeHai.Score[j]= i;
						TeHai.OScore[j]= i;
						if (j==3) 
							Play.Name[j]=HPlayName;
						else Play.Name[j]=Mess[j][0];
						Play.Seat[j]=j;
					}
					PictBack.lockFocus();
					DispPoint();
					PictBack.unlockFocus();
					display();
		  			Ciao=0;	
					NextGame();
					IniTaku();					
					DispPlay();
		  			SetTickCount(WaitL); // 少し待つ
					}
					} 		
				} else {
				// Draw step: Jan1.TPai gives PlayNo its tile, then the kan loop runs as for the
				// dealer, also stopping once Ciao is no longer 0, and FSute 1 makes the next step
				// a discard.
				PictBack.lockFocus();
				Jan1.TPai(PlayNo);
				PictBack.unlockFocus();
				display();
				SndPai();
				if ((TeHai.NakiNon[PlayNo]==0)) {
				kk=0;
				// 槓が続く限り繰り返す
				while (true) {
					if (OpenD==1){
						Dra.OPai[Dra.CDra]=Pai[(PaiCount2+130-Dra.CDra*2)%136];
						Dra.CDra++;	OpenD=0;	kk=1;
					}
					j=MarkKan4(PlayNo);
					if (TeHai.Richi[PlayNo]==0) {
						if (j!=1) j=MarkKan3(0);
						if ((j==1) && (Ciao==0)) continue;
					}
					if(kk==1){
						Dra.CDra--;
						OpenD=1;	
					}
					break;
				}
				}

				FSute=1;
			}
		}
		}
	}
	}

    /**
     * Sets how many timer firings HandleNull skips before its next step.
     */
    public void SetTickCount(int paramTickCount)
    {this.tick = paramTickCount;
    }

    /**
     * Inclusive on both ends: Rand(1,8) is randInt(7)+1, and randInt(7) returns 0 to 7.
     */
    static public int Rand(int min, int max)
    { int ret1 = randInt(max -  min) + min;
        return ret1;
    }

    static public int randInt(int maxNumber)
    { if (randomNumberGenerator == null) randomNumberGenerator = new java.util.Random();
        // The remainder of nextInt() by maxNumber+1 lies strictly between -(maxNumber+1) and
        // maxNumber+1, so flipping negatives gives 0 to maxNumber and never overflows; maxNumber 0
        // always yields 0.
        int r = randomNumberGenerator.nextInt() % (maxNumber + 1);
        if (r < 0) r = -r;
        return r;
    }

    /**
     * Repaints the score and button strip when the window becomes key, for example after a pop-up
     * panel closes.
     */
    public void windowDidBecomeKey(NSNotification aNotification)
    { PictBack.lockFocus();
        DispFloat();
        PictBack.unlockFocus();
        this.display();
    }

    /**
     * Menu action that starts a session, only while Game is 1; Game 0 afterwards ignores repeats
     * until GameStart runs. Every seat starts at IniPoint, seat 3 named after PetName and the
     * others after their message title, then seating runs, SetPlay installs the profiles, and Ciao
     * 0 lets HandleNull deal on its next step.
     */
    public void medalReportAction(Object sender)
    {
        if(Game==1)
        { HPlayName=PetName;
            TCount=0;LoopXX=0;
            wait(60);
            PictBack.lockFocus();
            PictPanel2.compositeToPointFromRect(new NSPoint(0.0f, 0.0f),new NSRect(0,0,286,32),NSImage.CompositeSourceOver);
            PictFlow.compositeToPointFromRect(new NSPoint(286.0f, 0.0f),new NSRect(0,32,224,32),NSImage.CompositeSourceOver);
            PictBack.unlockFocus();
            this.setNeedsDisplay(true);
            int IP=IniPoint();
            for(int i=0;i<4;i++)
            { TeHai.Score[i]=IP;
                TeHai.OScore[i]=IP;
                if(i==3)Play.Name[i]=HPlayName;
                else Play.Name[i]=Mess[i][0];
                Play.Seat[i]=i;
            }
            PictBack.lockFocus();
            DispPoint();
            PictBack.unlockFocus();
            this.display();
            NextGame();
            IniTaku();
            DispPlay();
            SetPlay();
            Game=0;
            // Two sessions per start.
            GameCount=2;Ciao=0;
        }
    }

    /**
     * Blocks the calling thread for m*20 ms, so wait(60) is 1.2 s; in auto-play it returns at
     * once. An interruption ends the wait early without notice.
     */
    public static void wait(int m)
    { if(PasCount==5)return;
        try {Thread.sleep(m*20);}
        catch (InterruptedException e)
        { }
    }

    /**
     * Default 40-value profile: 33 fixed values and 7 zeros, copied to every seat, entries 0 to 19
     * into RUNNO and 20 to 39 into the named arrays in order.
     */
    public static void InitialData()
    { RINI[0]=8;RINI[1]=4;RINI[2]=11;RINI[3]=11;RINI[4]=79;RINI[5]=2;RINI[6]=9;RINI[7]=10;RINI[8]=6;RINI[9]=1;RINI[10]=1;
        RINI[11]=1;RINI[12]=6;RINI[13]=10;RINI[14]=6;RINI[15]=6;RINI[16]=1;RINI[17]=2;RINI[18]=1;RINI[19]=2;RINI[20]=6;
        RINI[21]=2; RINI[22]=14;RINI[23]=0;RINI[24]=0;RINI[25]=6;RINI[26]=0;RINI[27]=5; RINI[28]=5;RINI[29]=10;RINI[30]=5;RINI[31]=2;RINI[32]=1;
        for(int j=0;j<7;j++){RINI[33+j]=0;}
        for(int j=0;j<4;j++)
        { RUNNO[j][0]=RINI[0]; RUNNO[j][1]=RINI[1]; RUNNO[j][2]=RINI[2]; RUNNO[j][3]=RINI[3];	RUNNO[j][4]=RINI[4]; RUNNO[j][5]=RINI[5];
            RUNNO[j][6]=RINI[6]; RUNNO[j][7]=RINI[7]; RUNNO[j][8]=RINI[8];	RUNNO[j][9]=RINI[9]; RUNNO[j][10]=RINI[10]; RUNNO[j][11]=RINI[11];
            RUNNO[j][12]=RINI[12]; RUNNO[j][13]=RINI[13]; RUNNO[j][14]=RINI[14]; RUNNO[j][15]=RINI[15]; RUNNO[j][16]=RINI[16]; RUNNO[j][17]=RINI[17];
            RUNNO[j][18]=RINI[18]; RUNNO[j][19]=RINI[19]; NeraiLoop[j]=RINI[20];
            RFan[j]=RINI[21]; RCPai[j]=RINI[22]; RHos[j]=RINI[23]; FNaki2[j]=RINI[24];
            FNaki2C[j]=RINI[25]; NHos[j]=RINI[26]; DCPai[j]=RINI[27]; STHos[j]=RINI[28];
            STHosR[j]=RINI[29]; SHHos[j]=RINI[30]; SHHosR[j]=RINI[31];
            DHHos[j]=RINI[32]; Jyanki[j]=RINI[33]; SuteH1[j]=RINI[34];
            SuteH2[j]=RINI[35]; SuteH3[j]=RINI[36]; Reserve1[j]=RINI[37];
            Reserve2[j]=RINI[38]; Reserve3[j]=RINI[39];
        }
    }

						// on-screen XY position of a tile image
    public int PaiSelect(NSPoint point)
    {
        // Hit-tests the 13 hand slots from x 103 in 16-pixel steps, each 17x28 with its top at
        // Paiy 366. A slot hit counts only if some hand index has TeHai.Posi[3] equal to that x,
        // and PaiNo becomes that index.
        NSRect targetRect;				// hit-test rectangle for one tile
        PaiNo=20;Paix=103;Paiy=366;
        for(int i=0;i<13;i++)
        { targetRect = new NSRect(Paix,441-Paiy-28,17,28);
            if(this. isMouseInRect (point,targetRect))
            { for(int j=0;j<13;j++)
            { if(TeHai.Posi[3][j]==Paix)
            { PaiNo=j;
                return 1;
            }
            }
            }
            Paix+=16;
        }
        // Then the drawn tile at TsumoX2[3]: it counts only if a drawn tile exists (not 45) and is
        // unmarked, giving PaiNo 13. Otherwise 0 is returned and PaiNo stays 20.
        Paix=TsumoX2[3];
        targetRect = new NSRect(Paix,441-Paiy-24,17,24);
        if(this. isMouseInRect (point,targetRect)){if(TeHai.Tsumo[3]!=45&&TeHai.MTsumo[3]==0){PaiNo=13;return 1;}}
        return 0;
    }

    public static void DispPoint()
    { NSRect fromRect=new NSRect();
        NSRect destinationRect;
        // Draws the human's score only after IniTaku sets DispP and once some score is nonzero; it
        // locks focus on PictBack itself.
        if(DispP==1)
        { if(TeHai.Score[0]!=0||TeHai.Score[1]!=0||TeHai.Score[2]!=0||TeHai.Score[3]!=0)
        { PictBack.lockFocus();
            NSColor.whiteColor().set();
            // Clears a 76x12 box and right-aligns the score to end at x 255; with Win_v 409 the
            // box's y is 441-409-24 = 8.
            NSBezierPath.fillRect(new NSRect(182,441-Win_v-12-12,76,12));
            String Value=Integer.toString(TeHai.Score[3]);
            NSMutableAttributedString drawString=new NSMutableAttributedString(Value);
            NSRange range=new NSRange(0,drawString.length());
            NSFont font= NSFont.fontWithNameAndSize("Times-Roman",12);
            drawString.addAttributeInRange("NSFont", font, range);
            drawString.addAttributeInRange("NSColor",NSColor.blackColor(), range);
            NSGraphics.drawAttributedString(drawString,new NSPoint(255-font.widthOfString(Value),441-Win_v-26));
            PictBack.unlockFocus();
            // With point 1 an extra panel goes at (298,205).
            if(point==1)
            { fromRect=new NSRect(208,54,51,52);
                destinationRect=new NSRect(298,205,51,52);
                PictBack.lockFocus();
                PictPaixx.drawInRect(destinationRect,fromRect,NSImage.CompositeSourceOver,1.0f);
                Jan20.Candy_Point2();
                PictBack.unlockFocus();
            }
        }}
        if(Tsumi>24)
        { PictBack.lockFocus();
            Jan20.DispHStickN(Tsumi);
            PictBack.unlockFocus();
        }
        if(KScore2!=0)
        { int KS=KScore2/1000;
            if(KS>24)
            { PictBack.lockFocus();
                Jan20.DispTStickN(KS);
                PictBack.unlockFocus();
            }
        }
    }

    public void Welcome()
    { PictBack.lockFocus();
        for(int NNo=0;NNo<4;NNo++)
        { Ham(NNo,56,Grow[Member[NNo]-1],10+NNo*120-Grow[Member[NNo]-1]/50,250-Grow[Member[NNo]-1]/150);
            if(NNo!=3)
            { NSMutableAttributedString drawString=new NSMutableAttributedString(NAMES[Member[NNo]-1]);
                NSRange range=new NSRange(0,drawString.length());
                NSFont font= NSFont.fontWithNameAndSize("Times-Roman",12);
                drawString.addAttributeInRange("NSFont",font,range);drawString.addAttributeInRange("NSColor",NSColor.blueColor(), range);
                NSGraphics.drawAttributedString(drawString,new NSPoint(10+NNo*120, 185.0f));
            }
            else{
                NSMutableAttributedString drawString=new NSMutableAttributedString(PetName);
                NSRange range=new NSRange(0,drawString.length());
                NSFont font= NSFont.fontWithNameAndSize("Times-Roman",12);
                drawString.addAttributeInRange("NSFont",font,range);drawString.addAttributeInRange("NSColor",NSColor.redColor(), range);
                NSGraphics.drawAttributedString(drawString,new NSPoint(10+NNo*120, 185.0f));
            }
        }
        NSMutableAttributedString drawString=new NSMutableAttributedString("\u30b2\u30fc\u30e0\u3092\u958b\u59cb\u3059\u308b\u306b\u306f");
        NSRange range=new NSRange(0,drawString.length());
        NSFont font= NSFont.fontWithNameAndSize("Times-Roman",12);
        drawString.addAttributeInRange("NSFont",font,range);drawString.addAttributeInRange("NSColor",NSColor.blackColor(), range);
        NSGraphics.drawAttributedString(drawString,new NSPoint(30, 401));
        drawString=new NSMutableAttributedString("\u30d5\u30a1\u30a4\u30eb\u30e1\u30cb\u30e5\u30fc\u304b\u3089\u65b0\u898f\u30b2\u30fc\u30e0\u3092\u9078\u3093\u3067\u304f\u3060\u3055\u3044\u3002");
        range=new NSRange(0,drawString.length());
        font= NSFont.fontWithNameAndSize("Times-Roman",12);
        drawString.addAttributeInRange("NSFont",font,range);drawString.addAttributeInRange("NSColor",NSColor.blackColor(), range);
        NSGraphics.drawAttributedString(drawString,new NSPoint(30, 381));
        drawString=new NSMutableAttributedString("\u306a\u304a\u3001\u30d7\u30ea\u30d5\u30a1\u30ec\u30f3\u30b9\u3001\u7af6\u6280\u5f62\u5f0f\u306f\u30b2\u30fc\u30e0\u3092\u958b\u59cb\u3059\u308b");
        range=new NSRange(0,drawString.length());
        font= NSFont.fontWithNameAndSize("Times-Roman",12);
        drawString.addAttributeInRange("NSFont",font,range);drawString.addAttributeInRange("NSColor",NSColor.blackColor(), range);
        NSGraphics.drawAttributedString(drawString,new NSPoint(30, 361));
        drawString=new NSMutableAttributedString("\u524d\u306b\u8a2d\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
        range=new NSRange(0,drawString.length());
        font= NSFont.fontWithNameAndSize("Times-Roman",12);
        drawString.addAttributeInRange("NSFont",font,range);drawString.addAttributeInRange("NSColor",NSColor.blackColor(), range);
        NSGraphics.drawAttributedString(drawString,new NSPoint(30, 341));
        PictBack.unlockFocus();
        this.display();
    }

    public void CheckPai(int i)
    { for(int k=0;k<13;k++) {XPai.Pai[i][k]=TeHai.Now[i][k];XPai.Mark[i][k]=TeHai.Mark[i][k];}
        XPai.Pai[i][13]=45;XPai.Mark[i][13]=0;
        for(int k=0;k<14;k++){XPai.FPai1[i][k]=0;XPai.FPai2[i][k]=0;}
        Jan1.Sort14(i);Jan6.MarkPai(i);
        if(Jan6.KJCheck(i)==1)
        { if(TeHai.Oriru[i]==0)
        { TeHai.TempaiX[i]=1;TeHai.Tempai[i]=1;
            if(i!=3||mode!=1||Advice!=0){if(TeHai.CKan[i]+TeHai.CAKan[i]!=3)TeHai.NakiNon[i]=1;}
            TeHai.Fan[i]=Yaku0.FanCount(i);
            if(TeHai.Fan[i]>99)TeHai.FMachi[i]=1;
            Yaku0.SetMachi2(i);
            if(mode==0)DispYaku(i);
        }
        }
    }

    public void AllTotal()
    { Message("\u30c8\u30c3\u30d7\u8cde\u8a08\u7b97");
        int MAX=TeHai.Score[0];if(MAX<TeHai.Score[1])MAX=TeHai.Score[1];if(MAX<TeHai.Score[2])MAX=TeHai.Score[2];if(MAX<TeHai.Score[3])MAX=TeHai.Score[3];
        int NTOP=0;for(int i=0;i<4;i++)if(TeHai.Score[i]==MAX)NTOP++;
        // top prize is shared among all players tied for the highest score
        int up=4*(30000-IniPoint())/NTOP;
        for(int j=0;j<4;j++)
        { if(TeHai.Score[j]==MAX){TeHai.Score[j]=TeHai.Score[j]+up;}
        }
        Candy_Point();
        if(Rule[14]==1)
        { int NTori=0;for(int i=0;i<4;i++)if(TeHai.Tori[i]==0)NTori++;
            if(NTori==0)Message("\u3084\u304d\u3068\u308a\u8005\u7121\u3057");
            else
            { Message("\u3084\u304d\u3068\u308a\u8a08\u7b97");
                int Tango=0;
                if(NTori==1)Tango=2000;
                else if(NTori==2)Tango=6000;
                else Tango=18000;
                for(int i=0;i<4;i++)
                { if(TeHai.Tori[i]==0)TeHai.Score[i]=TeHai.Score[i]-6000;
                    else TeHai.Score[i]=TeHai.Score[i]+Tango;
                }
                Candy_Point();
            }
        }
        for(int i=0;i<4;i++)TeHai.Tori[i]=0;
        int ITAI=IniPoint2();
        if(ITAI!=0)
        { int on=0;
            for(int i=0;i<4;i++)
            { if(TeHai.Feast[i]!=0)on++;
            }
            if(on==0)
            { Message("\u3054\u795d\u5100\u7121\u3057");
            }
            else
            { Message("\u3054\u795d\u5100\u8a08\u7b97");
                for(int i=0;i<4;i++)
                { TeHai.Score[i]=TeHai.Score[i]+TeHai.Feast[i]*ITAI;
                }
                Candy_Point();
            }
        }
        for(int i=0;i<4;i++)TeHai.Feast[i]=0;
        if(mode==1)
        { for(int i=0;i<4;i++)
            Grow[Member[TeHai.CHAR[i]]-1]=Grow[Member[TeHai.CHAR[i]]-1]+(TeHai.Score[i]-30000)/1000;
        }
        for(int i=0;i<8;i++)
        { if(Grow[i]>10000)Grow[i]=10000;
            if(Grow[i]<=0)Grow[i]=0;
        }
    }

    public void OtherInit()
    {	for(int i=0;i<4;i++)
    { for(int j=0;j<13;j++)LPai[i][j]=45;RPai[i]=0;
        TsumoX[i]=0;TsumoX2[i]=0;FClear[i]=0;
    }
    }

    //--------------------------------------------------------------------------------------
    //  <初期設定>
    //--------------------------------------------------------------------------------------

    public void GameStart() {


        Game=1;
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

        NSRect Pn1;


        PictPanel2.compositeToPointFromRect(new NSPoint(0,0),new NSRect(0,0,286,32) ,NSImage.CompositeSourceOver);


        PictFlow.compositeToPointFromRect(new NSPoint(286,0),new NSRect(0,32,224,32) ,NSImage.CompositeSourceOver);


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
           NSGraphics.drawAttributedString(attrString, new NSPoint(255-font.widthOfString(string),441-(Win_v+26)));

       }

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
        if(TeHai.Score[1]>30000) {ham=13; }
        else if(TeHai.Score[1]<10000) {ham=52;}
        else if(TeHai.Score[1]<20000) {ham=49; }
        PictBack.lockFocus();
        Ham(TeHai.CHAR[1],ham,Grow[Member[TeHai.CHAR[1]]-1],460-DispH-Grow[Member[TeHai.CHAR[1]]-1]/40,2-Grow[Member[TeHai.CHAR[1]]-1]/150);
        PictBack.unlockFocus();
        this.display();

        wait(30);

        ham=56;
        if(TeHai.Score[0]>30000) {ham=13; }
        else if(TeHai.Score[0]<10000) {ham=52; }
        else if(TeHai.Score[0]<20000) {ham=49; }
        PictBack.lockFocus();
        Ham(TeHai.CHAR[0],ham,Grow[Member[TeHai.CHAR[0]]-1],462-Grow[Member[TeHai.CHAR[0]]-1]/30,391-DispV-Grow[Member[TeHai.CHAR[0]]-1]/150);
        PictBack.unlockFocus();
        this.display();

        wait(30);

        ham=56;
        if(TeHai.Score[2]>30000) {ham=13; }
        else if(TeHai.Score[2]<10000) {ham=52; }
        else if(TeHai.Score[2]<20000) {ham=49; }
        PictBack.lockFocus();
        Ham(TeHai.CHAR[2],ham,Grow[Member[TeHai.CHAR[2]]-1],2-Grow[Member[TeHai.CHAR[2]]-1]/50,391-DispV-Grow[Member[TeHai.CHAR[2]]-1]/150);
        PictBack.unlockFocus();
        this.display();

        wait(30);

        ham=56;
        if(TeHai.Score[3]>30000) {ham=13; }
        else if(TeHai.Score[3]<10000) {ham=52; }
        else if(TeHai.Score[3]<20000) {ham=49; }
        PictBack.lockFocus();
        Ham(TeHai.CHAR[3],ham,Grow[Member[TeHai.CHAR[3]]-1],460-DispH-Grow[Member[TeHai.CHAR[3]]-1]/40,356-Grow[Member[TeHai.CHAR[3]]-1]/50);
        PictBack.unlockFocus();
        this.display();

        wait(90);

        PictBack.lockFocus();
        PictBack2.compositeToPointFromRect(new NSPoint(0,32),new NSRect(0,32,510,409),NSImage.CompositeSourceOver);
        PictPanel2.compositeToPointFromRect(new NSPoint(0,0),new NSRect(0,0,286,32) ,NSImage.CompositeSourceOver);
        DispPoint();
        DispFloat();
        PictBack.unlockFocus();
        this.display();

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

                i2 = ham%8;
                j2 = ham/8;

                NSRect pp1 = new NSRect((i2*60)+1,600-((j2*60)+1)-58,58,58);
                NSRect pp2 = new NSRect(p1+1,441-(p2+1)-(58+(58*magni/1000)),58+(58*magni/1000),58+(58*magni/1000));

                PictHam[point].drawInRect(pp2,pp1,NSImage.CompositeSourceOver,1.0f);

            }



    }

    public static void Ham2(int point,int ham,int magni,int p1,int p2) {


        if((ham>-1)&&(ham<80)){

            int i2,j2;

            i2 = ham%8;
            j2 = ham/8;
            PictBack2.compositeToPointFromRect(new NSPoint(0,0) ,new NSRect(0,0,510,441),NSImage.CompositeSourceOver);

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
            NSRect pp2 = new NSRect(p1+1,Y-(p2+1)-(58+(58*magni/1000)),58+(58*magni/1000),58+(58*magni/1000));

            NSColor.whiteColor().set();


            NSBezierPath.fillRect(pp2);
            PictHam[point].drawInRect(pp2,pp1,NSImage.CompositeSourceOver,1.0f);
        }


    }

  
    
    //席決め
    public void SekiGime()
    {
        int i, i2;
        int f1, f2, f11;
        int tmp, tmp2;
        int AtYou;
        int AtKaz;
        
        int sp=0;
        
        int[] Pl2 =new int[4];
        int[] Pl3 =new int[4];
        int[] sai =new int[6];
        int[] sai2=new int[6];
        
        
        for(i=0; i<4; ++i){ Pl2[i] = i; Pl3[i] = Jan1.RanD()*100/1000; if(Pl3[i]<0) Pl3[i] =-Pl3[i];}
        sp = Jan1.RanD()*100/1000;	
      
    i2 = 0;
    while(i2!=3){
      if(Pl3[i2] > Pl3[i2+1]){
                tmp = Pl3[i2+1]; Pl3[i2+1]=Pl3[i2]; Pl3[i2]=tmp;
                tmp2= Pl2[i2+1]; Pl2[i2+1]=Pl2[i2]; Pl2[i2]=tmp2; i2=0; sp = -sp;
              }else i2+=1;
            }
      Paiy=60;
        for(i=0; i<6; ++i){
            Paix=50+i*16;
            
            PictBack.lockFocus();
            Jan20.DispUPai(Paix,Paiy);
            PictBack.unlockFocus();
            
            SndPai2();
            this.display();
            wait(WaitL+1);
        }

      FuriSai();
      AtYou = ((Sai[0]+Sai[1]+1)%4);
      
      PictBack.lockFocus();
        Jan20.DispKaze(AtYou, 0);
        for(i=1; i<4; ++i) Jan20.DispKaze((AtYou+i)%4,i);
      PictBack.unlockFocus();
      
        
        this.display();
      AtKaz = 2+(Sai[0]+Sai[1]+1);
         FuriSai();
        AtKaz = 3+AtKaz+Sai[0]+Sai[1];
        AtKaz = (AtKaz%4);
        
      Paix=50;
      if(sp > 0) f1 = 0; else f1 = 1;
      f2=0;
        PictBack.lockFocus();
        Jan20.DispPai(f2,f1,Paix,Paiy);
        Jan20.DispUPaiH(Paix+16,Paiy);
        PictBack.unlockFocus();
        
        this.display();
        SndPai2();
            sai[0]=f1; sai2[0]=f2;
            wait(WaitL+1);
                 f2=3;
            for(i=0; i<4; ++i){	//ひっくり返すｲﾍﾞﾝﾄ
              Paix+=16;
              f1=Pl2[i];
                PictBack.lockFocus();
                Jan20.DispPai(f2,f1,Paix,Paiy);
                Jan20.DispUPaiH(Paix+16,Paiy);
                PictBack.unlockFocus();
                    this.display(); SndPai2();
                sai[i+1]=f1; sai2[i+1]=f2;
                wait(WaitL+1);
      }       
        Paix+=16;
      if(sp > 0) f1 = 1; else f1 = 0;
      f2=0;
        PictBack.lockFocus();
        Jan20.DispPai(f2,f1,Paix,Paiy);
        PictBack.unlockFocus();
        
        this.display();
        SndPai2();
            sai[5]=f1; sai2[5]=f2;
            wait(WaitL+1);	//ひっくり返すｲﾍﾞﾝﾄ
                 
      if(((Sai[0]+Sai[1])%2)==0) sp=-sp;
                 
                 
      for(i=0; i<4; ++i){
        if(sp>0) i2 = Pl2[i];  else i2 = Pl2[3-i];	 //サイコロ個数で左回り配置かどうか決める
        f1 = i2;	   f2 = 3;
        
        if(AtKaz>3) AtKaz=0;
                    Play.Kaze[AtKaz]=0x6d+f1; //東、南、西、北
                 PictBack.lockFocus();
                 if(AtKaz==0) Jan20.DispPai(f2,f1,145,170);	//下
                 if(AtKaz==1) Jan20.DispPai(f2,f1,110,130);	//右
                 if(AtKaz==2) Jan20.DispPai(f2,f1, 75,170);	//上
                 if(AtKaz==3) Jan20.DispPai(f2,f1,110,210);	//左
                        SndPai2();
                if(sp>0){
                   Paix=66+(i*16); Jan20.DispEPai(Paix,Paiy);
                   if(i==0) Jan20.DispPaiH2(Paix-16,Paiy);
                   f1 = sai[i+2]; Jan20.DispPaiH(sai2[i+2],f1,Paix+16,Paiy);
                }else{
                   Paix=66+((3-i)*16); Jan20.DispEPai(Paix,Paiy);
                   if(i==0){f1 = sai[5]; Jan20.DispPaiH(sai2[5],f1,Paix+16,Paiy);}
                   Jan20.DispPaiH2(Paix-16,Paiy);
                           }
                   PictBack.unlockFocus();
                   this.display();
            wait(WaitL+1);  AtKaz+=1;
              }
                 Paix=50;
                PictBack.lockFocus();
               Jan20.DispEPai(Paix,Paiy);
                PictBack.unlockFocus();
                
                this.display();
             wait(WaitL+1);	
                 Paix=130;
                PictBack.lockFocus();
               Jan20.DispEPai(Paix,Paiy);
                PictBack.unlockFocus();
                
                this.display();
               wait(WaitL+1);		
                PictBack.lockFocus();
               Jan20.DispEPai(145,170); PictBack.unlockFocus(); this.display();	 wait(WaitL+1);		
                PictBack.lockFocus();
               Jan20.DispEPai(110,130); PictBack.unlockFocus(); this.display();	 wait(WaitL+1);		
                PictBack.lockFocus();
               Jan20.DispEPai(75,170);  PictBack.unlockFocus(); this.display();	 wait(WaitL+1);		
                PictBack.lockFocus();
               Jan20.DispEPai(110,210); PictBack.unlockFocus(); this.display();	 wait(WaitL+1);		

                Play.Seat[3]=3;
                TeHai.CHAR[3]=3;
                TeHai.Kaze[3] = Play.Kaze[3];
           
        f1=1; f2=2; f11=3;
        if(Play.Kaze[3]==0x6d){ f1=1; f2=2; f11=3; }
        if(Play.Kaze[3]==0x6e){ f1=2; f2=3; f11=0; }
        if(Play.Kaze[3]==0x6f){ f1=3; f2=0; f11=1; }
        if(Play.Kaze[3]==0x70){ f1=0; f2=1; f11=2; }
           
           for(i=0; i<3; ++i){
                if(Play.Kaze[i]==0x6d+f1) {Play.Seat[i]=0; TeHai.Kaze[0]=0x6d+f1; TeHai.CHAR[0]=i; }
                if(Play.Kaze[i]==0x6d+f2) {Play.Seat[i]=1; TeHai.Kaze[1]=0x6d+f2; TeHai.CHAR[1]=i; }
                if(Play.Kaze[i]==0x6d+f11){Play.Seat[i]=2; TeHai.Kaze[2]=0x6d+f11;TeHai.CHAR[2]=i; }
                                         }
             i2=0; 
             for(AtKaz=0; AtKaz<4; ++AtKaz){ 
                   i=TeHai.Kaze[AtKaz]-0x6d;
                 PictBack.lockFocus();
                 if(i==0) { Jan20.DispMark(AtKaz); i2=AtKaz; }
                           else        Jan20.DispEMark(AtKaz);
                        Jan20.DispKaze(AtKaz, i); 
                   PictBack.unlockFocus();
                   this.display();
               wait(WaitL+1);
                                       }
         FuriSai();
        PictBack.lockFocus();
                 Jan20.DispEMark(i2);				//ボタン(開始)－＞(サイコロ)
             i2=(i2+Sai[0]+Sai[1]+1)%4;
                 Jan20.DispMark(i2);
            PictBack.unlockFocus();
                this.display();
         FuriSai();
        PictBack.lockFocus();
                 Jan20.DispEMark(i2);
             i2=(i2+Sai[0]+Sai[1]+1)%4;
                 Jan20.DispMark(i2);
            PictBack.unlockFocus();
                this.display();
        
           i=0x70;
         if(i2==0) i=0x70;
         if(i2==1) i=0x6f;
         if(i2==2) i=0x6e;
         if(i2==3) i=0x6d;
         
         while(i!=TeHai.Kaze[3]) Jan1.NextKaze();
         
               wait(WaitL+1);
                 for(i=0; i<4; ++i){ 
                  f1=TeHai.Kaze[i]-0x6d;
                  
                  if(f1==0) { PictBack.lockFocus();	 Jan20.DispOya(i); Jan20.DispMark(i); PictBack.unlockFocus();
                              PictBack2.lockFocus(); Jan20.DispOya(i); Jan20.DispMark(i); PictBack2.unlockFocus();PlayNo=i;  Chicya=PlayNo; OPlayNo=PlayNo; 
                                    }else{
                          PictBack.lockFocus();	 Jan20.EDispOya(i);	Jan20.DispEMark(i); PictBack.unlockFocus();
                          PictBack2.lockFocus(); Jan20.EDispOya(i);	Jan20.DispEMark(i); PictBack2.unlockFocus();
                               }
                           PictBack.lockFocus();
                       Jan20.DispKaze(i, f1);
                   PictBack.unlockFocus();
                   PictBack2.lockFocus();
                   Jan20.DispKaze(i, f1);
                   PictBack2.unlockFocus();
                    this.display();
                }
    }

    
    public void FuriSai()
    {
        int i;
        int Sk;
        int SoundC;
        NSRect src1;
        NSRect src2;
        
        src1 = new NSRect();
        src2 = new NSRect();
        
        Sk=0; SoundC=0;
        Sai[0] = (Jan1.RanD() *6)/1000; if(Sai[0]<0) Sai[0] = -Sai[0];
        Sai[1] = (Jan1.RanD() *6)/1000; if(Sai[1]<0) Sai[1] = -Sai[1];
        
        src2 = new NSRect(232, 217, 48, 48);
        if(Jyankyoo==0)	{
            for(i=0; i<30; ++i){
                wait(1);
                if(SoundOut==1)	{
                    if(SoundC==0) Sounds(0);
                    ++SoundC;  if(SoundC>6) SoundC=0;
                }
                ++Sk; if(Sk>3) Sk=0;
                src1 = new NSRect(172+(Sk*48), 28, 48, 48);
                PictBack.lockFocus();
                PictSai.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
                PictBack.unlockFocus();
                this.display();
            }
        }
        
        if(((Sai[0]+Sai[1])%2)==0)	{
            src1 = new NSRect(76, 28, 48, 48);
                
            PictBack.lockFocus();
            PictSai.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
            PictBack.unlockFocus();
            PictBack2.lockFocus();
            PictSai.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
            PictBack2.unlockFocus();
          
            src2 = new NSRect(241, 237, 12, 12);
            src1 = new NSRect(225+(Sai[0]*11), 118, 12, 12);
          
            PictBack.lockFocus();
            PictPaixx.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
            PictBack.unlockFocus();
            PictBack2.lockFocus();
            PictPaixx.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
            PictBack2.unlockFocus();
                
            src2 = new NSRect(257, 231, 12, 12);
            src1 = new NSRect(225+(Sai[1]*11), 118, 12, 12);

            PictBack.lockFocus();
            PictPaixx.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
            PictBack.unlockFocus();
            PictBack2.lockFocus();
            PictPaixx.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
            PictBack2.unlockFocus();
            }else{	//奇数
            src1 = new NSRect(124, 28, 48, 48);
            PictBack.lockFocus();
            PictSai.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
            PictBack.unlockFocus();
            PictBack2.lockFocus();
            PictSai.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
            PictBack2.unlockFocus();
            
            src2 = new NSRect(242, 229, 12, 12);
            src1 = new NSRect(225+(Sai[0]*11), 107, 12, 12);
            
            PictBack.lockFocus();
            PictPaixx.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
            PictBack.unlockFocus();
            PictBack2.lockFocus();
            PictPaixx.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
            PictBack2.unlockFocus();
                
            src2 = new NSRect(259, 239, 12, 12);
            src1 = new NSRect(225+(Sai[1]*11), 107, 12, 12);
                
            PictBack.lockFocus();
            PictPaixx.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
            PictBack.unlockFocus();
            PictBack2.lockFocus();
            PictPaixx.drawInRect(src2, src1, NSImage.CompositeSourceOver, 1.0f);
            PictBack2.unlockFocus();
       }
         	  this.display();
           wait(WaitL2*3*Speed2);
   }

    public void DealPai()
    {
        int i, i2, i3;
        int New=0, K1;
        int[] P2  =new int[4];

        Jan1.MixPai(); // ProcMix
    for(i=0; i<136; ++i) Pai2[i]=Pai[i];
        Jan6.IniPai2();

        PictBack.lockFocus();
        DispFloat();
        PictBack.unlockFocus();
        
        FuriSai();
        
        New = Sai[0]+Sai[1]+2;
      i2 = (PlayNo+Sai[0]+Sai[1]+1)%4;
    
    if(i2==0) PaiCount=0;
      if(i2==1) PaiCount=17*6;
    if(i2==2) PaiCount=17*4;
      if(i2==3) PaiCount=17*2;

        FuriSai();
      PaiCount=PaiCount+(Sai[0]+Sai[1]+2+New)*2;
      PaiCount=(PaiCount%136);
        PaiCount2=PaiCount;  PaiCount3=0;
        
      EndPai=(PaiCount+122)%136;

      for(i=0; i<4; ++i) P2[i]=0;
      for(i2=0; i2<3; ++i2){
          for(i3=0; i3<4; ++i3){
              K1 = (PlayNo+i3)%4;
              
              PictBack.lockFocus();
              for(i=0; i<2; ++i){
                  TeHai.Now[K1][P2[K1]++] = Pai[PaiCount];
                  PaiCount=(PaiCount+1)%136;
                    TeHai.Now[K1][P2[K1]++] = Pai[PaiCount];
                    
                  if((i2==0)&&(i3==0)&&(i==0)) Jan20.DispEPai4(2);
                    else Jan20.DispEPai4(1);
                  PaiCount=(PaiCount+1)%136;
              }
              Jan20.DispTeHai(K1);
              PictBack.unlockFocus();
              this.display();
                if(Jyankyoo==0){ SndPai2();wait(WaitL+1);}else{SndPai2();wait(5);}
          }
      }

      for(i3=0; i3<4; ++i3){ K1 = (PlayNo+i3)%4;
                             TeHai.Now[K1][P2[K1]++]=Pai[PaiCount];
                             PictBack.lockFocus();
                             Jan20.DispEPai4(0);
                             PaiCount=(PaiCount+1)%136;
                             Jan20.DispTeHai(K1);
                             PictBack.unlockFocus();
                             this.display();
                if(Jyankyoo==0){ SndPai2();wait(WaitL+1);}else{ SndPai2();wait(5);}
                         }

    for(i=0; i<4; ++i){ TeHai.Tsumo[i]=45; TeHai.MTsumo[i]=0; }
      TeHai.Tsumo[PlayNo] = Pai[PaiCount]; PictBack.lockFocus(); 
                           Jan20.DispEPai4(0);
      TeHai.MTsumo[PlayNo]=0; TsumoHai.Pai[PlayNo][TsumoHai.CPai[PlayNo]++]=Pai[PaiCount]; Jan20.DispTsumo(); 
      PictBack.unlockFocus();
      this.display();
      wait(WaitL+1);
      for(i3=0; i3<4; ++i3){ K1 = (PlayNo+i3)%4;
        Jan1.Sort13(K1);
        for(i=0; i<13; ++i){ TeHai.Old1[K1][i] = TeHai.Now[K1][i];
                                 TeHai.Old2[K1][i] = TeHai.Now[K1][i]; }
        PictBack.lockFocus();
        Jan20.DispTeHai(K1);
        PictBack.unlockFocus();
                 }
        for(i3=0; i3<5; ++i3){ Dra.OPai[i3]=45; Dra.UPai[i3]=45; }
        Dra.CDra=1; Dra.OPai[0]=Pai[(PaiCount2+(8*16)+2)%136]; PictBack.lockFocus(); Jan20.DispDra(); PictBack.unlockFocus();
      this.display();
    NewKyoku=1;
    }

    public void IniTaku()
{
   DispP=1; 
    
  PictBack.lockFocus();

   Jan20.DispChu();
   if((point==1)&&((TeHai.Score[0]!=0)||(TeHai.Score[1]!=0)||(TeHai.Score[2]!=0)||(TeHai.Score[3]!=0))) Jan20.Candy_Point2();

    PictBack.unlockFocus();
    this.display();


    SekiGime();


}

    public void RisePai() {
        NSRect vt = new NSRect(115f, 376f, 279f, 30f);
        NSRect vb = new NSRect(115f, 79f, 279f, 30f);
        NSRect vl = new NSRect(49f, 103f, 30f, 279f);
        NSRect vr = new NSRect(433f, 103f, 30f, 279f);

        NSRect v = new NSRect();
        NSRect h = new NSRect();
        if (DrawingView.SoundOut == 1) {
            if (DrawingView.Jyankyoo == 0) {
                for (int i = 0; i < 5; i++) {
                    DrawingView.Sounds(1);
                    DrawingView.wait(20);
                }
                DrawingView.wait(240);
            } else {
                DrawingView.wait(30);
            }
        } else {
            DrawingView.wait(30);
        }
        if (Tsumi != 0) {
            PictBack.lockFocus();
            Jan20.DispHStick(Tsumi);
            PictBack.unlockFocus();
            display();
        }
        if (KScore2 != 0) {
            int k = KScore2 / 1000;
            PictBack.lockFocus();
            Jan20.DispTStick(k);
            PictBack.unlockFocus();
            display();
        }

        int waittm;
        if (DrawingView.Jyankyoo == 0) waittm = WaitL / 2 + 1;
        else waittm = 5;

        for (int i = 0; i < 6; i++) {
            v = new NSRect(i * 30, 0, 30, 279);
            h = new NSRect(180f, 279 - i * 30 - 30, 279f, 30f);
            PictBack.lockFocus();
            PictPaiL.drawInRect(vl, v, NSImage.CompositeSourceOver, 1.0f);
            PictPaiL.drawInRect(vr, v, NSImage.CompositeSourceOver, 1.0f);
            PictPaiL.drawInRect(vt, h, NSImage.CompositeSourceOver, 1.0f);
            PictPaiL.drawInRect(vb, h, NSImage.CompositeSourceOver, 1.0f);
            PictBack.unlockFocus();
            display();
            if (DrawingView.Jyankyoo == 0) DrawingView.SndUp();
            DrawingView.wait(waittm);
        }

        PictBack.lockFocus();
        PictPaiL.drawInRect(vl, v, NSImage.CompositeSourceOver, 1.0f);
        PictPaiL.drawInRect(vr, v, NSImage.CompositeSourceOver, 1.0f);
        PictPaiL.drawInRect(vt, h, NSImage.CompositeSourceOver, 1.0f);
        PictPaiL.drawInRect(vb, h, NSImage.CompositeSourceOver, 1.0f);
        PictBack.unlockFocus();
        PictBack2.lockFocus();
        PictPaiL.drawInRect(vl, v, NSImage.CompositeSourceOver, 1.0f);
        PictPaiL.drawInRect(vr, v, NSImage.CompositeSourceOver, 1.0f);
        PictPaiL.drawInRect(vt, h, NSImage.CompositeSourceOver, 1.0f);
        PictPaiL.drawInRect(vb, h, NSImage.CompositeSourceOver, 1.0f);
        PictBack2.unlockFocus();
        display();
        DrawingView.wait(waittm);

        if (DrawingView.Jyankyoo == 0) DrawingView.wait(60);
    }

    public void OpenPanel1() {
        int waittm;
        NSRect dimm = new NSRect(191f, 173f, 133f, 133f);

        if (DrawingView.Jyankyoo == 0) waittm = WaitL / 2 + 1;
        else waittm = 1;

        for (int i = 0; i < 3; i++) {
            NSRect h = new NSRect(i * 133, 133, 133, 133);
            PictBack.lockFocus();
            PictPanel.drawInRect(dimm, h, NSImage.CompositeSourceOver, 1.0f);
            PictBack.unlockFocus();
            display();
            if (DrawingView.Jyankyoo == 0) DrawingView.SndUp();
            DrawingView.wait(waittm);
        }
        for (int i = 0; i < 3; i++) {
            NSRect h = new NSRect(i * 133, 0, 133, 133);
            PictBack.lockFocus();
            PictPanel.drawInRect(dimm, h, NSImage.CompositeSourceOver, 1.0f);
            PictBack.unlockFocus();
            display();
            if (DrawingView.Jyankyoo == 0) DrawingView.SndUp();
            DrawingView.wait(waittm);
        }
        NSRect h = new NSRect(266f, 0f, 133f, 133f);
        PictBack2.lockFocus();
        PictPanel.drawInRect(dimm, h, NSImage.CompositeSourceOver, 1.0f);
        PictBack2.unlockFocus();
        if (DrawingView.Jyankyoo == 0) DrawingView.wait(waittm);
    }

    public void OpenPanel2() {
        NSRect dimm = new NSRect(191f, 173f, 133f, 133f);

        for (int i = 2; i > -1; i--) {
            NSRect h = new NSRect(i * 133, 0, 133, 133);
            PictBack.lockFocus();
            PictPanel.drawInRect(dimm, h, NSImage.CompositeSourceOver, 1.0f);
            PictBack.unlockFocus();
            display();
            if (DrawingView.Jyankyoo == 0) {
                DrawingView.SndUp();
                DrawingView.wait(10);
            } else DrawingView.wait(1);
        }
        for (int i = 2; i > -1; i--) {
            NSRect h = new NSRect(i * 133, 133, 133, 133);
            PictBack.lockFocus();
            PictPanel.drawInRect(dimm, h, NSImage.CompositeSourceOver, 1.0f);
            PictBack.unlockFocus();
            display();
            if (DrawingView.Jyankyoo == 0) {
                DrawingView.SndUp();
                DrawingView.wait(10);
            } else DrawingView.wait(1);
        }
        NSRect h = new NSRect(0f, 0f, 133f, 133f);
        PictBack2.lockFocus();
        PictPanel.drawInRect(dimm, h, NSImage.CompositeSourceOver, 1.0f);
        PictBack2.unlockFocus();
        if (DrawingView.Jyankyoo == 0) DrawingView.wait(20);
    }

    public void DispChu2() {
        PictBack.lockFocus();
        PictBack3.compositeToPointFromRect(new NSPoint(0, 32), new NSRect(0, 0, 510, 409), NSImage.CompositeSourceOver);
        PictBack.unlockFocus();
        OpenPanel1();
        OpenPanel2();
        PictBack2.lockFocus();
        PictBack.compositeToPointFromRect(new NSPoint(0, 32), new NSRect(0, 32, 510, 409), NSImage.CompositeSourceOver);
        Jan20.DispChu();
        PictBack2.unlockFocus();
    }

    public void NextGame() {
        Jan6.IniPai2();
        PictBack.lockFocus();
        DispFloat();
        PictBack.unlockFocus();

        NewKyoku = 0;
        FSute = 0;
        DrawingView.wait(5);

        DispChu2();

        PictBack.lockFocus();
        Jan20.DispOya(Chicya);
        for (int i = 0; i < 4; i++) {
            int k = TeHai.Kaze[i] - 109;
            if (k == 0) {
                Jan20.DispMark(i);
                PlayNo = i;
                OPlayNo = PlayNo;
            }
            Jan20.DispKaze(i, k);
        }
        PictBack.unlockFocus();

        PictBack2.lockFocus();
        Jan20.DispOya(Chicya);
        for (int i = 0; i < 4; i++) {
            int k = TeHai.Kaze[i] - 109;
            if (k == 0) {
                Jan20.DispMark(i);
                PlayNo = i;
                OPlayNo = PlayNo;
            }
            Jan20.DispKaze(i, k);
        }
        PictBack2.unlockFocus();
        display();
    }

    public void DispAdvice(int i) {
        NSRect wframe = window().frame();
        float x = wframe.origin().x();
        float y = wframe.origin().y();

        if (TeHai.Now[i][0] < 48 || TeHai.Now[i][0] > 122) {
            DrawingView.Sounds(7);
            return;
        }

        if (viewOutlet == null) {
            if (!NSApplication.loadNibNamed("SubPanel", this)) {
                NSSystem.log("No nib file for SubPanel?");
                return;
            }
        }
        NSRect dim = new NSRect(0f, 0f, 370f, 250f);
        NSRect wdim = new NSRect(0f, 0f, 370f, 265f);

        if (i == 3) windowOutlet.setTitle(HPlayName);
        else windowOutlet.setTitle(Mess[TeHai.CHAR[i]][0]);
        windowOutlet.setAlphaValue(0.8f);
        windowOutlet.setFrame(wdim, false);
        windowOutlet.setFrameTopLeftPoint(new NSPoint(x + 50, y + Win_v));
        viewOutlet.setFrame(dim);

        NSImage pict;
        pict = new NSImage(dim.size());

        pict.lockFocus();
        NSColor.whiteColor().set();
        NSBezierPath.fillRect(dim);
        Jan20.DispKaze2(i, 250);

        String kanji = "★　状況レポート　★";
        NSMutableAttributedString str = new NSMutableAttributedString(kanji);
        NSRange wrange = new NSRange(0, str.length());
        NSFont MyFont = NSFont.fontWithNameAndSize("Times-Roman", 12f);

        str.addAttributeInRange("NSFont", MyFont, wrange);
        str.addAttributeInRange("NSColor", NSColor.blackColor(), wrange);
        NSGraphics.drawAttributedString(str, new NSPoint(120f, 233f));

        kanji = "- 手牌 -";
        str = new NSMutableAttributedString(kanji);
        wrange = new NSRange(0, str.length());
        str.addAttributeInRange("NSFont", MyFont, wrange);
        str.addAttributeInRange("NSColor", NSColor.blackColor(), wrange);
        NSGraphics.drawAttributedString(str, new NSPoint(10f, 200f));

        kanji = "- 安全牌 -";
        str = new NSMutableAttributedString(kanji);
        wrange = new NSRange(0, str.length());
        str.addAttributeInRange("NSFont", MyFont, wrange);
        str.addAttributeInRange("NSColor", NSColor.blackColor(), wrange);
        NSGraphics.drawAttributedString(str, new NSPoint(10f, 168f));

        kanji = "- 狙い役 -";
        str = new NSMutableAttributedString(kanji);
        wrange = new NSRange(0, str.length());
        str.addAttributeInRange("NSFont", MyFont, wrange);
        str.addAttributeInRange("NSColor", NSColor.blackColor(), wrange);
        NSGraphics.drawAttributedString(str, new NSPoint(10f, 143f));

        kanji = "ドラ牌の数 ：";
        str = new NSMutableAttributedString(kanji);
        wrange = new NSRange(0, str.length());
        str.addAttributeInRange("NSFont", MyFont, wrange);
        str.addAttributeInRange("NSColor", NSColor.blackColor(), wrange);
        NSGraphics.drawAttributedString(str, new NSPoint(230f, 143f));

        int k = 0;
        for (int j = 0; j < 4; j++) {
            if (Dra.OPai[j] != 0x2d) {
                // 指示牌的下一张即为宝牌，各花色末尾回到该花色的第一张
                int p = Dra.OPai[j] + 1;
                if (p == 0x3a) p = 0x31;
                if (p == 0x4a) p = 0x41;
                if (p == 0x6a) p = 0x61;
                if (p == 0x71) p = 0x6d;
                if (p == 0x7b) p = 0x78;
                for (int c = 0; c < 13; c++) {
                    if (TeHai.Now[i][c] == p) k++;
                }
                if (TeHai.Tsumo[i] == p) k++;
            }
        }

        String numTxt = Integer.toString(k);
        str = new NSMutableAttributedString(numTxt);
        wrange = new NSRange(0, str.length());
        str.addAttributeInRange("NSFont", MyFont, wrange);
        str.addAttributeInRange("NSColor", NSColor.blackColor(), wrange);
        NSGraphics.drawAttributedString(str, new NSPoint(320f, 143f));

        Paix = 90;
        Paiy = 30;
        for (int c = 0; c < 13; c++) {
            if (TeHai.Now[i][c] != 0x2d) {
                if (TeHai.Now[i][c] < 0x41) Jan20.DispPaiX(0, TeHai.Now[i][c] - 0x31, Paix, Paiy, 1, 250);
                else if (TeHai.Now[i][c] < 0x61) Jan20.DispPaiX(1, TeHai.Now[i][c] - 0x41, Paix, Paiy, 1, 250);
                else if (TeHai.Now[i][c] < 0x6d) Jan20.DispPaiX(2, TeHai.Now[i][c] - 0x61, Paix, Paiy, 1, 250);
                else if (TeHai.Now[i][c] < 0x78) Jan20.DispPaiX(3, TeHai.Now[i][c] - 0x6d, Paix, Paiy, 1, 250);
                else Jan20.DispPaiX(3, TeHai.Now[i][c] - 0x78 + 4, Paix, Paiy, 1, 250);
            }
            Paix = Paix + 16;
        }

        Paix = Paix + 10;
        if (TeHai.Tsumo[i] != 0x2d) {
            if (TeHai.Tsumo[i] < 0x41) Jan20.DispPaiX(0, TeHai.Tsumo[i] - 0x31, Paix, Paiy, 1, 250);
            else if (TeHai.Tsumo[i] < 0x61) Jan20.DispPaiX(1, TeHai.Tsumo[i] - 0x41, Paix, Paiy, 1, 250);
            else if (TeHai.Tsumo[i] < 0x6d) Jan20.DispPaiX(2, TeHai.Tsumo[i] - 0x61, Paix, Paiy, 1, 250);
            else if (TeHai.Tsumo[i] < 0x78) Jan20.DispPaiX(3, TeHai.Tsumo[i] - 0x6d, Paix, Paiy, 1, 250);
            else Jan20.DispPaiX(3, TeHai.Tsumo[i] - 0x78 + 4, Paix, Paiy, 1, 250);
        }

        Yaku2.AdvNerai(i, RUNNO);
        int px = 40, py = 100;
        for (int p = 0; p < 20; p++) {
            if (AdvYaku[p] != 0) {
                py = py + 13;
                Yaku0.PrintYaku(px, py, AdvYaku[p]);
            }
        }

        Yaku2.AnPaiX(i);

        int markX = 93;
        for (int c = 0; c < 13; c++) {
            numTxt = Integer.toString(AMark[c]);
            str = new NSMutableAttributedString(numTxt);
            wrange = new NSRange(0, str.length());
            MyFont = NSFont.fontWithNameAndSize("Times-Roman", 9f);
            str.addAttributeInRange("NSFont", MyFont, wrange);
            str.addAttributeInRange("NSColor", NSColor.blackColor(), wrange);
            NSGraphics.drawAttributedString(str, new NSPoint(markX, 219f));
            Yaku2.DrawMark(AMark[c], markX, 70);
            markX = markX + 16;
        }

        if (TeHai.Tsumo[i] != 0x2d) {
            int tsumoX = markX + 10;
            numTxt = Integer.toString(AMark[13]);
            str = new NSMutableAttributedString(numTxt);
            wrange = new NSRange(0, str.length());
            MyFont = NSFont.fontWithNameAndSize("Times-Roman", 9f);
            str.addAttributeInRange("NSFont", MyFont, wrange);
            str.addAttributeInRange("NSColor", NSColor.blackColor(), wrange);
            NSGraphics.drawAttributedString(str, new NSPoint(tsumoX, 219f));
            Yaku2.DrawMark(AMark[13], tsumoX, 70);
        }

        kanji = "●：注意　△：ほぼ安全　○：安全";
        str = new NSMutableAttributedString(kanji);
        wrange = new NSRange(0, str.length());
        MyFont = NSFont.fontWithNameAndSize("Times-Roman", 12f);
        str.addAttributeInRange("NSFont", MyFont, wrange);
        str.addAttributeInRange("NSColor", NSColor.blackColor(), wrange);
        NSGraphics.drawAttributedString(str, new NSPoint(140f, 5f));

        pict.unlockFocus();
        viewOutlet.setImage(pict);

        windowOutlet.makeKeyAndOrderFront(null);

        DrawingView.wait(129 * Speed2);

        windowOutlet.close();
    }

	

    public int DispTsumoA(int p) {
		int [] DoraDora = new int [6];
		NSRect parentFrame = window().frame();
		float X  = parentFrame.origin().x();
		float Y  = parentFrame.origin().y();
		int chonbo = 0;
		wait(120);
		SndPinpon();
               
 		PictBack.lockFocus();
		Jan20.DispEHTStick();
		PictBack.unlockFocus(); 
		display();

		for (int i=0; i<5; i++) Dra.UPai[i] = 45;
		if (TeHai.Richi[p] == 1) {
		  for (int i=0; i<5; i++) 
		  	if (Dra.OPai[i] != 45 )  Dra.UPai[i] = Pai[(PaiCount2+135-2*i-4)%136];
		}
		
 	    PictBack.lockFocus();
		Jan20.DispDraX();
		PictBack.unlockFocus(); 
		display();
       
		wait(30);	
		TeHai.MTsumo[p] = 0;
		TeHai.Agari[p] = 1;
		if (TeHai.Fan[p] != 113 && TeHai.Fan[p] != 114)  
		TeHai.Fan[p] = Yaku3.FanCountX(p);
		
		boolean returnval = true;
        if (viewOutlet == null) 
        {
            returnval = NSApplication.loadNibNamed("SubPanel", this);
            if (!returnval)		{NSSystem.log("No nib file for SubPanel?"); return 0;}
        }

        NSRect newFrame = new NSRect(0.0f, 0.0f, 370.0f, 250.0f);
        NSRect wndFrame = new NSRect(0.0f, 0.0f, 370.0f, 265.0f);
        
		if (p == 3) windowOutlet.setTitle(HPlayName); 	
        else windowOutlet.setTitle(Mess[TeHai.CHAR[p]][0]); 	
		windowOutlet.setAlphaValue(0.8f);		
      
        windowOutlet.setFrame(wndFrame, false);
		windowOutlet.setFrameTopLeftPoint(new NSPoint(X+50.0f, Y+Win_v));
		viewOutlet.setFrame(newFrame);
		
		NSImage image = new NSImage(newFrame.size());
		image.lockFocus();
		NSColor.whiteColor().set();
		NSBezierPath.fillRect(newFrame);

		Jan20.DispKaze2(p, 250);
        
  		NSMutableAttributedString TagVal;
  		if (TeHai.Fan[p] != 113 && TeHai.Fan[p] != 114) {
    	    TagVal = new NSMutableAttributedString(Mess[TeHai.CHAR[p]][6]);
    	} 	    	
    	else {
    	    TagVal = new NSMutableAttributedString("★★★\u3000和り\u3000★★★");
    	}
		NSRange range2 = new NSRange(0, TagVal.length());  		
    	TagVal.addAttributeInRange("NSFont", NSFont.fontWithNameAndSize("Times-Roman", 12), range2);
        TagVal.addAttributeInRange("NSColor", NSColor.blackColor(), range2);	
		NSGraphics.drawAttributedString(TagVal, new NSPoint(100, 233));

	    NSMutableAttributedString Disp61 = new NSMutableAttributedString("- 手牌 -");
		NSRange rangeTEHAI = new NSRange(0, Disp61.length());
		Disp61.addAttributeInRange("NSFont", NSFont.fontWithNameAndSize("Times-Roman", 12), rangeTEHAI);
        Disp61.addAttributeInRange("NSColor", NSColor.blackColor(), rangeTEHAI);	
		NSGraphics.drawAttributedString(Disp61, new NSPoint(10, 203));
	
	    NSMutableAttributedString Disp6 = new NSMutableAttributedString("- ドラ牌 -");
		NSRange rangeDRA = new NSRange(0, Disp6.length());
		Disp6.addAttributeInRange("NSFont", NSFont.fontWithNameAndSize("Times-Roman", 12), rangeDRA);
        Disp6.addAttributeInRange("NSColor", NSColor.blackColor(), rangeDRA);	
		NSGraphics.drawAttributedString(Disp6, new NSPoint(10, 173));

	    NSMutableAttributedString Disp7 = new NSMutableAttributedString("- 和り役 -");

		NSRange rangeYAKU = new NSRange(0, Disp7.length());
		Disp7.addAttributeInRange("NSFont", NSFont.fontWithNameAndSize("Times-Roman", 12), rangeYAKU);
        Disp7.addAttributeInRange("NSColor", NSColor.blackColor(), rangeYAKU);	
		NSGraphics.drawAttributedString(Disp7, new NSPoint(10, 143));
  
  		Yaku1.DispPaiXX(p, 250);
  
    	int doraCount = 0;
    	Yaku1.CalDra();         // ドラ牌計算

        if (TeHai.Fan[p] < 100) {
	    	for (int i=0; i<10; i++) {
	    	    for (int j=0; j<13; j++)  {
	    	    	if (TeHai.Now[p][j] == DraDra[i]) { doraCount++; TeHai.Fan[p]++; }
	    	    }
	    	}    
	    	for (int i=0; i<10; i++) {
			  if (TeHai.Tsumo[p] == DraDra[i]) {
			     doraCount++;
			     TeHai.Fan[p]++;
			  }
			} 
			// collect distinct tiles of marked melds, counted once more each against the dora
	    	for (int i=0; i<6; i++) DoraDora[i] = 45; 
	    	for (int i=0; i<13; i++) {
		    	if ((TeHai.Mark[p][i] & 0x30) == 0x30 ) {	
		    	    for (int j=0; j<6; j++) {
	    	            if (DoraDora[j] == TeHai.Now[p][i] )  break;
					    if (DoraDora[j] == 45 ) {
		    				 DoraDora[j] = TeHai.Now[p][i];
			    	         break;
						};
					}
				}
			}
			for (int i=0; i<10; i++) {
	    		for (int j=0; j<6; j++) {		
			    	if (DoraDora[j] == DraDra[i] && DoraDora[j] != 45) {
			    		doraCount++;
				        TeHai.Fan[p]++;
					}
				}
			}
        }
        NSColor.redColor().set();
        NSBezierPath.fillRect(new NSRect(90.0f, 164.0f, 210.0f, 2.0f));
		Paix = 52+38;
		Paiy = 43+12;
		for (int i=0; i<10; i++) {
		   if (DraDra[i] != 42) {
		     if (DraDra[i] < 65)
       	     	Jan20.DispPaiX(0, DraDra[i]-49, Paix, Paiy, 1, 250);
		     else if (DraDra[i] < 97)
       	     	Jan20.DispPaiX(1, DraDra[i]-65, Paix, Paiy, 1, 250);
		     else if (DraDra[i] < 109)
       	     	Jan20.DispPaiX(2, DraDra[i]-97, Paix, Paiy, 1, 250);
		     else if (DraDra[i] < 120)
       	     	Jan20.DispPaiX(3, DraDra[i]-109, Paix, Paiy, 1, 250);
		     else
       	     	Jan20.DispPaiX(3, DraDra[i]-120+4, Paix, Paiy, 1, 250);
		   }
       	   Paix += 16;
		}  
		
		if (PaiCount3 < 4 && FPoCiKa == 0 && TeHai.Fan[p] !=114 ) {
 		    if (PaiCount3 == 0) {
				TeHai.Fan[p] = 115;
  				TeHai.Yaku[p] =  1; 
			    TeHai.YakuNo[p][0] = 46;
			}
			else if (TeHai.Fan[p] != 101) {
				TeHai.Fan[p] = 116; 
				TeHai.Yaku[p] =  1; 
			    TeHai.YakuNo[p][0] = 47;
			}
		}
  		int k = 40; 
  		int l = 100; 

		if (TeHai.Fan[p] < 100 && TeHai.Richi[p] == 1) {
		    if (TeHai.WRichi[p] == 0) {
			   l += 13;
		 	   Yaku1.PrintYaku2(k, l, 36);
		   	   TeHai.Fan[p]++; 
			}
			else {
			   l += 13;
			   Yaku1.PrintYaku2(k, l, 45);
		   	   TeHai.Fan[p] += 2;   
			}
			if (TeHai.One[p] != 0 && TeHai.One[p] < 5 && Rule[9] == 1) {
				l += 13;
			    Yaku1.PrintYaku2(k, l, 39);
				TeHai.Fan[p]++; 
			}
		}
		
		if (TeHai.Fan[p] < 100 && TeHai.CChi[p] ==0 
			&& TeHai.CPon[p] == 0 && TeHai.CKan[p] == 0 && 
				TeHai.Naki[p] != 3) {
			l += 13;
			Yaku1.PrintYaku2(k, l, 37);
		    TeHai.Fan[p]++; 									
		};
        if (TeHai.Fan[p] < 100 && (PaiCount+1)%136 == EndPai) {
            l += 13;
            Yaku1.PrintYaku2(k,l , 42);
            TeHai.Fan[p]++;
        };
		
        if (TeHai.Fan[p] < 100 && FKan == 1) {
            l += 13;
            Yaku1.PrintYaku2(k,l , 43);
            TeHai.Fan[p]++;
        };
		
		if (TeHai.Fan[p] < 100 && doraCount != 0) {
			l += 13; 
			Yaku1.PrintYaku2(k, l, 38);
			Yaku1.PrintYaku3(k, l, doraCount);
		}
	  	for (int i=0; i<TeHai.Yaku[p]; i++) {
		    l += 13; 
			Yaku1.PrintYaku2(k, l, TeHai.YakuNo[p][i]);
		}

		// only dora and no yaku: chonbo penalty
		if (TeHai.Fan[p]-doraCount == 0) {
		   chonbo = 1;
		   if (TeHai.Kaze[p] == 109) {
		   	  TeHai.Score[p] -= 12000;
			  for (int j=0; j<4; j++) if (j != p)
			  {
				TeHai.Score[j] += 4000;
				ws2[j] += 4000;
			  }
		   }
		   else {
		   	  TeHai.Score[p] -= 8000;
			  for (int j=0; j<4; j++) if (j != p)
				if (TeHai.Kaze[j] == 109) {
					TeHai.Score[j] += 4000;
					ws2[j] += 4000;
				}	
				else   {
					TeHai.Score[j] += 2000;
					ws2[j] += 2000;
				}
		   }	

       	TagVal = new NSMutableAttributedString("ちょんぼ");
		NSRange range4 = new NSRange(0, TagVal.length());
	    TagVal.addAttributeInRange("NSFont", NSFont.fontWithNameAndSize("Times-Roman", 24), range4);
        TagVal.addAttributeInRange("NSColor", NSColor.redColor(), range4);	
		NSGraphics.drawAttributedString(TagVal, new NSPoint(150,30));

  	 	 HamX(TeHai.CHAR[p], 52, 0, 305, 155, 250);
		   
		}
		else {
 		    KScore = Yaku1.Score(p, 0);
		    if (KScore != 0) {
				if (TeHai.Kaze[p] == 109) {
		   	       int s1 = (KScore /3 +99)/100*100+ Tsumi* 100;    
            	   if  (TeHai.Fan[p] > 99) {
                       for (int j=1; j<4; j++) {
                               TeHai.Feast[(p+j)%4]--;
                      	   }
					   TeHai.Feast[p] += 3;
            	   }
            	   KScore = s1*3;
				   for (int j=1; j<4; j++) {
		               TeHai.Score[(p+j)%4] -= s1;
			       }	 
				}
				else {
		           int  a = (KScore/4 +99)/100*100+ Tsumi* 100;  
		           int  b = (KScore/2 +99)/100*100+ Tsumi* 100;    
            	   if  (TeHai.Fan[p] > 99) {
                       for (int j=1; j<4; j++) TeHai.Feast[(p+j)%4]--;
					   TeHai.Feast[p] += 3;
            	   }
            	   KScore = a+a+b;
				   for (int j=1; j<4; j++) {
				   	   if (TeHai.Kaze[(p+j)%4] == 109) 
				       	TeHai.Score[(p+j)%4] -= b;
					   else
				       	TeHai.Score[(p+j)%4] -= a;
			       }	 
				}	
				TeHai.Score[p] += KScore + KScore2;
				ws2[p] = KScore; 
				KScore2 = 0;
		    }
		
 		    HamX(TeHai.CHAR[p], 12, 0, 305, 155, 250);      // 和り
		}

		Yaku1.DispScore(KScore);
						
  		image.unlockFocus();
		viewOutlet.setImage(image);
        windowOutlet.makeKeyAndOrderFront(null);
        
        if (chonbo == 0) TeHai.Tori[p] = 1;
        wait(129*Speed2);

        windowOutlet.close();
        
        return chonbo;
    }

    public void Nagashima () {
    	int p = 0;
    	
		if (Rule[12]==1) {
	 	  for (int k=0; k<4; k++) if (TeHai.Kaze[k] == 109) p = k;
	 	  for (int k=p; k<4+p; k++) {		  
		 	  int KK = k%4;
		 	  int a = 0;
		 	  for (int i=0; i<31; i++) {
				    if (((SuteHai.Pai[KK][i] & 0x0F) != 1 && (SuteHai.Pai[KK][i] & 0x0F) != 9)
					      && SuteHai.Pai[KK][i] > 48 && SuteHai.Pai[KK][i] < 109
						|| SuteHai.Mark[KK][i] != 0) a = 1; 
			  };
			  if (a == 0) {
				TeHai.Ron[KK] = 21;
				TeHai.Fan[KK] = 113;
				TeHai.Yaku[KK] = 1;
			    TeHai.YakuNo[KK][0] = 49;
				if (DispTsumoA(KK) == 0) Ciao = 1;
	 			else Ciao = 3;
			  }
     	  }
     	}
    }

    public void Cisanp (int p) {
  		int    U = 0;
		for (int i=0; i<13; i++) {
		   	WPai[i] = TeHai.Now[p][i];
		   	WF1[i]  = 0;
		   	WF2[i] = 0;
		   	WMark[i] = 0;
		}
		WF1[13] = 0;
	   	WF2[13] = 0;
		WPai[13] = TeHai.Tsumo[p];
		WMark[13] = 0;
		Yaku3.SortW14();
		Yaku3.MarkWX();
		for (int i=0; i<13; i++) {
			if (WPai[i] == WPai[i+1]) 
				U++;
		}				
		int Y = 0;
		for (int i=0; i<14; i++) {
			if ((WF1[i] & 0xF0) < 0x20 
			   && (WF1[i] & 0xF) <2) 
				Y++;
		}
		if (U ==1 && Y ==12) {
		    TeHai.Ron[p] = 21;
		    TeHai.Fan[p] = 114;
		    TeHai.Yaku[p] = 1;
		    TeHai.YakuNo[p][0] = 50;
			if (DispTsumoA(p) == 0) Ciao = 1;
	 		else Ciao = 3;
		}
	}

    /************ ロンを表示 ************/
    public int DispRon(int pNo,int SN) {
		int k,m,h,f,ron;
        int[] r = new int[6];
		ron = 0;
		NSRect af = this.window().frame();
        float gmx = af.origin().x();
		float gmy = af.origin().y();
		int hai3 = 0;
		NSRect mRect1;
		NSRect mRect2;
		NSRange aRange;

		wait(120);
		SndPinpon();

		PictBack.lockFocus();
		Jan20.DispEHTStick();
		PictBack.unlockFocus();
		this.display();

		for ( k = 0 ; k < 5 ; k++) Dra.UPai[k] = 45;
		if ( TeHai.Richi[pNo] == 1 ) {
			for ( f = 0 ; f < 5 ; f++) if ( Dra.OPai[f] != 45 )
				Dra.UPai[f] = Pai[(PaiCount2+131-f*2)%136];
            }
		PictBack.lockFocus();
		Jan20.DispDraX();
		PictBack.unlockFocus();
		this.display();
		wait(30);
		for ( m = 0 ; m < SuteHai.CPai[pNo]+1 ; m++) {
			for ( h = 0 ; h < 13 ; h++)
				if ( TeHai.Machi[pNo][h] != 45 )
					if ( TeHai.Machi[pNo][h] == SuteHai.Pai[pNo][m] ) hai3++;
		}
		if ( (pNo+1)%4 != SN ) {
			for ( h = 0 ; h < 13 ; h++)
				if ( TeHai.Machi[pNo][h] != 45 )
					if ( TeHai.Machi[pNo][h] == SuteHai.Pai[(pNo+1)%4][SuteHai.CPai[(pNo+1)%4]] )
						hai3++;
		}
		if ( (pNo+2)%4 != SN ) {
			for ( h = 0 ; h < 13 ; h++)
				if ( TeHai.Machi[pNo][h] != 45 )
					if ( TeHai.Machi[pNo][h] == SuteHai.Pai[(pNo+2)%4][SuteHai.CPai[(pNo+2)%4]] )
						hai3++;
		}
		TeHai.MTsumo[pNo] = 128;
		TeHai.Agari[pNo] = 1;
		TeHai.Fan[pNo] = Yaku3.FanCountX(pNo);
		if (viewOutlet == null) {
			if (!NSApplication.loadNibNamed("SubPanel", this)) {
				NSSystem.log("No nib file for SubPanel?");
				return ron;
			}
		}
		mRect1 = new NSRect(0.0f,0.0f,370.0f,250.0f);
		mRect2 = new NSRect(0.0f,0.0f,370.0f,265.0f);
		if ( pNo == 3 ) windowOutlet.setTitle(HPlayName);
		else windowOutlet.setTitle(Mess[TeHai.CHAR[pNo]][0]);
		windowOutlet.setAlphaValue(0.8f);
		windowOutlet.setFrame(mRect2,false);
		windowOutlet.setFrameTopLeftPoint(new NSPoint(gmx+50.0f,gmy+Win_v));
		viewOutlet.setFrame(mRect1);
		NSImage nb = new NSImage(mRect1.size());
		nb.lockFocus();
		NSColor.whiteColor().set();
		NSBezierPath.fillRect(mRect1);
		Jan20.DispKaze3(pNo,SN,250);
		NSMutableAttributedString str = new NSMutableAttributedString(Mess[TeHai.CHAR[pNo]][5]);
		aRange = new NSRange(0,str.length());
		str.addAttributeInRange("NSFont",NSFont.fontWithNameAndSize("Times-Roman",12.0f),aRange);
		str.addAttributeInRange("NSColor",NSColor.blackColor(),aRange);
		NSGraphics.drawAttributedString(str,new NSPoint(100.f,233.f));

		NSMutableAttributedString str2 = new NSMutableAttributedString("- 手牌 -");
		aRange = new NSRange(0,str2.length());
		str2.addAttributeInRange("NSFont",NSFont.fontWithNameAndSize("Times-Roman",12.0f),aRange);
		str2.addAttributeInRange("NSColor",NSColor.blackColor(),aRange);
		NSGraphics.drawAttributedString(str2,new NSPoint(10.f,203.f));
		NSMutableAttributedString str3 = new NSMutableAttributedString("- ドラ牌 -");
		aRange = new NSRange(0,str3.length());
		str3.addAttributeInRange("NSFont",NSFont.fontWithNameAndSize("Times-Roman",12.0f),aRange);
		str3.addAttributeInRange("NSColor",NSColor.blackColor(),aRange);
		NSGraphics.drawAttributedString(str3,new NSPoint(10.f,173.f));
		NSMutableAttributedString str4 = new NSMutableAttributedString("- 和り役 -");
		aRange = new NSRange(0,str4.length());
		str4.addAttributeInRange("NSFont",NSFont.fontWithNameAndSize("Times-Roman",12.0f),aRange);
		str4.addAttributeInRange("NSColor",NSColor.blackColor(),aRange);
		NSGraphics.drawAttributedString(str4,new NSPoint(10.f,143.f));

		Yaku1.DispPaiXX(pNo,250);
		int dora = 0;
		Yaku1.CalDra();
		if ( TeHai.Fan[pNo] < 100 ) {
			for ( m = 0 ; m < 10 ; m++) {
				for ( h =  0 ; h < 13 ; h++) {
					if ( TeHai.Now[pNo][h] == DraDra[m] ){
						dora++;
						TeHai.Fan[pNo] = TeHai.Fan[pNo] + 1;
			}	}	}
		    for ( m = 0 ; m < 10 ; m++) {
				if ( TeHai.Tsumo[pNo] == DraDra[m] ) {
					dora++;
					TeHai.Fan[pNo] = TeHai.Fan[pNo] + 1;
			}	}
		    for ( m = 0; m < 6 ; m++) r[m] = 45;
		    for ( m = 0; m < 13 ; m++) {
				if ( (TeHai.Mark[pNo][m] & 0x30) == 0x30 ) {
				    for ( h = 0; h < 6 ; h++) {
						if (r[h] == TeHai.Now[pNo][m] ) break;
						if ( r[h] == 45 ) {
				            r[h] = TeHai.Now[pNo][m];
				            break;
		    }	}	}	}
		    for ( m = 0 ; m < 10 ; m++) {
				for ( h = 0 ; h < 6 ; h++)  {
				   if ( (r[h] == DraDra[m]) && (r[h] != 45) ) {
				        dora++;
				        TeHai.Fan[pNo] = TeHai.Fan[pNo] + 1;
		} 	}	}	}
		NSColor.redColor().set();
		NSBezierPath.fillRect(new NSRect(90.f,164.f,210.f,2.f));

		Paix = 90;
		Paiy = 55;
		for ( m = 0 ; m < 10 ; m++) {
			if ( DraDra[m] != 42 ) {
			  if ( DraDra[m] < 65 )
				 Jan20.DispPaiX(0,DraDra[m]-49,Paix,Paiy,1,250);
			  else if ( DraDra[m] < 97 )
				 Jan20.DispPaiX(1,DraDra[m]-65,Paix,Paiy,1,250);
			  else if ( DraDra[m] < 109 )
				 Jan20.DispPaiX(2,DraDra[m]-97,Paix,Paiy,1,250);
			  else if ( DraDra[m] < 120 )
				 Jan20.DispPaiX(3,DraDra[m]-109,Paix,Paiy,1,250);
			  else
				 Jan20.DispPaiX(3,DraDra[m]-120+4,Paix,Paiy,1,250);
			}
			Paix += 16;
		}
		if ( (PaiCount3 < 4) && (FPoCiKa == 0) ) {
			if ( (PaiCount3 == 0) && (TeHai.Fan[pNo] != 101) ) {
				TeHai.Fan[pNo] = 116;
				TeHai.Yaku[pNo] = 1;
				TeHai.YakuNo[pNo][0] = 47;
			}
			else if ( (TeHai.Fan[pNo] < 100 ) && (Rule[15] == 1) ) {
				TeHai.Fan[pNo] = 117;
				TeHai.Yaku[pNo] = 1;
				TeHai.YakuNo[pNo][0] = 48;
			}
		}
		int px = 40;
		int py = 100;
		if ( (TeHai.Fan[pNo] < 100) && (TeHai.Richi[pNo] == 1) ) {
			if ( TeHai.WRichi[pNo] == 0 ) {
				Yaku1.PrintYaku2(px,py+=13,36);
				TeHai.Fan[pNo] = TeHai.Fan[pNo] + 1;
			}
			else {
				Yaku1.PrintYaku2(px,py+=13,45);
				TeHai.Fan[pNo] = TeHai.Fan[pNo] + 1;
				TeHai.Fan[pNo] = TeHai.Fan[pNo] + 1;
			}
			if ( (TeHai.One[pNo] != 0) && (TeHai.One[pNo] < 5) && (Rule[9] == 1) ) {
				Yaku1.PrintYaku2(px,py+=13,39);
				TeHai.Fan[pNo] = TeHai.Fan[pNo] + 1;
			}
		}
		if ( (TeHai.Fan[pNo] < 100) && ((PaiCount+1)%136 == EndPai) ) {
			Yaku1.PrintYaku2(px,py+=13,51);
			TeHai.Fan[pNo] = TeHai.Fan[pNo] + 1;
		}
		if ( (TeHai.Fan[pNo] < 100) && (FKan2 == 1) ) {
			Yaku1.PrintYaku2(px,py+=13,44);
			TeHai.Fan[pNo] = TeHai.Fan[pNo] + 1;
		}
		if ( (TeHai.Fan[pNo] < 100) && (dora != 0) ) {
			Yaku1.PrintYaku2(px,py+=13,38);
			Yaku1.PrintYaku3(px,py,dora);
		}
		for ( m = 0 ; m < TeHai.Yaku[pNo] ; m++) {
			Yaku1.PrintYaku2(px,py+=13,TeHai.YakuNo[pNo][m]);
		}
		if ( (hai3 == 0) && ((TeHai.Fan[pNo] - dora) != 0) ) {
			KScore = Yaku1.Score(pNo,1);
			KScore = ((KScore+99) / 100) * 100;
			KScore = KScore + (Tsumi * 300);
			if ( TeHai.Fan[pNo] > 99 ) {
				for ( m = 1 ; m < 4 ; m++ )
					TeHai.Feast[(pNo+m)%4] = TeHai.Feast[(pNo+m)%4] - 1;
				TeHai.Feast[pNo] = TeHai.Feast[pNo] + 3;
			}
			Yaku1.DispScore(KScore);
			TeHai.Score[pNo] = TeHai.Score[pNo] + KScore + KScore2;
			TeHai.Score[PlayNo] = TeHai.Score[PlayNo] - KScore;
			ws2[pNo] = KScore;
			KScore2 = 0;
			HamX(TeHai.CHAR[pNo],14,0,305,155,250);
		}
		else {
			ron = 1;
			if ( TeHai.Kaze[pNo] == 109 ) {
				TeHai.Score[pNo] = TeHai.Score[pNo] - 12000;
				for ( m = 0; m < 4; m++) {
				  if ( m != pNo ) {
					 TeHai.Score[m] = TeHai.Score[m] + 4000;
					 ws2[m] = ws2[m] + 4000;
			}	}	}
			else {
				TeHai.Score[pNo] = TeHai.Score[pNo] - 8000;
				for ( m = 0 ; m < 4 ; m++) {
					if ( m != pNo ) {
						if ( TeHai.Kaze[m] == 109 ) {
							TeHai.Score[m] = TeHai.Score[m] + 4000;
							ws2[m] = ws2[m] + 4000;
						}
						else {
							TeHai.Score[m] = TeHai.Score[m] + 2000;
							ws2[m] = ws2[m] + 2000;
					 }	}	}	}
			NSMutableAttributedString str5 = new NSMutableAttributedString("ちょんぼ");
			if ( hai3 != 0 )
				str5 = new NSMutableAttributedString("振り聴");
			else
				str5 = new NSMutableAttributedString("誤ロン");
			aRange = new NSRange(0,str5.length());
			str5.addAttributeInRange("NSFont",NSFont.fontWithNameAndSize("Times-Roman",24.0f),aRange);
			str5.addAttributeInRange("NSColor",NSColor.redColor(),aRange);
			NSGraphics.drawAttributedString(str5,new NSPoint(150.f,30.f));
			HamX(TeHai.CHAR[pNo],52,0,305,155,250);
		}
		nb.unlockFocus();
		viewOutlet.setImage(nb);
		windowOutlet.makeKeyAndOrderFront(null);

		if ( ron == 0 ) TeHai.Tori[pNo] = 1;
		wait(129*Speed2);
		windowOutlet.close();
        return ron;
    }

    /************ 聴牌時の待ち牌と狙い役を表示 ************/
    public void DispYaku(int pNo) {
        int h,f;
		NSRect af = this.window().frame();
        float gmx = af.origin().x();
		float gmy = af.origin().y();
		NSRect mRect1;
		NSRect mRect2;
		NSRange aRange;

		wait(60);
		if (viewOutlet == null) {
			if (!NSApplication.loadNibNamed("SubPanel", this)) {
				NSSystem.log("No nib file for SubPanel?");
				return;
			}
		}
		mRect1 = new NSRect(0.0f,0.0f,370.0f,250.0f);
		mRect2 = new NSRect(0.0f,0.0f,370.0f,265.0f);
		if ( pNo == 3 ) windowOutlet.setTitle(HPlayName);
		else windowOutlet.setTitle(Mess[TeHai.CHAR[pNo]][0]);
		windowOutlet.setAlphaValue(0.8f);
		windowOutlet.setFrame(mRect2,false);
		windowOutlet.setFrameTopLeftPoint(new NSPoint(gmx+50.0f,gmy+Win_v));
		viewOutlet.setFrame(mRect1);
		NSImage nb = new NSImage(mRect1.size());
		nb.lockFocus();
		NSColor.whiteColor().set();
		NSBezierPath.fillRect(mRect1);
		Jan20.DispKaze2(pNo,250);
		NSMutableAttributedString str = new NSMutableAttributedString("☆☆　聴牌してます　☆☆");
		aRange = new NSRange(0,str.length());
		str.addAttributeInRange("NSFont",NSFont.fontWithNameAndSize("Times-Roman",12.0f),aRange);
		str.addAttributeInRange("NSColor",NSColor.blackColor(),aRange);
		NSGraphics.drawAttributedString(str,new NSPoint(100.f,233.f));

		NSMutableAttributedString str2 = new NSMutableAttributedString("- 手牌 -");
		aRange = new NSRange(0,str2.length());
		str2.addAttributeInRange("NSFont",NSFont.fontWithNameAndSize("Times-Roman",12.0f),aRange);
		str2.addAttributeInRange("NSColor",NSColor.blackColor(),aRange);
		NSGraphics.drawAttributedString(str2,new NSPoint(10.f,203.f));
		NSMutableAttributedString str3 = new NSMutableAttributedString("- 待ち牌 -");
		aRange = new NSRange(0,str3.length());
		str3.addAttributeInRange("NSFont",NSFont.fontWithNameAndSize("Times-Roman",12.0f),aRange);
		str3.addAttributeInRange("NSColor",NSColor.blackColor(),aRange);
		NSGraphics.drawAttributedString(str3,new NSPoint(10.f,173.f));
		NSMutableAttributedString str4 = new NSMutableAttributedString("- 狙い役 -");
		aRange = new NSRange(0,str4.length());
		str4.addAttributeInRange("NSFont",NSFont.fontWithNameAndSize("Times-Roman",12.0f),aRange);
		str4.addAttributeInRange("NSColor",NSColor.blackColor(),aRange);
		NSGraphics.drawAttributedString(str4,new NSPoint(10.f,143.f));

		Yaku1.DispPaiXX2(pNo,250);
		Paix = 90;
		Paiy = 55;
		for ( f = 0 ; f < 13 ; f++) {
			if ( TeHai.Machi[pNo][f] != 45 ) {
				if ( TeHai.Machi[pNo][f] < 65 )
					Jan20.DispPaiX(0,TeHai.Machi[pNo][f]-49,Paix,Paiy,1,250);
				else if ( TeHai.Machi[pNo][f] < 97 )
						Jan20.DispPaiX(1,TeHai.Machi[pNo][f]-65,Paix,Paiy,1,250);
				else if ( TeHai.Machi[pNo][f] < 109 )
						Jan20.DispPaiX(2,TeHai.Machi[pNo][f]-97,Paix,Paiy,1,250);
				else if ( TeHai.Machi[pNo][f] < 120 )
						Jan20.DispPaiX(3,TeHai.Machi[pNo][f]-109,Paix,Paiy,1,250);
				else
					Jan20.DispPaiX(3,TeHai.Machi[pNo][f]-120+4,Paix,Paiy,1,250);
			}
			Paix += 16;
		}
		int px = 40;
		int py = 100;
		for ( h = 0 ; h < TeHai.Yaku[pNo] ; h++) {
			Yaku0.PrintYaku(px,py+=13,TeHai.YakuNo[pNo][h]);
		}
		nb.unlockFocus();
		viewOutlet.setImage(nb);
		windowOutlet.makeKeyAndOrderFront(null);

		wait(129*Speed2);
		windowOutlet.close();
    }

    public void HandleEvent2() {
		NSEvent theEvent = this.window().nextEventMatchingMask(30);
		this.window().sendEvent(theEvent);
		if (theEvent.type() == 1 || theEvent.type() == 3)
			mouseDownX(this.convertPointFromView(this.window().mouseLocationOutsideOfEventStream(),null));
	}

	public void SuPaiMan(int JH, int Oi) {
		NSRect Recx1;
		NSRect Recx2;
		int PaiC, i, k, Richi;

		Richi = 0;
		PaiC = 3;
		int Ta003 = Ta003(PaiC, 10, 15, 16, 16, 19, RUNNO);
		if (Ta003 != 0)
			NSAlertPanel.runAlert("Error", "Ta003: Error M", "はい", null, null);

		int RX2 = 0;
		Jan1.Sort14(PaiC);
		if (XPai.FPai2[PaiC][13] == 9)
			Jan1.Sort142(PaiC);
		else if (XPai.FPai2[PaiC][0] == 0)
			Jan1.Sort143(PaiC);
		int TBCP = XPai.Pai[PaiC][13];
		for (i = 0; i < 13; i++)
			if (TeHai.Now[PaiC][i] == TBCP && TeHai.Mark[PaiC][i] == 0)
				RX2 = TeHai.Posi[PaiC][i];
		if (TeHai.Tsumo[PaiC] == TBCP && TeHai.MTsumo[PaiC] == 0)
			RX2 = TsumoX2[PaiC];

		if (Ciao != 1) {
			PaiNo = 20;
			i = 0;
			if (RX2 != 0 && Advice == 1) {
				PictBack.lockFocus();
				Jan20.DispSelect(RX2 + 5, 339, TeHai.Oriru[PaiC]);
				PictBack.unlockFocus();
				display();
			}
			LoopX = 3;
			do {
				if (RX2 != 0 && Advice == 1) {
					LoopX = LoopX + 1;
					if (LoopX > 3) {
						if (i == 0) {
							PictBack.lockFocus();
							Jan20.DispSelect(RX2 + 5, 337, TeHai.Oriru[PaiC]);
							PictBack.unlockFocus();
							display();
							i = 1;
						} else {
							PictBack.lockFocus();
							Jan20.DispESelect(RX2 + 5, 337);
							PictBack.unlockFocus();
							display();
							i = 0;
						}
						LoopX = 0;
					}
				} else {
					if (i == 1) {
						PictBack.lockFocus();
						Jan20.DispESelect(RX2 + 5, 337);
						PictBack.unlockFocus();
						display();
						i = 0;
					}
				}
				PopUpM = Def.NON;
				HandleEvent2();
				LoopX = 3;
				i = 0;
				if (RX2 != 0 && Advice == 1) {
					PictBack.lockFocus();
					Jan20.DispSelect(RX2 + 5, 339, TeHai.Oriru[PaiC]);
					PictBack.unlockFocus();
					display();
				}
				// toggle the riichi declaration and its indicator image
				if (PopUpM == Def.RICHI && EndPai != ((PaiCount + 1) % 136)) {
					if (Richi == 0) {
						Richi = 1;
						Recx1 = new NSRect(0.0F, 52.0F, 50.0F, 7.0F);
						Recx2 = new NSRect(231.0F, 206.0F, 50.0F, 7.0F);
						PictBack2.lockFocus();
						DrawingView.PictPaiS.drawInRect(Recx2, Recx1,
								NSImage.CompositeSourceOver, 1.0F);
						PictBack2.unlockFocus();
						PictBack.lockFocus();
						DrawingView.PictPaiS.drawInRect(Recx2, Recx1,
								NSImage.CompositeSourceOver, 1.0F);
						PictBack.unlockFocus();
					} else {
						Richi = 0;
						Recx1 = new NSRect(165.0F, 11.0F, 50.0F, 7.0F);
						Recx2 = new NSRect(231.0F, 206.0F, 50.0F, 7.0F);
						PictBack2.lockFocus();
						DrawingView.PictPaiS.drawInRect(Recx2, Recx1,
								NSImage.CompositeSourceOver, 1.0F);
						PictBack2.unlockFocus();
						PictBack.lockFocus();
						DrawingView.PictPaiS.drawInRect(Recx2, Recx1,
								NSImage.CompositeSourceOver, 1.0F);
						PictBack.unlockFocus();
					}
					display();
				}
				if (PaiNo != 20 && TeHai.Now[PaiC][PaiNo] == Oi && JH == 1) {
					NSAlertPanel
							.runAlert("Golden Mahjong", "鳴いた直後、鳴いた牌と同じ牌を捨てる事は出来ません。",
									"はい", null, null);
					PaiNo = 20;
				}
			} while (PaiNo == 20);
			if (Richi == 1) {
				TeHai.Richi[PaiC] = 1;
				Jan5.RChange(PaiC);
				if (FPoCiKa == 0 && PaiCount3 < 4)
					TeHai.WRichi[PaiC] = 1;
				PictBack.lockFocus();
				Jan20.DispRichi(PaiC);
				PictBack.unlockFocus();
				display();
				TeHai.One[PaiC] = 1;
				SuteHai.Mark2[PaiC][SuteHai.CPai[PaiC]] = 1;
				TeHai.Tempai[PaiC] = 1;
				DispR(PaiC);
			}
			if (RX2 != 0 && Advice == 1) {
				PictBack.lockFocus();
				Jan20.DispESelect(RX2 + 5, 337);
				DispFloat();
				PictBack.unlockFocus();
				display();
			}
			if (PaiNo != 13 && PaiNo != 20) {
				k = TeHai.Now[PaiC][PaiNo];
				TeHai.Now[PaiC][PaiNo] = TeHai.Tsumo[PaiC];
				TeHai.Tsumo[PaiC] = k;
				k = TeHai.Mark[PaiC][PaiNo];
				TeHai.Mark[PaiC][PaiNo] = TeHai.MTsumo[PaiC];
				TeHai.MTsumo[PaiC] = k;

			}
			for (i = 0; i < 13; i++) {
				if (TeHai.PonM[PaiC][i] == TeHai.Tsumo[PaiC])
					TeHai.PonM[PaiC][i] = 45;
				if (TeHai.ChiM[PaiC][i] == TeHai.Tsumo[PaiC])
					TeHai.ChiM[PaiC][i] = 45;
				if (TeHai.KanM[PaiC][i] == TeHai.Tsumo[PaiC])
					TeHai.KanM[PaiC][i] = 45;
			}

			SuteHai.Pai[PaiC][SuteHai.CPai[PaiC]] = TeHai.Tsumo[PaiC];
			SuteNow = TeHai.Tsumo[PaiC];
			Jan1.Sort13(PaiC);
			TeHai.Tsumo[PaiC] = 45;
			TeHai.MTsumo[PaiC] = 0;
			PictBack.lockFocus();
			Jan20.DispSute(PaiC);
			PictBack.unlockFocus();
			display();
			SuteHai.CPai[PaiC] = SuteHai.CPai[PaiC] + 1;

			for (i = 0; i < 13; i++) {
				XPai.Pai[PaiC][i] = TeHai.Now[PaiC][i];
				XPai.Mark[PaiC][i] = TeHai.Mark[PaiC][i];
			}
			XPai.Pai[PaiC][13] = 45;
			XPai.Mark[PaiC][13] = 0;
			for (i = 0; i < 14; i++) {
				XPai.FPai1[PaiC][i] = 0;
				XPai.FPai2[PaiC][i] = 0;
			}
			Jan1.Sort14(PaiC);
			Jan6.MarkPai(PaiC);

			if (TeHai.One[PaiC] == 1 && PaiC == 3 && mode == 1) {
				TeHai.Tempai[PaiC] = 2;
				TeHai.Fan[PaiC] = Yaku0.FanCount(PaiC);
				Yaku0.SetMachi2(PaiC);
				if (TeHai.Fan[PaiC] > 99)
					TeHai.FMachi[PaiC] = 1;
			}

			if (Jan6.KJCheck(PaiC) == 2) {
				TeHai.Fan[PaiC] = 0;
				Yaku0.ClearMachi(PaiC);
				TeHai.FMachi[PaiC] = 0;
				TeHai.Tempai[PaiC] = 0;
			} else if (TeHai.Tempai[PaiC] != 1 && TeHai.Richi[PaiC] == 1) {
			} else {
				TeHai.Tempai[PaiC] = 2;
				TeHai.Fan[PaiC] = Yaku0.FanCount(PaiC);
				Yaku0.SetMachi2(PaiC);
				if (TeHai.Fan[PaiC] > 99)
					TeHai.FMachi[PaiC] = 1;
			}
		}
		PictBack.lockFocus();
		Jan20.DispTsumo();
		Jan20.DispTeHai(PaiC);
		PictBack.unlockFocus();
		display();
	}

	public void SuPai(int JH) {
		if (TeHai.CHAR[JH] == 0) {
			int Ta002 = Ta002(JH, RUNNO);
			if (Ta002 != 0 && TeHai.Oriru[JH] == 0 && Ta002 != 3)
				NSAlertPanel.runAlert("Error", "Ta002: Error 0", "はい", null,
						null);
		}
		if (TeHai.CHAR[JH] == 1) {
			int Ta002 = Ta002(JH, RUNNO);
			if (Ta002 != 0 && TeHai.Oriru[JH] == 0 && Ta002 != 3)
				NSAlertPanel.runAlert("Error", "Ta002: Error 1", "はい", null,
						null);
		}
		if (TeHai.CHAR[JH] == 2) {
			int Ta002 = Ta002(JH, RUNNO);
			if (Ta002 != 0 && TeHai.Oriru[JH] == 0 && Ta002 != 3)
				NSAlertPanel.runAlert("Error", "Ta002: Error 2", "はい", null,
						null);
		}
		if (TeHai.CHAR[JH] == 3) {
			int Ta002 = Ta002(JH, RUNNO);
			if (Ta002 != 0 && TeHai.Oriru[JH] == 0 && Ta002 != 3)
				NSAlertPanel.runAlert("Error", "Ta002: Error 3", "はい", null,
						null);
		}
		if (Ciao == 1) {

		} else {
			for (int i = 0; i < 13; i++) {
				if (TeHai.PonM[JH][i] == TeHai.Tsumo[JH])
					TeHai.PonM[JH][i] = 45;
				if (TeHai.ChiM[JH][i] == TeHai.Tsumo[JH])
					TeHai.ChiM[JH][i] = 45;
				if (TeHai.KanM[JH][i] == TeHai.Tsumo[JH])
					TeHai.KanM[JH][i] = 45;
			}
			SuteHai.Pai[JH][SuteHai.CPai[JH]] = TeHai.Tsumo[JH];
			SuteNow = TeHai.Tsumo[JH];
			TeHai.Tsumo[JH] = 45;
			TeHai.MTsumo[JH] = 0;
			Jan5.SafMark(JH, SuteNow);

			PictBack.lockFocus();
			Jan20.DispSute(JH);
			PictBack.unlockFocus();

			SuteHai.CPai[JH] = SuteHai.CPai[JH] + 1;
		}
		PictBack.lockFocus();
		Jan20.DispTsumo();
		Jan20.DispTeHai(JH);
		PictBack.unlockFocus();
		display();
	}

    public int    Ta002(int Player, int TableA[][]) {
        
        if ((TeHai.Tsumo[Player]==45)) return (2);
        
        Jan5.RHosei(Player);

        //手牌の退避
        for (int z=0; z<13; z++) {
            XPai.Pai[Player][z]=TeHai.Now[Player][z];
            TeHai.Old2[Player][z]=TeHai.Now[Player][z]; 
            XPai.Mark[Player][z]=TeHai.Mark[Player][z];
            TeHai.Mark2[Player][z]=TeHai.Mark[Player][z];
        }
        
        XPai.Pai[Player][13]=TeHai.Tsumo[Player];
        XPai.Mark[Player][13]=TeHai.MTsumo[Player];

        for (int i=0; i<14; i++) { //fPai入力初期化
            XPai.FPai1[Player][i]=0;
            XPai.FPai2[Player][i]=0;
        }

        Jan1.Sort14(Player);  //ソート
        Jan6.MarkPai(Player);

        if ((TeHai.Richi[Player]==0) && (TeHai.NakiNon[Player]!=1)) {
            if ((mode==1) && (Player==3)) {
                Jan1.Analysis4(Player);
            } else {
                if (TeHai.Naki[Player]!=3) {
                    Jan1.Analysis2(Player);
                } else {
                    Jan1.Analysis3(Player);
                }
            }
        }

        //和了チェック
        boolean KanLoop=true;
        int KanK=Jan6.KJCheck(Player);
        int FMachi=TeHai.FMachi[Player];

        if (TeHai.Richi[Player]==1) FMachi=0;

        for (int i=0; i<13; i++) {
            if ((TeHai.Machi[Player][i])==(TeHai.Tsumo[Player])) {
                KanK=0;
                FMachi=0;
                break;
            }
        }

        //ポップアップ表示の切り替え
        if (Player==3) {
            if ((((TeHai.Richi[Player]==0)&&(KanK==1)&&(TeHai.Oriru[Player]==0)&&((FRyan==0)||(TeHai.Fan[Player]>0)))||((Advice==0)&&(mode==1))) && (TeHai.Naki[Player]!=3)) {
                PopUpI=24;
            } else {
                PopUpI=16;
            }
            PictBack.lockFocus();
            DispFloat();
            PictBack.unlockFocus();
            display();
        }        
        
        //暗カン
        if ((KanK>1) && (TeHai.NakiNon[Player]==0)) {
            while (KanLoop) {
                boolean Kan2F=false;
                for (int i=0; i<14; i++) {
                    if ((XPai.FPai2[Player][i]==4) && (XPai.Mark[Player][i]==0)) {
                        if ((mode==1) && (Player==3)) {
                            Sounds(6);
                            PopUpM=Def.NON;
                            PopUpI=20;
                            PictBack.lockFocus();
                            DispFloat();
                            PictBack.unlockFocus();
                            display();
                            do{
                                HandleEvent2();
                            }while(PopUpM==Def.NON);
                            PopUpI=16;
                            PictBack.lockFocus();
                            DispFloat();
                            PictBack.unlockFocus();
                            display();
                            if (PopUpM!=Def.KAN) {
                                break;
                            }
                        }
                        MarkKan2(Player,i);
                        for (int j=0; j<14; j++) { //fPai入力初期化
                            XPai.FPai1[Player][j]=0;
                            XPai.FPai2[Player][j]=0;
                        }
                        Jan1.Sort14(Player);  //ソート
                        Jan6.MarkPai(Player);
                        if ((TeHai.Richi[Player]==0) && (TeHai.NakiNon[Player]!=1)) {
                            if ((mode==1) && (Player==3)) {
                                Jan1.Analysis4(Player);
                            } else {
                                if (TeHai.Naki[Player]!=3) {
                                    Jan1.Analysis2(Player);
                                } else {
                                    Jan1.Analysis3(Player);
                                }
                            }
                        }
                        Kan2F=true;
                        break;
                    }
                }
                if (Kan2F==true) {
                    KanK=Jan6.KJCheck(Player);
                    for (int i=0; i<13; i++) {
                        if ((TeHai.Machi[Player][i])==(TeHai.Tsumo[Player])) {
                            if (TeHai.FMachi[Player]==0 && KanK!=0) {
                                NSAlertPanel.runAlert("Error", "KJCheck Error (f) !!", "はい", null, null);
                            }
                            KanK=0;
                            break;
                        }
                    }

                    if (KanK<2) {
                        KanLoop=false;
                    }
                } else {
                    KanLoop=false;
                }
            }
        }

        Jan1.Sort14(Player);

        if ((KanK==0) && (FMachi==0) && ((FRyan==0) || (TeHai.Fan[Player]>1) || (TeHai.Richi[Player]==1) || ((TeHai.Fan[Player]>0) && (TeHai.Naki[Player]!=3)))) {

            boolean FTsumoA=false;
            if ((mode == 1) && (Player == 3)) {                

                Sounds(6);
                PopUpM=Def.NON;
                PopUpI=48; // 0b110000
                PictBack.lockFocus();
                DispFloat();
                PictBack.unlockFocus();
                display();

                do{
                    HandleEvent2();
                }while(PopUpM==Def.NON);

                PopUpI=16; // 0b010000
                PictBack.lockFocus();
                DispFloat();
                PictBack.unlockFocus();
                display();

                if (PopUpM!=Def.AGARI) {
                    if (TeHai.Richi[Player]==1) {
                    TeHai.NonAgari[Player]=1;                    
                    }
                    FTsumoA=true;

                }
            }
            
            if (FTsumoA==false) {
                TeHai.Ron[Player]=TsumoHai.CPai[Player];
                for (int i=0; i<13; i++) {
                    TeHai.Now[Player][i]=TeHai.Old2[Player][i];
                    TeHai.Mark[Player][i]=TeHai.Mark2[Player][i];
                }

                Jan1.Sort13(Player);

                int RonA=DispTsumoA(Player);

                if (RonA==0) {
                    Ciao=1;
                } else {
                    Ciao=3;
                }

                PictBack.lockFocus();
                Jan20.DispDraX();
                PictBack.unlockFocus();
                display();
            }
            return(0);
        }
        
        //リーチ中・Fマチの時は元の手に戻す
        if ((TeHai.Richi[Player]==1) || (TeHai.FMachi[Player]==1)) {
            for (int i=0; i<13; i++) {
                TeHai.Now[Player][i]=TeHai.Old2[Player][i];
                TeHai.Mark[Player][i]=TeHai.Mark2[Player][i];
            }
            Jan1.Sort13(Player);
            return(0);
        }

        //テンパイ崩れの時は元の手に戻す
        if ((TeHai.Richi[Player]!=1) && (KanK!=1) && (TeHai.Tempai[Player]!=0)) {
            if ((mode==1) && (Player==3)) return(0);
            for (int i=0; i<13; i++) {
                TeHai.Now[Player][i]=TeHai.Old2[Player][i];
                TeHai.Mark[Player][i]=TeHai.Mark2[Player][i];
            }
            Jan1.Sort13(Player);
            return(3);
        }

        if (KanK==1) {
            if (TeHai.Tempai[Player]==0) {
                TeHai.Tempai[Player]=1;
                TeHai.TempaiX[Player]=0;
                if (!((Player==3) && (mode==1) && (Advice==0))) {
                    if ((TeHai.CKan[Player]+TeHai.CAKan[Player])!=3) TeHai.NakiNon[Player]=1;
                }
            }
        }

        if (XPai.FPai2[Player][13]==9) {
            Jan1.Sort142(Player);
        } else if (XPai.FPai2[Player][0]==0) {
            Jan1.Sort143(Player);
        }

        if ((KanK>1)||(TeHai.Oriru[Player]==1)) {
            if (TsumoHai.CPai[Player]<NeraiLoop[TeHai.CHAR[Player]]) {
                TeHai.Nerai[Player]=Jan5.Nerai(Player,TableA);
            } else {
                TeHai.Nerai[Player]=0;
            }
            Jan5.AnPai3(Player, 10, 15 , 16 , 16 , 19);
        }

        
        for (int i=0; i<13; i++) {
            TeHai.Now[Player][i]=XPai.Pai[Player][i];
            TeHai.Mark[Player][i]=XPai.Mark[Player][i];
        }

        
        if ((TeHai.Tempai[Player]==2) && (TeHai.Richi[Player]!=1) && (TeHai.Tsumo[Player]!=XPai.Pai[Player][13])) {   //テンパイ中の手変わり

            int CFlag=0;

            if (!((mode==1) && (Player==3))) {      //プレイヤー以外なら
                for (int i=0; i<((SuteHai.CPai[Player])+1); i++) {
                    for (int j=0; j<13; j++) {
                        if ((TeHai.Machi[Player][j] != 45) && (TeHai.Machi[Player][j] == SuteHai.Pai[Player][i])) CFlag+=1;
                    }
                }
            }

            int C2Machi=0;
            if (CFlag==0) C2Machi=TeHai.CMachi[Player];

            int OFan=TeHai.Fan[Player];

            TeHai.Fan[Player]=Yaku0.FanCount(Player);

            int CFlag2=0;

            if (!((mode==1) && (Player==3))) {      //プレイヤー以外なら
                for (int i=0; i<((SuteHai.CPai[Player])+1); i++) {
                    for (int j=0; j<13; j++) {
                        if ((Machi[j] != 45) && (Machi[j] == SuteHai.Pai[Player][i])) CFlag2+=1;
                    }
                }
            }

            //手変わりしない場合は元の手に戻す
            if ((C2Machi>=TeHai.CMachi[Player] || (CFlag2!=0) || ((OFan!=0)&&(TeHai.Fan[Player]==0)))) {
                for (int i=0; i<13; i++) {
                    TeHai.Now[Player][i]=TeHai.Old2[Player][i];
                    TeHai.Mark[Player][i]=TeHai.Mark2[Player][i];
                }
                XPai.Pai[Player][13]=TeHai.Tsumo[Player];
                XPai.Mark[Player][13]=TeHai.MTsumo[Player];
            } else {
                Yaku0.SetMachi2(Player);
                if (mode==0) DispYaku(Player);

                if (TeHai.Fan[Player]>99) TeHai.FMachi[Player]=1;
            }

        }

        if ((mode==1) && (Player==3)) {
            for (int i=0; i<13; i++) {
                TeHai.Now[Player][i]=TeHai.Old2[Player][i];
                TeHai.Mark[Player][i]=TeHai.Mark2[Player][i];
            }

        } else {
            TeHai.Tsumo[Player]=XPai.Pai[Player][13];
            TeHai.MTsumo[Player]=XPai.Mark[Player][13];

            Jan1.Sort13(Player);
        }

        if ((TeHai.Tempai[Player]==1) && (!((mode==1) && (Player==3))) && (TeHai.Oriru[Player]==0)) {   //テンパイ解析

            TeHai.Fan[Player]=Yaku0.FanCount(Player);
            Yaku0.SetMachi2(Player);

            if ((FRyan==1) && (TeHai.Fan[Player]==0)) {   //両面縛り・無し
                return(0);
            }

            if (TeHai.Fan[Player]>99) TeHai.FMachi[Player]=1;

            if ((TeHai.Fan[Player]==0) || ((FRyan==1)&&(TeHai.Fan[Player]==1)) || ((TeHai.Fan[Player]<RFan[TeHai.CHAR[Player]])&&(TsumoHai.CPai[Player]<RCPai[TeHai.CHAR[Player]]))) {

                if (!(((Player==3)&&(mode==1) && (Advice==0)))) {
                    if (TeHai.CMachi[Player]==0) return(0) ;
                    int CFlag=0;

                    for (int i=0; i<((SuteHai.CPai[Player])+1); i++) {
                        for (int j=0; j<13; j++) {
                            if ((TeHai.Machi[Player][j] != 45) && (TeHai.Machi[Player][j] == SuteHai.Pai[Player][i])) CFlag+=1;
                        }
                    }
                    if (CFlag!=0) return(0);
                }

                if ( !(((Player==3)&&(mode==1)) && (Advice==0)) ) {
                    if ( ((TeHai.CKan[Player]+TeHai.CAKan[Player])!=3) ) TeHai.NakiNon[Player]=1;
                }                

                //リーチ
                if ( (TeHai.Naki[Player]!=3) && (TeHai.Oriru[Player]==0) && (EndPai!=((PaiCount + 1) % 136)) ) {
                    if ( (FRyan==0) || (TeHai.Fan[Player]>0) ) {

                        TeHai.Richi[Player]=1;

                        Jan5.RChange(Player);

                        if (FPoCiKa==0) {
                            if (PaiCount3<4) {
                                TeHai.WRichi[Player]=1;
                            }
                        }

                        //リーチ表示
                        PictBack.lockFocus();
                        Jan20.DispRichi(Player);
                        PictBack.unlockFocus();
                        display();

                        TeHai.One[Player]=1;
                        SuteHai.Mark2[Player][(SuteHai.CPai[Player])]=1;
                        DispR(Player);

                    }
                }
            }

            if (mode==0) DispYaku(Player);

            TeHai.Tempai[Player]=2;
        }
        return(0);
    }

    public int Ta003(int Player,int cMenKan,int COYAKK,int Hai,int PrePai,int HosHai,int NeraiK[][]) {
        int i,KJC,FMachi,AKan;

        if(TeHai.Tsumo[Player]!=45 ) {
            Jan5.RHosei(Player);
            for (i=0;i<13;i++) {
                XPai.Pai[Player][i]=TeHai.Now[Player][i];
                TeHai.Old2[Player][i]=TeHai.Now[Player][i];
                XPai.Mark[Player][i]=TeHai.Mark[Player][i];
                TeHai.Mark2[Player][i]=TeHai.Mark[Player][i];
            }
            XPai.Pai[Player][13]=TeHai.Tsumo[Player];
            XPai.Mark[Player][13]=TeHai.MTsumo[Player];
            for (i=0;i<14;i++) {
                XPai.FPai1[Player][i]=0; XPai.FPai2[Player][i]=0;
            }
            Jan1.Sort14(Player);
            Jan6.MarkPai(Player);
            if (TeHai.Richi[Player]==0&&TeHai.NakiNon[Player]!=1) {
             if (mode==1 && Player==3) {Jan1.Analysis4(Player);}
             else if (TeHai.Naki[Player]!=3) {Jan1.Analysis2(Player);} else {Jan1.Analysis3(Player);}
            }

            AKan=1; KJC=Jan6.KJCheck(Player);
            FMachi=TeHai.FMachi[Player];
            if (TeHai.Richi[Player]==1) FMachi=0;
            for (i=0;i<13;i++) {
                if( TeHai.Machi[Player][i]== TeHai.Tsumo[Player])  {
                    KJC=0; FMachi=0; break;
                }
            }

            if(Player==3){
               if( ((TeHai.Richi[Player]==0&&KJC==1&& TeHai.Oriru[Player]==0&&(FRyan==0||TeHai.Fan[Player]>0))
                   ||(Advice==0&&mode==1)) && TeHai.Naki[Player] !=3) PopUpI=24;
               else PopUpI=16;
               PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
               this.display() ;
            }
            // closed kans are declared one after another while any remain
            if(KJC> 1 &&TeHai.NakiNon[Player]==0) while(AKan==1) {
                int found=0;
                for (i=0;i<14;i++) {if(XPai.FPai2[Player][i]==4&&XPai.Mark[Player][i]==0)
                 {
                    if (mode==1&&Player==3) {
                      Sounds(6);PopUpM=Def.NON;PopUpI=20;
                    PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                    this.display() ;
                        do { HandleEvent2(); } while (PopUpM==Def.NON);
                        PopUpI=16;
                    PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                    this.display() ;
                        if (PopUpM!=Def.KAN) { break; }
                    }
                    MarkKan2(Player,i);
                    for (int j=0;j<14;j++) {XPai.FPai1[Player][j]=
                               0;XPai.FPai2[Player][j]=0;}
                    Jan1.Sort14(Player);
                    Jan6.MarkPai(Player);
                    if (TeHai.Richi[Player]==0&&TeHai.NakiNon[Player]!=1) {
                           if (mode==1&&Player==3)
                          Jan1.Analysis4(Player);
                           else if (TeHai.Naki[Player]!=3)
                         Jan1.Analysis2(Player);
                           else Jan1.Analysis3(Player);
                    }
                    found=1;
                    break;
                 }}
                 if(found==1) { KJC=Jan6.KJCheck(Player);
                       for (i=0;i<13;i++) {
                             if( TeHai.Machi[Player][i]== TeHai.Tsumo[Player]) {
                                if (TeHai.FMachi[Player]==0&&
                                          KJC!=0)
                                NSAlertPanel.runAlert("Error","KJCheck Error (f) !!","はい",null, null);
                                KJC=0;
                                break ;
                             }
                       }
                       if (KJC<2) AKan=0;
                       continue;
                 }
                 AKan=0;
            }

            Jan1.Sort14(Player);

            if (KJC!=0 || FMachi!=0
               || FRyan!=0&&TeHai.Fan[Player]<=1&&TeHai.Richi[Player]!=1
               && (TeHai.Fan[Player]<=0||TeHai.Naki[Player]==3)) {
                if (TeHai.Richi[Player]!=1 && TeHai.FMachi[Player]!=1) {
                    if (TeHai.Richi[Player]!=1&&KJC!=1&&TeHai.Tempai[Player]!=0) {
                        if(mode==1&&Player==3) return 0;
                        for (i=0;i<13;i++){
                            TeHai.Now[Player][i]=TeHai.Old2[Player][i];
                            TeHai.Mark[Player][i]=TeHai.Mark2[Player][i];
                        }
                        Jan1.Sort13(Player);return 3;
                    }
                    if (KJC==1&&TeHai.Tempai[Player]==0) {
                        TeHai.Tempai[Player]=1;
                        TeHai.TempaiX[Player]=0;
                        if((Player!=3||mode!=1||Advice!=0)&&TeHai.CKan[Player]+
                           TeHai.CAKan[Player]!=3) TeHai.NakiNon[Player]=1;
                    }
                    if (XPai.FPai2[Player][13]==9) Jan1.Sort142(Player);
                    else if (XPai.FPai2[Player][0]==0) Jan1.Sort143(Player);
                    if (KJC> 1 || TeHai.Oriru[Player]==1) {
                        if(TsumoHai.CPai[Player]< NeraiLoop[TeHai.CHAR[Player]]) {
                            TeHai.Nerai[Player]=Jan5.Nerai(Player,NeraiK);
                        } else { TeHai.Nerai[Player]=0;}
                        Jan5.AnPai4(Player,cMenKan,COYAKK,Hai,PrePai,HosHai);
                    }

                    for (i=0;i<13;i++){
                        TeHai.Now[Player][i]=XPai.Pai[Player][i]; TeHai.Mark[Player][i]=XPai.Mark[Player][i];
                    }
                    if(TeHai.Tempai[Player]==2 && TeHai.Richi[Player]!=1 &&
                                TeHai.Tsumo[Player]!=XPai.Pai[Player][13]) {
                        int cSute=0,c1,c2,c3;
                        if(mode!=1||Player!=3) {
                            for (int j=0;j<SuteHai.CPai[Player]+1;j++) {
                                for(int k=0;k<13;k++) {
                                   if( TeHai.Machi[Player][k]!=45 &&  TeHai.Machi[Player][k]==SuteHai.Pai[Player][j])
                                        cSute++;
                                }
                            }
                        }
                        if(cSute==0) {c1= TeHai.CMachi[Player];} else c1=0;
                        c2= TeHai.Fan[Player];
                        TeHai.Fan[Player]=Yaku0.FanCount(Player);
                        c3=0;
                        if(mode!=1||Player!=3) {
                            for (int j=0;j<SuteHai.CPai[Player]+1;j++)
                                 {for(int k=0;k<13;k++) {
                                    if( Machi[k]!=45 && Machi[k]==SuteHai.Pai[Player][j]) c3++;}}
                        }
                        if (c1>=TeHai.CMachi[Player]||c3!=0||
                          (c2!=0&& TeHai.Fan[Player]==0)){
                           for (i=0;i<13;i++) {  TeHai.Now[Player][i]= TeHai.Old2[Player][i];
                            TeHai.Mark[Player][i]=TeHai.Mark2[Player][i]; }
                            XPai.Pai[Player][13]= TeHai.Tsumo[Player];
                            XPai.Mark[Player][13]= TeHai.MTsumo[Player];
                        } else { Yaku0.SetMachi2(Player);
                          if(mode==0) DispYaku(Player);
                            if( TeHai.Fan[Player]>99)  TeHai.FMachi[Player]=1;
                        }
                    }

                    if(mode==1&&Player==3){
                        for (i=0;i<13;i++) {
                           TeHai.Now[Player][i]= TeHai.Old2[Player][i];
                           TeHai.Mark[Player][i]=TeHai.Mark2[Player][i];
                        }
                    } else {
                        TeHai.Tsumo[Player]=XPai.Pai[Player][13]; TeHai.MTsumo[Player]=
                                                                XPai.Mark[Player][13];
                        Jan1.Sort13(Player);
                    }
                    if(TeHai.Tempai[Player]==1 &&(mode!=1||Player!=3)&&
                                                                TeHai.Oriru[Player]==0) {
                         TeHai.Fan[Player]=Yaku0.FanCount(Player);Yaku0.SetMachi2(Player);
                        if( FRyan==1 && TeHai.Fan[Player]==0) { return 0;}
                        if(  TeHai.Fan[Player]>99)  TeHai.FMachi[Player]=1;
                        if(TeHai.Fan[Player]==0 || FRyan==1 && TeHai.Fan[Player]==1
                           || TeHai.Fan[Player]<RFan[TeHai.CHAR[Player]]
                              && TsumoHai.CPai[Player]<RCPai[TeHai.CHAR[Player]]){
                           if(Player!=3||mode!=1||Advice!=0) {
                             if(TeHai.CMachi[Player]==0) return 0;
                             int s1=0;
                             for (int j=0;j<SuteHai.CPai[Player]+1;j++) {
                                for(int k=0;k<13;k++) {
                                   if( TeHai.Machi[Player][k]!=45 &&  TeHai.Machi[Player][k]==SuteHai.Pai[Player][j]) s1++;
                                }
                             }
                             if(s1!=0) return 0;
                           }
                           if((Player!=3||mode!=1||Advice!=0)&&TeHai.CKan[Player]+
                              TeHai.CAKan[Player]!=3) TeHai.NakiNon[Player]=1;
                           if( TeHai.Naki[Player] !=3 && TeHai.Oriru[Player] == 0 && EndPai!=(PaiCount+1)%136
                                 && (FRyan==0||TeHai.Fan[Player]>0)){
                              TeHai.Richi[Player] =1;
                              Jan5.RChange(Player);
                              if (FPoCiKa==0&&PaiCount3< 4) TeHai.WRichi[Player] =1;
                     PictBack.lockFocus(); Jan20.DispRichi(Player); PictBack.unlockFocus();
                    this.display() ;
                              TeHai.One[Player]=1;
                              SuteHai.Mark2[Player][SuteHai.CPai[Player]]=1;
                              DispR(Player);
                           }
                        }
                        if(mode==0) DispYaku(Player);

                        TeHai.Tempai[Player]=2;
                    }
                    return 0;
                }
                for (i=0;i<13;i++){
                    TeHai.Now[Player][i]=TeHai.Old2[Player][i];
                    TeHai.Mark[Player][i]=TeHai.Mark2[Player][i];
                }
                Jan1.Sort13(Player);return 0;
            }
            // winning hand: the human player may decline the tsumo
            int K=0;
            if(mode==1&&Player==3) {Sounds(6);PopUpM=Def.NON;
                    PopUpI=48;
                PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                this.display() ;
                do { HandleEvent2(); } while (PopUpM==Def.NON);
                PopUpI=16;PictBack.lockFocus();
                DispFloat();PictBack.unlockFocus();this.display() ;
                if(PopUpM!=Def.AGARI) {
                     if(TeHai.Richi[Player]==1) TeHai.NonAgari[Player]=1;
                     K=1;
                }
            }
            if(K==0) {
                TeHai.Ron[Player]=TsumoHai.CPai[Player];
                for (i=0;i<13;i++) {  TeHai.Now[Player][i]=TeHai.Old2[Player][i];
                    TeHai.Mark[Player][i]=TeHai.Mark2[Player][i]; }
                Jan1.Sort13(Player); if (DispTsumoA(Player)==0) Ciao=1;
                else Ciao=3;
                PictBack.lockFocus();Jan20.DispDraX();PictBack.unlockFocus();
            this.display() ;return 0;
            }
            return 0;
        }
        return 2;
    }

    public void DispR(int Player) {
        NSRect CRect;
        float startX,startY;
        
        CRect=window().frame(); startX=CRect.origin().x();
        startY=CRect.origin().y();
        
        wait(60);
        
        NSRect newFrame=new NSRect(0,0,220,60);
        NSRect wFrame=new NSRect(0,0,220,75);
        
        if (this.viewOutlet==null) {
            if(!NSApplication.loadNibNamed("SubPanel",this)) {
                NSSystem.log("No nib file for SubPanel?"); return;
                
            }
        }
        if (Player==3) windowOutlet.setTitle(HPlayName);
        else windowOutlet.setTitle(Mess[TeHai.CHAR[Player]][0]);
        
        windowOutlet.setAlphaValue(0.8f);
        
        windowOutlet.setFrame(wFrame,false);
        if (Player==0) windowOutlet.setFrameTopLeftPoint(new NSPoint(startX+325,startY+30+Win_v/3));
        else if (Player==1) windowOutlet.setFrameTopLeftPoint(new NSPoint(startX+200,startY+491));
        else if (Player==2) windowOutlet.setFrameTopLeftPoint(new NSPoint(startX-30,startY+150+Win_v/2));
        else windowOutlet.setFrameTopLeftPoint(new NSPoint(startX+60,startY+50 ));
        viewOutlet.setFrame(newFrame);
        
        NSImage backImage = new NSImage(newFrame.size());
        backImage.lockFocus();
        
        NSColor.whiteColor().set();
        NSBezierPath.fillRect(newFrame);
        
        NSMutableAttributedString oString=new NSMutableAttributedString(Mess[TeHai.CHAR[Player]][4]);
        NSRange oRange=new NSRange(0,oString.length());
        oString.addAttributeInRange("NSFont",
                NSFont.fontWithNameAndSize("Times-Roman", 12),oRange);
        oString.addAttributeInRange("NSColor",
                NSColor.blackColor(),oRange);
        
        NSPoint oPoint=new NSPoint(65,33);
        NSGraphics.drawAttributedString(oString,oPoint);
        
        HamX(TeHai.CHAR[Player],60,0,0,0,60);
        
        backImage.unlockFocus();
        
        
        viewOutlet.setImage(backImage);
        
        (windowOutlet).makeKeyAndOrderFront(null);
        
        wait( 21* Speed2 * 5);
        
        windowOutlet.close();
        
        PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                this.display() ;
    }

    public void Message(String sMessage) {
        NSRect CRect;
        float startX,startY;
        
        CRect=window().frame(); startX=CRect.origin().x();
        startY=CRect.origin().y();
        
        
        if (this.viewOutlet==null) {
            if(!NSApplication.loadNibNamed("SubPanel",this)) {
                NSSystem.log("No nib file for SubPanel?"); return;
                
            }
        }
        NSRect newFrame=new NSRect(0,0,250,60);
        NSRect wFrame=new NSRect(0,0,250,75);
        
        windowOutlet.setTitle("");
        
        windowOutlet.setAlphaValue(0.8f);
        windowOutlet.setFrame(wFrame,false);
        windowOutlet.setFrameTopLeftPoint(new NSPoint(startX+15,startY+400 ));
        
        viewOutlet.setFrame(newFrame);
        
        NSImage backImage = new NSImage(newFrame.size());
        backImage.lockFocus();
        
        NSColor.whiteColor().set();
        NSBezierPath.fillRect(newFrame);
        
        NSMutableAttributedString oString=new NSMutableAttributedString(sMessage);
        NSRange oRange=new NSRange(0,oString.length());
        oString.addAttributeInRange("NSFont",
                NSFont.fontWithNameAndSize("Times-Roman", 24),oRange);
        oString.addAttributeInRange("NSColor",
                NSColor.blackColor(),oRange);
        NSPoint oPoint=new NSPoint(15,18);
        NSGraphics.drawAttributedString(oString,oPoint);
        
        
        backImage.unlockFocus();
        
        viewOutlet.setImage(backImage);
        (windowOutlet).makeKeyAndOrderFront(null);
        
        wait( 18* Speed2 * 3);
        
        windowOutlet.close();
        
        PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
        this.display() ;
    }

    public void DispMess(String sMessage){
        NSRect CRect;
        float startX,startY;
        
        CRect=window().frame(); startX=CRect.origin().x();
        startY=CRect.origin().y();
        
        
        if (this.viewOutlet==null) {
            if(!NSApplication.loadNibNamed("SubPanel",this)) {
                NSSystem.log("No nib file for SubPanel?"); return;
                
            }
        }
        NSRect SFrame=new NSRect(0,0,250,60);
        NSRect SubFrame=new NSRect(0,0,250,75);
        
        windowOutlet.setTitle("");
        
        windowOutlet.setAlphaValue(0.8f);
        windowOutlet.setFrame(SubFrame,false);
        windowOutlet.setFrameTopLeftPoint(new NSPoint(startX+15,startY+400));
        
        viewOutlet.setFrame(SFrame);
        
        NSImage backImage = new NSImage(SFrame.size());
        backImage.lockFocus();
        
        NSColor.whiteColor().set();
        NSBezierPath.fillRect(SFrame);
        
        NSMutableAttributedString oString=new NSMutableAttributedString(sMessage);
        NSRange oRange=new NSRange(0,oString.length());
        oString.addAttributeInRange("NSFont",
                NSFont.fontWithNameAndSize("Times-Roman", 12),oRange);
        oString.addAttributeInRange("NSColor",
                NSColor.blackColor(),oRange);
        NSPoint oPoint=new NSPoint(15,23);
        NSGraphics.drawAttributedString(oString,oPoint);
        
        
        backImage.unlockFocus();
        
        viewOutlet.setImage(backImage);
        (windowOutlet).makeKeyAndOrderFront(null);
        
        wait( 18 * Speed2 * 4);
        
        windowOutlet.close();
        
        PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
        this.display() ;
    }

	
	public int MarkKan2( int Player, int Ton ){		//暗槓
		int DraP,Jpp,Dm,n3;
		int P,Per;
		int Count0,Count1;
		int [] SavePai1 = new int[13];
		int [] SavePai2 = new int[13];
		int [] SavePai3 = new int[12];
		int [] SavePai4 = new int[12];
		
		P=XPai.Pai[Player][Ton];
		Per=45;
		if(Dra.CDra==1) {
			Per=Pai[(PaiCount2+134)%136];
			}
		if(Dra.CDra==2) {
			Per=Pai[(PaiCount2+135)%136];
			}
		if(Dra.CDra==3){
			Per=Pai[(PaiCount2+132)%136];
			}
		if(Dra.CDra==4){
			Per=Pai[(PaiCount2+133)%136];
			if((TeHai.CKan[Player]+TeHai.CAKan[Player])!=3){ Ciao=3; }
			}
		if(Dra.CDra>4){ NSAlertPanel.runAlert("Error", "MarkKan2 Routine: 槓のMarkを付ける所でエラーが発生。", "はい", null, null);
							   Ciao=1;}
		EndPai=(PaiCount2+(122-(Dra.CDra*2)))%136;
		int ENaki=0b01110000;
		ENaki=ENaki|(Player<<2);
		ENaki=ENaki|TeHai.CAKan[Player];
		TeHai.CAKan[Player]++;
		
		for(int i=Count0=0;i<14;i++){
			if(XPai.Pai[Player][i]==P){
				Count0++;
				if(Count0!=4) {XPai.Mark[Player][i]=ENaki;}
				else{XPai.Pai[Player][i]=Per;}
				if(Count0==4){ break; }
			}
		}
		if(Count0!=4){
			NSAlertPanel.runAlert("Error", "MarkKan2でエラーが発生しました。", "はい", null, null);}
		for(int i=0;i<13;i++){
			SavePai1[i]=TeHai.Now[Player][i];
			SavePai2[i]=TeHai.Mark[Player][i];
			}
		Jpp=TeHai.Tsumo[Player];
		DraP=TeHai.MTsumo[Player];
		for(int i=0;i<12;i++){
			SavePai3[i]=Sara.Pai[Player][i];
			SavePai4[i]=Sara.Mark[Player][i];
			}
		n3=Sara.Count[Player];
		
		Count0=0;
		for(int i=0;i<14;i++){
			if(TeHai.Old2[Player][i]==P){
				Count0++;
				TeHai.Mark2[Player][i]=ENaki;
				if(Count0==3) {break;}
				}
			}
		TeHai.Tsumo[Player]=Per;
		if(Count0!=3){ 
			NSAlertPanel.runAlert("Error", "MarkKan2でエラーが発生しました。", "はい", null, null);}
		DispPCK(Player,Player,2,P,P,P);
		
		// Checks the other three seats in turn order. A seat whose YakuNo[..][0] is 12 may take
		// this tile through Chan. When one does, the saved state is restored, one unmarked copy
		// of P is removed (the drawn copy if none is found in the hand), and 1 is returned, so no
		// dora is revealed.
		for(Count1=1;Count1<4;Count1++){
			Dm=(Player+Count1)%4;
			if(TeHai.YakuNo[Dm][0]==12){ 
				if(Chan(Dm,P)==1){
					for(int i=0;i<13;i++){
						TeHai.Now[Player][i]=SavePai1[i];
						TeHai.Mark[Player][i]=SavePai2[i];}
					TeHai.Tsumo[Player]=Jpp;
					TeHai.MTsumo[Player]=DraP;
					for(int i=0;i<12;i++){
						Sara.Pai[Player][i]=SavePai3[i];
						Sara.Mark[Player][i]=SavePai4[i];}
					Sara.Count[Player]=n3;
			
					int l;
					for(l=Count0=0;l<13;l++){
						if (TeHai.Now[Player][l]==P&&TeHai.Mark[Player][l]==0) {TeHai.Now[Player][l]=45;Count0++;break;}
					
						}
					if(TeHai.Tsumo[Player]==P){
						if(Count0==0) {
							TeHai.Tsumo[Player]=45;
							}}
					return 1;
				}
			}
			
		}
		PictBack.lockFocus();
		Jan20.DispEPai5();
		Dra.OPai[Dra.CDra]=Pai[(PaiCount2+130-(Dra.CDra*2))%136];
		Jan20.DispDra();
		Dra.CDra++;
		Jan20.DispTeHai(Player);
		Jan20.DispTsumo();
		PictBack.unlockFocus();
		this.display();
		
		return 0;
	}

	
	public int MarkPon(int Dir){
		int Player=PlayNo;
		int Pei=(PlayNo+Dir)%4;
		int i;
		
		if(TeHai.NakiNon[Pei]==1) {return 0;}
		for(i=0;i<13;i++){
			if(TeHai.PonM[Pei][i]==SuteNow){
				if((mode==1)&&(Pei==3)){
					Sounds(6);
					PopUpM=Def.NON;
					PopUpI=17;	//人間に POPUPで確認
					PictBack.lockFocus();
					DispFloat();
					PictBack.unlockFocus();
					this.display();
					do{	HandleEvent2();
						} while(PopUpM==Def.NON);
					
					PopUpI=16;    //ポップアップの終了
					PictBack.lockFocus();
					DispFloat();
					PictBack.unlockFocus();
					this.display();
					
					if(PopUpM==Def.PON){
						
						}
					else {return 0;}
					} else {
							if((TeHai.Naki[Pei]!=3)&&(FNaki2[TeHai.CHAR[Pei]]==1)&&(Jan1.CKPai3(SuteNow)==1)
							&&(FNaki2C[TeHai.CHAR[Pei]]>SuteHai.CPai[Pei])) {return 0;}
					}
					SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]=0b00100000;
					SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]=SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]|(Pei<<2);
					SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]=SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]|TeHai.CPon[Player];
					
					TeHai.Tsumo[Pei]=SuteNow;
					TeHai.MTsumo[Pei]=0b00100000;
    				TeHai.MTsumo[Pei]=TeHai.MTsumo[Pei]|(Player<<2);
	    			TeHai.MTsumo[Pei]=TeHai.MTsumo[Pei]|TeHai.CPon[Pei];
	    			TeHai.CPon[Pei]++;
	    			TeHai.Naki[Pei]=3;
	    			int Count0=0;
	    			for(int j=0;j<13;j++){
	    				if((TeHai.Mark[Pei][j]==0)&&(TeHai.Now[Pei][j]==SuteNow)){
	    					TeHai.Mark[Pei][j]=TeHai.MTsumo[Pei];
		    				Count0++;
		    				if(Count0==2){break;}
		    				}}
		    		for(int k=0;k<13;k++){
		    			if (TeHai.PonM[Pei][k]==SuteNow) {TeHai.PonM[Pei][k]=45;}}
					DispPCK(Player,Pei,0,SuteNow,SuteNow,SuteNow);
					PlayNo=Pei;
					PictBack.lockFocus();
		    		Jan1.TPai2(PlayNo);
    				Jan20.DispEPai3(Player);
    				Jan20.DispTeHai(Pei);
					Jan20.ClearTsumo();
					PictBack.unlockFocus();
					this.display();
					return 1;
				}
			
			}
		
		return 0;
	}

	public int MarkChi(){
		
		int Nishi,Player,XM3,rW,lW,XVL;
		int ch1,Max;
		int [] XM1 = new int[3];
		int [] XM2 = new int[3];
		int [] XM5 = new int[3];
		
		Player=PlayNo;
		Nishi=Player+1;
		if(Nishi==4) {Nishi=0;}
		
		XVL=0;
		XM3=0;
		if(TeHai.NakiNon[Nishi]==1) {return 0;}
		if(SuteNow<=108) {
			for(int i=0;i<13;i++){
				if(TeHai.ChiM[Nishi][i]==SuteNow){XVL=1;break;}
				}}
		if(XVL==0){ return 0;}
		for(int i=0;i<13;i++) {
			WPai[i]=TeHai.Now[Nishi][i];
			WMark[i]=TeHai.Mark[Nishi][i];
			} 
		Yaku0.Mark2(0);
		XM1[0]=45;XM2[0]=45;
		XM1[1]=45;XM2[1]=45;
		XM1[2]=45;XM2[2]=45;
		if((mode==1)&&(Nishi==3)) {		//人間の場合
			if(((SuteNow&0b00001111)!=1)&&((SuteNow&0b00001111)!=9)){
				rW=lW=0;
				for(int i=0;i<13;i++){
					if((WPai[i]==(SuteNow-1))&&(WMark[i]==0)) {lW=1;break;}
					}
				for(int i=0;i<13;i++){
					if((WPai[i]==(SuteNow+1))&&(WMark[i]==0)) {rW=1;break;}
					}
				if(((lW+rW)==2)){
					XM3=XM3+1;
					XM1[0]=SuteNow-1;XM2[0]=SuteNow+1;}}
			if((SuteNow&0b00001111)>2){
				rW=lW=0;
				for(int i=0;i<13;i++){
					if((WPai[i]==(SuteNow-1))&&(WMark[i]==0)) {lW=1;break;}
					}
				for(int i=0;i<13;i++){
					if((WPai[i]==(SuteNow-2))&&(WMark[i]==0)) {rW=1;break;}
					}
				if(((lW+rW)==2)){
					XM3=XM3+1;
					XM1[1]=SuteNow-1;XM2[1]=SuteNow-2;}}
			if((SuteNow&0b00001111)<8){
				rW=lW=0;
				for(int i=0;i<13;i++){
					if((WPai[i]==(SuteNow+1))&&(WMark[i]==0)) {lW=1;break;}
					}
				for(int i=0;i<13;i++){
					if((WPai[i]==(SuteNow+2))&&(WMark[i]==0)) {rW=1;break;}
					}
				if(((lW+rW)==2)){
					XM3=XM3+1;
					XM1[2]=SuteNow+1;XM2[2]=SuteNow+2;}} 
			} else {
				if(((SuteNow&0b00001111)!=1)&&((SuteNow&0b00001111)!=9)){
					rW=lW=0;
					for(int i=0;i<13;i++){
						if((WPai[i]==(SuteNow-1))&&(WF2[i]!=1)&&(WF2[i]!=2)&&(WF2[i]!=3)&&(WF2[i]!=4)) {lW=1;break;}
						}
						
					for(int i=0;i<13;i++){
						if((WPai[i]==(SuteNow+1))&&(WF2[i]!=1)&&(WF2[i]!=2)&&(WF2[i]!=3)&&(WF2[i]!=4)) {rW=1;break;}
						}
					if(((lW+rW)==2)){
						XM3=XM3+1;
						XM1[0]=SuteNow-1;XM2[0]=SuteNow+1;}}
				if((SuteNow&0b00001111)>2){
					rW=lW=0;
					for(int i=0;i<13;i++){
						if((WPai[i]==(SuteNow-1))&&(WF2[i]!=1)&&(WF2[i]!=2)&&(WF2[i]!=3)&&(WF2[i]!=4)) {lW=1;break;}
						}
					for(int i=0;i<13;i++){
						if((WPai[i]==(SuteNow-2))&&(WF2[i]!=1)&&(WF2[i]!=2)&&(WF2[i]!=3)&&(WF2[i]!=4)) {rW=1;break;}
						}
					if(((lW+rW)==2)){
						XM3=XM3+1;
						XM1[1]=SuteNow-1;XM2[1]=SuteNow-2;}}
				if((SuteNow&0b00001111)<8){
					rW=lW=0;
					for(int i=0;i<13;i++){
						if((WPai[i]==(SuteNow+1))&&(WF2[i]!=1)&&(WF2[i]!=2)&&(WF2[i]!=3)&&(WF2[i]!=4)) {lW=1;break;}
						}
					for(int i=0;i<13;i++){
						if((WPai[i]==(SuteNow+2))&&(WF2[i]!=1)&&(WF2[i]!=2)&&(WF2[i]!=3)&&(WF2[i]!=4)) {rW=1;break;}
						}
					if(((lW+rW)==2)){
						XM3=XM3+1;
						XM1[2]=SuteNow+1;XM2[2]=SuteNow+2;}}
				} 
		for(int i=0;i<3;i++){XM5[i]=0;}
		Yaku1.CalDra();
		for(int i=0;i<10;i++){
			if(DraDra[i]==42){break;}
			for(int j=0;j<3;j++){
				if(SuteNow==DraDra[i]){
					if(XM1[j]!=45) XM5[j]++;
					}
				if(XM1[j]==DraDra[i]){
					if(XM1[j]!=45 ) XM5[j]++;
					}
				if(XM2[j]==DraDra[i]){
					if(XM2[j]!=45 ) XM5[j]++;
					}
				}
			}
		Max=3;
		if((XM5[0]==0)&&(XM5[1]==0)&&(XM5[2]==0)) {
			if(XM1[0]!=45){Max=0;}
			if((Max==3)&&(XM1[1]!=45)) {Max=1;}
			if((Max==3)&&(XM1[2]!=45)) {Max=2;}
		} else {
			if(XM1[0]!=45){Max=0;} 
			if(XM5[0]>XM5[1]){ 
				if (XM5[0]>XM5[2]){
					if(XM1[0]!=45){Max=0;}
				} else {
					if(XM1[2]!=45) {Max=2;}
					}
			} else {
				if(XM5[1]>XM5[2]){
					if(XM1[1]!=45) {Max=1;}
				} else {
					if(XM1[2]!=45) {Max=2;}
					}
			}
		}
		if(Max==3) {return 0;}
		if((mode==1)&&(Nishi==3)) {
			Sounds(6);
			PopUpM=Def.NON;
			PopUpI=18;	//人間に POPUPで確認
			PictBack.lockFocus();
			DispFloat();
			PictBack.unlockFocus();
			this.display();
			do{	HandleEvent2();
				} while(PopUpM==Def.NON);
			
			PopUpI=16;    //ポップアップの終了
			PictBack.lockFocus();
			DispFloat();
			PictBack.unlockFocus();
			this.display();
			
			if(PopUpM==Def.CHI){
				if(XM3!=1) {
					ch1=Select(XM1[0],XM1[1],XM1[2]);			
					Max=ch1;
				}} else {return 0;}
			}
		
		
		SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]=0b00010000;
		SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]=SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]|(Nishi<<2);
		SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]=SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]|TeHai.CChi[Player];
		
		TeHai.Tsumo[Nishi]=SuteNow;
		TeHai.MTsumo[Nishi]=0b00010000;
		TeHai.MTsumo[Nishi]=TeHai.MTsumo[Nishi]|(Player<<2);
		TeHai.MTsumo[Nishi]=TeHai.MTsumo[Nishi]|TeHai.CChi[Nishi];
		TeHai.CChi[Nishi]++;
		TeHai.Naki[Nishi]=3;
		
		for(int j=0;j<13;j++){
			if(TeHai.Now[Nishi][j]==XM1[Max]) {
				if(TeHai.Mark[Nishi][j]==0){
					TeHai.Mark[Nishi][j]=TeHai.MTsumo[Nishi];
					break;
					}
				}
			}
		for(int j=0;j<13;j++){
			if(TeHai.Now[Nishi][j]==XM2[Max]) {
				if(TeHai.Mark[Nishi][j]==0){
					TeHai.Mark[Nishi][j]=TeHai.MTsumo[Nishi];
					break;
					}
				}
			}
		for(int k=0;k<13;k++){
			if(TeHai.ChiM[Nishi][k]==SuteNow) TeHai.ChiM[Nishi][k]=45;
			}
		DispPCK(Player,Nishi,1,SuteNow,XM1[Max],XM2[Max]);
		PlayNo=Nishi;
		PictBack.lockFocus();
		Jan1.TPai2(PlayNo);
		Jan20.DispEPai3(Player);
		Jan20.DispTeHai(Nishi);
		Jan20.ClearTsumo();
		PictBack.unlockFocus();
		this.display();
		return 1;
	}

	public int MarkKan(int Dir) {
		int Nishi,Player;
		
		if(EndPai==((PaiCount+1)%136)){ return 0;}
		if(EndPai==((PaiCount+2)%136)){ return 0;}
		Player=PlayNo;
		Nishi=Player+Dir;
		Nishi=Nishi%4;
		int Kazu=3;
		if(TeHai.NakiNon[Nishi]==1) {return 0;}
		for(int i=0;i<13;i++){
			if(TeHai.KanM[Nishi][i]==SuteNow){
			if((mode==1)&&(Nishi==3)){
				Sounds(6);
				PopUpM=Def.NON;
				PopUpI=20;	//人間に POPUPで確認
				PictBack.lockFocus();
				DispFloat();
				PictBack.unlockFocus();
				this.display();
				do{	HandleEvent2();
					} while(PopUpM==Def.NON);
				
				PopUpI=16;    //ポップアップの終了
				PictBack.lockFocus();
				DispFloat();
				PictBack.unlockFocus();
				this.display();
				
				if(PopUpM==Def.KAN){
					}
				else {return 0;}
				}
			SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]=0b00110000;
			SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]=SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]|(Nishi<<2);
			SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]=SuteHai.Mark[Player][(SuteHai.CPai[Player]-1)]|TeHai.CKan[Player];
			OpenD=1;
			if(Dra.CDra==1) {TeHai.Tsumo[Nishi]=Pai[(PaiCount2+134)%136];}
			if(Dra.CDra==2) {TeHai.Tsumo[Nishi]=Pai[(PaiCount2+135)%136];}
			if(Dra.CDra==3){TeHai.Tsumo[Nishi]=Pai[(PaiCount2+132)%136];}
			if(Dra.CDra==4){TeHai.Tsumo[Nishi]=Pai[(PaiCount2+133)%136];
				if((TeHai.CKan[Nishi]+TeHai.CAKan[Nishi])!=3) {Ciao=3;}}
			if(Dra.CDra>4){ NSAlertPanel.runAlert("Error", "MarkKan Routine: 槓のMarkを付ける所でエラーが発生。", "はい", null, null);
								   Ciao=1;}
			EndPai=(PaiCount2+(122-(Dra.CDra*2)))%136;
    		int OTsumo=0b00110000;
	    	OTsumo=OTsumo|(Player<<2);
	    	OTsumo=OTsumo|TeHai.CKan[Nishi];
	    	
	    	TeHai.CKan[Nishi]++;
	    	TeHai.Naki[Nishi]=3;
	    	int Count0=0;
	    	for(int j=0;j<13;j++){
	    		if(TeHai.Now[Nishi][j]==SuteNow){
	    			TeHai.Mark[Nishi][j]=OTsumo;
		    		Count0++;
		    		if(Count0==Kazu){break;}
		    	}}
		    if(Count0!=Kazu){
		    	NSAlertPanel.runAlert("Error", "MarkKanでエラーが発生しました。", "はい", null, null);}
		    for(int k=0;k<13;k++){
	    			if(TeHai.KanM[Nishi][k]==SuteNow) TeHai.KanM[Nishi][k]=45;}
			PictBack.lockFocus();
			Jan20.DispEPai5();
			PictBack.unlockFocus();
	    	this.display();
	    	
	    	DispPCK(Player,Nishi,2,SuteNow,SuteNow,SuteNow);
	    	PlayNo=Nishi;
	    	PictBack.lockFocus();
	    	Jan1.TPai2(PlayNo);
	    	Jan20.DispEPai3(Player);
	    	Jan20.ClearTsumo();
	    	Jan20.DispTeHai(Nishi);
	    	Jan20.DispTsumo();
	    	PictBack.unlockFocus();
		    this.display();
			
			return 1;
		}
		
		}
		
		return 0;
	}

     
    public int MarkKan3(int PlayNo2){
        
        int i,j,S,Q1,Q2,CF,CA,CB,EP,KMark,Count,Hit,Die,CX,C,PaiDef;
        int PN2,PN3,Player3;
        int [] Che =new int[4];
        int [] WW =new int[13];
        int [] WW2 =new int[13];
        int [] SW =new int[12];
        int [] SW2 =new int[12];
        
        if (EndPai==(PaiCount+1)%136){return(0);}
        if (EndPai==(PaiCount+2)%136){return(0);}
        
        PN2=(PlayNo+PlayNo2)%4;
        for(i=0;i<13;i++){
            WPai [i]=TeHai.Now[PN2][i];
            WMark[i]=TeHai.Mark[PN2][i];
        } 

        if(mode==1 & PN2==3){
            Yaku0.Mark2(2);
        }else{
            Yaku0.Mark2(1);
        }
        
        C=0;CX=0;
        for (i=0;i<4;i++){Che[i]=45;}
        
        Die=0;PaiDef=45;

        // candidates: four of a kind held in the hand
        for(i=0;i<13;i++){
            if (WF2[i]==4){
                if (WMark[i]!=0){
                }else{
                    if(WF1[i]==69){Che[C]=WPai[i];C++;if(C>3){C=3;}}
                }
            }
        }
        // otherwise: a hand tile matching a called triplet
        if (C==0){
            for(i=0;i<13;i++){
                for(j=0;j<13;j++){
                    if (WF2[i]==0 & WF2[j]==2 & WPai[i]==WPai[j] & WF1[j]==68){
                        Che[C]=WPai[i];C++;if(C>3){C=3;}
                        Die=1;
                    }
                }
            }
        }
        
        if (C!=0){
            // keep the current state to undo the kan if another player wins on it
            for(i=0;i<13;i++){WW[i]=TeHai.Now[PN2][i];WW2[i]=TeHai.Mark[PN2][i];}
            for(i=0;i<12;i++){SW[i]=Sara.Pai[PN2][i];SW2[i]=Sara.Mark[PN2][i];}
            Q2=TeHai.Tsumo[PN2];
            Q1=TeHai.MTsumo[PN2];
            S=Sara.Count[PN2];
            CF=TeHai.CAKan[PN2];EP=EndPai;
            CA=TeHai.CKan[PN2];CB=TeHai.CPon[PN2];
            
            if (mode==1 & PN2==3){
                Sounds(6);
                PopUpM=Def.NON;
                PopUpI=20;
                PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                display();
                do{	
                    HandleEvent2();
                }
                while (PopUpM == Def.NON);
                PopUpI=16;
                PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                display();
                if (PopUpM!=Def.KAN){return(0);}
                if (C!=1){CX=Select2(Che[0],Che[1],Che[2],Che[3]);}
            }
            
            if (Dra.CDra==1){PaiDef=Pai[(PaiCount2+134)%136];}
            if (Dra.CDra==2){PaiDef=Pai[(PaiCount2+135)%136];}
            if (Dra.CDra==3){PaiDef=Pai[(PaiCount2+132)%136];}
            if (Dra.CDra==4){PaiDef=Pai[(PaiCount2+133)%136];
                if (TeHai.CKan[PN2]+TeHai.CAKan[PN2]!=3){Ciao=3;}
            }
            if (Dra.CDra>4){NSAlertPanel.runAlert("Error", "MarkKan3 Routine: \u69d3\u306eMark\u3092\u4ed8\u3051\u308b\u6240\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3002","\u306f\u3044",null,null);Ciao=1;}
            
            if (Die==0){
                EndPai=(PaiCount2+122-Dra.CDra*2)%136;
                KMark=112|(PN2<<2)|TeHai.CAKan[PN2];
                TeHai.CAKan[PN2]++;
            }else{
                EndPai=(PaiCount2+122-Dra.CDra*2)%136;
                KMark=48|TeHai.CKan[PN2];
                TeHai.CKan[PN2]++;
                TeHai.CPon[PN2]--;
            }
            Count=0;
            if (Die==0){for(i=0;i<13;i++){if(TeHai.Now[PN2][i]==Che[CX]){Count++;
                if (Count!=4){  TeHai.Mark[PN2][i]=KMark;
                }else{TeHai.Now[PN2][i]=TeHai.Tsumo[PN2];TeHai.Tsumo[PN2]=PaiDef;}
                if (Count==4){break;}
            }
            }
                
                if (Count!=4){NSAlertPanel.runAlert("Error", "MarkKan3\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002","\u306f\u3044",null,null);}
            }else{
                for(i=0;i<13;i++){
                    if(TeHai.Now[PN2][i]==Che[CX]){Count++;
                    if((TeHai.Mark[PN2][i] & 48)==32){
                        TeHai.Mark[PN2][i]=(TeHai.Mark[PN2][i] & 204)|KMark;}else{
                        TeHai.Now[PN2][i]=TeHai.Tsumo[PN2];TeHai.Tsumo[PN2]=PaiDef;
                    }
                    if (Count==4){break;}
                }
                    
                }
                if (Count!=4){NSAlertPanel.runAlert("Error", "MarkKan3\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002","\u306f\u3044",null,null);}
            }
            
            DispPCK(PN2,PN2,2,Che[CX],Che[CX],Che[CX]);
            
            if (Die==0){
                for (Player3=1;Player3<4;Player3++){
                    PN3=(PN2+Player3)%4;
                    if (TeHai.YakuNo[PN3][0]==12 && Chan(PN3,Che[CX])==1){
                        for(i=0;i<13;i++){TeHai.Now[PN2][i]=WW[i];TeHai.Mark[PN2][i]=WW2[i];}
                        TeHai.Tsumo[PN2]=Q2;
                        TeHai.MTsumo[PN2]=Q1;
                        for(i=0;i<12;i++){Sara.Pai[PN2][i]=SW[i];Sara.Mark[PN2][i]=SW2[i];}
                        Sara.Count[PN2]=S;
                        TeHai.CAKan[PN2]=CF;
                        EndPai=EP;
                        TeHai.CKan[PN2]=CA;
                        TeHai.CPon[PN2]=CB;
                        Hit=0;
                        for(i=0;i<13;i++){
                            if (TeHai.Now[PN2][i]==Che[CX] & TeHai.Mark[PN2][i]==0){TeHai.Now[PN2][i]=45;Hit=1;break;}
                            if (TeHai.Tsumo[PN2]==Che[CX] & Hit==0){TeHai.Tsumo[PN2]=45;}
                        }
                        return(1);
                    }
                }
            }else{
                
                for (Player3=1;Player3<4;Player3++){
                    PN3=(PN2+Player3)%4;
                    if (Chan(PN3,Che[CX])==1){
                        for(i=0;i<13;i++){TeHai.Now[PN2][i]=WW[i];TeHai.Mark[PN2][i]=WW2[i];}
                        TeHai.Tsumo[PN2]=Q2;
                        TeHai.MTsumo[PN2]=Q1;
                        for(i=0;i<12;i++){Sara.Pai[PN2][i]=SW[i];Sara.Mark[PN2][i]=SW2[i];}
                        Sara.Count[PN2]=S;
                        TeHai.CAKan[PN2]=CF;
                        EndPai=EP;
                        TeHai.CKan[PN2]=CA;
                        TeHai.CPon[PN2]=CB;
                        OpenD=0;
                        
                        Hit=0;
                        for(i=0;i<13;i++){
                            if (TeHai.Now[PN2][i]==Che[CX] & TeHai.Mark[PN2][i]==0){TeHai.Now[PN2][i]=45;Hit=1;break;}
                            if (TeHai.Tsumo[PN2]==Che[CX] & Hit==0){TeHai.Tsumo[PN2]=45;}
                        }
                        return(1);
                    }
                }
            } 
            
            
            PictBack.lockFocus();Jan20.ClearTsumo();Jan20.DispEPai5();Dra.OPai[Dra.CDra]=Pai[(PaiCount2+130-Dra.CDra*2)%136];Jan20.DispDra();Dra.CDra++;Jan20.DispTeHai(PN2);Jan20.DispTsumo();PictBack.unlockFocus();
            
            display();
            return(1);
        }
        return(0);}

    
    
    public int MarkKan4(int PlayNo2){
        
        int i,S,Q1,Q2,CF,CA,CB,EP,KMark,Count,Hit,PaiDef;
        int [] WW =new int[13];
        int [] WW2 =new int[13];
        int [] SW =new int[12];
        int [] SW2 =new int[12];
        int PN3,Player3;
        boolean FPon;
        
        if (TeHai.NakiNon[PlayNo2]==1){return(2);}
        for(i=0;i<13;i++){
            if ((TeHai.Now[PlayNo2][i]==TeHai.Tsumo[PlayNo2]
                     & (TeHai.Mark[PlayNo2][i] & 48)==32)|
                    (mode==1 & PlayNo2==3 & (Advice & 1)==0
                             & TeHai.Tsumo[PlayNo2]==TeHai.KanM[PlayNo2][i] & TeHai.KanM[PlayNo2][i]!=45)){
                
                if (EndPai==(PaiCount+1)%136){return(0);}
                if (EndPai==(PaiCount+2)%136){return(0);}
                // keep the current state to undo the kan if another player wins on it
                for(i=0;i<13;i++){WW[i]=TeHai.Now[PlayNo2][i];WW2[i]=TeHai.Mark[PlayNo2][i];}
                Q2=TeHai.Tsumo[PlayNo2];
                Q1=TeHai.MTsumo[PlayNo2];
                for(i=0;i<12;i++){SW[i]=Sara.Pai[PlayNo2][i];SW2[i]=Sara.Mark[PlayNo2][i];}
                S=Sara.Count[PlayNo2];
                CF=TeHai.CAKan[PlayNo2];EP=EndPai;
                CA=TeHai.CKan[PlayNo2];CB=TeHai.CPon[PlayNo2];
                
                if (mode==1 & PlayNo2==3){
                    Sounds(6);
                    PopUpM=Def.NON;
                    PopUpI=20;
                    PictBack.lockFocus();
                    DispFloat();
                    PictBack.unlockFocus();
                    display();
                    
                    
                    do{	
                        HandleEvent2();
                    }
                    while (PopUpM == Def.NON);
                    PopUpI=16;
                    PictBack.lockFocus();
                    DispFloat();
                    PictBack.unlockFocus();
                    display();
                    if (PopUpM!=Def.KAN){
                        return(2);
                    }
                }
                
                FPon=false;
                for(i=0;i<13;i++){if (TeHai.Now[PlayNo2][i]==TeHai.Tsumo[PlayNo2]&(TeHai.Mark[PlayNo2][i] & 48)==32){FPon=true;}}
                
                if (FPon==false){KMark=112|(PlayNo2<<2)|TeHai.CAKan[PlayNo2];
                }else{
                    KMark=48|TeHai.CKan[PlayNo2];
                }
                
                PaiDef=TeHai.Tsumo[PlayNo2];
                TeHai.Tsumo[PlayNo2]=45;
                PictBack.lockFocus();Jan20.DispTsumo();PictBack.unlockFocus();
                display();
                OpenD=1;
                
                if (Dra.CDra==1){TeHai.Tsumo[PlayNo2]=Pai[(PaiCount2+134)%136];}
                if (Dra.CDra==2){TeHai.Tsumo[PlayNo2]=Pai[(PaiCount2+135)%136];}
                if (Dra.CDra==3){TeHai.Tsumo[PlayNo2]=Pai[(PaiCount2+132)%136];}
                if (Dra.CDra==4){TeHai.Tsumo[PlayNo2]=Pai[(PaiCount2+133)%136];
                    if (TeHai.CKan[PlayNo2]+TeHai.CAKan[PlayNo2]!=3){Ciao=3;}
                }
                if (Dra.CDra>4){NSAlertPanel.runAlert("Error", "MarkKan Routine4: \u69d3\u306eMark\u3092\u4ed8\u3051\u308b\u6240\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3002","\u306f\u3044",null,null);Ciao=1;}
                
                
                
                
                EndPai=(PaiCount2+122-Dra.CDra*2)%136;
                if (FPon==false){TeHai.CAKan[PlayNo2]++;
                }else{
                    TeHai.CKan[PlayNo2]++;
                    TeHai.CPon[PlayNo2]--;
                }
                for(i=0;i<13;i++){if (TeHai.KanM[PlayNo2][i]==PaiDef){TeHai.KanM[PlayNo2][i]=45;}}
                    
                Count=0;
                for(i=0;i<13;i++){
                    if ((TeHai.Now[PlayNo2][i]==PaiDef &
                                 (TeHai.Mark[PlayNo2][i] & 48)==32)|
                            (mode==1 & PlayNo2==3 & (Advice & 1)==0
                                     & TeHai.Now[PlayNo2][i]==PaiDef)){
                        TeHai.Mark[PlayNo2][i]=(TeHai.Mark[PlayNo2][i] & 204)|KMark;
                        Count++;if (Count==3){break;}
                    }
                }
                if (Count!=3){NSAlertPanel.runAlert("Error", "MarkKan4\u3067\u30a8\u30e9\u30fc\u767a\u751f\u3002","\u306f\u3044",null,null);}
                
                DispPCK(PlayNo2,PlayNo2,2,PaiDef,PaiDef,PaiDef);
                
                for (Player3=1;Player3<4;Player3++){
                    PN3=(PlayNo2+Player3)%4;
                    if ((FPon==true || TeHai.YakuNo[PN3][0]==12) && Chan(PN3,PaiDef)==1){
                        for(i=0;i<13;i++){TeHai.Now[PlayNo2][i]=WW[i];TeHai.Mark[PlayNo2][i]=WW2[i];}
                        TeHai.Tsumo[PlayNo2]=Q2;
                        TeHai.MTsumo[PlayNo2]=Q1;
                        for(i=0;i<12;i++){Sara.Pai[PlayNo2][i]=SW[i];Sara.Mark[PlayNo2][i]=SW2[i];}
                        Sara.Count[PlayNo2]=S;
                        TeHai.CAKan[PlayNo2]=CF;
                        EndPai=EP;
                        TeHai.CKan[PlayNo2]=CA;
                        TeHai.CPon[PlayNo2]=CB;OpenD=0;
                        
                        Hit=0;
                        for(i=0;i<13;i++){
                            if (TeHai.Now[PlayNo2][i]==PaiDef & TeHai.Mark[PlayNo2][i]==0){TeHai.Now[PlayNo2][i]=45;Hit=1;break;}
                            if (TeHai.Tsumo[PlayNo2]==PaiDef & Hit==0){TeHai.Tsumo[PlayNo2]=45;}
                        }return(1);
                    }
                }
                PictBack.lockFocus();Jan20.DispEPai5();Jan20.DispTeHai(PlayNo2);Jan20.DispTsumo();PictBack.unlockFocus();
                display();
                return(1);
                
            }
        }
        return(2);}

    
    public int Chan(int PlayNo2,int Pai){
        int PN2,FCh,FCh2,i;
        PN2=PlayNo2;
        FCh=TeHai.NonAgari[PN2];
        if (FCh!=0){return(0);}
        FCh2=0;
        for (i=0;i<13;i++){
            if (TeHai.Machi[PN2][i]==Pai){FCh2=1;}
        }
        if (FCh2==1){
            if (mode==1 & PN2==3){
                wait(60);Sounds(6);
                PopUpM=Def.NON;
                PopUpI=48;
                PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                display();
                do{	
                    HandleEvent2();
                }
                while (PopUpM == Def.NON);
                PopUpI=16;
                PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                display();
                if (PopUpM==Def.AGARI){}else{if (TeHai.Richi[PN2]==1){TeHai.NonAgari[PN2]=1;}
                    
                    return(0);
                }
            }
            TeHai.Tsumo[PN2]=Pai;
            TeHai.MTsumo[PN2]=128;
            SuteHai.Mark[PlayNo][SuteHai.CPai[PlayNo]-1]=128;
            FKan2=1;
            if (DispRon(PN2,PlayNo)==0){
                Ciao=2;
            }else{
                Ciao=3;
            }
            PictBack.lockFocus();Jan20.DispDraX();PictBack.unlockFocus();
            display();
            return(1);
        }else{return(0);}
    }

	
	public void DispPCK(int X,int Y,int Kind,int Pai1,int Pai2,int Pai3) {
		int Yy,Yx;
		String[] KazeL={
			"東","南","西","北"
		};
		NSRect bounds=this.window().frame();
		float xx=bounds.origin().x();
		float xy=bounds.origin().y();
		FPoCiKa=1;
		if(Kind==2)FKan=1;
		wait(60);
	    if (viewOutlet == null) {
            if (!NSApplication.loadNibNamed("SubPanel", this)) {
                NSSystem.log("No nib file for SubPanel?");
                return;
            }
	    }
	    NSRect sb1 = new NSRect(0,0,220,60);	   
	    NSRect sb2 = new NSRect(0,0,220,75);	   
		if ( Y==3) {
			windowOutlet.setTitle(HPlayName);
		}else{
			windowOutlet.setTitle(Mess[TeHai.CHAR[Y]][0]);
		}
		windowOutlet.setAlphaValue(0.80f);
	    windowOutlet.setFrame(sb2, false);
		if (Kind==0) {//ポン
			if(X>Y )Yy=X-Y-1;else Yy=X+3-Y;
	        for (Yx=Sara.Count[Y]; Yx <= Sara.Count[Y]+2; Yx++) {
				Sara.Pai[Y][Yx]=Pai1;
				Sara.Mark[Y][Yx]=2;
	        }
			Sara.Mark[Y][Sara.Count[Y]+Yy]=6;//他家の牌は立て
			Sara.Count[Y]=Sara.Count[Y]+3;
		}
		if (Kind==1) {//チー
			if (X>Y ) Yy=X-Y-1; else Yy=X+3-Y;
			for (Yx=Sara.Count[Y]; Yx <= Sara.Count[Y]+2; Yx++) {
				Sara.Mark[Y][Yx]=1;
	        }
			Sara.Mark[Y][Sara.Count[Y]+Yy]=5;//他家の牌は立て
			if ( Yy==0 ) {
				Sara.Pai[Y][Sara.Count[Y]  ]=Pai1;
				Sara.Pai[Y][Sara.Count[Y]+1]=Pai2;
				Sara.Pai[Y][Sara.Count[Y]+2]=Pai3;
			}else if (Yy==1 ) {
				Sara.Pai[Y][Sara.Count[Y]]=Pai2 ;
				Sara.Pai[Y][Sara.Count[Y]+1]=Pai1;
				Sara.Pai[Y][Sara.Count[Y]+2]=Pai3;
			}else{
				Sara.Pai[Y][Sara.Count[Y]]=Pai2 ;
				Sara.Pai[Y][Sara.Count[Y]+1]=Pai3;
				Sara.Pai[Y][Sara.Count[Y]+2]=Pai1;
			}
			Sara.Count[Y]=Sara.Count[Y]+3;
		}
		if (Kind==2) { //カン
			if (X==Y ) { //自家カン
				Yx=0;
				for ( Yy=0; Yy < Sara.Count[Y]; Yy++) {
					if (Sara.Pai[Y][Yy]==Pai1 ) Yx=Yx+1;
				}
				if ( Yx==0 ) { //暗カン
					for (Yx=Sara.Count[Y]; Yx <= Sara.Count[Y]+2; Yx++) {
						Sara.Pai[Y][Yx]=Pai1;
						Sara.Mark[Y][Yx]=11;//11=伏せ
			        }
					Sara.Count[Y]=Sara.Count[Y]+3;
				}else{		 //加カン
					for (Yx=0; Yx < Sara.Count[Y]; Yx++) {
						if (Sara.Pai[Y][Yx]==Pai1 )Sara.Mark[Y][Yx]=(3+(Sara.Mark[Y][Yx]&0x04));
					}
				}
			}else{	 //他家の明カン
				if(X>Y )Yy=X-Y-1;else Yy=X+3-Y;
				for (Yx=Sara.Count[Y]; Yx <= Sara.Count[Y]+2; Yx++) {
					Sara.Pai[Y][Yx]=Pai1;
					Sara.Mark[Y][Yx]=3;//3=明カン
		        }
				Sara.Mark[Y][Sara.Count[Y]+Yy]=7;//他家の牌は立て
				Sara.Count[Y]=Sara.Count[Y]+3;
			}
	    }
		if ( Y==0) {	// 要再検討???
			xx+=325;xy+=30+Win_v/3;
		}else if ( Y==1) {
			xx+=200;xy+= 491;
		}else if ( Y==2) {
			xx-= 30;xy+=150+Win_v/2;
		}else{
			xx+=60;xy+= 50;
		}
		windowOutlet.setFrameTopLeftPoint(
				 new com.apple.cocoa.foundation.NSPoint(xx,xy));
		viewOutlet.setFrame(sb1);
	    NSImage image = new NSImage(sb1.size());
	    image.lockFocus();
	        	    
	    NSColor.whiteColor().set();
	    NSBezierPath.fillRect(sb1);
	    
	    NSMutableAttributedString digitStr = 
	    	new NSMutableAttributedString(Mess[TeHai.CHAR[Y]][Kind+1]);
	    digitStr.addAttributeInRange("NSFont", 
	    		   NSFont.fontWithNameAndSize("Times-Roman",12), 
	    		   new NSRange(0, digitStr.length()));
	    digitStr.addAttributeInRange("NSColor", NSColor.blackColor(), new NSRange(0, digitStr.length()));
	    NSGraphics.drawAttributedString(digitStr, new NSPoint(65, 38));
	        	 	 
	    digitStr = new NSMutableAttributedString(KazeL[TeHai.Kaze[X]-109]);
	    	    digitStr.addAttributeInRange("NSFont", 
	    		   NSFont.fontWithNameAndSize("Times-Roman",12), 
	    		   new NSRange(0, digitStr.length()));
	    digitStr.addAttributeInRange("NSColor", NSColor.blackColor(), new NSRange(0, digitStr.length()));
	    NSGraphics.drawAttributedString(digitStr, new NSPoint(100,8));
		
	    digitStr = new NSMutableAttributedString("-->");
	    	    digitStr.addAttributeInRange("NSFont", 
	    		   NSFont.fontWithNameAndSize("Times-Roman",12), 
	    		   new NSRange(0, digitStr.length()));
	    digitStr.addAttributeInRange("NSColor", NSColor.blackColor(), new NSRange(0, digitStr.length()));
	    NSGraphics.drawAttributedString(digitStr, new NSPoint(115,8));
	    digitStr = new NSMutableAttributedString(KazeL[TeHai.Kaze[Y]-109]);
	    	    digitStr.addAttributeInRange("NSFont", 
	    		   NSFont.fontWithNameAndSize("Times-Roman",12), 
	    		   new NSRange(0, digitStr.length()));
	    digitStr.addAttributeInRange("NSColor", NSColor.blackColor(), new NSRange(0, digitStr.length()));
	    NSGraphics.drawAttributedString(digitStr, new NSPoint(145,8));

	    //俺
	    HamX(TeHai.CHAR[Y],56,0,0,0,60);
	    //	牌
	    Paix=70;
	    Paiy=25;
	    Mark2.ShowPai(Pai1,60);
	    image.unlockFocus();
	    viewOutlet.setImage(image);

	    windowOutlet.makeKeyAndOrderFront(null);
	    wait(21*Speed2*5);
	    windowOutlet.close();
		PictBack.lockFocus();
		DispFloat();
		PictBack.unlockFocus();
		this.display();
	}

	public void Candy_Point() {
		int[] Apoint=new int[4];
		NSRect bounds;
		int[] ScX=new int[4]; //元の点数のX位置
		int[] DfX=new int[4]; //増減のX位置
		int[] SYAx=new int[4]; //左上:口上位置
		int[] SYAy=new int[4]; //左上:口上位置
		int Dx;
		wait(60);
		bounds=this.window().frame();
		float xx=bounds.origin().x();
		float xy=bounds.origin().y();
	    if (viewOutlet == null) {
            if (!NSApplication.loadNibNamed("SubPanel", this)) {
                NSSystem.log("No nib file for SubPanel?");
                return;
            }
	    }
	    NSRect sb1 = new NSRect(0,0,400,300);	   
	    NSRect sb2 = new NSRect(0,0,400,315);	   
		windowOutlet.setTitle("");
		windowOutlet.setAlphaValue(0.80f);
	    windowOutlet.setFrame(sb2, false);
	    xx=xx+50;xy=xy+Win_v;
		windowOutlet.setFrameTopLeftPoint(
				 new com.apple.cocoa.foundation.NSPoint(xx,xy));
	    viewOutlet.setFrame(sb1);
	    NSImage image = new NSImage(sb1.size());
	     
	    for (Dx=0; Dx < 4; Dx++) {
	    	Apoint[Dx]=TeHai.Score[Dx]-TeHai.OScore[Dx];
	    }	    
	    wait(WaitL2+1);				
	    SYAx[0]=175+50;
	    SYAy[0]=150-30;
	    SYAx[1]=175-40;
	    SYAy[1]=10;
	    SYAx[2]=5;
	    SYAy[2]=150-30;
	    SYAx[3]=175-40;
	    SYAy[3]=215;

	    int Zx,Zy,Zxx,Zww;

	    image.lockFocus();
	    NSColor.whiteColor().set();
	    NSBezierPath.fillRect(sb1);
	    
	    NSMutableAttributedString digitStr = 
	    	new NSMutableAttributedString("得点");
	    digitStr.addAttributeInRange("NSFont", 
	    		   NSFont.fontWithNameAndSize("Times-Roman",24), 
	    		   new NSRange(0, digitStr.length()));
	    digitStr.addAttributeInRange("NSColor", NSColor.blackColor(), new NSRange(0, digitStr.length()));
	    NSGraphics.drawAttributedString(digitStr, new NSPoint(20, 256));
		 
	    for (Dx=0; Dx < 4; Dx++) {
	        if ( Dx==3 ) {
	        	digitStr = 
    	    	   new NSMutableAttributedString(HPlayName);
	        }else{
	        	digitStr = 
 	    	       new NSMutableAttributedString(Mess[TeHai.CHAR[Dx]][0]);
	        }
	        digitStr.addAttributeInRange("NSFont", 
  	    	       NSFont.fontWithNameAndSize("Times-Roman",12), 
  	    	       new NSRange(0, digitStr.length()));
  	        digitStr.addAttributeInRange("NSColor", NSColor.blackColor(), new NSRange(0, digitStr.length()));
  	        NSGraphics.drawAttributedString(digitStr, new NSPoint(SYAx[Dx]+10, 300-SYAy[Dx]-10));

  	        HamX(TeHai.CHAR[Dx],56,0,SYAx[Dx]-5,SYAy[Dx]+11,300);

  	        if ( Rule[14]==1 && TeHai.Tori[Dx]==0 ) {
	        	Jan20.DispTori(SYAx[Dx]+30,(SYAy[Dx]+60)-15,300);//口上
  	        }
	    }
  	   //得点数値
  	   for (	int Sc=0; Sc < 4; Sc++) {
  			//元の点数
  			String Ap=Integer.toString(TeHai.OScore[Sc]);
  			digitStr = new NSMutableAttributedString(Ap);
  			NSFont WFont = NSFont.fontWithNameAndSize("Times-Roman",24);
  	    	digitStr.addAttributeInRange("NSFont", 
  	    		   WFont, 
  	    		   new NSRange(0, digitStr.length()));
  	        digitStr.addAttributeInRange("NSColor", NSColor.blackColor(), new NSRange(0, digitStr.length()));
  	        Zxx=SYAx[Sc];
  	        Zww=(int)WFont.widthOfString(Ap);
  			Zx=((160+Zxx)-Zww);
			Zy=((300-(SYAy[Sc]+45)));
  	    	ScX[Sc]=Zx;
  	    	
  	    	NSGraphics.drawAttributedString(digitStr, new NSPoint(Zx, Zy));
  	    						            
	       if (Apoint[Sc]!=0 ) {
	    	    String Ah=Integer.toString(Apoint[Sc]);
	    		digitStr = new NSMutableAttributedString(Ah);
	    		NSFont HFont = NSFont.fontWithNameAndSize("Times-Roman",24);
	    		digitStr.addAttributeInRange("NSFont",
	    			   HFont, 
	    			   new NSRange(0, digitStr.length()));
	    		if (Apoint[Sc]<0 ) {
	    	        digitStr.addAttributeInRange("NSColor", NSColor.redColor()
	    	        		, new NSRange(0, digitStr.length()));
	    		}else{
	    	        digitStr.addAttributeInRange("NSColor", NSColor.blueColor()
	    	        		, new NSRange(0, digitStr.length()));
	    		}
	    		Zxx=SYAx[Sc];
	    		Zww=(int)HFont.widthOfString(Ah);
	    		Zx=((160+Zxx)-Zww);
	    		Zy=((300-((SYAy[Sc]+45)+16 +14)));
	    		DfX[Sc]=Zx;
	    		NSGraphics.drawAttributedString(digitStr, new NSPoint(Zx, Zy));
	        }
  	   }
       image.unlockFocus();
	   viewOutlet.setImage(image);
	   windowOutlet.makeKeyAndOrderFront(null);//表示
	   wait(WaitL2*6*Speed2);

	   //回転表示
	   int Obw=0;
	   if (PasCount!=5) {
	        while ( (Apoint[0]!=0 ||
	        		 Apoint[1]!=0 ||
	        		 Apoint[2]!=0 ||
	        		 Apoint[3]!=0) ) {
	        	
	            image.lockFocus();
	            for ( Dx=0; Dx < 4; Dx++) {
	                if ( Apoint[Dx]!=0 ) {
	                    if (Apoint[Dx]>0 ) {Apoint[Dx]=Apoint[Dx]-100;
							TeHai.OScore[Dx]+=100;
	                        if (Obw==0)
	                        	HamX(TeHai.CHAR[Dx],12,0,SYAx[Dx]-5
	                        			,SYAy[Dx]+11,300);
	                        if (Obw==5)
	                        	HamX(TeHai.CHAR[Dx]
	                        	    			,13,0,SYAx[Dx]-5
	                        	    			,SYAy[Dx]+11,300);
	                    }else{
	                    	Apoint[Dx]=Apoint[Dx]+100;
	                    	TeHai.OScore[Dx]-=100;
	                        if (Obw==0)
	                        	HamX(TeHai.CHAR[Dx],48
	                        		,0,SYAx[Dx]-5,SYAy[Dx]+11,300);//減点中
	                        if (Obw==5)
	                        	HamX(TeHai.CHAR[Dx],49
	                        		,0,SYAx[Dx]-5,SYAy[Dx]+11,300);
	                    }
	                    sb1 =new NSRect(ScX[Dx],300-(SYAy[Dx]+16)-24,SYAx[Dx]+170-ScX[Dx],29);
                        //OLD表示情報削除
	                    NSColor.whiteColor().set();
	                    NSBezierPath.fillRect(sb1);

	                    //NowPoint
						String Sp=Integer.toString(TeHai.OScore[Dx]);
						digitStr = new NSMutableAttributedString(Sp);
						NSFont WFont = NSFont.fontWithNameAndSize(
								"Times-Roman",24);
				    	digitStr.addAttributeInRange("NSFont", 
				    		   WFont, 
				    		   new NSRange(0, digitStr.length()));
				        digitStr.addAttributeInRange(
				        		"NSColor", NSColor.blackColor(), new NSRange(0, digitStr.length()));
				        Zxx=SYAx[Dx];
				        Zww=(int)WFont.widthOfString(Sp);
						Zx=((160+Zxx)-Zww);
						Zy=((300-(SYAy[Dx]+45)));
				    	ScX[Dx]=Zx;
				    	NSGraphics.drawAttributedString(digitStr, new NSPoint(Zx, Zy));

	    	            sb1=new NSRect(DfX[Dx],(300-(SYAy[Dx]+46)-24) ,SYAx[Dx]+170-DfX[Dx],29);
	    	            //OLD表示情報削除
	                    NSColor.whiteColor().set();
	                    NSBezierPath.fillRect(sb1);

	                    if (Apoint[Dx]!=0 ) {
		            	    String Ah=Integer.toString(Apoint[Dx]);
		            		digitStr = new NSMutableAttributedString(Ah);
		            		NSFont HFont = NSFont.fontWithNameAndSize(
		            				"Times-Roman",24);
		            		digitStr.addAttributeInRange(
		            				"NSFont", HFont, new NSRange(0, digitStr.length()));
		            		if (Apoint[Dx]<0 ) {
		        	        	digitStr.addAttributeInRange("NSColor", 
			            			NSColor.redColor(), new NSRange(0, digitStr.length()));
		            		}else{
		        	        	digitStr.addAttributeInRange("NSColor", 
			            			NSColor.blueColor(), new NSRange(0, digitStr.length()));
		            		}
		            		Zxx=SYAx[Dx];
		            		Zww=(int)HFont.widthOfString(Ah);
		                    Zx=((160+Zxx)-Zww);
		            		Zy=((300-((SYAy[Dx]+45)+16 +14)));
		            		DfX[Dx]=Zx;
		            		NSGraphics.drawAttributedString(digitStr, new NSPoint(Zx, Zy));
	                    }
	                }else{
	                    if (Obw==0) HamX(TeHai.CHAR[Dx]
	                                                        ,56,0,SYAx[Dx]-5,SYAy[Dx]+11,300);
	                    if (Obw==5) HamX(TeHai.CHAR[Dx]
	                                                        ,57,0,SYAx[Dx]-5,SYAy[Dx]+11,300);
	                }
	            }
	            Obw=Obw+1;if (Obw>10)Obw=0;
	            image.unlockFocus();
	            viewOutlet.setImage(image);
	        	viewOutlet.display();
				wait(3);
	        }
	    }
	    for (Dx=0; Dx < 4; Dx++) {
	    	TeHai.OScore[Dx]=TeHai.Score[Dx];
	    }
	    wait(81*Speed2*5);
        windowOutlet.close();
	}

    public int Select(int Sp1,int Sp2,int Sp3) {
		NSRect bounds;
		bounds=this.window().frame();
		float xx=bounds.origin().x();
		float xy=bounds.origin().y();
		SelNo=5;
	    if (select1Outlet == null) {//SelectNib
            if (!NSApplication.loadNibNamed("SubPanel2", this)) {
                NSSystem.log("No nib file for SubPanel?");
                return 0;
            }
	    }
	    NSRect bb=new NSRect(0,0,47,24);
		window2Outlet.setTitle("");
		window2Outlet.setAlphaValue(0.80f);
		xx=xx+50;xy=xy+Win_v;
		window2Outlet.setFrameTopLeftPoint(
				new com.apple.cocoa.foundation.NSPoint(xx,xy));
		NSImage image ;
	    Paiy=0;
        if (Sp1!=45) {//select1   
        	select1Outlet.setEnabled(true);//CHI
        	image = new NSImage(bb.size());
		    image.lockFocus();
    	    NSColor.whiteColor().set();
    	    NSBezierPath.fillRect(bb);
    	    //牌
    	    Paix=0;
		    Mark2.ShowPai(Sp1,24);
    	    Paix=15;
		    Mark2.ShowPai(Sp1+1,24);
    	    Paix=30;
		    Mark2.ShowPai(Sp1+2,24);
		    image.unlockFocus();
		    select1Outlet.setImage(image);
        }else{
        	select1Outlet.setEnabled(false);//CHI
        }
        if (Sp2!=45) {//select2   
        	select2Outlet.setEnabled(true);//CHI
        	image = new NSImage(bb.size());
		    image.lockFocus();
    	    NSColor.whiteColor().set();
    	    NSBezierPath.fillRect(bb);
    	    //牌
    	    Paix=0;
		    Mark2.ShowPai(Sp2-1,24);
    	    Paix=15;
		    Mark2.ShowPai(Sp2,24);
    	    Paix=30;
		    Mark2.ShowPai(Sp2+1,24);
		    image.unlockFocus();
		    select2Outlet.setImage(image);
        }else{
        	select2Outlet.setEnabled(false);//CHI
        }
        if (Sp3!=45) {//select3   
        	select3Outlet.setEnabled(true);//CHI
        	image = new NSImage(bb.size());
		    image.lockFocus();
    	    NSColor.whiteColor().set();
    	    NSBezierPath.fillRect(bb);
    	    //牌
    	    Paix=0;
		    Mark2.ShowPai(Sp3-1,24);
    	    Paix=15;
		    Mark2.ShowPai(Sp3,24);
    	    Paix=30;
		    Mark2.ShowPai(Sp3+1,24);
		    image.unlockFocus();
		    select3Outlet.setImage(image);
        }else{
        	select3Outlet.setEnabled(false);//CHI
        }
	    textOutlet.setTitleWithMnemonic("組み合わせを選んでください。");
        select4Outlet.setEnabled(false);
    	image = new NSImage(bb.size());
    	image.lockFocus();
	    NSColor.whiteColor().set();
	    NSBezierPath.fillRect(bb);
	    image.unlockFocus();
	    select4Outlet.setImage(image);
	    if (NSApplication.sharedApplication().runModalForWindow(window2Outlet)==0) {
            NSSystem.log("Error ModalWindow");
            return 0;
	    }
	    return SelNo;
    }

    /**
     * Tile-selection panel: positions the panel, draws up to four selectable
     * tiles on their buttons, runs the modal selection, and records the chosen
     * index.
     */
    public int Select2(int pai1, int pai2, int pai3, int pai4){
        NSRect rect = window().frame();
        float leftW=rect.origin().x();
        float leftH=rect.origin().y();

        SelNo=5;
        if(select1Outlet==null){
            if(!NSApplication.loadNibNamed("SubPanel2", this)){
                NSSystem.log("No nib file for SubPanel?");
                return(0);
            }
        }

        NSRect rectS1=new NSRect(0.0f, 0.0f, 17.0f, 24.0f);
        window2Outlet.setTitle("");
        window2Outlet.setAlphaValue(0.8f);
        window2Outlet.setFrameTopLeftPoint(new NSPoint(leftW+50.0f, leftH+Win_v));
        Paiy=0;
        if(pai1 != 0x2D){
            select1Outlet.setEnabled(true);
            NSImage mimg = new NSImage(rectS1.size());
            mimg.lockFocus();
                NSColor.whiteColor().set();
                NSBezierPath.fillRect(rectS1);
                Paix=0;
                Mark2.ShowPai(pai1, 24);
            mimg.unlockFocus();
            select1Outlet.setImage(mimg);
        }else{
            select1Outlet.setEnabled(false);
        }
        if(pai2 != 0x2D){
            select2Outlet.setEnabled(true);
            NSImage mimg = new NSImage(rectS1.size());
            mimg.lockFocus();
                NSColor.whiteColor().set();
                NSBezierPath.fillRect(rectS1);
                Paix=0;
                Mark2.ShowPai(pai2, 24);
            mimg.unlockFocus();
            select2Outlet.setImage(mimg);
        }else{
            select2Outlet.setEnabled(false);
        }
        if(pai3 != 0x2D){
            select3Outlet.setEnabled(true);
            NSImage mimg = new NSImage(rectS1.size());
            mimg.lockFocus();
                NSColor.whiteColor().set();
                NSBezierPath.fillRect(rectS1);
                Paix=0;
                Mark2.ShowPai(pai3, 24);
            mimg.unlockFocus();
            select3Outlet.setImage(mimg);
        }else{
            select3Outlet.setEnabled(false);
        }
        if(pai4 != 0x2D){
            select4Outlet.setEnabled(true);
            NSImage mimg = new NSImage(rectS1.size());
            mimg.lockFocus();
                NSColor.whiteColor().set();
                NSBezierPath.fillRect(rectS1);
                Paix=0;
                Mark2.ShowPai(pai4, 24);
            mimg.unlockFocus();
            select4Outlet.setImage(mimg);
        }else{
            select4Outlet.setEnabled(false);
        }

        textOutlet.setTitleWithMnemonic("牌を選んでください。");
        if(NSApplication.sharedApplication().runModalForWindow(window2Outlet) == 0){
            NSSystem.log("Error ModalWindow");
            return(0);
        }
        return(SelNo);
    }

    public void select1Action(Object sender) {
        SelNo=0;
        NSApplication.sharedApplication().stopModalWithCode(1);
        window2Outlet.orderOut(null);
    }

    public void select2Action(Object sender) {
        SelNo=1;
        NSApplication.sharedApplication().stopModalWithCode(1);
        window2Outlet.orderOut(null);
    }

    public void select3Action(Object sender) {
        SelNo=2;
        NSApplication.sharedApplication().stopModalWithCode(1);
        window2Outlet.orderOut(null);
    }

    public void select4Action(Object sender) {
        SelNo=3;
        NSApplication.sharedApplication().stopModalWithCode(1);
        window2Outlet.orderOut(null);
    }
}
