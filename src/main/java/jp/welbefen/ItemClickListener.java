package jp.welbefen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import jp.welbefen.rpg_en.R;

import app.resource.GameData;
import model.Item;
import model.OwnedItem;

/**
 * Fills the title and detail text for the tapped row and picks which action button is shown for
 * the current shop.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final ShopSetupTask task;

	ItemClickListener(ShopSetupTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		String priceStr = "";
		OwnedItem action;
		// Position indexes itemSlots directly, so itemSlots must stay in the same order as the
		// adapter rows.
		Item item = (Item) this.task.screen.listedItems.get(position);
		String s = item.name;
		if (this.task.shopId == 74) {
			try {
				action = this.task.screen.motimonoDao.findById(item.id);
			} catch (Exception e) {
				// If the action data lookup fails, the click is ignored and nothing on screen
				// changes.
				return;
			}

			// Shop 74 offers half the list price; categories 1–3 add a fifth per level above 1.
			// Price 1000 at level 3: 500 + (int)(500 × 0.4) = 700.
			int n = item.price / 2;

			switch (item.category) {
			case 1:
			case 2:
			case 3:
				s = String.valueOf(s) + " Lv" + action.level;
				n += (int) ((n) * ((action.level - 1) / 5.0f));
			// Categories 1–3 fall through to here and break, because only category 4 passes the
			// check.
			default:
				if (item.category != 4) {
					break;
				}

				s = String.valueOf(s) + " × " + action.level;
				// Category 4 pays a third of the halved price per unit. Price 300 at level 2: (150
				// / 3) × 2 = 100.
				n = (int) ((n / 3.0f) * action.level);
			}

			priceStr = String.valueOf(n) + " G\n";
		} else if (item.jewels == 0) {
			priceStr = String.valueOf(item.price) + " G\n";
		} else {
			priceStr = String.valueOf(item.jewels) + " Jewels\n";
		}

		// Shop 74 shows the exit button, 76 the back button, and every other shop the buy button;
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

		// Hides the sprite from the previous click before it is replaced, so only the current
		// item's sprite stays visible.
		if (this.task.screen.previewSprite != null) {
			this.task.screen.previewSprite.setVisible(false);
		}

		// Category 8 sprite names take an "a" suffix, the same rule used for the list image path.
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
			priceStr = String.valueOf(priceStr) + item.description + "\n";
			break;
		case 4:
			priceStr = String.valueOf(priceStr) + item.description + "\n";

			// Same rule as the list title: in shop 73 every item except 88 is shown as × 3.
			if (this.task.shopId == 73 && item.id != 88) {
				s = String.valueOf(s) + " × 3";
			}

			break;
		case 5:
			priceStr = String.valueOf(priceStr) + "Defense: " + item.power
					+ "\n";
			break;
		case 1:
		case 2:
		case 3:
			if (this.task.shopId == 76) {

				action = this.task.screen.motimonoDao.findById(item.id);

				// Level 9 is the last forge level, so the back button is hidden again and no price
				// is shown.
				if (action.level == 9) {
					this.task.screen.forgeButton.setVisible(false);
					priceStr = " - G\nLv 9\n※You can't further forge\n this weapon.";
				} else {
					int n = item.price;
					if (n == 10) {
						// A list price of exactly 10 is scaled to 1000 before the level factor is
						// applied.
						n *= 100;
					}
					// Multiplies before the integer division. Price 400 at level 2 gives 200; at
					// level 1 it gives 100.
					n = n * action.level / 4;

					priceStr = String.valueOf(n) + "G\n";
					priceStr = String.valueOf(priceStr) + "Lv "
							+ action.level + " → Lv " + (action.level + 1);
				}

			} else {
				priceStr = String.valueOf(priceStr) + "Offense: " + item.power
						+ "\n";
				priceStr = String.valueOf(priceStr) + "Durability: "
						+ item.durability + "\n";
				priceStr = String.valueOf(priceStr) + "BP Consumption: "
						+ item.cost + "\n";
				priceStr = String.valueOf(priceStr) + "Preparation Speed: "
						+ item.cooldown + "\n";
			}
			break;
		}

		TextView title = (TextView) this.task.screen.activity
				.findViewById(R.id.textview4);
		title.setText(s);
		title.setHorizontallyScrolling(true);

		((TextView) this.task.screen.activity.findViewById(R.id.textview5))
				.setText(priceStr);

		// Runs the title blink on the UI thread after the new text has been set.
		this.task.screen.activity
				.runOnUiThread(new ViewBlinkTask(this, title));
		this.task.screen.buyButton.setUserData(item);
		this.task.screen.saleButton.setUserData(item);
		this.task.screen.forgeButton.setUserData(item);
	}
}
