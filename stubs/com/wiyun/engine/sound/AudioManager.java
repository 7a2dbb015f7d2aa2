// Stand-in for the WiEngine engine (native, not rebuilt): sound; opens the asset as a device would, plays nothing.
package com.wiyun.engine.sound;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

public class AudioManager {
	private static void open(String path) {
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			in.read();
		} catch (IOException e) {
			throw new RuntimeException("sound not found: " + path, e);
		}
	}

	public static void playEffect(String path, boolean flag) {
		open(path);
	}

	public static void preloadEffect(String path, boolean flag) {
		open(path);
	}

	public static void playBackgroundMusic(String path, boolean flag, int loops) {
		open(path);
	}

	public static void stopBackgroundMusic() {
	}
}
