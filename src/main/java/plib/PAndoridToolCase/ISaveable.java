package plib.PAndoridToolCase;

import java.io.InputStream;
import java.io.OutputStream;

public interface ISaveable {
	public void save(OutputStream stream);
	/**
	 * @return false when the stream ended or failed before every field was read
	 */
	public boolean load(InputStream stream);
	public void setToDefault();
}
