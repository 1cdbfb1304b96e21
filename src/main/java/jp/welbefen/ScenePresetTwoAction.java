package jp.welbefen;

import sprite.Sprite;
import v1.h_2;

import w1.f_2;

/**
 * Same calls as ScenePresetOneAction except the h_2 bounds and v1.a_2 arguments. panel.o0 runs
 * after all of them.
 */
class ScenePresetTwoAction implements o1.a_2 {
	final BukiEffectAction effect;
	final t1.c_2 system;
	final Sprite panel;

	ScenePresetTwoAction(BukiEffectAction effect, t1.c_2 system, Sprite panel) {
		this.effect = effect;
		this.system = system;
		this.panel = panel;
	}

	@Override
	public void a(o1.b_2 r) {
		system.b1(new v1.e_2(770, 1));
		system.b1(new h_2(-90, 90, -90, 90));
		system.b1(new v1.a_2(0, 100));
		system.b1(new w1.d_2(4));
		system.c1(new w1.a_2(0, 0.9f, 1, 0));
		system.c1(new f_2(0, 0.9f, 0, 180));
		panel.attachChild(system);
	}
}
