package mfkj.Star3AndSuger.UI;

import android.os.Bundle;

import com.wiyun.engine.nodes.Scene;

import main.RefList;
import main.SaveAndLoadManager;

import plib.PWiyunToolCase.PWiEngineActivity;

import pzy.activation.ActivationManager;

/**
 * The game's start: loads the saved data and starts the strength refill before the logo scene
 * runs.
 */
public class MainActivity extends PWiEngineActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RefList.mainActivaty = this;
		SaveAndLoadManager.getInstance().load();
		ActivationManager.getInstance().inital();
	}

	@Override
	protected Scene getStartScene() {
		return UISetting.getLogoScene();
	}
}
