// Stand-in for the game engine itself: holds the current scene, the camera, the managers and the engine
// update handlers; one update() runs one tick; touches come in from the render view. No OpenGL: the
// screen is printed as text (getScreenText).
package loader;

import java.util.ArrayList;
import java.util.List;

import config.GameConfig;
import sprite.Sprite;

public class ResourceLoader {
    private final GameConfig config;
    private final c3.e_2 vertexBufferObjectManager = new c3.e_2();
    private final s2.e_2 textureManager = new s2.e_2();
    private final fonts.FontManager fontManager = new fonts.FontManager();
    private final e1.b_2 musicManager = new e1.b_2();
    private final g1.b_2 soundManager = new g1.b_2();
    private final List<l1.d_2> updateHandlers = new ArrayList<l1.d_2>();
    private final List<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
    private scene.TouchEvent scene;
    private boolean running = true;
    private int surfaceWidth;
    private int surfaceHeight;

    public ResourceLoader(GameConfig config) {
        this.config = config;
    }

    public GameConfig getConfig() {
        return config;
    }

    public Sprite getCamera() {
        return config.getCamera();
    }

    // ---- managers
    public c3.e_2 m() {
        return vertexBufferObjectManager;
    }

    public c3.e_2 getContext() {
        return m();
    }

    public c3.e_2 getGameContext() {
        return m();
    }

    public s2.e_2 getTextureManager() {
        return textureManager;
    }

    public fonts.FontManager getFontManager() {
        return fontManager;
    }

    public e1.b_2 getMusicManager() {
        return musicManager;
    }

    public g1.b_2 getSoundManager() {
        return soundManager;
    }

    // ---- scene
    public void B(scene.TouchEvent scene) {
        this.scene = scene;
    }

    public void setScene(scene.TouchEvent scene) {
        B(scene);
    }

    public void setCurrentScene(scene.TouchEvent scene) {
        B(scene);
    }

    public scene.TouchEvent getScene() {
        return scene;
    }

    // ---- running
    /** Stops the ticks (nothing updates) until E() / resume(). */
    public void G() {
        running = false;
    }

    public void suspend() {
        G();
    }

    public void beginLoading() {
        G();
    }

    public void lock() {
        G();
    }

    public void E() {
        running = true;
    }

    public void resume() {
        E();
    }

    public void endLoading() {
        E();
    }

    public void unlock() {
        E();
    }

    public void unregisterUpdateHandler(l1.d_2 handler) {
        updateHandlers.remove(handler);
    }

    public void clearUpdateHandlers() {
        updateHandlers.clear();
    }

    public void runOnUpdateThread(Runnable runnable) {
        synchronized (updateThreadRunnables) {
            updateThreadRunnables.add(runnable);
        }
    }

    /** One tick: queued runnables, engine update handlers, then the scene tree. */
    public void onUpdate(float dt) {
        List<Runnable> runnables;
        synchronized (updateThreadRunnables) {
            runnables = new ArrayList<Runnable>(updateThreadRunnables);
            updateThreadRunnables.clear();
        }
        for (Runnable r : runnables) {
            r.run();
        }
        if (!running) {
            return;
        }
        for (l1.d_2 handler : new ArrayList<l1.d_2>(updateHandlers)) {
            handler.V(dt);
        }
        if (scene != null) {
            scene.onUpdate(dt);
        }
    }

    // ---- touch
    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    /** A touch on the render view (view pixels): through the camera into scene coordinates, then to the scene. */
    public boolean onTouch(int action, float viewX, float viewY) {
        if (scene == null || surfaceWidth <= 0 || surfaceHeight <= 0) {
            return false;
        }
        input.MotionEvent event = new input.MotionEvent(action, viewX, viewY);
        getCamera().mapEvent(event, surfaceWidth, surfaceHeight);
        return scene.onSceneTouchEvent(event);
    }

    /** The screen as text: one line per visible entity of the scene the camera sees, in draw order. */
    public String getScreenText() {
        StringBuilder out = new StringBuilder();
        if (scene != null) {
            scene.printTree(out, getCamera());
        }
        return out.toString();
    }
}
