package mfkj.Star3AndSuger.UI;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;

/**
 * Loads the sounds the scenes play.
 */
public class TGLX_Loading extends Scene
{
	public TGLX_Loading()
	{
		AudioManager.preloadEffect("music/buttonsound/buttonsound.ogg", false);
	}
}
