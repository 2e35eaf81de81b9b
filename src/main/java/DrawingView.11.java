import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSView;

/**
 * Draws for one seat and runs the turn's decisions on an off-screen image; the caller reads the
 * result: 2 means no tile was drawn, 3 means a tenpai-breaking draw was rolled back, 0 covers
 * every other outcome.
 */
public class DrawingView extends NSView {

    protected static NSImage PictBack;
    public static int    Ciao;
    public static int    PaiCount;
    public static int    PaiCount3;
    public static int    EndPai;
    public static int    FPoCiKa;
    public static int    mode;
    public static int    Advice;
    public static int    FRyan;
    public static int[]  Machi=new int[14];
    public static int    PopUpM;
    public static int    PopUpI;
    public static int[]  NeraiLoop=new int[4];
    public static int[]  RFan=new int[4];
    public static int[]  RCPai=new int[4];

    public int    Ta002(int HappyPlace, int TableA[][]) {
        
        // A draw value of 45 is the same value the wait scans treat as an empty Machi slot, so
        // here it means nothing was drawn and the hand is left untouched.
        if ((TeHai.Tsumo[HappyPlace]==45)) return (2);
        
        Jan5.RHosei(HappyPlace);

        //手牌の退避
        for (int z=0; z<13; z++) {
            // Old2 and Mark2 keep the 13-tile hand as it was before this draw, so every later
            // branch that abandons a change can restore it from them.
            XPai.Pai[HappyPlace][z]=TeHai.Now[HappyPlace][z];
            TeHai.Old2[HappyPlace][z]=TeHai.Now[HappyPlace][z]; 
            XPai.Mark[HappyPlace][z]=TeHai.Mark[HappyPlace][z];
            TeHai.Mark2[HappyPlace][z]=TeHai.Mark[HappyPlace][z];
        }
        
        // Slot 13 of the working copy holds the drawn tile, giving the 14 tiles that Sort14 and
        // the analysers work on.
        XPai.Pai[HappyPlace][13]=TeHai.Tsumo[HappyPlace];
        XPai.Mark[HappyPlace][13]=TeHai.MTsumo[HappyPlace];

        // FPai1 and FPai2 must be zeroed before MarkPai fills them, or counts from the previous
        // turn would leak into the kan and wait checks.
        for (int i14=0; i14<14; i14++) { //fPai入力初期化
            XPai.FPai1[HappyPlace][i14]=0;
            XPai.FPai2[HappyPlace][i14]=0;
        }

        Jan1.Sort14(HappyPlace);  //ソート
        Jan6.MarkPai(HappyPlace);

        // Analysis is skipped once riichi is declared or NakiNon is set, so the working copy keeps
        // whatever order the sort left.
        if ((TeHai.Richi[HappyPlace]==0) && (TeHai.NakiNon[HappyPlace]!=1)) {
            if ((mode==1) && (HappyPlace==3)) {
                Jan1.Analysis4(HappyPlace);
            } else {
                if (TeHai.Naki[HappyPlace]!=3) {
                    Jan1.Analysis2(HappyPlace);
                } else {
                    Jan1.Analysis3(HappyPlace);
                }
            }
        }

        //和了チェック
        boolean KanLoop=true;
        int KanK=Jan6.KJCheck(HappyPlace);
        int FMachi=TeHai.FMachi[HappyPlace];

        // Under riichi an FMachi hold on the wait is ignored, so a winning draw is never held back
        // for that reason.
        if (TeHai.Richi[HappyPlace]==1) FMachi=0;

        // When the draw matches any listed wait, KanK and FMachi are both cleared, which forces
        // the win branch below.
        for (int a=0; a<13; a++) {
            if ((TeHai.Machi[HappyPlace][a])==(TeHai.Tsumo[HappyPlace])) {
                KanK=0;
                FMachi=0;
                break;
            }
        }

        //ポップアップ表示の切り替え
        if (HappyPlace==3) {
            // PopUpI 24 adds the extra popup entry only when a kan check passes without riichi or
            // folding, or when advice is off in mode 1; 16 is the plain state.
            if ((((TeHai.Richi[HappyPlace]==0)&&(KanK==1)&&(TeHai.Oriru[HappyPlace]==0)&&((FRyan==0)||(TeHai.Fan[HappyPlace]>0)))||((Advice==0)&&(mode==1))) && (TeHai.Naki[HappyPlace]!=3)) {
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
        if ((KanK>1) && (TeHai.NakiNon[HappyPlace]==0)) {
            // Each pass declares at most one concealed kan, then re-sorts, re-marks and
            // re-analyses, because the kan changes the tile counts the next pass scans.
            while (KanLoop) {
                boolean Kan2F=false;
                for (int a113=0; a113<14; a113++) {
                    // An FPai2 count of 4 with a zero mark means four matching tiles still held in
                    // the hand, which qualifies for a concealed kan.
                    if ((XPai.FPai2[HappyPlace][a113]==4) && (XPai.Mark[HappyPlace][a113]==0)) {
                        if ((mode==1) && (HappyPlace==3)) {
                            Sounds(6);
                            PopUpM=0;
                            PopUpI=20;
                            PictBack.lockFocus();
                            DispFloat();
                            PictBack.unlockFocus();
                            display();
                            // Blocks until the player picks from the popup; choosing anything but
                            // 3 stops the kan at this tile.
                            do{
                                HandleEvent2();
                            }while(PopUpM==0);
                            PopUpI=16;
                            PictBack.lockFocus();
                            DispFloat();
                            PictBack.unlockFocus();
                            display();
                            if (PopUpM!=3) {
                                break;
                            }
                        }
                        MarkKan2(HappyPlace,a113);
                        for (int a114=0; a114<14; a114++) { //fPai入力初期化
                            XPai.FPai1[HappyPlace][a114]=0;
                            XPai.FPai2[HappyPlace][a114]=0;
                        }
                        Jan1.Sort14(HappyPlace);  //ソート
                        Jan6.MarkPai(HappyPlace);
                        if ((TeHai.Richi[HappyPlace]==0) && (TeHai.NakiNon[HappyPlace]!=1)) {
                            if ((mode==1) && (HappyPlace==3)) {
                                Jan1.Analysis4(HappyPlace);
                            } else {
                                if (TeHai.Naki[HappyPlace]!=3) {
                                    Jan1.Analysis2(HappyPlace);
                                } else {
                                    Jan1.Analysis3(HappyPlace);
                                }
                            }
                        }
                        Kan2F=true;
                        break;
                    }
                }
                if (Kan2F==true) {
                    KanK=Jan6.KJCheck(HappyPlace);
                    for (int b=0; b<13; b++) {
                        if ((TeHai.Machi[HappyPlace][b])==(TeHai.Tsumo[HappyPlace])) {
                            // After a kan, a draw that matches a wait while FMachi is 0 should
                            // already give KanK 0; if not, an alert is raised.
                            if (TeHai.FMachi[HappyPlace]==0 && KanK!=0) {
                                NSAlertPanel.runAlert("Error", "KJCheck Error (f) !!", "はい", null, null);
                            }
                            KanK=0;
                            break;
                        }
                    }

                    // The loop repeats only while KJCheck still reports a value of 2 or more,
                    // meaning another kan may be possible.
                    if (KanK<2) {
                        KanLoop=false;
                    }
                } else {
                    KanLoop=false;
                }
            }
        }

        Jan1.Sort14(HappyPlace);

        // Winning requires a cleared KanK and FMachi; with FRyan set it also needs at least 2 han,
        // riichi, or 1 han on a hand that is not open.
        if ((KanK==0) && (FMachi==0) && ((FRyan==0) || (TeHai.Fan[HappyPlace]>1) || (TeHai.Richi[HappyPlace]==1) || ((TeHai.Fan[HappyPlace]>0) && (TeHai.Naki[HappyPlace]!=3)))) {

            boolean FTsumoA=false;
            if ((mode == 1) && (HappyPlace == 3)) {                

                Sounds(6);
                PopUpM=0;
                PopUpI=48; // 0b110000
                PictBack.lockFocus();
                DispFloat();
                PictBack.unlockFocus();
                display();

                do{
                    HandleEvent2();
                }while(PopUpM==0);

                PopUpI=16; // 0b010000
                PictBack.lockFocus();
                DispFloat();
                PictBack.unlockFocus();
                display();

                // Any choice but 6 counts as passing on the win; under riichi that also sets
                // NonAgari for the seat.
                if (PopUpM!=6) {
                    if (TeHai.Richi[HappyPlace]==1) {
                    TeHai.NonAgari[HappyPlace]=1;                    
                    }
                    FTsumoA=true;

                }
            }
            
            if (FTsumoA==false) {
                // When the win is taken, the draw count goes into Ron and the hand returns to its
                // pre-draw 13 tiles before the win display.
                TeHai.Ron[HappyPlace]=TsumoHai.CPai[HappyPlace];
                for (int a115=0; a115<13; a115++) {
                    TeHai.Now[HappyPlace][a115]=TeHai.Old2[HappyPlace][a115];
                    TeHai.Mark[HappyPlace][a115]=TeHai.Mark2[HappyPlace][a115];
                }

                Jan1.Sort13(HappyPlace);

                int RonA=DispTsumoA(HappyPlace);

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
        if ((TeHai.Richi[HappyPlace]==1) || (TeHai.FMachi[HappyPlace]==1)) {
            for (int d3=0; d3<13; d3++) {
                TeHai.Now[HappyPlace][d3]=TeHai.Old2[HappyPlace][d3];
                TeHai.Mark[HappyPlace][d3]=TeHai.Mark2[HappyPlace][d3];
            }
            Jan1.Sort13(HappyPlace);
            return(0);
        }

        //テンパイ崩れの時は元の手に戻す
        if ((TeHai.Richi[HappyPlace]!=1) && (KanK!=1) && (TeHai.Tempai[HappyPlace]!=0)) {
            // The human seat in mode 1 returns without restoring, so the player picks the discard.
            if ((mode==1) && (HappyPlace==3)) return(0);
            for (int d4=0; d4<13; d4++) {
                TeHai.Now[HappyPlace][d4]=TeHai.Old2[HappyPlace][d4];
                TeHai.Mark[HappyPlace][d4]=TeHai.Mark2[HappyPlace][d4];
            }
            Jan1.Sort13(HappyPlace);
            return(3);
        }

        if (KanK==1) {
            if (TeHai.Tempai[HappyPlace]==0) {
                TeHai.Tempai[HappyPlace]=1;
                TeHai.TempaiX[HappyPlace]=0;
                if (!((HappyPlace==3) && (mode==1) && (Advice==0))) {
                    if ((TeHai.CKan[HappyPlace]+TeHai.CAKan[HappyPlace])!=3) TeHai.NakiNon[HappyPlace]=1;
                }
            }
        }

        if (XPai.FPai2[HappyPlace][13]==9) {
            Jan1.Sort142(HappyPlace);
        } else if (XPai.FPai2[HappyPlace][0]==0) {
            Jan1.Sort143(HappyPlace);
        }

        if ((KanK>1)||(TeHai.Oriru[HappyPlace]==1)) {
            // Targeting only runs while the seat's draw count stays under its per-character
            // NeraiLoop limit.
            if (TsumoHai.CPai[HappyPlace]<NeraiLoop[TeHai.CHAR[HappyPlace]]) {
                TeHai.Nerai[HappyPlace]=Jan5.Nerai(HappyPlace,TableA);
            } else {
                TeHai.Nerai[HappyPlace]=0;
            }
            Jan5.AnPai3(HappyPlace, 10, 15 , 16 , 16 , 19);
        }

        
        for (int d1=0; d1<13; d1++) {
            TeHai.Now[HappyPlace][d1]=XPai.Pai[HappyPlace][d1];
            TeHai.Mark[HappyPlace][d1]=XPai.Mark[HappyPlace][d1];
        }

        
        if ((TeHai.Tempai[HappyPlace]==2) && (TeHai.Richi[HappyPlace]!=1) && (TeHai.Tsumo[HappyPlace]!=XPai.Pai[HappyPlace][13])) {   //テンパイ中の手変わり

            int CFlag=0;

            if (!((mode==1) && (HappyPlace==3))) {      //プレイヤー以外なら
                // CFlag counts how many current waits already sit in this seat's discard pile,
                // scanning slots 0 through CPai.
                for (int b6=0; b6<((SuteHai.CPai[HappyPlace])+1); b6++) {
                    for (int b7=0; b7<13; b7++) {
                        if ((TeHai.Machi[HappyPlace][b7] != 45) && (TeHai.Machi[HappyPlace][b7] == SuteHai.Pai[HappyPlace][b6])) CFlag+=1;
                    }
                }
            }

            int C2Machi=0;
            if (CFlag==0) C2Machi=TeHai.CMachi[HappyPlace];

            int OFan=TeHai.Fan[HappyPlace];

            TeHai.Fan[HappyPlace]=Yaku0.FanCount(HappyPlace);

            int CFlag2=0;

            if (!((mode==1) && (HappyPlace==3))) {      //プレイヤー以外なら
                for (int b62=0; b62<((SuteHai.CPai[HappyPlace])+1); b62++) {
                    for (int b72=0; b72<13; b72++) {
                        if ((Machi[b72] != 45) && (Machi[b72] == SuteHai.Pai[HappyPlace][b62])) CFlag2+=1;
                    }
                }
            }

            //手変わりしない場合は元の手に戻す
            if ((C2Machi>=TeHai.CMachi[HappyPlace] || (CFlag2!=0) || ((OFan!=0)&&(TeHai.Fan[HappyPlace]==0)))) {
                for (int d2=0; d2<13; d2++) {
                    TeHai.Now[HappyPlace][d2]=TeHai.Old2[HappyPlace][d2];
                    TeHai.Mark[HappyPlace][d2]=TeHai.Mark2[HappyPlace][d2];
                }
                XPai.Pai[HappyPlace][13]=TeHai.Tsumo[HappyPlace];
                XPai.Mark[HappyPlace][13]=TeHai.MTsumo[HappyPlace];
            } else {
                Yaku0.SetMachi2(HappyPlace);
                if (mode==0) DispYaku(HappyPlace);

                // A han count above 99 sets FMachi, which holds back wins on this wait from then
                // on.
                if (TeHai.Fan[HappyPlace]>99) TeHai.FMachi[HappyPlace]=1;
            }

        }

        if ((mode==1) && (HappyPlace==3)) {
            for (int a2=0; a2<13; a2++) {
                TeHai.Now[HappyPlace][a2]=TeHai.Old2[HappyPlace][a2];
                TeHai.Mark[HappyPlace][a2]=TeHai.Mark2[HappyPlace][a2];
            }

        } else {
            TeHai.Tsumo[HappyPlace]=XPai.Pai[HappyPlace][13];
            TeHai.MTsumo[HappyPlace]=XPai.Mark[HappyPlace][13];

            Jan1.Sort13(HappyPlace);
        }

        if ((TeHai.Tempai[HappyPlace]==1) && (!((mode==1) && (HappyPlace==3))) && (TeHai.Oriru[HappyPlace]==0)) {   //テンパイ解析

            TeHai.Fan[HappyPlace]=Yaku0.FanCount(HappyPlace);
            Yaku0.SetMachi2(HappyPlace);

            if ((FRyan==1) && (TeHai.Fan[HappyPlace]==0)) {   //両面縛り・無し
                return(0);
            }

            if (TeHai.Fan[HappyPlace]>99) TeHai.FMachi[HappyPlace]=1;

            // Riichi is only considered when the hand has no han, sits at the FRyan 1-han limit,
            // or is below the character's RFan while still early by RCPai.
            if ((TeHai.Fan[HappyPlace]==0) || ((FRyan==1)&&(TeHai.Fan[HappyPlace]==1)) || ((TeHai.Fan[HappyPlace]<RFan[TeHai.CHAR[HappyPlace]])&&(TsumoHai.CPai[HappyPlace]<RCPai[TeHai.CHAR[HappyPlace]]))) {

                if (!(((HappyPlace==3)&&(mode==1) && (Advice==0)))) {
                    if (TeHai.CMachi[HappyPlace]==0) return(0) ;
                    int CFlag=0;

                    for (int b5=0; b5<((SuteHai.CPai[HappyPlace])+1); b5++) {
                        for (int b51=0; b51<13; b51++) {
                            if ((TeHai.Machi[HappyPlace][b51] != 45) && (TeHai.Machi[HappyPlace][b51] == SuteHai.Pai[HappyPlace][b5])) CFlag+=1;
                        }
                    }
                    if (CFlag!=0) return(0);
                }

                if ( !(((HappyPlace==3)&&(mode==1)) && (Advice==0)) ) {
                    if ( ((TeHai.CKan[HappyPlace]+TeHai.CAKan[HappyPlace])!=3) ) TeHai.NakiNon[HappyPlace]=1;
                }                

                //リーチ
                if ( (TeHai.Naki[HappyPlace]!=3) && (TeHai.Oriru[HappyPlace]==0) && (EndPai!=((PaiCount + 1) % 136)) ) {
                    if ( (FRyan==0) || (TeHai.Fan[HappyPlace]>0) ) {

                        TeHai.Richi[HappyPlace]=1;

                        Jan5.RChange(HappyPlace);

                        if (FPoCiKa==0) {
                            // FPoCiKa 0 together with fewer than 4 draws by PaiCount3 marks a
                            // double riichi.
                            if (PaiCount3<4) {
                                TeHai.WRichi[HappyPlace]=1;
                            }
                        }

                        //リーチ表示
                        PictBack.lockFocus();
                        Jan20.DispRichi(HappyPlace);
                        PictBack.unlockFocus();
                        display();

                        TeHai.One[HappyPlace]=1;
                        SuteHai.Mark2[HappyPlace][(SuteHai.CPai[HappyPlace])]=1;
                        DispR(HappyPlace);

                    }
                }
            }

            if (mode==0) DispYaku(HappyPlace);

            // Tempai 2 marks that the wait has been analysed, so the next draw follows the
            // hand-change path instead.
            TeHai.Tempai[HappyPlace]=2;
        }
        return(0);
    }
    
}
