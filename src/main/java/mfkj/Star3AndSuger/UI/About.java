/*
 * Builds a centred full-screen sprite from a PNG path and starts hidden, and show switches its
 * visibility. CaoDan reuses the protected constructor with another image.
 */
package mfkj.Star3AndSuger.UI;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

/**
 * A full-screen page over the start scene, hidden until shown.
 */
public class About extends Node
{
	public About()
	{
		this("ui/start/about_bg.png");
	}

	protected About(String path)
	{
		WYSize s = Director.getInstance().getWindowSize();
		Sprite page = Sprite.make(Texture2D.makePNG(path));
		page.setPosition(s.width/2, s.height/2);
		super.addChild(page);
		setVisible(false);
	}

	public void show(boolean show)
	{
		setVisible(show);
	}
}
