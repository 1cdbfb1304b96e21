/*
 * Timer callback that makes the player hop in place. It stops the current animation, adds a 0.6 s
 * jump of height 15 that starts and ends at the sprite's current x and y, and queues
 * PlayerIdlePoseAction to restore skillCombo5 when the jump ends.
 */
package jp.welbefen;

import modifier.JumpModifier;
import timer.TimerCallback;
import timer.TimerHandler;

class PlayerJumpAction implements TimerCallback {
  final EnemyKilledAction killAction;

  PlayerJumpAction(EnemyKilledAction killAction) {
    this.killAction = killAction;
  }

  @Override public void onTimePassed(TimerHandler t) {
    // The modifier runs for 0.6 s, and the reset below is timed to the same 0.6 s.
    killAction.resolver.action.scene.playerSprite.stopAnimation(24);
    killAction.resolver.action.scene.playerSprite.registerEntityModifier(killAction.resolver.action.scene.new PausableSequence(new JumpModifier(0.6f, killAction.resolver.action.scene.playerSprite.getX(), killAction.resolver.action.scene.playerSprite.getX(), killAction.resolver.action.scene.playerSprite.getY(), killAction.resolver.action.scene.playerSprite.getY(), 15.0f)));
    // Added to actions and registered, like the other schedules.
    killAction.resolver.action.scene.actions.add(new TimerHandler(0.6f, new PlayerIdlePoseAction(this)));
    // get(size − 1) retrieves the handler added on the previous line, so the add must come first.
    killAction.resolver.action.scene.registerUpdateHandler(killAction.resolver.action.scene.actions.get(killAction.resolver.action.scene.actions.size() - 1));
  }
}
