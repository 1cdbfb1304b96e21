// Stand-in for the game engine's font manager: the fonts that were made.
package fonts;

import java.util.ArrayList;
import java.util.List;

public class FontManager {
    private final List<n2.b_2> fonts = new ArrayList<n2.b_2>();

    public void loadFont(n2.b_2 font) {
        fonts.add(font);
    }

}
