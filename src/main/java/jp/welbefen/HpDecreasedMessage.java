/*
 * Shows a "HP has decreased" hint once its timer fires. It locks input, marks the activity busy,
 * dims the scene with a half-transparent overlay, shows the guide character with a two-line
 * dialogue, and halts combat. All state is reached through hit.attack.scene, so the HitAction
 * passed in must already have its attack and scene set.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class HpDecreasedMessage implements TimerCallback {
   final HitAction hit;

   HpDecreasedMessage(HitAction hit) {
      this.hit = hit;
   }

   @Override
   public void onTimePassed(TimerHandler event) {
      this.hit.attack.scene.inputLocked = true;
      this.hit.attack.scene.activity.sceneBusy = true;
      this.hit.attack.scene.fadeOverlay.setAlpha(0.5F);
      this.hit.attack.scene.fadeOverlay.setZIndex(30);
      this.hit.attack.scene.fadeOverlay.setVisible(true);
      this.hit.attack.scene.guideCharacter.setVisible(true);
      this.hit.attack.scene.tutorialTexts.clear();
      this.hit.attack.scene.tutorialTexts.add("HP has decreased");
      this.hit.attack.scene.tutorialTexts.add("Use the recovery items.");
      this.hit.attack.scene.speechBubble.setVisible(true);
      this.hit.attack.scene.dialogueIcon.setVisible(true);
      this.hit.attack.scene.tutorialText.setVisible(true);
      // The list was cleared and refilled just above, so page 0 is always the "HP has decreased"
      // line.
      this.hit.attack.scene.tutorialPage = 0;
      this.hit.attack.scene.tutorialText.setText(this.hit.attack.scene.tutorialTexts.get(this.hit.attack.scene.tutorialPage));
      // Position the text near the speech bubble's center, adjusted by its pivot and a small fixed
      // inset.
      this.hit
         .attack
         .scene
         .tutorialText
         .setX(
            this.hit.attack.scene.speechBubble.getWidth() / 2.0F
               - 3.0F
               - this.hit.attack.scene.tutorialText.getWidth() * this.hit.attack.scene.tutorialText.getScaleX() / 2.0F
         );
      // Uses the same centring as X, but with a 14-unit inset; for example, a bubble 100 high and
      // a text 20 high at scale 1 gives 50 - 14 - 10 = 26.
      this.hit
         .attack
         .scene
         .tutorialText
         .setY(
            this.hit.attack.scene.speechBubble.getHeight() / 2.0F
               - 14.0F
               - this.hit.attack.scene.tutorialText.getHeight() * this.hit.attack.scene.tutorialText.getScaleY() / 2.0F
         );
      // combatHalted also stops skill effect sequences from launching until it is cleared.
      this.hit.attack.scene.combatHalted = true;
      // Re-sorting applies the new z-indexes, so the overlay at 30 is drawn above the battle
      // sprites.
      this.hit.attack.scene.sortChildren();
   }
}
