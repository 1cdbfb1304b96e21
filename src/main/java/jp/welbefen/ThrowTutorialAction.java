/*
 * Timer callback that pauses play and opens a four-page tutorial. It locks input, marks the
 * activity busy, dims the screen with the fade overlay and shows the guide character. It then
 * fills tutorialTexts, shows the first page centred in the speech bubble, sets combatHalted and
 * resorts the children.
 */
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
		resolver.action.scene.inputLocked = true;
		resolver.action.scene.activity.sceneBusy = true;
		// Alpha 0.5 keeps the battle visible behind the overlay, and z-index 30 takes effect only
		// once sortChildren runs at the end.
		resolver.action.scene.fadeOverlay.setAlpha(0.5f);
		resolver.action.scene.fadeOverlay.setZIndex(30);
		resolver.action.scene.fadeOverlay.setVisible(true);
		resolver.action.scene.guideCharacter.setVisible(true);
		// Cleared first so pages from an earlier tutorial do not remain after these four.
		resolver.action.scene.tutorialTexts.clear();
		resolver.action.scene.tutorialTexts.add("Throw your weapons and attack\nthe enemy.");
		resolver.action.scene.tutorialTexts.add("Each time to attack, you spend\nsome BP (battle point).");
		resolver.action.scene.tutorialTexts.add("BP recovers automatically.\nBP points spending is indicated\nbeside each weapon.");
		resolver.action.scene.tutorialTexts.add("Next, tap this weapon button.");
		resolver.action.scene.speechBubble.setVisible(true);
		resolver.action.scene.dialogueIcon.setVisible(true);
		resolver.action.scene.tutorialText.setVisible(true);
		// The page index restarts at 0, so the first of the four strings is shown.
		resolver.action.scene.tutorialPage = 0;
		resolver.action.scene.tutorialText.setText(resolver.action.scene.tutorialTexts.get(resolver.action.scene.tutorialPage));
		// The offset reads the text's size, so it comes after setText. Half of
		// speechBubble.getWidth() minus 3 minus half of getWidth()·getScaleX(): 200, 100 and 1
		// give 47.
		resolver.action.scene.tutorialText.setX(resolver.action.scene.speechBubble.getWidth() / 2 - 3 -
				resolver.action.scene.tutorialText.getWidth() * resolver.action.scene.tutorialText.getScaleX() / 2);
		// Same centring on y with an offset of 14: a bubble height of 120 and a text height of 40
		// at scale 1 give 60 − 14 − 20 = 26.
		resolver.action.scene.tutorialText.setY(resolver.action.scene.speechBubble.getHeight() / 2 - 14 -
				resolver.action.scene.tutorialText.getHeight() * resolver.action.scene.tutorialText.getScaleY() / 2);
		resolver.action.scene.combatHalted = true;
		resolver.action.scene.sortChildren();
	}
}
