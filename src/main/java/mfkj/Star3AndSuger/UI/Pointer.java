/*
 * A node holding the pointer arrow image, drawn 45 units above the node's own position.
 */
package mfkj.Star3AndSuger.UI;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * The arrow over the newest level.
 */
public class Pointer extends Node
{
	public Pointer()
	{
		Sprite arrow = Sprite.make(Texture2D.makePNG("ui/chooselevel/pointer.png"));
		arrow.setPosition(0, 45);
		super.addChild(arrow);
	}
}
