/*
 * Creates game objects from object pools and puts them into the scene's actor layers. init must
 * run first: it copies the scene's layer, weapon list, tile size and random source, and builds one
 * pool per object kind, including the hand pool it stores on the scene. Most spawn methods obtain
 * an object, skip silently when the pool yields null, reset it, place it, give it a timestamp and
 * schedule it on a layer; some also add it to scene lists. Timestamps combine a y or fixed base
 * with running counters, and reset zeroes those counters and frees the pools held in fields.
 */
package com.midavel.gmushroom;

import com.midavel.gmushroom.creature.Creature;
import com.midavel.gmushroom.effect.BadgeEffect;
import com.midavel.gmushroom.effect.CollectTask;
import com.midavel.gmushroom.effect.FadeLabel;
import com.midavel.gmushroom.effect.FeedTask;
import com.midavel.gmushroom.effect.GridItem;
import com.midavel.gmushroom.effect.IconEffect;
import com.midavel.gmushroom.effect.MarkerEffect;
import com.midavel.gmushroom.effect.MushroomHand;
import com.midavel.gmushroom.effect.MushroomPopup;
import com.midavel.gmushroom.effect.ScoreBonus;
import com.midavel.gmushroom.effect.SparkEffect;
import com.midavel.gmushroom.effect.SporeBurst;
import com.midavel.gmushroom.effect.TileEffect;
import com.midavel.gmushroom.effect.TwinkleEffect;
import com.midavel.gmushroom.weapon.WeaponBase;

import java.util.List;
import java.util.Random;

public final class EntitySpawner {

	/**
	 * Scene the spawner serves; init copies its fields once, so later reassignment of those scene
	 * fields is not seen here.
	 */
	private GameScene scene;
	private ActorManager layer;
	/**
	 * The scene's weapons list; spawnWeapon adds each weapon it obtains here as well as to the
	 * layer.
	 */
	private List entities;
	
	private ObjectPool 
			mushroomPool, sporePool, bushPool, dropPool, 
			coinPool, sparkPool, treePool, rockPool, leafPool, 
			crystalPool;
	
	public ObjectPool particlePool;
	
	private ObjectPool dustPool;
	private ObjectPool smokePool;
	private ObjectPool turretPool;
	private ObjectPool cannonPool;
	private ObjectPool trapPool;
	private ObjectPool wavePool;
	
	private ObjectPool arrowPool, boltPool, orbPool, shardPool;
	private ObjectPool flamePool, iceBoltPool;
	private ObjectPool markerPool;
		
	/**
	 * Single MushroomPopup built in init and reused by every spawnMarker call instead of coming
	 * from a pool.
	 */
	private MushroomPopup markerRenderer;
	
	private ObjectPool hitPool;
	private ObjectPool beamPool;
	private ObjectPool ringPool;
	private ObjectPool splashPool;
	private ObjectPool ripplePool;
			
	private float tileWidth;
	private float tileHeight;
		
	private Random random;
	/**
	 * Counter shared by weapons, effects, bursts and dust, so their timestamps stay distinct when
	 * they share a y or base.
	 */
	private int idCounter;
	/**
	 * Counter used only by spawnBeam.
	 */
	private int idCounterB;
	/**
	 * Counter shared by rings, smoke, splashes and markers, which all add it to the 21000000 base.
	 */
	private int idCounterC;
	/**
	 * Incremented by blocks, drops, turrets, traps, bushes, sparks and creatures; it is the low
	 * part of their timestamps, and spawnCreature also passes it to spawn.
	 */
	public int spawnedCount;
	
	/**
	 * Must run before any spawn or reset call, since every pool field starts out null.
	 */
	public final void init(GameScene scene) {
		this.scene = scene;
		this.layer = scene.entities;
		this.entities = scene.weapons;
		this.tileWidth = scene.tileWidth;
		this.tileHeight = scene.tileHeight;
		this.random = scene.random;
		
		markerRenderer = new MushroomPopup(scene);
		// The hand pool is kept on the scene, not in a field here, so spawnBlock reads it from the
		// scene and reset does not free it.
		scene.handPool = new FlagSpriteFactory(this, scene);
		mushroomPool = new TreeSpriteFactory(this);
		
		sporePool = new PlayerSpriteFactory(this);
	
		bushPool = new RockSpriteFactory(this, scene);
		
		dropPool = new BurstSpriteFactory(this, scene);
		
		coinPool = new ArrowSpriteFactory(this, scene);
		
		sparkPool = new GameEntityPool(this, scene);
		
		treePool = new OffensiveSpriteFactory(this, scene);
				
		crystalPool = new DecorItemFactory(this, scene);

		rockPool = new WallSpriteFactory(this, scene);
		
		leafPool = new GroundSpriteFactory(this, scene);
		
		particlePool = new CloudSpriteFactory(this, scene);
		
		dustPool = new BushSpriteFactory(this, scene);
		
		smokePool = new SceneFactory(this, scene);
		
		turretPool = new CoinSpriteFactory(this, scene);
		
		cannonPool = new SmokeSpriteFactory(this, scene);
		
		trapPool = new TrapSpriteFactory(this, scene);
				
		wavePool = new GameItemFactory(this, scene);

		arrowPool = new TrapSpawner(this, scene);

		boltPool = new MachineGunFactory(this, scene);
		
		orbPool = new ShotgunFactory(this, scene);
		
		shardPool = new MineFactory(this, scene);
				
		flamePool = new GatlingGunFactory(this, scene);
		
		iceBoltPool = new RocketGunFactory(this, scene);
		
		markerPool = new BombFactory(this, scene);
				
		hitPool = new ExplosionFactory(this);
		
		beamPool = new HealthSpriteFactory(this, scene);
		
		ringPool = new ShieldSpriteFactory(this, scene);
		
		splashPool = new BossSpriteFactory(this, scene);
		
		ripplePool = new TowerSpriteFactory(this, scene);
	}
		
	/**
	 * Converts the tile to pixels and passes a random value 0 to 3 to setup; tile (3, 2) with 32
	 * by 24 tiles lands at (96, 48).
	 */
	public final void spawnBlock(int tx, int ty, int data) {
    	MushroomHand block = (MushroomHand) scene.handPool.obtain(); 
    	if (block != null) {
    		block.reset();
    		spawnedCount++;
    		block.timestamp = spawnedCount;
    		
    		block.setup(tx * tileWidth, ty * tileHeight, random.nextInt(4), data);
    		layer.scheduleAdd(block);
    	}
	}
	
	public final void spawnDrop(int tx, int ty, int type) {
		TileEffect drop = (TileEffect) hitPool.obtain(); 
		if (drop != null) {
			drop.reset();
			spawnedCount++;
			drop.timestamp = spawnedCount;
			
			drop.place(tx * tileWidth, ty * tileHeight, type);
			layer.scheduleAdd(drop);
		}
	}
	
	public final void spawnTurret(int atx, int aty, int type) {
		GridItem turret = null;
		
		// Only types 2 to 5 have a pool; any other type leaves turret null, so nothing is spawned
		// or counted.
		switch (type) { 
		case 2:
			turret = (GridItem) turretPool.obtain();
			break;
		case 3:
			turret = (GridItem) cannonPool.obtain();
			break;
		case 4:
			turret = (GridItem) trapPool.obtain();
			break;
		case 5:
			turret = (GridItem) wavePool.obtain();
			break;
		}
		
		if (turret != null) {
			turret.reset();
			spawnedCount++;
			// Row-based timestamp: aty 2 with tileHeight 24 gives a base of 480000, with
			// spawnedCount added on top.
			turret.timestamp = (long)(aty * tileHeight * 10000) + spawnedCount;
			turret.place(atx * tileWidth, aty * tileHeight, 0);
			layer.scheduleAdd(turret);
			
			// Turrets also go into the scene's projectiles list, unlike traps.
			scene.projectiles.add(turret); 
		}
	}
	
	public final void spawnTrap(int atx, int aty, int data) {
		    MarkerEffect trap =  (MarkerEffect) sporePool.obtain();
    	if (trap != null) {
    		trap.reset();
    		spawnedCount++;
    		trap.timestamp = (long)(aty * tileHeight * 10000) + spawnedCount;
    		
    		trap.place(atx * tileWidth, aty * tileHeight, data);
    		layer.scheduleAdd(trap);
    	}
	}
	
	public final void spawnBush(int atx, int aty, int typeWithFlag) {
		SporeBurst bush = (SporeBurst) bushPool.obtain();
		if (bush != null) {
			bush.reset();
			spawnedCount++;
			
			// Half the time the bush shifts 5 pixels left; otherwise extra keeps whatever value
			// reset left.
			if (random.nextInt(10) < 5) bush.extra = -5;
			// The +1 gives a bush a larger base than a turret or trap on the same tile: aty 2 and
			// tileHeight 24 give (48 + 1) * 10000 = 490000 against 480000.
			bush.timestamp = (long)(aty * tileHeight + 1) * 10000L +  spawnedCount; 
    		// Net offset is 48 pixels left and 20 up from the tile corner, before extra.
    		bush.place(atx * tileWidth + bush.extra + 16 - 64, 
    				aty * tileHeight + 12 - 32,
    				typeWithFlag);
    		layer.scheduleAdd(bush);
			
    		// Bushes are also registered in the scene's bombTargets list.
    		scene.bombTargets.add(bush);
		}
	}
	
	public final void spawnSpark(int tx, int ty) {
		IconEffect spark = (IconEffect) mushroomPool.obtain();
		if (spark != null) {
			spark.reset();
			spawnedCount++;
			spark.timestamp = spawnedCount;
			// Jitters the position by 0 to 15 pixels across and 0 to 11 down within the tile and
			// passes a random value 0 to 4.
			spark.place(tx * tileWidth + random.nextInt(16), ty * tileHeight + random.nextInt(12), random.nextInt(5));
			layer.scheduleAdd(spark);
		}
	}
	
	public final void spawnWeapon(float x, float y, int type, int grade) {
		// pick a random weapon type allowed at the current stage
		if (type == 0) {
			// Draws only types 2 to 6, so types 7 and 8 appear only when asked for; at least one
			// of gradeValues for types 2 to 6 must not exceed scene.stage, or this loop does not
			// end.
			do { 
				type = random.nextInt(5) + 2;
			} while (scene.stage < WeaponBase.gradeValues[type]);
		}
		
		WeaponBase weapon = null;
		// Types outside 2 to 8 obtain nothing, so no weapon is added.
		switch (type) {
		case 2:
			weapon = (WeaponBase) markerPool.obtain();
			break;
		case 3:
			weapon = (WeaponBase) arrowPool.obtain();
			break;
		case 4:
			weapon = (WeaponBase) boltPool.obtain();
			break;
		case 5:
			weapon = (WeaponBase) orbPool.obtain();
			break;
		case 6:
			weapon = (WeaponBase) shardPool.obtain();
			break;
		case 7:
			weapon = (WeaponBase) flamePool.obtain();
			break;
		case 8:
			weapon = (WeaponBase) iceBoltPool.obtain();
			break;
		}
		
		if (weapon != null) {
		    idCounter++;
			weapon.reset();
			// Places the weapon 22 left of and 40 below the given point.
			weapon.setPosition(x - 22, y - 40);
			// Weapon timestamps start at 10000000 and grow with idCounter.
			weapon.timestamp = 10000000 + idCounter;
			// A grade of 0 or less keeps the rows value reset left.
			if (grade > 0) weapon.rows = grade;
			
			layer.scheduleAdd(weapon);
			entities.add(weapon);
		}
	}
	
	/**
	 * Counts the spawn even when the type has no pool or the pool yields null; the creature is
	 * returned without being put on any layer or list here.
	 */
	public final Creature spawnCreature(int tx, int ty, int type, int stage) {
    	Creature creature = null;
    	spawnedCount++;
    	switch (type) {
    	case 1:
    		creature = (Creature) coinPool.obtain(); 
    		break;
    	case 2:
    		creature = (Creature) sparkPool.obtain();
    		break;
    	case 3:
    		creature = (Creature) crystalPool.obtain();
    		break;
    	case 4:
    		creature = (Creature) treePool.obtain(); 
    		break;
    	case 5:
    		creature = (Creature) dropPool.obtain(); 
    		break;
    	case 6:
    		creature = (Creature) leafPool.obtain();
    		break;
    	case 7:
    		creature = (Creature) rockPool.obtain();
    		break;
    	}
    	
    	if (creature != null) {
    		creature.reset();
    		creature.spawn(tx, ty, spawnedCount, stage);

    		// Set after spawn because it uses the y that spawn assigns; y 120 and count 7 give
    		// 1200007.
    		creature.timestamp = (long) creature.y * 10000L + spawnedCount;
    	}
    	
    	return creature;
	}
	
	/**
	 * Launches a CollectTask at the point and links it to the given hand; launch must come before
	 * the timestamp, which reads the y it sets.
	 */
	public final void spawnEffect(float x, float y, MushroomHand block) {
		
		CollectTask particle = (CollectTask) particlePool.obtain(); 
		
		if (particle != null) {
			particle.reset();
		    idCounter++;
		
			particle.launch(x, y);
			particle.setHand(block);
			particle.timestamp = (long)(particle.y * 10000000) + idCounter;
			layer.scheduleAdd(particle);
		}
	}
	
	/**
	 * Obtains amount particles one at a time, skipping any the pool cannot supply; amount 0 or
	 * less spawns nothing.
	 */
	public final void spawnBurst(float x, float y, int type, int amount) {
		for (int i = 0; i < amount; i++) {
			FeedTask particle = (FeedTask) dustPool.obtain(); 
			
			if (particle != null) {
				particle.reset();
			    idCounter++;
			
				particle.launch(x, y);
				particle.setMode(type);
				particle.timestamp = (long)(particle.y * 10000000) + idCounter;
				layer.scheduleAdd(particle);
			}
		}
	}
	
	public final void spawnDust(float x, float y) {
		ScoreBonus smoke = (ScoreBonus) smokePool.obtain();
		if (smoke != null) {
			smoke.reset();
			
		    idCounter++;
			smoke.launch(x, y);
			smoke.timestamp = (long)(smoke.y * 10000000) + idCounter;
			layer.scheduleAdd(smoke);
		}
	}

	/**
	 * Beams use their own counter over a 20000000 base.
	 */
	public final void spawnBeam(float x, float y, int count) {
		FadeLabel beam = (FadeLabel) beamPool.obtain();
		if (beam != null) {
			beam.reset();
			idCounterB++;
			beam.show(x, y, count);
			
			beam.timestamp = 20000000 + idCounterB;
			layer.scheduleAdd(beam);
		}
	}
	
	public final void spawnRing(float x, float y, int size) {
		BadgeEffect ring = (BadgeEffect) ringPool.obtain();
		if (ring != null) {
			ring.reset();
			idCounterC++;
			ring.place(x, y, size);
			ring.timestamp = 21000000 + idCounterC;
			layer.scheduleAdd(ring);
		}
	}
	
	public final void spawnSmoke(float x, float y) {
		SparkEffect splash = (SparkEffect) splashPool.obtain();
		if (splash != null) {
			splash.reset();
			idCounterC++;
			splash.spawn(x, y);
			splash.timestamp = 21000000 + idCounterC;
			layer.scheduleAdd(splash);
		}
	}
		
	/**
	 * Splashes go to the game's effect layer rather than the scene layer.
	 */
	public final void spawnSplash(float x, float y) {
		TwinkleEffect ripple = (TwinkleEffect) ripplePool.obtain();
		if (ripple != null) {
			ripple.reset();
			idCounterC++;
			ripple.spawn(x, y);
			ripple.timestamp = 21000000 + idCounterC;
			scene.game.effectLayer.scheduleAdd(ripple);
		}
	}
	
	/**
	 * Reuses the single popup, schedules it on the effect layer and hides the ad.
	 */
	public final void spawnMarker(int atx, int aty) {
		idCounterC++;
		markerRenderer.setup(atx, aty);
		
		markerRenderer.timestamp = 21000000 + idCounterC;
		scene.game.effectLayer.scheduleAdd(markerRenderer);
		scene.game.setAdVisible(false);
	}
	
	/**
	 * Zeroes all four counters, then calls freeAll on every pool held in a field.
	 */
	public final void reset() {
		spawnedCount = 0;
		idCounter = 0;
		idCounterB = 0;
		idCounterC = 0;
		
		mushroomPool.freeAll();
		sporePool.freeAll();
		bushPool.freeAll();
		dropPool.freeAll();
		coinPool.freeAll();
		sparkPool.freeAll();
		treePool.freeAll();
		crystalPool.freeAll();
		rockPool.freeAll();
		leafPool.freeAll();
		
		particlePool.freeAll();
		dustPool.freeAll();
		smokePool.freeAll();
		turretPool.freeAll();
		cannonPool.freeAll();
		
		trapPool.freeAll();
		wavePool.freeAll();
		
		arrowPool.freeAll();
		boltPool.freeAll();
		orbPool.freeAll();
		shardPool.freeAll();
		flamePool.freeAll();
		iceBoltPool.freeAll();
		markerPool.freeAll();
		
		hitPool.freeAll();
		
		beamPool.freeAll();
		ringPool.freeAll();
		splashPool.freeAll();
		ripplePool.freeAll();
	}
}
