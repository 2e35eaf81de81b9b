/*
 * Checks two conditions that end a hand and sets DrawingView.Ciao to 3 when one holds. Pincyui1
 * counts how many KokuData slots are matched by a player's 13 tiles plus the drawn tile. Pincyui2
 * compares the first discard of all four players.
 */
import com.apple.cocoa.application.NSAlertPanel;

public class Jan3
{
    public static void Pincyui1(int Nn)
    {
        int k, IIk, JJu, Cnt = 0;
        // Runs only while FPoCiKa is 0.
        if( DrawingView.FPoCiKa == 0 ){
            for( k=0; k<13; k++ ) DrawingView.WF1[k] = 0;
            for( IIk=0; IIk<13; IIk++ ){
                for( JJu=0; JJu<13; JJu++ ){
                    //手牌のチェック
                    if( (DrawingView.KokuData[ JJu ]==TeHai.Now[Nn][IIk]) && (DrawingView.WF1[ JJu ] == 0) ){
                        Cnt++;DrawingView.WF1[ JJu ] = 1;break;
                    }
                }
            }
            //摸牌のチェック
            for( IIk=0; IIk<13; IIk++ ){
                // The drawn tile can add at most one more match, for a maximum count of 14.
                if( ( DrawingView.KokuData[ IIk ] == TeHai.Tsumo[Nn] ) && ( DrawingView.WF1[ IIk ] == 0 ) ){
                    Cnt++;DrawingView.WF1[ IIk ] = 1;break;
                }
            }
            // Nine or more matched slots trigger the draw. In mode 1 with PlayNo 3 the user
            // decides; otherwise it is applied, with a notice unless PasCount is 5.
            if( Cnt>8 ){
                if( (DrawingView.mode == 1) && (DrawingView.PlayNo == 3) ){
                    if( NSAlertPanel.runInformationalAlert
                        ( "Golden Mahjong", "九種一九字牌流れにしますか？", "はい", "いいえ", null ) == 1 )
                        DrawingView.Ciao = 3;
                }
                else{
                    if( DrawingView.PasCount != 5 ){
                        NSAlertPanel.runInformationalAlert
                            ( "Golden Mahjong", "九種一九字牌流れです。", "はい", null, null );}
                    DrawingView.Ciao = 3;
                }
            }
        }
    }
    public static void Pincyui2()
    {
        // 四家の最初の捨て牌がすべて等しく、風牌なら流れ
        if( (SuteHai.Pai[0][0] == SuteHai.Pai[1][0]) && (SuteHai.Pai[0][0] == SuteHai.Pai[2][0]) && (SuteHai.Pai[0][0] == SuteHai.Pai[3][0]) ){
            // Only values 109 to 112 qualify.
            if( (SuteHai.Pai[0][0]>108) && (SuteHai.Pai[0][0]<113) ){
                if( DrawingView.PasCount != 5 )
                    NSAlertPanel.runInformationalAlert
                        ( "Golden Mahjong", "一巡目で同じ風牌が捨てられましたので流れます。", "はい", null, null );
                DrawingView.Ciao = 3;
            }
        }
    }
}
