/*
 * Runs one play session: each frame advances a state machine (ready, playing, paused, won, lost,
 * results), runs the spawning rules for the current mode, applies mines and traps to the live
 * enemy list, checks the win and loss conditions, and then draws the field, the HUD and any
 * overlay dialog. Touches go to the overlay while one is shown. Otherwise they go to the held
 * weapon or to the default Bang weapon, which picks up weapons, damages creatures and uses grid
 * items. update() builds a level through LevelData and shows the ready or intro overlay, and
 * resumeGame() starts play. resetState() must run before a new setup, which is why restart() calls
 * both. Progress is recorded twice: in the per-run stats array, and in the saved counters, where
 * incrementStat pays coins when a goal is crossed.
 */
package com.midavel.gmushroom;

import org.json.JSONArray;
import org.json.JSONException;
import com.midavel.ag.math.Vector3;
import com.midavel.ag.utils.MathUtils;
import com.midavel.gmushroom.creature.Creature;
import com.midavel.gmushroom.effect.PauseButton;
import com.midavel.gmushroom.effect.CollectTask;
import com.midavel.gmushroom.effect.CountdownPanel;
import com.midavel.gmushroom.effect.FadeLabel;
import com.midavel.gmushroom.effect.GridItem;
import com.midavel.gmushroom.effect.HatchPanel;
import com.midavel.gmushroom.effect.MushroomHand;
import com.midavel.gmushroom.effect.ProgressBar;
import com.midavel.gmushroom.effect.SparkEffect;
import com.midavel.gmushroom.effect.SporeBurst;
import com.midavel.gmushroom.effect.TwinkleEffect;
import com.midavel.gmushroom.hud.AmmoHud;
import com.midavel.gmushroom.hud.GrenadeHud;
import com.midavel.gmushroom.hud.MineHud;
import com.midavel.gmushroom.hud.ScoreHud;
import com.midavel.gmushroom.weapon.Bang;
import com.midavel.gmushroom.weapon.Bomb;
import com.midavel.gmushroom.weapon.GatlingGun;
import com.midavel.gmushroom.weapon.Gun;
import com.midavel.gmushroom.weapon.MachineGun;
import com.midavel.gmushroom.weapon.Mine;
import com.midavel.gmushroom.weapon.RocketGun;
import com.midavel.gmushroom.weapon.Shotgun;
import com.midavel.gmushroom.weapon.Trap;
import com.midavel.gmushroom.weapon.WeaponBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameScene extends Screen {
	/**
	 * Pool of MushroomHand objects; in modes 0 and 3 the round is lost once no active hand remains
	 * unfinished.
	 */
	public ObjectPool handPool;
	/**
	 * Mode 0 counts spawn attempts up to totalEnemies; mode 3 uses it as the spawn budget of the
	 * current level, which spawns spend and the kind-3 edge spawns raise by 4.
	 */
	public int remainingEnemies;
	public int totalEnemies;
	public WeaponBase currentWeapon;
	public Random random = new Random();
	public ActorManager entities = new ActorManager();
	/**
	 * Row index into the LevelData tables; in mode 3 it is also the shown level number and grows
	 * with each cleared level.
	 */
	public int stage = 1;
	// special spawns left in the current endless level
	int specialSpawnsLeft;
	// 0: fixed enemy count, 1: timed, 2: five waves, 3: endless levels
	public int mode = 0;
	/**
	 * Live creatures; spawning adds to it, removeEnemy takes from it, and mines, traps and weapon
	 * hits scan it.
	 */
	private final List enemies = new ArrayList(30);
	/**
	 * Weapons lying on the field that Bang can pick up; aimWeapon removes a picked weapon by
	 * swapping the last one into its slot.
	 */
	public List weapons = new ArrayList(30);
	/**
	 * Grid items that a touch or a blast can use; used items are taken out and given their entry
	 * action.
	 */
	public List projectiles = new ArrayList(12);
	public List mines = new ArrayList(15);
	public List traps = new ArrayList(15);
	/**
	 * SporeBurst objects that a Bomb or RocketGun blast can burst.
	 */
	public List bombTargets = new ArrayList(15);
	private int state = 1;
	// 1: ready 2: playing 3: paused 4: won 5: lost 6: result shown
	public int keyCount = 0;
	/**
	 * Meaning depends on mode: mode 1 counts calls up to 1800, mode 2 counts down the ticks of a
	 * wave, and mode 3 counts down the ticks before the next spawn decision.
	 */
	int waveTimer = 0;
	private TextBuffer waveLabel = new TextBuffer(10);
	private TextBuffer levelLabel = new TextBuffer(12);
	/**
	 * In mode 3 the first level start after a reset neither raises stage nor plays the win sound.
	 */
	private boolean firstStage = true;
	public float tileHeight = 24, tileWidth = 32;
	public int columns = 16, rows = 16;
	/**
	 * Indexed as grid[tileY][tileX]; a cell becomes 1 when its panel is emptied in touchDown.
	 */
	public int[][] grid = new int[columns][rows];
	/**
	 * Per-run counters that the achievement plans read by id; slot 10 counts multi-kills, and
	 * slots 17 to 20 are filled on win, slot 20 with the lives left.
	 */
	public int[] stats = new int[21];
	public EntitySpawner board;
	private final ProgressBar hud;
	private final AmmoHud weaponIcons;
	public ScoreHud coinHud;
	public MineHud keyHud;
	private final GrenadeHud livesHud;
	/**
	 * Mode 0 adds elapsed seconds and spawns at each full second; mode 2 counts down the pause
	 * between waves.
	 */
	private float spawnTimer;
	private float stateTimer;
	/**
	 * Gathers time in every state; each full 60 adds 1 to saved stat 9 and keeps the remainder.
	 */
	private float elapsed;
	private int shakeTime;
	private Vector3 touchPoint;
	public Bang bangWeapon;
	private PauseButton backButton;
	private BaseScreen overlay;
	/**
	 * True when the press began with no weapon held; if Bang picked one up during that press,
	 * touchUp and touchDragged just report the event as handled.
	 */
	private boolean pressedOnUi;
	public int level;
	private final QuestScene readyDialog;
	private final QuestPanel completeDialog;
	private final GameOverMenu overDialog;
	private final HintMenu hintDialog;
	private final PauseMenuScreen pauseDialog;
	private final SurvivalMenu introDialog;
	private final ScoreScene statsDialog;
	/**
	 * Mode 2 tables indexed by creature kind: a kind spawns on ticks where waveTimer is a multiple
	 * of its interval and above its threshold times (1 + wave index / 4).
	 */
	private static final int[] spawnIntervals = { 0, 20, 30, 0, 10, 12 };
	private static final int[] spawnThresholds = { 0, 0, 20, 0, 80, 50 };

	/**
	 * LevelData is loaded before the spawner is built, and the progress bar is centred between 0
	 * and camera.k, 35 units below camera.l.
	 */
	public GameScene(GameMain gameMain) {
		super(gameMain);
		LevelData.loadLevels(this);
		board = new EntitySpawner();
		board.init(this);
		hud = new ProgressBar((camera.k - Assets.atlas.a("progress.background").d()) * 0.5F, camera.l - 35);
		weaponIcons = new AmmoHud();
		coinHud = new ScoreHud();
		keyHud = new MineHud();
		livesHud = new GrenadeHud();
		touchPoint = new Vector3();
		bangWeapon = new Bang(this);
		backButton = new PauseButton();
		readyDialog = new QuestScene(this, Assets.atlas.a("title.ready"));
		completeDialog = new QuestPanel(this, Assets.atlas.a("title.complete"));
		overDialog = new GameOverMenu(this, Assets.atlas.a("title.over"));
		hintDialog = new HintMenu(this);
		pauseDialog = new PauseMenuScreen(this, Assets.atlas.a("title.pause"));
		introDialog = new SurvivalMenu(this);
		statsDialog = new ScoreScene(this);
	}

	@Override
	public final void render(float span) {
		// Counts play time; only one minute is taken per frame, so a long frame still adds at most
		// 1.
		if ((elapsed += span) > 60) {
			elapsed -= 60;
			incrementStat(9, 1);
		}
		if (overlay != null)
			overlay.act(span);
		// Only playing, won and lost move the field; ready, paused and results freeze it while the
		// overlay still acts.
		switch (state) {
		case 2:
			updateSpawning(span);
			boolean allGone = true;
			if (mode == 0 || mode == 3) {
				// clearActive rewinds the pool's iteration and each peekActive yields the next
				// active hand until null; the loop ends only on null or on an unfinished hand.
				handPool.clearActive();
				while (true) {
					MushroomHand hand = (MushroomHand) handPool.peekActive();
					if (hand == null)
						break;
					if (!hand.finished) {
						allGone = false;
						break;
					}
				}
			} else
				allGone = livesHud.getCount() <= 0;
			// Loss is checked before win, so a frame that meets both ends in loss.
			if (allGone) {
				state = 5;
				stateTimer = 0;
				game.setAdVisible(true);
				break;
			}
			// Mode 0 is won when every planned spawn has been tried and the field is empty; mode 3
			// has no win test and ends only by loss.
			boolean allClear = (mode == 0) && (remainingEnemies == totalEnemies) && (enemies.size() == 0);
			if (mode == 1) {
				allClear = (waveTimer == 1800) && (enemies.size() == 0);
				if (allClear)
					stats[20] = livesHud.getCount();
			}
			if (mode == 2) {
				allClear = (waveTimer == 0) && (level == 5) && (enemies.size() == 0);
				if (allClear)
					stats[20] = livesHud.getCount();
			}
			if (allClear) {
				state = 4;
				stateTimer = 0;
				game.setAdVisible(true);
			}
			break;
		case 4:
			updateResults(span, true);
			break;
		case 5:
			updateResults(span, false);
		}
		game.effectLayer.update(span);
		com.midavel.ag.graphics.h gl = com.midavel.ag.m.f;
		gl.glClear(16384);
		gl.glEnable(3553);
		spriteBatch.a(camera.g);
		spriteBatch.d();
		spriteBatch.a();
		// The background fills the whole camera area in its own batch, before the entities are
		// drawn.
		spriteBatch.a(Assets.background, 0.0F, 0.0F, camera.k, camera.l);
		spriteBatch.b();
		spriteBatch.e();
		spriteBatch.a();
		if (mode == 1)
			spriteBatch.a(Assets.finishLine, 20.0F, 0.0F, Assets.finishLine.d(), camera.l);
		entities.render(spriteBatch);
		bangWeapon.render(spriteBatch);
		backButton.render(spriteBatch);
		spriteBatch.b();
		spriteBatch.a();
		coinHud.render(spriteBatch);
		keyHud.render(spriteBatch);
		// HUD by mode: the progress bar shows in modes 0 and 1, weapon icons in all but 1, lives
		// in 1 and 2, the level label in 3 and the wave label in 2.
		if (mode < 2)
			hud.render(spriteBatch);
		if (mode != 1)
			weaponIcons.render(spriteBatch);
		if ((mode == 1) || (mode == 2))
			livesHud.render(spriteBatch);
		if (mode == 3) {
			Assets.font.a(0.65F);
			Assets.font.a(spriteBatch, levelLabel, 220.0F, 370.0F);
		}
		if (mode == 2) {
			Assets.font.a(0.65F);
			Assets.font.a(spriteBatch, waveLabel, 220.0F, 370.0F);
		}
		spriteBatch.b();
		// The overlay draws between batches, above the HUD; the effect layer is drawn last, so it
		// lies over the overlay.
		if (overlay != null) {
			overlay.draw();
		}
		spriteBatch.a();
		game.effectLayer.render(spriteBatch);
		spriteBatch.b();
	}

	public final void startShake() {
		shakeTime = 16;
	}

	/**
	 * Steps entities and Bang, refreshes enemy depth, runs the spawn rules of the mode, then
	 * mines, traps and camera shake; updateResults also calls it, so the field keeps moving after
	 * a win or loss.
	 */
	private void updateSpawning(float span) {
		entities.update(span);
		bangWeapon.act(span);
		for (int i = 0, s = enemies.size(); i < s; i++) {
			Creature m = (Creature) enemies.get(i);
			m.updateDepth();
		}
		switch (mode) {
		case 0:
			if (remainingEnemies < totalEnemies) {
				spawnTimer += span;
				if (spawnTimer > 1) {
					spawnTimer -= 1;
					// remainingEnemies rises even when pickSpawn gives null or an inactive
					// creature, so the round still reaches totalEnemies.
					Creature m = LevelData.pickSpawn(this, remainingEnemies);
					remainingEnemies++;
					if (m != null && m.active) {
						enemies.add(m);
						entities.scheduleAdd(m);
					}
				}
			}
			break;
		case 1:
			// Mode 1 spawns by call count, not by span: one pickSpawn per call, with ticks 1 to
			// 1800.
			if (waveTimer < 1800) {
				waveTimer++;
				Creature m = LevelData.pickSpawn(this, waveTimer);
				if (m != null && m.active) {
					enemies.add(m);
					entities.scheduleAdd(m);
				}
			}
			break;
		case 2:
			if (spawnTimer <= 0) {
				if (waveTimer > 0) {
					waveTimer--;
					// Each wave entry j is a creature kind that spawns at levelPatterns[stage][j].
					// Example: kind 4 in wave 3 has threshold 80 * 1.5 = 120; waveTimer starts at
					// 180, so it spawns at 170, 160, 150, 140 and 130.
					JSONArray plan = LevelData.spawnWaves[stage];
					try {
						int grp = level - 1;
						JSONArray wave = plan.getJSONArray(grp);
						int entCount = wave.length();
						for (int j = 0; j < entCount; j++) {
							int kind = wave.getInt(j);
							if ((waveTimer % spawnIntervals[kind] == 0)
									&& (waveTimer > spawnThresholds[kind] * (1 + grp / 4.0F))) {
								Creature m = board.spawnCreature(LevelData.levelPatterns[stage][j][0], LevelData.levelPatterns[stage][j][1], kind, j);
								if (m != null && m.active) {
									enemies.add(m);
									entities.scheduleAdd(m);
								}
							}
						}

					} catch (JSONException ex) {
						com.midavel.ag.m.a.a("---> ", ex.getMessage());
					}
				} else if ((level < 5) && (enemies.size() == 0)) {
					level++;
					// Wave 1 runs 120 ticks and wave 5 runs 240, after a 6-second pause.
					waveTimer = 90 + 30 * level;
					spawnTimer = 6;
					// level is 0 after a reset, so the first wave has no win sound.
					if (level > 1) {
						SoundManager.playSound(SoundManager.winSound);
						updateWaveLabel();
					}
					// A kind-3 creature with variant 1, 2 or 5 (a roll of 0 maps to 5) opens each
					// wave; odd waves add variant 2, stage above 2 adds a random variant from 1 to
					// stage-1, and stage above 5 adds another 1, 2 or 5.
					int w = random.nextInt(3);
					if (w == 0)
						w = 5;
					Creature m = board.spawnCreature(0, 0, 3, w);
					if (m != null) {
						enemies.add(m);
						entities.scheduleAdd(m);
					}
					if (level % 2 == 1) {
						m = board.spawnCreature(0, 0, 3, 2);
						if (m != null) {
							enemies.add(m);
							entities.scheduleAdd(m);
						}
					}
					if (stage > 2) {
						m = board.spawnCreature(0, 0, 3, random
								.nextInt(stage - 1) + 1);
						if (m != null) {
							enemies.add(m);
							entities.scheduleAdd(m);
						}
					}
					if (stage > 5) {
						w = random.nextInt(3);
						if (w == 0)
							w = 5;
						m = board.spawnCreature(0, 0, 3, w);
						if (m != null) {
							enemies.add(m);
							entities.scheduleAdd(m);
						}
					}
				}
			} else {
				spawnTimer -= span;
			}
			break;
		case 3:
			if (waveTimer <= 0) {
				// When the budget is spent the level ends only on an empty field; otherwise it
				// checks again after 10 ticks.
				if (remainingEnemies <= 0) {
					if (enemies.size() == 0) {
						if (firstStage) {
							firstStage = false;
						} else {
							SoundManager.playSound(SoundManager.winSound);
							stage++;
							int[] gs = game.saveData.gachiCounts;
							// Saved stat 8 rises on reaching stage 10 while it is 0, or stage 40
							// while it is 1.
							if (((stage == 10) && (gs[8] == 0))
									|| ((stage == 40) && (gs[8] == 1)))
								incrementStat(8, 1);
							incrementStat(18, 1);
						}
						levelLabel.setNumber(stage);
						levelLabel.prependText("Level ");
						level++;
						// Example for level 1: ceil(1.125) = 2 special spawns, a budget of 2 + 3 =
						// 5 and 100 ticks before spawning.
						specialSpawnsLeft = MathUtils.ceil(1 + level / 8.0F);
						remainingEnemies = 2 + 3 * level;
						waveTimer = 100;
					} else
						waveTimer = 10;
				} else {
					// Spawns come faster as the level rises, down to 15 ticks; level 10 waits 30.
					waveTimer = Math.max(15, 40 - level);
					// Normal types allowed: level 1 gives round(2.25) = 2, so type 1 or 2; level
					// 10 gives round(4.5) = 5; the cap is 6.
					int maxs = Math.min(6, Math.round(2 + level / 4.0F));
					int typ = random.nextInt(maxs) + 1;
					// A 20% roll uses a special spawn while any are left, replacing the normal
					// type with 0.
					if ((random.nextInt(10) < 2) && (specialSpawnsLeft > 0)) {
						specialSpawnsLeft -= 1;
						typ = 0;
					}
					if (typ != 0) {
						Creature m = null;
						int kind;
						// Each type maps to a creature kind and a budget cost: kinds 5 and 1 cost
						// 1, kinds 6 and 3 cost 2, kinds 2 and 7 cost 3.
						switch (typ) {
						case 1:
							kind = 5;
							remainingEnemies -= 1;
							break;
						case 2:
							remainingEnemies -= 1;
							kind = 1;
							break;
						case 3:
							remainingEnemies -= 3;
							kind = 2;
							break;
						case 4:
							kind = 6;
							remainingEnemies -= 2;
							break;
						case 5:
							kind = 7;
							remainingEnemies -= 3;
							break;
						case 6:
							remainingEnemies -= 2;
							kind = 3;
							break;
						default:
							kind = 5;
							break;
						}
						// Half the time the creature starts on the first or last row at a random
						// column, otherwise on a random row at the first or last column.
						if (random.nextBoolean()) {
							m = board.spawnCreature(
									random.nextBoolean() ? 0 : rows - 1,
									random.nextInt(columns), kind, 0);
						} else {
							m = board.spawnCreature(random.nextInt(rows),
									random.nextBoolean() ? 0 : columns - 1, kind, 0);
						}
						if ((m != null) && m.active) {
							entities.scheduleAdd(m);
							enemies.add(m);
						}
					} else if (random.nextInt(10) < 2) {
						Creature m;
						if (random.nextBoolean()) {
							m = board.spawnCreature(
									random.nextBoolean() ? 0 : rows - 1,
									random.nextInt(columns), 4, 0);
						} else {
							m = board.spawnCreature(random.nextInt(rows),
									random.nextBoolean() ? 0 : columns - 1, 4, 0);
						}
						if ((m != null) && m.active) {
							entities.scheduleAdd(m);
							enemies.add(m);
						}
					} else {
						// Variant range grows with level: level 3 gives floor(3) = 3, so variants
						// 1 to 3; the cap is 7.
						int typ2 = random.nextInt(Math.min(7, MathUtils
								.floor(2 + level / 3.0F))) + 1;
						Creature m = null;
						switch (typ2) {
						case 1:
							m = board.spawnCreature(rows - 1,
									random.nextInt(10) + 5, 3, 1);
							break;
						case 2:
							m = board.spawnCreature(rows - 1,
									random.nextInt(10) + 5, 3, 2);
							break;
						case 3:
							m = board.spawnCreature(rows - 1,
									random.nextInt(10) + 5, 3, 3);
							break;
						case 4:
							m = board.spawnCreature(rows - 1,
									random.nextInt(10) + 5, 3, 4);
							break;
						case 5:
							m = board.spawnCreature(rows - 1,
									random.nextInt(10) + 5, 3, 5);
							break;
						case 6:
							m = board.spawnCreature(rows - 1,
									random.nextInt(10) + 5, 3, 6);
							break;
						case 7:
							m = board.spawnCreature(rows - 1,
									random.nextInt(10) + 5, 3, 7);
						}
						// This spawn raises the budget by 4 instead of spending it, which
						// lengthens the level.
						remainingEnemies += 4;
						if (m != null) {
							entities.scheduleAdd(m);
							enemies.add(m);
						}
					}
				}
			} else {
				waveTimer--;
			}
			break;
		}
		hud.act(span);
		List wl = mines;
		List el = enemies;
		int dmg;
		// A mine that any enemy triggers damages every enemy by damageAt at that enemy's position,
		// and collect() runs for each one takeDamage reports killed.
		for (int i = 0; i < wl.size(); i++) {
			Mine mine = (Mine) wl.get(i);
			for (int y = 0; y < el.size(); y++) {
				Creature trigger = (Creature) el.get(y);
				if (mine.checkTrigger(trigger)) {
					for (int t = 0; t < el.size(); t++) {
						Creature victim = (Creature) el.get(t);
						if ((dmg = mine.damageAt(victim.x, victim.y)) > 0)
							if (victim.takeDamage(dmg))
								victim.collect();
					}
				}
			}
		}
		wl = traps;
		el = enemies;
		// Each trap hits every enemy it triggers on, dealing its getOrder() as damage.
		for (int i = 0; i < wl.size(); i++) {
			Trap trap = (Trap) wl.get(i);
			for (int y = 0; y < el.size(); y++) {
				Creature victim = (Creature) el.get(y);
				if (trap.checkTrigger(victim))
					if (victim.takeDamage(trap.getOrder()))
						victim.collect();
			}
		}
		if (shakeTime > 0) {
			shakeTime--;
			// The camera's second component is set to half of camera.l minus an offset whose sign
			// flips every two frames and shrinks. Example: 15 gives +15, 14 gives +14, 13 gives
			// -13, 12 gives -12, and 0 leaves it centred.
			float newY = camera.l * 0.5F - camera.b.b - (shakeTime % 4 < 2 ? shakeTime : -shakeTime);
			camera.b.add(0, newY, 0);
			camera.a();
		}
	}

	/**
	 * The field keeps running for 2.1 seconds after the win or loss; after that the state moves to
	 * results once and the matching overlay is shown.
	 */
	private void updateResults(float span, boolean win) {
		updateSpawning(span);
		stateTimer += span;
		if (stateTimer > 2.1F) {
			state = 6;
			MushroomHand hand;
			if (win) {
				handPool.clearActive();
				// Adds up the counts still left on every active hand, using the same
				// rewind-and-peek iteration as render.
				do {
					hand = (MushroomHand) handPool.peekActive();
					if (hand == null)
						break;
					stats[18] += hand.getCount();
				}
				while (true);
				stats[19] = weapons.size();
				stats[17] = handPool.count;
				incrementStat(1, handPool.count);
				// Each of the three plan entries is [stat id, goal]; the stat id picks both the
				// quest text and the stats slot whose value is shown.
				JSONArray plan = LevelData.getAchievement(mode, stage);
				String[] texts = LevelData.achievementTexts;
				try {
					completeDialog.setQuests(texts[plan.getJSONArray(0).getInt(0)],
							texts[plan.getJSONArray(1).getInt(0)], texts[plan.getJSONArray(2).getInt(0)], plan.getJSONArray(0).getInt(1), plan.getJSONArray(1).getInt(1),
							plan.getJSONArray(2).getInt(1));
					int[] stv = {stats[plan.getJSONArray(0).getInt(0)], stats[plan.getJSONArray(1).getInt(0)],
							stats[plan.getJSONArray(2).getInt(0)]};
					completeDialog.setCounts(stv[0], stv[1], stv[2]);
					completeDialog.setQuestProgress(mode, stage);
					SaveData data = game.saveData;
					int coinsEarned = coinHud.getCount();
					int rewardsEarned = 0;
					JSONArray goals = LevelData.getAchievement(mode, stage);
					for (int quest = 0; quest < 3; quest++) {
						int needed = goals.getJSONArray(quest).getInt(1);
						int best = data.getStat(mode, stage, quest);
						// A quest pays only the first time it is met: the saved best must be below
						// the goal, and the new value is then saved so later wins skip it.
						if ((stv[quest] >= needed) && (best < needed)) {
							// Coins earned are the coin HUD count plus priceFor(stage) for each
							// newly met quest; each such quest also gives one star.
							coinsEarned += SaveData.priceFor(stage);
							rewardsEarned++;
							data.setStat(mode, stage, quest, stv[quest]);
							incrementStat(7, 1);
						}
					}
					data.coins += coinsEarned;
					incrementStat(2, coinsEarned);
					data.stars += rewardsEarned;
					data.setBest(stage + 1);
					data.addStars(mode, stage, rewardsEarned);
					data.clearNew(mode, stage);

				} catch (JSONException e) {
					com.midavel.ag.m.a.a("error",
							"loading win dialg quests");
				}
				setOverlay(completeDialog);
				incrementStat(13, 1);
				// Saved stats 14, 15 and 16 mark clearing stage 16 of mode 0 or stage 8 of modes 1
				// and 2.
				if ((mode == 0) && (stage == 16))
					incrementStat(14, 1);
				else if ((mode == 1) && (stage == 8))
					incrementStat(15, 1);
				else if ((mode == 2) && (stage == 8))
					incrementStat(16, 1);
				SoundManager.playSound(SoundManager.winSound);
				return;
			}
			// A loss in mode 3 records the stage reached and the coins before showing the stats
			// dialog; other modes show the game-over dialog.
			if (mode == 3) {
				game.saveData.recordSurvival(stage, coinHud.getCount());
				setOverlay(statsDialog);
			} else {
				setOverlay(overDialog);
			}
			SoundManager.playSound(SoundManager.loseSound);
		}
	}

	/**
	 * Passing null clears the overlay, which sends input back to the field; a new overlay gets
	 * show() first.
	 */
	private void setOverlay(BaseScreen screen) {
		overlay = screen;
		if (screen != null)
			screen.show();
	}

	/**
	 * A hand finishes only when its count is spent, no CollectTask in the particle pool still
	 * targets it, and no carrying creature is headed for it; the finished flag stops the sound,
	 * ring and removal from repeating.
	 */
	public final void checkQuestDone(MushroomHand hand) {
		if (hand.getCount() <= 0) {
			boolean done = true;
			board.particlePool.clearActive();
			while (true) {
				CollectTask task = (CollectTask) board.particlePool
						.peekActive();
				if (task == null)
					break;
				if (task.hand == hand) {
					done = false;
					break;
				}
			}
			if (done) {
				List el = enemies;
				for (int y = 0, s = el.size(); y < s; y++) {
					Creature creature = (Creature) el.get(y);
					if (creature.carrying && (creature.target == hand)) {
						done = false;
						break;
					}
				}
			}
			if (done && !hand.finished) {
				SoundManager.playSound(SoundManager.foodGoneSound);
				hand.finished = done;
				board.spawnRing(hand.x, hand.y, 3);
				entities.scheduleRemoval(hand);
			}
		}
	}

	@Override
	public final void update() {
		SoundManager.stopMusic(SoundManager.menuMusic);
		SoundManager.playMusic(SoundManager.gameReadyMusic);
		// Builds the level from LevelData, then steps the entity manager once with zero time
		// before the first frame.
		try {
			LevelData.setupLevel(this);
			entities.update(0);

		} catch (JSONException e) {
			com.midavel.ag.m.a.a("error", e.getMessage());
		}
		spawnTimer = 0;
		remainingEnemies = 0;
		state = 1;
		// Modes other than 3 show the ready dialog with the stage's three quests; mode 3 shows the
		// level label and the intro dialog.
		if (mode != 3) {
			JSONArray plan = LevelData.getAchievement(mode, stage);
			String[] texts = LevelData.achievementTexts;
			try {
				readyDialog.setQuests(texts[plan.getJSONArray(0).getInt(0)],
						texts[plan.getJSONArray(1).getInt(0)], texts[plan.getJSONArray(2).getInt(0)], plan.getJSONArray(0).getInt(1), plan.getJSONArray(1).getInt(1),
						plan.getJSONArray(2).getInt(1));
				readyDialog.setQuestProgress(mode, stage);
			} catch (JSONException e) {
				com.midavel.ag.m.a.a("error",
						"loading ready dialg quests");
			}
			setOverlay(readyDialog);
			if (mode == 2)
				updateWaveLabel();
		} else {
			levelLabel.setNumber(stage);
			levelLabel.prependText("Level ");
			setOverlay(introDialog);
		}
		if (game.saveData.launches == 2) {
			incrementStat(12, 1);
		}
		// totalEnemies must be set by setupLevel above for the progress bar target to match the
		// round.
		hud.setTarget(totalEnemies);
	}

	private void updateWaveLabel() {
		// Before the first wave level is 0, so the label reads "Wave 1/5".
		waveLabel.setNumber(level == 0 ? 1 : level);
		waveLabel.prependText("Wave ");
		waveLabel.appendText("/5");
	}

	@Override
	public final void hide() {
		resetState();
		SoundManager.stopMusic(SoundManager.gameMusic);
		SoundManager.stopMusic(SoundManager.gameReadyMusic);
	}

	/**
	 * Only Gun weapons other than Bomb leave the entity list when released; Bang becomes visible
	 * again in every case.
	 */
	public final void releaseWeapon() {
		if (currentWeapon != null) {
			if ((currentWeapon instanceof Gun)
					&& !(currentWeapon instanceof Bomb))
				entities.scheduleRemoval(currentWeapon);
			currentWeapon = null;
		}
		bangWeapon.visible = true;
	}

	/**
	 * With no weapon held, the first field weapon Bang touches is activated and held. Without
	 * firing, Bang then damages creatures and uses grid items at its own position.
	 */
	public final void aimWeapon() {
		if (currentWeapon == null) {
			boolean found = false;
			Bang targetBang = bangWeapon;
			List wl = weapons;
			int i = 0;
			int s = wl.size();
			for (; i < s; i++) {
				WeaponBase weapon = (WeaponBase) wl.get(i);
				boolean hit = targetBang.isHit(weapon.x, weapon.y,
						weapon.sprite.currentFrame);
				if (hit) {
					weapon.activate();
					currentWeapon = weapon;
					if ((currentWeapon instanceof Gun)
							&& !(currentWeapon instanceof Bomb))
						incrementStat(4, 1);
					SoundManager.playSound(SoundManager.pickupSound);
					break;
				}
			}
			// Swap-remove: with [A, B, C] and A hit, C is removed and put in slot 0, giving [C,
			// B]; a hit on the last item just removes it.
			if (i < s) {
				WeaponBase top = (WeaponBase) wl
						.remove(s - 1);
				if (i < s - 1) {
					wl.set(i, top);
				}
				found = true;
			}
			if (found) {
				bangWeapon.visible = false;
				weaponIcons.setLevel(currentWeapon.rows);
			}
		}
		applyWeaponDamage(null);
		updateProjectiles(bangWeapon.x, bangWeapon.y, false);
	}

	/**
	 * When a Bomb, RocketGun or Mine is held, a grid item is used if it lies in that weapon's
	 * blast; otherwise it must sit in the 55 by 60 area around the point. Removal does not advance
	 * i, so the next item is not skipped.
	 */
	private void updateProjectiles(float px, float py,
			boolean fired) {
		List wl = projectiles;
		int i = 0;
		while (i < wl.size()) {
			GridItem item = (GridItem) wl.get(i);
			if ((currentWeapon instanceof Bomb)
					|| (currentWeapon instanceof RocketGun)
					|| (currentWeapon instanceof Mine)) {
				int dmg = 0;
				if (currentWeapon instanceof Bomb) {
					dmg = ((Bomb) currentWeapon)
							.damageAt(item.x, item.y);
				} else if (currentWeapon instanceof RocketGun) {
					dmg = ((RocketGun) currentWeapon)
							.damageAt(item.x, item.y);
				} else if (currentWeapon instanceof Mine) {
					dmg = ((Mine) currentWeapon).damageAt(item.x,
							item.y);
				}
				if ((dmg > 0) && item.tryUse(true)) {
					wl.remove(i);
					item.createEntryAction();
					continue;
				}
			} else {
				boolean hit = HitTester.inRect(item.x, item.y,
						55, 60, px, py);
				if (hit && item.tryUse(fired)) {
					wl.remove(i);
					item.createEntryAction();
					continue;
				}
			}
			i++;
		}
	}

	/**
	 * A null source means Bang. Creatures that are leaving are skipped; a Bomb or RocketGun hits
	 * by area, and other weapons hit by shape and deal getOrder() as damage.
	 */
	private void applyWeaponDamage(
			WeaponBase source) {
		int count = 0;
		WeaponBase bang;
		if (source == null)
			bang = bangWeapon;
		else
			bang = source;
		for (int i = 0; i < enemies.size(); i++) {
			Creature m = (Creature) enemies.get(i);
			if (!m.isLeaving()) {
				int dmg = 0;
				if (bang instanceof Bomb)
					dmg = ((Bomb) bang).damageAt(m.x, m.y);
				else if (bang instanceof RocketGun)
					dmg = ((RocketGun) bang).damageAt(m.x, m.y);
				else {
					boolean hit = bang.isHit(m.x, m.y, m.sprite.currentFrame);
					if (hit) {
						dmg = bang.getOrder();
						if (bang == bangWeapon)
							SoundManager.playSound(SoundManager.hitSound);
					}
				}
				if ((dmg > 0) && m.takeDamage(dmg)) {
					m.collect();
					count++;
				}
			}
		}
		// Killing more than one creature in one call counts a multi-kill; the burst size is min(3,
		// ceil(count/3)), so 2 kills give 1 and 7 kills give 3.
		if (count > 1) {
			stats[10]++;
			board.spawnBeam(bang.x, bang.y, count);
			board.spawnBurst(bang.x, bang.y, 3, Math.min(3, MathUtils.ceil(count / 3.0F)));
		}
	}

	/**
	 * Applies the weapon's damage, then for a Bomb or RocketGun bursts each SporeBurst still under
	 * frame 3 whose point, offset (+62, -62) from it, lies in the blast, then uses grid items at
	 * the fire point, then plays the weapon's sound.
	 */
	public final void fireWeapon(WeaponBase weapon,
			float px, float py) {
		weaponIcons.setLevel(weapon.rows);
		applyWeaponDamage(weapon);
		if ((weapon instanceof Bomb) || (weapon instanceof RocketGun)) {
			List wl = bombTargets;
			for (int i = 0, s = wl.size(); i < s; i++) {
				SporeBurst burst = (SporeBurst) wl.get(i);
				float targetX = burst.x + 62;
				float targetY = burst.y - 62;
				int dmg = 0;
				if (burst.frame < 3) {
					if (weapon instanceof Bomb) {
						dmg = ((Bomb) weapon).damageAt(targetX, targetY);
					} else {
						dmg = ((RocketGun) weapon).damageAt(targetX, targetY);
					}
					if (dmg > 0) {
						burst.burst();
					}
				}
			}
		}
		updateProjectiles(px, py, true);
		if ((weapon instanceof Bomb) || (weapon instanceof RocketGun)) {
			SoundManager.playSound(SoundManager.explodeSound);
		} else if (weapon instanceof Shotgun) {
			SoundManager.playSound(SoundManager.shotgunSound);
		} else if ((weapon instanceof MachineGun)
				|| (weapon instanceof GatlingGun)) {
			SoundManager.playSound(SoundManager.machineGunSound);
		}
	}

	public final void openShop() {
		// Shows the stage hint page when one is available; otherwise play starts at once. Closing
		// it later goes through goBack.
		if (hintDialog.isHintAvailable()) {
			hintDialog.showPage(stage);
			setOverlay(hintDialog);
		} else {
			resumeGame();
		}
	}

	public final void resumeGame() {
		state = 2;
		setOverlay(null);
		game.setAdVisible(false);
		SoundManager.stopMusic(SoundManager.gameReadyMusic);
		SoundManager.playMusic(SoundManager.gameMusic);
	}

	public final void restart() {
		resetState();
		update();
	}

	/**
	 * Returns the scene to the state update() expects: lists, pools, HUDs and counters are
	 * emptied, and level 0 and firstStage make the next mode 2 or 3 start at its first wave or
	 * level.
	 */
	private void resetState() {
		board.reset();
		hud.reset();
		entities.clear();
		game.effectLayer.clear();
		bangWeapon.reset();
		currentWeapon = null;
		enemies.clear();
		handPool.freeAll();
		for (int i = 0; i < 21; i++)
			stats[i] = 0;
		state = 1;
		keyCount = 0;
		projectiles.clear();
		weapons.clear();
		mines.clear();
		traps.clear();
		bombTargets.clear();
		coinHud.reset();
		keyHud.reset();
		weaponIcons.reset();
		livesHud.reset();
		shakeTime = 0;
		waveTimer = 0;
		spawnTimer = 0;
		level = 0;
		levelLabel.clear();
		firstStage = true;
	}

	/**
	 * Starts the flight of every active CollectTask within 20 units of the point on both axes, a
	 * 40 by 40 box.
	 */
	private void killEnemiesNear(float px, float py) {
		ObjectPool pool = board.particlePool;
		pool.clearActive();
		while (true) {
			CollectTask task = (CollectTask) pool.peekActive();
			if (task == null)
				break;
			if ((Math.abs(task.x - px) < 20)
					&& (Math.abs(task.y - py) < 20)) {
				task.startFlight();
			}
		}
	}

	@Override
	public final boolean touchDown(int px, int py, int pointer, int button) {
		if (overlay != null)
			return overlay.touchDown(px, py, pointer, button);
		// Touch points are unprojected, then y is flipped as 344 minus the camera y, the same as
		// in touchDragged.
		camera.unproject(touchPoint.a(px, py, 0));
		float wx = touchPoint.a;
		float wy = 344 - touchPoint.b;
		killEnemiesNear(wx, wy);
		// While keys are held, a touched CountdownPanel or HatchPanel takes a key when show()
		// succeeds; once resizeGroup() reports it empty, it leaves the list and its grid cell is
		// set to 1.
		if (keyCount > 0) {
			List wl = projectiles;
			int i = 0;
			while (i < wl.size()) {
				GridItem item = (GridItem) wl.get(i);
				if ((item instanceof CountdownPanel)
						|| (item instanceof HatchPanel)) {
					boolean hit = HitTester.inRect(item.x, item.y,
							55, 60, wx, wy);
					if (hit) {
						boolean showed = item.show();
						if (showed) {
							keyCount--;
							keyHud.decrement();
							SoundManager.playSound(SoundManager.keyInsertSound);
						}
						boolean emptied = item.resizeGroup();
						if (emptied) {
							wl.remove(i);
							grid[item.tileY][item.tileX] = 1;
							continue;
						}
					}
				}
				i++;
			}
		}
		if (backButton.contains(wx, wy)) {
			pause();
			return true;
		}
		pressedOnUi = currentWeapon == null;
		WeaponBase target = currentWeapon == null ? bangWeapon : currentWeapon;
		boolean b = target.touchDown(wx, wy);
		return b;
	}

	@Override
	public final boolean touchUp(int px, int py, int pointer, int button) {
		boolean b2;
		if (overlay != null) {
			b2 = overlay.touchUp(px, py, pointer, button);
		} else {
			// The result comes from the held weapon or Bang through isFinished(); the unprojected
			// point is not used here.
			if (pressedOnUi && currentWeapon != null) {
				b2 = true;
			} else {
				camera.unproject(touchPoint.a(px, py, 0));
				WeaponBase target = currentWeapon == null ? bangWeapon
						: currentWeapon;
				b2 = target.isFinished();
			}
		}
		return b2;
	}

	@Override
	public final boolean touchDragged(int px, int py, int pointer) {
		boolean b2;
		if (overlay != null) {
			b2 = overlay.touchMoved(px, py, pointer);
		} else {
			// Dragging collects tasks under the finger and passes the point to the target's
			// touchUp.
			if (pressedOnUi && currentWeapon != null) {
				b2 = true;
			} else {
				camera.unproject(touchPoint.a(px, py, 0));
				float wx = touchPoint.a;
				float wy = 344 - touchPoint.b;
				killEnemiesNear(wx, wy);
				WeaponBase target = currentWeapon == null ? bangWeapon
						: currentWeapon;
				b2 = target.touchUp(wx, wy);
			}
		}
		return b2;
	}

	/**
	 * The creature leaves both the enemy list and, at the manager's next update, the entity
	 * manager.
	 */
	public final void removeEnemy(Creature m) {
		enemies.remove(m);
		entities.scheduleRemoval(m);
	}

	/**
	 * Adds a card to every active hand, using the pool's rewind-and-peek iteration.
	 */
	public final void updateQuests() {
		handPool.clearActive();
		do {
			MushroomHand hand = (MushroomHand) handPool
					.peekActive();
			if (hand == null)
				break;
			hand.addCard();
		}
		while (true);
	}

	public final void removeSpark(SparkEffect spark) {
		entities.scheduleRemoval(spark);
	}

	public final void removeLabel(FadeLabel label) {
		entities.scheduleRemoval(label);
	}

	public final void removeTwinkle(TwinkleEffect effect) {
		game.effectLayer.scheduleRemoval(effect);
	}

	/**
	 * In modes 1 and 2, render ends the round once this count reaches 0.
	 */
	public final void loseLife() {
		livesHud.decrement();
	}

	/**
	 * Only a running game becomes paused with the pause dialog; in other states this only calls
	 * the base class.
	 */
	@Override
	public final void pause() {
		super.pause();
		if (state == 2) {
			state = 3;
			game.setAdVisible(true);
			SoundManager.stopMusic(SoundManager.gameMusic);
			setOverlay(pauseDialog);
		}
	}

	/**
	 * Only a paused game goes back to playing; the ready or results overlays are left as they are.
	 */
	@Override
	public final void resume() {
		super.resume();
		if (state == 3) {
			state = 2;
			setOverlay(null);
			game.setAdVisible(false);
			SoundManager.playMusic(SoundManager.gameMusic);
		}
	}

	/**
	 * Back on the ready or hint dialog starts play; on the pause dialog it is ignored; anywhere
	 * else it pauses, which does nothing unless the game is running.
	 */
	@Override
	public final void goBack() {
		if ((overlay == readyDialog) || (overlay == hintDialog)) {
			resumeGame();
		} else if (overlay != pauseDialog) {
			pause();
		}

	}

	public final void dismiss() {
		super.goBack();
	}

	public final void addStat(int id) {
		incrementStat(id, 1);
	}

	/**
	 * Adds to the saved counter, not to the per-run stats array, and pays any goal of that counter
	 * the change crosses.
	 */
	private void incrementStat(int id, int amount) {
		SaveData data = game.saveData;
		int[] counts = data.gachiCounts;
		counts[id] += amount;
		for (int i = 0; i < 3; i++) {
			// Each stat has up to three goals; a goal pays coins once, when an increment reaches
			// it or steps over it.
			if (LevelData.hasButton(id, i) && (counts[id] - amount < LevelData.getGoal(id, i))
					&& (counts[id] >= LevelData.getGoal(id, i))) {
				// Example: goal 10, count 8, amount 3 gives 8 before and 11 after, so the cost is
				// paid and a marker appears; a later +1 from 11 pays nothing.
				data.coins += LevelData.getCost(id, i);
				board.spawnMarker(id, i);
			}
		}
	}

}
