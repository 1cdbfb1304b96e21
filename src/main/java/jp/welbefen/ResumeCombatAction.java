/*
 * Timer callback that NextEnemyAction schedules last; clearing combatHalted ends the pause once
 * the new enemy's intro delay has passed.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Runs when NextEnemyAction's intro delay ends, and turns combatHalted off.
 */
class ResumeCombatAction implements TimerCallback {
  final NextEnemyAction nextEnemy;

  ResumeCombatAction(NextEnemyAction nextEnemy) {
    this.nextEnemy = nextEnemy;
  }

  @Override public void onTimePassed(TimerHandler t) {
    nextEnemy.killAction.resolver.action.scene.combatHalted = false;
  }
}
