import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSFont;
import com.apple.cocoa.application.NSGraphics;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSMutableAttributedString;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRange;
import com.apple.cocoa.foundation.NSRect;

public class DrawingView extends NSView
{
    public static int Tsumi=0;
    public static int Ciao=0;
    public static int KScore2=0;
    public static int mode=0;
    public static int point=0;
    public static int Advice=0;
    protected static NSImage PictBack,PictPanel2;
    protected static NSImage PictFlow,PictPaixx;
    public void SetTickCount(int paramTickCount)
    {this.tick = paramTickCount;
    }
    static public int Rand(int min, int max)
    { int ret1 = randInt(max -  min + 1) + min;
        if (ret1 > max) ret1 = max;
        return ret1;
    }
    public static int[] Rule=new int[28];
    public static int[] Member=new int[4];
    private static java.util.Random randomNumberGenerator;
    static public int randInt(int maxNumber)
    { if (randomNumberGenerator == null) randomNumberGenerator = new java.util.Random();
        // nextInt() can be negative, so the remainder lies in -maxNumber..maxNumber and is folded
        // to its absolute value, giving 0..maxNumber inclusive. Example: maxNumber 5 gives a
        // remainder of -5..5, which folds to 0..5.
        int r = randomNumberGenerator.nextInt() % (maxNumber + 1);
        if (r < 0) r = -r;
        return r;
    }
    public static int						PaiNo=0;
    public static int[] FClear=new int[4];
    public static int[] TsumoX=new int[4];
    public static int[] TsumoX2=new int[4];
    public int tick;
    public static int 						TCount;
    public static int GameCount=0;
    public static int DispP;
    public static int PasCount;
    public static int Win_v;
    public void windowDidBecomeKey(NSNotification aNotification)
    { PictBack.lockFocus();
        DispFloat();
        PictBack.unlockFocus();
        ((NSView)this).display();
    }
    public void medalReportAction(Object sender)
    {
        // This runs only when Game is 1 and sets Game back to 0, so a repeated action does not
        // restart a game already running.
        if(Game==1)
        { HPlayName=PetName;
            TCount=0;LoopXX=0;
            wait(60);
            PictBack.lockFocus();
            PictPanel2.compositeToPointFromRect(new NSPoint(0.0f, 0.0f),new NSRect(0,0,286,32),2);
            PictFlow.compositeToPointFromRect(new NSPoint(286.0f, 0.0f),new NSRect(0,32,224,32),2);
            PictBack.unlockFocus();
            this.setNeedsDisplay(true);
            int IP=IniPoint();
            for(int i=0;i<4;i++)
            { TeHai.Score[i]=IP;
                TeHai.OScore[i]=IP;
                // Seat 3 is the human player and takes HPlayName; the other seats take the first
                // Mess entry for their index.
                if(i==3)Play.Name[i]=HPlayName;
                else Play.Name[i]=Mess[i][0];
                Play.Seat[i]=i;
            }
            PictBack.lockFocus();
            DispPoint();
            PictBack.unlockFocus();
            ((NSView)this).display();
            NextGame();
            IniTaku();
            DispPlay();
            SetPlay();
            Game=0;
            GameCount=2;Ciao=0;
        }
    }
    public static void wait(int m)
    { if(PasCount==5)return;
        try {Thread.sleep(m*20);}
        catch (InterruptedException e)
        { }
    }
    public static void InitialData()
    { RINI[0]=8;RINI[1]=4;RINI[2]=11;RINI[3]=11;RINI[4]=79;RINI[5]=2;RINI[6]=9;RINI[7]=10;RINI[8]=6;RINI[9]=1;RINI[10]=1;
        RINI[11]=1;RINI[12]=6;RINI[13]=10;RINI[14]=6;RINI[15]=6;RINI[16]=1;RINI[17]=2;RINI[18]=1;RINI[19]=2;RINI[20]=6;
        RINI[21]=2; RINI[22]=14;RINI[23]=0;RINI[24]=0;RINI[25]=6;RINI[26]=0;RINI[27]=5; RINI[28]=5;RINI[29]=10;RINI[30]=5;RINI[31]=2;RINI[32]=1;
        for(int j=0;j<7;j++){RINI[33+j]=0;}
        for(int j=0;j<4;j++)
        { RUNNO[j][0]=RINI[0]; RUNNO[j][1]=RINI[1]; RUNNO[j][2]=RINI[2]; RUNNO[j][3]=RINI[3];	RUNNO[j][4]=RINI[4]; RUNNO[j][5]=RINI[5];
            RUNNO[j][6]=RINI[6]; RUNNO[j][7]=RINI[7]; RUNNO[j][8]=RINI[8];	RUNNO[j][9]=RINI[9]; RUNNO[j][10]=RINI[10]; RUNNO[j][11]=RINI[11];
            RUNNO[j][12]=RINI[12]; RUNNO[j][13]=RINI[13]; RUNNO[j][14]=RINI[14]; RUNNO[j][15]=RINI[15]; RUNNO[j][16]=RINI[16]; RUNNO[j][17]=RINI[17];
            RUNNO[j][18]=RINI[18]; RUNNO[j][19]=RINI[19]; NeraiLoop[j]=RINI[20];
            RFan[j]=RINI[21]; RCPai[j]=RINI[22]; RHos[j]=RINI[23]; FNaki2[j]=RINI[24];
            FNaki2C[j]=RINI[25]; NHos[j]=RINI[26]; DCPai[j]=RINI[27]; STHos[j]=RINI[28];
            STHosR[j]=RINI[29]; SHHos[j]=RINI[30]; SHHosR[j]=RINI[31];
            DHHos[j]=RINI[32]; Jyanki[j]=RINI[33]; SuteH1[j]=RINI[34];
            SuteH2[j]=RINI[35]; SuteH3[j]=RINI[36]; Reserve1[j]=RINI[37];
            Reserve2[j]=RINI[38]; Reserve3[j]=RINI[39];
        }
    }
    public static int[][] LPai=new int[4][13];
    public static int[] RPai=new int[4];
    public static int Paix,Paiy;						// on-screen XY position of a tile image
    public int PaiSelect(NSPoint point)
    {
        NSRect targetRect;				// hit-test rectangle for one tile
        // PaiNo 20 means no tile was hit. The hand row starts at x 103 with each tile 16 px apart.
        PaiNo=20;Paix=103;Paiy=366;
        for(int i=0;i<13;i++)
        { targetRect = new NSRect(Paix,441-Paiy-28,17,28);
            if(this. isMouseInRect (point,targetRect))
            { for(int j=0;j<13;j++)
            { if(TeHai.Posi[3][j]==Paix)
            { PaiNo=j;
                return 1;
            }
            }
            }
            Paix+=16;
        }
        // The drawn tile sits at its own x position and counts as slot 13. It is ignored when
        // Tsumo is 45 or MTsumo is set.
        Paix=TsumoX2[3];
        targetRect = new NSRect(Paix,441-Paiy-24,17,24);
        if(this. isMouseInRect (point,targetRect)){if(TeHai.Tsumo[3]!=45&&TeHai.MTsumo[3]==0){PaiNo=13;return 1;}}
        return 0;
    }
    public static void DispPoint()
    { NSRect fromRect=new NSRect();
        NSRect destinationRect=new NSRect();
        if(DispP==1)
        { if(TeHai.Score[0]!=0||TeHai.Score[1]!=0||TeHai.Score[2]!=0||TeHai.Score[3]!=0)
        { PictBack.lockFocus();
            NSColor.whiteColor().set();
            // A white box is filled first so a shorter new number does not leave digits of the old
            // one behind.
            NSBezierPath.fillRect(new NSRect(182,441-Win_v-12-12,76,12));
            String Value=Integer.toString(TeHai.Score[3]);
            NSMutableAttributedString drawString=new NSMutableAttributedString(Value);
            NSRange range=new NSRange(0,drawString.length());
            NSFont font= NSFont.fontWithNameAndSize("Times-Roman",12);
            drawString.addAttributeInRange("NSFont", font, range);
            drawString.addAttributeInRange("NSColor",NSColor.blackColor(), range);
            // The number is right-aligned so its right edge sits at x 255.
            NSGraphics.drawAttributedString(drawString,new NSPoint(255-font.widthOfString(Value),441-Win_v-26));
            PictBack.unlockFocus();
            if(point==1)
            { fromRect=new NSRect(208,54,51,52);
                destinationRect=new NSRect(298,205,51,52);
                PictBack.lockFocus();
                PictPaixx.drawInRect(destinationRect,fromRect,2,1.0f);
                Jan20.Candy_Point2();
                PictBack.unlockFocus();
            }
        }}
        // The stick counters are drawn here only beyond 24; KScore2 is counted in thousands.
        if(Tsumi>24)
        { PictBack.lockFocus();
            Jan20.DispHStickN(Tsumi);
            PictBack.unlockFocus();
        }
        if(KScore2!=0)
        { int KS=KScore2/1000;
            if(KS>24)
            { PictBack.lockFocus();
                Jan20.DispTStickN(KS);
                PictBack.unlockFocus();
            }
        }
    }
    public static int RINI[] =new int[40];
    public static int[][] RUNNO=new int[4][30];
    public static int[] NeraiLoop=new int[4];
    public static int[] RFan=new int[4];
    public static int[] RCPai=new int[4];
    public static int[] FNaki2=new int[4];
    public static int[] FNaki2C=new int[4];
    public static int[] RHos=new int[4];
    public static int[] NHos=new int[4];
    public static int[] DCPai=new int[4];
    public static int[] STHos=new int[4];
    public static int[] STHosR=new int[4];
    public static int[] SHHos=new int[4];
    public static int[] SHHosR=new int[4];
    public static int[] DHHos=new int[4];
    public static int[] Jyanki=new int[4];
    public static int[] SuteH1=new int[4];
    public static int[] SuteH2=new int[4];
    public static int[] SuteH3=new int[4];
    public static int[] Reserve1=new int[4];
    public static int[] Reserve2=new int[4];
    public static int[] Reserve3=new int[4];
    public static String[][] Mess=new String[4][15];
    public static String HPlayName,PetName;
    public static final String[] NAMES={"\u660e\u6731",	"\u3077\u308b\u3077\u308b","\u304b\u3058\u308a\u3093","\u304d\u3083\u3093\u308a","\u7f8e\u73b2","\u9673\u9834","\u3067\u3093\u307c","\u4e9c\u8cb4"};
    public static int[] Grow=new int[8];
    public static int LoopXX;
    public static int Game;
    public void Welcome()
    { PictBack.lockFocus();
        for(int NNo=0;NNo<4;NNo++)
        { Ham(NNo,56,Grow[Member[NNo]-1],10+NNo*120-Grow[Member[NNo]-1]/50,250-Grow[Member[NNo]-1]/150);
            if(NNo!=3)
            { NSMutableAttributedString drawString=new NSMutableAttributedString(NAMES[Member[NNo]-1]);
                NSRange range=new NSRange(0,drawString.length());
                NSFont font= NSFont.fontWithNameAndSize("Times-Roman",12);
                drawString.addAttributeInRange("NSFont",font,range);drawString.addAttributeInRange("NSColor",NSColor.blueColor(), range);
                NSGraphics.drawAttributedString(drawString,new NSPoint(10+NNo*120, 185.0f));
            }
            else{
                NSMutableAttributedString drawString=new NSMutableAttributedString(PetName);
                NSRange range=new NSRange(0,drawString.length());
                NSFont font= NSFont.fontWithNameAndSize("Times-Roman",12);
                drawString.addAttributeInRange("NSFont",font,range);drawString.addAttributeInRange("NSColor",NSColor.redColor(), range);
                NSGraphics.drawAttributedString(drawString,new NSPoint(10+NNo*120, 185.0f));
            }
        }
        NSMutableAttributedString drawString=new NSMutableAttributedString("\u30b2\u30fc\u30e0\u3092\u958b\u59cb\u3059\u308b\u306b\u306f");
        NSRange range=new NSRange(0,drawString.length());
        NSFont font= NSFont.fontWithNameAndSize("Times-Roman",12);
        drawString.addAttributeInRange("NSFont",font,range);drawString.addAttributeInRange("NSColor",NSColor.blackColor(), range);
        NSGraphics.drawAttributedString(drawString,new NSPoint(30, 401));
        drawString=new NSMutableAttributedString("\u30d5\u30a1\u30a4\u30eb\u30e1\u30cb\u30e5\u30fc\u304b\u3089\u65b0\u898f\u30b2\u30fc\u30e0\u3092\u9078\u3093\u3067\u304f\u3060\u3055\u3044\u3002");
        range=new NSRange(0,drawString.length());
        font= NSFont.fontWithNameAndSize("Times-Roman",12);
        drawString.addAttributeInRange("NSFont",font,range);drawString.addAttributeInRange("NSColor",NSColor.blackColor(), range);
        NSGraphics.drawAttributedString(drawString,new NSPoint(30, 381));
        drawString=new NSMutableAttributedString("\u306a\u304a\u3001\u30d7\u30ea\u30d5\u30a1\u30ec\u30f3\u30b9\u3001\u7af6\u6280\u5f62\u5f0f\u306f\u30b2\u30fc\u30e0\u3092\u958b\u59cb\u3059\u308b");
        range=new NSRange(0,drawString.length());
        font= NSFont.fontWithNameAndSize("Times-Roman",12);
        drawString.addAttributeInRange("NSFont",font,range);drawString.addAttributeInRange("NSColor",NSColor.blackColor(), range);
        NSGraphics.drawAttributedString(drawString,new NSPoint(30, 361));
        drawString=new NSMutableAttributedString("\u524d\u306b\u8a2d\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
        range=new NSRange(0,drawString.length());
        font= NSFont.fontWithNameAndSize("Times-Roman",12);
        drawString.addAttributeInRange("NSFont",font,range);drawString.addAttributeInRange("NSColor",NSColor.blackColor(), range);
        NSGraphics.drawAttributedString(drawString,new NSPoint(30, 341));
        PictBack.unlockFocus();
        ((NSView)this).display();
    }
    public void CheckPai(int i)
    { for(int k=0;k<13;k++) {XPai.Pai[i][k]=TeHai.Now[i][k];XPai.Mark[i][k]=TeHai.Mark[i][k];}
        // Slot 13 is set to 45, which the hand arrays use for an empty place, so the 14-slot
        // analysis sees a 13-tile hand.
        XPai.Pai[i][13]=45;XPai.Mark[i][13]=0;
        for(int k=0;k<14;k++){XPai.FPai1[i][k]=0;XPai.FPai2[i][k]=0;}
        Jan1.Sort14(i);Jan6.MarkPai(i);
        if(Jan6.KJCheck(i)==1)
        { if(TeHai.Oriru[i]==0)
        { TeHai.TempaiX[i]=1;TeHai.Tempai[i]=1;
            // NakiNon is set for every player except seat 3 in mode 1 with Advice 0. It is skipped
            // when CKan plus CAKan equals 3.
            if(i!=3||mode!=1||Advice!=0){if(TeHai.CKan[i]+TeHai.CAKan[i]!=3)TeHai.NakiNon[i]=1;}
            TeHai.Fan[i]=Yaku0.FanCount(i);
            // A FanCount result above 99 sets FMachi.
            if(TeHai.Fan[i]>99)TeHai.FMachi[i]=1;
            Yaku0.SetMachi2(i);
            if(mode==0)DispYaku(i);
        }
        }
    }
    public void AllTotal()
    { Message("\u30c8\u30c3\u30d7\u8cde\u8a08\u7b97");
        int MAX=TeHai.Score[0];if(MAX<TeHai.Score[1])MAX=TeHai.Score[1];if(MAX<TeHai.Score[2])MAX=TeHai.Score[2];if(MAX<TeHai.Score[3])MAX=TeHai.Score[3];
        int NTOP=0;for(int i=0;i<4;i++)if(TeHai.Score[i]==MAX)NTOP++;
        // top prize is shared among all players tied for the highest score
        int up=4*(30000-IniPoint())/NTOP;
        for(int j=0;j<4;j++)
        { if(TeHai.Score[j]==MAX){TeHai.Score[j]=TeHai.Score[j]+up;}
        }
        Candy_Point();
        if(Rule[14]==1)
        { int NTori=0;for(int i=0;i<4;i++)if(TeHai.Tori[i]==0)NTori++;
            if(NTori==0)Message("\u3084\u304d\u3068\u308a\u8005\u7121\u3057");
            else
            { Message("\u3084\u304d\u3068\u308a\u8a08\u7b97");
                int Tango=0;
                // The bonus for each player with nonzero Tori depends on how many players have
                // Tori 0: one gives 2000, two give 6000, three or four give 18000. Every player
                // with Tori 0 loses 6000.
                if(NTori==1)Tango=2000;
                else if(NTori==2)Tango=6000;
                else Tango=18000;
                for(int i=0;i<4;i++)
                { if(TeHai.Tori[i]==0)TeHai.Score[i]=TeHai.Score[i]-6000;
                    else TeHai.Score[i]=TeHai.Score[i]+Tango;
                }
                Candy_Point();
            }
        }
        // Tori and Feast are cleared after scoring so the next game starts without them.
        for(int i=0;i<4;i++)TeHai.Tori[i]=0;
        int ITAI=IniPoint2();
        if(ITAI!=0)
        { int on=0;
            for(int i=0;i<4;i++)
            { if(TeHai.Feast[i]!=0)on++;
            }
            if(on==0)
            { Message("\u3054\u795d\u5100\u7121\u3057");
            }
            else
            { Message("\u3054\u795d\u5100\u8a08\u7b97");
                for(int i=0;i<4;i++)
                { TeHai.Score[i]=TeHai.Score[i]+TeHai.Feast[i]*ITAI;
                }
                Candy_Point();
            }
        }
        for(int i=0;i<4;i++)TeHai.Feast[i]=0;
        if(mode==1)
        { for(int i=0;i<4;i++)
            Grow[Member[TeHai.CHAR[i]]-1]=Grow[Member[TeHai.CHAR[i]]-1]+(TeHai.Score[i]-30000)/1000;
        }
        for(int i=0;i<8;i++)
        { if(Grow[i]>10000)Grow[i]=10000;
            if(Grow[i]<=0)Grow[i]=0;
        }
    }
    public void OtherInit()
    {	for(int i=0;i<4;i++)
    { for(int j=0;j<13;j++)LPai[i][j]=45;RPai[i]=0;
        TsumoX[i]=0;TsumoX2[i]=0;FClear[i]=0;
    }
    }
}
