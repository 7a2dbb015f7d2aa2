/*
 * Holds one PlayerScore per level and the index of the newest unlocked level, and saves them as a
 * fixed-length binary record. The record is that index followed by score then star for each of the
 * 108 levels, so load has to read in the order save writes. setToDefault builds the PlayerScore
 * objects, and load then fills those same objects in place.
 */
package dyk.TGLX;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import plib.PAndoridToolCase.ISaveable;

/**
 * The player's best score and stars on each level, and the newest unlocked level.
 */
public class PlayerScore_Library implements ISaveable {
	private static PlayerScore_Library _instance;
	PlayerScore[] scores = new PlayerScore[Level_Library.LEVEL_COUNT];
	/**
	 * Index of the newest unlocked level, kept between 0 and 107 by setPlayerScore.
	 */
	int latestBianHao;

	public static PlayerScore_Library getInstance() {
		if (_instance == null) {
			_instance = new PlayerScore_Library();
		}
		return _instance;
	}

	private PlayerScore_Library() {
		// Fills every slot first, so getPlayerScore and load never meet a null entry.
		setToDefault();
	}

	public PlayerScore getPlayerScore(int index) {
		return scores[index];
	}

	public int getLatestBianHao() {
		return latestBianHao;
	}

	/**
	 * Keeps the best score and stars; stars on the newest level unlock the next one.
	 */
	public void setPlayerScore(int index, int score, int star) {
		PlayerScore ps = scores[index];
		ps.score = Math.max(ps.score, score);
		ps.star = Math.max(ps.star, star);
		// Zero stars on the newest level keep the next one locked. One star on level 0 moves the
		// newest to 1. On level 107 the newest stays at 107.
		if (index == latestBianHao && star > 0 && latestBianHao < scores.length - 1) {
			latestBianHao++;
		}
	}

	@Override
	public void save(OutputStream stream) {
		DataOutputStream dout = new DataOutputStream(stream);
		try {
			dout.writeInt(latestBianHao);
			for (PlayerScore ps : scores) {
				dout.writeInt(ps.score);
				dout.writeInt(ps.star);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean load(InputStream stream) {
		DataInputStream din = new DataInputStream(stream);
		try {
			// A stream that ends early leaves the fields read so far changed, and the false return
			// lets the caller reset every part to its defaults.
			latestBianHao = din.readInt();
			for (PlayerScore ps : scores) {
				ps.score = din.readInt();
				ps.star = din.readInt();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void setToDefault() {
		latestBianHao = 0;
		for (int i = 0; i < scores.length; i++) {
			scores[i] = new PlayerScore();
		}
	}
}
