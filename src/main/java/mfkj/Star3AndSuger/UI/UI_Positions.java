/*
 * Shared static points, passed through DP, for the hearts row and the score box.
 */
package mfkj.Star3AndSuger.UI;

import com.wiyun.engine.types.WYPoint;

public class UI_Positions
{
	/**体力UI位置*/
	public static WYPoint WYP_PysicalStrengthUI = WYPoint.make(40, 770);
	/**分数UI背景位置*/
	public static WYPoint WYP_ScoreBox = WYPoint.make(240, 700);
}
