// Stand-in for the WiEngine engine (native, not rebuilt): the GL view, a plain View reporting surface and key events.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Director.IDirectorLifecycleListener;
import com.wiyun.engine.nodes.Scene;

public class WYGLSurfaceView extends View {
	private boolean created;

	public WYGLSurfaceView(Context context, boolean translucent) {
		super(context);
		Director.getInstance().setContext(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	// The surface is created with the first size, changed with every size.
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!created) {
			created = true;
			for (IDirectorLifecycleListener l : Director.getInstance().getLifecycleListeners())
				l.onSurfaceCreated();
		}
		for (IDirectorLifecycleListener l : Director.getInstance().getLifecycleListeners())
			l.onSurfaceChanged(w, h);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Scene s = Director.getInstance().getRunningScene();
		return s != null ? s.wyKeyDown(event) : super.onKeyDown(keyCode, event);
	}
}
