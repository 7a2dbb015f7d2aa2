/*
 * The kinds of prop a level can offer, which Level_Library cycles through.
 */
package dyk.TGLX;

public enum Props {
	Shu, Heng, Shi, Ice, Time, Magic
}
