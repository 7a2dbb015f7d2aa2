/*
 * Keeps the sound effect and background music switches in a singleton and saves them as two
 * booleans, read back in the same order.
 */
package dyk.TGLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import plib.PAndoridToolCase.ISaveable;

public class UserData implements ISaveable {
	private static UserData _instance;
	/** 音效 */
	public boolean isVolOn = true;
	/** 背景音乐 */
	public boolean isBg_MusicOn = true;

	public static UserData getInstance() {
		if (_instance == null) {
			_instance = new UserData();
		}
		return _instance;
	}

	@Override
	public void save(OutputStream stream) {
		DataOutputStream dout = new DataOutputStream(stream);
		try {
			// Writes two booleans, sound effect first, and load must read them in that order.
			dout.writeBoolean(isVolOn);
			dout.writeBoolean(isBg_MusicOn);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean load(InputStream stream) {
		DataInputStream din = new DataInputStream(stream);
		try {
			// If the stream ends before the second read, this returns false with isVolOn already
			// changed.
			isVolOn = din.readBoolean();
			isBg_MusicOn = din.readBoolean();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void setToDefault() {
		isVolOn = true;
		isBg_MusicOn = true;
	}
}
