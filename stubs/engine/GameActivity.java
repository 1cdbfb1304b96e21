// Stand-in for the game engine's activity base (a layout game activity). onCreate: createGameConfig() ->
// engine -> setContentView(getLayoutId()) with the render view getRenderViewId() joined to the engine ->
// onCreateResources() -> createInitialScene() -> that scene set. While resumed, the engine is updated on
// the main looper every 1/30 s by the time that passed on the clock, so that advancing the looper's clock
// runs the game.
package engine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import audio.Music;
import audio.Sound;
import org.andengine.opengl.view.RenderSurfaceView;
import scene.Scene;
import texture.TextureManager;
import vbo.VertexBufferObjectManager;
import config.GameConfig;

public abstract class GameActivity extends Activity {
    /**
     * Integer division makes this 33 ms, so 30 ticks take 990 ms of looper time.
     */
    public static final long TICK_MS = 1000L / 30L;

    private GameConfig gameConfig;
    private Engine engine;
    private RenderSurfaceView renderView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean resumed;
    private long lastTick;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (resumed) {
                long now = SystemClock.uptimeMillis();
                // dt is the measured gap, not TICK_MS: a tick run 33 ms after the last gives 0.033
                // s, and one held back to 100 ms gives 0.1 s.
                engine.onUpdate((now - lastTick) / 1000f);
                lastTick = now;
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public abstract GameConfig createGameConfig();

    protected abstract int getLayoutId();

    protected abstract int getRenderViewId();

    protected abstract Scene createInitialScene();

    /** Called once the engine exists, before the first scene is made. */
    protected void onCreateResources() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameConfig = createGameConfig();
        engine = new Engine(gameConfig);
        setContentView(getLayoutId());
        renderView = (RenderSurfaceView) findViewById(getRenderViewId());
        renderView.setResolutionPolicy(gameConfig.getResolutionPolicy());
        renderView.setEngine(engine);
        onCreateResources();
        engine.setScene(createInitialScene());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only onPause and onDestroy clear resumed, so a repeated onResume does not start a second
        // tick chain.
        if (!resumed) {
            resumed = true;
            lastTick = SystemClock.uptimeMillis();
            handler.postDelayed(tick, TICK_MS);
        }
        onScreenWake();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDestroy() {
        resumed = false;
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    /** The game is running again (resumed); subclasses resume what they paused. */
    public void onScreenWake() {
    }

    public RenderSurfaceView getRenderSurfaceView() {
        return renderView;
    }

    // ---- engine and managers
    public Engine getEngine() {
        return engine;
    }

    public TextureManager getTextureManager() {
        return engine.getTextureManager();
    }

    public fonts.FontManager getFontManager() {
        return engine.getFontManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return engine.getVertexBufferObjectManager();
    }

    // ---- scenes and threads
    public void setScene(Scene scene) {
        engine.setScene(scene);
    }

    public void runOnUpdateThread(Runnable runnable) {
        engine.runOnUpdateThread(runnable);
    }

    // ---- audio: the project's player settings decide (ShopBaseActivity overrides setBgm/playSound)
    protected void setBgm(Music music) {
    }

    protected void playSound(Sound sound) {
    }
}
