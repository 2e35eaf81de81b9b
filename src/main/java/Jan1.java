/**
 * Permutes the shared 136-entry DrawingView.Pai array, records draws into TeHai and TsumoHai, and
 * analyses each player's 14-entry XPai hand. MixPai repeats CutPai, which interleaves the two
 * halves of the array and then rotates it by an offset derived from RanD. Analysis copies
 * TeHai.Now plus TeHai.Tsumo into XPai, sorts with Sort14, calls Jan6.MarkPai, and then fills the
 * PonM, ChiM and KanM candidate lists. KJCheckX returns 0, 1 or 2 by running pattern passes
 * (kojun, kojun2, koku, jun, toi2, toi) that write per-position codes into XPai.FPai2, where 0
 * means unclaimed. All state lives in static arrays of other classes, indexed by player number
 * Num.
 */
public class Jan1 {

    /**
     * The magnitude comes from DrawingView.Rand(1, 999) and the sign from a second Rand(0, 50)
     * draw, which negates the value when that draw is below 25. CutPai scales the signed value
     * into a rotation offset. MixPai uses its absolute value as a repeat count.
     */
    public static int RanD() {
        // Jan1: 大きめの乱数（向き込み）
        int r = DrawingView.Rand(1, 999);
        if (DrawingView.Rand(0, 50) < 25) r = -r;
        return r;
    }

    /**
     * The repeat count is the absolute value of RanD() plus 50. A RanD() of -300 gives 350 calls
     * to CutPai, and even a magnitude of 1 gives 51.
     */
    public static void MixPai() {
        int n = RanD();
        if (n < 0) n = -n;
        n = n + 50;
        // Each pass reads and rewrites the whole of DrawingView.Pai, so the passes compound.
        // DrawingView.Pai2 is scratch space that every pass overwrites completely.
        for (int i = 0; i < n; i++) CutPai();
    }

    /**
     * One riffle-and-cut pass: the first loop interleaves entries 0-67 with 68-135 into Pai2, and
     * the two later loops copy Pai2 back into Pai rotated left by p. Both arrays must hold at
     * least 136 entries. The interleave is fixed, so the only variation from one pass to the next
     * is the rotation amount.
     */
    public static void CutPai() {
        // Pai の前半と後半を交互に Pai2 へ並べる
        int k = 0;
        for (int i = 0; i < 68; i++) {
            // k advances twice per i, so Pai2[2i] comes from the first half and Pai2[2i+1] from
            // the second half; for i = 0 these are Pai[0] and then Pai[68].
            DrawingView.Pai2[k++] = DrawingView.Pai[i];
            DrawingView.Pai2[k++] = DrawingView.Pai[i + 68];
        }

        // Integer arithmetic truncates toward zero. Worked cases: RanD() = 500 gives 128000 / 1000
        // = 128, plus 5 is 133. RanD() = -999 gives -255 + 5 = -250. RanD() = -20 gives -5 + 5 =
        // 0, which leaves the order unrotated.
        int p = (RanD() * 256 / 1000) + 5;
        // A negative offset is mirrored to a positive one, so -250 becomes 250.
        if (p < 0) p = -p;
        // Offsets above 136 are pulled back by 130: 250 becomes 120, and the largest case, RanD()
        // = 999 giving 260, becomes 130. An offset of exactly 136 is kept; the first copy loop
        // then does nothing and the second copies Pai2 unrotated.
        if (p > 136) p -= 130;

        int s = 0;
        // Pai2[p..135] goes first and Pai2[0..p-1] follows, which rotates left by p. With p = 3,
        // Pai[0] receives Pai2[3] and Pai[133] receives Pai2[0].
        for (int i = p; i < 136; i++) DrawingView.Pai[s++] = DrawingView.Pai2[i];
        for (int i = 0; i < p; i++)   DrawingView.Pai[s++] = DrawingView.Pai2[i];
    }

    /**
     * Steps each of the four TeHai.Kaze values down by one and wraps any value that drops below
     * 109 back to 112, so a value cycles 112, 111, 110, 109, 112. A value that starts above 112
     * keeps decreasing on each call until it passes 109 and wraps.
     */
    public static void NextKaze() {
        for (int i = 0; i < 4; i++) {
            TeHai.Kaze[i]--;
            if (TeHai.Kaze[i] < 109) TeHai.Kaze[i] = 112;
        }
    }

    /**
     * Sorts TeHai.Now[n][0..12] ascending and moves TeHai.Mark[n] through the same swaps, so each
     * mark stays with its value. The strict > leaves equal values in their existing order, so
     * entries with the same value but different marks keep their relative positions.
     */
    public static void Sort13(int n) {
        int pai, i = 0;
        while (i != 12) {
            if (TeHai.Now[n][i] > TeHai.Now[n][i + 1]) {
                pai = TeHai.Now[n][i + 1];
                TeHai.Now[n][i + 1] = TeHai.Now[n][i];
                TeHai.Now[n][i] = pai;

                pai = TeHai.Mark[n][i + 1];
                TeHai.Mark[n][i + 1] = TeHai.Mark[n][i];
                TeHai.Mark[n][i] = pai;

                // Resetting to 0 means the loop ends only after a pass of all twelve comparisons
                // makes no swap. With 13 entries the repeated rescans stay small.
                i = 0;
            } else {
                i++;
            }
        }
    }

    /**
     * Records a new draw for player Num from DrawingView.Pai at DrawingView.PaiCount; PaiCount is
     * read here but not advanced. When Ciao is 1 nothing is recorded, and only Jan20.DispTsumo
     * runs.
     */
    public static void TPai(int Num) {
        if (DrawingView.Ciao != 1) {
            // DispEMark receives the old OPlayNo before OPlayNo is overwritten just below. If the
            // two steps were swapped, it would receive the current PlayNo instead.
            Jan20.DispEMark(DrawingView.OPlayNo);
            Jan20.DispMark(DrawingView.PlayNo);

            DrawingView.OPlayNo = DrawingView.PlayNo;
            // The same Pai entry goes into TeHai.Tsumo and into the next free slot of
            // TsumoHai.Pai[Num]. MTsumo is cleared, so the new draw carries no mark bits into
            // Analysis, which copies MTsumo into XPai.Mark slot 13.
            TeHai.Tsumo[Num] = DrawingView.Pai[DrawingView.PaiCount];
            Jan20.DispEPai4(0);
            TeHai.MTsumo[Num] = 0;

            TsumoHai.Pai[Num][TsumoHai.CPai[Num]] = DrawingView.Pai[DrawingView.PaiCount];
            // CPai[Num] is both the number of entries recorded for Num and the index of the next
            // free slot; no bound is checked here.
            TsumoHai.CPai[Num]++;
        }
        Jan20.DispTsumo();
    }

    /**
     * Works like TPai, but instead of reading DrawingView.Pai it appends the player's current
     * TeHai.Tsumo and MTsumo to TsumoHai.Pai and TsumoHai.Mark. The recorded mark is therefore
     * whatever MTsumo already holds.
     */
    public static void TPai2(int Num) {
        if (DrawingView.Ciao != 1) {
            Jan20.DispEMark(DrawingView.OPlayNo);
            Jan20.DispMark(DrawingView.PlayNo);

            DrawingView.OPlayNo = DrawingView.PlayNo;
            TsumoHai.Pai[Num][TsumoHai.CPai[Num]] = TeHai.Tsumo[Num];
            TsumoHai.Mark[Num][TsumoHai.CPai[Num]] = TeHai.MTsumo[Num];
            TsumoHai.CPai[Num]++;
        }
        Jan20.DispTsumo();
    }

    /**
     * Returns 0, 1 or 2 and leaves per-position codes in XPai.FPai2. Codes 1 to 4 come from the
     * pattern passes and the Mark bits; codes 5, 6, 7 and 9 are set by the later stages. The count
     * of positions coded 0, 5, 6, 7 or 9 is the measure used throughout, and when it reaches zero
     * the method returns 0. XPai must already hold the hand. FKoku, NakiNon and TsumoHai.CPai are
     * shared state that this method reads or writes.
     */
    public static int KJCheckX(int Num) {
    	int KK;

    	int KJX0, KJX1, KJX2, KJX3;
    	int KJXF = 0;

    	// EPT collects the indices of positions still coded 0 in the case with two open positions;
    	// its 14 slots cover every position.
    	int[] EPT = new int[14];
    	int EPCNT;

    	int JUN0, JUN1;
    	int TOI0, TOI1, TOI2;

    	int KK1, KK2;
    	int CKK, CKK2;

    	int AAA;
    	/****************************
    	* クズテハイ特殊処理
    	 ****************************/
    	if (TeHai.CPon[Num] == 0 && TeHai.CChi[Num] == 0 && TeHai.CKan[Num] == 0 && TeHai.CAKan[Num] == 0) {
    		/************************** コクシ高速判断 **************************/
    		CKK = 0;
    		// This block runs only when CPon, CChi, CKan and CAKan are all 0. WF1 records which of
    		// the 13 KokuData slots have already matched, so CKK counts the distinct KokuData
    		// values present among the 14 entries. A second copy of a value finds its slot taken
    		// and adds nothing.
    		for (KK = 0; KK < 13; KK++)
    			DrawingView.WF1[KK] = 0;

    		// XPai.Pai is read in whatever order the caller left it, because no sort has run yet
    		// in this call.
    		for (KK = 0; KK < 14; KK++) {
    			for (KK1 = 0; KK1 < 13; KK1++) {
    				if (DrawingView.KokuData[KK1] == XPai.Pai[Num][KK]) {
    					if (DrawingView.WF1[KK1] == 0) {
    						CKK++;
    						DrawingView.WF1[KK1] = 1;
    						break;
    					}
    				}
    			}
    		}
    		// All 13 KokuData slots matched. Positions whose value has low nibble 1 or 9, or is
    		// above 108, are coded 3 unless the value is 45. FPai2 is not cleared first, so other
    		// positions keep the codes the caller left.
    		if (CKK > 12) {
    			TeHai.FKoku[Num] = 1;
    			for (KK = 0; KK < 14; KK++) {
    				if ((XPai.Pai[Num][KK] & 0x0F) == 1 || (XPai.Pai[Num][KK] & 0x0F) == 9 || XPai.Pai[Num][KK] > 108) {
    					if (XPai.Pai[Num][KK] != 45)
    						XPai.FPai2[Num][KK] = 3;
    				}
    			}
    			// If any position is still 0 after the coding, the result is 1; only when every
    			// position is nonzero is the result 0.
    			for (KK = 0; KK < 14; KK++) {
    				if (XPai.FPai2[Num][KK] == 0)
    					return 1;
    			}
    			return 0; /* 国士無双 */

    		} else if (CKK > 11) {
    			// Exactly 12 slots matched. The same coding runs, and then CKK is reused to count
    			// the positions still at 0.
    			for (KK = 0; KK < 14; KK++) {
    				if ((XPai.Pai[Num][KK] & 0x0F) == 1 || (XPai.Pai[Num][KK] & 0x0F) == 9 || XPai.Pai[Num][KK] > 108) {
    					if (XPai.Pai[Num][KK] != 45)
    						XPai.FPai2[Num][KK] = 3;
    				}
    			}
    			CKK = 0;
    			for (KK = 0; KK < 14; KK++) {
    				if (XPai.FPai2[Num][KK] == 0)
    					CKK++;
    			}
    			// No position is left at 0. The second scan looks for a value whose KokuData slot
    			// is already taken, resets that position to 0 and returns 1. If no such value
    			// turns up, control leaves this block with FKoku set, and the FKoku branch below
    			// then returns 2.
    			if (CKK == 0) {
    				TeHai.FKoku[Num] = 1;
    				for (KK = 0; KK < 13; KK++)
    					DrawingView.WF1[KK] = 0;

    				for (KK = 0; KK < 14; KK++) {
    					for (KK1 = 0; KK1 < 13; KK1++) {
    						if (DrawingView.KokuData[KK1] == XPai.Pai[Num][KK]) {
    							if (DrawingView.WF1[KK1] == 0) {
    								DrawingView.WF1[KK1] = 1;
    								break;
    							}
    							if (DrawingView.WF1[KK1] == 1) {
    								XPai.FPai2[Num][KK] = 0;
    								TeHai.FKoku[Num] = 1;
    								return 1; /* 国士 */
    							}
    						}
    					}
    				}
    			}
    			// A single position left at 0 is outside the coded set; FKoku is set and the
    			// result is 1.
    			if (CKK == 1) {
    				TeHai.FKoku[Num] = 1;
    				return 1; /* 国士 */
    			}
    		}
    	} /**************************************/

    	 	// FKoku is read here but never cleared in this file. Once it is 1, every call for Num
    	 	// stops here and returns 2, after coding 3 on the first position that matches each
    	 	// KokuData value.
    	 	if (TeHai.FKoku[Num] == 1) {
    	 		for (KK = 0; KK < 13; KK++)
    	 			DrawingView.WF1[KK] = 0;

    	 		for (KK = 0; KK < 14; KK++) {
    	 			for (KK1 = 0; KK1 < 13; KK1++) {
    	 				if (DrawingView.KokuData[KK1] == XPai.Pai[Num][KK]) {
    	 					if (DrawingView.WF1[KK1] == 0) {
    	 						DrawingView.WF1[KK1] = 1;
    	 						XPai.FPai2[Num][KK] = 3;
    	 						break;
    	 					}
    	 				}
    	 			}
    	 		}

    	 		return 2;
    	 	}

    	 	// From here the analysis starts over. FPai2 is rebuilt only from Mark bits 0x30: 0x10
    	 	// maps to 3, 0x20 to 2, 0x30 to 4, and anything else to 0. The same rebuild runs
    	 	// before every alternative reading, so each reading starts from identical codes.
    	 	for (KK = 0; KK < 14; KK++) {
    	 		XPai.FPai2[Num][KK] = 0;
    	 		if ((XPai.Mark[Num][KK] & 0x30) == 0x10)
    	 			XPai.FPai2[Num][KK] = 3;
    	 		if ((XPai.Mark[Num][KK] & 0x30) == 0x20)
    	 			XPai.FPai2[Num][KK] = 2;
    	 		if ((XPai.Mark[Num][KK] & 0x30) == 0x30)
    	 			XPai.FPai2[Num][KK] = 4;
    	 	}

    	 	// Sort14 orders positions by FPai2 ascending, then Mark descending, then value, so the
    	 	// 0-coded positions come first. Jan6.MarkPai then runs on that sorted order before
    	 	// FPai1 is read below.
    	 	Sort14(Num);
    	 	Jan6.MarkPai(Num);

    	 	// KJX0 counts positions whose FPai1 has low nibble 4, skipping 0x54 and any position
    	 	// with Mark bits 0x30 set. After each hit the extra KK++ skips the following position,
    	 	// so two adjacent hits count once. The whole count is skipped when TeHai.Naki[Num] is
    	 	// 3.
    	 	KJX0 = 0;
    	 	if (TeHai.Naki[Num] != 3) {
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if ((XPai.FPai1[Num][KK] & 0x0F) == 4) {
    	 				if (XPai.FPai1[Num][KK] == 0x54)
    	 					continue;
    	 				if ((XPai.Mark[Num][KK] & 0x30) == 0)
    	 					KK++;
    	 				else
    	 					continue;
    	 				KJX0++;
    	 			}
    	 		}
    	 	}
    	 	// CKK counts runs of equal values in the current order: it increases each time a value
    	 	// differs from the previous one, starting from 0. After Sort14, equal values separated
    	 	// by different FPai2 or Mark codes count as separate runs. For example, seven distinct
    	 	// values each held twice, all unmarked, give 7.
    	 	CKK = 0;
    	 	CKK2 = 0;
    	 	for (KK = 0; KK < 14; KK++) {
    	 		if (XPai.Pai[Num][KK] != CKK2) {
    	 			CKK2 = XPai.Pai[Num][KK];
    	 			CKK++;
    	 		}
    	 	}
    	 	// KJX1 counts positions with FPai1 0x44 or 0x45. It decides which reading order runs
    	 	// first and is also passed to KJCheckXExit.
    	 	KJX1 = 0;
    	 	for (KK = 0; KK < 14; KK++) {
    	 		if (XPai.FPai1[Num][KK] == 0x44 || XPai.FPai1[Num][KK] == 0x45)
    	 			KJX1++;
    	 	}
    	 	// KJX2 counts 0x33 positions, skipping the two positions after each hit; the next loop
    	 	// adds more for alternating 0x43/0x34 stretches. Only whether KJX2 is nonzero matters,
    	 	// as part of the order choice below.
    	 	KJX2 = 0;
    	 	for ( KK = 0;  KK < 14; KK++) {
    	 		if ( XPai.FPai1[Num][KK] == 0x33) {
    	 			KJX2++;
    	 			KK += 2;
    	 			continue;
    	 		}
    	 	}

    	 	/* ナンメン 一盃口 重なりナンメン */
    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		// A four-long alternation adds 2 and jumps six positions ahead (KK += 5 plus the
    	 		// loop step). A three-long 0x34, 0x43, 0x34 adds 1 and jumps five. KK stops at 9,
    	 		// so index 12 is the highest read.
    	 		if (XPai.FPai1[Num][KK] == 0x43 && XPai.FPai1[Num][KK+1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x34 || XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK+1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x34 && XPai.FPai1[Num][KK + 3] == 0x43) {
    	 			KJX2 += 2;
    	 			KK += 5;
    	 		} else if (XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK+1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x34) {
    	 			KJX2++;
    	 			KK += 4;
    	 		}
    	 	}
    	 	if (KJX0 == 7 && CKK == 7) {	/* 七対子 */
    	 		return 0;	/* 七対子 */
    	 	}

    	 	// Six counted hits with at least seven runs take a separate path. jun and toi2 run on
    	 	// the Mark-derived codes, and if no position is left coded 0, 5, 6, 7 or 9 the method
    	 	// returns 0 at once.
    	 	if ( KJX0 == 6 && CKK > 6) {
    	 		jun(Num);
    	 		toi2(Num);

    	 		CKK = 0;
    	 		for ( KK = 0;  KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0 || XPai.FPai2[Num][KK] == 5 || XPai.FPai2[Num][KK] == 6 || XPai.FPai2[Num][KK] == 7 || XPai.FPai2[Num][KK] == 9)
    	 				CKK ++;
    	 		}

    	 		if (CKK == 0)
    	 			return 0;	/* 七対子 */

    	 		// Otherwise the codes are rebuilt and toi alone is applied. toi codes pairs as 1
    	 		// and codes 9 on positions that CKPai or CKPai2 reject.
    	 		for ( KK = 0;  KK < 14; KK++) {
    	 			XPai.FPai2[Num][KK] = 0;
    	 			if ((XPai.Mark[Num][KK] & 0x30) == 0x10)
    	 				XPai.FPai2[Num][KK] = 3;
    	 			if ((XPai.Mark[Num][KK] & 0x30) == 0x20)
    	 				XPai.FPai2[Num][KK] = 2;
    	 			if ((XPai.Mark[Num][KK] & 0x30) == 0x30)
    	 				XPai.FPai2[Num][KK] = 4;
    	 		}
    	 		Sort14(Num);
    	 		Jan6.MarkPai(Num);

    	 		toi(Num);

    	 		// NakiNon is set unless Num is 3 with mode 1 and Advice 0, and it is also skipped
    	 		// when CKan plus CAKan is exactly 3.
    	 		if (Num != 3 || DrawingView.mode != 1 || DrawingView.Advice != 0) {
    	 			if (TeHai.CKan[Num] + TeHai.CAKan[Num] != 3)
    	 				TeHai.NakiNon[Num] = 1;
    	 		}
    	 		// JUN0 counts the positions that toi coded 9.
    	 		JUN0 = 0;
    	 		for ( KK = 0;  KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 9)
    	 				JUN0++;
    	 		}

    	 		// AAA counts claimed positions (codes other than 0, 5, 6 and 9) whose value has
    	 		// low nibble 1 or 9 or is above 105. Code 7 counts here, unlike in the
    	 		// open-position count used for the 0 result.
    	 		AAA = 0;
    	 		for ( KK = 0;  KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] != 0 && XPai.FPai2[Num][KK] != 5 && XPai.FPai2[Num][KK] != 6 && XPai.FPai2[Num][KK] != 9) {
    	 				if ((XPai.Pai[Num][KK] & 0x0F) == 1 || (XPai.Pai[Num][KK] & 0x0F) == 9 || XPai.Pai[Num][KK] > 105)
    	 					AAA++;
    	 			}
    	 		}
    	 		// If there is no such claimed position and no 9 yet, every unclaimed position
    	 		// whose value has that property becomes 9.
    	 		if (AAA == 0 && JUN0 == 0) {
    	 			for ( KK = 0;  KK < 14; KK++) {
    	 				if (XPai.FPai2[Num][KK] == 0) {
    	 					if ((XPai.Pai[Num][KK] & 0x0F) == 1 || (XPai.Pai[Num][KK] & 0x0F) == 9 || XPai.Pai[Num][KK] > 105)
    	 						XPai.FPai2[Num][KK] = 9;
    	 				}
    	 			}
    	 		}
    	 		// If there are exactly two, every position not coded 9 whose FPai1 has neither low
    	 		// nibble 4 nor high nibble 0x4 is coded 5, even if it was already claimed; KJX3
    	 		// counts these. If none qualify, KJXF sends control to the general path instead of
    	 		// returning here.
    	 		if (AAA == 2) {
    	 			KJX3 = 0;
    	 			for ( KK = 0;  KK < 14; KK++) {
    	 				if (XPai.FPai2[Num][KK] != 9) {
    	 					if ((XPai.FPai1[Num][KK] & 0x0F) != 4) {
    	 						if ((XPai.FPai1[Num][KK] & 0xF0) != 0x40) {
    	 							XPai.FPai2[Num][KK] = 5;
    	 							KJX3++;
    	 						}
    	 					}
    	 				}
    	 			}
    	 			/* 捨て候補が無ければ通常の判定へ回す */
    	 			if (KJX3 == 0) {
    	 				KJXF = 1;
    	 			}
    	 		}

    	 		if (KJXF == 0) {
    	 			// If there are more than 10, unclaimed positions whose value has low nibble 1
    	 			// or 9 or is above 105 become 5.
    	 			if (AAA > 10) {
    	 				for ( KK = 0;  KK < 14; KK++) {
    	 					if (XPai.FPai2[Num][KK] == 0) {
    	 						if ((XPai.Pai[Num][KK] & 0x0F) == 1 || (XPai.Pai[Num][KK] & 0x0F) == 9 || XPai.Pai[Num][KK] > 105)
    	 							XPai.FPai2[Num][KK] = 5;
    	 					}
    	 				}
    	 			}

    	 			// JUN0 is recounted as the positions coded neither 1 nor 9. One or two such
    	 			// positions give 1; for example, 12 positions coded 1 or 9 with two left over
    	 			// give 1. Zero, or three or more, give 2.
    	 			JUN0 = 0;
    	 			for ( KK = 0;  KK < 14; KK++) {
    	 				if (XPai.FPai2[Num][KK] != 1 && XPai.FPai2[Num][KK] != 9)
    	 					JUN0++;
    	 			}
    	 			if (JUN0 != 0 && JUN0 <= 2)
    	 				return 1;	/* 聴牌 */
    	 			return 2;
    	 		}
    	 	}

    	 	// The codes are reset from the Mark bits again, so the first reading below starts from
    	 	// the same state as the separate path did.
    	 	for (KK = 0; KK < 14; KK++) {
    	 		XPai.FPai2[Num][KK] = 0;
    	 		if ((XPai.Mark[Num][KK] & 0x30) == 0x10)
    	 			XPai.FPai2[Num][KK] = 3;
    	 		if ((XPai.Mark[Num][KK] & 0x30) == 0x20)
    	 			XPai.FPai2[Num][KK] = 2;
    	 		if ((XPai.Mark[Num][KK] & 0x30) == 0x30)
    	 			XPai.FPai2[Num][KK] = 4;
    	 	}

    	 	JUN0 = 0;
    	 	JUN1 = 0;

    	 	/* 2通りの読みを試し、未処理牌の少ない方を採る */
    	 	if (KJX1 == 0 || (KJX1 == 1 && KJX2 != 0)) {
    	 		Sort14(Num);
    	 		Jan6.MarkPai(Num);

    	 		// Each pass claims only windows whose positions are all still 0, so whichever pass
    	 		// runs first takes any contested positions. This is why swapping koku and jun can
    	 		// change which claims survive.
    	 		kojun2(Num);
    	 		koku(Num);
    	 		jun(Num);
    	 		toi2(Num);

    	 		CKK = 0;
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0 || XPai.FPai2[Num][KK] == 5 || XPai.FPai2[Num][KK] == 6 || XPai.FPai2[Num][KK] == 7 || XPai.FPai2[Num][KK] == 9)
    	 				CKK++;
    	 		}

    	 		// A reading that leaves nothing coded 0, 5, 6, 7 or 9 ends the method with 0
    	 		// before the other order is tried.
    	 		if (CKK == 0)
    	 			return 0;
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0)
    	 				JUN0++;
    	 		}

    	 		for (KK = 0; KK < 14; KK++) {
    	 			XPai.FPai2[Num][KK] = 0;
    	 			if ((XPai.Mark[Num][KK] & 0x30) == 0x10)
    	 				XPai.FPai2[Num][KK] = 3;
    	 			if ((XPai.Mark[Num][KK] & 0x30) == 0x20)
    	 				XPai.FPai2[Num][KK] = 2;
    	 			if ((XPai.Mark[Num][KK] & 0x30) == 0x30)
    	 				XPai.FPai2[Num][KK] = 4;
    	 		}

    	 		Sort14(Num);
    	 		Jan6.MarkPai(Num);
    	 		kojun(Num);
    	 		jun(Num);
    	 		koku(Num);
    	 		toi2(Num);

    	 		CKK = 0;
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0 || XPai.FPai2[Num][KK] == 5 || XPai.FPai2[Num][KK] == 6 || XPai.FPai2[Num][KK] == 7 || XPai.FPai2[Num][KK] == 9)
    	 				CKK++;
    	 		}

    	 		if (CKK == 0)
    	 			return 0;
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0)
    	 				JUN1++;
    	 		}

    	 		// Replays order A only when it was strictly better, which puts its codes back into
    	 		// the arrays.
    	 		if (JUN0 < JUN1) {
    	 			for (KK = 0; KK < 14; KK++) {
    	 				XPai.FPai2[Num][KK] = 0;
    	 				if ((XPai.Mark[Num][KK] & 0x30) == 0x10)
    	 					XPai.FPai2[Num][KK] = 3;
    	 				if ((XPai.Mark[Num][KK] & 0x30) == 0x20)
    	 					XPai.FPai2[Num][KK] = 2;
    	 				if ((XPai.Mark[Num][KK] & 0x30) == 0x30)
    	 					XPai.FPai2[Num][KK] = 4;
    	 			}
    	 			Sort14(Num);
    	 			Jan6.MarkPai(Num);
    	 			kojun2(Num);
    	 			koku(Num);
    	 			jun(Num);
    	 			toi2(Num);
    	 		}
    	 	} else {
    	 		Sort14(Num);
    	 		Jan6.MarkPai(Num);

    	 		kojun(Num);
    	 		jun(Num);
    	 		koku(Num);
    	 		toi2(Num);

    	 		CKK = 0;
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0 || XPai.FPai2[Num][KK] == 5 || XPai.FPai2[Num][KK] == 6 || XPai.FPai2[Num][KK] == 7 || XPai.FPai2[Num][KK] == 9)
    	 				CKK++;
    	 		}
    	 		if (CKK == 0)
    	 			return 0;

    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0)
    	 				JUN0++;
    	 		}

    	 		for (KK = 0; KK < 14; KK++) {
    	 			XPai.FPai2[Num][KK] = 0;
    	 			if ((XPai.Mark[Num][KK] & 0x30) == 0x10)
    	 				XPai.FPai2[Num][KK] = 3;
    	 			if ((XPai.Mark[Num][KK] & 0x30) == 0x20)
    	 				XPai.FPai2[Num][KK] = 2;
    	 			if ((XPai.Mark[Num][KK] & 0x30) == 0x30)
    	 				XPai.FPai2[Num][KK] = 4;
    	 		}

    	 		Sort14(Num);
    	 		Jan6.MarkPai(Num);
    	 		kojun2(Num);
    	 		koku(Num);
    	 		jun(Num);
    	 		toi2(Num);

    	 		CKK = 0;
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0 || XPai.FPai2[Num][KK] == 5 || XPai.FPai2[Num][KK] == 6 || XPai.FPai2[Num][KK] == 7 || XPai.FPai2[Num][KK] == 9)
    	 				CKK++;
    	 		}
    	 		if (CKK == 0)
    	 			return 0;
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0)
    	 				JUN1++;
    	 		}

    	 		// Replays order B only when it left strictly fewer 0 positions than A did.
    	 		if (JUN0 < JUN1) {
    	 			for (KK = 0; KK < 14; KK++) {
    	 				XPai.FPai2[Num][KK] = 0;
    	 				if ((XPai.Mark[Num][KK] & 0x30) == 0x10)
    	 					XPai.FPai2[Num][KK] = 3;
    	 				if ((XPai.Mark[Num][KK] & 0x30) == 0x20)
    	 					XPai.FPai2[Num][KK] = 2;
    	 				if ((XPai.Mark[Num][KK] & 0x30) == 0x30)
    	 					XPai.FPai2[Num][KK] = 4;
    	 			}
    	 			Sort14(Num);
    	 			Jan6.MarkPai(Num);
    	 			kojun(Num);
    	 			jun(Num);
    	 			koku(Num);
    	 			toi2(Num);
    	 		}
    	 	}

    	 	// JUN0 meant different things in each branch above, so it is reset here. TOI0 and TOI1
    	 	// are filled by the loop below.
    	 	JUN0 = 0;
    	 	TOI0 = 0;
    	 	TOI1 = 0;

    	 	// When the Jyanki flag for this player's CHAR is 1 and exactly one entry has been
    	 	// recorded in TsumoHai for Num, positions coded 0 or 9 with values above 108 become 7.
    	 	// That keeps them open but takes them out of the checks below that look only for 0.
    	 	// The two-open case turns them back into 0.
    	 	if (DrawingView.Jyanki[TeHai.CHAR[Num]] == 1 && TsumoHai.CPai[Num]== 1) {
    			for (KK = 0; KK < 14; KK++) {
    				if ((XPai.FPai2[Num][KK] == 0 || XPai.FPai2[Num][KK] == 9) && XPai.Pai[Num][KK] > 108)
    	 				XPai.FPai2[Num][KK] = 7;
    			}
    	 	}

    	 	// TOI1 counts open positions (coded 0, 5, 6, 7 or 9). TOI0 counts claimed positions
    	 	// whose value has low nibble 1 or 9 or is above 105. Each branch that follows is
    	 	// chosen by TOI1.
    	 	for (KK = 0; KK < 14; KK++) {
    	 		if (XPai.FPai2[Num][KK] != 0 && XPai.FPai2[Num][KK] != 5 && XPai.FPai2[Num][KK] != 6 && XPai.FPai2[Num][KK] != 7 && XPai.FPai2[Num][KK] != 9) {
    	 			if ((XPai.Pai[Num][KK] & 0x0F) == 1 || (XPai.Pai[Num][KK] & 0x0F) == 9 || XPai.Pai[Num][KK] > 105)
    	 				TOI0++;
    	 		} else
    	 			TOI1++;
    	 	}

    	 	if (TOI1 == 0)
    	 		return 0;	/* 七対子 */
    	 	// With one open position, the result is 1 only when two or four positions carry code
    	 	// 1. JUN0 is not reset after this count. In any other case it carries into the closing
    	 	// checks, where a nonzero count makes the first JUN0 test return 2 at once.
    	 	if (TOI1 == 1) {
    	 		JUN0 = 0;
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 1)
    	 				JUN0++;
    	 		}

    	 		if (JUN0 == 2 || JUN0 == 4)
    	 			return 1;
    	 	}
    	 	// Two open positions: codes 7 go back to 0, then JUN0 counts the code-1 positions. Two
    	 	// or more of them lead to KJCheckXExit and a result of 2.
    	 	if (TOI1 == 2) {
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 7)
    	 				XPai.FPai2[Num][KK] = 0;
    	 		}

    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 1)
    	 				JUN0++;
    	 		}

    	 		if (JUN0 > 2) {
    	 			KJCheckXExit(Num, KJX0, KJX1);
    	 			return 2;
    	 		}
    	 		if (JUN0 == 2) {
    	 			KJCheckXExit(Num, KJX0, KJX1);
    	 			return 2;
    	 		}

    	 		// An unclaimed position becomes 9 when CKPai reports 4 or when CKPai2 finds its
    	 		// value in the player's own SuteHai slots. TOI2 counts the 9s set here, while KK2
    	 		// counts every 9, including earlier ones.
    	 		TOI2 = 0;
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0) {
    	 				if (CKPai(XPai.Pai[Num][KK], Num) == 4 || CKPai2(XPai.Pai[Num][KK], Num) != 0) {
    	 					XPai.FPai2[Num][KK] = 9;
    	 					TOI2++;
    	 				}
    	 			}
    	 		}

    	 		KK2 = 0;
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 9)
    	 				KK2++;
    	 		}
    	 		// Two 9s in total end with 2; a single 9 that was set by the loop above ends with
    	 		// 1.
    	 		if (KK2 == 2)
    	 			return 2;
    	 		if (TOI2 == 1 && KK2 == 1)
    	 			return 1;

    	 		// If no claimed value has low nibble 1 or 9 or is above 105, unclaimed positions
    	 		// with that property become 9. If TOI0 is above 3 they become 6 instead, and if it
    	 		// is above 10, any such position still unclaimed becomes 5.
    	 		if (TOI0 == 0) {
    	 			for (KK = 0; KK < 14; KK++) {
    	 				if (XPai.FPai2[Num][KK] == 0) {
    	 					if ((XPai.Pai[Num][KK] & 0x0F) == 1 || (XPai.Pai[Num][KK] & 0x0F) == 9 || XPai.Pai[Num][KK] > 105)
    	 						XPai.FPai2[Num][KK] = 9;
    	 				}
    	 			}
    	 		}
    	 		if (TOI0 > 3) {
    	 			for (KK = 0; KK < 14; KK++) {
    	 				if (XPai.FPai2[Num][KK] == 0) {
    	 					if ((XPai.Pai[Num][KK] & 0x0F) == 1 || (XPai.Pai[Num][KK] & 0x0F) == 9 || XPai.Pai[Num][KK] > 105)
    	 						XPai.FPai2[Num][KK] = 6;
    	 				}
    	 			}
    	 		}
    	 		if (TOI0 > 10) {
    	 			for (KK = 0; KK < 14; KK++) {
    	 				if (XPai.FPai2[Num][KK] == 0) {
    	 					if ((XPai.Pai[Num][KK] & 0x0F) == 1 || (XPai.Pai[Num][KK] & 0x0F) == 9 || XPai.Pai[Num][KK] > 105)
    	 						XPai.FPai2[Num][KK] = 5;
    	 				}
    	 			}
    	 		}

    	 		// EPT lists the positions still at 0. When exactly two remain, the high nibble of
    	 		// each one's value is compared against all 14 positions, itself included. The
    	 		// position with fewer matches gets 9, and a tie goes to the second. Example:
    	 		// counts of 3 and 5 mark EPT[0]. Every outcome of this branch returns 1.
    	 		EPCNT = 0;
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0)
    	 				EPT[EPCNT++] = KK;
    	 		}
    	 		if (EPCNT == 2) {
    	 			/* 同じ色の牌が少ない方を捨て候補にする */
    	 			KK1 = 0;
    	 			KK2 = 0;
    	 			for (KK = 0; KK < 14; KK++) {
    	 				if ((XPai.Pai[Num][EPT[0]] & 0xF0) == (XPai.Pai[Num][KK] & 0xF0))
    	 					KK1++;
    	 			}
    	 			for (KK = 0; KK < 14; KK++) {
    	 				if ((XPai.Pai[Num][EPT[1]] & 0xF0) == (XPai.Pai[Num][KK] & 0xF0))
    	 					KK2++;
    	 			}
    	 			if (KK1 < KK2) {
    	 				XPai.FPai2[Num][EPT[0]] = 9;
    	 				return 1;
    	 			}
    	 			XPai.FPai2[Num][EPT[1]] = 9;
    	 			return 1;
    	 		}
    	 		return 1;
    	 	}
    	 	// Three open positions: the first adjacent pair that is both 0 or both 7, with FPai1
    	 	// low nibble 2, 3 or 4, is coded 5 and the method returns 1. Failing that, the rules
    	 	// below are tried in turn. Each rule codes 9 and returns 2 through KJCheckXExit as
    	 	// soon as it marks anything.
    	 	if (TOI1 == 3) {
    	 		for (KK = 0; KK < 13; KK++) {
    	 			// KK stops at 12, so KK + 1 stays within the 14 positions.
    	 			if ( (XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 ) || (XPai.FPai2[Num][KK] == 7 && XPai.FPai2[Num][KK + 1] == 7)) {
    	 				if ((XPai.FPai1[Num][KK] & 0x0F) == 2 || (XPai.FPai1[Num][KK] & 0x0F) == 3 || (XPai.FPai1[Num][KK] & 0x0F) == 4) {
    	 					XPai.FPai2[Num][KK] = 5;
    	 					XPai.FPai2[Num][KK + 1] = 5;
    	 					return 1;
    	 				}
    	 			}
    	 		}

    	 		// This first rule also catches unclaimed positions whose FPai1 is 0.
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0) {
    	 				if (CKPai(XPai.Pai[Num][KK], Num) == 4 || CKPai2(XPai.Pai[Num][KK], Num) != 0 || XPai.FPai1[Num][KK] == 0) {
    	 					JUN0++;
    	 					XPai.FPai2[Num][KK] = 9;
    	 				}
    	 			}
    	 		}

    	 		if (JUN0 != 0) {
    	 			KJCheckXExit(Num, KJX0, KJX1);
    	 			return 2;
    	 		}

    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0) {
    	 				if (XPai.FPai1[Num][KK] == 0x01 || XPai.FPai1[Num][KK] == 0x10 || XPai.FPai1[Num][KK] == 0x11) {
    	 					JUN0++;
    	 					XPai.FPai2[Num][KK] = 9;
    	 				}
    	 			}
    	 		}

    	 		if (JUN0 != 0) {
    	 			KJCheckXExit(Num, KJX0, KJX1);
    	 			return 2;
    	 		}

    	 		// The last rule codes 9 where it matches, but this branch returns 2 whether or not
    	 		// anything matched.
    	 		for (KK = 0; KK < 14; KK++) {
    	 			if (XPai.FPai2[Num][KK] == 0) {
    	 				if (XPai.FPai1[Num][KK] == 0x12 || XPai.FPai1[Num][KK] == 0x21) {
    	 					XPai.FPai2[Num][KK] = 9;
    	 				}
    	 			}
    	 		}

    	 		KJCheckXExit(Num, KJX0, KJX1);
    	 		return 2;
    	 	}

    	 	// Four or more open positions, or one that fell through from above, run the same
    	 	// escalation: FPai1 0x00 first, then 0x01, 0x10 and 0x11.
    	 	for (KK = 0; KK < 14; KK++) {
    	 		if (XPai.FPai2[Num][KK] == 0 && XPai.FPai1[Num][KK] == 0x00) {
    	 			JUN0++;
    	 			XPai.FPai2[Num][KK] = 9;
    	 		}
    	 	}

    	 	if (JUN0 != 0) {
    	 		KJCheckXExit(Num, KJX0, KJX1);
    	 		return 2;
    	 	}

    	 	for (KK = 0; KK < 14; KK++) {
    	 		if (XPai.FPai2[Num][KK] == 0) {
    	 			if (XPai.FPai1[Num][KK] == 0x01 || XPai.FPai1[Num][KK] == 0x10 || XPai.FPai1[Num][KK] == 0x11) {
    	 				JUN0++;
    	 				XPai.FPai2[Num][KK] = 9;
    	 			}
    	 		}
    	 	}

    	 	if (JUN0 != 0) {
    	 		KJCheckXExit(Num, KJX0, KJX1);
    	 		return 2;
    	 	}
    	 	// Adjacent unclaimed pairs with these FPai1 values become 5, and pairs at 0x02 or 0x12
    	 	// become 6. These steps do not return; they only take the pairs out of the checks
    	 	// below that look for 0. Coding both positions makes the next KK fail its FPai2 test,
    	 	// so a pair is never counted twice.
    	 	for (KK = 0; KK < 13; KK++) {
    	 		if (XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0) {
    	 			if (XPai.FPai1[Num][KK] == 0x23 || XPai.FPai1[Num][KK] == 0x13 || XPai.FPai1[Num][KK] == 0x04 || XPai.FPai1[Num][KK] == 0x14 || XPai.FPai1[Num][KK] == 0x24) {
    	 				XPai.FPai2[Num][KK] = 5;
    	 				XPai.FPai2[Num][KK + 1] = 5;
    	 			}
    	 		}
    	 	}

    	 	for (KK = 0; KK < 13; KK++) {
    	 		if (XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0) {
    	 			if (XPai.FPai1[Num][KK] == 0x02 || XPai.FPai1[Num][KK] == 0x12) {
    	 				XPai.FPai2[Num][KK] = 6;
    	 				XPai.FPai2[Num][KK + 1] = 6;
    	 			}
    	 		}
    	 	}

    	 	// CKPai and CKPai2 mark single positions only after the pairs have been set aside.
    	 	for (KK = 0; KK < 14; KK++) {
    	 		if (XPai.FPai2[Num][KK] == 0) {
    	 			if (CKPai(XPai.Pai[Num][KK], Num) == 4 || CKPai2(XPai.Pai[Num][KK], Num) != 0) {
    	 				JUN0++;
    	 				XPai.FPai2[Num][KK] = 9;
    	 			}
    	 		}
    	 	}
    	 	if (JUN0 != 0) {
    	 		KJCheckXExit(Num, KJX0, KJX1);
    	 		return 2;
    	 	}

    	 	for (KK = 0; KK < 14; KK++) {
    	 		if (XPai.FPai2[Num][KK] == 0 && (XPai.FPai1[Num][KK] == 0x12 || XPai.FPai1[Num][KK] == 0x21)) {
    	 			XPai.FPai2[Num][KK] = 9;
    	 		}
    	 	}

    	 	// Control reaches here only when none of the earlier rules coded a 9. Whether or not
    	 	// the final 0x12/0x21 rule matched, the result is 2.
    	 	KJCheckXExit(Num, KJX0, KJX1);
    	 	return 2;
    	 }

    	 /**
    	  * Decides whether to apply toi for Num before KJCheckX returns 2. The parameter named
    	  * JUN0 receives KJCheckX's KJX0 and the one named TOI2 receives KJX1. With fewer than 6
    	  * TsumoHai entries recorded, a KJX0 above 4 with KJX1 below 2 triggers toi. From 6
    	  * entries on, KJX0 must be exactly 5 and KJX1 below 3. TeHai.Tempai[Num] must be 0 in
    	  * both cases. Example: CPai 3, KJX0 5, KJX1 1 runs toi, while CPai 8 with KJX0 6 does
    	  * not.
    	  */
    	 public static void KJCheckXExit(int Num, int JUN0, int TOI2) {
    	 	if (TsumoHai.CPai[Num]< 6) {
    	 		if (JUN0 > 4 && TeHai.Tempai[Num] == 0) {
    	 			if (TOI2 < 2) {
    	 				toi(Num); /* 対子にする */
    	 				// NakiNon uses the same guard as in KJCheckX: it is skipped for player 3
    	 				// in mode 1 with Advice 0, and when CKan plus CAKan is 3.
    	 				if (Num != 3 || DrawingView.mode != 1 || DrawingView.Advice != 0) {
    	 					if (TeHai.CKan[Num] + TeHai.CAKan[Num] != 3)
    	 						TeHai.NakiNon[Num] = 1;
    	 				}
    	 			}
    	 		}

    	 	} else {
    	 		if (JUN0 == 5 && TeHai.Tempai[Num] == 0) {
    	 			if (TOI2 < 3) {
    	 				toi(Num); /* 対子にする */
    	 				if (Num != 3 || DrawingView.mode != 1 || DrawingView.Advice != 0) {
    	 					if (TeHai.CKan[Num] + TeHai.CAKan[Num] != 3)
    	 						TeHai.NakiNon[Num] = 1;
    	 				}
    	 			}
    	 		}
    	 	}
    	 }

    	 /******************************************************************
    	  *		手牌の NB 番目と NB+1 番目を入れ替える
    	  */
    	 public static void EXPai(int Num, int NB) {
    	 	// Pai, FPai1, FPai2 and Mark are swapped together so every per-position array stays
    	 	// aligned. NB must be between 0 and 12 so that NB + 1 is a valid index.
    	 	int pai;

    	 	pai = XPai.Pai[Num][NB + 1];
    	 	XPai.Pai[Num][NB + 1] = XPai.Pai[Num][NB];
    	 	XPai.Pai[Num][NB] = pai;

    	 	pai = XPai.FPai1[Num][NB + 1];
    	 	XPai.FPai1[Num][NB + 1] = XPai.FPai1[Num][NB];
    	 	XPai.FPai1[Num][NB] = pai;

    	 	pai = XPai.FPai2[Num][NB + 1];
    	 	XPai.FPai2[Num][NB + 1] = XPai.FPai2[Num][NB];
    	 	XPai.FPai2[Num][NB] = pai;

    	 	pai = XPai.Mark[Num][NB + 1];
    	 	XPai.Mark[Num][NB + 1] = XPai.Mark[Num][NB];
    	 	XPai.Mark[Num][NB] = pai;
    	 }

    	 /******************************************************************
    	  *	手牌をソートする
    	  *	ソート基準
    	  *		プレイヤーの手牌	小→大
    	  */
    	 public static void Sort141(int Num) {
    	 	// Orders by value only. The strict comparison leaves equal values in their current
    	 	// order, so ties keep the FPai2 and Mark grouping from an earlier sort. Every swap
    	 	// goes through EXPai and restarts the scan at 0.
    	 	int CC1;

    	 	CC1 = 0;

    	 	while (CC1 != 13) {
    	 		if (XPai.Pai[Num][CC1] > XPai.Pai[Num][CC1 + 1]) {
    	 			EXPai(Num, CC1);
    	 			CC1 = 0;
    	 		} else
    	 			CC1++;
    	 	}
    	 }

    	 /**
    	  * Four passes, each a restart-on-swap bubble sort that leaves ties in place, so the last
    	  * pass sets the main order and earlier passes break its ties. The first pass sorts values
    	  * descending, and the second turns values under 120 ascending while leaving the others at
    	  * the front. For example, 125, 121, 30, 20, 10 becomes 125, 121, 10, 20, 30. The last two
    	  * passes sort FPai1 descending and then FPai2 ascending.
    	  */
    	 public static void Sort142(int Num) {
    	 	int CC1;

    	 	CC1 = 0;

    	 	while (CC1 != 13) {
    	 		if (XPai.Pai[Num][CC1] < XPai.Pai[Num][CC1 + 1]) {
    	 			EXPai(Num, CC1);
    	 			CC1 = 0;
    	 		} else
    	 			CC1++;
    	 	}

    	 	CC1 = 0;

    	 	while (CC1 != 13) {
    	 		// A swap needs left < 120 and left > right, so the right value is also under 120;
    	 		// values of 120 or more are never moved by this pass.
    	 		if (XPai.Pai[Num][CC1] > XPai.Pai[Num][CC1 + 1] && XPai.Pai[Num][CC1] < 120) {
    	 			EXPai(Num, CC1);
    	 			CC1 = 0;
    	 		} else
    	 			CC1++;
    	 	}

    	 	CC1 = 0;

    	 	while (CC1 != 13) {
    	 		if (XPai.FPai1[Num][CC1] < XPai.FPai1[Num][CC1 + 1]) {
    	 			EXPai(Num, CC1);
    	 			CC1 = 0;
    	 		} else
    	 			CC1++;
    	 	}

    	 	CC1 = 0;
    	 	while (CC1 != 13) {
    	 		if (XPai.FPai2[Num][CC1] > XPai.FPai2[Num][CC1 + 1]) {
    	 			EXPai(Num, CC1);
    	 			CC1 = 0;
    	 		} else
    	 			CC1++;
    	 	}
    	 }

    	 /**
    	  * Three stable passes: value ascending, FPai1 descending, then FPai2 descending. The
    	  * final order is FPai2 from high to low, ties broken by FPai1 from high to low, and then
    	  * by value from low to high.
    	  */
    	 public static void Sort143(int Num) {
    	 	int CC1;

    	 	CC1 = 0;
    	 	while (CC1 != 13) {
    	 		if (XPai.Pai[Num][CC1] > XPai.Pai[Num][CC1 + 1]) {
    	 			EXPai(Num, CC1);
    	 			CC1 = 0;
    	 		} else
    	 			CC1++;
    	 	}

    	 	CC1 = 0;
    	 	while (CC1 != 13) {
    	 		if (XPai.FPai1[Num][CC1] < XPai.FPai1[Num][CC1 + 1]) {
    	 			EXPai(Num, CC1);
    	 			CC1 = 0;
    	 		} else
    	 			CC1++;
    	 	}

    	 	CC1 = 0;
    	 	while (CC1 != 13) {
    	 		if (XPai.FPai2[Num][CC1] < XPai.FPai2[Num][CC1 + 1]) {
    	 			EXPai(Num, CC1);
    	 			CC1 = 0;
    	 		} else
    	 			CC1++;
    	 	}
    	 }

    	 /**
    	  * Three stable passes: value ascending, Mark descending, FPai2 ascending. The result is
    	  * FPai2 from low to high, then Mark from high to low, then value from low to high.
    	  * Putting code 0 first keeps all unclaimed positions together at the front, which is
    	  * where the pattern windows look for runs of 0.
    	  */
    	 public static void Sort14(int Num) {
    	 	int CC1;

    	 	CC1 = 0;
    	 	while (CC1 != 13) {
    	 		if (XPai.Pai[Num][CC1] > XPai.Pai[Num][CC1 + 1]) {
    	 			EXPai(Num, CC1);
    	 			CC1 = 0;
    	 		} else
    	 			CC1++;
    	 	}

    	 	// Mark is sorted before FPai2, so among positions with equal codes the higher marks
    	 	// come first.
    	 	CC1 = 0;
    	 	while (CC1 != 13) {
    	 		if (XPai.Mark[Num][CC1] < XPai.Mark[Num][CC1 + 1]) {
    	 			EXPai(Num, CC1);
    	 			CC1 = 0;
    	 		} else
    	 			CC1++;
    	 	}

    	 	CC1 = 0;
    	 	while (CC1 != 13) {
    	 		if (XPai.FPai2[Num][CC1] > XPai.FPai2[Num][CC1 + 1]) {
    	 			EXPai(Num, CC1);
    	 			CC1 = 0;
    	 		} else
    	 			CC1++;
    	 	}
    	 }

    	 /************************************************************************
    	  *		牌の処理
    	  */
    	 /******************************************************************
    	  *	同種の牌
    	  */
    	 public static void toi(int Num) {
    	 	// Codes pairs for Num in several steps. Adjacent unclaimed positions whose FPai1 has
    	 	// low nibble 4 (other than 0x54) become 1, pairs at 0x54 become 9, and an unclaimed
    	 	// position right after a 1-coded low-nibble-4 position becomes 9. After a sort, each
    	 	// remaining 0 becomes 9 if CKPai gives 4, if CKPai2 is nonzero, or if FPai1 has high
    	 	// nibble 0x4.
    	 	int KK;

    	 	// This step runs in the order the caller left, before any sort here, so adjacency
    	 	// means adjacent index.
    	 	for (KK = 0; KK < 14-1; KK++) {
    	 		if (XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0) {
    	 			if ((XPai.FPai1[Num][KK] & 0x0F) == 0x04) {
    	 				if (XPai.FPai1[Num][KK] != 0x54) {
    	 					XPai.FPai2[Num][KK] = 1;
    	 					XPai.FPai2[Num][KK + 1] = 1;
    	 				}
    	 			}
    	 		}
    	 	}
    	 	for ( KK = 0;  KK < 14-1; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x54) {
    	 				XPai.FPai2[Num][KK] = 9;
    	 				XPai.FPai2[Num][KK + 1] = 9;
    	 			}
    	 		}
    	 	}

    	 	// Worked case: three adjacent qualifying positions come out of the first loop as 1, 1,
    	 	// 0, because the second of a pair is already nonzero when its own turn comes; this
    	 	// loop turns the trailing 0 into 9.
    	 	for ( KK = 0;  KK < 14-1; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 1 && XPai.FPai2[Num][KK + 1] == 0) {
    	 			if ( (XPai.FPai1[Num][KK] & 0x0F) == 0x04) {
    	 				XPai.FPai2[Num][KK + 1] = 9;
    	 			}
    	 		}
    	 	}

    	 	// Sorting first pushes the claimed positions back, so the following loop sees only the
    	 	// remaining 0s together at the front. The second Sort14 does the same for the new 9s.
    	 	Sort14(Num);

    	 	for ( KK = 0;  KK < 14; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0) {
    	 			if ( CKPai(XPai.Pai[Num][KK], Num) == 4 || CKPai2(XPai.Pai[Num][KK], Num) != 0)
    	 				XPai.FPai2[Num][KK] = 9;

    	 			if ((XPai.FPai1[Num][KK] & 0xF0) == 0x40)
    	 				XPai.FPai2[Num][KK] = 9;
    	 		}
    	 	}

    	 	Sort14(Num);
    	 }

    	 /******************************************************************
    	  *	その牌がどの程度きれているかを探す
    	  */
    	 public static int CKPai(int Pai, int Num) {
    	 	// Counts occurrences of Pai in several places: SuteHai entries of all four players
    	 	// with Mark 0, Num's own 13 TeHai.Now entries and TeHai.Tsumo, and the five Dra.OPai
    	 	// entries. It also counts other players' Now entries with a nonzero Mark, plus one
    	 	// more per other player who holds a matching entry with both 0x30 Mark bits. Callers
    	 	// compare the result with 4. Example: two unmarked SuteHai entries, one in the own
    	 	// hand and one in Dra.OPai give 4.
    	 	int KK;

    	 	int RETU;

    	 	RETU = 0;
    	 	for ( KK = 0;  KK < 31; KK++) {
    	 		for ( int i = 0; i < 4; i++) {
    	 			if (SuteHai.Pai[i][KK] == Pai) {
    	 				if (SuteHai.Mark[i][KK] == 0)
    	 					RETU++;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 0;  KK < 13; KK++) {
    	 		if (TeHai.Now[Num][KK] == Pai)
    	 			RETU++;
    	 	}

    	 	if (TeHai.Tsumo[Num] == Pai)
    	 		RETU++;

    	 	for ( KK = 0;  KK < 5; KK++) {
    	 		if (Dra.OPai[KK] == Pai)
    	 			RETU++;
    	 	}

    	 	int _Num;
    	 	for ( KK = 1; KK < 4; KK++) {
    	 		// (Num + KK) % 4 for KK 1..3 visits the other three players; for Num 2 these are
    	 		// 3, 0 and 1.
    	 		_Num = (Num + KK) % 4;
    	 		for (int i = 0; i < 13; i++) {
    	 			if (TeHai.Now[_Num][i] == Pai && TeHai.Mark[_Num][i] != 0)
    	 				RETU++;
    	 		}
    	 	}

    	 	// A matching entry with both 0x30 bits was already counted by the previous loop, and
    	 	// this loop adds one more per player, not per entry. Y, reset for each player, stops
    	 	// repeats. An opponent holding three such entries adds 3 + 1 = 4. Because Y starts at
    	 	// 0, a Pai of 0 never triggers this extra count.
    	 	int Y;
    	 	for ( KK = 1;  KK < 4; KK++) {
    	 		Y = 0;
    	 		_Num = (Num + KK) % 4;
    	 		for ( int i = 0; i < 13; i++) {
    	 			if ( TeHai.Now[_Num][i] == Pai) {
    	 				if ((TeHai.Mark[_Num][i] & 0x30) == 0x30) {
    	 					if ( Y != Pai) {
    	 						RETU++;
    	 						Y = Pai;
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}
    	 	return RETU;
    	 }

    	 public static int CKPai2(int Pai, int Num) {
    	 	// Counts Pai among the 31 SuteHai.Pai slots of player Num only, ignoring SuteHai.Mark.
    	 	// Callers in this file only check whether the count is nonzero.
    	 	int MM;

    	 	int RETU;

    	 	RETU = 0;
    	 	for ( MM = 0;  MM < 31; MM++) {
    	 		if ( SuteHai.Pai[Num][MM] == Pai)
    	 			RETU++;
    	 	}
    	 	return RETU;
    	 }

    	 public static int CKPai3(int Pai) {
    	 	// Combines two of CKPai's sums: SuteHai entries of all players with Mark 0, plus
    	 	// Dra.OPai matches. It has no hand term, so its result does not depend on any player.
    	 	int KK, MM;

    	 	int RETU;

    	 	RETU = 0;
    	 	for ( KK = 0;  KK < 31; KK++) {
    	 		for ( MM = 0;  MM < 4; MM++) {
    	 			if ( SuteHai.Pai[MM][KK] == Pai) {
    	 				if ( SuteHai.Mark[MM][KK] == 0)
    	 					RETU++;
    	 			}
    	 		}
    	 	}
    	 	for ( KK = 0; KK < 5; KK++) {
    	 		if (Dra.OPai[KK] == Pai)
    	 			RETU++;
    	 	}

    	 	return RETU;
    	 }

    	 /***************************************************************
    	  *	順子の処理
    	  *	特殊順子の確認
    	  */
    	 public static void kojun(int Num) {
    	 	// Looks for fixed FPai1 sequences inside windows of 3 to 8 positions that are all
    	 	// still 0, and codes each matching window with a fixed layout: 1 as toi2 uses it, and
    	 	// 2 and 3 as koku and jun use them. The rules run in order, and each needs an all-zero
    	 	// window, so a rule that claims positions blocks later rules from overlapping them.
    	 	// Every loop bound keeps the highest index at 13; for example, a window from KK - 1 to
    	 	// KK + 6 runs KK from 1 to 7.
    	 	int KK;

    	 	/* コウジュン 組合せ確認 */
    	 	for ( KK = 1;  KK < 8; KK++) {
    	 		if (XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			// When FPai1 from KK to KK + 6 reads 0x44, 0x43, four 0x33, then 0x30 or 0x31,
    	 			// positions KK - 1 and KK become 1 and KK + 1 to KK + 6 become 3. FPai1 at KK
    	 			// - 1 is not checked.
    	 			if (XPai.FPai1[Num][KK] == 0x44 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK + 3] == 0x33 && XPai.FPai1[Num][KK + 4] == 0x33 && XPai.FPai1[Num][KK + 5] == 0x33 && (XPai.FPai1[Num][KK + 6] == 0x30 || XPai.FPai1[Num][KK + 6] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 1;
    	 				XPai.FPai2[Num][KK] = 1;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if (XPai.FPai1[Num][KK] == 0x33 && XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK + 3] == 0x33 && XPai.FPai1[Num][KK + 4] == 0x33) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 8; KK++) {
    	 		if (XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			// Both neighbour tests must hold here: KK - 1 must be 0x03 or 0x13, and KK + 6
    	 			// must be 0x30 or 0x31.
    	 			if (XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x44 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x33 && XPai.FPai1[Num][KK + 4] == 0x33 && XPai.FPai1[Num][KK + 5] == 0x33 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13) && (XPai.FPai1[Num][KK + 6] == 0x30 || XPai.FPai1[Num][KK + 6] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 1;
    	 				XPai.FPai2[Num][KK + 2] = 1;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 8; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x33 && XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK + 3] == 0x34 && XPai.FPai1[Num][KK + 4] == 0x44 && XPai.FPai1[Num][KK + 5] == 0x43 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13) && (XPai.FPai1[Num][KK + 6] == 0x30 || XPai.FPai1[Num][KK + 6] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 1;
    	 				XPai.FPai2[Num][KK + 5] = 1;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 8; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			// Here the four neighbour tests are joined by ||, so any one of them is
    	 			// enough; the next two rules work the same way.
    	 			if ( XPai.FPai1[Num][KK] == 0x33 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x34 &&  XPai.FPai1[Num][KK + 4] == 0x44 && XPai.FPai1[Num][KK + 5] == 0x43 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13 || XPai.FPai1[Num][KK + 6] == 0x30 || XPai.FPai1[Num][KK + 6] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 1;
    	 				XPai.FPai2[Num][KK + 5] = 1;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 8; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x33 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x44 && XPai.FPai1[Num][KK + 3] == 0x43 &&  XPai.FPai1[Num][KK + 4] == 0x33 && XPai.FPai1[Num][KK + 5] == 0x33 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13 || XPai.FPai1[Num][KK + 6] == 0x30 || XPai.FPai1[Num][KK + 6] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 1;
    	 				XPai.FPai2[Num][KK + 3] = 1;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 8; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			// This is the same sequence as the earlier rule that required both neighbours,
    	 			// now with either neighbour accepted. A window rejected there can still be
    	 			// claimed here if all its positions are still 0.
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x44 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x33 && XPai.FPai1[Num][KK + 4] == 0x33 && XPai.FPai1[Num][KK + 5] == 0x33 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13 || XPai.FPai1[Num][KK + 6] == 0x30 || XPai.FPai1[Num][KK + 6] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 1;
    	 				XPai.FPai2[Num][KK + 2] = 1;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			// In a six-position window where FPai1 alternates 0x43, 0x34, 0x43, 0x34, with
    	 			// a 0x04/0x14 left neighbour or a 0x40/0x41 right neighbour, every position is
    	 			// coded 3.
    	 			if ( XPai.FPai1[Num][KK] == 0x43 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x34 && (XPai.FPai1[Num][KK - 1] == 0x04 || XPai.FPai1[Num][KK - 1] == 0x14 || XPai.FPai1[Num][KK + 4] == 0x40 || XPai.FPai1[Num][KK + 4] == 0x41)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			// This rule has no neighbour test: 0x44, 0x43, 0x33, 0x33 gives 2 on KK - 1 to
    	 			// KK + 1 and 3 on KK + 2 to KK + 4.
    	 			if ( XPai.FPai1[Num][KK] == 0x44 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK + 3] == 0x33) {
    	 				XPai.FPai2[Num][KK - 1] = 2;
    	 				XPai.FPai2[Num][KK] = 2;
    	 				XPai.FPai2[Num][KK + 1] = 2;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 8; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x45 && XPai.FPai1[Num][KK + 2] == 0x54 && XPai.FPai1[Num][KK + 3] == 0x43 && XPai.FPai1[Num][KK + 4] == 0x34 && XPai.FPai1[Num][KK + 5] == 0x43 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13) && (XPai.FPai1[Num][KK + 6] == 0x30 || XPai.FPai1[Num][KK + 6] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 1;
    	 				XPai.FPai2[Num][KK + 2] = 1;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 8; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x33 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x45 && XPai.FPai1[Num][KK + 3] == 0x54 && XPai.FPai1[Num][KK + 4] == 0x43 && XPai.FPai1[Num][KK + 5] == 0x33 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13) && (XPai.FPai1[Num][KK + 6] == 0x30 || XPai.FPai1[Num][KK + 6] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 1;
    	 				XPai.FPai2[Num][KK + 2] = 1;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 8; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			// Unlike the rules around it, this one rejects a left neighbour of 0x44
    	 			// instead of requiring a value there; the codes run 1, 1, 3, 3, 2, 2, 2, 3.
    	 			if ( XPai.FPai1[Num][KK] == 0x43 && XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] == 0x34 && XPai.FPai1[Num][KK + 3] == 0x45 && XPai.FPai1[Num][KK + 4] == 0x54 && XPai.FPai1[Num][KK + 5] == 0x43 && XPai.FPai1[Num][KK - 1] != 0x44 && (XPai.FPai1[Num][KK + 6] == 0x30 || XPai.FPai1[Num][KK + 6] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 1;
    	 				XPai.FPai2[Num][KK] = 1;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 2;
    	 				XPai.FPai2[Num][KK + 4] = 2;
    	 				XPai.FPai2[Num][KK + 5] = 2;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 8; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x33 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x45 && XPai.FPai1[Num][KK + 3] == 0x54 && XPai.FPai1[Num][KK + 4] == 0x43 && XPai.FPai1[Num][KK + 5] == 0x33 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13 || XPai.FPai1[Num][KK + 6] == 0x30 || XPai.FPai1[Num][KK + 6] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 1;
    	 				XPai.FPai2[Num][KK + 3] = 1;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++)	{
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x45 && XPai.FPai1[Num][KK + 1] == 0x54 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x33 && (XPai.FPai1[Num][KK - 1] == 0x04 || XPai.FPai1[Num][KK - 1] == 0x14 || XPai.FPai1[Num][KK + 4] == 0x30 || XPai.FPai1[Num][KK + 4] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 2;
    	 				XPai.FPai2[Num][KK] = 2;
    	 				XPai.FPai2[Num][KK + 1] = 2;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x33 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x45 && XPai.FPai1[Num][KK + 3] == 0x54) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 2;
    	 				XPai.FPai2[Num][KK + 3] = 2;
    	 				XPai.FPai2[Num][KK + 4] = 2;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 8; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x43 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x45 && XPai.FPai1[Num][KK + 3] == 0x54 && XPai.FPai1[Num][KK + 4] == 0x43 && XPai.FPai1[Num][KK + 5] == 0x33 && (XPai.FPai1[Num][KK - 1] == 0x04 || XPai.FPai1[Num][KK - 1] == 0x14)) {
    	 				XPai.FPai2[Num][KK - 1] = 1;
    	 				XPai.FPai2[Num][KK] = 1;
    	 				XPai.FPai2[Num][KK + 1] = 2;
    	 				XPai.FPai2[Num][KK + 2] = 2;
    	 				XPai.FPai2[Num][KK + 3] = 2;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x45 && XPai.FPai1[Num][KK + 2] == 0x54 && XPai.FPai1[Num][KK + 3] == 0x43) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 2;
    	 				XPai.FPai2[Num][KK + 1] = 2;
    	 				XPai.FPai2[Num][KK + 2] = 2;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	// This loop starts KK at 0 and treats KK as the left neighbour, so the window is KK to
    	 	// KK + 7 with the pattern at KK + 1 to KK + 6. KK stops at 6 to keep KK + 7 at 13.
    	 	for ( KK = 0;  KK < 7; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0 && XPai.FPai2[Num][KK + 7] == 0) {
    	 			if ( XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK + 3] == 0x34 && XPai.FPai1[Num][KK + 4] == 0x43 && XPai.FPai1[Num][KK + 5] == 0x34 && XPai.FPai1[Num][KK + 6] == 0x43 && XPai.FPai1[Num][KK] != 0x44) {
    	 				XPai.FPai2[Num][KK] = 1;
    	 				XPai.FPai2[Num][KK + 1] = 1;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 				XPai.FPai2[Num][KK + 7] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x34 && XPai.FPai1[Num][KK + 3] == 0x43 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13 || XPai.FPai1[Num][KK + 4] == 0x30 || XPai.FPai1[Num][KK + 4] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 11; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0) {
    	 			if (XPai.FPai1[Num][KK] == 0x33 && XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] == 0x34 && (XPai.FPai1[Num][KK + 3] == 0x40 || XPai.FPai1[Num][KK + 3] == 0x41)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 1;
    	 				XPai.FPai2[Num][KK + 3] = 1;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 0;  KK < 7; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0 && XPai.FPai2[Num][KK + 7] == 0) {
    	 			if ( XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK + 3] == 0x33 && XPai.FPai1[Num][KK + 4] == 0x34 &&  XPai.FPai1[Num][KK + 5] == 0x44 && XPai.FPai1[Num][KK + 6] == 0x43 && (XPai.FPai1[Num][KK] == 0x03 || XPai.FPai1[Num][KK] == 0x13 || XPai.FPai1[Num][KK + 7] == 0x30 || XPai.FPai1[Num][KK + 7] == 0x31)) {
    	 				XPai.FPai2[Num][KK] = 1;
    	 				XPai.FPai2[Num][KK + 1] = 1;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 				XPai.FPai2[Num][KK + 7] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 11; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0) {
    	 			// Only FPai1 at KK to KK + 2 is tested, yet the codes land on KK + 1 to KK +
    	 			// 3, one place to the right. KK - 1 and KK must be 0 but are left unchanged.
    	 			if ( XPai.FPai1[Num][KK] == 0x43 && XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] == 0x33) {
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 			}
    	 		}
    	 	}

    	 	// From here, five three-position rules test progressively looser conditions around
    	 	// 0x33 entries and code the whole triple 3. They claim what the longer windows above
    	 	// left over.
    	 	for ( KK = 0;  KK < 12; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x03 && XPai.FPai1[Num][KK + 1] == 0x33) {
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 0;  KK < 12; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0) {
    	 			if ( XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] == 0x30) {
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 0;  KK < 12; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0) {
    	 			if ( XPai.FPai1[Num][KK] != 0x33 && XPai.FPai1[Num][KK] != 0x43 && XPai.FPai1[Num][KK + 1] == 0x33) {
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 			}
    	 		}
    	 	}
    	 	for ( KK = 0;  KK < 12; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0) {
    	 			if ( XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] != 0x33 && XPai.FPai1[Num][KK + 2] != 0x34) {
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 			}
    	 		}
    	 	}
    	 	for ( KK = 0; KK < 12; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x33 && XPai.FPai1[Num][KK + 1] == 0x33) {
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 			}
    	 		}
    	 	}
    	 	// The rules in this block run only when no position carries code 1 yet, so they can
    	 	// add code-1 positions only to a hand that has none.
    	 	int KJX0 = 0;
    	 	for ( KK = 0;  KK < 14; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 1)
    	 			KJX0++;
    	 	}
    	 	if (KJX0 == 0) {
    	 		for ( KK = 1;  KK < 11; KK++) {
    	 			if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0) {
    	 				if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x44 && XPai.FPai1[Num][KK + 2] == 0x43) {
    	 					if (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13 || XPai.FPai1[Num][KK + 3] == 0x30 || XPai.FPai1[Num][KK + 3] == 0x31) {
    	 						XPai.FPai2[Num][KK - 1] = 3;
    	 						XPai.FPai2[Num][KK] = 3;
    	 						XPai.FPai2[Num][KK + 1] = 1;
    	 						XPai.FPai2[Num][KK + 2] = 1;
    	 						XPai.FPai2[Num][KK + 3] = 3;
    	 					}
    	 				}
    	 			}
    	 		}
    	 		for ( KK = 1;  KK < 8; KK++) {
    	 			if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 				if ( XPai.FPai1[Num][KK] == 0x44 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x34 && XPai.FPai1[Num][KK + 3] == 0x43 && XPai.FPai1[Num][KK + 4] == 0x34 && XPai.FPai1[Num][KK + 5] == 0x43 && (XPai.FPai1[Num][KK + 6] == 0x30 || XPai.FPai1[Num][KK + 6] == 0x31)) {
    	 					XPai.FPai2[Num][KK - 1] = 1;
    	 					XPai.FPai2[Num][KK] = 1;
    	 					XPai.FPai2[Num][KK + 1] = 3;
    	 					XPai.FPai2[Num][KK + 2] = 3;
    	 					XPai.FPai2[Num][KK + 3] = 3;
    	 					XPai.FPai2[Num][KK + 4] = 3;
    	 					XPai.FPai2[Num][KK + 5] = 3;
    	 					XPai.FPai2[Num][KK + 6] = 3;
    	 				}
    	 			}
    	 		}
    	 		for ( KK = 1;  KK < 8; KK++) {
    	 			if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 				if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x34 && XPai.FPai1[Num][KK + 3] == 0x43 && XPai.FPai1[Num][KK + 4] == 0x34 && XPai.FPai1[Num][KK + 5] == 0x44) {
    	 					XPai.FPai2[Num][KK - 1] = 3;
    	 					XPai.FPai2[Num][KK] = 3;
    	 					XPai.FPai2[Num][KK + 1] = 3;
    	 					XPai.FPai2[Num][KK + 2] = 3;
    	 					XPai.FPai2[Num][KK + 3] = 3;
    	 					XPai.FPai2[Num][KK + 4] = 3;
    	 					XPai.FPai2[Num][KK + 5] = 1;
    	 					XPai.FPai2[Num][KK + 6] = 1;
    	 				}
    	 			}
    	 		}
    	 		for ( KK = 1;  KK < 8; KK++) {
    	 			if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 				if ( XPai.FPai1[Num][KK] == 0x43 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x33 && XPai.FPai1[Num][KK + 4] == 0x34 && XPai.FPai1[Num][KK + 5] == 0x44) {
    	 					// This rule needs both neighbours and codes only six of the eight
    	 					// window positions; KK and KK + 1 stay 0.
    	 					if ((XPai.FPai1[Num][KK - 1] == 0x04 || XPai.FPai1[Num][KK - 1] == 0x14) && (XPai.FPai1[Num][KK + 6] == 0x40 || XPai.FPai1[Num][KK + 6] == 0x41)) {
    	 						XPai.FPai2[Num][KK - 1] = 3;
    	 						XPai.FPai2[Num][KK + 2] = 3;
    	 						XPai.FPai2[Num][KK + 3] = 3;
    	 						XPai.FPai2[Num][KK + 4] = 2;
    	 						XPai.FPai2[Num][KK + 5] = 2;
    	 						XPai.FPai2[Num][KK + 6] = 2;
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}
    	 	// The final re-sort moves every claimed position behind the remaining 0s, and
    	 	// Jan6.MarkPai runs on the new order before the next pass.
    	 	Sort14(Num);
    	 	Jan6.MarkPai(Num);
    	 }

    	 /******************************************************************
    	  *	順子の処理
    	  *	特殊順子の確認
    	  */
    	 public static void kojun2(int Num) {
    	 	// Uses the same window-matching scheme as kojun with a different rule set. None of its
    	 	// rules assigns code 1, so any pair coding is left to toi2.
    	 	int KK;

    	 	/* コウジュン 組合せ確認 */
    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if (XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if (XPai.FPai1[Num][KK] == 0x44 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK + 3] == 0x33) {
    	 				XPai.FPai2[Num][KK - 1] = 2;
    	 				XPai.FPai2[Num][KK] = 2;
    	 				XPai.FPai2[Num][KK + 1] = 2;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x45 && XPai.FPai1[Num][KK + 2] == 0x54 && XPai.FPai1[Num][KK + 3] == 0x43 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13 || XPai.FPai1[Num][KK + 4] == 0x30 || XPai.FPai1[Num][KK + 4] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 2;
    	 				XPai.FPai2[Num][KK + 2] = 2;
    	 				XPai.FPai2[Num][KK + 3] = 2;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x33 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x45 && XPai.FPai1[Num][KK + 3] == 0x54) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 2;
    	 				XPai.FPai2[Num][KK + 3] = 2;
    	 				XPai.FPai2[Num][KK + 4] = 2;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x45 && XPai.FPai1[Num][KK + 2] == 0x54 && XPai.FPai1[Num][KK + 3] == 0x43) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 2;
    	 				XPai.FPai2[Num][KK + 1] = 2;
    	 				XPai.FPai2[Num][KK + 2] = 2;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	// KK + 1 must be 0 but is not coded, so the coded positions are KK - 1, KK and KK + 2
    	 	// to KK + 5.
    	 	for ( KK = 1;  KK < 9; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK + 3] == 0x33 && XPai.FPai1[Num][KK + 4] == 0x33 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13 || XPai.FPai1[Num][KK + 5] == 0x30 || XPai.FPai1[Num][KK + 5] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 			}
    	 		}
    	 	}
    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x45 && XPai.FPai1[Num][KK + 1] == 0x54 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x33 && (XPai.FPai1[Num][KK - 1] == 0x04 || XPai.FPai1[Num][KK - 1] == 0x14)) {
    	 				XPai.FPai2[Num][KK - 1] = 2;
    	 				XPai.FPai2[Num][KK] = 2;
    	 				XPai.FPai2[Num][KK + 1] = 2;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 0;  KK < 8; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			// The window spans KK to KK + 6, but only KK + 2 to KK + 4 are coded, and
    	 			// FPai1 at KK and KK + 6 is not tested.
    	 			if (XPai.FPai1[Num][KK + 1] == 0x24 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x33 && XPai.FPai1[Num][KK + 4] == 0x33 && XPai.FPai1[Num][KK + 5] == 0x34) {
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}
    	 	for ( KK = 0;  KK < 8; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0) {
    	 			if ( XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK + 3] == 0x33 && XPai.FPai1[Num][KK + 4] == 0x34 && XPai.FPai1[Num][KK + 5] == 0x42) {
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 9; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x34 && XPai.FPai1[Num][KK + 3] == 0x43 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13 || XPai.FPai1[Num][KK + 4] == 0x30 || XPai.FPai1[Num][KK + 4] == 0x31)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}
    	 	for ( KK = 1;  KK < 9; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x33 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x33) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}
    	 	for ( KK = 1;  KK < 11; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0) {
    	 			if (XPai.FPai1[Num][KK] == 0x43 && XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK - 1] != 0x44) {
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 			}
    	 		}
    	 	}

    	 	// The previous loop excluded a left neighbour of 0x44 and this one excludes 0x34, so a
    	 	// window rejected by one loop can still be claimed by the other.
    	 	for ( KK = 1;  KK < 11; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x43 && XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK - 1] != 0x34) {
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 			}
    	 		}
    	 	}
    	 	for ( KK = 1;  KK < 9; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK + 3] == 0x34 && XPai.FPai1[Num][KK + 4] == 0x44 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13) && (XPai.FPai1[Num][KK + 5] == 0x40 || XPai.FPai1[Num][KK + 5] == 0x41)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 2;
    	 				XPai.FPai2[Num][KK + 4] = 2;
    	 				XPai.FPai2[Num][KK + 5] = 2;
    	 			}
    	 		}
    	 	}

    	 	// KK starts at 1 here, so position 0 is never the start of this triple.
    	 	for ( KK = 1;  KK < 12; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x43 && XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] != 0x33) {
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 			}
    	 		}
    	 	}

    	 	Sort14(Num);
    	 	Jan6.MarkPai(Num);
    	 }

    	 /******************************************************************
    	  *	刻子の処理
    	  */
    	 public static void koku(int Num) {
    	 	// Codes 2 on three consecutive unclaimed positions centred on an FPai1 of 0x44 or
    	 	// 0x45, scanning centres 1 to 12. After a hit, the next two centres fail their zero
    	 	// test, so triples never overlap.
    	 	int KK;

    	 	for ( KK = 1;  KK < 13; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x44 || XPai.FPai1[Num][KK] == 0x45) {
    	 				XPai.FPai2[Num][KK - 1] = 2;
    	 				XPai.FPai2[Num][KK] = 2;
    	 				XPai.FPai2[Num][KK + 1] = 2;
    	 			}
    	 		}
    	 	}

    	 	Sort14(Num);
    	 	Jan6.MarkPai(Num);
    	 }

    	 /******************************************************************
    	  *	槓子の処理
    	  */
    	 public static void kokan(int Num) {
    	 	// Codes 4 on the four unclaimed positions KK - 1 to KK + 2 when FPai1 at KK and KK + 1
    	 	// reads 0x45 then 0x54, the left outer position is not 0x34 and the right outer
    	 	// position is not 0x43. The outer positions are tested and coded as well.
    	 	int KK;

    	 	for ( KK = 1;  KK < 12; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x45 && XPai.FPai1[Num][KK + 1] == 0x54 && XPai.FPai1[Num][KK - 1] != 0x34 && XPai.FPai1[Num][KK + 2] != 0x43) {
    	 				XPai.FPai2[Num][KK - 1] = 4;
    	 				XPai.FPai2[Num][KK] = 4;
    	 				XPai.FPai2[Num][KK + 1] = 4;
    	 				XPai.FPai2[Num][KK + 2] = 4;
    	 			}
    	 		}
    	 	}

    	 	Sort14(Num);
    	 	Jan6.MarkPai(Num);
    	 }

    	 /******************************************************************
    	  *	順子の処理
    	  */
    	 public static void jun(int Num) {
    	 	// Claims positions with code 3 in decreasing window sizes. It handles nine-position
    	 	// alternations of 0x34 and 0x43 with a 0x33 at one end first, then six-position
    	 	// alternations, then split windows that skip positions, and finally single 0x33
    	 	// centres. Larger windows go first, so a long alternation is claimed as one block
    	 	// before the single-centre rule could break it up.
    	 	int KK;

    	 	for ( KK = 1;  KK < 7; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0 && XPai.FPai2[Num][KK + 7] == 0) {
    	 			// KK + 7 is the last index touched, so KK stops at 6.
    	 			if ( XPai.FPai1[Num][KK] == 0x33 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x34 && XPai.FPai1[Num][KK + 4] == 0x43 && XPai.FPai1[Num][KK + 5] == 0x34 && XPai.FPai1[Num][KK + 6] == 0x43) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 				XPai.FPai2[Num][KK + 7] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 7; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0 && XPai.FPai2[Num][KK + 6] == 0 && XPai.FPai2[Num][KK + 7] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x34 && XPai.FPai1[Num][KK + 3] == 0x43 && XPai.FPai1[Num][KK + 4] == 0x34 && XPai.FPai1[Num][KK + 5] == 0x43 && XPai.FPai1[Num][KK + 6] == 0x33) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 				XPai.FPai2[Num][KK + 6] = 3;
    	 				XPai.FPai2[Num][KK + 7] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x34 && XPai.FPai1[Num][KK + 3] == 0x43 && (XPai.FPai1[Num][KK - 1] == 0x03 || XPai.FPai1[Num][KK - 1] == 0x13)) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x43 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x34) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 10; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			// This has the same sequence as the rule two above but without its neighbour
    	 			// test, so any window that test rejected is claimed here if its positions are
    	 			// still 0.
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x34 && XPai.FPai1[Num][KK + 3] == 0x43) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 9; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0) {
    	 			// Position KK + 1, with FPai1 0x44, must be 0 but is not coded, so it stays
    	 			// available for passes that run later.
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x44 && XPai.FPai1[Num][KK + 2] == 0x43 && XPai.FPai1[Num][KK + 3] == 0x34 && XPai.FPai1[Num][KK + 4] == 0x43) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 9; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0) {
    	 			// Here the skipped position is KK + 3.
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x34 && XPai.FPai1[Num][KK + 3] == 0x44 && XPai.FPai1[Num][KK + 4] == 0x43) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 9; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 0 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 0 && XPai.FPai2[Num][KK + 5] == 0) {
    	 			// This rule also skips KK + 3 and codes the other five window positions.
    	 			if ( XPai.FPai1[Num][KK] == 0x43 && XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x44 && XPai.FPai1[Num][KK + 3] == 0x43 && XPai.FPai1[Num][KK + 4] == 0x34) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 				XPai.FPai2[Num][KK + 4] = 3;
    	 				XPai.FPai2[Num][KK + 5] = 3;
    	 			}
    	 		}
    	 	}

    	 	// Each remaining 0x33 centre claims itself and both of its neighbours.
    	 	for ( KK = 1;  KK < 13; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x33) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 1] = 3;
    	 			}
    	 		}
    	 	}

    	 	// Split run: with FPai1 0x34, 0x43, 0x34 at KK to KK + 2, positions KK - 1, KK and KK
    	 	// + 3 become 3. KK + 1 and KK + 2 are neither required to be 0 nor coded.
    	 	for ( KK = 1;  KK < 11; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 3] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x43 && XPai.FPai1[Num][KK + 2] == 0x34) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1;  KK < 11; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 3] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x44 && XPai.FPai1[Num][KK + 2] == 0x43) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 3] = 3;
    	 			}
    	 		}
    	 	}

    	 	// Same idea with a gap of one: KK - 1, KK and KK + 2 are coded, and KK + 1 is skipped.
    	 	for ( KK = 1;  KK < 12; KK++) {
    	 		if ( XPai.FPai2[Num][KK - 1] == 0 && XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 2] == 0) {
    	 			if ( XPai.FPai1[Num][KK] == 0x34 && XPai.FPai1[Num][KK + 1] == 0x43) {
    	 				XPai.FPai2[Num][KK - 1] = 3;
    	 				XPai.FPai2[Num][KK] = 3;
    	 				XPai.FPai2[Num][KK + 2] = 3;
    	 			}
    	 		}
    	 	}

    	 	Sort14(Num);
    	 	Jan6.MarkPai(Num);
    	 }

    	 /******************************************************************
    	  *	同種牌
    	  */
    	 public static void toi2(int Num) {
    	 	// Codes one pair and then reshapes groups around it. The first loop codes only the
    	 	// first adjacent unclaimed pair whose FPai1 has low nibble 4, then stops. Sort141 then
    	 	// reorders by value alone, so claimed and unclaimed positions mix and the next rules
    	 	// can find an unclaimed run next to a code-2 or code-3 group. Each of those rules
    	 	// fires at most once because of its break.
    	 	int KK;

    	 	/* トイツ 組合せ確認 */
    	 	for ( KK = 0;  KK < 13; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0) {
    	 			if ( (XPai.FPai1[Num][KK] & 0x0F) == 4) {
    	 				XPai.FPai2[Num][KK] = 1;
    	 				XPai.FPai2[Num][KK + 1] = 1;
    	 				break;
    	 			}
    	 		}
    	 	}

    	 	Sort141(Num);
    	 	for ( KK = 0; KK < 10; KK++) {
    	 		// With 0, 0, 2 at KK to KK + 2 and the pattern matched, the code-2 group is split:
    	 		// KK to KK + 2 become 3 and KK + 3 and KK + 4 become 1. Mark at KK + 2 must be 0.
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 2] == 2) {
    	 			if ( (XPai.FPai1[Num][KK] & 0x0F) == 3) {
    	 				if ( XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] == 0x34 && XPai.FPai1[Num][KK + 3] != 0x45 && XPai.Mark[Num][KK + 2] == 0) {
    	 					XPai.FPai2[Num][KK] = 3;
    	 					XPai.FPai2[Num][KK + 1] = 3;
    	 					XPai.FPai2[Num][KK + 2] = 3;
    	 					XPai.FPai2[Num][KK + 3] = 1;
    	 					XPai.FPai2[Num][KK + 4] = 1;
    	 					break;
    	 				}
    	 			}
    	 		}
    	 	}
    	 	for ( KK = 0;  KK < 10; KK++) {
    	 		// Here an unclaimed low-nibble-4 position is followed by a code-3 position whose
    	 		// FPai1 is 0x43, and four places on is an unclaimed position whose FPai1 has high
    	 		// nibble 0x3. When Mark at KK + 1 is 0, these become 1, 1, 3, 3, 3; KK + 2 and KK
    	 		// + 3 are recoded without being checked.
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 3 && XPai.FPai2[Num][KK + 4] == 0) {
    	 			if ( (XPai.FPai1[Num][KK] & 0x0F) == 4) {
    	 				if ( XPai.FPai1[Num][KK + 1] == 0x43 && (XPai.FPai1[Num][KK + 4] & 0xF0) == 0x30) {
    	 					if ( XPai.Mark[Num][KK + 1] == 0) {
    	 						XPai.FPai2[Num][KK] = 1;
    	 						XPai.FPai2[Num][KK + 1] = 1;
    	 						XPai.FPai2[Num][KK + 2] = 3;
    	 						XPai.FPai2[Num][KK + 3] = 3;
    	 						XPai.FPai2[Num][KK + 4] = 3;
    	 						break;
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 0;  KK < 10; KK++) {
    	 		// Inside a 0, 3, 3, 0, 3 layout with FPai1 0x11, 0x33, 0x33, 0x11, 0x34, the codes
    	 		// become 3, 3, 3, 1, 1 when Mark at KK + 2 and KK + 4 are both 0.
    	 		if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 3 && XPai.FPai2[Num][KK + 2] == 3 && XPai.FPai2[Num][KK + 3] == 0 && XPai.FPai2[Num][KK + 4] == 3) {
    	 			if ( XPai.FPai1[Num][KK] == 0x11 && XPai.FPai1[Num][KK + 1] == 0x33 && XPai.FPai1[Num][KK + 2] == 0x33 && XPai.FPai1[Num][KK + 3] == 0x11 && XPai.FPai1[Num][KK + 4] == 0x34) {
    	 				if ( XPai.Mark[Num][KK + 2] == 0 && XPai.Mark[Num][KK + 4] == 0) {
    	 					XPai.FPai2[Num][KK] = 3;
    	 					XPai.FPai2[Num][KK + 1] = 3;
    	 					XPai.FPai2[Num][KK + 2] = 3;
    	 					XPai.FPai2[Num][KK + 3] = 1;
    	 					XPai.FPai2[Num][KK + 4] = 1;
    	 					break;
    	 				}
    	 			}
    	 		}
    	 	}
    	 	// Counts code-1 and code-0 positions. With no pair yet and exactly two unclaimed
    	 	// positions, one more reshaping rule is tried against a code-2 group at KK + 3.
    	 	int KJX0 = 0;
    	 	int KJX1 = 0;
    	 	for ( KK = 0;  KK < 14; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 1)
    	 			KJX0++;
    	 		if ( XPai.FPai2[Num][KK] == 0)
    	 			KJX1++;
    	 	}
    	 	if ( KJX0 == 0 && KJX1 == 2) {
    	 		for ( KK = 0;  KK < 10; KK++) {
    	 			if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0 && XPai.FPai2[Num][KK + 3] == 2 && XPai.Mark[Num][KK + 3] == 0) {
    	 				if ( XPai.FPai1[Num][KK + 1] == 0x31 && XPai.FPai1[Num][KK + 2] == 0x34 && XPai.FPai1[Num][KK + 3] == 0x44) {
    	 					XPai.FPai2[Num][KK] = 3;
    	 					XPai.FPai2[Num][KK + 1] = 3;
    	 					XPai.FPai2[Num][KK + 2] = 3;
    	 					XPai.FPai2[Num][KK + 3] = 1;
    	 					XPai.FPai2[Num][KK + 4] = 1;
    	 					break;
    	 				}
    	 			}
    	 		}
    	 	}
    	 	Sort14(Num);

    	 	Jan6.MarkPai(Num);
    	 	// The counts are taken again after the re-sort. Two 1s with three 0s code the first
    	 	// adjacent unclaimed pair whose FPai1 has low nibble 2, 3 or 4 as 7.
    	 	KJX0 = 0;
    	 	KJX1 = 0;
    	 	for ( KK = 0; KK < 14; KK++) {
    	 		if ( XPai.FPai2[Num][KK] == 1) KJX0+=1;
    	 		if ( XPai.FPai2[Num][KK] == 0) KJX1+=1;
    	 	}
    	 	if ( KJX0 == 2 && KJX1 == 3) {
    	 		for ( KK = 0; KK < 13; KK++) {
    	 			if ( XPai.FPai2[Num][KK] == 0 && XPai.FPai2[Num][KK + 1] == 0) {
    	 				if ( (XPai.FPai1[Num][KK] & 0x0F) == 2 || (XPai.FPai1[Num][KK] & 0x0F) == 3 || (XPai.FPai1[Num][KK] & 0x0F) == 4) {
    	 					XPai.FPai2[Num][KK] = 7;
    	 					XPai.FPai2[Num][KK + 1] = 7;
    	 					break;
    	 				}
    	 			}
    	 		}
    	 		Sort14(Num);

    	 		Jan6.MarkPai(Num);
    	 	}
    	 	// This test reuses the counts from before the previous block. Both tests cannot match
    	 	// at once, since that block needs KJX0 to be 2 and this one needs it to be 0. All
    	 	// remaining 0s become 7.
    	 	if ( KJX0 == 0 && KJX1 == 2) {	/* 両アガリ対子 */
    	 		for ( KK = 0; KK < 14; KK++) {
    	 			if ( XPai.FPai2[Num][KK] == 0) {
    	 				XPai.FPai2[Num][KK] = 7;
    	 			}
    	 		}
    	 		Sort14(Num);

    	 		Jan6.MarkPai(Num);
    	 		return;
    	 	}
    	 }

    	 /***********************************************************************
    	  *	聴牌の状態の確認
    	  */
    	 public static void Analysis(  ) {
    		 // Rebuilds XPai for all four players from TeHai and fills their candidate lists. For
    		 // each player it copies the 13 Now entries and their Marks into XPai and into Old2
    		 // and Mark2, puts Tsumo and MTsumo in slot 13, zeroes FPai1 and FPai2, then sorts and
    		 // runs Jan6.MarkPai. Two value checks then set TeHai.Naki to 1 or 2. In mode 1 with
    		 // Advice 0, player 3 gets 1 if Naki is still 0.
    		 int Num;

    		 int KK;

    	 	int chuPai;
    	 	// chuPai is one of the values the checks below compare against: 0x6D when Rule[6] is
    	 	// 3, and DrawingView.ChuPai otherwise. Analysis2 and SetPonMX make the same choice.
    	 	if (DrawingView.Rule[6] == 3)
    	 		chuPai = 0x6D;
    	 	else
    	 		chuPai = DrawingView.ChuPai;
    	 	int m;
    	 	for ( Num = 0;  Num < 4; Num++) {
    	 		// NakiNon is cleared for every player on each call; KJCheckX and KJCheckXExit may
    	 		// set it again.
    	 		TeHai.NakiNon[Num] = 0;


    	 		for ( m = 0;  m < 13; m++) {
    	 			XPai.Pai[Num][m] = TeHai.Now[Num][m];
    	 			TeHai.Old2[Num][m] = TeHai.Now[Num][m];
    	 			XPai.Mark[Num][m] = TeHai.Mark[Num][m];
    	 			TeHai.Mark2[Num][m] = TeHai.Mark[Num][m];
    	 		}
    	 		XPai.Pai[Num][13] = TeHai.Tsumo[Num];		/* ツモ */
    	 		XPai.Mark[Num][13] = TeHai.MTsumo[Num];

    	 		// FPai1 is zeroed here and first read after Jan6.MarkPai, so the values compared
    	 		// below come from that call.
    	 		for ( KK = 0;  KK < 14; KK++) {
    	 			XPai.FPai1[Num][KK] = 0;
    	 			XPai.FPai2[Num][KK] = 0;
    	 		}
    	 		Sort14(Num);
    	 		Jan6.MarkPai(Num);

    	 		for ( KK = 0;  KK < 14; KK++) {
    	 			// The first position with FPai1 0x44 or 0x45 whose value is 0x78, 0x79, 0x7A,
    	 			// the player's Kaze or chuPai sets Naki to 1 and fills all three candidate
    	 			// lists through Analysis3. The break limits this to one call.
    	 			if ((XPai.FPai1[Num][KK] == 0x44 || XPai.FPai1[Num][KK] == 0x45) && (XPai.Pai[Num][KK] == 0x78 || XPai.Pai[Num][KK] == 0x79 || XPai.Pai[Num][KK] == 0x7A || XPai.Pai[Num][KK] == TeHai.Kaze[Num] || XPai.Pai[Num][KK] == chuPai)) {
    	 				TeHai.Naki[Num] = 1;
    	 				Analysis3(Num);
    	 				break;
    	 			}
    	 		}

    	 		// Naki is not cleared in this method, so a nonzero value left from before also
    	 		// skips this check and the player-3 check below. Analysis2 is the variant that
    	 		// clears it.
    	 		if ( TeHai.Naki[Num] == 0) {
    	 			for ( KK = 0; KK < 14; KK++) {
    	 				if ( XPai.FPai1[Num][KK] == 0x04) {
    	 					if ((XPai.Pai[Num][KK] == 0x78 || XPai.Pai[Num][KK] == 0x79 || XPai.Pai[Num][KK] == 0x7A || XPai.Pai[Num][KK] == TeHai.Kaze[Num]) || XPai.Pai[Num][KK] == chuPai) {
    	 						TeHai.Naki[Num] = 2;
    	 						SetPonMX(Num);
    	 						break;
    	 					}
    	 				}
    	 			}
    	 		}

    	 		// With Advice 0, Analysis4 takes its SetPonM, SetChiM2, SetKanM branch.
    	 		if ( TeHai.Naki[Num] == 0 && DrawingView.mode == 1 && Num == 3 && DrawingView.Advice == 0) {
    	 			TeHai.Naki[Num] = 1;
    	 			Analysis4(Num);
    	 		}
    	 	}
    	 }

    	 public static void Analysis2( int Num) {
    	 	// Repeats the Naki checks of Analysis for one player, using the XPai contents as they
    	 	// stand without reloading them from TeHai. Naki is cleared first, so a stale value
    	 	// cannot skip the second check.
    	 	int KK;

    	 	int chuPai;
    	 	if (DrawingView.Rule[6] == 3)
    	 		chuPai = 0x6D;
    	 	else
    	 		chuPai = DrawingView.ChuPai;
    	 	TeHai.Naki[Num] = 0;


    	 	for ( KK = 0;  KK < 14; KK++) {
    	 		if ((XPai.FPai1[Num][KK] == 0x44 || XPai.FPai1[Num][KK] == 0x45) && (XPai.Pai[Num][KK] == 0x78 || XPai.Pai[Num][KK] == 0x79 || XPai.Pai[Num][KK] == 0x7A || XPai.Pai[Num][KK] == TeHai.Kaze[Num] || XPai.Pai[Num][KK] == chuPai)) {
    	 			TeHai.Naki[Num] = 1;
    	 			Analysis3(Num);
    	 			break;
    	 		}
    	 	}

    	 	if ( TeHai.Naki[Num] == 0) {
    	 		for ( KK = 0; KK < 14; KK++) {
    	 			if ( XPai.FPai1[Num][KK] == 0x04) {
    	 				if ((XPai.Pai[Num][KK] == 0x78 || XPai.Pai[Num][KK] == 0x79 || XPai.Pai[Num][KK] == 0x7A || XPai.Pai[Num][KK] == TeHai.Kaze[Num]) || XPai.Pai[Num][KK] == chuPai) {
    	 					TeHai.Naki[Num] = 2;
    	 					SetPonMX(Num);
    	 					break;
    	 				}
    	 			}
    	 		}
    	 	}
    	 }

    	 public static void Analysis3( int Num) {
    	 	// Fills PonM, ChiM and KanM for Num from the current XPai arrays; each setter first
    	 	// resets its list to 45 before adding candidates.
    	 	SetPonM(Num);
    	 	SetChiM(Num);
    	 	SetKanM(Num);
    	 }

    	 public static void Analysis4( int Num) {
    		 // With Advice 1, this defers to Analysis2 unless Naki is 3, in which case it builds
    		 // the Analysis3 lists directly. Otherwise it uses SetChiM2 in place of SetChiM,
    		 // alongside SetPonM and SetKanM.
    		 if (DrawingView.Advice == 1) {
    			 if (TeHai.Naki[Num] != 3)
	    	 		Analysis2(Num);
	    	 	else
	    	 		Analysis3(Num);
    		 }
    		 else {
    			 SetPonM(Num);
    			 SetChiM2(Num);
    			 SetKanM(Num);
    		 }
    	 }


    	 /**
    	  * Lists in TeHai.PonM[Num] the distinct values of unmarked positions 0 to 12 whose FPai1
    	  * has low nibble 4 and is not 0x44. The value 45 marks an empty slot. Each candidate is
    	  * stored in the first 45 slot unless it already appears earlier. Slots fill from the
    	  * front with no gaps, so duplicates are always caught.
    	  */
    	 public static void SetPonM( int Num) {
    	 	int KK;

    	 	for ( KK = 0;  KK < 14; KK++)
    	 		TeHai.PonM[Num][KK] = 45;

    	 	// For player 3 in mode 1 with Advice 0, only the position itself is tested. For
    	 	// everyone else the next position must also not be 0x44, so the test for position 12
    	 	// reads index 13.
    	 	if (Num == 3 && DrawingView.mode == 1 && DrawingView.Advice == 0) {
    	 		for ( KK = 0; KK < 13; KK++) {
    	 			if ( (XPai.FPai1[Num][KK] & 0x0F) == 0x04) {
    	 				if ( XPai.FPai1[Num][KK] != 0x44) {
    	 					if ( XPai.Mark[Num][KK] == 0) {
    	 						for ( int i = 0; i < 14; i++) {
    	 							if ( TeHai.PonM[Num][i] == 45) {
    	 								TeHai.PonM[Num][i] = XPai.Pai[Num][KK];
    	 								break;
    	 							}
    	 							if ( TeHai.PonM[Num][i] == XPai.Pai[Num][KK])
    	 								break;
    	 						}
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}
    	 	else {
    	 		for ( KK = 0;  KK < 13; KK++) {
    	 			if ( (XPai.FPai1[Num][KK] & 0x0F) == 0x04) {
    	 				if ( XPai.FPai1[Num][KK] != 0x44 && XPai.FPai1[Num][KK + 1] != 0x44) {
    	 					if ( XPai.Mark[Num][KK] == 0) {
    	 						for ( int i = 0; i < 14; i++) {
    	 							if ( TeHai.PonM[Num][i] == 45) {
    	 								TeHai.PonM[Num][i] = XPai.Pai[Num][KK];
    	 								break;
    	 							}
    	 							if ( TeHai.PonM[Num][i] == XPai.Pai[Num][KK])
    	 								break;
    	 						}
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}
    	 }

    	 /**
    	  * Builds TeHai.ChiM[Num] in the same way from values one below or one above unmarked
    	  * positions. It adds value - 1 for low nibble 3 (not 0x03) when the next FPai1 is not
    	  * 0x33, and value + 1 for high nibble 0x3 (not 0x30) when the previous FPai1 is not 0x33.
    	  * It also adds value + 1 for low nibble 2 other than 0x42 and 0x32. A value of 20
    	  * therefore contributes 19 or 21. If all 14 slots hold other values, the search ends
    	  * without storing.
    	  */
    	 public static void SetChiM( int Num) {
    	 	int KK;

    	 	for ( KK = 0;  KK < 14; KK++)
    	 		TeHai.ChiM[Num][KK] = 45;

    	 	for ( KK = 0;  KK < 13; KK++) {
    	 		if ( (XPai.FPai1[Num][KK] & 0x0F) == 0x03) {
    	 			if ( XPai.FPai1[Num][KK] != 0x03 && XPai.FPai1[Num][KK + 1] != 0x33) {
    	 				if ( XPai.Mark[Num][KK] == 0) {
    	 					for ( int i = 0; i < 14; i++) {
    	 						if ( TeHai.ChiM[Num][i] == 45) {
    	 							TeHai.ChiM[Num][i] = XPai.Pai[Num][KK] - 1;
    	 							break;
    	 						}
    	 						if ( TeHai.ChiM[Num][i] == XPai.Pai[Num][KK] - 1)
    	 							break;
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}

    	 	// KK starts at 1 because the previous position's FPai1 is read.
    	 	for ( KK = 1; KK < 14; KK++) {
    	 		if ( (XPai.FPai1[Num][KK] & 0xF0) == 0x30) {
    	 			if ( XPai.FPai1[Num][KK] != 0x30 && XPai.FPai1[Num][KK - 1] != 0x33) {
    	 				if ( XPai.Mark[Num][KK] == 0) {
    	 					for ( int i = 0; i < 14; i++) {
    	 						if ( TeHai.ChiM[Num][i] == 45) {
    	 							TeHai.ChiM[Num][i] = XPai.Pai[Num][KK] + 1;
    	 							break;
    	 						}
    	 						if ( TeHai.ChiM[Num][i] == XPai.Pai[Num][KK] + 1)
    	 							break;
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 0; KK < 14; KK++) {
    	 		if ( (XPai.FPai1[Num][KK] & 0x0F) == 0x02) {
    	 			if ( XPai.FPai1[Num][KK] != 0x42 && XPai.FPai1[Num][KK] != 0x32) {
    	 				if ( XPai.Mark[Num][KK] == 0) {
    	 					for ( int i = 0; i < 14; i++) {
    	 						if ( TeHai.ChiM[Num][i] == 45) {
    	 							TeHai.ChiM[Num][i] = XPai.Pai[Num][KK] + 1;
    	 							break;
    	 						}
    	 						if ( TeHai.ChiM[Num][i] == XPai.Pai[Num][KK] + 1)
    	 							break;
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}
    	 }

    	 /**
    	  * Lists values of unmarked positions whose FPai1 is 0x44, but only when no position in
    	  * the hand with the same value has a nonzero Mark; ur flags such a marked copy.
    	  */
    	 public static void SetKanM( int Num) {
    	 	int KK;

    	 	for ( KK = 0;  KK < 13; KK++)
    	 		TeHai.KanM[Num][KK] = 45;

    	 	for ( KK = 0;  KK < 14; KK++) {
    	 		if ( XPai.FPai1[Num][KK] == 0x44) {
    	 			if ( XPai.Mark[Num][KK] == 0) {
    	 				int ur = 0;
    	 				for ( int i = 0; i < 14; i++) {
    	 					if ( XPai.Pai[Num][KK] == XPai.Pai[Num][i]) {
    	 						if ( XPai.Mark[Num][i] != 0) {
    	 							ur = 1;
    	 							break;
    	 						}
    	 					}
    	 				}
    	 				if ( ur == 0) {
    	 					for ( int i = 0; i < 14; i++) {
    	 						if ( TeHai.KanM[Num][i] == 45) {
    	 							TeHai.KanM[Num][i] = XPai.Pai[Num][KK];
    	 							break;
    	 						}
    	 						if ( TeHai.KanM[Num][i] == XPai.Pai[Num][KK])
    	 							break;
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}
    	 }

    	 /**
    	  * Works like SetPonM's general branch but keeps only values equal to 0x78, 0x79, 0x7A,
    	  * the player's Kaze or chuPai, the same set Analysis tests before calling it.
    	  */
    	 public static void SetPonMX(int Num) {
    	 	int KK;

    	 	int chuPai;
    	 	if (DrawingView.Rule[6] == 3)
    	 		chuPai = 0x6D;
    	 	else
    	 		chuPai = DrawingView.ChuPai;
    	 	for ( KK = 0;  KK < 14; KK++)
    	 		TeHai.PonM[Num][KK] = 45;

    	 	for ( KK = 0;  KK < 13; KK++) {
    	 		if ( (XPai.FPai1[Num][KK] & 0x0F) == 0x04) {
    	 			if ( XPai.FPai1[Num][KK] != 0x44 && XPai.FPai1[Num][KK + 1] != 0x44) {
    	 				if ( XPai.Mark[Num][KK] == 0) {
    	 					if ((XPai.Pai[Num][KK] == 0x78 || XPai.Pai[Num][KK] == 0x79 || XPai.Pai[Num][KK] == 0x7A) || (XPai.Pai[Num][KK] == TeHai.Kaze[Num] || XPai.Pai[Num][KK] == chuPai)) {
    	 						for ( int i = 0; i < 14; i++) {
    	 							if ( TeHai.PonM[Num][i] == 45) {
    	 								TeHai.PonM[Num][i] = XPai.Pai[Num][KK];
    	 								break;
    	 							}
    	 							if ( TeHai.PonM[Num][i] == XPai.Pai[Num][KK])
    	 								break;
    	 						}
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}
    	 }

    	 /**
    	  * Fills TeHai.ChiM[Num] like SetChiM, but tests Mark on both positions of each adjacent
    	  * pair instead of neighbouring FPai1 values. It adds three more rules. It stores value +
    	  * 1 for position KK when KK + 1 and KK + 2 read 0x34, 0x43 and four positions are
    	  * unmarked, and the value itself for an unmarked 0x33. It also stores value + 1 for any
    	  * low-nibble-2 position, 0x32 included, when that position and the next are unmarked.
    	  */
    	 public static void SetChiM2(int Num) {
    		 int KK;

    		 for ( KK = 0;  KK < 14; KK++)
    	 		TeHai.ChiM[Num][KK] = 45;

    	 	for ( KK = 0; KK < 13; KK++) {
    	 		if ( (XPai.FPai1[Num][KK] & 0x0F) == 0x03) {
    	 			if ( XPai.FPai1[Num][KK] != 0x03) {
    	 				if ( XPai.Mark[Num][KK] == 0 && XPai.Mark[Num][KK + 1] == 0) {
    	 					for ( int i = 0; i < 14; i++) {
    	 						if ( TeHai.ChiM[Num][i] == 45) {
    	 							TeHai.ChiM[Num][i] = XPai.Pai[Num][KK]- 1;
    	 							break;
    	 						}
    	 						if ( TeHai.ChiM[Num][i] == XPai.Pai[Num][KK] - 1)
    	 							break;
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1; KK < 14; KK++) {
    	 		if ((XPai.FPai1[Num][KK] & 0xF0) == 0x30) {
    	 			if ( XPai.FPai1[Num][KK] != 0x30) {
    	 				if ( XPai.Mark[Num][KK - 1] == 0 && XPai.Mark[Num][KK] == 0) {
    	 					for ( int i = 0; i < 14; i++) {
    	 						if ( TeHai.ChiM[Num][i] == 45) {
    	 							TeHai.ChiM[Num][i] = XPai.Pai[Num][KK] + 1;
    	 							break;
    	 						}
    	 						if ( TeHai.ChiM[Num][i] == XPai.Pai[Num][KK] + 1)
    	 							break;
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 1; KK < 14; KK++) {
    	 		if ((XPai.FPai1[Num][KK] & 0x0F) == 0x02) {
    	 			if ( XPai.FPai1[Num][KK] != 0x32) {
    	 				if ( XPai.Mark[Num][KK - 1] == 0 && XPai.Mark[Num][KK] == 0) {
    	 					for ( int i = 0; i < 14; i++) {
    	 						if ( TeHai.ChiM[Num][i] == 45) {
    	 							TeHai.ChiM[Num][i] = XPai.Pai[Num][KK] + 1;
    	 							break;
    	 						}
    	 						if ( TeHai.ChiM[Num][i] == XPai.Pai[Num][KK] + 1)
    	 							break;
    	 					}
    	 				}
    	 			}
    	 		}
    	 	}

    	 	// KK stops at 10 so that KK + 3 stays at 13.
    	 	for ( KK = 0; KK < 11; KK++) {
    	 		if ( XPai.FPai1[Num][KK + 1] == 0x34 && XPai.FPai1[Num][KK + 2] == 0x43) {
    	 			if ( XPai.Mark[Num][KK] == 0 && XPai.Mark[Num][KK + 1] == 0 && XPai.Mark[Num][KK + 2] == 0 && XPai.Mark[Num][KK + 3] == 0) {
    	 				for ( int i = 0; i < 14; i++) {
    	 					if ( TeHai.ChiM[Num][i] == 45) {
    	 						TeHai.ChiM[Num][i] = XPai.Pai[Num][KK] + 1;
    	 						break;
    	 					}
    	 					if ( TeHai.ChiM[Num][i] == XPai.Pai[Num][KK] + 1)
    	 						break;
    	 				}
    	 			}
    	 		}
    	 	}

    	 	// Here the stored value is the position's own value, not one above or below it.
    	 	for ( KK = 1; KK < 13; KK++) {
    	 		if ( XPai.FPai1[Num][KK] == 0x33) {
    	 			if ( XPai.Mark[Num][KK] == 0) {
    	 				for ( int i = 0; i < 14; i++) {
    	 					if ( TeHai.ChiM[Num][i] == 45) {
    	 						TeHai.ChiM[Num][i] = XPai.Pai[Num][KK];
    	 						break;
    	 					}
    	 					if ( TeHai.ChiM[Num][i] == XPai.Pai[Num][KK])
    	 						break;
    	 				}
    	 			}
    	 		}
    	 	}

    	 	for ( KK = 0; KK < 13; KK++) {
				if ((XPai.FPai1[Num][KK] & 0x0F) == 0x02) {
					if (XPai.Mark[Num][KK] == 0 && XPai.Mark[Num][KK + 1] == 0) {
						for (int i = 0; i < 14; i++) {
							if (TeHai.ChiM[Num][i] == 45) {
								TeHai.ChiM[Num][i] = XPai.Pai[Num][KK] + 1;
								break;
							}
							if (TeHai.ChiM[Num][i] == XPai.Pai[Num][KK] + 1)
								break;
						}
					}
				}
			}
    	 }

}
