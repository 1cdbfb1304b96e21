// Stand-in for the game engine's font manager: the fonts that were made.
package fonts;

import java.util.ArrayList;
import java.util.List;

public class FontManager {
    private final List<Font> fonts = new ArrayList<Font>();

    public void loadFont(Font font) {
        fonts.add(font);
    }

}
