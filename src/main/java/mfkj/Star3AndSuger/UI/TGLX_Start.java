/*
 * Builds the start-menu scene from a background, a title button, on/off toggles for background
 * music and sound effects, about, exit, play and more buttons, a row of five hearts and a
 * countdown label. It registers two listeners on the ActivationManager singleton so the hearts and
 * countdown redraw whenever those values change. It clears that manager's listeners before
 * registering and again in onPlay before switching scenes. A scheduled onUpdate pulses the play
 * button's alpha. Ten title taps, each coming before the tap timer fires, show the CaoDan node.
 */
package mfkj.Star3AndSuger.UI;

import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.UserData;

import main.RefList;
import main.SaveAndLoadManager;

import plib.PJavaToolCase.IL_TimeEngine;
import plib.PJavaToolCase.PTimeEngine;
import plib.PWiyunToolCase.PFont2;
import plib.PWiyunToolCase.PFontLable2;

import pzy.activation.ActivationManager;
import pzy.activation.IL_ActivationMager_onPhysicalStrengthChanged;
import pzy.activation.IL_ActivationManager_onRestorationRemainTimeChanged;

public class TGLX_Start extends Scene  implements IL_TimeEngine
{
	static PlayerScore_Library pl;
	static boolean first=true;
	Button bt_music;
	Button bt_music_close;
	Button bt_vol;
	Button bt_vol_close;
	
	/**
	 * Rebuilt on every strength change; heart1 being non-null marks that a previous set is
	 * attached and must be removed first.
	 */
	Sprite heart1;
	Sprite heart2;
	Sprite heart3;
	Sprite heart4;
	Sprite heart5;
	
	int y = 25;
	/**
	 * Bitmap font with 14 by 18 glyph cells indexed by the given character string; it renders the
	 * countdown label.
	 */
	PFont2 number_font = new PFont2(Texture2D.makePNG("ui/score_number.png"), "0234567891", 14, 18);	
	PFontLable2 remainingTime = new PFontLable2(number_font,"");
	
	/**
	 * Pulse state for bt_play: stage 0 lowers alpha, stage 1 raises it, starting fully opaque at
	 * 255.
	 */
	int stage = 0;
	int alpha = 255;
	/**
	 * Taps since the tap timer last fired; reaching 10 shows CaoDan.
	 */
	int titleClickCount=0;


	
	WYSize s = Director.getInstance().getWindowSize();
	Button bt_play;
	Button bt_more;

	
	CaoDan caodan;
	//标题连续点击的计时器
	PTimeEngine timeEngine;
	About about;
	/**
	 * Children are added in draw order, with CaoDan and About added last so they can cover the
	 * menu.
	 */
	public TGLX_Start()
    {
		new TGLX_Loading();
		if(UserData.getInstance().isBg_MusicOn)
		{	AudioManager.playBackgroundMusic("music/background/background1.mp3", false, -1);		}
    	Sprite main_bg=Sprite.make(Texture2D.makePNG("ui/start/main_bg.png"));
    	
    	//标题
    	Sprite title=Sprite.make(Texture2D.makePNG("ui/start/title.png"));
    	
    	Sprite button_play=Sprite.make(Texture2D.makePNG("ui/start/button_play.png"));
    	Sprite more=Sprite.make(Texture2D.makePNG("ui/start/more.png"));
    	
    	
    	 main_bg.setPosition(s.width/2,s.height/2);
    	
    	super.addChild(main_bg);

    	// The title is a button only so its taps can drive the hidden counter.
    	Button bt_title = Button.make(title, null, null, null, this, "onTitleClicked");
    	bt_title.setPosition(s.width/2, s.height-DP(200));
    	super.addChild(bt_title);

    	bt_music = Button.make(Sprite.make(Texture2D.makePNG("ui/start/music.png")), null, null, null, this, "onMusicOff");
    	bt_music_close = Button.make(Sprite.make(Texture2D.makePNG("ui/start/music_close.png")), null, null, null, this, "onMusicOn");
    	bt_vol = Button.make(Sprite.make(Texture2D.makePNG("ui/start/vol.png")), null, null, null, this, "onVolOff");
    	bt_vol_close = Button.make(Sprite.make(Texture2D.makePNG("ui/start/vol_close.png")), null, null, null, this, "onVolOn");
    	// Each on/off pair shares one spot and only one of the pair is visible per flag, so the
    	// pair acts as a single toggle; the y values are raw, unlike the DP-scaled x.
    	bt_music.setPosition(s.width-DP(50), 130);
    	bt_music_close.setPosition(s.width-DP(50), 130);
    	bt_vol.setPosition(s.width-DP(50), 50);
    	bt_vol_close.setPosition(s.width-DP(50), 50);
    	bt_music.setVisible(UserData.getInstance().isBg_MusicOn);
    	bt_music_close.setVisible(!UserData.getInstance().isBg_MusicOn);
    	bt_vol.setVisible(UserData.getInstance().isVolOn);
    	bt_vol_close.setVisible(!UserData.getInstance().isVolOn);
    	super.addChild(bt_music);
    	super.addChild(bt_music_close);
    	super.addChild(bt_vol);
    	super.addChild(bt_vol_close);

    	Button bt_about = Button.make(Sprite.make(Texture2D.makePNG("ui/start/about.png")),
    			null,null,null,this,"onAboutClicked");
    	bt_about.setPosition(50,150);
    	super.addChild(bt_about);


    	Button bt_exit = Button.make(Sprite.make(Texture2D.makePNG("ui/start/exit.png")),
    			null,null,null,this,"onExitClicked");
    	bt_exit.setPosition(55,50);
    	super.addChild(bt_exit);
    	
    	
    	bt_play=Button.make(button_play, null, null, null, this, "onPlay");
    	super.addChild(bt_play);
    	// Slides the play button from DP(100) below centre down to DP(130) below centre over 0.5
    	// seconds.
    	bt_play.runAction(MoveTo.make(0.5f, s.width/2, s.height/2-DP(100), s.width/2, s.height/2-DP(130)));

    	bt_more=Button.make(more, null, null, null, this, "more_game");
    	bt_more.runAction(MoveTo.make(0.5f, s.width/2, s.height/2-DP(250),s.width/2, 60));

    	super.addChild(bt_more);

    	ActivationManager acManager = ActivationManager.getInstance();
    	// Drops listeners registered earlier, for example by a previous instance of this scene,
    	// before adding this scene's two.
    	acManager.removeAllListaner();
    	acManager.addListner_onRestorationRemainTimeChanged(new IL_ActivationManager_onRestorationRemainTimeChanged()
		{
			@Override
			public void onRestorationRemainTimeChanged(long remainTimeMS)
			{
				setRemainingTimeUI(remainTimeMS);
			}
		});
    	
    	acManager.addListner_onPhysicalStrengthChanged(new IL_ActivationMager_onPhysicalStrengthChanged()
		{
			@Override
			public void onPhysicalStrengthChanged(int newValue)
			{
				setPhysicalStrengthUI(newValue);
			}
		});
    	// Draws the hearts once now, because the listener only reacts to later changes.
    	setPhysicalStrengthUI(acManager.getPhysicalStrength());
    	
    	schedule(new TargetSelector(this, "onUpdate(float)", new Object[]{0f}));
    	// The label starts with empty text and shows a number only after the first remaining-time
    	// callback.
    	addRemainingTime();



    	caodan = new CaoDan();
    	super.addChild(caodan);
    	
    	// The 500 given here is replaced by 1000 on every title tap.
    	timeEngine = new PTimeEngine(500);
    	timeEngine.addListner_TimeEngine(this);
    	super.setTouchEnabled(true);
    	
    	about = new About();
    	super.addChild(about);
    }
	
	/**
	 * Recreates all five hearts and greys those beyond count.
	 */
	private void setPhysicalStrengthUI(int count)
	{
		// Nothing to remove on the first call.
		if(heart1 != null)
		{
			removeChild(heart1,true);
			removeChild(heart2,true);
			removeChild(heart3,true);
			removeChild(heart4,true);
			removeChild(heart5,true);
		}
		heart1 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart2 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart3 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart4 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart5 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		
		//添加到界面里
		heart1.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x),DP(UI_Positions.WYP_PysicalStrengthUI.y));
		// Offsets of 40 per heart are added before DP, so spacing scales with resolution together
		// with the origin.
		heart2.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 40),DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart3.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 80),DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart4.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 120),DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart5.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 160),DP(UI_Positions.WYP_PysicalStrengthUI.y));
		
		// Hearts past count are tinted grey (100,100,100): count 3 keeps hearts 1 to 3 untinted
		// and greys 4 and 5; count 5 greys none; any value outside 0 to 5, including negatives,
		// greys all five like 0.
		switch (count)
		{
		case 0:
			heart1.setColor(new WYColor3B(100, 100, 100));
			heart2.setColor(new WYColor3B(100, 100, 100));
			heart3.setColor(new WYColor3B(100, 100, 100));
			heart4.setColor(new WYColor3B(100, 100, 100));
			heart5.setColor(new WYColor3B(100, 100, 100));

			break;
			
		case 1:
			heart2.setColor(new WYColor3B(100, 100, 100));
			heart3.setColor(new WYColor3B(100, 100, 100));
			heart4.setColor(new WYColor3B(100, 100, 100));
			heart5.setColor(new WYColor3B(100, 100, 100));

			break;
			
		case 2:
			heart3.setColor(new WYColor3B(100, 100, 100));
			heart4.setColor(new WYColor3B(100, 100, 100));
			heart5.setColor(new WYColor3B(100, 100, 100));

			break;
			
		case 3:
			heart4.setColor(new WYColor3B(100, 100, 100));
			heart5.setColor(new WYColor3B(100, 100, 100));

			break;
			
		case 4:
			heart5.setColor(new WYColor3B(100, 100, 100));

			break;
			
		case 5:

			break;
		default:
			heart1.setColor(new WYColor3B(100, 100, 100));
			heart2.setColor(new WYColor3B(100, 100, 100));
			heart3.setColor(new WYColor3B(100, 100, 100));
			heart4.setColor(new WYColor3B(100, 100, 100));
			heart5.setColor(new WYColor3B(100, 100, 100));
			break;
		}
		

		super.addChild(heart1);
		super.addChild(heart2);
		super.addChild(heart3);
		super.addChild(heart4);
		super.addChild(heart5);
	}
	
	/**
	 * 设置恢复体力所需时间的界面
	 */
	private void setRemainingTimeUI(float time)
	{
		// Milliseconds to whole seconds, truncated: 12999 shows as "12".
		remainingTime.setText("" + (int)(time / 1000));
	}
	
	private void addRemainingTime()
	{
		// Placed 220 units right of the heart row origin, 60 past the fifth heart's 160 offset.
		remainingTime.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 220), DP(UI_Positions.WYP_PysicalStrengthUI.y));
		super.addChild(remainingTime);
	}
	
	   /**
	    * Closes CaoDan first, then About, and only with both hidden opens the exit prompt; every
	    * branch returns true, reporting the key as handled.
	    */
	   @Override
	    protected boolean onBackButton()
	    {

	    	  
	    	  if(caodan.isVisible())
	    		  caodan.setCaoDanShow(false);
	    	  else if(about.isVisible())
	    		  about.show(false);
	    	  else
	    	  {
		        	// CheckTool.exit is posted to the activity's UI thread instead of being called
		        	// from the engine callback.
		        	MainActivity.get_instance().runOnUiThread(new Runnable() {
		      			
		      			@Override
		      			public void run() {
		      				
		      				CheckTool.exit( MainActivity.get_instance(),new ExitCallBack() {
		      					
		      					@Override
		      					public void exit() {
		      						// Confirming finishes both referenced activities; cancel does
		      						// nothing, leaving this scene running.
		      						RefList.mainActivaty.finish();
		      						MainActivity.get_instance().finish();
		      					}
		      					
		      					@Override
		      					public void cancel() {
		      					}
		      				});
		      				
		      			
		      			}
		      		});
	    	}
	        return true;
	    }
	 
	 public void onAboutClicked()
	 {
		 about.show(true);
	 }
	 
	 public void onExitClicked()
	 {
		 // Reuses the back-key logic, so with an overlay open the exit button closes that overlay
		 // instead.
		 onBackButton();
	 }



	public void more_game(){
		MainActivity.get_instance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// Posted to the UI thread, like the exit prompt.
				CheckTool.more( MainActivity.get_instance());
				
			
			}
		});
		}
	
	public void onPlay()
	{
		if(UserData.getInstance().isVolOn)
		{	AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);}
		// Listeners are cleared before the scene is replaced so the callbacks stop redrawing this
		// scene's hearts and label.
		ActivationManager.getInstance().removeAllListaner();
		Director.getInstance().replaceScene(new TGLX_ChooseLevel());
		autoRelease(true);
	}
	
	public void onMusicOn()
	{
		// Saves the flag and, unlike the constructor's background1, starts background2.
		UserData.getInstance().isBg_MusicOn=true;
		bt_music.setVisible(true);
		bt_music_close.setVisible(false);
		if(UserData.getInstance().isBg_MusicOn)
		{	AudioManager.playBackgroundMusic("music/background/background2.mp3", false, -1);		}
		SaveAndLoadManager.getInstance().save();
	}
	
	public void onMusicOff()
	{
		UserData.getInstance().isBg_MusicOn=false;
		bt_music.setVisible(false);
		bt_music_close.setVisible(true);
		AudioManager.stopBackgroundMusic();
		SaveAndLoadManager.getInstance().save();
	}
	
	public void onVolOn()
	{
		// Only flips the flag that gates button sounds and swaps the toggles; nothing is saved
		// here.
		UserData.getInstance().isVolOn=true;
		bt_vol.setVisible(true);
		bt_vol_close.setVisible(false);
	}
	
	public void onVolOff()
	{
		UserData.getInstance().isVolOn=false;
		bt_vol.setVisible(false);
		bt_vol_close.setVisible(true);
	}

	
	/**
	 * Alpha moves by 5 per call, ignoring delta: from 255 it takes 41 calls to reach 50, then 41
	 * more back to 255, so pulse speed follows the call rate.
	 */
	public void onUpdate(float delta)
	{
		
		if(stage == 0)
		{
			alpha-=5;
			if(alpha <= 50)
				stage = 1;
		}else
		{
			alpha+=5;
			if(alpha >= 255)
				stage = 0;
		}
		bt_play.setAlpha(alpha);
	}
	
	/**
	 * Converts a density-independent value to pixels for the current screen.
	 */
	private float DP(float v)
	{
		return ResolutionIndependent.resolveDp(v);
	}
	
	/**
	 * Each tap restarts the timer at 1000; if it fires before the next tap, onTime zeroes the
	 * count. The tenth tap shows CaoDan and starts counting again.
	 */
	public void onTitleClicked()
	{
		titleClickCount++;
		
		if(titleClickCount >= 10)
		{
			caodan.setCaoDanShow(true);
			titleClickCount = 0;
		}
		timeEngine.stop();
		timeEngine.setIntervalTime(1000);
		timeEngine.start();
	}

	/**
	 * Stops itself so a pause resets the count once rather than repeatedly.
	 */
	@Override
	public void onTime(float delta)
	{
		titleClickCount = 0;
		timeEngine.stop();
	}
	
	
}
