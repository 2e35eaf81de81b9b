import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSFont;
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSImageView;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSMutableAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSystem;

/**
 * Cocoa view that shows transient panels over the game window: a called-meld announcement
 * (DispPCK), an animated score transfer (Candy_Point) and a modal choice among up to three chi
 * combinations (Select). Outlets are filled when the nib is loaded with this view as owner.
 */
public class DrawingView extends NSView {
	
	NSImageView viewOutlet = null;//チー・付加槓のＰＯＰ畫面
	NSPanel windowOutlet;
	NSButton select1Outlet = null;//チー ボタン
	NSButton select2Outlet;
	NSButton select3Outlet;
	NSButton select4Outlet;
	NSTextField textOutlet;
	NSPanel window2Outlet;
	
	protected static NSImage PictBack;//牌を含まない背景画像
	public static int FKan=0,FPoCiKa=0;
	public static int Speed2;
	public static int[] Rule=new int[28];
	public static int Paix,Paiy;
	public static int WaitL2;//WaitLengthの2
	public static String[][] Mess=new String[4][15];
	public static String HPlayName;
	public static int PasCount;
	public static int Win_v;
	
	public static int SelNo;
	
	public void DispPCK(int X,int Y,int Kind,int Pai1,int Pai2,int Pai3) {
		int Yy,Yx;
		String[] KazeL={
			"東","南","西","北"
		};
		NSRect bounds=this.window().frame();
		float xx=(float)(bounds.origin().x());
		float xy=(float)(bounds.origin().y());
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
			windowOutlet.setTitle((String)HPlayName);
		}else{
			windowOutlet.setTitle((String)Mess[TeHai.CHAR[Y]][0]);
		}
		windowOutlet.setAlphaValue(0.80f);
	    windowOutlet.setFrame(sb2, false);
		if (Kind==0) {//ポン
			// Yy is the seat distance from caller Y to discarder X, wrapping over four seats:
			// X=2,Y=0 gives 1; X=0,Y=2 gives 1 (0+3-2). It picks which of the three new slots
			// holds the claimed tile.
			if(X>Y )Yy=X-Y-1;else Yy=X+3-Y;
	        for (Yx=Sara.Count[Y]; Yx <= Sara.Count[Y]+2; Yx++) {
				Sara.Pai[Y][Yx]=Pai1;
				Sara.Mark[Y][Yx]=2;
	        }
			// Runs after the loop so it overwrites the plain pon mark of exactly one slot;
			// swapping the two would lose the upright marker.
			Sara.Mark[Y][Sara.Count[Y]+Yy]=6;//他家の牌は立て
			Sara.Count[Y]=Sara.Count[Y]+3;
		}
		if (Kind==1) {//チー
			if (X>Y ) Yy=X-Y-1; else Yy=X+3-Y;
			for (Yx=Sara.Count[Y]; Yx <= Sara.Count[Y]+2; Yx++) {
				Sara.Mark[Y][Yx]=1;
	        }
			Sara.Mark[Y][Sara.Count[Y]+Yy]=5;//他家の牌は立て
			// The claimed tile Pai1 goes to slot Yy and Pai2, Pai3 fill the rest in order, so the
			// upright mark set above and the claimed tile always share a slot.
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
				// Counts existing meld tiles equal to Pai1; zero means no earlier pon of that
				// tile, so the kan is concealed, otherwise it upgrades that pon.
				for ( Yy=0; Yy < Sara.Count[Y]; Yy++) {
					if (Sara.Pai[Y][Yy]==Pai1 ) Yx=Yx+1;
				}
				if ( Yx==0 ) { //暗カン
					// A concealed kan is stored as three face-down slots like any other meld, so
					// Count still advances by three per meld.
					for (Yx=Sara.Count[Y]; Yx <= Sara.Count[Y]+2; Yx++) {
						Sara.Pai[Y][Yx]=Pai1;
						Sara.Mark[Y][Yx]=11;//11=伏せ
			        }
					Sara.Count[Y]=Sara.Count[Y]+3;
				}else{		 //加カン
					for (Yx=0; Yx < Sara.Count[Y]; Yx++) {
						// Keeps bit 0x04 of the old mark (set on the upright claimed tile, marks 5
						// to 7) and sets the base to 3: an upright pon tile 6 becomes 7, a flat
						// one 2 becomes 3. Count is not changed, the upgrade reuses the pon slots.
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
			// Per-seat panel offsets from the main window origin; seats 0 and 2 also follow Win_v.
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
	        	 	 
	    // Kaze values start at 109, so 109..112 index KazeL 0..3; any other value throws an index
	    // error.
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
	    HamX((int)TeHai.CHAR[Y],56,0,0,0,60);
	    //	牌
	    Paix=70;
	    Paiy=25;
	    Mark2.ShowPai(Pai1,60);
	    image.unlockFocus();
	    viewOutlet.setImage(image);

	    windowOutlet.makeKeyAndOrderFront(null);
	    // Keeps the panel up for a time scaled by Speed2 before closing it.
	    wait(21*Speed2*5);
	    windowOutlet.close();
		// The meld table was changed above, so the background is redrawn into PictBack and the
		// view refreshed.
		PictBack.lockFocus();
		DispFloat();
		PictBack.unlockFocus();
		this.display();
	}
	public void Candy_Point() {
		int[] Apoint=new int[4];
		NSRect bounds=new NSRect();
		int[] ScX=new int[4]; //元の点数のX位置
		int[] DfX=new int[4]; //増減のX位置
		int[] SYAx=new int[4]; //左上:口上位置
		int[] SYAy=new int[4]; //左上:口上位置
		int Dx;
		wait(60);
		bounds=this.window().frame();
		float xx=(float)(bounds.origin().x());
		float xy=(float)(bounds.origin().y());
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
	    	// Apoint is the pending change per seat; the animation below moves it toward zero
	    	// while OScore moves toward Score.
	    	Apoint[Dx]=(int)TeHai.Score[Dx]-(int)TeHai.OScore[Dx];
	    }	    
	    wait((int)WaitL2+1);				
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
  	        // Text y is flipped against the 300-pixel image height because SYAy is measured from
  	        // the top.
  	        NSGraphics.drawAttributedString(digitStr, new NSPoint((int)SYAx[Dx]+10, 300-(int)SYAy[Dx]-10));

  	        HamX((int)TeHai.CHAR[Dx],56,0,(int)SYAx[Dx]-5,(int)SYAy[Dx]+(int)11,300);

  	        if ( (int)Rule[14]==1 && TeHai.Tori[Dx]==(int)0 ) {
	        	Jan20.DispTori((int)SYAx[Dx]+30,((int)SYAy[Dx]+(int)60)-15,300);//口上
  	        }
	    }
  	   //得点数値
  	   for (	int Sc=0; Sc < 4; Sc++) {
  			//元の点数
  			String Ap=Integer.toString((int)TeHai.OScore[Sc]);
  			digitStr = new NSMutableAttributedString(Ap);
  			NSFont WFont = NSFont.fontWithNameAndSize("Times-Roman",24);
  	    	digitStr.addAttributeInRange("NSFont", 
  	    		   WFont, 
  	    		   new NSRange(0, digitStr.length()));
  	        digitStr.addAttributeInRange("NSColor", NSColor.blackColor(), new NSRange(0, digitStr.length()));
  	        Zxx=(int)(SYAx[Sc]);
  	        Zww=(int)WFont.widthOfString(Ap);
  			// Right-aligns the score so it ends at SYAx+160 whatever its width: width 60 at SYAx 5
  			// gives x=105.
  			Zx=((160+Zxx)-Zww);
			Zy=((300-(SYAy[Sc]+(int)45)));
  	    	ScX[Sc]=Zx;
  	    	
  	    	NSGraphics.drawAttributedString(digitStr, new NSPoint(Zx, Zy));
  	    						            
	       if (Apoint[Sc]!=0 ) {
	    	    String Ah=Integer.toString((int)Apoint[Sc]);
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
	    		Zxx=(int)(SYAx[Sc]);
	    		Zww=(int)HFont.widthOfString(Ah);
	    		Zx=((160+Zxx)-Zww);
	    		Zy=((300-((SYAy[Sc]+(int)45)+(int)16 +14)));
	    		DfX[Sc]=Zx;
	    		NSGraphics.drawAttributedString(digitStr, new NSPoint(Zx, Zy));
	        }
  	   }
       image.unlockFocus();
	   viewOutlet.setImage(image);
	   windowOutlet.makeKeyAndOrderFront(null);//表示
	   wait((int)WaitL2*6*Speed2);

	   //回転表示
	   int Obw=0;
	   // When PasCount is 5 the animation is skipped and scores jump straight to their final
	   // values below.
	   if (PasCount!=5) {
	        while ( (Apoint[0]!=0 ||
	        		 Apoint[1]!=0 ||
	        		 Apoint[2]!=0 ||
	        		 Apoint[3]!=0) ) {
	        	
	            image.lockFocus();
	            for ( Dx=0; Dx < 4; Dx++) {
	                if ( Apoint[Dx]!=0 ) {
	                    // Steps of exactly 100 end at zero only if every change is a multiple of
	                    // 100; otherwise the loop passes zero and never ends.
	                    if (Apoint[Dx]>0 ) {Apoint[Dx]=Apoint[Dx]-100;
							TeHai.OScore[Dx]+=100;
	                        if (Obw==0)
	                        	HamX((int)TeHai.CHAR[Dx],12,0,(int)SYAx[Dx]-5
	                        			,(int)SYAy[Dx]+(int)11,300);
	                        if (Obw==5)
	                        	HamX((int)TeHai.CHAR[Dx]
	                        	    			,13,0,(int)SYAx[Dx]-5
	                        	    			,(int)SYAy[Dx]+(int)11,300);
	                    }else{
	                    	Apoint[Dx]=Apoint[Dx]+100;
	                    	TeHai.OScore[Dx]-=100;
	                        if (Obw==0)
	                        	HamX((int)TeHai.CHAR[Dx],48
	                        		,0,(int)SYAx[Dx]-5,(int)SYAy[Dx]+(int)11,300);//減点中
	                        if (Obw==5)
	                        	HamX((int)TeHai.CHAR[Dx],49
	                        		,0,(int)SYAx[Dx]-5,(int)SYAy[Dx]+(int)11,300);
	                    }
	                    // Blanks the old score area, using the previous x in ScX so a shrinking
	                    // number leaves no leftover digits.
	                    sb1 =new NSRect(ScX[Dx],300-(SYAy[Dx]+(int)16)-24,SYAx[Dx]+170-ScX[Dx],29);
                        //OLD表示情報削除
	                    NSColor.whiteColor().set();
	                    NSBezierPath.fillRect(sb1);

	                    //NowPoint
						String Sp=Integer.toString((int)TeHai.OScore[Dx]);
						digitStr = new NSMutableAttributedString(Sp);
						NSFont WFont = NSFont.fontWithNameAndSize(
								"Times-Roman",24);
				    	digitStr.addAttributeInRange("NSFont", 
				    		   WFont, 
				    		   new NSRange(0, digitStr.length()));
				        digitStr.addAttributeInRange(
				        		"NSColor", NSColor.blackColor(), new NSRange(0, digitStr.length()));
				        Zxx=(int)(SYAx[Dx]);
				        Zww=(int)WFont.widthOfString(Sp);
						Zx=(((int)160+Zxx)-(int)Zww);
						Zy=((300-(int)(SYAy[Dx]+(int)45)));
				    	ScX[Dx]=Zx;
				    	NSGraphics.drawAttributedString(digitStr, new NSPoint(Zx, Zy));

	    	            sb1=new NSRect(DfX[Dx],(300-(SYAy[Dx]+(int)46)-24) ,SYAx[Dx]+170-DfX[Dx],29);
	    	            //OLD表示情報削除
	                    NSColor.whiteColor().set();
	                    NSBezierPath.fillRect(sb1);

	                    if (Apoint[Dx]!=0 ) {
		            	    String Ah=Integer.toString((int)Apoint[Dx]);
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
		            		Zxx=(int)(SYAx[Dx]);
		            		Zww=(int)HFont.widthOfString(Ah);
		                    Zx=((160+Zxx)-Zww);
		            		Zy=((300-((SYAy[Dx]+(int)45)+(int)16 +(int)14)));
		            		DfX[Dx]=Zx;
		            		NSGraphics.drawAttributedString(digitStr, new NSPoint(Zx, Zy));
	                    }
	                }else{
	                    if (Obw==0) HamX((int)TeHai.CHAR[Dx]
	                                                        ,56,0,(int)SYAx[Dx]-5,(int)SYAy[Dx]+(int)11,300);
	                    if (Obw==5) HamX((int)TeHai.CHAR[Dx]
	                                                        ,57,0,(int)SYAx[Dx]-5,(int)SYAy[Dx]+(int)11,300);
	                }
	            }
	            // Obw cycles 0..10; HamX is redrawn only at 0 and 5, alternating two images to
	            // animate the character.
	            Obw=Obw+1;if (Obw>10)Obw=0;
	            image.unlockFocus();
	            viewOutlet.setImage(image);
	        	viewOutlet.display();
				wait((int)3);
	        }
	    }
	    // Makes OScore equal Score even after skipping the animation, so the next round starts
	    // from the settled totals.
	    for (Dx=0; Dx < 4; Dx++) {
	    	TeHai.OScore[Dx]=TeHai.Score[Dx];
	    }
	    wait((int)81*Speed2*5);
        windowOutlet.close();
	}

    /**
     * Shows the chi choice panel modally. Sp1 shows Sp1..Sp1+2, Sp2 and Sp3 show the tile and its
     * two neighbours; 45 disables that button. Returns SelNo, which starts at 5 and is expected to
     * be changed by the button actions; returns 0 if the nib cannot load or the modal run returns
     * 0.
     */
    public int Select(int Sp1,int Sp2,int Sp3) {
		NSRect bounds;
		bounds=this.window().frame();
		float xx=(float)(bounds.origin().x());
		float xy=(float)(bounds.origin().y());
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
	    // ShowPai reads Paix and Paiy, so each tile's x is set just before it is drawn, 15 pixels
	    // apart in the 47-pixel button.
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
        // The fourth button is always disabled and given a blank image here.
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
	
}
