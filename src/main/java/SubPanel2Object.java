/*
 * Holds outlets for four buttons, a text field and a panel, with one action per button. Every
 * action body is empty, so clicking any button changes no state in this class.
 */
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSTextField;

public class SubPanel2Object 
{
	// インターフェイスビルダーとの接続
	NSButton	select1Outlet;
	NSButton	select2Outlet;
	NSButton	select3Outlet;
	NSButton	select4Outlet;
	NSTextField	textOutlet;
	NSPanel		window2Outlet;

	public void select1Action(java.lang.Object sender){
	}
	public void select2Action(java.lang.Object sender){
	}
	public void select3Action(java.lang.Object sender){
	}
	public void select4Action(java.lang.Object sender){
	}
}
