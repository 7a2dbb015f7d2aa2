package mfkj.Star3AndSuger.UI;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wiyun.engine.nodes.Director;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as the launcher does and runs the engine's frames.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	MainActivity activity;

	MainActivity launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity;
	}

	/** Launches MainActivity and waits past the logo. */
	TGLX_Start start() {
		launch();
		idle(2500);
		return (TGLX_Start) running();
	}

	TGLX_ChooseLevel map() {
		start().onPlay();
		return (TGLX_ChooseLevel) running();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static Object running() {
		return Director.getInstance().getRunningScene();
	}
}
