/*
 * Runnable that plays a swing sound for an Item through the BukiEffectAction's scene. The checks
 * are separate ifs, but effectType holds one value, so at most one sound plays per run.
 */
package jp.welbefen;

import model.Item;

/**
 * item.effectType selects the sound: 1 swingSound1, 2 swingSound2, 3 swingSound3. Any other value
 * does nothing.
 */
class SwingSoundRunnable implements Runnable{
	final BukiEffectAction effect;
	final Item item;

	SwingSoundRunnable(BukiEffectAction effect, Item item) {
		this.effect = effect;
		this.item = item;
	}

	@Override
	public void run() {
		if (item.effectType == 1)
			effect.scene.activity.playSound(effect.scene.swingSound1);
		if (item.effectType == 2)
			effect.scene.activity.playSound(effect.scene.swingSound2);
		if (item.effectType == 3)
			effect.scene.activity.playSound(effect.scene.swingSound3);
	}
}
