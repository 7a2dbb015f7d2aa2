/*
 * The thread field is the only on/off state. Start creates a daemon thread only when none is set.
 * Stop interrupts the thread and clears the field, so a running loop that no longer finds itself
 * there exits.
 */
package plib.PJavaToolCase;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * While started, a thread of its own calls every listener once per interval.
 */
public class PTimeEngine implements Runnable {
	int intervalMs;
	volatile Thread thread;
	/**
	 * Copy-on-write, so a listener added from another thread does not disturb a loop that is
	 * already iterating.
	 */
	CopyOnWriteArrayList<IL_TimeEngine> listeners = new CopyOnWriteArrayList<IL_TimeEngine>();

	public PTimeEngine(int intervalMs) {
		this.intervalMs = intervalMs;
	}

	public void addListner_TimeEngine(IL_TimeEngine listener) {
		listeners.add(listener);
	}

	public void setIntervalTime(int intervalMs) {
		this.intervalMs = intervalMs;
	}

	public synchronized void start() {
		if (thread == null) {
			thread = new Thread(this, "PTimeEngine");
			thread.setDaemon(true);
			thread.start();
		}
	}

	public synchronized void stop() {
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}

	@Override
	public void run() {
		Thread self = Thread.currentThread();
		// The loop ends once stop, or a later start, has replaced the thread field.
		while (thread == self) {
			try {
				Thread.sleep(intervalMs);
			} catch (InterruptedException e) {
				return;
			}
			// Checked again after the sleep so that a stop made during the sleep keeps this tick
			// from reaching the listeners.
			if (thread != self) {
				return;
			}
			for (IL_TimeEngine listener : listeners) {
				// Passes the configured interval, 0.1 for 100 ms, rather than the time actually
				// measured.
				listener.onTime(intervalMs / 1000f);
			}
		}
	}
}
