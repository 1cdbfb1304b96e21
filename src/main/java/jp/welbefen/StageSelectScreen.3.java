package jp.welbefen;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.dao.InfoDao;
import app.dao.ItemDao;
import app.dao.MotimonoDao;
import app.dao.Settings;
import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;

import scene.ButtonSprite;
import scene.Image;
import scene.Panel;

import text.TextLabel;

import widget.TextField;

import entity.Actor;

import model.ActionData;
import model.BattleStats;
import model.Item;
import model.PlayerData;
import model.ResourceCache;

import adapter.ListAdapter;
import adapter.ListItem;

import input.InputHandler;

import jp.welbefen.rpg_en.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StageSelectScreen extends KeyHandler implements ButtonSprite.ButtonListener, InputHandler {

    private boolean ready;
    private Panel detailPanel;
    private int currentTutorialStep;
    private boolean initialized;

    private BattleStats bonusData;
    
	AssetCache sceneManager;
	GameActivity activity;
	private Image characterSprite, characterSprite2;
    private InfoDao saveManager;
    private Settings equipSaver;
    ItemDao entryStore;
    MotimonoDao itemDatabase;
    private List cardList;
    int selectedIndex;
    private BattleStats baseStats;
    PlayerData playerData;
	private Panel cardPanel;
	private Panel backgroundNode;
	ResourceCache equipmentSlots;
	ButtonSprite equipSlot;
	ButtonSprite shotenButton3;
	private ButtonSprite nextButton2;
	private Panel keyHighlight,messageHighlight;
	private long startTime;
	private Panel footerPanel,emptyLayer;
	private ButtonSprite btnName,btnOk,btnOtomo,btnLeft,btnRight,btnJukuren,btnStatus;
	private Panel bgPanel;
	private TextField boldFont;
	private ButtonSprite bookItem,bagItem,actionIcon,choiceB;
	private Panel iconOn,cursorImage;
	private Panel kijunPanel;
	private TextLabel countLabel,countValueLabel,effectText1,effectText2,effectText4,effectLabel,coinLabel,jpShadow,coinText;
	private TextLabel effectShadow1,effectShadow2,effectShadow3,effectShadow4,effectShadow5;
	private TextLabel backButtonValue,configButtonValue,recoveryLabel,descLabel,descLabelCopy,actionPowerShadow,levelBonusText;
	private TextLabel statShadow,equipNameLabel,equipNameShadow,titleLabel;
	private Panel cardLayer;
	private Image backListener;
	private ButtonSprite backButtonList,backButton3;
	private boolean dismissed;
	private int screenMode;

	/**
	 * Handles every button on this screen by its tag: 43/44 switch between the two tabs, 22/23
	 * step the character, 40 opens the name dialog, 42 opens the card list for a slot, 51 confirms
	 * a card and 52 closes the list. Tags are tested one after another, so an unknown tag does
	 * nothing.
	 */
	private void updateStatus(Panel root, ButtonSprite button) {
		int eventId = button.getTag();
		
		// The two tab buttons mirror each other: the active one is disabled and shows tile 1, so
		// pressing it again has no effect.
		if(eventId==43){
			btnStatus.setEnabled(false);
			btnStatus.setCurrentTileIndex(1);
			btnJukuren.setEnabled(true);
			btnJukuren.setCurrentTileIndex(0);
			iconOn.setVisible(true);
			detailPanel.setVisible(false);
		}
		if(eventId==44){
			btnStatus.setEnabled(true);
			btnStatus.setCurrentTileIndex(0);
			btnJukuren.setEnabled(false);
			btnJukuren.setCurrentTileIndex(1);
			iconOn.setVisible(false);
			detailPanel.setVisible(true);
		}
		
    	if(eventId==22||eventId==23){
    		// characterId wraps within 1..6: tag 22 on 1 gives 6, and tag 23 on 6 gives 1. A value
    		// outside that range is only stepped by one, not wrapped.
    		if (eventId == 22) {
        		if(playerData.characterId==1){
            		playerData.characterId=6;
        		}else{
            		playerData.characterId -= 1;
        		}
        	}
    		if(eventId==23){
    			if(playerData.characterId==6){
            		playerData.characterId=1;
        		}else{
            		playerData.characterId+=1;
        		}
        	}
    		// The old sprite is detached before a new one is built; otherwise each press would
    		// stack another animation on the root.
    		characterSprite.detachSelf();
			characterSprite = sceneManager.createAnimation("p" + playerData.characterId);
			characterSprite.setPosition(110, 70);
			characterSprite.setColor(GameData.skillCombo8);
			characterSprite.setScale(2.0f);
			root.attachChild(characterSprite);
			characterSprite.setAnimated(true);
    		// The text below reads baseStats and bonusData only after these calls, so they must
    		// stay before it.
    		saveManager.updateInfo(playerData);
    		
    		applyEquipmentBonuses();
    		
    		// The first line is padding of full-width spaces, so the name sits on the second row.
    		descLabel.setText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n"+baseStats.name);
    		coinText.setText(descLabel.getText());
    		// This starts with a padding line so that the six values line up with the rows after
    		// it.
    		String statText = "       "+"\n"+baseStats.hp;
    		statText +="\n"+baseStats.mp;
    		statText +="\n"+baseStats.attack;
    		statText +="\n"+baseStats.defense;
    		statText +="\n"+baseStats.magic;
    		statText +="\n"+baseStats.speed;
    		descLabelCopy.setText(statText);
    		statShadow.setText(statText);
    		
            updateLevelStats();
            
    		String statBonusText = "";
    		String prefix = "\n";

    		// Each stat always adds one line, and a bonus of zero or less leaves that line empty
    		// so the rows stay aligned. For example, hp 5, mp 0 and attack 3 start the text as
    		// "\n+5\n\n+3".
    		statBonusText = statBonusText + (bonusData.hp > 0 ? prefix + "+" + bonusData.hp : prefix);
    		statBonusText = statBonusText + (bonusData.mp > 0 ? prefix + "+" + bonusData.mp : prefix);
    		statBonusText = statBonusText + (bonusData.attack > 0 ? prefix + "+" + bonusData.attack : prefix);
    		statBonusText = statBonusText + (bonusData.defense > 0 ? prefix + "+" + bonusData.defense : prefix);
    		statBonusText = statBonusText + (bonusData.magic > 0 ? prefix + "+" + bonusData.magic : prefix);
    		statBonusText = statBonusText + (bonusData.speed > 0 ? prefix + "+" + bonusData.speed : prefix);
    		
            levelBonusText.setText(statBonusText);

    		// The highlights are hidden first so that only job level 5 turns them back on.
    		messageHighlight.setVisible(false);
    		keyHighlight.setVisible(false);
    		// For levels 1 to 4 the JP cap is 10 + 10 × level, so level 3 shows "/ 40". Any other
    		// level keeps the previous text.
    		switch (baseStats.jobLevel) {
    			case 1:
            		backButtonValue.setText("JP "+baseStats.jobPoints+" / 20");
                    break;
                case 2:
                	backButtonValue.setText("JP "+baseStats.jobPoints+" / 30");
                    break;
                case 3:
                	backButtonValue.setText("JP "+baseStats.jobPoints+" / 40");
                    break;
                case 4:
                	backButtonValue.setText("JP "+baseStats.jobPoints+" / 50");
                    break;
                case 5:
                	messageHighlight.setVisible(true);
                	keyHighlight.setVisible(true);
                	backButtonValue.setText("    Master");
                    break;
                default:
                	
            }
    		jpShadow.setText(backButtonValue.getText());
    		
        	// The old stars are cleared, then one star is drawn per job level, 57 px apart; level
        	// 3 puts them at y 0, 57 and 114.
        	kijunPanel.detachChildren();
        	for(int i = 0;i<baseStats.jobLevel;i=i+1){
        		Actor backgroundSprite = sceneManager.createSpriteCopy("hosi");
        		backgroundSprite.setScale(1.2F);
        		backgroundSprite.setPosition(0, i*57);
        		kijunPanel.attachChild(backgroundSprite);
        	}

        	countLabel.setText(""+baseStats.jobLevel);
        	countValueLabel.setText(countLabel.getText());
        	
        	effectText1.setText(baseStats.effectName1);
        	// effectStat1 and effectStat2 must be valid indexes into GameData.statNames.
        	effectText2.setText(GameData.statNames[baseStats.effectStat1]+" UP");
        	configButtonValue.setText(baseStats.effectName2);
        	effectText4.setText(GameData.statNames[baseStats.effectStat2]+" UP");
        	effectLabel.setText("Apply of all characters by LV1\uff5eLV4 effects.");
        	effectShadow1.setText(effectText1.getText());
        	effectShadow2.setText(effectText2.getText());
        	effectShadow3.setText(configButtonValue.getText());
        	effectShadow4.setText(effectText4.getText());
        	effectShadow5.setText(effectLabel.getText());

    		// A scale centre of x 0 keeps the left edge fixed when a long label is shrunk.
    		effectText1.setScaleCenterX(0);
    		configButtonValue.setScaleCenterX(0);
    		effectLabel.setScaleCenterX(0);
    		effectShadow1.setScaleCenterX(0);
    		effectShadow3.setScaleCenterX(0);
    		effectShadow5.setScaleCenterX(0);
    		
    		// Text wider than 410 px is shrunk to fit. The reset to 1 keeps a short name from
    		// staying shrunk after a long one.
    		if (effectText1.getWidth()>410) {
    			effectText1.setScale(410/effectText1.getWidth());
    		}else{
    			effectText1.setScale(1);
    		}

    		if (configButtonValue.getWidth()>410) {
    			configButtonValue.setScale(410/configButtonValue.getWidth());
    		}else{
    			configButtonValue.setScale(1);
    		}
    		// The shadows take the same scale so they stay under their labels.
    		effectShadow1.setScale(effectText1.getScaleX());
    		effectShadow3.setScale(configButtonValue.getScaleX());
    		
    	}
    	
    	if(eventId==40){
    		showNameDialog();
    		return;
    	}

    	
    	// The main buttons are unregistered so they cannot be pressed while the card list covers
    	// them.
    	if(eventId==42){
    		
    		btnOk.setVisible(false);
    		bgPanel.setVisible(false);
    		unregisterTouchArea(btnOk);
    		unregisterTouchArea(btnLeft);
    		unregisterTouchArea(btnRight);
    		unregisterTouchArea(btnName);
    		unregisterTouchArea(btnOtomo);
    		unregisterTouchArea(btnStatus);
    		unregisterTouchArea(btnJukuren);
    		
    		cardLayer.setVisible(true);
    		if(backListener!=null){
        		backListener.setVisible(false);
    		}
    		
    		// Android views may only be changed on the UI thread, so all list and TextView work
    		// runs inside this Runnable.
    		Runnable runnable = new Runnable() {
    			
            	public void run() {
            		
            		((TextView)activity.findViewById(R.id.textview4)).setText("");
                    ((TextView)activity.findViewById(R.id.textview5)).setText("");
                    ((TextView)activity.findViewById(R.id.textview6)).setText("");
                    
                    // A new adapter on each opening drops the entries from the previous slot.
                    activity.itemAdapter=new ListAdapter(activity);
                    ListView byControlView = (ListView)activity.findViewById(R.id.listview);
                    byControlView.setOnItemClickListener(activity);
                	byControlView.setAdapter(activity.itemAdapter);
            		
            		List<ActionData> items0;
            		items0 = itemDatabase.getAll();
            		ArrayList<Item> items1 = new ArrayList<Item>();
            		// items and items1 are the same list. The click handler indexes it by
            		// position, which matches the adapter because both are filled in the same
            		// order.
            		List<Item> items = items1;
            		boolean eq=false;
            		ActionData equippedItem = (ActionData)button.getUserData();
            		
                    for (ActionData counter : items0) {
                    	
                    	Item item1 = entryStore.findById(counter.itemId);
                    	item1.entryId = counter.id;
                    	eq=false;
                    	// An entry counts as equipped if its id is in any of the ten slots.
                    	if(counter.id==equipmentSlots.slot1||counter.id==equipmentSlots.slot2||counter.id==equipmentSlots.slot3||counter.id==equipmentSlots.slot4||counter.id==equipmentSlots.slot5||counter.id==equipmentSlots.slot6||counter.id==equipmentSlots.slot7||counter.id==equipmentSlots.slot8||counter.id==equipmentSlots.slot9||counter.id==equipmentSlots.slot10){
                    		eq=true;
                    	}
                    	
                    	 // Only items whose category name is the one at index 8 of itemNames are
                    	 // listed.
                    	 if(GameData.itemNames[item1.category]==GameData.itemNames[8]){
                     		
                    		 // cards placed in a slot are listed only when they belong to this slot
                    		 if(eq==false||(equippedItem!=null&&eq==true&&counter.id==equippedItem.id)){
                        		items1.add(item1);
                        	}
                     	}
					}
                	((TextView)activity.findViewById(R.id.textview6)).setText("acquisition number "+items1.size()+" / 19");
                    // Each entry in items is added to the adapter exactly once and in order, which
                    // keeps list positions equal to indexes in items.
                    Iterator<Item> iterator_items = items.iterator();
                    while (iterator_items.hasNext()) {
                    	Item item = (Item)iterator_items.next();
                    	ListItem listItem = new ListItem();
                    	
                    	// If the icon asset cannot be opened, the entry is still added, just
                    	// without an icon.
                    	try {
                			
                			// For category name X and number 3, this opens "gfx/item/X/X3a.png".
                			String itemName = "gfx/item/"+GameData.itemNames[item.category]+"/"+GameData.itemNames[item.category]+item.number+"a.png";
                			InputStream istr = activity.getResources().getAssets().open(itemName);
        					
                			listItem.icon =BitmapFactory.decodeStream(istr);
                			
                		} catch(IOException e) {}
                    	ActionData counter = itemDatabase.findById(item.entryId);
                    	// "E" marks the card that is already in this slot.
                    	if(equippedItem!=null&&counter.id==equippedItem.id){
                    		listItem.mark="E";
                    	}else{
                    		listItem.mark="";
                    	}
                    	listItem.name = item.name;
                    	listItem.note = "";
                         
                        activity.itemAdapter.add(listItem);
                    }
                    
                    byControlView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

						@Override
						public void onItemClick(AdapterView arg0, View arg1,
								int position, long arg3) {
							
							btnOk.setVisible(true);
			            	
			            	Item item = items.get(position);
			            	
        					ActionData counter = itemDatabase.findById(item.entryId);
        					// A card equipped in any slot cannot be confirmed. Unregistering
        					// before registering keeps btnOk from being registered twice.
        					if(counter.id==equipmentSlots.slot1||counter.id==equipmentSlots.slot2||counter.id==equipmentSlots.slot3||counter.id==equipmentSlots.slot4||counter.id==equipmentSlots.slot5||counter.id==equipmentSlots.slot6||counter.id==equipmentSlots.slot7||counter.id==equipmentSlots.slot8||counter.id==equipmentSlots.slot9||counter.id==equipmentSlots.slot10){
	        					btnOk.setVisible(false);
	        					unregisterTouchArea(btnOk);
	        				 }else{
	        					 btnOk.setVisible(true);
	        					 unregisterTouchArea(btnOk);
	        					 registerTouchArea(btnOk);
	        				 }
			            	
			            	// The previous preview is only hidden, not detached, before the new
			            	// one is attached.
			            	if(backListener!=null){
				        		backListener.setVisible(false);
				        	}
        					
			        		backListener = sceneManager.createAnimation(GameData.itemNames[item.category]+item.number);
							backListener.setPosition(16, 70);
							backListener.setScale(1.6f);
							backListener.setColor(GameData.skillCombo23);
			        		cardLayer.attachChild(backListener);
			        		backListener.setVisible(true);
			        		
			        		String statCaption = item.description+"\n";
	                        cursorImage.detachChildren();
	                        
	                        // Icons are drawn only at even i. One "heart" stands for two ranks,
	                        // and for an odd rank the last icon is "heart1". Rank 5 draws heart,
	                        // heart, heart1 at x 0, 26 and 52; rank 4 draws two hearts.
	                        for (int i = 0; i < counter.rank; i++) {
	                        	Actor arrowIconNode;
	                        	if(i==0&&counter.rank==1||i==2&&counter.rank==3||i==4&&counter.rank==5){
	                        		arrowIconNode = sceneManager.createSpriteCopy("heart1");
		                        }else{
		                        	if(i==1||i==3||i==5){
		                        		continue;
		                        	}
		                        	arrowIconNode = sceneManager.createSpriteCopy("heart");
		                        }
			        			
	                        	arrowIconNode.setX(i*13);
				        		arrowIconNode.setScale(0.9f);
				        		cursorImage.attachChild(arrowIconNode);
			        		}
	                        ((TextView)activity.findViewById(R.id.textview4)).setText(item.name);
	                        ((TextView)activity.findViewById(R.id.textview5)).setText(statCaption);
	                        
	                        // Tag 51 reads this back as an Integer entry id.
	                        btnOk.setUserData(item.entryId);
						}
                    });
            		
                    // selectedIndex is -1 if the button is not in cardList.
                    selectedIndex = cardList.indexOf(button);
                    // This remembers the slot button, which tag 51 later fills.
                    equipSlot = button;

                    // When the slot already holds a card, that card is previewed and its id is
                    // preset on btnOk.
                    ActionData actionItem = (ActionData)button.getUserData();
                    if(actionItem != null){
                    
                		
                		Item item = entryStore.findById(actionItem.itemId);
                		btnOk.setUserData(actionItem.id);
                		if(backListener!=null){
                    		backListener.setVisible(false);
                		}
                		backListener = sceneManager.createAnimation(GameData.itemNames[item.category]+item.number);
                		backListener.setPosition(16, 70);
                		backListener.setScale(1.6f);
                		cardLayer.attachChild(backListener);
                		
                		String statCaption = item.description+"\n";
                        cursorImage.detachChildren();
                        for (int i = 0; i < actionItem.rank; i++) {
                        	Actor arrowIconNode;
                        	if(i==0&&actionItem.rank==1||i==2&&actionItem.rank==3||i==4&&actionItem.rank==5){
                        		arrowIconNode = sceneManager.createSpriteCopy("heart1");
	                        }else{
	                        	if(i==1||i==3||i==5){
	                        		continue;
	                        	}
	                        	arrowIconNode = sceneManager.createSpriteCopy("heart");
	                        }
		        			
                        	arrowIconNode.setX(i*13);
			        		arrowIconNode.setScale(0.9f);
			        		cursorImage.attachChild(arrowIconNode);
	        			}
                        ((TextView)activity.findViewById(R.id.textview4)).setText(item.name);
                        ((TextView)activity.findViewById(R.id.textview5)).setText(statCaption);
                	}
                    
                    // In screenMode 2 the list stays hidden and backButton3 is not registered.
                    if(screenMode!=2){
                    	
                    	registerTouchArea(backButton3);
                    	((ListView)activity.findViewById(R.id.listview)).setVisibility(0);
                    }
                    
                    ((TextView)activity.findViewById(R.id.textview4)).setVisibility(0);
                    ((TextView)activity.findViewById(R.id.textview5)).setVisibility(0);
                    ((TextView)activity.findViewById(R.id.textview6)).setVisibility(0);
            	}
            };
            activity.runOnUiThread(runnable);
    	}
		// Confirm and cancel both hide the list and give touch back to the main buttons. Only 51
		// changes the slot.
		if (eventId == 51||eventId == 52) {

			sceneManager.hideListViews();
			
    		btnOk.setVisible(false);
    		unregisterTouchArea(btnOk);
    		unregisterTouchArea(backButton3);
    		registerTouchArea(btnLeft);
    		registerTouchArea(btnRight);
    		registerTouchArea(btnName);
    		registerTouchArea(btnOtomo);
    		registerTouchArea(btnStatus);
    		registerTouchArea(btnJukuren);
    		cardLayer.setVisible(false);
    		
			if(eventId == 51){
			ItemDao id =entryStore;
    		
    		// This must be the Integer entry id stored on btnOk when the card was picked.
    		int entryId= (Integer)button.getUserData();
    		ActionData actionItem  = itemDatabase.findById(entryId);
    		
    		equipmentSlots.selectedEntryId = actionItem.id;
    		
    		Item Item = id.findById(actionItem.itemId);
    		

    		// The old card sprite and its icons are removed before the new one is attached.
    		equipSlot.detachChildren();
    		characterSprite2.detachChildren();
			characterSprite2.detachSelf();
			characterSprite2 = sceneManager.createAnimation(GameData.itemNames[Item.category]+Item.number);
			characterSprite2.setPosition(115, 231);
			characterSprite2.setColor(GameData.skillCombo23);
			characterSprite2.setScale(2.0f);
			root.attachChild(characterSprite2);
    		equipNameLabel.setText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n"+Item.name);
    		equipNameShadow.setText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000 \n"+Item.name);
    		
    		equipSlot.setUserData(actionItem);
    		int count = actionItem.rank;
    		// These are the same icon rules as the list, drawn smaller at 6 px steps from x -14;
    		// rank 5 puts icons at -14, -2 and 10.
    		for (int i = 0; i < count; i++) {
    			Actor arrowIconNode;
    			if(i==0&&actionItem.rank==1||i==2&&actionItem.rank==3||i==4&&actionItem.rank==5){
            		arrowIconNode = sceneManager.createSpriteCopy("heart1");
            		arrowIconNode.setPosition((i*6)-14, 24);
            		arrowIconNode.setScale(0.4f);
            		characterSprite2.attachChild(arrowIconNode);
            	}else{
            		if(i==1||i==3||i==5){
                		continue;
                	}
            		arrowIconNode = sceneManager.createSpriteCopy("heart");
            		arrowIconNode.setPosition((i*6)-14, 24);
            		arrowIconNode.setScale(0.4f);
            		characterSprite2.attachChild(arrowIconNode);
            	}
        	}
			// cardPanel is shown only for a rank of exactly 6.
			if(count==6){
				cardPanel.setVisible(true);
			}else{
	    		cardPanel.setVisible(false);
			}
			
			// The slots are saved on every confirm.
			equipSaver.saveSlots(equipmentSlots);
			return;
    		}
		}
	}
    
}
