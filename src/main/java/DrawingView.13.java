import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSView;

public class DrawingView extends NSView {
	protected static NSImage PictBack;					// バッファ
	public static int [] Pai = new int[136];
	public static int Ciao;
	public static int PlayNo,PaiCount,PaiCount2,EndPai;
	public static int SuteNow,OpenD,mode;
	public static int [] WPai = new int [14];
	public static int [] WF2 = new int [14];
	public static int [] WMark = new int [14];
	public static int PopUpM,PopUpI;
	public static int [] DraDra = new int [10];
	public static int [] FNaki2 = new int [4];
	public static int [] FNaki2C = new int [4];
	
	public int MarkKan2( int Player, int Ton ){		//暗槓
		int DraP,Jpp,Dm,n3;
		int P,Per;
		int Count0,Count1;
		int [] SavePai1 = new int[13];
		int [] SavePai2 = new int[13];
		int [] SavePai3 = new int[12];
		int [] SavePai4 = new int[12];
		
		// Closed kan on a tile already held: P is the tile at slot Ton, and four copies of it must
		// be found in XPai.Pai for the call to succeed.
		P=XPai.Pai[Player][Ton];
		Per=45;
		// The replacement tile is read from a fixed offset behind PaiCount2 that depends on how
		// many kans have been made: 134, 135, 132, then 133. Every index wraps with %136, so
		// PaiCount2 near the end of the wall still lands inside Pai.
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
			// On the fourth kan, Ciao is set to 3 unless this player made all four kans; only the
			// count CKan+CAKan equal to 3 before this kan avoids it.
			if((TeHai.CKan[Player]+TeHai.CAKan[Player])!=3){ Ciao=3; }
			}
		// More than four kans has no replacement tile; Per stays 45 and Ciao is set to 1.
		if(Dra.CDra>4){ NSAlertPanel.runAlert("Error", "MarkKan2 Routine: 槓のMarkを付ける所でエラーが発生。", "はい", null, null);
							   Ciao=1;}
		// Each kan moves the end of the live wall two tiles toward the start. For example, CDra=1
		// gives PaiCount2+120, and CDra=2 gives PaiCount2+118.
		EndPai=(PaiCount2+(122-(Dra.CDra*2)))%136;
		// The mark packs the meld type into bits 4-6, the owner into bits 2-3, and the per-player
		// kan index into bits 0-1. With Player=2 and CAKan=1 this gives 0b01111001.
		int ENaki=0b01110000;
		ENaki=ENaki|(Player<<2);
		ENaki=ENaki|TeHai.CAKan[Player];
		// The count is read into the mark before it is incremented, so the first closed kan gets
		// index 0.
		TeHai.CAKan[Player]++;
		
		for(int i=Count0=0;i<14;i++){
			if(XPai.Pai[Player][i]==P){
				Count0++;
				// The first three copies are marked. The fourth slot is reused for the replacement
				// tile rather than marked.
				if(Count0!=4) {XPai.Mark[Player][i]=ENaki;}
				else{XPai.Pai[Player][i]=Per;}
				if(Count0==4){ break; }
			}
		}
		if(Count0!=4){
			NSAlertPanel.runAlert("Error", "MarkKan2でエラーが発生しました。", "はい", null, null);}
		// Hand, draw and discard state are saved so they can be restored if another player robs
		// this kan below.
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
			// Only three copies are looked for in Old2, because the fourth was the drawn tile.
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
		// this tile through Chan. After any such seat, the saved state is restored, one unmarked
		// copy of P is removed (the drawn copy if none is found in the hand), and 1 is returned,
		// so no dora is revealed.
		for(Count1=1;Count1<4;Count1++){
			Dm=(Player+Count1)%4;
			if(TeHai.YakuNo[Dm][0]==12){ 
				if(Chan(Dm,P)==1){
					for(int i=0;i<13;i++){
						TeHai.Now[Player][i]=SavePai1[i];
						TeHai.Mark[Player][i]=SavePai2[i];}
				}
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
		PictBack.lockFocus();
		Jan20.DispEPai5();
		// The new dora indicator sits two tiles further back for each kan: 130, 128, and so on. It
		// must be read before CDra is incremented.
		Dra.OPai[Dra.CDra]=Pai[(PaiCount2+130-(Dra.CDra*2))%136];
		Jan20.DispDra();
		Dra.CDra++;
		Jan20.DispTeHai(Player);
		Jan20.DispTsumo();
		PictBack.unlockFocus();
		this.display();
		
		return 0;
	}
	
	/**
	 * Pon by the seat Dir places after the current player. The return value is 1 when the pon is
	 * made, otherwise 0.
	 */
	public int MarkPon(int Dir){
		int Player=PlayNo;
		int Pei=(PlayNo+Dir)%4;
		int i;
		
		if(TeHai.NakiNon[Pei]==1) {return 0;}
		for(i=0;i<13;i++){
			if(TeHai.PonM[Pei][i]==SuteNow){
				// The human seat (3 in mode 1) is asked through a popup. HandleEvent2 is pumped
				// until PopUpM is set, and 1 accepts.
				if((mode==1)&&(Pei==3)){
					Sounds(6);
					PopUpM=0;
					PopUpI=17;	//人間に POPUPで確認
					PictBack.lockFocus();
					DispFloat();
					PictBack.unlockFocus();
					this.display();
					do{	HandleEvent2();
						} while(PopUpM==0);
					
					PopUpI=16;    //ポップアップの終了
					PictBack.lockFocus();
					DispFloat();
					PictBack.unlockFocus();
					this.display();
					
					if(PopUpM==1){
						
						}
					else {return 0;}
					} else {
							// The computer declines when its style flag FNaki2 is set, the tile
							// passes CKPai3, and it has discarded fewer tiles than its threshold
							// FNaki2C.
							if((TeHai.Naki[Pei]!=3)&&(FNaki2[TeHai.CHAR[Pei]]==1)&&(Jan1.CKPai3(SuteNow)==1)
							&&(FNaki2C[TeHai.CHAR[Pei]]>SuteHai.CPai[Pei])) {return 0;}
					}
					// Marks the last discard of the current player as taken: 0b0010 is the pon
					// type, and the taker and the pon index are packed below it.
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
	    			// Exactly two unmarked matching tiles in the hand join the claimed tile, which
	    			// is held in Tsumo.
	    			for(int j=0;j<13;j++){
	    				if((TeHai.Mark[Pei][j]==0)&&(TeHai.Now[Pei][j]==SuteNow)){
	    					TeHai.Mark[Pei][j]=TeHai.MTsumo[Pei];
		    				Count0++;
		    				if(Count0==2){break;}
		    				}}
		    		for(int k=0;k<13;k++){
		    			// 45 clears the slot in the pon candidate list, so the same tile is not
		    			// offered again.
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
		// Chi may be claimed only by the next seat, wrapping 3 to 0.
		Nishi=Player+1;
		if(Nishi==4) {Nishi=0;}
		
		XVL=0;
		XM3=0;
		if(TeHai.NakiNon[Nishi]==1) {return 0;}
		// Tiles above 108 are skipped; chi is only considered for tile codes up to 108.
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
		// 45 marks an unused option. Index 0 is the middle wait (S-1, S+1), 1 is (S-1, S-2), and 2
		// is (S+1, S+2).
		XM1[0]=45;XM2[0]=45;
		XM1[1]=45;XM2[1]=45;
		XM1[2]=45;XM2[2]=45;
		if((mode==1)&&(Nishi==3)) {		//人間の場合
			// The low nibble is the rank. Rank 1 or 9 cannot be the middle of a run, rank 1 or 2
			// cannot use two tiles below it, and rank 8 or 9 cannot use two tiles above it.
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
						// The computer excludes tiles whose WF2 value is 1 to 4, as set by
						// Yaku0.Mark2; the human seat only excludes tiles that are already melded.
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
		// Each option is scored by the number of dora tiles it uses. The list ends at 42 and holds
		// at most 10 entries.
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
		// With no dora in any option, the first available option in order 0, 1, 2 is taken. Max
		// stays 3 when nothing fits.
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
			PopUpM=0;
			PopUpI=18;	//人間に POPUPで確認
			PictBack.lockFocus();
			DispFloat();
			PictBack.unlockFocus();
			this.display();
			do{	HandleEvent2();
				} while(PopUpM==0);
			
			PopUpI=16;    //ポップアップの終了
			PictBack.lockFocus();
			DispFloat();
			PictBack.unlockFocus();
			this.display();
			
			if(PopUpM==2){
				// The human picks a run only when more than one option exists. PopUpM 2 means chi
				// was accepted.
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
			// Marks one unmarked copy of each of the two partner tiles.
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
		
		// Open kan is refused when only one or two tiles remain before EndPai, because there would
		// be no replacement draw.
		if(EndPai==((PaiCount+1)%136)){ return 0;}
		if(EndPai==((PaiCount+2)%136)){ return 0;}
		Player=PlayNo;
		Nishi=Player+Dir;
		Nishi=Nishi%4;
		// An open kan uses three tiles from the hand plus the discard.
		int Kazu=3;
		if(TeHai.NakiNon[Nishi]==1) {return 0;}
		for(int i=0;i<13;i++){
			if(TeHai.KanM[Nishi][i]==SuteNow){
			if((mode==1)&&(Nishi==3)){
				Sounds(6);
				PopUpM=0;
				PopUpI=20;	//人間に POPUPで確認
				PictBack.lockFocus();
				DispFloat();
				PictBack.unlockFocus();
				this.display();
				do{	HandleEvent2();
					} while(PopUpM==0);
				
				PopUpI=16;    //ポップアップの終了
				PictBack.lockFocus();
				DispFloat();
				PictBack.unlockFocus();
				this.display();
				
				if(PopUpM==3){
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

}
