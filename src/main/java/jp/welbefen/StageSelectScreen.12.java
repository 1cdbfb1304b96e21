package jp.welbefen;

import alignments.Alignment;
import app.dao.InfoDao;
import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;
import data.Item;
import data.PlayerData;
import emitter.Emitter;
import font.TextField;
import initializer.BlendFunc;
import initializer.OrthoProjection;
import initializer.Translate;
import input.InputHandler;
import layer.Gauge;
import loader.ResourceLoader;
import modifier.ActionGroup;
import modifier.ColorEffect;
import modifier.EffectAction;
import modifier.Modifier;
import modifier.MoveAnimation;
import modifier.Pulse;
import modifier.ScaleEffect;
import modifier.SequenceAction;
import modifier.Shake;
import music.ActionQueue;
import music.AudioConfig;
import particle.ParticleSystem;
import particlefx.LineWidth;
import particlefx.Rotate;
import particlefx.RotateY;
import particlefx.Scale;
import render.GameContext;
import sound.Effect;
import sound.SoundConfig;
import sprite.Animation;
import sprite.ButtonSprite;
import sprite.ButtonSprite.ButtonListener;
import sprite.Image;
import sprite.Panel;
import text.LabelStyle;
import text.TextLabel;
import timer.Callback;
import timer.TimedEvent;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stage selection screen. It is driven by update(), which plays one of several intro sequences
 * once, and it takes button and input callbacks.
 */
public class StageSelectScreen extends KeyHandler implements ButtonListener,InputHandler{

	ShopBaseActivity activity;

	GameContext textRenderer;
	AssetCache sceneManager;

	private boolean ready;
	private Gauge background;
	Panel background2;
	private Gauge stageFrame;
	private Panel activeGroup;
	private Image backListener;
	private Image flashEffect;
	Image attendantSprite;
	private Image characterSprite2;
	private ButtonSprite kindButton1;
	private ButtonSprite backButton;
	
	
	private ButtonSprite bagItem;	
	private ButtonSprite bookItem;	
	private ButtonSprite bedItem;	
	private List buttons;
	private List enemyList2;

	private ButtonSprite arrowIcon;
	
	
	private ButtonSprite btnLeft;
	private int actionType;
	private int selectedIndex2;
	private List defeatedOpponents;
	private Panel emptyLayer;
	private Panel hintImage;
	
	private TextField titleFont;
	TextField boldFont;
	private TextField smallFont;
	ButtonSprite backButtonList;
	private Panel dialogGroup;
	
	private ActionQueue actionQueue;
	private Panel animationImage;
	private TextLabel effectText1;
	private Panel ryoshuButton;
	private TextField buttonFont;
	private ButtonSprite actionIcon;
	private ButtonSprite closeButton2;
	private ButtonSprite nextButton2;
	
	private ButtonSprite nextButton;
	private Panel msgBoxSub;
	private ButtonSprite lockWindow;
	private TextLabel cancelButtonLabel;
	private TextLabel nameText;
	private TextLabel hintText;
	private TextLabel animationLabel;
	private TextLabel coinText;
	private ButtonSprite closeButton;
	
	private InfoDao saveManager;
	private ResourceLoader resourceLoader;
	private TextLabel caption;
	private TextLabel cardNameLabel;
	private List akuseSprites ;
	PlayerData playerData;
	private boolean buttonsEnabled;


	private int dialogIndex;

	private List dialogLines;
	private TextLabel dialogText;

	private Effect buttonSound;

	private Panel infoLayer;

	private TextLabel countValueText;

	private Panel backButton2;

	private long startTime;

	private Panel backButton222;

	private boolean dismissed;

	private TextLabel backButtonLabel;

	private List pendingMessages;

	private List choiceList;

	ButtonSprite exitButtonHolder;

	/**
	 * Per-frame hook. It does nothing unless a reward is pending, a dismissal is flagged, or
	 * actionType is nonzero. startTime counts calls, not seconds, so the intro runs once, on the
	 * third qualifying call.
	 */
	public void update(float delta)
	{
		if (!playerData.rewardPending && dismissed == false && actionType == 0) return;
		startTime += 1;
		// 3フレーム目に一度だけ演出を開始する
		if(startTime == 3) {
			ready = true;

			// Nonzero actionType up to 6 (negatives included) plays this intro. 7 and 8 play the
			// intro in the final else. Every other value, including 0, reaches the reward/login
			// branch.
			if (actionType != 0 && actionType <= 6) {
				backButton2.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));
				final Image ryoshu = sceneManager.createAnimation("ryoshu");
				ryoshu.setPosition(290.0f, 200.0f);
				backButton2.addChild(ryoshu);
				ryoshu.setAnimation(GameData.skillCombo5);
				ryoshu.setScale(1.6f);
				ryoshu.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));
				
				ryoshuButton = sceneManager.createSpriteCopy("btnRyoshu");
				ryoshuButton.setPosition(-10.0f, -7.0f);
				ryoshuButton.setFrame(32);
				ryoshuButton.setScale(0.8f);
				backButton2.addChild(ryoshuButton);
				// Six "p" sprites start transparent and fade in on a staggered schedule. Their
				// positions are fixed per index.
				for(int i=0;i<6;i++) {
					final Image p = sceneManager.createAnimation("p"+(i+1));
					p.setEnabled(true);
					p.setDepth(19);
					p.setAnimation(GameData.skillCombo11);
					p.setScale(1.6f);
					p.setAlpha(0);
					p.setBlendMode(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					backButton2.addChild(p);
					switch(i){
					case 0:
						p.setPosition(160.0f, 280.0f);
						break;
					case 1:
						p.setPosition(130.0f, 300.0f);
						break;
					case 2:
						p.setPosition(220.0f, 290.0f);
						break;
					case 3:
						p.setPosition(180.0f, 310.0f);
						break;
					case 4:
						p.setPosition(140.0f, 320.0f);
						break;
					case 5:
						p.setPosition(230.0f, 325.0f);
						break;
					}
					// The stagger is 0.05 s per sprite, so i=5 starts 0.25 s late. The scale runs
					// 0.5 to 0.75 s and the depth callback fires between 1.3 and 1.55 s, all
					// before the 1.6 s speech bubble.
					float delay = 0.05f * i;
					ScaleEffect scaleEffect = new ScaleEffect(delay+0.5f);
					ColorEffect colorEffect = new ColorEffect(0.2f, 0.0f, 1.0f);
					// The shake start and end points are read after the switch has placed the
					// sprite. Each sprite drifts 30 right and 30 up from its own spot.
					final float startX = p.getX();
					final float endX = p.getX() + 30.0f;
					final float startY = p.getY();
					final float endY = p.getY() - 30.0f;
					Shake shake   = new Shake(0.8f, startX, endX, startY, endY);
					Modifier[] scaleAndColor = new Modifier[]{colorEffect, shake};
					Modifier[] effects = new Modifier[]{scaleEffect, new SequenceAction(scaleAndColor)};
					
					ActionGroup eaction = new ActionGroup(effects);
					p.addAction(eaction);
					Callback callback = new Callback(){
						public void onFire(TimedEvent event) {
							p.setDepth(19);
						}
					};
					TimedEvent event = new TimedEvent(delay + 1.3f, callback );
					schedule(event);
				}
				
				Callback callback = new Callback(){
					public void onFire(TimedEvent event) {
						final Panel bubble = sceneManager.createSpriteCopy("hukidashiDai");
						bubble.setPosition(backButton2.getWidth() / 2.0F - bubble.getWidth() / 2.0F, 35.0F);
						bubble.setEnabled(true);
						backButton2.addChild(bubble);

						hintImage = sceneManager.createSpriteCopy("kaiwa");
						hintImage.setPosition(bubble.getWidth() - hintImage.getWidth() - 20.0F, bubble.getHeight() - hintImage.getHeight() - 40.0F);
						bubble.addChild(hintImage);
						// The hint icon scales up and then bobs in place. The move starts and ends
						// at its current position, so it must be positioned first.
						hintImage.addAction(new EffectAction(new ActionGroup(new Modifier[] { new ScaleEffect(1.2F), new MoveAnimation(0.7F,hintImage.getX(), hintImage.getX(), hintImage.getY(), hintImage.getY(), 5.0f)})));
						dialogText = new TextLabel(0.0F, 100.0F, boldFont, "", 120, new LabelStyle(Alignment.LEFT), textRenderer);
						bubble.addChild(dialogText);
						dialogIndex = 0;
						// dialogLines needs at least one entry here, or get(0) throws.
						dialogText.setText((CharSequence)dialogLines.get(dialogIndex));
						dialogText.setScale(0.85F);
						// Shrink to fit 210 px, then cap at 0.85. A 300 px line gets 0.7. A 200 px
						// line keeps 0.85.
						if (dialogText.getWidth() > 210.0F) dialogText.setScale(210.0F / dialogText.getWidth());
						if (dialogText.getScaleX() > 0.85F) dialogText.setScale(0.85F);
						// With the origin at the top-left, scaling shrinks toward that corner. The
						// centring below therefore uses width and height times scale.
						dialogText.setOriginX(0.0F);
						dialogText.setOriginY(0.0F);
						dialogText.setX(bubble.getWidth() / 2.0F - 2.0F - dialogText.getWidth() * dialogText.getScaleX() / 2.0F);
						dialogText.setY(bubble.getHeight() / 2.0F - 16.0F - dialogText.getHeight() * dialogText.getScaleY() / 2.0F);
					}
				};
				// The speech bubble appears at 1.6 s, after every staggered sprite has settled.
				TimedEvent event = new TimedEvent(1.6f, callback );
				schedule(event);
				// Re-sorted after the scheduled effects are queued.
				background.sortChildren();
				
				// activeGroup buttons are attached through postToUi. enemyList2 buttons are
				// attached right away on the calling thread.
				activity.postToUi(new Runnable() {
					public void run() {
						for(int i=0;i<activeGroup.getChildCount();i++) {
							if(activeGroup.getChild(i) instanceof ButtonSprite) {
								attachButton((ButtonSprite)activeGroup.getChild(i));
							}
						}
					}
				});
				for(int i=0;i<enemyList2.size();i++) {
					attachButton((ButtonSprite)enemyList2.get(i));
				}

			} else if (actionType != 7 && actionType != 8) {
				if (defeatedOpponents.size() > 0)
				{
					activity.postToUi(new Runnable() {
						public void run() {
							for(int i=0;i<activeGroup.getChildCount();i++) {
								if(activeGroup.getChild(i) instanceof ButtonSprite) {
									attachButton((ButtonSprite)activeGroup.getChild(i));
								}
							}
						}
					});
					for(int i=0;i<enemyList2.size();i++) {
						attachButton((ButtonSprite)enemyList2.get(i));
					}
					
					float delay = 0.0f;
					int index = 0;
					for (final Item item : (List<Item>) defeatedOpponents)
					{
						// The sprite name is itemNames indexed by item.type with item.level
						// appended. item.type must be a valid index into itemNames.
						final Panel itemImage = sceneManager.createSpriteCopy(GameData.itemNames[item.type] + item.level);
						itemImage.setPosition(300F, 230F);
						itemImage.setBlendMode(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
						itemImage.setScale(2.0F);
						itemImage.setAlpha(0.0F);
						background.addChild(itemImage);
						final TextLabel gradeName = new TextLabel(70F, 25F, buttonFont, "", 30, new LabelStyle(Alignment.LEFT), textRenderer);
						gradeName.setPosition(240F, 150F);
						background.addChild(gradeName);
						gradeName.setAlpha(0.0F);
						// Numbering continues from opponents counted before this batch. With
						// opponentCount 10 and three items, the lines read 8, 9 and 10.
						gradeName.setText((new StringBuilder()).append("You defeated ").append((playerData.opponentCount - defeatedOpponents.size()) + index + 1).append(" opponents！").toString());
						final TextLabel penName = new TextLabel(70F, 25F, buttonFont, "", 20, new LabelStyle(Alignment.LEFT), textRenderer);
						penName.setPosition(350F, 220F);
						background.addChild(penName);
						penName.setAlpha(0.0F);
						final TextLabel lblGet = new TextLabel(70F, 25F, buttonFont, "Get！", 4, new LabelStyle(Alignment.LEFT), textRenderer);
						lblGet.setPosition(360F, 290F);
						background.addChild(lblGet);
						lblGet.setAlpha(0.0F);
						
						// Each item gets a 3 s slot and is removed after 3 s, so slots never
						// overlap. Three items start at 0.1, 3.1 and 6.1 s.
						delay = 0.1f + 3 * index;
						
						Callback effect = new Callback(){
							public void onFire(TimedEvent event) {
								penName.setText(item.label);
								penName.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));
								gradeName.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));
								itemImage.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));
								lblGet.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));
								// Each reward gets its own particle system. The 3 s callback below
								// removes and disposes it along with that item's labels and image.
								final Emitter emitter = new Emitter(400.0F, 240F, 1.0F);
								final ParticleSystem particles = new ParticleSystem(emitter, 200.0f, 200.0f, 50, sceneManager.getSprite("kira"), textRenderer);
								particles.addInitializer(new BlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
								particles.addInitializer(new OrthoProjection(-200f, 200f, -200f, 200f));
								particles.addInitializer(new Translate(0f, 100f));
								particles.addInitializer(new LineWidth(4f));

								particles.addUpdater(new Scale(0f, 3f, 1.6f, 1.6f));
								particles.addUpdater(new Rotate(0f, 3f, 1f, 0f));
								particles.addUpdater(new RotateY(0f, 3f, 0f, 180f));
								addChild(particles);

								schedule(new TimedEvent(3.0F, new Callback(){
									public void onFire(TimedEvent event) {
										itemImage.remove();
										gradeName.remove();
										penName.remove();
										lblGet.remove();
										particles.remove();
										particles.dispose();
									}
								}));
								
							}
						};
						TimedEvent event2 = new TimedEvent(delay, effect);
						schedule(event2);
						index++;
					}
					// 消す
					Callback effect = new Callback(){
						public void onFire(TimedEvent event) {
							background.setVisible(false);
							for(int i=0;i<enemyList2.size();i++) {
								detachButton((ButtonSprite)enemyList2.get(i));
							}
							activity.postToUi(new Runnable() {
								public void run() {
									for(int i=0;i<activeGroup.getChildCount();i++) {
										if(activeGroup.getChild(i) instanceof ButtonSprite) {
											attachButton((ButtonSprite)activeGroup.getChild(i));
											detachButton((ButtonSprite)activeGroup.getChild(i));
										}
									}
								}
							});
						}
					};
					// After the loop, delay holds the last item's start time. The overlay hides
					// when that item's 3 s display ends, at 9.1 s for three items.
					TimedEvent event2 = new TimedEvent(delay + 3.0F, effect);
					schedule(event2);
					
					// Cleared as soon as the sequence is scheduled, not when it finishes, so the
					// guard in update stops treating the reward as pending.
					playerData.rewardPending = false;

				}
				else if (dismissed)
				{
					// Cleared first so this login sequence is scheduled only once per flag.
					dismissed = false;
					activity.postToUi(new Runnable() {
						public void run() {
							for(int i=0;i<activeGroup.getChildCount();i++) {
								if(activeGroup.getChild(i) instanceof ButtonSprite) {
									attachButton((ButtonSprite)activeGroup.getChild(i));
								}
							}
						}
					});
					for(int i=0;i<enemyList2.size();i++) {
						attachButton((ButtonSprite)enemyList2.get(i));
					}
					
					final Panel login = sceneManager.createSpriteCopy("login");
					login.setPosition(400F - login.getWidth() / 2.0F, 240F - login.getHeight() / 2.0F);
					background.addChild(login);
					login.setFrame(2);
					login.addAction(new ActionGroup(new Modifier[] {
						new SequenceAction(new Modifier[] {
							new ColorEffect(1.0F, 0.0F, 1.0F), new Pulse(1.0F, 2.0F, 1.5F)
						}), new ScaleEffect(3F), new SequenceAction(new Modifier[] {
							new ColorEffect(1.0F, 1.0F, 0.0F), new Pulse(1.0F, 1.5F, 30F)
						})
					}));
					// 消す
					Callback effect = new Callback(){
						public void onFire(TimedEvent event) {
							login.remove();
							background.setVisible(false);
							// The coin total is saved through saveManager before the three labels
							// are refreshed. All three labels show the same text, for example " ×
							// 35" after 25 coins.
							playerData.coins += 10;
					
							saveManager.updateInfo(playerData);
							coinText.setText((new StringBuilder()).append(" × ").append(playerData.coins).toString());
							countValueText.setText(coinText.getText());
							animationLabel.setText(coinText.getText());
							for(int i=0;i<enemyList2.size();i++) {
								detachButton((ButtonSprite)enemyList2.get(i));
							}
							activity.postToUi(new Runnable() {
								public void run() {
									for(int i=0;i<activeGroup.getChildCount();i++) {
										if(activeGroup.getChild(i) instanceof ButtonSprite) {
											attachButton((ButtonSprite)activeGroup.getChild(i));
											detachButton((ButtonSprite)activeGroup.getChild(i));
										}
									}
								}
							});
						}
					};
					// The login animation gets 5 s before the bonus is applied and the overlay
					// hides.
					TimedEvent event2 = new TimedEvent(5.0f, effect);
					schedule(event2);
				}
			} else {
				backButton2.addAction(new ColorEffect(0.5f, 0.0f, 1.0f));

				ryoshuButton = sceneManager.createSpriteCopy("btnRyoshu");
				ryoshuButton.setPosition(-10.0f, -7.0f);
				ryoshuButton.setFrame(32);
				ryoshuButton.setScale(0.8f);
				backButton2.addChild(ryoshuButton);
				for(int i=0;i<6;i++) {
					final Image p = sceneManager.createAnimation("p"+(i+1));
					p.setDepth(1);
					// Frame time grows by 30 per sprite (600, 630 … 750), so the six loops drift
					// apart instead of moving in step.
					long[] frameTime = new long[]{600+i*30, 600+i*30, 600+i*30, 600+i*30};
					int[] frameNumber = new int[]{0, 1, 2, 1 };
					p.setAnimation(new Animation(frameTime, frameNumber, 9999));
					p.setScale(1.6f);
					backButton2.addChild(p);
					switch (i) {
					case 0:
						p.setPosition(330.0f, 225.0f);
						p.setFrame(2);
						break;
					case 1:
						p.setPosition(230.0f, 195.0f);
						p.setFrame(2);
						break;
					case 2:
						p.setPosition(320.0f, 190.0f);
						p.setFrame(1);
						break;
					case 3:
						p.setPosition(285.0f, 210.0f);
						p.setFrame(2);
						break;
					case 4:
						p.setPosition(245.0f, 220.0f);
						p.setFrame(3);
						break;
					case 5:
						p.setPosition(265.0f, 180.0f);
						p.setFrame(1);
						break;
					}
				}
				// Re-sorted once, after all six sprites have been added.
				backButton2.sortChildren();

				flashEffect = sceneManager.createAnimation("sutera");
				flashEffect.setPosition(150.0f, 310.0f);
				backButton2.addChild(flashEffect);
				flashEffect.setAnimation(GameData.skillCombo18);
				flashEffect.setScale(1.6f);
				flashEffect.setAlpha(0);
				flashEffect.setBlendMode(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
				ScaleEffect scaleEffect = new ScaleEffect(0.5F);
				ColorEffect colorEffect = new ColorEffect(0.2f, 0.0f, 1.0f);
				final float startX = flashEffect.getX();
				final float endX = flashEffect.getX() + 30.0f;
				final float startY = flashEffect.getY();
				final float endY = flashEffect.getY() - 30.0f;
				Shake shake   = new Shake(0.8f, startX, endX, startY, endY);
				Modifier[] scaleAndColor = new Modifier[]{colorEffect, shake};
				Modifier[] effects = new Modifier[]{scaleEffect, new SequenceAction(scaleAndColor)};
				
				ActionGroup eaction = new ActionGroup(effects);
				flashEffect.addAction(eaction);
				Callback callback = new Callback(){
					public void onFire(TimedEvent event) {
						// Fires at 1.3 s, after the 0.5 s scale and the 0.2 s fade of the flash
						// have started. This is before the 1.6 s bubble.
						flashEffect.setDepth(4);
					}
				};
				TimedEvent event = new TimedEvent(1.3f, callback );
				schedule(event);
				
				Callback callback2 = new Callback(){
					public void onFire(TimedEvent event) {

						dialogGroup = sceneManager.createSpriteCopy("hukidashiDai");
						dialogGroup.setEnabled(true);
						dialogGroup.setScale(0.80F);
						dialogGroup.setPosition(-5.0F, 135.0F);
						backButton2.addChild(dialogGroup);

						hintImage = sceneManager.createSpriteCopy("kaiwa");
						hintImage.setPosition(dialogGroup.getWidth() - hintImage.getWidth() - 20.0F, dialogGroup.getHeight() - hintImage.getHeight() - 40.0F);
						dialogGroup.addChild(hintImage);
						hintImage.addAction(new EffectAction(new ActionGroup(new Modifier[] { new ScaleEffect(1.2F), new MoveAnimation(0.7F,hintImage.getX(), hintImage.getX(), hintImage.getY(), hintImage.getY(), 5.0f)})));
						dialogText = new TextLabel(0.0F, 100.0F, boldFont, "", 120, new LabelStyle(Alignment.LEFT), textRenderer);
						dialogGroup.addChild(dialogText);
						dialogIndex = 0;
						dialogText.setText((CharSequence)dialogLines.get(dialogIndex));
						if (dialogText.getWidth() > 210.0F) dialogText.setScale(210.0F / dialogText.getWidth());
						dialogText.setOriginX(0.0F);
						dialogText.setOriginY(0.0F);
						dialogText.setX(background2.getWidth() / 2.0F - 2.0F - dialogText.getWidth() * dialogText.getScaleX() / 2.0F);
						dialogText.setY(background2.getHeight() / 2.0F - 16.0F - dialogText.getHeight() * dialogText.getScaleY() / 2.0F);
					}
				};
				TimedEvent event2 = new TimedEvent(1.6f, callback2);
				schedule(event2);
				background.sortChildren();
				
				activity.postToUi(new Runnable() {
					public void run() {
						for(int i=0;i<activeGroup.getChildCount();i++) {
							if(activeGroup.getChild(i) instanceof ButtonSprite) {
								attachButton((ButtonSprite)activeGroup.getChild(i));
							}
						}
					}
				});
				for(int i=0;i<enemyList2.size();i++) {
					attachButton((ButtonSprite)enemyList2.get(i));
				}

			}
			
		}
	}


	/**
	 * リソース読み込み
	 */
	public void loadAudio() {
		
		// Base paths must be set before loading, because the file names below are relative to
		// them.
		AudioConfig.setBasePath("mfx/music/");
		SoundConfig.setBasePath("mfx/sound/");
		buttonSound = sceneManager.loadMusic("btn.ogg");
		actionQueue = sceneManager.loadSound("menu.ogg");
		// The menu track loops until stopped elsewhere.
		actionQueue.setLooping(true);
	}
	/**
	 * Shows the message box with the given text and hides the other panels. It centres closeButton
	 * on the box, 10 px above its bottom edge, then re-attaches the screen's buttons.
	 */
	public void showMessage(String string) {
		background.setVisible(true);

		animationImage.setVisible(true);
		msgBoxSub.setVisible(false);
		emptyLayer.setVisible(false);
		infoLayer.setVisible(false);

		cancelButtonLabel.setText(string);
		// The position uses animationImage's current bounds, so the box must be placed before this
		// call.
		closeButton.setPosition(animationImage.getX() + animationImage.getWidth() / 2.0F - closeButton.getWidth() / 2.0F, animationImage.getY() + animationImage.getHeight() - closeButton.getHeight() - 10F);

		attachButton(closeButton);
		detachButton(closeButton);

		activity.postToUi(new Runnable() {
			public void run() {
				for(int i=0;i<activeGroup.getChildCount();i++) {
					if(activeGroup.getChild(i) instanceof ButtonSprite) {
						attachButton((ButtonSprite)activeGroup.getChild(i));
					}
				}
			}
		});
		for(int i=0;i<enemyList2.size();i++) {
			attachButton((ButtonSprite)enemyList2.get(i));
		}
	}
	
}
