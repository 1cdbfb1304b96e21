package jp.welbefen;

import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import c2.e_2;
import app.dao.InfoDao;
import data.PlayerData;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import jp.welbefen.rpg_en.R;
import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;
import s1.i_2;
import s1.l_2;
import s1.n_2;
import s1.o_2;
import s1.p_2;

public class StageSelectScreen extends KeyHandler implements c2.c_2.a_2, z1.b_2 {

	AssetCache assets;
	private e_2 activeGroup;
	private e_2 backgroundNode, ryoshuButton, cardPanel;
	private e_2 rightPanel, leftPanel;
	private e_2 backButton2;
	private c2.c_2 nextButton2, closeButton2;
	private c2.c_2 arenaIcon, bagItem, bookItem, bedItem, actionIcon,
			backButton3;
	private x1.a_2 background, stageFrame, pageBackground;
	public x1.a_2 errorLayer;
	private n2.b_2 boldFont, dialogFont, titleFont;
	private c2.a_2 effectSprite, characterSprite2, backListener,flashEffect;
	private e_2 arenaGroup;
	e_2 background2;
	private e_2 dialogGroup;
	private e_2 hintImage;
	private c2.a_2 hintSprite;
	private boolean buttonsEnabled, ready, busy, dismissed;
	boolean busy2;
	private boolean inSecondaryView;
	private e1.a_2 actionQueue;
	private i1.a_2 resourceLoader;
	private long timestamp;
	e_2 counterSprite;
	private List recipeSlots,equipNameShadows,entryList,enemyList2,pendingMessages;
	c3.e_2 textRenderer;
	private int currentTutorialStep,actionType,selectedIndex2;
	private c2.c_2 arrowIcon,lockWindow;

	private c2.c_2 backButtonList;
	private List dialogLines;
	ShopBaseActivity activity;
	/**
	 * Hides errorLayer before the message is shown.
	 */
	public void showConnectionError() {
		errorLayer.setVisible(false);
		showMessage("error\nplease check the connection\nto the network and Google Play");
	}
	private int dialogIndex;
	private g2.b_2 titleLabel,dialogText,nameText;
	private g2.b_2 actionPowerShadow;
	private g2.b_2 actionPowerLabel;
	private InfoDao saveManager;
	PlayerData playerData;
	c2.a_2 clerk,attendantSprite;
	@Override
	public boolean e(z1.d_2 scene, l2.a_2 event) {
		// 1: finger released
		if(event.a() == 1){

			// If currentTutorialStep and actionType are both non-zero, one release runs both
			// blocks and advances dialogIndex twice.
			if(currentTutorialStep!=0&&hintImage!=null&&hintImage.G0()){
				dialogIndex++;

				// dialogIndex grows by exactly one per release, so reaching size() ends the
				// tutorial on the release after its last line.
				if(dialogLines.size()!=dialogIndex){
					if(currentTutorialStep==1&&dialogIndex==1){
						effectSprite = assets.b("effectP");
						effectSprite.B(155, 40);
						o0(effectSprite);
						effectSprite.w1(50L);	
					}
					if(currentTutorialStep==1&&dialogIndex==2){
						effectSprite.setVisible(false);
					}
					// Reuses the effectSprite created at index 1, so steps 1 and 2 of tutorial 1
					// must be shown first.
					if(currentTutorialStep==1&&dialogIndex==3){
						effectSprite.B(660,-20);
						effectSprite.setVisible(true);
						c2.c_2 jukurenButton = assets.d("btnJukuren");
						jukurenButton.N(44);
						d0(jukurenButton, 0, 0);
					}
					if(currentTutorialStep==1&&dialogIndex==4){
						effectSprite.B(483,35);
					
					}
					if(currentTutorialStep==2&&dialogIndex==2){
						effectSprite = assets.b("effectP");
						effectSprite.B(250, 88);
						o0(effectSprite);
						effectSprite.w1(50L);
				
					}
					dialogText.y1((CharSequence) dialogLines.get(dialogIndex));
					if(dialogText.h1()>260){
						dialogText.Q0(260/dialogText.h1());
					}
					dialogText.R0(0);
					dialogText.S0(0);
					// Centres the text against background2. For example, background2.h1() = 400,
					// dialogText.h1() = 200 and B0() = 0.5 give 200 - 2 - 50 = 148.
					dialogText.S(background2.h1()/2-2-dialogText.h1()*dialogText.B0()/2);
					dialogText.D(background2.g1()/2-16-dialogText.g1()*dialogText.C0()/2);
				}else{
					if(currentTutorialStep==2){
						activity.runOnUiThread(new Runnable(){

							@Override
							public void run() {
								((ListView) activity.findViewById(R.id.listview)).setVisibility(0);
								TextView textview = (TextView) activity.findViewById(R.id.textview5);
								// Appends "(Lv1)" every time tutorial 2 ends. The cast requires
								// getText() to return a String.
								textview.setText((String) textview.getText()+"(Lv1)");
							}			
						});
						g1(backButton3);				
					}
					if(currentTutorialStep==3){
						for(int i=0;i<leftPanel.x0();i++){
							if(leftPanel.M(i) instanceof c2.c_2){
								g1((c2.c_2) leftPanel.M(i));
							}
						}
						for(int i=0;i<rightPanel.x0();i++){
							if(rightPanel.M(i) instanceof c2.c_2){
								g1((c2.c_2) rightPanel.M(i));
							}
						}				
					}
					if(currentTutorialStep == 5){
						g1(arenaIcon);
					}
					// effectSprite is created only in tutorials 1 and 2, so it can still be null
					// here.
					if(effectSprite!=null){
						effectSprite.setVisible(false);
					}
					pageBackground.setVisible(false);
					dialogText.setVisible(false);
					hintImage.setVisible(false);
					background2.setVisible(false);
					hintSprite.setVisible(false);
					busy = false;
					activity.initialized = false;
					// Tutorial 2 leaves the activeGroup buttons alone and re-enables only
					// backButton3.
					if(currentTutorialStep!=2){
					activity.C(new Runnable() {
						@Override
						public void run() {
							for(int i=0;i<activeGroup.x0();i++){
								if(activeGroup.M(i) instanceof c2.c_2){
									j1((c2.c_2) activeGroup.M(i));
									g1((c2.c_2) activeGroup.M(i));		
								}
							}
						}	
					});
					}
					for(c2.c_2 heroItem:(List<c2.c_2>)enemyList2){
						g1(heroItem);
					}

					// Reset to 0 so that later releases skip the tutorial block.
					currentTutorialStep = 0;
	
				}
			}
			// For actionType 8 a release advances only while dialogText.G0() also holds. The timed
			// sequence below calls dialogText.setVisible(false) between its steps.
			if(actionType!=0&&hintImage!=null&&hintImage.G0()&&(actionType!=8||dialogText.G0())){
				dialogIndex++;
				
				if(dialogLines.size()!=dialogIndex){
					// Reward lines are recognised by exact string equality, so editing either text
					// in dialogLines turns that line back into plain dialog.
					boolean isJewelMessage = "You got Jewels ×10".equals(dialogLines.get(dialogIndex));
					boolean isStoneMessage = "You gave the Levitation Stone to Feudal lord".equals(dialogLines.get(dialogIndex));
					if(!isJewelMessage&&!isStoneMessage){
						dialogText.y1((CharSequence) dialogLines.get(dialogIndex));
						// Scale is capped at 0.85, shrunk further for lines wider than 210, and
						// forced to 1 for actionTypes 7 and 8.
						dialogText.Q0(0.85f);
						if(dialogText.h1()>210){
							dialogText.Q0(210/dialogText.h1());
						}
						if(dialogText.B0()>0.85f){
							dialogText.Q0(0.85f);
						}
						// Set after the width check, so long lines in actionTypes 7 and 8 are not
						// shrunk.
						if(actionType==7||actionType==8){
							dialogText.Q0(1);
						}
						dialogText.R0(0);
						dialogText.S0(0);
						dialogText.S(background2.h1()/2-2-dialogText.h1()*dialogText.B0()/2);
						dialogText.D(background2.g1()/2-16-dialogText.g1()*dialogText.C0()/2);
					}else{
						// reward messages are shown as an animated banner instead of the dialog box
						hintImage.setVisible(false);
						final x1.a_2 fillRect = new x1.a_2(0,0,800,110,textRenderer);
						
						fillRect.E(GL10.GL_SRC_ALPHA,
							GL10.GL_ONE_MINUS_SRC_ALPHA);
						fillRect.b(0);
						fillRect.Q(0,0, 0);
						this.o0(fillRect);
						assets.y(fillRect);
						
						fillRect.D(240-fillRect.g1()/2);
						s1.f_2[] ef = {new s1.a_2(1, 0, 0.7f),
								new n_2(1, 1, 1, 0, 1)};
						l_2 sa = new l_2(ef);
						s1.b_2 se = new s1.b_2(1.5f);
						s1.f_2[] ef2 = {new s1.a_2(0.2f, 0.7f, 0)};
						l_2 sa2 = new l_2(ef2);
						s1.f_2[] ef3 = {sa,se,sa2};
						// The first arguments of the three steps add up to 1 + 1.5 + 0.2 = 2.7,
						// the same delay as the timer that removes fillRect.
						fillRect.z(new p_2(ef3));
						
						
						
						if(isJewelMessage){
							final e_2 juelActor = assets.k("getJuel");
							juelActor.B(400-juelActor.h1()/2, 240-juelActor.g1()/2);
							o0(juelActor);
							juelActor.b(0);
							s1.f_2[] ef22 = {new s1.a_2(1, 0, 1),
									new o_2(1, 2, 1.5f)};
							l_2 sa22 = new l_2(ef22);
							s1.b_2 se2 = new s1.b_2(1.5f);
							s1.f_2[] ef222 = {new s1.a_2(0.2f, 1, 0)};
							l_2 sa222 = new l_2(ef222);
							s1.f_2[] ef23 = {sa22,se2,sa222};
							juelActor.z(new p_2(ef23));
							o1.a_2 call = new o1.a_2(){
	
								@Override
								public void a(o1.b_2 handler) {
									juelActor.v0();
									// Jewels are added and saved only when this timer fires, not
									// when the line is tapped.
									playerData.b = playerData.b+10;
									saveManager.updateInfo(playerData);
								}
								
							};
							N0(new o1.b_2(2.6f,call));
						}
						if(isStoneMessage){
							

							      final e_2 akuseActor = assets.k("akuse37");
							      akuseActor.B(400-akuseActor.h1()/2+20, 240-akuseActor.g1()/2);
							      akuseActor.Q0(1.8f);
								  o0(akuseActor);
								 
								 final g2.b_2 label =   new g2.b_2(21.0f,5.0f,dialogFont,(CharSequence) dialogLines.get(dialogIndex),45,new g2.c_2(i3.b_2.RIGHT),textRenderer);
								      label.B(400-label.h1()/2+30, 240-label.g1()/2);
									  o0(label);
									  akuseActor.S(label.T()-akuseActor.h1()-7);
								
							
							
							o1.a_2 call = new o1.a_2(){
								
								@Override
								public void a(o1.b_2 handler) {
									akuseActor.v0();
									label.v0();
								}
								
							};
							N0(new o1.b_2(2.6f,call));
						}

						
						o1.a_2 call = new o1.a_2(){
							
							@Override
							public void a(o1.b_2 handler) {
								fillRect.v0();
								hintImage.setVisible(true);
								// A reward line must be followed by another entry in dialogLines,
								// because this reads the next index without checking the size.
								dialogIndex++;
								dialogText.y1((CharSequence) dialogLines.get(dialogIndex));
								dialogText.Q0(0.85f);
								if(dialogText.h1()>210){
									dialogText.Q0(210/dialogText.h1());
								}
								if(dialogText.B0()>0.85f){
									dialogText.Q0(0.85f);
								}
								dialogText.R0(0);
								dialogText.S0(0);
								dialogText.S(background2.h1()/2-2-dialogText.h1()*dialogText.B0()/2);
								dialogText.D(background2.g1()/2-16-dialogText.g1()*dialogText.C0()/2);
							}
							
						};
						// Runs 0.1 s after the 2.6 s timers, so the reward actors are already
						// removed when the dialog box returns.
						N0(new o1.b_2(2.7f,call));
						
					}
					System.out.println(dialogText.B0());
	
				}else{
					if(actionType==1){
						selectedIndex2 = 1;
						backgroundNode = assets.k("info1");
						backgroundNode.B(75, 320);
						o0(backgroundNode);
						// The info1 panel is shown again for actionType 1 once its dialog ends.
						r1.a_2 akuse35 = backgroundNode;
						s1.f_2[] ef = {new s1.a_2(0.5f, 0.5f, 1),
								new s1.b_2(1),new s1.a_2(0.5f, 1, 0.5f)};
						p_2 ag = new p_2(ef);
						akuse35.z(new s1.h_2(ag));
						effectSprite = assets.b("effectP");
						effectSprite.B(24, 396);
						o0(effectSprite);
						effectSprite.Q0(1.2f);
						effectSprite.w1(50L);	
					}
					if(actionType==8){
				
						flashEffect.A1(GameData.skillCombo19);
						r1.a_2 flashActor = flashEffect;
						s1.f_2 ef  = new i_2(0.5f,flashEffect.T(),flashEffect.T()-20,flashEffect.f0(),flashEffect.f0()+20);
						s1.f_2[] ef2 = {ef};
						s1.f_2[] ef3 = {new l_2(ef2)};
						flashActor.z(new p_2(ef3));
						dialogText.setVisible(false);
						dialogGroup.setVisible(false);
						o1.a_2 call33 = new o1.a_2(){

							@Override
							public void a(o1.b_2 handler) {
								dialogText.setVisible(true);
								dialogGroup.setVisible(true);
								dialogGroup.D(dialogGroup.f0()+30);
								flashEffect.D1(1);
								hintImage.setVisible(false);
								dialogText.y1((CharSequence) "Thank you for stopping\nmy sister.");
								if(dialogText.h1()>210){
									dialogText.Q0(210/dialogText.h1());
								}
								dialogText.R0(0);
								dialogText.S0(0);
								dialogText.S(background2.h1()/2-2-dialogText.h1()*dialogText.B0()/2);
								dialogText.D(background2.g1()/2-16-dialogText.g1()*dialogText.C0()/2);
								N0(new o1.b_2(3f,new o1.a_2(){

									@Override
									public void a(o1.b_2 timedEvent33) {
										dialogText.y1((CharSequence) "I'll be waiting at the\narena when everything\nis over.");
										if(dialogText.h1()>210){
											dialogText.Q0(210/dialogText.h1());
										}
										dialogText.R0(0);
										dialogText.S0(0);
										dialogText.S(background2.h1()/2-2-dialogText.h1()*dialogText.B0()/2);
										dialogText.D(background2.g1()/2-16-dialogText.g1()*dialogText.C0()/2);
										N0(new o1.b_2(3.5f,new o1.a_2(){

											@Override
											public void a(o1.b_2 timedEvent331) {
												dialogText.setVisible(false);
												dialogGroup.setVisible(false);
												flashEffect.A1(GameData.skillCombo19);
												r1.a_2 flashActor = flashEffect;
												s1.f_2 ef = new s1.a_2(0.5f, 1, 0);
												s1.f_2 ef0 = new i_2(0.5f,flashEffect.T(),flashEffect.T()-20,flashEffect.f0(),flashEffect.f0()+20);
												s1.f_2[] ef2 = {ef,ef0};
												s1.f_2[] ef3 = {new l_2(ef2)};
												flashActor.z(new p_2(ef3));
												N0(new o1.b_2(1f,new o1.a_2(){

													@Override
													public void a(o1.b_2 timedEvent) {
														ryoshuButton.v0();
														background.setVisible(false);
														backButton2.setVisible(false);
														dialogText.setVisible(false);
														for (c2.c_2 heroItem : (List<c2.c_2>) enemyList2) {
															g1(heroItem);

														}
														activity.C(new Runnable() {

															@Override
															public void run() {
																for (int i = 0; i < activeGroup.x0(); i++) {
																	if (activeGroup.M(i) instanceof c2.c_2) {
																		j1((c2.c_2) activeGroup
																				.M(i));
																		g1((c2.c_2) activeGroup
																				.M(i));
																	}
																}
															}
														});
														// Clearing actionType and busy2 last lets the next
														// action start only after the buttons are
														// re-enabled.
														actionType = 0;

											
														busy2 = false;
														activity.initialized = false;
														
													}
													
												}));
												
											}
											
										}));
										
									}
									
								}));
							}
							
						};
						// Timeline after the tap: 0.5 s, then 3 s, 3.5 s and 1 s, so the screen is
						// restored 8 s after the last line.
						N0(new o1.b_2(0.5f,call33));
					}else{
						ryoshuButton.v0();
						background.setVisible(false);
						backButton2.setVisible(false);
						dialogText.setVisible(false);
						for (c2.c_2 heroItem : (List<c2.c_2>) enemyList2) {
							g1(heroItem);

						}
						activity.C(new Runnable() {

							@Override
							public void run() {
								for (int i = 0; i < activeGroup.x0(); i++) {
									if (activeGroup.M(i) instanceof c2.c_2) {
										j1((c2.c_2) activeGroup
												.M(i));
										g1((c2.c_2) activeGroup
												.M(i));
									}
								}
							}
						});
						// Same teardown as at the end of the actionType 8 sequence, run at once
						// for every other actionType.
						actionType = 0;

			
						busy2 = false;
						activity.initialized = false;
					}
				}
			}
			// sparkle particles at the touch point, removed after one second
			float x = event.d();
			float y = event.e();

			// This runs on every release, whether or not a dialog is open.
			u1.c_2 emitter0 = new u1.c_2(x, y, 1.0f);

			a3.b_2 kira = assets.l("kira");

			final t1.c_2 particles = new t1.c_2(emitter0, 100,
					100, 10, kira, textRenderer);
			particles.b1(new v1.e_2(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE));
			particles.b1(new v1.h_2(-90, 90, -90, 90));
			particles.b1(new v1.a_2(0, 100));
			particles.b1(new w1.d_2(4.0f));
			particles.c1(new w1.a_2(0.0f, 0.9f,1,0));
			particles.c1(new w1.f_2(0, 0.9f,0,180));
			this.o0(particles);
			o1.a_2 call2 = new o1.a_2(){

				@Override
				public void a(o1.b_2 handler) {
					particles.v0();
					particles.p0();
				}
				
			};
			N0(new o1.b_2(1.0f,call2));
		}
		return true;
	}

	@Override
	public boolean handleKey(KeyEvent event) {
		// Key events are never consumed by this screen.
		return false;
	}

}
