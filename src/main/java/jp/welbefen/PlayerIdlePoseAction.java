/*
 * Timer callback that restores the player's skillCombo5 animation, reaching the scene through the
 * PlayerJumpAction and its EnemyKilledAction.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;
import app.resource.GameData;

/**
 * Sets playerSprite back to skillCombo5 when PlayerJumpAction's 0.6 s step ends.
 */
class PlayerIdlePoseAction implements TimerCallback {
  final PlayerJumpAction playerJump;

  PlayerIdlePoseAction(PlayerJumpAction playerJump) {
    this.playerJump = playerJump;
  }

  @Override public void onTimePassed(TimerHandler t) {
    playerJump.killAction.resolver.action.scene.playerSprite.animate(GameData.skillCombo5);
  }
}
