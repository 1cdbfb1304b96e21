package jp.welbefen;

import c2.e_2;
import app.dao.InfoDao;
import app.dao.ItemDao;
import app.dao.MotimonoDao;
import java.util.List;
import model.ActionData;
import model.Item;
import model.PlayerData;
import app.resource.AssetCache;
import resource.Constants;
import app.resource.KeyHandler;

/**
 * Screen that builds the arena reception view, with stars, clerk, prize awarding and dialogue,
 * plus the music and sound options panel. It also derives weapon descriptions and upgraded item
 * values.
 */
public class StageSelectScreen extends KeyHandler implements c2.c_2.a_2, z1.b_2 {

    /**
     * 新記録表示
     */
    private x1.a_2 background;
    /**
     * テキスト描画アダプタ
     */
    c3.e_2 textRenderer;

    /**
     * 写真リソース
     */
    AssetCache sceneManager;

    /**
     * プレイヤー情報
     */
    PlayerData playerData;

    /**
     * 持ち物データベース
     */
    MotimonoDao itemDatabase;

    /**
     * アイテムデータベース
     */
    ItemDao entryStore;

    /**
     * セーブデータを保存する
     */
    private InfoDao saveManager;
    
    
    /**
     * 設定画面のフォント
     */
    private n2.b_2 titleLabel;

    /**
     * 台詞のフォント
     */
    n2.b_2 dialogLabel;

    /**
     * 追加アイテムリスト
     */
    private List defeatedOpponents;

    private e_2 footerImage;

    private c2.a_2 backListener;
    /**
     * 受付嬢
     */
    c2.a_2 attendantSprite;


    /**
     * 受付嬢机
     */
    e_2 backButtonGroup;

    c2.a_2 clerk;

    /**
     * 受付台詞
     */
    e_2 background2;

    /**
     * テキストデータ
     */
    g2.b_2 messageText;

    private int extraMinutes;

    private List dialogLines;

    /**
     * 闘技場ボタン
     */
    private c2.c_2 arenaIcon;

    private c2.c_2 nextButton2;

    private c2.c_2 configButtonHolder;

    private c2.c_2 closeButton2;

    private c2.c_2 attackPlusButton;

    private c2.c_2 attackMinusButton;

    private c2.c_2 defensePlusButton;

    private c2.c_2 defenseMinusButton;

    private g2.b_2 descLabelCopy;
    private g2.b_2 exitButtonLabel;

    private g2.b_2 loadButtonLabel;

    private g2.b_2 nextButton2Label;

    private g2.b_2 backButtonLabel;

    private c2.c_2 backButtonList;

    private c2.c_2 lockWindow;

    private g2.b_2 soundOnShadow;

    private g2.b_2 endButtonLabel;

    private c2.c_2 endButtonList;

    private c2.c_2 bagItem;

    private g2.b_2 optionButtonLabel;

    private c2.c_2 actionIcon;

    private g2.b_2 dCountLabel;

    private g2.b_2 title2;
    
    private g2.b_2 title3;

    private e_2 gemIconC;
    
    private g2.b_2 gemCountA;

    private g2.b_2 equipLabel;

    private g2.b_2 gemCountC;

    private g2.b_2 gemLabelC;

    private c2.c_2 actionIcon2;
    

    /**
     * 闘技場の受付画面を組み立てる
     */
    private void addBackground(e_2 segment) {
    	
        r1.a_2 hill = sceneManager.createSpriteCopy("togijo");
        hill.B(0.0F, 0.0F);
        segment.o0(hill);
        
        // 星の数は最高記録と今回の勝利数の多い方（最大10）
        int num = playerData.bestWins;
        if (num < playerData.wins) {
            num = playerData.wins;
        }
        if (num > 10) {
            num = 10;
        }
        for (int i = 0; i < num; i++) {
            r1.a_2 star = this.sceneManager.createSpriteCopy("hosi");
            star.B(411.0F, i * 36 + 25);
            star.W0(2);
            segment.o0(star);
        }
    	
    	//ボタンの配置と設定
    	arenaIcon = this.sceneManager.createSprite("btnTogijo"); 
        arenaIcon.N(58);
        arenaIcon.B(10.0F, 290.0F);
        arenaIcon.W0(11);
        arenaIcon.z1(this);
        this.addButton(arenaIcon);
        		
        segment.o0(arenaIcon);
        
        
        // 受付嬢
        this.attendantSprite = this.sceneManager.createAnimation("tenin0");
        this.attendantSprite.B(300.0F, 250.0F);
        this.attendantSprite.A1(Constants.clerkAnimation);
        this.attendantSprite.Q0(2.0F);
        segment.o0(this.attendantSprite);
        this.attendantSprite.r1(true);
        
         
        //机
        this.backButtonGroup =  sceneManager.createSpriteCopy("tsukue1");
        this.backButtonGroup.B(253.0F, 271.0F); 
        segment.o0(this.backButtonGroup);
        this.backButtonGroup.r1(true);
              
        // The animation name comes from the stage number, so every stage value needs a matching
        // "p" asset.
        this.clerk =  sceneManager.createAnimation( "p" + playerData.stage);
        this.clerk.B(250.0F, 318.0F); 
        this.clerk.D1(19); 
        this.clerk.Q0(2.0F);
        segment.o0(this.clerk);
        this.clerk.r1(true);
              
        //吹き出し
        this.background2 =  sceneManager.createSpriteCopy("hukidashiDai");
        this.background2.B(143.0F, 85.0F);
        this.background2.r1(true);
        segment.o0(this.background2);
        
        this.messageText = new g2.b_2(11.0F, 16.0F, this.dialogLabel, "",135,new g2.c_2(i3.b_2.LEFT), this.textRenderer);
        this.messageText.Q(0.0F, 0.0F, 0.0F);
        this.background2.o0(this.messageText);
        
        segment.X0();
        String message;
        if (playerData .playing) {
            if (playerData.wins == 0) {
                message = "Please try it again!";
            } else {
                message = "You defeated " + playerData.wins + " opponents.";
                
                // At 12 or more wins this message replaces the win count, and the "new record"
                // line below is skipped.
                if (playerData.wins >= 12) {
                    message = "You are dominating!\nCongratulations!";
                    
                }
                // 新記録なら到達した勝利数ごとの賞品を渡す
                if (playerData.bestWins < playerData.wins) {
                    if (playerData.wins < 12) {
                        message += "\nIt's a new record！";
                    }
                    this.background.setVisible(true);
                    // Each threshold k gets its prize only when the old record is below k and this
                    // run reached k. Going from a record of 3 to 6 wins therefore grants the
                    // prizes for 4, 5 and 6 once each, and a later run that ties or beats a record
                    // by less never grants the same threshold twice.
                    if (playerData.bestWins < 1 && 1 <= playerData.wins) {
                        Item decoItemData = this.entryStore.findById(69);
                        this.defeatedOpponents.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.status = 0;
                        // New prize rows start at level 1 with status 0.
                        this.itemDatabase.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 2 && 2 <= playerData.wins) {
                        Item decoItemData = this.entryStore.findById(70);
                        this.defeatedOpponents.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.status = 0;
                        this.itemDatabase.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 3 && 3 <= playerData.wins) {
                        Item decoItemData = this.entryStore.findById(71);
                        this.defeatedOpponents.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.status = 0;
                        this.itemDatabase.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 4 && 4 <= playerData.wins) {
                        Item decoItemData = this.entryStore.findById(73);
                        this.defeatedOpponents.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.status = 0;
                        this.itemDatabase.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 5 && 5 <= playerData.wins) {
                        Item decoItemData = this.entryStore.findById(72);
                        this.defeatedOpponents.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.status = 0;
                        this.itemDatabase.insert(decoClearedStage);
                    }
                    // The 6-win and 9-win prizes only increment a counter on the player data
                    // instead of inserting a row into the item database. They are still added to
                    // the prize list for display.
                    if (playerData.bestWins < 6 && 6 <= playerData.wins) {
                        Item decoItemData = this.entryStore.findById(87);
                        this.defeatedOpponents.add(decoItemData);
                        this.playerData.sixWinRewardCount++;
                    }
                    if (playerData.bestWins < 7 && 7 <= playerData.wins) {
                        Item decoItemData = this.entryStore.findById(75);
                        this.defeatedOpponents.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.status = 0;
                        this.itemDatabase.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 8 && 8 <= playerData.wins) {
                        Item decoItemData = this.entryStore.findById(74);
                        this.defeatedOpponents.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.status = 0;
                        this.itemDatabase.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 9 && 9 <= playerData.wins) {
                        Item decoItemData = this.entryStore.findById(86);
                        this.defeatedOpponents.add(decoItemData);
                        this.playerData.nineWinRewardCount++;
                    }
                    if (playerData.bestWins < 10 && 10<= playerData.wins) {
                        Item decoItemData = this.entryStore.findById(76);
                        this.defeatedOpponents.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.status = 0;
                        this.itemDatabase.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 11 && 11<= playerData.wins) {
                        Item decoItemData = this.entryStore.findById(77);
                        this.defeatedOpponents.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.status = 0;
                        this.itemDatabase.insert(decoClearedStage);
                    }
                    if (playerData.bestWins < 12 && 12<= playerData.wins) {
                        Item decoItemData = this.entryStore.findById(160);
                        this.defeatedOpponents.add(decoItemData);
                        ActionData decoClearedStage = new ActionData();
                        decoClearedStage.itemId = decoItemData.id;
                        decoClearedStage.level = 1;
                        decoClearedStage.status = 0;
                        this.itemDatabase.insert(decoClearedStage);
                    }

                    // The best record is raised only after every threshold check above, because
                    // each check compares against the old record. Moving this line earlier would
                    // make every check fail and no prize would be granted. The save follows so the
                    // new record and the inserted rows are stored together.
                    playerData.bestWins = playerData.wins;
                    this.saveManager.updateInfo(playerData);
                }
            }
            // The playing flag is cleared only when the prize list is empty. This covers a run
            // with 0 wins, a run that set no new record, and a new record that crossed no
            // threshold.
            if (this.defeatedOpponents.size() == 0) {
                playerData.playing = false;
            }
        } else {
            message = "Welcome to the Arena!\nHere, you own prizes depending\non how many fights you can win\nat the tournament.\nWill you take the challenge?";
            
        }

        this.messageText.y1(message);
        // 吹き出しに収まるよう縮小する
        if (messageText.h1() > 215.0F) {
            // The factor is 215 divided by the measured size, so a message measuring 430 is scaled
            // by 0.5 and ends at 215.
            messageText.Q0(215.0F / messageText.h1());
        }
               
        this.messageText.R0(0.0F);
        this.messageText.S0(0.0F);
        this.messageText.S(this.background2.h1() / 2.0F - 2.0F - this.messageText.h1() * this.messageText.B0() / 2.0F);
        this.messageText.D(this.background2.g1() / 2.0F - 16.0F - this.messageText.g1() * this.messageText.C0() / 2.0F);
        
    }


    /**
     * 音楽・効果音の設定とボタンを配置する
     */
    private void addOptionsContent(e_2 segment) {

        // Each caption is built twice. The first copy is one pixel right and down and is given
        // Q(0.0F, 0.0F, 0.0F); the second sits at the base position and is added after it.
        r1.a_2 textField = new g2.b_2(21.0F, 50 + 1, this.titleLabel, "ＢＧＭ", 3, new g2.c_2(i3.b_2.RIGHT), this.textRenderer);
        textField.Q(0.0F, 0.0F, 0.0F);
        segment.o0(textField);

        textField = new g2.b_2(20.0F, 50.0F, this.titleLabel, "ＢＧＭ", 3, new g2.c_2(i3.b_2.RIGHT), this.textRenderer);
        segment.o0(textField);

        textField = new g2.b_2(21.0F, 170 + 1, this.titleLabel, "Sound", 5, new g2.c_2(i3.b_2.RIGHT), this.textRenderer);
        textField.Q(0.0F, 0.0F, 0.0F);
        segment.o0(textField);

        textField = new g2.b_2(20.0F, 170.0F, this.titleLabel, "Sound", 5, new g2.c_2(i3.b_2.RIGHT), this.textRenderer);
        segment.o0(textField);


        // 音楽のON/OFF表示
        this.backButtonLabel = new g2.b_2(231.0F, 50 + 1, this.titleLabel, "ＯＮ", 3, new g2.c_2(i3.b_2.RIGHT), this.textRenderer);
        this.backButtonLabel.Q(0.0F, 0.0F, 0.0F);
        segment.o0(this.backButtonLabel);

        this.loadButtonLabel = new g2.b_2(230.0F, 50.0F, this.titleLabel, "ＯＮ", 3, new g2.c_2(i3.b_2.RIGHT), this.textRenderer);
        segment.o0(this.loadButtonLabel);

        
        // 音楽の音量表示
        this.optionButtonLabel = new g2.b_2(276.0F, 65.0F, this.titleLabel, "     \n" + (10 - this.playerData.musicVolumeOffset) , 3, new g2.c_2(i3.b_2.CENTER), this.textRenderer);
        this.optionButtonLabel.Q(0.0F, 0.0F, 0.0F);
        segment.o0(this.optionButtonLabel);

        this.exitButtonLabel = new g2.b_2(275.0F, 64.0F, this.titleLabel, "     \n" + (10 - this.playerData.musicVolumeOffset), 3, new g2.c_2(i3.b_2.CENTER), this.textRenderer);
        segment.o0(this.exitButtonLabel);

        // 効果音の音量表示
        this.dCountLabel = new g2.b_2(276.0F, 185.0F, this.titleLabel, "     \n" + (10 - this.playerData.soundVolumeOffset), 3, new g2.c_2(i3.b_2.CENTER), this.textRenderer);
        this.dCountLabel.Q(0.0F, 0.0F, 0.0F);
        segment.o0(this.dCountLabel);

        this.endButtonLabel = new g2.b_2(275.0F, 184.0F, this.titleLabel, "     \n" + (10 - this.playerData.soundVolumeOffset), 3, new g2.c_2(i3.b_2.CENTER), this.textRenderer);
        segment.o0(this.endButtonLabel);
        
        // Ids 91 and 92 are the music plus and minus buttons, and 93 and 94 the sound ones. Each
        // is registered and linked to this listener.
        this.attackPlusButton = this.sceneManager.createSprite("btnPlus");
        this.attackPlusButton.Q0(0.7f);
        this.attackPlusButton.N(91);
        this.attackPlusButton.B(300.0F, 95.0F);
        this.attackPlusButton.W0(11);
        this.attackPlusButton.z1(this);
        this.addButton(this.attackPlusButton);
        segment.o0(this.attackPlusButton);
        
         this.attackMinusButton = this.sceneManager.createSprite("btnMinus");
         this.attackMinusButton.Q0(0.7f);
         this.attackMinusButton.N(92);
         this.attackMinusButton.B(220.0F, 95.0F);
         this.attackMinusButton.W0(11);
         this.attackMinusButton.z1(this);
         this.addButton(this.attackMinusButton);
         segment.o0(this.attackMinusButton);
        
         
         
         this.defensePlusButton = this.sceneManager.createSprite("btnPlus");
         this.defensePlusButton.Q0(0.7f);
         this.defensePlusButton.N(93);
         this.defensePlusButton.B(300.0F, 215.0F);
         this.defensePlusButton.W0(11);
         this.defensePlusButton.z1(this);
         this.addButton(this.defensePlusButton);
         segment.o0(this.defensePlusButton);
         
          this.defenseMinusButton = this.sceneManager.createSprite("btnMinus");
          this.defenseMinusButton.Q0(0.7f);
          this.defenseMinusButton.N(94);
          this.defenseMinusButton.B(220.0F, 215.0F);
          this.defenseMinusButton.W0(11);
          this.defenseMinusButton.z1(this);
          this.addButton(this.defenseMinusButton);
          segment.o0(this.defenseMinusButton);
         
         
        // Any music setting other than 1 counts as off. The volume labels and the plus and minus
        // buttons are then hidden, and the OFF text is copied to the offset label so both layers
        // match.
        if (this.playerData.musicSetting != 1){
        	this.loadButtonLabel.y1("ＯＦＦ");
        	this.backButtonLabel.y1(this.loadButtonLabel.t1());
        	this.exitButtonLabel.setVisible(false);
        	this.optionButtonLabel.setVisible(false);
        	this.attackPlusButton.setVisible(false);
        	this.attackMinusButton.setVisible(false);
        }

        // 効果音のON/OFF表示
        this.soundOnShadow = new g2.b_2(231.0F, 170 + 1, this.titleLabel, "ＯＮ", 3, new g2.c_2(i3.b_2.RIGHT), this.textRenderer);
        this.soundOnShadow.Q(0.0F, 0.0F, 0.0F);
        segment.o0(this.soundOnShadow);

        this.nextButton2Label = new g2.b_2(230.0F, 170.0F, this.titleLabel, "ＯＮ", 3, new g2.c_2(i3.b_2.RIGHT), this.textRenderer);
        segment.o0(this.nextButton2Label);
        
        // Any sound setting other than 1 counts as off. It hides the same kind of controls as the
        // music block does.
        if (this.playerData.soundSetting != 1){
        	this.nextButton2Label.y1("ＯＦＦ");
        	this.soundOnShadow.y1(this.nextButton2Label.t1());
        	this.endButtonLabel.setVisible(false);
        	this.dCountLabel.setVisible(false);
        	this.defensePlusButton.setVisible(false);
        	this.defenseMinusButton.setVisible(false);

        }




        //音楽on、off画像
        this.backButtonList = this.sceneManager.createSprite("btnMusic");
        this.backButtonList.B(155.0F, 45.0F);
        this.backButtonList.N(27);
        this.backButtonList.z1(this);
        segment.o0(this.backButtonList);

        
        this.lockWindow = this.sceneManager.createSprite("btnMusic2");
        this.lockWindow.B(155.0F, 45.0F);
        this.lockWindow.N(27);
        this.lockWindow.z1(this);
        segment.o0(this.lockWindow);
        
        this.bagItem = this.sceneManager.createSprite("btnSound");
        this.bagItem.B(155.0F, 165.0F);
        this.bagItem.N(28);
        this.bagItem.z1(this);
        segment.o0(this.bagItem);

        
        this.endButtonList = this.sceneManager.createSprite("btnSound2");
        this.endButtonList.B(155.0F, 165.0F);
        this.endButtonList.N(28);
        this.endButtonList.z1(this);
        segment.o0(this.endButtonList);
        

        // Both music toggle sprites share position and id 27. Only the one for the current setting
        // stays visible and is registered with addButton, so only one of them is registered.
        if (this.playerData.musicSetting == 1) {
        	this.lockWindow.setVisible(false);
        	this.addButton(this.backButtonList);
        } else {
        	this.backButtonList.setVisible(false);
        	this.addButton(this.lockWindow);
        }

        // The sound toggle uses the same paired-sprite rule with id 28.
        if (this.playerData.soundSetting == 1) {
        	this.endButtonList.setVisible(false);
        	this.addButton(this.bagItem);
        } else {
        	this.bagItem.setVisible(false);
        	this.addButton(this.endButtonList);
        }
        
        

        c2.c_2 juelButton = this.sceneManager.createSprite("btnJuel");
        juelButton.B(390.0F, 305.0F);
        juelButton.N(33);
        juelButton.z1(this);
        segment.o0(juelButton);
        this.addButton(juelButton); 

        this.actionIcon = this.sceneManager.createSprite("btnTweet");
        this.actionIcon.B(400.0F, 50.0F);
        this.actionIcon.N(25);
        this.actionIcon.z1(this);
        segment.o0(this.actionIcon);
        this.addButton(this.actionIcon);
        
        
        // The ×10 gem label appears for any reward state except 2. The icon's y is taken from the
        // tweet button plus 17.
        if (this.playerData.tweetRewardState != 2){
	          this.gemIconC = this.sceneManager.createSpriteCopy("juel2");
	          this.gemIconC.B(500.0F, this.actionIcon.f0() + 17.0F); 
	          this.gemIconC.Q0(1.8f);
	          segment.o0(this.gemIconC);	
	          
			this.equipLabel = new g2.b_2(551.0F, 58.0F, this.titleLabel, "× 10", 5, new g2.c_2(i3.b_2.RIGHT),this.textRenderer);
			this.equipLabel.Q(0.0F, 0.0F, 0.0F);
			segment.o0(this.equipLabel);
	   	    
			this.gemCountA = new g2.b_2(550.0F, 57.0F, this.titleLabel,"× " + 10,5,new g2.c_2(i3.b_2.RIGHT), this.textRenderer);
			segment.o0(this.gemCountA);
        }
 
        // The rabbit button and its ×25 gem label are created only when the state is not 3. The
        // gem icon's y is taken from that button plus 17.
        if (this.playerData.usagiState != 3){
        	this.actionIcon2 = this.sceneManager.createSprite("btnUsagi");
        	this.actionIcon2.B(397.0F, 217.0F);
        	this.actionIcon2.N(32);
        	this.actionIcon2.z1(this);
        	segment.o0(this.actionIcon2);
	        
	          this.footerImage = this.sceneManager.createSpriteCopy("juel2");
	          this.footerImage.B(500.0F, this.actionIcon2.f0() + 17.0F); 
	          this.footerImage.Q0(1.8f);
	          segment.o0(this.footerImage);	
   			this.gemCountC = new g2.b_2(551.0F, 228.0F, this.titleLabel, "× 25個", 5, new g2.c_2(i3.b_2.RIGHT),this.textRenderer);
   			this.gemCountC.Q(0.0F, 0.0F, 0.0F);
   			segment.o0(this.gemCountC);
   	    
   			this.gemLabelC = new g2.b_2(550.0F, 227.0F, this.titleLabel,"× 25個",5,new g2.c_2(i3.b_2.RIGHT), this.textRenderer);
   			segment.o0(this.gemLabelC);
        }
    }
    
    /**
     * アイテムの説明文を返す
     */
    private String buildItemDescription(Item item, int stage) {
        // Returns an empty string unless the stage is at least 9 and the weapon type is 1, 2 or 3.
        String desc = "";
        if (item.weaponType == 1) {
            // Java's % keeps the sign of the left operand, so a negative odd variant gives -1 and
            // falls into the even branch.
            if (item.variant % 2 == 1) {
                if (stage >= 9) {
                    desc += "Mystery weapon：Triple throw" + "\nTrigger rate 12％";
                    desc += "\nDagger triple throw\n";
                }
            } else {
                if (stage >= 9) {
                    desc += "Mystery weapon：Blade of the single blow" + "\nTrigger rate 8%  1.5 times offensive ability";
                    desc += "\nDefeat by single blow (except Boss)\n";
                }
            }
        } else if (item.weaponType == 2) {
            if (item.variant % 2 == 1) {
                if (stage >= 9) {
                    desc += "Mystery weapon：Reset Sword" + "\nTrigger rate 8％";
                    desc += "\nMakes enemy's BP to 0\n";
                }
            } else {
                if (stage >= 9) {
                    desc += "Mystery weapon：Triple Star" + "\nTrigger rate 12％";
                    desc += "\n3 orbits throw\n";
                }
            }
        } else if (item.weaponType == 3) {
            if (item.variant % 2 == 1) {
                if (stage >= 9) {
                    desc += "Mystery weapon：Dimension Slash" + "\nTrigger rate 12％  1.5 times offensive ability";
                    desc += "\nEndurance to 99\n";
                }
            } else {
                if (stage >= 9) {
                    desc += "Mystery weapon：Shooting star throwing" + "\nTrigger rate 10％  3 times offensive ability";
                    desc += "\nThrowing to the highest sky\n";
                }
            }
        }
        return desc;
    }


    /**
     * マテリアルを成長させる
     *
     * @param origin 対象マテリアル
     * @return 強化マテリアル
     */
    private Item upgradeItem(ActionData origin) {
        // All three weapon types use the same level table. Any other type, and any level below 2,
        // leaves the item's values unchanged.
        Item item = this.entryStore.findById(origin.itemId);
        if (item.weaponType == 1) {
            // The bonus rises by 1 at levels 2–5 and by 2 at level 6 and above. The steps do not
            // add up.
            if (origin.level >= 6) {
                item.bonus += 2;
            } else if (origin.level >= 2) {
                item.bonus++;
            }
            if (origin.level >= 7) {
                // Cost is rounded half up. A cost of 25 becomes 20 at levels 3–6 (25 × 0.8 + 0.5 =
                // 20.5) and 15 at level 7 and above (25 × 0.6 + 0.5 = 15.5).
                item.cost = (int) (item.cost * 0.6f + 0.5f);
            } else if (origin.level >= 3) {
                item.cost = (int) (item.cost * 0.8f + 0.5f);
            }
            if (origin.level >= 8) {
                // Power is truncated with no rounding. A power of 10 becomes 13 at levels 4–7 and
                // 16 at level 8 and above.
                item.power = (int) (item.power * 1.6f);
            } else if (origin.level >= 4) {
                item.power = (int) (item.power * 1.3f);
            }
        } else if (item.weaponType == 2) {
            if (origin.level >= 6) {
                item.bonus += 2;
            } else if (origin.level >= 2) {
                item.bonus++;
            }
            if (origin.level >= 7) {
                item.cost = (int) (item.cost * 0.6f + 0.5f);
            } else if (origin.level >= 3) {
                item.cost = (int) (item.cost * 0.8f + 0.5f);
            }
            if (origin.level >= 8) {
                item.power = (int) (item.power * 1.6f);
            } else if (origin.level >= 4) {
                item.power = (int) (item.power * 1.3f);
            }
        } else if (item.weaponType == 3) {
            if (origin.level >= 6) {
                item.bonus += 2;
            } else if (origin.level >= 2) {
                item.bonus++;
            }
            if (origin.level >= 7) {
                item.cost = (int) (item.cost * 0.6f + 0.5f);
            } else if (origin.level >= 3) {
                item.cost = (int) (item.cost * 0.8f + 0.5f);
            }
            if (origin.level >= 8) {
                item.power = (int) (item.power * 1.6f);
            } else if (origin.level >= 4) {
                item.power = (int) (item.power * 1.3f);
            }
        }
        return item;
    }

}
