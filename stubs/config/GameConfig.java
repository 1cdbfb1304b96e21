// Stand-in for the game engine's options: full screen, orientation, resolution policy, camera, and the
// audio and render switches.
package config;

import app.resolution.ResolutionPolicy;
import camera.Camera;

public class GameConfig {
    private final boolean fullscreen;
    private final ScreenOrientation screenOrientation;
    private final ResolutionPolicy resolutionPolicy;
    private final Camera camera;
    private final AudioSettings audioSettings = new AudioSettings();
    private final RenderSettings renderSettings = new RenderSettings();

    public GameConfig(boolean fullscreen, ScreenOrientation screenOrientation, ResolutionPolicy resolutionPolicy,
            Camera camera) {
        this.fullscreen = fullscreen;
        this.screenOrientation = screenOrientation;
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }

    public ResolutionPolicy getResolutionPolicy() {
        return resolutionPolicy;
    }

    public Camera getCamera() {
        return camera;
    }

    public AudioSettings getAudioSettings() {
        return audioSettings;
    }

    public RenderSettings getRenderSettings() {
        return renderSettings;
    }

    /**
     * The sound, music and dithering switches are only stored; nothing here reads them back.
     */
    public static class AudioSettings {
        private boolean soundEnabled;
        private boolean musicEnabled;

        public void setSoundEnabled(boolean enabled) {
            soundEnabled = enabled;
        }

        public void setMusicEnabled(boolean enabled) {
            musicEnabled = enabled;
        }

    }

    public static class RenderSettings {
        private boolean ditheringEnabled;

        public void setDitheringEnabled(boolean enabled) {
            ditheringEnabled = enabled;
        }

    }
}
