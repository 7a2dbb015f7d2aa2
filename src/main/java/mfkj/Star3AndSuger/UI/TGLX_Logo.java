/*
 * Picks the logo to show from the elapsed time and replaces the sprite whenever that index
 * changes. Once the index passes the last logo it switches to the start scene.
 */
package mfkj.Star3AndSuger.UI;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import pzy.logo.LogoManager;

/**
 * Shows each logo full screen for LOGO_TIME seconds, then the start scene.
 */
public class TGLX_Logo extends Scene
{
	static final float LOGO_TIME = 2f;
	WYSize s = Director.getInstance().getWindowSize();
	Texture2D[] logos = LogoManager.getInstance().getLogos();
	Sprite logo;
	int shown = -1;
	float time;

	public TGLX_Logo()
	{
		// Called once with zero so that the first logo appears before any frame tick.
		onUpdate(0);
		schedule(new TargetSelector(this, "onUpdate(float)", new Object[]{0f}));
	}

	public void onUpdate(float delta)
	{
		time += delta;
		// With LOGO_TIME at 2, a time of 4.5 gives index 2, which is the third logo.
		int index = (int)(time / LOGO_TIME);
		// Once shown reaches logos.length the scene has already been replaced, so later ticks do
		// nothing.
		if(index == shown || shown >= logos.length)
			return;
		if(logo != null)
			removeChild(logo, true);
		shown = index;
		if(index >= logos.length)
		{
			Director.getInstance().replaceScene(UISetting.getGameStartScene());
			return;
		}
		logo = Sprite.make(logos[index]);
		logo.setPosition(s.width/2, s.height/2);
		super.addChild(logo);
	}
}
