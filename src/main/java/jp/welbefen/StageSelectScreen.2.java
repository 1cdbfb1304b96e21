package jp.welbefen;

import c2.e_2;
import data.PlayerData;
import data.StageRecord;
import app.dao.InfoDao;
import db.StageDao;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import s1.l_2;
import s1.n_2;
import s1.p_2;
import app.resource.KeyHandler;
import scene.ResourceRegistry;

/**
 * Stage selection screen: pages through stage areas, shows the stages of an area with their rank
 * badges, and starts a battle. stage is coded as area * 10 + number, e.g. 34 is stage 3 - 4.
 */
public class StageSelectScreen extends KeyHandler implements c2.c_2.a_2, z1.b_2 {

	private n2.b_2 dialog;
	c2.c_2 menuButton;
	private e1.a_2 controller;
	private e_2 backButton2;
	private x1.a_2 background;
	private boolean initialized;
	private e_2 hintHighlight;
	private e_2 footerPanel;
	private c2.a_2 effectSprite;
	private StageRecord imagePool;
	private g2.b_2 messageLabel;
	private g2.b_2 actionPowerText;
	private int extraMinutes;
	private g2.b_2 goldLabel;
	private g2.b_2 hintText;
	private g2.b_2 recoveryLabel;
	private e_2 arenaGroup;
	private g2.b_2 coinLabel;
	private c2.a_2 characterSprite;
	e_2 mainPanel;
	private x1.a_2 stageFrame;
	private g2.b_2 coinText;
	private g2.b_2 countValueText;
	private g2.b_2 infoLabel;
	private int menuState;
	private c2.c_2 closeButton;
	private e_2 activeGroup;
	private g2.b_2 animationLabel;
	private c2.c_2 nextButton;
	private c2.c_2 arrowIcon;
	private e_2 popupPanel;
	private c2.c_2 okButton;
	private c2.c_2 nextButton2;
	private c2.c_2 bedItem;
	private g2.b_2 saveButtonLabel;
	private c2.c_2 bookItem;
	private c2.c_2 cancelButton;
	private c2.c_2 footerLabel;
	private c2.c_2 optionButton;
	private c2.c_2 configButtonHolder;
	private long startTime;
	private List iconList;
	private List panelList;
	boolean busy2;
	private int selectedIndex2;
	private List enemyList2;
	private List monsterSlots;
	private List recipeSlots;
	private List entryList;
	MyGameActivity activity;
	ResourceRegistry sceneManager;
	PlayerData playerData;
	private InfoDao saveManager;
	private StageDao rankDb;
	private u2.c_2 navigator;

	/**
	 * busy2 blocks re-entry while animations or scene changes run. Every path that stays on this
	 * screen clears it again, and stage selection clears it only at the end of its delayed
	 * callbacks.
	 */
	private void handleButton(e_2 panel, c2.c_2 button) {
		if (busy2) return;
		busy2 = true;
		
		int id = button.D0();
	
			//stage minusbutton
			if(id == 22){
				stageFrame.setVisible(false);
				saveButtonLabel.setVisible(false);
				nextButton2.setVisible(false);
				bedItem.setVisible(false);
				bookItem.setVisible(false);
				
			    ((e_2)recipeSlots.get(activity.stage/10 - 1)).setVisible(false);
			    
			    activity.stage -= 10;
			    
			    ((e_2)recipeSlots.get(activity.stage/10 - 1)).setVisible(true);
			    // From stage 66 up, entry 6 is shown in place of the area's own entry. The size
			    // check keeps this working when fewer than seven entries exist.
			    if(activity.stage >=  66){
			    	   ((e_2)recipeSlots.get(activity.stage/10 - 1)).setVisible(false);
					    ((e_2)recipeSlots.get(6)).setVisible(true);
			    }else{
			    	if(recipeSlots.size() >= 7)((e_2)recipeSlots.get(6)).setVisible(false);
			    }
				
			    arrowIcon.setVisible(true);
			    
			    // Area 1 has no previous area.
			    if(activity.stage < 20){nextButton.setVisible(false);}
			    
			    for(Iterator i = monsterSlots.iterator();i.hasNext();){
			    	e_2 sprite = 	(e_2)i.next();
				  	sprite.setVisible(false);
			    }
			    
			    int times = 5;
			    
			    // Areas past 60 have seven stages once maxStage passes 61, so monsterSlots must
			    // hold at least seven entries.
			    if(activity.stage > 60 && playerData.maxStage > 61) times = 7;
				
				for(int index = 0;index < times;index++){
					((e_2)monsterSlots.get(index)).setVisible(true);
				    updateStageSlot((e_2)monsterSlots.get(index), activity.stage/10 * 10 + (index + 1));
				    
				    // Child 0 of a slot is the badge for a rank 3 clear.
				    if (rankDb.find("RANK = 3 AND STAGE = " + ((activity.stage/10) * 10 + (index + 1))).cleared == 1) {
						((e_2)monsterSlots.get(index)).M(0).setVisible(true);
				    } else {
						((e_2)monsterSlots.get(index)).M(0).setVisible(false);
				    }
				    
				}
				
				StageRecord personalData  = rankDb.find("RANK = 1 AND STAGE = " + playerData.maxStage);
				// Marks the highest reached stage while its rank 1 is uncleared. Slot index is
				// maxStage % 10 - 1, e.g. maxStage 34 uses slot 3.
				if(activity.stage/10 * 10 == playerData.maxStage/10 * 10 && personalData.cleared == 0){
					
				    r1.a_2 sprite = (e_2)(monsterSlots.get((playerData.maxStage % 10 - 1)));
					 arenaGroup.setVisible(true);
					arenaGroup.B(sprite.T() + 42, sprite.f0() - 55);
					arenaGroup.z(new s1.h_2(new p_2(new s1.f_2[]{new s1.b_2(1.2f), new s1.g_2(0.7f, arenaGroup.T(), arenaGroup.T(), arenaGroup.f0(), arenaGroup.f0(), 10)})));
				} else {
					arenaGroup.setVisible(false);
					arenaGroup.p0();
				}
				
				busy2 = false;
				return;
				
			
			}
			 
		
			
			//stage plusbutton
			if(id == 23){
				stageFrame.setVisible(false);
				saveButtonLabel.setVisible(false);
				nextButton2.setVisible(false);
				bedItem.setVisible(false);
				bookItem.setVisible(false);
				
				((e_2)recipeSlots.get(activity.stage/10 - 1)).setVisible(false);
				
			    activity.stage += 10;
			    
			    ((e_2)recipeSlots.get(activity.stage/10 - 1)).setVisible(true);
			    
			    if(activity.stage >=  66){
			    	   ((e_2)recipeSlots.get(activity.stage/10 - 1)).setVisible(false);
					    ((e_2)recipeSlots.get(6)).setVisible(true);
			    }else{
			    	if(recipeSlots.size() >= 7)((e_2)recipeSlots.get(6)).setVisible(false);
			    }
				
			    nextButton.setVisible(true);
			    
			    // Hides the forward arrow when no later area is reached. For maxStage 34 in area
			    // 30, 34 - 30 = 4 is under 10.
			    if(playerData.maxStage - activity.stage/10 * 10 < 10) { arrowIcon.setVisible(false); }
			    
			    for(Iterator i = monsterSlots.iterator();i.hasNext();){
			    	e_2 sprite = 	(e_2)i.next();
				  	sprite.setVisible(false);
			    }
			    
			    int times = 5;
			    
			    if(activity.stage > 60 && playerData.maxStage > 61) times = 7;
			    
			    for(int index = 0;index < times;index++){
					((e_2)monsterSlots.get(index)).setVisible(false);
				  
				    if (rankDb.find("RANK = 3 AND STAGE = " + ((activity.stage/10) * 10 + (index + 1))).cleared == 1) {
						((e_2)monsterSlots.get(index)).M(0).setVisible(true);
				    } else {
						((e_2)monsterSlots.get(index)).M(0).setVisible(false);
				    }
				    
				}
			    
			    // only stages up to the highest reached one are shown
			    int remaining = playerData.maxStage - activity.stage/10 * 10;
			    // Shows at most times slots. For maxStage 34 in area 30, slots 0 to 3 are shown.
			    int count = remaining > times ? times : remaining;
			    
			    for(int i = 0; i < count; i++){
			    	
			    	 ((e_2)monsterSlots.get(i)).setVisible(true);
					 updateStageSlot((e_2)monsterSlots.get(i), activity.stage/10 * 10 + (i + 1));
			    }
				
				StageRecord personalData  = rankDb.find("RANK = 1 AND STAGE = " + playerData.maxStage);
				if(activity.stage/10 * 10 == playerData.maxStage/10 * 10 && personalData.cleared == 0){
					
				    r1.a_2 sprite = (e_2)(monsterSlots.get((playerData.maxStage % 10 - 1)));
					 arenaGroup.setVisible(true);
					arenaGroup.B(sprite.T() + 42, sprite.f0() - 55);
					arenaGroup.z(new s1.h_2(new p_2(new s1.f_2[]{new s1.b_2(1.2f), new s1.g_2(0.7f, arenaGroup.T(), arenaGroup.T(), arenaGroup.f0(), arenaGroup.f0(), 10)})));
				} else {
					arenaGroup.setVisible(false);
					arenaGroup.p0();
				}
				
				busy2 = false;
				return;
			}
		
		
		
			
			//go to stageX
			if(id == 19){
			   activity.stage = (activity.stage/10) * 10;
			   activity.stage += ((Integer)button.E0()).intValue();
			    ((e_2)recipeSlots.get(activity.stage/10 - 1)).setVisible(true);
			    
			    if(activity.stage >=  66){
			    	   ((e_2)recipeSlots.get(activity.stage/10 - 1)).setVisible(false);
					    ((e_2)recipeSlots.get(6)).setVisible(true);
			    }else{
			    	if(recipeSlots.size() >= 7)((e_2)recipeSlots.get(6)).setVisible(false);
			    }
			    
			    // Below 60 the area name label is left as it was.
			    if(activity.stage >= 66){
			    	messageLabel.y1("Sky of the Dawn");
			    }else if(activity.stage >= 60){
			    	messageLabel.y1("East Sky");
			    }
			    
			    saveButtonLabel.y1("Stage\n   " + activity.stage/10 + " - " + activity.stage % 10);
				// imagePool keeps the rank 1 record of the chosen stage. The battle buttons read
				// its actionCost, so a stage must be chosen first.
				imagePool  = rankDb.find("RANK = 1 AND STAGE = " + activity.stage);
				actionPowerText.y1("Action power -" + imagePool.actionCost);
				
				for(Iterator i1 = rankDb.findAll("STAGE = " + activity.stage).iterator();i1.hasNext();){
					StageRecord rs = (StageRecord)i1.next();
					// Clearing a rank badges its button and enables the next rank's button. Rank 3
					// only gets a badge.
					if(rs.rank == 1){
						if(rs.cleared == 1){
							nextButton2.M(0).setVisible(true);
							bedItem.y1(true);
						} else {
							nextButton2.M(0).setVisible(false);
							bedItem.y1(false);
						}
					}
					
				    if(rs.rank == 2){
						if(rs.cleared == 1){
							bedItem.M(0).setVisible(true);
							bookItem.y1(true);
						} else {
							bedItem.M(0).setVisible(false);
							bookItem.y1(false);
						}
					}
				    
				    if(rs.rank == 3){
						if(rs.cleared == 1){
							bookItem.M(0).setVisible(true);
						} else {
							bookItem.M(0).setVisible(false);
						}
					}
				    
				}
				
				
				stageFrame.setVisible(true);
		
				saveButtonLabel.setVisible(true);
				actionPowerText.setVisible(true);
				nextButton2.setVisible(true);
				bedItem.setVisible(true);
				bookItem.setVisible(true);
			
				// Alpha 0, so the callback can fade these in after the frame animation starts.
				saveButtonLabel.b(0);
				actionPowerText.b(0);
				nextButton2.b(0);
				bedItem.b(0);
				bookItem.b(0);
			
				nextButton2.M(0).b(0);
				bedItem.M(0).b(0);
				bookItem.M(0).b(0);
				
				
				y3.c_2 m = y3.c_2.b();
				
				stageFrame.z(new l_2(new s1.f_2[]{new s1.a_2(0.5f, 0, 0.7f), new n_2(0.5f, 1, 1, 0, 1, 0, this.stageFrame.f0() - 66, m)}));
				
				o1.a_2 callback = new o1.a_2(){	
					
					@Override
					public void a(o1.b_2 timedEvent){
						saveButtonLabel.z(new s1.a_2(0.2f, 0, 1f));
						actionPowerText.z(new s1.a_2(0.2f, 0, 1f));
						nextButton2.z(new s1.a_2(0.2f, 0, 1f));
						bedItem.z(new s1.a_2(0.2f, 0, 1f));
						bookItem.z(new s1.a_2(0.2f, 0, 1f));
						
						
						nextButton2.M(0).z(new s1.a_2(0.2f, 0, 1f));
						bedItem.M(0).z(new s1.a_2(0.2f, 0, 1f));
						bookItem.M(0).z(new s1.a_2(0.2f, 0, 1f));
						
				
						N0(new o1.b_2(0.2f, new o1.a_2(){			
							@Override
							public void a(o1.b_2 timedEvent){
								
								// Tutorial step 2 moves on to step 3 and shows the next hint.
								if(selectedIndex2 == 2){
				                	hintHighlight.v0();
				                	selectedIndex2 = 3;
								   	                		
				                	footerPanel = sceneManager.createSpriteCopy("info3");
				                	footerPanel.B(265, 145);
				                		
									o0(footerPanel);	
									
									footerPanel.z(new s1.h_2(new p_2(new s1.f_2[]{new s1.a_2(0.5f, 0.5f, 1f), new s1.b_2(1f), new s1.a_2(0.5f, 1f, 0.5f)})));
									effectSprite.B(220, 70);
				                }
								
								busy2 = false;
								
							}
			                
			            }));
				
					}
		                
		            };
		            
		        // Total delay is 0.4 s plus 0.2 s before busy2 clears.
		        N0(new o1.b_2(0.4f, callback));
			    
				 return;
				
			}
			
			//full action power recovery for 15 jewels
			//////////////////////////////
			if(id == 34){
				// These are hidden before the jewel check, so the close also happens when jewels
				// are short.
				background.setVisible(false);
				j1(configButtonHolder);
				j1(footerLabel);
				j1(closeButton);
				backButton2.setVisible(false);
				
				if(playerData.jewels < 15){
					busy2 = false;
					showMessage("You don't have enough jewels.");
					return;
					
				}
				
				for(Iterator it = enemyList2.iterator();it.hasNext();){
					g1((c2.c_2)it.next());
				}
				
				
				
				activity.C(new Runnable(){
					
					@Override
					public void run(){
						for(int i = 0;i < activeGroup.x0();i++){
							if(activeGroup.M(i) instanceof c2.c_2){
								j1(((c2.c_2)activeGroup.M(i)));
								g1(((c2.c_2)activeGroup.M(i)));
							
							}
						}
			        }
			    });
				
				// Refill to the maximum, base + (level - 1) + extraMinutes. For example, 20 + 4 +
				// 3 = 27.
				playerData.actionPower = playerData.baseActionPower + (playerData.level - 1) + extraMinutes;
				playerData.jewels -= 15;
			
				saveManager.updateInfo(playerData);
	            coinText.y1(" × " + playerData.jewels);
				countValueText.y1(coinText.t1());
				animationLabel.y1(coinText.t1());
				goldLabel.y1(playerData.actionPower + " / " + (playerData.baseActionPower + (playerData.level - 1) + extraMinutes));
				hintText.y1(goldLabel.t1());
				// Minutes to full recovery are maximum minus current, so 0 right after a refill.
				recoveryLabel.y1((playerData.baseActionPower + (playerData.level - 1) + extraMinutes - playerData.actionPower )+ " minutes for complete recovery");
				coinLabel.y1(recoveryLabel.t1());
				recoveryLabel.R0(recoveryLabel.T());
			    coinLabel.R0(coinLabel.T());
				
				busy2 = false;
				
				return;
			}
			
		////////////start battle!!!
					
		if(id == 81 || id == 82 || id == 83){
			
			// Depends on imagePool from the last stage selection.
			if(playerData.actionPower < imagePool.actionCost){
				showMessage2("You don't have enough action power.\nYou can recover all your action power\nfor 15 jewels.\nDo you want to use jewels?");
				busy2 = false;
				return;
			}
			
			// At full action power the recovery clock starts now.
			if(playerData.actionPower == playerData.baseActionPower + (playerData.level - 1) + extraMinutes){
				long n = System.currentTimeMillis();
				playerData.recoveryTime = new Timestamp(n);
			}
			
			switch(id){
			case 81:
				activity.rank = 1;
				break;
			
			case 82:
				activity.rank = 2;
				break;
				
			case 83:
				activity.rank = 3;
				break;
			}
			
			
			// covering tiles for the transition to the battle
			for(int r = 0;r < 27;r++){
				r1.a_2 effectActor6 = sceneManager.createSpriteCopy("kuro");
				o0(effectActor6);
				effectActor6.W0(100);

				effectActor6.S(r * 30);
				effectActor6.z(new p_2(new s1.f_2[]{new n_2(0, 0, 0, 0, 0, 0, 0), new s1.b_2(0.1f), new s1.b_2(r *  0.02f), new n_2(0.2f, 0, 1.01f, 1, 1, 0f, 0f)
				}));
				

			}
			
			// busy2 stays set on this path, so no other button works while the battle scene loads.
			activity.loading = true;
            e_2 loadingText = sceneManager.createSpriteCopy("nowLoading");
			loadingText.B(30, 380);
			o0(loadingText);	
			loadingText.b(0);
			// 770 and 771 are the OpenGL blend factors GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA.
			loadingText.E(770, 771);
			loadingText.z(new p_2(new s1.f_2[]{new s1.b_2(0.2f), new s1.a_2(0.65f, 0, 1)}));
			
			// Chooses one of seven animations, tenin0 to tenin6.
			c2.a_2 animation = sceneManager.createAnimation("tenin" + ((int)(Math.random() * 7)));
			animation.B(417, 387);
			animation.Q0(2);
			animation.b(0);
			o0(animation);
			animation.D1(3);
			animation.E(770, 771);
			animation.z(new p_2(new s1.f_2[]{new s1.b_2(0.3f), new s1.a_2(0.65f, 0, 1)}));
			
			
			o1.a_2 onLoaded = new o1.a_2(){
				@Override
				public void a(o1.b_2 handler){
					
					// Player data is saved before this scene's resources are released and the
					// battle scene is set.
					saveManager.updateInfo(playerData);
					
					StageSelectScreen.this.sceneManager.releaseAll();
					
					activity.music.h0();
					BattleScene nextScene = new BattleScene(StageSelectScreen.this.getListener());		
					StageSelectScreen.this.getListener().m().B(nextScene);
					
					StageSelectScreen.this.getListener().H(nextScene);
					
				}
			};
			
			N0(new o1.b_2(0.85f, onLoaded));
			
			return;	
			
		   }
    

	   }

}
