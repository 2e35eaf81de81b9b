/*
 * Sets up game and round state in the static arrays of other classes and works out which tiles
 * would complete a hand. IniPai builds the 136-tile wall in DrawingView.Pai, copies it to Pai2 and
 * gives every seat the starting score. IniPai2 clears the per-round arrays and marks the leading
 * seats. MarkPai packs neighbour links into XPai.FPai1. MarkM13X and MarkM13XX build a list of
 * candidate tiles and test each one through CheckP or CheckPX, which fill DrawingView.WPai and
 * WMark and call Yaku1.Mark3; a zero result counts the candidate as a wait.
 */
import com.apple.cocoa.application.NSAlertPanel;

public class Jan6 {

    // Builds the full wall and resets scores and player data for a new game

    public static void IniPai() {
        String Name1[] = new String[4];

        Name1[0] = "Computer 1";
        Name1[1] = "Computer 2";
        Name1[2] = "Computer 3";
        Name1[3] = "\u3042\u306a\u305f";

        DrawingView.CPai = 0;
        int idx = 0;
        // Each suit block puts four copies of ranks 1 to 9 in a row, so the low nibble of every
        // suited code is its rank: '1' is 0x31, 'A' is 0x41 and 'a' is 0x61, all with rank 1.
        for (int cs = 0; cs <= 3; cs++) {
            for (int i = 1; i <= 9; i++) {
                DrawingView.Pai[idx++] = 48 + i;
            }
        }
        for (int cs = 0; cs <= 3; cs++) {
            for (int i = 1; i <= 9; i++) {
                DrawingView.Pai[idx++] = 64 + i;
            }
        }
        for (int cs = 0; cs <= 3; cs++) {
            for (int i = 1; i <= 9; i++) {
                DrawingView.Pai[idx++] = 96 + i;
            }
        }
        // The seven letter codes each get four copies, so 27*4 + 7*4 = 136 entries fill Pai from
        // index 0 to 135. All of them are above 'i', which the other methods use to tell them from
        // suited tiles.
        for (int cs = 0; cs <= 3; cs++) {
            DrawingView.Pai[idx++] = 'm';
        }
        for (int cs = 0; cs <= 3; cs++) {
            DrawingView.Pai[idx++] = 'n';
        }
        for (int cs = 0; cs <= 3; cs++) {
            DrawingView.Pai[idx++] = 'o';
        }
        for (int cs = 0; cs <= 3; cs++) {
            DrawingView.Pai[idx++] = 'p';
        }
        for (int cs = 0; cs <= 3; cs++) {
            DrawingView.Pai[idx++] = 'x';
        }

        for (int cs = 0; cs <= 3; cs++) {
            DrawingView.Pai[idx++] = 'y';
        }
        for (int cs = 0; cs <= 3; cs++) {
            DrawingView.Pai[idx++] = 'z';
        }

        // Pai2 keeps an unchanged copy of the freshly built wall in the same order.
        for (int cs = 0; cs <= 135; cs++) {
            DrawingView.Pai2[cs] = DrawingView.Pai[cs];
        }

        // The single value from IniPoint becomes both Score and OScore for all four seats, so
        // every seat starts level.
        int point = DrawingView.IniPoint();

        for (int i = 0; i <= 3; i++) {
            TeHai.Score[i] = point;
            TeHai.OScore[i] = point;
            TeHai.Feast[i] = 0;
            TeHai.Tori[i] = 0;
            Play.Name[i] = Name1[i];
            Play.Point[i] = 0;
            for (int j = 0; j <= 5; j++)
                Play.OPoint[i][j] = 0;
            Play.Count[i] = 0;
            Play.Seat[i] = i;
        }
        DrawingView.Tsumi = 0;
        DrawingView.FRyan = 0;
        DrawingView.DRyan = 0;
        DrawingView.ChuPai = 'm';
        DrawingView.Kyoku = 1;
        DrawingView.NewKyoku = 0;
        DrawingView.CRichi = 0;
        DrawingView.KScore = 0;
        DrawingView.KScore2 = 0;
    }


    // Resets hands, discards and per-round state before each round

    public static void IniPai2() {
        for (int cs = 0; cs <= 3; cs++) {
            TeHai.CPai[cs] = 0;
            TeHai.CPon[cs] = 0;
            TeHai.CChi[cs] = 0;
            TeHai.CKan[cs] = 0;
            TeHai.CAKan[cs] = 0;
            TeHai.Tempai[cs] = 0;
            TeHai.TempaiX[cs] = 0;
            TeHai.Agari[cs] = 0;
            TeHai.Ron[cs] = 0;
            TeHai.Fan[cs] = 0;
            TeHai.Naki[cs] = 0;
            TeHai.Richi[cs] = 0;
            TeHai.WRichi[cs] = 0;
            TeHai.One[cs] = 0;
            TeHai.Oriru[cs] = 0;
            TeHai.NonAgari[cs] = 0;
            TeHai.Nerai[cs] = 0;
            SuteHai.CPai[cs] = 0;
            // RPai is reset to 99, unlike the other counters here, which start at 0.
            SuteHai.RPai[cs] = 99;
            SuteHai.X[cs] = 0;
            SuteHai.Y[cs] = 0;
            TsumoHai.CPai[cs] = 0;
            TeHai.Yaku[cs] = 0;
            SuteHai.FFlag[cs] = 0;
            SuteHai.RichiX[cs] = 0;
            SuteHai.RichiY[cs] = 0;
        }

        // Discard and draw rows hold 31 slots per seat. '-' marks an empty slot throughout,
        // matching the end-of-list test used by the candidate searches below.
        for (int cs = 0; cs <= 3; cs++)
            for (int i = 0; i <= 30; i++) {
                SuteHai.Pai[cs][i] = '-';
                SuteHai.Mark[cs][i] = 0;
                SuteHai.Mark2[cs][i] = 0;
                TsumoHai.Pai[cs][i] = '-';
                TsumoHai.Mark[cs][i] = 0;
            }


        // Hand rows (Now, Old1, Old2 and the meld rows) hold 13 slots, indexes 0 to 12. MarkM13X
        // and CheckP read exactly this range.
        for (int cs = 0; cs <= 3; cs++)
            for (int i = 0; i <= 12; i++) {
                TeHai.Now[cs][i] = '-';
                TeHai.Old1[cs][i] = '-';
                TeHai.Old2[cs][i] = '-';
                TeHai.PonM[cs][i] = '-';
                TeHai.ChiM[cs][i] = '-';
                TeHai.KanM[cs][i] = '-';
                TeHai.YakuNo[cs][i] = 0;
                TeHai.Posi[cs][i] = 0;
            }

        // XPai and Machi rows hold 14 slots, the 13 hand tiles plus one extra.
        for (int cs = 0; cs <= 3; cs++)
            for (int i = 0; i <= 13; i++) {
                XPai.Pai[cs][i] = '-';
                XPai.FPai1[cs][i] = 0;
                XPai.FPai2[cs][i] = 0;
                TeHai.Machi[cs][i] = '-';
            }

        for (int cs = 0; cs <= 3; cs++) {
            for (int i = 0; i <= 11; i++) {
                Sara.Pai[cs][i] = '-';
                Sara.Mark[cs][i] = 0;
            }
            Sara.Count[cs] = 0;
        }

        for (int cs = 0; cs <= 3; cs++)
            for (int i = 0; i <= 12; i++)
                TeHai.Mark[cs][i] = 0;

        for (int cs = 0; cs <= 3; cs++) {
            TeHai.CMachi[cs] = 0;
            TeHai.FMachi[cs] = 0;
            TeHai.FKoku[cs] = 0;
        }

        // SafetyPai has 34 entries per seat, one for each distinct tile code that IniPai puts in
        // the wall.
        for (int cs = 0; cs <= 3; cs++)
            for (int i = 0; i <= 33; i++)
                DrawingView.SafetyPai[cs][i] = 0;


        DrawingView.FKan = 0;
        DrawingView.FKan2 = 0;
        DrawingView.FPoCiKa = 0;
        DrawingView.Chpc = 0;

        DrawingView.Chpai = '-';

        for (int i = 0; i <= 3; i++) {
            DrawingView.ww[i] = 0;
            DrawingView.wh[i] = 0;
            DrawingView.ws[i] = 0;
            DrawingView.ws2[i] = 0;
        }

        // Top is set for every seat whose score equals the maximum, so ties give several leaders.
        // For scores 25000, 30000, 30000 and 15000, Top becomes 0,1,1,0 and DiffScore becomes
        // -5000,0,0,-15000.
        int max = TeHai.Score[0];
        for (int i = 1; i <= 3; i++) {
            if (max < TeHai.Score[i]) max = TeHai.Score[i];
        }
        for (int i = 0; i <= 3; i++) {
            if (max == TeHai.Score[i])
                TeHai.Top[i] = 1;
            else
                TeHai.Top[i] = 0;
        }
        for (int i = 0; i <= 3; i++) {
            // DiffScore is never positive; the leading seats get 0.
            TeHai.DiffScore[i] = TeHai.Score[i] - max;
        }

        DrawingView.PopUpM = Def.NON;
        DrawingView.PopUpI = 16;
    }


    // Encodes the link to the left (high nibble) and right (low nibble) neighbour of each tile
    public static void MarkPai(int cs) {
        int b1, b2;

        // The high nibble b1 is the link to the left neighbour and the low nibble b2 the link to
        // the right one. 0 means none (rank 1 on the left, rank 9 on the right, or any letter
        // code), 1 is the default, 2 means two ranks apart, 3 means consecutive and 4 means
        // identical. A slot is only recomputed when both it and its neighbour have FPai2 equal to
        // 0.
        if (XPai.FPai2[cs][0] == 0 && XPai.FPai2[cs][1] == 0) {
            b1 = 1;
            b2 = 1;
            if (XPai.Pai[cs][0] < 'j' && (XPai.Pai[cs][0] & 0xf) == 1) b1 = 0;
            if (XPai.Pai[cs][0] < 'j' && (XPai.Pai[cs][0] & 0xf) == 9) b2 = 0;
            if (XPai.Pai[cs][0] > 'i') {
                b1 = 0;
                b2 = 0;
            }
            // The checks run in order and later ones overwrite earlier ones, so an identical pair
            // (4) wins over a step. For '3' followed by '4', b1 stays 1 and b2 becomes 3, giving
            // FPai1 0x13.
            if (XPai.Pai[cs][0] < 'j' && XPai.Pai[cs][0] + 1 == XPai.Pai[cs][1])
                b2 = 3;
            if (XPai.Pai[cs][0] < 'j' && XPai.Pai[cs][0] + 2 == XPai.Pai[cs][1])
                b2 = 2;
            if (XPai.Pai[cs][0] == XPai.Pai[cs][1]) b2 = 4;

            // A marked tile drops the computed links. The first slot has no left neighbour, so it
            // gets a right link only: 4 by default, or 3 when bits 0x30 of the mark equal 0x10,
            // written here into the high nibble.
            if (XPai.Mark[cs][0] != 0) {
                b2 = 0;
                b1 = 4;
                if ((XPai.Mark[cs][0] & 0x30) == 0x10) b1 = 3;
            }
            XPai.FPai1[cs][0] = ((b1 << 4) & 0xf0) + (b2 & 0x0f);
        }

        // The last slot mirrors the first one: it compares only with slot 12 to its left and puts
        // the link from a mark into the low nibble.
        if (XPai.FPai2[cs][13] == 0 && XPai.FPai2[cs][12] == 0) {
            b1 = 1;
            b2 = 1;
            if (XPai.Pai[cs][13] < 'j' && (XPai.Pai[cs][13] & 0xf) == 1) b1 = 0;
            if (XPai.Pai[cs][13] < 'j' && (XPai.Pai[cs][13] & 0xf) == 9) b2 = 0;
            if (XPai.Pai[cs][13] > 'i') {
                b1 = 0;
                b2 = 0;
            }
            if (XPai.Pai[cs][13] < 'j' && XPai.Pai[cs][13] - 2 == XPai.Pai[cs][12])
                b1 = 2;
            if (XPai.Pai[cs][13] < 'j' && XPai.Pai[cs][13] - 1 == XPai.Pai[cs][12])
                b1 = 3;
            if (XPai.Pai[cs][13] == XPai.Pai[cs][12]) b1 = 4;

            if (XPai.Mark[cs][13] != 0) {
                b2 = 4;
                b1 = 0;
                if ((XPai.Mark[cs][13] & 0x30) == 0x10) b2 = 3;
            }
            XPai.FPai1[cs][13] = ((b1 << 4) & 0xf0) + (b2 & 0x0f);
        }

        // Slots 1 to 12 compare with both neighbours, reading indexes 0 to 13.
        for (int i = 1; i <= 12; i++) {
            if (XPai.FPai2[cs][i] == 0 && XPai.FPai2[cs][i + 1] == 0) {
                b1 = 1;
                b2 = 1;
                if (XPai.Pai[cs][i] > 'i') {
                    b1 = 0;
                    b2 = 0;
                }
                if (XPai.Pai[cs][i] < 'j' && (XPai.Pai[cs][i] & 0xf) == 1) b1 = 0;
                if (XPai.Pai[cs][i] < 'j' && (XPai.Pai[cs][i] & 0xf) == 9) b2 = 0;

                if (XPai.Pai[cs][i] < 'j' && XPai.Pai[cs][i] + 1 == XPai.Pai[cs][i + 1])
                    b2 = 3;
                if (XPai.Pai[cs][i] < 'j' && XPai.Pai[cs][i] + 2 == XPai.Pai[cs][i + 1])
                    b2 = 2;
                if (XPai.Pai[cs][i] == XPai.Pai[cs][i + 1]) b2 = 4;
                if (XPai.Pai[cs][i] < 'j' && XPai.Pai[cs][i] - 1 == XPai.Pai[cs][i - 1])
                    b1 = 3;
                if (XPai.Pai[cs][i] < 'j' && XPai.Pai[cs][i] - 2 == XPai.Pai[cs][i - 1])
                    b1 = 2;
                if (XPai.Pai[cs][i] == XPai.Pai[cs][i - 1]) b1 = 4;

                if (XPai.Mark[cs][i] != 0) {
                    b2 = 4;
                    b1 = 4;
                    if ((XPai.Mark[cs][i] & 0x30) == 0x10) {
                        b2 = 3;
                        b1 = 3;
                    }
                    // Inside a marked run, a side whose neighbour is unmarked loses its link. A
                    // marked tile at the left end of the run therefore gets b2 = 0, and one at the
                    // right end gets b1 = 0.
                    if (XPai.Mark[cs][i - 1] == 0) b2 = 0;
                    if (XPai.Mark[cs][i + 1] == 0) b1 = 0;
                }

                XPai.FPai1[cs][i] = ((b1 << 4) & 0xf0) + (b2 & 0x0f);
                // When two neighbouring slots both come out as 0x44 (identical on both sides),
                // they are rewritten as 0x45 and 0x54 so the boundary between the two pairs stays
                // visible. This reads the slot's value from an earlier pass of the loop or from an
                // earlier call.
                if (XPai.FPai1[cs][i] == (4 << 4) + 4 && XPai.FPai1[cs][i - 1] == (4 << 4) + 4) {
                    XPai.FPai1[cs][i - 1] = (4 << 4) + 5;
                    XPai.FPai1[cs][i] = (5 << 4) + 4;
                }
            }
        }
    }

    // Collects the waiting tiles of the current hand into DrawingView.Machi; returns 1 if there is any
    public static int MarkM13X(int cs) {
        int c, i, j, k, kx;
        int d[] = new int[13];
        // MyPai is a candidate list of up to 40 codes, filled from the front; the first '-' ends
        // it. Each insert scans until it finds the code already present or an empty slot, so there
        // are no duplicates.
        int MyPai[] = new int[40];

        for (i = 0; i < 40; i++)
            MyPai[i] = '-';
        for (i = 0; i <= 12; i++) {
            c = TeHai.Now[cs][i];

            if (c != '-') {
                j = 0;
                while (j < 40 && MyPai[j] != c) {
                    if (MyPai[j] == '-') {
                        MyPai[j] = c;
                        break;
                    }
                    j++;
                }
                // For a suited tile, the ranks next to it are candidates too, unless that would go
                // below 1 or above 9. For example, a held '5' adds '5', '4' and '6'.
                if (TeHai.Now[cs][i] < 'j' && (TeHai.Now[cs][i] & 0xf) > 1) {
                    kx = TeHai.Now[cs][i] - 1;
                    j = 0;
                    while (j < 40 && MyPai[j] != kx) {
                        if (MyPai[j] == '-') {
                            MyPai[j] = kx;
                            break;
                        }
                        j++;
                    }
                }
                if (TeHai.Now[cs][i] < 'j' && (TeHai.Now[cs][i] & 0xf) < 9) {
                    kx = TeHai.Now[cs][i] + 1;
                    j = 0;
                    while (j < 40 && MyPai[j] != kx) {
                        if (MyPai[j] == '-') {
                            MyPai[j] = kx;
                            break;
                        }
                        j++;
                    }
                }
            }
        }


        k = 0;

        for (i = 0; i <= 12; i++) {
            d[i] = 0;
        }
        // Counts how many KokuData entries the hand covers, each entry used at most once through
        // d. A hand tile that matches an entry already used goes on to look for a later equal
        // entry.
        for (i = 0; i <= 12; i++) {
            for (j = 0; j <= 12; j++) {
                if (DrawingView.KokuData[j] == TeHai.Now[cs][i]) {
                    if (d[j] == 0) {
                        k++;
                        d[j] = 1;
                        break;
                    }
                }
            }
        }

        // With 11 or more entries covered, every uncovered KokuData entry also becomes a
        // candidate.
        if (k > 10) {
            for (i = 0; i <= 12; i++) {
                if (d[i] == 0) {
                    c = DrawingView.KokuData[i];

                    j = 0;
                    while (j < 40 && MyPai[j] != c) {
                        if (MyPai[j] == '-') {
                            MyPai[j] = c;
                            break;
                        }
                        j++;
                    }
                }
            }
        }


        for (i = 0; i < 13; i++)
            DrawingView.Machi[i] = '-';
        k = 0;

        // Pin starts at 1 and is replaced by the first result from PinfuX that is not 1. After
        // that, PinfuX is no longer called.
        DrawingView.Pin = 1;

        j = 0;
        while (j < 40 && MyPai[j] != '-') {

            // Only candidates for which CheckP returns 0 are stored in Machi, in the order of the
            // candidate list.
            if (CheckP(cs, MyPai[j]) == 0) {
                DrawingView.Machi[k++] = MyPai[j];

                if (DrawingView.Pin == 1) DrawingView.Pin = Yaku3.PinfuX(MyPai[j]);
            }
            j++;
        }
        if (k == 0) {
            DrawingView.Pin = 0;
        }

        // The alert is skipped when seat 3 has Advice 0 in mode 1. It is only built when no wait
        // was found, so the text shows the 13 hand tiles followed by " > ".
        if (!(cs == 3 && DrawingView.Advice == 0 && DrawingView.mode == 1)) {
            if (k == 0) {
                String str = "";
                for (i = 0; i < 13; i++) {
                    str += TeHai.Now[cs][i];
                    str += " ";
                }
                str += " > ";
                for (i = 0; i < k; i++) {
                    str += DrawingView.Machi[i];
                    str += " ";
                }
                NSAlertPanel.runInformationalAlert("Golden Mahjong", str, "\u306f\u3044", null, null);
            }
        }


        if (k == 0) {
            return 0;
        } else {
            return 1;
        }
    }


    /**
     * Returns 1 right away when the hand already holds four copies of c, since the wall has only
     * four of each. Otherwise it places the 13 hand tiles and marks in WPai and WMark, puts c in
     * slot 13 with mark 0, and returns the result of Yaku1.Mark3. The shared scratch arrays are
     * overwritten on every call.
     */
    public static int CheckP(int cs, int c) {
        int k;
        k = 0;
        for (int i = 0; i <= 12; i++) {
            if (c == TeHai.Now[cs][i]) k++;
        }
        if (k == 4) return 1;

        for (int i = 0; i < 13; i++) {
            DrawingView.WPai[i] = TeHai.Now[cs][i];
            DrawingView.WMark[i] = TeHai.Mark[cs][i];
        }

        DrawingView.WPai[13] = c;
        DrawingView.WMark[13] = 0;

        return Yaku1.Mark3(cs, 0);
    }

    /**
     * Has three outcomes: 0 when the 14 XPai tiles pass Mark3 as they stand, 1 when they do not
     * but MarkM13XX finds a candidate that does, and 2 otherwise. KJCheckX runs first so XPai is
     * prepared before it is copied.
     */
    public static int KJCheck(int cs) {
        int k;

        Jan1.KJCheckX(cs);

        for (int i = 0; i < 14; i++) {
            DrawingView.WPai[i] = XPai.Pai[cs][i];
            DrawingView.WMark[i] = XPai.Mark[cs][i];
        }

        k = Yaku1.Mark3(cs, 0);
        if (k == 0) return 0;

        k = MarkM13XX(cs);
        if (k == 1) return 1;

        return 2;
    }

    // Checks on a sorted copy of XPai whether any tile completes the hand; XPai is restored afterwards
    public static int MarkM13XX(int cs) {
        int c, i, j, k, kx;
        int d[] = new int[13];
        int MyPai[] = new int[40];

        // OXPai holds a single row, so the seat's XPai row is saved here and copied back before
        // each return. The caller therefore sees XPai unchanged whatever the result.
        for (i = 0; i < 14; i++) {
            OXPai.Pai[i] = XPai.Pai[cs][i];
            OXPai.FPai1[i] = XPai.FPai1[cs][i];
            OXPai.FPai2[i] = XPai.FPai2[cs][i];
            OXPai.Mark[i] = XPai.Mark[cs][i];
        }

        // The sort chosen depends on the flags: Sort142 when slot 13 has FPai2 equal to 9,
        // otherwise Sort143 when slot 0 has FPai2 equal to 0. An empty slot 12 is then passed to
        // EXPai.
        Jan1.Sort14(cs);
        if (XPai.FPai2[cs][13] == 9) {
            Jan1.Sort142(cs);
        } else if (XPai.FPai2[cs][0] == 0) {
            Jan1.Sort143(cs);
        }
        if (XPai.Pai[cs][12] == '-') Jan1.EXPai(cs, 12);


        for (i = 0; i < 40; i++)
            MyPai[i] = '-';
        for (i = 0; i <= 12; i++) {
            c = XPai.Pai[cs][i];

            if (c != '-') {
                j = 0;
                while (j < 40 && MyPai[j] != c) {
                    if (MyPai[j] == '-') {
                        MyPai[j] = c;
                        break;
                    }
                    j++;
                }
                if (XPai.Pai[cs][i] < 'j' && (XPai.Pai[cs][i] & 0xf) > 1) {
                    kx = XPai.Pai[cs][i] - 1;
                    j = 0;
                    while (j < 40 && MyPai[j] != kx) {
                        if (MyPai[j] == '-') {
                            MyPai[j] = kx;
                            break;
                        }
                        j++;
                    }
                }
                if (XPai.Pai[cs][i] < 'j' && (XPai.Pai[cs][i] & 0xf) < 9) {
                    kx = XPai.Pai[cs][i] + 1;
                    j = 0;
                    while (j < 40 && MyPai[j] != kx) {
                        if (MyPai[j] == '-') {
                            MyPai[j] = kx;
                            break;
                        }
                        j++;
                    }
                }
            }
        }


        k = 0;

        for (i = 0; i <= 12; i++) {
            d[i] = 0;
        }
        // Unlike the candidates, which come from the sorted XPai, this count reads TeHai.Now for
        // the seat.
        for (i = 0; i <= 12; i++) {
            for (j = 0; j <= 12; j++) {
                if (DrawingView.KokuData[j] == TeHai.Now[cs][i]) {
                    if (d[j] == 0) {
                        k++;
                        d[j] = 1;
                        break;
                    }
                }
            }
        }

        if (k > 10) {
            for (i = 0; i <= 12; i++) {
                if (d[i] == 0) {
                    c = DrawingView.KokuData[i];

                    j = 0;
                    while (j < 40 && MyPai[j] != c) {
                        if (MyPai[j] == '-') {
                            MyPai[j] = c;
                            break;
                        }
                        j++;
                    }
                }
            }
        }

        // Stops at the first candidate that passes and returns 1. MarkM13X instead collects every
        // wait.
        j = 0;
        while (j < 40 && MyPai[j] != '-') {
            if (CheckPX(cs, MyPai[j]) == 0) {
                for (i = 0; i < 14; i++) {
                    XPai.Pai[cs][i] = OXPai.Pai[i];
                    XPai.FPai1[cs][i] = OXPai.FPai1[i];
                    XPai.FPai2[cs][i] = OXPai.FPai2[i];
                    XPai.Mark[cs][i] = OXPai.Mark[i];
                }
                return 1;
            }
            j++;
        }

        for (i = 0; i < 14; i++) {
            XPai.Pai[cs][i] = OXPai.Pai[i];
            XPai.FPai1[cs][i] = OXPai.FPai1[i];
            XPai.FPai2[cs][i] = OXPai.FPai2[i];
            XPai.Mark[cs][i] = OXPai.Mark[i];
        }

        return 0;
    }


    /**
     * Works like CheckP but reads slots 0 to 12 of the seat's current XPai, which MarkM13XX has
     * sorted at this point.
     */
    public static int CheckPX(int cs, int c) {
        int k;
        k = 0;
        for (int i = 0; i <= 12; i++) {
            if (c == XPai.Pai[cs][i]) k++;
        }
        if (k == 4) return 1;

        for (int i = 0; i < 13; i++) {
            DrawingView.WPai[i] = XPai.Pai[cs][i];
            DrawingView.WMark[i] = XPai.Mark[cs][i];
        }

        DrawingView.WPai[13] = c;
        DrawingView.WMark[13] = 0;

        return Yaku1.Mark3(cs, 0);
    }

}
