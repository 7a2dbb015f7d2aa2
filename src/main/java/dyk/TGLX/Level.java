/*
 * Holds one level's map position, its three star score targets and the props it offers.
 */
package dyk.TGLX;

import java.util.ArrayList;

import plib.PJavaToolCase.PPoint2D;

public class Level {
	/** 在地图上的位置 */
	public PPoint2D position;
	/** 一、二、三星所需的分数 */
	public int[] targetScore;
	public ArrayList<Props> props = new ArrayList<Props>();
}
