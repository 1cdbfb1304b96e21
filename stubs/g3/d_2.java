// Stand-in for the game engine's activity base (a layout game activity). onCreate: createGameConfig() ->
// engine -> setContentView(getLayoutId()) with the render view getRenderViewId() joined to the engine ->
// F() -> createInitialScene() -> that scene set. While resumed, the engine is updated on the main looper
// every 1/30 s by the time that passed on the clock, so that advancing the looper's clock runs the game.
package g3;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.opengl.view.RenderSurfaceView;

import config.GameConfig;
import loader.ResourceLoader;

public abstract class d_2 extends Activity {
    public static final long TICK_MS = 1000L / 30L;

    private GameConfig gameConfig;
    private ResourceLoader engine;
    private RenderSurfaceView renderView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean resumed;
    private long lastTick;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (resumed) {
                long now = SystemClock.uptimeMillis();
                engine.onUpdate((now - lastTick) / 1000f);
                lastTick = now;
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public abstract GameConfig createGameConfig();

    protected abstract int getLayoutId();

    protected abstract int getRenderViewId();

    protected abstract scene.TouchEvent createInitialScene();

    /** Called once the engine exists, before the first scene is made. */
    protected void F() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameConfig = createGameConfig();
        engine = new ResourceLoader(gameConfig);
        setContentView(getLayoutId());
        renderView = (RenderSurfaceView) findViewById(getRenderViewId());
        renderView.setResolutionPolicy(gameConfig.getResolutionPolicy());
        renderView.setEngine(engine);
        F();
        engine.setScene(createInitialScene());
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    public ResourceLoader getEngine() {
        return engine;
    }

    public ResourceLoader m() {
        return engine;
    }

    public ResourceLoader getGameManager() {
        return engine;
    }

    public ResourceLoader getResourceLoader() {
        return engine;
    }

    public s2.e_2 getTextureManager() {
        return engine.getTextureManager();
    }

    public s2.e_2 q() {
        return getTextureManager();
    }

    public s2.e_2 getRenderer() {
        return getTextureManager();
    }

    public s2.e_2 getTextureStore() {
        return getTextureManager();
    }

    public fonts.FontManager getFontManager() {
        return engine.getFontManager();
    }

    public fonts.FontManager n() {
        return getFontManager();
    }

    public c3.e_2 getGameContext() {
        return engine.getGameContext();
    }

    // ---- scenes and threads
    public void H(scene.TouchEvent scene) {
        engine.setScene(scene);
    }

    public void setScene(scene.TouchEvent scene) {
        H(scene);
    }

    public void show(scene.TouchEvent scene) {
        H(scene);
    }

    public void C(Runnable runnable) {
        engine.runOnUpdateThread(runnable);
    }

    public void runOnUpdateThread(Runnable runnable) {
        C(runnable);
    }

    public void postToUi(Runnable runnable) {
        C(runnable);
    }

    // ---- audio: the project's player settings decide (ShopBaseActivity overrides setBgm/playSound)
    protected void setBgm(e1.a_2 music) {
    }

    protected void playSound(g1.a_2 sound) {
    }

    public void M(e1.a_2 music) {
        setBgm(music);
    }

    public void startMusic(e1.a_2 music) {
        M(music);
    }

    public void N(g1.a_2 sound) {
        playSound(sound);
    }

    public void show(g1.a_2 sound) {
        N(sound);
    }

    public void refresh(g1.a_2 sound) {
        N(sound);
    }
}
