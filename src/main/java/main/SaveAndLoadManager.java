package main;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.UserData;

import plib.PAndoridToolCase.ISaveable;
import pzy.activation.ActivationManager;

/**
 * Keeps every saveable part of the game in one file in the app's private storage.
 */
public class SaveAndLoadManager {
	private static SaveAndLoadManager _instance;
	static final String FILE_NAME = "save.dat";

	public static SaveAndLoadManager getInstance() {
		if (_instance == null) {
			_instance = new SaveAndLoadManager();
		}
		return _instance;
	}

	/**
	 * The order in which the parts are written and read back.
	 */
	ISaveable[] parts() {
		return new ISaveable[] { ActivationManager.getInstance(), UserData.getInstance(),
				PlayerScore_Library.getInstance() };
	}

	File file() {
		return new File(RefList.mainActivaty.getFilesDir(), FILE_NAME);
	}

	public synchronized void save() {
		try {
			OutputStream out = new BufferedOutputStream(new FileOutputStream(file()));
			for (ISaveable part : parts()) {
				part.save(out);
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing or short file sets every part to its defaults.
	 */
	public synchronized void load() {
		boolean loaded = false;
		try {
			InputStream in = new BufferedInputStream(new FileInputStream(file()));
			loaded = true;
			for (ISaveable part : parts()) {
				loaded = loaded && part.load(in);
			}
			in.close();
		} catch (IOException e) {
		}
		if (!loaded) {
			for (ISaveable part : parts()) {
				part.setToDefault();
			}
		}
	}
}
