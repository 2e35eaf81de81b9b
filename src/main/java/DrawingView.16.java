import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSColor;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSystem;

/**
 * Tile-selection panel: positions the panel, draws up to four selectable
 * tiles on their buttons, runs the modal selection, and records the chosen
 * index.
 */

public class DrawingView extends NSView {

    // Widgets, IBOutlets and actions
    //
    NSButton select1Outlet=null;
    NSButton select2Outlet;
    NSButton select3Outlet;
    NSButton select4Outlet;
    NSTextField textOutlet;
    NSPanel window2Outlet;
    public static int Paix;
    public static int Paiy;
    public static int Win_v;
    public static int SelNo;

    /**
     * Returns 0 if the nib can't be loaded or the modal run returns 0. Otherwise it returns 0–3
     * for the clicked tile, or 5 if the modal session ends without any select action.
     */
    public int Select2(int pai1, int pai2, int pai3, int pai4){
        NSRect rect = window().frame();
        float leftW=rect.origin().x();
        float leftH=rect.origin().y();

        // Reset before every run, so a value left over from an earlier selection is never
        // returned.
        SelNo=5;
        // The outlets are only filled once the nib is loaded, so the null first outlet marks the
        // first call and later calls reuse the loaded panel.
        if(select1Outlet==null){
            if(!NSApplication.loadNibNamed("SubPanel2", this)){
                NSSystem.log("No nib file for SubPanel?");
                return(0);
            }
        }

        NSRect rectS1=new NSRect(0.0f, 0.0f, 17.0f, 24.0f);
        window2Outlet.setTitle("");
        window2Outlet.setAlphaValue(0.8f);
        // The panel's top-left corner goes 50 points right of this window's origin and Win_v
        // points above it.
        window2Outlet.setFrameTopLeftPoint(new NSPoint(leftW+50.0f, leftH+Win_v));
        // Paiy and Paix are static and reset here, because Mark2.ShowPai is handed no position and
        // the fields are set before each call.
        Paiy=0;
        // A tile code of 0x2D disables that slot, leaving the button's previous image in place.
        if(pai1 != 0x2D){
            select1Outlet.setEnabled(true);
            // Each image is 17x24, cleared to white before the tile is drawn into it while focus
            // is locked.
            NSImage mimg = new NSImage(rectS1.size());
            mimg.lockFocus();
                NSColor.whiteColor().set();
                NSBezierPath.fillRect(rectS1);
                Paix=0;
                Mark2.ShowPai(pai1, 24);
            mimg.unlockFocus();
            select1Outlet.setImage(mimg);
        }else{
            select1Outlet.setEnabled(false);
        }
        if(pai2 != 0x2D){
            select2Outlet.setEnabled(true);
            NSImage mimg = new NSImage(rectS1.size());
            mimg.lockFocus();
                NSColor.whiteColor().set();
                NSBezierPath.fillRect(rectS1);
                Paix=0;
                Mark2.ShowPai(pai2, 24);
            mimg.unlockFocus();
            select2Outlet.setImage(mimg);
        }else{
            select2Outlet.setEnabled(false);
        }
        if(pai3 != 0x2D){
            select3Outlet.setEnabled(true);
            NSImage mimg = new NSImage(rectS1.size());
            mimg.lockFocus();
                NSColor.whiteColor().set();
                NSBezierPath.fillRect(rectS1);
                Paix=0;
                Mark2.ShowPai(pai3, 24);
            mimg.unlockFocus();
            select3Outlet.setImage(mimg);
        }else{
            select3Outlet.setEnabled(false);
        }
        if(pai4 != 0x2D){
            select4Outlet.setEnabled(true);
            NSImage mimg = new NSImage(rectS1.size());
            mimg.lockFocus();
                NSColor.whiteColor().set();
                NSBezierPath.fillRect(rectS1);
                Paix=0;
                Mark2.ShowPai(pai4, 24);
            mimg.unlockFocus();
            select4Outlet.setImage(mimg);
        }else{
            select4Outlet.setEnabled(false);
        }

        textOutlet.setTitleWithMnemonic("牌を選んでください。");
        // Every select action stops the modal run with code 1, so a 0 is treated as an error.
        if(NSApplication.sharedApplication().runModalForWindow(window2Outlet) == 0){
            NSSystem.log("Error ModalWindow");
            return(0);
        }
        return(SelNo);
    }

    public void select1Action(Object sender) {
        // The recorded index is zero-based, while the button names count from 1.
        SelNo=0;
        NSApplication.sharedApplication().stopModalWithCode(1);
        window2Outlet.orderOut(null);
    }

    public void select2Action(Object sender) {
        SelNo=1;
        NSApplication.sharedApplication().stopModalWithCode(1);
        window2Outlet.orderOut(null);
    }

    public void select3Action(Object sender) {
        SelNo=2;
        NSApplication.sharedApplication().stopModalWithCode(1);
        window2Outlet.orderOut(null);
    }

    public void select4Action(Object sender) {
        SelNo=3;
        NSApplication.sharedApplication().stopModalWithCode(1);
        window2Outlet.orderOut(null);
    }
}
