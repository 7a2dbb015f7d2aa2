package pzy.logo;

import com.wiyun.engine.opengl.Texture2D;

public class LogoManager {
    private static LogoManager _instance = null;

    public static LogoManager getInstance() {
        // Created on the first call and returned on every later one; the private constructor keeps
        // this the only instance.
        if (_instance == null) _instance = new LogoManager();
        return _instance;
    }

    private LogoManager() {}

    String[] logoPaths = new String[] {
            "logo_manager/ant_logo.jpg",
    };

    public Texture2D[] getLogos() {
        Texture2D[] ret = new Texture2D[logoPaths.length];
        // The result is sized to logoPaths, but only index 0 is loaded, as a JPG texture.
        ret[0] = Texture2D.makeJPG(logoPaths[0]);
        return ret;
    }

}
