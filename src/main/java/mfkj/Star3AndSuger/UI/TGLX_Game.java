package mfkj.Star3AndSuger.UI;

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

import dyk.TGLX.Level_Library;
import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.UserData;

import java.util.Random;

import main.SaveAndLoadManager;

import plib.PWiyunToolCase.PFont2;
import plib.PWiyunToolCase.PFontLable2;

/**
 * One level: an 8 x 8 board of candies. A swap of two neighbours stays only when it makes a run
 * of three or more; runs clear for 10 points a candy, the candies above fall and new ones fill
 * from the top. When the time is up the stars are how many target scores were reached.
 */
public class TGLX_Game extends Scene
{
	static final int SIZE = 8, KINDS = 5, GAME_TIME = 60, POINTS = 10;
	static final float CELL = 55;
	WYSize s = Director.getInstance().getWindowSize();
	int index;
	/** 每格糖果的种类，格子 = 行 * SIZE + 列，第0行在最下面 */
	int[] board = new int[SIZE * SIZE];
	Button[] candies = new Button[SIZE * SIZE];
	Texture2D[] textures = new Texture2D[KINDS];
	int selected = -1;
	int score;
	float time;
	boolean over;
	Random random = new Random();
	TimeBar timeBar = new TimeBar();
	PFontLable2 scoreLabel = new PFontLable2(new PFont2(Texture2D.makePNG("ui/score_number.png"), "0234567891", 14, 18), "0");

	public TGLX_Game(int index)
	{
		this.index = index;
		Sprite bg = Sprite.make(Texture2D.makePNG("ui/game/game_bg.png"));
		bg.setPosition(s.width/2, s.height/2);
		super.addChild(bg);
		super.addChild(timeBar);
		scoreLabel.setPosition(DP(UI_Positions.WYP_ScoreBox.x), DP(UI_Positions.WYP_ScoreBox.y));
		super.addChild(scoreLabel);
		for (int k = 0; k < KINDS; k++)
			textures[k] = Texture2D.makePNG("ui/game/candy" + (k + 1) + ".png");
		// 发牌：每格避开会和左边或下边两个连成三个的种类
		for (int i = 0; i < board.length; i++)
		{
			do
				board[i] = random.nextInt(KINDS);
			while ((i % SIZE >= 2 && board[i - 1] == board[i] && board[i - 2] == board[i])
					|| (i >= 2 * SIZE && board[i - SIZE] == board[i] && board[i - 2 * SIZE] == board[i]));
		}
		showBoard();
		setKeyEnabled(true);
		schedule(new TargetSelector(this, "onUpdate(float)", new Object[]{0f}));
	}

	void showBoard()
	{
		for (int i = 0; i < board.length; i++)
		{
			if (candies[i] != null)
				removeChild(candies[i], true);
			candies[i] = Button.make(Sprite.make(textures[board[i]]), null, null, null,
					new TargetSelector(this, "onCandyClicked(int)", new Object[]{i}));
			candies[i].setPosition(s.width/2 + DP((i % SIZE - 3.5f) * CELL), DP(140 + i / SIZE * CELL));
			super.addChild(candies[i]);
		}
		scoreLabel.setText("" + score);
	}

	public void onCandyClicked(int cell)
	{
		if (over)
			return;
		if (UserData.getInstance().isVolOn)
			AudioManager.playEffect("music/buttonsound/buttonsound.ogg", false);
		int a = selected;
		boolean neighbour = a >= 0 && (Math.abs(a - cell) == SIZE || (Math.abs(a - cell) == 1 && a / SIZE == cell / SIZE));
		if (a >= 0)
			candies[a].setColor(new WYColor3B(255, 255, 255));
		selected = -1;
		if (!neighbour)
		{
			if (a != cell)
			{
				selected = cell;
				candies[cell].setColor(new WYColor3B(150, 150, 150));
			}
			return;
		}
		swap(a, cell);
		if (!clearRuns())
			swap(a, cell);
		showBoard();
	}

	void swap(int a, int b)
	{
		int t = board[a];
		board[a] = board[b];
		board[b] = t;
	}

	/**
	 * Clears every run, lets the candies above fall, fills from the top and repeats while new
	 * runs form.
	 * @return whether any run was cleared
	 */
	boolean clearRuns()
	{
		boolean any = false;
		while (true)
		{
			boolean[] run = new boolean[board.length];
			int count = 0;
			for (int i = 0; i < board.length; i++)
			{
				int r = i / SIZE, c = i % SIZE;
				if (c <= SIZE - 3 && board[i] == board[i + 1] && board[i] == board[i + 2])
					run[i] = run[i + 1] = run[i + 2] = true;
				if (r <= SIZE - 3 && board[i] == board[i + SIZE] && board[i] == board[i + 2 * SIZE])
					run[i] = run[i + SIZE] = run[i + 2 * SIZE] = true;
			}
			for (boolean b : run)
				if (b)
					count++;
			if (count == 0)
				return any;
			any = true;
			score += count * POINTS;
			for (int c = 0; c < SIZE; c++)
			{
				int to = c;
				for (int from = c; from < board.length; from += SIZE)
				{
					if (!run[from])
					{
						board[to] = board[from];
						to += SIZE;
					}
				}
				for (; to < board.length; to += SIZE)
					board[to] = random.nextInt(KINDS);
			}
		}
	}

	public void onUpdate(float delta)
	{
		if (over)
			return;
		time += delta;
		timeBar.setValue(GAME_TIME, Math.max(0, GAME_TIME - (int) time));
		if (time >= GAME_TIME)
			timeUp();
	}

	/**
	 * With stars the result is kept and saved, and the map shows a level it unlocked; with none
	 * the map comes back as it was.
	 */
	void timeUp()
	{
		over = true;
		int[] target = Level_Library.getInstance().getLevel(index).targetScore;
		int star = 0;
		while (star < target.length && score >= target[star])
			star++;
		boolean unlocked = false;
		if (star > 0)
		{
			PlayerScore_Library library = PlayerScore_Library.getInstance();
			int latest = library.getLatestBianHao();
			library.setPlayerScore(index, score, star);
			SaveAndLoadManager.getInstance().save();
			unlocked = library.getLatestBianHao() != latest;
		}
		Director.getInstance().replaceScene(new TGLX_ChooseLevel(unlocked));
		autoRelease(true);
	}

	@Override
	protected boolean onBackButton()
	{
		over = true;
		Director.getInstance().replaceScene(new TGLX_ChooseLevel());
		autoRelease(true);
		return true;
	}

	private float DP(float v)
	{
		return ResolutionIndependent.resolveDp(v);
	}
}
