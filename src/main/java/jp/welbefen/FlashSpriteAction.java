package jp.welbefen;

import modifier.JumpModifier;
import timer.TimerCallback;
import timer.TimerHandler;

class FlashSpriteAction implements TimerCallback {
  final TickCallback stageHolder;

  FlashSpriteAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    // The modifier runs for 0.6 s, and the reset below is timed to the same 0.6 s.
    stageHolder.stageRun.encounter.battle.playerSprite.stopAnimation(24);
    stageHolder.stageRun.encounter.battle.playerSprite.registerEntityModifier(stageHolder.stageRun.encounter.battle.new WrappedModifier(new JumpModifier(0.6f, stageHolder.stageRun.encounter.battle.playerSprite.getX(), stageHolder.stageRun.encounter.battle.playerSprite.getX(), stageHolder.stageRun.encounter.battle.playerSprite.getY(), stageHolder.stageRun.encounter.battle.playerSprite.getY(), 15.0f)));
    // Added to actions and registered, like the other schedules.
    stageHolder.stageRun.encounter.battle.actions.add(new TimerHandler(0.6f, new ResetSpriteAction(this)));
    stageHolder.stageRun.encounter.battle.registerUpdateHandler(stageHolder.stageRun.encounter.battle.actions.get(stageHolder.stageRun.encounter.battle.actions.size() - 1));
  }
}
