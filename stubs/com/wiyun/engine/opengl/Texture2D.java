// Stand-in for the WiEngine engine (native, not rebuilt): a texture; only the asset's pixel size is read.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
	private final int width, height;

	private Texture2D(String path) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (IOException e) {
			throw new RuntimeException("texture not found: " + path, e);
		}
		if (o.outWidth < 0)
			throw new RuntimeException("texture not decodable: " + path);
		width = o.outWidth;
		height = o.outHeight;
	}

	public static Texture2D makePNG(String path) {
		return new Texture2D(path);
	}

	public static Texture2D makeJPG(String path) {
		return new Texture2D(path);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
