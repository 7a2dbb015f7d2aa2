/*
 * Robolectric tests of the start screen. Launching shows the logo scene, and after 2.5 s of idling
 * the start scene. The tests drive the start scene's handlers directly: play, about, exit, more
 * games, music and sound switches, and repeated taps on the title. They also send back-key downs
 * through the activity and inspect the dialogs that appear through ShadowAlertDialog. The launch,
 * idle and scene-fetching helpers and the activity field come from GameTestCase.
 */
package mfkj.Star3AndSuger.UI;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.UserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import pzy.activation.ActivationManager;

public class StartTest extends GameTestCase {

	@Test
	public void startsLogoThenStartScene() {
		launch();
		assertTrue(running() instanceof TGLX_Logo);
		idle(2500);
		assertTrue(running() instanceof TGLX_Start);
		// no save yet: the defaults
		assertEquals(5, ActivationManager.getInstance().getPhysicalStrength());
		assertEquals(0, PlayerScore_Library.getInstance().getLatestBianHao());
	}

	@Test
	public void playOpensTheMapAndBackReturns() {
		TGLX_ChooseLevel map = map();
		assertNotNull(map);
		// The back key goes through the activity's dispatch, not straight to the scene, so the
		// whole key path is covered.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(running() instanceof TGLX_Start);
	}

	@Test
	public void aboutOpensAndBackClosesIt() {
		TGLX_Start start = start();
		start.onAboutClicked();
		assertTrue(start.about.isVisible());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(start.about.isVisible());
		// Back closed the about panel, so after idling no exit dialog must have been opened by the
		// same key press.
		idle(100);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tenQuickTitleTapsOpenTheEasterEggAndAPauseResetsTheCount() throws Exception {
		TGLX_Start start = start();
		for (int i = 0; i < 5; i++)
			start.onTitleClicked();
		// The 1.5 s gap makes the earlier five taps stop counting. Nine more taps then leave the
		// panel hidden, and only the tenth consecutive tap opens it.
		Thread.sleep(1500);
		for (int i = 0; i < 9; i++)
			start.onTitleClicked();
		assertFalse(start.caodan.isVisible());
		start.onTitleClicked();
		assertTrue(start.caodan.isVisible());
		// Exit is handled first by hiding the open easter-egg panel. The test checks only that the
		// panel closes.
		start.onExitClicked();
		assertFalse(start.caodan.isVisible());
	}

	@Test
	public void exitAsksThePublishersDialog() {
		TGLX_Start start = start();
		start.onExitClicked();
		idle(100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancel on the publisher's exit dialog must leave the activity running. The back key then
		// opens the same kind of dialog again, and OK must finish the activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(100);
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(100);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGamesShowsThePublishersPage() {
		start().more_game();
		idle(100);
		// More games is expected to show a dialog at once; nothing is clicked.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void musicAndSoundSwitches() {
		TGLX_Start start = start();
		start.onMusicOff();
		start.onVolOff();
		// Music off hides the music-on button, and sound off shows the sound-off button. Both
		// settings are written to UserData.
		assertFalse(start.bt_music.isVisible());
		assertTrue(start.bt_vol_close.isVisible());
		assertFalse(UserData.getInstance().isVolOn);
		// Fetching the start scene again must show the music-off state, read back from UserData.
		start = start();
		assertFalse(UserData.getInstance().isBg_MusicOn);
		assertTrue(start.bt_music_close.isVisible());
		start.onMusicOn();
		assertTrue(start.bt_music.isVisible());
		assertFalse(start.bt_music_close.isVisible());
	}
}
