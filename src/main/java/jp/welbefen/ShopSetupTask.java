/*
 * Fills the shop list for the given shopId and stages the shop scene. Items come either from the
 * player's owned copies (shops 74 and 76) or from an itemDao query filtered by kind and stage.
 * Each item goes into listedItems, the adapter and shopRows in the same order, with a title and
 * price text that depend on the shop. ItemClickListener then takes over row taps and touch areas
 * are narrowed to the exit button. The attendant, desk and player avatar are placed, and the
 * avatar's move plus a 0.5 timer hand control to DialogueCallback with the greeting, all state
 * being shared through fields on screen.
 */
package jp.welbefen;

import android.graphics.BitmapFactory;
import android.widget.ListView;
import app.widget.ListItem;
import app.widget.ListItemAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import jp.welbefen.rpg_en.R;

import app.resource.GameData;
import model.Item;
import model.OwnedItem;
import modifier.EntityModifier;
import modifier.MoveModifier;
import modifier.ParallelModifier;
import sprite.ButtonSprite;
import sprite.Sprite;
import timer.TimerHandler;

/**
 * Builds the shop screen for shopId 71 to 76: the list contents and prices, the attendant, the
 * player's avatar walking in and the greeting.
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
		ListView itemList = this.screen.activity.findViewById(R.id.listview);
		// This listener is replaced by ItemClickListener once the rows exist, so the activity only
		// gets clicks during setup.
		itemList.setOnItemClickListener(this.screen.activity);
		itemList.setAdapter(this.screen.activity.itemAdapter);

		// kindFilter supplies the list after KIND IN in the itemDao query. Shops 71 to 73 take
		// only gold-priced items and 75 only jewel-priced ones; the values for 74 and 76 are not
		// used, since those shops take the other branch.
		String kindFilter = "";
		switch (this.shopId) {
		case 71:
			kindFilter = "(1,2,3) AND JUEL = 0";
			break;
		case 72:
			kindFilter = "(5,6) AND JUEL = 0";
			break;
		case 73:
			kindFilter = "(4) AND JUEL = 0";
			break;
		case 74:
			kindFilter = "(1,2,3,4,5,6)";
			break;
		case 75:
			kindFilter = "(1,2,3,4,5,6,8) AND JUEL != 0";
			break;
		case 76:
			kindFilter = "(1,2,3)";
			break;
		default:
			break;
		}

		// listedItems, the adapter and shopRows are filled in the same order, so a list position
		// indexes all three.
		this.screen.listedItems.clear();
		this.screen.shopRows.clear();

		boolean equipped;
		Item item;
		// Sale and forge shops list the player's owned copies rather than the catalogue.
		if (this.shopId == 74 || this.shopId == 76) {
			Iterator<OwnedItem> it = this.screen.motimonoDao.getAll()
					.iterator();

			while (it.hasNext()) {
				OwnedItem owned = it.next();
				item = this.screen.itemDao.findById(owned.itemId);
				// Replaces the item id with the owned copy's id, so a later findById(item.id) finds
				// this owned copy.
				item.id = owned.id;

				// items in any equipment slot are not offered for sale
				equipped = owned.id == this.screen.equipmentSlots.weapon1Id
						|| owned.id == this.screen.equipmentSlots.weapon2Id
						|| owned.id == this.screen.equipmentSlots.weapon3Id
						|| owned.id == this.screen.equipmentSlots.weapon4Id
						|| owned.id == this.screen.equipmentSlots.weapon5Id
						|| owned.id == this.screen.equipmentSlots.bodyId
						|| owned.id == this.screen.equipmentSlots.accessory1Id
						|| owned.id == this.screen.equipmentSlots.accessory2Id
						|| owned.id == this.screen.equipmentSlots.accessory3Id
						|| owned.id == this.screen.equipmentSlots.accessory4Id;

				// Shop 74 lists every unequipped copy except category 8, while shop 76 lists
				// categories 1 to 3 whether equipped or not.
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
			// Other shops list catalogue items flagged for the shop whose stage does not exceed
			// the player's maxStage, sorted by kind and then number.
			this.screen.listedItems = this.screen.itemDao.findAll("MISE_FLG = 1 AND STAGE <= "+screen.playerData.maxStage+" AND KIND IN " + kindFilter + " ORDER BY KIND, NUM");
		}

		Iterator<Item> it = this.screen.listedItems.iterator();

		while (it.hasNext()) {
			item = it.next();

			ListItem listItem = new ListItem();

			String suffix;
			try {
				suffix = item.category == 8 ? "a": "";
				String path = "gfx/item/"+GameData.itemNames[item.category] + "/" + GameData.itemNames[item.category] + item.number + suffix + ".png";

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

				OwnedItem owned;
				// This lookup finds the owned copy because item.id now holds that copy's id.
				owned = this.screen.motimonoDao.findById(item.id);

				int salePrice = item.price / 2;

				switch (item.category) {
				case 1:
				case 2:
				case 3:
					listItem.title += " Lv" + owned.level;
					// Same sale formula as ItemClickListener: price 800 at Lv 3 gives 400 +
					// (int)(400 * 0.4) = 560.
					salePrice += (int) (salePrice * ((owned.level - 1) / 5.0f));
				default:
					if (item.category != 4) {
						break;
					}

					listItem.title += " × " + owned.level;
					salePrice = (int) ((salePrice / 3.0f) * owned.level);
				}

				listItem.priceText = salePrice + " G";
			} else if (this.shopId == 75) {
				listItem.priceText = item.jewels + " Jewels";
			} else if (this.shopId == 76) {
				// Forge rows show the current level with no price; the cost appears only when the
				// row is clicked.
				OwnedItem owned = this.screen.motimonoDao.findById(item.id);
				listItem.title = listItem.title + " Lv" + owned.level;
				listItem.priceText = "";
			} else {
				listItem.priceText = item.price + " G";
			}

			this.screen.activity.itemAdapter.add(listItem);
			// For shops 74 and 76 this id is the owned copy's id.
			listItem.id = item.id;
			this.screen.shopRows.add(listItem);
		}

		// From here on, row taps go to ItemClickListener, which reads listedItems by position.
		itemList.setOnItemClickListener(new ItemClickListener(this));
		this.screen.selectedIndex = this.screen.weaponSlotButtons.indexOf(this.button);
		this.screen.equipSlot = this.button;

		if (this.screen.previewSprite != null) {
			this.screen.previewSprite.setVisible(false);
		}

		// Only the exit button stays touchable here. The buy, sale or forge button is registered
		// again by ItemClickListener when a row is chosen, and the six shop buttons stay off while
		// this shop is open.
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

		String greeting = "";

		// Each shopId has its own attendant animation and greeting. An id outside 71 to 76 leaves
		// attendantSprite unchanged and the greeting empty.
		switch (this.shopId) {
		case 71:
			this.screen.attendantSprite = this.screen.assetCache
					.createAnimatedSprite("tenin1");
			greeting = "Greetings!\nCan I help you?";
			break;
		case 72:
			this.screen.attendantSprite = this.screen.assetCache
					.createAnimatedSprite("tenin2");
			greeting = "Please have a look.";
			break;
		case 73:
			this.screen.attendantSprite = this.screen.assetCache
					.createAnimatedSprite("tenin3");
			greeting = "Welcome to the\ngoods shop!";
			break;
		case 74:
			this.screen.attendantSprite = this.screen.assetCache
					.createAnimatedSprite("tenin4");
			greeting = "Welcome to Pawnshop!\nPlease choose the items\nthat you want to sell.";
			break;
		case 75:
			this.screen.attendantSprite = this.screen.assetCache
					.createAnimatedSprite("tenin5");
			greeting = "Welcome!\nI'll exchange you items\nfor your jewels.";
			break;
		case 76:
			this.screen.attendantSprite = this.screen.assetCache
					.createAnimatedSprite("tenin6");
			greeting = "Welcome!\nChoose the weapon\nyou'd like forge.";
			break;
		}

		this.screen.openShopId = this.shopId;
		this.screen.shopBackground.setVisible(false);
		this.screen.attendantSprite.setPosition(50.0f, 215.0f);
		this.screen.attendantSprite.animate(GameData.skillCombo16);
		this.screen.attendantSprite.setScale(2.0f);
		this.panel.attachChild(this.screen.attendantSprite);
		// The desk is attached after the attendant, and sortChildren reorders the panel's children
		// once the avatar has been added as well.
		this.screen.counterDesk = this.screen.assetCache
				.createSprite("tsukue1");
		this.screen.counterDesk.setPosition(20.0f, 235.0f);
		this.panel.attachChild(this.screen.counterDesk);
		this.screen.playerAvatar.setVisible(false);
		// The old avatar is hidden before being replaced by the animation of the player's character.
		this.screen.playerAvatar = this.screen.assetCache.createAnimatedSprite("p"+this.screen.playerData.characterId);
		this.screen.playerAvatar.setPosition(160.0f, 327.0f);
		this.screen.playerAvatar.stopAnimation(19);
		this.screen.playerAvatar.animate(GameData.skillCombo11);
		this.screen.playerAvatar.setScale(2.0f);
		this.panel.attachChild(this.screen.playerAvatar);
		this.panel.sortChildren();

		// The MoveModifier runs over 0.5 from getX() to getX() - 50 and from getY() to getY() - 50.
		EntityModifier[] effects = new EntityModifier[] { new MoveModifier(0.5f, this.screen.playerAvatar.getX(),
				this.screen.playerAvatar.getX() - 50.0f, this.screen.playerAvatar.getY(),
				this.screen.playerAvatar.getY() - 50.0f) };

		// ParallelModifier wraps the single move, so the avatar shifts by -50 on both axes in 0.5,
		// the same time the timer below waits before the greeting.
		this.screen.playerAvatar.registerEntityModifier(new ParallelModifier(effects));
		// buttonsLocked stays true until DialogueCallback clears it when the 0.5 timer ends.
		this.screen.buttonsLocked = true;
		// DialogueCallback gets this task and the greeting, so it can reach screen, panel and
		// shopId when it builds the speech bubble.
		this.screen.registerUpdateHandler(new TimerHandler(0.5f,
				new DialogueCallback(this, greeting)));
	}
}
