package mfkj.Star3AndSuger.UI;

/**
 * The easter egg that ten quick taps on the title open.
 */
public class CaoDan extends About
{
	public CaoDan()
	{
		super("ui/start/caodan.png");
	}

	public void setCaoDanShow(boolean show)
	{
		show(show);
	}
}
