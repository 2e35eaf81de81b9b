/*
 * Answers the registration menu: when DrawingView.Game is 1 it shows a thank-you alert with
 * DrawingView.Name, otherwise the same refusal alert used by the other panels. The name and serial
 * handlers and windowWillClose are empty, so no field input is read or stored here.
 */
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSTextField;

public class Register
{
	// インターフェイスビルダーとの接続
	NSTextField	nameOutlet;
	NSTextField	serialOutlet;
	NSPanel		windowOutlet;

	// パネル初期設定
	public void initialAction(java.lang.Object sender){
		if( DrawingView.Game == 1){
			com.apple.cocoa.application.NSAlertPanel.runInformationalAlert(
				"Thank You !! "+ DrawingView.Name,
				"登録済みです。　ありがとうございます。","はい",null,null);
		} else {
			com.apple.cocoa.application.NSAlertPanel.runAlert(
				"ゲーム中の変更は行なえません。","ゲームを開始する前に使えます。","はい",null,null);
		}
	}

	// 名前テキストフィールド
	public void nameAction(com.apple.cocoa.application.NSTextField sender){
	}

	// シリアルテキストフィールド
	public void serialAction(com.apple.cocoa.application.NSTextField sender){
	}
	
	// windowWillClose() Delegate Method of the NSPanel
	public void windowWillClose(com.apple.cocoa.foundation.NSNotification note){
	}
}
