/**
 * Picks which of a player's 14 hand slots moves into slot 13, and keeps the per-opponent danger
 * tables that drive that pick. SafMark and RChange write marks into DrawingView.SafetyPai.
 * SSafMark spreads those marks to nearby indices, sums them over the other three players into
 * Safety and subtracts a penalty for DraDra tiles; candidate slots then copy their Safety value
 * into AMark, and CalSaf returns the highest. AnPai3 and AnPai4 choose the candidate set (Mark 0
 * slots under Oriru, FPai2 9 slots under pressure, or CalSute's Nerai-driven marks) and swap the
 * winner into slot 13 across Pai, FPai1, FPai2 and Mark. Nerai scans a working copy of the hand
 * against a per-CHAR threshold row and returns a code, CLFlag resets a player's call and wait
 * state, and RHosei sets per-CHAR parameters from DiffScore. All state lives in static arrays of
 * other classes, and APai/AMark are scratch arrays that each caller resets before CalSaf.
 */
public class Jan5{

	// Bubble-sorts AMark ascending (APai follows) and returns the slot with the highest safety mark, or 13 if none is marked.
	public static int CalSaf(){
		// Restarting at 0 after every swap means the loop ends only after a full pass over pairs
		// 0..13 finds no inversion, so AMark ends ascending. APai is swapped in step, so each
		// entry still names the slot its mark came from. Equal marks are never swapped, so among
		// tied highest marks the one from the highest slot ends in position 13.
		int h0=0;
		int temp;
		while (h0!=13){
			if (DrawingView.AMark[h0]>DrawingView.AMark[h0+1]){
				temp=DrawingView.AMark[h0+1];
				DrawingView.AMark[h0+1]=DrawingView.AMark[h0];
				DrawingView.AMark[h0]=temp;

				temp=DrawingView.APai[h0+1];
				DrawingView.APai[h0+1]=DrawingView.APai[h0];
				DrawingView.APai[h0]=temp;

				h0=0;
			}else{
				h0++;
			}
		}
		// Callers reset every mark to -100, so if the top mark is still -100 no slot was scored
		// and 13 is returned; a candidate scored at exactly -100 is treated the same way. Example:
		// mark 5 at slot 2 and mark 7 at slot 9, all others -100, gives APai[13]=9.
		if (DrawingView.AMark[13]!=-100)
			return DrawingView.APai[13];
		return 13;
	}

	/**
	 * Rebuilds DrawingView.Safety for player x from the other three players' SafetyPai rows,
	 * editing those rows in place. Every tuning value (STHos/STHosR, SHHos/SHHosR, DHHos) is read
	 * at x's CHAR entry.
	 */
	public static void SSafMark(int x){
		int[] pNoArr=new int[10];
		int y,z,pNo;
		for (y=0;y<4;y++){
			if (y!=x){
				// For an opponent y with Richi[y]==1, the tile at index RPai[y] of y's discards
				// lowers the two codes next to it by STHos, but only where that entry is below
				// STHosR. Example: 0x35 lowers indices CalNo(0x34)=3 and CalNo(0x36)=5.
				if (DrawingView.STHos[TeHai.CHAR[x]]!=0){
					if (TeHai.Richi[y]==1){
						pNo=SuteHai.Pai[y][SuteHai.RPai[y]];
						// Only codes strictly inside each bound are handled, for example
						// 0x32..0x38 in the first range.
						if ((pNo>0x31 & pNo<0x39)|(pNo>0x40 & pNo<0x49)|(pNo>0x61 & pNo<0x69)){
							int sideNo=CalNo((pNo-1)&0xff);
							if (DrawingView.SafetyPai[y][sideNo]<DrawingView.STHosR[TeHai.CHAR[x]])
								DrawingView.SafetyPai[y][sideNo]=DrawingView.SafetyPai[y][sideNo]-DrawingView.STHos[TeHai.CHAR[x]];

							sideNo=CalNo((pNo+1)&0xff);
							if (DrawingView.SafetyPai[y][sideNo]<DrawingView.STHosR[TeHai.CHAR[x]])
								DrawingView.SafetyPai[y][sideNo]=DrawingView.SafetyPai[y][sideNo]-DrawingView.STHos[TeHai.CHAR[x]];
						}
					}
				}

				// Negatives are clamped only over indices 0..26, and before the spreading pass, so
				// reductions made below can leave entries under zero.
				for (z=0;z<27;z++)
					if (DrawingView.SafetyPai[y][z]<0)
						DrawingView.SafetyPai[y][z]=0;

				// Each entry above 9 (the 10, 15 or 30 written by SafMark and RChange) lowers the
				// entries one and four positions away inside its block of nine by SHHos, only
				// where the target is below SHHosR. The z%9 tests keep targets in the block:
				// positions 0..4 reach up, 4..8 reach down, and position 4 reaches both ways.
				for (z=0;z<27;z++){
					if (DrawingView.SafetyPai[y][z]>9){
						if ((z%9)<5){
							if (DrawingView.SafetyPai[y][z+1]<DrawingView.SHHosR[TeHai.CHAR[x]]){
								// A one-step target at block position 2 or 6 loses an extra 1.
								// Example: z=1 lowers index 2 by SHHos+1 and index 5 by SHHos.
								if (((z%9)+1==2)|((z%9)+1==6)){
									DrawingView.SafetyPai[y][z+1]=DrawingView.SafetyPai[y][z+1]-DrawingView.SHHos[TeHai.CHAR[x]]-1;
								}else{
									DrawingView.SafetyPai[y][z+1]=DrawingView.SafetyPai[y][z+1]-DrawingView.SHHos[TeHai.CHAR[x]];
								}
							}
							if (DrawingView.SafetyPai[y][z+4]<DrawingView.SHHosR[TeHai.CHAR[x]]){
								// For the four-step move the extra 1 applies when the target lands
								// on position 6 (from position 2); the downward branch mirrors
								// this with position 2 (from 6).
								if ((z%9)+4==6){
									DrawingView.SafetyPai[y][z+4]=DrawingView.SafetyPai[y][z+4]-DrawingView.SHHos[TeHai.CHAR[x]]-1;
								}else{
									DrawingView.SafetyPai[y][z+4]=DrawingView.SafetyPai[y][z+4]-DrawingView.SHHos[TeHai.CHAR[x]];
								}
							}
						}
						if ((z%9)>3){
							if (DrawingView.SafetyPai[y][z-1]<DrawingView.SHHosR[TeHai.CHAR[x]]){
								if (((z%9)-1==2)|((z%9)-1==6)){
									DrawingView.SafetyPai[y][z-1]=DrawingView.SafetyPai[y][z-1]-DrawingView.SHHos[TeHai.CHAR[x]]-1;
								}else{
									DrawingView.SafetyPai[y][z-1]=DrawingView.SafetyPai[y][z-1]-DrawingView.SHHos[TeHai.CHAR[x]];
								}
							}
							if (DrawingView.SafetyPai[y][z-4]<DrawingView.SHHosR[TeHai.CHAR[x]]){
								if ((z%9)-4==2){
									DrawingView.SafetyPai[y][z-4]=DrawingView.SafetyPai[y][z-4]-DrawingView.SHHos[TeHai.CHAR[x]]-1;
								}else{
									DrawingView.SafetyPai[y][z-4]=DrawingView.SafetyPai[y][z-4]-DrawingView.SHHos[TeHai.CHAR[x]];
								}
							}
						}
					}
				}
			}
		}
		// Safety spans all 34 indices and is rebuilt from zero as the sum of the three opponents'
		// rows; x's own row is left out.
		for (z=0;z<34;z++)
			DrawingView.Safety[z]=0;

		for (y=0;y<4;y++)
			if (x!=y)
				for (z=0;z<34;z++)
					DrawingView.Safety[z]=DrawingView.Safety[z]+DrawingView.SafetyPai[y][z];

		// With DHHos zero no DraDra cut applies, and Safety holds only the summed rows.
		if (DrawingView.DHHos[TeHai.CHAR[x]]==0)
			return;
		for (y=0;y<10;y++)
			pNoArr[y]=0;

		// Yaku1.CalDra refreshes DraDra before it is read below.
		Yaku1.CalDra();

		// pNoArr[z] counts the copies of DraDra[z] in all four players' discards, x's included;
		// entries equal to 0x2a are skipped.
		for (y=0;y<4;y++)
			for (z=0;z<10;z++)
				if (DrawingView.DraDra[z]!=0x2a)
					for (pNo=0;pNo<SuteHai.CPai[y];pNo++)
						if (SuteHai.Pai[y][pNo]==DrawingView.DraDra[z])
							pNoArr[z]++;

		// Fewer copies seen gives a bigger cut: 0 or 1 subtracts 2*DHHos, 2 or 3 subtracts DHHos,
		// 4 or more subtracts nothing. Example: DHHos=3 with one copy seen lowers that index by 6.
		// Duplicate DraDra entries each apply their own cut.
		for (z=0;z<10;z++)
			if (DrawingView.DraDra[z]!=0x2a){
				pNo=CalNo(DrawingView.DraDra[z]&0xff);
				if (pNoArr[z]==3)
					DrawingView.Safety[pNo]=DrawingView.Safety[pNo]-DrawingView.DHHos[TeHai.CHAR[x]];
				if (pNoArr[z]==2)
					DrawingView.Safety[pNo]=DrawingView.Safety[pNo]-DrawingView.DHHos[TeHai.CHAR[x]];
				if (pNoArr[z]==1)
					DrawingView.Safety[pNo]=DrawingView.Safety[pNo]-DrawingView.DHHos[TeHai.CHAR[x]]*2;
				if (pNoArr[z]==0)
					DrawingView.Safety[pNo]=DrawingView.Safety[pNo]-DrawingView.DHHos[TeHai.CHAR[x]]*2;
			}
	}

	/**
	 * Raises every SafetyPai entry of player x above 9 to 30 over indices 0..33, so marks written
	 * as 10 or 15 take the top value. SSafMark lowers only targets below SHHosR, so a 30 is not
	 * lowered while that threshold is 30 or less.
	 */
	public static void RChange(int x){
		int y;
		for (y=0;y<34;y++)
			if (DrawingView.SafetyPai[x][y]>9)
				DrawingView.SafetyPai[x][y]=30;

	}

	/**
	 * Player x's own entry gets 10 for codes below 0x6d and 15 otherwise, but only while Richi[x]
	 * is 0. After that, each player whose Richi is nonzero gets 30 at the same index, x included.
	 * The loop reuses x as its counter, so the first block has to run before it. Example: pNo=0x35
	 * writes index 4.
	 */
	public static void SafMark(int x,int pNo){
		int sNo=CalNo(pNo&0xff);
		if (TeHai.Richi[x]==0)
			if ((pNo&0xff)<0x6d){
				DrawingView.SafetyPai[x][sNo]=10;
			}else{
				DrawingView.SafetyPai[x][sNo]=15;
			}

		for (x=0;x<4;x++)
			if (TeHai.Richi[x]!=0)
				DrawingView.SafetyPai[x][sNo]=30;

	}

	// Maps a tile code to its 0..33 index (34 for codes below the first tile).
	public static int CalNo(int x){
		// Worked values: 0x35 gives 4, 0x41 gives 9, 0x61 gives 18, 0x6d gives 27 and 0x78 gives
		// 31. Each branch subtracts its range start and adds the number of indices that come
		// before it.
		if ((x&0xff)<0x31)
			return 34;
		if ((x&0xff)<0x41)
			return (x&0xff)-0x31;
		if ((x&0xff)<0x61)
			return (x&0xff)-0x41+9;
		if ((x&0xff)<0x6d)
			return (x&0xff)-0x61+18;
		if ((x&0xff)<0x78)
			return (x&0xff)-0x6d+27;

		return (x&0xff)-0x78+31;
	}

	/**
	 * Returns 1 on every path; a, b, c, d and q are thresholds compared with TsumoHai.CPai[y].
	 */
	public static int AnPai3(int y,int a,int b,int c,int d,int q){
		int z;
		int temp;
		// If any player has Richi 1 while y's DiffScore is below -30000, y switches to Oriru
		// before choosing. The last clause excludes player 3 when mode is 1 and Advice is 0, and
		// the same exclusion guards every later Oriru switch.
		if (((TeHai.Richi[0]==1)|(TeHai.Richi[1]==1)|(TeHai.Richi[2]==1)|(TeHai.Richi[3]==1))& (TeHai.DiffScore[y]<-30000 & !(y==3 & DrawingView.mode==1 & DrawingView.Advice==0))){
				TeHai.Oriru[y]=1;
				CLFlag(y);
		}
		// Under Oriru, every slot whose Mark is 0 is a candidate and the highest Safety wins;
		// FPai2 and CalSute are not consulted.
		if (TeHai.Oriru[y]!=0){
			for (z=0;z<14;z++){
				DrawingView.APai[z]=z;
				DrawingView.AMark[z]=-100;
			}
			SSafMark(y);
			for (z=0;z<14;z++)
				if (XPai.Mark[y][z]==0)
					DrawingView.AMark[z]=DrawingView.Safety[CalNo(XPai.Pai[y][z])];

			z=CalSaf();
			if (z!=13){
				temp=XPai.Pai[y][13];
				XPai.Pai[y][13]=XPai.Pai[y][z];
				XPai.Pai[y][z]=temp;

				temp=XPai.FPai1[y][13];
				XPai.FPai1[y][13]=XPai.FPai1[y][z];
				XPai.FPai1[y][z]=temp;

				temp=XPai.FPai2[y][13];
				XPai.FPai2[y][13]=XPai.FPai2[y][z];
				XPai.FPai2[y][z]=temp;

				temp=XPai.Mark[y][13];
				XPai.Mark[y][13]=XPai.Mark[y][z];
				XPai.Mark[y][z]=temp;

				TeHai.Tempai[y]=0;
			}
			return 1;
		}
		// Once CPai passes a, or any player has nonzero Richi, only the FPai2 9 slots left by
		// CalM9 are scored by Safety. Otherwise CalSute picks by the Nerai code. CalM9 must run
		// before the scoring loop because that loop filters on the FPai2 values it sets.
		if ((TsumoHai.CPai[y]>a)|(TeHai.Richi[0]!=0)|(TeHai.Richi[1]!=0)|(TeHai.Richi[2]!=0)|(TeHai.Richi[3]!=0)){
			for (z=0;z<14;z++){
				DrawingView.APai[z]=z;
				DrawingView.AMark[z]=-100;
			}
			CalM9(y);
			SSafMark(y);
			for (z=0;z<14;z++)
				if (XPai.FPai2[y][z]==9)
					DrawingView.AMark[z]=DrawingView.Safety[CalNo(XPai.Pai[y][z])];
			z=CalSaf();
		}else{
			z=CalSute(y);
		}
		// The four arrays are swapped together so slot 13 keeps its tile, FPai1, FPai2 and Mark
		// aligned; a result of 13 leaves the hand unchanged.
		if (z!=13){
			temp=XPai.Pai[y][13];
			XPai.Pai[y][13]=XPai.Pai[y][z];
			XPai.Pai[y][z]=temp;

			temp=XPai.FPai1[y][13];
			XPai.FPai1[y][13]=XPai.FPai1[y][z];
			XPai.FPai1[y][z]=temp;

			temp=XPai.FPai2[y][13];
			XPai.FPai2[y][13]=XPai.FPai2[y][z];
			XPai.FPai2[y][z]=temp;

			temp=XPai.Mark[y][13];
			XPai.Mark[y][13]=XPai.Mark[y][z];
			XPai.Mark[y][z]=temp;

			TeHai.Tempai[y]=0;
		}
		// These checks run after the choice, so they only affect later calls. Example: CPai=12,
		// b=10 and DiffScore -25000 set Oriru here. The q check ignores DiffScore.
		if ((TsumoHai.CPai[y]>b)&(TeHai.DiffScore[y]<-20000)&!(y==3&DrawingView.mode==1&DrawingView.Advice==0)){
				TeHai.Oriru[y]=1;
				CLFlag(y);
		}
		if ((TsumoHai.CPai[y]>c)&(TeHai.DiffScore[y]<-15000)&!(y==3&DrawingView.mode==1&DrawingView.Advice==0)){
				TeHai.Oriru[y]=1;
				CLFlag(y);
		}
		if ((TsumoHai.CPai[y]>d)&(TeHai.DiffScore[y]<-10000)&!(y==3&DrawingView.mode==1&DrawingView.Advice==0)){
				TeHai.Oriru[y]=1;
				CLFlag(y);
		}
		if ((TsumoHai.CPai[y]>q)&!(y==3&DrawingView.mode==1&DrawingView.Advice==0)){
				TeHai.Oriru[y]=1;
				CLFlag(y);
		}
		return 1;
	}

	/**
	 * Runs the same steps, thresholds and swaps as AnPai3; a change made to only one of them makes
	 * the two behave differently.
	 */
	public static int AnPai4(int y,int a,int b,int c,int d,int q){
		int z;
		int temp;
		if (((TeHai.Richi[0]==1)|(TeHai.Richi[1]==1)|(TeHai.Richi[2]==1)|(TeHai.Richi[3]==1))& (TeHai.DiffScore[y]<-30000 & !(y==3 & DrawingView.mode==1 & DrawingView.Advice==0))){
				TeHai.Oriru[y]=1;
				CLFlag(y);
		}
		// As in AnPai3, Oriru makes every Mark 0 slot a candidate and returns before the CPai
		// thresholds are checked.
		if (TeHai.Oriru[y]!=0){
			for (z=0;z<14;z++){
				DrawingView.APai[z]=z;
				DrawingView.AMark[z]=-100;
			}
			SSafMark(y);
			for (z=0;z<14;z++)
				if (XPai.Mark[y][z]==0)
					DrawingView.AMark[z]=DrawingView.Safety[CalNo(XPai.Pai[y][z])];

			z=CalSaf();
			if (z!=13){
				temp=XPai.Pai[y][13];
				XPai.Pai[y][13]=XPai.Pai[y][z];
				XPai.Pai[y][z]=temp;

				temp=XPai.FPai1[y][13];
				XPai.FPai1[y][13]=XPai.FPai1[y][z];
				XPai.FPai1[y][z]=temp;

				temp=XPai.FPai2[y][13];
				XPai.FPai2[y][13]=XPai.FPai2[y][z];
				XPai.FPai2[y][z]=temp;

				temp=XPai.Mark[y][13];
				XPai.Mark[y][13]=XPai.Mark[y][z];
				XPai.Mark[y][z]=temp;

				TeHai.Tempai[y]=0;
			}
			return 1;
		}
		// CalM9 decides the candidates here, and SSafMark supplies their scores.
		if ((TsumoHai.CPai[y]>a)|(TeHai.Richi[0]!=0)|(TeHai.Richi[1]!=0)|(TeHai.Richi[2]!=0)|(TeHai.Richi[3]!=0)){
			for (z=0;z<14;z++){
				DrawingView.APai[z]=z;
				DrawingView.AMark[z]=-100;
			}
			CalM9(y);
			SSafMark(y);
			for (z=0;z<14;z++)
				if (XPai.FPai2[y][z]==9)
					DrawingView.AMark[z]=DrawingView.Safety[CalNo(XPai.Pai[y][z])];
			z=CalSaf();
		}else{
			z=CalSute(y);
		}
		if (z!=13){
			temp=XPai.Pai[y][13];
			XPai.Pai[y][13]=XPai.Pai[y][z];
			XPai.Pai[y][z]=temp;

			temp=XPai.FPai1[y][13];
			XPai.FPai1[y][13]=XPai.FPai1[y][z];
			XPai.FPai1[y][z]=temp;

			temp=XPai.FPai2[y][13];
			XPai.FPai2[y][13]=XPai.FPai2[y][z];
			XPai.FPai2[y][z]=temp;

			temp=XPai.Mark[y][13];
			XPai.Mark[y][13]=XPai.Mark[y][z];
			XPai.Mark[y][z]=temp;

			TeHai.Tempai[y]=0;
		}
		// These Oriru switches only affect later calls, not the slot chosen above.
		if ((TsumoHai.CPai[y]>b)&(TeHai.DiffScore[y]<-20000)&!(y==3&DrawingView.mode==1&DrawingView.Advice==0)){
				TeHai.Oriru[y]=1;
				CLFlag(y);
		}
		if ((TsumoHai.CPai[y]>c)&(TeHai.DiffScore[y]<-15000)&!(y==3&DrawingView.mode==1&DrawingView.Advice==0)){
				TeHai.Oriru[y]=1;
				CLFlag(y);
		}
		if ((TsumoHai.CPai[y]>d)&(TeHai.DiffScore[y]<-10000)&!(y==3&DrawingView.mode==1&DrawingView.Advice==0)){
				TeHai.Oriru[y]=1;
				CLFlag(y);
		}
		if ((TsumoHai.CPai[y]>q)&!(y==3&DrawingView.mode==1&DrawingView.Advice==0)){
				TeHai.Oriru[y]=1;
				CLFlag(y);
		}
		return 1;
	}

	/**
	 * Turns a slot into a candidate (FPai2 9) only when its FPai2 is 0 and its FPai1 is 0x00,
	 * 0x10, 0x01 or 0x11, so each nibble is 0 or 1; slots already flagged keep their value.
	 */
	public static void CalM9(int x){
		int y,z;
		for (y=0;y<14;y++){
			if (XPai.FPai2[x][y]==0){
				if (XPai.FPai1[x][y]==0x00)
					XPai.FPai2[x][y]=9;
				if (XPai.FPai1[x][y]==0x10)
					XPai.FPai2[x][y]=9;
				if (XPai.FPai1[x][y]==0x01)
					XPai.FPai2[x][y]=9;
				if (XPai.FPai1[x][y]==0x11)
					XPai.FPai2[x][y]=9;
			}
		}
		// While TsumoHai.CPai[x] is below DCPai for x's CHAR, candidates whose tile matches a
		// DraDra entry go back to 0. Only slots 0..12 are checked, so slot 13 keeps its 9.
		if (TsumoHai.CPai[x]<DrawingView.DCPai[TeHai.CHAR[x]]){
			Yaku1.CalDra();
			for (y=0;y<10;y++)
				for (z=0;z<13;z++)
					if (XPai.FPai2[x][z]==9)
						if (XPai.Pai[x][z]==DrawingView.DraDra[y])
							XPai.FPai2[x][z]=0;

			return;
		}
	}

	/**
	 * Widens the candidate set in up to three tiers; z counts the slots marked by the tiers run so
	 * far, and a later tier runs only while it is 0.
	 */
	public static void CalM92(int x){
		int y,z,HH;
		z=0;
		for (y=0;y<14;y++){
			// Tier one: every FPai2 above 5 becomes 9, so slots at 7 and 9 both count, while 5
			// stays 5.
			if (XPai.FPai2[x][y]>5){
					XPai.FPai2[x][y]=9;
					z++;
			}
		}
		// Tier two: FPai2 0 slots whose tile matches no DraDra entry.
		if (z==0){
			Yaku1.CalDra();
			for (y=0;y<14;y++)
				if (XPai.FPai2[x][y]==0){
					int aa=0;
					for (HH=0;HH<10;HH++)
						if (XPai.Pai[x][y]==DrawingView.DraDra[HH])
							aa=aa+1;

					if (aa==0){
							XPai.FPai2[x][y]=9;
							z++;
					}
				}
		}
		// Tier three: every remaining FPai2 0 slot.
		if (z==0)
			for (y=0;y<14;y++)
				if (XPai.FPai2[x][y]==0)
					XPai.FPai2[x][y]=9;

		return;
	}

	/**
	 * Returns the first code whose test passes, or 0. Each test compares a count with
	 * y[CHAR[x]][k]; the row is read at indices 0..19, so it needs at least 20 entries. CalSute
	 * branches on these same codes.
	 */
	public static int Nerai(int x,int y[][]){
		int a,b,c,d,HH;
		int[] ziArr=new int[9];
		// WPai/WMark get the 13 held tiles plus the drawn tile in slot 13, and the call counts are
		// copied next to them in DrawingView.
		for (d=0;d<13;d++){
			DrawingView.WPai[d]=TeHai.Now[x][d];
			DrawingView.WMark[d]=TeHai.Mark[x][d];
		}
		DrawingView.WPai[13]=TeHai.Tsumo[x];
		DrawingView.WMark[13]=TeHai.MTsumo[x];
		DrawingView.CChi=TeHai.CChi[x];
		DrawingView.CPon=TeHai.CPon[x];
		DrawingView.CKan=TeHai.CKan[x];
		DrawingView.CAKan=TeHai.CAKan[x];
		// Rule[6]==3 fixes Bakaze at 0x6d; otherwise it follows ChuPai.
		if (DrawingView.Rule[6]==3){
			DrawingView.Bakaze=0x6d;
		}else{
			DrawingView.Bakaze=DrawingView.ChuPai;
		}
		DrawingView.Menkaze=TeHai.Kaze[x];
		// WF1/WF2 are zeroed before MarkXX. Later tests reuse WF1 as scratch flags, so the pair is
		// cleared and a marking routine rerun before each test that reads the marks again.
		for (d=0;d<14;d++){
				DrawingView.WF1[d]=0;
				DrawingView.WF2[d]=0;
		}
		Yaku3.MarkXX();

		c=0;
		// Counts slots tagged 0x44 or 0x45 that hold 0x78, 0x79 or 0x7a; two or more return 1.
		for (d=0;d<14;d++)
			if ((DrawingView.WF1[d]==0x44)|(DrawingView.WF1[d]==0x45))
				if ((DrawingView.WPai[d]==0x78)|(DrawingView.WPai[d]==0x79)|(DrawingView.WPai[d]==0x7a))
					c=c+1;

		if (c>1)
			return 1;

		// Only when CChi is 0: c counts 0x44/0x45 slots above 0x6c and a1 counts 0x04 slots above
		// 0x6c. c>2 with a1>3, or a1>5 alone, returns 2.
		if (DrawingView.CChi==0){
			c=0;
			int a1=0;
			for (d=0;d<14;d++){
				if (((DrawingView.WF1[d]==0x44)|(DrawingView.WF1[d]==0x45))& DrawingView.WPai[d]>0x6c)
					c=c+1;

				if (DrawingView.WF1[d]==0x04)
					if (DrawingView.WPai[d]>0x6c)
						a1=a1+1;
			}
			if ((c>2)&(a1>3))
				return 2;

			if (a1>5)
				return 2;

		}

		// Same counts narrowed to codes 0x6d..0x70: c>2, or c>1 with a1>3, returns 3. These
		// thresholds are fixed, not read from y.
		c=0;
		int a1=0;
		for (d=0;d<14;d++){
			if (((DrawingView.WF1[d]==0x44)|(DrawingView.WF1[d]==0x45))& (DrawingView.WPai[d]>0x6c & DrawingView.WPai[d]<0x71))
					c=c+1;
			if (DrawingView.WF1[d]==0x04)
				if (DrawingView.WPai[d]>0x6c & DrawingView.WPai[d]<0x71)
					a1=a1+1;
		}
		if (c>2)
			return 3;
		if ((c>1) & (a1>3))
			return 3;

		// The break keeps each slot from counting twice when GreenData repeats a code; more than
		// y[..][2] matches returns 4.
		c=0;
		Yaku3.SortW14();
		for (d=0;d<14;d++)
			for (HH=0;HH<6;HH++)
				if (DrawingView.WPai[d]==DrawingView.GreenData[HH]){
					c=c+1;
					break;
				}

		if (c>y[TeHai.CHAR[x]][2])
			return 4;

		if (DrawingView.CChi==0 & DrawingView.CPon==0 & DrawingView.CKan==0 & DrawingView.CAKan==0){
			c=0;

			for (d=0;d<14;d++)
				DrawingView.WF1[d]=0;

			// Greedy matching: each hand tile claims the first unused BigData position with its
			// code, flagged in WF1 by that position. Example: if BigData holds one copy of a code
			// and the hand holds two, c grows by only 1.
			for (d=0;d<14;d++)
				for (b=0;b<14;b++)
					if (DrawingView.BigData[b]==DrawingView.WPai[d])
						if (DrawingView.WF1[b]==0){
							c=c+1;
							DrawingView.WF1[b]=1;
							break;
						}

			if (c>y[TeHai.CHAR[x]][3])
				return 5;

		}

		for (d=0;d<14;d++){
				DrawingView.WF1[d]=0;
				DrawingView.WF2[d]=0;
		}
		Yaku3.MarkXX();

		c=0;
		for (d=0;d<14;d++)
			if (DrawingView.WPai[d]>0x30 & DrawingView.WPai[d]<0x41){
				// Adds the low nibble as a value. For example 0x35 adds 5. The middle entry of a
				// kan (mark 0x30, coded 0x45) counts twice, for the kan's fourth tile.
				c=c+(DrawingView.WPai[d]&0x0f);
				if ((DrawingView.WMark[d]&0x30)==0x30)
					if (DrawingView.WF1[d]==0x45)
						c=c+(DrawingView.WPai[d]&0x0f);
			}

		if (c>y[TeHai.CHAR[x]][4])
			return 6;

		// Only when CChi, CPon and CKan are 0 (CAKan may be nonzero). After SortW14 and MarkWX,
		// each 0x44/0x45 slot whose two neighbours are unflagged in WF2 and all three WMark are 0
		// counts as one group. Flagging all three stops overlapping windows from reusing slots,
		// and more than y[..][5] groups returns 7.
		if (DrawingView.CChi==0 & DrawingView.CPon==0 & DrawingView.CKan==0){
			for (d=0;d<14;d++){
				DrawingView.WF1[d]=0;
				DrawingView.WF2[d]=0;
			}
			Yaku3.SortW14();
			Yaku3.MarkWX();
			c=0;
			for (d=1;d<13;d++)
				if ((DrawingView.WF1[d]==0x44)|(DrawingView.WF1[d]==0x45))
					if ((DrawingView.WF2[d-1]==0)&(DrawingView.WF2[d]==0)&(DrawingView.WF2[d+1]==0))
						if ((DrawingView.WMark[d-1]==0)&(DrawingView.WMark[d]==0)&(DrawingView.WMark[d+1]==0)){
							c=c+1;
							DrawingView.WF2[d-1]=1;
							DrawingView.WF2[d]=1;
							DrawingView.WF2[d+1]=1;
						}

			if (c>y[TeHai.CHAR[x]][5])
				return 7;

		}

		// Only 13 WF1 flags are cleared because KokuData is matched at positions 0..12. Matching
		// works as in the BigData test, and more than y[..][0] matches returns 8.
		if (DrawingView.CChi==0 & DrawingView.CPon==0 & DrawingView.CKan==0 & DrawingView.CAKan==0){
			Yaku3.SortW14();
			c=0;
			for (d=0;d<13;d++)
				DrawingView.WF1[d]=0;

			for (d=0;d<14;d++)
				for (b=0;b<13;b++)
					if (DrawingView.KokuData[b]==DrawingView.WPai[d])
						if (DrawingView.WF1[b]==0){
							c=c+1;
							DrawingView.WF1[b]=1;
							break;
						}

			if (c>y[TeHai.CHAR[x]][0])
				return 8;

		}

		for (d=0;d<14;d++){
				DrawingView.WF1[d]=0;
				DrawingView.WF2[d]=0;
		}
		Yaku3.MarkXX();
		int a29=0;
		int a14=0;
		a1=0;
		// a29, a14 and a1 count tiles by high nibble 0x30, 0x40 and 0x60; any count over y[..][6]
		// returns 9, 10 or 11, checked in that order.
		for (d=0;d<14;d++)
			if ((DrawingView.WPai[d]&0xf0)==0x30)
				a29=a29+1;

		for (d=0;d<14;d++)
			if ((DrawingView.WPai[d]&0xf0)==0x40)
				a14=a14+1;

		for (d=0;d<14;d++)
			if ((DrawingView.WPai[d]&0xf0)==0x60)
				a1=a1+1;

		if (a29>y[TeHai.CHAR[x]][6])
			return 9;

		if (a14>y[TeHai.CHAR[x]][6])
			return 10;

		if (a1>y[TeHai.CHAR[x]][6])
			return 11;

		// c adds 3 for each 0x44/0x45 slot above 0x6c and is added to each group count before
		// comparing with y[..][7]. Example: a29=8 with two such slots gives 14.
		c=0;
		for (d=0;d<14;d++)
			if ((DrawingView.WPai[d]>0x6c)&((DrawingView.WF1[d]==0x44)|(DrawingView.WF1[d]==0x45)))
				c=c+3;

		if (a29+c>y[TeHai.CHAR[x]][7])
			return 12;

		if (a14+c>y[TeHai.CHAR[x]][7])
			return 13;

		if (a1+c>y[TeHai.CHAR[x]][7])
			return 14;

		// WF2 2 marks tagged slots whose low nibble is 1 or 9. WF2 3 marks 0x03 runs forward from
		// d and 0x30 runs back from d, three slots long when the middle tag is 0x33. c then counts
		// slots still at 0; fewer than y[..][8] with MarkXX2 returning 0 gives 15.
		for (d=0;d<14;d++)
			if (((DrawingView.WF1[d]&0xf)==4)|((DrawingView.WF1[d]&0xf0)==0x40))
				if (((DrawingView.WPai[d]&0xf)==1)|((DrawingView.WPai[d]&0xf)==9))
					DrawingView.WF2[d]=2;

		for (d=0;d<13;d++)
			if (DrawingView.WF1[d]==0x03){
				DrawingView.WF2[d]=3;
				DrawingView.WF2[d+1]=3;
				if (DrawingView.WF1[d+1]==0x33)
					DrawingView.WF2[d+2]=3;
			}

		for (d=1;d<14;d++)
			if (DrawingView.WF1[d]==0x30){
				DrawingView.WF2[d]=3;
				DrawingView.WF2[d-1]=3;
				if (DrawingView.WF1[d-1]==0x33)
					DrawingView.WF2[d-2]=3;
			}

		c=0;
		for (d=0;d<14;d++)
			if (DrawingView.WF2[d]==0)
				c=c+1;

		b=Yaku3.MarkXX2();
		if ((c<y[TeHai.CHAR[x]][8])&(b==0))
			return 15;

		for (d=0;d<14;d++){
				DrawingView.WF1[d]=0;
				DrawingView.WF2[d]=0;
		}
		Yaku3.MarkXX();
		// For each low nibble a from 1 to 9, 0x44/0x45 slots below 0x6d are counted; more than
		// y[..][9] returns 20+a, for example 23 when a is 3.
		for (a=1;a<10;a++){
			c=0;
			for (d=0;d<14;d++){
				if (((DrawingView.WF1[d]==0x44)|(DrawingView.WF1[d]==0x45))& (DrawingView.WPai[d]&0xf)==a & DrawingView.WPai[d]<0x6d)
					c=c+1;
			}
			if (c>y[TeHai.CHAR[x]][9])
				return 20+a;

		}

		// Counts 0x44/0x45 slots whose three WMark entries are 0, minus CPon and CKan; more than
		// y[..][10] returns 30.
		c=0;
		for (d=1;d<13;d++)
			if ((DrawingView.WF1[d]==0x44)|(DrawingView.WF1[d]==0x45))
				if ((DrawingView.WMark[d-1]==0)&(DrawingView.WMark[d]==0)&(DrawingView.WMark[d+1]==0))
					c=c+1;

		if (c-DrawingView.CPon-DrawingView.CKan>y[TeHai.CHAR[x]][10])
			return 30;

		// CKan plus CAKan over y[..][11] returns 31. The next two tests count 0x78..0x7a tiles,
		// then tiles with low nibble 1 or 9 or above 0x6c, and return 32 and 33.
		c=DrawingView.CKan;
		c=c+DrawingView.CAKan;
		if (c>y[TeHai.CHAR[x]][11])
			return 31;

		c=0;
		for (d=0;d<14;d++)
			if (DrawingView.WPai[d]==0x78 | DrawingView.WPai[d]==0x79 | DrawingView.WPai[d]==0x7a)
				c=c+1;

		if (c>y[TeHai.CHAR[x]][12])
			return 32;

		c=0;
		for (d=0;d<14;d++)
			if ((DrawingView.WPai[d]&0x0f)==1 | (DrawingView.WPai[d]&0x0f)==9 | DrawingView.WPai[d]>0x6c)
				c=c+1;

		if (c>y[TeHai.CHAR[x]][13])
			return 33;

		// Only when no calls are counted: CMark(x) runs before the MarkWX pass and SMark(x) after
		// it, and c counts slots whose WF1 low nibble is 4 other than 0x44. More than y[..][1]
		// returns 34.
		if (DrawingView.CChi==0 & DrawingView.CPon==0 & DrawingView.CKan==0 & DrawingView.CAKan==0){
			Yaku3.CMark(x);
			for (d=0;d<14;d++){
				DrawingView.WF1[d]=0;
				DrawingView.WF2[d]=0;
			}
			Yaku3.SortW14();
			Yaku3.MarkWX();
			c=0;
			for (d=0;d<14;d++)
				if ((DrawingView.WF1[d]&0xf)==4)
					if (DrawingView.WF1[d]!=0x44)
						c=c+1;

			Yaku3.SMark(x);
			if (c>y[TeHai.CHAR[x]][1])
				return 34;

		}

		for (d=0;d<14;d++){
				DrawingView.WF1[d]=0;
				DrawingView.WF2[d]=0;
		}
		// Works like the test for 15, but codes above 0x6c also get WF2 2, and only runs that
		// start at low nibble 1 or end at 9 get WF2 3; it uses y[..][14] and returns 35.
		b=Yaku3.MarkXX2();
		for (d=0;d<14;d++)
			if (((DrawingView.WF1[d]&0xf)==4)|((DrawingView.WF1[d]&0xf0)==0x40))
				if (((DrawingView.WPai[d]&0xf)==1)|((DrawingView.WPai[d]&0xf)==9)|(DrawingView.WPai[d]>0x6c))
					DrawingView.WF2[d]=2;

		for (d=0;d<13;d++)
			if (DrawingView.WF1[d]==0x03)
				if ((DrawingView.WPai[d]&0xf)==1){
					DrawingView.WF2[d]=3;
					DrawingView.WF2[d+1]=3;
					if (DrawingView.WF1[d+1]==0x33)
						DrawingView.WF2[d+2]=3;
				}

		for (d=1;d<14;d++)
			if (DrawingView.WF1[d]==0x30)
				if ((DrawingView.WPai[d]&0xf)==9){
					DrawingView.WF2[d]=3;
					DrawingView.WF2[d-1]=3;
					if (DrawingView.WF1[d-1]==0x33)
						DrawingView.WF2[d-2]=3;
				}

		c=0;
		for (d=0;d<14;d++)
			if (DrawingView.WF2[d]==0)
				c=c+1;

		if (c<y[TeHai.CHAR[x]][14]& b==0)
			return 35;

		for (d=0;d<14;d++){
				DrawingView.WF1[d]=0;
				DrawingView.WF2[d]=0;
		}
		Yaku3.MarkXX();
		c=0;
		// c counts the distinct codes 0x31..0x39 present, one slot per code. More than y[..][15]
		// returns 36; otherwise the same count is taken for 0x41..0x49 (37) and then 0x61..0x69
		// (38).
		a=0x31;
		for (d=0;d<9;d++){
			for (HH=0;HH<14;HH++)
				if (DrawingView.WPai[HH]==a){
					DrawingView.WF2[HH]=3;
					c=c+1;
					break;
				}
			a=a+1;
		}
		if (c>y[TeHai.CHAR[x]][15])
			return 36;

		if (c<y[TeHai.CHAR[x]][15]+1){
			c=0;
			a=0x41;
			for (d=0;d<14;d++)
				DrawingView.WF2[d]=0;

			for (d=0;d<9;d++){
				for (HH=0;HH<14;HH++)
					if (DrawingView.WPai[HH]==a){
						DrawingView.WF2[HH]=3;
						c=c+1;
						break;
					}
				a=a+1;
			}
		}
		if (c>y[TeHai.CHAR[x]][15])
			return 37;

		if (c<y[TeHai.CHAR[x]][15]+1){
			c=0;
			a=0x61;
			for (d=0;d<14;d++)
				DrawingView.WF2[d]=0;

			for (d=0;d<9;d++){
				for (HH=0;HH<14;HH++)
					if (DrawingView.WPai[HH]==a){
						DrawingView.WF2[HH]=3;
						c=c+1;
						break;
					}
				a=a+1;
			}
		}
		if (c>y[TeHai.CHAR[x]][15])
			return 38;

		// For d from 2 to 8, a counts slots 1..12 with low nibble d and WF1 0x33; more than
		// y[..][16] returns 40+d. When a equals that value exactly, the nine codes with low
		// nibbles d-1..d+1 in the 0x30, 0x40 and 0x60 groups are checked, and seven or more
		// present also return 40+d. Example: d=4 checks 0x33..0x35, 0x43..0x45 and 0x63..0x65.
		for (d=2;d<9;d++){
			a=0;
			for (b=1;b<13;b++)
				if ((DrawingView.WPai[b]&0xf)==d)
					if (DrawingView.WF1[b]==0x33)
						a=a+1;

			if (a>y[TeHai.CHAR[x]][16])
				return 40+d;

			for (b=0;b<9;b++)
				ziArr[b]=0;

			if (a==y[TeHai.CHAR[x]][16]){
				for (b=0;b<14;b++)
					if (DrawingView.WPai[b]==0x31+d-2)
						ziArr[0]=1;

				for (b=0;b<14;b++)
					if (DrawingView.WPai[b]==0x31+d-1)
						ziArr[1]=1;

				for (b=0;b<14;b++)
					if (DrawingView.WPai[b]==0x31+d)
						ziArr[2]=1;

				for (b=0;b<14;b++)
					if (DrawingView.WPai[b]==0x41+d-2)
						ziArr[3]=1;

				for (b=0;b<14;b++)
					if (DrawingView.WPai[b]==0x41+d-1)
						ziArr[4]=1;

				for (b=0;b<14;b++)
					if (DrawingView.WPai[b]==0x41+d)
						ziArr[5]=1;

				for (b=0;b<14;b++)
					if (DrawingView.WPai[b]==0x61+d-2)
						ziArr[6]=1;

				for (b=0;b<14;b++)
					if (DrawingView.WPai[b]==0x61+d-1)
						ziArr[7]=1;

				for (b=0;b<14;b++)
					if (DrawingView.WPai[b]==0x61+d)
						ziArr[8]=1;

				a=0;
				for (b=0;b<9;b++)
					a=a+ziArr[b];

				if (a>6)
					return 40+d;

			}

		}

		// More than y[..][17] slots tagged 0x44 or 0x45 returns 50; fewer than y[..][18]+FRyan
		// tiles with low nibble 1 or 9 or above 0x6c returns 51.
		c=0;
		for (d=0;d<14;d++)
			if (DrawingView.WF1[d]==0x44)
				c=c+1;
			else if (DrawingView.WF1[d]==0x45)
				c=c+1;

		if (c>y[TeHai.CHAR[x]][17])
			return 50;
		c=0;
		for (d=0;d<14;d++)
			if (((DrawingView.WPai[d]&0xf)==1)|((DrawingView.WPai[d]&0xf)==9)|(DrawingView.WPai[d]>0x6c))
				c=c+1;
		if (c<y[TeHai.CHAR[x]][18]+DrawingView.FRyan)
			return 51;
		// Looks for six slots a-1..a+4 that are free in WF2, tagged 0x43, 0x34, 0x43, 0x34 at
		// a..a+3, with the low seven WMark bits 0. Matches are flagged WF2 3 so they cannot
		// overlap, and exactly one match returns 52. With a up to 9, a+4 reaches slot 13.
		c=0;
		for (a=1;a<10;a++)
			if ((DrawingView.WF2[a-1]==0)&(DrawingView.WF2[a]==0)&(DrawingView.WF2[a+1]==0)&(DrawingView.WF2[a+2]==0)&(DrawingView.WF2[a+3]==0)&(DrawingView.WF2[a+4]==0))
				if ((DrawingView.WF1[a]==0x43)&(DrawingView.WF1[a+1]==0x34)&(DrawingView.WF1[a+2]==0x43)&(DrawingView.WF1[a+3]==0x34))
					if ((DrawingView.WMark[a-1]&0x7f)==0)
						if ((DrawingView.WMark[a]&0x7f)==0)
							if ((DrawingView.WMark[a+1]&0x7f)==0)
								if ((DrawingView.WMark[a+2]&0x7f)==0)
									if ((DrawingView.WMark[a+3]&0x7f)==0)
										if ((DrawingView.WMark[a+4]&0x7f)==0){
											c=c+1;
											DrawingView.WF2[a-1]=3;
											DrawingView.WF2[a]=3;
											DrawingView.WF2[a+1]=3;
											DrawingView.WF2[a+2]=3;
											DrawingView.WF2[a+3]=3;
											DrawingView.WF2[a+4]=3;
										}

		if (c==1)
			return 52;
		// a counts runs of 0x33 tags, one per run at its last slot. With no 0x44/0x45 slot and
		// more runs than y[..][19]-FRyan, 53 is returned.
		c=0;
		a=0;
		for (d=0;d<14;d++)
			if (DrawingView.WF1[d]==0x44)
				c=c+1;
			else if (DrawingView.WF1[d]==0x45)
				c=c+1;

		for (d=0;d<13;d++)
			if (DrawingView.WF1[d]==0x33)
				if (DrawingView.WF1[d+1]!=0x33)
					a=a+1;

		if ((c==0)&(a>y[TeHai.CHAR[x]][19]-DrawingView.FRyan))
			return 53;

		return 0;
	}

	/**
	 * Rewrites player x's FPai2 by the Nerai code and returns the slot to move to 13, or 13 for
	 * none. Most branches first demote Mark 0 slots to 7 when FPai2 is 1..4 and to 9 otherwise,
	 * then set slots in the target set to 5. A 5 stays out of the later candidate scan, because
	 * CalM9 and CalM92 only promote 0 or values above 5.
	 */
	public static int CalSute(int x){
		int w,z,a0,OKPai;
		// Codes 0, 34, 51, 52 and 53 return 13; 34 and 51..53 mark nothing first.
		if (TeHai.Nerai[x]==0)
			return 13;
		// Code 1 keeps 0x78..0x7a slots at 5 and demotes nothing.
		if (TeHai.Nerai[x]==1){
			for (w=0;w<14;w++)
				if (((XPai.FPai2[x][w]==0) | (XPai.FPai2[x][w]==9)) & ((XPai.Pai[x][w]==0x78) | (XPai.Pai[x][w]==0x79) | (XPai.Pai[x][w]==0x7a)))
					XPai.FPai2[x][w]=5;

		}
		if (TeHai.Nerai[x]==2){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
						XPai.FPai2[x][w]=7;
					else
						XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if (XPai.Pai[x][w]>0x6c)
					if (XPai.Mark[x][w]==0)
						XPai.FPai2[x][w]=5;

		}
		// Code 3 keeps 0/9 slots holding 0x6d..0x70 and demotes nothing.
		if (TeHai.Nerai[x]==3){
			for (w=0;w<14;w++)
				if ((XPai.FPai2[x][w]==0) | (XPai.FPai2[x][w]==9))
					if (XPai.Pai[x][w]>0x6c)
						if (XPai.Pai[x][w]<0x71)
							XPai.FPai2[x][w]=5;

		}
		if (TeHai.Nerai[x]==4){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
						XPai.FPai2[x][w]=7;
					else
						XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				for (z=0;z<6;z++)
					if (XPai.Pai[x][w]==DrawingView.GreenData[z])
						if (XPai.Mark[x][w]==0){
							XPai.FPai2[x][w]=5;
							break;
						}

		}
		if (TeHai.Nerai[x]==5){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
						XPai.FPai2[x][w]=7;
					else
						XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				for (z=0;z<14;z++)
					if (DrawingView.BigData[z]==XPai.Pai[x][w])
						if (XPai.Mark[x][w]==0){
							XPai.FPai2[x][w]=5;
							break;
						}

		}
		// Codes 6 and 9 run the same marking and keep 0x31..0x39.
		if (TeHai.Nerai[x]==6){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
						XPai.FPai2[x][w]=7;
					else
						XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x30)&(XPai.Pai[x][w]<0x3a))
					if (XPai.Mark[x][w]==0)
						XPai.FPai2[x][w]=5;

		}
		// Codes 7, 30 and 50 keep 0/9 slots with a 4 in either FPai1 nibble; code 31 reaches the
		// same result in two passes.
		if (TeHai.Nerai[x]==7){
			for (w=0;w<14;w++){
				if ((XPai.FPai2[x][w]==0) | (XPai.FPai2[x][w]==9)){
					if ((XPai.FPai1[x][w]&0xf)==4)
						XPai.FPai2[x][w]=5;

					if ((XPai.FPai1[x][w]&0xf0)==0x40)
						XPai.FPai2[x][w]=5;

				}
			}
		}
		if (TeHai.Nerai[x]==8){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
						XPai.FPai2[x][w]=7;
					else
						XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				for (z=0;z<13;z++)
					if (DrawingView.KokuData[z]==XPai.Pai[x][w])
						if (XPai.Mark[x][w]==0){
							XPai.FPai2[x][w]=5;
							break;
						}

		}
		if (TeHai.Nerai[x]==9){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
						XPai.FPai2[x][w]=7;
					else
						XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x30)&(XPai.Pai[x][w]<0x3a))
					if (XPai.Mark[x][w]==0)
						XPai.FPai2[x][w]=5;

		}
		if (TeHai.Nerai[x]==10){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
						XPai.FPai2[x][w]=7;
					else
						XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x40)&(XPai.Pai[x][w]<0x4a))
					if (XPai.Mark[x][w]==0)
						XPai.FPai2[x][w]=5;

		}
		if (TeHai.Nerai[x]==11){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
						XPai.FPai2[x][w]=7;
					else
						XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x5a)&(XPai.Pai[x][w]<0x6a))
					if (XPai.Mark[x][w]==0)
						XPai.FPai2[x][w]=5;

		}
		// Codes 12, 13 and 14 start every Mark 0 slot at 5, then demote two of the ranges
		// 0x31..0x39, 0x41..0x49 and 0x5b..0x69, keeping the third; 12 keeps the first.
		if (TeHai.Nerai[x]==12){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					XPai.FPai2[x][w]=5;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x40)&(XPai.Pai[x][w]<0x4a))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x5a)&(XPai.Pai[x][w]<0x6a))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

		}
		if (TeHai.Nerai[x]==13){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					XPai.FPai2[x][w]=5;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x30)&(XPai.Pai[x][w]<0x3a))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x5a)&(XPai.Pai[x][w]<0x6a))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

		}
		if (TeHai.Nerai[x]==14){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					XPai.FPai2[x][w]=5;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x30)&(XPai.Pai[x][w]<0x3a))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x40)&(XPai.Pai[x][w]<0x4a))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

		}
		// Codes 15 and 35 demote 0x34..0x36, 0x44..0x46 and 0x64..0x66; 15 also demotes codes
		// above 0x69.
		if (TeHai.Nerai[x]==15){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					XPai.FPai2[x][w]=5;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x33)&(XPai.Pai[x][w]<0x37))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x43)&(XPai.Pai[x][w]<0x47))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x63)&(XPai.Pai[x][w]<0x67))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x69)&(XPai.Mark[x][w]==0))
					if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
						XPai.FPai2[x][w]=7;
					else
						XPai.FPai2[x][w]=9;

		}
		// Codes 21..29 keep 0/9 slots whose low nibble equals the code minus 20; 23 keeps nibble
		// 3.
		if ((TeHai.Nerai[x]>20)&(TeHai.Nerai[x]<30)){
			z=TeHai.Nerai[x]-20;
			for (w=0;w<14;w++)
				if ((XPai.FPai2[x][w]==0) | (XPai.FPai2[x][w]==9))
					if ((XPai.Pai[x][w]&0x0f)==z)
						XPai.FPai2[x][w]=5;

		}
		if (TeHai.Nerai[x]==30){
			for (w=0;w<14;w++)
				if ((XPai.FPai2[x][w]==0) | (XPai.FPai2[x][w]==9)){
					if ((XPai.FPai1[x][w]&0xf)==4)
						XPai.FPai2[x][w]=5;

					if ((XPai.FPai1[x][w]&0xf0)==0x40)
						XPai.FPai2[x][w]=5;

				}
		}
		if (TeHai.Nerai[x]==31){
			for (w=0;w<14;w++)
				if ((XPai.FPai2[x][w]==0) | (XPai.FPai2[x][w]==9))
					if ((XPai.FPai1[x][w]&0xf)==4)
						XPai.FPai2[x][w]=5;

			for (w=0;w<14;w++)
				if ((XPai.FPai2[x][w]==0) | (XPai.FPai2[x][w]==9))
					if ((XPai.FPai1[x][w]&0xf0)==0x40)
						XPai.FPai2[x][w]=5;

		}
		// Code 32 keeps every 0x78..0x7a slot whose FPai2 is not 3, whatever its Mark.
		if (TeHai.Nerai[x]==32){
			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]==0x78)&(XPai.FPai2[x][w]!=3))
					XPai.FPai2[x][w]=5;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]==0x79)&(XPai.FPai2[x][w]!=3))
					XPai.FPai2[x][w]=5;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]==0x7a)&(XPai.FPai2[x][w]!=3))
					XPai.FPai2[x][w]=5;

		}
		// Code 33 demotes the inner codes of each range, leaving 0x31, 0x39, 0x41, 0x49, 0x61,
		// 0x69 and higher codes at 5.
		if (TeHai.Nerai[x]==33){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					XPai.FPai2[x][w]=5;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x31)&(XPai.Pai[x][w]<0x39))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x41)&(XPai.Pai[x][w]<0x49))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x61)&(XPai.Pai[x][w]<0x69))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

		}
		if (TeHai.Nerai[x]==34)
			return 13;

		if (TeHai.Nerai[x]==35){
			for (w=0;w<14;w++)
				if (XPai.Mark[x][w]==0)
					XPai.FPai2[x][w]=5;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x33)&(XPai.Pai[x][w]<0x37))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x43)&(XPai.Pai[x][w]<0x47))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]>0x63)&(XPai.Pai[x][w]<0x67))
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

		}
		// Codes 36..38 demote the whole group, then set the first slot of each code in it back to
		// 5. Example: under 36, two 0x35 slots leave the first at 5 and the second a candidate.
		if (TeHai.Nerai[x]==36){
			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]&0xf0)==0x30)
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			a0=0x31;
			for (z=0;z<9;z++){
				for (w=0;w<14;w++){
					if (XPai.Pai[x][w]==a0){
						XPai.FPai2[x][w]=5;
						break;
					}
				}
				a0=a0+1;
			}
		}
		if (TeHai.Nerai[x]==37){
			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]&0xf0)==0x40)
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			a0=0x41;
			for (z=0;z<9;z++){
				for (w=0;w<14;w++){
					if (XPai.Pai[x][w]==a0){
						XPai.FPai2[x][w]=5;
						break;
					}
				}
				a0=a0+1;
			}
		}
		if (TeHai.Nerai[x]==38){
			for (w=0;w<14;w++)
				if ((XPai.Pai[x][w]&0xf0)==0x60)
					if (XPai.Mark[x][w]==0)
						if ((XPai.FPai2[x][w]>0) & (XPai.FPai2[x][w]<5))
							XPai.FPai2[x][w]=7;
						else
							XPai.FPai2[x][w]=9;

			a0=0x61;
			for (z=0;z<9;z++){
				for (w=0;w<14;w++){
					if (XPai.Pai[x][w]==a0){
						XPai.FPai2[x][w]=5;
						break;
					}
				}
				a0=a0+1;
			}
		}
		// Codes 41..49 keep 0/9 slots below 0x6a with low nibble a0-1, a0 or a0+1; 44 keeps
		// nibbles 3, 4 and 5.
		if ((TeHai.Nerai[x]>40)&(TeHai.Nerai[x]<50)){
			a0=TeHai.Nerai[x]-40;
			for (w=0;w<14;w++)
				if ((XPai.FPai2[x][w]==0) | (XPai.FPai2[x][w]==9))
					if (XPai.Pai[x][w]<0x6a){
						if ((XPai.Pai[x][w]&0x0f)==a0-1)
							XPai.FPai2[x][w]=5;

						if ((XPai.Pai[x][w]&0x0f)==a0)
							XPai.FPai2[x][w]=5;

						if ((XPai.Pai[x][w]&0x0f)==a0+1)
							XPai.FPai2[x][w]=5;

					}
		}
		if (TeHai.Nerai[x]==50){
			for (w=0;w<14;w++)
				if ((XPai.FPai2[x][w]==0) | (XPai.FPai2[x][w]==9)){
					if ((XPai.FPai1[x][w]&0xf)==4)
						XPai.FPai2[x][w]=5;

					if ((XPai.FPai1[x][w]&0xf0)==0x40)
						XPai.FPai2[x][w]=5;

				}
		}
		if (TeHai.Nerai[x]==51)
			return 13;

		if (TeHai.Nerai[x]==52)
			return 13;

		if (TeHai.Nerai[x]==53)
			return 13;

		// If slot 13 itself ended at 9 or 7, 13 is returned at once.
		if ((XPai.FPai2[x][13]==9) | (XPai.FPai2[x][13]==7))
			return 13;

		// Same scoring as AnPai3: reset APai/AMark, take the CalM9 candidates, fall back to CalM92
		// when none are 9 or 7, and return 13 if there are still none.
		for (w=0;w<14;w++){
			DrawingView.APai[w]=w;
			DrawingView.AMark[w]=-100;
		}
		CalM9(x);
		OKPai=0;
		for (z=0;z<14;z++)
			if ((XPai.FPai2[x][z]==9) | (XPai.FPai2[x][z]==7))
				OKPai=OKPai+1;

		if (OKPai==0){
			CalM92(x);
			OKPai=0;
			for (z=0;z<14;z++)
				if ((XPai.FPai2[x][z]==9) | (XPai.FPai2[x][z]==7))
					OKPai=OKPai+1;

			if (OKPai==0)
				return 13;

		}
		SSafMark(x);
		for (z=0;z<14;z++)
			if ((XPai.FPai2[x][z]==9) | (XPai.FPai2[x][z]==7))
				DrawingView.AMark[z]=DrawingView.Safety[CalNo(XPai.Pai[x][z])];

		return CalSaf();
	}

	/**
	 * Used whenever AnPai3 or AnPai4 switch a player to Oriru: NakiNon is set, slots 0..12 of
	 * PonM, ChiM and KanM get 0x2d, Fan, FMachi and Tempai are zeroed, and ClearMachi runs.
	 */
	public static void CLFlag(int x){
		int w;
		TeHai.NakiNon[x]=1;
		for (w=0;w<13;w++)
		{
			TeHai.PonM[x][w]=0x2d;
			TeHai.ChiM[x][w]=0x2d;
			TeHai.KanM[x][w]=0x2d;
		}
		TeHai.Fan[x]=0;
		Yaku0.ClearMachi(x);
		TeHai.FMachi[x]=0;
		TeHai.Tempai[x]=0;

	}

	/**
	 * Sets RFan, RCPai, FNaki2 and FNaki2C from DiffScore bands. The writes are indexed by CHAR,
	 * so players sharing a CHAR value share these settings.
	 */
	public static void RHosei(int x){
		int y,z;
		y=0;
		// y becomes 1 when any of the 13 YakuNo entries is 26, which raises RFan by one in every
		// band.
		for (z=0;z<13;z++)
			if (TeHai.YakuNo[x][z]==26)
				y=1;

		if (DrawingView.RHos[TeHai.CHAR[x]] == 1){
			// Bands are tested from the lowest score up. Example: DiffScore -5000 falls in the
			// third band, giving RFan 2 (3 when y is 1) and RCPai 12.
			if (TeHai.DiffScore[x]<-12000){
				if (y==0)
					DrawingView.RFan[TeHai.CHAR[x]]=3;
				else
					DrawingView.RFan[TeHai.CHAR[x]]=4;

				DrawingView.RCPai[TeHai.CHAR[x]]=10;
			}else if (TeHai.DiffScore[x]<-7000){
				if (y==0)
					DrawingView.RFan[TeHai.CHAR[x]]=2;
				else
					DrawingView.RFan[TeHai.CHAR[x]]=3;

				DrawingView.RCPai[TeHai.CHAR[x]]=10;
			}else if (TeHai.DiffScore[x]<-3000){
				if (y==0)
					DrawingView.RFan[TeHai.CHAR[x]]=2;
				else
					DrawingView.RFan[TeHai.CHAR[x]]=3;

				DrawingView.RCPai[TeHai.CHAR[x]]=12;
			}else{
				if (y==0)
					DrawingView.RFan[TeHai.CHAR[x]]=2;
				else
					DrawingView.RFan[TeHai.CHAR[x]]=3;

				DrawingView.RCPai[TeHai.CHAR[x]]=14;
			}
		}
		// Below -12000 FNaki2 is 0 with FNaki2C 10; otherwise FNaki2 is 1 with FNaki2C 5, 8 or 11
		// as the score rises.
		if (DrawingView.NHos[TeHai.CHAR[x]] == 1){
			if (TeHai.DiffScore[x]<-12000){
				DrawingView.FNaki2[TeHai.CHAR[x]]=0;
				DrawingView.FNaki2C[TeHai.CHAR[x]]=10;
			}else if (TeHai.DiffScore[x]<-7000){
				DrawingView.FNaki2[TeHai.CHAR[x]]=1;
				DrawingView.FNaki2C[TeHai.CHAR[x]]=5;
			}else if (TeHai.DiffScore[x]<-3000){
				DrawingView.FNaki2[TeHai.CHAR[x]]=1;
				DrawingView.FNaki2C[TeHai.CHAR[x]]=8;
			}else{
				DrawingView.FNaki2[TeHai.CHAR[x]]=1;
				DrawingView.FNaki2C[TeHai.CHAR[x]]=11;
			}
		}
	}

}
