/*
 * Builds a list of result codes for one player's 14-entry hand, and draws a small marker glyph.
 * AdvNerai copies the player's 13 held codes and the drawn one from TeHai into the shared
 * DrawingView work arrays WPai and WMark. It then runs a long series of counting tests, and each
 * test that passes appends a code to DrawingView.AdvYaku. Most tests compare their count with a
 * threshold taken from the row NYaku[TeHai.CHAR[MPai]]. The Yaku3 helpers produce the WF1/WF2
 * flags that the tests read, so those arrays are zeroed and a helper is rerun between groups.
 * AnPaiX copies the hand into XPai and fills DrawingView.APai/AMark, and DrawMark renders a symbol
 * chosen by the sign and size of a value.
 */
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSFont;
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.foundation.NSMutableAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;

public class Yaku2 {

	/**
	 * MPai selects the player in the TeHai arrays. The NYaku row is picked by TeHai.CHAR[MPai],
	 * and columns 0 to 19 each supply one test's threshold. Codes are appended in the order the
	 * tests pass, and unused AdvYaku slots stay 0.
	 */
	public static void AdvNerai(int MPai, int NYaku[][]) {

		// One presence flag per value: three consecutive low nibbles in each of the 0x30, 0x40 and
		// 0x60 groups, read by the 0x1d test.
		int Danger[]=new int[9];
		int AA;
		int BB;
		int CC;
		int DD;
		int MMPai;
		// next free slot in DrawingView.AdvYaku
		int AdvNo;

		// Slots 0-12 take the held codes and slot 13 takes the drawn one, giving the 14 entries
		// every later loop walks.
		for(AA=0;AA<13;AA++) {
			DrawingView.WPai[AA]=TeHai.Now[MPai][AA];
			DrawingView.WMark[AA]=TeHai.Mark[MPai][AA];
		}
		DrawingView.WPai[13]=TeHai.Tsumo[MPai];
		DrawingView.WMark[13]=TeHai.MTsumo[MPai];
		// Clears all 20 result slots so codes from an earlier call cannot remain.
		for(AA=0;AA<20;AA++)
			DrawingView.AdvYaku[AA]=0;
		BB=0;
		AdvNo=0;

		// When Tempai is set, the stored YakuNo entries are copied in order and the method returns
		// before any test runs; BB is the write index here.
		if (TeHai.Tempai[MPai]!=0) {
			for(AA=0;AA<13;AA++) {
				if (TeHai.YakuNo[MPai][AA]!=0) {
					DrawingView.AdvYaku[BB]=TeHai.YakuNo[MPai][AA];
					BB++;
				}
			}
	        return;
		}

		// The meld counts are copied first because several tests below run only when some of these
		// counts are zero.
		DrawingView.CChi=TeHai.CChi[MPai];
		DrawingView.CPon=TeHai.CPon[MPai];
		DrawingView.CKan=TeHai.CKan[MPai];
		DrawingView.CAKan=TeHai.CAKan[MPai];

        // The same choice is repeated for the 0x13 test near the end: Rule[6]==3 forces 0x6d,
        // otherwise ChuPai is used.
        if (DrawingView.Rule[6]==3) DrawingView.Bakaze=0x6d;
        else DrawingView.Bakaze=DrawingView.ChuPai;
        DrawingView.Menkaze=TeHai.Kaze[MPai];

		// Flags left over from an earlier pass would be counted, so both arrays are zeroed before
		// MarkXX writes fresh values.
		for(AA=0;AA<14;AA++) {
			DrawingView.WF1[AA]=0;
			DrawingView.WF2[AA]=0;
		}
		Yaku3.MarkXX();

		BB=0;
		for(AA=0;AA<14;AA++) {
			// Counts entries flagged 0x44 or 0x45 whose code is 0x78, 0x79 or 0x7a. Two or more
			// add code 5, and this threshold is fixed rather than read from NYaku.
			if ((DrawingView.WF1[AA]==0x44 || DrawingView.WF1[AA]==0x45) && 
				(DrawingView.WPai[AA]==0x78 ||
				DrawingView.WPai[AA]==0x79 ||
				DrawingView.WPai[AA]==0x7a)) BB++;
		}
		if (BB>1) {
			DrawingView.AdvYaku[AdvNo]=5;
	        AdvNo++;
		}

		// Code 6 needs BB>2 and CC>3, or CC>5 alone. For example, CC=6 with BB=0 passes through
		// the else branch.
		if (DrawingView.CChi==0) {
			BB=0;
			CC=0;
			for(AA=0;AA<14;AA++) {
				if ((DrawingView.WF1[AA]==0x44 || DrawingView.WF1[AA]==0x45) &&
					DrawingView.WPai[AA]>0x6c) BB++;
				if (DrawingView.WF1[AA]==4 && DrawingView.WPai[AA]>0x6c) CC++;
			}
			if (BB>2 && CC>3) {
				DrawingView.AdvYaku[AdvNo]=6;
		        AdvNo++;
			} else {
				if (CC>5) {
					DrawingView.AdvYaku[AdvNo]=6;
			        AdvNo++;
				}
			}
		}

		// Like the previous test but limited to codes 0x6d-0x70. Three flagged entries suffice, or
		// two if CC exceeds 3.
		BB=0;
		CC=0;
		for(AA=0;AA<14;AA++) {
			if ((DrawingView.WF1[AA]==0x44 || DrawingView.WF1[AA]==0x45) &&
				DrawingView.WPai[AA]>0x6c && DrawingView.WPai[AA]<0x71) BB++;
			if (DrawingView.WF1[AA]==4 && DrawingView.WPai[AA]>0x6c && DrawingView.WPai[AA]<0x71) CC++;
		}
		if (BB>2) {
			DrawingView.AdvYaku[AdvNo]=7;
	        AdvNo++;
		} else {
			if (BB>1 && CC>3) {
				DrawingView.AdvYaku[AdvNo]=7;
				AdvNo++;
			}
		}

		BB=0;
		// The break after a match stops one entry from being counted once for each GreenData value
		// it equals.
		Yaku3.SortW14();
		for(AA=0;AA<14;AA++) {
			for(CC=0;CC<6;CC++) {
				if (DrawingView.WPai[AA]==DrawingView.GreenData[CC]) {
					BB++;
					break;
				}
			}
		}
		if (BB>NYaku[TeHai.CHAR[MPai]][2]) {
			DrawingView.AdvYaku[AdvNo]=8;
	        AdvNo++;
		}

		// WF1 is reused here as a used-marker over BigData's 14 slots, so each BigData value can
		// absorb only one hand entry. Two equal hand codes count twice only if BigData holds that
		// value twice.
		if (DrawingView.CChi==0 && DrawingView.CPon==0 && DrawingView.CKan==0 && DrawingView.CAKan==0) {
			BB=0;
			for(AA=0;AA<14;AA++) DrawingView.WF1[AA]=0;
			for(AA=0;AA<14;AA++) {
				for(CC=0;CC<14;CC++) {
					if (DrawingView.BigData[CC]==DrawingView.WPai[AA] && DrawingView.WF1[CC]==0) {
						BB++; DrawingView.WF1[CC]=1; break;
					}
				}
			}
			if (BB>NYaku[TeHai.CHAR[MPai]][3]) {
				DrawingView.AdvYaku[AdvNo]=9;
		        AdvNo++;
			}
		}

		// WF1 was overwritten with used-markers above, so it is reset and MarkXX is rerun before
		// flags are read again.
		for(AA=0;AA<14;AA++) {
			DrawingView.WF1[AA]=0;
			DrawingView.WF2[AA]=0;
		}
		Yaku3.MarkXX();

		BB=0;
		for(AA=0;AA<14;AA++) {
			// Sums the low nibbles of codes 0x31-0x40. An entry counts twice when both 0x30 WMark
			// bits are set and WF1 is 0x44; for example, 0x37 adds 7, or 14.
			if (DrawingView.WPai[AA]>0x30 && DrawingView.WPai[AA]<0x41) {
				BB+=(DrawingView.WPai[AA]&0xf);
				if ((DrawingView.WMark[AA]&0x30)==0x30 && DrawingView.WF1[AA]==0x44)
					BB+=(DrawingView.WPai[AA]&0xf);
			}
		}
		if (BB>NYaku[TeHai.CHAR[MPai]][4]) {
			DrawingView.AdvYaku[AdvNo]=0xa;
	        AdvNo++;
		}

		// CAKan is not required to be zero here. The loop runs from 1 to 12 so that AA-1 and AA+1
		// stay inside 0-13.
		if (DrawingView.CChi==0 && DrawingView.CPon==0 && DrawingView.CKan==0) {
			for(AA=0;AA<14;AA++) {
				DrawingView.WF1[AA]=0;
				DrawingView.WF2[AA]=0;
			}
			Yaku3.SortW14();
			Yaku3.MarkWX();

			BB=0;
			for(AA=1;AA<13;AA++) {
				if (DrawingView.WF1[AA]==0x44 || DrawingView.WF1[AA]==0x45)
					if (DrawingView.WF2[AA-1]==0 && DrawingView.WF2[AA]==0 && DrawingView.WF2[AA+1]==0) {
						if (DrawingView.WMark[AA-1]==0 && DrawingView.WMark[AA]==0 && DrawingView.WMark[AA+1]==0) {
							BB++;
							DrawingView.WF2[AA-1]=1;
							DrawingView.WF2[AA]=1;
							DrawingView.WF2[AA+1]=1;
						}
					}
			}
			if (BB>NYaku[TeHai.CHAR[MPai]][5]) {
				DrawingView.AdvYaku[AdvNo]=0xb;
		        AdvNo++;
			}
		}

		if (DrawingView.CChi==0 && DrawingView.CPon==0 && DrawingView.CKan==0 && DrawingView.CAKan==0) {
			Yaku3.SortW14();
			BB=0;
			// Same used-marker scheme as the BigData test, over the 13 KokuData values.
			for(AA=0;AA<13;AA++) DrawingView.WF1[AA]=0;
			for(AA=0;AA<14;AA++)
				for(CC=0;CC<13;CC++)
					if (DrawingView.KokuData[CC]==DrawingView.WPai[AA] && DrawingView.WF1[CC]==0) {
						BB++; DrawingView.WF1[CC]=1; break;
					}
			if (BB>NYaku[TeHai.CHAR[MPai]][0]) {
				DrawingView.AdvYaku[AdvNo]=0xc;
		        AdvNo++;
			}
		}

		// MMPai is reused as a third counter here. BB, CC and MMPai count codes whose high nibble
		// is 0x30, 0x40 and 0x60.
		for(AA=0;AA<14;AA++) {
			DrawingView.WF1[AA]=0;
			DrawingView.WF2[AA]=0;
		}
		Yaku3.MarkXX();
		BB=0;
		CC=0;
		MMPai=0;
		for(AA=0;AA<14;AA++) {
			if ((DrawingView.WPai[AA]&0xf0)==0x30) BB++;
		}
		for(AA=0;AA<14;AA++) {
			if ((DrawingView.WPai[AA]&0xf0)==0x40) CC++;
		}
		for(AA=0;AA<14;AA++) {
			if ((DrawingView.WPai[AA]&0xf0)==0x60) MMPai++;
		}
		// The else chain adds 0x22 at most once, even if more than one group exceeds column 6.
		if (BB>NYaku[TeHai.CHAR[MPai]][6]) {
			DrawingView.AdvYaku[AdvNo]=0x22;
	        AdvNo++;
		} else {
			if (CC>NYaku[TeHai.CHAR[MPai]][6]) {
				DrawingView.AdvYaku[AdvNo]=0x22;
		        AdvNo++;
			} else {
				if (MMPai>NYaku[TeHai.CHAR[MPai]][6]) {
					DrawingView.AdvYaku[AdvNo]=0x22;
			        AdvNo++;
				}
			}
		}

		// Each flagged entry above 0x6c adds 3 to DD, which is added to every group count for the
		// column 7 comparison.
		DD=0;
		for(AA=0;AA<14;AA++) {
			if (DrawingView.WPai[AA]>0x6c && (DrawingView.WF1[AA]==0x44 || DrawingView.WF1[AA]==0x45)) DD+=3;
		}
		if (BB+DD>NYaku[TeHai.CHAR[MPai]][7]) {
			DrawingView.AdvYaku[AdvNo]=0x20;
	        AdvNo++;
		} else {
			if (CC+DD>NYaku[TeHai.CHAR[MPai]][7]) {
				DrawingView.AdvYaku[AdvNo]=0x20;
		        AdvNo++;
			} else {
				if (MMPai+DD>NYaku[TeHai.CHAR[MPai]][7]) {
					DrawingView.AdvYaku[AdvNo]=0x20;
			        AdvNo++;
				}
			}
		}

		// Marks with 2 the entries whose WF1 has low or high nibble 4 and whose code ends in 1 or
		// 9.
		for(AA=0;AA<14;AA++) {
			if (((DrawingView.WF1[AA]&0xf)==4 || (DrawingView.WF1[AA]&0xf0)==0x40) &&
				((DrawingView.WPai[AA]&0xf)==1 || (DrawingView.WPai[AA]&0xf)==9))
					DrawingView.WF2[AA]=2;
		}

		// A WF1 of 3 marks that entry and the next, and also a third one when the next is 0x33.
		// The loop stops at 12 so that AA+1 stays in range; the loop after it mirrors this
		// backwards from 0x30.
		for(AA=0;AA<13;AA++) {
			if (DrawingView.WF1[AA]==3) {
				DrawingView.WF2[AA]=3;
				DrawingView.WF2[AA+1]=3;
				if (DrawingView.WF1[AA+1]==0x33) DrawingView.WF2[AA+2]=3;
			}
		}
		for(AA=1;AA<14;AA++) {
			if (DrawingView.WF1[AA]==0x30) {
				DrawingView.WF2[AA]=3;
				DrawingView.WF2[AA-1]=3;
				if (DrawingView.WF1[AA-1]==0x33) DrawingView.WF2[AA-2]=3;
			}
		}
		// BB is the number of entries left unmarked. Code 0x21 needs fewer than column 8 and a
		// MarkXX2 result of 0.
		BB=0;
		for(AA=0;AA<14;AA++)
			if (DrawingView.WF2[AA]==0) BB++;
		CC=Yaku3.MarkXX2();
		if (BB<NYaku[TeHai.CHAR[MPai]][8] && CC==0) {
			DrawingView.AdvYaku[AdvNo]=0x21;
	        AdvNo++;
		}

		for(AA=0;AA<14;AA++) {
			DrawingView.WF1[AA]=0;
			DrawingView.WF2[AA]=0;
		}
		Yaku3.MarkXX();

		// Tries low nibbles 1-9 over flagged entries below 0x6d. The first nibble exceeding column
		// 9 adds 0x15, and the break keeps it to one code.
		for(AA=1;AA<10;AA++) {
			BB=0;
			for(CC=0;CC<14;CC++) {
				if ((DrawingView.WF1[CC]==0x44 || DrawingView.WF1[CC]==0x45) &&
					(DrawingView.WPai[CC]&0x0f)==AA) {
					if (DrawingView.WPai[CC]<0x6d) BB++;
				}
			}
			if (BB>NYaku[TeHai.CHAR[MPai]][9]) {
			  	DrawingView.AdvYaku[AdvNo]=0x15;
			   	AdvNo++;
				break;
			}
		}

		BB=0;
		for(AA=1;AA<13;AA++) {
			if((DrawingView.WF1[AA]==0x44 || DrawingView.WF1[AA]==0x45) &&
				DrawingView.WMark[AA-1]==0 && DrawingView.WMark[AA]==0 && DrawingView.WMark[AA+1]==0)
				BB++;
		}
		// Pon and Kan counts are subtracted from the window count before the comparison.
		if (BB-DrawingView.CPon-DrawingView.CKan>NYaku[TeHai.CHAR[MPai]][10]) {
			DrawingView.AdvYaku[AdvNo]=0x16;
	        AdvNo++;
		}

		if (DrawingView.CKan+DrawingView.CAKan>NYaku[TeHai.CHAR[MPai]][11]) {
			DrawingView.AdvYaku[AdvNo]=0x17;
	        AdvNo++;
		}

		BB=0;
		for(AA=0;AA<14;AA++) {
			if (DrawingView.WPai[AA]==0x78 || DrawingView.WPai[AA]==0x79 || DrawingView.WPai[AA]==0x7a) BB++;
		}
		if (BB>NYaku[TeHai.CHAR[MPai]][12]) {
			DrawingView.AdvYaku[AdvNo]=0x18;
	        AdvNo++;
		}

		BB=0;
		for(AA=0;AA<14;AA++) {
			if ((DrawingView.WPai[AA]&0xf)==1 || (DrawingView.WPai[AA]&0xf)==9 || DrawingView.WPai[AA]>0x6c) BB++;
		}
		if (BB>NYaku[TeHai.CHAR[MPai]][13]) {
			DrawingView.AdvYaku[AdvNo]=0x19;
	        AdvNo++;
		}

		// CMark runs before the re-marking and SMark after the count; SMark runs whether or not
		// the test passes.
		if (DrawingView.CChi==0 && DrawingView.CPon==0 && DrawingView.CKan==0 && DrawingView.CAKan==0) {
			Yaku3.CMark(MPai);
			for(AA=0;AA<14;AA++) {
				DrawingView.WF1[AA]=0;
				DrawingView.WF2[AA]=0;
			}
			Yaku3.SortW14();
			Yaku3.MarkWX();
			BB=0;
			for(AA=0;AA<14;AA++)
				if ((DrawingView.WF1[AA]&0xf)==4 && DrawingView.WF1[AA]!=0x44) BB++;

	        Yaku3.SMark(MPai);
			if (BB>NYaku[TeHai.CHAR[MPai]][1]) {
				DrawingView.AdvYaku[AdvNo]=0x1a;
		        AdvNo++;
			}
		}

		for(AA=0;AA<14;AA++) {
			DrawingView.WF1[AA]=0;
			DrawingView.WF2[AA]=0;
		}
		// This pass marks with MarkXX2 instead of MarkXX, and keeps its return value in CC for the
		// 0x1b condition.
		CC=Yaku3.MarkXX2();

		for(AA=0;AA<14;AA++) {
			if (((DrawingView.WF1[AA]&0xf)==4 || (DrawingView.WF1[AA]&0xf0)==0x40) &&
				((DrawingView.WPai[AA]&0xf)==1 || (DrawingView.WPai[AA]&0xf)==9 || DrawingView.WPai[AA]>0x6c))
					DrawingView.WF2[AA]=2;
		}

		// Only runs that start on low nibble 1, or end on 9 in the next loop, are marked. Codes
		// above 0x6c also count as marked in the loop before.
		for(AA=0;AA<13;AA++) {
			if (DrawingView.WF1[AA]==3 && (DrawingView.WPai[AA]&0xf)==1) {
				DrawingView.WF2[AA]=3;
				DrawingView.WF2[AA+1]=3;
				if (DrawingView.WF1[AA+1]==0x33) DrawingView.WF2[AA+2]=3;
			}
		}
		for(AA=1;AA<14;AA++) {
			if (DrawingView.WF1[AA]==0x30 && (DrawingView.WPai[AA]&0xf)==9) {
				DrawingView.WF2[AA]=3;
				DrawingView.WF2[AA-1]=3;
				if (DrawingView.WF1[AA-1]==0x33) DrawingView.WF2[AA-2]=3;
			}
		}
		BB=0;
		for(AA=0;AA<14;AA++)
			if (DrawingView.WF2[AA]==0) BB++;
		if (BB<NYaku[TeHai.CHAR[MPai]][14] && CC==0) {
			DrawingView.AdvYaku[AdvNo]=0x1b;
	        AdvNo++;
		}

		for(AA=0;AA<14;AA++) {
			DrawingView.WF1[AA]=0;
			DrawingView.WF2[AA]=0;
		}
		Yaku3.MarkXX();
		BB=0;
		// Counts the distinct codes 0x31-0x39 present, and the break counts each code once. A hand
		// containing all nine gives BB=9.
		MMPai=0x31;
		for(AA=0;AA<9;AA++) {
			for(CC=0;CC<14;CC++) {
				if (DrawingView.WPai[CC]==MMPai) {
					DrawingView.WF2[CC]=3;
					BB++;
					break;
				}
			}
			MMPai++;
		}

		// If BB does not exceed column 15, the 0x41 group is tried, then the 0x61 group. WF2 is
		// cleared before each retry, so BB and the marks come from the last group tried.
		if (BB<NYaku[TeHai.CHAR[MPai]][15]+1) {
			BB=0;
			MMPai=0x41;
			for(AA=0;AA<14;AA++) DrawingView.WF2[AA]=0;
			for(AA=0;AA<9;AA++) {
				for(CC=0;CC<14;CC++) {
					if (DrawingView.WPai[CC]==MMPai) {
						DrawingView.WF2[CC]=3;
						BB++;
						break;
					}
				}
				MMPai++;
			}
		}

		if (BB<NYaku[TeHai.CHAR[MPai]][15]+1) {
			BB=0;
			MMPai=0x61;
			for(AA=0;AA<14;AA++) DrawingView.WF2[AA]=0;
			for(AA=0;AA<9;AA++) {
				for(CC=0;CC<14;CC++) {
					if (DrawingView.WPai[CC]==MMPai) {
						DrawingView.WF2[CC]=3;
						BB++;
						break;
					}
				}
				MMPai++;
			}
		}

		if (BB>NYaku[TeHai.CHAR[MPai]][15]) {
			DrawingView.AdvYaku[AdvNo]=0x1c;
	        AdvNo++;
		}

		// For each middle nibble AA from 2 to 8, counts 0x33-flagged entries at positions 1-12. If
		// the count equals column 16, the three groups are checked for low nibbles AA-1, AA and
		// AA+1; for AA=5 that is 0x34-0x36, 0x44-0x46 and 0x64-0x66. More than 6 of the 9 present
		// adds 0x1d.
		for(AA=2;AA<9;AA++) {
			BB=0;
			for(CC=1;CC<13;CC++)
				if ((DrawingView.WPai[CC]&0xf)==AA && DrawingView.WF1[CC]==0x33) BB++;
			if (BB>NYaku[TeHai.CHAR[MPai]][16]) {
				DrawingView.AdvYaku[AdvNo]=0x1d;
		        AdvNo++;
				break;
			} else {
				for(CC=0;CC<9;CC++) Danger[CC]=0;
				if (BB==NYaku[TeHai.CHAR[MPai]][16]) {
					for(CC=0;CC<14;CC++) {
						if (DrawingView.WPai[CC]==0x31+AA-2) Danger[0]=1;
						if (DrawingView.WPai[CC]==0x31+AA-1) Danger[1]=1;
						if (DrawingView.WPai[CC]==0x31+AA) Danger[2]=1;
						if (DrawingView.WPai[CC]==0x41+AA-2) Danger[3]=1;
						if (DrawingView.WPai[CC]==0x41+AA-1) Danger[4]=1;
						if (DrawingView.WPai[CC]==0x41+AA) Danger[5]=1;
						if (DrawingView.WPai[CC]==0x61+AA-2) Danger[6]=1;
						if (DrawingView.WPai[CC]==0x61+AA-1) Danger[7]=1;
						if (DrawingView.WPai[CC]==0x61+AA) Danger[8]=1;
					}
					BB=0;
					for(CC=0;CC<9;CC++) BB+=Danger[CC];
					if (BB>6) {
						DrawingView.AdvYaku[AdvNo]=0x1d;
				        AdvNo++;
						break;
					}
				}
			}
		}

		BB=0;
		for(AA=0;AA<14;AA++)
			if ((DrawingView.WF1[AA]==0x44 || DrawingView.WF1[AA]==0x45)) BB++;
		if (BB>NYaku[TeHai.CHAR[MPai]][17]) {
			DrawingView.AdvYaku[AdvNo]=0x1e;
	        AdvNo++;
		}

		BB=0;
		for(AA=0;AA<14;AA++)
			if ((DrawingView.WPai[AA]&0xf)==1 || (DrawingView.WPai[AA]&0xf)==9 || DrawingView.WPai[AA]>0x6c)
				BB++;
		// FRyan raises this threshold.
		if (BB<NYaku[TeHai.CHAR[MPai]][18]+DrawingView.FRyan) {
	        DrawingView.AdvYaku[AdvNo]=0xf;
	        AdvNo++;
		}

		// AA runs only to 9 so that the window AA-1..AA+4 ends at 13. It needs the WF1 pattern
		// 0x43, 0x34, 0x43, 0x34, no WF2 marks and no low seven WMark bits. Code 0xe is added only
		// when exactly one window matches.
		BB=0;
		for(AA=1;AA<10;AA++) {
			if (DrawingView.WF2[AA-1]==0 &&
				DrawingView.WF2[AA]==0 &&
				DrawingView.WF2[AA+1]==0 &&
				DrawingView.WF2[AA+2]==0 &&
				DrawingView.WF2[AA+3]==0 &&
				DrawingView.WF2[AA+4]==0 &&
				DrawingView.WF1[AA]==0x43 &&
				DrawingView.WF1[AA+1]==0x34 &&
				DrawingView.WF1[AA+2]==0x43 &&
				DrawingView.WF1[AA+3]==0x34 &&
				(DrawingView.WMark[AA-1]&0x7f)==0 &&
				(DrawingView.WMark[AA]&0x7f)==0 &&
				(DrawingView.WMark[AA+1]&0x7f)==0 &&
				(DrawingView.WMark[AA+2]&0x7f)==0 &&
				(DrawingView.WMark[AA+3]&0x7f)==0 &&
				(DrawingView.WMark[AA+4]&0x7f)==0) {
					BB++;
					DrawingView.WF2[AA-1]=3;
					DrawingView.WF2[AA]=3;
					DrawingView.WF2[AA+1]=3;
					DrawingView.WF2[AA+2]=3;
					DrawingView.WF2[AA+3]=3;
					DrawingView.WF2[AA+4]=3;
			}
		}
		if (BB==1) {
			DrawingView.AdvYaku[AdvNo]=0xe;
	        AdvNo++;
		}

		BB=0;
		CC=0;
		for(AA=0;AA<14;AA++)
			if (DrawingView.WF1[AA]==0x44 || DrawingView.WF1[AA]==0x45) BB++;
		// CC counts 0x33 entries not followed by another 0x33. FRyan lowers the column 19
		// threshold.
		for(AA=0;AA<13;AA++)
			if (DrawingView.WF1[AA]==0x33 && DrawingView.WF1[AA+1]!=0x33) CC++;
		if (BB==0 && CC>NYaku[TeHai.CHAR[MPai]][19]-DrawingView.FRyan) {
			DrawingView.AdvYaku[AdvNo]=0xd;
	        AdvNo++;
		}

		// Each of these three loops stops at its first match, so each adds its code at most once.
		for(AA=0;AA<14;AA++) {
			if (DrawingView.WF1[AA]==4 && DrawingView.WPai[AA]==0x78) {
				DrawingView.AdvYaku[AdvNo]=0x10;
		        AdvNo++;
				break;
			}
		}
		for(AA=0;AA<14;AA++) {
			if (DrawingView.WF1[AA]==4 && DrawingView.WPai[AA]==0x79) {
				DrawingView.AdvYaku[AdvNo]=0x11;
		        AdvNo++;
				break;
			}
		}
		for(AA=0;AA<14;AA++) {
			if (DrawingView.WF1[AA]==4 && DrawingView.WPai[AA]==0x7a) {
				DrawingView.AdvYaku[AdvNo]=0x12;
		        AdvNo++;
				break;
			}
		}
        if (DrawingView.Rule[6]==3) MMPai=0x6d;
        else MMPai=DrawingView.ChuPai;
		for(AA=0;AA<14;AA++) {
			if (DrawingView.WF1[AA]==4 && DrawingView.WPai[AA]==MMPai) {
				DrawingView.AdvYaku[AdvNo]=0x13;
		        AdvNo++;
				break;
			}
		}
		for(AA=0;AA<14;AA++) {
			if (DrawingView.WF1[AA]==4 && DrawingView.WPai[AA]==TeHai.Kaze[MPai]) {
				DrawingView.AdvYaku[AdvNo]=0x14;
		        AdvNo++;
				break;
			}
		}
	}

	/**
	 * Copies the hand into XPai and into TeHai.Old2/Mark2 before MarkPai runs. APai becomes the
	 * identity order and AMark defaults to -100. CalM9 and SSafMark must run before Safety is
	 * read. Entries equal to 0x2d keep -100, and every other entry gets Safety[CalNo(code)].
	 */
	public static void AnPaiX(int MPai) {

		int AA;

		for(AA=0;AA<13;AA++) {
			XPai.Pai[MPai][AA]=TeHai.Now[MPai][AA];
			TeHai.Old2[MPai][AA]=TeHai.Now[MPai][AA];
			XPai.Mark[MPai][AA]=TeHai.Mark[MPai][AA];
			TeHai.Mark2[MPai][AA]=TeHai.Mark[MPai][AA];
		}
		XPai.Pai[MPai][13]=TeHai.Tsumo[MPai];
		XPai.Mark[MPai][13]=TeHai.MTsumo[MPai];

		for(AA=0;AA<14;AA++) {
			XPai.FPai1[MPai][AA]=0;
			XPai.FPai2[MPai][AA]=0;
		}
    	Jan6.MarkPai(MPai);

		for(AA=0;AA<14;AA++) {
			DrawingView.APai[AA]=AA;
			DrawingView.AMark[AA]=-100;
		}
		Jan5.CalM9(MPai);
		Jan5.SSafMark(MPai);
		for(AA=0;AA<14;AA++)
			if (XPai.Pai[MPai][AA]!=0x2d) DrawingView.AMark[AA]=DrawingView.Safety[Jan5.CalNo(XPai.Pai[MPai][AA])];
	}

	/**
	 * Negative values draw ●, zero draws an ideographic space, 1-15 draw △, and values above 15
	 * draw ○; for example, 15 gives △ and 16 gives ○. The initial " " is always replaced, because
	 * these cases cover every int.
	 */
	public static void DrawMark(int Value, int xx, int yy) {

		NSMutableAttributedString Mark;
		NSRange range;

		Mark=new NSMutableAttributedString(" ");
		if (Value<0) Mark=new NSMutableAttributedString("●");
		if (Value==0) Mark=new NSMutableAttributedString("\u3000");
		if (Value>0) {
			if (Value>15) Mark=new NSMutableAttributedString("○");
			else Mark=new NSMutableAttributedString("△");
		}
		range=new NSRange(0,Mark.length());
		Mark.addAttributeInRange("NSFont",NSFont.fontWithNameAndSize("Times-Roman",12.0F),range);
		Mark.addAttributeInRange("NSColor",NSColor.blackColor(),range);
		// The y coordinate is flipped from 250 and lowered by a further 12. For example, yy=100
		// draws at y=138.
		NSGraphics.drawAttributedString(Mark,new NSPoint(xx,250-yy-12));
	}
}
