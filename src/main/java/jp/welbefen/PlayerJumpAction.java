package jp.welbefen;

import modifier.JumpModifier;
import timer.TimerCallback;
import timer.TimerHandler;

class PlayerJumpAction implements TimerCallback {
  final EnemyKilledAction killAction;

  PlayerJumpAction(EnemyKilledAction outer) {
    this.killAction = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    // The modifier runs for 0.6 s, and the reset below is timed to the same 0.6 s.
    killAction.stageRun.encounter.battle.playerSprite.stopAnimation(24);
    killAction.stageRun.encounter.battle.playerSprite.registerEntityModifier(killAction.stageRun.encounter.battle.new WrappedModifier(new JumpModifier(0.6f, killAction.stageRun.encounter.battle.playerSprite.getX(), killAction.stageRun.encounter.battle.playerSprite.getX(), killAction.stageRun.encounter.battle.playerSprite.getY(), killAction.stageRun.encounter.battle.playerSprite.getY(), 15.0f)));
    // Added to actions and registered, like the other schedules.
    killAction.stageRun.encounter.battle.actions.add(new TimerHandler(0.6f, new PlayerIdlePoseAction(this)));
    killAction.stageRun.encounter.battle.registerUpdateHandler(killAction.stageRun.encounter.battle.actions.get(killAction.stageRun.encounter.battle.actions.size() - 1));
  }
}
