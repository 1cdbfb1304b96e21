package jp.welbefen;

import text.Text;

class HideDialogAction3 implements o1.a_2 {
	final AttackResolver resolver;
	final Text label;

	HideDialogAction3(AttackResolver resolver, Text label) {
		this.resolver = resolver;
		this.label = label;
	}

	/**
	 * Hides only the label captured at construction; r is ignored.
	 */
	@Override
	public void a(o1.b_2 r) {
		label.setVisible(false);
	}
}
