package jp.welbefen;

/**
 * Runs when the 0.5 timer started by ShopSetupTask fires. It clears busy2 and builds the speech
 * bubble with the shop greeting.
 */
class DialogueCallback implements o1.a_2 {
	final ShopSetupTask task;
	final String message;

	DialogueCallback(ShopSetupTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void a(o1.b_2 event) {
		this.task.screen.buttonsLocked = false;
		this.task.screen.playerAvatar.D1(19);
		if (this.task.shopId == 75) {
			this.task.screen.activity.runOnUiThread(new ShowJewelsTask(this));
		} else {
			this.task.screen.activity.runOnUiThread(new ShowGoldTask(this));
		}

		this.task.screen.speechBubble = this.task.screen.assetCache
				.createSpriteCopy("hukidashi");
		this.task.screen.speechBubble.B(10.0f, 85.0f);
		this.task.panel.o0(this.task.screen.speechBubble);
		this.task.screen.messageText = new g2.b_2(0f, 0f,
				this.task.screen.speechFont, "", 60, new g2.c_2(
						i3.b_2.LEFT), this.task.screen.gameContext);
		this.task.screen.speechBubble.o0(this.task.screen.messageText);
		this.task.screen.messageText.y1(this.message);
		// Scales the text down to fit 165: an h1() of 330 gives a factor of 0.5. The check below
		// caps the factor at 0.9.
		if (this.task.screen.messageText.h1() > 165f) {
			this.task.screen.messageText.Q0(165f / this.task.screen.messageText
					.h1());
		}

		if (this.task.screen.messageText.B0() > 0.9f) {
			this.task.screen.messageText.Q0(0.9f);
		}

		this.task.screen.messageText.R0(0.0f);
		this.task.screen.messageText.S0(0.0f);
		// Centres the text inside background2 using its scaled size. The second offset is moved a
		// further 13 units.
		this.task.screen.messageText
				.S(this.task.screen.speechBubble.h1()
						/ 2f
						- this.task.screen.messageText.h1()
						* this.task.screen.messageText.B0() / 2f);
		this.task.screen.messageText
				.D(this.task.screen.speechBubble.g1()
						/ 2f
						- 13f
						- this.task.screen.messageText.g1()
						* this.task.screen.messageText.C0() / 2f);
		this.task.screen.shopListPanel.setVisible(true);

		// The end button is only shown in the jewel shop.
		if (task.shopId == 75) {
			this.task.screen.jewelShopButton.setVisible(true);
		}

		this.task.screen.activity.runOnUiThread(new ShowItemListTask(this));
	}
}
