// Stand-in for the WiEngine engine (native, not rebuilt): the director, running a frame loop on the main Looper.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.wiyun.engine.types.WYSize;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Director {
	public interface IDirectorLifecycleListener {
		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String path);

		void onSurfaceChanged(int w, int h);

		void onSurfaceCreated();

		void onSurfaceDestroyed();
	}

	private static Director instance;
	private final List<IDirectorLifecycleListener> listeners = new CopyOnWriteArrayList<IDirectorLifecycleListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile Context context;
	private volatile Scene running;
	private volatile boolean paused;
	private volatile long last;
	private volatile int baseW = 480, baseH = 800;

	// One frame: the running scene's tree gets the seconds since the last frame.
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float delta = (now - last) / 1000f;
			last = now;
			Scene s = running;
			if (s != null && !paused)
				s.tick(delta);
			loop(false);
		}
	};

	public static synchronized Director getInstance() {
		if (instance == null)
			instance = new Director();
		return instance;
	}

	private Director() {
	}

	// Posts the next frame unless one is already posted, so only one loop runs.
	private synchronized void loop(boolean start) {
		if (running == null || paused || handler.hasCallbacks(frame))
			return;
		if (start)
			last = SystemClock.uptimeMillis();
		handler.postDelayed(frame, 16);
	}

	public void addLifecycleListener(IDirectorLifecycleListener l) {
		if (!listeners.contains(l))
			listeners.add(l);
	}

	// For WYGLSurfaceView, which reports the surface events.
	public List<IDirectorLifecycleListener> getLifecycleListeners() {
		return Collections.unmodifiableList(listeners);
	}

	public void setContext(Context c) {
		context = c;
	}

	public Context getContext() {
		return context;
	}

	public void setScaleMode(int mode) {
	}

	public void setBaseSize(int w, int h) {
		baseW = w;
		baseH = h;
	}

	public WYSize getWindowSize() {
		WYSize s = new WYSize();
		s.width = baseW;
		s.height = baseH;
		return s;
	}

	public void runWithScene(Scene s) {
		replaceScene(s);
	}

	public void replaceScene(Scene s) {
		Log.i("Director", "runs " + s.getClass().getSimpleName());
		running = s;
		loop(true);
	}

	public Scene getRunningScene() {
		return running;
	}

	public void pause() {
		paused = true;
		handler.removeCallbacks(frame);
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorPaused();
	}

	public void resume() {
		paused = false;
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorResumed();
		loop(true);
	}

	// Stops the loop; the listeners are told, then dropped, as the engine is torn down.
	public void end() {
		running = null;
		paused = false;
		handler.removeCallbacks(frame);
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorEnded();
		listeners.clear();
	}
}
