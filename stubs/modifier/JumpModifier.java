package modifier;

import entity.Entity;

/**
 * Stand-in for the missing engine: jump modifier (duration, from x, to x, from y, to y, height).
 * Moves in a straight line while lifting the entity up to the height above that line, halfway.
 */
public class JumpModifier extends EntityModifier {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;
    private final float height;

    public JumpModifier(float duration, float fromX, float toX, float fromY, float toY, float height) {
        super(duration, null);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.height = height;
    }

    @Override
    protected void onProgress(Entity entity, float share) {
        entity.setPosition(lerp(fromX, toX, share), lerp(fromY, toY, share) - height * 4 * share * (1 - share));
    }

    @Override
    public JumpModifier deepCopy() {
        return new JumpModifier(duration, fromX, toX, fromY, toY, height);
    }
}
