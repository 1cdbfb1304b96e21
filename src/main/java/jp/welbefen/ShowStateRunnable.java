package jp.welbefen;

import model.Item;

/**
 * item.effectType selects the target: 1 showState, 2 showEquip, 3 showCard. Any other value does nothing.
 */
class ShowStateRunnable implements Runnable{
	final BukiEffectAction effect;
	final Item item;

	ShowStateRunnable(BukiEffectAction effect, Item item) {
		this.effect = effect;
		this.item = item;
	}

	@Override
	public void run() {
		if (item.effectType == 1)
			effect.scene.activity.N(effect.scene.showState);
		if (item.effectType == 2)
			effect.scene.activity.N(effect.scene.showEquip);
		if (item.effectType == 3)
			effect.scene.activity.N(effect.scene.showCard);
	}
}
