/*
 * Draws a seat's hand tiles and scoring text with Cocoa attributed strings, turns dora indicators
 * into the tiles they point to, breaks a 14-tile hand into a pair and melds, scores a win from fan
 * and fu, and moves the round counters on when a hand ends. Everything works through static fields
 * on DrawingView, TeHai, WWW and Dra rather than through return values. Score calls Mark3 and then
 * reads the WF2 (group kind) and WF3 (group id) arrays that Mark3 fills for the 14 tiles in
 * DrawingView.WPai. Score also writes fan, fu and points into DrawingView.wh, ww and ws for later
 * display. Nagare, Nagare2 and Nagare3 only change the counters Tsumi, Kyoku, ChuPai, FRyan and
 * DRyan and the seat winds through Jan1.NextKaze.
 */
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSFont;
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.foundation.NSMutableAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;

public class Yaku1 {
    /**
     * Draws the 13 hand slots of a seat left to right from x 90, y 25, then the Tsumo tile after
     * an extra gap. DrawingView.Paix is the shared cursor, so it is left at 314 afterwards: 13
     * steps of 16 give 298, and the gap adds 16 more. The side argument is passed through
     * unchanged to every Jan20.DispPaiX call.
     */
    public static void DispPaiXX(int seat, int side) {
        int blank = 1;
        int yakuh2 = 0;
        int Wind = 0;
        // The hand is sorted in place before drawing, so TeHai.Now is reordered as a side effect
        // that callers will see.
        Jan1.Sort13(seat);

        DrawingView.Paix = 90;
        DrawingView.Paiy = 25;

        for (int i = 0; i < 13; i++) {
            // A slot holding 45 draws nothing, but the cursor still moves past it at the bottom of
            // the loop, so every tile keeps a fixed screen position.
            if (TeHai.Now[seat][i] != 45) {
                int shoka = 0;
                // A tile is drawn 7 pixels higher (Paiy minus shoka) only when its Mark is nonzero
                // and bit 64 is clear. For example, Mark 0 or Mark 64 gives 0, while Mark 16 gives
                // 7.
                if ((TeHai.Mark[seat][i] & 64) == 64) shoka = 0;
                else if (TeHai.Mark[seat][i] == 0) shoka = 0;
                else shoka = 7;
                // Wind counts tiles whose Mark has all of the bits in 112 set, and it resets after
                // 3. The 1st and 3rd tile of each such run are drawn with blank 0 and the 2nd with
                // blank 1. Unmarked tiles in between do not reset the count.
                if ((TeHai.Mark[seat][i] & 112) == 112) Wind++;
                blank = 1;
                if (Wind == 1) blank = 0;
                if (Wind == 3) {
                    blank = 0;
                    Wind = 0;
                }
                // Each code range picks a row for DispPaiX, and the column is the code minus the
                // range base. Codes from 120 up share row 3 with an offset of 4, so 111 draws at
                // row 3, column 2, and 121 at row 3, column 5.
                if (TeHai.Now[seat][i] < 65)      //1m
                    Jan20.DispPaiX(0, TeHai.Now[seat][i] - 49, DrawingView.Paix, DrawingView.Paiy - shoka, blank, side);
                else if (TeHai.Now[seat][i] < 97)  //1p
                    Jan20.DispPaiX(1, TeHai.Now[seat][i] - 65, DrawingView.Paix, DrawingView.Paiy - shoka, blank, side);
                else if (TeHai.Now[seat][i] < 109) //1s
                    Jan20.DispPaiX(2, TeHai.Now[seat][i] - 97, DrawingView.Paix, DrawingView.Paiy - shoka, blank, side);
                else if (TeHai.Now[seat][i] < 120) //1j
                    Jan20.DispPaiX(3, TeHai.Now[seat][i] - 109, DrawingView.Paix, DrawingView.Paiy - shoka, blank, side);
                else    //三元牌
                    Jan20.DispPaiX(3, (TeHai.Now[seat][i] - 120) + 4, DrawingView.Paix, DrawingView.Paiy - shoka, blank, side);
                // Every third tile whose Mark has both bits of 48 set gets one more tile drawn by
                // DispPaiLX. That tile is placed 22 pixels left of and 2 pixels below the current
                // tile, using Jan20's CalPaiX/CalPaiY for the image position.
                if ((TeHai.Mark[seat][i] & 48) == 48) yakuh2++;
                if (yakuh2 == 3) {
                    yakuh2 = 0;
                    int tu = Jan20.CalPaiX(TeHai.Now[seat][i]);
                    int yo = Jan20.CalPaiY(TeHai.Now[seat][i]);
                    Jan20.DispPaiLX(yo, tu, DrawingView.Paix - 22, DrawingView.Paiy + 2 - shoka);
                }

            }
            // The cursor advances for every slot, including empty ones.
            DrawingView.Paix += 16;
        }
        DrawingView.Paix += 16;
        // The Tsumo tile is always drawn level (no shoka lift) and with blank 1, using the same
        // code-range mapping as the hand.
        if (TeHai.Tsumo[seat] != 45) {
            if (TeHai.Tsumo[seat] < 65)         //1m
                Jan20.DispPaiX(0, TeHai.Tsumo[seat] - 49, DrawingView.Paix, DrawingView.Paiy, 1, side);
            else if (TeHai.Tsumo[seat] < 97)    //1p
                Jan20.DispPaiX(1, TeHai.Tsumo[seat] - 65, DrawingView.Paix, DrawingView.Paiy, 1, side);
            else if (TeHai.Tsumo[seat] < 109)   //1s
                Jan20.DispPaiX(2, TeHai.Tsumo[seat] - 97, DrawingView.Paix, DrawingView.Paiy, 1, side);
            else if (TeHai.Tsumo[seat] < 120)   //1j
                Jan20.DispPaiX(3, TeHai.Tsumo[seat] - 109, DrawingView.Paix, DrawingView.Paiy, 1, side);
            else                //三元牌
                Jan20.DispPaiX(3, (TeHai.Tsumo[seat] - 120) + 4, DrawingView.Paix, DrawingView.Paiy, 1, side);
        }
    }

    /**
     * Same drawing as DispPaiXX for the 13 hand slots, including the sort, the lift and the extra
     * DispPaiLX tile, but the Tsumo tile is not drawn. Paix ends at 298.
     */
    public static void DispPaiXX2(int seat, int side) {
        int blank = 1;
        int yakuh2 = 0;
        int Wind = 0;
        Jan1.Sort13(seat);

        DrawingView.Paix = 90;
        DrawingView.Paiy = 25;

        for (int i = 0; i < 13; i++) {
            if (TeHai.Now[seat][i] != 45) {
                int shoka = 0;
                if ((TeHai.Mark[seat][i] & 64) == 64) shoka = 0;
                else if (TeHai.Mark[seat][i] == 0) shoka = 0;
                else shoka = 7;
                if ((TeHai.Mark[seat][i] & 112) == 112) Wind++;
                blank = 1;
                if (Wind == 1) blank = 0;
                if (Wind == 3) {
                    blank = 0;
                    Wind = 0;
                }
                if (TeHai.Now[seat][i] < 65)      //1m
                    Jan20.DispPaiX(0, TeHai.Now[seat][i] - 49, DrawingView.Paix, DrawingView.Paiy - shoka, blank, side);
                else if (TeHai.Now[seat][i] < 97)  //1p
                    Jan20.DispPaiX(1, TeHai.Now[seat][i] - 65, DrawingView.Paix, DrawingView.Paiy - shoka, blank, side);
                else if (TeHai.Now[seat][i] < 109) //1s
                    Jan20.DispPaiX(2, TeHai.Now[seat][i] - 97, DrawingView.Paix, DrawingView.Paiy - shoka, blank, side);
                else if (TeHai.Now[seat][i] < 120) //1j
                    Jan20.DispPaiX(3, TeHai.Now[seat][i] - 109, DrawingView.Paix, DrawingView.Paiy - shoka, blank, side);
                else    //三元牌
                    Jan20.DispPaiX(3, (TeHai.Now[seat][i] - 120) + 4, DrawingView.Paix, DrawingView.Paiy - shoka, blank, side);
                if ((TeHai.Mark[seat][i] & 48) == 48) yakuh2++;
                if (yakuh2 == 3) {
                    yakuh2 = 0;
                    int tu = Jan20.CalPaiX(TeHai.Now[seat][i]);
                    int yo = Jan20.CalPaiY(TeHai.Now[seat][i]);
                    Jan20.DispPaiLX(yo, tu, DrawingView.Paix - 22, DrawingView.Paiy + 2 - shoka);
                }

            }
            DrawingView.Paix += 16;
        }
    }


    /**
     * Draws one label from a 1-based table of 51 yaku and score captions in 12-point Times-Roman
     * black. yaku picks gstr[yaku - 1], so the valid range is 1 to 51, and 40 picks 飜数.
     */
    public static void PrintYaku2(int x, int y, int yaku) {
        String[] gstr = new String[51];
        gstr[0] = "九連宝燈";
        gstr[1] = "準九連宝燈";
        gstr[2] = "清老頭";
        gstr[3] = "四槓子";
        gstr[4] = "大三元";
        gstr[5] = "字一色";
        gstr[6] = "四喜和";
        gstr[7] = "緑一色";
        gstr[8] = "大車輪";
        gstr[9] = "百万石";
        gstr[10] = "四暗刻";
        gstr[11] = "国士無双";
        gstr[12] = "平和";
        gstr[13] = "一盃口";
        gstr[14] = "タンヤオ";
        gstr[15] = "白板牌";
        gstr[16] = "緑発牌";
        gstr[17] = "紅中牌";
        gstr[18] = "荘風牌";
        gstr[19] = "門風牌";
        gstr[20] = "三色同刻";
        gstr[21] = "三暗刻";
        gstr[22] = "三槓子";
        gstr[23] = "小三元";
        gstr[24] = "混老頭";
        gstr[25] = "七対子";
        gstr[26] = "チャンタ";
        gstr[27] = "一気通貫";
        gstr[28] = "三色同順";
        gstr[29] = "対々和";
        gstr[30] = "二盃口";
        gstr[31] = "混一色";
        gstr[32] = "ジュンチャン";
        gstr[33] = "清一色";
        gstr[34] = "役が無いです。";
        gstr[35] = "立直";
        gstr[36] = "門前清自摸";
        gstr[37] = "ドラ";
        gstr[38] = "一発";
        gstr[39] = "飜数";
        gstr[40] = "和り点";
        gstr[41] = "海底自摸";
        gstr[42] = "嶺上開花";
        gstr[43] = "槍槓";
        gstr[44] = "ダブル立直";
        gstr[45] = "天和";
        gstr[46] = "地和";
        gstr[47] = "人和";
        gstr[48] = "流し満貫";
        gstr[49] = "十三不塔";
        gstr[50] = "海底ロン";

        // Index 35 maps to gstr[34], the no-yaku message, which is therefore never drawn.
        if (yaku == 35) return;    //役無しは表示しない

        NSMutableAttributedString aStr = new NSMutableAttributedString(gstr[yaku - 1]);  // 文字列を作成
        NSRange range = new NSRange(0, aStr.length()); // 抽出範囲を指定
        aStr.addAttributeInRange("NSFont", NSFont.fontWithNameAndSize("Times-Roman", 12), range); // フォントセット
        aStr.addAttributeInRange("NSColor", NSColor.blackColor(), range); // 色をセット
        // y is measured downward from the top, so it is mirrored within a height of 250 and moved
        // 7 down for Cocoa's upward y axis. For example, y 240 draws at 3.
        NSGraphics.drawAttributedString(aStr, new NSPoint(x, (250 - y) - 7));
    }

    /**
     * Draws an integer 35 units right of x on the same baseline as PrintYaku2. Score calls
     * PrintYaku2 at x 5 and this at x 10, so the fan count appears at x 45.
     */
    public static void PrintYaku3(int x, int y, int yaku) {
        String ystr = Integer.toString(yaku);
        NSMutableAttributedString aStr = new NSMutableAttributedString(ystr);  // 文字列を作成
        NSRange range = new NSRange(0, aStr.length()); // 抽出範囲を指定
        aStr.addAttributeInRange("NSFont", NSFont.fontWithNameAndSize("Times-Roman", 12), range); // フォントセット
        aStr.addAttributeInRange("NSColor", NSColor.blackColor(), range); // 色をセット
        NSGraphics.drawAttributedString(aStr, new NSPoint(x + 35, (250 - y) - 7));
    }

    /**
     * Draws the fu total followed by its four parts in parentheses. For example, 40, 22, 8, 2, 2
     * draws "40  (22+8+2+2)". Nothing is drawn when the total is 0. Placement matches PrintYaku3.
     */
    public static void PrintYaku4(int x, int y, int yaku, int a, int b, int c, int d) {
        if (yaku == 0) return;
        String ystr = Integer.toString(yaku);
        ystr = ystr + "  (";
        String ystr2 = Integer.toString(a);
        ystr = ystr + ystr2;
        ystr = ystr + "+";
        ystr2 = Integer.toString(b);
        ystr = ystr + ystr2;
        ystr = ystr + "+";
        ystr2 = Integer.toString(c);
        ystr = ystr + ystr2;
        ystr = ystr + "+";
        ystr2 = Integer.toString(d);
        ystr = ystr + ystr2;
        ystr = ystr + ")";
        NSMutableAttributedString aStr = new NSMutableAttributedString(ystr);  // 文字列を作成
        NSRange range = new NSRange(0, aStr.length()); // 抽出範囲を指定
        aStr.addAttributeInRange("NSFont", NSFont.fontWithNameAndSize("Times-Roman", 12), range); // フォントセット
        aStr.addAttributeInRange("NSColor", NSColor.blackColor(), range); // 色をセット
        NSGraphics.drawAttributedString(aStr, new NSPoint(x + 35, (250 - y) - 7));
    }

    /**
     * Builds DrawingView.DraDra, the list of dora tiles. Each non-45 indicator is replaced by the
     * next code in its range, omote indicators (OPai) first and then ura (UPai), packed from index
     * 0 with no gaps.
     */
    public static void CalDra() {
        int i, j;

        // All 10 slots start at 42, so any slot after the last filled one keeps that value. Five
        // OPai plus five UPai can fill all 10.
        for (i = 0; i < 10; i++) DrawingView.DraDra[i] = 45 - 3;

        // j is shared by both loops, so the UPai results continue right after the OPai results.
        j = 0;
        for (i = 0; i < 5; i++) {
            if (Dra.OPai[i] != 45) {
                if (Dra.OPai[i] < 65) {
                    // The last code of each range wraps back to that range's base: 57 to 49, 73 to
                    // 65, 105 to 97, 112 to 109, 122 to 120. For example, 50 becomes 51 and 57
                    // becomes 49.
                    if (Dra.OPai[i] == 57) DrawingView.DraDra[j++] = 49;
                    else DrawingView.DraDra[j++] = Dra.OPai[i] + 1;
                } else if (Dra.OPai[i] < 97) {
                    if (Dra.OPai[i] == 73) DrawingView.DraDra[j++] = 65;
                    else DrawingView.DraDra[j++] = Dra.OPai[i] + 1;
                } else if (Dra.OPai[i] < 109) {
                    if (Dra.OPai[i] == 105) DrawingView.DraDra[j++] = 97;
                    else DrawingView.DraDra[j++] = Dra.OPai[i] + 1;
                } else if (Dra.OPai[i] < 120) {
                    // This range has only four codes (109 to 112), and the one from 120 has only
                    // three (120 to 122), so they cycle sooner.
                    if (Dra.OPai[i] == 112) DrawingView.DraDra[j++] = 109;
                    else DrawingView.DraDra[j++] = Dra.OPai[i] + 1;
                } else {
                    if (Dra.OPai[i] == 122) DrawingView.DraDra[j++] = 120;
                    else DrawingView.DraDra[j++] = Dra.OPai[i] + 1;
                }
            }
        }
        // Same successor and wrap rules as the OPai loop above.
        for (i = 0; i < 5; i++) {
            if (Dra.UPai[i] != 45) {
                if (Dra.UPai[i] < 65) {
                    if (Dra.UPai[i] == 57) DrawingView.DraDra[j++] = 49;
                    else DrawingView.DraDra[j++] = Dra.UPai[i] + 1;
                } else if (Dra.UPai[i] < 97) {
                    if (Dra.UPai[i] == 73) DrawingView.DraDra[j++] = 65;
                    else DrawingView.DraDra[j++] = Dra.UPai[i] + 1;
                } else if (Dra.UPai[i] < 109) {
                    if (Dra.UPai[i] == 105) DrawingView.DraDra[j++] = 97;
                    else DrawingView.DraDra[j++] = Dra.UPai[i] + 1;
                } else if (Dra.UPai[i] < 120) {
                    if (Dra.UPai[i] == 112) DrawingView.DraDra[j++] = 109;
                    else DrawingView.DraDra[j++] = Dra.UPai[i] + 1;
                } else {
                    if (Dra.UPai[i] == 122) DrawingView.DraDra[j++] = 120;
                    else DrawingView.DraDra[j++] = Dra.UPai[i] + 1;
                }
            }
        }

    }


    /**
     * Returns the points for seat's win, where tsu 0 means a tsumo win and anything else a ron.
     * Fan over 100 selects a fixed yakuman value. Otherwise fan and fu are computed and drawn, and
     * the points come either from the fu formula or from the mangan-and-above tiers. The result is
     * also stored in DrawingView.ws, and the fan in wh.
     */
    public static int Score(int seat, int tsu) {
        int i, j;
        int s = 0, g;
        int fu;
        int tefu;
        int mentsufu = 0, jantofu = 0, machifu = 0, qt = 0;
        int hit = 0;
        int togoku = 0;        //平和が含まれるか
        int com179 = 0;        //平和または嶺上開花が含まれるか

        int run0, run1;

        //役満 (Fan-101) と満貫以上 (17〜20) の点数
        int[] pt = {40000, 32000, 32000, 32000, 32000, 32000, 32000,
                32000, 32000, 32000, 32000, 32000, 8000, 32000,
                40000, 32000, 16000, 8000, 12000, 16000, 24000};

        // YakuNo 13 and 43 are 1-based indexes into PrintYaku2's table (平和, 嶺上開花). These two scans
        // check only the first 13 entries, while the seven-pairs scan checks TeHai.Yaku[seat]
        // entries.
        for (i = 0; i < 13; i++)
            if (TeHai.YakuNo[seat][i] == 13 || TeHai.YakuNo[seat][i] == 43) com179 = 1;
        for (i = 0; i < 13; i++)
            if (TeHai.YakuNo[seat][i] == 13) togoku = 1;

        if (TeHai.Fan[seat] > 100) {
            s = pt[TeHai.Fan[seat] - 100 - 1];
            // The seat whose Kaze is 109 takes the 親 rate of 1.5 times, so 32000 becomes 48000 and
            // 8000 becomes 12000.
            if (TeHai.Kaze[seat] == 109 && s != 0) s = s / 2 * 3;
        } else {
            // The 2 is added into TeHai.Fan itself, so every threshold below uses the raised value
            // (Fan 6 means 4 han). Calling Score twice on the same seat raises it again.
            TeHai.Fan[seat] += 2;
            PrintYaku2(5, 240, 40);  //飜数
            PrintYaku3(10, 240, TeHai.Fan[seat]);
            // With the raised fan, up to 6 goes through fu, and 7 or more goes straight to the
            // tier table.
            if (TeHai.Fan[seat] <= 6) {   //4飜以下
                j = 0;
                // If seven pairs (YakuNo 26) is present, fu is fixed at 25 with no rounding and no
                // meld or wait fu.
                for (i = 0; i < TeHai.Yaku[seat]; i++) if (TeHai.YakuNo[seat][i] == 26) j = 1;
                if (j == 1) {       //七対子
                    tefu = 25;
                    fu = tefu;
                } else {
                    // The return value is ignored. Only the WF2 and WF3 groupings it leaves behind
                    // are used for the meld, pair and wait fu below.
                    Mark3(seat, 0);
                    // Tsumo base fu is 22, i.e. 20 plus 2 for tsumo, except that pinfu or rinshan
                    // keeps it at 20.
                    if (tsu == 0) { //ツモ
                        if (com179 == 0) tefu = 22;
                        else tefu = 20;
                    } else {    //ロン
                        // A ron with no chi, pon or kan counted gets 30 base fu. An open ron gets
                        // 20 and asks Yaku3.PinfuX2 about the winning tile, and that answer is
                        // used in the 20-fu correction below.
                        if (TeHai.CChi[seat] == 0 && TeHai.CPon[seat] == 0 && TeHai.CKan[seat] == 0) tefu = 30;
                        else {
                            tefu = 20;
                            qt = Yaku3.PinfuX2(TeHai.Tsumo[seat]);
                        }
                    }


                    // Meld fu is added per tile index i whose WF1 is 68 or 69 and whose group kind
                    // is a triplet (2) or kan (4). Each qualifying index adds its amount once.
                    for (i = 0; i < 14; i++) {
                        if (DrawingView.WF1[i] == 68 || DrawingView.WF1[i] == 69) {
                            if (DrawingView.WF2[i] == 2) {
                                // A simple tile has a low nibble from 2 to 8 and a code below 109.
                                // Anything else counts as terminal or honour and earns double fu.
                                if ((DrawingView.WPai[i] & 15) > 1 && (DrawingView.WPai[i] & 15) < 9 &&
                                        DrawingView.WPai[i] < 109) {  //中張牌

                                    run0 = 0;
                                    run1 = 0;
                                    for (j = 0; j < 14; j++) {
                                        // run0 counts tiles in i's own group (j == i included)
                                        // with a nonzero WMark. run1 counts tiles with the same
                                        // code outside the group that have WMark 0.
                                        if (DrawingView.WF3[i] == DrawingView.WF3[j]) {    //Group
                                            if (DrawingView.WMark[j] != 0) run0++;
                                        } else {
                                            if (DrawingView.WPai[i] == DrawingView.WPai[j])   //同牌
                                                if (DrawingView.WMark[j] == 0) run1++;
                                        }
                                    }

                                    // The triplet counts as concealed when no tile in its group
                                    // carries a call mark, or when exactly one does and one
                                    // unmarked copy exists elsewhere. A fully closed simple
                                    // triplet has run0 0 and gives 4.
                                    if (run0 == 0 || (run0 == 1 && run1 == 1)) {  //暗刻
                                        mentsufu += 4;
                                    } else {                                      //明刻
                                        mentsufu += 2;
                                    }
                                } else {        //么九牌

                                    run0 = 0;
                                    run1 = 0;
                                    for (j = 0; j < 14; j++) {
                                        if (DrawingView.WF3[i] == DrawingView.WF3[j]) {    //Group
                                            if (DrawingView.WMark[j] != 0) run0++;
                                        } else {
                                            if (DrawingView.WPai[i] == DrawingView.WPai[j])   //同牌
                                                if (DrawingView.WMark[j] == 0) run1++;
                                        }
                                    }

                                    if (run0 == 0 || (run0 == 1 && run1 == 1)) {  //暗刻
                                        mentsufu += 8;
                                    } else {                                      //明刻
                                        mentsufu += 4;
                                    }
                                }
                            }
                        }
                        // A kan is concealed when WMark bit 64 is set. It gives 16 or 8 for
                        // simples and 32 or 16 for terminals and honours.
                        if (DrawingView.WF1[i] == 69) {
                            if (DrawingView.WF2[i] == 4) {
                                if ((DrawingView.WPai[i] & 15) > 1 && (DrawingView.WPai[i] & 15) < 9 &&
                                        DrawingView.WPai[i] < 109) {  //中張牌
                                    if ((DrawingView.WMark[i] & 64) == 64) {
                                        mentsufu += 16;         //暗槓
                                    } else {
                                        mentsufu += 8;        //明槓
                                    }
                                } else {        //么九牌
                                    if ((DrawingView.WMark[i] & 64) == 64) {
                                        mentsufu += 32;         //暗槓
                                    } else {
                                        mentsufu += 16;        //明槓
                                    }
                                }
                            }
                        }

                    }

                    // Pair fu applies to WF2 1 tiles whose WF1 low nibble is 4. Codes over 119,
                    // Bakaze and Menkaze each add 2, so a pair that matches both winds gives 4.
                    // The sum is taken per qualifying index.
                    for (i = 0; i < 14; i++) {
                        if (DrawingView.WF2[i] == 1) {            //雀頭
                            if ((DrawingView.WF1[i] & 15) == 4) {
                                if (DrawingView.WPai[i] > 119) {
                                    jantofu += 2;
                                }
                                if (DrawingView.WPai[i] == DrawingView.Bakaze) {
                                    jantofu += 2;
                                }
                                if (DrawingView.WPai[i] == DrawingView.Menkaze) {
                                    jantofu += 2;
                                }
                            }
                        }
                    }

                    // Wait fu is at most 2. CMachi 1 takes it directly. Otherwise the checks go in
                    // order (pair wait, then kanchan, then penchan), and hit stops any later check
                    // once one has matched.
                    if (TeHai.CMachi[seat] == 1) {
                        //単騎
                        machifu += 2;
                    } else {
                        // The pair-wait and kanchan checks are skipped for pinfu hands, but the
                        // penchan check below still runs for them.
                        if (togoku == 0) {
                            for (i = 0; i < 14; i++) {
                                if (TeHai.Tsumo[seat] == DrawingView.WPai[i] &&
                                        DrawingView.WF2[i] == 1) {            //雀頭
                                    machifu += 2;
                                    hit = 1;
                                    break;
                                }
                            }
                            // Kanchan: the winning tile sits in a sequence that also holds both
                            // tile-1 and tile+1 in the same group. g must be exactly 1 after the
                            // first scan and 2 after the second. The break at 422 leaves the outer
                            // i loop.
                            if (hit == 0) {
                                for (i = 0; i < 14; i++) {
                                    if (TeHai.Tsumo[seat] == DrawingView.WPai[i] && DrawingView.WF2[i] == 3) {
                                        //順子
                                        g = 0;
                                        for (j = 0; j < 14; j++) {
                                            if (TeHai.Tsumo[seat] - 1 == DrawingView.WPai[j] && DrawingView.WF3[i] == DrawingView.WF3[j]) {
                                                g++;
                                            }

                                        }
                                        if (g == 1) {
                                            for (j = 0; j < 14; j++) {
                                                if (TeHai.Tsumo[seat] + 1 == DrawingView.WPai[j] && DrawingView.WF3[i] == DrawingView.WF3[j]) {
                                                    g++;
                                                }

                                            }
                                            if (g == 2) {   //嵌張
                                                machifu += 2;
                                                hit = 1;
                                                break;
                                            }
                                        }
                                    }
                                    if (hit == 1) break;
                                }
                            }
                        }
                        // Penchan: the winning tile is in a sequence that also contains a
                        // different tile with low nibble 1 or 9.
                        if (hit == 0) {
                            for (i = 0; i < 14; i++) {
                                if (TeHai.Tsumo[seat] == DrawingView.WPai[i] &&
                                        DrawingView.WF2[i] == 3) {            //順子
                                    for (j = 0; j < 14; j++) {
                                        if ((DrawingView.WPai[j] & 15) == 1 || (DrawingView.WPai[j] & 15) == 9) {
                                            if (DrawingView.WF3[i] == DrawingView.WF3[j] && TeHai.Tsumo[seat] != DrawingView.WPai[j]) {
                                                machifu += 2;       //辺張
                                                hit = 1;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (hit == 1) break;
                            }
                        }
                    }

                    // The fu sum is rounded up to tens. For example, 22+8+2+2=34 becomes 40, and
                    // 30 stays 30.
                    fu = (tefu + mentsufu + jantofu + machifu + 9) / 10 * 10;
                    // An open hand whose fu rounds to exactly 20 is raised to 30 when PinfuX2 gave
                    // 1, and the shown base fu changes with it.
                    if (fu == 20 && qt == 1) {
                        fu = 30;
                        tefu = 30;
                    }
                }


                // && binds tighter than ||, so this means (fu ≥ 40 and Fan ≥ 6) or (fu ≥ 70 and
                // Fan ≥ 5). For example, 40 fu at Fan 6 (4 han) is capped to pt[17], 8000.
                if (fu > 39 && TeHai.Fan[seat] > 5 || fu > 69 && TeHai.Fan[seat] > 4) {    //満貫

                    s = pt[17];
                    if (TeHai.Kaze[seat] == 109 && s != 0) s = s / 2 * 3;
                } else {    //満貫未満
                    if (TeHai.Kaze[seat] == 109 && fu != 0) {     //親
                        // Shifts bind looser than subtraction, so 2 << Fan - 1 is 2 to the power
                        // Fan. At 30 fu and Fan 3 this gives 30*4*8 = 960 for 子 and 30*6*8 = 1440
                        // for 親.
                        s = fu * 6 * (2 << TeHai.Fan[seat] - 1);
                    } else {                            //子
                        s = fu * 4 * (2 << TeHai.Fan[seat] - 1);
                    }
                }

                PrintYaku2(75, 240, 41);  //符
                PrintYaku4(80, 240, fu, tefu, mentsufu, jantofu, machifu);  // 基本符 面子符 雀頭符 待ち符
                // ww (the fu) is written only on this path, so a mangan-and-above or yakuman win
                // leaves the seat's earlier ww value in place.
                DrawingView.ww[seat] = fu;
            } else {    //満貫以上
                // The tiers cover every Fan from 7 up: 7 is mangan, 8–9 haneman, 10–12 baiman and
                // over 12 sanbaiman. The 親 rate is then applied the same way as for yakuman.
                if (TeHai.Fan[seat] > 12) s = pt[20];   //三倍満
                if (TeHai.Fan[seat] > 9 && TeHai.Fan[seat] < 13) s = pt[19];    //倍満
                if (TeHai.Fan[seat] > 7 && TeHai.Fan[seat] < 10) s = pt[18];    //跳満
                if (TeHai.Fan[seat] == 7) s = pt[17];    //満貫

                if (TeHai.Kaze[seat] == 109 && s != 0) s = s / 2 * 3;           //親
            }
        }
        // wh receives the fan including the added 2, or the raw yakuman code above 100.
        DrawingView.wh[seat] = TeHai.Fan[seat];
        DrawingView.ws[seat] = s;

        return s;
    }


    /**
     * Draws a number in 24-point Times-Roman at the fixed point (260, 5), with no y mirroring.
     */
    public static void DispScore(int a) {
        String hstr = Integer.toString(a);
        NSMutableAttributedString aStr = new NSMutableAttributedString(hstr);  // 文字列を作成
        NSRange range = new NSRange(0, aStr.length()); // 抽出範囲を指定
        aStr.addAttributeInRange("NSFont", NSFont.fontWithNameAndSize("Times-Roman", 24), range); // フォントセット
        aStr.addAttributeInRange("NSColor", NSColor.blackColor(), range); // 色をセット
        NSGraphics.drawAttributedString(aStr, new NSPoint(260, 5));
    }


    //手牌を雀頭と面子に分解する。tumo で雀頭候補を集める向きが変わる。分解できれば 0、できなければ 1
    public static int Mark3(int seat, int tumo) {
        // Result of a split in WF2 per tile index: 1 pair, 2 triplet, 3 sequence, 4 kan, 5
        // kokushi, 0 not placed. WF3 holds the group id. junnum is the working state per tile,
        // where 9 means already grouped as a call. sc holds pair candidate codes.
        int i, j, k, l;
        int group = 0;
        int g;
        int cnt;
        int MAX_judge = 0;
        int tuigi = 0;
        int[] sc = new int[7];
        int[] junnum = new int[14];

        for (i = 0; i < 14; i++) junnum[i] = 0;

        // The work flags are cleared so no grouping from an earlier call survives. The kokushi
        // check below briefly uses WF1 as its own used-flag.
        for (i = 0; i < 14; i++) {
            DrawingView.WF1[i] = 0;
            DrawingView.WF2[i] = 0;
            DrawingView.WF3[i] = 0;
        }

        //国士無双の判定
        int yao = 0;
        // Kokushi is tested only with no chi, pon, kan or ankan counted. All 14 tiles must have
        // low nibble 1 or 9 or a code above 108.
        if (TeHai.CChi[seat] == 0 && TeHai.CPon[seat] == 0 && TeHai.CKan[seat] == 0 && TeHai.CAKan[seat] == 0) {
            for (k = 0; k < 14; k++) {
                if ((DrawingView.WPai[k] & 15) == 1 || (DrawingView.WPai[k] & 15) == 9 || (DrawingView.WPai[k] > 108)) {
                    yao++;
                }
            }
            // Each tile claims the first unclaimed KokuData entry equal to it, with WF1[j] as the
            // claim flag. 13 claims mean every one of the 13 entries is present, and the 14th tile
            // is the duplicate.
            if (yao == 14) {
                int mm = 0;
                for (k = 0; k < 14; k++) {
                    for (j = 0; j < 13; j++) {
                        if (DrawingView.KokuData[j] == DrawingView.WPai[k] && DrawingView.WF1[j] == 0) {
                            mm++;
                            DrawingView.WF1[j] = 1;
                            break;
                        }
                    }
                }

                // On success, all 14 tiles get kind 5 in group 0 and the method returns at once.
                // On failure, the flags are wiped so later steps start clean.
                if (mm == 13) {
                    for (k = 0; k < 14; k++) {
                        DrawingView.WF1[k] = 0;
                        DrawingView.WF2[k] = 5;
                        DrawingView.WF3[k] = group;
                    }
                    return 0;
                } else {
                    for (k = 0; k < 14; k++) {
                        DrawingView.WF1[k] = 0;
                        DrawingView.WF2[k] = 0;
                        DrawingView.WF3[k] = 0;
                    }
                }
            }
        }

        //鳴いた面子をグループにする (3:順子 2:刻子 4:槓子)
        for (k = 0; k < 14; k++) {
            // Tiles of one called meld share the exact same WMark value. So for each ungrouped
            // tile with call bits 16, 32 or 48, every ungrouped tile with an identical WMark is
            // given a fresh group as a sequence, triplet or kan.
            if ((DrawingView.WMark[k] & 48) == 16 && DrawingView.WF2[k] == 0) {
                group++;
                for (i = 0; i < 14; i++)
                    if (DrawingView.WMark[k] == DrawingView.WMark[i] && DrawingView.WF2[i] == 0) {

                        DrawingView.WF2[i] = 3;
                        DrawingView.WF3[i] = group;
                    }
            }


            if ((DrawingView.WMark[k] & 48) == 32 && DrawingView.WF2[k] == 0) {
                group++;
                for (i = 0; i < 14; i++)
                    if (DrawingView.WMark[k] == DrawingView.WMark[i] && DrawingView.WF2[i] == 0) {

                        DrawingView.WF2[i] = 2;
                        DrawingView.WF3[i] = group;
                    }
            }

            if ((DrawingView.WMark[k] & 48) == 48 && DrawingView.WF2[k] == 0) {
                group++;
                for (i = 0; i < 14; i++)
                    if (DrawingView.WMark[k] == DrawingView.WMark[i] && DrawingView.WF2[i] == 0) {
                        DrawingView.WF2[i] = 4;
                        DrawingView.WF3[i] = group;
                    }
            }
        }

        // WF1 is read from here on only after these three Yaku3 helpers have run on the work
        // arrays.
        Yaku3.SortW141();
        Yaku3.MarkMX();
        Yaku3.MarkWX();

        for (i = 0; i < 7; i++) sc[i] = 0;

        //雀頭候補を集める
        l = 0;
        // A candidate is a tile whose WF1 is 4, 20 or 36 and whose next tile's WF1 is 64, 65 or
        // 66. tumo 0 scans forward and anything else scans backward, and since candidates are
        // tried from the end of sc, the direction decides which pair is tried first.
        if (tumo == 0)
            for (k = 0; k < 13; k++) {
                if (DrawingView.WF1[k] == 4 || DrawingView.WF1[k] == 20 || DrawingView.WF1[k] == 36) {
                    if (DrawingView.WF1[k + 1] == 64 || DrawingView.WF1[k + 1] == 65 || DrawingView.WF1[k + 1] == 66) {
                        sc[l++] = DrawingView.WPai[k];
                    }
                }
            }
        else
            for (k = 12; k > -1; k--) {
                if (DrawingView.WF1[k] == 4 || DrawingView.WF1[k] == 20 || DrawingView.WF1[k] == 36) {
                    if (DrawingView.WF1[k + 1] == 64 || DrawingView.WF1[k + 1] == 65 || DrawingView.WF1[k + 1] == 66) {
                        sc[l++] = DrawingView.WPai[k];
                    }
                }
            }

        // With more than one candidate, only seven pairs is accepted: a closed hand with exactly 7
        // pair starts (WF1 low nibble 4, not 68 or 84), each adjacent pair given its own group.
        // Any other case returns 1.
        if (l > 1) {   //候補が複数: 七対子だけを判定
            if (TeHai.CChi[seat] == 0 && TeHai.CPon[seat] == 0 && TeHai.CKan[seat] == 0 && TeHai.CAKan[seat] == 0) {
                l = 0;
                for (k = 0; k < 13; k++)
                    if ((DrawingView.WF1[k] & 15) == 4 && DrawingView.WF1[k] != 68 && DrawingView.WF1[k] != 84) l++;
                if (l == 7) {
                    for (k = 0; k < 13; k++)
                        if ((DrawingView.WF1[k] & 15) == 4 && DrawingView.WF2[k] == 0 && DrawingView.WF2[k + 1] == 0) {
                            DrawingView.WF2[k] = 1;
                            DrawingView.WF2[k + 1] = 1;
                            group++;
                            DrawingView.WF3[k] = group;
                            DrawingView.WF3[k + 1] = group;
                        }
                    return 0;
                } else return 1;
            } else {
                return 1;
            }
        } else if (l < 1) {        //候補なし: 対子を候補にする
            // With no candidate, every ungrouped pair start (low nibble 4, not 68 or 84, and both
            // tiles unplaced) becomes a candidate, in the same scan direction.
            if (tumo == 0)
                for (k = 0; k < 13; k++) {
                    if ((DrawingView.WF1[k] & 15) == 4 && DrawingView.WF1[k] != 68 && DrawingView.WF1[k] != 84 && DrawingView.WF2[k] == 0 && DrawingView.WF2[k + 1] == 0) {
                        sc[l++] = DrawingView.WPai[k];
                    }
                }
            else
                for (k = 12; k > -1; k--) {
                    if ((DrawingView.WF1[k] & 15) == 4 && DrawingView.WF1[k] != 68 && DrawingView.WF1[k] != 84 && DrawingView.WF2[k] == 0 && DrawingView.WF2[k + 1] == 0) {
                        sc[l++] = DrawingView.WPai[k];
                    }
                }
        } else {  //l=1
            // With exactly one candidate, seven pairs is still kept as a fallback when there are 7
            // unplaced pair starts and the hand is closed.
            cnt = 0;
            for (k = 0; k < 13; k++) {
                if ((DrawingView.WF1[k] & 15) == 4 && DrawingView.WF1[k] != 68 && DrawingView.WF1[k] != 84 && DrawingView.WF2[k] == 0 && DrawingView.WF2[k + 1] == 0) {
                    cnt++;
                }
            }
            if (cnt == 7 && TeHai.CChi[seat] == 0 && TeHai.CPon[seat] == 0 && TeHai.CKan[seat] == 0 && TeHai.CAKan[seat] == 0)
                tuigi = 1;
        }

        // More than seven candidates or none at all cannot be split. Exactly seven in a closed
        // hand also turns on the seven-pairs fallback.
        if (l > 7) {
            return 1;
        } else if (l == 0) {
            return 1;
        } else if (l == 7 && TeHai.CChi[seat] == 0 && TeHai.CPon[seat] == 0 && TeHai.CKan[seat] == 0 && TeHai.CAKan[seat] == 0) {
            tuigi = 1;
        }

        //グループ済みの牌は除外する
        for (i = 0; i < 14; i++) {
            // Tiles already grouped as calls are marked 9 so that neither pair nor meld building
            // ever takes them.
            if (DrawingView.WF2[i] != 0) {
                junnum[i] = 9;
            }
        }

        //雀頭候補を1つずつ試し、残りを順子と刻子に分ける
        MAX_judge = l;
        // Each pass tries one pair candidate, from the last in sc down to index 0. It stops at the
        // first candidate that leaves no free tile, and the do-while ends after index 0 is tried.
        do {

            MAX_judge--;

            for (i = 0; i < 12; i++)
                for (j = 0; j < 3; j++) {
                    WWW.Pai[i][j] = 0;
                    WWW.No[i][j] = 0;
                }

            for (i = 0; i < 12; i++) WWW.Count[i] = 0;


            // State from the previous candidate is cleared, but the call-meld marks (9) are kept.
            for (i = 0; i < 14; i++)
                if (junnum[i] != 9) junnum[i] = 0;

            //雀頭
            g = 0;
            // At most two free tiles equal to the candidate are marked as the pair.
            for (k = 0; k < 14; k++) {
                if (DrawingView.WPai[k] == sc[MAX_judge] && junnum[k] == 0) {
                    junnum[k] = 1;
                    g++;
                    if (g > 1) break;
                }
            }


            // Up to four rounds of sequence-then-triplet extraction. Tiles left over in one round
            // are retried in the next, and the work rows in WWW build up across rounds.
            for (j = 0; j < 4; j++) {
                //Ask Pai
                for (k = 0; k < 14; k++)
                    if (junnum[k] == 0) {
                        // Each free tile in order goes onto the first row it extends by exactly +1
                        // (only codes below 109, at most 3 per row), or else starts a new row.
                        for (i = 0; i < 12; i++) {
                            if (WWW.Count[i] == 0) {
                                WWW.Pai[i][WWW.Count[i]] = DrawingView.WPai[k];   //Pai
                                WWW.No[i][WWW.Count[i]] = k;
                                WWW.Count[i]++;
                                break;
                            } else if (WWW.Count[i] < 3 && WWW.Pai[i][WWW.Count[i] - 1] + 1 == DrawingView.WPai[k]
                                    && DrawingView.WPai[k] < 109) {
                                WWW.Pai[i][WWW.Count[i]] = DrawingView.WPai[k];
                                WWW.No[i][WWW.Count[i]] = k;
                                WWW.Count[i]++;
                                break;
                            }
                        }
                    }

                //同じ牌で始まる並びが3つ続く場合をまとめる
                for (k = 0; k < 10; k++) {
                    // When three neighbouring rows all start with the same tile, they are dropped
                    // so those tiles stay free for triplets. For example, tiles
                    // 50,50,50,51,51,51,52,52,52 in that order give three rows 50-51-52 that are
                    // all dropped. The triplet step then makes triplets of 50, 51 and 52.
                    if (WWW.Count[k] == 0 || WWW.Count[k + 1] == 0 || WWW.Count[k + 2] == 0) {
                    } else {
                        // At k == 9 there is no row k+3 among the 12, so the check for a fourth
                        // row with the same start is skipped only here.
                        if (k == 9) {
                            if (WWW.Pai[k][0] == WWW.Pai[k + 1][0] && WWW.Pai[k][0] == WWW.Pai[k + 2][0]) {
                                l = WWW.Count[k] + WWW.Count[k + 1] + WWW.Count[k + 2];
                                // When the dropped rows hold a tile count not divisible by 3, more
                                // rows of the same suit (same bits under mask 240, code below 109)
                                // are dropped until the total divides by 3.
                                if (l % 3 == 0) {
                                    for (i = 0; i < 3; i++) WWW.Count[k + i] = 0;
                                } else {
                                    for (i = 0; i < 3; i++) WWW.Count[k + i] = 0;

                                    for (i = k + 3; i < 11; i++) {
                                        if ((WWW.Pai[k][0] & 240) == (WWW.Pai[i][0] & 240) && (WWW.Pai[i][0] & 255) < 109) {
                                            l += WWW.Count[i];
                                            WWW.Count[i] = 0;
                                            if (l % 3 == 0) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            if (WWW.Pai[k][0] == WWW.Pai[k + 1][0] && WWW.Pai[k][0] == WWW.Pai[k + 2][0]
                                    && !(WWW.Pai[k][0] == WWW.Pai[k + 3][0] && WWW.Count[k + 3] != 0)) {

                                l = WWW.Count[k] + WWW.Count[k + 1] + WWW.Count[k + 2];
                                if (l % 3 == 0) {
                                    for (i = 0; i < 3; i += 1) {
                                        WWW.Count[k + i] = 0;
                                    }
                                } else {
                                    for (i = 0; i < 3; i += 1) {
                                        WWW.Count[k + i] = 0;
                                    }
                                    for (i = k + 3; i < 11; i++) {
                                        if ((WWW.Pai[k][0] & 240) == (WWW.Pai[i][0] & 240) && (WWW.Pai[i][0] & 255) < 109) {
                                            l += WWW.Count[i];
                                            WWW.Count[i] = 0;
                                            if (l % 3 == 0) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //順子を確定
                for (k = 0; k < 12; k++) {
                    // Only rows of exactly three tiles become sequences (3). Shorter rows are
                    // cleared, and their tiles stay free.
                    if (WWW.Count[k] == 3) {
                        for (i = 0; i < 3; i++) {
                            if (junnum[WWW.No[k][i]] == 0) {
                                junnum[WWW.No[k][i]] = 3;
                            }
                        }
                    } else {
                        for (i = 0; i < 3; i++) {
                            WWW.Pai[k][i] = 0;
                            WWW.No[k][i] = 0;
                        }
                        WWW.Count[k] = 0;
                    }
                }


                //Ask Pai
                for (k = 0; k < 14; k++)
                    if (junnum[k] == 0) {
                        for (i = 0; i < 12; i++) {
                            // Sequence rows are already full, so free tiles now group only with
                            // identical tiles. A row of three equal tiles forms a triplet
                            // candidate.
                            if (WWW.Count[i] == 0) {
                                WWW.Pai[i][WWW.Count[i]] = DrawingView.WPai[k];   //Pai
                                WWW.No[i][WWW.Count[i]] = k;
                                WWW.Count[i]++;
                                break;
                            }
                            if (WWW.Count[i] < 3 && WWW.Pai[i][WWW.Count[i] - 1] == DrawingView.WPai[k]) {    //Pai
                                WWW.Pai[i][WWW.Count[i]] = DrawingView.WPai[k];   //Pai
                                WWW.No[i][WWW.Count[i]] = k;
                                WWW.Count[i]++;
                                break;
                            }
                        }
                    }

                //連続する3組をまとめる
                for (k = 0; k < 10; k++) {
                    // Partial rows (1 or 2 tiles) whose starts form three consecutive codes below
                    // 109 are dropped, with the same divisible-by-3 extension, so those tiles
                    // return to sequence building in the next round.
                    if (WWW.Count[k] == 1 || WWW.Count[k] == 2) {
                        if (WWW.Pai[k][0] + 1 == WWW.Pai[k + 1][0] && WWW.Pai[k][0] + 2 == WWW.Pai[k + 2][0]
                                && (WWW.Pai[k][0] & 255) < 109) {
                            l = WWW.Count[k] + WWW.Count[k + 1] + WWW.Count[k + 2];
                            if (l % 3 == 0) {
                                for (i = 0; i < 3; i++) {
                                    WWW.Count[k + i] = 0;
                                }
                            } else {
                                for (i = 0; i < 3; i++) {
                                    WWW.Count[k + i] = 0;
                                }
                                for (i = k + 3; i < 11; i++) {
                                    if ((WWW.Pai[k][0] & 240) == (WWW.Pai[i][0] & 240) && (WWW.Pai[i][0] & 255) < 109) {
                                        l += WWW.Count[i];
                                        WWW.Count[i] = 0;
                                        if (l % 3 == 0) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //刻子を確定
                for (k = 0; k < 12; k++) {
                    // Full rows now become triplets (2), and rows that were already sequences keep
                    // their marks because only free tiles are overwritten.
                    if (WWW.Count[k] == 3) {
                        for (i = 0; i < 3; i++) {
                            if (junnum[WWW.No[k][i]] == 0) {
                                junnum[WWW.No[k][i]] = 2;
                            }
                        }
                    } else {
                        for (i = 0; i < 3; i++) {
                            WWW.Pai[k][i] = 0;
                            WWW.No[k][i] = 0;
                        }
                        WWW.Count[k] = 0;
                    }
                }

                l = 0;
                for (i = 0; i < 14; i++)
                    if (junnum[i] == 0) l++;

                // Rounds end early once every tile has a place.
                if (l == 0) break;

            }

            //一盃口の数
            DrawingView.Peiko = 0;
            // Counts pairs of adjacent full rows with identical tiles. The second row of each
            // match is skipped, so four identical rows count as 2, not 3.
            for (i = 0; i < 11; i++) {
                if (WWW.Count[i] == 3 && WWW.Count[i + 1] == 3) {
                    if (WWW.Pai[i][0] == WWW.Pai[i + 1][0] && WWW.Pai[i][1] == WWW.Pai[i + 1][1] && WWW.Pai[i][2] == WWW.Pai[i + 1][2]) {
                        DrawingView.Peiko++;
                        i++;
                    }
                }
            }


            l = 0;
            for (i = 0; i < 14; i++)        //残りの牌
                if (junnum[i] == 0) l++;

            // Free tiles remain, so the next candidate is tried. continue goes to the while test,
            // which ends the loop after index 0.
            if (l != 0) continue;

            // On success the pair gets the next group id, and each full work row then gets its own
            // id, with WF2 copied from junnum (3 or 2).
            group++;

            //雀頭
            for (i = 0; i < 14; i++) {
                if (junnum[i] == 1) {
                    DrawingView.WF2[i] = 1;
                    DrawingView.WF3[i] = group;
                }
            }


            //面子
            for (i = 0; i < 12; i++) {
                if (WWW.Count[i] == 3) {
                    group++;
                    for (j = 0; j < 3; j++) {
                        DrawingView.WF2[WWW.No[i][j]] = junnum[WWW.No[i][j]];
                        DrawingView.WF3[WWW.No[i][j]] = group;
                    }
                }
            }

            break;
        } while (MAX_judge != 0);

        // l here is the free-tile count from the last candidate tried, so 0 means that split
        // succeeded.
        if (l == 0) {
            return 0;
        }

        //七対子として扱う
        if (tuigi == 1) {
            // When no pair choice works, the seven-pairs fallback marks adjacent unplaced pair
            // starts as pairs and reports success.
            for (k = 0; k < 13; k++) {
                if ((DrawingView.WF1[k] & 15) == 4 && DrawingView.WF2[k] == 0 && DrawingView.WF2[k + 1] == 0) {
                    DrawingView.WF2[k] = 1;
                    DrawingView.WF2[k + 1] = 1;
                    group++;
                    DrawingView.WF3[k] = group;
                    DrawingView.WF3[k + 1] = group;
                }
            }
            return 0;
        }


        return 1;
    }


    /**
     * Updates the round counters after a win. If the seat with Kaze 109 won, the round repeats and
     * Tsumi rises by 1. Otherwise Tsumi is cleared and the hand moves to the next Kyoku and seat
     * winds.
     */
    public static void Nagare() {
        int i, t;

        t = 0;
        // If several seats had Kaze 109, the last one wins; if none did, seat 0 is used.
        for (i = 0; i < 4; i++)
            if (TeHai.Kaze[i] == 109) t = i;

        if (TeHai.Agari[t] != 0) {   //親の和了: 連荘
            DrawingView.Tsumi++;
            // Once ChuPai is above 109 and Tsumi passes 4, FRyan is set and DRyan is raised to 1
            // only if it was 0, so a larger DRyan is kept.
            if (DrawingView.ChuPai > 109 && DrawingView.Tsumi > 4) {
                DrawingView.FRyan = 1;
                if (DrawingView.DRyan == 0) DrawingView.DRyan = 1;
            }
            // At 100 repeats the round is forced on, with the same reset the non-dealer path uses.
            if (DrawingView.Tsumi > 99) {
                DrawingView.Tsumi = 0;
                DrawingView.Kyoku++;
                DrawingView.FRyan = 0;
                DrawingView.DRyan = 0;
                Jan1.NextKaze();
                // Kyoku runs from 1 to 4, and on wrapping ChuPai steps to the next code.
                if (DrawingView.Kyoku > 4) {
                    DrawingView.Kyoku = 1;
                    DrawingView.ChuPai++;
                }
            }
        } else {           //親流れ
            DrawingView.Tsumi = 0;
            DrawingView.Kyoku++;
            DrawingView.FRyan = 0;
            DrawingView.DRyan = 0;
            Jan1.NextKaze();
            if (DrawingView.Kyoku > 4) {
                DrawingView.Kyoku = 1;
                DrawingView.ChuPai++;
            }
        }
    }


    /**
     * Updates the counters after an exhaustive draw, where TeHai.Tempai decides the outcome. Tsumi
     * rises by 1 in both branches.
     */
    public static void Nagare2() {
        int i, t;

        t = 0;
        for (i = 0; i < 4; i++) if (TeHai.Kaze[i] == 109) t = i;

        // The seat moves on only when the dealer is not tenpai, at least one seat is tenpai, and
        // it is not Kyoku 4 with ChuPai above 109. If nobody is tenpai, the round repeats.
        if (TeHai.Tempai[t] == 0 && (DrawingView.ChuPai <= 109 || DrawingView.Kyoku != 4)
                && (TeHai.Tempai[0] != 0 || TeHai.Tempai[1] != 0 || TeHai.Tempai[2] != 0 || TeHai.Tempai[3] != 0)) { //親流れ
            DrawingView.Tsumi++;
            DrawingView.Kyoku++;
            if (DrawingView.ChuPai > 109 && DrawingView.Tsumi > 4) {
                DrawingView.FRyan = 1;
                if (DrawingView.DRyan == 0) DrawingView.DRyan = 1;
            }
            Jan1.NextKaze();
            if (DrawingView.Kyoku > 4) {
                DrawingView.Kyoku = 1;
                DrawingView.ChuPai++;
            }
            // The FRyan check is repeated after a possible ChuPai step, because crossing 109 here
            // can newly meet the condition.
            if (DrawingView.ChuPai > 109 && DrawingView.Tsumi > 4) {
                DrawingView.FRyan = 1;
                if (DrawingView.DRyan == 0) DrawingView.DRyan = 1;
            }
        } else {           //連荘
            // Repeat path, which has the same 100-repeat forced advance as Nagare.
            DrawingView.Tsumi++;
            if (DrawingView.ChuPai > 109 && DrawingView.Tsumi > 4) {
                DrawingView.FRyan = 1;
                if (DrawingView.DRyan == 0) DrawingView.DRyan = 1;
            }
            if (DrawingView.Tsumi > 99) {
                DrawingView.Tsumi = 0;
                DrawingView.Kyoku++;
                DrawingView.FRyan = 0;
                DrawingView.DRyan = 0;
                Jan1.NextKaze();
                if (DrawingView.Kyoku > 4) {
                    DrawingView.Kyoku = 1;
                    DrawingView.ChuPai++;
                }
            }
        }

    }


    /**
     * Only raises Tsumi by 1 and applies the FRyan/DRyan rule. Kyoku and the winds stay unchanged.
     */
    public static void Nagare3() {

        DrawingView.Tsumi++;
        if (DrawingView.ChuPai > 109 && DrawingView.Tsumi > 4) {
            DrawingView.FRyan = 1;
            if (DrawingView.DRyan == 0) DrawingView.DRyan = 1;
        }

    }

    //罰符の精算
    public static void CalPena(int t) {
        // The payer's loss is not added to ws2. Only the receivers' ws2 totals grow.
        int i;
        // When the seat at fault has Kaze 109, it pays 12000, split as 4000 to each of the other
        // three seats.
        if (TeHai.Kaze[t] == 109) {
            TeHai.Score[t] -= 12000;
            for (i = 0; i < 4; i++) {
                if (i != t) {
                    TeHai.Score[i] += 4000;
                    DrawingView.ws2[i] += 4000;
                }
            }
        } else {
            // Any other seat pays 8000: 4000 to the Kaze 109 seat and 2000 to each of the two
            // others. This adds up to zero only when exactly one other seat has Kaze 109.
            TeHai.Score[t] -= 8000;
            for (i = 0; i < 4; i++) {
                if (i != t) {
                    if (TeHai.Kaze[i] == 109) {
                        TeHai.Score[i] += 4000;
                        DrawingView.ws2[i] += 4000;
                    } else {
                        TeHai.Score[i] += 2000;
                        DrawingView.ws2[i] += 2000;
                    }
                }
            }
        }
    }

}
