/*
 * Checks that progress, strength, items and sound settings survive a save and relaunch, and that a
 * short save file resets them. Also checks how ActivationManager's checkpoints answer when the
 * billing service answers unpaid and when none is set. Activation fields are injected by writing a
 * save record by hand and loading it straight into the manager.
 */
package mfkj.Star3AndSuger.UI;

import static org.junit.Assert.*;

import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.UserData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import main.SaveAndLoadManager;

import org.junit.Test;

import pzy.activation.ActivationManager;
import pzy.activation.ActivationSetting;
import pzy.activation.IBillingSDK;
import pzy.activation.ICheckPointCallBack;

public class SaveAndActivationTest extends GameTestCase {
	ActivationManager manager = ActivationManager.getInstance();

	/**
	 * Counts the answers, and the latch waits for four onFailed calls, one for each pay code in
	 * payAnswersUnpaidForEveryCode.
	 */
	static class Answers implements ICheckPointCallBack {
		int past, failed;
		CountDownLatch latch = new CountDownLatch(4);

		public void onPast() {
			past++;
		}

		public void onFailed() {
			failed++;
			latch.countDown();
		}
	}

	/** Loads ActivationManager's saved fields, as a save file holds them. */
	void loadActivation(boolean activated, int strength, long restorationStart, boolean restoring, int items)
			throws IOException {
		// Field order: activated flag, strength, restoration start in milliseconds, restoring
		// flag, then the same item count twice.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeBoolean(activated);
		out.writeInt(strength);
		out.writeLong(restorationStart);
		out.writeBoolean(restoring);
		out.writeInt(items);
		out.writeInt(items);
		// load must report that every field was read.
		assertTrue(manager.load(new ByteArrayInputStream(bytes.toByteArray())));
	}

	@Test
	public void progressStrengthItemsAndSettingsComeBackAfterARestart() throws IOException {
		launch();
		// Two stars on level 0 unlock level 1.
		PlayerScore_Library.getInstance().setPlayerScore(0, 150, 2);
		// Strength drops from 5 to 3.
		manager.changedPhysicalStrength(-2);
		// Expected to leave 4 reset props after the restart.
		manager.checkPoint_useResetItem(new Answers());
		UserData.getInstance().isVolOn = false;
		// Saved explicitly, so that start() relaunches and MainActivity's load reads this file
		// back.
		SaveAndLoadManager.getInstance().save();
		TGLX_Start start = start();
		assertEquals(1, PlayerScore_Library.getInstance().getLatestBianHao());
		assertEquals(2, PlayerScore_Library.getInstance().getPlayerScore(0).star);
		assertEquals(3, manager.getPhysicalStrength());
		assertEquals(4, manager.getPropCount_Reset());
		// Sound turned off is expected to show the closed-volume button.
		assertTrue(start.bt_vol_close.isVisible());

		File save = new File(activity.getFilesDir(), "save.dat");
		FileOutputStream shortFile = new FileOutputStream(save);
		// Ten bytes is shorter than the record, so a part's load fails and SaveAndLoadManager.load
		// resets every part to its defaults.
		shortFile.write(new byte[10]);
		shortFile.close();
		launch();
		assertEquals(0, PlayerScore_Library.getInstance().getLatestBianHao());
		assertEquals(5, manager.getPhysicalStrength());
		assertTrue(UserData.getInstance().isVolOn);
	}

	@Test
	public void timeAwayRefillsStrengthAndKeepsTheRemainder() throws IOException {
		launch();
		long tenMinutes = 600000;
		// Restoration started 15 minutes ago, with strength 2 and restoring set.
		loadActivation(true, 2, System.currentTimeMillis() - tenMinutes * 3 / 2, true, 5);
		// One full ten-minute period has passed, so strength is expected to be 3 with about 5
		// minutes remaining.
		manager.checkRestoration();
		assertEquals(3, manager.getPhysicalStrength());
		long remaining = manager.getRestrationRemainingTime();
		// Allows 5 seconds for the time spent between building the record and this check.
		assertTrue("" + remaining, remaining > tenMinutes / 2 - 5000 && remaining <= tenMinutes / 2);
	}

	@Test
	public void checkpointsFailWhileTheBillingServiceAnswersUnpaid() throws IOException {
		launch();
		// Not activated, with no strength and no items.
		loadActivation(false, 0, -1, false, 0);
		Answers answers = new Answers();
		manager.checkPoint_Activate(answers);
		manager.checkPoint_useResetItem(answers);
		manager.checkPoint_useAddTime(answers);
		manager.checkPoint_BuyPhysicalStrength(answers, 5);
		manager.checkPoint_EnterLevel(answers);
		manager.checkPoint_reborn(answers);
		assertEquals(0, answers.past);
		// All six checkpoints fail and none of them grants anything.
		assertEquals(6, answers.failed);
		assertFalse(manager.getActivity());
		assertEquals(0, manager.getPhysicalStrength());
		assertEquals(0, manager.getPropCount_Reset());
	}

	@Test
	public void withoutABillingServiceCheckpointsAreGranted() throws IOException {
		launch();
		IBillingSDK billing = ActivationSetting.billingSDK;
		// With no billing service set, checkpoints are expected to pass, and the finally block
		// restores the previous service.
		ActivationSetting.billingSDK = null;
		try {
			loadActivation(false, 0, -1, false, 0);
			Answers answers = new Answers();
			manager.checkPoint_Activate(answers);
			assertTrue(manager.getActivity());
			manager.checkPoint_useResetItem(answers);
			manager.checkPoint_useAddTime(answers);
			manager.checkPoint_reborn(answers);
			// Four passes: activate, reset item, add-time item and reborn, after which both item
			// counts are expected at 2.
			assertEquals(4, answers.past);
			assertEquals(2, manager.getPropCount_Reset());
			assertEquals(2, manager.getPorpCount_AddTime());
			// with no strength, entering buys five but the caller has to try again
			manager.checkPoint_EnterLevel(answers);
			assertEquals(1, answers.failed);
			assertEquals(5, manager.getPhysicalStrength());
		} finally {
			ActivationSetting.billingSDK = billing;
		}
	}

	@Test
	public void payAnswersUnpaidForEveryCode() throws InterruptedException {
		launch();
		Answers answers = new Answers();
		// pay is called for codes 0 to 3, and the answers may arrive later, so the latch waits up
		// to 5 seconds for four failures.
		for (int code = 0; code < 4; code++)
			activity.pay(answers, code);
		assertTrue(answers.latch.await(5, TimeUnit.SECONDS));
		assertEquals(0, answers.past);
	}
}
