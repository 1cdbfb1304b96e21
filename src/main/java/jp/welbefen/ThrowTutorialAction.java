package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class ThrowTutorialAction implements TimerCallback{
	final AttackResolver resolver;

	ThrowTutorialAction(AttackResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void onTimePassed(TimerHandler r) {
		resolver.effect.scene.inputLocked = true;
		resolver.effect.scene.activity.sceneBusy = true;
		resolver.effect.scene.fadeOverlay.setAlpha(0.5f);
		resolver.effect.scene.fadeOverlay.setZIndex(30);
		resolver.effect.scene.fadeOverlay.setVisible(true);
		resolver.effect.scene.guideCharacter.setVisible(true);
		// Cleared first so pages from an earlier tutorial do not remain after these four.
		resolver.effect.scene.tutorialTexts.clear();
		resolver.effect.scene.tutorialTexts.add("Throw your weapons and attack\nthe enemy.");
		resolver.effect.scene.tutorialTexts.add("Each time to attack, you spend\nsome BP (battle point).");
		resolver.effect.scene.tutorialTexts.add("BP recovers automatically.\nBP points spending is indicated\nbeside each weapon.");
		resolver.effect.scene.tutorialTexts.add("Next, tap this weapon button.");
		resolver.effect.scene.speechBubble.setVisible(true);
		resolver.effect.scene.dialogueIcon.setVisible(true);
		resolver.effect.scene.tutorialText.setVisible(true);
		// The page index restarts at 0, so the first of the four strings is shown.
		resolver.effect.scene.tutorialPage = 0;
		resolver.effect.scene.tutorialText.setText(resolver.effect.scene.tutorialTexts.get(resolver.effect.scene.tutorialPage));
		// The offset reads the text's size, so it comes after y1. Half of infoPanel.h1() minus 3
		// minus half of h1()·B0(): 200, 100 and 1 give 47.
		resolver.effect.scene.tutorialText.setX(resolver.effect.scene.speechBubble.getWidth() / 2 - 3 -
				resolver.effect.scene.tutorialText.getWidth() * resolver.effect.scene.tutorialText.getScaleX() / 2);
		resolver.effect.scene.tutorialText.setY(resolver.effect.scene.speechBubble.getHeight() / 2 - 14 -
				resolver.effect.scene.tutorialText.getHeight() * resolver.effect.scene.tutorialText.getScaleY() / 2);
		resolver.effect.scene.combatHalted = true;
		resolver.effect.scene.sortChildren();
	}
}
