// Stand-in for the game engine itself: holds the current scene, the camera, the managers and the engine
// update handlers; one update() runs one tick; touches come in from the render view. No OpenGL: the
// screen is printed as text (getScreenText).
package engine;

import java.util.ArrayList;
import java.util.List;

import audio.MusicManager;
import audio.SoundManager;
import camera.Camera;
import config.GameConfig;
import input.TouchEvent;
import scene.Scene;
import texture.TextureManager;
import timer.UpdateHandler;
import vbo.VertexBufferObjectManager;

public class Engine {
    private final GameConfig config;
    private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager textureManager = new TextureManager();
    private final fonts.FontManager fontManager = new fonts.FontManager();
    private final MusicManager musicManager = new MusicManager();
    private final SoundManager soundManager = new SoundManager();
    private final List<UpdateHandler> updateHandlers = new ArrayList<UpdateHandler>();
    private final List<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
    private Scene scene;
    private boolean running = true;
    private int surfaceWidth;
    private int surfaceHeight;

    public Engine(GameConfig config) {
        this.config = config;
    }

    public GameConfig getConfig() {
        return config;
    }

    public Camera getCamera() {
        return config.getCamera();
    }

    // ---- managers
    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public fonts.FontManager getFontManager() {
        return fontManager;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    // ---- scene
    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public Scene getScene() {
        return scene;
    }

    // ---- running
    /** Stops the ticks (nothing updates) until resume(). */
    public void suspend() {
        running = false;
    }

    public void resume() {
        running = true;
    }

    public void unregisterUpdateHandler(UpdateHandler handler) {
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
            // The queue is copied and cleared under the lock, so a runnable that queues another
            // sees it run on the next tick, not this one.
            runnables = new ArrayList<Runnable>(updateThreadRunnables);
            updateThreadRunnables.clear();
        }
        for (Runnable r : runnables) {
            r.run();
        }
        // Queued runnables above still run while suspended; only the engine handlers and the scene
        // wait for resume().
        if (!running) {
            return;
        }
        for (UpdateHandler handler : new ArrayList<UpdateHandler>(updateHandlers)) {
            handler.onUpdate(dt);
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
        // Touches are dropped until a scene is set and setSurfaceSize has given a positive width
        // and height.
        if (scene == null || surfaceWidth <= 0 || surfaceHeight <= 0) {
            return false;
        }
        TouchEvent event = new TouchEvent(action, viewX, viewY);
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
