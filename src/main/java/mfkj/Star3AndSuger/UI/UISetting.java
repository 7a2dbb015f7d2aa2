/*
 * Static factories that return a new logo scene or a new start-menu scene on each call.
 */
package mfkj.Star3AndSuger.UI;

import com.wiyun.engine.nodes.Scene;

public class UISetting
{
	/**
	 * 获取游戏起始界面
	 */
	public static Scene getLogoScene()
	{
		return new TGLX_Logo();
	}
	
	/**
	 * 获取游戏开始界面
	 */
	public static Scene getGameStartScene()
	{
		return new TGLX_Start();
	}

}
