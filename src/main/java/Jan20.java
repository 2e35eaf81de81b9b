/*
 * Draws four seats' rows of pieces, a 136-slot ring split into four 34-slot sides, stick piles,
 * markers and scores onto the current Cocoa graphics context, so the drawing methods must run
 * while a view is drawing or has focus. All drawing copies rectangles out of images held as static
 * fields of DrawingView: PictPaiS gives bodies, strips and cutouts, PictPaixx gives faces and
 * small markers, and PictBack2 and PictBack3 give background for erasing. Positions are worked out
 * top-down and flipped with 441 - y - height, piece codes become sheet column and row through
 * CalPaiX and CalPaiY, and opacity comes from DrawingView.D10. State passes through static fields:
 * DrawingView.Paix and Paiy as scratch, the LPai, RPai and TsumoX caches the DispTeHai routines
 * fill and the DispTsumo routines read, and SuteHai counters that DispSute, DispEPai3 and
 * DispRichi work from.
 */
import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSFont;
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.foundation.NSMutableAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRect;

/**
 * Every routine is static and called as Jan20.Name. Most of them overwrite DrawingView.Paix and
 * Paiy as scratch coordinates, so those fields hold whatever the last routine left there and a
 * caller must not expect them to survive a call.
 */
public class Jan20 {
	DrawingView	drawingView;
	
	
	/**
	 * Copies five rectangles of PictBack2 back onto the same view coordinates. The first four
	 * match exactly the 7x50 and 50x7 areas DispRichi draws into for a = 0, 1, 2 and 3. The 56x75
	 * block at (161, 201) spans everything DispHStick, DispTStick and their number boxes can reach
	 * with at most five rows, so one call clears all of it.
	 */
	public static void DispEHTStick (){
		DrawingView.PictBack2.compositeToPointFromRect(new NSPoint(284, 216),new NSRect(284, 216,7,50), NSImage.CompositeSourceOver);
		DrawingView.PictBack2.compositeToPointFromRect(new NSPoint(231, 269),new NSRect(231, 269,50,7), NSImage.CompositeSourceOver);
		DrawingView.PictBack2.compositeToPointFromRect(new NSPoint(221, 216),new NSRect(221, 216,7,50), NSImage.CompositeSourceOver);
		DrawingView.PictBack2.compositeToPointFromRect(new NSPoint(231, 206),new NSRect(231, 206,50,7), NSImage.CompositeSourceOver);
		
		DrawingView.PictBack2.compositeToPointFromRect(new NSPoint(161, 201),new NSRect(161, 201,56,75), NSImage.CompositeSourceOver);
		
	}
	/**
	 * Both branches call DrawingView.Ham at (n-25, m+28) with the same first and third arguments;
	 * bf of 0 passes 47, any other value of bf passes 53.
	 */
	public static void DispSelect(int n, int m,int bf){
		if (bf==0){	DrawingView.Ham(3,47,0, n-25, m+28); }
		else {  DrawingView.Ham(3,53,0, n-25, m+28); }
	}
	
	/**
	 * Restores a 60x30 block from PictBack2 with its left edge at n-25, the same x DispSelect
	 * passes on. Its bottom is 441-(m+57)-30 = 354-m in view coordinates, so m = 100 restores y
	 * 254 to 284.
	 */
	public static void DispESelect(int n, int m){

		DrawingView.PictBack2.compositeToPointFromRect(new NSPoint( n-25, (441- (m+28+29))-30),new NSRect( n-25, (441- (m+28+29))-30,60,30), NSImage.CompositeSourceOver);
		
	}
	
	/**
	 * Writes the four values of TeHai.Score as black 12-point Times-Roman numbers, one line per
	 * index, 10 units apart. Each is right-aligned by subtracting its measured width from 345, so
	 * wider numbers start further left. For i = 0 the drawing point's y is 441-(157+42)-3 = 239
	 * and for i = 3 it is 209. Nothing is cleared here before drawing.
	 */
	public static void Candy_Point2(){

		for (int i = 0; i < 4; i = i + 1) {
			String	TextString=Integer.toString(TeHai.Score[i]);
			NSMutableAttributedString	TextString2 = new NSMutableAttributedString(TextString);
			NSRange	nsRangeRefTest = new NSRange( 0, (TextString2).length() );
			NSFont	font = NSFont.fontWithNameAndSize( "Times-Roman", 12.0f );
			TextString2.addAttributeInRange( "NSFont",font, nsRangeRefTest );
			TextString2.addAttributeInRange( "NSColor",NSColor.blackColor(), nsRangeRefTest );

			NSGraphics.drawAttributedString(TextString2, new NSPoint( (340-font.widthOfString(TextString))+5, 441 -(157+10*i+42)-3));
			
			}
			
	}

	/**
	 * Blanks a 19x15 white box whose top-left is (192, 215) in top-down units, view y 441-215-15 =
	 * 211, then writes n in black 12-point Times-Roman at (193, 211). It leaves Paix = 192 and
	 * Paiy = 215 behind. A negative n is written with its minus sign.
	 */
	public static void DispHStickN(int n ){
		DrawingView.Paix=192;
		DrawingView.Paiy=215;
		// Setting white as the current color is what makes fillRect paint white; that color stays
		// current after the call until something else sets one.
		NSColor.whiteColor().set();
		NSBezierPath.fillRect( new NSRect(DrawingView.Paix,441-DrawingView.Paiy-15,19,15));
		String	TextString=Integer.toString(n);
			NSMutableAttributedString	TextString2 = new NSMutableAttributedString(TextString);
			NSRange	nsRangeRefTest = new NSRange( 0, (TextString2).length() );
			NSFont	font = NSFont.fontWithNameAndSize( "Times-Roman", 12.0f );
			TextString2.addAttributeInRange( "NSFont",font, nsRangeRefTest );
			TextString2.addAttributeInRange( "NSColor",NSColor.blackColor(), nsRangeRefTest );

			NSGraphics.drawAttributedString(TextString2, new NSPoint( (DrawingView.Paix+1), 441 -(DrawingView.Paiy+12)-3));

			}
	
	/**
	 * Same steps as DispHStickN with the box at x = 163, so the box spans 163 to 182 and the
	 * number starts at 164.
	 */
	public static void DispTStickN(int n ){
		DrawingView.Paix=163;
		DrawingView.Paiy=215;
		NSColor.whiteColor().set();
		NSBezierPath.fillRect( new NSRect(DrawingView.Paix,441-DrawingView.Paiy-15,19,15));
		String	TextString=Integer.toString(n);
			NSMutableAttributedString	TextString2 = new NSMutableAttributedString(TextString);
			NSRange	nsRangeRefTest = new NSRange( 0, (TextString2).length() );
			NSFont	font = NSFont.fontWithNameAndSize( "Times-Roman", 12.0f );
			TextString2.addAttributeInRange( "NSFont",font, nsRangeRefTest );
			TextString2.addAttributeInRange( "NSColor",NSColor.blackColor(), nsRangeRefTest );

			NSGraphics.drawAttributedString(TextString2, new NSPoint( (DrawingView.Paix+1), 441 -(DrawingView.Paiy+12)-3));

			}

	/**
	 * Draws a pile of the 7x50 cutout at (166, 37) in PictPaiS, up to 25 copies in rows of five.
	 * Each copy sits 4 units right of the previous one; every sixth copy wraps back to x = 190 and
	 * moves the row 5 units down in top-down units. For n = 7 the first five go to x = 190, 194,
	 * 198, 202, 206 with Paiy 170 and the last two to 190 and 194 with Paiy 175. A count of 0 or
	 * less draws nothing.
	 */
	public static void DispHStick(int n ){
		NSRect	rctDraw;
		NSRect	rctAbs;
		int	i;
		int	k;

		DrawingView.Paix=190;
		// 365-(360-165) = 170 is the top of the first row in top-down units; its rectangle's view
		// y is 441-170-50 = 221.
		DrawingView.Paiy=365-(360-165);
		rctAbs=new NSRect(166 ,37 ,7 ,50 );
		int n2=0;
		// Above 24 the pile is capped at 25 copies, five full rows, and n2 keeps the real count
		// for DispHStickN to print over it; 24 draws 24 copies and no number, 25 draws 25 copies
		// plus the number.
		if (n>24) { n2=n;n=25;}

		k=0;
		for (i = 0; i < n; i = i + 1) {
			// k counts copies already in the current row, so the sixth copy resets it and starts a
			// new row.
			if (k>4) { k=0;DrawingView.Paix=190; DrawingView.Paiy=DrawingView.Paiy+5;}
			k=k+1;
			rctDraw=new NSRect(DrawingView.Paix,441- DrawingView.Paiy-50 ,7 ,50 );
			// Opacity comes from DrawingView.D10, so a caller that lowered it gets a faded pile.
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs,NSImage.CompositeSourceOver,DrawingView.D10);
			DrawingView.Paix=DrawingView.Paix+4;
	
			}
		if (n2!=0) {DispHStickN(n2);}
	
	}
	/**
	 * Same pile as DispHStick for the second count: rows restart at x = 161, the cutout comes from
	 * (159, 37) and the overlay for counts above 24 is DispTStickN.
	 */
	public static void DispTStick(int n ){
		NSRect	rctDraw;
		NSRect	rctAbs;
		int	i;
		int	k;

		DrawingView.Paix=161;
		DrawingView.Paiy=365-(360-165);
		rctAbs=new NSRect(159 ,37 ,7 ,50 );
		int n2=0;
		if (n>24) { n2=n;n=25;}

		k=0;
		for (i = 0; i < n; i = i + 1) {
			if (k>4) { k=0;DrawingView.Paix=161; DrawingView.Paiy=DrawingView.Paiy+5;}
			k=k+1;
			rctDraw=new NSRect(DrawingView.Paix,441- DrawingView.Paiy-50 ,7 ,50 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs,NSImage.CompositeSourceOver,DrawingView.D10);
			DrawingView.Paix=DrawingView.Paix+4;
			
			}
		if (n2!=0) {DispTStickN(n2);}
	
	}

	
	/**
	 * Erases one slot of the 136-slot ring, found from DrawingView.PaiCount2 plus an offset that
	 * Dra.CDra selects: 1 adds 134, 2 adds 135, 3 adds 132 and 4 adds 133, all mod 136. The slot
	 * splits into side l/34 (0 right, 1 bottom, 2 left, 3 top, by the routines dispatched) and
	 * position l%34, and is cleared by that side's DispEPai4 routine with n = 3. Any other CDra
	 * leaves l at 0, the first slot of the right side. Example: PaiCount2 = 10 and CDra = 1 give
	 * 144 % 136 = 8, so DispEPai4R(3, 8).
	 */
	public static void DispEPai5(){
		int l=0,k=0;
    	if (Dra.CDra==1){ l=(DrawingView.PaiCount2+134)%136;}
    	if (Dra.CDra==2){ l=(DrawingView.PaiCount2+135)%136;}
		if (Dra.CDra==3){ l=(DrawingView.PaiCount2+132)%136; }
		if (Dra.CDra==4){ l=(DrawingView.PaiCount2+133)%136; }
		if (l!=0){
			k= l / 34 ;
			l= l % 34;
		}else{
			k=0;
			l=0;
		}
		
		if (k==0){ DispEPai4R(3,l); }
		else if (k==1){ DispEPai4B(3,l); }
		else if (k==2){ DispEPai4L(3,l); }
		else { DispEPai4T(3,l); }
    	
    	// DispDra runs after the erase so ring pieces overlapping the cleared slot are painted
    	// back on top.
    	DispDra();
	}
	
	/**
	 * Dra.UPai[0] equal to 45 selects the four-slot DispDra layout; any other value selects
	 * DispDraXX, which handles five slots and draws a second piece for each.
	 */
	public static void DispDraX(){
		if (Dra.UPai[0]==45){DispDra();} else { DispDraXX(); }
	}
	
	/**
	 * Makes two passes over the five Dra.OPai slots, skipping slots equal to 45. The count n
	 * numbers the slots that remain, and the nth one uses ring slots PaiCount2+132-2n and +133-2n
	 * mod 136 as l and m: n = 1 gives +130 and +131, n = 5 gives +122 and +123. The first pass
	 * draws DrawingView.Pai[m] at the place of slot l, with background restore and edge repairs;
	 * the second pass draws Pai[l] at the place of slot k2, 2*CDra slots earlier, with no restore.
	 */
	public static void DispDraXX(){
		int l=0,m=0,n=0;
		int l2=0,m2=0,n2=0,k=0;

		for ( int i = 0; i < 5; i = i + 1) {
			if (Dra.OPai[i] != 45) {
				n2 = 0;
				k=0;
				n = n + 1;

				if (n==1){ l=(DrawingView.PaiCount2+130)%136 ; m=(DrawingView.PaiCount2+131)%136; }
				if (n==2){ l=(DrawingView.PaiCount2+128)%136 ; m=(DrawingView.PaiCount2+129)%136; }
				if (n==3){ l=(DrawingView.PaiCount2+126)%136 ; m=(DrawingView.PaiCount2+127)%136; }
				if (n==4){ l=(DrawingView.PaiCount2+124)%136 ; m=(DrawingView.PaiCount2+125)%136; }
				if (n==5){ l=(DrawingView.PaiCount2+122)%136 ; m=(DrawingView.PaiCount2+123)%136; }
						
				k=0;
				
				// m2 picks the side (0 right, 1 bottom, 2 left, 3 top) and l2 the position along
				// it, both from l; m only chooses which piece is shown.
				m2 = l / 34;
				l2 = l % 34;
				
				
				// Only the first OPai slot gets a decoration code k: CDra 4 gives 1, CDra 1, 2 or
				// 3 gives 2, CDra 5 gives 3. Codes 1 and 2 add an edge for the next stack; 3
				// forces the full body on the right and top sides; on the left and bottom any
				// nonzero k moves the erase.
				if (i==0){
					if (Dra.CDra==4) k=1;
					if (Dra.CDra==1|| Dra.CDra==2||Dra.CDra==3) k=2;
					if (Dra.CDra==5) k=3;
				}
				// n2 is set for the slot whose 1-based index equals CDra; it makes the X routines
				// also repair the previous stack's edge when b is above 0.
				if (i+1==Dra.CDra) n2=1;
					
				if (m2==0){ DispDraRX(m,l2,k,n2); }
				else if (m2==1){ DispDraBX(m,l2,k,n2); }
				else if (m2==2){ DispDraLX(m,l2,k,n2); }
				else { DispDraTX(m,l2,k,n2); }
			}
		}
		
		// The second pass restarts n at 0 so its numbering matches the first pass slot for slot,
		// and k is cleared for each slot.
		int k2=0;
		n=0;
		for ( int i = 0; i < 5; i = i + 1) {
			if (Dra.OPai[i] != 45) {
				k2 = 0;
				n = n + 1;

				// k2 is l moved back 2*CDra slots and decides only placement; the piece is still
				// Pai[l]. Example: PaiCount2 = 0, CDra = 2, n = 1 give l = 130 and k2 = 126, side
				// 126/34 = 3 (top), position 24, stack 12, so Pai[130] is drawn by DispDraTX2 at x
				// = 112+12*16 = 304.
				if (n==1){ l=(DrawingView.PaiCount2+130)%136 ; k2=(DrawingView.PaiCount2+130-Dra.CDra*2)%136; }
				if (n==2){ l=(DrawingView.PaiCount2+128)%136 ; k2=(DrawingView.PaiCount2+128-Dra.CDra*2)%136; }
				if (n==3){ l=(DrawingView.PaiCount2+126)%136 ; k2=(DrawingView.PaiCount2+126-Dra.CDra*2)%136; }
				if (n==4){ l=(DrawingView.PaiCount2+124)%136 ; k2=(DrawingView.PaiCount2+124-Dra.CDra*2)%136; }
				if (n==5){ l=(DrawingView.PaiCount2+122)%136 ; k2=(DrawingView.PaiCount2+122-Dra.CDra*2)%136; }
						
				k=0;
				
				m2 = k2 / 34;
				l2 = k2 % 34;
				
				
				
				// On the right and top sides the first OPai slot sets k = 1, which makes the X2
				// routine use the full DispPaiR or DispPaiT body instead of the R2 or T2 variant;
				// the bottom and left routines take no flag.
				if (m2==0){ if (i==0)k=1; DispDraRX2(l,l2,k); }
				else if (m2==1){ DispDraBX2(l,l2); }
				else if (m2==2){ DispDraLX2(l,l2); }
				else { if (i==0)k=1;DispDraTX2(l,l2,k); }
			}
		}
		
		
	}

	/**
	 * Draws Pai[l] on the right side at stack b = l2/2 using the odd-slot coordinates (436,
	 * 62+16b), 3 units right of and below the even slot DispDraR uses. It first restores 28x19 of
	 * background at the even slot and, when n2 is set and b > 0, the previous stack's edge
	 * (DispUPai9 at y-19). The last stack (b = 16) or k = 3 gets the full DispPaiR body, any other
	 * stack DispPaiR2. k of 1 or 2 then adds the next stack's edge, DispUPai11 at y+16 or
	 * DispUPai4 at (x-3, y+13), except on the last stack.
	 */
	public static void DispDraRX( int l,int l2,int k,int n2){
		
		int b;
		// Slots 2b and 2b+1 share stack b, so positions 0..33 give b = 0..16, each stack 16 units
		// further along the side.
		if (l2==0){ b = 0;
			}else{ b = l2 / 2;  
		}
		DrawingView.Paix = 436;
		DrawingView.Paiy = 62 + b*16;
		int posix=0,posiy=0;
		posix=Jan20.CalPaiX(DrawingView.Pai[l]);
		posiy=Jan20.CalPaiY(DrawingView.Pai[l]);

		DispEPaiL3(DrawingView.Paix-3,DrawingView.Paiy-3);
		if (b!=0 && n2!=0){ Jan20.DispUPai9(DrawingView.Paix-3,DrawingView.Paiy-19); }
		if (b==16||k==3){ Jan20.DispPaiR(posiy,posix,DrawingView.Paix,DrawingView.Paiy);
		}else{ Jan20.DispPaiR2(posiy,posix,DrawingView.Paix,DrawingView.Paiy); }
		if (b!=16&&k==1){ Jan20.DispUPai11(DrawingView.Paix,DrawingView.Paiy+16); }
		if (b!=16&&k==2){ Jan20.DispUPai4(DrawingView.Paix-3,DrawingView.Paiy+13); }
		
	}
	/**
	 * Top-side counterpart of DispDraRX: stacks run rightward from x = 118 at y = 38, the restore
	 * uses DispEPai2, the previous stack's edge is DispUPai10 at x-19, and the next stack's edge
	 * is DispUPaiH at x+16 for k = 1 or DispUPai7 at x+13 for k = 2.
	 */
	public static void DispDraTX( int l,int l2,int k,int n2){
		
		int b;
		if (l2==0){ b = 0;
			}else{ b = l2 / 2;  
		}
		DrawingView.Paix = 118 + b*16;
		DrawingView.Paiy = 38;
		int posix=0,posiy=0;

		Jan20.DispEPai2(DrawingView.Paix-3,DrawingView.Paiy-3);
		if (b!=0 && n2!=0){ Jan20.DispUPai10(DrawingView.Paix-19,DrawingView.Paiy-3); }
		posix=Jan20.CalPaiX(DrawingView.Pai[l]);
		posiy=Jan20.CalPaiY(DrawingView.Pai[l]);
		if (b==16||k==3){ Jan20.DispPaiT(posiy,posix,DrawingView.Paix,DrawingView.Paiy);
		}else{ Jan20.DispPaiT2(posiy,posix,DrawingView.Paix,DrawingView.Paiy); }
		if (b!=16&&k==1){ Jan20.DispUPaiH(DrawingView.Paix+16,DrawingView.Paiy); }
		if (b!=16&&k==2){ Jan20.DispUPai7(DrawingView.Paix+13,DrawingView.Paiy-3); }
		
		
	}
	
	/**
	 * Left-side counterpart: stacks run upward from y = 318 at x = 52, so the next stack is 16
	 * units up. A nonzero k restores the background 3 units higher as well, k = 0 only from y.
	 * Stacks after the first get the DispPaiRH3 body and then the face alone through DispPaiIL;
	 * the first stack gets the full DispPaiL. The previous stack's edge at y+13 is repaired last
	 * when n2 is set.
	 */
	public static void DispDraLX( int l,int l2,int k,int n2){
		
		int b;
				
		if (l2==0){ b = 0;
			}else{ b = l2 / 2;  
		}
		DrawingView.Paix = 52;
		DrawingView.Paiy = 318 - b*16;
		int posix=0,posiy=0;

		posix=Jan20.CalPaiX(DrawingView.Pai[l]);
		posiy=Jan20.CalPaiY(DrawingView.Pai[l]);
		if (k!=0){ Jan20.DispEPaiL3(DrawingView.Paix-3,DrawingView.Paiy-3);
		}else{Jan20.DispEPaiL3(DrawingView.Paix-3,DrawingView.Paiy);}
		if (b!=16&&k==1){ Jan20.DispUPai2(DrawingView.Paix,DrawingView.Paiy-16); }
		if (b!=16&&k==2){ Jan20.DispUPai9(DrawingView.Paix-3,DrawingView.Paiy-19); }
		if (b!=0){ Jan20.DispPaiRH3(DrawingView.Paix,DrawingView.Paiy);
			Jan20.DispPaiIL(posiy,posix,DrawingView.Paix,DrawingView.Paiy); 
		} else { Jan20.DispPaiL(posiy,posix,DrawingView.Paix,DrawingView.Paiy); }
		if (b!=0 && n2!=0){ Jan20.DispUPai4(DrawingView.Paix-3,DrawingView.Paiy+13); }
		
	}
	
	/**
	 * Bottom-side counterpart: stacks run leftward from x = 374 at y = 335. A nonzero k restores
	 * from x-3, k = 0 from x, both starting 3 units up. Stacks after the first get the body from
	 * (227, 60) and the face through DispPaiI; the first stack gets the full DispPai.
	 */
	public static void DispDraBX( int l,int l2,int k,int n2){
		NSRect rctDraw;
		NSRect rctAbs;
		int b;
		if (l2==0){ b = 0;
			}else{ b = l2 / 2;  
		}
		DrawingView.Paix = 374 - b*16;
		DrawingView.Paiy = 335;
		int posix=0,posiy=0;

		if (k!=0){ Jan20.DispEPai2(DrawingView.Paix-3,DrawingView.Paiy-3);
		}else{Jan20.DispEPai2(DrawingView.Paix, DrawingView.Paiy-3);}
		if (b!=16&&k==1){ Jan20.DispUPai(DrawingView.Paix-16, DrawingView.Paiy); }
		if (b!=16&&k==2){ Jan20.DispUPai10(DrawingView.Paix-19,DrawingView.Paiy-3); }
		posix=Jan20.CalPaiX(DrawingView.Pai[l]);
		posiy=Jan20.CalPaiY(DrawingView.Pai[l]);
		if (b!=0){ rctDraw = new NSRect( DrawingView.Paix, 441-DrawingView.Paiy-27,20,27); rctAbs= new NSRect(227,60,20,27 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
			Jan20.DispPaiI(posiy,posix,DrawingView.Paix,DrawingView.Paiy);
		}
		else { Jan20.DispPai(posiy,posix,DrawingView.Paix,DrawingView.Paiy); }
		if (b!=0 && n2!=0) Jan20.DispUPai7(DrawingView.Paix+13,DrawingView.Paiy-3);
		
	}
	/**
	 * Draws Pai[l] on the right side at (430, 56+16b), 3 units further left and up than DispDraR's
	 * (433, 59+16b). Nothing is restored and no edge is repaired; the last stack or a nonzero k
	 * gets the full DispPaiR body, any other stack DispPaiR2.
	 */
	public static void DispDraRX2( int l,int l2,int k){
		
		int b;
		if (l2==0){ b = 0;
			}else{ b = l2 / 2;  
		}
		DrawingView.Paix = 430;
		DrawingView.Paiy = 56 + b*16;
		int posix=0,posiy=0;

		posix=Jan20.CalPaiX(DrawingView.Pai[l]);
		posiy=Jan20.CalPaiY(DrawingView.Pai[l]);
		if (b==16 || k!=0){ Jan20.DispPaiR(posiy,posix,DrawingView.Paix,DrawingView.Paiy);
		}else{ Jan20.DispPaiR2(posiy,posix,DrawingView.Paix,DrawingView.Paiy); }
	}
	/**
	 * Top-side counterpart of DispDraRX2 at (112+16b, 32).
	 */
	public static void DispDraTX2( int l,int l2,int k){
		
		int b;
		if (l2==0){ b = 0;
			}else{ b = l2 / 2;  
		}
		DrawingView.Paix = 112 + b*16;
		DrawingView.Paiy = 32;
		int posix=0,posiy=0;

		posix=Jan20.CalPaiX(DrawingView.Pai[l]);
		posiy=Jan20.CalPaiY(DrawingView.Pai[l]);
		if (b==16 || k!=0){ Jan20.DispPaiT(posiy,posix,DrawingView.Paix,DrawingView.Paiy);
		}else{ Jan20.DispPaiT2(posiy,posix,DrawingView.Paix,DrawingView.Paiy); }
	}
	/**
	 * Left side at (46, 312-16b) with the full DispPaiL. Here the second parameter is the position
	 * along the side, not a decoration flag.
	 */
	public static void DispDraLX2(int l,int k){
		
		int b;
		
		if (k==0){ b = 0;
			}else{ b = k / 2;  
		}
		DrawingView.Paix = 46;
		DrawingView.Paiy = 312 - b*16;
		int posix=0,posiy=0;

		posix=Jan20.CalPaiX(DrawingView.Pai[l]);
		posiy=Jan20.CalPaiY(DrawingView.Pai[l]);

		Jan20.DispPaiL(posiy,posix,DrawingView.Paix,DrawingView.Paiy);
		
	}
	/**
	 * Bottom side at (368-16b, 329) with the full DispPai; as in DispDraLX2 the second parameter
	 * is the position along the side.
	 */
	public static void DispDraBX2( int l,int k){
		int b;
		
		if (k==0){ b = 0;
			}else{ b = k / 2;  
		}
		DrawingView.Paix = 368 - b*16;
		DrawingView.Paiy = 329;
		int posix=0,posiy=0;

		posix=Jan20.CalPaiX(DrawingView.Pai[l]);
		posiy=Jan20.CalPaiY(DrawingView.Pai[l]);
		
		Jan20.DispPai(posiy,posix,DrawingView.Paix,DrawingView.Paiy);
		
	}
	/**
	 * Draws up to four ring pieces, one for each of the first four Dra.OPai slots not equal to 45.
	 * The nth present slot uses ring slot PaiCount2+132-2n mod 136 and shows DrawingView.Pai at
	 * that same slot, so n = 1 to 4 step back two slots each: +130, +128, +126, +124. The fifth
	 * OPai slot is not looked at here.
	 */
	public static void DispDra(){
		int l=0,m=0,n=0,k=0;

		for ( int i = 0; i < 4; i = i + 1) {
			if (Dra.OPai[i] != 45 ){
				n=n+1;
				if (n==1){ l=(DrawingView.PaiCount2+130)%136 ; }
				if (n==2){ l=(DrawingView.PaiCount2+128)%136 ; }
				if (n==3){ l=(DrawingView.PaiCount2+126)%136 ; }
				if (n==4){ l=(DrawingView.PaiCount2+124)%136 ; }
					// k picks the side and m the position along it; the full index l is passed on
					// because it indexes Pai.
					k= l / 34;
					m= l % 34;
					if (k==0){ DispDraR(l,m); }
					else if (k==1){ DispDraB(l,m); }
					else if (k==2){ DispDraL(l,m); }
					else { DispDraT(l,m); }
				}
		}
	}

	/**
	 * Right side at the even-slot coordinates (433, 59+16b). Every stack but the last uses
	 * DispPaiR2; the last (b = 16) gets the full DispPaiR body.
	 */
	public static void DispDraR( int l,int l2){
		
		int b;
		if (l2==0){ b = 0;
			}else{ b = l2 / 2;  
		}
		DrawingView.Paix = 433;
		DrawingView.Paiy = 59 + b*16;
		int posix=0,posiy=0;

		posix=Jan20.CalPaiX(DrawingView.Pai[l]);
		posiy=Jan20.CalPaiY(DrawingView.Pai[l]);
		if (b!=16){ Jan20.DispPaiR2(posiy,posix,DrawingView.Paix,DrawingView.Paiy);
		}else{ Jan20.DispPaiR(posiy,posix,DrawingView.Paix,DrawingView.Paiy); }
		
	}
	/**
	 * Top side at (115+16b, 35): DispPaiT2 for every stack but the last, DispPaiT for b = 16.
	 */
	public static void DispDraT( int l,int l2){
		
		int b;
		if (l2==0){ b = 0;
			}else{ b = l2 / 2;  
		}
		DrawingView.Paix = 115 + b*16;
		DrawingView.Paiy = 35;
		int posix=0,posiy=0;

		posix=Jan20.CalPaiX(DrawingView.Pai[l]);
		posiy=Jan20.CalPaiY(DrawingView.Pai[l]);
		if (b!=16){ Jan20.DispPaiT2(posiy,posix,DrawingView.Paix,DrawingView.Paiy);
		}else{ Jan20.DispPaiT(posiy,posix,DrawingView.Paix,DrawingView.Paiy); }
		
	}
	/**
	 * Left side at (49, 315-16b). Stacks after the first get the DispPaiRH3 body and the face
	 * alone through DispPaiIL; the first stack (b = 0) gets the full DispPaiL.
	 */
	public static void DispDraL( int l,int l2){
		
		int b;
				
		if (l2==0){ b = 0;
			}else{ b = l2 / 2;  
		}
		DrawingView.Paix = 49;
		DrawingView.Paiy = 315 - b*16;
		int posix=0,posiy=0;

		posix=Jan20.CalPaiX(DrawingView.Pai[l]);
		posiy=Jan20.CalPaiY(DrawingView.Pai[l]);
		if (b!=0){ Jan20.DispPaiRH3(DrawingView.Paix,DrawingView.Paiy);
			Jan20.DispPaiIL(posiy,posix,DrawingView.Paix,DrawingView.Paiy); 
		} else { Jan20.DispPaiL(posiy,posix,DrawingView.Paix,DrawingView.Paiy); }
		
		
	}
	
	/**
	 * Bottom side at (371-16b, 332). Stacks after the first get the body from (227, 60) and the
	 * face through DispPaiI; the first stack gets the full DispPai.
	 */
	public static void DispDraB( int l,int l2){
		NSRect rctDraw;
		NSRect rctAbs;
		int b;
		if (l2==0){ b = 0;
			}else{ b = l2 / 2;  
		}
		DrawingView.Paix = 371 - b*16;
		DrawingView.Paiy = 332;
		int posix=0,posiy=0;

		posix=Jan20.CalPaiX(DrawingView.Pai[l]);
		posiy=Jan20.CalPaiY(DrawingView.Pai[l]);
		if (b!=0){ rctDraw = new NSRect( DrawingView.Paix, 441-DrawingView.Paiy-27,20,27); rctAbs= new NSRect(227,60,20,27 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
			Jan20.DispPaiI(posiy,posix,DrawingView.Paix,DrawingView.Paiy);
		}
		else { Jan20.DispPai(posiy,posix,DrawingView.Paix,DrawingView.Paiy); }
		
		
	}

	/**
	 * Erases the ring slot given by DrawingView.PaiCount, not PaiCount2, passing n through to the
	 * side routine. Example: PaiCount = 75 gives side 2 and position 7, so DispEPai4L(n, 7). Side
	 * values of 3 or more, which a count of 136 or higher would give, all go to the top side.
	 */
	public static void DispEPai4( int n){
	int l=0,k=0;
    	if (DrawingView.PaiCount!=0){
    		k= DrawingView.PaiCount / 34 ;
    		l= DrawingView.PaiCount % 34;
    	}else{
    		k=0;
    		l=0;
    	}
    	
    	
    		if (k==0){ DispEPai4R(n,l); }
    		else if (k==1){ DispEPai4B(n,l); }
    		else if (k==2){ DispEPai4L(n,l); }
    		else { DispEPai4T(n,l); }
	}

	/**
	 * Clears right-side slot l and repairs the edge a neighbouring stack loses. a = l%2 selects
	 * the even slot at (433, 59+16b) or the odd slot at (436, 62+16b). With n other than 3 the
	 * repaired neighbour is the next stack (b+1), with n = 3 the previous one (b-1). For an even
	 * slot with no such neighbour (b = 16 going on, b = 0 going back) DispUPai2 redraws at (436,
	 * y+3) instead. For an odd slot, n of 1 or 2 also clears the even slot's area, and n = 2
	 * repairs the previous stack as well when b > 0.
	 */
	public static void DispEPai4R( int n,int l){
		int a,b;
		if (l==0){ b = 0; a = 0;
			}else{ b = l / 2; a = l % 2; 
		}
		if ( a == 0 ) {
		DrawingView.Paix = 433;
		DrawingView.Paiy = 59 + b*16;
		DispEPaiLXXX(DrawingView.Paix, DrawingView.Paiy);
				
		if (n!=3){
			if ( b!=16){ DispUPai3(DrawingView.Paix,DrawingView.Paiy+3); }
			else{ DispUPai2(436,DrawingView.Paiy+3); }
		}else{
			if ( b!=0){ DispUPai5(DrawingView.Paix,DrawingView.Paiy-16); }
			else{ DispUPai2(436,DrawingView.Paiy+3); }
		}
		
		
		} else {
		DrawingView.Paix = 436;
		DrawingView.Paiy = 62 + b*16;
		if (n==1||n==2){ DispEPaiLXXX(DrawingView.Paix-3,DrawingView.Paiy-3); }
		DispEPaiLXXX(DrawingView.Paix,DrawingView.Paiy);
		if (n==2){ if ( b!=0){ DispUPai9(433,DrawingView.Paiy-16-3); }}
						
		if (n!=3){
			if ( b!=16){ DispUPai4(433,DrawingView.Paiy+16-3); }
		}else{
			if ( b!=0){ DispUPai9(433,DrawingView.Paiy-16-3); }
		}

		}
		
	}
	/**
	 * Top-side version of DispEPai4R: even slot at (115+16b, 35), odd slot at (118+16b, 38), next
	 * stack 16 units right; the end fallback is DispUPai at (x+3, 38).
	 */
	public static void DispEPai4T( int n,int l){
		int a,b;
		if (l==0){ b = 0; a = 0;
			}else{ b = l / 2; a = l % 2; 
		}
		if ( a == 0 ) {

		DrawingView.Paix = 115 + b*16;
		DrawingView.Paiy = 35;
		DispEPaiXXX(DrawingView.Paix, DrawingView.Paiy);
				
		if (n!=3){
			if ( b!=16){ DispUPai8(DrawingView.Paix+3,DrawingView.Paiy); }
			else{ DispUPai(DrawingView.Paix+3,38); }
		}else{
			if ( b!=0){ DispUPai6(DrawingView.Paix-16,DrawingView.Paiy); }
			else{ DispUPai(DrawingView.Paix+3,38); }
		}
		
		
		} else {
		DrawingView.Paix = 118 + b*16;
		DrawingView.Paiy = 38;
		if (n==1||n==2){ DispEPaiXXX(DrawingView.Paix-3,DrawingView.Paiy-3); }
		DispEPaiXXX(DrawingView.Paix,DrawingView.Paiy);
		if (n==2){ if ( b!=0){ DispUPai10(DrawingView.Paix-16-3,35); }}
						
		if (n!=3){
			if ( b!=16){ DispUPai7(DrawingView.Paix+16-3,35); }
		}else{
			if ( b!=0){ DispUPai10(DrawingView.Paix-16-3,35); }
		}

		}
		
	}

	/**
	 * Left-side version: even slot at (49, 315-16b), odd slot at (52, 318-16b), so the next stack
	 * lies 16 units up; the end fallback is DispUPai2 at (52, y+3).
	 */
	public static void DispEPai4L( int n,int l){
		int a,b;
		if (l==0){ b = 0; a = 0;
			}else{ b = l / 2; a = l % 2; 
		}
		if ( a == 0 ) {
		DrawingView.Paix = 49;
		DrawingView.Paiy = 315 - b*16;
		DispEPaiLXXX(DrawingView.Paix, DrawingView.Paiy);
				
		if (n!=3){
			if ( b!=16){ DispUPai5(DrawingView.Paix,DrawingView.Paiy-16); }
			else{ DispUPai2(52,DrawingView.Paiy+3); }
		}else{
			if ( b!=0){ DispUPai3(DrawingView.Paix,DrawingView.Paiy+3); }
			else{ DispUPai2(52,DrawingView.Paiy+3); }
		}
		
		
		} else {
		DrawingView.Paix = 52;
		DrawingView.Paiy = 318 - b*16;
		DispEPaiLXXX(DrawingView.Paix, DrawingView.Paiy);
		if (n==1||n==2){ DispEPaiLXXX(DrawingView.Paix-3,DrawingView.Paiy-3); }
		if (n==2){ if ( b!=0){ DispUPai4(49,DrawingView.Paiy+16-3); }}
						
		if (n!=3){
			if ( b!=16){ DispUPai9(49,DrawingView.Paiy-16-3); }
		}else{
			if ( b!=0){ DispUPai4(49,DrawingView.Paiy+16-3); }
		}

		}
		
	}

	/**
	 * Bottom-side version: even slot at (371-16b, 332), odd slot at (374-16b, 335), next stack 16
	 * units left; the end fallback is DispUPai at (x+3, 335).
	 */
	public static void DispEPai4B( int n,int l){
		int a,b;
		if (l==0){ b = 0; a = 0;
			}else{ b = l / 2; a = l % 2; 
		}
		if ( a == 0 ) {

		DrawingView.Paix = 371 - b*16;
		DrawingView.Paiy = 332;
		DispEPaiXXX(DrawingView.Paix, DrawingView.Paiy);
				
		if (n!=3){
			if ( b!=16){ DispUPai6(DrawingView.Paix-16,DrawingView.Paiy); }
			else{ DispUPai(DrawingView.Paix+3,335); }
		}else{
			if ( b!=0){ DispUPai8(DrawingView.Paix+3,DrawingView.Paiy); }
			else{ DispUPai(DrawingView.Paix+3,335); }
		}
		
		
		} else {
		DrawingView.Paix = 374 - b*16;
		DrawingView.Paiy = 335;
		if (n==1||n==2){ DispEPaiXXX(DrawingView.Paix-3,DrawingView.Paiy-3); }
		DispEPaiXXX(DrawingView.Paix,DrawingView.Paiy);
		if (n==2){ if ( b!=0){ DispUPai7(DrawingView.Paix+16-3,332); }}
						
		if (n!=3){
			if ( b!=16){ DispUPai10(DrawingView.Paix-16-3,332); }
		}else{
			if ( b!=0){ DispUPai7(DrawingView.Paix+16-3,332); }
		}

		}
		
	}
	/**
	 * Erases seat n's newest entry, index SuteHai.CPai[n]-1, with the side routine (0 right, 1
	 * top, 2 left, any other value bottom), then paints that same entry again with reduced
	 * opacity.
	 */
	public static void DispEPai3( int n){
		if ( n==0){ DispEPai3R();
		}else if(n==1){ DispEPai3T();
		}else if(n==2){ DispEPai3L();
		}else { DispEPai3B(); }
		
		// CPai[n] is lowered only for the DispSute call, because DispSute draws the entry at index
		// CPai[n]. D10 is 0.4 when the entry's Mark2 is 0 and 0.5 otherwise, and both D10 = 1.0
		// and CPai[n] are put back afterwards so later drawing is unaffected. CPai[n] must be at
		// least 1, since index CPai[n]-1 is read.
		SuteHai.CPai[n]= SuteHai.CPai[n]-1;
		if (SuteHai.Mark2[n][SuteHai.CPai[n]]==0) DrawingView.D10 = 0.4f; else  DrawingView.D10 = 0.5f;
		DispSute( n );
		DrawingView.D10 = 1.0f;
		SuteHai.CPai[n]= SuteHai.CPai[n]+1;

	}

	/**
	 * Erases seat 0's newest entry and repairs what the erase uncovered. Entries sit in rows of
	 * ten as DispSuteR places them: column j at y = 271-16j, row one at x = 360, row two at x =
	 * 383. For a row-two entry it gathers the Mark flags of the first-row entries it overlapped (g
	 * one column on, h in the same column, l one column back) and of the previous row-two entry
	 * (k), then redraws first-row strips at x = 360 where a flag is 0. Last, the previous entry of
	 * its row gets its strip and face back.
	 */
	public static void DispEPai3R(){
		int g=0;
		int h=0;
		int k=0;
		int l=0;
		int j=0;
		
		// j is the erased entry's column. The 16-unit shift applies when RPai lies in the same row
		// and is not this entry, moving later entries one step along; an RPai of 99 never shifts.
		j=(SuteHai.CPai[0]-1)%10;
		DrawingView.Paiy = 271 - 16*j;
		if (SuteHai.CPai[0]-1 < 10 ){
			DrawingView.Paix = 360;
			if (SuteHai.RPai[0]<10 && SuteHai.RPai[0]!=SuteHai.CPai[0]-1) { DrawingView.Paiy=DrawingView.Paiy-16; }
		}else {
			DrawingView.Paix = 383;
			if (SuteHai.RPai[0]>9 && SuteHai.RPai[0]!=99&& SuteHai.RPai[0]!=SuteHai.CPai[0]-1) { DrawingView.Paiy=DrawingView.Paiy-16; }
		}
		// The erase size follows how the entry was drawn: Mark2 of 0 clears a 28x22 area,
		// otherwise a 21x28 area 7 units up, and 7 units right as well in row two.
		if (SuteHai.Mark2[0][SuteHai.CPai[0]-1]==0){ Jan20.DispEPaiL(DrawingView.Paix,DrawingView.Paiy);
		}else if(SuteHai.CPai[0]-1<10){ Jan20.DispEPai(DrawingView.Paix,DrawingView.Paiy-7);
		}else { Jan20.DispEPai(DrawingView.Paix+7,DrawingView.Paiy-7); }
		
		
		
		// Example with RPai = 99 and CPai = 13, erasing index 12 in column 2: k = Mark[11], g =
		// Mark[3], h = Mark[2] and l = Mark[1]. Indices below 0 read as flag 0.
		if (SuteHai.CPai[0]> 10){
			if (SuteHai.RPai[0] == 99){
				if ((SuteHai.CPai[0]-2)<0){k=0;}else{k=SuteHai.Mark[0][SuteHai.CPai[0]-2];}
				if ((SuteHai.CPai[0]-10)<0){ g=0;}else{
					g=SuteHai.Mark[0][SuteHai.CPai[0]-10];
				}
				if ((SuteHai.CPai[0]-11)<0){ h=0;}else{
					h=SuteHai.Mark[0][SuteHai.CPai[0]-11];
				}
				if ((SuteHai.CPai[0]-12)<0){ l=0;}else{
					l=SuteHai.Mark[0][SuteHai.CPai[0]-12];
				}
					
			}else {

				// With RPai in row one, first-row entries after it sit one column later, so when
				// RPai is not beyond CPai-12 the lookups step one index further back: 11, 12 and
				// 13 instead of 10, 11 and 12.
				if (SuteHai.RPai[0]<10) {
					if (SuteHai.RPai[0]> (SuteHai.CPai[0]-12)){
						if ((SuteHai.CPai[0]-2)<0){k=0;
						}else{k=SuteHai.Mark[0][SuteHai.CPai[0]-2];}
						if ((SuteHai.CPai[0]-10)<0){ g=0;
						}else{
							g=SuteHai.Mark[0][SuteHai.CPai[0]-10];
						}
						if ((SuteHai.CPai[0]-11)<0){ h=0;
						}else{
							h=SuteHai.Mark[0][SuteHai.CPai[0]-11];
						}
						if ((SuteHai.CPai[0]-12)<0){ l=0;
						}else{
							l=SuteHai.Mark[0][SuteHai.CPai[0]-12];
						}
					}else {
						if ((SuteHai.CPai[0]-2)<0){k=0;
						}else{k=SuteHai.Mark[0][SuteHai.CPai[0]-2];}
						if ((SuteHai.CPai[0]-11)<0){ g=0;
						}else{
							g=SuteHai.Mark[0][SuteHai.CPai[0]-11];
						}
						if ((SuteHai.CPai[0]-12)<0){ h=0;
						}else{
							h=SuteHai.Mark[0][SuteHai.CPai[0]-12];
						}
						if ((SuteHai.CPai[0]-13)<0){ l=0;
						}else{
							l=SuteHai.Mark[0][SuteHai.CPai[0]-13];
						}

					
					}
					// Neighbours at or next to the RPai entry get flag 1, and a nonzero flag skips
					// that strip's repair.
					if (SuteHai.RPai[0]==SuteHai.CPai[0]-10) { g=1; }
					if (SuteHai.RPai[0]==SuteHai.CPai[0]-11) { g=1;h=1; }
					if (SuteHai.RPai[0]==SuteHai.CPai[0]-12) { h=1;l=1; }
				}else {
					// With RPai in row two it is this row that moved, so the lookups are 9 and 10
					// back. If the erased entry is the RPai entry itself, or CPai exceeds 18, g
					// and h are both set and those columns get no repair; k is 1 when RPai is the
					// previous entry.
					if (SuteHai.RPai[0]== SuteHai.CPai[0]-2){ k=1;}else{k=SuteHai.Mark[0][SuteHai.CPai[0]-2];}
					if (SuteHai.RPai[0]== SuteHai.CPai[0]-1 ||SuteHai.CPai[0]>18 ){ g=1;h=1;}else{
						if ((SuteHai.CPai[0]-9)<0){ g=0;}else{
							g=SuteHai.Mark[0][SuteHai.CPai[0]-9];
						}
						if ((SuteHai.CPai[0]-10)<0){ h=0;}else{
							h=SuteHai.Mark[0][SuteHai.CPai[0]-10];
						}
					}
					if ((SuteHai.CPai[0]-11)<0){ l=0;}else{
						l=SuteHai.Mark[0][SuteHai.CPai[0]-11];
					}

				}
			}
					
				// Repairs at x = 360: DispPaiRH3 redraws a full 27x20 body, DispPaiRH4 only its
				// 7-wide end at x+20, and DispPaiRH the 27x7 strip at the start of the column-back
				// entry at y+16. When the erased entry is the first of row two (j = 0), only the
				// same and next columns are drawn.
				if (j>0){
					if (k==0){
						if (h==0){
							Jan20.DispPaiRH3(360,DrawingView.Paiy);
							if (g==0){Jan20.DispPaiRH3(360,DrawingView.Paiy-16);}
						}else{
							if (g==0) {Jan20.DispPaiRH4(360,DrawingView.Paiy-16);}
						}
					}else{
						if (l==0) {
							Jan20.DispPaiRH(360,DrawingView.Paiy+16);
								if (h==0){
									Jan20.DispPaiRH3(360,DrawingView.Paiy);
									if (g==0){Jan20.DispPaiRH3(360,DrawingView.Paiy-16);}
								}else{
									if (g==0) {Jan20.DispPaiRH4(360,DrawingView.Paiy-16);}
								}
						}else{
							if (h==0){
								Jan20.DispPaiRH4(360,DrawingView.Paiy);
								if (g==0){Jan20.DispPaiRH3(360,DrawingView.Paiy-16);}
							}else{
								if (g==0) {Jan20.DispPaiRH4(360,DrawingView.Paiy-16);}
							}
						}
						
					}
				}else {
					if (h==0){
						if (g==1){
							if (l==0) {Jan20.DispPaiRH4(360,DrawingView.Paiy);}
							Jan20.DispPaiRH3(360,DrawingView.Paiy-16);
						}else {
							Jan20.DispPaiRH4(360,DrawingView.Paiy);
							if (g==0){Jan20.DispPaiRH3(360,DrawingView.Paiy-16);}
						}
					}else{
						if (g==0) {Jan20.DispPaiRH4(360,DrawingView.Paiy-16);}
					
					}
				}
			}
		
		
		// The erase rectangle overlaps the previous entry, so when its Mark and Mark2 are both 0
		// its 7-unit strip and face are drawn again one column back at y+16. j > 0 guarantees
		// CPai-2 is 0 or more.
		if (j>0){ 
			if ((SuteHai.Mark[0][SuteHai.CPai[0]-2])==0 && SuteHai.Mark2[0][SuteHai.CPai[0]-2]==0) {
				Jan20.DispPaiRH(DrawingView.Paix,DrawingView.Paiy+16);
				k= CalPaiX(SuteHai.Pai[0][SuteHai.CPai[0]-2]);
				g=CalPaiY(SuteHai.Pai[0][SuteHai.CPai[0]-2]);
				Jan20.DispPaiIR(g,k,DrawingView.Paix,DrawingView.Paiy+16);
			}
		}
	}
	
	
	
	
	/**
	 * Seat 1 version of DispEPai3R along the top: column j at x = 327-16j, row one at y = 92, row
	 * two at y = 69. Besides the Mark flags it fetches the codes in SuteHai.Pai of the three
	 * first-row neighbours so their faces can be repainted; a neighbour index below 0 gives flag 0
	 * and code 45.
	 */
	public static void DispEPai3T(){
		int g=0;
		int h=0;
		int k=0;
		int l=0;
		int m=0;
		int n=0;
		int j=0;
		
		j=(SuteHai.CPai[1]-1)%10;
		DrawingView.Paix = 327 - 16*j;
		if (SuteHai.CPai[1]-1 < 10 ){
			DrawingView.Paiy = 92;
			if (SuteHai.RPai[1]<10 && SuteHai.RPai[1]!=SuteHai.CPai[1]-1) { DrawingView.Paix=DrawingView.Paix-16; }
		}else {
			DrawingView.Paiy = 69;
			if (SuteHai.RPai[1]>9 && SuteHai.RPai[1]!=99&& SuteHai.RPai[1]!=SuteHai.CPai[1]-1) { DrawingView.Paix=DrawingView.Paix-16; }
		}
		// Mark2 of 0 clears a 21x28 area; an entry with Mark2 set clears a 28x22 area 7 units
		// left, and 7 units lower as well in row one.
		if (SuteHai.Mark2[1][SuteHai.CPai[1]-1]==0){ Jan20.DispEPai(DrawingView.Paix,DrawingView.Paiy);
		}else if(SuteHai.CPai[1]-1<10){ Jan20.DispEPaiL(DrawingView.Paix-7,DrawingView.Paiy+7);
		}else { Jan20.DispEPaiL(DrawingView.Paix-7,DrawingView.Paiy); }
		
		
		
		// The pairs are (k, l) for the first-row entry one column on, (g, h) for the same column
		// and (m, n) for one column back; with CPai = 13 and RPai = 99 they are indices 3, 2 and
		// 1.
		if (SuteHai.CPai[1]> 10){
			if (SuteHai.RPai[1] == 99){
				if ((SuteHai.CPai[1]-10)<0){k=0;l=45;}else{
					k=SuteHai.Mark[1][SuteHai.CPai[1]-10];
					l=SuteHai.Pai[1][SuteHai.CPai[1]-10]; 
				}
				
				if ((SuteHai.CPai[1]-11)<0){ g=0;h=45; }else{
					g=SuteHai.Mark[1][SuteHai.CPai[1]-11];
					h=SuteHai.Pai[1][SuteHai.CPai[1]-11];
				}
				
				if ((SuteHai.CPai[1]-12)<0){ m=0;n=45; }else{
					m=SuteHai.Mark[1][SuteHai.CPai[1]-12];
					n=SuteHai.Pai[1][SuteHai.CPai[1]-12];
				}
					
			}else {

				// The RPai adjustment matches DispEPai3R: one index further back when RPai is not
				// beyond CPai-12, flags forced to 1 next to RPai, and 9 to 11 back when RPai lies
				// in row two.
				if (SuteHai.RPai[1]<10) {
					if (SuteHai.RPai[1]> (SuteHai.CPai[1]-12)){
						
						if ((SuteHai.CPai[1]-10)<0){k=0;l=45;}else{k=SuteHai.Mark[1][SuteHai.CPai[1]-10];l=SuteHai.Pai[1][SuteHai.CPai[1]-10];}
						if ((SuteHai.CPai[1]-11)<0){ g=0;h=45;}else{
							g=SuteHai.Mark[1][SuteHai.CPai[1]-11];h=SuteHai.Pai[1][SuteHai.CPai[1]-11];
						}
						if ((SuteHai.CPai[1]-12)<0){ m=0;n=45;}else{
							m=SuteHai.Mark[1][SuteHai.CPai[1]-12];
							n=SuteHai.Pai[1][SuteHai.CPai[1]-12];
						}
					}else {
						if ((SuteHai.CPai[1]-11)<0){k=0;l=45;}else{k=SuteHai.Mark[1][SuteHai.CPai[1]-11];l=SuteHai.Pai[1][SuteHai.CPai[1]-11];}
						if ((SuteHai.CPai[1]-12)<0){ g=0;h=45;}else{
							g=SuteHai.Mark[1][SuteHai.CPai[1]-12];h=SuteHai.Pai[1][SuteHai.CPai[1]-12];
						}
						if ((SuteHai.CPai[1]-13)<0){ m=0;n=45;}else{
							m=SuteHai.Mark[1][SuteHai.CPai[1]-13];
							n=SuteHai.Pai[1][SuteHai.CPai[1]-13];
						}

					
					}
					if (SuteHai.RPai[1]==SuteHai.CPai[1]-10) { k=1; }
					if (SuteHai.RPai[1]==SuteHai.CPai[1]-11) { k=1;g=1; }
					if (SuteHai.RPai[1]==SuteHai.CPai[1]-12) { g=1;m=1; }
				}else {
					if ((SuteHai.CPai[1]-9)<0){k=0;l=45;}else{k=SuteHai.Mark[1][SuteHai.CPai[1]-9];l=SuteHai.Pai[1][SuteHai.CPai[1]-9];}
					if ((SuteHai.CPai[1]-10)<0){g=0;h=45;}else{
						g=SuteHai.Mark[1][SuteHai.CPai[1]-10];h=SuteHai.Pai[1][SuteHai.CPai[1]-10];
					}
					if ((SuteHai.CPai[1]-11)<0){m=0;n=45;}else{
						m=SuteHai.Mark[1][SuteHai.CPai[1]-11];n=SuteHai.Pai[1][SuteHai.CPai[1]-11];
					}

				}
			}
					
				// Faces are repainted at y = 92 for flags of 0: DispPaiIT paints only the face,
				// DispPaiT the whole body with its face. m and n use x+16, g and h use x, k and l
				// use x-16. When j = 0 the column-back pair is not drawn.
				if (j>0){
					if (m==0){
						int	a= CalPaiX(n);
						int	b=CalPaiY(n);
					Jan20.DispPaiIT(b,a,DrawingView.Paix+16,92);
						if (g==0){
							 a= CalPaiX(h);
							 b=CalPaiY(h);
							Jan20.DispPaiIT(b,a,DrawingView.Paix,92);
							if(k==0){
								 a= CalPaiX(l);
								 b=CalPaiY(l);
								Jan20.DispPaiIT(b,a,DrawingView.Paix-16,92);
							}
						}else{
							if (k==0) {
								 a= CalPaiX(l);
								 b=CalPaiY(l);
								Jan20.DispPaiT(b,a,DrawingView.Paix-16,92);
							}
						}
					}else{
						if (g==0) {
							int a= CalPaiX(h);
							int b=CalPaiY(h);
							Jan20.DispPaiT(b,a,DrawingView.Paix,92);
							if (k==0) {
								a= CalPaiX(l);
								b=CalPaiY(l);
								Jan20.DispPaiIT(b,a,DrawingView.Paix-16,92);
							}
						}else{
							if (k==0) {
								int a= CalPaiX(l);
								int b=CalPaiY(l);
								Jan20.DispPaiT(b,a,DrawingView.Paix-16,92);
							}
						}
					}
				}else {
					if (g==0){
						int a= CalPaiX(h);
						int b=CalPaiY(h);
						Jan20.DispPaiT(b,a,DrawingView.Paix,92);
						if (k==0) {
							 a= CalPaiX(l);
							b=CalPaiY(l);
							Jan20.DispPaiIT(b,a,DrawingView.Paix-16,92);
							}
					}else{
						if (k==0) {
							int a= CalPaiX(l);
							int b=CalPaiY(l);
							Jan20.DispPaiT(b,a,DrawingView.Paix-16,92);
							}
					}
					
				}
			}
		
		
		// The previous entry at x+16 gets its 5-wide left strip and its face back when both its
		// flags are 0. In row two the strip is drawn only if the first-row entry 12 back has Mark
		// nonzero or Mark2 of 1; j > 0 in row two keeps that index at 0 or more.
		if (j>0) {
			if ((SuteHai.Mark[1][SuteHai.CPai[1]-2])==0 && SuteHai.Mark2[1][SuteHai.CPai[1]-2]==0) {
				if (SuteHai.CPai[1]-1<10) { Jan20.DispPaiTH(DrawingView.Paix+16,DrawingView.Paiy); }
				else {
					if (SuteHai.Mark[1][SuteHai.CPai[1]-12]!=0||
							SuteHai.Mark2[1][SuteHai.CPai[1]-12]==1){
						Jan20.DispPaiTH(DrawingView.Paix+16,DrawingView.Paiy);
					}
				}
				k= CalPaiX(SuteHai.Pai[1][SuteHai.CPai[1]-2]);
				g=CalPaiY(SuteHai.Pai[1][SuteHai.CPai[1]-2]);
				Jan20.DispPaiIT(g,k,DrawingView.Paix+16,DrawingView.Paiy);
			}
		}
	}
	
	/**
	 * Seat 2 version along the left: column j at y = 107+16j, row one at x = 129, row two at x =
	 * 101. It keeps only two first-row flags, g and h, and repairs with strips and background
	 * slivers rather than faces.
	 */
	public static void DispEPai3L(){
		int g=0;
		int h=0;
		int j=0;
		
		j=(SuteHai.CPai[2]-1)%10;
		DrawingView.Paiy = 107 + 16*j;
		if (SuteHai.CPai[2]-1 < 10 ){
			DrawingView.Paix = 129;
			if (SuteHai.RPai[2]<10 && SuteHai.RPai[2]!=SuteHai.CPai[2]-1) { DrawingView.Paiy=DrawingView.Paiy+16; }
		}else {
			DrawingView.Paix = 101;
			if (SuteHai.RPai[2]>9 && SuteHai.RPai[2]!=99&& SuteHai.RPai[2]!=SuteHai.CPai[2]-1) { DrawingView.Paiy=DrawingView.Paiy+16; }
		}
		// Mark2 of 0 clears 28x22; an entry with Mark2 set clears 21x28, 7 units right in row one
		// and 4 in row two.
		if (SuteHai.Mark2[2][SuteHai.CPai[2]-1]==0){ Jan20.DispEPaiL(DrawingView.Paix,DrawingView.Paiy);
		}else if(SuteHai.CPai[2]-1<10){ Jan20.DispEPai(DrawingView.Paix+7,DrawingView.Paiy);
		}else { Jan20.DispEPai(DrawingView.Paix+4,DrawingView.Paiy); }
		
		
		
		// In row one only the previous entry needs help: DispPaiLH restores the last 4 units of
		// its body, which reach into the erased slot at y.
		if (SuteHai.CPai[2]-1 < 10 ){
			
			if (j>0) {
				if ((SuteHai.Mark[2][SuteHai.CPai[2]-2])==0 && SuteHai.Mark2[2][SuteHai.CPai[2]-2]==0) {
					Jan20.DispPaiLH(DrawingView.Paix,DrawingView.Paiy-16);
				}
			}
		}else {
			// By default g and h are the first-row flags 13 and 12 back; with RPai in row two and
			// before the erased entry they are 11 and 10 back; with RPai 11, 12 or 13 back, the
			// flags next to it are forced to 1. In the other case they are 12 and 11 back.
			if (SuteHai.CPai[2] >= SuteHai.RPai[2]&& (SuteHai.RPai[2]>=10|| SuteHai.RPai[2]<= (SuteHai.CPai[2]-10))){
				if ((SuteHai.CPai[2]-13)<0){g=0;}else{g=SuteHai.Mark[2][SuteHai.CPai[2]-13];}
				if ((SuteHai.CPai[2]-12)<0){h=0;}else{h=SuteHai.Mark[2][SuteHai.CPai[2]-12];}
				if (SuteHai.RPai[2]>9&& SuteHai.RPai[2]<SuteHai.CPai[2]-1){
					if ((SuteHai.CPai[2]-11)<0){g=0;}else{g=SuteHai.Mark[2][SuteHai.CPai[2]-11];}
					if ((SuteHai.CPai[2]-10)<0){h=0;}else{h=SuteHai.Mark[2][SuteHai.CPai[2]-10];}
				}else{
					if (SuteHai.RPai[2]== SuteHai.CPai[2]-12){
						g=1;h=1;
					}else if(SuteHai.RPai[2]== SuteHai.CPai[2]-11){
						if ((SuteHai.CPai[2]-12)<0){g=0;}else{g=SuteHai.Mark[2][SuteHai.CPai[2]-12];}
						h=1;
					}else if(SuteHai.RPai[2]== SuteHai.CPai[2]-13){
						g=1;
						if ((SuteHai.CPai[2]-12)<0){h=0;}else{h=SuteHai.Mark[2][SuteHai.CPai[2]-12];}
					}
				}
			}else {
				if ((SuteHai.CPai[2]-12)<0){g=0;}else{g=SuteHai.Mark[2][SuteHai.CPai[2]-12];}
				if ((SuteHai.CPai[2]-11)<0){h=0;}else{h=SuteHai.Mark[2][SuteHai.CPai[2]-11];}
			}
			// Repairs are made at x = 106. With h = 0 the previous entry's 23x4 strip (DispPaiLH3)
			// is restored; otherwise 5x12 slivers at x+22 are copied back from background and the
			// previous entry's full DispPaiLH4 body is redrawn.
			DrawingView.Paix = 106;
			if ( h==0 ){
				if (j>0) {
					if ((SuteHai.Mark[2][SuteHai.CPai[2]-2])==0 && SuteHai.Mark2[2][SuteHai.CPai[2]-2]==0) {
						Jan20.DispPaiLH3(DrawingView.Paix,DrawingView.Paiy-16);
					}
				}
			}else{
				// The sliver repair is skipped only when the erased entry is index 10 and RPai is
				// 10 as well.
				if(SuteHai.CPai[2]-1!=10||SuteHai.RPai[2]!=10){
					Jan20.DispEPaiL2(DrawingView.Paix+22,DrawingView.Paiy+4);
					if (j==0 && h!=0){ Jan20.DispEPaiL2(DrawingView.Paix+22,DrawingView.Paiy); }
					if (j>0 && g==0){ Jan20.DispEPaiL2(DrawingView.Paix+22,DrawingView.Paiy); }
					if (j>0) {
						if ((SuteHai.Mark[2][SuteHai.CPai[2]-2])==0 && SuteHai.Mark2[2][SuteHai.CPai[2]-2]==0) {
									Jan20.DispPaiLH4(DrawingView.Paix,DrawingView.Paiy-16);
								}
					}
				}
			}
		}
		
		
	}
	
	/**
	 * Seat 3 version along the bottom: column j at x = 166+16j, row one at y = 278, row two at y =
	 * 301. Flags g, h and k stand for the first-row entries one column on, in the same column and
	 * one column back.
	 */
	public static void DispEPai3B(){
		int g=0;
		int h=0;
		int k=0;
		int j=0;
		
		j=(SuteHai.CPai[3]-1)%10;
		DrawingView.Paix = 166 + 16*j;
		if (SuteHai.CPai[3]-1 < 10 ){
			DrawingView.Paiy = 278;
			if (SuteHai.RPai[3]<10 && SuteHai.RPai[3]!=SuteHai.CPai[3]-1) { DrawingView.Paix=DrawingView.Paix+16; }
		}else {
			DrawingView.Paiy = 301;
			if (SuteHai.RPai[3]>9 && SuteHai.RPai[3]!=99&& SuteHai.RPai[3]!=SuteHai.CPai[3]-1) { DrawingView.Paix=DrawingView.Paix+16; }
		}
		// Mark2 of 0 clears 21x28 at the slot; an entry with Mark2 set clears 28x22, 7 units lower
		// in row two.
		if (SuteHai.Mark2[3][SuteHai.CPai[3]-1]==0){ Jan20.DispEPai(DrawingView.Paix,DrawingView.Paiy);
		}else if(SuteHai.CPai[3]-1<10){ Jan20.DispEPaiL(DrawingView.Paix,DrawingView.Paiy);
		}else { Jan20.DispEPaiL(DrawingView.Paix,DrawingView.Paiy+7); }
		
		
		
		
			// These lookups run for row-one erases too; indices below 0 read as 0 and the results
			// are used only when CPai is above 10. RPai in row one moves them one index back and
			// forces 1 next to it; RPai in row two uses 9 to 11 back, or sets all three when it is
			// the erased entry itself.
			if (SuteHai.CPai[3] >= SuteHai.RPai[3]&& (SuteHai.RPai[3]>=10|| SuteHai.RPai[3]<= (SuteHai.CPai[3]-10))){
				if (SuteHai.RPai[3]<10){
					if ((SuteHai.CPai[3]-11)<0){g=0;}else{g=SuteHai.Mark[3][SuteHai.CPai[3]-11];}
					if ((SuteHai.CPai[3]-12)<0){h=0;}else{h=SuteHai.Mark[3][SuteHai.CPai[3]-12];}
					if ((SuteHai.CPai[3]-13)<0){k=0;}else{k=SuteHai.Mark[3][SuteHai.CPai[3]-13];}
					if (SuteHai.RPai[3]==SuteHai.CPai[3]-13){
						k=1;
					}else if(SuteHai.RPai[3]== SuteHai.CPai[3]-12){
						k=1;h=1;
					}else if(SuteHai.RPai[3]== SuteHai.CPai[3]-11){
						if ((SuteHai.CPai[3]-12)<0){k=0;}else{k=SuteHai.Mark[3][SuteHai.CPai[3]-12];}
						h=1;g=1;
					}else if(SuteHai.RPai[3]==SuteHai.CPai[3]-10){
						if ((SuteHai.CPai[3]-12)<0){k=0;}else{k=SuteHai.Mark[3][SuteHai.CPai[3]-12];}
						if ((SuteHai.CPai[3]-11)<0){h=0;}else{h=SuteHai.Mark[3][SuteHai.CPai[3]-11];}
						g=1;
					}
				}else {
					if (SuteHai.RPai[3]!=SuteHai.CPai[3]-1) {
						if ((SuteHai.CPai[3]-9)<0){g=0;}else{g=SuteHai.Mark[3][SuteHai.CPai[3]-9];}
						if ((SuteHai.CPai[3]-10)<0){h=0;}else{h=SuteHai.Mark[3][SuteHai.CPai[3]-10];}
						if ((SuteHai.CPai[3]-11)<0){k=0;}else{k=SuteHai.Mark[3][SuteHai.CPai[3]-11];}
					}else {
						g=1;h=1;k=1;
					}
				}
			}else {
				if ((SuteHai.CPai[3]-10)<0){g=0;}else{g=SuteHai.Mark[3][SuteHai.CPai[3]-10];}
				if ((SuteHai.CPai[3]-11)<0){h=0;}else{h=SuteHai.Mark[3][SuteHai.CPai[3]-11];}
				if ((SuteHai.CPai[3]-12)<0){k=0;}else{k=SuteHai.Mark[3][SuteHai.CPai[3]-12];}
				
			}
			
			// Only a row-two erase uncovers first-row bodies. At y = 278, DispPaiH3 restores the
			// 20x4 bottom strip of the entry in this column, the part row two covers, DispPaiH4 a
			// 6-wide piece of the next column's strip, and the column back gets DispPaiH3 or the
			// full DispPaiH5 body depending on the previous entry's flags. The next column is
			// skipped at CPai 20, where the erased entry ends row two.
			if (SuteHai.CPai[3]>10){
				if ( h==0 ){
					if (SuteHai.CPai[3]>11&&k==0) {
						if (SuteHai.Mark[3][SuteHai.CPai[3]-2]!=0 && SuteHai.Mark2[3][SuteHai.CPai[3]-2]==0) {
							Jan20.DispPaiH3(DrawingView.Paix-16,278);
						}
					}
					Jan20.DispPaiH3(DrawingView.Paix,278);
					if (g==0 & SuteHai.CPai[3]!=20){
						Jan20.DispPaiH4(DrawingView.Paix+16,278);
					}
				}else{
					if (SuteHai.CPai[3]>11&&k==0) {
						if (SuteHai.Mark[3][SuteHai.CPai[3]-2]!=0 && SuteHai.Mark2[3][SuteHai.CPai[3]-2]==0) {
							Jan20.DispPaiH3(DrawingView.Paix-16,278);
						}else{
							Jan20.DispPaiH5(DrawingView.Paix-16,278);
						}					
					}
					if (g==0 & SuteHai.CPai[3]!=20){
						Jan20.DispPaiH4(DrawingView.Paix+16,278);
					}
				}
			}
			// DispPaiH2 draws at its x+16, so this restores the 4-wide right edge of the previous
			// entry, which extends into the erased column.
			if (j>0) {
				if ((SuteHai.Mark[3][SuteHai.CPai[3]-2])==0 && SuteHai.Mark2[3][SuteHai.CPai[3]-2]==0) {
					Jan20.DispPaiH2(DrawingView.Paix-16,DrawingView.Paiy);
				}
			}
		
		
	}
	
	/**
	 * Draws the 12x12 marker for TeHai.Kaze[n] at x = 20 with its rect's y at y-17. The source
	 * column is Kaze[n]-109, 11 units apart: 109 gives source x 290, 111 gives 312.
	 */
	public static void DispKaze2( int n,int y){
		NSRect rctDraw;
		NSRect rctAbs;
		int k=TeHai.Kaze[n]-109;
		rctAbs= new NSRect(290+k*11,166, 12,12 );
		rctDraw= new NSRect( 20, y-5-12, 12,12 );
		DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
	}
	
	/**
	 * Draws Kaze[a]'s marker at x = 33, a 5x9 image from (290, 191) at x = 25 and Kaze[b]'s marker
	 * at x = 10, all placed from the same y.
	 */
	public static void DispKaze3( int a,int b,int y){
		NSRect rctDraw;
		NSRect rctAbs;
		int k=TeHai.Kaze[a]-109;
		rctAbs= new NSRect(290+k*11,166, 12,12 );
		rctDraw= new NSRect( 33, y-5-12, 12,12 );
		DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

		rctAbs= new NSRect(290,191, 5,9 );
		rctDraw= new NSRect( 25, y-7-9, 5,9 );
		DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

		
		k=TeHai.Kaze[b]-109;
		rctAbs= new NSRect(290+k*11,166, 12,12 );
		rctDraw= new NSRect( 10, y-5-12, 12,12 );
		DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
	}
	
	
	
	/**
	 * Draws two 12x12 markers at (298, 260) and (312, 260) and, when DrawingView.point is 1, a
	 * 51x52 image at (298, 205). With Rule[6] = 3 the first marker is column 0, from source row
	 * 211 for ChuPai 109 and row 166 for any other ChuPai; otherwise its column is ChuPai-109 in
	 * row 211, so 110 gives source (301, 211). The second marker's column is Kyoku-1 in row 200.
	 */
	public static void DispChu(){
		int k=0;
		int dy=0;
		NSRect rctDraw;
		NSRect rctAbs;

		if ( DrawingView.Rule[6]==3){
			k=0;
			if ( DrawingView.ChuPai!=109) dy=45;
		}else{
			k=DrawingView.ChuPai-109;
		}
		rctAbs= new NSRect(290+k*11,223-dy-12, 12,12 );
		rctDraw= new NSRect( 298, 260, 12,12 );
		
		
		DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		k=DrawingView.Kyoku-1;
		rctAbs= new NSRect(290+k*11,200, 12,12 );
		rctDraw= new NSRect( 312, 260, 12,12 );
		DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		if ( DrawingView.point==1){
			rctAbs= new NSRect(208,54, 51,52 );
			rctDraw= new NSRect( 298, 205, 51,52 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );	
		}

	}

	/**
	 * Draws a full upright piece whose top-left is (c, d) in top-down units: the 20x27 body from
	 * PictPaiS (21, 60), then the 17x24 face from PictPaixx at column a and row b, 16 and 23 units
	 * apart. Arguments come row first, as CalPaiY and then CalPaiX return them. Example: b = 1, a
	 * = 2 takes the face from (32, 176).
	 */
	public static void DispPai( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-27,20,27);
		rctAbs= new NSRect(21,60,20,27 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-24,17,24 );
			rctAbs=new NSRect( 16*a,223-23*b-24,17,24 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	/**
	 * Like DispPai with a 21x28 body from (0, 59) and the face 4 units lower, at d+4.
	 */
	public static void DispPaiB( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-28,21,28);
		rctAbs= new NSRect(0,59,21,28 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-(d+4)-24,17,24 );
			rctAbs=new NSRect( 16*a,223-23*b-24,17,24 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	/**
	 * Draws exactly the same rectangles as DispPaiL.
	 */
	public static void DispPaiLX( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-20,27,20);
		rctAbs= new NSRect(41,67,27,20 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-17,24,17 );
			rctAbs=new NSRect( 23*a,223-(158+16*b)-17,24,17 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	/**
	 * Draws a sideways piece: the 27x20 body from (41, 67) and a 24x17 face from PictPaixx's
	 * sideways block at column 23a and source y 223-(158+16b)-17. Example: b = 1, a = 2 takes (46,
	 * 32).
	 */
	public static void DispPaiL( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-20,27,20);
		rctAbs= new NSRect(41,67,27,20 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-17,24,17 );
			rctAbs=new NSRect( 23*a,223-(158+16*b)-17,24,17 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	/**
	 * DispPaiL with the body cut to 23 units wide, so the last 4 units of the slot keep what was
	 * there.
	 */
	public static void DispPaiL2( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-20,23,20);
		rctAbs= new NSRect(41,67,23,20 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-17,24,17 );
			rctAbs=new NSRect( 23*a,223-(158+16*b)-17,24,17 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	/**
	 * DispPaiL with the body from (173, 67).
	 */
	public static void DispPaiL3( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-20,27,20);
		rctAbs= new NSRect(173,67,27,20 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-17,24,17 );
			rctAbs=new NSRect( 23*a,223-(158+16*b)-17,24,17 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	/**
	 * Draws the 23-wide body, then a 27x16 piece from (41, 71) over it, then the face, so the full
	 * 27-unit width covers only the first 16 units of height.
	 */
	public static void DispPaiL4( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-20,23,20);
		rctAbs= new NSRect(41,67,23,20 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-16,27,16 );
			rctAbs=new NSRect( 41,71,27,16 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
			rctDraw= new NSRect( c, 441-d-17,24,17 );
			rctAbs=new NSRect( 23*a,223-(158+16*b)-17,24,17 );

			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	

	/**
	 * Upright piece like DispPai, but the face comes from the second block of PictPaixx at x =
	 * 145+16a.
	 */
	public static void DispPaiT( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-27,20,27);
		rctAbs= new NSRect(21,60,20,27 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-24,17,24 );
			rctAbs=new NSRect( 145+16*a,223-23*b-24,17,24 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	/**
	 * DispPaiT with the body from (227, 60).
	 */
	public static void DispPaiT2( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-27,20,27);
		rctAbs= new NSRect(227,60,20,27 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-24,17,24 );
			rctAbs=new NSRect( 145+16*a,223-23*b-24,17,24 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	/**
	 * DispPaiT with the body from (247, 60).
	 */
	public static void DispPaiT3( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-27,20,27);
		rctAbs= new NSRect(247,60,20,27 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-24,17,24 );
			rctAbs=new NSRect( 145+16*a,223-23*b-24,17,24 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	/**
	 * Paints only the first 23 units of the body's height, leaving the 4-unit strip at d+23 that
	 * DispPaiH3 and DispPaiH4 draw, then the full face.
	 */
	public static void DispPaiT4( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-23,20,23);
		rctAbs= new NSRect(21,64,20,23 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-24,17,24 );
			rctAbs=new NSRect( 145+16*a,223-23*b-24,17,24 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	/**
	 * Body cut to 16 units wide from the left, so its right 4 units keep what was there.
	 */
	public static void DispPaiT5( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-27,16,27);
		rctAbs= new NSRect(21,60,16,27 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-24,17,24 );
			rctAbs=new NSRect( 145+16*a,223-23*b-24,17,24 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	/**
	 * Paints the 20x23 body, then the 16x27 body over it, so only the 4x4 corner at the far right
	 * and bottom is left untouched, then the face.
	 */
	public static void DispPaiT6( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-23,20,23);
		rctAbs= new NSRect(21,64,20,23 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
		rctDraw = new NSRect( c, 441-d-27,16,27);
		rctAbs= new NSRect(21,60,16,27 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-24,17,24 );
			rctAbs=new NSRect( 145+16*a,223-23*b-24,17,24 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	/**
	 * Sideways piece with the 27x20 body from (41, 67) and the face from the block starting at
	 * source y 223-(93+16b)-17; b = 0, a = 1 takes (23, 113).
	 */
	public static void DispPaiR( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-20,27,20);
		rctAbs= new NSRect(41,67,27,20 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-17,24,17 );
			rctAbs=new NSRect( 23*a,223-(93+16*b)-17,24,17 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	/**
	 * DispPaiR with the body from (200, 67).
	 */
	public static void DispPaiR2( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, 441-d-20,27,20);
		rctAbs= new NSRect(200,67,27,20 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

			rctDraw= new NSRect( c, 441-d-17,24,17 );
			rctAbs=new NSRect( 23*a,223-(93+16*b)-17,24,17 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	
	
	/**
	 * Face only, from the same place DispPai takes it; callers use it when a body is already drawn
	 * and only the face changes.
	 */
	public static void DispPaiI( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;

			rctDraw= new NSRect( c, 441-d-24,17,24 );
			rctAbs=new NSRect( 16*a,223-23*b-24,17,24 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	/**
	 * Face only, as DispPaiL takes it.
	 */
	public static void DispPaiIL( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;

			rctDraw= new NSRect( c, 441-d-17,24,17 );
			rctAbs=new NSRect( 23*a,223-(158+16*b)-17,24,17 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	
	/**
	 * Face only, as DispPaiT takes it.
	 */
	public static void DispPaiIT( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;

			rctDraw= new NSRect( c, 441-d-24,17,24 );
			rctAbs=new NSRect( 145+16*a,223-23*b-24,17,24 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	/**
	 * Face only, as DispPaiR takes it.
	 */
	public static void DispPaiIR( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;

			rctDraw= new NSRect( c, 441-d-17,24,17 );
			rctAbs=new NSRect( 23*a,223-(93+16*b)-17,24,17 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
	}

	/**
	 * Draws only the leftmost 5 units of a full upright piece: the body strip from (21, 60) and
	 * the matching strip of the face cell.
	 */
	public static void DispPaiH( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-27,5,27 );
		rctAbs=new NSRect( 21,60,5,27 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		rctDraw= new NSRect( c, 441-d-24,5,24 );
		rctAbs=new NSRect( 16*a,223-23*b-24,5,24 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	/**
	 * Draws the 4-wide right strip of the upright body at c+16 to c+20, the right edge of a piece
	 * placed at c.
	 */
	public static void DispPaiH2( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c+16, 441-d-27,4,27 );
		rctAbs=new NSRect( 37,60,4,27 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	/**
	 * Draws the 20x4 strip from d+23 to d+27, the bottom of an upright body placed at d.
	 */
	public static void DispPaiH3( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-(d+23)-4,20,4 );
		rctAbs=new NSRect( 21,60,20,4 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	/**
	 * The first 6 units of the DispPaiH3 strip only.
	 */
	public static void DispPaiH4( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-(d+23)-4,6,4 );
		rctAbs=new NSRect( 21,60,6,4 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	/**
	 * Full 20x27 body from (247, 60), DispPaiT3's body, with no face.
	 */
	public static void DispPaiH5( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctAbs= new NSRect(247,60,20,27 );
		rctDraw= new NSRect( c, 441-d-27,20,27 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	
	/**
	 * Draws the 5-wide right strip of DispPaiB's 21x28 body at c+16.
	 */
	public static void DispPaiBH2( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c+16, 441-d-28,5,28 );
		rctAbs=new NSRect( 16,59,5,28 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	/**
	 * 27x4 strip from d+16 to d+20, the last 4 units of a sideways body placed at d.
	 */
	public static void DispPaiLH( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-(d+16)-4,27,4);
		rctAbs= new NSRect(41,67,27,4 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

	}
	/**
	 * 12x7 cutout from (115, 65) placed at (c+3, d+15).
	 */
	public static void DispPaiLH2( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c+3, 441-(d+15)-7,12,7 );
		rctAbs= new NSRect(115,65,12,7 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

	}
	
	/**
	 * DispPaiLH cut to 23 wide.
	 */
	public static void DispPaiLH3( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-(d+16)-4,23,4);
		rctAbs= new NSRect(41,67,23,4 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

	}
	
	
	/**
	 * Full sideways body from (173, 67), DispPaiL3's body, without a face.
	 */
	public static void DispPaiLH4( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-20,27,20);
		rctAbs= new NSRect(173,67,27,20 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

	}

	/**
	 * 27x7 strip from (41, 80), covering d to d+7 of a sideways body at d.
	 */
	public static void DispPaiRH( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-7,27,7 );
		rctAbs=new NSRect( 41,80,27,7 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

	}
	/**
	 * 12x7 cutout from (127, 80) placed at (c+3, d).
	 */
	public static void DispPaiRH2( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c+3, 441-d-7,12,7 );
		rctAbs=new NSRect( 127,80,12,7 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

	}

	/**
	 * Full sideways body from (200, 67), DispPaiR2's body, without a face.
	 */
	public static void DispPaiRH3( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-20,27,20);
		rctAbs= new NSRect(200,67,27,20 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

	}

	/**
	 * 7x20 right end of the sideways body, drawn from c+20 to c+27.
	 */
	public static void DispPaiRH4( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c+20, 441-d-20,7,20);
		rctAbs= new NSRect(61,67,7,20 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );

	}
	
	/**
	 * 5x27 left strip of the upright body, the same cutout DispPaiH starts with.
	 */
	public static void DispPaiTH( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-27,5,27 );
		rctAbs=new NSRect( 21,60,5,27 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	
	}
	/**
	 * 7x17 cutout from (139, 70) placed at (c, d+3).
	 */
	public static void DispPaiTH2( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-(d+3)-17,7,17 );
		rctAbs=new NSRect( 139,70,7,17 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	
	}
		
	/**
	 * DispPai with b2 as the flip origin instead of 441; e = 1 draws the face for a and b, any
	 * other e draws the fixed 17x24 image at (208, 106).
	 */
	public static void DispPaiX( int b,int a,int c,int d,int e,int b2){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( c, b2-d-27,20,27);
		rctAbs= new NSRect(21,60,20,27 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
			
		rctDraw= new NSRect( c, b2-d-24,17,24 );
		if (e==1){
			rctAbs=new NSRect( 16*a,223-23*b-24,17,24 );
		}else {
			rctAbs=new NSRect( 208,106,17,24 );
		}
		
		DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
	}
	
	/**
	 * Same rectangles as DispPaiI.
	 */
	public static void DispPai2( int b,int a,int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-24,17,24 );
		rctAbs=new NSRect( 16*a,223-23*b-24,17,24 );
		DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
	}
	/**
	 * DispUPai through DispUPaiH each copy one PictPaiS cutout with no face; some add a fixed
	 * offset, such as c+10 in DispUPai6 and DispUPai10 and d+10 in DispUPai5 and DispUPai9.
	 */
	public static void DispUPai( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-27,20,27 );
		rctAbs=new NSRect( 95,60,20,27 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	/**
	 * 27x20 cutout from (68, 67), the size of a sideways body.
	 */
	public static void DispUPai2( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-20,27,20);
		rctAbs= new NSRect(68,67,27,20 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
	}
	
	public static void DispUPai3( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-26,30,26 );
		rctAbs=new NSRect( 0,19,30,26 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	public static void DispUPai4( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-13,30,13 );
		rctAbs=new NSRect( 30,19,30,13 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	public static void DispUPai5( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-(d+10)-29,30,29 );
		rctAbs=new NSRect( 60,9,30,29 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	public static void DispUPai6( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c+10, 441-d-30,29,30 );
		rctAbs=new NSRect( 100,30,29,30 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	public static void DispUPai7( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-30,13,30 );
		rctAbs=new NSRect( 106,0,13,30 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	public static void DispUPai8( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-30,26,30 );
		rctAbs=new NSRect( 129,0,26,30 );
			DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	public static void DispUPai9( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-(d+10)-13,30,13 );
		rctAbs=new NSRect( 30,9,30,13 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	public static void DispUPai10( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c+10, 441-d-30,13,30 );
		rctAbs=new NSRect( 116,0,13,30 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
public static void DispUPai11( int c,int d){
	NSRect rctDraw;
	NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-7,27,7 );
		rctAbs=new NSRect( 68,80,27,7 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
	}

	public static void DispUPaiL( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c+3, 441-d-22,12,22 );
		rctAbs=new NSRect( 115,65,12,22 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	
	public static void DispUPaiT( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-(d+3)-17,20,17 );
		rctAbs=new NSRect( 139,70,20,17 );
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}
	public static void DispUPaiR( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c+3,441-d-22,12,22 );
		rctAbs=new NSRect( 127,65,12,22);
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	
	/**
	 * The leftmost 4 units of DispUPai's cutout.
	 */
	public static void DispUPaiH( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-27,4,27 );
		rctAbs=new NSRect( 95,60,4,27 );
		
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
	}

	
	
	
	/**
	 * Erases a 21x28 area whose top-left is (c, d) by copying it from PictBack3. The source y uses
	 * 409 instead of 441, so the source rect sits 32 units below the destination in the image; the
	 * copy lines up only with a background stored at that offset.
	 */
	public static void DispEPai( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-28,21,28 );
		rctAbs=new NSRect( c,409-d-28,21,28 );
		
		
		DrawingView.PictBack3.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
				
	}
	
	/**
	 * Like DispEPai but 31 tall, from d-3 to d+28.
	 */
	public static void DispEPaiXXX( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-(d-3)-31,21,31 );
		rctAbs=new NSRect( c,409-(d-3)-31,21,31 );
		
		
		DrawingView.PictBack3.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
				
	}

	/**
	 * Like DispEPai but 19 wide.
	 */
	public static void DispEPai2( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-28,19,28 );
		rctAbs=new NSRect( c, 409-d-28,19,28 );
		
		
		DrawingView.PictBack3.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
				
	}

	/**
	 * Background copy of the 28x22 sideways size.
	 */
	public static void DispEPaiL( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-22,28,22);
		rctAbs= new NSRect( c, 409-d-22,28,22 );
		
		DrawingView.PictBack3.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
		
	}
	
	/**
	 * 31x22 background copy starting 3 units left of c.
	 */
	public static void DispEPaiLXXX( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c-3, 441-d-22,31,22);
		rctAbs= new NSRect( c-3, 409-d-22,31,22 );
		
		DrawingView.PictBack3.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
		
	}

	
	/**
	 * 5x12 background sliver.
	 */
	public static void DispEPaiL2( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-12,5,12);
		rctAbs= new NSRect( c, 409-d-12,5,12 );
		
		DrawingView.PictBack3.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
		
	}
	/**
	 * 28x19 background copy.
	 */
	public static void DispEPaiL3( int c,int d){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw= new NSRect( c, 441-d-19,28,19);
		rctAbs= new NSRect( c, 409-d-19,28,19 );
		
		DrawingView.PictBack3.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
		
	}
	
	
	/**
	 * n chooses one of four small markers and its place; an n outside 0..3 leaves both rects
	 * default-constructed before the draw.
	 */
	public static void DispMark(int n){
		NSRect rctDraw = new NSRect();
		NSRect rctAbs = new NSRect();
		if (n == 0 ){ rctAbs= new NSRect(349,204,5,9 );
			rctDraw= new NSRect( 276,257,5,9 ); }
		if (n == 1 ){ rctAbs=new NSRect(335,208, 9,5 );
		rctDraw=new NSRect( 231,261,9,5 );}
		if (n == 2 ){ rctAbs=new NSRect(344,204, 5,9 );
		rctDraw=new NSRect( 231,216, 5,9 ); }
		if (n == 3 ){ rctAbs=new NSRect(335,203, 9,5);
		rctDraw=new NSRect( 272,216, 9,5 ); }
			
			
		DrawingView.PictPaixx.drawInRect( rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10);

	}
	

	/**
	 * Same four destinations as DispMark, with every source rect 10 units higher in PictPaixx.
	 */
	public static void DispEMark(int n){
		NSRect rctDraw = new NSRect();
		NSRect rctAbs = new NSRect();
		if (n == 0 ){ rctAbs= new NSRect(349,214,5,9 );
			rctDraw= new NSRect( 276,257,5,9 ); }
		if (n == 1 ){ rctAbs=new NSRect(335,218, 9,5 );
		rctDraw=new NSRect( 231,261,9,5 );}
		if (n == 2 ){ rctAbs=new NSRect(344,214, 5,9 );
		rctDraw=new NSRect( 231,216, 5,9 ); }
		if (n == 3 ){ rctAbs=new NSRect(335,213, 9,5);
		rctDraw=new NSRect( 272,216, 9,5 ); }
			
			
		DrawingView.PictPaixx.drawInRect( rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10);
		
	}
	

	/**
	 * Seats 1 and 3 use the same 12x5 source at (290, 129) and seats 0 and 2 the same 5x12 one at
	 * (334, 166); only the destinations differ.
	 */
	public static void DispOya(int n){
		NSRect	rctAbs= new NSRect();
		NSRect	rctDraw= new NSRect();

		if (n==3){
			rctAbs = new NSRect(290,129,12,5);
			rctDraw= new NSRect( 400,98,12,5);
		}
		if ( n==0){
			rctAbs= new NSRect(334,166,5,12);
			rctDraw= new NSRect( 397,388,5,12);
		}
		if (n==1 ){ 
			rctAbs= new NSRect(290,129,12,5);
			rctDraw= new NSRect( 91,384,12,5 );
		}
		if (n==2 ){
			rctAbs= new NSRect(334,166,5,12);
			rctDraw= new NSRect( 102,92,5,12 );
			
		}
	
		DrawingView.PictPaixx.drawInRect( rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10);
	}
	
	/**
	 * Same destinations as DispOya, with sources at (302, 128) and (335, 154).
	 */
	public static void EDispOya(int n){
		NSRect	rctAbs= new NSRect();
		NSRect	rctDraw= new NSRect();

		if (n==3){
			rctAbs = new NSRect(302,128,12,5);
			rctDraw= new NSRect( 400,98,12,5 );
		}
		if ( n==0){
			rctAbs= new NSRect(335,154,5,12);
			rctDraw= new NSRect( 397,388,5,12 );
		}
		if (n==1 ){ 
			rctAbs= new NSRect(302,128,12,5);
			rctDraw= new NSRect( 91,384,12,5 );
		}
		if (n==2 ){
			rctAbs= new NSRect(335,154,5,12);
			rctDraw= new NSRect( 102,92,5,12 );
			
		}
	
		DrawingView.PictPaixx.drawInRect( rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10);
	}
	
	/**
	 * Draws a stick cutout at one of four places, 7x50 from (159, 37) for a = 0 and 2 and 50x7
	 * from (0, 52) for 1 and 3, then records for seat a that RPai is index CPai[a] together with
	 * that index's coordinates.
	 */
	public static void DispRichi( int a ){
			NSRect	rctDraw= new NSRect();
			NSRect	rctAbs= new NSRect();


		if ( a==0){
			rctAbs= new NSRect(159,37,7,50 );
			rctDraw= new NSRect( 284, 216,7,50 );
		}
		if (a ==1 ){
			rctAbs= new NSRect(0, 52,50,7 );
			rctDraw = new NSRect( 231, 269,50,7 );
		}
		if (a ==2 ){ 
			rctAbs= new NSRect(159, 37,7,50 );
			rctDraw= new NSRect(221, 216,7,50 );
		}
		if ( a == 3){
			rctAbs= new NSRect(0, 52,50,7 );
			rctDraw= new NSRect(231, 206,50,7 );
		}
		DrawingView.PictPaiS.drawInRect( rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10);
		
		// The coordinates repeat DispSute's placement without the RPai shift: CPai[0] = 12 gives k
		// = 2, RichiY 271-32 = 239 and RichiX 383.
		if (a ==0 ){
			SuteHai.RPai[0] = SuteHai.CPai[0];
			int k= SuteHai.CPai[0] % 10;
			SuteHai.RichiY[0] = 271 - 16*k;
			if ( SuteHai.CPai[0]< 10) { SuteHai.RichiX[0] = 360; }
			else { SuteHai.RichiX[0] = 383; }
		}
		if (a ==1 ){ 
			SuteHai.RPai[1] = SuteHai.CPai[1];
			int k= SuteHai.CPai[1] % 10;
			SuteHai.RichiX[1] = 327 - 16*k;
			if ( SuteHai.CPai[1]< 10) { SuteHai.RichiY[1] = 92; }
			else { SuteHai.RichiY[1] = 69; }
		}
		if (a ==2 ){
			SuteHai.RPai[2] = SuteHai.CPai[2];
			int k= SuteHai.CPai[2] % 10;
			SuteHai.RichiY[2] = 107 + 16*k;
			if ( SuteHai.CPai[2]< 10) { SuteHai.RichiX[2] = 129; }
			else { SuteHai.RichiX[2] = 106; }
		}
		if (a == 3){
			SuteHai.RPai[3] = SuteHai.CPai[3];
			int k= SuteHai.CPai[3] % 10;
			SuteHai.RichiX[3] = 166 + 16*k;
			if ( SuteHai.CPai[3]< 10) { SuteHai.RichiY[3] = 278; }
			else { SuteHai.RichiY[3] = 301; }
		}
		// The sound plays for any a, including values that draw or record nothing.
		DrawingView.Sounds(3);
		
	}
	

	/**
	 * a chooses the seat's place and source row (155 for 0, 144 for 1, 133 for 2, 166 for 3, 11
	 * apart) and k the column at 290+11k; an a outside 0..3 leaves the rects default-constructed.
	 */
	public static void DispKaze(int a,int k ){
		NSRect	rctAbs= new NSRect();
		NSRect	rctDraw= new NSRect();

		if (a==3 ){
			rctAbs= new NSRect(290+k*11, 166,12,12 );
			rctDraw= new NSRect( 400,87,12,12 );
		}
		if ( a==0){
			rctAbs= new NSRect(290+k*11,155,12,12 );
			rctDraw= new NSRect( 401,388,12,12 );
		}
		if (a ==1 ){ 
			rctAbs= new NSRect(290+k*11,144,12,12 );
			rctDraw= new NSRect( 91,388,12,12 );
		}
		if (a ==2 ){
			rctAbs= new NSRect(290+k*11,133,12,12 );
			rctDraw= new NSRect( 91,92,12,12 );
			
		}
		DrawingView.PictPaixx.drawInRect( rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10);
		
		
		
	}
	
	
	
	/**
	 * Dispatches on seat: 0 right, 1 top, 2 left, any other value bottom.
	 */
	public static void DispTeHai( int n){
		if ( n==0 ){ DispTeHaiR(); }
		else if (n ==1 ){ DispTeHaiT(); }
		else if (n ==2 ){ DispTeHaiL(); }
		else { DispTeHaiB(); }
	
	}
	
	
	/**
	 * Draws seat 0's thirteen TeHai.Now slots down the right edge at x = 475, then seat 0's Sara
	 * entries from y = 12. Slots with a nonzero Mark are not drawn but push the start down 16
	 * each, so ka = 142 plus 16 per marked slot. DrawingView.LPai[0] caches the code last drawn in
	 * each slot so unchanged slots are skipped, and DrawingView.RPai[0] remembers the marked count
	 * so positions left behind when it grows can be erased.
	 */
	public static void DispTeHaiR(){
		int l=0,ly=0,m=0,n=0,ko=0,ka=142;
		DrawingView.Paix=475;
		int na=0;
		DrawingView.Paiy=ka;
					
		
		// FClear[0] = 1 asks for a full clear: every LPai slot becomes 45, the Tsumo spot 23 units
		// before the start and the 13-n unmarked slot positions are erased, and the flag is
		// cleared.
		if ( DrawingView.FClear[0] == 1 ){
		
			for ( m= 0; m < 13; m = m + 1) {
				if (TeHai.Mark[0][m]!=0){ DrawingView.Paiy = DrawingView.Paiy + 16; n = n + 1; }
				DrawingView.LPai[0][m] = 45;
				}
			Jan20.DispEPaiL(DrawingView.Paix,DrawingView.Paiy-23);
			for (m = n; m < 13; m = m + 1) {
				
				Jan20.DispEPaiL(DrawingView.Paix,DrawingView.Paiy);
				DrawingView.Paiy=DrawingView.Paiy+16;
				}
			n = 0;
			DrawingView.FClear[0] = 0;
			}
		for ( m = 0; m < 13; m = m + 1) {
			if (TeHai.Mark[0][m]!=0) {
				ka = ka + 16;
				n = n + 1;
				}
		}
		// A changed marked count moves positions, so every cached slot holding a piece is set to
		// 42; unless a piece's code is 42, its face is then repainted below.
		if ( DrawingView.RPai[0] != n) {
			for ( m = 0;m < 13; m = m + 1) {
				if ( DrawingView.LPai[0][m] != 45) { DrawingView.LPai[0][m] = 42; }
			}
		}
		
		
		int nb=ka;
		ko = 12;
		// DispTsumoR reads TsumoX[0] = ka-16 and draws 7 units before it, 23 units before the
		// first slot.
		DrawingView.TsumoX[0] = ka-16;
		// Slots are walked from index 12 down while ko, the LPai index, also counts down from 12,
		// so LPai[0][12] holds the first piece placed. Posi[0][m] gets each unmarked slot's y and
		// 0 otherwise.
		for (m = 12; m > -1; m = m - 1) {
			TeHai.Posi[0][m] = 0;
			if (TeHai.Now[0][m] != 45) {
				DrawingView.Paiy = ka;
				if ( TeHai.Mark[0][m] == 0) { TeHai.Posi[0][m] = DrawingView.Paiy; }
    		
				// With mode nonzero unmarked slots show the DispUPaiR cutout, drawn only into a
				// slot that was blank; the next slot's top strip is redrawn when it holds
				// something, since the cutout reaches into it.
				if ( DrawingView.mode!=0 && TeHai.Mark[0][m] == 0) {
					if ( DrawingView.LPai[0][ko] == 45) {
						Jan20.DispUPaiR(DrawingView.Paix, DrawingView.Paiy );
						if ( ko!=0 &&  DrawingView.LPai[0][ko - 1] != 45) {
							Jan20.DispPaiRH2(DrawingView.Paix, DrawingView.Paiy + 16);
						}
					}
					DrawingView.LPai[0][ko] = TeHai.Now[0][m];
					ko = ko - 1;
				
				}else{
					
					// Face mode: a slot that was blank gets the full DispPaiR, a slot whose cached
					// code differs gets only its face. l and ly keep the column and row of the
					// first unmarked piece in the walk, for the repair after the count changes.
					int	j= CalPaiX(TeHai.Now[0][m] );
					int	l2=CalPaiY(TeHai.Now[0][m]);
					if ( TeHai.Mark[0][m] == 0){
					if (na==0){
						l=j;
						ly=l2;
						na=1;
					}
					if ( DrawingView.LPai[0][ko] == 45) {
						Jan20.DispPaiR(l2,j, DrawingView.Paix, DrawingView.Paiy );
						// A full body reaches 4 units into the next slot, so that slot's 7-unit
						// top strip is redrawn and its cache set to 42 so its face gets repainted
						// when the walk reaches it.
						if ( ko!=0 &&  DrawingView.LPai[0][ko - 1] != 45) {
							Jan20.DispPaiRH(DrawingView.Paix, DrawingView.Paiy + 16);
								DrawingView.LPai[0][ko - 1] = 42;
						}
					}else {
						if ( DrawingView.LPai[0][ko] != TeHai.Now[0][m]) {
							Jan20.DispPaiIR(l2,j,DrawingView.Paix, DrawingView.Paiy);
						}
					}
				
					DrawingView.LPai[0][ko] = TeHai.Now[0][m];
					ko = ko - 1;
					
				}
					
			}
			} else {
				// An empty slot (45) clears its cache entry; ko stops at 0 rather than going
				// negative.
				DrawingView.LPai[0][ko] = 45;
				if ( ko > 0) { ko = ko - 1; }
			}
			// Unmarked slots advance the position by 16 even when empty, so an empty slot leaves a
			// gap.
			if ( TeHai.Mark[0][m] == 0){ ka = ka + 16; }
		}
		
		// If the marked count grew, n-RPai positions just before nb are erased, and the piece at
		// nb gets its top strip, and in face mode its face from l and ly, back because the nearest
		// erase overlaps it. A count that shrank erases nothing here.
		if ( DrawingView.RPai[0] != n) {
				for ( m = 0;m < n - DrawingView.RPai[0]; m = m + 1) {
						nb = nb - 16;
					Jan20.DispEPaiL(DrawingView.Paix, nb );
					if (DrawingView.mode!=0){
						if (m==0){
   						   	Jan20.DispPaiRH2(DrawingView.Paix,nb+16);
						}
					}else {
						if (m==0){
							Jan20.DispPaiRH(DrawingView.Paix,nb+16);
							Jan20.DispPaiIR(ly,l,DrawingView.Paix, nb+16);
						}
					}
					
				}
				DrawingView.RPai[0] = n;
		}
	
    	// Sara entries go in groups of three from y = 12 downward. Bit 0x04 makes an entry upright
    	// at x+7 taking 23 units, otherwise sideways taking 16; bit 0x08 on the first or third
    	// entry of a group draws a cutout with no face. After a group's third entry, both low bits
    	// 0x03 set add one more face 37 units back over the group.
    	DrawingView.Paiy=12;
    	DrawingView.Paix=475;
    	na=0;
		for (int a =0; a < Sara.Count[0]; a=a+1) {
				na=na+1;
				if ((Sara.Mark[0][a]&0x08)==0x08&&(na==1||na==3)){
					if ((Sara.Mark[0][a]&0x04)==0){
						Jan20.DispUPai2(DrawingView.Paix,DrawingView.Paiy);
							DrawingView.Paiy=DrawingView.Paiy+16;
					}else{
						Jan20.DispUPai(DrawingView.Paix+7,DrawingView.Paiy);
						DrawingView.Paiy=DrawingView.Paiy+23;
					}
				}else{
					int j = CalPaiX(Sara.Pai[0][a] );
					int l2 = CalPaiY(Sara.Pai[0][a]);
					if ((Sara.Mark[0][a]&0x04)==0){
						Jan20.DispPaiR(l2,j,DrawingView.Paix, DrawingView.Paiy );
							DrawingView.Paiy=DrawingView.Paiy+16;
					}else {
						Jan20.DispPai(l2,j,DrawingView.Paix+7, DrawingView.Paiy );
							DrawingView.Paiy = DrawingView.Paiy + 23;
					}
				}
				if (na==3){
					if ((Sara.Mark[0][a]&0x03)==0x03){
						int j = CalPaiX(Sara.Pai[0][a] );
						Jan20.DispPai(CalPaiY(Sara.Pai[0][a]),j,DrawingView.Paix+2,DrawingView.Paiy-37);
					}
					na=0;
				}
		}
		
		
		
	}
	
	/**
	 * Top-edge version of DispTeHaiR: slots run rightward at y = 5 from x = 193 plus 16 per marked
	 * slot, using DispUPaiT and DispPaiTH2 in mode nonzero and DispPaiT, DispPaiTH and DispPaiIT
	 * for faces; TsumoX[1] = ka-16. A full clear starts 21 units before the first slot. Sara
	 * entries run rightward from x = 14, where bit 0x04 clear means upright and 16 wide, set means
	 * sideways and 23 wide.
	 */
	public static void DispTeHaiT(){
		int l=0,ly=0,m=0,n=0,ko=0,ka=193;
		DrawingView.Paiy=5;
		int na=0;
		DrawingView.Paix=ka;
					
		
		if ( DrawingView.FClear[1] == 1 ){
		
			for ( m= 0; m < 13; m = m + 1) {
				if (TeHai.Mark[1][m]!=0){ DrawingView.Paix = DrawingView.Paix + 16; n = n + 1; }
				DrawingView.LPai[1][m] = 45;
				}
			Jan20.DispEPai(DrawingView.Paix-21,DrawingView.Paiy-1);
			for (m = n; m < 13; m = m + 1) {
				
				Jan20.DispEPai(DrawingView.Paix,DrawingView.Paiy-1);
				DrawingView.Paix=DrawingView.Paix+16;
				}
			n = 0;
			DrawingView.FClear[1] = 0;
			}
		for ( m = 0; m < 13; m = m + 1) {
			if (TeHai.Mark[1][m]!=0) {
				ka = ka + 16;
				n = n + 1;
				}
		}
		if ( DrawingView.RPai[1] != n) {
			for ( m = 0;m < 13; m = m + 1) {
				if ( DrawingView.LPai[1][m] != 45) { DrawingView.LPai[1][m] = 42; }
			}
		}
		
		
		int nb=ka;
		ko = 12;
		DrawingView.TsumoX[1] = ka-16;
		for (m = 12; m > -1; m = m - 1) {
			TeHai.Posi[1][m] = 0;
			if (TeHai.Now[1][m] != 45) {
				DrawingView.Paix = ka;
				if ( TeHai.Mark[1][m] == 0) { TeHai.Posi[1][m] = DrawingView.Paix; }
    		
				if ( DrawingView.mode!=0 && TeHai.Mark[1][m] == 0) {
					if ( DrawingView.LPai[1][ko] == 45) {
						Jan20.DispUPaiT(DrawingView.Paix, DrawingView.Paiy );
						if ( ko!=0 &&  DrawingView.LPai[1][ko - 1] != 45) {
							Jan20.DispPaiTH2(DrawingView.Paix + 16,DrawingView.Paiy);
						}
					}
					DrawingView.LPai[1][ko] = TeHai.Now[1][m];
					ko = ko - 1;
				
				}else{
					
					int	j= CalPaiX(TeHai.Now[1][m] );
					int	l2=CalPaiY(TeHai.Now[1][m]);
					if ( TeHai.Mark[1][m] == 0){
					if (na==0){
						l=j;
						ly=l2;
						na=1;
					}
					if ( DrawingView.LPai[1][ko] == 45) {
						Jan20.DispPaiT(l2,j, DrawingView.Paix, DrawingView.Paiy );
						if ( ko!=0 &&  DrawingView.LPai[1][ko - 1] != 45) {
							Jan20.DispPaiTH(DrawingView.Paix + 16, DrawingView.Paiy);
								DrawingView.LPai[1][ko - 1] = 42;
						}
					}else {
						if ( DrawingView.LPai[1][ko] != TeHai.Now[1][m]) {
							Jan20.DispPaiIT(l2,j,DrawingView.Paix, DrawingView.Paiy);
						}
					}
				
					DrawingView.LPai[1][ko] = TeHai.Now[1][m];
					ko = ko - 1;
					
				}
					
			}
			} else {
				DrawingView.LPai[1][ko] = 45;
				if ( ko > 0) { ko = ko - 1; }
			}
			if ( TeHai.Mark[1][m] == 0){ ka = ka + 16; }
		}
		
		if ( DrawingView.RPai[1] != n) {
				for ( m = 0;m < n - DrawingView.RPai[1]; m = m + 1) {
						nb = nb - 16;
					Jan20.DispEPai(nb, DrawingView.Paiy-1);
					if (DrawingView.mode!=0){
						if (m==0){
   						   	Jan20.DispPaiTH2(nb+16,DrawingView.Paiy);
						}
					}else {
						if (m==0){
							Jan20.DispPaiTH(nb+16, DrawingView.Paiy);
							Jan20.DispPaiIT(ly,l, nb+16, DrawingView.Paiy);
						}
					}
					
				}
				DrawingView.RPai[1] = n;
		}
	
    	DrawingView.Paiy=5;
    	DrawingView.Paix=14;
    	na=0;
		for (int a =0; a < Sara.Count[1]; a=a+1) {
				na=na+1;
				if ((Sara.Mark[1][a]&0x08)==0x08&&(na==1||na==3)){
					if ((Sara.Mark[1][a]&0x04)==0){
						Jan20.DispUPai(DrawingView.Paix,DrawingView.Paiy);
							DrawingView.Paix=DrawingView.Paix+16;
					}else{
						Jan20.DispUPai2(DrawingView.Paix,DrawingView.Paiy);
						DrawingView.Paix=DrawingView.Paix+23;
					}
				}else{
					int j = CalPaiX(Sara.Pai[1][a] );
					int l2 = CalPaiY(Sara.Pai[1][a]);

					if ((Sara.Mark[1][a]&0x04)==0){
						Jan20.DispPai(l2,j,DrawingView.Paix, DrawingView.Paiy );
							DrawingView.Paix=DrawingView.Paix+16;
					}else {
						Jan20.DispPaiR(l2,j,DrawingView.Paix, DrawingView.Paiy );
							DrawingView.Paix = DrawingView.Paix + 23;
					}
				}
				if (na==3){
					if ((Sara.Mark[1][a]&0x03)==0x03){
						int j = CalPaiX(Sara.Pai[1][a] );
						Jan20.DispPaiR(CalPaiY(Sara.Pai[1][a]),j,DrawingView.Paix - 38,DrawingView.Paiy +2);
					}
					na=0;
				}
		}
		
		
	}

	/**
	 * Left-edge version walked from index 0 up, ko counting up from 0, at x = 7 from y = 44.
	 * Marked slots are counted but do not move the start. TsumoX[2] is set after the walk, one
	 * position past the last slot, and positions left behind when the count grows are erased from
	 * there on, the previous slot getting its strip back.
	 */
	public static void DispTeHaiL(){
		int m = 0, n = 0, ko = 0, ka=44;

		DrawingView.Paix=7;
		DrawingView.Paiy=ka;
				
		// A full clear erases one 28x22 area per unmarked slot position and one more 7 units past
		// the last of them.
		if ( DrawingView.FClear[2] == 1 ){
			for ( m = 0;m < 13; m = m + 1) {
				if (TeHai.Mark[2][m] == 0) {n=n+1;}
				DrawingView.LPai[2][m] = 45;
			}
			for ( m = 0;m < n; m = m + 1) {
				Jan20.DispEPaiL(DrawingView.Paix, DrawingView.Paiy);
				DrawingView.Paiy = DrawingView.Paiy + 16; 
			}
			Jan20.DispEPaiL(DrawingView.Paix,DrawingView.Paiy+7);
			DrawingView.FClear[2] = 0;
			n = 0;
		}
		for ( m = 0;m < 13; m = m + 1) {
			if (TeHai.Mark[2][m] != 0){ n = n + 1;  }
		}
			
		for ( m = 0;m < 13; m = m + 1) {
			TeHai.Posi[2][m] = 0;
			if (TeHai.Now[2][m] != 45) {
				DrawingView.Paiy = ka;
				if ( TeHai.Mark[2][m] == 0 ) { TeHai.Posi[2][m] = DrawingView.Paiy; }
				
				// With mode nonzero only the DispUPaiL cutout is drawn, and only into a slot that
				// was blank.
				if ( DrawingView.mode!=0 && TeHai.Mark[2][m] == 0) {
					if ( DrawingView.LPai[2][ko] == 45) {
						Jan20.DispUPaiL(DrawingView.Paix, DrawingView.Paiy );
					}
					DrawingView.LPai[2][ko] = TeHai.Now[2][m];
					ko = ko + 1;
				
				}else{
					
					int	j= CalPaiX(TeHai.Now[2][m] );
					int	l2 = CalPaiY(TeHai.Now[2][m] );
					if ( TeHai.Mark[2][m] == 0){
					if ( DrawingView.LPai[2][ko] == 45) {
						Jan20.DispPaiL(l2,j,DrawingView.Paix, DrawingView.Paiy );
					}else {
						if ( DrawingView.LPai[2][ko] != TeHai.Now[2][m]) {
							Jan20.DispPaiIL(l2,j,DrawingView.Paix, DrawingView.Paiy );
						}
					}
				
					DrawingView.LPai[2][ko] = TeHai.Now[2][m];
					ko = ko + 1;
					
				}
					
			}
			} else {
				DrawingView.LPai[2][ko] = 45;
				ko = ko + 1;
			}
			if ( TeHai.Mark[2][m] == 0){ ka = ka + 16; }
		}
		DrawingView.TsumoX[2] = ka;
		if ( DrawingView.RPai[2] != n) {
				for ( m = 0;m < n - DrawingView.RPai[2]; m = m + 1) {
						Jan20.DispEPaiL(DrawingView.Paix, ka );
					if (DrawingView.mode!=0){
						if (m==0){
   						   	Jan20.DispPaiLH2(DrawingView.Paix,ka-16);
						}
					}else {
						if (m==0){
						Jan20.DispPaiLH(DrawingView.Paix,ka-16);
						}
					}
					ka = ka + 16;
				}
				DrawingView.RPai[2] = n;
		}
		// Sara entries end at y = 392: the first loop subtracts each entry's size (16, or 23 with
		// bit 0x04) to find the start, the second draws from the last entry back to the first.
		// Three entries, one with 0x04, start at 392-16-16-23 = 337.
		DrawingView.Paiy=392;
    	DrawingView.Paix=7;
    	int na=0;
		for ( m = 0 ; m < Sara.Count[2]; m = m + 1) {
				if  ((Sara.Mark[2][m]&0x04)==0){
					DrawingView.Paiy=DrawingView.Paiy-16;
				}else{
					DrawingView.Paiy=DrawingView.Paiy-23;
				}
		}
		
		for ( m = Sara.Count[2]-1 ; m >-1 ; m = m - 1) {
				na=na+1;
				if ((Sara.Mark[2][m]&0x08)==0x08&&(na==1||na==3)){
					if ((Sara.Mark[2][m]&0x04)==0){
						Jan20.DispUPai2(DrawingView.Paix,DrawingView.Paiy);
							DrawingView.Paiy=DrawingView.Paiy+16;
					}else{
						Jan20.DispUPai(DrawingView.Paix,DrawingView.Paiy);
						DrawingView.Paiy=DrawingView.Paiy+23;
					}
				}else{
					int j = CalPaiX(Sara.Pai[2][m] );
					int l2 = CalPaiY(Sara.Pai[2][m]);
					if ((Sara.Mark[2][m]&0x04)==0){
						Jan20.DispPaiL(l2,j,DrawingView.Paix, DrawingView.Paiy );
							DrawingView.Paiy=DrawingView.Paiy+16;
					}else {
						Jan20.DispPaiT(l2,j, DrawingView.Paix, DrawingView.Paiy );
							DrawingView.Paiy = DrawingView.Paiy + 23;
					}
				}
				if (na==3){
					if ((Sara.Mark[2][m]&0x03)==0x03){
						int j = CalPaiX(Sara.Pai[2][m] );
						Jan20.DispPaiT(CalPaiY(Sara.Pai[2][m]),j,DrawingView.Paix + 2,DrawingView.Paiy - 37);
					}
					na=0;
				}
		}
		
	}

	/**
	 * Bottom-edge version at y = 366 from x = 103, walked from index 0 with ko counting up. Faces
	 * are drawn in both modes: mode nonzero uses the DispPaiB body with its face 4 units lower
	 * (and DispPaiI at y+4 for a changed code), mode 0 uses DispPai. TsumoX[3] is set one position
	 * past the last slot, and Sara entries end at x = 493 the way the left seat's end at 392.
	 */
	public static void DispTeHaiB(){
		int m = 0, n = 0, ko = 0, ka=103;

		DrawingView.Paiy=366;
		DrawingView.Paix=ka;
				
		if ( DrawingView.FClear[3] == 1 ){
			for ( m = 0;m < 13; m = m + 1) {
				if (TeHai.Mark[3][m] == 0) {n=n+1;}
			}
			for ( m = 0;m < n; m = m + 1) {
				Jan20.DispEPai(DrawingView.Paix, DrawingView.Paiy);
				DrawingView.Paix = DrawingView.Paix + 16; 
			}
			Jan20.DispEPai(DrawingView.Paix+5,DrawingView.Paiy);
			DrawingView.FClear[3] = 0;
			n = 0;
		}
		for ( m = 0;m < 13; m = m + 1) {
			if (TeHai.Mark[3][m] != 0){ n = n + 1;  }
		}
			
		for ( m = 0;m < 13; m = m + 1) {
			TeHai.Posi[3][m] = 0;
			if (TeHai.Now[3][m] != 45) {
				DrawingView.Paix = ka;
				if ( TeHai.Mark[3][m] == 0 ) { TeHai.Posi[3][m] = DrawingView.Paix; }

					
					int	j= CalPaiX(TeHai.Now[3][m] );
					int	l2 = CalPaiY(TeHai.Now[3][m]);
					if ( TeHai.Mark[3][m] == 0){
					if ( DrawingView.mode!=0 ) {
						if ( DrawingView.LPai[3][ko] == 45) {
							Jan20.DispPaiB(l2,j,DrawingView.Paix, DrawingView.Paiy );
						}else {
							if ( DrawingView.LPai[3][ko] != TeHai.Now[3][m]) {
								Jan20.DispPaiI(l2,j,DrawingView.Paix, DrawingView.Paiy+4 );
							}
						}
						DrawingView.LPai[3][ko] = TeHai.Now[3][m];
					}else{
						if ( DrawingView.LPai[3][ko] == 45) {
							Jan20.DispPai(l2,j,DrawingView.Paix, DrawingView.Paiy );
						}else {
							if ( DrawingView.LPai[3][ko] != TeHai.Now[3][m]) {
								Jan20.DispPaiI(l2,j,DrawingView.Paix, DrawingView.Paiy );
							}
						}
						DrawingView.LPai[3][ko] = TeHai.Now[3][m];
					}
				
					ko = ko + 1;
					
				}
					
			
			} else {
				DrawingView.LPai[3][ko] = 45;
				ko = ko + 1;
			}
			if ( TeHai.Mark[3][m] == 0){ ka = ka + 16; }
		}
		DrawingView.TsumoX[3] = ka;
		if ( DrawingView.RPai[3] != n) {
				for ( m = 0;m < n - DrawingView.RPai[3]; m = m + 1) {
						Jan20.DispEPai(ka, DrawingView.Paiy);
					if (DrawingView.mode!=0){
						if (m==0){
   						   	Jan20.DispPaiBH2(ka-16,DrawingView.Paiy);
						}
					}else {
						if (m==0){
						Jan20.DispPaiH2(ka-16,DrawingView.Paiy);
						}
					}
					ka = ka + 16;
				}
				DrawingView.RPai[3] = n;
		}
		DrawingView.Paiy=366;
    	DrawingView.Paix=493;
    	int na=0;
		for ( m = 0 ; m < Sara.Count[3]; m = m + 1) {
				if  ((Sara.Mark[3][m]&0x04)==0){
					DrawingView.Paix=DrawingView.Paix-16;
				}else{
					DrawingView.Paix=DrawingView.Paix-23;
				}
		}
		
		for ( m = Sara.Count[3]-1 ; m >-1 ; m = m - 1) {
				na=na+1;
				if ((Sara.Mark[3][m]&0x08)==0x08&&(na==1||na==3)){
					if ((Sara.Mark[3][m]&0x04)==0){
						Jan20.DispUPai(DrawingView.Paix,DrawingView.Paiy);
							DrawingView.Paix=DrawingView.Paix+16;
					}else{
						Jan20.DispUPai2(DrawingView.Paix,DrawingView.Paiy+7);
						DrawingView.Paix=DrawingView.Paix+23;
					}
				}else{
					int j = CalPaiX(Sara.Pai[3][m] );
					int l2 = CalPaiY(Sara.Pai[3][m]);
					if ((Sara.Mark[3][m]&0x04)==0){
						Jan20.DispPai(l2,j,DrawingView.Paix, DrawingView.Paiy );
							DrawingView.Paix=DrawingView.Paix+16;
					}else {
						Jan20.DispPaiL(l2,j, DrawingView.Paix, DrawingView.Paiy+7 );
							DrawingView.Paix= DrawingView.Paix + 23;
					}
				}
				if (na==3){
					if ((Sara.Mark[3][m]&0x03)==0x03){
						int j = CalPaiX(Sara.Pai[3][m] );
						Jan20.DispPaiL(CalPaiY(Sara.Pai[3][m]),j,DrawingView.Paix - 38,DrawingView.Paiy +2);
					}
					na=0;
				}
		}
		
	}

	
	/**
	 * Draws or clears all four seats' Tsumo pieces; each routine reads the TsumoX value the
	 * matching DispTeHai routine set, so that routine must have run for the current slots.
	 */
	public static void DispTsumo(){
		DispTsumoR();
		DispTsumoT();
		DispTsumoL();
		DispTsumoB();
	}
	
	/**
	 * When Tsumo[0] is not 45 the piece goes to y = TsumoX[0]-7 (the DispUPaiR cutout in mode
	 * nonzero, else the face through DispPaiR) and that y is kept in TsumoX2[0]. When it is 45 the
	 * recorded spot is erased instead; TsumoX2 of 0 means nothing was recorded.
	 */
	public static void DispTsumoR(){
		DrawingView.Paix=475;

			if ( TeHai.Tsumo[0] != 45 ){
				DrawingView.Paiy=DrawingView.TsumoX[0]-7;
				DrawingView.TsumoX2[0]=DrawingView.Paiy;
				int j= CalPaiX(TeHai.Tsumo[0] );
				int ll= CalPaiY(TeHai.Tsumo[0]);
				if ( DrawingView.mode!=0){
					Jan20.DispUPaiR(DrawingView.Paix, DrawingView.Paiy );
				}else{
					Jan20.DispPaiR(ll,j, DrawingView.Paix, DrawingView.Paiy );
				}
			}else{
				if ( DrawingView.TsumoX2[0] !=0 ){
					Jan20.DispEPaiL(DrawingView.Paix,DrawingView.TsumoX2[0]);
				}
			}
		
		
	}

	/**
	 * Seat 1 at x = TsumoX[1]-7 on y = 5, recorded in TsumoX2[1].
	 */
	public static void DispTsumoT(){
		DrawingView.Paiy=5;

			if ( TeHai.Tsumo[1] != 45 ){
				DrawingView.Paix=DrawingView.TsumoX[1]-7;
				DrawingView.TsumoX2[1]=DrawingView.Paix;
				int j= CalPaiX(TeHai.Tsumo[1] );
				int ll= CalPaiY(TeHai.Tsumo[1]);
				if ( DrawingView.mode!=0){
					Jan20.DispUPaiT(DrawingView.Paix, DrawingView.Paiy );
				}else{
					Jan20.DispPaiT(ll,j, DrawingView.Paix, DrawingView.Paiy );
				}
			}else{
				if ( DrawingView.TsumoX2[1] !=0 ){
					Jan20.DispEPai(DrawingView.TsumoX2[1],DrawingView.Paiy-1);
				}
			}
		
		
	}

	/**
	 * Seat 2 at y = TsumoX[2]+7, 7 units past the position after the last slot.
	 */
	public static void DispTsumoL(){
		DrawingView.Paix= 7;

			if ( TeHai.Tsumo[2] != 45 ){
				DrawingView.Paiy=DrawingView.TsumoX[2]+7;
				DrawingView.TsumoX2[2]=DrawingView.Paiy;
				int j= CalPaiX(TeHai.Tsumo[2] );
				int ll= CalPaiY(TeHai.Tsumo[2]);
				if ( DrawingView.mode!=0){
					Jan20.DispUPaiL(DrawingView.Paix, DrawingView.Paiy );
				}else{
					Jan20.DispPaiL(ll,j, DrawingView.Paix, DrawingView.Paiy );
				}
			}else{
				if ( DrawingView.TsumoX2[2] !=0 ){
					Jan20.DispEPaiL(DrawingView.Paix,DrawingView.TsumoX2[2]);
				}
			}
		
		
	}

	
	/**
	 * Seat 3 at x = TsumoX[3]+7; mode nonzero draws the DispPaiB piece with its face rather than a
	 * cutout.
	 */
	public static void DispTsumoB(){
		DrawingView.Paiy= 366;

			if ( TeHai.Tsumo[3] != 45 ){
				DrawingView.Paix=DrawingView.TsumoX[3]+7;
				DrawingView.TsumoX2[3]=DrawingView.Paix;
				int j= CalPaiX(TeHai.Tsumo[3] );
				int ll= CalPaiY(TeHai.Tsumo[3]);
				if ( DrawingView.mode!=0){
					Jan20.DispPaiB(ll,j, DrawingView.Paix, DrawingView.Paiy );
				}else{
					Jan20.DispPai(ll,j, DrawingView.Paix, DrawingView.Paiy );
				}
			}else{
				if ( DrawingView.TsumoX2[3] !=0 ){
					Jan20.DispEPai(DrawingView.TsumoX2[3],DrawingView.Paiy);
				}
			}
		
		
	}
	
	/**
	 * Erases every seat's spot recorded in TsumoX2 without looking at Tsumo and leaves TsumoX2 as
	 * it is; Paix and Paiy are set along the way.
	 */
	public static void ClearTsumo(){
		DrawingView.Paix=475;
		if (DrawingView.TsumoX2[0]!=0) {
			Jan20.DispEPaiL(DrawingView.Paix,DrawingView.TsumoX2[0]);
		}
		DrawingView.Paiy=5;
		if (DrawingView.TsumoX2[1]!=0) {
			Jan20.DispEPai(DrawingView.TsumoX2[1],DrawingView.Paiy-1);
		}
		DrawingView.Paix=7;
		if (DrawingView.TsumoX2[2]!=0) {
			Jan20.DispEPaiL(DrawingView.Paix,DrawingView.TsumoX2[2]);
		}
		DrawingView.Paiy= 366;
		if (DrawingView.TsumoX2[3]!=0) {
			Jan20.DispEPai(DrawingView.TsumoX2[3],DrawingView.Paiy);
		}
	}
	/**
	 * 0 right, 1 top, 2 left, any other seat bottom.
	 */
	public static void DispSute( int n){
		if (n==0) { DispSuteR();
		} else if (n ==1) {DispSuteT();
		} else if (n ==2) {DispSuteL();
		} else {DispSuteB();}
	}

	/**
	 * Draws seat 0's entry at index CPai[0] and stores its place in SuteHai.X[0] and Y[0]. Rows
	 * hold ten entries: j = CPai%10 gives y = 271-16j, row one (indices 0..9) at x = 360 and row
	 * two at 383. When RPai is in the same row and differs from this index, y moves 16 further, so
	 * CPai = 3 with RPai = 1 gives 271-48-16 = 207.
	 */
	public static void DispSuteR(){
				
		int j=SuteHai.CPai[0]%10;
		DrawingView.Paiy = 271 - 16*j;
		if (SuteHai.CPai[0] < 10 ){
			DrawingView.Paix = 360;
			if (SuteHai.RPai[0]<10 && SuteHai.RPai[0]!=SuteHai.CPai[0]) { DrawingView.Paiy=DrawingView.Paiy-16; }
		}else {
			DrawingView.Paix = 383;
			if (SuteHai.RPai[0]>9 && SuteHai.RPai[0]!=99&& SuteHai.RPai[0]!=SuteHai.CPai[0]) { DrawingView.Paiy=DrawingView.Paiy-16; }
		}
		SuteHai.X[0]=DrawingView.Paix;
		SuteHai.Y[0]=DrawingView.Paiy;
		int l= SuteHai.CPai[0];
		int k= CalPaiX(SuteHai.Pai[0][l] );
		int ll= CalPaiY(SuteHai.Pai[0][l]);
		// Mark2 nonzero draws the entry turned, with DispPaiT 7 units up and in row two 7 right.
		// Otherwise the previous entry of the row decides the body: its Mark and Mark2 both 0 give
		// DispPaiR2, anything else the full DispPaiR. Indices 0 and 10 start a row and always take
		// the full body.
		if (SuteHai.CPai[0]<10 ){
			if (SuteHai.CPai[0]==0){
				if (SuteHai.Mark2[0][SuteHai.CPai[0]]==0){
					Jan20.DispPaiR(ll,k,DrawingView.Paix, DrawingView.Paiy );
				}else{
    			 	Jan20.DispPaiT(ll,k,DrawingView.Paix,DrawingView.Paiy-7);
				}
			}else{
				if (SuteHai.Mark2[0][SuteHai.CPai[0]]==0){
					if (SuteHai.Mark[0][SuteHai.CPai[0]-1]==0&&
							SuteHai.Mark2[0][SuteHai.CPai[0]-1]==0){
						Jan20.DispPaiR2(ll,k,DrawingView.Paix, DrawingView.Paiy );
					} else {
						Jan20.DispPaiR(ll,k,DrawingView.Paix, DrawingView.Paiy );
					}
				}else{
					if (SuteHai.Mark[0][SuteHai.CPai[0]-1]==0){
						Jan20.DispPaiT4(ll,k,DrawingView.Paix, DrawingView.Paiy-7);
					}else{
						Jan20.DispPaiT(ll,k,DrawingView.Paix, DrawingView.Paiy-7);
					}
				}
			}
		}else {
			if (SuteHai.CPai[0]==10){
				if (SuteHai.Mark2[0][SuteHai.CPai[0]]==0){
					Jan20.DispPaiR(ll,k,DrawingView.Paix, DrawingView.Paiy );
				}else{
					Jan20.DispPaiT(ll,k,DrawingView.Paix+7,DrawingView.Paiy-7);
				}
			}else{
				if (SuteHai.Mark2[0][SuteHai.CPai[0]]==0){
					if (SuteHai.Mark[0][SuteHai.CPai[0]-1]==0&&
							SuteHai.Mark2[0][SuteHai.CPai[0]-1]==0){
						Jan20.DispPaiR2(ll,k,DrawingView.Paix, DrawingView.Paiy );
					} else {
						Jan20.DispPaiR(ll,k,DrawingView.Paix, DrawingView.Paiy );
					}
				}else{
					if (SuteHai.Mark[0][SuteHai.CPai[0]-1]==0){
						Jan20.DispPaiT3(ll,k,DrawingView.Paix+7, DrawingView.Paiy-7);
					}else{
						Jan20.DispPaiT(ll,k,DrawingView.Paix+7, DrawingView.Paiy-7);
					}
				}
			}
			
		}
		
	}
	
	/**
	 * Seat 1 along the top: x = 327-16j, row one at y = 92 and row two at y = 69, with the RPai
	 * shift 16 units left. Mark2 nonzero draws the entry with DispPaiL 7 units left, and 7 lower
	 * in row one.
	 */
	public static void DispSuteT(){
		int j=SuteHai.CPai[1]%10;
		DrawingView.Paix = 327 - 16*j;
		if (SuteHai.CPai[1] < 10 ){
			DrawingView.Paiy =  92;
			if (SuteHai.RPai[1]<10 && SuteHai.RPai[1]!=SuteHai.CPai[1]) { DrawingView.Paix=DrawingView.Paix-16; }
		}else {
			DrawingView.Paiy = 69;
			if (SuteHai.RPai[1]>9 && SuteHai.RPai[1]!=99&& SuteHai.RPai[1]!=SuteHai.CPai[1]) { DrawingView.Paix=DrawingView.Paix-16; }
		}
		SuteHai.X[1]=DrawingView.Paix;
		SuteHai.Y[1]=DrawingView.Paiy;
		int l= SuteHai.CPai[1];
		int k= CalPaiX(SuteHai.Pai[1][l] );
		int ll= CalPaiY(SuteHai.Pai[1][l]);
		if (SuteHai.CPai[1]<10 ){
			if (SuteHai.CPai[1]==0){
				if (SuteHai.Mark2[1][SuteHai.CPai[1]]==0){
						Jan20.DispPaiT(ll,k,DrawingView.Paix, DrawingView.Paiy );
				} else {
					Jan20.DispPaiL(ll,k,DrawingView.Paix-7, DrawingView.Paiy+7 );
				}
			}else{
				if (SuteHai.Mark2[1][SuteHai.CPai[1]]==0){
					if (SuteHai.Mark[1][SuteHai.CPai[1]-1]==0&&
							SuteHai.Mark2[1][SuteHai.CPai[1]-1]==0){
						Jan20.DispPaiT2(ll,k,DrawingView.Paix, DrawingView.Paiy );
					} else {
						Jan20.DispPaiT(ll,k,DrawingView.Paix, DrawingView.Paiy );
					}
				}else{
					if (SuteHai.Mark[1][SuteHai.CPai[1]-1]==0){
						Jan20.DispPaiL3(ll,k,DrawingView.Paix-7, DrawingView.Paiy+7 );
					}else{
						Jan20.DispPaiL(ll,k,DrawingView.Paix-7, DrawingView.Paiy+7 );
					}
				}
			}
		}else {
			// Index 10 starts row two; its upright body is DispPaiT3 when entry 0, the first-row
			// entry in its column, has Mark and Mark2 both 0.
			if (SuteHai.CPai[1]==10){
				if (SuteHai.Mark2[1][10]==0){
					if (SuteHai.Mark[1][0]==0&&
							SuteHai.Mark2[1][0]==0){
						Jan20.DispPaiT3(ll,k,DrawingView.Paix, DrawingView.Paiy );
					} else {
						Jan20.DispPaiT(ll,k,DrawingView.Paix, DrawingView.Paiy );
					}
				}else{
					Jan20.DispPaiL(ll,k,DrawingView.Paix-7, DrawingView.Paiy);
				}
			}else{
				// For other row-two entries xk is the previous entry's Mark, xg and xh those of
				// the first-row entries in the same column and one column back; CPai = 13 with
				// RPai = 99 gives xk = Mark[12], xg = Mark[3], xh = Mark[2]. RPai in row two moves
				// these to 9 and 10 back, with xk forced to 1 when the previous entry has Mark2
				// set; RPai in row one moves them to 11 and 12 back or forces 1 where a neighbour
				// has Mark2 set.
				int	xk=SuteHai.Mark[1][SuteHai.CPai[1]-1];
				int	xg=SuteHai.Mark[1][SuteHai.CPai[1]-10];
				int	xh=SuteHai.Mark[1][SuteHai.CPai[1]-11];
				if (SuteHai.RPai[1]!=99){
				if (SuteHai.RPai[1] > 9){
					xg=SuteHai.Mark[1][SuteHai.CPai[1]-9];
					xh=SuteHai.Mark[1][SuteHai.CPai[1]-10];
					if (SuteHai.Mark2[1][SuteHai.CPai[1]-1]!=0){
						xk=1;
					}
				}else{
					if (SuteHai.Mark2[1][SuteHai.CPai[1]-10]!=0){
						xg=1;
					}
					else{	
						if (SuteHai.Mark2[1][SuteHai.CPai[1]-11]!=0){
							xg=1;
							xh=1;
						}else{
						if (SuteHai.RPai[1] < SuteHai.CPai[1]-11){
							xg=SuteHai.Mark[1][SuteHai.CPai[1]-11];
							xh=SuteHai.Mark[1][SuteHai.CPai[1]-12];
						}
						if (SuteHai.CPai[1]-11 > 0){
							if (SuteHai.Mark2[1][SuteHai.CPai[1]-12]!=0){
								xg=SuteHai.Mark[1][SuteHai.CPai[1]-11];
								xh=1;
							}
						}
					}
					}
				}
				}
				// xh, xg and xk choose the body: upright entries range from face only (DispPaiIT,
				// all three 0) through cut bodies (DispPaiT4, T5, T6, T3, T2) to the full DispPaiT
				// when all three are set; a Mark2 entry takes DispPaiL2 when xk is 0 and DispPaiL
				// otherwise.
				if (xh==0){
		
					if (xg==0){
						if (SuteHai.Mark2[1][SuteHai.CPai[1]]==0){
								if (xk==0){
								Jan20.DispPaiIT(ll,k,DrawingView.Paix, DrawingView.Paiy );
								}else {
								Jan20.DispPaiT4(ll,k,DrawingView.Paix, DrawingView.Paiy );
							}
						}else{
								if (xk==0){
								Jan20.DispPaiL2(ll,k,DrawingView.Paix-7, DrawingView.Paiy );
							}else{
								Jan20.DispPaiL(ll,k,DrawingView.Paix-7, DrawingView.Paiy );
								}
						}
					}else{
						if (SuteHai.Mark2[1][SuteHai.CPai[1]]==0){
							if (xk==0){
								Jan20.DispPaiT5(ll,k,DrawingView.Paix, DrawingView.Paiy );
							}else {
								Jan20.DispPaiT6(ll,k,DrawingView.Paix, DrawingView.Paiy );
							}
						}else{
								if (xk==0){
								Jan20.DispPaiL2(ll,k,DrawingView.Paix-7, DrawingView.Paiy );
							}else{
								Jan20.DispPaiL(ll,k,DrawingView.Paix-7, DrawingView.Paiy );
								}
							}
					}
				}else{
						if (xg==0){
							if (SuteHai.Mark2[1][SuteHai.CPai[1]]==0){
								if (xk==0){
									Jan20.DispPaiIT(ll,k,DrawingView.Paix, DrawingView.Paiy );
								}else {
									Jan20.DispPaiT3(ll,k,DrawingView.Paix, DrawingView.Paiy );
								}
							}else{
									if (xk==0){
									Jan20.DispPaiL2(ll,k,DrawingView.Paix-7, DrawingView.Paiy );
								}else{
									Jan20.DispPaiL(ll,k,DrawingView.Paix-7, DrawingView.Paiy );
								}
							}
						}else{
							if (SuteHai.Mark2[1][SuteHai.CPai[1]]==0){
								if (xk==0){
									Jan20.DispPaiT2(ll,k,DrawingView.Paix, DrawingView.Paiy );
								}else {
									Jan20.DispPaiT(ll,k,DrawingView.Paix, DrawingView.Paiy );
								}
							}else{
								if (xk==0){
									Jan20.DispPaiL2(ll,k,DrawingView.Paix-7, DrawingView.Paiy );
								}else{
									Jan20.DispPaiL(ll,k,DrawingView.Paix-7, DrawingView.Paiy );
								}
							}
				}
				}
			}
		}
	}
	/**
	 * Left-seat discard. In the second row, the variant depends on the flags of the two first-row
	 * tiles it overlaps. Index 19 ends the row, so only one neighbour counts there; index 10 starts
	 * it, so the tile before it counts as absent (1).
	 */
	public static void DispSuteL(){
		// y = 107+16j, row one at x = 129 and row two at x = 106, with the RPai shift 16 units
		// down; X[2] and Y[2] keep the place.
		int j=SuteHai.CPai[2]%10;
		DrawingView.Paiy = 107 + 16*j;
		if (SuteHai.CPai[2] < 10 ){
			DrawingView.Paix = 129;
			if (SuteHai.RPai[2]<10 && SuteHai.RPai[2]!=SuteHai.CPai[2]) { DrawingView.Paiy=DrawingView.Paiy+16; }
		}else {
			DrawingView.Paix = 106;
			if (SuteHai.RPai[2]>9 && SuteHai.RPai[2]!=99&& SuteHai.RPai[2]!=SuteHai.CPai[2]) { DrawingView.Paiy=DrawingView.Paiy+16; }
		}
		SuteHai.X[2]=DrawingView.Paix;
		SuteHai.Y[2]=DrawingView.Paiy;
		int l= SuteHai.CPai[2];
		int k= CalPaiX(SuteHai.Pai[2][l] );
		int ll= CalPaiY(SuteHai.Pai[2][l]);
		if (SuteHai.CPai[2]<10 ){
			if (SuteHai.Mark2[2][SuteHai.CPai[2]]==0){
				Jan20.DispPaiL(ll,k,DrawingView.Paix, DrawingView.Paiy );
			}else{
    			 	Jan20.DispPaiT(ll,k,DrawingView.Paix+7,DrawingView.Paiy);
			}
		}else {
			if (SuteHai.Mark2[2][SuteHai.CPai[2]]==0){
				int xg;
				int xh;
				// When RPai is at or before this index and either lies in row two or at least nine
				// places back, the neighbours default to the entries 10 and 11 back; RPai in row
				// two moves them to 8 and 9 back, and RPai 9, 10 or 11 back forces the affected
				// flags to 1. Otherwise they are 9 and 10 back.
				if (SuteHai.CPai[2] >= SuteHai.RPai[2] && (SuteHai.RPai[2]>=10 || SuteHai.RPai[2]<=(SuteHai.CPai[2]-9))){
						xg=SuteHai.Mark[2][SuteHai.CPai[2]-10];
						xh=(SuteHai.CPai[2]>10)?SuteHai.Mark[2][SuteHai.CPai[2]-11]:1;
						if (SuteHai.RPai[2]>9 && SuteHai.RPai[2]<SuteHai.CPai[2]){
							xg=SuteHai.Mark[2][SuteHai.CPai[2]-8];
							xh=SuteHai.Mark[2][SuteHai.CPai[2]-9];
						}else{
							if (SuteHai.RPai[2]==(SuteHai.CPai[2]-10)){
								xg=1;
								xh=1;
							}
							if (SuteHai.RPai[2]==(SuteHai.CPai[2]-11)){
								xg=SuteHai.Mark[2][SuteHai.CPai[2]-10];
								xh=1;
							}
							if (SuteHai.RPai[2]==(SuteHai.CPai[2]-9)){
								xg=1;
								xh=SuteHai.Mark[2][SuteHai.CPai[2]-10];
							}
						}
					}else{
						xg=SuteHai.Mark[2][SuteHai.CPai[2]-9];
						xh=SuteHai.Mark[2][SuteHai.CPai[2]-10];
					}
				if (SuteHai.CPai[2]!=19 ){
					// Both flags 0 give DispPaiL2, only xg set DispPaiL3, only xh set DispPaiL4,
					// both set the full DispPaiL.
					if (xh==0){
						if (xg==0){
							Jan20.DispPaiL2(ll,k,DrawingView.Paix, DrawingView.Paiy );
						}else {
							Jan20.DispPaiL3(ll,k,DrawingView.Paix, DrawingView.Paiy );
						}
					}else{
						if (xg==0){
							Jan20.DispPaiL4(ll,k,DrawingView.Paix, DrawingView.Paiy );
						}else{
							Jan20.DispPaiL(ll,k,DrawingView.Paix, DrawingView.Paiy );
						}
					}
				}else{
					if (xg==0){
							Jan20.DispPaiL3(ll,k,DrawingView.Paix, DrawingView.Paiy );
					}else{
						Jan20.DispPaiL(ll,k,DrawingView.Paix, DrawingView.Paiy );
						}
				}
			}else{
    			 	Jan20.DispPaiT(ll,k,DrawingView.Paix,DrawingView.Paiy);
			}
		}
	}
	/**
	 * Seat 3 along the bottom: x = 166+16j, row one at y = 278 and row two at 301, with the RPai
	 * shift 16 units right. Mark2 of 0 draws the upright DispPai; otherwise DispPaiL, 7 units
	 * lower in row two.
	 */
	public static void DispSuteB(){
		int j=SuteHai.CPai[3]%10;
		DrawingView.Paix = 166 + 16*j;
		if (SuteHai.CPai[3] < 10 ){
			DrawingView.Paiy = 278;
			if (SuteHai.RPai[3]<10 && SuteHai.RPai[3]!=SuteHai.CPai[3]) { DrawingView.Paix=DrawingView.Paix+16; }
		}else {
			DrawingView.Paiy = 301;
			if (SuteHai.RPai[3]>9 && SuteHai.RPai[3]!=99&& SuteHai.RPai[3]!=SuteHai.CPai[3]) { DrawingView.Paix=DrawingView.Paix+16; }
		}
		SuteHai.X[3]=DrawingView.Paix;
		SuteHai.Y[3]=DrawingView.Paiy;
		int l= SuteHai.CPai[3];
		int k= CalPaiX(SuteHai.Pai[3][l] );
		int ll= CalPaiY(SuteHai.Pai[3][l]);
		if (SuteHai.Mark2[3][SuteHai.CPai[3]]==0){
			Jan20.DispPai(ll,k,DrawingView.Paix, DrawingView.Paiy );
		} else {
			if (SuteHai.CPai[3] <10){
				Jan20.DispPaiL(ll,k,DrawingView.Paix, DrawingView.Paiy );
			}else {
    				Jan20.DispPaiL(ll,k,DrawingView.Paix, DrawingView.Paiy+7);
			}
		}
	}

	
	/**
	 * Turns a piece code into its column in the face sheet. Codes below 0x41 count from 0x31,
	 * below 0x61 from 0x41, below 0x6d from 0x61, below 0x78 from 0x6d, and codes from 0x78 up
	 * continue that last row from column 4. Examples: 0x35 gives 4, 0x43 gives 2, 0x6f gives 2,
	 * 0x79 gives 5. No lower bound is checked, so a code below 0x31 gives a negative column.
	 */
	public static int  CalPaiX( int  x){


		if (x < 0x41) {
			x = x - 0x31;
		} else {
			if (x < 0x61) {
				x = x - 0x41;
			} else {
				if (x < 0x6d) {
					x = x - 0x61;
				} else {
					if (x < 0x78) {
						x = x - 0x6d;
					} else {
						x = x - 0x78+4;
					}
				}
			}
		}
		return x;

	}


	/**
	 * Row for the same ranges: 0 below 0x41, 1 below 0x61, 2 below 0x6d and 3 for everything else,
	 * so codes from 0x6d and from 0x78 share row 3 and differ only through CalPaiX's +4.
	 */
	public static int  CalPaiY( int  x ){


		if (x < 0x41) {
			x = 0;
		} else {
			if (x < 0x61) {
				x = 1;
			} else {
				if (x < 0x6d) {
					x = 2;
				} else {
					if (x < 0x78) {
						x = 3;
					} else {
						x = 3;
					}
				}
			}
		}
		return x;

	}



	/**
	 * Draws a 28x28 cutout whose top-left is (x, y) in top-down units with a fixed opacity of 0.6,
	 * whatever D10 holds.
	 */
	public static void DispCheck( int x,int y){
		NSRect rctDraw;
		NSRect rctAbs;
		rctDraw = new NSRect( x, 441-y-28,28,28);
		rctAbs= new NSRect(179,33,28,28 );
		
		DrawingView.PictPaiS.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,0.6f );
	
	}
	
		/**
		 * Draws a 20x20 cutout from PictPaixx with y2 in place of 441 as the flip origin.
		 */
		public static void DispTori( int x,int y,int y2){
			NSRect rctDraw;
			NSRect rctAbs;
			rctAbs= new NSRect(292,107,20,20 );
			rctDraw= new NSRect( x, y2-y-20,20,20 );
			DrawingView.PictPaixx.drawInRect(rctDraw,rctAbs, NSImage.CompositeSourceOver,DrawingView.D10 );
		
		}
	
	
	
}
