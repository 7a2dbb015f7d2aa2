/*
 * Plays TGLX_Game through its handlers. The tests cover swaps that do or do not form a run, the
 * time-up result with its stars, saving and unlocking, the star thresholds, a cascade after a
 * clear, and the best-result rules of PlayerScore_Library. Boards are set by hand with pattern, so
 * no run exists before the chosen swap.
 */
package mfkj.Star3AndSuger.UI;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import dyk.TGLX.PlayerScore_Library;

import java.io.File;
import java.util.Random;

import org.junit.Test;

public class GameTest extends GameTestCase {

	/** A board with no run: kind = (column + 2 * row) % 5. */
	static void pattern(TGLX_Game game) {
		// Row 0 reads 0 1 2 3 4 0 1 2 and each row above is shifted by 2, so no three equal kinds
		// line up across or down.
		for (int i = 0; i < game.board.length; i++)
			game.board[i] = (i % 8 + 2 * (i / 8)) % 5;
	}

	/**
	 * Enters the level from the map and returns the game scene that is then running.
	 */
	TGLX_Game level(int index) {
		map().onStartClient(index);
		return (TGLX_Game) running();
	}

	@Test
	public void swapsThatMakeARunScoreAndOthersAreUndone() {
		TGLX_Game game = level(0);
		pattern(game);
		// Row 0 becomes 4 4 2 3 4 0 1 2.
		game.board[0] = game.board[1] = 4;
		int[] before = game.board.clone();
		// Swapping cells 3 and 4 gives row 0 4 4 2 4 3 and no run, so the swap is undone and
		// nothing scores.
		game.onCandyClicked(3);
		game.onCandyClicked(4);
		assertArrayEquals(before, game.board);
		assertEquals(0, game.score);
		// row 0 becomes 4 4 4; the candies of row 1 fall into it
		game.onCandyClicked(2);
		// Cells 2 and 10 are vertical neighbours, and the kind 4 from cell 10 completes 4 4 4 for
		// at least 30 points; a cascade could add more.
		game.onCandyClicked(10);
		assertTrue(game.score >= 30);
		// Row 1 drops into row 0: its kinds 2 and 3, then the 2 that the swap put at cell 10.
		assertEquals(2, game.board[0]);
		assertEquals(3, game.board[1]);
		assertEquals(2, game.board[2]);
		assertEquals("" + game.score, game.scoreLabel.getText());
		// The back key is expected to return to the map.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(running() instanceof TGLX_ChooseLevel);
	}

	@Test
	public void timeUpRecordsStarsUnlocksAndSaves() {
		PlayerScore_Library library = PlayerScore_Library.getInstance();
		TGLX_Game game = level(0);
		// A score of 120 reaches level 0's one-star target of 100 but not 200.
		game.score = 120;
		// A second of frames must not end a 60-second round.
		idle(1000);
		assertSame(game, running());
		// With that second already counted, 59.5 more reaches GAME_TIME and triggers timeUp.
		game.onUpdate(59.5f);
		TGLX_ChooseLevel map = (TGLX_ChooseLevel) running();
		// showAnime is expected to carry the unlocked flag that timeUp passes.
		assertTrue(map.showAnime);
		assertEquals(1, library.getPlayerScore(0).star);
		assertEquals(120, library.getPlayerScore(0).score);
		assertEquals(1, library.getLatestBianHao());
		assertTrue(new File(activity.getFilesDir(), "save.dat").exists());

		// Level 1 ends with score 0, so there is no star, nothing unlocks, and the map opens
		// without the animation.
		map.onStartClient(1);
		((TGLX_Game) running()).onUpdate(60);
		assertFalse(((TGLX_ChooseLevel) running()).showAnime);
		assertEquals(0, library.getPlayerScore(1).star);
		assertEquals(1, library.getLatestBianHao());
	}

	@Test
	public void starsCountTheTargetsReached() {
		launch();
		PlayerScore_Library library = PlayerScore_Library.getInstance();
		// Scores just below and at level 0's targets of 100, 200 and 300 give 0 to 3 stars. They
		// rise each round, so keeping the best result hides nothing.
		int[] scores = { 99, 100, 200, 300 };
		for (int star = 0; star < scores.length; star++) {
			// Built directly, so no heart is spent, but launch is still needed for the activity
			// whose files directory the save writes to.
			TGLX_Game game = new TGLX_Game(0);
			game.score = scores[star];
			// Called directly instead of waiting for the timer.
			game.timeUp();
			assertEquals(star, library.getPlayerScore(0).star);
		}
	}

	@Test
	public void clearedRunsLetTheCandiesAboveFallIntoANewRun() {
		launch();
		TGLX_Game game = new TGLX_Game(0);
		pattern(game);
		// column 0 rows 0-2 are a run; the 1 above it falls beside the two 1s of row 0
		game.board[0] = game.board[8] = game.board[16] = 3;
		game.board[1] = game.board[2] = 1;
		// A predictable refill: nextInt returns 0, 1, 2 and so on modulo the bound.
		game.random = new Random() {
			int n;

			@Override
			public int nextInt(int bound) {
				return n++ % bound;
			}
		};
		// The first pass clears the three 3s for 30. Column 0 falls, so the 1 from row 3 lands in
		// row 0 and makes 1 1 1, and the refill draws 0, 1, 2. The second pass clears that run for
		// 60 in all and refills 3, 4, 0 at the tops of columns 0 to 2.
		assertTrue(game.clearRuns());
		assertEquals(60, game.score);
		// After the second fall, row 0 holds what sat one row up: 3, 3 and 4.
		assertArrayEquals(new int[] { 3, 3, 4 }, new int[] { game.board[0], game.board[1], game.board[2] });
		// No run is left, so a second call clears nothing.
		assertFalse(game.clearRuns());
	}

	@Test
	public void theBestResultIsKeptAndUnlockingStopsAtTheLastLevel() {
		PlayerScore_Library library = PlayerScore_Library.getInstance();
		// Starts from defaults: newest level 0 and every score zero.
		library.setToDefault();
		library.setPlayerScore(0, 300, 3);
		// Score and stars are kept as separate maxima: 500 comes from the second call and 3 from
		// the first.
		library.setPlayerScore(0, 500, 1);
		assertEquals(500, library.getPlayerScore(0).score);
		assertEquals(3, library.getPlayerScore(0).star);
		assertEquals(1, library.getLatestBianHao());
		// Level 0 is no longer the newest, so another star there unlocks nothing.
		library.setPlayerScore(0, 500, 1);
		assertEquals(1, library.getLatestBianHao());
		// Each level in turn unlocks the next until 107, the last index, where unlocking stops.
		for (int i = 1; i < 108; i++)
			library.setPlayerScore(i, 100, 1);
		assertEquals(107, library.getLatestBianHao());
	}
}
