package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class ExpGoldTutorialAction implements TimerCallback {
	final EnemyKilledAction killAction;

	ExpGoldTutorialAction(EnemyKilledAction tick) {
		this.killAction = tick;
	}

	@Override
	public void onTimePassed(TimerHandler r) {
		killAction.resolver.effect.scene.inputLocked = true;
		killAction.resolver.effect.scene.activity.sceneBusy = true;
		killAction.resolver.effect.scene.fadeOverlay.setAlpha(0.5f);
		killAction.resolver.effect.scene.fadeOverlay.setZIndex(30);
		killAction.resolver.effect.scene.fadeOverlay.setVisible(true);
		killAction.resolver.effect.scene.guideCharacter.setVisible(true);
		// Each call loads new exp and gold labels from resourceLoader and overwrites the scene
		// fields.
		killAction.resolver.effect.scene.tutorialExpIcon = killAction.resolver.effect.scene.assetCache.createSprite("exp");
		killAction.resolver.effect.scene.tutorialExpIcon.setPosition(281, 193);
		killAction.resolver.effect.scene.tutorialExpIcon.setZIndex(55);
		killAction.resolver.effect.scene.attachChild(killAction.resolver.effect.scene.tutorialExpIcon);
		killAction.resolver.effect.scene.tutorialGoldIcon = killAction.resolver.effect.scene.assetCache.createSprite("gold");
		killAction.resolver.effect.scene.tutorialGoldIcon.setPosition(401, 168);
		killAction.resolver.effect.scene.tutorialGoldIcon.setZIndex(55);
		killAction.resolver.effect.scene.attachChild(killAction.resolver.effect.scene.tutorialGoldIcon);
		// The label coordinates above are fixed numbers. Changing the wording or spacing of these
		// strings does not move the labels.
		killAction.resolver.effect.scene.tutorialTexts.clear();
		killAction.resolver.effect.scene.tutorialTexts.add("You can get     gold and\n    experience points by\ndefeating enemies.");
		killAction.resolver.effect.scene.tutorialTexts.add("You can also get     jewels\nand      treasure chests but\non a lower probability.");
		killAction.resolver.effect.scene.speechBubble.setVisible(true);
		killAction.resolver.effect.scene.dialogueIcon.setVisible(true);
		killAction.resolver.effect.scene.tutorialText.setVisible(true);
		killAction.resolver.effect.scene.tutorialPage = 0;
		killAction.resolver.effect.scene.tutorialText.setText(killAction.resolver.effect.scene.tutorialTexts.get(killAction.resolver.effect.scene.tutorialPage));
		// Same centring as TutorialTextAction: half the panel minus 3, minus half of the scaled
		// text.
		killAction.resolver.effect.scene.tutorialText.setX(killAction.resolver.effect.scene.speechBubble.getWidth() / 2 - 3 -
				killAction.resolver.effect.scene.tutorialText.getWidth() * killAction.resolver.effect.scene.tutorialText.getScaleX() / 2);
		killAction.resolver.effect.scene.tutorialText.setY(killAction.resolver.effect.scene.speechBubble.getHeight() / 2 - 14 -
				killAction.resolver.effect.scene.tutorialText.getHeight() * killAction.resolver.effect.scene.tutorialText.getScaleY() / 2);
		killAction.resolver.effect.scene.combatHalted = true;
		// Only an attackStreak of exactly 5 sets startPending; nothing here clears it.
		if (killAction.resolver.effect.scene.tutorialStep == 5)
			killAction.resolver.effect.scene.pausePending = true;
	}
}
