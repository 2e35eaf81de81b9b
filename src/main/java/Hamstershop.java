/*
 * Drives a hamster-choice panel. initialAction opens it only when DrawingView.Game is 1.
 * leftAction and rightAction cycle Kind through eight kinds and redraw a 59-pixel preview cut from
 * the strip image DrawingView.PictNum. getAction commits the choice to DrawingView, picks three
 * other distinct members, zeroes growth and closes the panel. Kind is the selection index shared
 * by these calls.
 */
import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSImageView;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;

public class Hamstershop
{
    
    NSImageView viewOutlet;
    NSTextField petnameOutlet;
    NSPanel windowOutlet;
    
    /**
     * Ret is the alert result, where 1 is the default button "はい". Kind is the zero-based index, 0
     * to 7, of the shown hamster, one less than HamKind.
     */
    int Ret, Kind;
    
    public void initialAction(Object sender)
    {
        if( DrawingView.Game == 1 ){
            Ret = 0;Kind = 0;
            // If a hamster is already kept, the user must confirm replacing it and the panel
            // starts on that kind. With HamKind 0, Ret is forced to 1 and Kind stays 0.
            if( DrawingView.HamKind != 0 ){
                Ret = NSAlertPanel.runAlert("Golden Mahjong",
                        "同時に２匹飼う事は出来ません。 今居るハムスターを逃がし、新しくハムスターを飼います。 成長が初期化されます。", "はい", "いいえ", null );
                Kind = DrawingView.HamKind - 1;
            }
            else
                Ret = 1;
            
            if( Ret == 1 ){
                // The current hamster stays until another is taken (getAction).
                petnameOutlet.setStringValue( DrawingView.NAMES[ Kind ] );
                NSRect r = new NSRect( 0, 0, 59, 59 );
                NSImage image = new NSImage( r.size() );
                
                image.lockFocus();
                NSColor.whiteColor().set();
                NSBezierPath.fillRect( r );
                // Frames in the strip are 60 pixels apart starting at x=1, so Kind 2 reads the
                // source rect at x=121, drawn over the white square.
                DrawingView.PictNum.compositeToPointFromRect(new NSPoint( 0,0),
                                      new NSRect(60*Kind+1,1,59,59),NSImage.CompositeSourceOver);
                image.unlockFocus();
                viewOutlet.setImage( image );
                windowOutlet.makeKeyAndOrderFront(this);
            }
            // LoopXX is cleared whether or not the panel opened.
            DrawingView.LoopXX = 0;
        }
        else{
            NSAlertPanel.runAlert("ゲーム中の変更は行なえません。", "ゲームを開始する前に使えます。", "はい", null, null );
        }
    }
    
    public void leftAction(Object sender)
    {
        Kind--;
        // Wraps from 0 to 7 so the eight kinds cycle; rightAction wraps the other way.
        if( Kind < 0 )
            Kind = 7;
        petnameOutlet.setStringValue( DrawingView.NAMES[ Kind ] );
        NSRect r = new NSRect( 0, 0, 59, 59 );
        NSImage image = new NSImage( r.size() );
        
        image.lockFocus();
        NSColor.whiteColor().set();
        NSBezierPath.fillRect( r );
        DrawingView.PictNum.compositeToPointFromRect( new NSPoint( 0, 0), new NSRect(60*Kind+1,1,59,59),NSImage.CompositeSourceOver);
        image.unlockFocus();
        viewOutlet.setImage( image );
        // display() makes the view redraw at once rather than waiting.
        viewOutlet.display();
    }
    
    public void rightAction(Object sender)
    {
        Kind++;
        if( Kind > 7 )
            Kind = 0;
        petnameOutlet.setStringValue( DrawingView.NAMES[ Kind ] );
        NSRect r = new NSRect( 0, 0, 59, 59 );
        NSImage image = new NSImage( r.size() );
        
        image.lockFocus();
        NSColor.whiteColor().set();
        NSBezierPath.fillRect( r );
        DrawingView.PictNum.compositeToPointFromRect( new NSPoint( 0, 0), new NSRect(60*Kind+1,1,59,59),NSImage.CompositeSourceOver);
        image.unlockFocus();
        viewOutlet.setImage( image );
        viewOutlet.display();
    }
    
    public void getAction(Object sender)
    {
        // HamKind is one-based; any value outside 1 to 8 is reset to 1.
        DrawingView.HamKind = Kind + 1;
        if( (DrawingView.HamKind < 1) || (DrawingView.HamKind > 8) )
            DrawingView.HamKind = 1;
        DrawingView.PetName = petnameOutlet.stringValue();
        // Seat 3 holds the player's own hamster. Each of seats 0, 1 and 2 redraws Rand(1, 8) until
        // the value differs from every seat already set, so the four members end up distinct.
        DrawingView.Member[3] = DrawingView.HamKind;
        // 残り３人は互いに重ならないように選ぶ
        int Now;
        while( true ){
            Now = DrawingView.Rand( 1, 8 );
            if( Now != DrawingView.Member[3] ){
                DrawingView.Member[0] = Now;
                break;
            }
        }
        while( true ){
            Now = DrawingView.Rand( 1, 8 );
            if( (Now != DrawingView.Member[3]) && (Now != DrawingView.Member[0]) ){
                DrawingView.Member[1] = Now;
                break;
            }
        }
        while( true ){
            Now = DrawingView.Rand( 1, 8 );
            if( Now != DrawingView.Member[3] && (Now != DrawingView.Member[0]) && (Now != DrawingView.Member[1]) ){
                DrawingView.Member[2] = Now;
                break;
            }
        }
        // Pictures and the popup are rebuilt only after all four members are set, and growth for
        // all eight kinds is then zeroed.
        DrawingView.LoadPictureC();
        DrawingView.SetPopUp();//Popup Member
        for( int i=0; i<8; i++ ) DrawingView.Grow[i] = 0;
        windowOutlet.performClose(this);
        DrawingView.LoopXX = 0;
        
    }
    
    /**
     * Empty handler; the name is read from the field only in getAction.
     */
    public void petnameAction(NSTextField sender)
    {
    }
    
}
