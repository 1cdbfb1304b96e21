/*
 * Runs as a timer callback that, once its delay passes, switches the scene into a tutorial about
 * the rewards for defeating enemies. It reaches all scene state through the chain
 * killAction.resolver.action.scene. It locks input, marks the activity busy and dims the view with
 * the overlay. Then it shows the guide character, the exp and gold icons and a speech bubble
 * holding the first of two tutorial pages, and finally halts combat.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class ExpGoldTutorialAction implements TimerCallback {
	/**
	 * Read only as the path to the scene, through resolver.action.scene.
	 */
	final EnemyKilledAction killAction;

	ExpGoldTutorialAction(EnemyKilledAction killAction) {
		this.killAction = killAction;
	}

	@Override
	public void onTimePassed(TimerHandler r) {
		killAction.resolver.action.scene.inputLocked = true;
		killAction.resolver.action.scene.activity.sceneBusy = true;
		// The half-alpha overlay sits at z-index 30, below the icons at 55, so the icons stay
		// bright above the dimmed scene.
		killAction.resolver.action.scene.fadeOverlay.setAlpha(0.5f);
		killAction.resolver.action.scene.fadeOverlay.setZIndex(30);
		killAction.resolver.action.scene.fadeOverlay.setVisible(true);
		killAction.resolver.action.scene.guideCharacter.setVisible(true);
		// Each call loads new exp and gold icons from assetCache and overwrites the scene
		// fields.
		killAction.resolver.action.scene.tutorialExpIcon = killAction.resolver.action.scene.assetCache.createSprite("exp");
		killAction.resolver.action.scene.tutorialExpIcon.setPosition(281, 193);
		killAction.resolver.action.scene.tutorialExpIcon.setZIndex(55);
		killAction.resolver.action.scene.attachChild(killAction.resolver.action.scene.tutorialExpIcon);
		killAction.resolver.action.scene.tutorialGoldIcon = killAction.resolver.action.scene.assetCache.createSprite("gold");
		killAction.resolver.action.scene.tutorialGoldIcon.setPosition(401, 168);
		killAction.resolver.action.scene.tutorialGoldIcon.setZIndex(55);
		killAction.resolver.action.scene.attachChild(killAction.resolver.action.scene.tutorialGoldIcon);
		// Clearing first means the list holds exactly these two pages, with index 0 shown right
		// away.
		killAction.resolver.action.scene.tutorialTexts.clear();
		killAction.resolver.action.scene.tutorialTexts.add("You can get     gold and\n    experience points by\ndefeating enemies.");
		killAction.resolver.action.scene.tutorialTexts.add("You can also get     jewels\nand      treasure chests but\non a lower probability.");
		killAction.resolver.action.scene.speechBubble.setVisible(true);
		killAction.resolver.action.scene.dialogueIcon.setVisible(true);
		killAction.resolver.action.scene.tutorialText.setVisible(true);
		killAction.resolver.action.scene.tutorialPage = 0;
		killAction.resolver.action.scene.tutorialText.setText(killAction.resolver.action.scene.tutorialTexts.get(killAction.resolver.action.scene.tutorialPage));
		// Same centring as ThrowTutorialAction: half the panel minus 3, minus half of the scaled
		// text.
		killAction.resolver.action.scene.tutorialText.setX(killAction.resolver.action.scene.speechBubble.getWidth() / 2 - 3 -
				killAction.resolver.action.scene.tutorialText.getWidth() * killAction.resolver.action.scene.tutorialText.getScaleX() / 2);
		// With a bubble height of 100, a text height of 40 and a scale of 1, Y is 50 - 14 - 20 =
		// 16.
		killAction.resolver.action.scene.tutorialText.setY(killAction.resolver.action.scene.speechBubble.getHeight() / 2 - 14 -
				killAction.resolver.action.scene.tutorialText.getHeight() * killAction.resolver.action.scene.tutorialText.getScaleY() / 2);
		killAction.resolver.action.scene.combatHalted = true;
		// Only a tutorialStep of exactly 5 sets pausePending; nothing here clears it.
		if (killAction.resolver.action.scene.tutorialStep == 5)
			killAction.resolver.action.scene.pausePending = true;
	}
}
