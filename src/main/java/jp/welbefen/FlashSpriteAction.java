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
    stageHolder.stageRun.encounter.battle.playerSprite.D1(24);
    stageHolder.stageRun.encounter.battle.playerSprite.z(stageHolder.stageRun.encounter.battle.new WrappedModifier(new g_2(0.6f, stageHolder.stageRun.encounter.battle.playerSprite.T(), stageHolder.stageRun.encounter.battle.playerSprite.T(), stageHolder.stageRun.encounter.battle.playerSprite.f0(), stageHolder.stageRun.encounter.battle.playerSprite.f0(), 15.0f)));
    // Added to actions and registered, like the other schedules.
    stageHolder.stageRun.encounter.battle.actions.add(new b_2(0.6f, new ResetSpriteAction(this)));
    stageHolder.stageRun.encounter.battle.N0(stageHolder.stageRun.encounter.battle.actions.get(stageHolder.stageRun.encounter.battle.actions.size() - 1));
  }
}
