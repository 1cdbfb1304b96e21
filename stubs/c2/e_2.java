// Stand-in for the game engine's sprite: a textured quad showing one texture region (no drawing; the
// text screen names the region's asset key).
package c2;

public class e_2 extends shape.BarBase {
    protected region.Region textureRegion;

    public e_2(float x, float y, region.Region textureRegion, c3.e_2 vertexBufferObjectManager) {
        this(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion, vertexBufferObjectManager);
    }

    public e_2(float x, float y, float width, float height, region.Region textureRegion,
            c3.e_2 vertexBufferObjectManager) {
        super(x, y, width, height);
        this.textureRegion = textureRegion;
    }

    public region.Region m1() {
        return textureRegion;
    }

    public region.Region getTextureRegion() {
        return m1();
    }

    protected String kind() {
        return "Sprite";
    }

    @Override
    protected String describe() {
        return kind() + " " + (textureRegion == null ? "-" : textureRegion.getKey());
    }
}
