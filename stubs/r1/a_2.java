// Stand-in for the game engine's entity (a scene-graph node): position, scale, rotation, colour and alpha,
// z-order, children, entity modifiers and update handlers. It draws nothing; the screen is printed as text.
package r1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import graphics.Transformation;

public class a_2 implements b_2 {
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
    protected int blendSource = 1;
    protected int blendDestination = 771;
    protected Object userData;
    protected a_2 parent;
    protected final List<a_2> children = new ArrayList<a_2>();
    protected final List<s1.f_2> modifiers = new ArrayList<s1.f_2>();
    protected final List<l1.d_2> updateHandlers = new ArrayList<l1.d_2>();
    private final Transformation localTransformation = new Transformation();
    private final Transformation sceneTransformation = new Transformation();

    public a_2() {
    }

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    // ---- position
    public void B(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(float x, float y) {
        B(x, y);
    }

    public void S(float x) {
        this.x = x;
    }

    public void setX(float x) {
        S(x);
    }

    public void setAngle(float x) {
        S(x);
    }

    public void D(float y) {
        this.y = y;
    }

    public void setY(float y) {
        D(y);
    }

    public float T() {
        return x;
    }

    public float getX() {
        return T();
    }

    public float f0() {
        return y;
    }

    public float getY() {
        return f0();
    }

    /** An entity has no size of its own; shapes override these. */
    public float h1() {
        return 0f;
    }

    public float getWidth() {
        return h1();
    }

    public float g1() {
        return 0f;
    }

    public float getHeight() {
        return g1();
    }

    // ---- scale, rotation, colour
    public void Q0(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScale(float scale) {
        Q0(scale);
    }

    public void setScale(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }

    public void setScaleX(float sx) {
        scaleX = sx;
    }

    public float B0() {
        return scaleX;
    }

    public float getScaleX() {
        return B0();
    }

    public float C0() {
        return scaleY;
    }

    public float getScaleY() {
        return C0();
    }

    public float getPivotX() {
        return B0();
    }

    public float getPivotY() {
        return C0();
    }

    public void R0(float cx) {
        scaleCenterX = cx;
    }

    public void setScaleCenterX(float cx) {
        R0(cx);
    }

    public void setPivotX(float cx) {
        R0(cx);
    }

    public void setOriginX(float cx) {
        R0(cx);
    }

    public void S0(float cy) {
        scaleCenterY = cy;
    }

    public void setOriginY(float cy) {
        S0(cy);
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void r(float degrees) {
        setRotation(degrees);
    }

    public float getRotation() {
        return rotation;
    }

    public void b(float alpha) {
        this.alpha = alpha;
    }

    public void setAlpha(float alpha) {
        b(alpha);
    }

    public void Q(float r, float g, float b) {
        red = r;
        green = g;
        blue = b;
    }

    public void setColor(float r, float g, float b) {
        Q(r, g, b);
    }

    public void setRgb(float r, float g, float b) {
        Q(r, g, b);
    }

    public void E(int source, int destination) {
        blendSource = source;
        blendDestination = destination;
    }

    public void setBlendFunction(int source, int destination) {
        E(source, destination);
    }

    public void setBlendMode(int source, int destination) {
        E(source, destination);
    }

    public void setBlendFunc(int source, int destination) {
        E(source, destination);
    }

    public void setBlend(int source, int destination) {
        E(source, destination);
    }

    public void r1(boolean flipped) {
        this.flipped = flipped;
    }

    public void setFlipped(boolean flipped) {
        r1(flipped);
    }

    public void setClipped(boolean flipped) {
        r1(flipped);
    }

    public void setLooping(boolean flipped) {
        r1(flipped);
    }

    public void setAnimated(boolean flipped) {
        r1(flipped);
    }

    /** On a plain entity this spelling flips it (the twins call r1); buttons and scenes mean enabled. */
    public void setEnabled(boolean flipped) {
        r1(flipped);
    }

    // ---- visibility, tag, user data, z-order
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean G0() {
        return visible;
    }

    public boolean isVisible() {
        return G0();
    }

    public boolean isShown() {
        return G0();
    }

    public boolean isInUse() {
        return G0();
    }

    public void N(int tag) {
        this.tag = tag;
    }

    public void setTag(int tag) {
        N(tag);
    }

    public void setState(int tag) {
        N(tag);
    }

    public void setAnchor(int tag) {
        N(tag);
    }

    public void setFlags(int tag) {
        N(tag);
    }

    public void setFrame(int tag) {
        N(tag);
    }

    public int D0() {
        return tag;
    }

    public int getTag() {
        return D0();
    }

    public int getState() {
        return D0();
    }

    public int getHp() {
        return D0();
    }

    public void V0(Object userData) {
        this.userData = userData;
    }

    public void setUserData(Object userData) {
        V0(userData);
    }

    public void setData(Object userData) {
        V0(userData);
    }

    public void setItem(Object userData) {
        V0(userData);
    }

    public void setParams(Object userData) {
        V0(userData);
    }

    public void setVelocity(float[] userData) {
        V0(userData);
    }

    public void setTarget(b_2 target) {
        V0(target);
    }

    public Object E0() {
        return userData;
    }

    public Object getUserData() {
        return E0();
    }

    public Object getData() {
        return E0();
    }

    public Object getItem() {
        return E0();
    }

    public void W0(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setZIndex(int zIndex) {
        W0(zIndex);
    }

    public void setLayer(int zIndex) {
        W0(zIndex);
    }

    public void setDepth(int zIndex) {
        W0(zIndex);
    }

    public void setOrder(int zIndex) {
        W0(zIndex);
    }

    /** Stable sort of the children by z-index, so equal z keeps attachment order. */
    public void X0() {
        List<a_2> sorted = new ArrayList<a_2>(children);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        children.clear();
        children.addAll(sorted);
    }

    public void sortChildren() {
        X0();
    }

    public void layout() {
        X0();
    }

    // ---- tree
    public a_2 getParent() {
        return parent;
    }

    /** The equipment page's spelling of isVisible (G0): it asks whether its detail panel is shown yet. */
    public boolean hasParent() {
        return G0();
    }

    public void o0(a_2 child) {
        if (child.parent != null) {
            throw new IllegalStateException("entity already has a parent");
        }
        child.parent = this;
        children.add(child);
    }

    public void attachChild(a_2 child) {
        o0(child);
    }

    public void addChild(a_2 child) {
        o0(child);
    }

    public void attach(a_2 child) {
        o0(child);
    }

    /** Takes the other entity's position. */
    public void P0(a_2 other) {
        B(other.x, other.y);
    }

    public boolean detachChild(a_2 child) {
        if (child == null || child.parent != this) {
            return false;
        }
        children.remove(child);
        child.parent = null;
        return true;
    }

    public a_2 M(int index) {
        return children.get(index);
    }

    public a_2 getChild(int index) {
        return M(index);
    }

    public a_2 getChildByIndex(int index) {
        return M(index);
    }

    public int x0() {
        return children.size();
    }

    public int getChildCount() {
        return x0();
    }

    public boolean v0() {
        return parent != null && parent.detachChild(this);
    }

    public boolean detachSelf() {
        return v0();
    }

    public boolean detach() {
        return v0();
    }

    public boolean remove() {
        return v0();
    }

    public boolean release() {
        return v0();
    }

    public void detachChildren() {
        for (a_2 child : new ArrayList<a_2>(children)) {
            detachChild(child);
        }
    }

    /**
     * The obfuscated name the battle calls where a cured sprite drops its ailment icon, a used-up
     * item card its icon and texts, and a landed weapon its pooled gauge: the children go.
     */
    public void u0() {
        detachChildren();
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
        for (s1.f_2 modifier : modifiers) {
            modifier.reset();
        }
        for (a_2 child : children) {
            child.reset();
        }
    }

    /** Drops its modifiers and update handlers (there are no GPU buffers to free). */
    public void dispose() {
        modifiers.clear();
        updateHandlers.clear();
    }

    public boolean destroy() {
        return v0();
    }

    // ---- modifiers and update handlers
    public void z(s1.f_2 modifier) {
        modifiers.add(modifier);
    }

    public void addAction(s1.f_2 modifier) {
        z(modifier);
    }

    public void addEffect(s1.f_2 modifier) {
        z(modifier);
    }

    public void setAction(s1.f_2 modifier) {
        z(modifier);
    }

    public void p0() {
        modifiers.clear();
    }

    public void clearEffects() {
        p0();
    }

    public void clearModifiers() {
        p0();
    }

    public void N0(l1.d_2 handler) {
        updateHandlers.add(handler);
    }

    public boolean unregisterUpdateHandler(l1.d_2 handler) {
        return updateHandlers.remove(handler);
    }

    public void a1(l1.d_2.a_2 matcher) {
        for (l1.d_2 handler : new ArrayList<l1.d_2>(updateHandlers)) {
            if (matcher.a(handler)) {
                updateHandlers.remove(handler);
            }
        }
    }

    public void clearUpdateHandlers() {
        updateHandlers.clear();
    }

    public void clearHandlers() {
        clearUpdateHandlers();
    }

    /** One engine tick of dt seconds. */
    public void onUpdate(float dt) {
        if (!ignoreUpdate) {
            J0(dt);
        }
    }

    /** The entity's own tick (onManagedUpdate); subclasses that hold still skip it. */
    protected void J0(float dt) {
        advance(dt);
    }

    /** Update handlers, then modifiers, then the children. */
    protected void advance(float dt) {
        for (l1.d_2 handler : new ArrayList<l1.d_2>(updateHandlers)) {
            handler.V(dt);
        }
        for (s1.f_2 modifier : new ArrayList<s1.f_2>(modifiers)) {
            modifier.b(dt, this);
            if (modifier.isFinished()) {
                modifiers.remove(modifier);
            }
        }
        for (a_2 child : new ArrayList<a_2>(children)) {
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

    public Transformation getTransformation() {
        return getSceneTransformation();
    }

    public float[] getSceneCenterCoordinates() {
        float[] p = {h1() / 2f, g1() / 2f};
        getSceneTransformation().mapPoints(p);
        return p;
    }

    public float[] getCenter() {
        return getSceneCenterCoordinates();
    }

    // ---- the screen as text
    /** What this entity shows, for the text screen (kind and asset key or text); null shows nothing. */
    protected String describe() {
        return null;
    }

    /** Whether the camera does not see this entity (an entity without a shape is never culled). */
    protected boolean isCulled(sprite.Sprite camera) {
        return false;
    }

    /**
     * One line per visible entity the camera sees, in draw order: kind, key or text, scene x, y,
     * width, height, alpha.
     */
    public void printTree(StringBuilder out, sprite.Sprite camera) {
        if (!visible) {
            return;
        }
        String what = describe();
        if (what != null && (camera == null || !isCulled(camera))) {
            float[] p = {0f, 0f};
            getSceneTransformation().mapPoints(p);
            out.append(String.format(java.util.Locale.ROOT, "%s x=%.0f y=%.0f w=%.0f h=%.0f a=%.2f\n",
                    what, p[0], p[1], h1() * scaleX, g1() * scaleY, alpha));
        }
        for (a_2 child : new ArrayList<a_2>(children)) {
            child.printTree(out, camera);
        }
    }
}
