/*
 * Scores one player's 13-tile mahjong hand and works out its waiting tiles. FanCount copies the
 * player's tiles, call marks and call counts from TeHai into static working arrays on DrawingView.
 * It then tries the limit hands in a fixed order and returns 100 plus the first ID that passes;
 * otherwise it adds up han from the ordinary yaku tests and records each yaku ID in TeHai.YakuNo.
 * Nearly every test re-sorts the working tiles and rebuilds two parallel code arrays: WF1 holds
 * each tile's relation to its neighbours and WF2 holds its group. Mark2 and Mark2X search for the
 * grouping that leaves the fewest loose tiles, and MarkM2 or MarkM4 read the waits from those
 * loose tiles into DrawingView.Machi. All of this state is shared and static, so every test
 * overwrites what the last one left, and the order of calls in FanCount decides which marks the
 * wait and pinfu logic sees at the end.
 */
import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSFont;
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.foundation.NSMutableAttributedString;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;

//Yaku0.java

public class Yaku0 {

	/**
	 * Draws one entry of the name table as black 12-point Times-Roman text at (x, y). index is
	 * 1-based because the lookup uses index-1, so index 1 draws the first entry; 0 or anything
	 * above 51 throws ArrayIndexOutOfBoundsException.
	 */
	public static void PrintYaku(int x,int y,int index){
		// The table holds 51 entries, which matches the 51 IDs listed in the block comment after
		// this method, and FanCount stores its results in TeHai.YakuNo using those same IDs.
		String[] names = {"\u4e5d\u9023\u5b9d\u71c8", "\u6e96\u4e5d\u9023\u5b9d\u71c8", "\u6e05\u8001\u982d",
				"\u56db\u69d3\u5b50", "\u5927\u4e09\u5143", "\u5b57\u4e00\u8272", "\u56db\u559c\u548c",
				"\u7dd1\u4e00\u8272", "\u5927\u8eca\u8f2a", "\u767e\u4e07\u77f3", "\u56db\u6697\u523b",
				"\u56fd\u58eb\u7121\u53cc", "\u5e73\u548c", "\u4e00\u76c3\u53e3", "\u30bf\u30f3\u30e4\u30aa",
				"\u767d\u677f\u724c", "\u7dd1\u767a\u724c", "\u7d05\u4e2d\u724c", "\u8358\u98a8\u724c",
				"\u9580\u98a8\u724c", "\u4e09\u8272\u540c\u523b", "\u4e09\u6697\u523b", "\u4e09\u69d3\u5b50",
				"\u5c0f\u4e09\u5143", "\u6df7\u8001\u982d", "\u4e03\u5bfe\u5b50", "\u30c1\u30e3\u30f3\u30bf",
				"\u4e00\u6c17\u901a\u8cab", "\u4e09\u8272\u540c\u9806", "\u5bfe\u3005\u548c", "\u4e8c\u76c3\u53e3",
				"\u6df7\u4e00\u8272", "\u30b8\u30e5\u30f3\u30c1\u30e3\u30f3", "\u6e05\u4e00\u8272",
				"\u5f79\u304c\u7121\u3044\u3067\u3059\u3002", "\u7acb\u76f4", "\u9580\u524d\u6e05\u81ea\u6478",
				"\u30c9\u30e9", "\u4e00\u767a", "\u98dc\u6570", "\u548c\u308a\u70b9", "\u6d77\u5e95\u81ea\u6478",
				"\u5dba\u4e0a\u958b\u82b1", "\u69cd\u69d3", "\u30c0\u30d6\u30eb\u7acb\u76f4", "\u5929\u548c",
				"\u5730\u548c", "\u4eba\u548c", "\u6d41\u3057\u6e80\u8cab", "\u5341\u4e09\u4e0d\u5854",
				"\u6d77\u5e95\u30ed\u30f3"};
        NSMutableAttributedString mas;
        NSRange range;
        // The attributed string starts as plain text, and the two attributes below are both
        // applied across the range built on the next line.
        mas = new NSMutableAttributedString(names[index-1]);
        range = new NSRange(0, mas.length());
        // The range runs from 0 to the full length, so the font and the colour cover every
        // character and none of the text is drawn unstyled.
        mas.addAttributeInRange("NSFont", NSFont.fontWithNameAndSize("Times-Roman",12), range);
		mas.addAttributeInRange("NSColor", NSColor.blackColor(), range);
		// The y coordinate is flipped as 250-y-12, so a larger y draws lower on screen; for
		// example y=0 draws at 238 and y=100 draws at 138.
		NSGraphics.drawAttributedString(mas, new NSPoint(x, 250-y-12));
	}

	/*
	役ID　 0 :なし,
	1 :九蓮宝燈,2 :準九蓮宝燈,3 :清老頭,4 :四槓子,5 :大三元,6 :字一色,7 :四喜和,8 :緑一色,
	9 :大車輪,10:百万石,11:四暗刻,12:国士無双,
	13:平和,14:一盃口,15:タンヤオ,16:白,17:発,18:中,19:風(場),20:風(自),21:三色同刻,
	22:三暗刻,23:三槓子,24:小三元,25:混老頭,26:七対子,27:チャンタ,28:一気通貫,29:三色同順,  
	30:対々和,31:二盃口,32:混一色,33:ジュンチャン,34:清一色,
	35:役なし,
	36:立直,37:門前清自摸,38:ドラ,39:一発,40:飜数,41:和り点,42:海底自摸
　　43:嶺上開花,44:槍槓,45:ダブル立直,46:天和,47:地和,48:人和,49:流し満貫,50:十三不塔
　　51:海底ロン
	*/

	public static int FanCount(int player){
	// js is the running han total that FanCount returns for an ordinary hand, and tan records that
	// Tanyao passed before the waits are known. A limit hand returns at once as 100 plus its ID,
	// for example 111 for ID 11, so the caller can tell the two kinds of result apart by value.
	int i,js,tan,yc,x;
//通常のデータをワーキングデータにコピ－する
		for (i = 0; i < 13; i++) {
			// Only 13 tiles are copied into the working arrays; the checks work on this 13-tile
			// hand and derive the tiles it waits on into Machi.
			DrawingView.WPai[i] = TeHai.Now[player][i];
			DrawingView.WMark[i] = TeHai.Mark[player][i];
			// 0x2D is the empty-slot value for Machi, and every later reader treats any slot not
			// equal to 0x2D as a real wait.
			DrawingView.Machi[i] = 0x2D;
			// YakuNo is cleared for 13 slots before any yaku is appended, so entries left over
			// from an earlier call for this player cannot survive.
			TeHai.YakuNo[player][i] = 0;
		}
		tan = 0;

		// The yaku tests take no player argument and read the call counts from these DrawingView
		// copies, so the copies must be made before any test runs.
		DrawingView.CChi = TeHai.CChi[player];
		DrawingView.CPon = TeHai.CPon[player];
		DrawingView.CKan = TeHai.CKan[player];
		DrawingView.CAKan = TeHai.CAKan[player];

		// When Rule[6] is 3 the round wind used by Chanfon is fixed at 0x6D; otherwise it is taken
		// from DrawingView.ChuPai.
		if(DrawingView.Rule[6]==3){
			DrawingView.Bakaze=0x6D;
		}else{
			DrawingView.Bakaze = DrawingView.ChuPai;
		}
		// Menfon compares set tiles against this value, so a hand whose round wind equals its seat
		// wind can score both wind yaku.
		DrawingView.Menkaze = TeHai.Kaze[player];

//役確認ルーチン
		TeHai.Yaku[player]=0;
//九蓮宝燈 0x01
		if(Cyuren()!=0){
			// Each limit-hand test runs in this fixed order and the first one that passes ends the
			// method, so two limit hands are never combined; YakuNo slot 0 gets the ID and the
			// yaku count becomes 1.
			TeHai.YakuNo[player][0]=1;
			TeHai.Yaku[player]++;
			SetMachi(player);
			// SetMachi sets CMachi to 99 only when Oriru is 0, so for a limit hand the
			// visible-tile pruning in SetMachi1 is skipped.
			return 101;
		}
//準九蓮宝燈 0x02
		if(JunCyuren()!=0){
			TeHai.YakuNo[player][0]=2;
			TeHai.Yaku[player]++;
			SetMachi(player);
			return 102;
		}
//清老頭 0x03
		if(Chinroto()!=0){
			TeHai.YakuNo[player][0]=3;
			TeHai.Yaku[player]++;
			SetMachi(player);
			return 103;
		}
//四槓子 0x04
		if(Sukantsu()!=0){
			TeHai.YakuNo[player][0]=4;
			TeHai.Yaku[player]++;
			SetMachi(player);
			return 104;
		}
//大三元 0x05
		if(Daisangen()!=0){
			TeHai.YakuNo[player][0]=5;
			TeHai.Yaku[player]++;
			SetMachi(player);
			return 105;
		}
//字一色 0x06
		if(Tsuiso()!=0){
			TeHai.YakuNo[player][0]=6;
			TeHai.Yaku[player]++;
			SetMachi(player);
			return 106;
		}
//四喜和 0x07
		if(Sushiho()!=0){
			TeHai.YakuNo[player][0]=7;
			TeHai.Yaku[player]++;
			SetMachi(player);
			return 107;
		}
//緑一色 0x08
		if(Allgreen()!=0){
			TeHai.YakuNo[player][0]=8;
			TeHai.Yaku[player]++;
			SetMachi(player);
			return 108;
		}
//大車輪 0x09
		if(Bigwheel()!=0){
			TeHai.YakuNo[player][0]=9;
			TeHai.Yaku[player]++;
			SetMachi(player);
			return 109;
		}
//百万石 0x0a
		if(Million(player)!=0){
			// Million and Suanko receive the player because, unlike the other tests, they call
			// Jan6.MarkM13X(player) to fill in the waits.
			TeHai.YakuNo[player][0]=10;
			TeHai.Yaku[player]++;
			SetMachi(player);
			return 110;
		}

//四暗刻 0x0b
		if(Suanko(player)!=0){
			TeHai.YakuNo[player][0]=11;
			TeHai.Yaku[player]++;
			SetMachi(player);
			return 111;
		}
//国士無双 0x0c
		if(Kokushi()!=0){
			TeHai.YakuNo[player][0]=12;
			TeHai.Yaku[player]++;
			SetMachi(player);
			return 112;
		}

		// js counts han for ordinary yaku only; the limit hands above have already returned before
		// this point.
		js = 0;
//タンヤオ 0x0f（待ちを調べてから判定する）
		if(Tanyao()!=0)tan=1;
//役牌　白 0x10
		if(Haku()!=0){
			// The post-increment appends each yaku at the next free YakuNo slot, so with both
			// white and green sets present they land in slots 0 and 1 and Yaku becomes 2.
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x10;
			js++;
		}
//役牌　発 0x11
		if(Hatsu()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x11;
			js++;
		}
//役牌　中 0x12
		if(Chyun()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x12;
			js++;
		}
//役牌　風(場) 0x13
		if(Chanfon()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x13;
			js++;
		}
//役牌　風(自) 0x14
		if(Menfon()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x14;
			js++;
		}
//三色同刻 0x15
		if(Sansyokudoko()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x15;
			// The three-of-a-kind-type yaku from here on add 2 han each, while the dragon and wind
			// sets above add 1 han each.
			js+=2;
		}
//三暗刻 0x16
		if(Sananko()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x16;
			js+=2;
		}
//三槓子 0x17
		if(Sankantsu()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x17;
			js+=2;
		}
//小三元 0x18
		if(Shyosangen()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x18;
			js+=2;
		}
//混老頭 0x19
		if(Honroto()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x19;
			js+=2;
		}
//チャンタ 0x1B
		if(Chyanta()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x1b;
			js+=2;
		}
//一気通貫 0x1C
		if(Ittsu()!=0){			
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x1c;
			js+=2;
		}
//三色同順 0x1D
		if(Sansyoku()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x1d;
			js+=2;
		}
//対々和 0x1E
		if(Toitoi()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x1e;
			js+=2;
		}
//二盃口 0x1F
		if(Ryanpeko()!=0){
			// The two-identical-sequence-pairs test runs before the seven-pairs test because its
			// tiles, for example 3,3,4,4,5,5, also look like pairs; the else-if chain lets only
			// one of the three yaku score.
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x1f;
			js+=3;
//七対子 0x1A
		}else if(Chitoitsu()!=0){
			// Seven pairs is reached only when the Ryanpeko test has failed.
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x1a;
			js+=2;
//一盃口 0x0E
		}else if(Iipeko()!=0){
			// The single identical-sequence pair adds 1 han and is skipped whenever either of the
			// two yaku above has already scored.
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x0e;
			js++;
		}
//混一色 0x20
		if(Honichi()!=0){
			// Half flush adds 3 here, and full flush below adds another 6, with nothing to stop
			// both from scoring on the same hand.
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x20;
			js+=3;
		}
//ジュンチャン 0x21
		if(Junchyan()!=0){
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x21;
			js+=3;
		}
//清一色 0x22
		if(Chinichi()!=0){
			// Full flush adds 6 han, the largest single increment among the ordinary yaku.
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x22;
			js+=6;
		}
//平和フラグ
		DrawingView.Pin = 0;		
		// Pin is cleared on the line just above and then tested after this call, and the tanyao
		// check below reads Machi, so this call has to come after all the yaku tests and before
		// both of those readers.
		Jan6.MarkM13X(player);
//タンヤオ 0x0f
		if(tan==1){
			// Tanyao counts only if no wait is a terminal or an honour: 0x31, 0x39, 0x41, 0x49,
			// 0x61 and 0x69 are the ends of the three suits, and anything above 0x69 is an honour.
			// For example, waits 0x33 and 0x36 leave yc at 0 and the yaku scores, but adding 0x39
			// makes yc 1 and it does not.
			yc = 0;
			for(x = 0;x < 13; x++){
				// Only filled wait slots are examined; empty slots hold 0x2D and are skipped.
				if(DrawingView.Machi[x]!=0x2D){
					//待ちに１、９、字牌が含まれるか
					if((DrawingView.Machi[x]==0x31)
						||(DrawingView.Machi[x]==0x39)
						||(DrawingView.Machi[x]==0x41)
						||(DrawingView.Machi[x]==0x49)
						||(DrawingView.Machi[x]==0x61)
						||(DrawingView.Machi[x]==0x69)
						||(DrawingView.Machi[x]>0x69)){
							yc++;
					}
				}
			}
			// yc counts the waits that would break the all-simples rule, so a single such wait is
			// enough to withhold the yaku.
			if(yc==0){
				TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x0f;
				js++;
			}
		}
//平和 0x0d
		if(DrawingView.Pin==1){
			// Pin is written by code outside this file after it is cleared above; a value of 1
			// adds pinfu.
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x0d;
			js++;
		}
//役なし 0x23
		if(js==0){
			// When no yaku scored, ID 0x23 is appended so that a name can still be shown, but the
			// returned han stays 0.
			TeHai.YakuNo[player][TeHai.Yaku[player]++]=0x23;
		}
		// SetMachi1 trims the waits against the tiles already visible before the han total is
		// returned.
		SetMachi1(player);
		return js;
	}

//CMachiを設定するルーチン(役満が成立する場合のみ適用される)。
   public static void SetMachi(int player){
		// Setting CMachi to 99 here stands in for a wait count when a limit hand has scored;
		// nothing happens for a player whose Oriru flag is set.
		if(TeHai.Oriru[player]==0){
			TeHai.CMachi[player]=99;
		}
	}

//残り牌ルーチン。
	public static void SetMachi1(int player){
		// For each wait, SetMachi1 counts the copies that can already be seen: every tile in this
		// player's hand, the called tiles of the other players (Mark not 0), and discards whose
		// Mark is 0. It then stores the number of waits still open in CMachi.
		int i,j,k,yc;
		if(TeHai.Oriru[player]==0){
//残りの牌をチェック
			for(i=0;i<13;i++){
				// Empty slots are skipped here, so the removals below can leave gaps in Machi and
				// the final count has to scan all 13 slots.
				if(DrawingView.Machi[i]!=0x2D){
					yc = 0;
//手牌より
					for(j=0;j<4;j++){
						// In the player's own hand every tile is counted, whether called or not.
						if(j==player){
							for(k=0;k<13;k++){
								if(DrawingView.Machi[i]==TeHai.Now[j][k]){
									yc++;
								}
							}
						}else{
//鳴きした牌
							for(k=0;k<13;k++){
								// For the other players, only tiles with a nonzero Mark, which are
								// exposed by a call, are counted, since their concealed tiles
								// cannot be seen.
								if((DrawingView.Machi[i]==TeHai.Now[j][k]) && (TeHai.Mark[j][k]!=0)){
									yc++;
								}
							}
						}
					}
//捨て牌
					for(j=0;j<4;j++){
						// The loop reads discard entries 0 through CPai[j] inclusive because of
						// the +1 in the bound.
						for(k=0;k<SuteHai.CPai[j]+1;k++){
							// Only discards whose Mark is 0x00 are counted, so a marked discard
							// does not add to the visible total.
							if((DrawingView.Machi[i]==SuteHai.Pai[j][k])&&(SuteHai.Mark[j][k]==0x00)){
								yc++;
							}
						}
					}
//４枚とも見えていれば待ちから外す
					if(yc>3){
						// Four visible copies means no copy can still be drawn, so the wait is
						// removed; for example, three in hand plus one discard gives yc=4.
						DrawingView.Machi[i]=0x2D;
//存在しない牌も待ちから外す
					}else if(!(((DrawingView.Machi[i]>=0x31)&&(DrawingView.Machi[i]<=0x39))
							||((DrawingView.Machi[i]>=0x41)&&(DrawingView.Machi[i]<=0x49))
							||((DrawingView.Machi[i]>=0x61)&&(DrawingView.Machi[i]<=0x69))
							||((DrawingView.Machi[i]>=0x6d)&&(DrawingView.Machi[i]<=0x70))
							||((DrawingView.Machi[i]>=0x78)&&(DrawingView.Machi[i]<=0x7a)))){
						// Codes outside the five tile ranges, such as 0x30 or 0x3A that can result
						// from the ±1 arithmetic in MarkM4, are also cleared.
						DrawingView.Machi[i]=0x2D;
					}
				}
			}
//残り牌の数を設定
			yc=0;
			// The remaining non-empty slots are counted; for example, waits 0x33 and 0x36 with all
			// four 0x36 visible leave CMachi at 1.
			for(k=0;k<13;k++){
				if(DrawingView.Machi[k]!=0x2D)yc++;
			}
			TeHai.CMachi[player]=yc;
		}
	}

public static void SetMachi2(int player){
	int k;
	// The copy into TeHai.Machi is skipped for a player whose Oriru flag is set, which leaves that
	// player's stored waits unchanged.
	if(TeHai.Oriru[player]==0){
//ワーキングデータを通常のデータにコピー
		for (k = 0; k < 13; k++) {
			// Only 13 slots are copied, matching the size of the working Machi.
			TeHai.Machi[player][k] = DrawingView.Machi[k];
		}
	}
}
public static void ClearMachi(int player){
	int i;
	// This clears 14 slots, one more than SetMachi2 copies, so the last slot holds 0x2D after a
	// clear.
	for(i=0;i<14;i++){
		TeHai.Machi[player][i]=0x2D;
	}
}

//牌をソートする（配列も）
	public static void SortW13(){
		// The first pass orders the tiles by code using adjacent swaps, restarting from index 0
		// after each swap; the second pass orders them by WMark in descending order. Adjacent
		// swaps never reorder equal keys, so the result is called tiles first and concealed tiles
		// (mark 0) last, each group in ascending tile order.
		int kk;
		kk=0;
		// kk reaches 12 only after a full sweep with no swap, so the loop ends exactly when the
		// array is ordered.
		while(kk!=12){
			if(DrawingView.WPai[kk] > DrawingView.WPai[kk + 1]){
				EXWPai(kk);
				kk = 0;
			}else kk++;
		}
		// The WMark pass runs second, so the mark is the primary key and the tile code becomes the
		// tie-breaker.
		kk=0;
		while(kk!=12){
			if(DrawingView.WMark[kk] < DrawingView.WMark[kk + 1]){
				EXWPai(kk);
				kk = 0;
			}else kk++;
		}
	}

	/**
	 * Swaps positions idx and idx+1 in all five parallel arrays, so each tile keeps its own codes,
	 * flags and call mark; idx must lie between 0 and 11.
	 */
	public static void EXWPai(int idx){
	int i;
		i = DrawingView.WPai[idx + 1];
		DrawingView.WPai[idx + 1] = DrawingView.WPai[idx];
		DrawingView.WPai[idx] = i;
		i = DrawingView.WF1[idx + 1];
		DrawingView.WF1[idx + 1] = DrawingView.WF1[idx];
		DrawingView.WF1[idx] = i;
		i = DrawingView.WF2[idx + 1];
		DrawingView.WF2[idx + 1] = DrawingView.WF2[idx];
		DrawingView.WF2[idx] = i;
		i = DrawingView.WF3[idx + 1];
		DrawingView.WF3[idx + 1] = DrawingView.WF3[idx];
		DrawingView.WF3[idx] = i;
		i = DrawingView.WMark[idx + 1];
		DrawingView.WMark[idx + 1] = DrawingView.WMark[idx];
		DrawingView.WMark[idx] = i;
	}

//牌をソートする + 配列２並び替え（牌の種類順とWF2の値順）
public static void SortW131(){
	int kk;
	kk=0;
	while(kk!=12){
		if(DrawingView.WPai[kk] > DrawingView.WPai[kk + 1]){
			EXWPai(kk);
			kk = 0;
		}else kk++;
	}
	kk=0;
	while(kk!=12){
		// This pass keeps tiles that share a group type together, which lets MarkM find a called
		// group as three consecutive entries.
		if(DrawingView.WF2[kk] > DrawingView.WF2[kk + 1]){
			EXWPai(kk);
			kk = 0;
		}else kk++;
	}
	kk=0;
	while(kk!=12){
		if(DrawingView.WMark[kk] < DrawingView.WMark[kk + 1]){
			EXWPai(kk);
			kk = 0;
		}else kk++;
	}
}
//牌をソートする + 配列２並び替え（牌の種類順とWMarkの値順）
public static void SortW132(){
	// Sorts by tile and then by WMark ascending, so concealed tiles (mark 0) come first and called
	// tiles last; MarkX and Mark2X use this order before filling WF2 from the marks.
	int kk;
	kk=0;
	while(kk!=12){
		if(DrawingView.WPai[kk] > DrawingView.WPai[kk + 1]){
			EXWPai(kk);
			kk = 0;
		}else kk++;
	}
	kk=0;
	while(kk!=12){
		if(DrawingView.WMark[kk] > DrawingView.WMark[kk + 1]){
			EXWPai(kk);
			kk = 0;
		}else kk++;
	}
}

	/**
	 * MarkM gives each called group WF1 codes that make it look like a finished set to the pattern
	 * checks: a chi becomes 0x13,0x33,0x31, a numbered pon 0x14,0x44,0x41, an honour pon
	 * 0x04,0x44,0x40, and a kan 0x14,0x45,0x54. A kan therefore occupies three entries.
	 */
	public static void MarkM(){
		int i;
		//チーした順子のマークつけ
		for(i = 0;i<11;i++){
			// Each scan starts at the first unmarked entry of the right group type and marks three
			// entries, so back-to-back chi groups at 0..2 and 3..5 are marked by i=0 and i=3,
			// while i=1 and i=2 are skipped because their WF1 is no longer 0.
			if(DrawingView.WF2[i] == 0x03){
				if(DrawingView.WF1[i] == 0x00){
					if(DrawingView.WF1[i + 1] == 0x00){
						if(DrawingView.WF1[i + 2] == 0x00){
							// The outer 1 in 0x13 and 0x31 matches what MarkW gives a tile whose
							// outer neighbour is unrelated, so the group's ends do not look
							// adjacent to the tiles around it.
							DrawingView.WF1[i] = 0x13;
							DrawingView.WF1[i + 1] = 0x33;
							DrawingView.WF1[i + 2] = 0x31;
						}
					}
				}
			}
		}
		//ポンした刻子のマークつけ
		for(i = 0;i<11;i++){
			if(DrawingView.WF2[i] == 0x02){
				if(DrawingView.WF1[i] == 0x00){
					if(DrawingView.WF1[i + 1] == 0x00){
						if(DrawingView.WF1[i + 2] == 0x00){
							// Honour pons get 0 on their outer edges instead of 1, which matches
							// MarkW, where an honour has no sequence neighbours.
							if(DrawingView.WPai[i] < 0x6a){
								DrawingView.WF1[i] = 0x14;
								DrawingView.WF1[i + 1] = 0x44;
								DrawingView.WF1[i + 2] = 0x41;
							}else{
								DrawingView.WF1[i] = 0x04;
								DrawingView.WF1[i + 1] = 0x44;
								DrawingView.WF1[i + 2] = 0x40;
							}
						}
					}
				}
			}
		}
		//カンした牌のマークつけ
		for(i = 0;i<11;i++){
			if(DrawingView.WF2[i] == 0x04){
				if(DrawingView.WF1[i] == 0x00){
					if(DrawingView.WF1[i + 1] == 0x00){
						if(DrawingView.WF1[i + 2] == 0x00){
							// The kan codes 0x45 and 0x54 are the same ones MarkW gives four
							// identical concealed tiles, so later checks treat called and
							// concealed quads alike.
							DrawingView.WF1[i] = 0x14;
							DrawingView.WF1[i + 1] = 0x45;
							DrawingView.WF1[i + 2] = 0x54;
						}
					}
				}
			}
		}
	}

	/**
	 * MarkW writes a relation code for each tile: the high nibble describes the previous tile and
	 * the low nibble the next one. The values are 0 for no possible neighbour (below a 1, above a
	 * 9, or beside an honour), 1 unrelated, 2 two apart, 3 adjacent, 4 identical, and 5 inside a
	 * run of four identical tiles. For example, in 0x33,0x34,0x35 the middle tile gets 0x33.
	 */
	public static void MarkW(){
		int i,f1,f2;
		//先頭の処理
		if((DrawingView.WF2[0] == 0x00)&&(DrawingView.WF2[1] == 0x00)){
			// A tile with WF2 already set belongs to a called group and keeps the codes MarkM
			// wrote; this branch runs only when the first two entries are both ungrouped.
			f1 = 0x01;
			f2 = 0x01;
			// The first tile has no predecessor, so f1 stays at 1 (unrelated) unless the tile is a
			// 1, where it drops to 0.
			if(DrawingView.WPai[0] < 0x6a)if((DrawingView.WPai[0]&0x0f) == 0x01)f1 = 0x00;
			if(DrawingView.WPai[0]>0x69){
				f2 = 0;
				f1 = 0;
			}
			// These tests run in order and each later match overwrites the earlier one, so
			// "identical" wins over "adjacent", which wins over "two apart"; honours only ever get
			// the identical test.
			if(DrawingView.WPai[0] < 0x6a)if((DrawingView.WPai[0] + 2) == DrawingView.WPai[1])f2 = 2;
			if(DrawingView.WPai[0] < 0x6a)if((DrawingView.WPai[0] + 1) == DrawingView.WPai[1])f2 = 3;
			if(DrawingView.WPai[0] == DrawingView.WPai[1])f2 = 4;
			// A tile with a call mark lands here only when WF2 was cleared without being refilled
			// from the marks, as in Suanko and the single-honour tests; it is then coded as part
			// of a set (4) or of a chi (3).
			if(DrawingView.WMark[0] != 0x00){
				f2 = 0;
				f1 = 4;
				if((DrawingView.WMark[0]&0x30) == 0x10)f1 = 3;
			}
			// The relation to the previous tile goes into the high nibble and the relation to the
			// next tile into the low nibble; for example f1=1 and f2=3 give 0x13.
			i = (f1<<4&0xf0)+(f2&0x0f);
			DrawingView.WF1[0] = i;
		}
		//末尾の処理
		if((DrawingView.WF2[12] == 0x00)&&(DrawingView.WF2[11] == 0x00)){
			// The last tile is the mirror image of the first: f2 drops to 0 when it is a 9, and f1
			// records how it relates to the tile before it.
			f1 = 0x01;
			f2 = 0x01;
			if(DrawingView.WPai[12] < 0x6a)if((DrawingView.WPai[12]&0x0f) == 0x09)f2 = 0x00;
			if(DrawingView.WPai[12]>0x69){
				f2 = 0;
				f1 = 0;
			}
			if(DrawingView.WPai[12] < 0x6a)if((DrawingView.WPai[12] - 2) == DrawingView.WPai[11])f1 = 2;
			if(DrawingView.WPai[12] < 0x6a)if((DrawingView.WPai[12] - 1) == DrawingView.WPai[11])f1 = 3;
			if(DrawingView.WPai[12] == DrawingView.WPai[11])f1 = 4;
			// A marked last tile gets f1=0 and f2=4, or f2=3 for a chi, which mirrors the
			// first-tile case.
			if(DrawingView.WMark[12] != 0){
				f2 = 4;
				f1 = 0;
				if((DrawingView.WMark[12]&0x30)==0x10)f2 = 3;
			}
			i = (f1<<4&0xf0)+(f2&0x0f);
			DrawingView.WF1[12] = i;
		}
		//中間の処理（上位４ビットは前の牌、下位４ビットは次の牌との関係）
	for(i = 1;i < 12; i++){
		if((DrawingView.WF2[i] == 0x00)&&(DrawingView.WF2[i + 1] == 0x00)){
			f1 = 0x01;
			f2 = 0x01;
			if(DrawingView.WPai[i]>0x69){
				f1 = 0;
				f2 = 0;
			}
			//順子の端か
			if(DrawingView.WPai[i] < 0x6a)if((DrawingView.WPai[i]&0x0f) == 0x01)f1 = 0;//順子の先頭
			// For a 9, f2 is set to 0 because no tile can follow it in a sequence.
			if(DrawingView.WPai[i] < 0x6a)if((DrawingView.WPai[i]&0x0f) == 0x09)f2 = 0;//順子の最後
			//次の牌との並び
			if(DrawingView.WPai[i] < 0x6a)if((DrawingView.WPai[i] + 2) == DrawingView.WPai[i + 1])f2 = 2;//順子
			if(DrawingView.WPai[i] < 0x6a)if((DrawingView.WPai[i] + 1) == DrawingView.WPai[i + 1])f2 = 3;//順子
			if(DrawingView.WPai[i] == DrawingView.WPai[i + 1])f2 = 4;//刻子
			//前の牌との並び
			if(DrawingView.WPai[i] < 0x6a)if((DrawingView.WPai[i] - 2) == DrawingView.WPai[i - 1])f1 = 2;//順子
			if(DrawingView.WPai[i] < 0x6a)if((DrawingView.WPai[i] - 1) == DrawingView.WPai[i - 1])f1 = 3;//順子
			if(DrawingView.WPai[i] == DrawingView.WPai[i - 1])f1 = 4;//刻子
			//既に記号があるか
			if(DrawingView.WMark[i] != 0x00){
				// For a marked tile both halves first take the set or chi value and are then cut
				// to 0 on a side where the neighbouring tile is unmarked.
				f1 = 4;
				f2 = 4;
				if((DrawingView.WMark[i]&0x30) == 0x10){
					f1 = 3;
					f2 = 3;
				}
				if(DrawingView.WMark[i - 1] == 0x00)f2 = 0;
				if(DrawingView.WMark[i + 1] == 0x00)f1 = 0;
			}
			// The two relations are packed the same way as for the first and last tiles.
			DrawingView.WF1[i] = (f1<<4&0xf0)+(f2&0x0f);
			//同じ牌が４枚並ぶ場合
			if((DrawingView.WF1[i] == 0x44)&&(DrawingView.WF1[i - 1] == 0x44)){
				// Two 0x44 codes in a row mean four identical tiles; for four 0x35 at positions 4
				// to 7, positions 5 and 6 are rewritten to 0x45 and 0x54, which is how later
				// checks recognise a quad.
				DrawingView.WF1[i - 1] = 0x45;
				DrawingView.WF1[i] = 0x54;
			}
		}
	}
	}

	/**
	 * MarkX builds the standard marking: it sorts concealed tiles first, converts the call bits
	 * (WMark & 0x30) into group types in WF2 (0x10 gives 3 for a chi, 0x20 gives 2 for a pon, 0x30
	 * gives 4 for a kan), re-sorts called tiles first, then codes the called groups with MarkM and
	 * the concealed tiles with MarkW. Callers zero WF1 and WF2 beforehand because MarkM only
	 * writes where WF1 is 0.
	 */
	public static void MarkX(){
		int i;
		// WF2 is filled from WMark after this sort, and the SortW131 that follows then moves the
		// called groups to the front.
		SortW132();
		for(i = 0;i<13;i++){
			if((DrawingView.WMark[i]&0x30)==0x10){	
				DrawingView.WF2[i] = 0x03;
			}
			if((DrawingView.WMark[i]&0x30)==0x20){
				DrawingView.WF2[i] = 0x02;
			}
			if((DrawingView.WMark[i]&0x30)==0x30){
				DrawingView.WF2[i] = 0x04;
			}
		}
		SortW131();
		// MarkM runs before MarkW, so the called groups already have codes and MarkW skips them
		// because their WF2 is nonzero.
		MarkM();
		MarkW();
	}

	/**
	 * MarkX2 does the same marking as MarkX and also returns how many called tiles would break an
	 * all-groups-contain-a-terminal hand: a chi tile numbered 4 to 6, or a pon or kan tile
	 * numbered 2 to 8. For example, a chi of 2-3-4 adds 1 (the 4) and a pon of 5s adds 3, while a
	 * chi of 1-2-3 adds 0.
	 */
	public static int MarkX2(){
		int yc, i;
		SortW132();
		yc = 0;
		for(i = 0; i<13; i++){
			if((DrawingView.WMark[i]&0x30)==0x10){	
				DrawingView.WF2[i] = 0x03;
				// Any chi that holds a tile from 4 to 6 cannot include a 1 or a 9, so counting
				// those tiles is enough to reject the chi.
				if(((DrawingView.WPai[i]&0xf) > 3)&&((DrawingView.WPai[i]&0xf) < 7)){
					yc++;
				}
			}
			if((DrawingView.WMark[i]&0x30)==0x20){
				DrawingView.WF2[i] = 0x02;
				// 109 is 0x6D, so the test below limits this count to numbered tiles and leaves
				// honour sets out.
				if(((DrawingView.WPai[i]&0xf)!=0x01)&&((DrawingView.WPai[i]&0xf)!=0x09)){
					//字牌でないかを調べる
					if((DrawingView.WPai[i]<109))yc++;
				}
			}
			if((DrawingView.WMark[i]&0x30)==0x30){
				DrawingView.WF2[i] = 0x04;
				if(((DrawingView.WPai[i]&0xf)!=0x01)&&((DrawingView.WPai[i]&0xf)!=0x09)){
					//字牌でないかを調べる
					if((DrawingView.WPai[i]<109))yc++;
				}
			}
		}
		// After counting, the same sort-and-mark steps as in MarkX run, so WF1 and WF2 are ready
		// for the Chyanta and Junchyan scans.
		SortW131();
		MarkM();
		MarkW();
		// A nonzero result makes Chyanta and Junchyan return 0 straight away.
		return yc;
	}

/* 役の成立を調べるルーチン */

//九蓮宝燈(同じ色で、数字の並びがCyurDataと一致すること)
	public static int Cyuren(){
		// Returns 1 when the hand has no chi, pon or open kan, all 13 tiles share one suit nibble,
		// and the sorted numbers match CyurData entry for entry. The wait is then every number of
		// that suit; for the 0x40 suit, Machi[0..8] becomes 0x41 through 0x49.
		int yc, i,j;
		if(DrawingView.CChi!=0)return(0);//チーが入っていたら０を返す
		if(DrawingView.CPon!=0)return(0);//ポンが入っていたら０を返す
		if(DrawingView.CKan!=0)return(0);//カンが入っていたら０を返す

		// The entry-by-entry comparison with CyurData below depends on this ascending sort.
		SortW13();

		yc = 0;
		// The suit is the high nibble of the first tile, and the loop counts how many of the other
		// 12 tiles share it.
		j = DrawingView.WPai[0];
		j = j&0xf0;
		for(i=1; i<13; i++){
			if(j == (DrawingView.WPai[i]&0xf0))yc++;
		}
		if(yc != 12)return(0);//色は同じじゃないといけない
		yc = 0;
		// Only the low nibble, the number, is compared, because the suit was already checked
		// above.
		for(i=0; i<13; i++){
			if(DrawingView.CyurData[i] == (DrawingView.WPai[i]&0x0f))yc++;
		}
		if(yc != 13)return(0);//CyurDataと一致しないとだめ
		//成立した場合(待ちの取得)
		for(i=0;i<9;i++){
			// i+1 runs from 1 to 9, so every number of the suit is written as a wait.
			DrawingView.Machi[i] = (DrawingView.WPai[0] & 0xf0) + i + 1;
		}
		return(1);
	}
//準九蓮宝燈(同じ色で、CyurDataのうち１枚だけ欠けていること)
	public static int JunCyuren(){
		// Returns 1 when the 13 same-suit tiles fill 12 of the 13 CyurData slots, meaning exactly
		// one slot is missing; that slot's number in the hand's suit becomes the single wait in
		// Machi[0].
		int yc, i,j;
		if(DrawingView.CChi!=0)return(0);//チーが入っていたら０を返す
		if(DrawingView.CPon!=0)return(0);//ポンが入っていたら０を返す
		if(DrawingView.CKan!=0)return(0);//カンが入っていたら０を返す
		if(DrawingView.CAKan!=0)return(0);//暗カンが入っていたら０を返す

		// After this sort, WPai[0] carries the suit used both for the suit test and for building
		// the wait.
		SortW13();

		yc = 0;
		j = DrawingView.WPai[0];
		j = j&0xf0;
		for(i=1; i<13; i++){
			if(j == (DrawingView.WPai[i]&0xf0))yc++;
		}
		if(yc != 12)return(0);//色は同じじゃないといけない
		yc = 0;
		for(i=0; i<13; i++){
			// WF1 is used here as a scratch array of used flags, one per CyurData slot, which
			// erases any relation codes it held.
			DrawingView.WF1[i] = 0;
		}
		for(i=0; i<13; i++){
			for(j=0; j<13; j++){
				// Each tile takes the first unused slot with its number, so duplicate numbers use
				// up separate slots; a tile with no free slot left adds nothing.
				if(DrawingView.CyurData[j] == (DrawingView.WPai[i]&0x0f)){
					if(DrawingView.WF1[j] == 0){
						yc++;
						DrawingView.WF1[j]=1;
						break;
					}
				}
			}
		}
		// Every tile landing in a slot would make 13, which is the full-wait case handled by
		// Cyuren, so only exactly 12 is accepted here.
		if(yc != 12)return(0);
		//成立した場合(待ちの取得)
		for(i=0;i<13;i++){
			if(DrawingView.WF1[i] != 1){
				// The single unflagged slot supplies the wait; if more than one were unflagged,
				// the last one would overwrite Machi[0].
				DrawingView.Machi[0] = (DrawingView.WPai[0] & 0xf0) + DrawingView.CyurData[i];
			}
		}
		return(1);
	}
//清老頭(1,9の牌のみ、チーはできない)
	public static int Chinroto(){
		// Returns 1 when the hand has no chi, every tile is a numbered 1 or 9, and the tiles group
		// either as four sets plus a single (single wait) or as three sets plus two pairs (a wait
		// on either pair). Either shape must leave one or two waits.
		int yc, i;
		if(DrawingView.CChi!=0)return(0);//チーが入っていたら０を返す
		for(i=0; i<13 ;i++){
			DrawingView.WF1[i] = 0;
			DrawingView.WF2[i] = 0;
		}
		// MarkX sorts and codes the tiles for the terminal test; Mark2 below rebuilds WF1 and WF2
		// from scratch in any case.
		MarkX();
		yc=0;
		for(i=0; i<13; i++){
			// 0x6D is the first honour code, so an honour whose low nibble happens to be 1 or 9
			// still fails this test.
			if(((DrawingView.WPai[i]&0x0f)==0x01)||((DrawingView.WPai[i]&0x0f)==0x09))if(DrawingView.WPai[i] < 0x6d)yc++;
		}
		if(yc != 13)return(0);//1,9以外の牌があるとだめ

//刻子が４個かどうか
		Mark2(0);
		// Mark2 has now chosen a grouping, and each set of three or four leaves exactly one 0x44
		// or 0x45 entry, so yc counts sets.
		yc = 0;
		for(i=0; i<13; i++){
			if((DrawingView.WF1[i]==0x44)||(DrawingView.WF1[i]==0x45))yc++;
		}
		// Four sets means the one tile left ungrouped (WF2 0) is the single wait.
		if(yc==4){
			for(i=0;i<13;i++){
				if(DrawingView.WF2[i]==0)DrawingView.Machi[0]=DrawingView.WPai[i];
			}
			return(1);
		}

//刻子のマークが８個かどうか
		yc = 0;
		// Three sets give two high-nibble-4 entries each and two pairs give one each, so 3×2+2 = 8
		// identifies the two-pair shape.
		for(i=0; i<13; i++){
			if((DrawingView.WF1[i]&0xf0)==0x40)yc++;
		}
		if(yc != 8)return(0);
//待ちを取得する。３個以上あったらだめ
		yc = 0; 
		// The first tile of each pair outside a set (low nibble 4, WF2 not 2) is a wait, so two
		// pairs produce two waits.
		for(i=0; i<13; i++){
			if(DrawingView.WF2[i] != 2)if((DrawingView.WF1[i]&0x0f) == 0x04){
				DrawingView.Machi[yc++]=DrawingView.WPai[i];
			}
		}
		if(yc == 0)return(0);
		// One or two waits are accepted; three or more means the shape was not two pairs, so the
		// waits written above are cleared again.
		if(yc < 3)return(1);
//待ちを取り消す
		for(i = 0; i < yc; i++){
			DrawingView.Machi[i] = 0x2D;
		}
		return(0);
	}

//四槓子(カン[暗カンも]が４つ)
	public static int Sukantsu(){
		int i;
		// Open and closed kans both count toward the four.
		if((DrawingView.CKan+DrawingView.CAKan)!=4)return(0);//カンが４回でなければ０を返す
		//成立した場合、待ちは面子以外の牌からさがす
		Mark2(0);
		// After Mark2 the one ungrouped tile is the single wait; if several were ungrouped, the
		// last one would overwrite Machi[0].
		for(i=0; i<13; i++){
			if(DrawingView.WF2[i] == 0)DrawingView.Machi[0] = DrawingView.WPai[i];
		}
		return(1);
	}

//大三元(白、發、中の刻子が３つ)
	public static int Daisangen(){
		// Returns 1 when Mark2's grouping contains three sets whose tiles are the dragons 0x78,
		// 0x79 and 0x7A, then takes the waits from the leftover tiles with MarkM4.
		int yc, i;
		for(i = 0; i < 13; i++){
			DrawingView.WF1[i] = 0;
			DrawingView.WF2[i] = 0;
		}
		// Mark2X clears WF1 and WF2 itself, so the zeroing just above does not change what Mark2
		// produces.
		Mark2(0);// 辞子を探す
		//刻子が白發中かどうかを調べる
		yc = 0;
		for(i = 0; i < 13; i++){
			// Only the 0x44 or 0x45 entry of each set is tested, so each set is counted once,
			// whether it holds three or four tiles.
			if((DrawingView.WF1[i]==0x44)||(DrawingView.WF1[i]==0x45))	{//刻子のとき
				if((DrawingView.WPai[i]==0x78)||(DrawingView.WPai[i]==0x79)||(DrawingView.WPai[i]==0x7A))yc++;
			}
		}
		if(yc==3){
			// MarkM4 returning 0 means no wait could be found; an alert panel is shown, but the
			// limit hand still counts.
			if(MarkM4()==0)NSAlertPanel.runAlert("Error", "MarkM4 Error", "はい", null, null);
			return(1);
		}
		return(0);
	}

//字一色(字牌のみ)
	public static int Tsuiso(){
		// Returns 1 when the hand has no chi and Mark2's grouping is all honours in one of three
		// shapes: four sets plus a single, three sets plus two pairs, or six pairs plus a single.
		int yc, yc2, i;
		if(DrawingView.CChi!=0)return(0);//チーが入っていたら０を返す
		for(i =0; i < 13; i++){
			DrawingView.WF1[i] = 0;
			DrawingView.WF2[i] = 0;
		}
		Mark2(0);// 辞子を探す
		//刻子とモドキの数が字牌かどうか
		yc = 0;//刻子の数
		yc2 = 0;//モドキの数
		// yc counts honour sets by their middle entries; yc2 counts honour tiles coded 0x04, the
		// first tile of each honour group of two or more.
		for(i = 0; i < 13; i++){
			if((DrawingView.WF1[i] == 0x44)||(DrawingView.WF1[i] == 0x45)){//刻子のとき
				if(DrawingView.WPai[i] > 0x6c)yc++;
			}
			//モドキでかつ字牌のとき
			if((DrawingView.WF1[i] == 0x04)&&(DrawingView.WPai[i] > 0x6c))yc2++;
		}
		// With four sets there is one loose tile, and MarkM2 takes it as a single wait.
		if(yc == 4){
			if(MarkM2()==0)NSAlertPanel.runAlert("Error", "MarkM2 Error", "はい", null, null);
			return(1);
		}
		// Three sets give yc2=3 and two pairs raise it to 5, so this is the two-pair shape with a
		// wait on either pair.
		if((yc==3)&&(yc2 == 5)){
			if(MarkM2()==0)NSAlertPanel.runAlert("Error", "MarkM2 Error", "はい", null, null);
			return(1);
		}
		// Six groups starting with 0x04 means six honour pairs, the seven-pairs shape waiting on
		// the seventh tile.
		if(yc2 == 6){
			if(MarkM2()==0)NSAlertPanel.runAlert("Error", "MarkM2 Error", "はい", null, null);
			return(1);
		}
		return(0);
	}
//四喜和(風牌の刻子が４つ、または刻子３つと風牌のモドキ)
	public static int Sushiho(){
		// Returns 1 when Mark2's grouping holds four wind sets (codes 0x6D to 0x70), or three wind
		// sets plus one more wind pair, and takes the waits with MarkM4.
		int yc, yc2, i;
		for(i =0; i < 13; i++){
			DrawingView.WF1[i] = 0;
			DrawingView.WF2[i] = 0;
		}
		Mark2(0);//辞子を探す

		//刻子とモドキの数を数える
		yc = 0;//刻子の数
		yc2 = 0;//モドキの数
		// yc2 counts wind tiles coded 0x04, the first tile of each wind group of two or more, so
		// three sets plus one pair give 4.
		for(i = 0; i < 13; i++){
			if((DrawingView.WF1[i] == 0x44)||(DrawingView.WF1[i] == 0x45)){//刻子のとき
				if((DrawingView.WPai[i] > 0x6c)&&(DrawingView.WPai[i] < 0x71))yc++;//風牌の時
			}
			//モドキでかつ風牌のとき
			if((DrawingView.WF1[i] == 0x04)&&(DrawingView.WPai[i] > 0x6c)&&(DrawingView.WPai[i] < 0x71))yc2++;
		}
		if(yc == 4){
			if(MarkM4()==0)NSAlertPanel.runAlert("Error", "MarkM4 Error", "はい", null, null);//刻子が４つ
			return(1);
		}
		// With three sets already counted, yc2 of 4 means exactly one extra wind pair.
		if((yc == 3)&&(yc2 == 4)){
			if(MarkM4()==0)NSAlertPanel.runAlert("Error", "MarkM4 Error", "はい", null, null);
			return(1);
		}
		return(0);
	}
//緑一色(GreenDataの牌のみ)
	public static int Allgreen(){
		// Returns 1 when every tile equals one of the six GreenData entries; Mark2 and MarkM4 then
		// supply the waits, and four codes are dropped from them afterwards.
		int yc, i, j;

		// The hand is sorted before the membership test only so that Mark2 and MarkM4 see the
		// tiles in order; the test itself does not depend on order.
		SortW13();
		yc = 0;
		// Each tile needs just one matching GreenData entry, and the break stops a tile from being
		// counted twice.
		for(i = 0; i < 13; i++){
			for(j = 0; j < 6; j++){
				if(DrawingView.WPai[i] == DrawingView.GreenData[j]){
					yc++;
					break;
				}
			}
		}
		if(yc != 13)return(0);

		Mark2(0);
		// MarkM4 can produce waits at ±1 or ±2 from a tile, which is why the loop below drops the
		// four listed codes afterwards.
		if(MarkM4()==0)NSAlertPanel.runAlert("Error", "MarkM4 Error", "はい", null, null);

		//緑一色にならない待ちは除外
		for(i = 0; i < 13; i++){ 
			// Matching waits are set to 0x2D, the empty value, so SetMachi1 and CMachi skip them.
			if(DrawingView.Machi[i] == 0x61){
				DrawingView.Machi[i] = 0x2D;
			}
			if(DrawingView.Machi[i] == 0x65){
				DrawingView.Machi[i] = 0x2D;
			}
			if(DrawingView.Machi[i] == 0x67){
				DrawingView.Machi[i] = 0x2D;
			}
			if(DrawingView.Machi[i] == 0x69){
				DrawingView.Machi[i] = 0x2D;
			}
		}
		return(1);
	}
//大車輪(BigDataの牌が１枚ずつ)
	public static int Bigwheel(){
		int yc, i, j;
		// Rule[10] turns this yaku on; when it is 0 the test returns 0 before any working array is
		// touched.
		if(DrawingView.Rule[10]==0)return (0);//このルールを採用しない場合０を返す
		if(DrawingView.CChi!=0)return(0);//チーが入っていたら０を返す
		if(DrawingView.CPon!=0)return(0);//ポンが入っていたら０を返す
		if(DrawingView.CKan!=0)return(0);//カンが入っていたら０を返す
		if(DrawingView.CAKan!=0)return(0);//暗カンが入っていたら０を返す

		// The sort orders the tiles that are then matched greedily against the 14 BigData entries.
		SortW13();
		yc=0;
		// 14 WF1 flags are cleared here, one per BigData entry, so WF1 must have at least 14
		// elements.
		for(i=0;i<14;i++){
			DrawingView.WF1[i]=0;
		}
		for(i=0;i<13;i++){
			for(j=0;j<14;j++){
				// Each tile claims the first unused BigData entry equal to it, so a duplicate tile
				// can claim a second matching entry only if BigData contains that code twice.
				if(DrawingView.BigData[j]==DrawingView.WPai[i]){
					if(DrawingView.WF1[j]==0){
						yc++;
						DrawingView.WF1[j]=1;
						break;
					}
				}
			}
		}
		// All 13 tiles matching means the hand is made of BigData tiles; Mark2 groups them and
		// MarkM2 reads the wait from the one or two pieces left over.
		if(yc==13){
			Mark2(0);
			if(MarkM2()==0)NSAlertPanel.runAlert("Error", "MarkM2 Error", "はい", null, null);
			return(1);
		}
		return(0);
	}
//百万石(0x31〜0x40の牌と字牌のみで、数字の合計が100以上)
	public static int Million(int player){
		// Returns 1 when Rule[11] is on, every tile is either from 0x31 to 0x40 or an honour, and
		// the numbers of the 0x3x tiles add up to at least 100; it then sets Pin to 2 and asks
		// Jan6.MarkM13X for the waits.
		int yc, j, i;
		if(DrawingView.Rule[11]==0)return(0);//このルールを採用しない場合０を返す
		for(i =0; i < 13; i++){
			DrawingView.WF1[i] = 0;
			DrawingView.WF2[i] = 0;			
		}
		// MarkX is needed here because the kan test below reads the 0x45 code that MarkM gives a
		// called kan.
		MarkX();
		yc = 0;
		for(j = 0; j < 13; j++){
			// Each tile can pass at most one of the two tests, so yc reaches 13 only when every
			// tile is in range.
			if((DrawingView.WPai[j] > 0x30)&&(DrawingView.WPai[j] < 0x41))yc++;
			if(DrawingView.WPai[j] > 0x6c)yc++;
		}
		// Honours pass this test but add nothing to the sum below, so only the 0x3x tiles carry
		// the total.
		if(yc != 13)return(0);
		//数字を合計する（カンした牌は１枚分加える）
		j=0;
		for(i = 0; i < 13; i++){
			if((DrawingView.WPai[i] > 0x30)&&(DrawingView.WPai[i] < 0x41)){
				j=j+(DrawingView.WPai[i]&0x0f);
				// A kan occupies three entries for four tiles, so one more copy of its number is
				// added once, at the entry coded 0x45. For example, a kan of 9 adds 9+9+9 and then
				// one more 9, giving 36.
				if(((DrawingView.WMark[i]&0x30)==0x30)&&(DrawingView.WF1[i]==0x45)){
					j=j+(DrawingView.WPai[i]&0x0f);
				}
			}
		}
		// Thirteen tiles of at most 9 each give at most 117 before kan extras, so reaching 100
		// takes almost all high numbers.
		if(j < 100)return(0);
		// Pin is set to 2 before MarkM13X is called; FanCount clears it again only on the ordinary
		// path, which a limit-hand return skips.
		DrawingView.Pin = 2;
		// The alert is not shown when mode is 1 and the player is 3, even if MarkM13X returns 0.
		if((Jan6.MarkM13X(player)==0)&&!((DrawingView.mode==1)&&(player==3)))NSAlertPanel.runAlert("Error", "MarkM13X Error", "はい", null, null);
		return(1);
	}
//四暗刻(必ず門前でなければならない)
	public static int Suanko(int player){
		// Returns 1 when the hand has no chi, pon or open kan and the plain sort-and-code view
		// holds four concealed sets, then sets Pin to 2 and asks Jan6.MarkM13X for the waits.
		int yc, i;
		if(DrawingView.CChi!=0)return(0);//チーが入っていたら０を返す
		if(DrawingView.CPon!=0)return(0);//ポンが入っていたら０を返す
		if(DrawingView.CKan!=0)return(0);//カンが入っていたら０を返す

		for(i =0; i < 13; i++){
			DrawingView.WF1[i] = 0;
			DrawingView.WF2[i] = 0;
		}
// 辞子の配置（暗刻が４つかどうか）
		SortW13();
		// Only MarkW runs here, without MarkX, so closed kans marked in WMark get their codes from
		// the marked-tile branch of MarkW.
		MarkW();

		yc = 0;
		// Each set middle (0x44 or 0x45) claims itself and both neighbours, but only while all
		// three are unclaimed, so no tile counts toward two sets; the fourth tile of a closed kan
		// is left over.
		for(i = 1; i < 12; i++){
			if(((DrawingView.WF1[i] == 0x44)||(DrawingView.WF1[i] == 0x45))//刻子のとき
					&& (DrawingView.WF2[i - 1] == 0)													//前半
					&& (DrawingView.WF2[i] == 0)															//真ん中
					&& (DrawingView.WF2[i + 1] == 0)){												//後
				yc++;
				DrawingView.WF2[i - 1] = 1;
				DrawingView.WF2[i] = 1;
				DrawingView.WF2[i + 1] = 1;
			}
		}
		// Anything other than exactly four claimed sets rejects the hand, so three sets plus two
		// pairs does not pass.
		if(yc!=4)return(0);

//四暗刻成立
//マーク処理
			DrawingView.Pin = 2;
			// The same alert exception applies as in Million, for mode 1 and player 3.
			if((Jan6.MarkM13X(player)==0)&&!((DrawingView.mode==1)&&(player==3)))NSAlertPanel.runAlert("Error", "MarkM13X Error", "はい", null, null);
			return(1);
	}
//国士無双成立(1,9,字牌をKokuDataの１枚ずつ持っていれば成立)
	public static int Kokushi(){
		// Returns 1 for the thirteen-terminals-and-honours hand: with no calls, every tile is a
		// terminal or an honour, and the greedy match against KokuData fills all 13 entries or 12
		// of them.
		int yc, i, j;
		if(DrawingView.CChi!=0)return(0);//チーが入っていたら０を返す
		if(DrawingView.CPon!=0)return(0);//ポンが入っていたら０を返す
		if(DrawingView.CKan!=0)return(0);//カンが入っていたら０を返す
		if(DrawingView.CAKan!=0)return(0);//暗カンが入っていたら０を返す
		SortW13();
		yc=0;
		for(i=0;i<13;i++){
			// 108 is 0x6C, so >108 selects the honour codes from 0x6D upward.
			if(((DrawingView.WPai[i]&0x0f)==0x01)||((DrawingView.WPai[i]&0x0f)==0x09)||(DrawingView.WPai[i]>108))yc++;
		}
		if(yc!=13)return(0);
		yc=0;
		for(i=0;i<13;i++){
			DrawingView.WF1[i]=0;
		}
		// Greedy matching gives each KokuData entry to at most one tile, so a duplicate tile, the
		// pair, leaves one entry unfilled.
		for(i=0;i<13;i++){
			for(j=0;j<13;j++){
				if(DrawingView.KokuData[j]==DrawingView.WPai[i]){
					if(DrawingView.WF1[j]==0){
						yc++;
						DrawingView.WF1[j]=1;
						break;
					}
				}
			}
		}
		// Thirteen different entries filled means every kind is held once and the wait is any of
		// the 13, so all of KokuData is copied into Machi.
		if(yc==13){
			//成立した場合（待ちの取得）
			for(i=0;i<13;i++){
				DrawingView.Machi[i]=DrawingView.KokuData[i];
			}
			return(1);
		}
		// Twelve filled means one kind is doubled and one is missing; the missing entry becomes
		// the single wait.
		if(yc==12){
			for(i=0;i<13;i++){
				if(DrawingView.WF1[i]==0){
					DrawingView.Machi[0]=DrawingView.KokuData[i];
				}
			}
			return(1);
		}
		return(0);
	}
 

//一盃口
	public static int Iipeko(){
		// Returns 1 when the closed hand, coded by MarkX, has exactly one block of two identical
		// sequences with plain neighbours on both sides.
		int kk, js;
		if(DrawingView.CChi!=0)return(0);//チーが入っていたら０を返す
		if(DrawingView.CPon!=0)return(0);//ポンが入っていたら０を返す
		if(DrawingView.CKan!=0)return(0);//カンが入っていたら０を返す
		DrawingView.WPai[0] = DrawingView.WPai[0];
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		// MarkX codes the tiles; WF2 is then used by this method to claim the six tiles of each
		// block it finds.
		MarkX();
		js=0;
		// kk runs from 1 to 8, so the window kk-1..kk+4 stays inside 0..12.
		for(kk=1;kk<13-4;kk++){
			if((DrawingView.WF2[kk - 1] == 0)&&(DrawingView.WF2[kk] == 0)
			&&(DrawingView.WF2[kk+1] == 0)&&(DrawingView.WF2[kk + 2] == 0)
			&&(DrawingView.WF2[kk+3] == 0)&&(DrawingView.WF2[kk + 4] == 0)){
				// For 0x33,0x33,0x34,0x34,0x35,0x35 the codes are 0x?4,0x43,0x34,0x43,0x34,0x4?;
				// the outer tests require the tiles before and after the block to be unrelated (or
				// absent), so the block does not run on into longer sequences.
				if((DrawingView.WF1[kk - 0] == 0x43)&&(DrawingView.WF1[kk + 1] == 0x34)
					&&(DrawingView.WF1[kk+2] == 0x43)&&(DrawingView.WF1[kk + 3] == 0x34)
					&&((DrawingView.WF1[kk-1]==0x04)||(DrawingView.WF1[kk-1]==0x14))
					&&((DrawingView.WF1[kk+4]==0x40)||(DrawingView.WF1[kk+4]==0x41))){
						// The six tiles must all be unmarked, so sequences from chi calls cannot
						// form this yaku.
						if((DrawingView.WMark[kk-1]==0x00)&&(DrawingView.WMark[kk]==0x00)
							&&(DrawingView.WMark[kk+1]==0x00)&&(DrawingView.WMark[kk+2]==0x00)
							&&(DrawingView.WMark[kk+3]==0x00)&&(DrawingView.WMark[kk+4]==0x00)){
								// Claiming the six tiles in WF2 stops an overlapping window from
								// counting the same block again.
								js++;
								DrawingView.WF2[kk - 1] = 0x03;
								DrawingView.WF2[kk] = 0x03;
								DrawingView.WF2[kk + 1] = 0x03;
								DrawingView.WF2[kk + 2] = 0x03;
								DrawingView.WF2[kk + 3] = 0x03;
								DrawingView.WF2[kk + 4] = 0x03;
						}
				}
			}
		}
		// Two blocks make js 2, which returns 0 here; that case belongs to Ryanpeko, which
		// FanCount tries first.
		if(js == 1)return(1);
		return(0);
	}
//タンヤオ
	public static int Tanyao(){
		int kk, js;

//ナキ有りルールかどうか
		if(DrawingView.Rule[8]==0){
			// These call checks apply only when Rule[8] is 0; otherwise an open hand can still
			// score this yaku.
			if(DrawingView.CChi!=0)return(0);//チーが入っていたら０を返す
			if(DrawingView.CPon!=0)return(0);//ポンが入っていたら０を返す
			if(DrawingView.CKan!=0)return(0);//カンが入っていたら０を返す
			if(DrawingView.CAKan!=0)return(0);//暗カンが入っていたら０を返す
		}
		
		js=0;
		// Any single terminal (number 1 or 9) or honour rejects the hand at once.
		for(kk=0;kk<13;kk++){
			if(((DrawingView.WPai[kk]&0x0f)==1)||((DrawingView.WPai[kk]&0x0f)==9)||(DrawingView.WPai[kk]>108)){
				js++;
				break;
			}
		}
		if(js!=0)return(0);
//辞子の場所を探す
		MarkX();
		// After grouping, a loose partial sequence next to the edge of a suit is looked for, since
		// its waits would include a terminal.
		Mark2(0);
		for(kk=0;kk<13;kk++){
			// A loose 2 whose next tile is adjacent is a 2-3 partial, which waits on 1 or 4, so
			// the hand is rejected.
			if((DrawingView.WF2[kk] == 0)&&((DrawingView.WF1[kk]&0x0f)==3)){
				if((DrawingView.WPai[kk]&0x0f)==2){
					return(0);
				}
			}
			// A loose 8 whose previous tile is adjacent is a 7-8 partial, which waits on 6 or 9,
			// and is rejected in the same way.
			if((DrawingView.WF2[kk] == 0)&&((DrawingView.WF1[kk]&0xf0)==0x30)){
				if((DrawingView.WPai[kk]&0x0f)==8){
					return(0);
				}
			}
		}
		return(1);
	}
//白
	public static int Haku(){
		// Returns 1 when a set of white dragons (0x78) exists in the plain sorted hand; Hatsu and
		// Chyun below follow the same steps for 0x79 and 0x7A.
		int js, kk;
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		// Only SortW13 and MarkW run, so a called pon is coded by the marked-tile branch of MarkW
		// rather than by MarkM.
		SortW13();
		MarkW();
		js=0;
		// Positions 0 and 12 are skipped because a set middle always has a neighbour on each side.
		for(kk=1;kk<13-1;kk++){
			if((DrawingView.WF1[kk]==0x44)||(DrawingView.WF1[kk]==0x45)){//刻子のとき
				// The first matching set middle ends the search, and the counter js is left
				// unused.
				if(DrawingView.WPai[kk]==0x78)return(1);
			}
		}
		return(0);
	}
//發
	public static int Hatsu(){
		int js, kk;
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		SortW13();
		MarkW();
		js=0;
		for(kk=1;kk<13-1;kk++){
			if((DrawingView.WF1[kk]==0x44)||(DrawingView.WF1[kk]==0x45)){//刻子のとき
				if(DrawingView.WPai[kk]==0x79)return(1);
			}
		}
		return(0);
	}

//中
	public static int Chyun(){
		int js, kk;
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		SortW13();
		MarkW();
		js=0;
		for(kk=1;kk<13-1;kk++){
			if((DrawingView.WF1[kk]==0x44)||(DrawingView.WF1[kk]==0x45)){//刻子のとき
				if(DrawingView.WPai[kk]==0x7a)return(1);
			}
		}
		return(0);
	}

//場風
	public static int Chanfon(){
		// Returns 1 for a set whose tile equals DrawingView.Bakaze, which FanCount set before any
		// test ran.
		int js, kk;
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		SortW13();
		MarkW();
		js=0;
		for(kk=1;kk<13-1;kk++){
			if((DrawingView.WF1[kk]==0x44)||(DrawingView.WF1[kk]==0x45)){//刻子のとき
				// A set middle, 0x44 or 0x45, is enough; pair tiles never get these codes, so a
				// pair of the wind does not count.
				if(DrawingView.WPai[kk]==DrawingView.Bakaze)return(1);
			}
		}
		return(0);
	}
//自風
	public static int Menfon(){
		// Returns 1 for a set whose tile equals DrawingView.Menkaze, the seat wind copied from
		// TeHai.Kaze.
		int js, kk;
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		SortW13();
		MarkW();
		js=0;
		for(kk=1;kk<13-1;kk++){
			if((DrawingView.WF1[kk]==0x44)||(DrawingView.WF1[kk]==0x45)){//刻子のとき
				if(DrawingView.WPai[kk]==DrawingView.Menkaze)return(1);
			}
		}
		return(0);
	}

//三色同刻
	public static int Sansyokudoko(){
		// Returns 1 when, for some number from 1 to 9, exactly three numbered set middles carry
		// that number and none of them looks like part of a sequence.
		int jj, js, kk;
		for(jj=0;jj<13;jj++){
			DrawingView.WF1[jj]=0;
			DrawingView.WF2[jj]=0;
		}
		MarkX();
		// jj is the number being tested; it is compared with the low nibble of each set's tile.
		for(jj=1;jj<10;jj++){//刻子の数字
			js=0;
			for(kk=1;kk<13-1;kk++){
				if((DrawingView.WF1[kk]==0x44)||(DrawingView.WF1[kk]==0x45)){//刻子のとき
					// A set beside a tile coded 0x34 or 0x24 before it, or 0x43 or 0x42 after it,
					// may really be part of a run such as 3,4,4,4,5, so it is not counted.
					if (DrawingView.WF1[kk - 1] != 0x34){	
					if (DrawingView.WF1[kk + 1] != 0x43){	
					if (DrawingView.WF1[kk - 1] != 0x24){	
					if (DrawingView.WF1[kk + 1] != 0x42){//順子の一部を除外するため
							if((DrawingView.WPai[kk]&0x0f)==jj){
								// Codes from 0x6D upward are honours, and their low nibbles must
								// not be mistaken for numbers.
								if(DrawingView.WPai[kk]< 0x6d)js++; //字牌を除外するため
							}
					}
					}
					}
					}
				}
			}
			// Exactly three is required, so a fourth matching set of the same number makes the
			// count 4 and fails.
			if(js==3)return(1);
		}
		return(0);
	}
//三暗刻
	public static int Sananko(){
		// Returns 1 when the number of set middles not touching sequence-like neighbours, minus
		// the called pons and called kans, is exactly 3.
		int js, kk;
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		MarkX();
		js=0;
		for(kk=1;kk<13-1;kk++){
			if((DrawingView.WF1[kk]==0x44)||(DrawingView.WF1[kk]==0x45)){//刻子のとき
				// The same sequence-neighbour filter as in Sansyokudoko keeps a run such as
				// 3,4,4,4,5 from counting as a set.
				if (DrawingView.WF1[kk - 1] != 0x34){	
				if (DrawingView.WF1[kk + 1] != 0x43){	
				if (DrawingView.WF1[kk - 1] != 0x24){	
				if (DrawingView.WF1[kk + 1] != 0x42){//順子の一部を除外するため
					js++;
				}
				}
				}
				}
			}
		}
		//鳴いた刻子を除く
		if((js-DrawingView.CPon-DrawingView.CKan)==3)return(1);
		// For example, four sets with one called pon give 4-1-0 = 3, which counts; a closed hand
		// with four concealed sets has already returned from FanCount via Suanko.
		return(0);
	}
//三槓子
	public static int Sankantsu(){
		// Open and closed kans both count, and exactly three is required.
		if((DrawingView.CKan + DrawingView.CAKan)!=3)return(0);//カンが３回でなければ０を返す
		return(1);
	}
//小三元
	public static int Shyosangen(){
		// Returns 1 when dragon tiles coded with low nibble 4 or 5 (followed by an identical tile)
		// number exactly 5, which is what two dragon sets and one dragon pair give.
		int js, kk;
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		MarkX();
		js=0;
		for(kk=0;kk<13;kk++){
			// A set gives 2 (its first and middle tiles), a pair gives 1 and a kan gives 3, so
			// 2+2+1 = 5; three dragon sets give 6 and are left to Daisangen.
			if(((DrawingView.WF1[kk]&0x0f)==4)||((DrawingView.WF1[kk]&0x0f)==5)){//刻子、対子のとき
				if((DrawingView.WPai[kk]==0x78)||(DrawingView.WPai[kk]==0x79)||(DrawingView.WPai[kk]==0x7a)){
					js++;
				}
			}
		}
		if(js==5)return(1);
		return(0);
	}
//混老頭
	public static int Honroto(){
		// Returns 1 when every tile is a terminal or an honour and the tiles form sets and pairs:
		// 8 same-as-next codes, or 6 of them together with a seven-pairs shape.
		int js, kk;
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		MarkX();
		js=0;
		for(kk=0;kk<13;kk++){
			// Any tile that is not a terminal or an honour fails the first pass.
			if(((DrawingView.WPai[kk]&0x0f)==1)||((DrawingView.WPai[kk]&0x0f)==9)||(DrawingView.WPai[kk]>108))js++;
		}
		if(js!=13)return(0);
		js=0;
		// Sets count 2 each and pairs 1 each, so four sets plus a single give 8, and three sets
		// plus two pairs also give 3×2+2 = 8.
		for(kk=0;kk<13;kk++){
			if(((DrawingView.WF1[kk]&0x0f)==4)||((DrawingView.WF1[kk]&0x0f)==5)){//刻子、対子のとき
				js++;
			}
		}
		if(js==8)return(1);
		// Six same-as-next codes fit six pairs; Chitoitsu then confirms the shape, although it
		// rebuilds WF1 and WF2 in the process.
		if((Chitoitsu()==1)&&(js==6))return(1);//七対子のとき

		return(0);
	}
//七対子
	public static int Chitoitsu(){
		// Returns 1 when the closed hand has six pairs and seven distinct tile kinds, which is six
		// pairs waiting on a seventh single tile.
		int j, kk, js;
		if(DrawingView.CChi!=0)return(0);//チーが入っていたら０を返す
		if(DrawingView.CPon!=0)return(0);//ポンが入っていたら０を返す
		if(DrawingView.CKan!=0)return(0);//カンが入っていたら０を返す
		if(DrawingView.CAKan!=0)return(0);//暗カンが入っていたら０を返す
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		// Identical tiles must sit next to each other for both the pair count and the
		// distinct-kind count below, so the hand is sorted first.
		SortW13();
		MarkW();
		js=0;
		for(kk=0;kk<13;kk++){
			// The first tile of each identical group has low nibble 4 but is not 0x44, so a pair
			// counts 1 and a set counts 1 (its middle is 0x44).
			if(((DrawingView.WF1[kk]&0x0f)==4)&&(DrawingView.WF1[kk]!=0x44)){//対子のとき
				js++;
			}
		}
		if(js!=6)return(0);
		//牌の種類が７つあるか
		j=0;
		// j starts at 0, which no tile code equals, so the first tile always opens a new kind.
		js=0;
		for(kk=0;kk<13;kk++){
			if(DrawingView.WPai[kk] != j){
				j=DrawingView.WPai[kk];
				js++;
			}
		}
		// Four identical tiles count twice above (0x?4 and 0x54) but add only one kind, so the
		// seven-kinds test rejects them.
		if(js==7)return(1);
		return(0);
	}
		
//チャンタ
	public static int Chyanta(){
		// Returns 1 when the hand holds an honour, no called set breaks the rule, every pair and
		// set is a terminal or an honour, every sequence contains a 1 or a 9, and at most one tile
		// is left outside these groups, which must itself be a terminal or an honour.
		int j, kk, js;

		js=0;
		for(kk=0;kk<13;kk++){
			if(DrawingView.WPai[kk] > 108) js++;
		}
		// Without an honour the hand is left to Junchyan, which requires the absence of honours.
		if(js==0) return(0);//字牌が入っていなければ0を返す

		//MarkX()の初期化
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		// MarkX2 also codes the tiles, so the scans below use its WF1 and WF2.
		if(MarkX2() != 0)return(0);//MarkX2()の返り値を調べる

		for(kk=0;kk<13;kk++){
			//刻子、対子で１９字牌のものはWF2を２に
			if(((DrawingView.WF1[kk]&0x0f)==4)
				||((DrawingView.WF1[kk]&0xf0)==0x40)){
					// Tiles in a pair or set (low nibble 4, or high nibble 4) that are terminals
					// or honours are marked 2 as accepted.
					if(((DrawingView.WPai[kk]&0x0f)==1)
						||((DrawingView.WPai[kk]&0x0f)==9)
						||(DrawingView.WPai[kk]>108))DrawingView.WF2[kk]=2;
			}
		}
		//１や９を含む順子を除外する
		//前から
		for(kk=0;kk<12;kk++){
			// 0x03 is a 1 followed by a 2, so the run 1-2-3 is accepted; the third tile is added
			// only if the middle is coded 0x33.
			if((DrawingView.WF1[kk]==0x03)){
				DrawingView.WF2[kk]=3;
				DrawingView.WF2[kk + 1]=3;
				if(DrawingView.WF1[kk+1]==0x33){
					DrawingView.WF2[kk+2]=3;
				}
			}
		}
		//後から
		for(kk=1;kk<13;kk++){
			// 0x30 is a 9 preceded by an 8, so 7-8-9 is accepted from the back in the same way.
			if((DrawingView.WF1[kk]==0x30)){
				DrawingView.WF2[kk]=3;
				DrawingView.WF2[kk - 1]=3;
				if(DrawingView.WF1[kk-1]==0x33){
					DrawingView.WF2[kk-2]=3;
				}

			}
		}
		js=0;
		for(j=0;j<13;j++){
			// Every tile still at 0 must be a terminal or an honour, or the hand fails
			// immediately.
			if(DrawingView.WF2[j] == 0){
				js++;
				//WF2が０のものは全て字牌か１９だけであること
				if(((DrawingView.WPai[j]&0x0f)!=1)
					&&((DrawingView.WPai[j]&0x0f)!=9)
					&&(DrawingView.WPai[j]<109)) return(0);
			}
		}
		// At most one loose tile is allowed, which is the single-wait position.
		if(js>1)return(0);//残りが２枚以上あれば0
		js=0;
		for(j=0;j<13;j++){
			//全てが１９字牌の場合は成立でない(で０を返す)
			if(((DrawingView.WPai[j]&0x0f) == 1)||((DrawingView.WPai[j]&0x0f) == 9)||(DrawingView.WPai[j] > 108))js++;
		}
		// A hand made only of terminals and honours scores Honroto instead, so it is rejected
		// here.
		if(js == 13) return(0);

		//チャンタ成立
		return(1);
	}
//一気通貫
	public static int Ittsu(){
		// Returns 1 when some window of nine tiles forms an unbroken chain of adjacent codes,
		// which within one suit can only be 1 through 9.
		int kk, jj, js;
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		MarkX();
		// kk runs from 0 to 4 so that the nine-tile window kk..kk+8 stays inside the 13 entries.
		for(kk=0;kk<5;kk++){
			js=0;
			for(jj=0;jj<9;jj++){
				if (jj == 0){//先頭のチェック
					// The first tile of the window must not be a repeat of the tile before it
					// (0x43), so the chain starts cleanly.
					if (DrawingView.WF1[kk + jj] == 0x43){
						break;
					}else{
						js++;
					}
				}else if (jj == 8){//末尾のチェック
					// The last tile must not be followed by a repeat of itself (0x34).
					if (DrawingView.WF1[kk + jj] == 0x34){
						break;
					}else{
						js++;
					}
				}else{
					// The seven middle tiles must each be adjacent on both sides (0x33), so a
					// duplicate anywhere inside the window breaks the chain.
					if (DrawingView.WF1[kk + jj] == 0x33){//順子
						js++;
					}else{
						break;
					}			
				}
			}
			if(js==9){
				//成立
				return (1);
			}
		}
		return (0);
	}
		
//三色同順
	public static int Sansyoku(){
		// Returns 1 when, for some starting number, exactly three isolated three-tile runs begin
		// with that number; for example runs starting at 0x32, 0x42 and 0x62 give a count of 3 for
		// the number 2.
		int jj, js, kk;

		for(jj=0;jj<13;jj++){
			DrawingView.WF1[jj]=0;
			DrawingView.WF2[jj]=0;
		}
		MarkX();

		// jj is compared with the low nibble of the run's first tile.
		for(jj=1;jj<10;jj++){
			//順子の先頭の数字
			js=0;
			for(kk=0;kk<11;kk++){
				//順子の先頭から始まる３枚かをチェックする
				if((DrawingView.WF1[kk]!=0x33)&&(DrawingView.WF1[kk]!=0x43)&&(DrawingView.WF1[kk+1]==0x33)
					&&(DrawingView.WF1[kk+2]!=0x33)&&(DrawingView.WF1[kk+2]!=0x34)){
					// The test above accepts only a run whose middle is adjacent on both sides and
					// whose ends do not continue, so kk is the first tile of a plain run of three.
					if((DrawingView.WPai[kk]&0x0f)==jj){
							js++;
					}
				}
			}
			if(js==3)return(1);
		}
		return(0);
	}
	//対々和(刻子４個)
	public static int Toitoi(){
		// Returns 1 when MarkX's coding shows four sets, or three sets plus two pairs.
		int js, kk, jj;
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;			
		}
//辞子の配置
		MarkX();
		js=0;
		jj=0;
		for(kk=0;kk<13;kk++){
			// js counts sets through their single middle entry, 0x44 or 0x45.
			if ((DrawingView.WF1[kk]==0x44)||(DrawingView.WF1[kk]==0x45)){//刻子のとき
				js++;
			}
			// jj counts tiles followed by an identical tile: a set adds 2 and a pair adds 1.
			if((DrawingView.WF1[kk]&0xf)==4){//同じ牌が続くとき
				jj++;
			}
		}
		if(js==4){
			return(1);
		}
		// Three sets give jj=6, and two pairs raise it to 8, which is the shape that waits on
		// either pair.
		if((js==3)&&(jj==8)){
			return(1);
		}
		return(0);
	}
//二盃口
	public static int Ryanpeko(){
		// Returns 1 when the closed hand has two blocks of two identical sequences; unlike Iipeko,
		// the tiles next to each block are not checked.
		int kk, js;
		if(DrawingView.CChi!=0)return(0);//チーが入っていたら０を返す
		if(DrawingView.CPon!=0)return(0);//ポンが入っていたら０を返す
		if(DrawingView.CKan!=0)return(0);//カンが入っていたら０を返す
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		MarkX();
		js=0;
		// Each block found is claimed in WF2, so the second block must lie on tiles not already
		// claimed.
		for(kk=1;kk<13-4;kk++){
			if((DrawingView.WF2[kk - 1] == 0)&&(DrawingView.WF2[kk] == 0)&&(DrawingView.WF2[kk+1] == 0)
			&&(DrawingView.WF2[kk+2] == 0)&&(DrawingView.WF2[kk+3] == 0)&&(DrawingView.WF2[kk+4] == 0)){
				if((DrawingView.WF1[kk - 0] == 0x43)&&(DrawingView.WF1[kk + 1] == 0x34)
					&&(DrawingView.WF1[kk+2] == 0x43)&&(DrawingView.WF1[kk + 3] == 0x34)){
						if((DrawingView.WMark[kk-1]==0x00)&&(DrawingView.WMark[kk]==0x00)
							&&(DrawingView.WMark[kk+1]==0x00)&&(DrawingView.WMark[kk+2]==0x00)
							&&(DrawingView.WMark[kk+3]==0x00)&&(DrawingView.WMark[kk+4]==0x00)){
								js++;
								DrawingView.WF2[kk - 1] = 0x03;
								DrawingView.WF2[kk] = 0x03;
								DrawingView.WF2[kk + 1] = 0x03;
								DrawingView.WF2[kk + 2] = 0x03;
								DrawingView.WF2[kk + 3] = 0x03;
								DrawingView.WF2[kk + 4] = 0x03;
						}
				}
			}
		}
		// Exactly two blocks are required.
		if(js == 2){
			return(1);
		}
		return(0);
	}

//混一色
	public static int Honichi(){
		// Returns 1 when the hand has at least one honour and every numbered tile shares one suit
		// nibble.
		int j, kk, js;
		js=0;
		for(kk=0;kk<13;kk++){
			if(DrawingView.WPai[kk] > 108) js++;
		}
		if(js==0) return(0);//字牌が入っていなければ0を返す

		//MarkX()の初期化
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		MarkX();
		// 0x2D can never equal a masked suit value, because those always end in a 0 nibble, so it
		// safely means "no numbered tile found".
		j=0x2D;
		for(kk=0;kk<13;kk++){
			//字牌以外の種類を取得
			if(DrawingView.WPai[kk]<0x6d){
				// The suit is taken from the first numbered tile, where numbered means a code
				// below 0x6D.
				j=DrawingView.WPai[kk]&0xf0;
				break;
			}
		}
		if(j==0x2D) return(0);//字牌以外なし
		js=0;
		for(kk=0;kk<13;kk++){
			if((DrawingView.WPai[kk]&0xf0)==j){
				js++;
			}else{
				// A tile outside that suit passes only if it is an honour; any other suit returns
				// 0 at once.
				if(DrawingView.WPai[kk]>108){
					js++;
				}else{
					return(0);//字牌以外に別の種類があるのでfalse
				}
			}
		}
		if(js!=13)return(0);

		//混一色成立
		return(1);
	}
//ジュンチャン
	public static int Junchyan(){
		// Returns 1 on the same rules as Chyanta but with no honours allowed, so every group needs
		// a 1 or a 9.
		int j, kk, js;
		//字牌が入っていれば0を返す
		js=0;
		for(kk=0;kk<13;kk++){
			// Any honour returns 0 at once, which leaves honour hands to Chyanta.
			if(DrawingView.WPai[kk] > 108) return (0);
		}
		//MarkX()の初期化
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		if(MarkX2() != 0)return(0);//MarkX2()の返り値を調べる

		for(kk=0;kk<13;kk++){
			// Pairs and sets of 1s or 9s are accepted; the honour case does not arise here.
			if(((DrawingView.WF1[kk]&0x0f)==4)||((DrawingView.WF1[kk]&0xf0)==0x40)){
				if(((DrawingView.WPai[kk]&0x0f)==1)||((DrawingView.WPai[kk]&0x0f)==9)){
					//刻子、対子で１９のものはWF2を２に
					DrawingView.WF2[kk]=2;
				}
			}
		}
		//１や９を含む順子を除外する
		//前から
		for(kk=0;kk<12;kk++){
			// Sequences starting at a 1 (0x03) or ending at a 9 (0x30) below are accepted in the
			// same way as in Chyanta.
			if((DrawingView.WF1[kk]==0x03)){
				DrawingView.WF2[kk]=3;
				DrawingView.WF2[kk + 1]=3;
				if(DrawingView.WF1[kk+1]==0x33){
					DrawingView.WF2[kk+2]=3;
				}
			}
		}
		//後から
		for(kk=1;kk<13;kk++){
			if((DrawingView.WF1[kk]==0x30)){
				DrawingView.WF2[kk]=3;
				DrawingView.WF2[kk - 1]=3;
				if(DrawingView.WF1[kk-1]==0x33){
					DrawingView.WF2[kk-2]=3;
				}

			}
		}
		js=0;
		for(j=0;j<13;j++){
			// Every remaining loose tile must be a 1 or a 9, and at most one may remain.
			if(DrawingView.WF2[j] == 0){
				js++;
				//WF2が０のものは全て１９のみ（字牌でないことは上でわかっている）
				if(((DrawingView.WPai[j]&0x0f)!=1)&&((DrawingView.WPai[j]&0x0f)!=9))return(0);
			}
		}
		//残りが２枚以上あれば0
		if(js>1)return(0);

		//成立
		return(1);
	}
//清一色
	public static int Chinichi(){
		// Returns 1 when there are no honours and all 13 tiles share the first tile's suit nibble.
		int js, kk, j;
		for(kk=0;kk<13;kk++){
			if(DrawingView.WPai[kk] > 108) return (0);
		}
		//MarkX()の初期化
		for(kk=0;kk<13;kk++){
			DrawingView.WF1[kk]=0;
			DrawingView.WF2[kk]=0;
		}
		MarkX();
		// WPai[0] is read after MarkX has reordered the tiles, but since every tile must match,
		// the order does not change the result.
		j=DrawingView.WPai[0]&0xf0;
		js=0;
		for(kk=0;kk<13;kk++){
			//先頭の牌と同じ種類のものを数える
			if((DrawingView.WPai[kk]&0xf0)==j)js++;
		}
		//全てが同じ種類でなければ成立でない(で０を返す)
		if(js != 13) return(0);
		//清一色成立
		return(1);
	}
//マーク処理部
	public static void Mark2(int flag){
		//配置の方法を変えて試し、残り牌の少ない配置を選ぶ
		int i1, i2, i3, i4, i5, i6;
		// Mark2 tries the groupings no=0 to 5 in order and stops as soon as one leaves one tile or
		// fewer, keeping that run's marks. Otherwise it compares the leftover counts and reruns
		// the best grouping, because each Mark2X call overwrites WF1 and WF2 and only the last
		// run's marks remain. For example, i1=3 and i2=1 stop after the second try, with the marks
		// of no=1 in place.
		i1 = Mark2X(0, flag);
		if(i1 > 1){
			i2 = Mark2X(1, flag);
			if(i2 > 1){
				i3 = Mark2X(2, flag);
				if(i3 > 1){
					i4 = Mark2X(3, flag);
					if(i4 > 1){
						i5 = Mark2X(4, flag);
						if(i5 > 1){
							i6 = Mark2X(5, flag);
							// If the no=5 run left fewer tiles its marks stay; otherwise no=4 is
							// rerun so that its marks are in place.
							if(i5 > i6)i5 = i6;
							else i5 = Mark2X(4, flag);
						}
						// i4 is lowered to the better of the no=4/5 results with the marks kept,
						// or no=3 is rerun so that its marks are current.
						if(i4 > i5)i4 = i5;
						else i4 = Mark2X(3, flag);
					}
					// When the later groupings all leave more than i3, the best of no=0, 1 and 2
					// is rerun, and ties go to no=2.
					if(i4 > i3){
						if((i1 >= i3)&&(i2 >= i3)){
							Mark2X(2, flag);
						}else if(i1 < i2){
							Mark2X(0, flag);
						}else{
							Mark2X(1, flag);
						}
					}else if((i1 < i4)||(i2 < i4)){
						if(i1 < i2){
							Mark2X(0, flag);
						}else{
							Mark2X(1, flag);
						}
					}
				}
			}
		}
	}

	public static int Mark2X(int no, int flag){
		// Mark2X rebuilds the marking for one grouping strategy and returns the number of
		// ungrouped tiles. no selects which overlapping patterns get first claim; flag 1 or 2
		// groups four identical tiles as a quad. A return of 4 means leftovers remain alongside
		// two or more pairs; two leftover tiles more than two codes apart return 3.
		int i, js, js1, js2, kc, zc;
		// ts collects the codes of the ungrouped tiles in array order for the two-tile check at
		// the end.
		int[] ts = new int[14];
		//まずは辞子の配置まで（対子、刻子を抜いたりはしない）
		for(i =0; i < 13; i++){
			DrawingView.WF1[i] = 0;
			DrawingView.WF2[i] = 0;
		}
		SortW132();
		for (i = 0; i < 13; i++) {
			if ((DrawingView.WMark[i] & 0x30) == 0x10){
				DrawingView.WF2[i] = 0x03;
			}
			if ((DrawingView.WMark[i] & 0x30) == 0x20){
				DrawingView.WF2[i] = 0x02;
			}
			if ((DrawingView.WMark[i] & 0x30) == 0x30){
				DrawingView.WF2[i] = 0x04;
			}
		}
		//鳴いた牌の数
		js2 = 0;
		// js2 counts called tiles, because the seven-pairs grouping below is only tried for a hand
		// with no calls.
		for (i = 0; i < 13; i++) {
			if(DrawingView.WF2[i] != 0)js2++;
		}

		SortW131();
		MarkM();
		MarkW();

		//flag＝２の場合、同じ牌４枚を固める
		if(flag == 2){
			// With flag 2, four identical tiles (0x45 followed by 0x54) are grouped as a quad
			// before any other pattern can split them.
			for(i = 1; i < 11; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)){
					if((DrawingView.WF1[i] == 0x45)&&(DrawingView.WF1[i + 1] == 0x54)){
						DrawingView.WF2[i - 1] = 0x04;
						DrawingView.WF2[i] = 0x04;
						DrawingView.WF2[i + 1] = 0x04;
						DrawingView.WF2[i + 2] = 0x04;
					}
				}
			}
		}
		//対子の数を数える
		js = 0;
		for(i = 0; i < 12; i++){
			// Only the first tile of a pair is counted: its next tile is identical, and the entry
			// after that is not a set middle; a set's first tile is excluded because its neighbour
			// is 0x44.
			if(((DrawingView.WF1[i] == 0x04)||(DrawingView.WF1[i] == 0x14)||(DrawingView.WF1[i] == 0x24)||(DrawingView.WF1[i] == 0x34))&&(DrawingView.WF1[i + 1] != 0x44)&&(DrawingView.WF1[i + 1] != 0x45)){
				js++;
			}
		}
		// Six pairs in a hand with no calls take the seven-pairs path, which first tries to pull
		// out identical-sequence blocks and only then marks the pairs.
		if((js == 6)&&(js2 == 0)){
			//七対子の形の配置
			js = 0;
			js1 = 0;
			// The first pass claims a block such as 3,3,4,4,5,5 only when one of its ends is
			// unrelated to its neighbour; the next pass claims any block that remains.
			for(i = 1; i < 9; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
					if((DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x43)&&(DrawingView.WF1[i + 3] == 0x34)&&((DrawingView.WF1[i - 1] == 0x04)||(DrawingView.WF1[i - 1] == 0x14)||(DrawingView.WF1[i + 4] == 0x40)||(DrawingView.WF1[i + 4] == 0x41))){
						DrawingView.WF2[i - 1] = 0x03;
						DrawingView.WF2[i] = 0x03;
						DrawingView.WF2[i + 1] = 0x03;
						DrawingView.WF2[i + 2] = 0x03;
						DrawingView.WF2[i + 3] = 0x03;
						DrawingView.WF2[i + 4] = 0x03;
					}
				}
			}
			for(i = 1; i < 9; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
					if((DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x43)&&(DrawingView.WF1[i + 3] == 0x34)){
						DrawingView.WF2[i - 1] = 0x03;
						DrawingView.WF2[i] = 0x03;
						DrawingView.WF2[i + 1] = 0x03;
						DrawingView.WF2[i + 2] = 0x03;
						DrawingView.WF2[i + 3] = 0x03;
						DrawingView.WF2[i + 4] = 0x03;
					}
				}
			}
			// This claims a sequence that skips a middle duplicate: for 3,4,4,5 coded
			// 0x?3,0x34,0x43,0x34 the tiles at i-1, i and i+3 form 3-4-5, and the second 4 is left
			// over.
			for(i = 1; i < 10; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)){
					DrawingView.WF2[i - 1] = 0x03;
					DrawingView.WF2[i] = 0x03;
					DrawingView.WF2[i + 3] = 0x03;
				}
			}
			for(i = 1; i < 10; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x43)){
					DrawingView.WF2[i - 1] = 0x03;
					DrawingView.WF2[i + 2] = 0x03;
					DrawingView.WF2[i + 3] = 0x03;
				}
			}
			// The remaining adjacent identical tiles are marked as pairs (1), and js counts how
			// many pairs this adds.
			for(i = 0; i < 12; i++){
				if(((DrawingView.WF1[i]&0x0f) == 4)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)){
					DrawingView.WF2[i] = 0x01;
					DrawingView.WF2[i + 1] = 0x01;
					js++;
				}
			}
			for(i = 0; i < 13; i++){
				if(DrawingView.WF2[i] == 0)js1++;
			}
			//うまく残らなければ対子だけの配置にする
			if(((js != 0)||(js1 != 1))&&((js1 != 2)||(js != 1))){
				for(i = 0; i < 13; i++){
					DrawingView.WF2[i] = 0;
				}
				for(i = 0; i < 12; i++){
					if(((DrawingView.WF1[i]&0x0f) == 4)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)){
						DrawingView.WF2[i] = 0x01;
						DrawingView.WF2[i + 1] = 0x01;
					}
				}
			}
		}else{
			//刻子の数
			kc = 0;
			// kc counts the set middles; several later patterns that group identical tiles as sets
			// run only when kc is above 1.
			for(i = 0; i < 13; i++){
				if((DrawingView.WF1[i] == 0x44)||(DrawingView.WF1[i] == 0x45))kc++;
			}
			// no=5 first runs its own long patterns and then falls through as no=4, so the no=4
			// patterns also run for it.
			if(no == 5){
				no = 4;
				for(i = 1; i < 5; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)&&(DrawingView.WF2[i + 7] == 0)&&(DrawingView.WF2[i + 8] == 0)){
						// This pattern matches a run of ten tiles holding a quad in the middle and
						// splits it into sequences with one pair (1) taken from inside the quad.
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x45)&&(DrawingView.WF1[i + 4] == 0x54)&&(DrawingView.WF1[i + 5] == 0x43)&&(DrawingView.WF1[i + 6] == 0x34)&&(DrawingView.WF1[i + 7] == 0x43)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x01;
							DrawingView.WF2[i + 5] = 0x01;
							DrawingView.WF2[i + 6] = 0x03;
						}
					}
				}
				for(i = 1; i < 7; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
						if((DrawingView.WF1[i] == 0x33)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x45)&&(DrawingView.WF1[i + 3] == 0x54)&&(DrawingView.WF1[i + 4] == 0x43)&&(DrawingView.WF1[i + 5] == 0x33)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13)||(DrawingView.WF1[i + 6] == 0x30)||(DrawingView.WF1[i + 6] == 0x31))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x01;
							DrawingView.WF2[i + 3] = 0x01;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
						}
					}
				}
				for(i = 1; i < 7; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x45)&&(DrawingView.WF1[i + 4] == 0x54)&&(DrawingView.WF1[i + 5] == 0x43)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13)||(DrawingView.WF1[i + 6] == 0x30)||(DrawingView.WF1[i + 6] == 0x31))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x01;
							DrawingView.WF2[i + 5] = 0x01;
							DrawingView.WF2[i + 6] = 0x03;
						}
					}
				}
				for(i = 1; i < 7; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
						if((DrawingView.WF1[i] == 0x33)&&(DrawingView.WF1[i + 1] == 0x33)&&(DrawingView.WF1[i + 2] == 0x33)&&(DrawingView.WF1[i + 3] == 0x34)&&(DrawingView.WF1[i + 4] == 0x44)&&(DrawingView.WF1[i + 5] == 0x43)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13)||(DrawingView.WF1[i + 6] == 0x30)||(DrawingView.WF1[i + 6] == 0x31))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x01;
							DrawingView.WF2[i + 5] = 0x01;
							DrawingView.WF2[i + 6] = 0x03;
						}
					}
				}
				for(i = 1; i < 7; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
						if((DrawingView.WF1[i] == 0x33)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x44)&&(DrawingView.WF1[i + 3] == 0x43)&&(DrawingView.WF1[i + 4] == 0x34)&&(DrawingView.WF1[i + 5] == 0x43)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13)||(DrawingView.WF1[i + 6] == 0x30)||(DrawingView.WF1[i + 6] == 0x31))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
						}
					}
				}
				for(i = 1; i < 10; i++){
					// For 2,3,3,3,4 the codes from i-1 are 0x?3,0x34,0x44,0x43,0x43; the 2, the
					// first 3 and the 4 become sequences, and the middle two 3s become a pair.
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)){
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x44)&&(DrawingView.WF1[i + 2] == 0x43)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13)||(DrawingView.WF1[i + 3] == 0x30)||(DrawingView.WF1[i + 3] == 0x31))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x01;
							DrawingView.WF2[i + 2] = 0x01;
							DrawingView.WF2[i + 3] = 0x03;
						}
					}
				}
				for (i = 1; i < 10; i++) {
					if ((DrawingView.WF2[i - 1] == 0) && (DrawingView.WF2[i] == 0) && (DrawingView.WF2[i + 1] == 0) && (DrawingView.WF2[i + 2] == 0) && (DrawingView.WF2[i + 3] == 0)) {
						// A set followed by a run (0x44,0x43,0x33) is split into a pair and a
						// sequence, for example 3,3,3,4,5 becomes the pair 3,3 plus 3-4-5.
						if ((DrawingView.WF1[i] == 0x44) && (DrawingView.WF1[i + 1] == 0x43) && (DrawingView.WF1[i + 2] == 0x33) && ((DrawingView.WF1[i - 1] == 0x04) || (DrawingView.WF1[i - 1] == 0x14) || (DrawingView.WF1[i + 3] == 0x30) || (DrawingView.WF1[i + 3] == 0x31))) {
							DrawingView.WF2[i - 1] = 0x01;
							DrawingView.WF2[i] = 0x01;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
						}
					}
				}
				for(i = 1; i < 8; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)){
						if((DrawingView.WF1[i] == 0x44)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x43)&&(DrawingView.WF1[i + 4] == 0x33)&&((DrawingView.WF1[i + 5] == 0x30)||(DrawingView.WF1[i + 5] == 0x31))){
							DrawingView.WF2[i - 1] = 0x02;
							DrawingView.WF2[i] = 0x02;
							DrawingView.WF2[i + 1] = 0x02;
							DrawingView.WF2[i + 2] = 0x01;
							DrawingView.WF2[i + 3] = 0x01;
						}
					}
				}
				for(i = 1; i < 6; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)&&(DrawingView.WF2[i + 7] == 0)){
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x43)&&(DrawingView.WF1[i + 4] == 0x34)&&(DrawingView.WF1[i + 5] == 0x43)&&(DrawingView.WF1[i + 6] == 0x33)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13)||(DrawingView.WF1[i + 7] == 0x30)||(DrawingView.WF1[i + 7] == 0x31))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
							DrawingView.WF2[i + 7] = 0x03;
						}
					}
				}
				for(i = 1; i < 7; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
						if((DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x43)&&(DrawingView.WF1[i + 3] == 0x33)&&(DrawingView.WF1[i + 4] == 0x33)&&(DrawingView.WF1[i + 5] == 0x33)&&((DrawingView.WF1[i - 1] == 0x04)||(DrawingView.WF1[i - 1] == 0x14)||(DrawingView.WF1[i + 6] == 0x30)||(DrawingView.WF1[i + 6] == 0x31))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
						}
					}
				}
				for(i = 1; i < 9; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
						if((DrawingView.WF1[i] == 0x45)&&(DrawingView.WF1[i + 1] == 0x54)&&(DrawingView.WF1[i + 2] == 0x43)&&(DrawingView.WF1[i + 3] == 0x33)&&((DrawingView.WF1[i - 1] == 0x04)||(DrawingView.WF1[i - 1] == 0x14)||(DrawingView.WF1[i + 4] == 0x30)||(DrawingView.WF1[i + 4] == 0x31))){
							DrawingView.WF2[i - 1] = 0x02;
							DrawingView.WF2[i] = 0x02;
							DrawingView.WF2[i + 1] = 0x02;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
						}
					}
				}
				for(i = 1; i < 7; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
						if((DrawingView.WF1[i] == 0x45)&&(DrawingView.WF1[i + 1] == 0x54)&&(DrawingView.WF1[i + 2] == 0x43)&&(DrawingView.WF1[i + 3] == 0x34)&&(DrawingView.WF1[i + 4] == 0x43)&&(DrawingView.WF1[i + 5] == 0x34)&&((DrawingView.WF1[i - 1] == 0x04)||(DrawingView.WF1[i - 1] == 0x14)||(DrawingView.WF1[i + 6] == 0x40)||(DrawingView.WF1[i + 6] == 0x41))){
							DrawingView.WF2[i - 1] = 0x01;
							DrawingView.WF2[i] = 0x01;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
						}
					}
				}
				for(i = 1; i < 9; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
						if((DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x43)&&(DrawingView.WF1[i + 3] == 0x34)&&((DrawingView.WF1[i - 1] == 0x04)||(DrawingView.WF1[i - 1] == 0x14)||(DrawingView.WF1[i + 4] == 0x40)||(DrawingView.WF1[i + 4] == 0x41))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
						}
					}
				}
				for(i = 1; i < 8; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)){
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x33)&&(DrawingView.WF1[i + 3] == 0x33)&&(DrawingView.WF1[i + 4] == 0x33)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
						}
					}
				}
				for(i = 1; i < 5; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)&&(DrawingView.WF2[i + 7] == 0)&&(DrawingView.WF2[i + 8] == 0)){
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x43)&&(DrawingView.WF1[i + 4] == 0x34)&&(DrawingView.WF1[i + 5] == 0x44)&&(DrawingView.WF1[i + 6] == 0x43)&&(DrawingView.WF1[i + 7] == 0x34)&&((DrawingView.WF1[i + 8] == 0x40)||(DrawingView.WF1[i + 8] == 0x41))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x02;
							DrawingView.WF2[i + 5] = 0x02;
							DrawingView.WF2[i + 6] = 0x02;
							DrawingView.WF2[i + 7] = 0x01;
							DrawingView.WF2[i + 8] = 0x01;
						}
					}
				}
			}
			// The no=4 patterns favour sequence blocks next to runs before any sets are formed.
			if(no == 4){
				for(i = 1; i < 9; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x43)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13)||(DrawingView.WF1[i + 4] == 0x30)||(DrawingView.WF1[i + 4] == 0x31))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
						}
					}
				}
				for(i = 1; i < 7; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
						if((DrawingView.WF1[i] == 0x44)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x43)&&(DrawingView.WF1[i + 4] == 0x33)&&(DrawingView.WF1[i + 5] == 0x33)&&((DrawingView.WF1[i + 6] == 0x30)||(DrawingView.WF1[i + 6] == 0x31))){
							DrawingView.WF2[i - 1] = 0x02;
							DrawingView.WF2[i] = 0x02;
							DrawingView.WF2[i + 1] = 0x02;
							DrawingView.WF2[i + 2] = 0x01;
							DrawingView.WF2[i + 3] = 0x01;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
						}
					}
				}
				for(i = 1; i < 6; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)&&(DrawingView.WF2[i + 7] == 0)){
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x44)&&(DrawingView.WF1[i + 4] == 0x43)&&(DrawingView.WF1[i + 5] == 0x34)&&(DrawingView.WF1[i + 6] == 0x43)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13)||(DrawingView.WF1[i + 7] == 0x30)||(DrawingView.WF1[i + 7] == 0x31))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
							DrawingView.WF2[i + 7] = 0x03;
						}
					}
				}
			}
			if(no == 2){
				for(i = 2; i < 12; i++){
					if((DrawingView.WF2[i - 2] == 0)&&(DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)){
						// For 3,3,3,4,5 the codes from i-2 are 0x?4,0x44,0x43,0x33; the last 3 and
						// the 4 and 5 become the sequence 3-4-5, leaving 3,3 for a pair.
						if((DrawingView.WF1[i - 2] == 0x44)&&(DrawingView.WF1[i - 1] == 0x43)&&(DrawingView.WF1[i] == 0x33)){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
						}
					}
				}
				for(i = 1; i < 10; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)){
						// For 2,3,3,3,4 the first 3 is coded 0x34, so the tiles at i-1, i and i+3
						// form 2-3-4 and leave 3,3 behind.
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x44)&&(DrawingView.WF1[i + 2] == 0x43)){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
						}
					}
				}
			}
			if(kc > 1){
				for(i = 1; i < 7; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
						// Two sets with an identical-sequence block between them are grouped as
						// two sets; this runs only when kc shows more than one set.
						if((DrawingView.WF1[i] == 0x44)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x43)&&(DrawingView.WF1[i + 4] == 0x34)&&(DrawingView.WF1[i + 5] == 0x44)){
							DrawingView.WF2[i - 1] = 0x02;
							DrawingView.WF2[i] = 0x02;
							DrawingView.WF2[i + 1] = 0x02;
							DrawingView.WF2[i + 4] = 0x02;
							DrawingView.WF2[i + 5] = 0x02;
							DrawingView.WF2[i + 6] = 0x02;
						}
					}
				}
			}
			// The no=3 patterns prefer sequences over sets when a run of adjacent tiles ends at a
			// set.
			if(no == 3){
				for(i = 1; i < 7; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
						if((DrawingView.WF1[i] == 0x33)&&(DrawingView.WF1[i + 1] == 0x33)&&(DrawingView.WF1[i + 2] == 0x33)&&(DrawingView.WF1[i + 3] == 0x33)&&(DrawingView.WF1[i + 4] == 0x34)&&(DrawingView.WF1[i + 5] == 0x44)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
						}
					}
				}
				for(i = 1; i < 6; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)&&(DrawingView.WF2[i + 7] == 0)){
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x44)&&(DrawingView.WF1[i + 4] == 0x43)&&(DrawingView.WF1[i + 5] == 0x34)&&(DrawingView.WF1[i + 6] == 0x43)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
							DrawingView.WF2[i + 7] = 0x03;
						}
					}
				}
			}
			// For 3,4,4,4,5,6 and similar shapes, sequences are taken on both sides of the
			// duplicate middle, leaving its extra copies ungrouped.
			for(i = 1; i < 7; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
					if((DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x44)&&(DrawingView.WF1[i + 3] == 0x43)&&(DrawingView.WF1[i + 4] == 0x34)&&(DrawingView.WF1[i + 5] == 0x43)){
						DrawingView.WF2[i - 1] = 0x03;
						DrawingView.WF2[i + 1] = 0x03;
						DrawingView.WF2[i + 2] = 0x03;
						DrawingView.WF2[i + 4] = 0x03;
						DrawingView.WF2[i + 5] = 0x03;
						DrawingView.WF2[i + 6] = 0x03;
					}
				}
			}
			for(i = 1; i < 7; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
					if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x44)&&(DrawingView.WF1[i + 4] == 0x43)&&(DrawingView.WF1[i + 5] == 0x34)){
						DrawingView.WF2[i - 1] = 0x03;
						DrawingView.WF2[i] = 0x03;
						DrawingView.WF2[i + 1] = 0x03;
						DrawingView.WF2[i + 3] = 0x03;
						DrawingView.WF2[i + 4] = 0x03;
						DrawingView.WF2[i + 6] = 0x03;
					}
				}
			}
			for(i = 1; i < 9; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
					if((DrawingView.WF1[i] == 0x33)&&(DrawingView.WF1[i + 1] == 0x33)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x44)){
						DrawingView.WF2[i - 1] = 0x03;
						DrawingView.WF2[i] = 0x03;
						DrawingView.WF2[i + 1] = 0x03;
						DrawingView.WF2[i + 2] = 0x02;
						DrawingView.WF2[i + 3] = 0x02;
						DrawingView.WF2[i + 4] = 0x02;
					}
				}
			}
			// With no=1, a set followed by a run that then stops is broken up so that the run
			// takes the set's last tile.
			if(no == 1){
				for(i = 2; i < 12; i++){
					if((DrawingView.WF2[i - 2] == 0)&&(DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)){
						if((DrawingView.WF1[i - 2] == 0x44)&&(DrawingView.WF1[i - 1] == 0x43)&&(DrawingView.WF1[i] == 0x33)&&((DrawingView.WF1[i + 1] == 0x30)||(DrawingView.WF1[i + 1] == 0x31))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
						}
					}
				}
			}
			if(no == 3){
				for(i = 1; i < 9; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
						if((DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x43)&&(DrawingView.WF1[i + 3] == 0x34)&&((DrawingView.WF1[i - 1] == 0x04)||(DrawingView.WF1[i - 1] == 0x14)||(DrawingView.WF1[i + 4] == 0x40)||(DrawingView.WF1[i + 4] == 0x41))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
						}
					}
				}
			}
			if(no == 3){
				for(i = 1; i < 10; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)){
						if((DrawingView.WF1[i] == 0x33)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x44)){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
						}
					}
				}
				for(i = 1; i < 9; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
						if((DrawingView.WF1[i] == 0x44)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x33)&&(DrawingView.WF1[i + 3] == 0x33)&&((DrawingView.WF1[i + 4] == 0x30)||(DrawingView.WF1[i + 4] == 0x31))){
							DrawingView.WF2[i - 1] = 0x02;
							DrawingView.WF2[i] = 0x02;
							DrawingView.WF2[i + 1] = 0x02;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
						}
					}
				}
				for(i = 1; i < 10; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)){
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x44)&&(DrawingView.WF1[i + 2] == 0x43)){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
						}
					}
				}
			}
			// A set followed by two adjacent tiles becomes a set plus a sequence, for example
			// 3,3,3,4,5,6 gives 3,3,3 and 4-5-6.
			for(i = 1; i < 9; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
					if((DrawingView.WF1[i] == 0x44)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x33)&&(DrawingView.WF1[i + 3] == 0x33)){
						DrawingView.WF2[i - 1] = 0x02;
						DrawingView.WF2[i] = 0x02;
						DrawingView.WF2[i + 1] = 0x02;
						DrawingView.WF2[i + 2] = 0x03;
						DrawingView.WF2[i + 3] = 0x03;
						DrawingView.WF2[i + 4] = 0x03;
					}
				}
			}
			for(i = 1; i < 9; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
					if((DrawingView.WF1[i] == 0x33)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x45)&&(DrawingView.WF1[i + 3] == 0x54)){
						DrawingView.WF2[i - 1] = 0x03;
						DrawingView.WF2[i] = 0x03;
						DrawingView.WF2[i + 1] = 0x03;
						DrawingView.WF2[i + 2] = 0x02;
						DrawingView.WF2[i + 3] = 0x02;
						DrawingView.WF2[i + 4] = 0x02;
					}
				}
			}
			// A run that starts on a repeated tile and ends cleanly is claimed from its second
			// tile, leaving the repeat loose, unless a set middle comes just before it.
			for(i = 1; i < 10; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)){
					if((DrawingView.WF1[i - 1] != 0x44)&&(DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x33)&&(DrawingView.WF1[i + 2] == 0x33)&&((DrawingView.WF1[i + 3] == 0x30)||(DrawingView.WF1[i + 3] == 0x31))){
						DrawingView.WF2[i + 1] = 0x03;
						DrawingView.WF2[i + 2] = 0x03;
						DrawingView.WF2[i + 3] = 0x03;
					}
				}
			}
			// For every no except 4, the same claim is made without requiring the run to end
			// cleanly.
			if(no != 4){
				for(i = 1; i < 10; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)){
						if((DrawingView.WF1[i - 1] != 0x34)&&(DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x33)&&(DrawingView.WF1[i + 2] == 0x33)){
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
						}
					}
				}
			}else{
				for(i = 1; i < 7; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
						if((DrawingView.WF1[i] == 0x33)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x43)&&(DrawingView.WF1[i + 3] == 0x33)&&(DrawingView.WF1[i + 4] == 0x34)&&(DrawingView.WF1[i + 5] == 0x44)&&((DrawingView.WF1[i + 6] == 0x40)||(DrawingView.WF1[i + 6] == 0x41))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x01;
							DrawingView.WF2[i + 6] = 0x01;
						}
					}
				}
				for(i = 1; i < 7; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
						if((DrawingView.WF1[i] == 0x44)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x33)&&(DrawingView.WF1[i + 3] == 0x34)&&(DrawingView.WF1[i + 4] == 0x43)&&(DrawingView.WF1[i + 5] == 0x33)&&((DrawingView.WF1[i - 1] == 0x04)||(DrawingView.WF1[i - 1] == 0x14))){
							DrawingView.WF2[i - 1] = 0x01;
							DrawingView.WF2[i] = 0x01;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
						}
					}
				}
			}
			// Every remaining set middle becomes a set here only when at least two sets exist or
			// no is 1; otherwise sets are left for the patterns below.
			if((kc > 1)||(no == 1)){
				for(i = 1; i < 12; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF1[i] == 0x44)){
						DrawingView.WF2[i - 1] = 0x02;
						DrawingView.WF2[i] = 0x02;
						DrawingView.WF2[i + 1] = 0x02;
					}
				}
			}
			// The long nine-tile patterns below are skipped when no is 2.
			if(no != 2){
				for(i = 1; i < 6; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)&&(DrawingView.WF2[i + 7] == 0)){
						if((DrawingView.WF1[i] == 0x33)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x43)&&(DrawingView.WF1[i + 3] == 0x34)&&(DrawingView.WF1[i + 4] == 0x43)&&(DrawingView.WF1[i + 5] == 0x34)&&(DrawingView.WF1[i + 6] == 0x43)){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
							DrawingView.WF2[i + 7] = 0x03;
						}
					}
				}
				for(i = 1; i < 6; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)&&(DrawingView.WF2[i + 7] == 0)){
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x43)&&(DrawingView.WF1[i + 4] == 0x34)&&(DrawingView.WF1[i + 5] == 0x43)&&(DrawingView.WF1[i + 6] == 0x33)){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
							DrawingView.WF2[i + 7] = 0x03;
						}
					}
				}
				for(i = 1; i < 6; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)&&(DrawingView.WF2[i + 7] == 0)){
						if((DrawingView.WF1[i] == 0x44)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x33)&&(DrawingView.WF1[i + 3] == 0x34)&&(DrawingView.WF1[i + 4] == 0x43)&&(DrawingView.WF1[i + 5] == 0x34)&&(DrawingView.WF1[i + 6] == 0x43)&&((DrawingView.WF1[i - 1] == 0x04)||(DrawingView.WF1[i - 1] == 0x14)||(DrawingView.WF1[i + 7] == 0x30)||(DrawingView.WF1[i + 7] == 0x31))){
							DrawingView.WF2[i - 1] = 0x02;
							DrawingView.WF2[i] = 0x02;
							DrawingView.WF2[i + 1] = 0x02;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
							DrawingView.WF2[i + 7] = 0x03;
						}
					}
				}
			}
			if(no == 4){
				for(i = 1; i < 8; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)){
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x33)&&(DrawingView.WF1[i + 3] == 0x33)&&(DrawingView.WF1[i + 4] == 0x33)&&((DrawingView.WF1[i + 5] == 0x30)||(DrawingView.WF1[i + 5] == 0x31))&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
						}
					}
				}
				for(i = 1; i < 7; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)&&(DrawingView.WF2[i + 5] == 0)&&(DrawingView.WF2[i + 6] == 0)){
						if((DrawingView.WF1[i] == 0x24)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x33)&&(DrawingView.WF1[i + 3] == 0x33)&&(DrawingView.WF1[i + 4] == 0x33)&&(DrawingView.WF1[i + 5] == 0x33)&&((DrawingView.WF1[i + 6] == 0x30)||(DrawingView.WF1[i + 6] == 0x31))&&((DrawingView.WF1[i - 1] == 0x02)||(DrawingView.WF1[i - 1] == 0x12))){
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
							DrawingView.WF2[i + 5] = 0x03;
							DrawingView.WF2[i + 6] = 0x03;
						}
					}
				}
				for(i = 1; i < 10; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)){
						if((DrawingView.WF1[i - 1] != 0x34)&&(DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x33)&&(DrawingView.WF1[i + 2] == 0x33)){
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
						}
					}
				}
			}
			// The no=2 patterns claim identical-sequence blocks and plain runs before any sets are
			// formed.
			if(no == 2){
				for(i = 1; i < 9; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
						if((DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x43)&&(DrawingView.WF1[i + 3] == 0x34)){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
						}
					}
				}
				for(i = 1; i < 9; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
						if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)&&(DrawingView.WF1[i + 3] == 0x43)){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
						}
					}
				}
				for(i = 1; i < 12; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF1[i - 1] != 0x43)&&(DrawingView.WF1[i] == 0x33)){
						DrawingView.WF2[i - 1] = 0x03;
						DrawingView.WF2[i] = 0x03;
						DrawingView.WF2[i + 1] = 0x03;
					}
				}
			}
			for(i = 1; i < 10; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)){
					// For 3,3,4,5,5 the middle 3-4-5 is claimed, and the loose 3 and 5 are
					// rewritten as 0x12 and 0x21, a two-apart partial, so MarkM4 later gives them
					// the wait 4.
					if((DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x33)&&(DrawingView.WF1[i + 2] == 0x34)){
						DrawingView.WF2[i] = 0x03;
						DrawingView.WF2[i + 1] = 0x03;
						DrawingView.WF2[i + 2] = 0x03;
						DrawingView.WF1[i - 1] = 0x12;
						DrawingView.WF1[i + 3] = 0x21;
					}
				}
			}
			//順子
			for(i = 1; i < 12; i++){
				// Any tile still coded 0x33 with free neighbours becomes the middle of a sequence.
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF1[i] == 0x33)){
					DrawingView.WF2[i - 1] = 0x03;
					DrawingView.WF2[i] = 0x03;
					DrawingView.WF2[i + 1] = 0x03;
				}
			}
			// A quad inside a run, such as 3,4,4,4,4,5, becomes the sequence 3-4-5 on the outer
			// tiles plus a set of the remaining three.
			for(i = 1; i < 9; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
					if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x45)&&(DrawingView.WF1[i + 2] == 0x54)&&(DrawingView.WF1[i + 3] == 0x43)&&((DrawingView.WF1[i - 1] == 0x03)||(DrawingView.WF1[i - 1] == 0x13)||(DrawingView.WF1[i + 4] == 0x30)||(DrawingView.WF1[i + 4] == 0x31))){
						DrawingView.WF2[i - 1] = 0x03;
						DrawingView.WF2[i] = 0x03;
						DrawingView.WF2[i + 1] = 0x02;
						DrawingView.WF2[i + 2] = 0x02;
						DrawingView.WF2[i + 3] = 0x02;
						DrawingView.WF2[i + 4] = 0x03;
					}
				}
			}
			for(i = 1; i < 9; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
					if((DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x43)&&(DrawingView.WF1[i + 3] == 0x34)&&((DrawingView.WF1[i - 1] == 0x04)||(DrawingView.WF1[i - 1] == 0x14)||(DrawingView.WF1[i + 4] == 0x40)||(DrawingView.WF1[i + 4] == 0x41))){
						DrawingView.WF2[i - 1] = 0x03;
						DrawingView.WF2[i] = 0x03;
						DrawingView.WF2[i + 1] = 0x03;
						DrawingView.WF2[i + 2] = 0x03;
						DrawingView.WF2[i + 3] = 0x03;
						DrawingView.WF2[i + 4] = 0x03;
					}
				}
			}
			// This repeats the skipped-middle sequence claim for any shapes the earlier passes
			// left.
			for(i = 1; i < 10; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)&&(DrawingView.WF1[i + 2] == 0x34)){
					DrawingView.WF2[i - 1] = 0x03;
					DrawingView.WF2[i] = 0x03;
					DrawingView.WF2[i + 3] = 0x03;
				}
			}
			for(i = 1; i < 10; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x44)&&(DrawingView.WF1[i + 2] == 0x43)){
					DrawingView.WF2[i - 1] = 0x03;
					DrawingView.WF2[i] = 0x03;
					DrawingView.WF2[i + 3] = 0x03;
				}
			}
			for(i = 1; i < 10; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x34)&&(DrawingView.WF1[i + 2] == 0x43)){
					DrawingView.WF2[i - 1] = 0x03;
					DrawingView.WF2[i + 2] = 0x03;
					DrawingView.WF2[i + 3] = 0x03;
				}
			}
			// A shorter form of the same claim takes the tiles at i-1, i and i+2.
			for(i = 1; i < 11; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x43)){
					DrawingView.WF2[i - 1] = 0x03;
					DrawingView.WF2[i] = 0x03;
					DrawingView.WF2[i + 2] = 0x03;
				}
			}
			for(i = 1; i < 9; i++){
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 4] == 0)){
					if((DrawingView.WF1[i] == 0x34)&&(DrawingView.WF1[i + 1] == 0x45)&&(DrawingView.WF1[i + 2] == 0x54)&&(DrawingView.WF1[i + 3] == 0x43)){
						DrawingView.WF2[i - 1] = 0x03;
						DrawingView.WF2[i] = 0x03;
						DrawingView.WF2[i + 1] = 0x02;
						DrawingView.WF2[i + 2] = 0x02;
						DrawingView.WF2[i + 3] = 0x02;
						DrawingView.WF2[i + 4] = 0x03;
					}
				}
			}
			//同じ牌４枚
			for(i = 1; i < 11; i++){
				// Four identical ungrouped tiles become a quad when flag is 1; otherwise three of
				// them become a set and the fourth is left loose.
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)&&(DrawingView.WF2[i + 2] == 0)){
					if((DrawingView.WF1[i] == 0x45)&&(DrawingView.WF1[i + 1] == 0x54)){
						if(flag == 1){
							DrawingView.WF2[i - 1] = 0x04;
							DrawingView.WF2[i] = 0x04;
							DrawingView.WF2[i + 1] = 0x04;
							DrawingView.WF2[i + 2] = 0x04;
						}else{
							// Which end stays loose depends on whether the tile before the group
							// is an unrelated or edge tile (0x04 or 0x14).
							if((DrawingView.WF1[i - 1] == 0x04)||(DrawingView.WF1[i - 1] == 0x14)){
								DrawingView.WF2[i - 1] = 0x02;
							}else{
								DrawingView.WF2[i + 2] = 0x02;
							}
							DrawingView.WF2[i] = 0x02;
							DrawingView.WF2[i + 1] = 0x02;
						}
					}
				}
			}
			//刻子
			for(i = 1; i < 12; i++){
				// Any three identical tiles still free become a set, with 0x54 matching a quad
				// whose first tile is already taken.
				if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)){
					if((DrawingView.WF1[i] == 0x44)||(DrawingView.WF1[i] == 0x45)||(DrawingView.WF1[i] == 0x54)){
						DrawingView.WF2[i - 1] = 0x02;
						DrawingView.WF2[i] = 0x02;
						DrawingView.WF2[i + 1] = 0x02;
					}
				}
			}
			for(i = 1; i < 10; i++){
				// A sequence claimed at i..i+2 coded 0x43,0x33,0x33 with both ends free is moved
				// one place right; for 3,3,4,5,6 it becomes 4-5-6 and leaves 3,3 as a pair.
				if((DrawingView.WF2[i - 1] == 0x00)&&(DrawingView.WF2[i] == 0x03)&&(DrawingView.WF2[i + 1] == 0x03)&&(DrawingView.WF2[i + 2] == 0x03)&&(DrawingView.WF2[i + 3] == 0x00)){
					if((DrawingView.WF1[i] == 0x43)&&(DrawingView.WF1[i + 1] == 0x33)&&(DrawingView.WF1[i + 2] == 0x33)){
						DrawingView.WF2[i - 1] = 0x00;
						DrawingView.WF2[i] = 0x00;
						DrawingView.WF2[i + 1] = 0x03;
						DrawingView.WF2[i + 2] = 0x03;
						DrawingView.WF2[i + 3] = 0x03;
					}
				}
			}
			//残り牌が多い場合
			zc = 0;
			for(i = 0; i < 13; i++){
				if(DrawingView.WF2[i] == 0)zc++;
			}
			// With more than five tiles still loose, long runs such as 2,3,4,5,6,7 are regrouped
			// into two sequences.
			if(zc > 5){
				for(i = 1; i < 9; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 3)&&(DrawingView.WF2[i + 1] == 3)&&(DrawingView.WF2[i + 2] == 3)&&(DrawingView.WF2[i + 3] == 0)&&(DrawingView.WF2[i + 3] == 0)){
						if((DrawingView.WF1[i] == 0x33)&&(DrawingView.WF1[i + 1] == 0x33)&&(DrawingView.WF1[i + 2] == 0x33)&&(DrawingView.WF1[i + 3] == 0x33)&&((DrawingView.WF1[i + 4] == 0x30)||(DrawingView.WF1[i + 4] == 0x31))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
						}
					}
				}
				for(i = 1; i < 9; i++){
					if((DrawingView.WF2[i - 1] == 0)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 3)&&(DrawingView.WF2[i + 2] == 3)&&(DrawingView.WF2[i + 3] == 3)&&(DrawingView.WF2[i + 4] == 0)){
						if((DrawingView.WF1[i] == 0x33)&&(DrawingView.WF1[i + 1] == 0x33)&&(DrawingView.WF1[i + 2] == 0x33)&&(DrawingView.WF1[i + 3] == 0x33)&&((DrawingView.WF1[i + 4] == 0x30)||(DrawingView.WF1[i + 4] == 0x31))){
							DrawingView.WF2[i - 1] = 0x03;
							DrawingView.WF2[i] = 0x03;
							DrawingView.WF2[i + 1] = 0x03;
							DrawingView.WF2[i + 2] = 0x03;
							DrawingView.WF2[i + 3] = 0x03;
							DrawingView.WF2[i + 4] = 0x03;
						}
					}
				}
			}
//対子残す
			for(i = 0; i < 12; i++){
				// Adjacent identical tiles still loose become pairs, marked 1.
				if(((DrawingView.WF1[i]&0x0f) == 4)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)){
					DrawingView.WF2[i] = 0x01;
					DrawingView.WF2[i + 1] = 0x01;
				}
			}
			//対子が無い場合、４枚の牌から対子を作る
			js1 = 0;
			for(i = 0; i < 13; i++){
				if(DrawingView.WF2[i] == 0x01)js1++;
			}
			// When no pair was formed, one is taken from a quad's 0x45 tile and its neighbour.
			if(js1==0){
				for(i = 0; i < 12; i++){
					if((DrawingView.WF1[i] == 0x45)&&(DrawingView.WF2[i] == 0)&&(DrawingView.WF2[i + 1] == 0)){
						DrawingView.WF2[i] = 0x01;
						DrawingView.WF2[i + 1] = 0x01;
					}
				}
			}
		}
		//残り牌と対子の数を数える
		js = 0;
		js1 = 0;
		// js becomes the loose-tile count and js1 the number of pair tiles, which is twice the
		// number of pairs.
		for(i = 0; i < 13; i++){
			if(DrawingView.WF2[i] == 0){
				ts[js] = DrawingView.WPai[i];
				js++;
			}
			if(DrawingView.WF2[i] == 1)js1++;
		}
		// At least two pairs together with loose tiles returns 4, unless js1 is 12, the six-pairs
		// shape.
		if((js1 > 3)&&(js1 != 12)&&(js != 0))return(4);

		//残り２枚の場合
		if(js == 2){
			// Two loose tiles more than two codes apart cannot wait together; for example 0x33 and
			// 0x37 differ by 4, so 3 is returned instead of 2.
			if((ts[1] - ts[0]) > 2)js = 3;
			if((ts[1] - ts[0]) < -2)js = 3;
			// Two identical loose tiles are marked as a pair here, but 2 is still returned, so
			// Mark2 keeps trying other groupings.
			if((ts[1] - ts[0]) == 0){
				for(i = 0; i < 13; i++){
					if(DrawingView.WF2[i] == 0){
						if(DrawingView.WPai[i] == ts[0]){
							DrawingView.WF2[i] = 0x01;
						}
					}
				}
				return(js);
			}
		}
		return(js);
	}
	
	/**
	 * Reads waits from the grouping: with no loose tiles and two pairs it waits on either pair
	 * tile; with exactly one loose tile it waits on that tile. Any other shape returns 0.
	 */
	public static int MarkM2(){//残り牌から待ちを取得する
	int i, js, js2;
		js=0;
		js2=0;
		// js counts loose tiles and js2 counts pair tiles, so two pairs give js2 = 4.
		for(i = 0; i < 13; i++){
			if(DrawingView.WF2[i] == 0x00)js++;
			if(DrawingView.WF2[i] == 0x01)
				js2++;
		}
		if((js == 0)&&(js2 == 4)){
			js2 = 0;
			js = 0;
			for(i = 0; i < 13; i++){
				// Pair tiles are adjacent, and only the first tile of each new code is written, so
				// two pairs give two waits; the comparison value starts at 0, which no tile
				// equals.
				if((DrawingView.WF2[i] == 0x01)&&(DrawingView.WPai[i] != js2)){
					js2 = DrawingView.WPai[i];
					DrawingView.Machi[js++] = DrawingView.WPai[i];
				}
			}
			return(1);
		}
		if(js != 1)return(0);
		js = 0;
		// The single loose tile is written to Machi[0] and the method returns at once.
		for(i = 0; i < 13; i++){
			if(DrawingView.WF2[i] == 0x00){
				DrawingView.Machi[js++] = DrawingView.WPai[i];
				return(1);
			}
		}
		return(0);
	}

	/**
	 * Works like MarkM2 but adds the extra waits a single loose tile can have next to a sequence
	 * or set, and also handles two loose tiles as a partial sequence.
	 */
	public static int MarkM4(){//辞子でないものの配置からみた上がり牌の取得
	int i, k, js, js2;
		js=0;
		js2=0;
		for (i = 0; i < 13; i++) {
			if (DrawingView.WF2[i] == 0x00)js++;
			if (DrawingView.WF2[i] == 0x01)
			js2++;
		}
		// With two pairs and no loose tiles, the result is the same two-way pair wait as in
		// MarkM2.
		if ((js == 0) && (js2 == 4)) {
			js2 = 0;
			js = 0;
			for (i = 0; i < 13; i++){
				if ((DrawingView.WF2[i] == 0x01) && (DrawingView.WPai[i] != js2)) {
					js2 = DrawingView.WPai[i];
					DrawingView.Machi[js++] = DrawingView.WPai[i];
				}
			}
			return(1);
		}
		if (js == 1) {
			k = 0;
			for(i = 0; i < 13; i++){
				if(DrawingView.WF2[i] == 0x00){
					DrawingView.Machi[k++] = DrawingView.WPai[i];

					// A loose tile next to a claimed sequence also waits on the sequence's far
					// end; for 0x33 followed by 0x34,0x35,0x36 the waits are 0x33 and 0x36.
					if (((DrawingView.WF1[i] & 0x0f) == 3) && (i < 11)) {
						if ((DrawingView.WF1[i + 2] == 0x33) && (DrawingView.WMark[i + 2] == 0))
							DrawingView.Machi[k++] = DrawingView.WPai[i + 3];
					}
					// The mirror case: a loose tile after a sequence adds the tile three places
					// before it.
					if (((DrawingView.WF1[i] & 0xf0) == 0x30) && (i > 2)) {
						if ((DrawingView.WF1[i - 2] == 0x33) && (DrawingView.WMark[i - 2] == 0))
							DrawingView.Machi[k++] = DrawingView.WPai[i - 3];
					}
					// A loose tile next to a set can also use the set for a sequence; for 3
					// followed by 4,4,4 the waits become 3, 2 and 5, with 2 dropped when the tile
					// is coded 0x03 and 5 dropped for a number of 8 or more.
					if (((DrawingView.WF1[i] & 0x0f) == 3) && (i < 11)) {
						if (DrawingView.WF1[i + 2] == 0x44) {
							if (DrawingView.WF1[i] != 0x03)
								DrawingView.Machi[k++] = DrawingView.WPai[i] - 1;
							if ((DrawingView.WPai[i] & 0x0f) < 8)
								DrawingView.Machi[k++] = DrawingView.WPai[i] + 2;
						}
					}
					// The mirror case: for 7 after 6,6,6 the extra waits are 8 and 5, with the +1
					// dropped when the tile is coded 0x30 and the -2 dropped for a number of 2 or
					// less.
					if (((DrawingView.WF1[i] & 0xf0) == 0x30) && (i > 2)) {
						if (DrawingView.WF1[i - 2] == 0x44) {
							if (DrawingView.WF1[i] != 0x30)
								DrawingView.Machi[k++] = DrawingView.WPai[i] + 1;
							if ((DrawingView.WPai[i] & 0x0f) > 2)
								DrawingView.Machi[k++] = DrawingView.WPai[i] - 2;
						}
					}
					return(1);
				}
			}
		}
		// Two loose tiles form a partial sequence, and only the first of them is examined.
		if (js == 2) {
			k = 0;
			for(i = 0; i < 12; i++){
				if(DrawingView.WF2[i] == 0x00){
					// A gap of two gives the middle tile as the only wait; for 0x33 and 0x35 the
					// wait is 0x34.
					if ((DrawingView.WF1[i] & 0x0f) == 2) {
						DrawingView.Machi[k++] = DrawingView.WPai[i] + 1;
						return(1);
					}else if ((DrawingView.WF1[i] & 0x0f) == 3) {
						// An adjacent pair waits on both ends, for example 0x34,0x35 waits on 0x33
						// and 0x36; a 1-2 pair coded 0x03 gives only the upper wait and an 8-9
						// pair coded 0x30 only the lower one.
						if (DrawingView.WF1[i] != 0x03)
							DrawingView.Machi[k++] = DrawingView.WPai[i] - 1;
						if (DrawingView.WF1[i + 1] != 0x30)
							DrawingView.Machi[k++] = DrawingView.WPai[i + 1] + 1;
						return(1);
					}
				}
			}
			// Two loose tiles that are neither adjacent nor two apart produce no wait, and 0 is
			// returned.
			return(0);
		}else
			return(0);
	}

}
