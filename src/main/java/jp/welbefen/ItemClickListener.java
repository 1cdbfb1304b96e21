/*
 * Handles a tap on a shop list row. It reads the Item at that position and works out a name and
 * price line for the current shopId. It then shows the one action button that fits the shop, swaps
 * in a preview sprite and writes the stats into the two text views. Sale and forge shops read the
 * owned copy through motimonoDao, using the id that ShopSetupTask stored in item.id.
 */
package jp.welbefen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import jp.welbefen.rpg_en.R;

import app.resource.GameData;
import model.Item;
import model.OwnedItem;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ShopSetupTask task;

	ItemClickListener(ShopSetupTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		String detail = "";
		OwnedItem owned;
		// Position indexes listedItems directly, so listedItems must stay in the same order as the
		// adapter rows.
		Item item = (Item) this.task.screen.listedItems.get(position);
		String name = item.name;
		if (this.task.shopId == 74) {
			try {
				owned = this.task.screen.motimonoDao.findById(item.id);
			} catch (Exception e) {
				// If the owned item lookup fails, the click is ignored and nothing on screen
				// changes.
				return;
			}

			// Sale price starts at half the list price. Categories 1 to 3 fall into default, where
			// category != 4 breaks, so only the level bonus applies: price 1000 at Lv 6 gives 500
			// + 500 * 5 / 5 = 1000. Category 4 skips the bonus and scales by count: price 300 at
			// level 2 gives (150 / 3) * 2 = 100. ShopSetupTask uses the same formula, so the list
			// price and this one agree.
			int salePrice = item.price / 2;

			switch (item.category) {
			case 1:
			case 2:
			case 3:
				name = name + " Lv" + owned.level;
				salePrice += (int) (salePrice * ((owned.level - 1) / 5.0f));
			default:
				if (item.category != 4) {
					break;
				}

				name = name + " × " + owned.level;
				salePrice = (int) ((salePrice / 3.0f) * owned.level);
			}

			detail = salePrice + " G\n";
		} else if (item.jewels == 0) {
			detail = item.price + " G\n";
		} else {
			detail = item.jewels + " Jewels\n";
		}

		// Shop 74 shows the sale button, 76 the forge button, and every other shop the buy button;
		// the selection moves to whichever one is shown.
		if (this.task.shopId == 74) {
			this.task.screen.buyButton.setVisible(false);
			this.task.screen.saleButton.setVisible(true);
			this.task.screen.forgeButton.setVisible(false);
			this.task.screen.registerTouchArea(this.task.screen.saleButton);
		} else if (this.task.shopId == 76) {
			this.task.screen.buyButton.setVisible(false);
			this.task.screen.saleButton.setVisible(false);
			this.task.screen.forgeButton.setVisible(true);
			this.task.screen.registerTouchArea(this.task.screen.forgeButton);
		} else {
			this.task.screen.buyButton.setVisible(true);
			this.task.screen.saleButton.setVisible(false);
			this.task.screen.forgeButton.setVisible(false);
			this.task.screen.registerTouchArea(this.task.screen.buyButton);
		}

		// The previous preview is only hidden. It is then replaced by a sprite named by category
		// and number, with the same "a" suffix for category 8 that the list icons use.
		if (this.task.screen.previewSprite != null) {
			this.task.screen.previewSprite.setVisible(false);
		}

		String suffix = item.category == 8 ? "a" : "";
		this.task.screen.previewSprite = this.task.screen.assetCache
				.createSprite(GameData.itemNames[item.category]
						+ item.number + suffix);

		this.task.screen.previewSprite.setPosition(16f, 80f);
		this.task.screen.previewSprite.setScale(1.6f);

		this.task.screen.shopListPanel.attachChild(this.task.screen.previewSprite);

		switch (item.category) {
		case 6:
		case 8:
			detail = detail + item.description + "\n";
			break;
		case 4:
			detail = detail + item.description + "\n";

			// Shop 73 sells these goods in threes except id 88, matching the row title
			// ShopSetupTask built.
			if (this.task.shopId == 73 && item.id != 88) {
				name = name + " × 3";
			}

			break;
		case 5:
			detail = detail + "Defense: " + item.power
					+ "\n";
			break;
		case 1:
		case 2:
		case 3:
			if (this.task.shopId == 76) {

				owned = this.task.screen.motimonoDao.findById(item.id);

				// Level 9 is the last forge level, so the forge button is hidden again and no price
				// is shown.
				if (owned.level == 9) {
					this.task.screen.forgeButton.setVisible(false);
					detail = " - G\nLv 9\n※You can't further forge\n this weapon.";
				} else {
					// The forge price starts from the list price, with 10 raised to 1000, and is
					// multiplied by the level before the integer division: price 400 at Lv 3 gives
					// 1200 / 4 = 300.
					int forgePrice = item.price;
					if (forgePrice == 10) {
						forgePrice *= 100;
					}
					forgePrice = forgePrice * owned.level / 4;

					detail = forgePrice + "G\n";
					detail = detail + "Lv "
							+ owned.level + " → Lv " + (owned.level + 1);
				}

			} else {
				detail = detail + "Offense: " + item.power
						+ "\n";
				detail = detail + "Durability: "
						+ item.durability + "\n";
				detail = detail + "BP Consumption: "
						+ item.cost + "\n";
				detail = detail + "Preparation Speed: "
						+ item.cooldown + "\n";
			}
			break;
		}

		TextView title = this.task.screen.activity.findViewById(R.id.textview4);
		title.setText(name);
		title.setHorizontallyScrolling(true);

		((TextView) this.task.screen.activity.findViewById(R.id.textview5))
				.setText(detail);

		this.task.screen.activity
				.runOnUiThread(new ViewBlinkTask(this, title));
		// All three buttons get the same item, so whichever one is visible can read the selection
		// from its user data.
		this.task.screen.buyButton.setUserData(item);
		this.task.screen.saleButton.setUserData(item);
		this.task.screen.forgeButton.setUserData(item);
	}
}
