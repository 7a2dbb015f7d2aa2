/*
 * Hosts a WiEngine game in a full-screen portrait activity: the static block loads the native
 * libraries, onCreate builds the GL surface and registers the activity as the Director's lifecycle
 * listener, and the first onSurfaceChanged starts the scene a subclass supplies. Purchases go
 * through pay, which hands a request code to an Activate worker that calls the matching method on
 * the shared Demo object. instance holds the most recently created activity for static access.
 */
package plib.PWiyunToolCase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

import iap.Demo;

import pzy.activation.ICheckPointCallBack;

public abstract class PWiEngineActivity extends Activity implements Director.IDirectorLifecycleListener{
	static {
        System.loadLibrary("wiengine");
        System.loadLibrary("wiengine_binding");
        System.loadLibrary("lua");
        System.loadLibrary("chipmunk");
        System.loadLibrary("box2d");
        System.loadLibrary("wisound");
    }
	private static PWiEngineActivity instance;
    private boolean mStarted;
    private Demo ipaDemo;
    /**
     * Request codes for pay; Activate.run maps each to one Demo purchase method, and any other
     * value makes no call.
     */
    public static final int code_buy_level = 0, code_buy_relfe = 1, code_buy_time = 2, code_buy_replase = 3;
    public void pay(ICheckPointCallBack callBack, int code) {
        // Activate starts its own worker thread
        new Activate(callBack, code);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(new WYGLSurfaceView(this,false));
		
		Director.getInstance().addLifecycleListener(this);
		Director.getInstance().setScaleMode(1);
		// The base size given to the Director is 480 by 800, portrait-shaped like the orientation
		// requested above.
		Director.getInstance().setBaseSize(480,800);
		// get_instance returns this value; an activity created later replaces it.
		instance = this;
		
        ipaDemo = Demo.getInstance();
        ipaDemo.init();
    }
 
    /**
     * Subclasses return an error message to block startup; null or empty lets the game run, and
     * onSurfaceCreated shows any non-empty message in a dialog whose OK button finishes the
     * activity.
     */
    protected String checkPrecondition() {
        return null;
    }
    
    protected abstract Scene getStartScene();
 
    @Override
    protected void onPause() {
        super.onPause();
        Director.getInstance().pause();
    }
 
    @Override
    protected void onResume() {
        super.onResume();
        Director.getInstance().resume();
    }
 
    @Override
    protected void onDestroy() {
        Director.getInstance().end();
        super.onDestroy();
    }
 
    @Override
    public void onDirectorPaused() {
    }
 
    @Override
    public void onDirectorResumed() {
    }
 
    @Override
    public void onDirectorEnded() {
    }
 
    @Override
    public void onDirectorScreenCaptured(String path) {
    }
 
    @Override
    public void onSurfaceChanged(int w, int h) {
        // The surface can change size more than once; mStarted makes runWithScene happen only on
        // the first call.
        if (!mStarted) {
            mStarted = true;
            Scene startScene = getStartScene();
            Director.getInstance().runWithScene(startScene);
        }
    }
    public static PWiEngineActivity get_instance() {
    	return instance;
    }

    @Override
    public void onSurfaceCreated() {
        // The dialog is posted with runOnUiThread so it is built on the main thread whatever
        // thread calls this method.
        final String error = checkPrecondition();
        if (!TextUtils.isEmpty(error)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(PWiEngineActivity.this).setMessage(error)
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).show();
                }
            });
        }
    }
 
    @Override
    public void onSurfaceDestroyed() {
    }
    class Activate implements Runnable {

        int code;
        ICheckPointCallBack callback;
        public Activate(ICheckPointCallBack callBack, int code) {
            this.code = code;
            this.callback = callBack;
            // The constructor starts the thread itself, so creating an Activate is enough to
            // launch the purchase.
            new Thread(this).start();
        }

        @Override
        public void run() {
            // Each Activate runs on its own new thread, so prepare is called once per thread; it
            // gives purchase code that needs a Looper on this thread one to attach to.
            Looper.prepare();
            if (code == code_buy_level) {
                ipaDemo.buy_open_level(callback);
            }
            if (code == code_buy_relfe) {
                ipaDemo.buy_relife(callback);
            }
            if (code == code_buy_time) {
                ipaDemo.buy_time(callback);
            }
            if(code ==code_buy_replase){
            	ipaDemo.buy_replase_cady(callback);
            }
            
        }
    }
}
