package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class ExpGoldTutorialAction implements TimerCallback {
	final TickCallback tick;

	ExpGoldTutorialAction(TickCallback tick) {
		this.tick = tick;
	}

	@Override
	public void onTimePassed(TimerHandler r) {
		tick.resolver.effect.scene.inputLocked = true;
		tick.resolver.effect.scene.activity.sceneBusy = true;
		tick.resolver.effect.scene.fadeOverlay.setAlpha(0.5f);
		tick.resolver.effect.scene.fadeOverlay.setZIndex(30);
		tick.resolver.effect.scene.fadeOverlay.setVisible(true);
		tick.resolver.effect.scene.bottomPanel.setVisible(true);
		// Each call loads new exp and gold labels from resourceLoader and overwrites the scene
		// fields.
		tick.resolver.effect.scene.expLabel = tick.resolver.effect.scene.resourceLoader.createSprite("exp");
		tick.resolver.effect.scene.expLabel.setPosition(281, 193);
		tick.resolver.effect.scene.expLabel.setZIndex(55);
		tick.resolver.effect.scene.attachChild(tick.resolver.effect.scene.expLabel);
		tick.resolver.effect.scene.goldLabel = tick.resolver.effect.scene.resourceLoader.createSprite("gold");
		tick.resolver.effect.scene.goldLabel.setPosition(401, 168);
		tick.resolver.effect.scene.goldLabel.setZIndex(55);
		tick.resolver.effect.scene.attachChild(tick.resolver.effect.scene.goldLabel);
		// The label coordinates above are fixed numbers. Changing the wording or spacing of these
		// strings does not move the labels.
		tick.resolver.effect.scene.tutorialTexts.clear();
		tick.resolver.effect.scene.tutorialTexts.add("You can get     gold and\n    experience points by\ndefeating enemies.");
		tick.resolver.effect.scene.tutorialTexts.add("You can also get     jewels\nand      treasure chests but\non a lower probability.");
		tick.resolver.effect.scene.infoPanel.setVisible(true);
		tick.resolver.effect.scene.dialogueIcon.setVisible(true);
		tick.resolver.effect.scene.tutorialText.setVisible(true);
		tick.resolver.effect.scene.tutorialPage = 0;
		tick.resolver.effect.scene.tutorialText.setText(tick.resolver.effect.scene.tutorialTexts.get(tick.resolver.effect.scene.tutorialPage));
		// Same centring as TutorialTextAction: half the panel minus 3, minus half of the scaled
		// text.
		tick.resolver.effect.scene.tutorialText.setX(tick.resolver.effect.scene.infoPanel.getWidth() / 2 - 3 -
				tick.resolver.effect.scene.tutorialText.getWidth() * tick.resolver.effect.scene.tutorialText.getScaleX() / 2);
		tick.resolver.effect.scene.tutorialText.setY(tick.resolver.effect.scene.infoPanel.getHeight() / 2 - 14 -
				tick.resolver.effect.scene.tutorialText.getHeight() * tick.resolver.effect.scene.tutorialText.getScaleY() / 2);
		tick.resolver.effect.scene.autoMode = true;
		// Only an attackStreak of exactly 5 sets startPending; nothing here clears it.
		if (tick.resolver.effect.scene.attackStreak == 5)
			tick.resolver.effect.scene.startPending = true;
	}
}
