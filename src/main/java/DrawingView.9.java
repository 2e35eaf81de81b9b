import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSEvent;
import com.apple.cocoa.application.NSFont;
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSImageView;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.foundation.NSAttributedString;
import com.apple.cocoa.foundation.NSMutableAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSystem;

public class DrawingView extends NSView {
    NSImageView viewOutlet = null;
    NSPanel windowOutlet;
    protected static NSImage PictBack;
    public static int[] Pai = new int[136];
    public static int Tsumi;
    public static int PlayNo;
    public static int PaiCount;
    public static int PaiCount2;
    public static int PaiCount3;
    public static int EndPai;
    public static int FKan2;
    public static int FPoCiKa;
    public static int KScore;
    public static int KScore2;
    public static int Speed2;
    public static int[] Rule = new int[28];
    public static int[] ws2 = new int[4];
    public static int[] DraDra = new int[10];
    public static int Paix;
    public static int Paiy;
    public static String[][] Mess = new String[4][15];
    public static String HPlayName;
    public static int Win_v;

/************ ロンを表示 ************/
    public int DispRon(int pNo,int SN) {
		int k,m,h,f,ron;
        int[] r = new int[6];
		ron = 0;
		NSRect af = ((NSView)this).window().frame();
        float gmx = af.origin().x();
		float gmy = af.origin().y();
		int hai3 = 0;
		NSRect mRect1;
		NSRect mRect2;
		NSRange aRange;

		wait(120);
		SndPinpon();

		// PictBack must be focused while drawing into it, and display() then shows the update.
		PictBack.lockFocus();
		Jan20.DispEHTStick();
		PictBack.unlockFocus();
		((NSView)this).display();

		for ( k = 0 ; k < 5 ; k++) Dra.UPai[k] = 45;
		if ( TeHai.Richi[pNo] == 1 ) {
			for ( f = 0 ; f < 5 ; f++) if ( Dra.OPai[f] != 45 )
				Dra.UPai[f] = Pai[(PaiCount2+131-f*2)%136];
            }
		PictBack.lockFocus();
		Jan20.DispDraX();
		PictBack.unlockFocus();
		((NSView)this).display();
		wait(30);
		// hai3 counts waits found among this player's own discards, from index 0 through CPai
		// inclusive. Any match sends the call to the penalty branch.
		for ( m = 0 ; m < SuteHai.CPai[pNo]+1 ; m++) {
			for ( h = 0 ; h < 13 ; h++)
				if ( TeHai.Machi[pNo][h] != 45 )
					if ( TeHai.Machi[pNo][h] == SuteHai.Pai[pNo][m] ) hai3++;
		}
		// The latest discard of each of the next two seats also counts toward hai3, except the
		// seat equal to SN, whose discard is the one being claimed.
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
		// Agari and Fan are set before the panel is built, so they stay set even on the early
		// return.
		TeHai.MTsumo[pNo] = 128;
		TeHai.Agari[pNo] = 1;
		TeHai.Fan[pNo] = Yaku3.FanCountX(pNo);
		// The panel nib is loaded once and reused. If loading fails, the method returns 0 with
		// Agari and Fan already set.
		if (viewOutlet == null) {
			if (!NSApplication.loadNibNamed("SubPanel", this)) {
				NSSystem.log("No nib file for SubPanel?");
				return ron;
			}
		}
		mRect1 = new NSRect(0.0f,0.0f,370.0f,250.0f);
		mRect2 = new NSRect(0.0f,0.0f,370.0f,265.0f);
		if ( pNo == 3 ) ((NSWindow)windowOutlet).setTitle(HPlayName);
		else ((NSWindow)windowOutlet).setTitle(Mess[TeHai.CHAR[pNo]][0]);
		((NSWindow)windowOutlet).setAlphaValue(0.8f);
		((NSWindow)windowOutlet).setFrame(mRect2,false);
		((NSWindow)windowOutlet).setFrameTopLeftPoint(new NSPoint(gmx+50.0f,gmy+Win_v));
		((NSView) viewOutlet).setFrame(mRect1);
		// The result is drawn into an offscreen image and then handed to the image view, not drawn
		// into the view directly.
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
		// A fan of 100 or more is kept as a special value, so dora are added only below 100.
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
		    // r collects up to 6 distinct tiles whose Mark has both 0x30 bits set, so each such
		    // tile gets dora counted once more. 45 marks an unused slot, and the scan stops at the
		    // first free or equal slot.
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
				   // The r[h] != 45 test keeps empty slots from matching a DraDra entry of 45.
				   if ( (r[h] == DraDra[m]) && (r[h] != 45) ) {
				        dora++;
				        TeHai.Fan[pNo] = TeHai.Fan[pNo] + 1;
		} 	}	}	}
		NSColor.redColor().set();
		NSBezierPath.fillRect(new NSRect(90.f,164.f,210.f,2.f));

		Paix = 90;
		Paiy = 55;
		for ( m = 0 ; m < 10 ; m++) {
			// Entries equal to 42 are not drawn. The range picks the DispPaiX row and offset; for
			// example 67 draws row 1, index 2.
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
			// Paix advances even for skipped entries, so each slot keeps a fixed 16-pixel column.
			Paix += 16;
		}
		// With PaiCount3 below 4 and FPoCiKa 0, the fan is replaced by 116 or 117 and the yaku
		// list by a single entry. This drops the normal yaku, but the dora count is kept.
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
		// Riichi yaku are printed and counted only while fan stays below 100. WRichi adds 2
		// instead of 1.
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
			// One between 1 and 4 adds one more fan, but only when Rule[9] is on.
			if ( (TeHai.One[pNo] != 0) && (TeHai.One[pNo] < 5) && (Rule[9] == 1) ) {
				Yaku1.PrintYaku2(px,py+=13,39);
				TeHai.Fan[pNo] = TeHai.Fan[pNo] + 1;
			}
		}
		// Fires when the next wall index would reach EndPai, with the wrap at 136 included.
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
			// The dora count is drawn on the same line as its label, so py is not advanced again.
			Yaku1.PrintYaku3(px,py,dora);
		}
		for ( m = 0 ; m < TeHai.Yaku[pNo] ; m++) {
			Yaku1.PrintYaku2(px,py+=13,TeHai.YakuNo[pNo][m]);
		}
		// Only a hand with no matching discard (hai3 == 0) and with some fan beyond dora is
		// scored. Anything else takes the penalty branch and returns 1.
		if ( (hai3 == 0) && ((TeHai.Fan[pNo] - dora) != 0) ) {
			KScore = Yaku1.Score(pNo,1);
			// Rounds up to the next hundred: 7700 stays 7700, 7701 becomes 7800.
			KScore = ((KScore+99) / 100) * 100;
			// Each Tsumi adds 300, so Tsumi 2 adds 600.
			KScore = KScore + (Tsumi * 300);
			if ( TeHai.Fan[pNo] > 99 ) {
				// For fan above 99, Feast moves 3 to the winner, 1 from each other seat, keeping
				// the total unchanged.
				for ( m = 1 ; m < 4 ; m++ )
					TeHai.Feast[(pNo+m)%4] = TeHai.Feast[(pNo+m)%4] - 1;
				TeHai.Feast[pNo] = TeHai.Feast[pNo] + 3;
			}
			Yaku1.DispScore(KScore);
			// The winner also collects KScore2, which is cleared right after so it is paid only
			// once. Only KScore is taken from PlayNo.
			TeHai.Score[pNo] = TeHai.Score[pNo] + KScore + KScore2;
			TeHai.Score[PlayNo] = TeHai.Score[PlayNo] - KScore;
			ws2[pNo] = KScore;
			KScore2 = 0;
			HamX(TeHai.CHAR[pNo],14,0,305,155,250);
		}
		else {
			ron = 1;
			// The penalty is zero-sum. A player with Kaze 109 pays 12000, 4000 to each other seat.
			// Anyone else pays 8000: 4000 to the Kaze 109 seat and 2000 to each of the other two.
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
		((NSImageView)viewOutlet).setImage(nb);
		((NSWindow)windowOutlet).makeKeyAndOrderFront(null);

		// Tori is set only for a valid win, never after a penalty.
		if ( ron == 0 ) TeHai.Tori[pNo] = 1;
		// The panel stays up for a time scaled by Speed2 and is then closed.
		wait(129*Speed2);
		((NSWindow)windowOutlet).close();
        return ron;
    }
/************ 聴牌時の待ち牌と狙い役を表示 ************/
    public void DispYaku(int pNo) {
        int h,f;
		NSRect af = ((NSView)this).window().frame();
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
		if ( pNo == 3 ) ((NSWindow)windowOutlet).setTitle(HPlayName);
		else ((NSWindow)windowOutlet).setTitle(Mess[TeHai.CHAR[pNo]][0]);
		((NSWindow)windowOutlet).setAlphaValue(0.8f);
		((NSWindow)windowOutlet).setFrame(mRect2,false);
		((NSWindow)windowOutlet).setFrameTopLeftPoint(new NSPoint(gmx+50.0f,gmy+Win_v));
		((NSView) viewOutlet).setFrame(mRect1);
		// As in DispRon, the panel is rendered offscreen and then shown.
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
		// Each wait slot keeps its 16-pixel column even when it holds 45.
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
		((NSImageView)viewOutlet).setImage(nb);
		((NSWindow)windowOutlet).makeKeyAndOrderFront(null);

		wait(129*Speed2);
		((NSWindow)windowOutlet).close();
    }
    public void HandleEvent2() {
		// The event is passed on to the window first. Only left and right mouse-down events are
		// then forwarded to mouseDownX, in this view's coordinates.
		NSEvent theEvent = ((NSView)this).window().nextEventMatchingMask(30);
		((NSView)this).window().sendEvent(theEvent);
		if (theEvent.type() == 1 || theEvent.type() == 3)
			mouseDownX(((NSView)this).convertPointFromView(((NSView)this).window().mouseLocationOutsideOfEventStream(),null));
	}
}
