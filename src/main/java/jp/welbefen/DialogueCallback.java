package jp.welbefen;

import alignments.Alignment;
import text.Text;
import text.TextOptions;
import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Runs when the 0.5 timer started by ShopSetupTask fires. It clears buttonsLocked and builds the speech
 * bubble with the shop greeting.
 */
class DialogueCallback implements TimerCallback {
	final ShopSetupTask task;
	final String message;

	DialogueCallback(ShopSetupTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		this.task.screen.buttonsLocked = false;
		this.task.screen.playerAvatar.stopAnimation(19);
		if (this.task.shopId == 75) {
			this.task.screen.activity.runOnUiThread(new ShowJewelsTask(this));
		} else {
			this.task.screen.activity.runOnUiThread(new ShowGoldTask(this));
		}

		this.task.screen.speechBubble = this.task.screen.assetCache
				.createSprite("hukidashi");
		this.task.screen.speechBubble.setPosition(10.0f, 85.0f);
		this.task.panel.attachChild(this.task.screen.speechBubble);
		this.task.screen.messageText = new Text(0f, 0f,
				this.task.screen.speechFont, "", 60, new TextOptions(
						Alignment.LEFT), this.task.screen.gameContext);
		this.task.screen.speechBubble.attachChild(this.task.screen.messageText);
		this.task.screen.messageText.setText(this.message);
		// Scales the text down to fit 165: a getWidth() of 330 gives a factor of 0.5. The check below
		// caps the factor at 0.9.
		if (this.task.screen.messageText.getWidth() > 165f) {
			this.task.screen.messageText.setScale(165f / this.task.screen.messageText
					.getWidth());
		}

		if (this.task.screen.messageText.getScaleX() > 0.9f) {
			this.task.screen.messageText.setScale(0.9f);
		}

		this.task.screen.messageText.setScaleCenterX(0.0f);
		this.task.screen.messageText.setScaleCenterY(0.0f);
		// Centres the text inside speechBubble using its scaled size. The second offset is moved a
		// further 13 units.
		this.task.screen.messageText
				.setX(this.task.screen.speechBubble.getWidth()
						/ 2f
						- this.task.screen.messageText.getWidth()
						* this.task.screen.messageText.getScaleX() / 2f);
		this.task.screen.messageText
				.setY(this.task.screen.speechBubble.getHeight()
						/ 2f
						- 13f
						- this.task.screen.messageText.getHeight()
						* this.task.screen.messageText.getScaleY() / 2f);
		this.task.screen.shopListPanel.setVisible(true);

		// The end button is only shown in the jewel shop.
		if (task.shopId == 75) {
			this.task.screen.jewelShopButton.setVisible(true);
		}

		this.task.screen.activity.runOnUiThread(new ShowItemListTask(this));
	}
}
