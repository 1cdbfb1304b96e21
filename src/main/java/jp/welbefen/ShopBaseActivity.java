package jp.welbefen;

import android.graphics.Typeface;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import app.resource.AssetCache;
import app.resource.KeyHandler;
import app.widget.ListItemAdapter;
import audio.Music;
import audio.Sound;
import rpg.data.RpgDatabaseHelper;

import data.BattleStats;
import data.Equipment;
import engine.GameActivity;
import model.PlayerData;

/**
 * Base activity for the shops. Music and effect playback follow the player's settings.
 */
public abstract class ShopBaseActivity extends GameActivity implements AdapterView.OnItemClickListener {
	private AssetCache assetCache;
	public RpgDatabaseHelper databaseHelper;
	public SQLiteDatabase database;
	public Music bgmPlayer;
	public boolean resumed;
	public boolean paused;
	public boolean exiting;
	public boolean active;
	/** Set by the battle scene when it stops all its timers (pause menu); nothing reads it. */
	public boolean gameOver;
	public boolean sceneBusy;
	public String databaseKey;
	public Cursor cursor;
	public int mode;
	public int stage;
	public int loopId;
	public BattleStats characterStats;
	public PlayerData playerData;
	public Equipment equipmentSlots;
	private ArrayList keyHandlers;
	public Typeface primaryTypeface;
	public Typeface secondaryTypeface;
	public ListItemAdapter itemAdapter;
	public MainActivity mainActivity;
	public boolean loading;
	public boolean tutorialShowing;
	LinearLayout layout = null;

	public ShopBaseActivity() {
		this.characterStats = new BattleStats();
		this.playerData = new PlayerData();
		this.equipmentSlots = new Equipment();
		this.itemAdapter = null;
	}

	@Override
	protected void onCreateResources() {
		// assetCache and keyHandlers are created here, not in the constructor, so getAssetCache and
		// getKeyHandlers return null until onCreateResources has run.
		this.assetCache = AssetCache.getInstance(this);
		this.keyHandlers = new ArrayList();
	}

	public abstract void setKeyHandler(KeyHandler handler);

	public AssetCache getAssetCache() {
		return this.assetCache;
	}

	public ArrayList getKeyHandlers() {
		return this.keyHandlers;
	}

	protected void refreshUi() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	protected void pauseBgm() {
		if (this.bgmPlayer != null && !this.bgmPlayer.isReleased()
				&& this.bgmPlayer.isPlaying()) {
			this.bgmPlayer.pause();
		}
	}

	/**
	 * The previous player is stopped and released only while isReleased() is false. The new one starts only
	 * when bgmOn is 1.
	 */
	protected void setBgm(Music music) {
		if (this.bgmPlayer != null) {
			if (!this.bgmPlayer.isReleased() && this.bgmPlayer.isPlaying()) {
				this.bgmPlayer.stop();
			}

			if (!this.bgmPlayer.isReleased()) {
				this.bgmPlayer.release();
				this.bgmPlayer = null;
			}
		}

		this.bgmPlayer = music;

		if (this.playerData.bgmOn == 1) {
			// The value passed to setVolume is (10 - volume) / 10: a volume of 3 gives 0.7, 0 gives 1.0
			// and 10 gives 0.
			music.setVolume((10 - this.playerData.bgmVolumeStep) / 10.0f);
			this.bgmPlayer.play();
		}
	}

	protected void stopBgm() {
		if (this.bgmPlayer != null && !this.bgmPlayer.isReleased() && this.bgmPlayer.isPlaying()) {
			this.bgmPlayer.stop();
		}
	}

	protected void playSound(Sound sound) {
		if (this.playerData.soundSetting == 1) {
			// setLoaded(true) is set on every play request, before the volume is applied.
			sound.setLoaded(true);
			sound.setVolume((10 - this.playerData.seVolumeStep) / 10.0f);
			sound.play();
		}

	}

	protected void resumeBgm() {
		// Resumes only a player that exists, has isReleased() false, and only while bgmOn is 1.
		if (this.bgmPlayer != null && !this.bgmPlayer.isReleased() && this.playerData.bgmOn == 1) {
			this.bgmPlayer.setVolume((10 - this.playerData.bgmVolumeStep) / 10.0f);
			this.bgmPlayer.play();
		}
	}
}
