/*
 * Holds outlets to an image view and its panel only.
 */
import com.apple.cocoa.application.NSImageView;
import com.apple.cocoa.application.NSPanel;

public class SubPanelObject
{
	// インターフェイスビルダーとの接続
	NSImageView viewOutlet;
	NSPanel		windowOutlet;
}
