/*
 * Ends one enemy of a battle from a single timer tick: it clears the enemy's display, pays out
 * rewards, picks the next enemy and queues what follows. All state lives on the scene reached
 * through resolver.action.scene, which this class shares with the other battle actions. Almost
 * every later step is a TimerHandler appended to scene.actions and then registered, so those steps
 * run by their delays rather than in call order. Rewards appear as sprites that fly to their
 * counters, while the totals sit in label tags. The next enemy index and delay depend on
 * waveNumber compared with battleData.waveCount, and NextEnemyAction, queued last, always follows
 * at nextDelay.
 */
package jp.welbefen;

import android.opengl.GLES20;
import app.resource.GameData;
import data.EnemyData;
import model.ExpRecord;
import model.Item;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.EntityModifier;
import modifier.JumpModifier;
import modifier.MoveModifier;
import modifier.MoveXModifier;
import modifier.MoveYModifier;
import modifier.ParallelModifier;
import modifier.ease.EaseLinear;
import shape.Rectangle;
import sprite.AnimatedSprite;
import sprite.ButtonSprite;
import sprite.Sprite;
import text.Text;
import timer.TimerCallback;
import timer.TimerHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Timer callback bound to one AttackResolver. It reaches all battle state through
 * resolver.action.scene.
 */
class EnemyKilledAction implements TimerCallback {
    /**
     * Fixed at construction. The helper actions built below take this object rather than the
     * scene, and reach the scene through the same chain.
     */
    final AttackResolver resolver;

    EnemyKilledAction(AttackResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * It awards exp and gold, rolls the drops, chooses the next enemy, applies level-ups and
     * schedules the next stage, each step as timed actions.
     */
    @Override
    public void onTimePassed(TimerHandler timerHandler) {
        this.resolver.action.scene.killCount++;
        // The sound is posted to the UI thread and may play after this method has returned.
        this.resolver.action.scene.activity.runOnUiThread(new KillSoundRunnable(this));
        // Every tick bumps killCount and posts KillSoundRunnable. The rest runs only when
        // engaged is set or in the tutorial.
        if (!this.resolver.action.scene.engaged && !this.resolver.action.scene.isTutorial) {
            // An early return leaves the rewards, the enemy choice and every scheduled action
            // untouched.
            return;
        }
        // winCount rises only past the guard, so killCount, which every tick raises, can run ahead
        // of it.
        this.resolver.action.scene.winCount++;
        // Clearing engaged makes the rest run once per pending end outside the tutorial.
        this.resolver.action.scene.engaged = false;

        // Each bar gets cardGaugeWidth. When the grandparent is null, the bar's parent stays
        // visible.
        for (Rectangle next : this.resolver.action.scene.itemBars) {
            next.setWidth(this.resolver.action.scene.cardGaugeWidth);
            // The cast requires the grandparent to be a ButtonSprite or null; any other type
            // throws ClassCastException. A bar with no parent throws before the null check is
            // reached.
            ButtonSprite parent = (ButtonSprite) next.getParent().getParent();
            if (parent != null) {
                ((Text) parent.getChildByIndex(2)).setVisible(true);
                // Child 2 of the card must be a Text for the cast above. The card ends disabled on
                // tile 1, with that text shown and the bar's container hidden.
                parent.setEnabled(false);
                parent.setCurrentTileIndex(1);
                next.getParent().setVisible(false);
            }
        }

        if (!this.resolver.action.scene.isTutorial) {
            // Outside the tutorial, the player sprite is switched to GameData.skillCombo13 at
            // once, before any reward work.
            this.resolver.action.scene.playerSprite.animate(GameData.skillCombo13);
        }

        // enemyStillSprite may be null; in the same case, the drop origin further down falls back
        // to enemyAnimSprite.
        if (this.resolver.action.scene.enemyStillSprite != null) {
            this.resolver.action.scene.enemyStillSprite.setVisible(false);
        }

        // gakeSprite is hidden here and moved off to the left below, but its y is still read for
        // the enemy sprite's placement and for every drop.
        this.resolver.action.scene.gakeSprite.setVisible(false);
        // enemyFrame leaves the scene here, yet its position is still read further down to place
        // the pWaku2 frame.
        this.resolver.action.scene.enemyFrame.detachSelf();
        this.resolver.action.scene.enemyPanel.setVisible(false);
        // This sets gakeSprite's x to minus its own width.
        this.resolver.action.scene.gakeSprite.setX(-this.resolver.action.scene.gakeSprite.getWidth());
        // Skipped in the tutorial and when enemyAnimSprite is null. The tiled fallback below needs
        // enemyAnimSprite to be non-null in any case.
        if (!this.resolver.action.scene.isTutorial && this.resolver.action.scene.enemyAnimSprite != null) {
            this.resolver.action.scene.enemyAnimSprite.stopAnimation(5);
        }

        // One shared linear ease is used by every move in this method.
        EaseLinear ease = EaseLinear.getInstance();
        // suffix stays empty for every enemyIndex other than 99.
        String suffix = "";
        // enemyIndex 99 loads the sprite named with an "r" suffix. The tiled fallback below always
        // uses the plain name.
        if (this.resolver.action.scene.enemyIndex == 99) {
            suffix = "r";
        }

        // With enemyStats.number 12, the name is 12, or 12r when enemyIndex is 99. A null result
        // selects the tiled fallback below.
        Sprite enemySprite = this.resolver.action.scene.assetCache
                .createButton(this.resolver.action.scene.enemyStats.number + suffix);
        // Bosses fade for 3 s and others for 1.5 s. The same duration delays CleanupAction
        // further down.
        float fadeDuration = 1.5F;
        if (this.resolver.action.scene.enemyStats.kind != 0) {
            fadeDuration = 3.0F;
        }

        if (!this.resolver.action.scene.isTutorial) {
            if (enemySprite != null) {
                // x is half the sprite width plus 10. y is gakeSprite.getY() minus 1.5 sprite
                // heights plus 30: height 80 with y 200 gives 110.
                enemySprite.setPosition(enemySprite.getWidth() / 2.0F + 10.0F,
                        this.resolver.action.scene.gakeSprite.getY() - (enemySprite.getHeight() + enemySprite.getHeight() / 2.0F) + 30.0F);
                // Z index 2 takes effect when sortChildren runs further down, after the
                // projectiles are detached.
                enemySprite.setZIndex(2);
                this.resolver.action.scene.attachChild(enemySprite);
                enemySprite.setScale(2.2F);
                // Standard alpha blending, so the AlphaModifier fade below shows through to what
                // lies behind.
                enemySprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                // The start values come from enemyStillSprite, with end values 100 less on x and
                // 100 more on y. The AlphaModifier step runs from 1 to 0 over the same
                // fadeDuration.
                ParallelModifier sequence = new ParallelModifier(new EntityModifier[]{
                        new MoveModifier(
                                fadeDuration,
                                this.resolver.action.scene.enemyStillSprite.getX(),
                                this.resolver.action.scene.enemyStillSprite.getX() - 100.0F,
                                this.resolver.action.scene.enemyStillSprite.getY(),
                                this.resolver.action.scene.enemyStillSprite.getY() + 100.0F,
                                ease
                        ),
                        new AlphaModifier(fadeDuration, 1.0F, 0.0F)
                });
                // scene.new binds the inner PausableSequence class to this scene instance; every
                // sequence below is built the same way.
                enemySprite.registerEntityModifier(this.resolver.action.scene.new PausableSequence(sequence));
            } else {
                // Fallback when createButton returns null: a tiled sprite stands in for
                // enemyAnimSprite, which is hidden, and takes its start values from
                // enemyAnimSprite.
                AnimatedSprite enemyImage = this.resolver.action.scene.assetCache
                        .createAnimatedSprite("" + this.resolver.action.scene.enemyStats.number);
                // The slide below starts from enemyAnimSprite's x and y, not from the position set
                // here.
                enemyImage.setPosition(enemyImage.getWidth() / 2.0F + 10.0F,
                        this.resolver.action.scene.gakeSprite.getY() - (enemyImage.getHeight() + enemyImage.getHeight() / 2.0F) + 30.0F);
                enemyImage.setZIndex(2);
                this.resolver.action.scene.attachChild(enemyImage);
                // This branch dereferences enemyAnimSprite, so it must exist whenever createButton
                // returns null outside the tutorial.
                this.resolver.action.scene.enemyAnimSprite.setVisible(false);
                enemyImage.setScale(2.2F);
                enemyImage.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                // Like enemyAnimSprite above, the copy gets stopAnimation(5) before the fade; it
                // is also flipped.
                enemyImage.stopAnimation(5);
                enemyImage.setFlipped(true);
                ParallelModifier sequence = new ParallelModifier(new EntityModifier[]{
                        new MoveModifier(
                                fadeDuration,
                                this.resolver.action.scene.enemyAnimSprite.getX(),
                                this.resolver.action.scene.enemyAnimSprite.getX() - 100.0F,
                                this.resolver.action.scene.enemyAnimSprite.getY(),
                                this.resolver.action.scene.enemyAnimSprite.getY() + 100.0F,
                                ease
                        ),
                        new AlphaModifier(fadeDuration, 1.0F, 0.0F)
                });
                enemyImage.registerEntityModifier(this.resolver.action.scene.new PausableSequence(sequence));
            }

            this.resolver.action.scene.departingGake.setVisible(true);
            // This puts the cliff copy's bottom edge at 480.
            this.resolver.action.scene.departingGake.setPosition(0.0F, 480.0F - this.resolver.action.scene.departingGake.getHeight());
            // departingGake slides and fades exactly like the enemy: with a height of 120, it
            // starts at y 360 and ends 100 to the left at y 460 after fadeDuration.
            ParallelModifier panelSequence = new ParallelModifier(new EntityModifier[]{
                    new MoveModifier(
                            fadeDuration,
                            this.resolver.action.scene.departingGake.getX(),
                            this.resolver.action.scene.departingGake.getX() - 100.0F,
                            this.resolver.action.scene.departingGake.getY(),
                            this.resolver.action.scene.departingGake.getY() + 100.0F,
                            ease
                    ),
                    new AlphaModifier(fadeDuration, 1.0F, 0.0F)
            });
            this.resolver.action.scene.departingGake.registerEntityModifier(this.resolver.action.scene.new PausableSequence(panelSequence));
        }

        // Outside the tutorial, enemyPartnerSprite must be non-null, and the block runs only while
        // it is visible.
        if (!this.resolver.action.scene.isTutorial && this.resolver.action.scene.enemyPartnerSprite.isVisible()) {
            // Clearing first leaves the jump below as the only modifier that moves the partner.
            this.resolver.action.scene.enemyPartnerSprite.clearEntityModifiers();
            this.resolver.action.scene.enemyPartnerSprite.setTag(2);
            // 0.4000000059604645 is 0.4F widened to double, so this is a 40% path, and it also
            // queues enemyPartnerItem.id. The other 60% only slides enemyPartnerSprite 300 to the
            // left. Both paths then get HideV1Action after 3 s.
            if (Math.random() < 0.4000000059604645) {
                this.resolver.action.scene.enemyPartnerSprite.animate(GameData.skillCombo23);
                // The 0.2 s wait, the 2 s jump to just left of the player and the 0.8 s hop to the
                // player's x plus 150 add up to 3 s, when HideEnemyPartnerAction fires.
                this.resolver.action.scene.enemyPartnerSprite.registerEntityModifier(this.resolver.action.scene.new PausableSequence(
                        new EntityModifier[]{
                                new DelayModifier(0.2F),
                                new JumpModifier(
                                        2.0F,
                                        this.resolver.action.scene.enemyPartnerSprite.getX(),
                                        this.resolver.action.scene.playerSprite.getX() - this.resolver.action.scene.enemyPartnerSprite.getWidth(),
                                        this.resolver.action.scene.enemyPartnerSprite.getY(),
                                        this.resolver.action.scene.playerSprite.getY()
                                                + this.resolver.action.scene.playerSprite.getHeight()
                                                - this.resolver.action.scene.enemyPartnerSprite.getHeight() / 2.0F,
                                        200.0F
                                ),
                                new JumpModifier(
                                        0.8F,
                                        this.resolver.action.scene.playerSprite.getX() - this.resolver.action.scene.enemyPartnerSprite.getWidth(),
                                        this.resolver.action.scene.playerSprite.getX() + 150.0F,
                                        this.resolver.action.scene.playerSprite.getY()
                                                + this.resolver.action.scene.playerSprite.getHeight()
                                                - this.resolver.action.scene.enemyPartnerSprite.getHeight() / 2.0F,
                                        this.resolver.action.scene.playerSprite.getY()
                                                + this.resolver.action.scene.playerSprite.getHeight()
                                                - this.resolver.action.scene.enemyPartnerSprite.getHeight(),
                                        50.0F
                                )
                        }
                ));
                // enemyPartnerItem must be non-null on this path; its id goes into the same
                // dropIds list as the item drops below.
                this.resolver.action.scene.dropIds.add(Integer.valueOf(this.resolver.action.scene.enemyPartnerItem.id));
            } else {
                this.resolver.action.scene.enemyPartnerSprite.animate(GameData.skillCombo26);
                // The 0.2 s wait and the 2 s jump end at 2.2 s, before the hide at 3 s, and the
                // partner lands at the same y it started from.
                this.resolver.action.scene.enemyPartnerSprite.registerEntityModifier(this.resolver.action.scene.new PausableSequence(
                        new EntityModifier[]{
                                new DelayModifier(0.2F),
                                new JumpModifier(
                                        2.0F,
                                        this.resolver.action.scene.enemyPartnerSprite.getX(),
                                        this.resolver.action.scene.enemyPartnerSprite.getX() - 300.0F,
                                        this.resolver.action.scene.enemyPartnerSprite.getY(),
                                        this.resolver.action.scene.enemyPartnerSprite.getY(),
                                        100.0F
                                )
                        }
                ));
            }

            this.resolver.action.scene.actions.add(new TimerHandler(3.0F, new HideEnemyPartnerAction(this)));
            // Each action is appended and then the last element is scheduled, so this relies on
            // add putting it at the end of actions.
            this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));
        }

        // The pWaku2 frame takes enemyFrame's place and fades out over 1.5 s. It is then passed to
        // CleanupAction, which fires at fadeDuration, 1.5 s or 3 s.
        Sprite frame = this.resolver.action.scene.assetCache.createButton("pWaku2");
        frame.setPosition(this.resolver.action.scene.enemyFrame);
        frame.setZIndex(2);
        frame.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        this.resolver.action.scene.attachChild(frame);
        frame.registerEntityModifier(this.resolver.action.scene.new PausableSequence(new AlphaModifier(1.5F, 1.0F, 0.0F)));

        // The player's and the enemy's projectiles are reset and hidden here. Their lists are
        // emptied further down, after their first children are handled.
        Iterator iterator = this.resolver.action.scene.playerProjectiles.iterator();
        while (iterator.hasNext()) {
            Sprite projectile = (Sprite) iterator.next();
            // Tags are zeroed on the projectile and on its child 1 before the sprite is hidden and
            // detached; the sprite stays in the list until the clear further down.
            projectile.setTag(0);
            // Each projectile needs at least two children: child 1 is reset here and child 0 is
            // detached further down.
            projectile.getChildByIndex(1).setTag(0);
            projectile.setVisible(false);
            projectile.detachSelf();
        }

        Iterator enemyIterator = this.resolver.action.scene.enemyProjectiles.iterator();
        while (enemyIterator.hasNext()) {
            Sprite projectile = (Sprite) enemyIterator.next();
            projectile.setTag(0);
            projectile.getChildByIndex(1).setTag(0);
            projectile.setVisible(false);
            projectile.detachSelf();
        }

        // The sort applies the z indexes set so far. Drops attached later wait for another
        // sortChildren call, such as the one in the level-up block.
        this.resolver.action.scene.sortChildren();
        float dropX;
        float dropWidth;
        // Drops start over enemyStillSprite when it exists, else over enemyAnimSprite.
        if (this.resolver.action.scene.enemyStillSprite != null) {
            dropX = this.resolver.action.scene.enemyStillSprite.getX();
            dropWidth = this.resolver.action.scene.enemyStillSprite.getWidth();
        } else {
            dropX = this.resolver.action.scene.enemyAnimSprite.getX();
            dropWidth = this.resolver.action.scene.enemyAnimSprite.getWidth();
        }

        int expGain;
        // Every kill that gets past the guard, tutorial included, starts a new list, so
        // dropSprites holds only this kill's drops. Earlier sprites stay attached but are no
        // longer listed.
        this.resolver.action.scene.dropSprites = new ArrayList<>();
        if (!this.resolver.action.scene.isTutorial) {
            // expGain is exp * level * (level / 20 + 1)^2 before truncation: exp 5 at level 20
            // gives 5 * 20 * 4 = 400. Gold below uses 50 in place of 20: gold 3 at level 50 gives
            // 3 * 50 * 4 = 600.
            expGain = (int) (
                    (float) this.resolver.action.scene.enemyStats.exp
                            * this.resolver.action.scene.battleData.level
                            * ((this.resolver.action.scene.battleData.level / 20.0F + 1.0F)
                            * (this.resolver.action.scene.battleData.level / 20.0F + 1.0F))
            );
            int goldGain = (int) (
                    (float) this.resolver.action.scene.enemyStats.gold
                            * this.resolver.action.scene.battleData.level
                            * ((this.resolver.action.scene.battleData.level / 50.0F + 1.0F)
                            * (this.resolver.action.scene.battleData.level / 50.0F + 1.0F))
            );
            if (this.resolver.action.scene.battleData.stage > 60) {
                // Integer division runs left to right and truncates at each step, so the order of
                // the operators matters. Gold 600 at level 50 gives 12, then 1200, then 24, then
                // 2400. Exp 400 at level 20 gives 20, then 2000. The level must be non-zero above
                // stage 60, or the division throws ArithmeticException.
                goldGain = goldGain / this.resolver.action.scene.battleData.level * 100 / this.resolver.action.scene.battleData.level * 100;
                expGain = expGain / this.resolver.action.scene.battleData.level * 100;
            }

            // Doubling comes before the 1.2 boost, and each step truncates: 401 becomes 802, then
            // 962.
            if (this.resolver.action.scene.expDoubled) {
                expGain *= 2;
            }

            if (this.resolver.action.scene.expBoost) {
                expGain = (int) ((float) expGain * 1.2F);
            }

            if (this.resolver.action.scene.goldDoubled) {
                // Gold follows the same order: 600 doubled is 1200, and the boost then gives 1440.
                goldGain *= 2;
            }

            if (this.resolver.action.scene.goldBoost) {
                goldGain = (int) ((float) goldGain * 1.2F);
            }

            // The running totals live in the label tags, and nothing here changes the labels'
            // text. RefreshCountersAction is queued 1.2 s ahead.
            this.resolver.action.scene.expValueLabel.setTag(this.resolver.action.scene.expValueLabel.getTag() + expGain);
            this.resolver.action.scene.goldValueLabel.setTag(this.resolver.action.scene.goldValueLabel.getTag() + goldGain);
            this.resolver.action.scene.actions.add(new TimerHandler(1.2F, new RefreshCountersAction(this)));
            this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));
            // Shift the exp counter left once it reaches seven digits
            if (this.resolver.action.scene.expValueLabel.getTag() >= 1000000
                    && this.resolver.action.scene.expValueLabel.getTag() - expGain < 1000000) {
                // The second condition limits the 15 px shift to the kill that crosses 1000000: a
                // total going from 999900 to 1000300 shifts both sprites, and later kills do not.
                this.resolver.action.scene.expSprite.setX(this.resolver.action.scene.expSprite.getX() - 15.0F);
                this.resolver.action.scene.expValueLabel.setX(this.resolver.action.scene.expValueLabel.getX() - 15.0F);
            }

            // One orb is made per point of the enemy's base exp, not per expGain, so the sprite
            // count does not grow with level or boosts.
            for (int i = 0; i < this.resolver.action.scene.enemyStats.exp; i++) {
                // Divided by 30 below, this gives a start delay from 0 up to about 0.33 s.
                float delay = (float) Math.random() * 10.0F;
                // Each orb is a new sprite attached to the scene. After its sequence it stays
                // attached at alpha 0, listed in dropSprites.
                Sprite orb = this.resolver.action.scene.assetCache.createButton("exp");
                orb.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                this.resolver.action.scene.attachChild(orb);
                orb.setScale(1.0F);
                orb.setAlpha(0.8F);
                float halfWidth = dropWidth / 2.0F;
                // startX centres the orb on the drop area, and offset lies in [-halfWidth,
                // halfWidth). dropX 100, dropWidth 80 and an orb 20 wide give startX 130 and a
                // landing x from 90 up to 170.
                float startX = dropX + halfWidth - orb.getWidth() / 2.0F;
                float offset = (float) Math.random() * dropWidth - halfWidth;
                orb.setPosition(startX, this.resolver.action.scene.gakeSprite.getY());
                this.resolver.action.scene.dropSprites.add(orb);
                // Timing per orb: a delay of up to about 0.33 s, a 0.6 s hop of height 40 back to
                // the same y, a 0.6 s flight to expSprite's x at y 10 while fading from 0.8 to
                // 0.4, then a 0.1 s fade to 0. That is at most about 1.63 s in all.
                orb.registerEntityModifier(this.resolver.action.scene.new PausableSequence(
                        new EntityModifier[]{
                                new DelayModifier(delay / 30.0F),
                                new ParallelModifier(new EntityModifier[]{
                                        new JumpModifier(
                                                0.6F,
                                                startX,
                                                startX + offset,
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                40.0F
                                        )
                                }),
                                new ParallelModifier(new EntityModifier[]{
                                        new MoveModifier(
                                                0.6F,
                                                startX + offset,
                                                this.resolver.action.scene.expSprite.getX(),
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                10.0F,
                                                ease
                                        ),
                                        new AlphaModifier(0.6F, 0.8F, 0.4F)
                                }),
                                new AlphaModifier(0.1F, 0.4F, 0.0F)
                        }
                ));
            }

            // One coin per point of base gold, with the same layout and timing as the orbs.
            for (int i = 0; i < this.resolver.action.scene.enemyStats.gold; i++) {
                float delay = (float) Math.random() * 10.0F;
                Sprite coin = this.resolver.action.scene.assetCache.createButton("gold");
                coin.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                this.resolver.action.scene.attachChild(coin);
                coin.setScale(1.0F);
                coin.setAlpha(0.8F);
                float halfWidth = dropWidth / 2.0F;
                float startX = dropX + halfWidth - coin.getWidth() / 2.0F;
                float offset = (float) Math.random() * dropWidth - halfWidth;
                coin.setPosition(startX, this.resolver.action.scene.gakeSprite.getY());
                this.resolver.action.scene.dropSprites.add(coin);
                // Coins fly to goldIcon's x instead of expSprite's.
                coin.registerEntityModifier(this.resolver.action.scene.new PausableSequence(
                        new EntityModifier[]{
                                new DelayModifier(delay / 30.0F),
                                new ParallelModifier(new EntityModifier[]{
                                        new JumpModifier(
                                                0.6F,
                                                startX,
                                                startX + offset,
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                40.0F
                                        )
                                }),
                                new ParallelModifier(new EntityModifier[]{
                                        new MoveModifier(
                                                0.6F,
                                                startX + offset,
                                                this.resolver.action.scene.goldIcon.getX(),
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                10.0F,
                                                ease
                                        ),
                                        new AlphaModifier(0.6F, 0.8F, 0.4F)
                                }),
                                new AlphaModifier(0.1F, 0.4F, 0.0F)
                        }
                ));
            }

            // Chance in percent of a jewel drop
            float juelChance = 3.0F;
            // The base chance is 3, or 6 with juelChanceDoubled, then times 1.2 with juelBoost.
            if (this.resolver.action.scene.juelChanceDoubled) {
                juelChance = 6.0F;
            }

            if (this.resolver.action.scene.juelBoost) {
                juelChance *= 1.2F;
            }

            // The roll is an int from 0 to 99. A chance of 3 passes on 0-2 (3%), 3.6 on 0-3 (4%),
            // 6 on 0-5 (6%) and 7.2 on 0-7 (8%). enemyIndex 93 always drops a jewel.
            if ((int) (Math.random() * 100.0) < juelChance || this.resolver.action.scene.enemyIndex == 93) {
                // The jewel is drawn at scale 1.4 and flies to juelIcon's x with the orbs' timing.
                float delay = (float) Math.random() * 10.0F;
                Sprite juel = this.resolver.action.scene.assetCache.createButton("juel");
                juel.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                this.resolver.action.scene.attachChild(juel);
                juel.setScale(1.4F);
                juel.setAlpha(0.8F);
                float halfWidth = dropWidth / 2.0F;
                float startX = dropX + halfWidth - juel.getWidth() / 2.0F;
                float offset = (float) Math.random() * dropWidth - halfWidth;
                juel.setPosition(startX, this.resolver.action.scene.gakeSprite.getY());
                this.resolver.action.scene.dropSprites.add(juel);
                juel.registerEntityModifier(this.resolver.action.scene.new PausableSequence(
                        new EntityModifier[]{
                                new DelayModifier(delay / 30.0F),
                                new ParallelModifier(new EntityModifier[]{
                                        new JumpModifier(
                                                0.6F,
                                                startX,
                                                startX + offset,
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                40.0F
                                        )
                                }),
                                new ParallelModifier(new EntityModifier[]{
                                        new MoveModifier(
                                                0.6F,
                                                startX + offset,
                                                this.resolver.action.scene.juelIcon.getX(),
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                10.0F,
                                                ease
                                        ),
                                        new AlphaModifier(0.6F, 0.8F, 0.4F)
                                }),
                                new AlphaModifier(0.1F, 0.4F, 0.0F)
                        }
                ));
                // One IncrementJuelAction is queued per jewel dropped, so enemyIndex 93 queues one
                // every time.
                this.resolver.action.scene.actions.add(new TimerHandler(1.2F, new IncrementJuelAction(this)));
                this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));
            }

            // Both rates come from int columns and stay floats until the rolls below truncate
            // them.
            float dropRate = this.resolver.action.scene.enemyStats.itemEncounter;
            float rareRate = this.resolver.action.scene.enemyStats.itemEncounter2;
            // Companion number 16 doubles the normal rate and raises the rare rate by half. Above
            // stage 60 both fall to a tenth, except for enemyIndex 99. For example, rare 10 with
            // companion 16 and rareDropBoost becomes 22.5, then 2.25 above stage 60.
            if (this.resolver.action.scene.companionItem.number == 16) {
                dropRate *= 2.0F;
                rareRate *= 1.5F;
            }

            if (this.resolver.action.scene.rareDropBoost) {
                rareRate *= 1.5F;
            }

            if (this.resolver.action.scene.battleData.stage > 60 && this.resolver.action.scene.enemyIndex != 99) {
                dropRate /= 10.0F;
                rareRate /= 10.0F;
            }

            Item item;
            // The rare drop is tried first; the normal drop only when it fails
            if ((
                    this.resolver.action.scene.enemyStats.kind != 0
                            || this.resolver.action.scene.takaraValueLabel.getTag() < 4
            )
                    && this.resolver.action.scene.enemyIndex < 99
                    && (int) (Math.random() * 100.0)
                    < (int) ((rareRate + (float) this.resolver.action.scene.battleStats.luck * rareRate / 10.0F) / 1.5F)) {
                // This path needs a non-zero kind or a takara tag below 4, an enemyIndex below 99,
                // and a roll under (rare + luck * rare / 10) / 1.5, truncated: rare 10 with luck 5
                // gives (10 + 5) / 1.5 = 10, so 10%. An ordinary enemy stops dropping once the tag
                // reaches 4, while bosses keep dropping.
                this.resolver.action.scene.dropIds.add(Integer.valueOf(this.resolver.action.scene.enemyStats.itemId2));
                float delay = (float) Math.random() * 10.0F;
                Sprite drop = this.resolver.action.scene.assetCache.createButton("takara2");
                drop.setScale(1.4F);
                drop.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                this.resolver.action.scene.attachChild(drop);
                drop.setAlpha(0.8F);
                float halfWidth = dropWidth / 2.0F;
                float startX = dropX + halfWidth - drop.getWidth() / 2.0F;
                float offset = (float) Math.random() * dropWidth - halfWidth;
                drop.setPosition(startX, this.resolver.action.scene.gakeSprite.getY());
                this.resolver.action.scene.dropSprites.add(drop);
                // Rare and normal drops both fly to takaraIcon's x.
                drop.registerEntityModifier(this.resolver.action.scene.new PausableSequence(
                        new EntityModifier[]{
                                new DelayModifier(delay / 30.0F),
                                new ParallelModifier(new EntityModifier[]{
                                        new JumpModifier(
                                                0.6F,
                                                startX,
                                                startX + offset,
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                40.0F
                                        )
                                }),
                                new ParallelModifier(new EntityModifier[]{
                                        new MoveModifier(
                                                0.6F,
                                                startX + offset,
                                                this.resolver.action.scene.takaraIcon.getX(),
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                10.0F,
                                                ease
                                        ),
                                        new AlphaModifier(0.6F, 0.8F, 0.4F)
                                }),
                                new AlphaModifier(0.1F, 0.4F, 0.0F)
                        }
                ));
                // Each drop, rare or normal, queues its own IncrementTakaraAction 1.2 s ahead.
                this.resolver.action.scene.actions.add(new TimerHandler(1.2F, new IncrementTakaraAction(this)));
                this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));
            } else if ((
                    this.resolver.action.scene.enemyStats.kind != 0
                            || this.resolver.action.scene.takaraValueLabel.getTag() < 4
            )
                    && (int) (Math.random() * 100.0)
                    < (int) ((dropRate + (float) this.resolver.action.scene.battleStats.luck * dropRate / 10.0F) / 1.5F)) {
                // Reached only when the rare roll failed. The normal threshold uses dropRate in
                // the same formula: rate 3 with luck 0 gives 2, so 2%. For enemyIndex 99 a random
                // card is picked, and the select must return at least one row or get throws.
                if (this.resolver.action.scene.enemyIndex == 99) {
                    // The elements are cast to Item, so the list must hold Item objects.
                    List cards = this.resolver.action.scene.itemDao
                            .findAll(
                                    "STAGE <="
                                            + this.resolver.action.scene.battleData.stage
                                            + " AND KIND != 7 AND KIND != 8 AND JUEL = 0 AND ID != 88"
                            );
                    // Math.random() * size truncates to 0 .. size - 1: with 5 cards, the index is
                    // 0 to 4.
                    item = (Item) cards.get((int) (Math.random() * cards.size()));
                    this.resolver.action.scene.dropIds.add(Integer.valueOf(item.id));
                } else {
                    // item stays null outside enemyIndex 99. It is read below only under the same
                    // enemyIndex 99 check.
                    item = null;
                    this.resolver.action.scene.dropIds.add(Integer.valueOf(this.resolver.action.scene.enemyStats.itemId));
                }

                float delay = (float) Math.random() * 10.0F;
                Sprite drop;
                if (this.resolver.action.scene.enemyIndex == 99) {
                    // The sprite name joins itemNames[item.kind] and item.number. It is scaled to
                    // 1.8, against 1.4 for the plain chest.
                    drop = this.resolver.action.scene.assetCache.createButton(GameData.itemNames[item.category] + item.number);
                    drop.setScale(1.8F);
                } else {
                    // Any other enemyIndex shows the plain takara chest, while the id queued above
                    // comes from enemyStats.itemId.
                    drop = this.resolver.action.scene.assetCache.createButton("takara");
                    drop.setScale(1.4F);
                }

                // Blending, attaching and the flight are the same for both chest kinds; only the
                // sprite name and the scale differ.
                drop.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                this.resolver.action.scene.attachChild(drop);
                drop.setAlpha(0.8F);
                float halfWidth = dropWidth / 2.0F;
                float startX = dropX + halfWidth - drop.getWidth() / 2.0F;
                float offset = (float) Math.random() * dropWidth - halfWidth;
                drop.setPosition(startX, this.resolver.action.scene.gakeSprite.getY());
                this.resolver.action.scene.dropSprites.add(drop);
                drop.registerEntityModifier(this.resolver.action.scene.new PausableSequence(
                        new EntityModifier[]{
                                new DelayModifier(delay / 30.0F),
                                new ParallelModifier(new EntityModifier[]{
                                        new JumpModifier(
                                                0.6F,
                                                startX,
                                                startX + offset,
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                40.0F
                                        )
                                }),
                                new ParallelModifier(new EntityModifier[]{
                                        new MoveModifier(
                                                0.6F,
                                                startX + offset,
                                                this.resolver.action.scene.takaraIcon.getX(),
                                                this.resolver.action.scene.gakeSprite.getY(),
                                                10.0F,
                                                ease
                                        ),
                                        new AlphaModifier(0.6F, 0.8F, 0.4F)
                                }),
                                new AlphaModifier(0.1F, 0.4F, 0.0F)
                        }
                ));
                this.resolver.action.scene.actions.add(new TimerHandler(1.2F, new IncrementTakaraAction(this)));
                this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));
            }
        } else {
            // expGain is read only in the non-tutorial branch below; the 0 keeps the variable
            // definitely assigned.
            expGain = 0;
        }

        // This runs after fadeDuration, when the enemy fade ends. enemySprite is null here when
        // createButton found no sprite and the tiled fallback was used.
        this.resolver.action.scene.actions.add(new TimerHandler(fadeDuration, new CleanupAction(this, enemySprite, frame)));
        this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));

        // Child 0 of every projectile gets detachSelf before the lists are cleared below, since
        // after the clear they can no longer be reached.
        for (Sprite projectile : this.resolver.action.scene.enemyProjectiles) {
            ((Sprite) projectile.getChildByIndex(0)).detachSelf();
        }

        for (Sprite projectile : this.resolver.action.scene.playerProjectiles) {
            ((Sprite) projectile.getChildByIndex(0)).detachSelf();
        }

        // The lists themselves are reused for the next enemy; only their contents are dropped.
        this.resolver.action.scene.enemyProjectiles.clear();
        this.resolver.action.scene.playerProjectiles.clear();
        // previousTurn keeps the value before the increment. The progress icon moves by waveNumber
        // - previousTurn, which is 2 when a wave was skipped.
        int previousTurn = this.resolver.action.scene.waveNumber++;
        float nextDelay;
        // The tutorial advances enemyIndex by one instead of rolling, and schedules its own
        // actions at 0.2 s and 1 s.
        if (this.resolver.action.scene.isTutorial) {
            // No roll is made in the tutorial: enemyIndex 2 is followed by 3.
            ++this.resolver.action.scene.enemyIndex;
            this.resolver.action.scene.actions.add(new TimerHandler(0.2F, new PlayerJumpAction(this)));
            this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));
            // EngageAction at 1 s keeps its one-second lead over NextEnemyAction, which nextDelay
            // 2 puts at 2 s.
            this.resolver.action.scene.actions.add(new TimerHandler(1.0F, new EngageAction(this)));
            this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));
            if (this.resolver.action.scene.healHpOnKill) {
                // This restores 30% of maxHp, truncated and capped at maxHp: maxHp 25 gives 7.
                int hpGain = (int) ((float) this.resolver.action.scene.battleStats.maxHp * 0.3F);
                this.resolver.action.scene.battleStats.hp += hpGain;
                // The cap applies after adding: hp 20 of 25 plus 7 gives 27, which becomes 25.
                if (this.resolver.action.scene.battleStats.hp > this.resolver.action.scene.battleStats.maxHp) {
                    this.resolver.action.scene.battleStats.hp = this.resolver.action.scene.battleStats.maxHp;
                }

                this.resolver.action.scene
                        .playerHpText
                        .setText(this.resolver.action.scene.battleStats.hp + " / " + this.resolver.action.scene.battleStats.maxHp);
                // The argument is playerBarWidth times the missing share: playerBarWidth 200 with
                // hp 15 of 25 gives 80. With maxHp 0 the float division yields NaN or infinity, not
                // an exception.
                this.resolver.action.scene
                        .playerHpBar
                        .setWidth(
                                this.resolver.action.scene.playerBarWidth
                                        - this.resolver.action.scene.playerBarWidth
                                        * ((float) this.resolver.action.scene.battleStats.hp / (float) this.resolver.action.scene.battleStats.maxHp)
                        );
                // x is playerBarWidth + 15 minus the bar's width, so the bar's right edge stays at
                // playerBarWidth + 15: with 200 and a bar 80 wide, x is 135.
                this.resolver.action.scene
                        .playerHpBar
                        .setX(this.resolver.action.scene.playerBarWidth + 15.0F - this.resolver.action.scene.playerHpBar.getWidth());
            }

            if (this.resolver.action.scene.healBpOnKill) {
                // bp is a float; it is truncated only for the label and the bar.
                int bpGain = (int) ((float) this.resolver.action.scene.battleStats.maxBp * 0.3F);
                this.resolver.action.scene.battleStats.bp += (float) bpGain;
                // bp 18 of 20 plus 6 gives 24, which is capped to 20.
                if (this.resolver.action.scene.battleStats.bp > (float) this.resolver.action.scene.battleStats.maxBp) {
                    this.resolver.action.scene.battleStats.bp = (float) this.resolver.action.scene.battleStats.maxBp;
                }

                this.resolver.action.scene
                        .playerBpText
                        .setText((int) this.resolver.action.scene.battleStats.bp + " / " + this.resolver.action.scene.battleStats.maxBp);
                this.resolver.action.scene
                        .playerBpBar
                        .setWidth(
                                this.resolver.action.scene.playerBarWidth
                                        - this.resolver.action.scene.playerBarWidth
                                        * ((float) (int) this.resolver.action.scene.battleStats.bp / (float) this.resolver.action.scene.battleStats.maxBp)
                        );
                this.resolver.action.scene
                        .playerBpBar
                        .setX(this.resolver.action.scene.playerBarWidth + 15.0F - this.resolver.action.scene.playerBpBar.getWidth());
            }

            nextDelay = 2.0F;
        } else {
            // Past the boss wave, enemyIndex is set one past the last stage-card index, and no
            // EngageAction is scheduled.
            if (this.resolver.action.scene.waveNumber > this.resolver.action.scene.battleData.waveCount) {
                this.resolver.action.scene.enemyIndex = this.resolver.action.scene.stageEnemies.size();
                if (!this.resolver.action.scene.isTutorial) {
                    this.resolver.action.scene.bosuSprite.registerEntityModifier(new AlphaModifier(1.0F, 1.0F, 0.0F));
                }

                // With nextDelay 1, NextEnemyAction fires 1 s after this tick.
                nextDelay = 1.0F;
            } else {
                if (this.resolver.action.scene.waveNumber == this.resolver.action.scene.battleData.waveCount) {
                    // Last wave: the boss is the final stage card
                    this.resolver.action.scene.enemyIndex = this.resolver.action.scene.stageEnemies.size() - 1;
                    // stageEnemies must be non-empty here, and its elements must be EnemyData for
                    // the cast.
                    EnemyData bossData = (EnemyData) this.resolver.action.scene
                            .stageEnemies
                            .get(this.resolver.action.scene.enemyIndex);
                    if (!this.resolver.action.scene.isTutorial) {
                        // Boss types 1 to 5 each post their own runnable; any other type posts
                        // none.
                        if (bossData.kind == 1) {
                            this.resolver.action.scene.activity.runOnUiThread(new BossMusic1Runnable(this));
                        }

                        if (bossData.kind == 2) {
                            this.resolver.action.scene.activity.runOnUiThread(new BossMusic2Runnable(this));
                        }

                        if (bossData.kind == 3) {
                            this.resolver.action.scene.activity.runOnUiThread(new BossMusic3Runnable(this));
                        }

                        if (bossData.kind == 4) {
                            this.resolver.action.scene.activity.runOnUiThread(new BossMusic4Runnable(this));
                        }

                        if (bossData.kind == 5) {
                            this.resolver.action.scene.activity.runOnUiThread(new BossMusic5Runnable(this));
                        }
                    }

                    // A new worning sprite is made for each boss wave, and RemoveWarningAction
                    // receives it at 2 s.
                    Sprite warning = this.resolver.action.scene.assetCache.createButton("worning");
                    // This centres the warning on the point (400, 240).
                    warning.setPosition(400.0F - warning.getWidth() / 2.0F, 240.0F - warning.getHeight() / 2.0F);
                    this.resolver.action.scene.attachChild(warning);
                    // Two fade-in and fade-out pairs of 0.5 s each take 2 s, which is when
                    // RemoveWarningAction runs.
                    warning.registerEntityModifier(this.resolver.action.scene.new PausableSequence(
                            new EntityModifier[]{
                                    new AlphaModifier(0.5F, 0.0F, 1.0F),
                                    new AlphaModifier(0.5F, 1.0F, 0.0F),
                                    new AlphaModifier(0.5F, 0.0F, 1.0F),
                                    new AlphaModifier(0.5F, 1.0F, 0.0F)
                            }
                    ));
                    this.resolver.action.scene.actions.add(new TimerHandler(2.0F, new RemoveWarningAction(this, warning)));
                    this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));
                    // 2.2 puts NextEnemyAction 0.2 s after RemoveWarningAction.
                    nextDelay = 2.2F;
                } else if (this.resolver.action.scene.waveNumber != this.resolver.action.scene.battleData.waveCount - 1) {
                    // Math.random() * 2 + 1 lies in [1, 3), so the cast gives 1 or 2 and nextDelay
                    // becomes 2 or 4. A 4 also skips one wave, which the progress icon then covers
                    // in two steps.
                    nextDelay = (float) ((int) (Math.random() * 2.0 + 1.0));
                    nextDelay *= 2.0F;
                    if (nextDelay == 4.0F) {
                        // This extra increment is the skip; previousTurn still holds the wave
                        // number from before both increments.
                        this.resolver.action.scene.waveNumber++;
                    }
                } else {
                    // The wave before the boss always takes 2 s and never skips, so a skip lands
                    // at most on waveCount - 1: with waveCount 8, wave 6 may jump to 7, and wave 7
                    // always steps to 8.
                    nextDelay = 2.0F;
                }

                // On the boss wave this block is skipped, so the boss index chosen above stays.
                if (this.resolver.action.scene.waveNumber != this.resolver.action.scene.battleData.waveCount) {
                    // Pick the next enemy; a special stage (91-93, 99) can appear once per battle
                    int previousCombo = this.resolver.action.scene.enemyIndex;
                    // The takara tag limit of 4 matches the drop rule above, where ordinary
                    // enemies stop dropping at 4.
                    if (
                            this.resolver.action.scene.takaraValueLabel.getTag() >= 4
                                    || this.resolver.action.scene.waveNumber == this.resolver.action.scene.battleData.waveCount
                                    || this.resolver.action.scene.specialSpawned
                    ) {
                        // The range leaves out the last stage card, which holds the boss: with 6
                        // cards the index is 0 to 4.
                        this.resolver.action.scene.enemyIndex = (int) (Math.random() * (this.resolver.action.scene.stageEnemies.size() - 1));
                    } else {
                        // roll is 1 to 100. 1-12 gives stage 99 (12%); 13-15, 16-18 and 19-21 give
                        // 91, 92 and 93 (3% each). specialSpawned then keeps all of them out for
                        // the rest of the battle.
                        int roll = (int) (Math.random() * 100.0) + 1;
                        if (roll <= 12) {
                            this.resolver.action.scene.enemyIndex = 99;
                            this.resolver.action.scene.specialSpawned = true;
                        } else if (roll <= 15) {
                            this.resolver.action.scene.enemyIndex = 91;
                            this.resolver.action.scene.specialSpawned = true;
                        } else if (roll <= 18) {
                            this.resolver.action.scene.enemyIndex = 92;
                            this.resolver.action.scene.specialSpawned = true;
                        } else if (roll <= 21) {
                            this.resolver.action.scene.enemyIndex = 93;
                            this.resolver.action.scene.specialSpawned = true;
                        } else {
                            // Rolls 22 to 100, which is 79%, give a regular card.
                            this.resolver.action.scene.enemyIndex = (int) (Math.random() * (this.resolver.action.scene.stageEnemies.size() - 1));
                        }
                    }

                    // Two rerolls make a repeat of the previous enemy less likely but do not rule
                    // it out. With only two stage cards the index is always 0.
                    if (previousCombo == this.resolver.action.scene.enemyIndex) {
                        this.resolver.action.scene.enemyIndex = (int) (Math.random() * (this.resolver.action.scene.stageEnemies.size() - 1));
                    }

                    if (previousCombo == this.resolver.action.scene.enemyIndex) {
                        this.resolver.action.scene.enemyIndex = (int) (Math.random() * (this.resolver.action.scene.stageEnemies.size() - 1));
                    }
                }

                // EngageAction fires one second before the NextEnemyAction scheduled at the
                // end: nextDelay 2 gives 1 s, 4 gives 3 s, and 2.2 gives 1.2 s.
                this.resolver.action.scene.actions.add(new TimerHandler(nextDelay - 1.0F, new EngageAction(this)));
                this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));
                if (!this.resolver.action.scene.isTutorial) {
                    EaseLinear moveEase = EaseLinear.getInstance();
                    // The icon moves left by 312 / waveCount per wave, taking 2.5 s per wave. With
                    // waveCount 8 that is 39 px in 2.5 s, or 78 px in 5 s after a skip.
                    this.resolver.action.scene
                            .shipIcon
                            .registerEntityModifier(
                                    this.resolver.action.scene.new PausableSequence(
                                            new MoveXModifier(
                                                    (float) (this.resolver.action.scene.waveNumber - previousTurn) * 2.5F,
                                                    this.resolver.action.scene.shipIcon.getX(),
                                                    this.resolver.action.scene.shipIcon.getX()
                                                            - (float) (this.resolver.action.scene.waveNumber - previousTurn) * (312.0F / (float) this.resolver.action.scene.battleData.waveCount),
                                                    moveEase
                                            )
                                    )
                            );
                }
            }

            // Start and end values are equal, so the player sprite ends where it started.
            this.resolver.action.scene
                    .playerSprite
                    .registerEntityModifier(
                            this.resolver.action.scene.new PausableSequence(
                                    new JumpModifier(
                                            0.6F,
                                            this.resolver.action.scene.playerSprite.getX(),
                                            this.resolver.action.scene.playerSprite.getX(),
                                            this.resolver.action.scene.playerSprite.getY(),
                                            this.resolver.action.scene.playerSprite.getY(),
                                            15.0F
                                    )
                            )
                    );
            // Same 30% heal and the same bar layout as in the tutorial branch, applied here after
            // the next enemy and the delays are chosen.
            if (this.resolver.action.scene.healHpOnKill) {
                int hpGain = (int) ((float) this.resolver.action.scene.battleStats.maxHp * 0.3F);
                this.resolver.action.scene.battleStats.hp += hpGain;
                if (this.resolver.action.scene.battleStats.hp > this.resolver.action.scene.battleStats.maxHp) {
                    this.resolver.action.scene.battleStats.hp = this.resolver.action.scene.battleStats.maxHp;
                }

                this.resolver.action.scene
                        .playerHpText
                        .setText(this.resolver.action.scene.battleStats.hp + " / " + this.resolver.action.scene.battleStats.maxHp);
                this.resolver.action.scene
                        .playerHpBar
                        .setWidth(
                                this.resolver.action.scene.playerBarWidth
                                        - this.resolver.action.scene.playerBarWidth
                                        * ((float) this.resolver.action.scene.battleStats.hp / (float) this.resolver.action.scene.battleStats.maxHp)
                        );
                this.resolver.action.scene
                        .playerHpBar
                        .setX(this.resolver.action.scene.playerBarWidth + 15.0F - this.resolver.action.scene.playerHpBar.getWidth());
            }

            // Same bp heal and bar layout as in the tutorial branch.
            if (this.resolver.action.scene.healBpOnKill) {
                int bpGain = (int) ((float) this.resolver.action.scene.battleStats.maxBp * 0.3F);
                this.resolver.action.scene.battleStats.bp += (float) bpGain;
                if (this.resolver.action.scene.battleStats.bp > (float) this.resolver.action.scene.battleStats.maxBp) {
                    this.resolver.action.scene.battleStats.bp = (float) this.resolver.action.scene.battleStats.maxBp;
                }

                this.resolver.action.scene
                        .playerBpText
                        .setText((int) this.resolver.action.scene.battleStats.bp + " / " + this.resolver.action.scene.battleStats.maxBp);
                this.resolver.action.scene
                        .playerBpBar
                        .setWidth(
                                this.resolver.action.scene.playerBarWidth
                                        - this.resolver.action.scene.playerBarWidth
                                        * ((float) (int) this.resolver.action.scene.battleStats.bp / (float) this.resolver.action.scene.battleStats.maxBp)
                        );
                this.resolver.action.scene
                        .playerBpBar
                        .setX(this.resolver.action.scene.playerBarWidth + 15.0F - this.resolver.action.scene.playerBpBar.getWidth());
            }

            // Exp is added only outside the tutorial.
            this.resolver.action.scene.playerData.exp += (long) expGain;
            boolean leveledUp = false;

            // A record applies only when it is for the next level, so several levels in one call
            // need the table in ascending level order. The cost is subtracted and the rest carries
            // over: exp 150 at level 4 with a level-5 record of 100 leaves level 5 and exp 50. The
            // level stops at 999.
            for (ExpRecord record : this.resolver.action.scene.expTable) {
                if (
                        record.level == this.resolver.action.scene.playerData.level + 1
                                && this.resolver.action.scene.playerData.level < 999
                                && this.resolver.action.scene.playerData.exp >= (long) record.exp
                ) {
                    this.resolver.action.scene.playerData.exp -= (long) record.exp;
                    ++this.resolver.action.scene.playerData.level;
                    // computeFinalStats runs once per level gained, and the labels and bars below
                    // are redrawn from the battleStats values it leaves.
                    this.resolver.action.scene.computeFinalStats();
                    // The level label is rewritten on each step and ends on the last level
                    // reached.
                    this.resolver.action.scene.playerLevelText.setText("" + this.resolver.action.scene.playerData.level);
                    this.resolver.action.scene
                            .playerHpText
                            .setText(this.resolver.action.scene.battleStats.hp + " / " + this.resolver.action.scene.battleStats.maxHp);
                    this.resolver.action.scene
                            .playerHpBar
                            .setWidth(
                                    this.resolver.action.scene.playerBarWidth
                                            - this.resolver.action.scene.playerBarWidth
                                            * ((float) this.resolver.action.scene.battleStats.hp / (float) this.resolver.action.scene.battleStats.maxHp)
                            );
                    this.resolver.action.scene
                            .playerHpBar
                            .setX(this.resolver.action.scene.playerBarWidth + 15.0F - this.resolver.action.scene.playerHpBar.getWidth());
                    this.resolver.action.scene
                            .playerBpText
                            .setText((int) this.resolver.action.scene.battleStats.bp + " / " + this.resolver.action.scene.battleStats.maxBp);
                    // This width uses bp without truncation, unlike the heal blocks: bp 10.5 of 20
                    // with playerBarWidth 200 gives 95 here, where the truncated form gives 100.
                    this.resolver.action.scene
                            .playerBpBar
                            .setWidth(
                                    this.resolver.action.scene.playerBarWidth
                                            - this.resolver.action.scene.playerBarWidth
                                            * (this.resolver.action.scene.battleStats.bp / (float) this.resolver.action.scene.battleStats.maxBp)
                            );
                    this.resolver.action.scene
                            .playerBpBar
                            .setX(this.resolver.action.scene.playerBarWidth + 15.0F - this.resolver.action.scene.playerBpBar.getWidth());
                    leveledUp = true;
                }
            }

            // One sound, one banner and one effect play, however many levels this call gained.
            if (leveledUp) {
                this.resolver.action.scene.activity.runOnUiThread(new LevelUpSoundRunnable(this));
                Sprite levelUp = this.resolver.action.scene.assetCache.createButton("levelup");
                // The sprite's right edge sits at x = 800, and its y is the player's y minus its
                // own height minus 5.
                levelUp.setPosition(800.0F - levelUp.getWidth(), this.resolver.action.scene.playerSprite.getY() - levelUp.getHeight() - 5.0F);
                levelUp.setZIndex(2);
                this.resolver.action.scene.attachChild(levelUp);
                // A 1 s rise by 20, a 0.5 s wait and a 0.2 s fade take 1.7 s, ending before
                // LevelUpCleanupAction at 1.8 s.
                levelUp.registerEntityModifier(this.resolver.action.scene.new PausableSequence(
                        new EntityModifier[]{
                                new MoveYModifier(1.0F, levelUp.getY(), levelUp.getY() - 20.0F),
                                new DelayModifier(0.5F),
                                new AlphaModifier(0.2F, 1.0F, 0.0F)
                        }
                ));
                this.resolver.action.scene.playerSprite.stopAnimation(12);
                // The effect is built from the effect24 tiled region at 0,0 and placed once its
                // size is known.
                BattleScene.EffectSprite effect = this.resolver.action.scene.new EffectSprite(
                        0.0F,
                        0.0F,
                        this.resolver.action.scene.assetCache.getTiledRegion("effect24"),
                        this.resolver.action.scene.renderContext
                );
                // The effect is centred on the player sprite, then placed 65 less on y.
                effect.setPosition(
                        this.resolver.action.scene.playerSprite.getX()
                                + this.resolver.action.scene.playerSprite.getWidth() / 2.0F
                                - effect.getWidth() / 2.0F,
                        this.resolver.action.scene.playerSprite.getY()
                                + this.resolver.action.scene.playerSprite.getHeight() / 2.0F
                                - effect.getHeight() / 2.0F
                                - 65.0F
                );
                this.resolver.action.scene.attachChild(effect);
                effect.setScale(1.85F);
                effect.animate(73L, false);
                effect.setZIndex(1);
                // Sorting puts the effect at z 1 under the level-up banner at z 2.
                this.resolver.action.scene.sortChildren();
                // LevelUpCleanupAction receives both the effect and the banner.
                this.resolver.action.scene.actions.add(new TimerHandler(1.8F, new LevelUpCleanupAction(this, effect, levelUp)));
                this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));
            }
        }

        // expGoldTutorialShown makes this block run at most once. tutorialStep is set to 5 before
        // the cards are reset.
        if (this.resolver.action.scene.tutorialStep > 2 && !this.resolver.action.scene.expGoldTutorialShown) {
            // Only tutorialStep and expGoldTutorialShown are checked, so this block can run both
            // in and out of the tutorial.
            this.resolver.action.scene.tutorialStep = 5;
            // The stop button and every card leave touch handling before ExpGoldTutorialAction
            // fires 1.5 s later.
            this.resolver.action.scene.unregisterTouchArea(this.resolver.action.scene.stopButton);

            for (ButtonSprite card : this.resolver.action.scene.cardActors) {
                this.resolver.action.scene.unregisterTouchArea(card);
            }

            this.resolver.action.scene.expGoldTutorialShown = true;
            this.resolver.action.scene.actions.add(new TimerHandler(1.5F, new ExpGoldTutorialAction(this)));
            this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));
        }

        // NextEnemyAction is always the last action scheduled, and nextDelay is set on every path
        // above.
        this.resolver.action.scene.actions.add(new TimerHandler(nextDelay, new NextEnemyAction(this)));
        this.resolver.action.scene.registerUpdateHandler(this.resolver.action.scene.actions.get(this.resolver.action.scene.actions.size() - 1));
    }
}
