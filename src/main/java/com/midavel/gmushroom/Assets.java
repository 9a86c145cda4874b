/*
 * Gathers the game's images and frame lists from one shared atlas into static fields, then wraps
 * the frame lists into FrameAnimation objects stored on Sprites. A caller must set atlas before
 * calling loadAssets. Single images come from atlas.a and lists from atlas.b, each keyed by a
 * dotted name string that must match the atlas entry exactly. For the walking animals, bird and
 * owl, a second lookup of a direction list is passed through mirrorFrames into a separate *Mirror
 * field. The public fields are open to the rest of the game, while the private lists exist only to
 * feed the Sprites animations built at the end of loadAssets.
 */
package com.midavel.gmushroom;

import com.midavel.ag.graphics.g2d.c;
import com.midavel.ag.graphics.g2d.d;
import com.midavel.ag.graphics.g2d.f;
import com.midavel.ag.graphics.g2d.h;

import java.util.List;

public final class Assets {
	/**
	 * Typed f, like fontAtlas, while most single images are h; its value still comes from atlas.a,
	 * so that call's result must be assignable to f.
	 */
	public static f background;
	/**
	 * Never assigned in this class; it must hold the atlas before loadAssets runs, since every
	 * lookup there dereferences it and the first one would throw NullPointerException.
	 */
	public static d atlas;
	public static h menuTitle;
	public static h glade;
	public static h treeShadow;
	/**
	 * List fields are raw, so code that reads an element must cast it, as mirrorFrames and the
	 * bombIcon line do with h.
	 */
	public static List trees;
	public static List flowers;

	public static List foods;
	public static List walls;

	public static List chestKeys;
	public static h chest1;
	public static h chest2;
	public static h chest3;
	public static h chest4;

	public static List rackets;
	public static h ammo;
	public static h point;

	/**
	 * Not set by loadAssets; LevelLockRow copies this reference in its constructor and calls it
	 * while drawing, so it has to be assigned before such rows are built.
	 */
	public static c font;
	/**
	 * Its first element also serves as bombIcon, so the bomb.spin entry must yield at least one
	 * element.
	 */
	public static List bombSpin;

	/**
	 * The private lists from here on are read only inside loadAssets, where each is handed to a
	 * FrameAnimation stored on Sprites.
	 */
	private static List birdLeftMirror;
	private static List birdHit;
	/**
	 * owlRight and bearEat are public even though their sibling lists are private; both are still
	 * wrapped into Sprites animations in loadAssets.
	 */
	public static List owlRight;
	private static List owlRightMirror;
	private static List owlHit;
	private static List rabbitRight;
	private static List rabbitRightUp;
	private static List rabbitRightDown;
	private static List rabbitUp;
	private static List rabbitRightMirror;
	private static List rabbitRightUpMirror;
	private static List rabbitRightDownMirror;
	private static List hedgehogRight;
	private static List hedgehogRightUp;
	private static List hedgehogRightDown;
	private static List hedgehogUp;
	private static List hedgehogRightMirror;
	private static List hedgehogRightUpMirror;
	private static List hedgehogRightDownMirror;

	private static List bearRight;
	private static List bearRightUp;
	private static List bearRightDown;
	private static List bearUp;
	private static List bearRightMirror;
	private static List bearRightUpMirror;
	private static List bearRightDownMirror;
	private static List spiderRight;
	private static List spiderRightUp;
	private static List spiderRightDown;
	private static List spiderUp;
	private static List spiderRightMirror;
	private static List spiderRightUpMirror;
	private static List spiderRightDownMirror;
	private static List moleRight;
	private static List moleRightUp;
	private static List moleUp;
	private static List moleDown;
	private static List moleRightMirror;
	private static List moleRightUpMirror;
	private static List animalDie;
	public static List bearEat;
	private static List bearBend;
	private static List bearHit;
	private static List rabbitDig;
	private static List rabbitHit;
	public static List prizeKey;
	public static List prizeDiamond;
	private static List silverCoinPrize;
	public static List prizeGoldCoin;
	private static List foodPrize0;
	private static List foodPrize1;
	private static List foodPrize2;
	private static List foodPrize3;
	public static h questReadyBg;
	public static h questWinBg;
	public static h chooseBg;
	public static h hintNext;
	public static h hintPrev;
	public static h grid;
	public static h star;
	public static h redCircle;
	public static h explodeBg;
	public static List explode;
	public static List road;
	public static h comboScore;
	public static h comboBlink;
	public static h scoreIncrease;
	public static h scoreDecrease;
	public static h scoreLost;
	public static h weaponBound;
	public static h gunBlink;
	public static h machineGunIcon;
	public static List machineGunSpin;
	public static h shotgunBlink;
	public static List shotgunSpin;
	public static h shotgunIcon;
	public static List gatlingSpin;
	public static h gatlingIcon;
	public static List rocketSpin;
	public static h rocketIcon;
	public static List mineSpin;
	public static h mineIcon;

	public static List trapSpin;
	public static List trapAct;
	public static h trapIcon;
	public static h bombIcon;
	/**
	 * These down lists, moleRightDown, its mirror and birdLeft are public, unlike the right, up
	 * and other mirror lists of the same animals; all of them are still wrapped into Sprites
	 * animations.
	 */
	public static List bearDown;
	public static List spiderDown;
	public static List moleRightDown;
	public static List moleRightDownMirror;
	public static List birdLeft;
	public static List rabbitDown;
	public static List hedgehogDown;

	public static h separator;
	public static h itemBackground;
	public static h itemBackgroundDisabled;
	public static h itemLocked;
	public static h cash;
	public static List leaf;
	public static List treePart;

	/**
	 * Loaded from the same "choose.bg" name as chooseBg, so any change to that atlas entry affects
	 * both fields.
	 */
	public static h chooseBgAlt;
	public static h levelIcon;
	public static h levelIconDisabled;
	public static h levelNew;
	public static h levelStar0;
	public static h levelStar1;
	public static h levelStar2;
	public static h levelStar3;

	public static h lifeHeart;
	public static h finishLine;
	public static h pauseIcon;
	public static h achiBgEnabled;
	public static h achiBgDisabled;
	public static h glow;

	/**
	 * Neither assigned nor read in this class.
	 */
	public static f fontAtlas;

	/**
	 * Order matters in two places. bombIcon is taken from bombSpin right after that list loads.
	 * The Sprites animations come last because each receives a list field that must already be
	 * loaded. Calling this again repeats every lookup and replaces all fields and Sprites
	 * animations with the new results.
	 */
	public static void loadAssets() {
		background = atlas.a("background");
		menuTitle = atlas.a("menu.title");
		glade = atlas.a("glade");
		treeShadow = atlas.a("tree.shadow");
		trees = atlas.b("tree");
		flowers = atlas.b("flower");

		foods = atlas.b("food");

		walls = atlas.b("wall");

		chestKeys = atlas.b("chest.key");
		chest1 = atlas.a("chest1");
		chest2 = atlas.a("chest2");
		chest3 = atlas.a("chest3");
		chest4 = atlas.a("chest4");
		rackets = atlas.b("racket");

		animalDie = atlas.b("animal.die");

		weaponBound = atlas.a("weapon.bound");
		gunBlink = atlas.a("gun.blink");
		machineGunIcon = atlas.a("machine.gun.icon");
		machineGunSpin = atlas.b("machine.gun.spin");
		shotgunBlink = atlas.a("shotgun.blink");
		shotgunIcon = atlas.a("shotgun.icon");
		shotgunSpin = atlas.b("shotgun.spin");
		gatlingIcon = atlas.a("gatling.gun.icon");
		gatlingSpin = atlas.b("gatling.gun.spin");
		rocketIcon = atlas.a("rocket.gun.icon");
		rocketSpin = atlas.b("rocket.gun.spin");
		mineSpin = atlas.b("mine.spin");
		mineIcon = atlas.a("mine.icon");

		trapSpin = atlas.b("trap.spin");
		trapAct = atlas.b("trap.act");
		trapIcon = atlas.a("trap.icon");
		bombSpin = atlas.b("bomb.spin");
		// Same object as the first element of bombSpin, not a separate lookup; List.get(0) throws
		// IndexOutOfBoundsException if the list is empty.
		bombIcon = (h) bombSpin.get(0);

		ammo = atlas.a("ammo");

		bearEat = atlas.b("bear.eat");
		bearBend = atlas.b("bear.bend");
		bearHit = atlas.b("bear.hit");
		rabbitDig = atlas.b("rabbit.dig");
		rabbitHit = atlas.b("rabbit.hit");
		point = atlas.a("point");
		prizeKey = atlas.b("prize.key");
		prizeDiamond = atlas.b("prize.diamond.blue");
		silverCoinPrize = atlas.b("prize.coin.silver");
		prizeGoldCoin = atlas.b("prize.coin.gold");
		foodPrize0 = atlas.b("prize.food.0");
		foodPrize1 = atlas.b("prize.food.1");
		foodPrize2 = atlas.b("prize.food.2");
		foodPrize3 = atlas.b("prize.food.3");

		questReadyBg = atlas.a("quest.ready.bg");
		star = atlas.a("star");
		questWinBg = atlas.a("quest.win.bg");
		chooseBg = atlas.a("choose.bg");
		hintNext = atlas.a("hint.next");
		hintPrev = atlas.a("hint.prev");
		grid = atlas.a("grid");
		redCircle = atlas.a("red.circle");
		explodeBg = atlas.a("explode.bg");
		explode = atlas.b("explode");
		road = atlas.b("road");

		// The atlas names are shortened, score.ins and score.des, so they do not follow the field
		// names scoreIncrease and scoreDecrease.
		comboScore = atlas.a("combo");
		comboBlink = atlas.a("combo.blink");
		scoreIncrease = atlas.a("score.ins");
		scoreDecrease = atlas.a("score.des");
		scoreLost = atlas.a("score.lost");

		// Each walking animal loads right, right.up, right.down, up and down lists, then three
		// mirror fields from fresh lookups of the right, right.up and right.down names; up and
		// down get no mirror.
		rabbitRight = atlas.b("rabbit.right");
		rabbitRightUp = atlas.b("rabbit.right.up");
		rabbitRightDown = atlas.b("rabbit.right.down");
		rabbitUp = atlas.b("rabbit.up");
		rabbitDown = atlas.b("rabbit.down");
		// A fresh atlas.b call is passed rather than rabbitRight itself, because mirrorFrames
		// changes the elements of the list it receives in place and would otherwise act on the
		// elements just stored in rabbitRight.
		rabbitRightMirror = mirrorFrames(atlas.b("rabbit.right"));
		rabbitRightUpMirror = mirrorFrames(atlas.b("rabbit.right.up"));
		rabbitRightDownMirror = mirrorFrames(atlas.b("rabbit.right.down"));
		// The atlas names spell hedgedog while the fields say hedgehog; these strings must keep
		// matching the atlas entries, not the field names.
		hedgehogRight = atlas.b("hedgedog.right");
		hedgehogRightUp = atlas.b("hedgedog.right.up");
		hedgehogRightDown = atlas.b("hedgedog.right.down");
		hedgehogUp = atlas.b("hedgedog.up");
		hedgehogDown = atlas.b("hedgedog.down");
		hedgehogRightMirror = mirrorFrames(atlas.b("hedgedog.right"));
		hedgehogRightUpMirror = mirrorFrames(atlas.b("hedgedog.right.up"));
		hedgehogRightDownMirror = mirrorFrames(atlas.b("hedgedog.right.down"));
		bearRight = atlas.b("bear.right");
		bearRightUp = atlas.b("bear.right.up");
		bearRightDown = atlas.b("bear.right.down");
		bearUp = atlas.b("bear.up");
		bearDown = atlas.b("bear.down");
		bearRightMirror = mirrorFrames(atlas.b("bear.right"));
		bearRightUpMirror = mirrorFrames(atlas.b("bear.right.up"));
		bearRightDownMirror = mirrorFrames(atlas.b("bear.right.down"));
		spiderRight = atlas.b("spider.right");
		spiderRightUp = atlas.b("spider.right.up");
		spiderRightDown = atlas.b("spider.right.down");
		spiderUp = atlas.b("spider.up");
		spiderDown = atlas.b("spider.down");
		spiderRightMirror = mirrorFrames(atlas.b("spider.right"));
		spiderRightUpMirror = mirrorFrames(atlas.b("spider.right.up"));
		spiderRightDownMirror = mirrorFrames(atlas.b("spider.right.down"));
		moleRight = atlas.b("mole.right");
		moleRightUp = atlas.b("mole.right.up");
		moleRightDown = atlas.b("mole.right.down");
		moleUp = atlas.b("mole.up");
		moleDown = atlas.b("mole.down");
		moleRightMirror = mirrorFrames(atlas.b("mole.right"));
		moleRightUpMirror = mirrorFrames(atlas.b("mole.right.up"));
		moleRightDownMirror = mirrorFrames(atlas.b("mole.right.down"));
		// Bird and owl each have a single direction, left and right respectively, plus a mirror
		// and a hit list, and no up or down lists.
		birdLeft = atlas.b("bird.left");
		birdLeftMirror = mirrorFrames(atlas.b("bird.left"));
		birdHit = atlas.b("bird.hit");
		// The owl mirror is fetched before owlRight, the reverse of the other animals; each comes
		// from its own atlas.b call.
		owlRightMirror = mirrorFrames(atlas.b("owl.right"));
		owlRight = atlas.b("owl.right");
		owlHit = atlas.b("owl.hit");

		separator = atlas.a("separator");
		leaf = atlas.b("leaf");
		treePart = atlas.b("tree.part");
		itemBackground = atlas.a("item.background");
		itemBackgroundDisabled = atlas.a("item.background.disabled");
		itemLocked = atlas.a("item.locked");
		cash = atlas.a("cash");
		chooseBgAlt = atlas.a("choose.bg");
		levelIcon = atlas.a("level.icon");
		levelIconDisabled = atlas.a("level.icon.disable");
		levelNew = atlas.a("level.new");
		levelStar0 = atlas.a("level.star.0");
		levelStar1 = atlas.a("level.star.1");
		levelStar2 = atlas.a("level.star.2");
		levelStar3 = atlas.a("level.star.3");
		lifeHeart = atlas.a("life.heart");
		finishLine = atlas.a("finish.line");
		pauseIcon = atlas.a("pause.icon");
		achiBgEnabled = atlas.a("achi.bg.enabled");
		achiBgDisabled = atlas.a("achi.bg.disabled");
		glow = atlas.a("glow");

		// Every animation receives 0.1F and one of the lists loaded above; moving a line above its
		// list's lookup would pass null on the first call, or the previous call's list on a repeat
		// call.
		Sprites.prizeDiamondAnimation = new FrameAnimation(0.1F, prizeDiamond);
		Sprites.silverCoinAnimation = new FrameAnimation(0.1F, silverCoinPrize);
		Sprites.goldCoinAnimation = new FrameAnimation(0.1F, prizeGoldCoin);
		Sprites.prizeKeyAnimation = new FrameAnimation(0.1F, prizeKey);
		Sprites.foodPrize0Animation = new FrameAnimation(0.1F, foodPrize0);
		Sprites.foodPrize1Animation = new FrameAnimation(0.1F, foodPrize1);
		Sprites.foodPrize2Animation = new FrameAnimation(0.1F, foodPrize2);
		Sprites.foodPrize3Animation = new FrameAnimation(0.1F, foodPrize3);
		Sprites.animalDieAnimation = new FrameAnimation(0.1F, animalDie);
		Sprites.bearEatAnimation = new FrameAnimation(0.1F, bearEat);
		Sprites.bearBendAnimation = new FrameAnimation(0.1F, bearBend);
		Sprites.bearHitAnimation = new FrameAnimation(0.1F, bearHit);
		Sprites.rabbitDigAnimation = new FrameAnimation(0.1F, rabbitDig);
		Sprites.rabbitHitAnimation = new FrameAnimation(0.1F, rabbitHit);
		Sprites.explodeAnimation = new FrameAnimation(0.1F, explode);
		Sprites.trapActAnimation = new FrameAnimation(0.1F, trapAct);
		Sprites.rabbitRightAnimation = new FrameAnimation(0.1F, rabbitRight);
		Sprites.rabbitRightUpAnimation = new FrameAnimation(0.1F, rabbitRightUp);
		Sprites.rabbitRightDownAnimation = new FrameAnimation(0.1F, rabbitRightDown);
		Sprites.rabbitUpAnimation = new FrameAnimation(0.1F, rabbitUp);
		Sprites.rabbitDownAnimation = new FrameAnimation(0.1F, rabbitDown);
		Sprites.rabbitRightMirrorAnimation = new FrameAnimation(0.1F, rabbitRightMirror);
		Sprites.rabbitRightUpMirrorAnimation = new FrameAnimation(0.1F, rabbitRightUpMirror);
		Sprites.rabbitRightDownMirrorAnimation = new FrameAnimation(0.1F, rabbitRightDownMirror);
		Sprites.hedgehogRightAnimation = new FrameAnimation(0.1F, hedgehogRight);
		Sprites.hedgehogRightUpAnimation = new FrameAnimation(0.1F, hedgehogRightUp);
		Sprites.hedgehogRightDownAnimation = new FrameAnimation(0.1F, hedgehogRightDown);
		Sprites.hedgehogUpAnimation = new FrameAnimation(0.1F, hedgehogUp);
		Sprites.hedgehogDownAnimation = new FrameAnimation(0.1F, hedgehogDown);
		Sprites.hedgehogRightMirrorAnimation = new FrameAnimation(0.1F, hedgehogRightMirror);
		Sprites.hedgehogRightUpMirrorAnimation = new FrameAnimation(0.1F, hedgehogRightUpMirror);
		Sprites.hedgehogRightDownMirrorAnimation = new FrameAnimation(0.1F, hedgehogRightDownMirror);
		Sprites.bearRightAnimation = new FrameAnimation(0.1F, bearRight);
		Sprites.bearRightUpAnimation = new FrameAnimation(0.1F, bearRightUp);
		Sprites.bearRightDownAnimation = new FrameAnimation(0.1F, bearRightDown);
		Sprites.bearUpAnimation = new FrameAnimation(0.1F, bearUp);
		Sprites.bearDownAnimation = new FrameAnimation(0.1F, bearDown);
		Sprites.bearRightMirrorAnimation = new FrameAnimation(0.1F, bearRightMirror);
		Sprites.bearRightUpMirrorAnimation = new FrameAnimation(0.1F, bearRightUpMirror);
		Sprites.bearRightDownMirrorAnimation = new FrameAnimation(0.1F, bearRightDownMirror);
		Sprites.spiderRightAnimation = new FrameAnimation(0.1F, spiderRight);
		Sprites.spiderRightUpAnimation = new FrameAnimation(0.1F, spiderRightUp);
		Sprites.spiderRightDownAnimation = new FrameAnimation(0.1F, spiderRightDown);
		Sprites.spiderUpAnimation = new FrameAnimation(0.1F, spiderUp);
		Sprites.spiderDownAnimation = new FrameAnimation(0.1F, spiderDown);
		Sprites.spiderRightMirrorAnimation = new FrameAnimation(0.1F, spiderRightMirror);
		Sprites.spiderRightUpMirrorAnimation = new FrameAnimation(0.1F, spiderRightUpMirror);
		Sprites.spiderRightDownMirrorAnimation = new FrameAnimation(0.1F, spiderRightDownMirror);
		Sprites.moleRightAnimation = new FrameAnimation(0.1F, moleRight);
		Sprites.moleRightUpAnimation = new FrameAnimation(0.1F, moleRightUp);
		Sprites.moleRightDownAnimation = new FrameAnimation(0.1F, moleRightDown);
		Sprites.moleUpAnimation = new FrameAnimation(0.1F, moleUp);
		Sprites.moleDownAnimation = new FrameAnimation(0.1F, moleDown);
		Sprites.moleRightMirrorAnimation = new FrameAnimation(0.1F, moleRightMirror);
		Sprites.moleRightUpMirrorAnimation = new FrameAnimation(0.1F, moleRightUpMirror);
		Sprites.moleRightDownMirrorAnimation = new FrameAnimation(0.1F, moleRightDownMirror);
		Sprites.birdLeftMirrorAnimation = new FrameAnimation(0.1F, birdLeftMirror);
		Sprites.birdLeftAnimation = new FrameAnimation(0.1F, birdLeft);
		Sprites.birdHitAnimation = new FrameAnimation(0.1F, birdHit);
		Sprites.owlRightAnimation = new FrameAnimation(0.1F, owlRight);
		Sprites.owlRightMirrorAnimation = new FrameAnimation(0.1F, owlRightMirror);
		Sprites.owlHitAnimation = new FrameAnimation(0.1F, owlHit);
	}

	/**
	 * Calls a(true, false) on each element, cast to h, and returns the same list it was given, so
	 * the result and the argument are one object with altered elements. An empty list comes back
	 * untouched, and an element of another type throws ClassCastException.
	 */
	private static List mirrorFrames(final List frames) {
		for (int i = 0; i < frames.size(); i++) {
			((h) frames.get(i)).a(true, false);
		}
		return frames;
	}
}
