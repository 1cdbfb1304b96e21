package jp.welbefen;

import o1.a_2;
import o1.b_2;
import s1.g_2;

class FlashSpriteAction implements a_2 {
  final TickCallback stageHolder;

  FlashSpriteAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void a(b_2 t) {
    // The modifier runs for 0.6 s, and the reset below is timed to the same 0.6 s.
    stageHolder.stageRun.encounter.battle.playerSprite.stopAnimation(24);
    stageHolder.stageRun.encounter.battle.playerSprite.registerEntityModifier(stageHolder.stageRun.encounter.battle.new WrappedModifier(new g_2(0.6f, stageHolder.stageRun.encounter.battle.playerSprite.getX(), stageHolder.stageRun.encounter.battle.playerSprite.getX(), stageHolder.stageRun.encounter.battle.playerSprite.getY(), stageHolder.stageRun.encounter.battle.playerSprite.getY(), 15.0f)));
    // Added to actions and registered, like the other schedules.
    stageHolder.stageRun.encounter.battle.actions.add(new b_2(0.6f, new ResetSpriteAction(this)));
    stageHolder.stageRun.encounter.battle.registerUpdateHandler(stageHolder.stageRun.encounter.battle.actions.get(stageHolder.stageRun.encounter.battle.actions.size() - 1));
  }
}
