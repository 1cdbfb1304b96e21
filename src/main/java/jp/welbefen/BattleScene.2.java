package jp.welbefen;

import c2.ButtonSprite.ButtonListener;
import c2.Panel;
import g1.Effect;
import java.util.List;
import app.resource.KeyHandler;
import app.dao.ItemDao;
import app.dao.MotimonoDao;
import t0.ActionData;
import t0.BattleStats;
import t0.Btl;
import t0.Item;
import t0.PlayerData;
import z1.InputHandler;

public class BattleScene extends KeyHandler implements ButtonListener, InputHandler {
	Btl btl;
	BattleStats battleStats;
	private boolean bonusEnabled;
	Effect cueAction;
	private MotimonoDao itemLookup;
	private boolean hasAutoRecover;
	private float baseBonus;
	private float accumulated;
	private boolean hasBonus;
	private List equippedSkills;
	private Panel armorSlot;
	private Item passiveBonus;
	Panel bottomRow;
	boolean isPreemptive;
	boolean hasMagicBlock;
	boolean attacksAllowed;
	boolean hasAllyGuard;
	private BattleStats activeUnit;
	boolean bonusReady;
	boolean hasFreezeResist;
	boolean hasBlindResist;
	boolean hasCounter;
	private BattleStats baseStats;
	Panel enemyBar;
	List actionQueue;
	List cardSlots;
	ItemDao cardTable;
	private PlayerData playerData;


	/**
	 * Rebuilds battleStats from activeUnit, scaled by btl.e. For example, c=20 and btl.e=6 give
	 * 20/2*10+10 = 110.
	 */
	final void computeFinalStats() {
		this.baseStats.c = (int) (activeUnit.c / 2f * (btl.e + 4)) + 10;
		this.baseStats.e = (int) (activeUnit.e / 5f * (btl.e + 4)) + 7;
		this.baseStats.g = (int) (activeUnit.g / 5f * (btl.e + 4));
		this.baseStats.h = (int) (activeUnit.h / 5f * (btl.e + 4));
		// i and j grow by btl.e percent and are truncated, so i=200 and btl.e=5 give 210.
		this.baseStats.i = activeUnit.i + (int) (activeUnit.i / 100f * btl.e);
		this.baseStats.j = activeUnit.j + (int) (activeUnit.j / 100f * btl.e);

		// Starting again from baseStats means repeated calls do not stack bonuses.
		this.battleStats.c = baseStats.c;
		this.battleStats.e = baseStats.e;
		this.battleStats.g = baseStats.g;
		this.battleStats.h = baseStats.h;
		this.battleStats.i = baseStats.i;
		this.battleStats.j = baseStats.j;

		// Percentage bonuses from equipped skills, chosen by skill type
		for (Object o : this.equippedSkills) {
			// Each percentage is taken from baseStats, so bonuses add up rather than compound.
			// Base 27 with k=10 adds 2 after truncation.
			Item item = (Item) o;
			int s = item.g;
			if ((s >= 1 && s <= 3) || s == 38) {
				this.battleStats.c += (int) ((float) baseStats.c * item.k / 100f);
			}
			if ((s >= 4 && s <= 6) || s == 39) {
				this.battleStats.e += (int) ((float) baseStats.e * item.k / 100f);
			}
			if ((s >= 7 && s <= 9) || s == 40) {
				this.battleStats.g += (int) ((float) baseStats.g * item.k / 100f);
			}
			if ((s >= 10 && s <= 12) || s == 41) {
				this.battleStats.h += (int) ((float) baseStats.h * item.k / 100f);
			}
			if ((s >= 13 && s <= 15) || s == 42) {
				this.battleStats.j += (int) ((float) baseStats.j * item.k / 100f);
			}
			// These types raise all six stats. They are the only types here that raise i.
			if (s == 28 || s == 24 || s == 44 || s == 45) {
				this.battleStats.c += (int) ((float) baseStats.c * item.k / 100f);
				this.battleStats.e += (int) ((float) baseStats.e * item.k / 100f);
				this.battleStats.g += (int) ((float) baseStats.g * item.k / 100f);
				this.battleStats.h += (int) ((float) baseStats.h * item.k / 100f);
				this.battleStats.i += (int) ((float) baseStats.i * item.k / 100f);
				this.battleStats.j += (int) ((float) baseStats.j * item.k / 100f);
			}
		}

		// passiveBonus adds a flat k to h, not a percentage.
		if (this.passiveBonus != null) {
			this.battleStats.h += this.passiveBonus.k;
		}

		// d and f copy the final c and e, so they must come after every bonus.
		this.battleStats.d = this.battleStats.c;
		this.battleStats.f = this.battleStats.e;
	}


	/**
	 * Reads baseStats, so it must be filled first. Appends to equippedSkills without clearing it,
	 * and computeFinalStats later reapplies every listed item.
	 */
	private void loadEquipmentSkills() {
		// Four equipment slots, each may carry a skill
		for (int i = 0; i < 4; i++) {
			ActionData d = null;
			// Slots 1 to 4 map to playerData g, h, i and j. An empty slot is skipped.
			switch (i + 1) {
			case 1:
				d = this.itemLookup.findById(this.playerData.g);
				break;
			case 2:
				d = this.itemLookup.findById(this.playerData.h);
				break;
			case 3:
				d = this.itemLookup.findById(this.playerData.i);
				break;
			case 4:
				d = this.itemLookup.findById(this.playerData.j);
				break;
			}
			if (d != null) {
				Item item = this.cardTable.findById(d.b);
				this.equippedSkills.add(item);
				int s = item.g;
				if ((s >= 1 && s <= 3) || s == 38) {
					this.battleStats.c += (int) ((float) baseStats.c * item.k / 100f);
				}
				if ((s >= 4 && s <= 6) || s == 39) {
					this.battleStats.e += (int) ((float) baseStats.e * item.k / 100f);
				}
				if ((s >= 7 && s <= 9) || s == 40) {
					this.battleStats.g += (int) ((float) baseStats.g * item.k / 100f);
				}
				if ((s >= 10 && s <= 12) || s == 41) {
					this.battleStats.h += (int) ((float) baseStats.h * item.k / 100f);
				}
				if ((s >= 13 && s <= 15) || s == 42) {
					this.battleStats.j += (int) ((float) baseStats.j * item.k / 100f);
				}

				if (s == 28 || s == 24 || s == 44 || s == 45) {
					this.battleStats.c += (int) ((float) baseStats.c * item.k / 100f);
					this.battleStats.e += (int) ((float) baseStats.e * item.k / 100f);
					this.battleStats.g += (int) ((float) baseStats.g * item.k / 100f);
					this.battleStats.h += (int) ((float) baseStats.h * item.k / 100f);
					this.battleStats.i += (int) ((float) baseStats.i * item.k / 100f);
					this.battleStats.j += (int) ((float) baseStats.j * item.k / 100f);
				}
				// baseBonus and accumulated sum k across all slots.
				if (s == 19 || s == 23 || s == 43) {
					this.baseBonus += item.k;
				}
				if (s == 20 || s == 22) {
					this.accumulated += item.k;
				}
				if (s == 21) {
					this.isPreemptive = true;
				}
				if (s == 29) {
					this.hasBonus = true;
				}
				if (s == 30) {
					this.hasMagicBlock = true;
				}
				if (s == 31) {
					this.attacksAllowed = true;
				}
				if (s == 32) {
					this.hasAllyGuard = true;
				}
				if (s == 33) {
					this.hasAutoRecover = true;
				}
				if (s == 16) {
					this.bonusReady = true;
				}
				if (s == 17) {
					this.hasFreezeResist = true;
				}
				if (s == 18) {
					this.hasBlindResist = true;
				}
				// Type 34 sets the same three flags as types 16, 17 and 18.
				if (s == 34) {
					this.bonusReady = true;
					this.hasFreezeResist = true;
					this.hasBlindResist = true;
				}
				if (s == 46) {
					this.bonusEnabled = true;
				}
				if (s == 47) {
					this.hasCounter = true;
				}
			}
		}

		// Slot f holds the passive item, whose k is added flat to h.
		ActionData d = this.itemLookup.findById(this.playerData.f);
		if (d != null) {
			this.passiveBonus = this.cardTable.findById(d.b);
			this.battleStats.h += this.passiveBonus.k;
		}
		this.battleStats.d = this.battleStats.c;
		this.battleStats.f = this.battleStats.e;
	}

}
