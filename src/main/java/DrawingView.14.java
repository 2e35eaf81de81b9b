import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSView;

public class DrawingView extends NSView {
    
    
    protected static NSImage PictBack;
    
     public static int [] Pai =new int[136];
    public static int [] WPai =new int[14];
     public static int [] WF1 =new int[14];
    public static int [] WF2 =new int[14];
    public static int [] WMark =new int[14];
     public static int PlayNo;
     public static int Advice;
    public static int PaiCount;
    public static int mode;
    public static int PaiCount2;
    public static int EndPai;
    public static int Ciao;
    public static int OpenD;
    public static int FKan2;
    public static int PopUpM;
    public static int PopUpI;
     
    public int MarkKan3(int PlayNo2){
        
        int i,j,S,Q1,Q2,CF,CA,CB,EP,KMark,Count,Hit,Die,CX,C,PaiDef;
        int PN2,PN3,Player3;
        int [] Che =new int[4];
        int [] WW =new int[13];
        int [] WW2 =new int[13];
        int [] SW =new int[12];
        int [] SW2 =new int[12];
        
        // Stop when EndPai is only one or two places ahead of PaiCount (mod 136): no kan then. A
        // return of 0 means no kan was made.
        if (EndPai==(PaiCount+1)%136){return(0);}
        if (EndPai==(PaiCount+2)%136){return(0);}
        
        // Seat index wraps mod 4; for example PlayNo 3 with PlayNo2 2 gives seat 1.
        PN2=(PlayNo+PlayNo2)%4;
        for(i=0;i<13;i++){
            WPai [i]=TeHai.Now[PN2][i];
            WMark[i]=TeHai.Mark[PN2][i];
        } 

        // Seat 3 in mode 1 is the seat that gets the popups; it calls Mark2(2) where other seats
        // call Mark2(1).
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
                    // Only a WF1 value of 69 counts here. C is clamped to 3, so a fifth candidate
                    // overwrites the fourth entry of Che.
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
        
        // The snapshot must be taken before any hand, discard or counter change. The restore
        // branches below copy these values back, and the snapshot then becomes their only source.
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
                PopUpM=0;
                PopUpI=20;
                PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                display();
                // Blocks in a local event loop until the popup sets PopUpM to a nonzero value.
                do{	
                    HandleEvent2();
                }
                while (PopUpM == 0);
                PopUpI=16;
                PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                display();
                // Only choice 3 goes on with the kan. Nothing has been changed yet, so returning 0
                // here needs no restore.
                if (PopUpM!=3){return(0);}
                // With several candidates the player picks one, and CX indexes Che. With one
                // candidate CX stays 0.
                if (C!=1){CX=Select2(Che[0],Che[1],Che[2],Che[3]);}
            }
            
            // The replacement tile comes from a fixed offset behind PaiCount2 that depends on the
            // count in Dra.CDra. Example: with PaiCount2 10 and CDra 1, the index is (10+134)%136
            // = 8.
            if (Dra.CDra==1){PaiDef=Pai[(PaiCount2+134)%136];}
            if (Dra.CDra==2){PaiDef=Pai[(PaiCount2+135)%136];}
            if (Dra.CDra==3){PaiDef=Pai[(PaiCount2+132)%136];}
            if (Dra.CDra==4){PaiDef=Pai[(PaiCount2+133)%136];
                // On the fourth kan, Ciao is set to 3 unless this seat made the other three kans
                // (CKan+CAKan == 3).
                if (TeHai.CKan[PN2]+TeHai.CAKan[PN2]!=3){Ciao=3;}
            }
            if (Dra.CDra>4){NSAlertPanel.runAlert("Error", "MarkKan3 Routine: \u69d3\u306eMark\u3092\u4ed8\u3051\u308b\u6240\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3002","\u306f\u3044",null,null);Ciao=1;}
            
            if (Die==0){
                // The wall end moves back two places per kan. Example: PaiCount2 10 and CDra 1
                // give (10+122-2)%136 = 130.
                EndPai=(PaiCount2+122-Dra.CDra*2)%136;
                // The mark packs the seat into bits 2-3 and the kan counter into bits 0-1, over
                // 112. Example: seat 2 with CAKan 1 gives 112|8|1 = 121.
                KMark=112|(PN2<<2)|TeHai.CAKan[PN2];
                TeHai.CAKan[PN2]++;
            }else{
                EndPai=(PaiCount2+122-Dra.CDra*2)%136;
                KMark=48|TeHai.CKan[PN2];
                TeHai.CKan[PN2]++;
                TeHai.CPon[PN2]--;
            }
            Count=0;
            // The first three matching tiles get the mark. The fourth tile is swapped with Tsumo,
            // and Tsumo then takes the replacement tile.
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
                    // Tiles whose bits 4-5 equal 32 keep bits 2, 3, 6 and 7 (mask 204) and take
                    // KMark. The other copy is swapped out for Tsumo.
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
            
            // For a kan from the hand, only players whose YakuNo[..][0] is 12 are asked whether
            // they win on the tile. For the Die path every other player is asked.
            if (Die==0){
                for (Player3=1;Player3<4;Player3++){
                    PN3=(PN2+Player3)%4;
                    if (TeHai.YakuNo[PN3][0]==12 && Chan(PN3,Che[CX])==1){
                        // A win on the kan tile undoes the kan from the snapshot. One unmarked
                        // copy of the tile, or the Tsumo tile, is then set to 45, and 1 is
                        // returned.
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
            
            
            // Only after no one wins is the next indicator revealed and CDra advanced. The order
            // matters because CDra feeds the offsets and EndPai above.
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
        
        // A return of 2 means no kan. That covers a NakiNon seat, no matching tile, or a declined
        // popup.
        if (TeHai.NakiNon[PlayNo2]==1){return(2);}
        for(i=0;i<13;i++){
            // The Tsumo tile must match a tile marked with bits 4-5 equal to 32. For the popup
            // seat without Advice bit 0, a matching KanM entry other than 45 also qualifies.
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
                    PopUpM=0;
                    PopUpI=20;
                    PictBack.lockFocus();
                    DispFloat();
                    PictBack.unlockFocus();
                    display();
                    
                    
                    do{	
                        HandleEvent2();
                    }
                    while (PopUpM == 0);
                    PopUpI=16;
                    PictBack.lockFocus();
                    DispFloat();
                    PictBack.unlockFocus();
                    display();
                    if (PopUpM!=3){
                        return(2);
                    }
                }
                
                // FPon records whether the Tsumo tile matches a marked triplet tile. It selects
                // the mark form and the counters, and it lets every player try to win on the tile.
                FPon=false;
                for(i=0;i<13;i++){if (TeHai.Now[PlayNo2][i]==TeHai.Tsumo[PlayNo2]&(TeHai.Mark[PlayNo2][i] & 48)==32){FPon=true;}}
                
                if (FPon==false){KMark=112|(PlayNo2<<2)|TeHai.CAKan[PlayNo2];
                }else{
                    KMark=48|TeHai.CKan[PlayNo2];
                }
                
                PaiDef=TeHai.Tsumo[PlayNo2];
                // Tsumo is cleared and redrawn before the replacement tile is dealt, so the kan
                // tile shows as taken.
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
                // Every KanM entry for this tile is cleared so the same kan is not offered again.
                for(i=0;i<13;i++){if (TeHai.KanM[PlayNo2][i]==PaiDef){TeHai.KanM[PlayNo2][i]=45;}}
                    
                Count=0;
                for(i=0;i<13;i++){
                    if ((TeHai.Now[PlayNo2][i]==PaiDef &
                                 (TeHai.Mark[PlayNo2][i] & 48)==32)|
                            (mode==1 & PlayNo2==3 & (Advice & 1)==0
                                     & TeHai.Now[PlayNo2][i]==PaiDef)){
                        TeHai.Mark[PlayNo2][i]=(TeHai.Mark[PlayNo2][i] & 204)|KMark;
                        // Exactly three hand tiles must take the mark, with the fourth being the
                        // old Tsumo. Any other count raises the error panel.
                        Count++;if (Count==3){break;}
                    }
                }
                if (Count!=3){NSAlertPanel.runAlert("Error", "MarkKan4\u3067\u30a8\u30e9\u30fc\u767a\u751f\u3002","\u306f\u3044",null,null);}
                
                DispPCK(PlayNo2,PlayNo2,2,PaiDef,PaiDef,PaiDef);
                
                for (Player3=1;Player3<4;Player3++){
                    PN3=(PlayNo2+Player3)%4;
                    // After restoring, the robbed tile is removed from hand or Tsumo, and 1 is
                    // returned just as for a completed kan.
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
        // A nonzero NonAgari blocks any win.
        if (FCh!=0){return(0);}
        FCh2=0;
        for (i=0;i<13;i++){
            // A win is possible only if the tile is one of this seat's Machi entries.
            if (TeHai.Machi[PN2][i]==Pai){FCh2=1;}
        }
        if (FCh2==1){
            if (mode==1 & PN2==3){
                wait(60);Sounds(6);
                PopUpM=0;
                PopUpI=48;
                PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                display();
                do{	
                    HandleEvent2();
                }
                while (PopUpM == 0);
                PopUpI=16;
                PictBack.lockFocus();DispFloat();PictBack.unlockFocus();
                display();
                // Only choice 6 takes the win. A riichi player who declines gets NonAgari set, so
                // the seat cannot win later.
                if (PopUpM==6){}else{if (TeHai.Richi[PN2]==1){TeHai.NonAgari[PN2]=1;}
                    
                    return(0);
                }
            }
            TeHai.Tsumo[PN2]=Pai;
            // The winning tile is placed in Tsumo, and both the tile's MTsumo and the current
            // player's last discard are marked 128.
            TeHai.MTsumo[PN2]=128;
            SuteHai.Mark[PlayNo][SuteHai.CPai[PlayNo]-1]=128;
            FKan2=1;
            if (DispRon(PN2,PlayNo)==0){
                // Ciao becomes 2 when DispRon returns 0, and 3 otherwise.
                Ciao=2;
            }else{
                Ciao=3;
            }
            PictBack.lockFocus();Jan20.DispDraX();PictBack.unlockFocus();
            display();
            return(1);
        }else{return(0);}
    }
    
}
