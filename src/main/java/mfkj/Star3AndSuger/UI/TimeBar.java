/*
 * A bar node stacks a fill sprite over a background sprite at one point and shows a fraction of
 * the fill by clipping its width.
 */
package mfkj.Star3AndSuger.UI;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class TimeBar extends Node
{
	WYSize s = Director.getInstance().getWindowSize();
	Sprite bar_bg = Sprite.make(Texture2D.makePNG("ui/game/jindu_bg.png"));
	Sprite bar;

	public TimeBar()
	{
		bar_bg.setPosition(s.width/2,s.height-DP(230));
		super.addChild(bar_bg);
		
		bar= Sprite.make(Texture2D.makePNG("ui/game/jindu.png"));
		bar.setPosition(s.width/2,s.height-DP(230));
		super.addChild(bar);
	
	}
	
	/**
	 * 设置进度
	 */
	public void setValue(int maxValue,int value)
	{
		// Fill width is value over maxValue of the full width: maxValue 60 and value 15 give 0.25,
		// a quarter-width bar; no clamping is applied.
		float rate = (float)value/maxValue;
		bar.setClipRect(WYRect.make(0, 0, bar.getWidth()*rate, bar.getHeight()), true);
	}
	
	private float DP(float v)
	{
		return ResolutionIndependent.resolveDp(v);
	}
}
