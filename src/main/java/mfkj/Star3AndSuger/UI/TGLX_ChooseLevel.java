/*
 * Builds the level-selection screen: a scrolling map of level buttons joined by dotted paths, a
 * marker on the latest unlocked level, five hearts with a countdown for physical strength, and a
 * pop-up panel that leads into a game scene. The constructor lays things out in a fixed order:
 * background, scroll layer, path dots, buttons, marker, then the scroll offset and the activation
 * listeners. Button callbacks are found by method-name strings through TargetSelector, so the
 * click handlers must keep their names and int parameters. Opening the panel turns off scrolling
 * and gestures on the layer, and closing it turns them back on. Starting a level or pressing back
 * removes all activation listeners before the scene is replaced.
 */
package mfkj.Star3AndSuger.UI;

import android.view.KeyEvent;

import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.TintBy;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import dyk.TGLX.Level;
import dyk.TGLX.Level_Library;
import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.Props;
import dyk.TGLX.UserData;

import java.util.ArrayList;

import plib.PJavaToolCase.PPoint2D;
import plib.PWiyunToolCase.PFont;
import plib.PWiyunToolCase.PFont2;
import plib.PWiyunToolCase.PFontLable;
import plib.PWiyunToolCase.PFontLable2;

import pzy.activation.ActivationManager;
import pzy.activation.ICheckPointCallBack;
import pzy.activation.IL_ActivationMager_onPhysicalStrengthChanged;
import pzy.activation.IL_ActivationManager_onRestorationRemainTimeChanged;
import pzy.ant.Ant;

/**
 * The scene is its own scroll-layer callback; the fling, offset and visibility callbacks below do
 * nothing.
 */
public class TGLX_ChooseLevel extends Scene implements ScrollableLayer.IScrollableLayerCallback {

	WYSize windowSize;
	
	/**
	 * When true, the marker slides from the previous level to the latest one and then opens that
	 * level's start panel by itself.
	 */
	boolean showAnime;
	
	Sprite chooseLevel_bg ;
	Sprite stage_bottom ;
	Sprite stage_top ;
	Sprite level_lock;
	Sprite level_normal;
	private ScrollableLayer layer;	
	Sprite gameStart_Menu;
	int [] props = new int[6];
	
	/**
	 * Parallel lists with one entry per level at the same index; for each level exactly one of the
	 * pair is visible. addLevelButton and getLevelLocation depend on both lists having the same
	 * length and order.
	 */
	ArrayList<Button> buttons_lock = new ArrayList<Button>();
	ArrayList<Button> buttons_normal = new ArrayList<Button>();
	
	int y = 25;
	
	public TGLX_ChooseLevel() {
		this(false);
	}
	
	public TGLX_ChooseLevel(boolean showAnime) {
		
		Ant.getInstance().showOrHideFloatView(true);
		this.showAnime = showAnime;
		windowSize = Director.getInstance().getWindowSize();
		
		chooseLevel_bg = Sprite.make(Texture2D.makePNG("ui/chooselevel/chooseLevel_bg.png"));
		stage_bottom = Sprite.make(Texture2D.makePNG("ui/chooselevel/stage_bottom.png"));
		stage_top = Sprite.make(Texture2D.makePNG("ui/chooselevel/stage_top.png"));
		
		chooseLevel_bg.setPosition(windowSize.width/2, windowSize.height/2);
		super.addChild(chooseLevel_bg);
		
		
		level_lock = Sprite.make(Texture2D.makePNG("ui/chooselevel/btn_lock.png"));
		level_normal = Sprite.make(Texture2D.makePNG("ui/chooselevel/btn_normal.png"));
				
		// setLayer must run before anything adds to the layer, and produceLevelButton must run
		// before addLevelButton, addLatestLevelShow and the offset below, which all read
		// buttons_normal.
		setLayer();
		super.addChild(layer);
		drawLines();
		produceLevelButton();	
		addLevelButton();
		addLatestLevelShow();
		
		//设置最新关卡
		int bianhao = PlayerScore_Library.getInstance().getLatestBianHao();
		// The latest index can reach LEVEL_COUNT once the last level is cleared, so it is pulled
		// back to the last valid index before the lookup.
		if (bianhao >= Level_Library.LEVEL_COUNT)
			bianhao = Level_Library.LEVEL_COUNT - 1;
		// Scrolls the list so the latest level sits near the top of the view. The tile at the top
		// of the map is at y 3800, so a button at y 1000 gives an offset of 3800 - 1000 - 400 =
		// 2400. getLevelLocation returns null outside 0..107, so the latest index is first kept in
		// that range.
		layer.setOffsetY(3800 - getLevelLocation(bianhao).y - 400);
		
		
		// Both bars sit 56 units from the bottom and top edges and are added after the layer so
		// they stay drawn above the scrolling map.
		stage_bottom.setPosition(windowSize.width/2, DP(56));
		stage_top.setPosition(windowSize.width/2, windowSize.height - DP(56));
		
		super.addChild(stage_bottom);
		super.addChild(stage_top);
		
		setKeyEnabled(true);
		
		//只在此场景监听
		ActivationManager acManager = ActivationManager.getInstance();
		
		// Clears whatever listeners an earlier scene left, so the two callbacks below update only
		// this scene's hearts and countdown.
		acManager.removeAllListaner();
		acManager.addListner_onRestorationRemainTimeChanged(new IL_ActivationManager_onRestorationRemainTimeChanged() {
			
			@Override
			public void onRestorationRemainTimeChanged(long remainTimeMS) {
				setRemainingTimeUI(remainTimeMS);
			}
		});
		acManager.addListner_onPhysicalStrengthChanged(new IL_ActivationMager_onPhysicalStrengthChanged() {
			
			@Override
			public void onPhysicalStrengthChanged(int newValue) {
				setPhysicalStrengthUI(newValue);
			}
		});
		// The listener reports only later changes, so the current strength is drawn once here.
		setPhysicalStrengthUI(acManager.getPhysicalStrength());
		// The countdown goes 220 units right of the first heart, past the fifth heart at +160.
		remainingTime.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x + 220), DP(UI_Positions.WYP_PysicalStrengthUI.y));
		super.addChild(remainingTime);
	}
	
	/**
	 * Field initializers run before the constructor body, so remainingTime already exists when the
	 * constructor adds it and when the listeners call setRemainingTimeUI.
	 */
	PFont2 number_font = new PFont2(Texture2D.makePNG("ui/score_number.png"),"0234567891",14,18);
	PFontLable2 remainingTime = new PFontLable2(number_font,"");
	PFontLable2 heartCount;
	
	Sprite heart1,heart2,heart3,heart4,heart5;
	
	/**
	 * 
	 * @param count[0,5]
	 */
	private void setPhysicalStrengthUI(int count)
	{
		// All five hearts are rebuilt on every call; on the first call heart1 is still null, so
		// there is nothing to remove.
		if(heart1!=null)
		{
			this.removeChild(heart1, true);
			this.removeChild(heart2, true);
			this.removeChild(heart3, true);
			this.removeChild(heart4, true);
			this.removeChild(heart5, true);
		}
		
		heart1 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart2 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart3 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart4 = Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		heart5= Sprite.make(Texture2D.makePNG("ui/power/heart.png"));
		
		// Hearts are spaced 40 units apart starting at the shared UI position.
		heart1.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x), DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart2.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x+40), DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart3.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x+80), DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart4.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x+120), DP(UI_Positions.WYP_PysicalStrengthUI.y));
		heart5.setPosition(DP(UI_Positions.WYP_PysicalStrengthUI.x+160), DP(UI_Positions.WYP_PysicalStrengthUI.y));
		
		// A count of N keeps the first N hearts at their normal colour and greys the rest; for
		// example 3 greys hearts 4 and 5. Any value outside 0..5 greys all five.
		switch (count) {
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
		this.addChild(heart1);
		this.addChild(heart2);
		this.addChild(heart3);
		this.addChild(heart4);
		this.addChild(heart5);		
	}
	
	private void setRemainingTimeUI(float time)
	{
		// Milliseconds become whole seconds by truncation, so 65999 ms shows as 65.
		remainingTime.setText("" + (int)(time / 1000));
	}
	

	
	
	/**
	 * The layer covers the whole window, scrolls both ways and reports its events to this scene.
	 */
	private void setLayer() {
		layer =  ScrollableLayer.make();
		layer = ScrollableLayer.make(WYColor4B.make(255, 0, 0, 0));
		layer.autoRelease(true);
		layer.setContentSize(windowSize.width, windowSize.height);
		layer.setRelativeAnchorPoint(false);
		layer.setPosition(0,0);
		layer.setVertical(true);
		layer.setHorizontal(true);
		layer.setCallback(this);		
	}
	
	
	/**
	 * Each lock/normal pair shares one position; normal buttons sit at z 2, above the lock buttons
	 * at z 1.
	 */
	private void addLevelButton(){
		for (int i = 0; i < buttons_lock.size(); i++) {
			layer.addScrollableChild(buttons_lock.get(i),1);
			layer.addScrollableChild(buttons_normal.get(i),2);
		}
	}
	
	/**
	 * Returns the button's position in layer coordinates, or null for an index outside the list;
	 * addLatestLevelShow relies on the null for index -1 to skip the slide when the latest level
	 * is the first one.
	 */
	WYPoint getLevelLocation(int index)
	{
		if (index <buttons_normal.size() && index >= 0) {
			Button b = buttons_normal.get(index);
			return WYPoint.make(b.getPositionX(), b.getPositionY());
		}
		else 
			return null;
		
	}
	 
	/**
	 * 添加最新关卡的提示图片
	 */
	private void addLatestLevelShow() {
		
		// 获取最新关卡的序号
		int bianhao = PlayerScore_Library.getInstance().getLatestBianHao();
		if (bianhao >= Level_Library.LEVEL_COUNT)
			bianhao = Level_Library.LEVEL_COUNT - 1;
		
		// 获取最新关卡的按钮
		Button levelBtn = buttons_normal.get(bianhao);
		// 创建
		Pointer pointer = new Pointer();
		pointer.setPosition(0, 0);
		pointer.setPosition(levelBtn.getPositionX(), levelBtn.getPositionY());
		
		WYPoint p1 = TGLX_ChooseLevel.this.getLevelLocation(bianhao - 1);
		WYPoint p2 =  TGLX_ChooseLevel.this.getLevelLocation(bianhao);
		// The marker slides from 20 units above the previous button to 20 units above the latest
		// one in 0.5 s, and CallFunc then opens the start panel for the latest level.
		if (p1 != null && p2 !=null && showAnime) {
			FiniteTimeAction moveTo = MoveTo.make(0.5f, p1.x,
					p1.y + 20, p2.x, p2.y + 20);
			// 回调
			FiniteTimeAction action_callFuc = CallFunc.make(new TargetSelector(
					TGLX_ChooseLevel.this, "onButton_Normal_Clicked(int)",
					new Object[] { PlayerScore_Library.getInstance()
							.getLatestBianHao() }));
			pointer.runAction(Sequence.make(moveTo, action_callFuc));
		}
		// Z 200 keeps the marker above every button and path dot.
		layer.addScrollableChild(pointer, 200);
	}
	
	private void produceLevelButton() {
		
		Sprite tile_unfinished = Sprite.make(Texture2D.makePNG("ui/chooselevel/tile_unfinished.png"));
		tile_unfinished.autoRelease();
		// The top tile sits at y 3800 and the start tile at y 0 (z -1, under everything), framing
		// the full scroll range.
		tile_unfinished.setPosition(this.windowSize.width / 2, 3800);
		tile_unfinished.setContentSize(480, 163);
		tile_unfinished.setAutoFit(true);
		  
		this.layer.addScrollableChild(tile_unfinished);
		Sprite tile_start = Sprite.make(Texture2D.makePNG("ui/chooselevel/tile_start.png"));
		tile_start.autoRelease();
		tile_start.setPosition(this.windowSize.width / 2, 0);
		tile_start.setContentSize(480, 100);
		tile_start.setAutoFit(true);
		layer.addScrollableChild(tile_start, -1);
		
		// Every level gets a lock and a normal button at its configured position scaled by DP,
		// each carrying its own index into the click callback.
		for (int i = 0; i < Level_Library.LEVEL_COUNT; i++) {
			Button button_lock = Button.make(level_lock, null, null, null,
					new TargetSelector(
							TGLX_ChooseLevel.this,
							"onButton_Lock_Clicked(int)", new Object[] { i }));

			Button button_normal = Button.make(level_normal, null, null, null,
					new TargetSelector(
							TGLX_ChooseLevel.this,
							"onButton_Normal_Clicked(int)", new Object[] { i }));
			
			button_lock.setPosition(DP(Level_Library.getInstance().getLevel(i).position.x),
					DP(Level_Library.getInstance().getLevel(i).position.y));

			button_normal.setPosition(DP(Level_Library.getInstance().getLevel(i).position.x),
					DP(Level_Library.getInstance().getLevel(i).position.y));
			
			button_lock.setClickScale(1.2f);
			button_normal.setClickScale(1.2f);			
				
			// 最新的关卡
			int bianhao = PlayerScore_Library.getInstance().getLatestBianHao();

			// 超出最后一关时，设置成最后一关
			if (bianhao >= Level_Library.LEVEL_COUNT)
				bianhao = Level_Library.LEVEL_COUNT - 1;

			// Levels up to and including the latest show the normal button, the rest the locked
			// one; with latest index 4, indices 0..4 are open and 5 onward are locked.
			if (i <= bianhao) {
				button_lock.setVisible(false);
				button_normal.setVisible(true);
			} else {
				button_lock.setVisible(true);
				button_normal.setVisible(false);
			}

			// Labels show the 1-based level number; only the label on the normal button is set to
			// black.
			Label label_lock = Label.make("" + (i + 1), 15);
			Label label_normal = Label.make("" + (i + 1), 15);
			
			label_normal.setColor(WYColor3B.make(0, 0, 0));

			label_lock.setPosition(DP(38), DP(25.5f));
			label_normal.setPosition(DP(38), DP(25.5f));
			
			button_lock.addChild(label_lock);
			button_normal.addChild(label_normal);
			
			buttons_lock.add(button_lock);
			buttons_normal.add(button_normal);
		}	
		
	}

	
	
	private void drawLines(){
		// One segment is drawn between each consecutive pair of levels, so n levels give n - 1
		// segments.
		for (int i = 0; i < Level_Library.getInstance().getListSize()-1; i++) {
			 
		   createLine(Level_Library.getInstance().getLevel(i).position,
				   	  Level_Library.getInstance().getLevel(i+1).position,
				   	  i);				
		}
	}
	
	
	private void createLine(PPoint2D start, PPoint2D end, final int index){
		
		// The segment is cut into fifths and dots are placed at steps 0..4, so the end point is
		// left for the next segment's first dot. From (0,0) to (100,50) the dots fall at x 0, 20,
		// 40, 60, 80 and y -20, -10, 0, 10, 20 after the 20-unit drop.
		float length_x = (end.x - start.x) / 5;
		float length_y = (end.y - start.y) / 5;
		
		for (int i = 0; i < 5; i++) {
			String path = "";
			// The dot image depends on the segment index and changes after segments 9, 29, 39 and
			// 59.
			if (index < 9)  path = "ui/chooselevel/line1.png";
			else if (index < 29)  path = "ui/chooselevel/line2.png";
			else if (index < 39)  path = "ui/chooselevel/line3.png";
			else if (index < 59)  path = "ui/chooselevel/line4.png";
			else if (index < 107)  path = "ui/chooselevel/line5.png";
	
			Sprite pointSprite = Sprite.make(Texture2D.makePNG(path));
			// Only the clipped region of the image is drawn as the dot.
			pointSprite.setClipRect(WYRect.make(1, 64, 11, 15), true);
			pointSprite.setPosition(start.x + i * length_x, start.y + i * length_y - 20);
			pointSprite.autoRelease();
			layer.addScrollableChild(pointSprite);
		}
	}	
	
	/**
	 * Converts a size given for the base resolution into the current screen's units.
	 */
	private float DP(float pxSizeOnBaseResolution) {
		return ResolutionIndependent.resolveDp(pxSizeOnBaseResolution);
	}

	
	/**
	 * A locked level gives only the click sound and opens nothing.
	 */
	public void onButton_Lock_Clicked(int index) {
		if (UserData.getInstance().isVolOn) {
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}
	}
	
	public void onButton_Normal_Clicked(final int index) {

		if (UserData.getInstance().isVolOn) {
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}

		// From the third level on (index 2 and up), a player without the activity flag sees the
		// activation panel; its button still calls onStartClient with the same index. Indices 0
		// and 1 always get the normal start panel.
		boolean isActivity = ActivationManager.getInstance().getActivity();
		if (index >= 2 && !isActivity) {
			gameStart_Menu = Sprite.make(Texture2D
					.makePNG("ui/game/activation/activity_bg.png"));

			Sprite start = Sprite.make(Texture2D
					.makePNG("ui/game/activation/activity.png"));

			Button btn_start = Button
					.make(start, null, null, null,
							new TargetSelector(TGLX_ChooseLevel.this, "onStartClient(int)", new Object[] { index }));

			gameStart_Menu.addChild(btn_start);
			gameStart_Menu.setPosition(windowSize.width / 2, windowSize.height / 2);

			btn_start.setPosition(gameStart_Menu.getWidth() / 2, gameStart_Menu.getHeight() / 2 - DP(308f));

			Sprite close = Sprite.make(Texture2D
					.makePNG("ui/chooselevel/btn_close.png"));

			Button btn_close = Button.make(close, null, null, null, this,
					"onCloseClient");

			btn_close.setPosition(gameStart_Menu.getWidth() - DP(70), gameStart_Menu
					.getHeight() - DP(50));

			gameStart_Menu.addChild(btn_close);
			
		} else {
			// 动画
			MoveTo move = (MoveTo) MoveTo.make(0.5f, windowSize.width / 2,
					windowSize.height + DP(500), windowSize.width / 2,
					windowSize.height / 2).autoRelease();

			gameStart_Menu = Sprite.make(Texture2D
					.makePNG("ui/chooselevel/game_start_bg.png"));
			Sprite close = Sprite.make(Texture2D
					.makePNG("ui/chooselevel/btn_close.png"));
			Sprite start = Sprite.make(Texture2D
					.makePNG("ui/chooselevel/btn_start.png"));

			Button btn_close = Button.make(close, null, null, null, this,
					"onCloseClient");
			Button btn_start = Button
					.make(start, null, null, null,
							new TargetSelector(TGLX_ChooseLevel.this, "onStartClient(int)", new Object[] { index }));

			gameStart_Menu.addChild(btn_close);
			gameStart_Menu.addChild(btn_start);
			
			btn_close.setPosition(gameStart_Menu.getWidth() - DP(70), gameStart_Menu.getHeight() - DP(85));
			btn_close.setClickScale(1.2f);

			btn_start.setPosition(gameStart_Menu.getWidth() / 2, DP(88));
			btn_start.setClickScale(1.2f);
			
			PFont pFont = new PFont(Texture2D.makePNG("ui/number1.png"),"234567890+1",27,34);			
			// 第几关 *
			PFontLable level_bianhao = new PFontLable(pFont,""+(index+1));
			gameStart_Menu.addChild(level_bianhao);
			level_bianhao.setPosition(gameStart_Menu.getWidth()/2 + DP(40), DP(390));
			
			// 分数 
			int score_aim = Level_Library.getInstance().getLevel(index).targetScore[0];
			PFontLable score_label = new PFontLable(pFont,""+score_aim);
			score_label.setScale(0.6f);
			gameStart_Menu.addChild(score_label);
			score_label.setPosition(gameStart_Menu.getWidth()/2 + DP(70), DP(270));
			
			// The shake and the drop both run on the panel, and it is parked far off-screen until
			// those actions move it.
			gameStart_Menu.runAction(getActionShake());
			
			gameStart_Menu.autoRelease(true);
			gameStart_Menu.runAction(move);
			gameStart_Menu.setPosition(-10000, -10000);

			addProps(gameStart_Menu, index);
			
			addStarLevel(gameStart_Menu,index);
		}
		
		// The panel is a child of the scene rather than the layer, so it does not scroll; turning
		// the layer off stops scrolling and button presses on the map while the panel is open.
		super.addChild(gameStart_Menu);
		layer.setEnabled(false);
		layer.setGestureEnabled(false);
	}
	
	public void onCloseClient()
	{
		if (UserData.getInstance().isVolOn) {
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		}
		// The old panel is hidden, not removed; the next click builds a new one and overwrites the
		// field.
		gameStart_Menu.setVisible(false);
		gameStart_Menu.autoRelease(true);
		layer.setEnabled(true);
		layer.setGestureEnabled(true);
	}
	
	public void onStartClient(final int index)
	{		
		// A level with no stars yet must pass checkPoint_EnterLevel, and the scene changes only in
		// onPast; onFailed does nothing, so the panel stays open. A level that already has stars
		// starts at once.
		if(PlayerScore_Library.getInstance().getPlayerScore(index).star==0)
		{
			ActivationManager.getInstance().checkPoint_EnterLevel( new ICheckPointCallBack() {
				@Override
				public void onPast() {
					// Listeners are dropped before the switch so nothing keeps calling into this
					// scene once the game scene replaces it.
					ActivationManager.getInstance().removeAllListaner();
					Director.getInstance().replaceScene(new TGLX_Game(index));
					TGLX_ChooseLevel.this.autoRelease(true);
					if (UserData.getInstance().isVolOn) {
						AudioManager.preloadEffect("music/buttonsound/buttonsound.ogg", false);
					}
				}
				@Override
				public void onFailed() {}
			});
		}else 
		{
			ActivationManager.getInstance().removeAllListaner();
			Director.getInstance().replaceScene(new TGLX_Game(index));
			TGLX_ChooseLevel.this.autoRelease(true);
			if (UserData.getInstance().isVolOn) {
				AudioManager.preloadEffect("music/buttonsound/buttonsound.ogg", false);
			}
		}
		
		
	}
	
	
	private void addProps(Sprite gameStart_Menu,int levelIndex)
	{

		String null_path  = "ui/chooselevel/props_null.png";
		String heng_path  = "ui/chooselevel/props_heng.png";
		String shu_path   = "ui/chooselevel/props_shu.png";
		String ice_path   = "ui/chooselevel/props_ice.png";
		String shi_path   = "ui/chooselevel/props_shi.png";
		String magic_path = "ui/chooselevel/props_magic.png";
		String time_path  = "ui/chooselevel/props_time.png";
		
		Level level = Level_Library.getInstance().getLevel(levelIndex);
		ArrayList<Props> props = level.props;
		
		// Always four slots: slot i shows the level's i-th prop or the empty image, so a level
		// with two props gets two empty slots and props past the fourth are not shown. Slots start
		// at 130.5 and step by 73.
		for (int i = 0; i < 4; i++) {
			String path = "";
			
			if (i < props.size()) {
				switch (props.get(i)) {
				case Shu:
					path = shu_path;
					break;
				case Heng:
					path = heng_path;
					break;
				case Shi:
					path = shi_path;
					break;
				case Ice:
					path = ice_path;
					break;
				case Time:
					path = time_path;
					break;
				case Magic:
					path = magic_path;
					break;
				default:
					path = null_path;
					break;
				}
			} else {
				path = null_path;
			}
			
			Sprite sp = Sprite.make(Texture2D.makePNG(path));
			sp.setPosition(DP(130.5f) + i * DP(73), DP(160));
			gameStart_Menu.addChild(sp);
		}
	}
	
	
	private void addStarLevel(Sprite gameStart_Menu,int levelIndex)
	{
		Sprite star1 = Sprite.make(Texture2D.makePNG("ui/chooselevel/star.png"));
		Sprite star2 = Sprite.make(Texture2D.makePNG("ui/chooselevel/star.png"));
		Sprite star3 = Sprite.make(Texture2D.makePNG("ui/chooselevel/star.png"));
				
		star1.setPosition(gameStart_Menu.getWidth()/2 - DP(100), DP(330));
		star2.setPosition(gameStart_Menu.getWidth()/2, DP(340));
		star3.setPosition(gameStart_Menu.getWidth()/2 + DP(100), DP(330));
		
		int starCount = PlayerScore_Library.getInstance().getPlayerScore(levelIndex).star;				
		// A short TintBy darkens a star; each star runs its own copy of the action. A star count
		// of N leaves the first N bright, and any value outside 0..3 dims all three.
		TintBy tintBy = (TintBy) TintBy.make(0.01f, 100, 100, 100).autoRelease();
		
		switch (starCount) {
		case 0: {
			star1.runAction(tintBy.copy());
			star2.runAction(tintBy.copy());
			star3.runAction(tintBy.copy());
			break;
		}
		case 1: {
			star2.runAction(tintBy.copy());
			star3.runAction(tintBy.copy());
			break;
		}
		case 2: {
			star3.runAction(tintBy.copy());
			break;
		}
		case 3: {
			break;
		}
		default:
			star1.runAction(tintBy.copy());
			star2.runAction(tintBy.copy());
			star3.runAction(tintBy.copy());			
		}
		gameStart_Menu.addChild(star1);
		gameStart_Menu.addChild(star2);
		gameStart_Menu.addChild(star3);
				
	}
	
	/*回调*/
	@Override
	public void onScrollableChildNotVisible(int layerPointer, int childPointer) {
	}

	@Override
	public boolean wyKeyDown(android.view.KeyEvent event) {
		// Back returns to the start scene after removing the listeners, and the event is still
		// passed to the superclass, whose result is returned.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			ActivationManager.getInstance().removeAllListaner();
			Director.getInstance().replaceScene(new TGLX_Start());
			this.autoRelease(true);
		}
		return super.wyKeyDown(event);
	}
	
	
	@Override
	public void onEndFling(int layerPointer) {
	}

	@Override
	public void onScrollOffsetChanged(int arg0) {
		
	}

	

	@Override
	public void onStartFling(int layerPointer) {
		
	}	

	/**
	 * After an instant jump to 600, the panel bounces for 0.1 s per step between narrowing bounds
	 * (200, 550, 250, 500, 300, 450, 350, 425) and settles at 400, about 0.91 s in total.
	 */
	private Sequence getActionShake() {

		float t = 0.1f;

		FiniteTimeAction action1 = MoveTo
				.make(0.01f, windowSize.width / 2, windowSize.height+ DP(400), windowSize.width
						/ 2, DP(600));

		FiniteTimeAction action2 = MoveTo.make(t, windowSize.width / 2,
				 DP(600), windowSize.width / 2, DP(200));
		FiniteTimeAction action3 = MoveTo.make(t, windowSize.width / 2,
				 DP(200), windowSize.width / 2, DP(550));
		FiniteTimeAction action4 = MoveTo.make(t, windowSize.width / 2,
				DP(550), windowSize.width / 2, DP(250));
		FiniteTimeAction action5 = MoveTo.make(t, windowSize.width / 2,
				 DP(250), windowSize.width / 2, DP(500));
		FiniteTimeAction action6 = MoveTo.make(t, windowSize.width / 2,
				 DP(500), windowSize.width / 2, DP(300));
		FiniteTimeAction action7 = MoveTo.make(t, windowSize.width / 2,
				 DP(300), windowSize.width / 2, DP(450));
		FiniteTimeAction action8 = MoveTo.make(t, windowSize.width / 2,
				 DP(450), windowSize.width / 2, DP(350));
		FiniteTimeAction action9 = MoveTo.make(t, windowSize.width / 2,
				 DP(350), windowSize.width / 2, DP(425));
		FiniteTimeAction action10 = MoveTo.make(t, windowSize.width / 2,
				DP(425), windowSize.width / 2, DP(400));

		return Sequence.make(action1, action2, action3,
				action4, action5, action6, action7, action8, action9, action10);
	}
	
}
