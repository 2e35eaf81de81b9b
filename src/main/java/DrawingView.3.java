import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSystem;
import com.apple.cocoa.foundation.NSTimer;

public class DrawingView extends NSView {

	protected static NSImage PictBack, PictBack2, PictBack3, PictFlow, PictPanel2;
	public static int[] Pai = new int 		[136];
	public static int ChuPai, Tsumi, Kyoku, Ciao;
	public static int NewKyoku, PlayNo, SPlayNo, PaiCount, PaiCount2, PaiCount3;
	public static int EndPai, SuteNow, CRichi, OpenD, FKan, FKan2, FPoCiKa;
	public static int KScore2, mode, Advice, Speed2;
	public static int[] Rule = new int			[28];
	public static int[] Member= new int			[4];
	public static int[] FClear= new int			[4];
	public static int GameCount, FRyan, DRyan, DispP, PopUpM, PopUpI;
	public static int[][] LPai = new int			[4][13];
	public int tick;
	public static int FSute, WaitL, WaitL4;
	public static String[][] Mess = new String			[4][15];
	public static int Chpc, Chpai;
	public static String HPlayName;
	public static int HamKind, Grow[] = new int			[8], LoopXX, ATime;
	public static int MoveX, dX, PatNo, ActNo;
	public static int PasCount, Game_X;
	
	public void HandleNull(NSTimer timer) {
	
		int			D[] = 		new int			[5];
		int 		i, j, k, kk, n, Kn, Cktm, Cr;
		NSRect 	From = new NSRect();
		NSRect	To	 = new NSRect();
		int     Pat[][]={{0,1,0,1},{28,29,30,31},{8,9,8,9},{2,3,2,3},{36,37,38,39},
			             {10,11,10,11},{4,5,6,7},{12,13,12,13},{14,15,14,15},{16,17,16,17},
			             {18,19,18,19},{20,21,22,21},{24,25,24,25},{26,27,26,27},{24,25,24,25},
			             {26,27,26,27},{32,33,32,33},{34,35,34,35},{40,41,40,41},{42,43,42,43},
			             {44,45,44,45},{46,47,46,47},{48,49,48,49},{50,51,50,51},{52,53,52,53},
			             {54,55,54,55},{56,57,56,57},{58,59,58,59},{60,61,60,61},{62,63,62,63},
			             {64,65,64,65},{66,67,66,67},{68,69,70,71}};
						 
		// tick counts down once per timer call; the game advances only after it goes below zero,
		// and SetTickCount then sets how long until the next step.
		tick--;

		if (tick < 0) {


			if (Ciao==1) {
				SetTickCount(28);
				if (LoopXX==0) {
					PictBack.lockFocus();
					PictBack2.compositeToPointFromRect(new NSPoint(0, 32), new NSRect(0, 32, 510, 409),NSImage.CompositeSourceOver);
					PictBack.unlockFocus();
					Welcome();
				}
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
				// Idle animation: ActNo runs through the four frames of the pose Pat[PatNo], and
				// MoveX moves by dX until it reaches a screen edge, which forces a new choice.
				if (LoopXX>20) {
					PictBack.lockFocus();
					// Offsets and step size grow with Grow of the human's character, so a larger
					// figure moves and turns sooner; Member[3] must be 1..8.
					Ham2(3,Pat[PatNo][ActNo],Grow[Member[3]-1],MoveX-18*Grow[Member[3]-1]/1000,320-58*Grow[Member[3]-1]/1000);
					PictBack.unlockFocus();
					display();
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
					if (ATime<=0) {
					 ATime=Rand(2,30);
					 ActNo=0;
					 // Near the right edge only leftward walks (PatNo 0..2) or standing poses are
					 // picked; past the left edge only rightward ones (3..5). PatNo 0 and 3 use
					 // the faster step.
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
				SetTickCount(WaitL4);

			if (NewKyoku==0) {
				RisePai();
				OtherInit();
				if (FSute==0) {
					DealPai();
					FKan2=0;
					for (i=0; i<4; i++)
						CheckPai(i);
					SPlayNo=PlayNo;
					if ((TeHai.NakiNon[PlayNo]==0)) {
					kk=0;
					// 槓が続く限り繰り返す
					while (true) {
					if (OpenD==1){
						// Each dora indicator is read backwards from the dead wall: index
						// PaiCount2+130 minus two per already-opened indicator, wrapped mod 136 so
						// it stays inside Pai. With PaiCount2=10 and CDra=1 this reads
						// Pai[138%136]=Pai[2].
						Dra.OPai[Dra.CDra]=Pai[(PaiCount2+130-Dra.CDra*2)%136];
						Dra.CDra++; OpenD=0; kk=1;
					}
					j=MarkKan4(PlayNo);
					if (TeHai.Richi[PlayNo]==0) {
						if (j!=1) j=MarkKan3(0);
						if (j!=0) continue;
					}
					// If a kan flipped an indicator during this loop, the counter is stepped back
					// and OpenD re-armed, so the same slot is filled again and drawn once the
					// discard goes out.
					if (kk==1) {
						Dra.CDra--;
						OpenD=1;
					}
					break;
					}
					}
					OpenD=0;
					Jan1.Analysis();
					FSute=1;
				} else {
					NSAlertPanel.runAlert("Error","Error HandleNull Routine","はい",null,null);
				}  						
			} else {
				if (FSute!=0) {
					if ((PaiCount3<4) && (FPoCiKa==0)) Jan3.Pincyui1(PlayNo);
					if ((PaiCount3==4) && (FPoCiKa==0)) Jan3.Pincyui2();
					if ((PaiCount3<4) && (FPoCiKa==0)) Cisanp(PlayNo);
					if ((Ciao!=3) && (FKan2==0)) { // 槓は除く
						if ((mode==1) && (PlayNo==3) && (TeHai.Richi[PlayNo]==0))
							SuPaiMan(Chpc,Chpai);
						else SuPai(PlayNo);	
						SndPai2();
						Chpc=0; Chpai=45;
					}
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
						Cr=(PlayNo+i)%4;
						if (TeHai.One[Cr]!=0) TeHai.One[Cr]++;
						// Ron is offered only to a tenpai hand that has at least one han (riichi
						// counts as one), or two when FRyan is 1; the human seat in mode 1
						// bypasses the han check when Rule[7] is 1.
						if (((TeHai.Tempai[Cr]==2) || (TeHai.TempaiX[Cr]==1))
						   && (((FRyan==0) && (TeHai.Fan[Cr]+TeHai.Richi[Cr]>0))
						    || ((FRyan==1) && (TeHai.Fan[Cr]+TeHai.Richi[Cr]>1))
						    || ((mode==1) && (Cr==3) && (Rule[7]==1)))
							  ) {
							Cktm=0;
							// Furiten check: counts how often any of Cr's waits appear in Cr's own
							// discards, with 45 marking an unused wait slot. A riichi player, and
							// the human seat in mode 1, skip the count, so they are never blocked
							// here.
							if ((TeHai.Richi[Cr]!=1) && ((mode!=1) || (Cr!=3)))
								for (j=0; j<SuteHai.CPai[Cr]+1; j++)
									for (k=0; k<13; k++)
										if ((TeHai.Machi[Cr][k]!=45) &&
										    (TeHai.Machi[Cr][k]==SuteHai.Pai[Cr][j])) Cktm++;
							// フリテンはあがれない
							if (Cktm==0) {
							// N-AGNはあがれない
								if (TeHai.NonAgari[Cr]==0) {
									for (k=0; k<13; k++) {
										if (TeHai.Machi[Cr][k]==SuteNow){
											// プレイヤーにロンするか尋ねる
											if ((mode==1) && (Cr==3)) {
												wait(60);
												Sounds(6);
												PopUpM=0;
												PopUpI=48;
												PictBack.lockFocus();
												DispFloat();
												PictBack.unlockFocus();
												display();
												// Blocks inside the timer callback, pumping events
												// until the float panel sets PopUpM; 6 means the
												// player accepted ron, any other value passes.
												do HandleEvent2();
												while (PopUpM==0);
												PopUpI=16;
												PictBack.lockFocus();
												DispFloat();
												PictBack.unlockFocus();
												display();
												// Declining ron while in riichi sets NonAgari, so
												// this seat can no longer ron later in the hand.
												if (PopUpM!=6) {
													if (TeHai.Richi[Cr]==1)
														TeHai.NonAgari[Cr]=1;
													break;
												}
											}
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
						// Only Ciao 2 stops the loop over the other seats; with Ciao 3 the
						// remaining seats are still checked, so more than one player can ron the
						// same tile.
						if (Ciao==2) break;
					}
					// リーチ入れ
					kk=PlayNo;
					Cr=0;
					if (Ciao==0) {
						i=(PlayNo+1)%4;
						j=(PlayNo+2)%4;
						k=(PlayNo+3)%4;
						FKan=0;
						OpenD=0;
						// One is 1 on the turn riichi was declared; the 1000-point deposit moves
						// into KScore2 only after no one has ron'd the declaring discard.
						if (TeHai.One[kk]==1) {
						// 1000点預り
							TeHai.Score[kk]=TeHai.Score[kk]-1000;
							KScore2=KScore2+1000;
							PictBack.lockFocus();
							DispPoint();
							PictBack.unlockFocus();
							display();
							if (TeHai.Tempai[kk]==2) CRichi++;
							// A fourth riichi with a truly tenpai hand ends the hand as an
							// abortive draw.
							if (CRichi==4) {
							// ４人リーチ
								DispMess("４人リーチによる流れです。");
								Ciao=3;
							}
						}
						if ((TeHai.NakiNon[i]==0)
							&& (TeHai.Richi[(PlayNo+1)%4]==0) && (MarkKan(1)!=0)) {
							do {
								if (OpenD==1){
									Dra.OPai[Dra.CDra]=Pai[(PaiCount2+130-Dra.CDra*2)%136];
									Dra.CDra++; OpenD=0;
								}
								Kn=MarkKan4(PlayNo);
							} while ((TeHai.Richi[PlayNo]==0) && (Kn==1) && (Ciao==0));
							// Same deferral as the self-kan loop: the last indicator slot is
							// reopened so the discard step writes and draws it after the call.
							Dra.CDra--;
							OpenD=1;
							FSute=2;
							Cr=2;
							for(n=0; n<4; n++) TeHai.One[n]=0;
						}
						// Calls are tried in seat order after the discarder: kan, then pon for
						// each seat, then chi only for the next seat. FSute=2 set by an earlier
						// call blocks every later one, so the first call found wins.
						if ( (Ciao==0)
							&& ((TeHai.Tempai[i]==0) && (TeHai.TempaiX[i]==0) || (i==3) && (mode==1) && (Advice==0))
						  	&& (TeHai.Richi[i]==0) && (TeHai.NakiNon[i]==0)
							&& (FSute!=2) && (MarkPon(1)!=0)) {
								FSute=2;
								for(n=0; n<4; n++) TeHai.One[n]=0;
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

					if (Ciao==1) Jan1.Sort14(PlayNo);
					else {
					  if (FSute!=2){
					  Jan1.Sort14(PlayNo);
					  	// The discard counter for a seat must stay at 29 or below; past that the
					  	// game is stopped by forcing Ciao=1.
					  	if (SuteHai.CPai[PlayNo]>29) {
							NSAlertPanel.runAlert("Error","捨て牌カウンタがオーバーフローしました。","はい",null,null);
							Ciao=1;
						}
						// With no call, the turn passes to the next seat and one more tile is
						// taken from the wall; after a call, FSute=1 keeps the caller (kk) to
						// discard next.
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
							if ( (TeHai.Richi[k]==1) && (TeHai.Tempai[k]==0) ) {
								Yaku1.CalPena(k);
								
								DispMess("リーチが間違っています。");
								Ciao=3;
							}
						}

					}

					// Any state other than a finished wall or a finished hand returns here and
					// waits for the next tick.
					if ( (EndPai!=PaiCount) && (Ciao==0)) return;

					// 乱数を進める
					if (PaiCount>0)
					for (i=0; i<PaiCount; i++)
						randInt(10+PaiCount);
					if (Ciao==0) {
						Nagashima();
						DispMess("あ〜ぁ、流れちゃった。");
					}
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

						// The 3000-point noten payment is split evenly on each side. With one
						// tenpai player: +3000 to them and -1000 from each of the others. With
						// two: +1500 and -1500. Nothing moves when all four or none are tenpai.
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
					Candy_Point();

					wait(6*Speed2*10);

					// ハコテン
					kk=0;
					// Bust ends the game only when Rule[13] is 1 and no riichi deposit is left on
					// the table.
					for (j=0; j<4; j++) if (TeHai.Score[j]<1) kk=1;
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
					// After the last hand of the south round with no repeat count, play goes on
					// into the west round only if nobody has 30000 or more and Rule[6] is neither
					// 2 nor 3.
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

					if (DRyan==1) {
						DispMess("二縛スタート。");
						DRyan=2;
					}
					Ciao=0;	
					NextGame();
					DispPlay();
					}
					}
					CRichi=0;
					if (Ciao==1) {
						GameCount--;
						if (GameCount<1) PasCount=0;
					}
					if (Ciao==1)
					for (j=0; j<4; j++) {
						// Cumulative results are taken relative to the 30000 baseline and follow
						// each player through Seat.
						Play.Point[j]=Play.Point[j]+TeHai.Score[Play.Seat[j]]-30000;
					}
					if (Ciao==1) {
					for (j=0; j<4; j++) 
						Play.Count[j]++;
					// OPoint keeps a history of at most six games: once the count passes six, the
					// oldest entry is dropped and the rest shift down.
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

					if ((Ciao==1) && (GameCount>0)) {
					// 次のゲーム
					Member[3]=HamKind;
					// The three opponents are drawn from 1..8 with no duplicates and never match
					// the human's HamKind.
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

}
