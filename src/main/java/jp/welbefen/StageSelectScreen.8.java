package jp.welbefen;
import android.text.format.Time;

import c2.e_2;
import app.dao.ItemDao;
import app.dao.MotimonoDao;
import app.resource.AssetCache;
import app.resource.GameData;
import app.resource.KeyHandler;
import java.util.List;
import model.ActionData;
import model.Item;
import model.ItemIds;
import model.PlayerData;

public class StageSelectScreen extends KeyHandler implements c2.c_2.a_2, z1.b_2
{
	AssetCache sceneManager;
	c3.e_2 textRenderer;
	PlayerData playerData;
	ItemIds equipmentSlots;
	MotimonoDao itemDatabase;
	ItemDao entryStore;
	List itemButtons;
	private List equipNameShadows;
	private List equipNameLabels;
	private List cardList;
	private List labelList;
	private List akuseSprites;
	private List countShadows;
	private List numberLabels;
	private List numberShadows;
	private n2.b_2 boldFont;
	private n2.b_2 dialogFont;
	private n2.b_2 titleLabel2;
	private g2.b_2 cancelButtonValue;
	private g2.b_2 nameShadow;
	private g2.b_2 countShadow2;
	private g2.b_2 nameLabel;
	private c2.c_2 kindButton1;
	private c2.c_2 kindListButton2;
	c2.c_2 backButton;
	private c2.c_2 cancelButton;
	private c2.c_2 cursor;
	private c2.c_2 actionButton;
	private c2.c_2 optionButton;
	c2.c_2 equipList;
	c2.c_2 shotenButton3;
	c2.c_2 cursorCompat;
	c2.c_2 pointerList;
	c2.c_2 nameList;
	c2.c_2 buyButton;
	c2.c_2 exitButtonHolder;
	c2.c_2 backButtonHolder;
	c2.c_2 outButton;
	c2.c_2 endButtonHolder;
	private c2.a_2 sprite;
	e_2 group4;
	e_2 counterSprite;
	private e_2 backButton2;
	private e_2 yakataSprite;
	e_2 enemyImage;
	e_2 descriptionImage;
	private e_2 leftPanel;
	private e_2 rightPanel;
	private e_2 detailPanel2;
	private List goodsSlots;
	List itemSlots;
	private List pendingMessages;
	private List itemIcons;
	private List buttons;
	List enemyList;
	private boolean inSecondaryView;

	/**
	 * Builds the equipment view. The left frame has five weapon slot buttons and the right frame
	 * has one body row plus four accessory rows, each filled from the equipped ids. A hidden
	 * detail list with OK/cancel and two kind tabs is also built.
	 */
	private void buildItemPanel(e_2 panel)
	{
		leftPanel = sceneManager.createSpriteCopy("bukiWaku");
		leftPanel.B(0F, 0F);
		panel.o0(leftPanel);
		rightPanel = sceneManager.createSpriteCopy("bouguWaku");
		rightPanel.B(400F, 0F);
		panel.o0(rightPanel);
		detailPanel2 = sceneManager.createSpriteCopy("listBack");
		detailPanel2.B(217F, 0F);
		detailPanel2.W0(10);
		o0(detailPanel2);
		// The detail list is attached to this screen, not to the given panel, and starts hidden.
		detailPanel2.setVisible(false);
		// Each text is drawn twice: a black copy and a default-colour copy offset by one pixel,
		// giving a drop shadow. Both copies always receive the same text.
		nameLabel = new g2.b_2(175F, 31F, boldFont, "", 80, new g2.c_2(i3.b_2.LEFT), textRenderer);

		nameLabel.Q(0, 0, 0);
		leftPanel.o0(nameLabel);
		nameShadow = new g2.b_2(174F, 30F, boldFont, "", 80, new g2.c_2(i3.b_2.LEFT), textRenderer);
		leftPanel.o0(nameShadow);
		cancelButtonValue = new g2.b_2(35F, 0F, titleLabel2, "", 20, new g2.c_2(i3.b_2.LEFT), textRenderer);

		cancelButtonValue.Q(0, 0, 0);
		leftPanel.o0(cancelButtonValue);
		numberShadows.add(cancelButtonValue);
		countShadow2 = new g2.b_2(34F, 0F, titleLabel2, "", 20, new g2.c_2(i3.b_2.LEFT), textRenderer);

		leftPanel.o0(countShadow2);
		numberLabels.add(countShadow2);
		int i1 = 0;
		while (i1 < 5)
		{
			c2.c_2 itemButton = sceneManager.createSprite("btnItem");
			itemButton.S(71F);
			itemButton.N(55);
			itemButton.z1(this);
			itemButton.W0(3);
			leftPanel.o0(itemButton);
			g1(itemButton);
			itemButton.E(770, 771);
			itemButtons.add(itemButton);
			ActionData action = null;
			// The pre-increment here is the only step of this loop: it moves i1 to 1..5 to pick
			// the weapon slot, and the loop ends once it reaches 5. Moving or dropping it breaks
			// the slot mapping or never ends the loop.
			switch (++i1)
			{
			case 1: // '\001'
				action = itemDatabase.findById(equipmentSlots.weaponSlot1);
				break;

			case 2: // '\002'
				action = itemDatabase.findById(equipmentSlots.weaponSlot2);
				break;

			case 3: // '\003'
				action = itemDatabase.findById(equipmentSlots.weaponSlot3);
				break;

			case 4: // '\004'
				action = itemDatabase.findById(equipmentSlots.weaponSlot4);
				break;

			case 5: // '\005'
				action = itemDatabase.findById(equipmentSlots.weaponSlot5);
				break;
			}
			g2.b_2 label = new g2.b_2(169F, 35F, dialogFont, "", 25, new g2.c_2(i3.b_2.LEFT), textRenderer);

			label.Q(0, 0, 0);
			leftPanel.o0(label);
			pendingMessages.add(label);
			g2.b_2 label1 = new g2.b_2(168F, 34F, dialogFont, "", 25, new g2.c_2(i3.b_2.LEFT), textRenderer);
			leftPanel.o0(label1);
			goodsSlots.add(label1);
			if (action != null)
			{
				Item item = entryStore.findById(action.itemId);
				r1.a_2 available = sceneManager.createSpriteCopy(GameData.itemNames[item.category] + item.imageNo);
				available.B(35F, 24F);
				// These six ids take an offset of 21 instead of 24.
				if (item.id == 143 || item.id == 144 || item.id == 146 || item.id == 147 || item.id == 149 || item.id == 150) available.D(21F);
				else
				available.D(24F);
				available.W0(5);
				available.Q0(2F);
				itemButton.o0(available);
				itemButton.V0(action);
				// Category 4 shows a count and the rest show a level. For example, level 3 reads
				// "name Lv3" or "name × 3".
				label1.y1(item.category != 4 ? item.name + " Lv" + action.level : item.name + " \u00D7 " + action.level);
				label.y1(label1.t1());
				// This shrinks names wider than 220 down to fit. For example, a width of 275 gives
				// a scale of 0.8. The shadow copies the scale below so the two stay aligned.
				if (label1.h1() > 220F) label1.Q0(220F / label1.h1());
				label1.R0(0F);
				label.R0(0F);
				label.Q0(label1.B0());
			}
		}
		// slot numbers 1..n, one per line
		String s = "";
		int l1 = 0;
		// With three weapon slots this yields "1\n2\n3\n"; with zero it stays empty.
		for (; l1 < playerData.weaponSlotCount; l1++) s = s + (l1 + 1) + "\n";

		countShadow2.y1(s);
		cancelButtonValue.y1(s);
		int k1 = 0;
		while (k1 < 5)
		{
			g2.b_2 label2 = new g2.b_2(41F, 0F, titleLabel2, k1 + "", 4, new g2.c_2(i3.b_2.LEFT), textRenderer);

			label2.Q(0, 0, 0);
			rightPanel.o0(label2);
			countShadows.add(label2);
			g2.b_2 label3 = new g2.b_2(40F, 0F, titleLabel2, k1 + "", 4, new g2.c_2(i3.b_2.LEFT), textRenderer);

			rightPanel.o0(label3);
			labelList.add(label3);
			// Only the body row gets the "body" text. Every other row gets an akuse sprite
			// instead.
			if (k1 == 0)
			{
				label3.y1("body");
				label3.S(14F);
				label2.y1("body");
				label2.S(15F);
			}
			else
			{
				r1.a_2 available1 = sceneManager.createSpriteCopy("akuse");
				available1.S(6F);
				rightPanel.o0(available1);
				akuseSprites.add(available1);
			}
			c2.c_2 itemButton = sceneManager.createSprite("btnItem");
			itemButton.S(85F);
			if (k1 == 0) itemButton.N(56);
			else
			itemButton.N(57);
			itemButton.z1(this);
			itemButton.W0(3);
			rightPanel.o0(itemButton);
			g1(itemButton);
			itemButton.E(770, 771);
			cardList.add(itemButton);
			ActionData action1 = null;
			// As above, k1 is advanced only here. label2 and label3 were built with the value
			// before the increment, so their texts run "0" to "4".
			switch (++k1)
			{
			case 1: // '\001'
				action1 = itemDatabase.findById(equipmentSlots.armorSlot1);
				break;

			case 2: // '\002'
				action1 = itemDatabase.findById(equipmentSlots.armorSlot2);
				break;

			case 3: // '\003'
				action1 = itemDatabase.findById(equipmentSlots.armorSlot3);
				break;

			case 4: // '\004'
				action1 = itemDatabase.findById(equipmentSlots.armorSlot4);
				break;

			case 5: // '\005'
				action1 = itemDatabase.findById(equipmentSlots.armorSlot5);
				break;
			}
			g2.b_2 label4 = new g2.b_2(181F, 31F, dialogFont, "", 25, new g2.c_2(i3.b_2.LEFT), textRenderer);
			label4.Q(0, 0, 0);
			rightPanel.o0(label4);
			equipNameShadows.add(label4);
			g2.b_2 label5 = new g2.b_2(180F, 30F, dialogFont, "", 25, new g2.c_2(i3.b_2.LEFT), textRenderer);
			rightPanel.o0(label5);
			equipNameLabels.add(label5);
			if (action1 != null)
			{
				Item item1 = entryStore.findById(action1.itemId);
				r1.a_2 available2 = sceneManager.createSpriteCopy(GameData.itemNames[item1.category] + item1.imageNo);
				available2.B(35F, 24F);
				available2.W0(5);
				available2.Q0(2F);
				itemButton.o0(available2);
				itemButton.V0(action1);
				label5.y1(item1.name);
				label4.y1(label5.t1());
			}
		}

		// Row 0 is the body card and the rest are accessories. Counts 2, 3 and 4 spread the
		// visible cards at steps of 100, 80 and 69. Any other count leaves the cards at their
		// default positions and visibility.
		switch (playerData.accessorySlotCount)
		{
		case 2: // '\002'
			((c2.c_2) cardList.get(0)).D(80F);
			((c2.c_2) cardList.get(1)).D(180F);
			((c2.c_2) cardList.get(2)).D(280F);
			((c2.c_2) cardList.get(3)).setVisible(false);
			((c2.c_2) cardList.get(4)).setVisible(false);
			break;

		case 3: // '\003'
			((c2.c_2) cardList.get(0)).D(70F);
			((c2.c_2) cardList.get(1)).D(150F);
			((c2.c_2) cardList.get(2)).D(230F);
			((c2.c_2) cardList.get(3)).D(310F);
			((c2.c_2) cardList.get(3)).setVisible(true);
			((c2.c_2) cardList.get(4)).setVisible(false);
			break;

		case 4: // '\004'
			((c2.c_2) cardList.get(0)).D(55F);
			((c2.c_2) cardList.get(1)).D(124F);
			((c2.c_2) cardList.get(2)).D(193F);
			((c2.c_2) cardList.get(3)).D(262F);
			((c2.c_2) cardList.get(4)).D(331F);
			((c2.c_2) cardList.get(3)).setVisible(true);
			((c2.c_2) cardList.get(4)).setVisible(true);
			break;
		}
		// This reads each card's position after the switch above has moved it, so it must stay
		// after that switch.
		for (int j1 = 0; j1 < 5; j1++)
		{
			r1.a_2 actor = (c2.c_2) cardList.get(j1);
			if (j1 == 0)
			{
				((g2.b_2) labelList.get(j1)).D(actor.f0() + 10F);
				((g2.b_2) countShadows.get(j1)).D(actor.f0() + 11F);
			}
			else
			{
				((g2.b_2) labelList.get(j1)).D(actor.f0() + 24F);
				((g2.b_2) countShadows.get(j1)).D(actor.f0() + 25F);
				((e_2) akuseSprites.get(j1 - 1)).D(actor.f0() + 8F);
				// akuseSprites has one entry per accessory row (rows 1..4), so it is indexed by
				// row minus one. With a count of 2, rows 1 and 2 show and rows 3 and 4 hide.
				if (j1 - 1 < playerData.accessorySlotCount)
				{
					((g2.b_2) labelList.get(j1)).setVisible(true);
					((g2.b_2) countShadows.get(j1)).setVisible(true);
					((e_2) akuseSprites.get(j1 - 1)).setVisible(true);
				}
				else
				{
					((g2.b_2) labelList.get(j1)).setVisible(false);
					((g2.b_2) countShadows.get(j1)).setVisible(false);
					((e_2) akuseSprites.get(j1 - 1)).setVisible(false);
				}
			}
			((g2.b_2) equipNameLabels.get(j1)).D(actor.f0() + 20F);
			((g2.b_2) equipNameShadows.get(j1)).D(actor.f0() + 21F);
		}

		cursor = sceneManager.createSprite("btnOk");
		cursor.B(8F, 324F);
		cursor.N(51);
		cursor.z1(this);
		detailPanel2.o0(cursor);
		cursor.setVisible(false);
		cancelButton = sceneManager.createSprite("btnCancel");
		cancelButton.B(140F, 324F);
		cancelButton.N(52);
		cancelButton.z1(this);
		detailPanel2.o0(cancelButton);
		backButton2 = sceneManager.createSpriteCopy("btnKindSelect");
		backButton2.B(100F, 4F);
		backButton2.W0(2);
		detailPanel2.o0(backButton2);
		int l2 = 0;
		while (l2 < 2)
		{
			r1.a_2 actor1 = sceneManager.createSpriteCopy("btnKind");
			// Places the two kind tabs at x = 297 and x = 432.
			actor1.B(162 + (l2 + 1) * 135, 4F);
			actor1.W0(1);
			detailPanel2.o0(actor1);
			actor1.setVisible(false);
			buttons.add(actor1);
			// l2 is advanced only here; the case numbers are the value after the increment.
			switch (++l2)
			{

			case 1: // '\001'
				kindButton1 = sceneManager.createSprite("btnKind1");
				kindButton1.N(61);
				kindButton1.W0(3);
				kindButton1.P0(actor1);
				kindButton1.z1(this);
				kindButton1.setVisible(false);
				detailPanel2.o0(kindButton1);
				break;

			case 2: // '\002'
				kindListButton2 = sceneManager.createSprite("btnKind2");
				kindListButton2.N(62);
				kindListButton2.W0(3);
				kindListButton2.P0(actor1);
				kindListButton2.z1(this);
				kindListButton2.setVisible(false);
				detailPanel2.o0(kindListButton2);
				break;
			}
		}

		detailPanel2.X0();
	}

	/**
	 * Builds the shop view: a time-of-day backdrop, six shop buttons, and a hidden list panel
	 * holding the action and exit buttons plus the gold and juel icons.
	 */
	private void buildShopPanel(e_2 panel)
	{
		// the shop background follows the hour of day in Japan time
		Time time = new Time("Asia/Tokyo");
		time.setToNow();
		int i2 = time.hour;
		String s2;

		// Hours 6–15 use shoten1, hours 16–19 use shoten2, and hours 20–5 use shoten3.
		if (i2 >= 6 && i2 < 16) s2 = "shoten1";
		else if (i2 >= 16 && i2 <= 19) s2 = "shoten2";
		else s2 = "shoten3";
		group4 = sceneManager.createSpriteCopy("listBack");
		group4.B(216F, 0F);
		group4.W0(10);
		o0(group4);
		group4.setVisible(false);
		counterSprite = sceneManager.createSpriteCopy(s2);
		counterSprite.B(0F, 0F);
		panel.o0(counterSprite);
		counterSprite.W0(1);
		yakataSprite = sceneManager.createSpriteCopy("yakata");
		// This centres the sprite on (400, 240) from its unscaled size. For example, a width of
		// 200 gives x = 300.
		yakataSprite.B((400F - yakataSprite.h1() / 2F), (240F - yakataSprite.g1() / 2F));
		yakataSprite.W0(21);
		yakataSprite.Q0(1.3F);
		o0(yakataSprite);
		yakataSprite.setVisible(false);
		yakataSprite.E(770, 771);
		yakataSprite.b(0F);
		backButton = sceneManager.createSprite("btnShoten1");
		backButton.W0(2);
		backButton.N(71);
		backButton.z1(this);
		g1(backButton);
		panel.o0(backButton);
		itemIcons.add(backButton);
		equipList = sceneManager.createSprite("btnShoten2");
		equipList.W0(2);
		equipList.N(72);
		equipList.z1(this);
		g1(equipList);
		panel.o0(equipList);
		itemIcons.add(equipList);
		shotenButton3 = sceneManager.createSprite("btnShoten3");
		shotenButton3.W0(2);
		shotenButton3.N(73);
		shotenButton3.z1(this);
		g1(shotenButton3);
		panel.o0(shotenButton3);
		itemIcons.add(shotenButton3);
		cursorCompat = sceneManager.createSprite("btnShoten4");
		cursorCompat.W0(2);
		cursorCompat.N(74);
		cursorCompat.z1(this);
		g1(cursorCompat);
		panel.o0(cursorCompat);
		itemIcons.add(cursorCompat);
		pointerList = sceneManager.createSprite("btnShoten5");
		pointerList.W0(2);
		pointerList.N(75);
		pointerList.z1(this);
		g1(pointerList);
		panel.o0(pointerList);
		itemIcons.add(pointerList);
		nameList = sceneManager.createSprite("btnShoten6");
		nameList.W0(2);
		nameList.N(76);
		nameList.z1(this);
		g1(nameList);
		panel.o0(nameList);
		itemIcons.add(nameList);
		backButton.B(85F, 140F);
		equipList.B(225F, 170F);
		shotenButton3.B(442F, 170F);
		cursorCompat.B(58F, 277F);
		pointerList.B(598F, 238F);
		nameList.B(594F, 130F);
		// The buy, sale and kitaeru buttons share id 51 and the same spot, so all start hidden.
		buyButton = sceneManager.createSprite("btnBuy");
		buyButton.B(8F, 315F);
		buyButton.N(51);
		buyButton.z1(this);
		group4.o0(buyButton);
		buyButton.setVisible(false);
		exitButtonHolder = sceneManager.createSprite("btnSale");
		exitButtonHolder.B(8F, 315F);
		exitButtonHolder.N(51);
		exitButtonHolder.z1(this);
		group4.o0(exitButtonHolder);
		exitButtonHolder.setVisible(false);
		backButtonHolder = sceneManager.createSprite("btnKitaeru");
		backButtonHolder.B(8F, 315F);
		backButtonHolder.N(51);
		backButtonHolder.z1(this);
		group4.o0(backButtonHolder);
		backButtonHolder.setVisible(false);
		outButton = sceneManager.createSprite("btnOut");
		outButton.B(140F, 315F);
		outButton.N(52);
		outButton.z1(this);
		group4.o0(outButton);
		endButtonHolder = sceneManager.createSprite("btnJuel");
		endButtonHolder.W0(2);
		endButtonHolder.B(9F, 326F);
		endButtonHolder.N(33);
		endButtonHolder.z1(this);
		panel.o0(endButtonHolder);
		endButtonHolder.setVisible(false);
		enemyImage = sceneManager.createSpriteCopy("gold");
		enemyImage.B(30F, 29F);
		enemyImage.Q0(1.4F);
		group4.o0(enemyImage);
		enemyImage.setVisible(false);
		descriptionImage = sceneManager.createSpriteCopy("juel");
		descriptionImage.B(30F, 29F);
		descriptionImage.Q0(1.4F);
		group4.o0(descriptionImage);
		descriptionImage.setVisible(false);
	}
}
