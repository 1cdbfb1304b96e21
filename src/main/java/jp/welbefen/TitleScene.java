/*
 * Runs the title screen. The constructor hides the Android root view and suspends the engine. It
 * packs the top and share graphics, plus topInfo on first launch, into one 2048x2048 atlas, then
 * places the background and the pulsing start button, loads audio and resumes the engine. The
 * first ACTION_UP plays a sparkle burst and a sound and sweeps strips across the screen. It then
 * either plays the first-launch story slides or shows a loading indicator. Both paths end by
 * calling releaseAll on the asset cache and giving a new StageSelectScreen to the engine and the
 * activity, each step driven by timer update handlers.
 */
package jp.welbefen;

import android.view.KeyEvent;
import android.view.View;

import app.resource.KeyHandler;
import atlas.BuildableTextureAtlas;
import audio.Music;
import audio.MusicLoader;
import audio.Sound;
import audio.SoundLoader;
import app.resource.AssetCache;


import scene.OnSceneTouchListener;
import scene.Scene;

import engine.Engine;
import entity.Entity;
import input.TouchEvent;


import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.EntityModifier;
import modifier.LoopModifier;
import modifier.ScaleAtModifier;
import modifier.SequenceModifier;

import packing.Packer;
import packing.ShelfPacker;
import particles.AccelerationInitializer;
import particles.AlphaParticleModifier;
import particles.BlendFunctionInitializer;
import particles.CircleEmitter;
import particles.ExpireInitializer;
import particles.ParticleSystem;
import particles.RotationParticleModifier;
import particles.VelocityInitializer;
import region.Region;

import model.PlayerData;

import sprite.AnimatedSprite;
import sprite.Sprite;
import texture.TextureManager;
import texture.TextureOptions;
import timer.TimerCallback;
import timer.TimerHandler;
import vbo.VertexBufferObjectManager;

/**
 * Serves as both the scene and its own touch listener, wired up in the constructor with
 * setOnSceneTouchListener(this).
 */
public class TitleScene extends KeyHandler implements OnSceneTouchListener {
   private Sound eventSound;
   private Sprite startButton;
   private Music bgmMusic;
   /**
    * Index of the next story step: 0 to 5 show s1 to s6, 6 starts the fade-out, and 7 makes every
    * later tick return at once.
    */
   private int storyIndex;
   /**
    * Ticks of the 0.3 s story timer counted since the current slide appeared; reset to 0 on each
    * slide change and raised to maxStoryTicks by a tap.
    */
   private int storyTicks;
   private final int maxStoryTicks = 15;
   /**
    * Slide now on screen; null until the first slide is shown, and the previous one is detached
    * when the next takes its place.
    */
   private Sprite currentSlide;
   private ShopBaseActivity gameActivity;
   private TextureManager textureManager;
   private Engine engine;
   private VertexBufferObjectManager gameContext;
   /**
    * Set on the first ACTION_UP, so later taps cannot start a second transition while one is
    * already running.
    */
   private boolean touched = false;
   private PlayerData playerData;
   private AssetCache assetCache;

   public TitleScene(final ShopBaseActivity activity) {
      super(activity);
      // Views may only be changed on the Android UI thread. GONE removes the root layout so it
      // neither shows nor takes space.
      activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            activity.findViewById(jp.welbefen.rpg_en.R.id.root).setVisibility(View.GONE);
         }
      });
      this.gameActivity = activity;
      this.engine = activity.getEngine();
      // The engine stays suspended while the atlas is built and the scene is set up, and is
      // resumed only at the end of the constructor.
      this.engine.suspend();
      this.textureManager = activity.getTextureManager();
      this.gameContext = this.engine.getVertexBufferObjectManager();
      activity.getEngine().suspend();
      this.playerData = activity.playerData;
      this.gameActivity = activity;
      this.assetCache = activity.getAssetCache();
      this.assetCache.releaseAll();
      this.textureManager = activity.getTextureManager();
      BuildableTextureAtlas atlas = new BuildableTextureAtlas(this.textureManager, 2048, 2048, TextureOptions.DEFAULT);
      this.assetCache.loadDirectory(atlas, "gfx/top");
      this.assetCache.loadDirectory(atlas, "gfx/share");
      // gfx/topInfo is added only when launchCount is 0, the same condition under which
      // onSceneTouchEvent builds the story slides.
      if(this.playerData.launchCount == 0) {
         this.assetCache.loadDirectory(atlas, "gfx/topInfo");
      }

      // If packing fails, the exception is only printed, and load and registerAtlas still run on
      // the atlas.
      try {
         atlas.build(new ShelfPacker(0, 0, 0));
      } catch (Packer.PackException e) {
         e.printStackTrace();
      }

      atlas.load();
      this.assetCache.registerAtlas(atlas);
      // setupTitle and loadAudio create their sprites and sounds through the asset cache, so they
      // run only after the atlas is registered.
      this.setupTitle();
      this.setOnSceneTouchListener(this);
      this.loadAudio();
      // Posted after loadAudio has run, so bgmMusic is already assigned when the UI thread reads
      // it.
      activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            activity.setBgm(TitleScene.this.bgmMusic);
         }
      });
      activity.loopId = 1;
      this.engine.resume();
      // Cleared only once setup is done; onSceneTouchEvent sets it to true again before either
      // transition starts.
      activity.sceneBusy = false;
   }

   /**
    * Returns true for every event, so the scene consumes each touch, including those it ignores.
    */
   @Override
   public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
      // a tap while the story plays cuts the current slide's wait short
      if(this.storyTicks > 2) {
         // The > 2 check ignores taps in the first three ticks (about 0.9 s) after a slide
         // appears, so one tap cannot skip two slides. The tap that starts the story sees
         // storyTicks at 0 and skips nothing.
         this.storyTicks = this.maxStoryTicks;
      }

      // Only the first ACTION_UP passes these checks. Other actions and all later events return
      // here, after the story-skip check above has run.
      if(this.touched) {
         return true;
      } else if(touchEvent.getAction() != TouchEvent.ACTION_UP) {
         return true;
      } else {
         float x = touchEvent.getX();
         float y = touchEvent.getY();
         // A circle of radius 1 at the tap point, so the burst starts from almost a single spot.
         CircleEmitter emitter = new CircleEmitter(x, y, 1.0f);
         Region kira = this.assetCache.getRegion("kira");
         final ParticleSystem particles = new ParticleSystem(emitter, 100.0f, 100.0f, 10, kira, this.gameContext);
         // The sparkles blend additively.
         particles.addParticleInitializer(new BlendFunctionInitializer(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
         particles.addParticleInitializer(new VelocityInitializer(-90.0f, 90.0f, -90.0f, 90.0f));
         particles.addParticleInitializer(new AccelerationInitializer(0.0f, 100.0f));
         // Particles are set to live 4 s, but the timer below detaches and disposes the whole
         // system after 1 s. By then the 0.9 s fade and spin have finished.
         particles.addParticleInitializer(new ExpireInitializer(4.0f));
         // Fades each particle from alpha 1 to 0 over its first 0.9 s, while the next modifier
         // turns it from 0 to 180 over the same span.
         particles.addParticleModifier(new AlphaParticleModifier(0.0f, 0.9f, 1.0f, 0.0f));
         particles.addParticleModifier(new RotationParticleModifier(0.0f, 0.9f, 0.0f, 180.0f));
         this.attachChild(particles);
         TimerHandler particleTimer = new TimerHandler(1.0f, new TimerCallback() {
            @Override
            public void onTimePassed(TimerHandler event) {
               particles.detachSelf();
               particles.dispose();
            }
         });
         this.registerUpdateHandler(particleTimer);
         this.touched = true;
         this.gameActivity.playSound(this.eventSound);

         int i;
         // Creates 27 copies 30 apart on x (setX(i * 30), 0 to 780), covering the 800-wide screen
         // as BattleScene's strips do. The second delay grows by 0.02 per copy, from 0 to 0.52.
         for(i = 0; i < 27; ++i) {
            Entity sprite = this.assetCache.createSprite("kuro");
            this.attachChild(sprite);
            sprite.setZIndex(100);
            sprite.setX(i * 30);
            // The zero-duration first modifier sets the scale to 0 at once, so each strip stays
            // hidden until its turn, and the last modifier grows it over 0.2 s. The last strip (i
            // = 26) ends at 0.1 + 0.52 + 0.2 = 0.82 s, just before the 0.85 s timers below fire.
            EntityModifier[] effects = new EntityModifier[]{new ScaleAtModifier(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f), new DelayModifier(0.1f), new DelayModifier(i * 0.02f), new ScaleAtModifier(0.2f, 0.0f, 1.01f, 1.0f, 1.0f, 0.0f, 0.0f)};
            sprite.registerEntityModifier(new SequenceModifier(effects));
         }

         TimerCallback startCallback;
         if(this.playerData.launchCount == 0) {
            // first launch: show the story slides one by one before loading
            this.gameActivity.sceneBusy = true;
            startCallback = new TimerCallback() {
               @Override
               public void onTimePassed(TimerHandler event) {
                  // Backdrop for the slides. It fades in over 2 s and stays until the final
                  // fade-out.
                  final Sprite storyPanel = TitleScene.this.assetCache.createSprite("story");
                  storyPanel.setPosition(0.0f, 0.0f);
                  TitleScene.this.attachChild(storyPanel);
                  // Alpha starts at 0 so the panel stays hidden until its AlphaModifier changes it.
                  storyPanel.setAlpha(0.0f);
                  // Alpha blending, so the panel's alpha controls its transparency.
                  storyPanel.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                  AlphaModifier effect = new AlphaModifier(2.0f, 0.0f, 1.0f);
                  storyPanel.registerEntityModifier(effect);
                  // All six slides are created up front; the slide at index k is shown when
                  // storyIndex is k.
                  final List sprites = new ArrayList();
                  sprites.add(TitleScene.this.assetCache.createSprite("s1"));
                  sprites.add(TitleScene.this.assetCache.createSprite("s2"));
                  sprites.add(TitleScene.this.assetCache.createSprite("s3"));
                  sprites.add(TitleScene.this.assetCache.createSprite("s4"));
                  sprites.add(TitleScene.this.assetCache.createSprite("s5"));
                  sprites.add(TitleScene.this.assetCache.createSprite("s6"));
                  TitleScene.this.storyIndex = 0;
                  TitleScene.this.storyTicks = 0;
                  // Repeating 0.3 s tick that paces the slides. storyIndex and storyTicks are
                  // reset just before it is scheduled.
                  TimerHandler slideTick = new TimerHandler(0.3f, true, new TimerCallback() {
                     @Override
                     public void onTimePassed(TimerHandler tick) {
                        // Once the fade-out has begun, storyIndex is 7. The repeating tick stays
                        // registered but does nothing from then on.
                        if(TitleScene.this.storyIndex > 6) {
                           return;
                        }

                        // Slide 0 waits for storyTicks >= 6 and every later slide for storyTicks
                        // >= maxStoryTicks (15). At one tick per 0.3 s, the first slide appears on
                        // the 7th tick (about 2.1 s) and each later one 16 ticks (about 4.8 s)
                        // after the previous. Until then each tick only increments storyTicks.
                        if((TitleScene.this.storyIndex == 0 || TitleScene.this.storyTicks >= TitleScene.this.maxStoryTicks) && (TitleScene.this.storyIndex != 0 || TitleScene.this.storyTicks >= 6)) {
                           // storyIndex 6 means s6 has had its full wait, so the panel and s6 fade
                           // out together over 2 s.
                           if(TitleScene.this.storyIndex == 6) {
                              ++TitleScene.this.storyIndex;
                              AlphaModifier effect = new AlphaModifier(2.0f, 1.0f, 0.0f);
                              storyPanel.registerEntityModifier(effect);
                              // currentSlide is s6 here. Its blend function is set so the alpha
                              // fade is visible.
                              TitleScene.this.currentSlide.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                              AlphaModifier effectStoryChar = new AlphaModifier(2.0f, 1.0f, 0.0f);
                              TitleScene.this.currentSlide.registerEntityModifier(effectStoryChar);
                              // Fires when both 2 s fades have ended. It hides the faded sprites,
                              // shows the loading indicator, and switches scenes 0.85 s later.
                              TimerHandler fadeOut = new TimerHandler(2.0f, new TimerCallback() {
                                 @Override
                                 public void onTimePassed(TimerHandler fadeDone) {
                                    storyPanel.setVisible(false);
                                    TitleScene.this.currentSlide.setVisible(false);
                                    Sprite nowLoading = TitleScene.this.assetCache.createSprite("nowLoading");
                                    nowLoading.setPosition(30.0f, 380.0f);
                                    TitleScene.this.attachChild(nowLoading);
                                    nowLoading.setAlpha(0.0f);
                                    nowLoading.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                                    // The 0.2 s delay plus the 0.65 s fade add up to 0.85 s, the
                                    // same as the timer below that switches scenes.
                                    EntityModifier[] effects = new EntityModifier[]{new DelayModifier(0.2f), new AlphaModifier(0.65f, 0.0f, 1.0f)};
                                    nowLoading.registerEntityModifier(new SequenceModifier(effects));
                                    // Math.random() is below 1.0, so the cast gives a suffix from
                                    // 0 to 6.
                                    AnimatedSprite tenin = TitleScene.this.assetCache.createAnimatedSprite("tenin" + (int)(Math.random() * 7.0));
                                    tenin.setPosition(417.0f, 387.0f);
                                    tenin.setScale(2.0f);
                                    tenin.setAlpha(0.0f);
                                    TitleScene.this.attachChild(tenin);
                                    tenin.animate(3);
                                    tenin.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                                    EntityModifier[] teninEffects = new EntityModifier[]{new DelayModifier(0.2f), new AlphaModifier(0.65f, 0.0f, 1.0f)};
                                    tenin.registerEntityModifier(new SequenceModifier(teninEffects));
                                    TimerCallback openStageSelect = new TimerCallback() {
                                       @Override
                                       public void onTimePassed(TimerHandler loadDone) {
                                          // releaseAll runs before StageSelectScreen is built. The
                                          // engine and the activity are then both pointed at the
                                          // same new screen.
                                          TitleScene.this.assetCache.releaseAll();
                                          StageSelectScreen screen = new StageSelectScreen(TitleScene.this.getActivity());
                                          TitleScene.this.getActivity().getEngine().setScene(screen);
                                          TitleScene.this.getActivity().setScene(screen);
                                       }
                                    };
                                    TitleScene.this.registerUpdateHandler(new TimerHandler(0.85f, openStageSelect));
                                 }
                              });
                              TitleScene.this.registerUpdateHandler(fadeOut);
                           } else {
                              // null only before the first slide appears.
                              if(TitleScene.this.currentSlide != null) {
                                 TitleScene.this.currentSlide.detachSelf();
                              }

                              TitleScene.this.currentSlide = (Sprite)sprites.get(TitleScene.this.storyIndex);
                              TitleScene.this.attachChild(TitleScene.this.currentSlide);
                              // Centres the slide on (400, 240); for a 200x100 slide the top-left
                              // lands at (300, 190).
                              TitleScene.this.currentSlide.setPosition(400.0f - TitleScene.this.currentSlide.getWidth() / 2.0F, 240.0f - TitleScene.this.currentSlide.getHeight() / 2.0F);
                              // Fades the new slide in over 0.8 s. Resetting storyTicks makes the
                              // next slide wait another full count.
                              TitleScene.this.currentSlide.registerEntityModifier(new AlphaModifier(0.8f, 0.0f, 1.0f));
                              ++TitleScene.this.storyIndex;
                              TitleScene.this.storyTicks = 0;
                           }
                        } else {
                           ++TitleScene.this.storyTicks;
                        }

                     }
                  });
                  TitleScene.this.registerUpdateHandler(slideTick);
               }
            };
            this.registerUpdateHandler(new TimerHandler(0.85f, startCallback));
         } else {
            // Later launches skip the story. The loading text and character fade in, and the scene
            // switches after 0.85 s.
            this.gameActivity.sceneBusy = true;
            Sprite nowLoading = this.assetCache.createSprite("nowLoading");
            nowLoading.setPosition(30.0f, 380.0f);
            this.attachChild(nowLoading);
            nowLoading.setAlpha(0.0f);
            nowLoading.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            EntityModifier[] tweens = new EntityModifier[]{new DelayModifier(0.2f), new AlphaModifier(0.65f, 0.0f, 1.0f)};
            nowLoading.registerEntityModifier(new SequenceModifier(tweens));
            // Same random pick as in the story path: one of tenin0 to tenin6, shown at double
            // scale.
            AnimatedSprite tenin = this.assetCache.createAnimatedSprite("tenin" + (int)(Math.random() * 7.0));
            tenin.setPosition(417.0f, 387.0f);
            tenin.setScale(2.0f);
            tenin.setAlpha(0.0f);
            this.attachChild(tenin);
            tenin.animate(3);
            tenin.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            // The character starts 0.1 s later than the text, so its fade ends at 0.95 s.
            tweens = new EntityModifier[]{new DelayModifier(0.3f), new AlphaModifier(0.65f, 0.0f, 1.0f)};
            tenin.registerEntityModifier(new SequenceModifier(tweens));
            startCallback = new TimerCallback() {
               @Override
               public void onTimePassed(TimerHandler event) {
                  // As in the story path, the cache is released first, then the new screen is set
                  // on the engine and the activity.
                  TitleScene.this.assetCache.releaseAll();
                  StageSelectScreen screen = new StageSelectScreen(TitleScene.this.getActivity());
                  TitleScene.this.getActivity().getEngine().setScene(screen);
                  TitleScene.this.getActivity().setScene(screen);
               }
            };
            this.registerUpdateHandler(new TimerHandler(0.85f, startCallback));
         }

         return true;
      }
   }

   /**
    * Returns false for every key, so this scene consumes none.
    */
   @Override
   public boolean handleKey(KeyEvent keyEvent) {
      return false;
   }

   /**
    * Places the background on layer 1 and the start button, centred on (400, 240), on layer 3,
    * pulsing between two AlphaModifiers in an endless loop.
    */
   public void setupTitle() {
      Entity bg = this.assetCache.createSprite("top");
      bg.setPosition(0.0f, 0.0f);
      this.attachChild(bg);
      bg.setZIndex(1);
      this.startButton = this.assetCache.createSprite("btnStart");
      this.startButton.setPosition(400.0f - this.startButton.getWidth() / 2.0F, 240.0f - this.startButton.getHeight() / 2.0F);
      this.startButton.setTag(19);
      this.startButton.setZIndex(3);
      this.attachChild(this.startButton);
      this.startButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
      // Alpha goes from 1.0 down to 0.2 and back, each half lasting 1.5 s, so one full pulse takes
      // 3 s and repeats without end.
      EntityModifier[] effects = new EntityModifier[]{new AlphaModifier(1.5f, 1.0f, 0.2f), new AlphaModifier(1.5f, 0.2f, 1.0f)};
      this.startButton.registerEntityModifier(new LoopModifier(new SequenceModifier(effects)));
   }

   /**
    * Sets both loaders' base folders before the cache loads the files, then makes the title music
    * loop; the constructor calls this before posting setBgm.
    */
   public void loadAudio() {
      MusicLoader.setBasePath("mfx/music/");
      SoundLoader.setBasePath("mfx/sound/");
      this.eventSound = this.assetCache.loadSound("btnEvent.ogg");
      this.bgmMusic = this.assetCache.loadMusic("top.ogg");
      this.bgmMusic.setLooping(true);
   }
}
