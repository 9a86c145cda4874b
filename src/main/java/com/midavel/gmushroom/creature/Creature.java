/*
 * Base class for grid-walking creatures. act() runs one CreatureState per tick and swaps to
 * state.next whenever the current state sets done. WalkState drives movement through backtrack(),
 * which pops cells off the path array and sets a per-tick velocity held for scale ticks. The path
 * is filled by AStarPathFinder via chooseDestination and findPath, or in spawn from LevelData for
 * mode 2. Subclasses supply sprites, ticks per cell, maximum health and a stats kind, and some
 * override onArrive, chooseDestination and takeDamage to add their own states. collect() sends the
 * creature to exitState, which later removes it from the scene.
 */
package com.midavel.gmushroom.creature;

import org.json.JSONArray;
import org.json.JSONException;
import com.midavel.gmushroom.ActorManager;
import com.midavel.gmushroom.AStarPathFinder;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.FrameAnimation;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.LevelData;
import com.midavel.gmushroom.ObjectPool;
import com.midavel.gmushroom.SoundManager;
import com.midavel.gmushroom.Sprites;
import com.midavel.gmushroom.effect.MushroomHand;

import java.util.Random;

public abstract class Creature extends GameObject {

    /**
     * Set once the creature has taken an item from target; the base chooseDestination then heads
     * back to the start cell, and collect spawns the item's effect.
     */
    public boolean  carrying;
    /**
     * The hand the creature is going for, chosen in chooseDestination among hands that still have
     * cards; reset clears it.
     */
    public MushroomHand target;
    /**
     * The spawn cell, which is the goal of the return trip once carrying.
     */
    protected int startCol;
    protected int startRow;
    protected float velY;
    protected int variant;
    protected float speed;
    private int pathLength;
    private float velX;
    protected FrameAnimation spriteEast;
    protected FrameAnimation spriteNorthEast;
    protected FrameAnimation spriteSouthEast;
    protected FrameAnimation spriteSouth;
    protected FrameAnimation spriteWest;
    protected FrameAnimation spriteSouthWest;
    protected FrameAnimation spriteNorthWest;
    protected FrameAnimation spriteNorth;
    /**
     * Time since the current state began or the last step started; it drives sprite drawing and
     * the time-outs in the states.
     */
    protected float stateTime;
    /**
     * While set, WalkState skips all movement.
     */
    protected boolean frozen;
    /**
     * Ticks left in the current one-cell step; at 0, WalkState pops the next path cell on its next
     * update.
     */
    public int moveTimer;
    public int gridX;
    public int gridY;
    /**
     * Added to the draw priority in updateDepth to order creatures that share the same y.
     */
    protected int layer;
    /**
     * Holds up to 80 cells as pairs read into gridX and gridY; pathLength counts the used ones,
     * and backtrack consumes them from the end.
     */
    private int[][] path;
    public boolean active;
    /**
     * Offset from a cell's corner applied in spawn; subclass constructors change it, and spawn
     * runs after them.
     */
    int offsetX;
    int offsetY;
    protected final CreatureState walkState;
    protected final CreatureState exitState;
    protected GameScene scene;
    protected ActorManager entities;
    protected Random random;
    protected FrameAnimation defaultSprite;
    public FrameAnimation sprite;
    /**
     * Ticks per one-cell step, taken from getScale().
     */
    private int scale;
    private float cellWidth;
    private float cellHeight;
    protected int health;
    /**
     * The current state; it is null once ExitState finishes, after which act() does nothing.
     */
    protected CreatureState state;

    /**
     * Calls the abstract initSprites, getScale and getMaxHealth before any subclass constructor
     * body runs, so overrides may touch only base fields and return constants, as the shown ones
     * do.
     */
    public Creature(GameScene scene) {
        path = new int[80][2];
        active = true;
        offsetX = -10;
        offsetY = -1;
        walkState = new WalkState(this);
        exitState = new ExitState(this);
        this.scene = scene;
        entities = scene.entities;
        random = scene.random;
        defaultSprite = Sprites.animalDieAnimation;
        initSprites();
        sprite = spriteWest;
        scale = getScale();
        // Per-tick step sizes: moveTimer runs for scale ticks, so scale steps of tileWidth/scale
        // cover one cell. With tileWidth 60 and scale 15, each step is 4.
        cellWidth = this.scene.tileWidth / scale;
        cellHeight = this.scene.tileHeight / scale;
        health = getMaxHealth();
        state = walkState;
    }

    /**
     * Returns a pooled creature to its fresh walking condition; the path array keeps stale cells,
     * but pathLength 0 hides them.
     */
    @Override
    public void reset() {
        super.reset();
        health = getMaxHealth();
        scale = getScale();
        pathLength = 0;
        carrying = false;
        target = null;
        frozen = false;
        walkState.reset();
        // An earlier onArrive may have pointed walkState.next at another state; without this line,
        // the first finished walk would jump there.
        walkState.next = walkState;
        state = walkState;
        stateTime = 0.0f;
        sprite = spriteWest;
        active = true;
    }

    /**
     * Places the creature at a cell and prepares movement for the scene's mode; the mode 2 branch
     * appends after the current pathLength, which reset() sets to 0.
     */
    public void spawn(int gridX, int gridY, int layer, int variant) {
        startCol = gridX;
        startRow = gridY;
        // Stored crosswise, with gridY taken from the gridX argument and gridX from gridY;
        // findPath passes them on to AStarPathFinder as (gridY, gridX).
        this.gridY = gridX;
        this.gridX = gridY;
        this.layer = layer;
        this.variant = variant;
        // The position is the cell times the tile size plus the subclass offset: cell (3, 2) with
        // 60-unit tiles and offsetX -10 gives x 170.
        setPosition(gridX * scene.tileWidth + offsetX, gridY * scene.tileHeight + offsetY);
        moveTimer = 0;
        // mode picks how the creature moves: 0 and 3 walk a path to a goal, 1 slides left at a
        // speed scaled by stage, and 2 follows a fixed path from LevelData.
        switch (scene.mode) {
            case 0: {
                chooseDestination();
                break;
            }
            case 3: {
                chooseDestination();
                break;
            }
            case 1: {
                int stage = scene.stage;
                // Stage raises the slide speed: a Hopper on stage 2 gets 2 * 6 + 25 plus 0 to 24,
                // so 37 to 61 per unit of delta.
                if (this instanceof Hopper) {
                    speed = stage * 6 + 25 + random.nextInt(25);
                }
                else if (this instanceof Wanderer) {
                    speed = stage * 10 + 50 + random.nextInt(50);
                }
                else if (this instanceof Forager) {
                    speed = stage * 6 + 30 + random.nextInt(30);
                }
                else if (this instanceof Beetle) {
                    ((Beetle)this).state = ((Beetle)this).idleState;
                    sprite = spriteSouth;
                }
                else if (this instanceof Spore) {
                    ((Spore)this).waitTime = stage * 3 + 24 + random.nextInt(24);
                    ((Spore)this).active2 = false;
                    sprite = random.nextBoolean() ? spriteWest : spriteEast;
                }
                else if (this instanceof Flyer) {
                    ((Flyer)this).velocityX = -(stage * 3 + 64 + random.nextInt(32));
                }
                else if (this instanceof Sprout) {
                    // The Sprout picks its first random cell here. With count set to 2, its next
                    // arrival sends it home and the one after that removes it; zeroing startCol
                    // changes the cell it returns to.
                    chooseDestination();
                    startCol = 0;
                    ((Sprout)this).count = 2;
                }
                break;
            }
            case 2: {
                // In mode 2, Flyers take no path: they get a velocityX of 9 to 20 and skip the
                // level data.
                if (this instanceof Flyer) {
                    sprite = spriteEast;
                    ((Flyer)this).velocityX = random.nextInt(12) + 9;
                    break;
                }
                // A null or empty level piece leaves the path empty, so WalkState treats the
                // creature as arrived on its first update, which costs a life in mode 2.
                JSONArray seq = LevelData.levelPieces[scene.stage][variant];
                if (seq == null || seq.length() <= 0) {
                    break;
                }
                int len = seq.length();
                // Copies in reverse so backtrack, which reads from the end, walks the steps in
                // their listed order; with 3 steps, step 0 goes to path[2] and is popped first.
                for (int i = 0; i < len; i++) {
                    int index = len - 1 - i;
                    try {
                        JSONArray step = seq.getJSONArray(index);
                        // Each step is stored with its two entries swapped, index 1 first.
                        path[pathLength][0] = step.getInt(1);
                        path[pathLength][1] = step.getInt(0);
                        pathLength += 1;
                    }
                    catch (JSONException e2) {
                        com.midavel.ag.m.a.a("---> ", e2.getMessage());
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Pops the next path cell and starts the step toward the one after it. It returns true when no
     * cell is left to walk toward, which WalkState treats as arrival.
     */
    protected final boolean backtrack() {
        pathLength -= 1;
        boolean success;
        // The popped entry is the cell the previous step reached; when pathLength was already 0,
        // it drops to -1 and the grid position is left alone.
        if (pathLength >= 0) {
            gridX = path[pathLength][0];
            gridY = path[pathLength][1];
        }
        if (pathLength > 0) {
            int col0 = gridX;
            int row0 = gridY;
            int col1 = path[pathLength - 1][0];
            int row1 = path[pathLength - 1][1];
            // one of eight directions from the current cell towards the next path cell
            int direction = row1 == row0 ? col1 < col0 ? 0 : 4 : col1 == col0 ? row0 < row1 ? 2 : 6 : col1 < col0 && row0 < row1 ? 1 : col1 > col0 && row0 < row1 ? 3 : col1 > col0 && row0 > row1 ? 5 : 7;
            // Example: from (col 5, row 3) to (col 4, row 3) the rows match and col1 < col0,
            // giving direction 0 and a velocity of -cellHeight in y. With the same col and row1 >
            // row0, the result is direction 2 and +cellWidth in x.
            switch (direction) {
                case 0: {
                    sprite = spriteNorth;
                    setVelocity(0.0f, -cellHeight);
                    break;
                }
                case 1: {
                    sprite = spriteNorthEast;
                    setVelocity(cellWidth, -cellHeight);
                    break;
                }
                case 2: {
                    sprite = spriteEast;
                    setVelocity(cellWidth, 0.0f);
                    break;
                }
                case 3: {
                    sprite = spriteSouthEast;
                    setVelocity(cellWidth, cellHeight);
                    break;
                }
                case 4: {
                    sprite = spriteSouth;
                    setVelocity(0.0f, cellHeight);
                    break;
                }
                case 5: {
                    sprite = spriteSouthWest;
                    setVelocity(-cellWidth, cellHeight);
                    break;
                }
                case 6: {
                    sprite = spriteWest;
                    setVelocity(-cellWidth, 0.0f);
                    break;
                }
                case 7: {
                    sprite = spriteNorthWest;
                    setVelocity(-cellWidth, -cellHeight);
                    break;
                }
            }
            // The velocity is applied once per tick for scale ticks, which covers one cell;
            // stateTime restarts so the new direction's animation begins from its start.
            stateTime = 0.0f;
            moveTimer = scale;
            success = false;
        }
        else
            success = true;
        return success;
    }

    /**
     * WalkState calls this when the path runs out; the base version just plans the next trip.
     */
    protected void onArrive() {
        chooseDestination();
    }

    protected void chooseDestination() {
        int destCol;
        int destRow;
        int cols = scene.columns;
        int rows = scene.rows;
        int[][] grid = scene.grid;
        // Without an item, the creature goes to a hand with cards, or to a random open cell if
        // there is none; with an item, it goes back to the start cell.
        if (!carrying) {
            int col;
            int row;
            ObjectPool queue = scene.handPool;
            // count is read before the walk over hands; peekActive is then called until it returns
            // null.
            int count = queue.count;
            queue.clearActive();
            while (true) {
                MushroomHand hand = (MushroomHand)queue.peekActive();
                if (hand == null)
                    break;
                if (hand.getCount() <= 0)
                    continue;
                // A target kept from an earlier call stays unless a later hand replaces it;
                // otherwise the first hand with cards becomes the target.
                if (target == null) {
                    target = hand;
                    continue;
                }
                // Each further hand replaces the target with chance 1.2 / count: with count 4 the
                // chance is 0.3, and at count 1 the replacement always happens.
                if (!(random.nextFloat() < 1.2f / count))
                    continue;
                target = hand;
            }
            if (target != null) {
                // Dividing the pixel position by the tile size, truncated, gives the hand's cell.
                col = (int)(target.x / scene.tileWidth);
                row = (int)(target.y / scene.tileHeight);
            }
            else {
                // Picks a random cell at least two from each edge and retries until its grid value
                // is nonzero. This needs rows and columns above 4, and the loop only ends if such
                // a cell exists.
                do {
                    col = random.nextInt(rows - 4) + 2;
                } while (grid[(row = random.nextInt(cols - 4) + 2)][col] == 0);
            }
            destCol = col;
            destRow = row;
        }
        else {
            destCol = startCol;
            destRow = startRow;
        }
        findPath(destRow, destCol);
    }

    /**
     * Asks AStarPathFinder to fill path from the current cell to the goal and keeps the cell count
     * it returns; moveTimer 0 makes WalkState pop the first cell on its next update.
     */
    protected final void findPath(int destCol, int destRow) {
        pathLength = AStarPathFinder.findPath(scene.grid, path, gridY, gridX, destRow, destCol);
        moveTimer = 0;
    }

    private void setVelocity(float velX, float velY) {
        this.velX = velX;
        this.velY = velY;
    }

    protected final void moveByVelocity() {
        x += velX;
        y += velY;
    }

    /**
     * Advances time and runs the state machine. A state that set done is replaced by its next and
     * reset before updating, even when next is the same state, so the new state runs in the same
     * tick. A null next stops all further updates.
     */
    @Override
    public final void act(float delta) {
        stateTime += delta;
        if (state != null) {
            if (state.done) {
                state = state.next;
                stateTime = 0.0f;
                if (state != null)
                    state.reset();
            }
            if (state != null)
                state.update(delta);
        }
    }

    @Override
    public void drawContent(com.midavel.ag.graphics.g2d.e batch) {
        drawRegion(batch, sprite, stateTime, x, y);
    }

    public final void drawHealthBar(com.midavel.ag.graphics.g2d.e batch) {
        com.midavel.ag.graphics.g2d.h t0 = (com.midavel.ag.graphics.g2d.h)sprite.frames.get(0);
        com.midavel.ag.graphics.g2d.h pointRegion = Assets.point;
        float x = this.x + 5;
        // Raised above the creature by the m value of the sprite's first frame.
        float y = this.y - t0.m;
        batch.a(1.0f, 1.0f, 0.0f, 1.0f);
        drawRegion(batch, pointRegion, x, y, 44f, 10f, 0f);
        batch.a(1.0f, 0.0f, 0.0f, 1.0f);
        // The fill width scales with remaining health and never drops below 1: 20 of 45 health
        // gives 44 * 20 / 45, about 19.6.
        float outerWidth = Math.max(1f, 44f * health / getMaxHealth());
        float outerHeight = 10f;
        drawRegion(batch, pointRegion, x, y, outerWidth, outerHeight, 0f);
        batch.a(0.0f, 0.0f, 0.0f, 1.0f);
        float innerHeight = 1f;
        drawRegion(batch, pointRegion, x, y, 44f, innerHeight, 0f);
        // One-unit edges run along the lines at y and y - 10, with the sides at x and x + 44.
        drawRegion(batch, pointRegion, x, y - 10f, 44f, innerHeight, 0f);
        outerWidth = 1f;
        drawRegion(batch, pointRegion, x, y, outerWidth, 10f, 0f);
        drawRegion(batch, pointRegion, x + 44f, y, outerWidth, 10f, 0f);
        batch.a(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Re-sorts the creature in ActorManager only while it moves vertically; y dominates the key
     * and layer breaks ties, so y 123.7 with layer 2 gives 1230002.
     */
    public void updateDepth() {
        if (velY != 0.0f)
            entities.updatePriority(this, (long)y * 10000 + layer);
    }

    /**
     * Kills the creature in place: it is counted in scene.stats unless getKind is negative,
     * switched to exitState and shown with defaultSprite while its subclass-specific bursts and
     * effects play.
     */
    public final void collect() {
        int type = getKind();
        if (type >= 0)
            scene.stats[type]++;
        scene.addStat(0);
        // Only marks the switch; act() performs it on the next tick, which is why isLeaving also
        // checks state.next.
        state.done = true;
        state.next = exitState;
        sprite = defaultSprite;
        if (this instanceof Wanderer) {
            scene.board.spawnBurst(x, y, 2, 1);
        }
        else if (this instanceof Forager) {
            scene.board.spawnBurst(x, y, 2, 1);
            // Carriers pass their target to spawnEffect along with the bursts.
            if (carrying)
                scene.board.spawnEffect(x, y, target);
        }
        else if (this instanceof Hopper) {
            scene.board.spawnBurst(x, y, 2, 2);
            scene.board.spawnBurst(x, y, 3, 1);
        }
        else if (this instanceof Sprout) {
            scene.updateQuests();
            if (scene.mode == 1)
                scene.board.spawnBurst(x, y, 3, 1);
        }
        else if (this instanceof Beetle) {
            scene.board.spawnBurst(x, y, 3, 2);
        }
        else if (this instanceof Spore) {
            scene.board.spawnBurst(x, y, 3, 1);
            if (carrying)
                scene.board.spawnEffect(x, y, target);
        }
        else if (this instanceof Flyer) {
            scene.board.spawnBurst(x, y, 3, 1);
            ((Flyer)this).animateEffect();
            if (carrying)
                scene.board.spawnEffect(x, y, target);
        }
        SoundManager.playSound(SoundManager.dieSound);
    }

    /**
     * Subtracts damage; the shown subclasses override this to interrupt the current state before
     * calling it.
     */
    public boolean takeDamage(int damage) {
        health -= damage;
        // True only once, on the hit that ends health before the creature starts leaving, so a
        // kill is not counted twice.
        return health <= 0 && !isLeaving();
    }

    public final boolean isLeaving() {
        // A creature collected this frame is leaving already, though it enters exitState next frame.
        return state == exitState || (state.done && state.next == exitState);
    }

    /**
     * Index into scene.stats used by collect; a negative value counts nothing.
     */
    protected abstract int getKind();

    protected abstract void initSprites();

    /**
     * Ticks per cell step; it also divides the tile size to give the per-tick velocity.
     */
    protected abstract int getScale();

    /**
     * Starting health, and also the denominator of the health bar's width.
     */
    protected abstract int getMaxHealth();
}
