import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSRect;

public class DrawingView extends NSView {
    
    protected static NSImage  PictBack;			//背景ピクチャ
    protected static NSImage  PictBack2;			//背景ピクチャ(コピー用)
    protected static NSImage  PictSai;			//サイコロピクチャ
    protected static NSImage  PictPaixx;			//サイコロの目ピクチャ
    
    public static int[] Pai   = new int[136];		//山牌
    public static int[] Pai2   = new int[136];		//山牌配置後(戻り牌用)
    public static int[] Sai   = new int[2];		//サイコロ　サイコロ1、サイコロ2
    
    public static int   point;
    
    public static int   NewKyoku;
    public static int   PlayNo;             //0=Player 1=Other 2=Other2 3=Other3
    public static int   OPlayNo;            //１つ前のPlayNo
    public static int   PaiCount;
    public static int   PaiCount2;
    public static int   PaiCount3;
    public static int   EndPai;
    public static int   Chicya;
    
    public static int   Speed2;
    public static int   SoundOut;
    public static int   Jyankyoo;
    public static int   DispP;
    
    public static int   Paix;
    public static int   Paiy;    
    public static int   WaitL;
    public static int   WaitL2;  
    
    //席決め
    public void SekiGime()
    {
        int i, i2;
        int f1, f2, f11;
        int tmp, tmp2;
        int AtYou;
        int AtKaz;
        
        int sp=0;
        
        int[] Pl2 =new int[4];
        int[] Pl3 =new int[4];
        int[] sai =new int[6];
        int[] sai2=new int[6];
        
        
        // Each Pl3 entry is forced non-negative, but equal values are possible. Ties are never
        // swapped, so tied entries keep their original order.
        for(i=0; i<4; ++i){ Pl2[i] = i; Pl3[i] = Jan1.RanD()*100/1000; if(Pl3[i]<0) Pl3[i] =-Pl3[i];}
        sp = Jan1.RanD()*100/1000;	
      
    i2 = 0;
    // Bubble sort of Pl3 ascending, carrying Pl2 along so Pl2 ends as the seat order. Each swap
    // restarts the scan at 0 and negates sp. The sign of sp therefore records whether an odd or
    // even number of swaps happened. If sp started at 0 it stays 0, and every later "sp>0" test
    // takes the else branch.
    while(i2!=3){
      if(Pl3[i2] > Pl3[i2+1]){
                tmp = Pl3[i2+1]; Pl3[i2+1]=Pl3[i2]; Pl3[i2]=tmp;
                tmp2= Pl2[i2+1]; Pl2[i2+1]=Pl2[i2]; Pl2[i2]=tmp2; i2=0; sp = -sp;
              }else i2+=1;
            }
      Paiy=60;
        for(i=0; i<6; ++i){
            Paix=50+i*16;
            
            PictBack.lockFocus();
            Jan20.DispUPai(Paix,Paiy);
            PictBack.unlockFocus();
            
            SndPai2();
            this.display();
            wait(WaitL+1);
        }

      FuriSai();
      AtYou = ((Sai[0]+Sai[1]+1)%4);
      
      PictBack.lockFocus();
        Jan20.DispKaze(AtYou, 0);
        for(i=1; i<4; ++i) Jan20.DispKaze((AtYou+i)%4,i);
      PictBack.unlockFocus();
      
        
        this.display();
      // AtKaz is built from two throws. For example, totals of 3 and then 4 give 2+4=6, then
      // 3+6+4=13, and 13%4=1.
      AtKaz = 2+(Sai[0]+Sai[1]+1);
         FuriSai();
        AtKaz = 3+AtKaz+Sai[0]+Sai[1];
        AtKaz = (AtKaz%4);
        
      Paix=50;
      if(sp > 0) f1 = 0; else f1 = 1;
      f2=0;
        PictBack.lockFocus();
        Jan20.DispPai(f2,f1,Paix,Paiy);
        Jan20.DispUPaiH(Paix+16,Paiy);
        PictBack.unlockFocus();
        
        this.display();
        SndPai2();
            sai[0]=f1; sai2[0]=f2;
            wait(WaitL+1);
                 f2=3;
            for(i=0; i<4; ++i){	//ひっくり返すｲﾍﾞﾝﾄ
              Paix+=16;
              f1=Pl2[i];
                PictBack.lockFocus();
                Jan20.DispPai(f2,f1,Paix,Paiy);
                Jan20.DispUPaiH(Paix+16,Paiy);
                PictBack.unlockFocus();
                    this.display(); SndPai2();
                sai[i+1]=f1; sai2[i+1]=f2;
                wait(WaitL+1);
      }       
        Paix+=16;
      if(sp > 0) f1 = 1; else f1 = 0;
      f2=0;
        PictBack.lockFocus();
        Jan20.DispPai(f2,f1,Paix,Paiy);
        PictBack.unlockFocus();
        
        this.display();
        SndPai2();
            sai[5]=f1; sai2[5]=f2;
            wait(WaitL+1);	//ひっくり返すｲﾍﾞﾝﾄ
                 
      // An even dice total flips sp again, so the deal direction depends on both the swap parity
      // and this throw.
      if(((Sai[0]+Sai[1])%2)==0) sp=-sp;
                 
                 
      for(i=0; i<4; ++i){
        // With sp>0 seats are taken from Pl2 front to back, otherwise back to front. This decides
        // whether the placement runs to the left.
        if(sp>0) i2 = Pl2[i];  else i2 = Pl2[3-i];	 //サイコロ個数で左回り配置かどうか決める
        f1 = i2;	   f2 = 3;
        
        // AtKaz starts in 0..3 and rises once per pass, so this wraps it back to 0 after seat 3.
        if(AtKaz>3) AtKaz=0;
                    // Stores the wind in the range 0x6d..0x70, following the order in the comment
                    // here. Later code subtracts 0x6d to get 0..3.
                    Play.Kaze[AtKaz]=0x6d+f1; //東、南、西、北
                 PictBack.lockFocus();
                 if(AtKaz==0) Jan20.DispPai(f2,f1,145,170);	//下
                 if(AtKaz==1) Jan20.DispPai(f2,f1,110,130);	//右
                 if(AtKaz==2) Jan20.DispPai(f2,f1, 75,170);	//上
                 if(AtKaz==3) Jan20.DispPai(f2,f1,110,210);	//左
                        SndPai2();
                if(sp>0){
                   Paix=66+(i*16); Jan20.DispEPai(Paix,Paiy);
                   if(i==0) Jan20.DispPaiH2(Paix-16,Paiy);
                   f1 = sai[i+2]; Jan20.DispPaiH(sai2[i+2],f1,Paix+16,Paiy);
                }else{
                   Paix=66+((3-i)*16); Jan20.DispEPai(Paix,Paiy);
                   if(i==0){f1 = sai[5]; Jan20.DispPaiH(sai2[5],f1,Paix+16,Paiy);}
                   Jan20.DispPaiH2(Paix-16,Paiy);
                           }
                   PictBack.unlockFocus();
                   this.display();
            wait(WaitL+1);  AtKaz+=1;
              }
                 Paix=50;
                PictBack.lockFocus();
               Jan20.DispEPai(Paix,Paiy);
                PictBack.unlockFocus();
                
                this.display();
             wait(WaitL+1);	
                 Paix=130;
                PictBack.lockFocus();
               Jan20.DispEPai(Paix,Paiy);
                PictBack.unlockFocus();
                
                this.display();
               wait(WaitL+1);		
                PictBack.lockFocus();
               Jan20.DispEPai(145,170); PictBack.unlockFocus(); this.display();	 wait(WaitL+1);		
                PictBack.lockFocus();
               Jan20.DispEPai(110,130); PictBack.unlockFocus(); this.display();	 wait(WaitL+1);		
                PictBack.lockFocus();
               Jan20.DispEPai(75,170);  PictBack.unlockFocus(); this.display();	 wait(WaitL+1);		
                PictBack.lockFocus();
               Jan20.DispEPai(110,210); PictBack.unlockFocus(); this.display();	 wait(WaitL+1);		

                Play.Seat[3]=3;
                TeHai.CHAR[3]=3;
                TeHai.Kaze[3] = Play.Kaze[3];
           
        // f1, f2 and f11 are the winds of seats 0, 1 and 2, counted on from seat 3's wind. For
        // example, Kaze[3]==0x6e gives 2, 3, 0. The defaults match the 0x6d case.
        f1=1; f2=2; f11=3;
        if(Play.Kaze[3]==0x6d){ f1=1; f2=2; f11=3; }
        if(Play.Kaze[3]==0x6e){ f1=2; f2=3; f11=0; }
        if(Play.Kaze[3]==0x6f){ f1=3; f2=0; f11=1; }
        if(Play.Kaze[3]==0x70){ f1=0; f2=1; f11=2; }
           
           // Only entries 0..2 are checked. Entry 3 was already fixed as seat 3 above.
           for(i=0; i<3; ++i){
                if(Play.Kaze[i]==0x6d+f1) {Play.Seat[i]=0; TeHai.Kaze[0]=0x6d+f1; TeHai.CHAR[0]=i; }
                if(Play.Kaze[i]==0x6d+f2) {Play.Seat[i]=1; TeHai.Kaze[1]=0x6d+f2; TeHai.CHAR[1]=i; }
                if(Play.Kaze[i]==0x6d+f11){Play.Seat[i]=2; TeHai.Kaze[2]=0x6d+f11;TeHai.CHAR[2]=i; }
                                         }
             i2=0; 
             for(AtKaz=0; AtKaz<4; ++AtKaz){ 
                   i=TeHai.Kaze[AtKaz]-0x6d;
                 PictBack.lockFocus();
                 // i2 keeps the seat whose wind index is 0. It is the starting point for the two
                 // marker moves below.
                 if(i==0) { Jan20.DispMark(AtKaz); i2=AtKaz; }
                           else        Jan20.DispEMark(AtKaz);
                        Jan20.DispKaze(AtKaz, i); 
                   PictBack.unlockFocus();
                   this.display();
               wait(WaitL+1);
                                       }
         FuriSai();
        PictBack.lockFocus();
                 Jan20.DispEMark(i2);				//ボタン(開始)－＞(サイコロ)
             // Each throw moves the marker by (total+1) seats modulo 4. For example, from seat 1 a
             // total of 5 gives (1+5+1)%4=3.
             i2=(i2+Sai[0]+Sai[1]+1)%4;
                 Jan20.DispMark(i2);
            PictBack.unlockFocus();
                this.display();
         FuriSai();
        PictBack.lockFocus();
                 Jan20.DispEMark(i2);
             i2=(i2+Sai[0]+Sai[1]+1)%4;
                 Jan20.DispMark(i2);
            PictBack.unlockFocus();
                this.display();
        
           // Maps the final marker seat to a target wind, counting down from 0x70.
           i=0x70;
         if(i2==0) i=0x70;
         if(i2==1) i=0x6f;
         if(i2==2) i=0x6e;
         if(i2==3) i=0x6d;
         
         while(i!=TeHai.Kaze[3]) Jan1.NextKaze();
         
               wait(WaitL+1);
                 for(i=0; i<4; ++i){ 
                  f1=TeHai.Kaze[i]-0x6d;
                  
                  // The dealer marks are drawn into both PictBack and PictBack2, so the copy image
                  // matches. PlayNo, Chicya and OPlayNo are all set to the seat with wind index 0.
                  if(f1==0) { PictBack.lockFocus();	 Jan20.DispOya(i); Jan20.DispMark(i); PictBack.unlockFocus();
                              PictBack2.lockFocus(); Jan20.DispOya(i); Jan20.DispMark(i); PictBack2.unlockFocus();PlayNo=i;  Chicya=PlayNo; OPlayNo=PlayNo; 
                                    }else{
                          PictBack.lockFocus();	 Jan20.EDispOya(i);	Jan20.DispEMark(i); PictBack.unlockFocus();
                          PictBack2.lockFocus(); Jan20.EDispOya(i);	Jan20.DispEMark(i); PictBack2.unlockFocus();
                               }
                           PictBack.lockFocus();
                       Jan20.DispKaze(i, f1);
                   PictBack.unlockFocus();
                   PictBack2.lockFocus();
                   Jan20.DispKaze(i, f1);
                   PictBack2.unlockFocus();
                    this.display();
                }
    }
    
    /**
     * Throws two dice into Sai and draws them. The tumbling animation and sound play only when
     * Jyankyoo is 0. The final faces are always drawn into both background images.
     */
    public void FuriSai()
    {
        int i;
        int Sk;
        int SoundC;
        NSRect src1;
        NSRect src2;
        
        src1 = new NSRect();
        src2 = new NSRect();
        
        Sk=0; SoundC=0;
        // Negation keeps each die non-negative. The value is then used as an 11-pixel column
        // offset into PictPaixx.
        Sai[0] = (Jan1.RanD() *6)/1000; if(Sai[0]<0) Sai[0] = -Sai[0];
        Sai[1] = (Jan1.RanD() *6)/1000; if(Sai[1]<0) Sai[1] = -Sai[1];
        
        src2 = new NSRect(232, 217, 48, 48);
        if(Jyankyoo==0)	{
            for(i=0; i<30; ++i){
                wait(1);
                if(SoundOut==1)	{
                    if(SoundC==0) Sounds(0);
                    // A sound is played on frames where SoundC is 0, and SoundC cycles 0..6, so
                    // the sound repeats every 7 frames.
                    ++SoundC;  if(SoundC>6) SoundC=0;
                }
                // Sk cycles 0..3, choosing source x 172, 220, 268 or 316 for the tumbling frames.
                ++Sk; if(Sk>3) Sk=0;
                src1 = new NSRect(172+(Sk*48), 28, 48, 48);
                PictBack.lockFocus();
                PictSai.drawInRect(src2, src1, 2, 1.0f);
                PictBack.unlockFocus();
                this.display();
            }
        }
        
        // Even and odd totals use a different base picture, different die positions and a
        // different source row (118 versus 107).
        if(((Sai[0]+Sai[1])%2)==0)	{
            src1 = new NSRect(76, 28, 48, 48);
                
            PictBack.lockFocus();
            PictSai.drawInRect(src2, src1, 2, 1.0f);
            PictBack.unlockFocus();
            PictBack2.lockFocus();
            PictSai.drawInRect(src2, src1, 2, 1.0f);
            PictBack2.unlockFocus();
          
            src2 = new NSRect(241, 237, 12, 12);
            src1 = new NSRect(225+(Sai[0]*11), 118, 12, 12);
          
            PictBack.lockFocus();
            PictPaixx.drawInRect(src2, src1, 2, 1.0f);
            PictBack.unlockFocus();
            PictBack2.lockFocus();
            PictPaixx.drawInRect(src2, src1, 2, 1.0f);
            PictBack2.unlockFocus();
                
            src2 = new NSRect(257, 231, 12, 12);
            src1 = new NSRect(225+(Sai[1]*11), 118, 12, 12);

            PictBack.lockFocus();
            PictPaixx.drawInRect(src2, src1, 2, 1.0f);
            PictBack.unlockFocus();
            PictBack2.lockFocus();
            PictPaixx.drawInRect(src2, src1, 2, 1.0f);
            PictBack2.unlockFocus();
            }else{	//奇数
            src1 = new NSRect(124, 28, 48, 48);
            PictBack.lockFocus();
            PictSai.drawInRect(src2, src1, 2, 1.0f);
            PictBack.unlockFocus();
            PictBack2.lockFocus();
            PictSai.drawInRect(src2, src1, 2, 1.0f);
            PictBack2.unlockFocus();
            
            src2 = new NSRect(242, 229, 12, 12);
            src1 = new NSRect(225+(Sai[0]*11), 107, 12, 12);
            
            PictBack.lockFocus();
            PictPaixx.drawInRect(src2, src1, 2, 1.0f);
            PictBack.unlockFocus();
            PictBack2.lockFocus();
            PictPaixx.drawInRect(src2, src1, 2, 1.0f);
            PictBack2.unlockFocus();
                
            src2 = new NSRect(259, 239, 12, 12);
            src1 = new NSRect(225+(Sai[1]*11), 107, 12, 12);
                
            PictBack.lockFocus();
            PictPaixx.drawInRect(src2, src1, 2, 1.0f);
            PictBack.unlockFocus();
            PictBack2.lockFocus();
            PictPaixx.drawInRect(src2, src1, 2, 1.0f);
            PictBack2.unlockFocus();
       }
         	  this.display();
           // The pause after a throw scales with both WaitL2 and Speed2. If either is 0 there is
           // no pause.
           wait(WaitL2*3*Speed2);
   }
    /**
     * Shuffles the wall, throws twice to find the break point, deals 13 tiles to each seat, gives
     * the dealer a draw and shows the first dora.
     */
    public void DealPai()
    {
        int i, i2, i3;
        int New=0, K1;
        int[] P2  =new int[4];

        Jan1.MixPai(); // ProcMix
    // Pai2 is a snapshot of the wall right after shuffling, taken before IniPai2 runs.
    for(i=0; i<136; ++i) Pai2[i]=Pai[i];
        Jan6.IniPai2();

        PictBack.lockFocus();
        DispFloat();
        PictBack.unlockFocus();
        
        FuriSai();
        
        // New keeps the first total plus 2, and it is added again after the second throw.
        New = Sai[0]+Sai[1]+2;
      i2 = (PlayNo+Sai[0]+Sai[1]+1)%4;
    
    // The start offset depends on which seat the first throw points to: 0, 102, 68 or 34 tiles,
    // which are multiples of 34.
    if(i2==0) PaiCount=0;
      if(i2==1) PaiCount=17*6;
    if(i2==2) PaiCount=17*4;
      if(i2==3) PaiCount=17*2;

        FuriSai();
      // For example, a first total of 5 gives New=7. A second total of 3 then adds (3+2+7)*2=24.
      // The result is wrapped into 0..135.
      PaiCount=PaiCount+(Sai[0]+Sai[1]+2+New)*2;
      PaiCount=(PaiCount%136);
        PaiCount2=PaiCount;  PaiCount3=0;
        
      // EndPai lies 122 tiles after the start, modulo 136.
      EndPai=(PaiCount+122)%136;

      for(i=0; i<4; ++i) P2[i]=0;
      // There are 3 rounds of 4 tiles per seat, then 1 more each, so every seat gets 13 tiles. P2
      // tracks the next free slot for each seat, and dealing starts at PlayNo.
      for(i2=0; i2<3; ++i2){
          for(i3=0; i3<4; ++i3){
              K1 = (PlayNo+i3)%4;
              
              PictBack.lockFocus();
              for(i=0; i<2; ++i){
                  TeHai.Now[K1][P2[K1]++] = Pai[PaiCount];
                  PaiCount=(PaiCount+1)%136;
                    TeHai.Now[K1][P2[K1]++] = Pai[PaiCount];
                    
                  // The very first pair of the deal draws with a different argument from all the
                  // others.
                  if((i2==0)&&(i3==0)&&(i==0)) Jan20.DispEPai4(2);
                    else Jan20.DispEPai4(1);
                  PaiCount=(PaiCount+1)%136;
              }
              Jan20.DispTeHai(K1);
              PictBack.unlockFocus();
              this.display();
                if(Jyankyoo==0){ SndPai2();wait(WaitL+1);}else{SndPai2();wait(5);}
          }
      }

      for(i3=0; i3<4; ++i3){ K1 = (PlayNo+i3)%4;
                             TeHai.Now[K1][P2[K1]++]=Pai[PaiCount];
                             PictBack.lockFocus();
                             Jan20.DispEPai4(0);
                             PaiCount=(PaiCount+1)%136;
                             Jan20.DispTeHai(K1);
                             PictBack.unlockFocus();
                             this.display();
                if(Jyankyoo==0){ SndPai2();wait(WaitL+1);}else{ SndPai2();wait(5);}
                         }

    for(i=0; i<4; ++i){ TeHai.Tsumo[i]=45; TeHai.MTsumo[i]=0; }
      // The dealer's draw reads Pai[PaiCount] without advancing PaiCount. Every other seat's Tsumo
      // stays at 45.
      TeHai.Tsumo[PlayNo] = Pai[PaiCount]; PictBack.lockFocus(); 
                           Jan20.DispEPai4(0);
      TeHai.MTsumo[PlayNo]=0; TsumoHai.Pai[PlayNo][TsumoHai.CPai[PlayNo]++]=Pai[PaiCount]; Jan20.DispTsumo(); 
      PictBack.unlockFocus();
      this.display();
      wait(WaitL+1);
      for(i3=0; i3<4; ++i3){ K1 = (PlayNo+i3)%4;
        Jan1.Sort13(K1);
        // Old1 and Old2 copy the hand only after Sort13, so both hold the sorted 13 tiles.
        for(i=0; i<13; ++i){ TeHai.Old1[K1][i] = TeHai.Now[K1][i];
                                 TeHai.Old2[K1][i] = TeHai.Now[K1][i]; }
        PictBack.lockFocus();
        Jan20.DispTeHai(K1);
        PictBack.unlockFocus();
                 }
        for(i3=0; i3<5; ++i3){ Dra.OPai[i3]=45; Dra.UPai[i3]=45; }
        // The dora is read at PaiCount2+130, modulo 136, counted from the break point. CDra=1
        // means only OPai[0] is set. The other slots stay at 45.
        Dra.CDra=1; Dra.OPai[0]=Pai[(PaiCount2+(8*16)+2)%136]; PictBack.lockFocus(); Jan20.DispDra(); PictBack.unlockFocus();
      this.display();
    NewKyoku=1;
    }



    public void IniTaku()
{
   DispP=1; 
    
  PictBack.lockFocus();

   Jan20.DispChu();
   // The score display is drawn only when point is 1 and at least one seat's score is non-zero.
   if((point==1)&&((TeHai.Score[0]!=0)||(TeHai.Score[1]!=0)||(TeHai.Score[2]!=0)||(TeHai.Score[3]!=0))) Jan20.Candy_Point2();

    PictBack.unlockFocus();
    this.display();


    SekiGime();


}

}
