/*
 * Copies game options between the preferences panel controls and static fields of DrawingView.
 * intialAction fills the check boxes and pop-ups from DrawingView and shows the panel, but only
 * when DrawingView.Game is 1; any other value shows an alert that changes cannot be made during
 * play. Each control action then writes its value straight back, and windowWillClose recomputes
 * the wait value WaitL4 and clears LoopXX.
 */
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSPopUpButton;

public class Preferences
{
	// インターフェイスビルダーとの接続
	NSButton		adviceOutlet;
	NSButton		jyankyooOutlet;
	NSButton		modeOutlet;
	NSButton		pointOutlet;
	NSButton		soundOutlet;
	NSPopUpButton 	speed2Outlet;
	NSPopUpButton 	speedOutlet;
	NSPopUpButton 	tableOutlet;
	NSPanel			windowOutlet;
	
	//　パネル初期設定
	public void intialAction(java.lang.Object sender){
		if(DrawingView.Game == 1) {
			adviceOutlet.setIntValue(DrawingView.Advice);
			jyankyooOutlet.setIntValue(DrawingView.Jyankyoo);
			modeOutlet.setIntValue(DrawingView.mode);
			pointOutlet.setIntValue(DrawingView.point);
			soundOutlet.setIntValue(DrawingView.SoundOut);
			// Stored settings are 1-based while pop-up indexes are 0-based, so Speed 3 selects
			// item index 2; a stored 0 would pass -1.
			speed2Outlet.selectItemAtIndex(DrawingView.Speed2-1);
			speedOutlet.selectItemAtIndex(DrawingView.Speed-1);
			tableOutlet.selectItemAtIndex(DrawingView.Table-1);
			windowOutlet.makeKeyAndOrderFront(this);
		} else {
			com.apple.cocoa.application.NSAlertPanel.runAlert(
				"ゲーム中の変更は行なえません。","ゲームを開始する前に使えます。","はい",null,null);
		}
	}

	// アドバイスチェックボタン
	public void adviceAction(com.apple.cocoa.application.NSButton sender){
		DrawingView.Advice = sender.intValue();
	}
	
	// Jyankyoo チェックボタン
	public void jyankyooAction(com.apple.cocoa.application.NSButton sender){
		DrawingView.Jyankyoo = sender.intValue();
		if(DrawingView.Jyankyoo == 0){
			// With WaitL 10 and Speed 3 this gives 30; with the box on the wait drops to 1.
			// windowWillClose repeats the same calculation.
			DrawingView.WaitL4 = DrawingView.WaitL*DrawingView.Speed;
		} else {
			DrawingView.WaitL4 = 1;
		}
	}

	// 半荘・一荘チェックボタン
	public void modeAction(com.apple.cocoa.application.NSButton sender){
		int	S;

		// The previous mode is kept so the records are cleared only on a real change; choosing the
		// same value again leaves them intact.
		S = DrawingView.mode;
		DrawingView.mode = sender.intValue();

		// モードが変わったら記録をクリア
		if(S != DrawingView.mode){
			// Clears all four rows of the records held in DrawingView and Play.
			for(int i=0; i<4; i++){
				for(int j=0; j<13; j++) {
					DrawingView.LPai[i][j] = 45;
				}
				DrawingView.RPai[i] = 0;
			}
			DrawingView.FClear[0] = 1;
			DrawingView.FClear[1] = 1;
			DrawingView.FClear[2] = 1;
			DrawingView.FClear[3] = 1;
			for(int i=0; i<4; i++){
				for(int j=0; j<6; j++){
					Play.OPoint[i][j] = 0;
				}
				Play.Count[i] = 0;
			}
		}
	}

	// アゲ・ウマチェックボタン
	public void pointAction(com.apple.cocoa.application.NSButton sender){
		 DrawingView. point = sender.intValue();
	}
	
	// サウンドチェックボタン
	public void soundAction(com.apple.cocoa.application.NSButton sender){
		 DrawingView. SoundOut = sender.intValue();
	}

	// 相手の速度ポップアップボタン
	public void speed2Action(com.apple.cocoa.application.NSPopUpButton sender){
		// Stores the index plus one, the inverse of the mapping in intialAction.
		DrawingView.Speed2 = sender.indexOfSelectedItem()+1;
	}
	
	// 自分の速度ポップアップボタン
	public void speedAction(com.apple.cocoa.application.NSPopUpButton sender){
		DrawingView.Speed = sender.indexOfSelectedItem()+1;
	}
	
	// 台ポップアップボタン
	public void tableAction(com.apple.cocoa.application.NSPopUpButton sender){
		int	S = DrawingView.Table;
		
		DrawingView.Table = sender.indexOfSelectedItem()+1;
		// LoadPictureT runs only when a different table was chosen.
		if(DrawingView.Table != S){
			DrawingView.LoadPictureT(DrawingView.Table);
		}
	}

	// windowWillClose() Delegate Method of the NSPanel
	public void windowWillClose(com.apple.cocoa.foundation.NSNotification note){
		// 待ち時間再設定
		DrawingView.LoopXX =0;
		// WaitL4 is rebuilt from the Speed and Jyankyoo values chosen in the panel.
		if(DrawingView.Jyankyoo == 0){
			DrawingView.WaitL4 = DrawingView.WaitL*DrawingView.Speed;
		} else {
			DrawingView.WaitL4 = 1;
		}
	}
}
