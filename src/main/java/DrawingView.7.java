import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSFont;
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSImageView;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.foundation.NSMutableAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSystem;

public class DrawingView extends NSView {
    // 绘图用的背景、牌面及面板图像。
    protected static NSImage PictBack = null;
    protected static NSImage PictBack2 = null;
    protected static NSImage PictBack3 = null;
    protected static NSImage PictPaiL = null;
    protected static NSImage PictPanel = null;

    public static int Tsumi = 0;

    // 游戏运行状态的各项数据参数
    public static int NewKyoku = 0;
    public static int PlayNo = 0;
    public static int OPlayNo = 0;
    public static int Paix;
    public static int Paiy;
    public static int Chicya;
    public static int KScore2 = 0;
    public static int Speed2;
    public static int SoundOut = 0;
    public static int FSute = 0;
    public static int Jyankyoo = 0;
    public static int[] AMark = new int[14];
    public static int[] AdvYaku = new int[20];

    public static int WaitL = 0;

    public static String HPlayName;

    public static int[][] RUNNO = new int[4][30];

    public static String[][] Mess = new String[4][15];

    public static int Win_v;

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
        // The stick counts are drawn into PictBack first, so they are already on screen when the
        // wall rises.
        if (Tsumi != 0) {
            PictBack.lockFocus();
            Jan20.DispHStick(Tsumi);
            PictBack.unlockFocus();
            display();
        }
        if (KScore2 != 0) {
            // KScore2 is shown in units of 1000; for example 2500 shows 2 sticks.
            int k = KScore2 / 1000;
            PictBack.lockFocus();
            Jan20.DispTStick(k);
            PictBack.unlockFocus();
            display();
        }

        int waittm;
        // With Jyankyoo nonzero every step uses a short fixed wait and no sound; otherwise the
        // wait scales with WaitL, for example WaitL 10 gives 6.
        if (DrawingView.Jyankyoo == 0) waittm = WaitL / 2 + 1;
        else waittm = 5;

        // Six 30-point strips of PictPaiL build up the wall from all four sides at once; vertical
        // sides slide along x, horizontal sides up from the bottom.
        for (int i = 0; i < 6; i++) {
            v = new NSRect(i * 30, 0, 30, 279);
            h = new NSRect(180f, 279 - i * 30 - 30, 279f, 30f);
            PictBack.lockFocus();
            PictPaiL.drawInRect(vl, v, 2, 1.0f);
            PictPaiL.drawInRect(vr, v, 2, 1.0f);
            PictPaiL.drawInRect(vt, h, 2, 1.0f);
            PictPaiL.drawInRect(vb, h, 2, 1.0f);
            PictBack.unlockFocus();
            display();
            if (DrawingView.Jyankyoo == 0) DrawingView.SndUp();
            DrawingView.wait(waittm);
        }

        // The last frame goes into both PictBack and PictBack2 so the raised wall stays in the
        // saved background.
        PictBack.lockFocus();
        PictPaiL.drawInRect(vl, v, 2, 1.0f);
        PictPaiL.drawInRect(vr, v, 2, 1.0f);
        PictPaiL.drawInRect(vt, h, 2, 1.0f);
        PictPaiL.drawInRect(vb, h, 2, 1.0f);
        PictBack.unlockFocus();
        PictBack2.lockFocus();
        PictPaiL.drawInRect(vl, v, 2, 1.0f);
        PictPaiL.drawInRect(vr, v, 2, 1.0f);
        PictPaiL.drawInRect(vt, h, 2, 1.0f);
        PictPaiL.drawInRect(vb, h, 2, 1.0f);
        PictBack2.unlockFocus();
        display();
        DrawingView.wait(waittm);

        if (DrawingView.Jyankyoo == 0) DrawingView.wait(60);
    }

    /**
     * Six 133-point frames of PictPanel open the centre panel: the upper row left to right, then
     * the lower row. The final frame goes only into PictBack2 so later redraws keep it.
     */
    public void OpenPanel1() {
        int waittm;
        NSRect dimm = new NSRect(191f, 173f, 133f, 133f);

        if (DrawingView.Jyankyoo == 0) waittm = WaitL / 2 + 1;
        else waittm = 1;

        for (int i = 0; i < 3; i++) {
            NSRect h = new NSRect(i * 133, 133, 133, 133);
            PictBack.lockFocus();
            PictPanel.drawInRect(dimm, h, 2, 1.0f);
            PictBack.unlockFocus();
            display();
            if (DrawingView.Jyankyoo == 0) DrawingView.SndUp();
            DrawingView.wait(waittm);
        }
        for (int i = 0; i < 3; i++) {
            NSRect h = new NSRect(i * 133, 0, 133, 133);
            PictBack.lockFocus();
            PictPanel.drawInRect(dimm, h, 2, 1.0f);
            PictBack.unlockFocus();
            display();
            if (DrawingView.Jyankyoo == 0) DrawingView.SndUp();
            DrawingView.wait(waittm);
        }
        NSRect h = new NSRect(266f, 0f, 133f, 133f);
        PictBack2.lockFocus();
        PictPanel.drawInRect(dimm, h, 2, 1.0f);
        PictBack2.unlockFocus();
        if (DrawingView.Jyankyoo == 0) DrawingView.wait(waittm);
    }

    /**
     * Plays the panel frames in reverse to close it, lower row then upper, and leaves frame (0,0)
     * in PictBack2.
     */
    public void OpenPanel2() {
        NSRect dimm = new NSRect(191f, 173f, 133f, 133f);

        for (int i = 2; i > -1; i--) {
            NSRect h = new NSRect(i * 133, 0, 133, 133);
            PictBack.lockFocus();
            PictPanel.drawInRect(dimm, h, 2, 1.0f);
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
            PictPanel.drawInRect(dimm, h, 2, 1.0f);
            PictBack.unlockFocus();
            display();
            if (DrawingView.Jyankyoo == 0) {
                DrawingView.SndUp();
                DrawingView.wait(10);
            } else DrawingView.wait(1);
        }
        NSRect h = new NSRect(0f, 0f, 133f, 133f);
        PictBack2.lockFocus();
        PictPanel.drawInRect(dimm, h, 2, 1.0f);
        PictBack2.unlockFocus();
        if (DrawingView.Jyankyoo == 0) DrawingView.wait(20);
    }

    /**
     * PictBack3 restores the table before the panel animation; afterwards the result is copied
     * into PictBack2 and the centre is drawn there, so both buffers agree.
     */
    public void DispChu2() {
        PictBack.lockFocus();
        PictBack3.compositeToPointFromRect(new NSPoint(0, 32), new NSRect(0, 0, 510, 409), 2);
        PictBack.unlockFocus();
        OpenPanel1();
        OpenPanel2();
        PictBack2.lockFocus();
        PictBack.compositeToPointFromRect(new NSPoint(0, 32), new NSRect(0, 32, 510, 409), 2);
        Jan20.DispChu();
        PictBack2.unlockFocus();
    }

    /**
     * Set up a new hand: deal, draw the floating items, reset the per-hand flags, then animate the
     * centre panel before marking the seats.
     */
    public void NextGame() {
        Jan6.IniPai2();
        PictBack.lockFocus();
        DispFloat();
        PictBack.unlockFocus();

        NewKyoku = 0;
        FSute = 0;
        DrawingView.wait(5);

        DispChu2();

        // Seat marks go into both buffers so that a redraw from PictBack2 keeps them.
        PictBack.lockFocus();
        Jan20.DispOya(Chicya);
        for (int i = 0; i < 4; i++) {
            // A Kaze value of 109 gives 0 here; that seat becomes PlayNo and OPlayNo and gets the
            // marker.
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

        // Only the first hand slot is checked; anything outside 48..122 plays sound 7 and opens no
        // panel.
        if (TeHai.Now[i][0] < 48 || TeHai.Now[i][0] > 122) {
            DrawingView.Sounds(7);
            return;
        }

        // The panel nib is loaded once, on first use, and sets viewOutlet and windowOutlet; if
        // loading fails the method returns before any outlet is used.
        if (viewOutlet == null) {
            if (!NSApplication.loadNibNamed("SubPanel", this)) {
                NSSystem.log("No nib file for SubPanel?");
                return;
            }
        }
        NSRect dim = new NSRect(0f, 0f, 370f, 250f);
        NSRect wdim = new NSRect(0f, 0f, 370f, 265f);

        // Index 3 is the human player and uses HPlayName; the others take their title from the
        // first message of their character.
        if (i == 3) ((NSWindow) windowOutlet).setTitle(HPlayName);
        else ((NSWindow) windowOutlet).setTitle(Mess[TeHai.CHAR[i]][0]);
        ((NSWindow) windowOutlet).setAlphaValue(0.8f);
        ((NSWindow) windowOutlet).setFrame(wdim, false);
        ((NSWindow) windowOutlet).setFrameTopLeftPoint(new NSPoint(x + 50, y + Win_v));
        ((NSView) viewOutlet).setFrame(dim);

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
            // 0x2d marks an empty slot, in the indicators as in the hand and draw; empty
            // indicators add nothing to the count.
            if (Dra.OPai[j] != 0x2d) {
                // 指示牌的下一张即为宝牌，各花色末尾回到该花色的第一张
                int p = Dra.OPai[j] + 1;
                // Indicator codes run one past the end of a suite, so wrap to its first tile: 0x3a
                // wraps to 0x31, 0x4a to 0x41, 0x6a to 0x61, 0x71 to 0x6d, 0x7b to 0x78. Only
                // these five ends are checked.
                if (p == 0x3a) p = 0x31;
                if (p == 0x4a) p = 0x41;
                if (p == 0x6a) p = 0x61;
                if (p == 0x71) p = 0x6d;
                if (p == 0x7b) p = 0x78;
                // Every copy of the next tile in the 13 hand slots and the drawn tile counts, and
                // a tile counts again for each indicator that names it.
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
                // Tile codes map to a suite row and a column by subtracting the suite's first
                // code; for example 0x35 gives row 0, column 4. Codes from 0x78 up share row 3
                // with 0x6d..0x77, starting at column 4.
                if (TeHai.Now[i][c] < 0x41) Jan20.DispPaiX(0, TeHai.Now[i][c] - 0x31, Paix, Paiy, 1, 250);
                else if (TeHai.Now[i][c] < 0x61) Jan20.DispPaiX(1, TeHai.Now[i][c] - 0x41, Paix, Paiy, 1, 250);
                else if (TeHai.Now[i][c] < 0x6d) Jan20.DispPaiX(2, TeHai.Now[i][c] - 0x61, Paix, Paiy, 1, 250);
                else if (TeHai.Now[i][c] < 0x78) Jan20.DispPaiX(3, TeHai.Now[i][c] - 0x6d, Paix, Paiy, 1, 250);
                else Jan20.DispPaiX(3, TeHai.Now[i][c] - 0x78 + 4, Paix, Paiy, 1, 250);
            }
            // The x step is 16 even for empty slots, so each tile keeps its slot position and
            // lines up with its mark below.
            Paix = Paix + 16;
        }

        // A 10-point gap sets the drawn tile apart; the marks at 382 use the same gap so they stay
        // under it.
        Paix = Paix + 10;
        if (TeHai.Tsumo[i] != 0x2d) {
            if (TeHai.Tsumo[i] < 0x41) Jan20.DispPaiX(0, TeHai.Tsumo[i] - 0x31, Paix, Paiy, 1, 250);
            else if (TeHai.Tsumo[i] < 0x61) Jan20.DispPaiX(1, TeHai.Tsumo[i] - 0x41, Paix, Paiy, 1, 250);
            else if (TeHai.Tsumo[i] < 0x6d) Jan20.DispPaiX(2, TeHai.Tsumo[i] - 0x61, Paix, Paiy, 1, 250);
            else if (TeHai.Tsumo[i] < 0x78) Jan20.DispPaiX(3, TeHai.Tsumo[i] - 0x6d, Paix, Paiy, 1, 250);
            else Jan20.DispPaiX(3, TeHai.Tsumo[i] - 0x78 + 4, Paix, Paiy, 1, 250);
        }

        // AdvNerai fills AdvYaku, which is read next; nonzero entries print one line each, 13
        // points apart, starting at y = 113.
        Yaku2.AdvNerai(i, RUNNO);
        int px = 40, py = 100;
        for (int p = 0; p < 20; p++) {
            if (AdvYaku[p] != 0) {
                py = py + 13;
                Yaku0.PrintYaku(px, py, AdvYaku[p]);
            }
        }

        // AnPaiX fills AMark: slots 0..12 match the hand slots and slot 13 the drawn tile.
        Yaku2.AnPaiX(i);

        int markX = 93;
        for (int c = 0; c < 13; c++) {
            numTxt = Integer.toString(AMark[c]);
            str = new NSMutableAttributedString(numTxt);
            wrange = new NSRange(0, str.length());
            MyFont = NSFont.fontWithNameAndSize("Times-Roman", 9f);
            str.addAttributeInRange("NSFont", MyFont, wrange);
            str.addAttributeInRange("NSColor", NSColor.blackColor(), wrange);
            NSGraphics.drawAttributedString(str, new NSPoint((float) markX, 219f));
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
            NSGraphics.drawAttributedString(str, new NSPoint((float) tsumoX, 219f));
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

        ((NSWindow) windowOutlet).makeKeyAndOrderFront(null);

        // The panel is modal in time only: it stays up for 129 * Speed2 wait units and then
        // closes.
        DrawingView.wait(129 * Speed2);

        ((NSWindow) windowOutlet).close();
    }

    NSImageView viewOutlet = null;
    NSPanel windowOutlet;
}
