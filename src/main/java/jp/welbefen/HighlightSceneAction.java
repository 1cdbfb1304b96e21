package jp.welbefen;

import sprite.Sprite;
import v1.f_2;
import v1.h_2;

class HighlightSceneAction implements o1.a_2 {
	final BukiEffectAction effect;
	final t1.c_2 system;
	final Sprite panel;

	HighlightSceneAction(BukiEffectAction effect, t1.c_2 system, Sprite panel) {
		this.effect = effect;
		this.system = system;
		this.panel = panel;
	}

	@Override
	public void a(o1.b_2 r) {
		// Later flags override earlier ones, so hitNarrow beats magenta, green and red. If red and
		// green are both set, scale stays 500 with a green colour. With no flag set, highlight
		// stays null.
		t3.a_2 highlight = null;
		float scale = 10;
		if (effect.redBurst) {
			highlight = new t3.a_2(1, 0, 0);
			scale = 500;
		}
		if (effect.greenBurst)
			highlight = new t3.a_2(0, 1, 0);
		if (effect.pinkBurst)
			highlight = new t3.a_2(1, 0, 1);
		if (effect.burst) {
			highlight = new t3.a_2(1, 0, 1);
			scale = 200;
		}
		system.b1(new v1.e_2(770, 1));
		system.b1(new f_2(highlight));
		system.b1(new h_2(-50, 50, -50, 50));
		system.b1(new v1.a_2(scale, 10));
		system.b1(new w1.d_2(4));
		system.c1(new w1.a_2(0, 1.2f, 1, 0));
		system.c1(new w1.f_2(0, 0.9f, 0, 180));
		panel.attachChild(system);
	}
}
