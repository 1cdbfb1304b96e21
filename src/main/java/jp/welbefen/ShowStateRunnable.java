package jp.welbefen;

import t0.c_2;

/**
 * item.j selects the target: 1 showState, 2 showEquip, 3 showCard. Any other value does nothing.
 */
class ShowStateRunnable implements Runnable{
	final BukiEffectAction effect;
	final c_2 item;

	ShowStateRunnable(BukiEffectAction effect, c_2 item) {
		this.effect = effect;
		this.item = item;
	}

	@Override
	public void run() {
		if (item.j == 1)
			effect.scene.activity.N(effect.scene.showState);
		if (item.j == 2)
			effect.scene.activity.N(effect.scene.showEquip);
		if (item.j == 3)
			effect.scene.activity.N(effect.scene.showCard);
	}
}
