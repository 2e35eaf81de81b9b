import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSRect;

public class DrawingView extends NSView {

	protected static NSImage PictBack, PictBack2, PictPaiS;

	public static int Ciao, PaiCount, PaiCount3, EndPai;

	public static int SuteNow;

	public static int FPoCiKa;

	public static int mode;

	public static int Advice;

	public static int PaiNo;

	public static int TsumoX2[] = new int[4];

	public static int PopUpM;

	public static int RUNNO[][] = new int[4][30];

	public static int LoopX;

	public void SuPaiMan(int JH, int Oi) {
		NSRect Recx1 = new NSRect();
		NSRect Recx2 = new NSRect();
		int PaiC, i, k, Richi;

		Richi = 0;
		PaiC = 3;
		int Ta003 = Ta003(PaiC, 10, 15, 16, 16, 19, RUNNO);
		if (Ta003 != 0)
			NSAlertPanel.runAlert("Error", "Ta003: Error M", "はい", null, null);

		int RX2 = 0;
		Jan1.Sort14(PaiC);
		if (XPai.FPai2[PaiC][13] == 9)
			Jan1.Sort142(PaiC);
		else if (XPai.FPai2[PaiC][0] == 0)
			Jan1.Sort143(PaiC);
		int TBCP = XPai.Pai[PaiC][13];
		for (i = 0; i < 13; i++)
			if (TeHai.Now[PaiC][i] == TBCP && TeHai.Mark[PaiC][i] == 0)
				RX2 = TeHai.Posi[PaiC][i];
		if (TeHai.Tsumo[PaiC] == TBCP && TeHai.MTsumo[PaiC] == 0)
			RX2 = TsumoX2[PaiC];

		if (Ciao != 1) {
			PaiNo = 20;
			i = 0;
			if (RX2 != 0 && Advice == 1) {
				PictBack.lockFocus();
				Jan20.DispSelect(RX2 + 5, 339, TeHai.Oriru[PaiC]);
				PictBack.unlockFocus();
				display();
			}
			LoopX = 3;
			// Loops until the player picks a tile; PaiNo stays 20 until HandleEvent2 sets a slot,
			// and is pushed back to 20 when the pick is rejected.
			do {
				// The advice highlight blinks: LoopX is reset to 3 after every event, so the first
				// pass of each loop raises it to 4 and flips i between the highlighted and erased
				// states.
				if (RX2 != 0 && Advice == 1) {
					LoopX = LoopX + 1;
					if (LoopX > 3) {
						if (i == 0) {
							PictBack.lockFocus();
							Jan20.DispSelect(RX2 + 5, 337, TeHai.Oriru[PaiC]);
							PictBack.unlockFocus();
							display();
							i = 1;
						} else {
							PictBack.lockFocus();
							Jan20.DispESelect(RX2 + 5, 337);
							PictBack.unlockFocus();
							display();
							i = 0;
						}
						LoopX = 0;
					}
				} else {
					if (i == 1) {
						PictBack.lockFocus();
						Jan20.DispESelect(RX2 + 5, 337);
						PictBack.unlockFocus();
						display();
						i = 0;
					}
				}
				PopUpM = 0;
				HandleEvent2();
				LoopX = 3;
				i = 0;
				if (RX2 != 0 && Advice == 1) {
					PictBack.lockFocus();
					Jan20.DispSelect(RX2 + 5, 339, TeHai.Oriru[PaiC]);
					PictBack.unlockFocus();
					display();
				}
				// toggle the riichi declaration and its indicator image
				if (PopUpM == 4 && EndPai != ((PaiCount + 1) % 136)) {
					if (Richi == 0) {
						Richi = 1;
						Recx1 = new NSRect(0.0F, 52.0F, 50.0F, 7.0F);
						Recx2 = new NSRect(231.0F, 206.0F, 50.0F, 7.0F);
						PictBack2.lockFocus();
						DrawingView.PictPaiS.drawInRect(Recx2, Recx1,
								NSImage.CompositeSourceOver, 1.0F);
						PictBack2.unlockFocus();
						PictBack.lockFocus();
						DrawingView.PictPaiS.drawInRect(Recx2, Recx1,
								NSImage.CompositeSourceOver, 1.0F);
						PictBack.unlockFocus();
					} else {
						Richi = 0;
						Recx1 = new NSRect(165.0F, 11.0F, 50.0F, 7.0F);
						Recx2 = new NSRect(231.0F, 206.0F, 50.0F, 7.0F);
						PictBack2.lockFocus();
						DrawingView.PictPaiS.drawInRect(Recx2, Recx1,
								NSImage.CompositeSourceOver, 1.0F);
						PictBack2.unlockFocus();
						PictBack.lockFocus();
						DrawingView.PictPaiS.drawInRect(Recx2, Recx1,
								NSImage.CompositeSourceOver, 1.0F);
						PictBack.unlockFocus();
					}
					display();
				}
				// Right after a call (JH == 1), discarding a tile equal to the called tile Oi is
				// refused and the pick is cleared.
				if (PaiNo != 20 && TeHai.Now[PaiC][PaiNo] == Oi && JH == 1) {
					NSAlertPanel
							.runAlert("Golden Mahjong", "鳴いた直後、鳴いた牌と同じ牌を捨てる事は出来ません。",
									"はい", null, null);
					PaiNo = 20;
				}
			} while (PaiNo == 20);
			if (Richi == 1) {
				TeHai.Richi[PaiC] = 1;
				Jan5.RChange(PaiC);
				// Double riichi is flagged only when FPoCiKa is still 0 and PaiCount3 is below 4.
				if (FPoCiKa == 0 && PaiCount3 < 4)
					TeHai.WRichi[PaiC] = 1;
				PictBack.lockFocus();
				Jan20.DispRichi(PaiC);
				PictBack.unlockFocus();
				display();
				TeHai.One[PaiC] = 1;
				SuteHai.Mark2[PaiC][SuteHai.CPai[PaiC]] = 1;
				TeHai.Tempai[PaiC] = 1;
				DispR(PaiC);
			}
			if (RX2 != 0 && Advice == 1) {
				PictBack.lockFocus();
				Jan20.DispESelect(RX2 + 5, 337);
				DispFloat();
				PictBack.unlockFocus();
				display();
			}
			// Only a hand slot 0..12 is swapped with the drawn tile, so the chosen tile always
			// ends up in Tsumo before it is discarded; 13 means the drawn tile itself was picked
			// and nothing moves.
			if (PaiNo != 13 && PaiNo != 20) {
				k = TeHai.Now[PaiC][PaiNo];
				TeHai.Now[PaiC][PaiNo] = TeHai.Tsumo[PaiC];
				TeHai.Tsumo[PaiC] = k;
				k = TeHai.Mark[PaiC][PaiNo];
				TeHai.Mark[PaiC][PaiNo] = TeHai.MTsumo[PaiC];
				TeHai.MTsumo[PaiC] = k;

			}
			// A meld marker equal to the discarded tile is reset to 45, the value also used for an
			// empty Tsumo.
			for (i = 0; i < 13; i++) {
				if (TeHai.PonM[PaiC][i] == TeHai.Tsumo[PaiC])
					TeHai.PonM[PaiC][i] = 45;
				if (TeHai.ChiM[PaiC][i] == TeHai.Tsumo[PaiC])
					TeHai.ChiM[PaiC][i] = 45;
				if (TeHai.KanM[PaiC][i] == TeHai.Tsumo[PaiC])
					TeHai.KanM[PaiC][i] = 45;
			}

			// The discard is stored at index CPai, and CPai is advanced only after DispSute has
			// drawn it.
			SuteHai.Pai[PaiC][SuteHai.CPai[PaiC]] = TeHai.Tsumo[PaiC];
			SuteNow = TeHai.Tsumo[PaiC];
			Jan1.Sort13(PaiC);
			TeHai.Tsumo[PaiC] = 45;
			TeHai.MTsumo[PaiC] = 0;
			PictBack.lockFocus();
			Jan20.DispSute(PaiC);
			PictBack.unlockFocus();
			display();
			SuteHai.CPai[PaiC] = SuteHai.CPai[PaiC] + 1;

			// XPai is rebuilt from the 13 tiles left, with slot 13 set to 45, and its flags are
			// cleared, so Sort14 and MarkPai work on the hand after the discard.
			for (i = 0; i < 13; i++) {
				XPai.Pai[PaiC][i] = TeHai.Now[PaiC][i];
				XPai.Mark[PaiC][i] = TeHai.Mark[PaiC][i];
			}
			XPai.Pai[PaiC][13] = 45;
			XPai.Mark[PaiC][13] = 0;
			for (i = 0; i < 14; i++) {
				XPai.FPai1[PaiC][i] = 0;
				XPai.FPai2[PaiC][i] = 0;
			}
			Jan1.Sort14(PaiC);
			Jan6.MarkPai(PaiC);

			// Only for seat 3 in mode 1 on the turn riichi is set (One == 1), the waits are
			// counted before the general check below.
			if (TeHai.One[PaiC] == 1 && PaiC == 3 && mode == 1) {
				TeHai.Tempai[PaiC] = 2;
				TeHai.Fan[PaiC] = Yaku0.FanCount(PaiC);
				Yaku0.SetMachi2(PaiC);
				if (TeHai.Fan[PaiC] > 99)
					TeHai.FMachi[PaiC] = 1;
			}

			// KJCheck returning 2 clears the tenpai state; a riichi hand whose Tempai is not 1
			// keeps its state unchanged; every other case recounts Fan and the waits.
			if (Jan6.KJCheck(PaiC) == 2) {
				TeHai.Fan[PaiC] = 0;
				Yaku0.ClearMachi(PaiC);
				TeHai.FMachi[PaiC] = 0;
				TeHai.Tempai[PaiC] = 0;
			} else if (TeHai.Tempai[PaiC] != 1 && TeHai.Richi[PaiC] == 1) {
			} else {
				TeHai.Tempai[PaiC] = 2;
				TeHai.Fan[PaiC] = Yaku0.FanCount(PaiC);
				Yaku0.SetMachi2(PaiC);
				if (TeHai.Fan[PaiC] > 99)
					TeHai.FMachi[PaiC] = 1;
			}
		}
		PictBack.lockFocus();
		Jan20.DispTsumo();
		Jan20.DispTeHai(PaiC);
		PictBack.unlockFocus();
		display();
	}

	public void SuPai(int JH) {
		if (TeHai.CHAR[JH] == 0) {
			int Ta002 = Ta002(JH, RUNNO);
			if (Ta002 != 0 && TeHai.Oriru[JH] == 0 && Ta002 != 3)
				NSAlertPanel.runAlert("Error", "Ta002: Error 0", "はい", null,
						null);
		}
		if (TeHai.CHAR[JH] == 1) {
			int Ta002 = Ta002(JH, RUNNO);
			if (Ta002 != 0 && TeHai.Oriru[JH] == 0 && Ta002 != 3)
				NSAlertPanel.runAlert("Error", "Ta002: Error 1", "はい", null,
						null);
		}
		if (TeHai.CHAR[JH] == 2) {
			int Ta002 = Ta002(JH, RUNNO);
			if (Ta002 != 0 && TeHai.Oriru[JH] == 0 && Ta002 != 3)
				NSAlertPanel.runAlert("Error", "Ta002: Error 2", "はい", null,
						null);
		}
		if (TeHai.CHAR[JH] == 3) {
			int Ta002 = Ta002(JH, RUNNO);
			if (Ta002 != 0 && TeHai.Oriru[JH] == 0 && Ta002 != 3)
				NSAlertPanel.runAlert("Error", "Ta002: Error 3", "はい", null,
						null);
		}
		// When Ciao is 1 nothing is discarded; only the draw and the hand are redrawn.
		if (Ciao == 1) {

		} else {
			for (int i = 0; i < 13; i++) {
				if (TeHai.PonM[JH][i] == TeHai.Tsumo[JH])
					TeHai.PonM[JH][i] = 45;
				if (TeHai.ChiM[JH][i] == TeHai.Tsumo[JH])
					TeHai.ChiM[JH][i] = 45;
				if (TeHai.KanM[JH][i] == TeHai.Tsumo[JH])
					TeHai.KanM[JH][i] = 45;
			}
			SuteHai.Pai[JH][SuteHai.CPai[JH]] = TeHai.Tsumo[JH];
			SuteNow = TeHai.Tsumo[JH];
			TeHai.Tsumo[JH] = 45;
			TeHai.MTsumo[JH] = 0;
			Jan5.SafMark(JH, SuteNow);

			PictBack.lockFocus();
			Jan20.DispSute(JH);
			PictBack.unlockFocus();

			SuteHai.CPai[JH] = SuteHai.CPai[JH] + 1;
		}
		PictBack.lockFocus();
		Jan20.DispTsumo();
		Jan20.DispTeHai(JH);
		PictBack.unlockFocus();
		display();
	}
}
