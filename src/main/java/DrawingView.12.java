import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSFont;
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSImageView;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSMutableAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSystem;

public class DrawingView extends NSView {
  NSImageView viewOutlet = null;
  NSPanel   windowOutlet;
  protected static NSImage  PictBack;
  public static int    Ciao,PaiCount,PaiCount3,EndPai,FPoCiKa,
                       mode,Advice,Speed2,FRyan;
  public static int[]  Machi=new int[14];
  public static int    PopUpM,PopUpI;
  public static int[]  NeraiLoop=new int[4],RFan=new int[4],
                       RCPai=new int[4];
  public static String[][] Mess=new String[4][15];
  public static String HPlayName;
  public static int    Win_v;

    /**
     * Runs the draw-time turn for Player. Returns 2 when Tsumo is 45 and nothing else happens, 3
     * when a tenpai hand is rolled back to Old2 and re-sorted, otherwise 0.
     */
    public int Ta003(int Player,int cMenKan,int COYAKK,int Hai,int PrePai,int HosHai,int NeraiK[][]) {
        int i,KJC,FMachi,AKan;

        // The whole turn is skipped for a Tsumo of 45, so none of the arrays below are touched in
        // that case.
        if(TeHai.Tsumo[Player]!=45 ) {
            Jan5.RHosei(Player);
            // Old2/Mark2 keep the hand as it was before this turn, so every later branch can roll
            // Now and Mark back to it.
            for (i=0;i<13;i++) {
                XPai.Pai[Player][i]=TeHai.Now[Player][i];
                TeHai.Old2[Player][i]=TeHai.Now[Player][i];
                XPai.Mark[Player][i]=TeHai.Mark[Player][i];
                TeHai.Mark2[Player][i]=TeHai.Mark[Player][i];
            }
            // The drawn tile becomes slot 13 of the 14-tile working hand in XPai.
            XPai.Pai[Player][13]=TeHai.Tsumo[Player];
            XPai.Mark[Player][13]=TeHai.MTsumo[Player];
            // FPai1/FPai2 must be zeroed before Sort14 and MarkPai, which fill them in again.
            for (i=0;i<14;i++) {
                XPai.FPai1[Player][i]=0; XPai.FPai2[Player][i]=0;
            }
            Jan1.Sort14(Player);
            Jan6.MarkPai(Player);
            // Analysis is skipped for riichi hands and for hands locked with NakiNon==1. The human
            // player in mode 1 gets Analysis4, and a hand with Naki==3 gets Analysis3.
            if (TeHai.Richi[Player]==0&&TeHai.NakiNon[Player]!=1) {
             if (mode==1 && Player==3) {Jan1.Analysis4(Player);}
             else if (TeHai.Naki[Player]!=3) {Jan1.Analysis2(Player);} else {Jan1.Analysis3(Player);}
            }

            AKan=1; KJC=Jan6.KJCheck(Player);
            FMachi=TeHai.FMachi[Player];
            // Under riichi FMachi is ignored.
            if (TeHai.Richi[Player]==1) FMachi=0;
            // A draw that matches one of the waits clears KJC and FMachi, so the turn goes on to
            // the win handling after the tenpai branch.
            for (i=0;i<13;i++) {
                if( TeHai.Machi[Player][i]== TeHai.Tsumo[Player])  {
                    KJC=0; FMachi=0; break;
                }
            }

            if(Player==3){
               // PopUpI 24 is only chosen when the hand does not have Naki==3, and either the
               // kan/win check passed without riichi or fold, or mode 1 is played without Advice.
               // Otherwise PopUpI is 16.
               if( ((TeHai.Richi[Player]==0&&KJC==1&& TeHai.Oriru[Player]==0&&(FRyan==0||TeHai.Fan[Player]>0))
                   ||(Advice==0&&mode==1)) && TeHai.Naki[Player] !=3) PopUpI=24;
               else PopUpI=16;
               PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
               this.display() ;
            }
            // closed kans are declared one after another while any remain
            if(KJC> 1 &&TeHai.NakiNon[Player]==0) while(AKan==1) {
                int found=0;
                // A count of 4 in FPai2 on an unmarked tile is the kan candidate passed to
                // MarkKan2.
                for (i=0;i<14;i++) {if(XPai.FPai2[Player][i]==4&&XPai.Mark[Player][i]==0)
                 {
                    if (mode==1&&Player==3) {
                      Sounds(6);PopUpM=0;PopUpI=20;
                    PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                    this.display() ;
                        // Pumps events until the popup stores a choice. Only choice 3 declares the
                        // kan; any other choice breaks out with found still 0, which ends the
                        // outer loop.
                        do { HandleEvent2(); } while (PopUpM==0);
                        PopUpI=16;
                    PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                    this.display() ;
                        if (PopUpM!=3) { break; }
                    }
                    MarkKan2(Player,i);
                    // The counts are cleared again because MarkKan2 changed the hand.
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
                 // KJC is recomputed after the kan. If the draw matches a wait, KJC is forced to
                 // 0, and an alert is shown if FMachi was 0 while KJC was still nonzero.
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
                       // The loop only continues while KJC stays at 2 or more.
                       if (KJC<2) AKan=0;
                       continue;
                 }
                 AKan=0;
            }

            Jan1.Sort14(Player);

            // This branch always returns. Falling past it reaches the tsumo win handling.
            if (KJC!=0 || FMachi!=0
               || FRyan!=0&&TeHai.Fan[Player]<=1&&TeHai.Richi[Player]!=1
               && (TeHai.Fan[Player]<=0||TeHai.Naki[Player]==3)) {
                if (TeHai.Richi[Player]!=1 && TeHai.FMachi[Player]!=1) {
                    if (TeHai.Richi[Player]!=1&&KJC!=1&&TeHai.Tempai[Player]!=0) {
                        // The human player in mode 1 returns without rolling back. Everyone else
                        // is restored to Old2 and gets 3.
                        if(mode==1&&Player==3) return 0;
                        for (i=0;i<13;i++){
                            TeHai.Now[Player][i]=TeHai.Old2[Player][i];
                            TeHai.Mark[Player][i]=TeHai.Mark2[Player][i];
                        }
                        Jan1.Sort13(Player);return 3;
                    }
                    // Tenpai is first reached here. The hand is locked with NakiNon=1 unless
                    // CKan+CAKan is exactly 3, or it is the human player in mode 1 with Advice 0.
                    if (KJC==1&&TeHai.Tempai[Player]==0) {
                        TeHai.Tempai[Player]=1;
                        TeHai.TempaiX[Player]=0;
                        if((Player!=3||mode!=1||Advice!=0)&&TeHai.CKan[Player]+
                           TeHai.CAKan[Player]!=3) TeHai.NakiNon[Player]=1;
                    }
                    if (XPai.FPai2[Player][13]==9) Jan1.Sort142(Player);
                    else if (XPai.FPai2[Player][0]==0) Jan1.Sort143(Player);
                    if (KJC> 1 || TeHai.Oriru[Player]==1) {
                        // Nerai is only sought while CPai is below that character's NeraiLoop
                        // entry. After that it is set to 0.
                        if(TsumoHai.CPai[Player]< NeraiLoop[TeHai.CHAR[Player]]) {
                            TeHai.Nerai[Player]=Jan5.Nerai(Player,NeraiK);
                        } else { TeHai.Nerai[Player]=0;}
                        Jan5.AnPai4(Player,cMenKan,COYAKK,Hai,PrePai,HosHai);
                    }

                    for (i=0;i<13;i++){
                        TeHai.Now[Player][i]=XPai.Pai[Player][i]; TeHai.Mark[Player][i]=XPai.Mark[Player][i];
                    }
                    // This only runs once tenpai is established, without riichi, and when slot 13
                    // no longer holds the drawn tile.
                    if(TeHai.Tempai[Player]==2 && TeHai.Richi[Player]!=1 &&
                                TeHai.Tsumo[Player]!=XPai.Pai[Player][13]) {
                        int cSute=0,c1,c2,c3;
                        if(mode!=1||Player!=3) {
                            // Counts waits that already appear among this player's own discards.
                            // The loop covers CPai+1 entries.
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
                                    // c3 counts matches against the static Machi array of this
                                    // class, not TeHai.Machi.
                                    if( Machi[k]!=45 && Machi[k]==SuteHai.Pai[Player][j]) c3++;}}
                        }
                        // The change is undone when c1>=CMachi, a discarded wait was found, or fan
                        // dropped to 0. With cSute 0, c1 equals CMachi, so it always reverts. With
                        // cSute 2 and CMachi 3, it reverts only through c3 or the fan rule.
                        if (c1>=TeHai.CMachi[Player]||c3!=0||
                          (c2!=0&& TeHai.Fan[Player]==0)){
                           for (i=0;i<13;i++) {  TeHai.Now[Player][i]= TeHai.Old2[Player][i];
                            TeHai.Mark[Player][i]=TeHai.Mark2[Player][i]; }
                            // Slot 13 goes back to the drawn tile, so the Tsumo assignment below
                            // restores the original draw.
                            XPai.Pai[Player][13]= TeHai.Tsumo[Player];
                            XPai.Mark[Player][13]= TeHai.MTsumo[Player];
                        } else { Yaku0.SetMachi2(Player);
                          if(mode==0) DispYaku(Player);
                            // A fan count above 99 sets FMachi.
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
                    // Runs once per tenpai, because Tempai is set to 2 at the end.
                    if(TeHai.Tempai[Player]==1 &&(mode!=1||Player!=3)&&
                                                                TeHai.Oriru[Player]==0) {
                         TeHai.Fan[Player]=Yaku0.FanCount(Player);Yaku0.SetMachi2(Player);
                        if( FRyan==1 && TeHai.Fan[Player]==0) { return 0;}
                        if(  TeHai.Fan[Player]>99)  TeHai.FMachi[Player]=1;
                        // Riichi is considered at 0 fan, at 1 fan with FRyan, or when fan is below
                        // RFan while CPai is still below RCPai for the character.
                        if(TeHai.Fan[Player]==0 || FRyan==1 && TeHai.Fan[Player]==1
                           || TeHai.Fan[Player]<RFan[TeHai.CHAR[Player]]
                              && TsumoHai.CPai[Player]<RCPai[TeHai.CHAR[Player]]){
                           if(Player!=3||mode!=1||Advice!=0) {
                             // There is no riichi with zero waits, or when any wait is already in
                             // the player's own discards. These checks are skipped only for the
                             // human player in mode 1 without Advice.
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
                           // Riichi is refused when the next draw index wraps onto EndPai. For
                           // example, PaiCount 135 gives (135+1)%136 = 0.
                           if( TeHai.Naki[Player] !=3 && TeHai.Oriru[Player] == 0 && EndPai!=(PaiCount+1)%136
                                 && (FRyan==0||TeHai.Fan[Player]>0)){
                              TeHai.Richi[Player] =1;
                              Jan5.RChange(Player);
                              // WRichi is only set while FPoCiKa is 0 and PaiCount3 is below 4.
                              if (FPoCiKa==0&&PaiCount3< 4) TeHai.WRichi[Player] =1;
                     PictBack.lockFocus(); Jan20.DispRichi(Player); PictBack.unlockFocus();
                    this.display() ;
                              TeHai.One[Player]=1;
                              // Flags the current discard slot for this player.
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
            // Only PopUpM 6 accepts the win. Declining under riichi sets NonAgari.
            if(mode==1&&Player==3) {Sounds(6);PopUpM=0;
                    PopUpI=48;
                PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                this.display() ;
                do { HandleEvent2(); } while (PopUpM==0);
                PopUpI=16;PictBack.lockFocus();
                DispFloat();PictBack.unlockFocus();this.display() ;
                if(PopUpM!=6) {
                     if(TeHai.Richi[Player]==1) TeHai.NonAgari[Player]=1;
                     K=1;
                }
            }
            if(K==0) {
                // Ron stores the draw count. Ciao becomes 1 or 3 depending on DispTsumoA.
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

    /**
     * Shows the riichi panel for Player and blocks until it closes.
     */
    public void DispR(int Player) {
        NSRect CRect;
        float startX,startY;
        
        CRect=window().frame(); startX=CRect.origin().x();
        startY=CRect.origin().y();
        
        wait(60);
        
        NSRect newFrame=new NSRect(0,0,220,60);
        NSRect wFrame=new NSRect(0,0,220,75);
        
        // The SubPanel nib is loaded on first use. If loading fails, the method logs and returns
        // without showing anything.
        if (this.viewOutlet==null) {
            if(!NSApplication.loadNibNamed("SubPanel",this)) {
                NSSystem.log("No nib file for SubPanel?"); return;
                
            }
        }
        if (Player==3) windowOutlet.setTitle(HPlayName);
        else windowOutlet.setTitle(Mess[TeHai.CHAR[Player]][0]);
        
        windowOutlet.setAlphaValue(0.8f);
        
        windowOutlet.setFrame(wFrame,false);
        // Each seat has a fixed offset from the main window. Players 0 and 2 also shift with
        // Win_v.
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
        
        // The panel stays up for 105*Speed2 wait units.
        wait( 21* Speed2 * 5);
        
        windowOutlet.close();
        
        // The board is redrawn after the panel closes.
        PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                this.display() ;
    }

    /**
     * Shows sMessage in 24-point type for 54*Speed2 wait units, with the same lazy nib load as
     * DispR.
     */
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

    /**
     * Same as Message, but in 12-point type and shown for 72*Speed2 wait units.
     */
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
}
