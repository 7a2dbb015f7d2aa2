/*
 * Runs the level map scene inside the launched game and checks unlocking, the level menu, the
 * dialog shown without activation, the heart cost of a level, and the heart refill countdown. Each
 * test starts from map() or start() in GameTestCase. It drives taps by calling the scene's
 * handlers directly and advances engine frames with idle.
 */
package mfkj.Star3AndSuger.UI;

import static org.junit.Assert.*;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ScrollableLayer;

import dyk.TGLX.PlayerScore_Library;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ByteArrayInputStream;

import org.junit.Test;

import plib.PWiyunToolCase.PFontLable;

import pzy.activation.ActivationManager;

public class ChooseLevelTest extends GameTestCase {

	/**
	 * The red channel value the tests treat as a greyed-out heart.
	 */
	static final int GREY = 100;

	/**
	 * Counts the hearts whose red channel is not GREY, so 5 means all hearts are full.
	 */
	static int hearts(Node... hearts) {
		int n = 0;
		for (Node heart : hearts)
			if (heart.getColor().r != GREY)
				n++;
		return n;
	}

	/**
	 * Searches the siblings of the first level button, inside its scrolling parent, for the
	 * Pointer, and returns null if there is none.
	 */
	static Pointer pointer(TGLX_ChooseLevel map) {
		for (Node n : map.buttons_normal.get(0).getParent().getChildren())
			if (n instanceof Pointer)
				return (Pointer) n;
		return null;
	}

	@Test
	public void mapUnlocksUpToTheNewestWithThePointerOnIt() {
		PlayerScore_Library library = PlayerScore_Library.getInstance();
		TGLX_ChooseLevel map = map();
		// One button for each level in Level_Library.
		assertEquals(108, map.buttons_normal.size());
		assertTrue(map.buttons_normal.get(0).isVisible());
		assertFalse(map.buttons_normal.get(1).isVisible());
		assertTrue(map.buttons_lock.get(1).isVisible());
		// One star on level 0 unlocks level 1, following PlayerScore_Library.setPlayerScore.
		library.setPlayerScore(0, 150, 1);
		// True is the flag TGLX_Game.timeUp passes when a level was unlocked.
		map = new TGLX_ChooseLevel(true);
		Director.getInstance().replaceScene(map);
		assertTrue(map.buttons_normal.get(1).isVisible());
		Node target = map.buttons_normal.get(1);
		// After a second of frames, the pointer is expected 20 above the newly unlocked button,
		// the menu open and the scrolling layer disabled.
		idle(1000);
		assertEquals(target.getPositionY() + 20, pointer(map).getPositionY(), 0.01f);
		assertTrue(map.gameStart_Menu.isVisible());
		assertFalse(((ScrollableLayer) target.getParent()).isEnabled());
	}

	@Test
	public void tapOnALevelOpensItsMenuAndCloseHidesIt() {
		TGLX_ChooseLevel map = map();
		// A tap on a locked level must not build the menu.
		map.onButton_Lock_Clicked(4);
		assertNull(map.gameStart_Menu);
		map.onButton_Normal_Clicked(0);
		idle(1000);
		// After one second the menu is expected to have settled at y 400.
		assertEquals(400, map.gameStart_Menu.getPositionY(), 0.01f);
		StringBuilder texts = new StringBuilder();
		for (Node n : map.gameStart_Menu.getChildren())
			if (n instanceof PFontLable)
				texts.append(((PFontLable) n).getText()).append(' ');
		// The level number and its one-star target: level index 0 has a base of 100 in
		// Level_Library.
		assertEquals("1 100 ", texts.toString());
		map.onCloseClient();
		assertFalse(map.gameStart_Menu.isVisible());
	}

	@Test
	public void withoutActivationLevelThreeShowsTheActivationDialog() throws IOException {
		TGLX_ChooseLevel map = map();
		ByteArrayOutputStream save = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(save);
		// A hand-written activation record: not activated, strength 5, restoration start -1, not
		// restoring, then two item counts of 0. The field order matches loadActivation in
		// SaveAndActivationTest.
		out.writeBoolean(false);
		out.writeInt(5);
		out.writeLong(-1);
		out.writeBoolean(false);
		out.writeInt(0);
		out.writeInt(0);
		ActivationManager.getInstance().load(new ByteArrayInputStream(save.toByteArray()));
		map.onButton_Normal_Clicked(1);
		// Level 2 opens the usual 11-child menu, while level 3 is expected to show a 2-child
		// dialog instead.
		assertEquals(11, map.gameStart_Menu.getChildren().size());
		map.onButton_Normal_Clicked(2);
		assertEquals(2, map.gameStart_Menu.getChildren().size());
	}

	@Test
	public void enteringALevelWithoutStarsCostsAHeart() {
		ActivationManager manager = ActivationManager.getInstance();
		TGLX_ChooseLevel map = map();
		// A fresh launch is expected to show all five hearts.
		assertEquals(5, hearts(map.heart1, map.heart2, map.heart3, map.heart4, map.heart5));
		map.onStartClient(0);
		assertTrue(running() instanceof TGLX_Game);
		// Entering a level that has no stars drops strength from 5 to 4.
		assertEquals(4, manager.getPhysicalStrength());

		// Strength goes from 4 to 0, so the next entry has no heart to spend.
		manager.changedPhysicalStrength(-4);
		map = new TGLX_ChooseLevel();
		Director.getInstance().replaceScene(map);
		map.onStartClient(0);
		// the billing stand-in answers unpaid: no heart is bought and the map stays
		assertSame(map, running());
		assertEquals(0, manager.getPhysicalStrength());

		// With a star on level 0, replaying it is expected to cost nothing, so strength stays at
		// 0.
		PlayerScore_Library.getInstance().setPlayerScore(0, 150, 1);
		map.onStartClient(0);
		assertTrue(running() instanceof TGLX_Game);
		assertEquals(0, manager.getPhysicalStrength());
	}

	@Test
	public void heartsRefillWithACountdown() throws InterruptedException {
		ActivationManager manager = ActivationManager.getInstance();
		TGLX_Start start = start();
		assertEquals(5, hearts(start.heart1, start.heart2, start.heart3, start.heart4, start.heart5));
		// Shortens the refill time to 3, and the finally block puts back 600 so later tests see
		// the usual value.
		manager.setPhysicalRestorationTime(3);
		start.onPlay();
		TGLX_ChooseLevel map = (TGLX_ChooseLevel) running();
		// Spending one heart should start the countdown shown in remainingTime.
		manager.changedPhysicalStrength(-1);
		assertEquals(4, hearts(map.heart1, map.heart2, map.heart3, map.heart4, map.heart5));
		try {
			// Uses real sleeps: the label must fall between two reads one second apart, and about
			// 5.5 seconds in all must bring the lost heart back.
			Thread.sleep(1500);
			int first = Integer.parseInt(map.remainingTime.getText());
			Thread.sleep(1000);
			assertTrue(Integer.parseInt(map.remainingTime.getText()) < first);
			Thread.sleep(3000);
			assertEquals(5, hearts(map.heart1, map.heart2, map.heart3, map.heart4, map.heart5));
		} finally {
			manager.setPhysicalRestorationTime(600);
		}
	}
}
