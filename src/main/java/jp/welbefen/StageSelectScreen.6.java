package jp.welbefen;

import c2.e_2;
import app.dao.ExpDao;
import app.dao.ItemDao;
import app.dao.MotimonoDao;
import dao.RankDao;
import dao.StatDao;
import java.util.List;
import model.ActionData;
import model.BattleStats;
import model.ExpRecord;
import model.Item;
import model.PlayerData;
import model.ResourceCache;
import model.StageRecord;
import s1.p_2;
import app.resource.AssetCache;
import app.resource.KeyHandler;

public class StageSelectScreen extends KeyHandler implements c2.c_2.a_2, z1.b_2 {
	private e_2 mPanel;
	private e_2 mIconPanel;
	private e_2 mDialogPanel;
	
	private n2.b_2 mFontGold;
	private n2.b_2 mFontSmall;
	private n2.b_2 mFontMedium;
	
	private c2.a_2 mBg;
	private c2.a_2 mYakoImage;
	c2.a_2 image;
	private g2.b_2 mGoldLabel;
	private g2.b_2 mCoinLabel;
	private g2.b_2 mCoinText;
	private g2.b_2 mBonusLabel;
	private g2.b_2 mMessageLabel; //エリア名などの表示ラベル。
	private g2.b_2 mCountStatusText;
	private g2.b_2 mSaveButtonLabel;
	
	private c2.c_2 mDekiLeftBtn;
	private c2.c_2 mDekiRightBtn;
	private c2.c_2 mDekiSaveBtn;
	private c2.c_2 mDekiDekkiBtn;
	private c2.c_2 mDekiMobBtn;
	private c2.c_2 mButton;
	
	private x1.a_2 mTimerGauge;
	
	private g2.b_2 mHintLabel;

	private g2.b_2 mLevelLabel;
	private g2.b_2 mRecoveryLabel;
	private g2.b_2 mAtkLabel;
	private g2.b_2 mAtkLabelShadow;

	private g2.b_2 mExpStatusText;
	private g2.b_2 mGoldStatusText;

	private BattleStats bonusData; //装備アイテムなどがもたらすボーナス分のパラメータ。
	ShopBaseActivity activity;
	c3.e_2 textRenderer;
	AssetCache sceneManager;
	PlayerData playerData; //レベルや経験値などのプレイヤーデータ。
	private BattleStats baseStats; //裸の状態のユーザーのパラメータ
	ResourceCache equipmentSlots;
	private ExpDao battleRenderer;
	MotimonoDao itemDatabase;
	ItemDao entryStore;
	private StatDao nameRenderer;
	private RankDao rankDb;
	
	private List equipNameShadows;
	private List monsterSlots;
	private List recipeSlots;

	private e_2 mHosi;

	//装備しているアイテムに付与された効果によるボーナス分を求める。
	private void applyEquipmentBonuses() {
		bonusData.power = 0;
		bonusData.speed = 0;
		bonusData.defense = 0;
		bonusData.attack = 0;
		bonusData.critical = 0;
		bonusData.counter = 0;

		ActionData m = null;
		for (int i=0; i<4; i++) {
			
			//各スロットで装備している物を順に捜す。
			switch (i+1) {
			case 1:
				m = itemDatabase.findById(equipmentSlots.equip1);
				break;
			case 2:
				m = itemDatabase.findById(equipmentSlots.equip2);
				break;
			case 3:
				m = itemDatabase.findById(equipmentSlots.equip3);
				break;
			case 4:
				m = itemDatabase.findById(equipmentSlots.equip4);
				break;
			}
			
			if (m != null) {
				Item item = entryStore.findById(m.itemId);
				int bunrui = item.category;
				
				//装備アイテムの効果を反映させる。
				if (bunrui >= 1 && bunrui <= 3 || bunrui == 38) {
					bonusData.power += (int)((float)baseStats.power * item.effectValue / 100f);
				}
				if (bunrui >= 4 && bunrui <= 6 || bunrui == 39) {
					bonusData.speed += (int)((float)baseStats.speed * item.effectValue / 100f);
				}
				if (bunrui >= 7 && bunrui <= 9 || bunrui == 40) {
					bonusData.defense += (int)((float)baseStats.defense * item.effectValue / 100f);
				}
				if (bunrui >= 10 && bunrui <= 12 || bunrui == 41) {
					bonusData.attack += (int)((float)baseStats.attack * item.effectValue / 100f);
				}
				if (bunrui >= 13 && bunrui <= 15 || bunrui == 42) {
					bonusData.critical += (int)((float)baseStats.critical * item.effectValue / 100f);
				}
				// These four categories raise all six stats, including counter, which no
				// single-stat category touches.
				if (bunrui == 28 || bunrui == 24 || bunrui == 44 || bunrui == 45) {
					//ぜんぶUP系
					bonusData.power += (int)((float)baseStats.power * item.effectValue / 100f);
					bonusData.speed += (int)((float)baseStats.speed * item.effectValue / 100f);
					bonusData.defense += (int)((float)baseStats.defense * item.effectValue / 100f);
					bonusData.attack += (int)((float)baseStats.attack * item.effectValue / 100f);
					bonusData.counter += (int)((float)baseStats.counter * item.effectValue / 100f);
					bonusData.critical += (int)((float)baseStats.critical * item.effectValue / 100f);
				}
			}
		}
		
		//アクセサリは攻撃力固定。
		m = itemDatabase.findById(equipmentSlots.accessory);
		if (m != null) {
			Item item = entryStore.findById(m.itemId);
			bonusData.attack += item.effectValue;
		}
		
	}
	
	/**
	 * mMessageLabel must already exist, because this writes the area name into it.
	 */
	private void placeStageMarker(e_2 p, int stageNo) {
		switch (stageNo) {
		case 11:
			p.B(100, 290);
			break;
		case 12:
			p.B(220, 230);
			break;
		case 13:
			p.B(350, 300);
			break;
		case 14:
			p.B(450, 200);
			break;
		case 15:
			p.B(600, 240);
			break;
		case 21:
			p.B(100, 180);
			break;
		case 22:
			p.B(180, 280);
			break;
		case 23:
			p.B(320, 250);
			break;
		case 24:
			p.B(450, 230);
			break;
		case 25:
			p.B(580, 200);
			break;
		case 31:
			p.B(100, 230);
			break;
		case 32:
			p.B(220, 290);
			break;
		case 33:
			p.B(350, 200);
			break;
		case 34:
			p.B(450, 300);
			break;
		case 35:
			p.B(600, 210);
			break;
		case 41:
			p.B(100, 180);
			break;
		case 42:
			p.B(220, 210);
			break;
		case 43:
			p.B(350, 240);
			break;
		case 44:
			p.B(470, 270);
			break;
		case 45:
			p.B(600, 300);
			break;
		case 51:
			p.B(100, 300);
			break;
		case 52:
			p.B(220, 270);
			break;
		case 53:
			p.B(350, 240);
			break;
		case 54:
			p.B(470, 210);
			break;
		case 55:
			p.B(600, 180);
			break;
		case 61:
			p.B(100, 200);
			break;
		case 62:
			p.B(200, 280);
			break;
		case 63:
			p.B(350, 300);
			break;
		case 64:
			p.B(500, 280);
			break;
		case 65:
			p.B(600, 200);
			break;
		case 66:
			if (playerData.maxStage > 66) {
				p.B(280, 190);
			} else {
				p.B(350, 180);
			}
			break;
		case 67:
			p.B(420, 180);
			break;
		}
		
		// Drops the last digit to get the area: 23 gives 20. Stage numbers not listed above leave
		// the marker where it is, but still set the area name.
		switch (stageNo - stageNo % 10) {
		case 10:
			//郊外
			p.Q(1.0f, 1.0f, 1.0f);
			mMessageLabel.y1("Suburban Sky");
			break;
		case 20:
			//死者の国
			p.Q(0.94f, 0.94f, 0.99f);
			mMessageLabel.y1("Mag Mell - Land of the Deads");
			break;
		case 30:
			//帝国
			p.Q(0.9f, 0.9f, 0.9f);
			mMessageLabel.y1("Zothique - The Empire");
			break;
		case 40:
			p.Q(0.97f, 1.0f, 0.97f);
			mMessageLabel.y1("Lemuria - Village of the Therianthropes");
			break;
		case 50:
			//ヴァナヘイム
			p.Q(0.94f, 0.94f, 1.0f);
			mMessageLabel.y1("Vanaheim - The Gods Island");
			break;
		case 60:
			//天空
			p.Q(0.97f, 1.0f, 0.97f);
			if (activity.currentStage >= 66) {
				mMessageLabel.y1("Sky of the Dawn");
			} else {
				mMessageLabel.y1("East Sky");
			}
			break;
		}

	}
	
	//レベルに応じた素のパラメータを求める。アイテムボーナスはこのメソッドでは反映されない。
	private void updateLevelStats() {
		BattleStats b = nameRenderer.findById(playerData.statsId);
		// Stats scale with level + 4. Power 20 at level 6 gives 20 / 2 * 10 + 10 = 110. Speed adds
		// a flat 7, defense and attack add nothing.
		b.power = (int)(b.power / 2f * (playerData.level + 4)) + 10;
		b.speed = (int)(b.speed / 5f * (playerData.level + 4)) + 7;
		b.defense = (int)(b.defense / 5f * (playerData.level + 4));
		b.attack = (int)(b.attack / 5f * (playerData.level + 4));
		//しっぺ返しとクリティカルはレベルあたり1%ずつ伸びる。
		b.counter += (int)(b.counter / 100f * (playerData.level));
		b.critical += (int)(b.critical / 100f * (playerData.level));
		baseStats = b;
		// The same object is stored in both fields, so later changes to one show in the other.
		activity.gameFlags = b;
	}
	
	//ステージ選択画面の大部分のボタンや背景やアイコンなどを配置する
	private void buildStageSelectUi(e_2 p) {
		// The same text is added twice, one pixel apart, with this offset copy added first.
		r1.a_2 bavLv = new g2.b_2(21, 5, mFontGold, "LV " + playerData.level, 6, new g2.c_2(i3.b_2.RIGHT), textRenderer);
		bavLv.Q(0, 0, 0);
		p.o0(bavLv);
		
		p.o0(new g2.b_2(20, 4, mFontGold, "LV " + playerData.level, 6, new g2.c_2(i3.b_2.RIGHT), textRenderer));
		p.o0(mGoldLabel);
		p.o0(mHintLabel);
		p.o0(mCoinLabel);
		p.o0(mExpStatusText);
		p.o0(mCoinText);
		p.o0(mBonusLabel);
		p.o0(mRecoveryLabel);
		p.o0(mAtkLabel);
		p.o0(mAtkLabelShadow);
		p.o0(mGoldStatusText);
		
		// The target shown is the requiredExp of the record for the next level.
		ExpRecord expData = battleRenderer.findWhere("LEVEL = " + (playerData.level + 1));
		r1.a_2 expLabel = new g2.b_2(21, 33, mFontGold, "Exp " + playerData.exp + " / " + expData.requiredExp, 30, new g2.c_2(i3.b_2.RIGHT), textRenderer);
		expLabel.Q(0, 0, 0);
		
		p.o0(expLabel);
		p.o0(new g2.b_2(20, 32, mFontGold, "Exp " + playerData.exp + " / " + expData.requiredExp, 30, new g2.c_2(i3.b_2.RIGHT), textRenderer));
		
		e_2 icon2 = sceneManager.createSpriteCopy("gold");
		icon2.B(341, 6);
		icon2.Q0(1.2f);
		p.o0(icon2);
		e_2 icon3 = sceneManager.createSpriteCopy("juel");
		icon3.B(341, 37);
		icon3.Q0(1.3f);
		p.o0(icon3);
		
		// Below 10 means no area chosen yet, so the screen opens on the furthest stage reached.
		if (activity.currentStage < 10) {
			activity.currentStage = playerData.maxStage;
		}
		for (int i=0; i<6; i++) {
			e_2 s = sceneManager.createSpriteCopy(("stage" + (i + 1)));
			s.B(45, 66);
			p.o0(s);
			s.W0(1);
			s.setVisible(false);
			recipeSlots.add(s);
		}

		((e_2)recipeSlots.get(activity.currentStage / 10 - 1)).setVisible(true);
		
		// A seventh background goes at index 6. It replaces the area 6 one when stage 66 or later
		// is selected.
		if (playerData.maxStage >= 66) {
			e_2 s = sceneManager.createSpriteCopy("stage62");
			s.B(45, 66);
			p.o0(s);
			s.W0(1);
			s.setVisible(false);
			recipeSlots.add(s);

			if (activity.currentStage >= 66) {
				((e_2)recipeSlots.get(activity.currentStage / 10 - 1)).setVisible(false);
				s.setVisible(true);
			}
		}
		x1.a_2 g = new x1.a_2(45, 96, ((e_2)recipeSlots.get(0)).h1(), 40, textRenderer);
		g.E(770, 771);
		g.b(0.5f);
		g.Q(0, 0, 0);
		p.o0(g);
		sceneManager.registerEffect(g);
		g.W0(2);
		// Created here because placeStageMarker, called in the icon loop below, writes into it.
		mMessageLabel = new g2.b_2(40, 6, mFontMedium, "", 40, new g2.c_2(i3.b_2.RIGHT), textRenderer);
		g.o0(mMessageLabel);
		
		//61より先まで進んでいればアイコンは7つ。
		int monsLeft = 5;
		if (playerData.maxStage > 61) {
			monsLeft = 7;
		}
		
		for (int i=0; i<monsLeft; i++) {
			//ステージアイコン
			c2.c_2 b = sceneManager.createSprite(("stageIcon" + (i + 1)));
			p.o0(b);
			b.W0(1);
			b.z1(this);
			g1(b);
			b.N(19);
			b.V0(i + 1);
			b.setVisible(false);

			monsterSlots.add(b);
			// Icon i stands for stage area + i + 1: in area 30 the icons are stages 31 to 35.
			placeStageMarker(b, (activity.currentStage / 10 * 10) + (i + 1));
			
			e_2 m = sceneManager.createSpriteCopy("hosi");
			// Centers the star horizontally over the icon, shifted by 4.
			float atama = b.h1() / 2 - m.h1() / 2 + 4;
			m.B(atama, -m.g1());
			b.o0(m);
			m.setVisible(false);
		}
		
		// Counts the stages reached in this area: maxStage 34 in area 30 gives 4. A later area
		// gives 10 or more, which is clamped to the icon count.
		int monsCount = playerData.maxStage - (activity.currentStage / 10 * 10);
		if (monsCount > monsLeft) {
			monsCount = monsLeft;
		}
		
		// Area 6 shows at most 5 icons unless stage 62 or later is selected, or stage 61 is
		// selected after reaching 66.
		if (monsCount > 5 && activity.currentStage <= 61
				&& !(activity.currentStage == 61 && playerData.maxStage >= 66)) {
			monsCount = 5;
		}
		
		//攻撃可能を示すマーク
		for (int i=0; i<monsCount; i++) {
			((e_2)monsterSlots.get(i)).setVisible(true);
		}
		
		StageRecord so = rankDb.findWhere("RANK = 1 AND STAGE = " + playerData.maxStage);
		mHosi = sceneManager.createSpriteCopy("new");
		mHosi.W0(20);
		p.o0(mHosi);
		mHosi.setVisible(false);
		//最新ステージのアイコンに new マークを付ける
		if ((activity.currentStage / 10 * 10) == (playerData.maxStage / 10 * 10) && so.cleared == 0) {
			e_2 icon = (e_2)monsterSlots.get(playerData.maxStage % 10 - 1);
			mHosi.setVisible(true);
			mHosi.B(icon.T() + 42, icon.f0() - 55);

			mHosi.z(new s1.h_2(new p_2(new s1.f_2[] {new s1.b_2(1.2f), new s1.g_2(0.7f, mHosi.T(), mHosi.T(), mHosi.f0(), mHosi.f0(), 10)})));
		}
		   
		//RANK 3 の記録が 1 のステージのアイコンに星マークを表示する
		for (int i=0; i<monsCount; i++) {
			// Shows the star attached to each reachable icon when that stage's RANK 3 record is
			// cleared.
			StageRecord wasaRec = rankDb.findWhere("RANK = 3 AND STAGE = " + ((activity.currentStage / 10 * 10) + (i + 1)));
			if (wasaRec.cleared == 1) {
				((e_2)monsterSlots.get(i)).M(0).setVisible(true);
			}
		}
		
		mDekiLeftBtn = sceneManager.createSprite("btnLeft");
		mDekiLeftBtn.N(22);
		mDekiLeftBtn.B(10, 200);
		mDekiLeftBtn.W0(11);
		mDekiLeftBtn.z1(this);
		g1(mDekiLeftBtn);
		p.o0(mDekiLeftBtn);
		
		mDekiRightBtn = sceneManager.createSprite("btnRight");
		mDekiRightBtn.N(23);
		mDekiRightBtn.B(720, 200);
		mDekiRightBtn.W0(11);
		mDekiRightBtn.z1(this);
		g1(mDekiRightBtn);
		p.o0(mDekiRightBtn);
		
		// There is no area before area 1, so the left button is hidden there.
		if (activity.currentStage < 20) {
			mDekiLeftBtn.setVisible(false);
		}
		// Hidden until maxStage reaches the next area: maxStage 34 in area 30 gives 4, which is
		// below 10.
		if (playerData.maxStage - (activity.currentStage / 10 * 10) < 10) {
			mDekiRightBtn.setVisible(false);
		}
		
		mTimerGauge = new x1.a_2(45, 66, 710, 100, textRenderer);
		mTimerGauge.E(770, 771);
		mTimerGauge.b(0.8f);
		mTimerGauge.Q(0, 0, 0);
		p.o0(mTimerGauge);
		sceneManager.registerEffect(mTimerGauge);
		
		mTimerGauge.W0(2);
		mTimerGauge.setVisible(false);

		mSaveButtonLabel = new g2.b_2(20, 10, mFontSmall, "", 20, new g2.c_2(i3.b_2.LEFT), textRenderer);
		mSaveButtonLabel.E(770, 771);
		mTimerGauge.o0(mSaveButtonLabel);
		// Stage 34 reads "Stage\n   3 - 4".
		mSaveButtonLabel.y1("Stage\n   " + activity.currentStage / 10 + " - " + activity.currentStage % 10);

		mCountStatusText = new g2.b_2(517, 35, mFontMedium, "", 17, new g2.c_2(i3.b_2.RIGHT), textRenderer);
		mTimerGauge.o0(mCountStatusText);
		
		mDekiSaveBtn = sceneManager.createSprite("btnLevel1");
		mDekiSaveBtn.N(81);
		mDekiSaveBtn.B(225, 71);
		mDekiSaveBtn.W0(11);
		mDekiSaveBtn.z1(this);
		mDekiSaveBtn.E(770, 771);
		g1(mDekiSaveBtn);
		p.o0(mDekiSaveBtn);
		mDekiSaveBtn.setVisible(false);
		e_2 mHunsiCopy = sceneManager.createSpriteCopy("hosi2");
		mHunsiCopy.B(12, 12);
		mHunsiCopy.E(770, 771);
		mHunsiCopy.setVisible(false);
		mDekiSaveBtn.o0(mHunsiCopy);
		
		mDekiDekkiBtn = sceneManager.createSpriteWithThreeParts("btnLevel2", "btnLevel2", "btnLevel");
		mDekiDekkiBtn.N(82);
		mDekiDekkiBtn.B(345, 71);
		mDekiDekkiBtn.W0(11);
		mDekiDekkiBtn.z1(this);
		mDekiDekkiBtn.E(770, 771);
		g1(mDekiDekkiBtn);
		p.o0(mDekiDekkiBtn);
		mDekiDekkiBtn.setVisible(false);
		e_2 mHunsiDekki = sceneManager.createSpriteCopy("hosi2");
		mHunsiDekki.B(12, 12);
		mHunsiDekki.E(770, 771);
		mHunsiDekki.setVisible(false);
		mDekiDekkiBtn.o0(mHunsiDekki);
		
		mDekiMobBtn = sceneManager.createSpriteWithThreeParts("btnLevel3", "btnLevel3", "btnLevel");
		mDekiMobBtn.N(83);
		mDekiMobBtn.B(465, 71);
		mDekiMobBtn.W0(11);
		mDekiMobBtn.z1(this);
		mDekiMobBtn.E(770, 771);
		g1(mDekiMobBtn);
		p.o0(mDekiMobBtn);
		mDekiMobBtn.setVisible(false);
		e_2 mHunsiMob = sceneManager.createSpriteCopy("hosi2");
		mHunsiMob.B(12, 12);
		mHunsiMob.E(770, 771);
		mHunsiMob.setVisible(false);
		mDekiMobBtn.o0(mHunsiMob);
		
		p.X0();
	}
}
