// Stand-in for the game engine's entity (a scene-graph node): position, scale, rotation, colour and alpha,
// z-order, children, entity modifiers and update handlers. It draws nothing; the screen is printed as text.
package entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import camera.Camera;
import graphics.Transformation;
import timer.UpdateHandler;
import timer.UpdateHandler.Matcher;
import modifier.EntityModifier;

public class Entity implements IEntity {
    protected float x;
    protected float y;
    protected float rotation;
    protected float rotationCenterX;
    protected float rotationCenterY;
    protected float scaleX = 1f;
    protected float scaleY = 1f;
    protected float scaleCenterX;
    protected float scaleCenterY;
    protected float red = 1f;
    protected float green = 1f;
    protected float blue = 1f;
    protected float alpha = 1f;
    protected boolean visible = true;
    protected boolean ignoreUpdate;
    protected boolean flipped;
    protected int zIndex;
    protected int tag;
    protected int blendSource = GL10.GL_ONE;
    protected int blendDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
    protected Object userData;
    protected Entity parent;
    protected final List<Entity> children = new ArrayList<Entity>();
    protected final List<EntityModifier> modifiers = new ArrayList<EntityModifier>();
    protected final List<UpdateHandler> updateHandlers = new ArrayList<UpdateHandler>();
    private final Transformation localTransformation = new Transformation();
    private final Transformation sceneTransformation = new Transformation();

    public Entity() {
    }

    public Entity(float x, float y) {
        this.x = x;
        this.y = y;
    }

    // ---- position
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** An entity has no size of its own; shapes override these. */
    public float getWidth() {
        return 0f;
    }

    public float getHeight() {
        return 0f;
    }

    // ---- scale, rotation, colour
    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScale(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }

    public void setScaleX(float sx) {
        scaleX = sx;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleCenterX(float cx) {
        scaleCenterX = cx;
    }

    public void setScaleCenterY(float cy) {
        scaleCenterY = cy;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public float getRotation() {
        return rotation;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setColor(float r, float g, float b) {
        red = r;
        green = g;
        blue = b;
    }

    public void setBlendFunction(int source, int destination) {
        blendSource = source;
        blendDestination = destination;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    // ---- visibility, tag, user data, z-order
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /** Stable sort of the children by z-index, so equal z keeps attachment order. */
    public void sortChildren() {
        List<Entity> sorted = new ArrayList<Entity>(children);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        children.clear();
        children.addAll(sorted);
    }

    // ---- tree
    public Entity getParent() {
        return parent;
    }

    public void attachChild(Entity child) {
        if (child.parent != null) {
            throw new IllegalStateException("entity already has a parent");
        }
        child.parent = this;
        children.add(child);
    }

    /** Takes the other entity's position. */
    public void setPosition(Entity other) {
        setPosition(other.x, other.y);
    }

    public boolean detachChild(Entity child) {
        if (child == null || child.parent != this) {
            return false;
        }
        children.remove(child);
        child.parent = null;
        return true;
    }

    public Entity getChildByIndex(int index) {
        return children.get(index);
    }

    public int getChildCount() {
        return children.size();
    }

    public boolean detachSelf() {
        return parent != null && parent.detachChild(this);
    }

    public void detachChildren() {
        for (Entity child : new ArrayList<Entity>(children)) {
            detachChild(child);
        }
    }

    /**
     * Back to the starting look: visible, updating, no rotation, scale 1, white and opaque; the
     * modifiers start over and the children are reset too. Position, size and tag stay.
     */
    public void reset() {
        visible = true;
        ignoreUpdate = false;
        rotation = 0f;
        scaleX = 1f;
        scaleY = 1f;
        red = 1f;
        green = 1f;
        blue = 1f;
        alpha = 1f;
        for (EntityModifier modifier : modifiers) {
            modifier.reset();
        }
        for (Entity child : children) {
            child.reset();
        }
    }

    /** Drops its modifiers and update handlers (there are no GPU buffers to free). */
    public void dispose() {
        modifiers.clear();
        updateHandlers.clear();
    }

    // ---- modifiers and update handlers
    public void registerEntityModifier(EntityModifier modifier) {
        modifiers.add(modifier);
    }

    public void clearEntityModifiers() {
        modifiers.clear();
    }

    public void registerUpdateHandler(UpdateHandler handler) {
        updateHandlers.add(handler);
    }

    public boolean unregisterUpdateHandler(UpdateHandler handler) {
        return updateHandlers.remove(handler);
    }

    public void unregisterUpdateHandlers(Matcher matcher) {
        for (UpdateHandler handler : new ArrayList<UpdateHandler>(updateHandlers)) {
            if (matcher.matches(handler)) {
                updateHandlers.remove(handler);
            }
        }
    }

    public void clearUpdateHandlers() {
        updateHandlers.clear();
    }

    /** One engine tick of dt seconds. */
    public void onUpdate(float dt) {
        if (!ignoreUpdate) {
            onManagedUpdate(dt);
        }
    }

    /** The entity's own tick; subclasses that hold still skip it. */
    protected void onManagedUpdate(float dt) {
        advance(dt);
    }

    /** Update handlers, then modifiers, then the children. */
    protected void advance(float dt) {
        for (UpdateHandler handler : new ArrayList<UpdateHandler>(updateHandlers)) {
            handler.onUpdate(dt);
        }
        for (EntityModifier modifier : new ArrayList<EntityModifier>(modifiers)) {
            modifier.onUpdate(dt, this);
            if (modifier.isFinished()) {
                modifiers.remove(modifier);
            }
        }
        for (Entity child : new ArrayList<Entity>(children)) {
            child.onUpdate(dt);
        }
    }

    // ---- transformation
    /** Local to parent: scale about the scale centre, rotation about the rotation centre, then the position. */
    public Transformation getLocalTransformation() {
        Transformation t = localTransformation;
        t.reset();
        if (scaleX != 1f || scaleY != 1f) {
            t.translate(-scaleCenterX, -scaleCenterY);
            t.scale(scaleX, scaleY);
            t.translate(scaleCenterX, scaleCenterY);
        }
        if (rotation != 0f) {
            t.translate(-rotationCenterX, -rotationCenterY);
            t.rotate(rotation);
            t.translate(rotationCenterX, rotationCenterY);
        }
        t.translate(x, y);
        return t;
    }

    /** Local to scene. */
    public Transformation getSceneTransformation() {
        Transformation t = sceneTransformation;
        t.set(getLocalTransformation());
        if (parent != null) {
            t.concat(parent.getSceneTransformation());
        }
        return t;
    }

    public float[] getSceneCenterCoordinates() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        getSceneTransformation().mapPoints(p);
        return p;
    }

    // ---- the screen as text
    /** What this entity shows, for the text screen (kind and asset key or text); null shows nothing. */
    protected String describe() {
        return null;
    }

    /** Whether the camera does not see this entity (an entity without a shape is never culled). */
    protected boolean isCulled(Camera camera) {
        return false;
    }

    /**
     * One line per visible entity the camera sees, in draw order: kind, key or text, scene x, y,
     * width, height, alpha.
     */
    public void printTree(StringBuilder out, Camera camera) {
        // Hiding an entity hides its whole subtree; an entity whose describe() is null prints no
        // line, but its children still do.
        if (!visible) {
            return;
        }
        String what = describe();
        // With no camera nothing is culled.
        if (what != null && (camera == null || !isCulled(camera))) {
            float[] p = {0f, 0f};
            getSceneTransformation().mapPoints(p);
            // w and h use only this entity's own scale, not its parents'; x and y map its local
            // origin through the full scene transformation.
            out.append(String.format(java.util.Locale.ROOT, "%s x=%.0f y=%.0f w=%.0f h=%.0f a=%.2f\n",
                    what, p[0], p[1], getWidth() * scaleX, getHeight() * scaleY, alpha));
        }
        for (Entity child : new ArrayList<Entity>(children)) {
            child.printTree(out, camera);
        }
    }
}
