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
	public static int [] Pai = new int [136];
	
	public static int Tsumi;
	public static int Ciao;
	public static int PaiCount;
	public static int PaiCount2;
	public static int PaiCount3;
	public static int EndPai;
	public static int FKan;
	public static int FPoCiKa;
	public static int KScore;
	public static int KScore2;
	public static int Speed2;
	public static int [] Rule = new int [28];
	public static int [] ws2  = new int [4];

	public static int [] WPai = new int[14];
	public static int [] WF1  = new int[14];
	public static int [] WF2  = new int[14];
	public static int [] WMark = new int[14];
	public static int [] DraDra = new int[10];
	
	public static int     Paix, Paiy;
	
	public static String [][] Mess = new String [4][15];

	public static String HPlayName;
	
    public static int Win_v;	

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
		// Fan values 113 and 114 are set by Nagashima and Cisanp before this call; recounting
		// would overwrite them.
		if (TeHai.Fan[p] != 113 && TeHai.Fan[p] != 114)  
		TeHai.Fan[p] = Yaku3.FanCountX(p);
		
		boolean returnval = true;
        if (viewOutlet == null) 
        {
            // The nib supplies viewOutlet and windowOutlet; it is loaded only on the first call.
            // If loading fails the method returns 0 and nothing is scored.
            returnval = NSApplication.loadNibNamed("SubPanel", this);
            if (!returnval)		{NSSystem.log("No nib file for SubPanel?"); return 0;}
        }

        NSRect newFrame = new NSRect(0.0f, 0.0f, 370.0f, 250.0f);
        NSRect wndFrame = new NSRect(0.0f, 0.0f, 370.0f, 265.0f);
        
		if (p == 3) ((NSWindow) windowOutlet).setTitle(HPlayName); 	
        else ((NSWindow) windowOutlet).setTitle(Mess[TeHai.CHAR[p]][0]); 	
		((NSWindow) windowOutlet).setAlphaValue(0.8f);		
      
        ((NSWindow) windowOutlet).setFrame(wndFrame, false);
		((NSWindow) windowOutlet).setFrameTopLeftPoint(new NSPoint(X+50.0f, Y+Win_v));
		((NSView) viewOutlet).setFrame(newFrame);
		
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

        // Fan of 100 or more is a limit hand, so dora, riichi and the other small bonuses are
        // skipped.
        if (TeHai.Fan[p] < 100) {
	    	for (int i=0; i<10; i++) {
	    	    for (int j=0; j<13; j++)  {
	    	    	// Counts each of the 13 held tiles against all ten dora slots, so a tile
	    	    	// matching two slots counts twice.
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
		    	// Bits 0x30 both set mark a tile in a special meld; each distinct tile is kept
		    	// once in DoraDora (up to six), so it adds one extra dora on top of the count
		    	// above.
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
		   // 42 marks an empty dora slot; it is skipped but its 16-pixel column still advances.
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
		
		// Fewer than 4 tiles drawn with no call or kan gives a special hand: 115 when no tile has
		// been drawn, else 116 unless Fan is already 101.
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
		    // WRichi 0 is a plain riichi for one fan; otherwise the double form adds two.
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
        // The draw just before EndPai is the last tile of the wall.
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
	  	// Each line is 13 pixels further down the panel.
	  	for (int i=0; i<TeHai.Yaku[p]; i++) {
		    l += 13; 
			Yaku1.PrintYaku2(k, l, TeHai.YakuNo[p][i]);
		}

		// only dora and no yaku: chonbo penalty
		if (TeHai.Fan[p]-doraCount == 0) {
		   chonbo = 1;
		   // 109 marks the dealer seat, which pays 4000 to each of the three others; a non-dealer
		   // pays 4000 to the dealer and 2000 to the other two, 8000 in total.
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
		   	       // Dealer pays equally from all three others: a third of the base, rounded up to
		   	       // a whole 100, plus 100 per Tsumi. With KScore 3900: 1300 each, so 1400 each
		   	       // when Tsumi is 1.
		   	       int s1 = (KScore /3 +99)/100*100+ Tsumi* 100;    
            	   if  (TeHai.Fan[p] > 99) {
                       for (int j=1; j<4; j++) {
                               TeHai.Feast[(p+j)%4]--;
                      	   }
					   TeHai.Feast[p] += 3;
            	   }
            	   // KScore is replaced by the total actually collected, so the displayed score
            	   // and ws2[p] include the rounding and Tsumi.
            	   KScore = s1*3;
				   for (int j=1; j<4; j++) {
		               TeHai.Score[(p+j)%4] -= s1;
			       }	 
				}
				else {
		           // Non-dealer tsumo: each non-dealer pays a quarter and the dealer pays half,
		           // both rounded up to 100, plus 100 per Tsumi. With KScore 4000: a is 1000 and b
		           // is 2000.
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
				// KScore2 is added once to the winner and then cleared, so it never carries into a
				// later hand.
				TeHai.Score[p] += KScore + KScore2;
				ws2[p] = KScore; 
				KScore2 = 0;
		    }
		
 		    HamX(TeHai.CHAR[p], 12, 0, 305, 155, 250);      // 和り
		}

		Yaku1.DispScore(KScore);
						
  		image.unlockFocus();
		viewOutlet.setImage(image);
        ((NSWindow) windowOutlet).makeKeyAndOrderFront(null);
        
        // Tori is set only for a real win, not after chonbo.
        if (chonbo == 0) TeHai.Tori[p] = 1;
        wait(129*Speed2);

        ((NSWindow) windowOutlet).close();
        
        // 0 means a normal win, 1 means chonbo; callers map this onto Ciao 1 or 3.
        return chonbo;
    }
    /**
     * Checks each seat starting from the dealer. A seat whose 31 discards hold only terminals or
     * honours and carry no Mark is paid as a limit hand with Fan 113. Later qualifying seats
     * overwrite Ciao.
     */
    public void Nagashima () {
    	int p = 0;
    	
		if (Rule[12]==1) {
	 	  for (int k=0; k<4; k++) if (TeHai.Kaze[k] == 109) p = k;
	 	  for (int k=p; k<4+p; k++) {		  
		 	  int KK = k%4;
		 	  int a = 0;
		 	  for (int i=0; i<31; i++) {
				    // The low nibble 1 or 9 is a terminal. Values above 48 and below 109 are
				    // suited tiles, so other values pass as honours.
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
    /**
     * Builds a 14-tile work hand from the 13 held tiles plus the drawn tile, then sorts and marks
     * it. Exactly one adjacent equal pair (U==1) and 12 tiles with low WF1 flags give Fan 114.
     */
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
			// Only neighbouring tiles are compared, so this relies on SortW14 having grouped equal
			// tiles.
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

}
