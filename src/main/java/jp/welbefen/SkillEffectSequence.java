/*
 * Launches one enemy weapon throw when its timer fires, unless combat is halted. It builds an
 * anchor sprite at the enemy or partner, attaches the weapon image, and picks a flight profile
 * from the resolved effect type. The weapon, an optional burst, optional sparkle trails and a
 * damage gauge are then sent along JumpModifier arcs toward the player sprite. The item's stats go
 * into a fresh Item that holds this throw's power, hits and type. That Item rides on the anchor,
 * which is added to enemyProjectiles, and a HitEffectAction is scheduled for when the flight ends.
 * Every delayed step goes through scene.actions plus registerUpdateHandler.
 */
package jp.welbefen;

import android.opengl.GLES20;
import java.util.Iterator;
import model.Item;
import modifier.DelayModifier;
import modifier.EntityModifier;
import particles.CircleEmitter;
import particles.ParticleSystem;
import region.Region;
import shape.Rectangle;
import shape.RectangularShape;
import sprite.Sprite;
import modifier.JumpModifier;
import modifier.MoveXModifier;
import modifier.RotationModifier;
import app.resource.GameData;
import timer.TimerCallback;
import timer.TimerHandler;
import vbo.VertexBufferObjectManager;

/**
 * Timer callback that launches one thrown-weapon effect toward the player when its event fires. It
 * does nothing while combatHalted is set.
 */
class SkillEffectSequence implements TimerCallback {
   final BattleScene scene;
   final boolean vacuumSlash;
   final boolean singleBlow;
   final boolean dimensionSlash;
   final boolean drainSword;
   final boolean resetSword;
   final boolean poisonBlade;
   /**
    * Requested effect type: 5 means resolve it from slot, and 4 and 5 also add sparkle trails.
    */
   final int kind;
   final Item item;
   final Item partner;
   /**
    * Read only when kind is 5.
    */
   final int slot;

   SkillEffectSequence(BattleScene scene, Item partner, Item item, int kind, int slot, boolean vacuumSlash, boolean dimensionSlash, boolean singleBlow, boolean drainSword, boolean resetSword, boolean poisonBlade) {
      this.scene = scene;
      this.partner = partner;
      this.item = item;
      this.kind = kind;
      this.slot = slot;
      this.vacuumSlash = vacuumSlash;
      this.dimensionSlash = dimensionSlash;
      this.singleBlow = singleBlow;
      this.drainSword = drainSword;
      this.resetSword = resetSword;
      this.poisonBlade = poisonBlade;
   }

   @Override
   public void onTimePassed(TimerHandler event) {
      if (!this.scene.combatHalted) {
         Sprite base = this.scene.assetCache.createSprite("kijun");
         // A still enemy image is the origin when there is one; otherwise the animated sprite
         // plays its throw animation and becomes the origin.
         if (this.scene.enemyStillSprite != null) {
            base.setPosition(this.scene.enemyStillSprite.getX() + this.scene.enemyStillSprite.getWidth() / 2.0F, this.scene.enemyStillSprite.getY() + this.scene.enemyStillSprite.getHeight() / 2.0F);
         } else {
            this.scene.enemyAnimSprite.animate(GameData.skillCombo17);
            base.setPosition(this.scene.enemyAnimSprite.getX() + this.scene.enemyAnimSprite.getWidth() / 2.0F, this.scene.enemyAnimSprite.getY() + this.scene.enemyAnimSprite.getHeight() / 2.0F);
            // The count is taken after incrementing, so the scheduled check carries this throw's
            // number, and any later throw pushes the counter past it.
            ++this.scene.enemyThrowCount;
            int turn = this.scene.enemyThrowCount;
            TurnCheckAction turnCheck = new TurnCheckAction(this, turn);
            this.scene.actions.add(new TimerHandler(0.45F, turnCheck));
            // The event just appended is the last in the list, and it is started at once. The same
            // pattern follows every this.scene.actions.add below.
            this.scene.registerUpdateHandler(this.scene.actions.get(this.scene.actions.size() - 1));
         }

         // A partner overrides the origin set above: its left edge at half height, not its centre.
         if (this.partner != null) {
            base.setPosition(this.scene.enemyPartnerSprite.getX(), this.scene.enemyPartnerSprite.getY() + this.scene.enemyPartnerSprite.getHeight() / 2.0F);
         }

         base.setZIndex(5);
         base.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
         this.scene.attachChild(base);
         // The scene works on this copy, so changes to power and hits below never touch the shared
         // item.
         Item params = new Item();
         Item source = this.item;
         params.name = source.name;
         params.category = source.category;
         params.rarity = source.rarity;
         params.power = source.power;
         int effectType = this.kind;
         params.effectType = effectType;
         params.hits = source.hits;
         params.remainingHits = source.hits;
         params.number = source.number;
         params.power = source.power;
         // effect type 5 picks the actual type from the slot
         if (effectType == 5) {
            // Slot 0 gives type 3, slot 1 gives 2 and slot 2 gives 1; any other slot keeps 5,
            // which falls to the last branch below (power tripled, 3 s flight).
            int slotIndex = this.slot;
            if (slotIndex != 0) {
               if (slotIndex != 1) {
                  if (slotIndex == 2) {
                     effectType = 1;
                  }
               } else {
                  effectType = 2;
               }
            } else {
               effectType = 3;
            }

            params.effectType = effectType;
         }

         // The sprite key is the category's name plus the item number; when no sprite comes back,
         // the else branch drops the throw.
         Sprite weapon = this.scene.assetCache.createSprite(GameData.itemNames[this.item.category] + this.item.number);
         float gaugeOffset;
         float speed;
         float targetY;
         float targetX;
         BattleScene.EffectSprite burst;
         float duration;
         if (weapon != null) {
            weapon.setPosition(0.0F, 0.0F);
            weapon.setZIndex(1);
            weapon.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            base.attachChild(weapon);
            weapon.setScale(2.5F);
            // The gauge offset uses the 2.5 scale height and is taken before a partner throw
            // rescales the weapon to 1.8.
            gaugeOffset = weapon.getHeight() * 2.5F;
            weapon.setFlipped(true);
            if (this.partner != null) {
               weapon.setScale(1.8F);
            }

            // Raises the anchor by half the weapon's height, so the weapon centres on the origin.
            base.setY(base.getY() - weapon.getHeight() / 2.0F);
            int type = params.effectType;
            float xOffset;
            if (type == 1) {
               // Flight time falls as power rises: power 100 gives 1.2 s and power 50 gives 2.4 s.
               // Category 3 replaces this with a fixed 0.8 s, a 720-degree spin and 1.5 times the
               // power.
               duration = 100.0F / this.item.power * 1.2F;
               weapon.setRotation(45.0F);
               if (this.item.category == 3) {
                  BattleScene.PausableSequence spin = this.scene.new PausableSequence(new RotationModifier(0.8F, 0.0F, 720.0F));
                  weapon.registerEntityModifier(spin);
                  params.power = (int)(this.item.power * 1.5F);
                  duration = 0.8F;
               }

               xOffset = 0.0F;
               speed = 0.0F;
               burst = null;
            } else if (type == 2) {
               // Power 100 gives 1.8 s; the weapon spins a full turn over the flight, or only 90
               // degrees for category 7.
               duration = 100.0F / this.item.power * 1.8F;
               if (this.item.category != 7) {
                  BattleScene.PausableSequence spin = this.scene.new PausableSequence(new RotationModifier(duration, 0.0F, 360.0F));
                  weapon.registerEntityModifier(spin);
               } else {
                  BattleScene.PausableSequence spin = this.scene.new PausableSequence(new RotationModifier(duration, 0.0F, 90.0F));
                  weapon.registerEntityModifier(spin);
               }

               speed = 120.0F;
               xOffset = 6.0F;
               burst = null;
            } else if (type == 3) {
               // Power 100 gives 2.4 s. When both slash flags are set, burst ends up holding the
               // effect6 sprite, so only that one gets the burst flight later, and the effect5
               // sprite stays at the anchor.
               duration = 100.0F / this.item.power * 2.4F;
               BattleScene.PausableSequence spin = this.scene.new PausableSequence(new RotationModifier(duration, 0.0F, 720.0F));
               weapon.registerEntityModifier(spin);
               if (this.vacuumSlash) {
                  burst = this.scene
                     .new EffectSprite(0.0F, 0.0F, this.scene.assetCache.getTiledRegion("effect5"), this.scene.renderContext);
                  burst.setZIndex(3);
                  base.attachChild(burst);
                  burst.setPosition(weapon.getWidth() / 2.0F - burst.getWidth() / 2.0F, weapon.getHeight() / 2.0F - burst.getHeight() / 2.0F);
                  burst.animate(30L);
                  burst.setScale(1.2F);
               } else {
                  burst = null;
               }

               if (this.dimensionSlash) {
                  burst = this.scene
                     .new EffectSprite(0.0F, 0.0F, this.scene.assetCache.getTiledRegion("effect6"), this.scene.renderContext);
                  burst.setZIndex(3);
                  base.attachChild(burst);
                  burst.setPosition(weapon.getWidth() / 2.0F - burst.getWidth() / 2.0F, weapon.getHeight() / 2.0F - burst.getHeight() / 2.0F);
                  burst.animate(30L);
                  burst.setScale(1.5F);
                  // 99 survives the later reset, because remainingHits is copied from hits.
                  params.hits = 99;
                  params.remainingHits = 99;
                  params.power = (int)(this.item.power * 1.5F);
               }

               speed = 280.0F;
               xOffset = 12.0F;
            } else {
               // Reached by type 4 and by an unresolved type 5: triple power, a fixed 3 s flight
               // and the highest arc.
               params.power *= 3;
               BattleScene.PausableSequence spin = this.scene.new PausableSequence(new RotationModifier(3.0F, 0.0F, 960.0F));
               weapon.registerEntityModifier(spin);
               speed = 560.0F;
               duration = 3.0F;
               xOffset = 0.0F;
               burst = null;
            }

            // Player's vertical centre in scene coordinates; the JumpModifiers subtract
            // base.getY() to make it local to the anchor.
            targetY = this.scene.playerSprite.getY() + this.scene.playerSprite.getHeight() / 2.0F - weapon.getHeight() / 2.0F;
            // Kind 4 always lands in the last branch, so the trail flies for 3 × power / 100
            // seconds: 3 s at power 100 and 1.5 s at power 50. Its 50-particle setup runs at 2 s
            // and removal at 4.5 s.
            if (this.kind == 4) {
               Sprite trail = this.scene.assetCache.createSprite("kijun");
               trail.setZIndex(3);
               base.attachChild(trail);
               CircleEmitter pointEmitter = new CircleEmitter(0.0F, 0.0F, 1.0F);
               Region sparkle = this.scene.assetCache.getRegion("kira");
               VertexBufferObjectManager context = this.scene.renderContext;
               ParticleSystem particles = new ParticleSystem(pointEmitter, 50.0F, 50.0F, 50, sparkle, context);
               EnemyShootingStarTrailSetup setup = new EnemyShootingStarTrailSetup(this, particles, trail);
               this.scene.actions.add(new TimerHandler(2.0F, setup));
               this.scene.registerUpdateHandler(this.scene.actions.get(this.scene.actions.size() - 1));
               RemoveEnemyTrailAction remove = new RemoveEnemyTrailAction(this, particles);
               this.scene.actions.add(new TimerHandler(4.5F, remove));
               this.scene.registerUpdateHandler(this.scene.actions.get(this.scene.actions.size() - 1));
               BattleScene.PausableSequence move = this.scene
                  .new PausableSequence(
                     new EntityModifier[]{
                        new DelayModifier(0.05F),
                        new JumpModifier(
                           duration * (this.item.power / 100.0F),
                           weapon.getX(),
                           weapon.getX(),
                           weapon.getY(),
                           targetY - base.getY(),
                           speed
                        )
                     }
                  );
               trail.registerEntityModifier(move);
            }

            // For the power-based branches, duration × power / 100 cancels out: type 1 always
            // gives 1.2 s, type 2 gives 1.8 s and type 3 gives 2.4 s. The 5-particle setup runs at
            // 0.1 s and removal at 4.5 s.
            if (this.kind == 5) {
               Sprite trail = this.scene.assetCache.createSprite("kijun");
               trail.setZIndex(3);
               base.attachChild(trail);
               CircleEmitter pointEmitter = new CircleEmitter(0.0F, 0.0F, 1.0F);
               Region sparkle = this.scene.assetCache.getRegion("kira");
               VertexBufferObjectManager context = this.scene.renderContext;
               ParticleSystem particles = new ParticleSystem(pointEmitter, 5.0F, 5.0F, 5, sparkle, context);
               EnemyStarTrailSetup setup = new EnemyStarTrailSetup(this, particles, trail);
               this.scene.actions.add(new TimerHandler(0.1F, setup));
               this.scene.registerUpdateHandler(this.scene.actions.get(this.scene.actions.size() - 1));
               RemoveEnemyTrailAction remove = new RemoveEnemyTrailAction(this, particles);
               this.scene.actions.add(new TimerHandler(4.5F, remove));
               this.scene.registerUpdateHandler(this.scene.actions.get(this.scene.actions.size() - 1));
               BattleScene.PausableSequence move = this.scene
                  .new PausableSequence(
                     new JumpModifier(
                        duration * (this.item.power / 100.0F),
                        weapon.getX(),
                        weapon.getX(),
                        weapon.getY(),
                        targetY - base.getY(),
                        speed
                     )
                  );
               trail.registerEntityModifier(move);
            }

            // Any of the four skill flags adds a 10-particle trail; it is set up at 0.1 s and
            // removed at 2.4 s, sooner than the kind-based trails.
            if (this.singleBlow || this.drainSword || this.resetSword || this.poisonBlade) {
               Sprite trail = this.scene.assetCache.createSprite("kijun");
               trail.setZIndex(3);
               base.attachChild(trail);
               CircleEmitter pointEmitter = new CircleEmitter(0.0F, 0.0F, 1.0F);
               Region sparkle = this.scene.assetCache.getRegion("kira");
               VertexBufferObjectManager context = this.scene.renderContext;
               ParticleSystem particles = new ParticleSystem(pointEmitter, 10.0F, 10.0F, 10, sparkle, context);
               EnemySkillTrailSetup setup = new EnemySkillTrailSetup(this, particles, trail);
               this.scene.actions.add(new TimerHandler(0.1F, setup));
               this.scene.registerUpdateHandler(this.scene.actions.get(this.scene.actions.size() - 1));
               RemoveEnemyTrailAction clear = new RemoveEnemyTrailAction(this, particles);
               this.scene.actions.add(new TimerHandler(2.4F, clear));
               this.scene.registerUpdateHandler(this.scene.actions.get(this.scene.actions.size() - 1));
               BattleScene.PausableSequence move = this.scene
                  .new PausableSequence(
                     new JumpModifier(
                        duration * (this.item.power / 100.0F), weapon.getX(), weapon.getX(), weapon.getY(), targetY - base.getY(), speed
                     )
                  );
               trail.registerEntityModifier(move);
            }

            // The weapon was the first child attached, and no sort has run yet, so index 0 is
            // still the weapon.
            RectangularShape firstChild = (Sprite)base.getChildByIndex(0);
            targetX = this.scene.playerSprite.getX() - firstChild.getWidth() + xOffset;
         } else {
            burst = null;
            targetY = 0.0F;
            targetX = 0.0F;
            gaugeOffset = 0.0F;
            duration = 0.0F;
            speed = 0.0F;
            // No panel, so nothing flies: the anchor leaves the scene and no hit is scheduled.
            base.detachSelf();
            return;
         }

         // Stores per-frame speeds at 60 frames per second: with base x 400, targetX 100 and
         // duration 2, the x step is 300 / 2 / 60 = 2.5.
         weapon.setUserData(new float[]{(base.getX() - targetX) / duration / 60.0F, targetY / duration / 60.0F});
         // Start and end X are equal, so inside the anchor the weapon changes only Y, arcing by
         // speed.
         BattleScene.PausableSequence weaponMove = this.scene
            .new PausableSequence(
               new JumpModifier(duration, weapon.getX(), weapon.getX(), weapon.getY(), targetY - base.getY(), speed)
            );
         weapon.registerEntityModifier(weaponMove);
         // reuse an idle gauge sprite, or create one below
         Sprite gauge = null;
         // Tag 0 marks an idle pooled gauge and tag 1 one in use. A reused gauge is reset, hidden
         // and detached from its old parent before it moves under this anchor.
         Iterator iterator = this.scene.gejiSprites.iterator();

         while (iterator.hasNext()) {
            Sprite candidate = (Sprite)iterator.next();
            if (candidate.getTag() == 0) {
               candidate.reset();
               candidate.setTag(1);
               candidate.setVisible(false);
               candidate.detachSelf();
               gauge = candidate;
               break;
            }
         }

         if (gauge == null) {
            gauge = this.scene.assetCache.createSprite("gejiBuki");
            gauge.setZIndex(5);
            gauge.setTag(1);
            // Red bar inset 3 units on every side of the gauge frame.
            Rectangle bar = new Rectangle(3.0F, 3.0F, gauge.getWidth() - 6.0F, gauge.getHeight() - 6.0F, this.scene.renderContext);
            bar.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            bar.setAlpha(0.8F);
            bar.setColor(1.0F, 0.0F, 0.0F);
            bar.setZIndex(6);
            gauge.attachChild(bar);
            gauge.setVisible(false);
            this.scene.assetCache.registerRectangle(bar);
            this.scene.gejiSprites.add(gauge);
         }

         // A still enemy twitches 5 units right and back over 0.2 s as it throws.
         if (this.scene.enemyStillSprite != null) {
            this.scene
               .enemyStillSprite
               .registerEntityModifier(
                  this.scene
                     .new PausableSequence(
                        new EntityModifier[]{
                           new MoveXModifier(0.1F, this.scene.enemyStillSprite.getX(), this.scene.enemyStillSprite.getX() + 5.0F),
                           new MoveXModifier(0.1F, this.scene.enemyStillSprite.getX() + 5.0F, this.scene.enemyStillSprite.getX())
                        }
                     )
               );
         }

         // Places the gauge below the scaled weapon, and restores the bar to full width, as on a
         // new gauge.
         gauge.setPosition(9.0F, gaugeOffset + 2.0F);
         ((Rectangle)gauge.getChildByIndex(0)).setWidth(gauge.getWidth() - 6.0F);
         gauge.setZIndex(2);
         base.attachChild(gauge);
         // Sorting applies the z-indexes set above: weapon 1, gauge 2, then trails and burst at 3.
         base.sortChildren();
         // The gauge takes the weapon's arc and duration, shifted 20 units left and two weapon
         // heights down.
         gauge.registerEntityModifier(
            this.scene
               .new PausableSequence(
                  new JumpModifier(
                     duration,
                     weapon.getX() - 20.0F,
                     weapon.getX() - 20.0F,
                     weapon.getY() + weapon.getHeight() * 2.0F,
                     targetY - base.getY() + weapon.getHeight() * 2.0F,
                     speed
                  )
               )
         );
         // The burst stays centred on the weapon, but it lands after duration × power / 100, which
         // is the same fixed per-type time as the trails.
         if (burst != null) {
            BattleScene.PausableSequence burstMove = this.scene
               .new PausableSequence(
                  new JumpModifier(
                     duration * (this.item.power / 100.0F),
                     weapon.getX() + weapon.getWidth() / 2.0F - burst.getWidth() / 2.0F,
                     weapon.getX() + weapon.getWidth() / 2.0F - burst.getWidth() / 2.0F,
                     weapon.getY() + weapon.getHeight() / 2.0F - burst.getHeight() / 2.0F,
                     targetY - base.getY() + weapon.getHeight() / 2.0F - burst.getHeight() / 2.0F,
                     speed
                  )
               );
            burst.registerEntityModifier(burstMove);
         }

         // Tag 1 and the attached params identify this anchor as a live projectile; remainingHits
         // restarts from hits, which is 99 for a dimension slash.
         this.scene.enemyProjectiles.add(base);
         base.setTag(1);
         params.remainingHits = params.hits;
         base.setUserData(params);
         // The hit fires after the weapon's flight duration, as the weapon reaches the player.
         HitEffectAction hit = new HitEffectAction(this, base, params, false);
         this.scene.actions.add(new TimerHandler(duration, hit));
         this.scene.registerUpdateHandler(this.scene.actions.get(this.scene.actions.size() - 1));
      }
   }
}
