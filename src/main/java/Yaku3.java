/**
 * Scores a winning hand for player pl. FanCountX copies the player's 13 tiles, the drawn tile,
 * their marks, the four call counts and the winds from TeHai into static DrawingView fields. It
 * then runs checker methods that read those fields: WPai holds tile codes, WF1 per-position shape
 * marks, WF2 group kinds and WF3 group numbers. Yakuman checks run first in a fixed order, and the
 * first hit ends scoring with 101-112; otherwise passing regular checks append their numbers to
 * TeHai.YakuNo[pl] and add han to the returned total. The Sort and Mark helpers build WF1 and WF2
 * so that each triplet or quad they mark carries one 0x44 or 0x45 entry, which many checks count.
 * All state is shared and static, so each check sees whatever the last marking call left.
 */
public class Yaku3 {

	/**
	 * 役判定
	 *
	 * @param pl プレイヤー
	 * @return 役満なら役満の番号、それ以外は役の番数
	 * <p>
	 * 役満の戻り値 (YakuNo[pl][0] には 1-12 が入る)
	 * 101   九蓮宝燈
	 * 102   純正九蓮宝燈
	 * 103   清老頭
	 * 104   四槓子
	 * 105   大三元
	 * 106   字一色
	 * 107   四喜和
	 * 108   緑一色
	 * 109   大車輪
	 * 110   百万石
	 * 111   四暗刻
	 * 112   国士無双
	 * <p>
	 * 役の番号
	 * 13    平和
	 * 14    一盃口
	 * 15    断么
	 * 16    白
	 * 17    発
	 * 18    中
	 * 19    場風
	 * 20    自風
	 * 21    三色同刻
	 * 22    三暗刻
	 * 23    三槓子
	 * 24    小三元
	 * 25    混老頭
	 * 26    七対子
	 * 27    混全帯么九
	 * 28    一気通貫
	 * 29    三色同順
	 * 30    対々和
	 * 31    二盃口
	 * 32    混一色
	 * 33    純全帯么九
	 * 34    清一色
	 * <p>
	 * 35    番数が0のとき
	 */
	public static int FanCountX(int pl) {
		int i, h, pinfu;

		// Copies the 13 held tiles and marks into positions 0-12 and clears YakuNo[pl][0..12];
		// only those 13 slots are reset before new numbers are appended.
		for (i = 0; i < 13; i++) {
			DrawingView.WPai[i] = TeHai.Now[pl][i];
			DrawingView.WMark[i] = TeHai.Mark[pl][i];
			TeHai.YakuNo[pl][i] = 0;
		}
		// Position 13 always holds the drawn tile; JunCyurenX compares WPai[13] directly.
		DrawingView.WPai[13] = TeHai.Tsumo[pl];
		DrawingView.WMark[13] = TeHai.MTsumo[pl];

		// The call counts are copied so the checkers can test them without knowing pl.
		DrawingView.CChi = TeHai.CChi[pl];
		DrawingView.CPon = TeHai.CPon[pl];
		DrawingView.CKan = TeHai.CKan[pl];
		DrawingView.CAKan = TeHai.CAKan[pl];

		// 場風設定（Rule[6] が 3 のときは 109 に固定）
		if (DrawingView.Rule[6] == 3) DrawingView.Bakaze = 109;
		else DrawingView.Bakaze = DrawingView.ChuPai;

		DrawingView.Menkaze = TeHai.Kaze[pl];
		// Yaku[pl] is the append index into YakuNo[pl]; a yakuman leaves it at 1, with
		// YakuNo[pl][0] holding 1-12.
		TeHai.Yaku[pl] = 0;

		// 役満の判定
		h = CyurenX();
		// The first yakuman found wins and later ones are not checked, so the order of these
		// blocks decides which single one is reported.
		if (h != 0) {
			TeHai.YakuNo[pl][0] = 1;
			TeHai.Yaku[pl]++;
			return 101;
		}

		h = JunCyurenX();
		if (h != 0) {
			TeHai.YakuNo[pl][0] = 2;
			TeHai.Yaku[pl]++;
			return 102;
		}

		// CyurenX and JunCyurenX run before this marking because they need only tile codes and
		// call counts. Yaku1.Mark3 is tried with 1 first and with 0 only if pinfu fails, so every
		// later check reads the WF arrays left by the last Mark3 call made here.
		Yaku1.Mark3(pl, 1);
		pinfu = PinfuX(TeHai.Tsumo[pl]);
		if (pinfu == 0) {
			Yaku1.Mark3(pl, 0);
			pinfu = PinfuX(TeHai.Tsumo[pl]);
		}

		h = ChinrotoX();
		if (h != 0) {
			TeHai.YakuNo[pl][0] = 3;
			TeHai.Yaku[pl]++;
			return 103;
		}
		h = SukantsuX();
		if (h != 0) {
			TeHai.YakuNo[pl][0] = 4;
			TeHai.Yaku[pl]++;
			return 104;
		}
		h = DaisangenX();
		if (h != 0) {
			TeHai.YakuNo[pl][0] = 5;
			TeHai.Yaku[pl]++;
			return 105;
		}
		h = TsuisoX();
		if (h != 0) {
			TeHai.YakuNo[pl][0] = 6;
			TeHai.Yaku[pl]++;
			return 106;
		}
		h = SushihoX();
		if (h != 0) {
			TeHai.YakuNo[pl][0] = 7;
			TeHai.Yaku[pl]++;
			return 107;
		}
		h = AllgreenX();
		if (h != 0) {
			TeHai.YakuNo[pl][0] = 8;
			TeHai.Yaku[pl]++;
			return 108;
		}
		h = BigwheelX();
		if (h != 0) {
			TeHai.YakuNo[pl][0] = 9;
			TeHai.Yaku[pl]++;
			return 109;
		}
		h = MillionX();
		if (h != 0) {
			TeHai.YakuNo[pl][0] = 10;
			TeHai.Yaku[pl]++;
			return 110;
		}
		h = SuankoX();
		if (h != 0) {
			TeHai.YakuNo[pl][0] = 11;
			TeHai.Yaku[pl]++;
			return 111;
		}
		h = KokushiX();
		if (h != 0) {
			TeHai.YakuNo[pl][0] = 12;
			TeHai.Yaku[pl]++;
			return 112;
		}

		// From here h is reused as the han total.
		h = 0;
		if (pinfu == 1) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 13;
			h++;
		}
		if (TanyaoX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 15;
			h++;
		}
		if (HakuX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 16;
			h++;
		}
		if (HatsuX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 17;
			h++;
		}

		if (ChyunX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 18;
			h++;
		}
		if (ChanfonX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 19;
			h++;
		}
		if (MenfonX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 20;
			h++;
		}
		// The checks from here add 2 han, and several add one less when Naki[pl] is 3; for
		// example, an IttsuX hit gives 2 han normally and 1 when Naki[pl] equals 3.
		if (SansyokudokoX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 21;
			h += 2;
		}
		if (SanankoX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 22;
			h += 2;
		}
		if (SankantsuX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 23;
			h += 2;
		}
		if (ShyosangenX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 24;
			h += 2;
		}
		// ChyantaX is tried only when HonrotoX fails, so numbers 25 and 27 never appear together.
		if (HonrotoX(pl) != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 25;
			h += 2;
		} else if (ChyantaX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 27;
			if (TeHai.Naki[pl] != 3) h += 2;
			else h++;
		}
		if (IttsuX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 28;
			if (TeHai.Naki[pl] != 3) h += 2;
			else h++;
		}
		if (SansyokuX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 29;
			if (TeHai.Naki[pl] != 3) h += 2;
			else h++;
		}
		if (ToitoiX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 30;
			h += 2;
		}

		// Number 31 needs RyanpekoX plus DrawingView.Peiko equal to 2. Otherwise seven pairs (26)
		// is tried, and only if that fails, iipeko (14) when Peiko is 1. So 26 and 14 never both
		// appear, and 31 excludes both.
		if (RyanpekoX() != 0) {
			if (DrawingView.Peiko == 2) {
				TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 31;
				h += 3;
			} else {
				if (ChitoitsuX(pl) != 0) {
					TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 26;
					h += 2;
				} else {
					if (IipekoX() != 0) {
						if (DrawingView.Peiko == 1) {
							TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 14;
							h++;
						}
					}
				}
			}
		} else {
			if (ChitoitsuX(pl) != 0) {
				TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 26;
				h += 2;
			} else {
				if (IipekoX() != 0) {
					if (DrawingView.Peiko == 1) {
						TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 14;
						h++;
					}
				}
			}
		}

		// HonichiX needs a code above 108 and ChinichiX rejects any, so 32 and 34 cannot both be
		// added.
		if (HonichiX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 32;
			if (TeHai.Naki[pl] != 3) h += 3;
			else h += 2;
		}
		if (JunchyanX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 33;
			if (TeHai.Naki[pl] != 3) h += 3;
			else h += 2;
		}

		if (ChinichiX() != 0) {
			TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 34;
			if (TeHai.Naki[pl] != 3) h += 6;
			else h += 5;
		}

		// Every passing entry adds at least 1 han, so h is 0 only when nothing was appended;
		// number 35 then keeps YakuNo[pl] from being empty on return.
		if (h == 0) TeHai.YakuNo[pl][TeHai.Yaku[pl]++] = 35;

		return h;
	}

	/**
	 * 作業用手牌のソート
	 */
	public static void SortW14() { //牌->麻雀牌ｿｰﾄ
		// Sorts the work tiles by code ascending, then by WMark&0x7f descending; swaps go through
		// Yaku0.EXWPai.
		int i;
		i = 0;
		// After each swap the scan restarts at 0, so the loop ends only when all 13 adjacent pairs
		// are in order. Because swaps happen only on strict inequality, entries with equal keys
		// keep the order the previous pass gave them.
		while (i != 13) {
			if (DrawingView.WPai[i] > DrawingView.WPai[i + 1]) {
				Yaku0.EXWPai(i);
				i = 0;
			} else
				i++;
		}
		i = 0;
		while (i != 13) {
			if ((DrawingView.WMark[i] & 0x7f) < (DrawingView.WMark[i + 1] & 0x7f)) {
				Yaku0.EXWPai(i);
				i = 0;
			} else
				i++;
		}
	}

	/**
	 * Same restarting sort in three passes: by code, then WF2 ascending, then mark descending. The
	 * result is ordered by mark first, then WF2, then code.
	 */
	public static void SortW141() {
		int i;
		i = 0;
		while (i != 13) {
			if (DrawingView.WPai[i] > DrawingView.WPai[i + 1]) {
				Yaku0.EXWPai(i);
				i = 0;
			} else
				i++;
		}

		i = 0;
		while (i != 13) {
			if (DrawingView.WF2[i] > DrawingView.WF2[i + 1]) {
				Yaku0.EXWPai(i);
				i = 0;
			} else
				i++;
		}

		i = 0;
		while (i != 13) {
			if ((DrawingView.WMark[i] & 0x7f) < (DrawingView.WMark[i + 1] & 0x7f)) {
				Yaku0.EXWPai(i);
				i = 0;
			} else
				i++;
		}
	}

	/**
	 * Two passes, by code and then by mark ascending, so tiles end up grouped by ascending mark
	 * with codes ascending inside each mark.
	 */
	public static void SortW142() {
		int i;
		i = 0;
		while (i != 13) {
			if (DrawingView.WPai[i] > DrawingView.WPai[i + 1]) {
				Yaku0.EXWPai(i);
				i = 0;
			} else
				i++;
		}

		i = 0;
		while (i != 13) {
			if ((DrawingView.WMark[i] & 0x7f) > (DrawingView.WMark[i + 1] & 0x7f)) {
				Yaku0.EXWPai(i);
				i = 0;
			} else
				i++;
		}
	}

	/**
	 * Stamps WF1 for runs of three positions that already have a WF2 kind: kind 3 gets 19, 0x33,
	 * 0x31; kind 2 gets 20, 0x44, 0x41 for codes below 106, else 4, 0x44, 0x40; kind 4 gets 20,
	 * 0x45, 0x54. A run is stamped only while all three WF1 entries are 0, so testing every start
	 * still stamps each group once. With WF2 equal to 3 at 0-5, a=0 stamps 0-2, a=1 and a=2 are
	 * skipped, and a=3 stamps 3-5. The bound a<12 keeps a+2 inside the 14 positions.
	 */
	public static void MarkMX() {
		int a, b;

		for (a = 0; a < 12; a++) {
			if (DrawingView.WF2[a] == 3) {
				b = a;
				if (DrawingView.WF1[b] == 0 && DrawingView.WF1[b + 1] == 0 && DrawingView.WF1[b + 2] == 0) {
					DrawingView.WF1[b] = 19;
					DrawingView.WF1[b + 1] = 0x33;
					DrawingView.WF1[b + 2] = 0x31; //順子
				}
			}
		}

		for (a = 0; a < 12; a++) {
			if (DrawingView.WF2[a] == 2) {
				b = a;
				if (DrawingView.WF1[b] == 0 && DrawingView.WF1[b + 1] == 0 && DrawingView.WF1[b + 2] == 0) {
					if (DrawingView.WPai[b] < 106) {
						DrawingView.WF1[b] = 20;
						DrawingView.WF1[b + 1] = 0x44;
						DrawingView.WF1[b + 2] = 0x41;
					} else {
						DrawingView.WF1[b] = 4;
						DrawingView.WF1[b + 1] = 0x44;
						DrawingView.WF1[b + 2] = 0x40;
					}
				}
			}
		}

		for (a = 0; a < 12; a++) {
			if (DrawingView.WF2[a] == 4) {
				b = a;
				if (DrawingView.WF1[b] == 0 && DrawingView.WF1[b + 1] == 0 && DrawingView.WF1[b + 2] == 0) {
					DrawingView.WF1[b] = 20;
					DrawingView.WF1[b + 1] = 0x45;
					DrawingView.WF1[b + 2] = 0x54;
				}
			}
		}

	}

	/**
	 * For each position whose WF2 is 0, packs two neighbour codes into WF1: the high nibble for
	 * the left neighbour and the low nibble for the right. Code 4 means an identical tile, 3 one
	 * step apart, 2 two steps apart, and 1 no link; 0 is used for codes above 105 and, in some
	 * slots, for number 1 or 9. A neighbour counts only if its own WF2 is 0, and later tests
	 * override earlier ones, so identical beats adjacent and adjacent beats gap.
	 */
	public static void MarkWX() {
		int a, b, c;

		if (DrawingView.WF2[0] == 0) {
			a = 1;
			b = 1;
			if (DrawingView.WPai[0] < 106 && (DrawingView.WPai[0] & 0x0f) == 1) b = 0;
			if (DrawingView.WPai[0] > 105) {
				a = 0;
				b = 0;
			}
			if (DrawingView.WPai[0] < 106 && DrawingView.WPai[0] + 2 == DrawingView.WPai[1] && DrawingView.WF2[1] == 0) b = 2;
			if (DrawingView.WPai[0] < 106 && DrawingView.WPai[0] + 1 == DrawingView.WPai[1] && DrawingView.WF2[1] == 0) b = 3;
			if (DrawingView.WPai[0] == DrawingView.WPai[1] && DrawingView.WF2[1] == 0) b = 4;
			DrawingView.WF1[0] = (a << 4) & 0xf0;
			DrawingView.WF1[0] = DrawingView.WF1[0] + (b & 0x0f);
		}

		if (DrawingView.WF2[13] == 0) {
			a = 1;
			b = 1;
			if (DrawingView.WPai[13] < 106 && (DrawingView.WPai[13] & 0x0f) == 9) b = 0;
			if (DrawingView.WPai[13] > 105) {
				a = 0;
				b = 0;
			}
			if (DrawingView.WPai[13] < 106 && DrawingView.WPai[13] - 2 == DrawingView.WPai[12] && DrawingView.WF2[12] == 0) a = 2;
			if (DrawingView.WPai[13] < 106 && DrawingView.WPai[13] - 1 == DrawingView.WPai[12] && DrawingView.WF2[12] == 0) a = 3;
			if (DrawingView.WPai[13] == DrawingView.WPai[12] && DrawingView.WF2[12] == 0) a = 4;
			DrawingView.WF1[13] = (a << 4) & 0xf0;
			DrawingView.WF1[13] = DrawingView.WF1[13] + (b & 0x0f);
		}

		// Example: with 0x33, 0x34, 0x34 at c-1, c, c+1 and all WF2 0, the right neighbour of c is
		// identical (b=4) and the left one is one lower (a=3), so WF1[c] is 0x34. Among three
		// identical free tiles, only the middle one gets 0x44.
		for (c = 1; c < 13; c++) {
			if (DrawingView.WF2[c] == 0) {
				a = 1;
				b = 1;
				if (DrawingView.WPai[c] > 105) {
					a = 0;
					b = 0;
				}
				if (DrawingView.WPai[c] < 106 && (DrawingView.WPai[c] & 0x0f) == 1) a = 0;
				if (DrawingView.WPai[c] < 106 && (DrawingView.WPai[c] & 0x0f) == 9) b = 0;
				if (DrawingView.WPai[c] < 106 && DrawingView.WPai[c] + 2 == DrawingView.WPai[c + 1] && DrawingView.WF2[c + 1] == 0) b = 2;
				if (DrawingView.WPai[c] < 106 && DrawingView.WPai[c] + 1 == DrawingView.WPai[c + 1] && DrawingView.WF2[c + 1] == 0) b = 3;
				if (DrawingView.WPai[c] == DrawingView.WPai[c + 1] && DrawingView.WF2[c + 1] == 0) b = 4;
				if (DrawingView.WPai[c] < 106 && DrawingView.WPai[c] - 2 == DrawingView.WPai[c - 1] && DrawingView.WF2[c - 1] == 0) a = 2;
				if (DrawingView.WPai[c] < 106 && DrawingView.WPai[c] - 1 == DrawingView.WPai[c - 1] && DrawingView.WF2[c - 1] == 0) a = 3;
				if (DrawingView.WPai[c] == DrawingView.WPai[c - 1] && DrawingView.WF2[c - 1] == 0) a = 4;
				DrawingView.WF1[c] = (a << 4) & 0xf0;
				DrawingView.WF1[c] = DrawingView.WF1[c] + (b & 0x0f);

				// With four identical free tiles, both middle positions reach 0x44 here, so the
				// quad ends with a single 0x45.
				if (DrawingView.WF1[c] == 0x44 && DrawingView.WF1[c - 1] == 0x44) {
					DrawingView.WF1[c - 1] = 0x45;
					DrawingView.WF1[c] = 0x54;
				} // 0x44 が並んだら槓子と同じ印に置き換える
			}
		}
	}

	/**
	 * Sorts by ascending mark, maps mark bits 0x30 into WF2 (0x10 to kind 3, 0x20 to kind 2, 0x30
	 * to kind 4), re-sorts with SortW141, then stamps groups with MarkMX before MarkWX handles
	 * positions of kind 0.
	 */
	public static void MarkXX() {
		int a;

		SortW142();
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WMark[a] & 0x30) == 0x10) {
				DrawingView.WF2[a] = 3;
			}
			if ((DrawingView.WMark[a] & 0x30) == 0x20) {
				DrawingView.WF2[a] = 2;
			}
			if ((DrawingView.WMark[a] & 0x30) == 0x30) {
				DrawingView.WF2[a] = 4;
			}
		}

		SortW141();
		MarkMX();
		MarkWX();
	}

	public static int MarkXX2() // 印付けを行い、条件に合う牌の数を返す
	{
		// Marks the hand as MarkXX does and also counts tiles by the test for their mark. Under
		// 0x10 a tile counts if its number is 4-6; under 0x20 or 0x30 it counts if its number is
		// not 1 or 9 and its code is below 109. Thus 0x35 under 0x10 counts and 0x31 does not, and
		// each tile of a group is counted on its own.
		int a;
		int mcount;
		SortW142();
		mcount = 0;
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WMark[a] & 0x30) == 0x10) {
				DrawingView.WF2[a] = 3;
				if ((DrawingView.WPai[a] & 0x0f) > 3 && (DrawingView.WPai[a] & 0x0f) < 7) mcount++;
			}
			if ((DrawingView.WMark[a] & 0x30) == 0x20) {
				DrawingView.WF2[a] = 2;
				if ((DrawingView.WPai[a] & 0x0f) != 1 && (DrawingView.WPai[a] & 0x0f) != 9 && DrawingView.WPai[a] < 109)
					mcount++;
			}
			if ((DrawingView.WMark[a] & 0x30) == 0x30) {
				DrawingView.WF2[a] = 4;
				if ((DrawingView.WPai[a] & 0x0f) != 1 && (DrawingView.WPai[a] & 0x0f) != 9 && DrawingView.WPai[a] < 109)
					mcount++;
			}
		}
		SortW141();
		MarkMX();
		MarkWX();

		return (mcount);
	}

	/**
	 * 九蓮宝燈の判定
	 */
	public static int CyurenX() {
		int a, b, c, d;


		// A nonzero CChi, CPon or CKan rules the hand out; CAKan is not tested here, unlike in
		// JunCyurenX.
		if (DrawingView.CChi != 0) return 0;
		if (DrawingView.CPon != 0) return 0;
		if (DrawingView.CKan != 0) return 0;

		c = 0;
		// d is the high nibble of tile 0, and all 13 other tiles must share it, so mixed suits
		// fail here.
		d = DrawingView.WPai[0] & 0xf0;
		for (a = 1; a < 14; a++) if (d == (DrawingView.WPai[a] & 0xf0)) c++;
		if (c != 13) return 0;

		// After Yaku0.SortW13, the first 13 number nibbles must equal CyurData position by
		// position; tile 13 is not compared.
		Yaku0.SortW13();

		b = 0;
		for (a = 0; a < 13; a++) {
			if (DrawingView.CyurData[a] == (DrawingView.WPai[a] & 0x0f)) b++;
		}
		if (b != 13) return 0;

		return 1;
	}

	/**
	 * 純正九蓮宝燈の判定
	 */
	public static int JunCyurenX() {
		int a, b, c, d;
		int[] sw = new int[14];

		if (DrawingView.CChi != 0) return 0;
		if (DrawingView.CPon != 0) return 0;
		if (DrawingView.CKan != 0) return 0;
		if (DrawingView.CAKan != 0) return 0;

		c = 0;
		d = DrawingView.WPai[0] & 0xf0;
		for (a = 1; a < 14; a++) if (d == (DrawingView.WPai[a] & 0xf0)) c++;
		if (c != 13) return 0;

		Yaku0.SortW13();

		b = 0;

		for (a = 0; a < 13; a++) sw[a] = 0;

		// Each of the first 13 tiles claims an unused CyurData entry with the same number, a
		// multiset match. Exactly 12 claims means one held tile is surplus and one entry is left
		// unclaimed.
		for (a = 0; a < 13; a++) {
			for (c = 0; c < 13; c++) {
				if (DrawingView.CyurData[c] == (DrawingView.WPai[a] & 0x0f) && sw[c] == 0) {
					b++;
					sw[c] = 1;
					break;
				}
			}
		}

		if (b != 12) return 0;

		// The unclaimed entry, placed in the hand's suit, must be the drawn tile: with WPai[0]
		// equal to 0x41 and a leftover entry of 5, d is 0x45 and WPai[13] must equal it.
		for (a = 0; a < 13; a++) {
			if (sw[a] != 1) {
				d = (DrawingView.WPai[0] & 0xf0) + DrawingView.CyurData[a];
				if (d == DrawingView.WPai[13]) return 1;
				else return 0;
			}
		}
		return 0;
	}

	/**
	 * 清老頭の判定
	 */
	public static int ChinrotoX() {
		int a, b, c;

		if (DrawingView.CChi != 0) return 0;

		// Every tile must have number 1 or 9 and a code below 109. Then positions 0-12 must carry
		// exactly four 0x44 or 0x45 marks, one per triplet or quad.
		c = 0;
		for (a = 0; a < 14; a++) {
			if (((DrawingView.WPai[a] & 0x0f) == 1 || (DrawingView.WPai[a] & 0x0f) == 9) && DrawingView.WPai[a] < 109) c++;
		}
		if (c != 14) return 0;

		b = 0;
		for (a = 0; a < 13; a++) {
			if (DrawingView.WF1[a] == 0x44 || DrawingView.WF1[a] == 0x45) b++;
		}
		if (b == 4) return 1;

		return 0;
	}

	/**
	 * 四槓子の判定
	 */
	public static int SukantsuX() {
		// Only the sum of CKan and CAKan is tested, and it must be exactly 4; tile shapes are not
		// inspected.
		if (DrawingView.CKan + DrawingView.CAKan != 4) return 0;
		return 1;
	}

	/**
	 * 大三元の判定
	 */
	public static int DaisangenX() {
		int a, c;

		// Counts 0x44/0x45 marks on codes 120, 121 and 122, the codes HakuX, HatsuX and ChyunX
		// test; each group carries one such mark, so three marks mean three groups.
		c = 0;
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WF1[a] == 0x44 || DrawingView.WF1[a] == 0x45) && (DrawingView.WPai[a] == 120 || DrawingView.WPai[a] == 121 || DrawingView.WPai[a] == 122))
				c++;
		}
		if (c != 3) return 0;
		return 1;
	}

	/**
	 * 字一色の判定
	 */
	public static int TsuisoX() {
		int a, b, c;

		if (DrawingView.CChi != 0) return 0;

		// b counts 0x44/0x45 marks on codes above 108. c counts 0x04 marks, which MarkWX gives to
		// such a tile when its right neighbour is identical and its left one is not, and which
		// MarkMX puts first in a kind-2 group at 106 or above. Four triplets and a pair give c = 4
		// + 1 = 5, and seven pairs give c = 7.
		b = 0;
		c = 0;
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WF1[a] == 0x44 || DrawingView.WF1[a] == 0x45) && DrawingView.WPai[a] > 108) b++;
			if (DrawingView.WF1[a] == 0x4 && DrawingView.WPai[a] > 108) c++;
		}
		if (b == 4 && c == 5) return 1;
		if (c == 7) return 1;

		return 0;
	}

	/**
	 * 四喜の判定
	 */
	public static int SushihoX() {
		int a, b, c;

		// Uses the same counts limited to codes 109-112: four groups pass, and so do three groups
		// (c gets 3) plus a pair (1 more), which gives b=3 and c=4.
		b = 0;
		c = 0;
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WF1[a] == 0x44 || DrawingView.WF1[a] == 0x45) && DrawingView.WPai[a] > 108 && DrawingView.WPai[a] < 113) b++;
			if (DrawingView.WF1[a] == 0x4 && DrawingView.WPai[a] > 108 && DrawingView.WPai[a] < 113) c++;
		}
		if (b == 4) return 1;
		if (b == 3 && c == 4) return 1;
		return 0;
	}

	/**
	 * 緑一色の判定
	 */
	public static int AllgreenX() {
		int a, b, c;

		// Each tile must equal some GreenData entry; repeats of one entry are allowed, so only
		// membership is tested.
		c = 0;
		for (a = 0; a < 14; a++) {
			for (b = 0; b < 6; b++) {
				if (DrawingView.WPai[a] == DrawingView.GreenData[b]) {
					c++;
					break;
				}
			}
		}
		if (c != 14) return 0;
		return 1;
	}

	/**
	 * 大車輪役の判定
	 */
	public static int BigwheelX() {
		int a, b, c;
		int[] sw = new int[14];

		// Disabled when Rule[10] is 0, and any nonzero call count rules the hand out.
		if (DrawingView.Rule[10] == 0) return 0;

		if (DrawingView.CChi != 0) return 0;
		if (DrawingView.CPon != 0) return 0;
		if (DrawingView.CKan != 0) return 0;
		if (DrawingView.CAKan != 0) return 0;

		c = 0;
		for (a = 0; a < 14; a++) sw[a] = 0;

		// Each tile claims an unused BigData entry, so 14 claims mean the hand equals BigData as a
		// multiset.
		for (a = 0; a < 14; a++) {
			for (b = 0; b < 14; b++) {
				if (DrawingView.BigData[b] == DrawingView.WPai[a] && sw[b] == 0) {
					c++;
					sw[b] = 1;
					break;
				}
			}
		}
		if (c != 14) return 0;

		return 1;
	}

	/**
	 * 百万石の判定
	 */
	public static int MillionX() {
		int a, c;

		// Disabled when Rule[11] is 0; every tile must lie in 0x31-0x40 or above 108.
		if (DrawingView.Rule[11] == 0) return 0;

		c = 0;
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WPai[a] > 0x30) && (DrawingView.WPai[a] < 0x41)) c++;
			else if (DrawingView.WPai[a] > 108) c++;
		}
		if (c != 14) return 0;
		c = 0;
		// Sums the number nibbles of tiles in 0x31-0x40; a tile with mark bits 0x30 and WF1 0x44
		// adds its number twice. The sum must reach 100, so fourteen tiles must average a little
		// over 7.
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WPai[a] > 0x30) && (DrawingView.WPai[a] < 0x41)) {
				c = c + (DrawingView.WPai[a] & 0x0f);
				if ((DrawingView.WMark[a] & 0x30) == 0x30 && DrawingView.WF1[a] == 0x44) c = c + (DrawingView.WPai[a] & 0x0f);
			}
		}
		if (c < 100) return 0;
		return 1;
	}

	/**
	 * 四暗刻の判定
	 */
	public static int SuankoX() {
		int a, c;
		int[] sw = new int[14];

		if (DrawingView.CChi != 0) return 0;
		if (DrawingView.CPon != 0) return 0;
		if (DrawingView.CKan != 0) return 0;

		for (a = 0; a < 14; a++) sw[a] = 0;

		// Scans positions 1-12 for a 0x44/0x45 mark on a kind-2 or kind-4 group whose three
		// positions all have WMark 0 and are not yet claimed. sw claims them so overlapping
		// windows are not counted twice, and exactly four such groups are required.
		c = 0;
		for (a = 1; a < 13; a++) {
			if ((DrawingView.WF1[a] == 0x44 || DrawingView.WF1[a] == 0x45) && (DrawingView.WF2[a] == 2 || DrawingView.WF2[a] == 4) && sw[a - 1] == 0 && sw[a] == 0 && sw[a + 1] == 0 && DrawingView.WMark[a - 1] == 0 && DrawingView.WMark[a] == 0 && DrawingView.WMark[a + 1] == 0) {
				c++;
				sw[a - 1] = 1;
				sw[a] = 1;
				sw[a + 1] = 1;
			}
		}
		if (c != 4) return 0;
		return 1;
	}

	/**
	 * 国士無双の判定
	 */
	public static int KokushiX() {
		int a, b, c;
		int[] sw = new int[14];

		if (DrawingView.CChi != 0) return 0;
		if (DrawingView.CPon != 0) return 0;
		if (DrawingView.CKan != 0) return 0;
		if (DrawingView.CAKan != 0) return 0;

		c = 0;
		// All 14 tiles must have number 1 or 9 or a code above 108.
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WPai[a] & 0x0f) == 1 || (DrawingView.WPai[a] & 0x0f) == 9 || DrawingView.WPai[a] > 108) c++;
		}
		if (c != 14) return 0;

		b = 0;
		for (a = 0; a < 13; a++) sw[a] = 0;

		// Each tile claims an unused KokuData entry; 13 claims mean all 13 entries are present and
		// the 14th tile repeats one of them.
		for (a = 0; a < 14; a++) {
			for (c = 0; c < 13; c++) {
				if (DrawingView.KokuData[c] == DrawingView.WPai[a] && sw[c] == 0) {
					b++;
					sw[c] = 1;
					break;
				}
			}
		}

		if (b != 13) return 0;
		return 1;
	}

	/**
	 * 平和の判定
	 */
	public static int PinfuX(int in) {
		// Any nonzero call count rules out pinfu; the shape test is in PinfuX2, which takes the
		// winning tile as in.
		if (DrawingView.CChi != 0) return 0;
		if (DrawingView.CPon != 0) return 0;
		if (DrawingView.CKan != 0) return 0;
		if (DrawingView.CAKan != 0) return 0;

		return PinfuX2(in);
	}

	/**
	 * 平和の判定
	 * <p>
	 * return 1 平和（両面待ち）
	 * 0 平和でない
	 */
	public static int PinfuX2(int in) {
		// Rejects any tile equal to Bakaze, Menkaze or 0x78-0x7a (120-122). It then needs exactly
		// 12 positions of kind 3, meaning four sequences with the other two tiles forming the
		// pair.
		int a, b2, c, d, e, f;

		//場風
		for (a = 0; a < 14; a++) {
			if (DrawingView.WPai[a] == DrawingView.Bakaze) return 0;
		}
		//自風
		for (a = 0; a < 14; a++) {
			if (DrawingView.WPai[a] == DrawingView.Menkaze) return 0;
		}
		//三元牌を含まない
		for (a = 0; a < 14; a++) {
			if (DrawingView.WPai[a] == 0x78) return 0;
		}
		for (a = 0; a < 14; a++) {
			if (DrawingView.WPai[a] == 0x79) return 0;
		}
		for (a = 0; a < 14; a++) {
			if (DrawingView.WPai[a] == 0x7a) return 0;
		}
		//全て順子である・つまり刻子がない
		c = 0;
		for (a = 0; a < 14; a++) {
			if (DrawingView.WF2[a] == 3) c++;
		}
		if (c != 12) return 0;
		//二面待ち（ペンチャン・カンチャン・単騎待ちでない）
		for (a = 0; a < 14; a++) {
			// For the winning tile inside a sequence, c and d count the other members of its WF3
			// group below and above it, with f the lowest and e the highest. Both above with the
			// top not 9, or both below with the bottom not 1, passes: in=0x34 in 0x34-0x35-0x36
			// gives d=2 and e=0x36, so it returns 1. In=0x37 in 0x37-0x38-0x39 fails because e
			// ends in 9, and a middle tile gives c=d=1 and fails. If one copy of in fails, later
			// positions holding in are still tried.
			if (DrawingView.WPai[a] == in && DrawingView.WF2[a] == 3) {
				c = 0;
				d = 0;
				e = in;
				f = in;
				for (b2 = 0; b2 < 14; b2++) {
					if (DrawingView.WF3[a] == DrawingView.WF3[b2]) {
						if (in > DrawingView.WPai[b2]) {
							c++;
							if (f > DrawingView.WPai[b2]) f = DrawingView.WPai[b2];
						}
						if (in < DrawingView.WPai[b2]) {
							d++;
							if (e < DrawingView.WPai[b2]) e = DrawingView.WPai[b2];
						}
					}
				}
				if (d == 2 && c == 0 && (e & 0x000f) != 9) return (1);
				if (d == 0 && c == 2 && (f & 0x000f) != 1) return (1);

			}
		}
		return 0;
	}


	/**
	 * 一盃口の判定
	 */
	public static int IipekoX() {
		int a, b, c;
		int[] sw1 = new int[7];
		int[] sw2 = new int[7];
		int[] sw3 = new int[7];

		if (DrawingView.CChi != 0) return 0;
		if (DrawingView.CPon != 0) return 0;
		if (DrawingView.CKan != 0) return 0;

		// sw1, sw2 and sw3 list up to seven groups in order of first appearance, keeping each
		// group's first tile, kind and WF3 number; 0x2d marks an empty slot, and a tile whose WF3
		// matches an earlier slot is skipped.
		for (a = 0; a < 7; a++) {
			sw1[a] = 0x2d;
			sw2[a] = 0;
			sw3[a] = 0;
		}

		for (a = 0; a < 14; a++) {
			for (b = 0; b < 7; b++) {
				if (sw1[b] == 0x2d) {
					sw1[b] = DrawingView.WPai[a];
					sw2[b] = DrawingView.WF2[a];
					sw3[b] = DrawingView.WF3[a];
					break;
				}
				if (sw3[b] == DrawingView.WF3[a]) break;
			}
		}

		// Adjacent slots with the same first tile and both of kind 3 form a pair of identical
		// sequences; a then skips past the pair so its second slot is not paired again. Exactly
		// one pair is required, so identical sequences must sit next to each other in the slot
		// list.
		c = 0;
		a = 0;
		while (a < 6 && sw1[a + 1] != 0x2d) {
			if (sw1[a] == sw1[a + 1]) {
				if (sw2[a] == 3 && sw2[a + 1] == 3) {
					c++;
					a++;
				}
			}
			a++;
		}
		if (c == 1) return 1;
		return 0;
	}

	/**
	 * 断么九の判定
	 */
	public static int TanyaoX() {
		int a, c;

		// When Rule[8] is 0 any nonzero call count rules the hand out; otherwise those counts are
		// ignored. After that, no tile may have number 1 or 9 or a code above 108.
		if (DrawingView.Rule[8] == 0) {
			if (DrawingView.CChi != 0) return 0;
			if (DrawingView.CPon != 0) return 0;
			if (DrawingView.CKan != 0) return 0;
			if (DrawingView.CAKan != 0) return 0;
		}

		c = 0;
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WPai[a] & 0x0f) == 1 || (DrawingView.WPai[a] & 0x0f) == 9 || DrawingView.WPai[a] > 108) c++;
		}

		if (c != 0) return 0;
		return 1;
	}


	/**
	 * 白の判定
	 */
	public static int HakuX() {
		int a, c;

		// Only positions 1-12 are scanned because neither MarkMX nor MarkWX puts 0x44 or 0x45 at
		// position 0 or 13. HatsuX, ChyunX, ChanfonX and MenfonX scan the same range.
		c = 0;
		for (a = 1; a < 13; a++) {
			if ((DrawingView.WF1[a] == 0x44 || DrawingView.WF1[a] == 0x45) && DrawingView.WPai[a] == 120) return 1;
		}
		return 0;
	}

	/**
	 * 発の判定
	 */
	public static int HatsuX() {
		int a, c;

		c = 0;
		for (a = 1; a < 13; a++) {
			if ((DrawingView.WF1[a] == 0x44 || DrawingView.WF1[a] == 0x45) && DrawingView.WPai[a] == 121) return 1;
		}
		return 0;
	}

	/**
	 * 中の判定
	 */
	public static int ChyunX() {
		int a, c;

		c = 0;
		for (a = 1; a < 13; a++) {
			if ((DrawingView.WF1[a] == 0x44 || DrawingView.WF1[a] == 0x45) && DrawingView.WPai[a] == 122) return 1;
		}
		return 0;
	}

	/**
	 * 場風の判定
	 */
	public static int ChanfonX() {
		int a, c;

		// When Bakaze equals Menkaze, one triplet passes both this check and MenfonX, so FanCountX
		// adds both 19 and 20.
		c = 0;
		for (a = 1; a < 13; a++) {
			if ((DrawingView.WF1[a] == 0x44 || DrawingView.WF1[a] == 0x45) && DrawingView.WPai[a] == DrawingView.Bakaze) return 1;
		}
		return 0;
	}

	/**
	 * 自風の判定
	 */
	public static int MenfonX() {
		int a, c;

		c = 0;
		for (a = 1; a < 13; a++) {
			if ((DrawingView.WF1[a] == 0x44 || DrawingView.WF1[a] == 0x45) && DrawingView.WPai[a] == DrawingView.Menkaze) return 1;
		}
		return 0;
	}

	/**
	 * 三色同刻の判定
	 */
	public static int SansyokudokoX() {
		int a, b, c;

		// For each number 1-9, counts 0x44/0x45 marks on kind-2 or kind-4 groups with codes below
		// 109; three such marks of one number pass.
		for (a = 1; a < 10; a++) {
			c = 0;
			for (b = 0; b < 14; b++) {
				if ((DrawingView.WF1[b] == 0x44 || DrawingView.WF1[b] == 0x45) && (DrawingView.WF2[b] == 2 || DrawingView.WF2[b] == 4) && (DrawingView.WPai[b] & 0x0f) == a && DrawingView.WPai[b] < 109) c++;
			}
			if (c == 3) return 1;
		}
		return 0;
	}

	/**
	 * 三暗刻の判定
	 */
	public static int SanankoX() {
		int a, c;
		// Counts marked kind-2 or kind-4 groups in positions 1-12 whose three tiles lack WMark bit
		// 0x80 and whose marked tile shares its WF3 number with a neighbour. It then subtracts
		// CPon and CKan, and the rest must be exactly 3; four counted groups with one pon give 4 -
		// 1 = 3.
		c = 0;
		for (a = 1; a < 13; a++) {
			if ((DrawingView.WF1[a] == 0x44 || DrawingView.WF1[a] == 0x45) && (DrawingView.WF2[a] == 2 || DrawingView.WF2[a] == 4) && (DrawingView.WMark[a - 1] & 0x80) == 0 && (DrawingView.WMark[a] & 0x80) == 0 && (DrawingView.WMark[a + 1] & 0x80) == 0 && (DrawingView.WF3[a] == DrawingView.WF3[a - 1] || DrawingView.WF3[a] == DrawingView.WF3[a + 1])) c++;
		}
		if (c - DrawingView.CPon - DrawingView.CKan == 3) return 1;
		return 0;
	}

	/**
	 * 三槓子の判定
	 */
	public static int SankantsuX() {
		// Passes only when CKan plus CAKan is exactly 3.
		if (DrawingView.CKan + DrawingView.CAKan != 3) return 0;
		return 1;
	}

	/**
	 * 小三元の判定
	 */
	public static int ShyosangenX() {
		int a, b, c, d;

		// The first pass flags which of codes 120-122 appear in a kind-2 or kind-4 group, and
		// exactly two must. The second pass flags those appearing with kind 1, and exactly one
		// must. The flags record presence, not counts.
		b = 0;
		c = 0;
		d = 0;
		for (a = 0; a < 14; a++) {
			if (DrawingView.WPai[a] == 120 && (DrawingView.WF2[a] == 2 || DrawingView.WF2[a] == 4)) b = 1;
			if (DrawingView.WPai[a] == 121 && (DrawingView.WF2[a] == 2 || DrawingView.WF2[a] == 4)) c = 1;
			if (DrawingView.WPai[a] == 122 && (DrawingView.WF2[a] == 2 || DrawingView.WF2[a] == 4)) d = 1;
		}
		if (b + c + d != 2) return 0;
		b = 0;
		c = 0;
		d = 0;
		for (a = 0; a < 14; a++) {
			if (DrawingView.WPai[a] == 120 && DrawingView.WF2[a] == 1) b = 1;
			if (DrawingView.WPai[a] == 121 && DrawingView.WF2[a] == 1) c = 1;
			if (DrawingView.WPai[a] == 122 && DrawingView.WF2[a] == 1) d = 1;
		}
		if (b + c + d == 1) return 1;
		return 0;
	}

	/**
	 * 混老頭の判定
	 */
	public static int HonrotoX(int pl) {
		int a, b, c;

		// All 14 tiles must have number 1 or 9 or a code above 108.
		c = 0;
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WPai[a] & 0x0f) == 1 || (DrawingView.WPai[a] & 0x0f) == 9 || DrawingView.WPai[a] > 108) c++;
		}
		if (c != 14) return 0;

		// b counts WF1 entries with low nibble 4; under MarkMX and MarkWX a triplet or quad gives
		// 2 and a pair 1. Four groups and a pair therefore make 4*2+1 = 9, and seven pairs make 7,
		// which is accepted only if ChitoitsuX also passes.
		b = 0;
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WF1[a] & 0x0f) == 4) b++;
		}
		if (b == 9) return 1;

		if (ChitoitsuX(pl) == 1 && b == 7) return 1;

		return 0;
	}

	/**
	 * 七対子の判定
	 */
	public static int ChitoitsuX(int pl) {
		int a, b, c, d;

		if (DrawingView.CChi != 0) return 0;
		if (DrawingView.CPon != 0) return 0;
		if (DrawingView.CKan != 0) return 0;
		if (DrawingView.CAKan != 0) return 0;

		// The largest WF3 number must be 7.
		c = DrawingView.WF3[0];
		for (a = 0; a < 14; a++) {
			if (c < DrawingView.WF3[a]) c = DrawingView.WF3[a];
		}
		if (c != 7) return 0;
		// Each group number 1-7 needs exactly two tiles of kind 1.
		for (a = 1; a < c + 1; a++) {
			d = 0;
			for (b = 0; b < 14; b++) {
				if (DrawingView.WF3[b] == a && DrawingView.WF2[b] == 1) d++;
			}
			if (d != 2) return 0;
		}
		return 1;
	}

	/**
	 * 混全帯么九の判定
	 */
	public static int ChyantaX() {
		int a, b, c, d;

		// At least one tile must have a code above 108.
		c = 0;
		for (a = 0; a < 14; a++) {
			if (DrawingView.WPai[a] > 108) c++;
		}
		if (c == 0) return 0;

		d = DrawingView.WF3[0];
		for (a = 0; a < 14; a++) {
			if (d < DrawingView.WF3[a]) d = DrawingView.WF3[a];
		}
		// Every group number from 1 to the largest must contain a tile with number 1 or 9 or a
		// code above 108.
		for (a = 1; a < d + 1; a++) {
			c = 0;
			for (b = 0; b < 14; b++) {
				if (DrawingView.WF3[b] == a && ((DrawingView.WPai[b] & 0x0f) == 1 || (DrawingView.WPai[b] & 0x0f) == 9 || DrawingView.WPai[b] > 108)) c++;
			}
			if (c == 0) return 0;
		}
		// A hand made only of such tiles is rejected, so this check never overlaps HonrotoX's tile
		// condition.
		c = 0;
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WPai[a] & 0x0f) == 1 || (DrawingView.WPai[a] & 0x0f) == 9 || DrawingView.WPai[a] > 108) c++;
		}
		if (c == 14) return 0;
		return 1;
	}

	/**
	 * 一気通貫の判定
	 */
	public static int IttsuX() {
		int a, b, c, d;

		// Tries the suits starting at 0x31, 0x41 and 0x61 in turn. A suit passes when each of its
		// nine codes appears on some kind-3 tile, and once c reaches 9 the later suits are
		// skipped.
		c = 0;
		d = 0x31;
		for (a = 0; a < 9; a++) {
			for (b = 0; b < 14; b++) {
				if (DrawingView.WPai[b] == d && DrawingView.WF2[b] == 3) {
					c++;
					break;
				}
			}
			d++;
		}
		if (c != 9) {
			c = 0;
			d = 0x41;
			for (a = 0; a < 9; a++) {
				for (b = 0; b < 14; b++) {
					if (DrawingView.WPai[b] == d && DrawingView.WF2[b] == 3) {
						c++;
						break;
					}
				}
				d++;
			}
		}
		if (c != 9) {
			c = 0;
			d = 0x61;
			for (a = 0; a < 9; a++) {
				for (b = 0; b < 14; b++) {
					if (DrawingView.WPai[b] == d && DrawingView.WF2[b] == 3) {
						c++;
						break;
					}
				}
				d++;
			}
		}
		if (c != 9) return 0;

		// Any position of kind 0 rejects the hand, even after a full straight is found.
		for (a = 0; a < 14; a++) {
			if (DrawingView.WF2[a] == 0) return 0;
		}
		return 1;
	}

	/**
	 * 三色同順の判定
	 */
	public static int SansyokuX() {
		int a, b, c, d, e, b2, c2;

		// For each start 1-7 and suit base 0x30, 0x40 and 0x60, the target rises as matches are
		// found: base+a, then base+a+1, then base+a+2, all within the same WF3 group. The inner
		// scan runs left to right, so the group's tiles must sit in ascending order: 0x32, 0x33,
		// 0x34 raise c to 1, 2, 3. All three suits must reach exactly 3.
		for (a = 1; a < 8; a++) {
			b = 0x30;
			c = 0;
			for (b2 = 0; b2 < 14; b2++) {
				if (DrawingView.WPai[b2] == b + a && DrawingView.WF2[b2] == 3) {
					for (c2 = 0; c2 < 14; c2++) {
						if (DrawingView.WPai[c2] == b + a + c && DrawingView.WF2[c2] == 3 && DrawingView.WF3[b2] == DrawingView.WF3[c2]) c++;
					}
				}
			}
			b = 0x40;
			d = 0;
			for (b2 = 0; b2 < 14; b2++) {
				if (DrawingView.WPai[b2] == b + a && DrawingView.WF2[b2] == 3) {
					for (c2 = 0; c2 < 14; c2++) {
						if (DrawingView.WPai[c2] == b + a + d && DrawingView.WF2[c2] == 3 && DrawingView.WF3[b2] == DrawingView.WF3[c2]) d++;
					}
				}
			}
			b = 0x60;
			e = 0;
			for (b2 = 0; b2 < 14; b2++) {
				if (DrawingView.WPai[b2] == b + a && DrawingView.WF2[b2] == 3) {
					for (c2 = 0; c2 < 14; c2++) {
						if (DrawingView.WPai[c2] == b + a + e && DrawingView.WF2[c2] == 3 && DrawingView.WF3[b2] == DrawingView.WF3[c2]) e++;
					}
				}
			}

			if (c == 3 && d == 3 && e == 3) {
				return 1;
			}
		}

		return 0;
	}

	/**
	 * 対々和の判定
	 */
	public static int ToitoiX() {
		int a, c, d;

		// Needs four 0x44/0x45 marks and nine low-nibble-4 marks: 4 groups times 2 plus 1 for the
		// pair gives 9, and a sequence adds none.
		d = 0;
		c = 0;
		for (a = 0; a < 14; a++) {
			if (DrawingView.WF1[a] == 0x44 || DrawingView.WF1[a] == 0x45) c++;
			if ((DrawingView.WF1[a] & 0x0f) == 4) d++;
		}
		if (c == 4 && d == 9) return 1;
		return 0;
	}

	/**
	 * 二盃口の判定
	 */
	public static int RyanpekoX() {
		int a, b, c;
		int[] sw1 = new int[7];
		int[] sw2 = new int[7];
		int[] sw3 = new int[7];

		if (DrawingView.CChi != 0) return 0;
		if (DrawingView.CPon != 0) return 0;
		if (DrawingView.CKan != 0) return 0;

		for (a = 0; a < 7; a++) {
			sw1[a] = 0x2d;
			sw2[a] = 0;
			sw3[a] = 0;
		}
		for (a = 0; a < 14; a++) {
			for (b = 0; b < 7; b++) {
				if (sw1[b] == 0x2d) {
					sw1[b] = DrawingView.WPai[a];
					sw2[b] = DrawingView.WF2[a];
					sw3[b] = DrawingView.WF3[a];
					break;
				}
				if (sw3[b] == DrawingView.WF3[a]) break;
			}
		}

		c = 0;
		a = 0;
		while (a < 6 && sw1[a + 1] != 0x2d) {
			if (sw1[a] == sw1[a + 1]) {
				if (sw2[a] == 3 && sw2[a + 1] == 3) {
					c++;
					a++;
				}
			}
			a++;
		}
		// Builds the same slot list and adjacent-pair scan as IipekoX but requires two pairs of
		// identical sequences.
		if (c == 2) return 1;

		return 0;
	}

	/**
	 * 混一色の判定
	 */
	public static int HonichiX() {
		int a, b, c;

		c = 0;
		for (a = 0; a < 14; a++) {
			if (DrawingView.WPai[a] > 108) c++;
		}
		if (c == 0) return 0;

		// b takes the high nibble of the first code below 109; if every tile is above 108, b keeps
		// 0x2d and the check fails.
		b = 0x2d;
		for (a = 0; a < 14; a++) {
			if (DrawingView.WPai[a] < 109) {
				b = DrawingView.WPai[a] & 0xf0;
				break;
			}
		}
		if (b == 0x2d) return 0;

		c = 0;
		// Every tile must be in b's suit or have a code above 108.
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WPai[a] & 0xf0) == b || DrawingView.WPai[a] > 108) c++;
		}
		if (c != 14) return 0;

		return 1;
	}

	/**
	 * 純全帯么九の判定
	 */
	public static int JunchyanX() {
		int a, b, c, d;

		for (a = 0; a < 14; a++) {
			if (DrawingView.WPai[a] > 108) return 0;
		}

		// Every group number from 1 to the largest must contain a tile with number 1 or 9; codes
		// above 108 were already rejected.
		d = DrawingView.WF3[0];
		for (a = 0; a < 14; a++) {
			if (d < DrawingView.WF3[a]) d = DrawingView.WF3[a];
		}
		for (a = 1; a < d + 1; a++) {
			c = 0;
			for (b = 0; b < 14; b++) {
				if (DrawingView.WF3[b] == a && ((DrawingView.WPai[b] & 0x0f) == 1 || (DrawingView.WPai[b] & 0x0f) == 9)) c++;
			}
			if (c == 0) return 0;
		}

		return 1;
	}

	/**
	 * 清一色の判定
	 */
	public static int ChinichiX() {
		int a, b, c;

		for (a = 0; a < 14; a++) {
			if (DrawingView.WPai[a] > 108) return 0;
		}

		// Every tile must share tile 0's high nibble; codes above 108 were already rejected.
		b = DrawingView.WPai[0] & 0xf0;
		c = 0;
		for (a = 0; a < 14; a++) {
			if ((DrawingView.WPai[a] & 0xf0) == b) c++;
		}
		if (c != 14) return 0;
		return 1;
	}

	/**
	 * 手牌を作業用配列へ写す（ツモ牌の印は 0）
	 */
	public static void CMark(int pl) {
		int a;
		for (a = 0; a < 13; a++) {
			DrawingView.WPai[a] = TeHai.Now[pl][a];
			DrawingView.WMark[a] = TeHai.Mark[pl][a];
		}
		// Unlike SMark and FanCountX, which copy TeHai.MTsumo[pl] into slot 13, this leaves the
		// drawn tile unmarked.
		DrawingView.WPai[13] = TeHai.Tsumo[pl];
		DrawingView.WMark[13] = 0;
	}


	/**
	 * 手牌とツモ牌の印を作業用配列へ写す
	 */
	public static void SMark(int pl) {
		int a;
		for (a = 0; a < 13; a++) {
			DrawingView.WPai[a] = TeHai.Now[pl][a];
			DrawingView.WMark[a] = TeHai.Mark[pl][a];
		}
		// Performs the same copy FanCountX starts with, without clearing YakuNo or copying the
		// call counts.
		DrawingView.WPai[13] = TeHai.Tsumo[pl];
		DrawingView.WMark[13] = TeHai.MTsumo[pl];
	}
}
