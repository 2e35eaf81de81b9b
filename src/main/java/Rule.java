/*
 * Edits the rule table DrawingView.Rule from a panel: initialAction loads indexes 4 through 15
 * into the controls and shows the panel only when DrawingView.Game is 1, otherwise alerting that
 * rules cannot change during play. Each control action writes its value back to one Rule slot.
 * Closing the panel recomputes WaitL4, resets every player's TeHai.Score from
 * DrawingView.IniPoint(), and may clear LoopXX.
 */
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSPopUpButton;

public class Rule 
{
	// インターフェイスビルダーとの接続
	NSButton		rule10Outlet;
	NSButton		rule11Outlet;
	NSButton		rule12Outlet;
	NSButton		rule13Outlet;
	NSButton		rule14Outlet;
	NSButton		rule15Outlet;
	NSPopUpButton 	rule4Outlet;
	NSPopUpButton 	rule5Outlet;
	NSPopUpButton 	rule6Outlet;
	NSButton		rule7Outlet;
	NSButton		rule8Outlet;
	NSButton		rule9Outlet;
	NSPanel			windowOutlet;

	// パネル初期設定
	public void initialAction(java.lang.Object sender){
		if(DrawingView.Game == 1) {
			// Pop-up rules 4 to 6 are stored 1-based, so a Rule[5] of 2 selects index 1; the check
			// boxes below take the stored value as their state unchanged.
			rule4Outlet.selectItemAtIndex(DrawingView.Rule[4]-1);
			rule5Outlet.selectItemAtIndex(DrawingView.Rule[5]-1);
			rule6Outlet.selectItemAtIndex(DrawingView.Rule[6]-1);

			rule7Outlet.setIntValue(DrawingView.Rule[7]);
			rule8Outlet.setIntValue(DrawingView.Rule[8]);
			rule9Outlet.setIntValue(DrawingView.Rule[9]);

			rule10Outlet.setIntValue(DrawingView.Rule[10]);
			rule11Outlet.setIntValue(DrawingView.Rule[11]);
			rule12Outlet.setIntValue(DrawingView.Rule[12]);
			rule13Outlet.setIntValue(DrawingView.Rule[13]);
			rule14Outlet.setIntValue(DrawingView.Rule[14]);
			rule15Outlet.setIntValue(DrawingView.Rule[15]);

			windowOutlet.makeKeyAndOrderFront(this);
		} else {
			com.apple.cocoa.application.NSAlertPanel.runAlert(
				"ゲーム中の変更は行なえません。","ゲームを開始する前に使えます。","はい",null,null);
		}
	}

	// アガリ後、本をめくるチェックボタン Rule[10]
	public void rule10Action(com.apple.cocoa.application.NSButton sender){
		DrawingView.Rule[10] = sender.intValue();
	}

	// 同順チェックボタン Rule[11]
	public void rule11Action(com.apple.cocoa.application.NSButton sender){
		DrawingView.Rule[11] = sender.intValue();
	}

	// 供託が場に残らないチェックボタン Rule[12]
	public void rule12Action(com.apple.cocoa.application.NSButton sender){
		DrawingView.Rule[12] = sender.intValue();
	}

	// 振聴方法フクチンするチェックボタン Rule[13]
	public void rule13Action(com.apple.cocoa.application.NSButton sender){
		DrawingView.Rule[13] = sender.intValue();
	}

	// 頭ハネするチェックボタン Rule[14]
	public void rule14Action(com.apple.cocoa.application.NSButton sender){
		DrawingView.Rule[14] = sender.intValue();
	}

	// 親権有るチェックボタン Rule[15]
	public void rule15Action(com.apple.cocoa.application.NSButton sender){
		DrawingView.Rule[15] = sender.intValue();
	}

	// 開始点ポップアップボタン Rule[4]
	public void rule4Action(com.apple.cocoa.application.NSPopUpButton sender){
		// Writes the index plus one, inverting the -1 used in initialAction.
		DrawingView.Rule[4] = sender.indexOfSelectedItem()+1;
	}

	// 終了点ポップアップボタン Rule[5]
	public void rule5Action(com.apple.cocoa.application.NSPopUpButton sender){
		DrawingView.Rule[5] = sender.indexOfSelectedItem()+1;
	}

	// 足長ポップアップボタン Rule[6]
	public void rule6Action(com.apple.cocoa.application.NSPopUpButton sender){
		DrawingView.Rule[6] = sender.indexOfSelectedItem()+1;
	}

	// 喰いタンありチェックボタン Rule[7]
	public void rule7Action(com.apple.cocoa.application.NSButton sender){
		DrawingView.Rule[7] = sender.intValue();
	}

	// 槓裏ありチェックボタン Rule[8]
	public void rule8Action(com.apple.cocoa.application.NSButton sender){
		DrawingView.Rule[8] = sender.intValue();
	}

	// 多牌有りチェックボタン Rule[9]
	public void rule9Action(com.apple.cocoa.application.NSButton sender){
		DrawingView.Rule[9] = sender.intValue();
	}

	// windowWillClose() Delegate Method of the NSPanel
	public void windowWillClose(com.apple.cocoa.foundation.NSNotification note){
		int	SS;

		// 待ち時間再設定
		if(DrawingView.Jyankyoo == 0){
			DrawingView.WaitL4 = DrawingView.WaitL*DrawingView.Speed;
		} else {
			// Integer division: WaitL 12 gives 2, and any WaitL below 5 gives 0. Unlike in
			// Preferences, the Jyankyoo case here depends on WaitL.
			DrawingView.WaitL4 = DrawingView.WaitL/5;
		}
		// 持ち点再設定
		if(DrawingView.Game == 1) {
			// IniPoint is called once and the same value is copied to all four scores, so scores
			// are reset only when DrawingView.Game is 1.
			SS = DrawingView.IniPoint();
			for(int j=0; j<4; j++) {
				TeHai.Score[j] = SS;
			}
		}
		// 次画面再構築
		if(DrawingView.Ciao == 1){
			// LoopXX is cleared only when Ciao is 1 and fewer than two games have been counted;
			// for example GameCount 1 clears it, 2 does not.
			if(DrawingView.GameCount < 2){
				DrawingView.LoopXX =0;
			}
		}
	}
}
