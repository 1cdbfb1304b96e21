package jp.welbefen;

import android.graphics.BitmapFactory;
import android.widget.ListView;
import app.widget.ListItem;
import app.widget.ListItemAdapter;
import entity.Entity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import jp.welbefen.rpg_en.R;

import app.resource.GameData;
import model.OwnedItem;
import modifier.EntityModifier;
import modifier.MoveModifier;
import modifier.ParallelModifier;
import sprite.ButtonSprite;
import sprite.Sprite;
import timer.TimerHandler;
import model.Item;

/**
 * Builds the shop screen for shopId 71 to 76: the list contents and prices, the attendant, the
 * clerk entrance and the greeting.
 */
class ShopSetupTask implements Runnable {
	final StageSelectScreen screen;
	final int shopId;
	final ButtonSprite button;
	final Sprite panel;

	ShopSetupTask(StageSelectScreen screen, int shopId, ButtonSprite button,
			Sprite panel) {
		this.screen = screen;
		this.shopId = shopId;
		this.button = button;
		this.panel = panel;
	}

	@Override
	public void run() {
		this.screen.activity.itemAdapter = new ListItemAdapter(this.screen.activity);
		ListView itemList = (ListView) this.screen.activity
				.findViewById(R.id.listview);
		// This listener is replaced by an ItemClickListener once the list has been filled.
		itemList.setOnItemClickListener(this.screen.activity);
		itemList.setAdapter(this.screen.activity.itemAdapter);

		// SQL fragment placed after "KIND IN". Only shops 71, 72, 73 and 75 use it; shops 74 and
		// 76 list owned items instead.
		String itemKind = "";
		switch (this.shopId) {
		case 71:
			itemKind = "(1,2,3) AND JUEL = 0";
			break;
		case 72:
			itemKind = "(5,6) AND JUEL = 0";
			break;
		case 73:
			itemKind = "(4) AND JUEL = 0";
			break;
		case 74:
			itemKind = "(1,2,3,4,5,6)";
			break;
		case 75:
			itemKind = "(1,2,3,4,5,6,8) AND JUEL != 0";
			break;
		case 76:
			itemKind = "(1,2,3)";
			break;
		default:
			break;
		}

		// itemSlots, the adapter and enemyList are filled in the same order, so a list position
		// indexes all three.
		this.screen.listedItems.clear();
		this.screen.shopRows.clear();

		boolean equipped;
		Item item;
		if (this.shopId == 74 || this.shopId == 76) {
			Iterator<OwnedItem> it = this.screen.motimonoDao.getAll()
					.iterator();

			while (it.hasNext()) {
				OwnedItem action = it.next();
				item = this.screen.itemDao.findById(action.itemId);
				// Replaces the item id with the action id, so a later getActionData(item.id) finds
				// this owned copy.
				item.id = action.id;

				// items in any equipment slot are not offered for sale
				equipped = action.id == this.screen.equipmentSlots.weapon1Id
						|| action.id == this.screen.equipmentSlots.weapon2Id
						|| action.id == this.screen.equipmentSlots.weapon3Id
						|| action.id == this.screen.equipmentSlots.weapon4Id
						|| action.id == this.screen.equipmentSlots.weapon5Id
						|| action.id == this.screen.equipmentSlots.bodyId
						|| action.id == this.screen.equipmentSlots.accessory1Id
						|| action.id == this.screen.equipmentSlots.accessory2Id
						|| action.id == this.screen.equipmentSlots.accessory3Id
						|| action.id == this.screen.equipmentSlots.accessory4Id;

				// Shop 74 skips equipped items and category 8. Shop 76 lists every owned item in
				// categories 1–3, equipped ones included.
				if ((this.shopId == 74 && (!equipped)) && item.category != 8) {
					this.screen.listedItems.add(item);
				}

				if (this.shopId == 76) {

					if (item.category == 1 || item.category == 2
							|| item.category == 3) {
						this.screen.listedItems.add(item);
					}
				}
			}

		} else {
			this.screen.listedItems = this.screen.itemDao.findAll("MISE_FLG = 1 AND STAGE <= "+screen.playerData.maxStage+" AND KIND IN " + itemKind + " ORDER BY KIND, NUM");
		}

		Iterator<Item> it = this.screen.listedItems.iterator();

		while (it.hasNext()) {
			item = it.next();

			ListItem listItem = new ListItem();

			String equippedStr;
			try {
				// If the image asset is missing, the IOException is swallowed and the row has no
				// image.
				equippedStr = item.category == 8 ? "a": "";
				String path = "gfx/item/"+GameData.itemNames[item.category] + "/" + GameData.itemNames[item.category] + item.number + equippedStr + ".png";

				InputStream inputStream = this.screen.activity.getResources()
						.getAssets().open(path);

				listItem.icon = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
			} catch (IOException exc) {
			}

			listItem.title = item.name;
			if (this.shopId == 73) {
				if (item.id != 88) {
					listItem.title += " × 3";
				}
				listItem.priceText = item.price + " G";
			} else if (this.shopId == 74) {

				OwnedItem action;
				action = this.screen.motimonoDao.findById(item.id);

				// Same price formula as ItemClickListener; the two must be changed together or the
				// list and detail prices will differ.
				int n = item.price / 2;

				switch (item.category) {
				case 1:
				case 2:
				case 3:
					listItem.title += " Lv" + action.level;
					n += (int) ((n) * ((action.level - 1) / 5.0f));
				default:
					if (item.category != 4) {
						break;
					}

					listItem.title += " × " + action.level;
					n = (int) ((n / 3.0f) * action.level);
				}

				listItem.priceText = n + " G";
			} else if (this.shopId == 75) {
				listItem.priceText = item.jewels + " Jewels";
			} else if (this.shopId == 76) {
				OwnedItem action = this.screen.motimonoDao.findById(item.id);
				listItem.title = listItem.title + " Lv" + action.level;
				listItem.priceText = "";
			} else {
				listItem.priceText = item.price + " G";
			}

			this.screen.activity.itemAdapter.add(listItem);
			listItem.id = item.id;
			this.screen.shopRows.add(listItem);
		}

		// Set only after every row has been added.
		itemList.setOnItemClickListener(new ItemClickListener(this));
		this.screen.selectedIndex = this.screen.weaponSlotButtons.indexOf(this.button);
		this.screen.equipSlot = this.button;

		if (this.screen.previewSprite != null) {
			this.screen.previewSprite.setVisible(false);
		}

		this.screen.registerTouchArea(this.screen.outButton);
		this.screen.unregisterTouchArea(this.screen.buyButton);
		this.screen.unregisterTouchArea(this.screen.saleButton);
		this.screen.unregisterTouchArea(this.screen.forgeButton);
		this.screen.unregisterTouchArea(this.screen.shopButton1);
		this.screen.unregisterTouchArea(this.screen.shopButton2);
		this.screen.unregisterTouchArea(this.screen.shopButton3);
		this.screen.unregisterTouchArea(this.screen.shopButton4);
		this.screen.unregisterTouchArea(this.screen.shopButton5);
		this.screen.unregisterTouchArea(this.screen.shopButton6);

		String s = "";

		// There is no default case: any other shopId keeps the previous attendant sprite and an
		// empty greeting.
		switch (this.shopId) {
		case 71:
			this.screen.attendantSprite = this.screen.assetCache
					.createAnimatedSprite("tenin1");
			s = "Greetings!\nCan I help you?";
			break;
		case 72:
			this.screen.attendantSprite = this.screen.assetCache
					.createAnimatedSprite("tenin2");
			s = "Please have a look.";
			break;
		case 73:
			this.screen.attendantSprite = this.screen.assetCache
					.createAnimatedSprite("tenin3");
			s = "Welcome to the\ngoods shop!";
			break;
		case 74:
			this.screen.attendantSprite = this.screen.assetCache
					.createAnimatedSprite("tenin4");
			s = "Welcome to Pawnshop!\nPlease choose the items\nthat you want to sell.";
			break;
		case 75:
			this.screen.attendantSprite = this.screen.assetCache
					.createAnimatedSprite("tenin5");
			s = "Welcome!\nI'll exchange you items\nfor your jewels.";
			break;
		case 76:
			this.screen.attendantSprite = this.screen.assetCache
					.createAnimatedSprite("tenin6");
			s = "Welcome!\nChoose the weapon\nyou'd like forge.";
			break;
		}

		this.screen.openShopId = this.shopId;
		this.screen.shopBackground.setVisible(false);
		this.screen.attendantSprite.setPosition(50.0f, 215.0f);
		this.screen.attendantSprite.animate(GameData.skillCombo16);
		this.screen.attendantSprite.setScale(2.0f);
		this.panel.attachChild(this.screen.attendantSprite);
		this.screen.counterDesk = this.screen.assetCache
				.createSprite("tsukue1");
		this.screen.counterDesk.setPosition(20.0f, 235.0f);
		this.panel.attachChild(this.screen.counterDesk);
		this.screen.playerAvatar.setVisible(false);
		// The old clerk is hidden before being replaced by the animation for the player's avatar.
		this.screen.playerAvatar = this.screen.assetCache.createAnimatedSprite("p"+this.screen.playerData.characterId);
		this.screen.playerAvatar.setPosition(160.0f, 327.0f);
		this.screen.playerAvatar.stopAnimation(19);
		this.screen.playerAvatar.animate(GameData.skillCombo11);
		this.screen.playerAvatar.setScale(2.0f);
		this.panel.attachChild(this.screen.playerAvatar);
		this.panel.sortChildren();

		Entity anim = this.screen.playerAvatar;
		// The i_2 effect runs over 0.5 from T() to T() - 50 and from f0() to f0() - 50.
		EntityModifier[] effects = new EntityModifier[] { new MoveModifier(0.5f, this.screen.playerAvatar.getX(),
				this.screen.playerAvatar.getX() - 50.0f, this.screen.playerAvatar.getY(),
				this.screen.playerAvatar.getY() - 50.0f) };

		anim.registerEntityModifier(new ParallelModifier(effects));
		// busy2 stays true until DialogueCallback clears it when the 0.5 timer ends.
		this.screen.buttonsLocked = true;
		this.screen.registerUpdateHandler(new TimerHandler(0.5f,
				new DialogueCallback(this, s)));
	}
}
