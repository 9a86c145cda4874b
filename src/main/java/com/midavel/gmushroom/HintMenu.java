/*
 * Builds a 380-wide hint panel with seven picture pages, previous and next arrows, a Continue
 * button and a HINT title, attaching one page at a time to rootGroup. Each page is a group of
 * sprites plus a text label laid out from backgroundX. Most sprites take their k and l from an
 * earlier sprite on the same page, so changing one anchor offset moves every sprite after it.
 * turnPage cycles through the pages and records a stat on reaching the last one, showPage jumps to
 * a page by a one-based number, and isHintAvailable checks the scene's mode, stage and save data.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.b;
import com.midavel.ag.a.a.a.d;
import com.midavel.ag.a.a.c;
import com.midavel.ag.a.a.h;
import com.midavel.ag.graphics.g2d.f;

public final class HintMenu extends BaseScreen {
    
    /**
     * Holds the seven pages in display order at indexes 0 to 6; turnPage and showPage both index
     * into it, so its length sets the wrap point.
     */
    c[] pages;
    /**
     * The page last passed to setCurrentPage; turnPage finds its position by reference comparison,
     * not by equals.
     */
    c currentPage;
    
    private c hintPage1;
    private c hintPage2;
    private c hintPage3;
    private c hintPage4;
    private c hintPage5;
    private c hintPage6;
    private c hintPage7;
    
    public HintMenu(final GameScene gameMain) {
        super(gameMain, null);
        
        b btnNext = new b("hint.next", Assets.hintNext);
        b btnPrev = new b("hint.prev", Assets.hintPrev);
        
        TextButton returnBtn = new TextButton("hint.continue", "Continue");

        // Since 380 / 2 - 190 is 0 in integer arithmetic, btnNext.k reduces to hw + 175 -
        // btnNext.m_2 and btnPrev.k reduces to hw - 175. Both arrows therefore sit 15 inside hw ±
        // 190, which is half the 380 panel width on each side, and btnPrev shares btnNext's height
        // of 205.
        float hw = viewport.k / 2.0f;
        // position buttons
        btnNext.k = hw + (380 / 2 - 190) + 190 - btnNext.m_2 - 15;
        btnNext.l = 205;
        
        btnPrev.k= hw - (380 / 2 - 190) - 190 + 15;
        btnPrev.l = btnNext.l;
        
        // Continue is centred as (viewport.k - m_2) * 0.5 and placed low on the panel at 50.
        returnBtn.k = (viewport.k - returnBtn.m_2) * 0.5f;
        returnBtn.l = 50f;
        
        
        // set listeners
        btnNext.a = new SettingsOnListener(this);
        // The next and previous arrows reuse the settings on and off listener classes, which call
        // turnPage(true/false).
        btnPrev.a = new SettingsOffListener(this);
        returnBtn.a = new ReturnToMenuListener(this);

        FadingLabel title = new FadingLabel("title", Assets.font, "HINT");
        title.q = 0.6f;
        title.r = 0.6f;
        // The title is centred on hw using the measured .a of "HINT" scaled by 0.6, the same
        // factor set on q and r.
        title.k = hw - Assets.font.a("HINT").a * 0.6f / 2f;
        title.l = 275f;
        
        rootGroup.a(btnPrev);
        rootGroup.a(btnNext);
        rootGroup.a(returnBtn);
        rootGroup.a(title);
        
        // There are exactly seven slots, and each one is filled below before the loop that sets j,
        // which would throw on a null slot.
        pages = new c[7];
        
        hintPage1 = new c("hint1");
        d glade = new d("glade", Assets.glade);
        glade.k = backgroundX + 65;
        // The first page's sprites chain from the glade at backgroundX + 65, height 200.
        glade.l = 200;
        
        // foods must hold at least three frames, because the last three are used here and
        // again on the bear, spider and mole pages.
        d food1 = new d("food.1", (f) Assets.foods.get(Assets.foods.size() - 1));
        // Relative to the glade, the three foods land at (30, 20), (7, 17) and (20, 5); the same
        // offsets recur on the bear, spider and mole pages.
        food1.k = glade.k + 30;
        food1.l = glade.l + 20;
        
        d food2 = new d("food.2", (f) Assets.foods.get(Assets.foods.size() - 2));
        food2.k = food1.k - 23;
        food2.l = food1.l - 3;
        
        d food3 = new d("food.3", (f) Assets.foods.get(Assets.foods.size() - 3));
        food3.k = food2.k + 13;
        food3.l = food2.l - 12;
        
        d rabbit = new d("rabbit", (f) Assets.rabbitDown.get(0));
        // The rabbit, hedgehog and weapon frame step right from the glade by 65, 65 and 55, so the
        // whole row moves with glade.k.
        rabbit.k = glade.k + 65;
        rabbit.l = glade.l;
        
        d hedgehog = new d("hedgedog", (f) Assets.hedgehogDown.get(0));
        hedgehog.k = rabbit.k + 65;
        hedgehog.l = glade.l + 3;
        
        d weaponBg = new d("weapon.bg", Assets.weaponBound);
        weaponBg.k = hedgehog.k + 55;
        weaponBg.l = glade.l + 2;
        
        // rackets.get(7) requires at least eight entries in Assets.rackets.
        d weapon = new d("weapon", (f) Assets.rackets.get(7));
        weapon.k = weaponBg.k + 20;
        weapon.l = weaponBg.l + 6;
        
        FadingLabel hintText1 = new FadingLabel("text", Assets.font, 
                "Defend mushroom" + " from hungry animals." +
                " Touch screen to attack. The top right cornor of the screen shows what weapon you're using. Collect coins which can be used to upgrade weapons.");
        // Each page's text starts at backgroundX plus a small offset, just below its anchor
        // sprite. The alpha of 340 is also used on pages 2, 3, 4 and 7, while pages 5 and 6 use
        // 280 and 260.
        hintText1.k= backgroundX + 20;
        hintText1.l = glade.l - 15;
        hintText1.alpha = 340;
        hintText1.q = 0.45f;
        hintText1.r = 0.45f;
        
        // weaponBg is left out of the shared 1.3 scale; only its r is set, to 1.1, so its q is
        // untouched.
        setScaleAll(1.3f, glade, food1, food2, food3, rabbit, hedgehog, weapon);
        weaponBg.r = 1.1f;
        
        hintPage1.a(glade);
        hintPage1.a(food1);
        hintPage1.a(food2);
        hintPage1.a(food3);
        hintPage1.a(rabbit);
        hintPage1.a(hedgehog);
        hintPage1.a(weaponBg);
        hintPage1.a(weapon);
        hintPage1.a(hintText1);
        
        pages[0] = hintPage1;

        // weapon pages
        hintPage2 = new c("hint2");
        // Page two lines up the first frame of each weapon's spin list, stepping right by 40 or 35
        // from the gatling at backgroundX + 60.
        d gatling = new d("gatling", (f) Assets.gatlingSpin.get(0));
        gatling.k = backgroundX + 60;
        gatling.l = 200;
        
        d machine = new d("machine", (f) Assets.machineGunSpin.get(0));
        machine.k = gatling.k + 40;
        machine.l = gatling.l;
        
        d mine = new d("mine", (f) Assets.mineSpin.get(0));
        // Mine, trap and bomb sit 5 higher than the machine gun, while shotgun and rocket return
        // to the machine gun's height.
        mine.k = machine.k + 35;
        mine.l = machine.l + 5;
        
        d trap = new d("trap", (f) Assets.trapSpin.get(0));
        trap.k = mine.k + 40;
        trap.l = mine.l;
        
        d bomb = new d("bomb", (f) Assets.bombSpin.get(0));
        bomb.k = trap.k + 40;
        bomb.l = trap.l;
        
        d shotgun = new d("shotgun", (f) Assets.shotgunSpin.get(0));
        shotgun.k = bomb.k + 35;
        shotgun.l = machine.l;
        
        d rocket = new d("rocket", (f) Assets.rocketSpin.get(0));
        rocket.k = shotgun.k + 40;
        rocket.l = shotgun.l;
        
        FadingLabel hintText2 = new FadingLabel("text", Assets.font, 
                "You can use various weapons to attack animals: guns, mines, traps and bombs. The ammunition is limited, so use it wisely. Touch and hold the screen for continuous fire.");
        hintText2.k= backgroundX + 20;
        // The text sits 15 below the gatling, the same offset the first page uses below its glade.
        hintText2.l = gatling.l - 15;
        hintText2.alpha = 340;
        hintText2.q = 0.45f;
        hintText2.r = 0.45f;
        
        setScaleAll(1.3f, gatling, machine, mine, trap, bomb, shotgun, rocket);
        
        hintPage2.a(gatling);
        hintPage2.a(machine);
        hintPage2.a(mine);
        hintPage2.a(trap);
        hintPage2.a(bomb);
        hintPage2.a(shotgun);
        hintPage2.a(rocket);
        hintPage2.a(hintText2);
        
        pages[1] = hintPage2;
        

        // page crates
        hintPage3 = new c("hint3");
        // Four chests are spaced 66 apart starting at backgroundX + 66, all at height 187, with
        // the text only 2 below them.
        d chest1 = new d("chest1", Assets.chest1);
        chest1.k= backgroundX + 66;
        chest1.l = 187;
        
        d chest2 = new d("chest2", Assets.chest2);
        chest2.k = chest1.k + 66;
        chest2.l = chest1.l;
        
        d chest3 = new d("chest3", Assets.chest3);
        chest3.k = chest2.k + 66;
        chest3.l = chest2.l;
        
        d chest4 = new d("chest4", Assets.chest4);
        chest4.k = chest3.k + 66;
        chest4.l = chest3.l;
        
        FadingLabel hintText3 = new FadingLabel("text", Assets.font, 
                "Crates contain useful items" + ". Caroboard containers and wooden crates can be opened with guns and bombs, while a silver and gold safe requires the keys.");
        hintText3.k= backgroundX + 20;
        hintText3.l = chest1.l - 2;
        hintText3.alpha = 340;
        hintText3.q = 0.45f;
        hintText3.r = 0.45f;
        
        setScaleAll(1.2f, chest1, chest2, chest3, chest4);
        
        hintPage3.a(chest1);
        hintPage3.a(chest2);
        hintPage3.a(chest3);
        hintPage3.a(chest4);
        hintPage3.a(hintText3);
        
        pages[2] = hintPage3;

        // page bear
        hintPage4 = new c("hint4");
        // The walking bear sits at backgroundX + 110 and the glade 100 to its right, both at
        // height 185, so the food cluster follows the glade.
        d bearWalk = new d("bear.walk", (f) Assets.bearDown.get(0));
        bearWalk.k= backgroundX + 110;
        bearWalk.l = 185;
        
        d glade4 = new d("glade", Assets.glade);
        glade4.k = bearWalk.k + 100;
        glade4.l = 185;
        
        d food4 = new d("food.1", (f) Assets.foods.get(Assets.foods.size() - 1));
        food4.k = glade4.k + 30;
        food4.l = glade4.l + 20;
        
        d food5 = new d("food.2", (f) Assets.foods.get(Assets.foods.size() - 2));
        food5.k = food4.k - 23;
        food5.l = food4.l - 3;
        
        d food6 = new d("food.3", (f) Assets.foods.get(Assets.foods.size() - 3));
        food6.k = food5.k + 13;
        food6.l = food5.l - 12;
        
        d bearEat = new d("bear.eat", (f) Assets.bearEat.get(0));
        // bearEat uses the first frame of Assets.bearEat, offset 4 right of and 2 below the glade.
        bearEat.k = glade4.k + 4;
        bearEat.l = glade4.l - 2;
        
        FadingLabel hintText4 = new FadingLabel("text", Assets.font, 
                "Watch out for bears" + "! They are not thrifty, so they eat the mushrooms right on the glade and empty it quickly. Use Weapons and traps to deal with them.");
        hintText4.k= backgroundX + 20;
        hintText4.l = glade4.l - 1;
        hintText4.alpha = 340;
        hintText4.q = 0.45f;
        hintText4.r = 0.45f;
        
        setScaleAll(1.2f, bearWalk, glade4, food4, food5, food6, bearEat);
        
        hintPage4.a(bearWalk);
        hintPage4.a(glade4);
        hintPage4.a(food4);
        hintPage4.a(food5);
        hintPage4.a(food6);
        hintPage4.a(bearEat);
        hintPage4.a(hintText4);
        
        pages[3] = hintPage4;

        // page spider
        hintPage5 = new c("hint5");
        // The spider and glade keep the bear page's gap of 100, but the spider sits 5 above the
        // glade, at 205 against 200.
        d spider = new d("spider", (f) Assets.spiderDown.get(0));
        spider.k= backgroundX + 110;
        spider.l = 205;
        
        d glade5 = new d("glade", Assets.glade);
        glade5.k = spider.k + 100;
        glade5.l = 200;
        
        d food7 = new d("food.1", (f) Assets.foods.get(Assets.foods.size() - 1));
        food7.k = glade5.k + 30;
        food7.l = glade5.l + 20;
        
        d food8 = new d("food.2", (f) Assets.foods.get(Assets.foods.size() - 2));
        food8.k = food7.k - 23;
        food8.l = food7.l - 3;
        
        d food9 = new d("food.3", (f) Assets.foods.get(Assets.foods.size() - 3));
        food9.k = food8.k + 13;
        food9.l = food8.l - 12;
        
        FadingLabel hintText5 = new FadingLabel("text", Assets.font, 
                "There is saying that it will rain if you squish a spider. Mushrooms like when it rains, so swat the spider and new mushrooms will grow.");
        // This text starts 50 in rather than 20 and uses 280, smaller than the 340 on most pages.
        hintText5.k= backgroundX + 50;
        hintText5.l = glade5.l - 15;
        hintText5.alpha = 280;
        hintText5.q = 0.45f;
        hintText5.r = 0.45f;
        
        setScaleAll(1.2f, spider, glade5, food7, food8, food9);
        
        hintPage5.a(spider);
        hintPage5.a(glade5);
        hintPage5.a(food7);
        hintPage5.a(food8);
        hintPage5.a(food9);
        hintPage5.a(hintText5);
        
        pages[4] = hintPage5;

        // page mole
        hintPage6 = new c("hint6");
        // The mole page anchors on its glade at backgroundX + 160, height 190, and both moles take
        // their positions from it.
        d glade6 = new d("glade", Assets.glade);
        glade6.k = backgroundX + 160;
        glade6.l = 190;
        
        d food10 = new d("food.1", (f) Assets.foods.get(Assets.foods.size() - 1));
        food10.k = glade6.k + 30;
        food10.l = glade6.l + 20;
        
        d food11 = new d("food.2", (f) Assets.foods.get(Assets.foods.size() - 2));
        food11.k = food10.k - 23;
        food11.l = food10.l - 3;
        
        d food12 = new d("food.3", (f) Assets.foods.get(Assets.foods.size() - 3));
        food12.k = food11.k + 13;
        food12.l = food11.l - 12;
        
        // mole1 needs at least five frames in moleRightDown and sits 35 left of and 20 above the
        // glade. mole2 uses the mirrored list's first frame and sits 85 right of the glade and 15
        // above mole1.
        d mole1 = new d("mole.1", (f) Assets.moleRightDown.get(4));
        mole1.k = glade6.k - 35;
        mole1.l = glade6.l + 20;
        
        d mole2 = new d("mole.2", (f) Assets.moleRightDownMirror.get(0));
        mole2.k = glade6.k + 85;
        mole2.l = mole1.l + 15;
        
        FadingLabel hintText6 = new FadingLabel("text", Assets.font, 
                "Beware of the moles" + "! They can burrow close to the glade and easily steal the mushrooms.");
        hintText6.k= backgroundX + 60;
        hintText6.l = glade6.l - 10;
        hintText6.alpha = 260;
        hintText6.q = 0.45f;
        hintText6.r = 0.45f;
        
        setScaleAll(1.3f, glade6, food10, food11, food12, mole1, mole2);
        
        hintPage6.a(glade6);
        hintPage6.a(food10);
        hintPage6.a(food11);
        hintPage6.a(food12);
        hintPage6.a(mole1);
        hintPage6.a(mole2);
        hintPage6.a(hintText6);
        
        pages[5] = hintPage6;

        // page birds
        hintPage7 = new c("hint7");
        // The bird page anchors on a single food sprite at backgroundX + 100, height 195, and also
        // sets its s to 100.
        d food = new d("food", (f) Assets.foods.get(Assets.foods.size() - 1));
        food.k= backgroundX + 100;
        food.l = 195;
        food.s= 100;
        
        // birdLeft frames 4 and 5 and owlRight frame 4 are used, so birdLeft needs six entries and
        // owlRight five.
        d bird1 = new d("bird1", (f) Assets.birdLeft.get(4));
        bird1.k = food.k - 10;
        bird1.l = food.l + 10;
        
        d owl = new d("owl", (f) Assets.owlRight.get(4));
        owl.k = bird1.k + 75;
        owl.l = bird1.l;
        
        d mineIcon = new d("mine", Assets.mineIcon);
        // The mine icon sits 95 right of the owl, which is 75 right of bird1; bird2 shares the
        // mine icon's x and sits 5 above bird1.
        mineIcon.k = owl.k + 95;
        mineIcon.l = food.l - 5;
        
        d bird2 = new d("bird2", (f) Assets.birdLeft.get(5));
        bird2.k = mineIcon.k;
        bird2.l = bird1.l + 5;
        
        FadingLabel hintText7 = new FadingLabel("text", Assets.font,
                "Birds also like to eat mushrooms" + ". They fly very quickly and thus they pose a great threat. Some birds may carry useful items, be on guard so you won't miss anything valuable.");
        hintText7.k= backgroundX + 20;
        hintText7.l = food.l - 10;
        hintText7.alpha = 340;
        hintText7.q = 0.45f;
        hintText7.r = 0.45f;
        
        setScaleAll(1.3f, food, bird1, owl, mineIcon, bird2);
        
        hintPage7.a(food);
        hintPage7.a(bird1);
        hintPage7.a(owl);
        hintPage7.a(mineIcon);
        hintPage7.a(bird2);
        hintPage7.a(hintText7);
        
        pages[6] = hintPage7;
        
        for(int i = 0; i < pages.length; i++)
        	pages[i].j = false;
        // After every page is built and has j set to false, the first page is attached.
        // currentPage is still null here, so rootGroup.b is skipped.
        setCurrentPage(hintPage1);
    }
    
    @Override
    protected final com.midavel.ag.a.a.e createEntryAction() {
    	return com.midavel.ag.a.a.b.c.a(com.midavel.ag.a.a.b.e.a(1.1f, 1.1f, 0.2f),
    	        com.midavel.ag.a.a.b.e.a(1f, 1f, 0.03f));
    }
    
    @Override
    public final void resizeGroup() {
        rootGroup.q = 0;
        rootGroup.r = 0;
    }
    
    private static void setScaleAll(float scale, h ... rs) {
        // Gives every passed element the same q and r; an empty argument list changes nothing.
        for (int i = 0; i < rs.length; i++) {
            h r = rs[i];
            r.q = scale;
            r.r = scale;
        }
    }
    
    private void setCurrentPage(c page) {
        // The old page goes to rootGroup.b before the new one goes to rootGroup.a, so passing the
        // current page sends it to both in turn.
        if (currentPage != null)
        	rootGroup.b(currentPage);
        currentPage = page;
        rootGroup.a(currentPage);
    }
    
    // moves to the next or previous page, wrapping around at both ends
    void turnPage(boolean next) {
        // The loop stops at the first slot holding currentPage, and if none holds it, index ends
        // at count. Adding count before the step keeps the sum positive: going back from index 0
        // gives (0 + 7 - 1) % 7 = 6, and going forward from 6 gives 14 % 7 = 0. From the not-found
        // index 7, next gives 1 and back gives 6.
        int count = pages.length;
        int index;
        for (index = 0; index < count && pages[index] != currentPage; index++) {}
        int target = (index + count + (next ? 1 : -1)) % count;
        if (target == count - 1) {
            // Stat 11 is recorded whenever the target is the last page, whether it is reached
            // forward from page six or by wrapping back from page one.
            scene.addStat(11);
        }
        setCurrentPage(pages[target]);
    }
    
    public final boolean isHintAvailable() {
        // For example, with hints on and mode 0, stage 8 gives true while stages 7 and 9 give
        // false.
        int mode = scene.mode;
        int stage = scene.stage;
        boolean helpMode = scene.game.saveData.hintsOn;
        // Hints are shown only when the profile enables them, mode is 0 and the stage is 0 to 6
        // or exactly 8.
        return helpMode && mode == 0 
                && ( (stage < 7) || stage == 8 );
    }
    
    public final void showPage(int number) {
    	// number is one-based, so 3 shows pages[2], the crates page, and anything above 7 shows
    	// the bird page. There is no lower clamp, so 0 or less makes pages[number - 1] throw
    	// ArrayIndexOutOfBoundsException.
    	if(number > 7)
    		number= 7;
        setCurrentPage(pages[number - 1]);
    }
    
    @Override
    protected final float getPanelWidth() {
    	// The 380 width is the same figure the arrow offsets in the constructor are computed from.
    	return 380;
    }
    
}
