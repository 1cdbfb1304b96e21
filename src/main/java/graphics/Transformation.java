/*
 * Keeps a 2D affine transform as six floats, the top two rows of the 3x3 matrix toString prints,
 * and mapPoints sends (x, y) to (scaleX·x + skewX·y + translateX, skewY·x + scaleY·y +
 * translateY). concat, rotate, scale, skew and translate apply their step after the current
 * transform, so steps act in call order; only preConcat applies its argument first. All changes
 * are made in place.
 */
package graphics;


/**
 * Transformationは2次元変換を表すクラス.<br>
 */
public class Transformation {
    private float scaleX, skewX, translateX, skewY, scaleY, translateY;

    public Transformation() {
        // Without this the zero defaults would map every point to (0, 0).
        reset();
    }

    // 引数の変換行列を左から自分自身にかけ合わせる.
    private void multiply(float sx, float ky, float kx, float sy, float tx, float ty) {
        // Old values are copied first because each new field reads several of them. The result is
        // the argument times this: with this moving 5 on x and the argument scaling by 2,
        // translateX becomes 10.
        float msx = scaleX;
        float mky = skewY;
        float mkx = skewX;
        float msy = scaleY;
        float mtx = translateX;
        float mty = translateY;

        scaleX = msx * sx + mky * kx;
        skewY = msx * ky + mky * sy;
        skewX = mkx * sx + msy * kx;
        scaleY = mkx * ky + msy * sy;
        translateX = sx * mtx + kx * mty + tx;
        translateY = mtx * ky + mty * sy + ty;
    }

    // 引数の変換行列を右から自分自身にかけ合わせる.
    private void premultiply(float sx, float ky, float kx, float sy, float tx, float ty) {
        // Here the argument's translation goes through the current matrix: with this scaling by 2,
        // an argument moving 5 on x adds 10 to translateX.
        float msx = scaleX;
        float mky = skewY;
        float mkx = skewX;
        float msy = scaleY;
        float mtx = translateX;
        float mty = translateY;

        scaleX = sx * msx + ky * mkx;
        skewY = sx * mky + ky * msy;
        skewX = kx * msx + sy * mkx;
        scaleY = kx * mky + sy * msy;
        translateX = msx * tx + mkx * ty + mtx;
        translateY = tx * mky + ty * msy + mty;
    }

    /**
     * 変換行列を変換行列にかけ合わせる.<br>
     * @param transformation 変換行列
     */
    public final void concat(Transformation transformation) {
        // The arguments are read before multiply writes anything, so concat(this) squares the
        // transform correctly.
        multiply(transformation.scaleX, transformation.skewY, transformation.skewX,
                transformation.scaleY, transformation.translateX, transformation.translateY);
    }

    /**
     * 平面を回転させる.<br>
     * @param degree 回転角度
     */
    public final void rotate(float degree) {
        // 0.017453292 is π/180. Rotation is about the origin, so the translation rotates too:
        // rotate(90) on identity gives scaleX and scaleY near 0, skewY 1 and skewX -1, mapping (1,
        // 0) to about (0, 1).
        float radian = degree * 0.017453292F;
        float sin = (float) Math.sin(radian);
        float cos = (float) Math.cos(radian);
        float msx = scaleX;
        float mky = skewY;
        float mkx = skewX;
        float msy = scaleY;
        float mtx = translateX;
        float mty = translateY;
        scaleX = msx * cos - mky * sin;
        skewY = msx * sin + mky * cos;
        skewX = mkx * cos - msy * sin;
        scaleY = mkx * sin + msy * cos;
        translateX = mtx * cos - mty * sin;
        translateY = mtx * sin + mty * cos;
    }

    /**
     * 平面を拡大/縮小する.<br>
     * @param sx x方向の倍率
     * @param sy y方向の倍率
     */
    public final void scale(float sx, float sy) {
        // Each row is scaled, translation included: translate(10, 0) then scale(2, 2) leaves
        // translateX at 20.
        scaleX *= sx;
        skewY *= sy;
        skewX *= sx;
        scaleY *= sy;
        translateX *= sx;
        translateY *= sy;
    }

    /**
     * 平面を歪ませる.<br>
     * @param kx x方向の歪み
     * @param ky y方向の歪み
     */
    public final void skew(float kx, float ky) {
        // Both angles are negated before tan, so skew(45, 0) on identity gives skewX about -1 and
        // maps (0, 1) to about (-1, 1). Angles near ±90 make tan very large.
        float tanX = (float) Math.tan(kx * -0.017453292F);
        float tanY = (float) Math.tan(ky * -0.017453292F);
        float msx = scaleX;
        float mky = skewY;
        float mkx = skewX;
        float msy = scaleY;
        float mtx = translateX;
        float mty = translateY;
        scaleX = mky * tanX + msx;
        skewY = msx * tanY + mky;
        skewX = msy * tanX + mkx;
        scaleY = mkx * tanY + msy;
        translateX = tanX * mty + mtx;
        translateY = mtx * tanY + mty;
    }

    /**
     * 平面を移動させる.<br>
     * @param transX x方向の移動量
     * @param transY y方向の移動量
     */
    public final void translate(float transX, float transY) {
        translateX += transX;
        translateY += transY;
    }

    /**
     * 変換行列を変換行列に前からかけ合わせる.<br>
     * @param transformation 変換行列
     */
    public final void preConcat(Transformation transformation) {
        premultiply(transformation.scaleX, transformation.skewY, transformation.skewX,
                transformation.scaleY, transformation.translateX, transformation.translateY);
    }

    /**
     * コピーする.<br>
     * @param t コピー
     */
    public final void set(Transformation t) {
        scaleX = t.scaleX;
        scaleY = t.scaleY;
        skewY = t.skewY;
        skewX = t.skewX;
        translateX = t.translateX;
        translateY = t.translateY;
    }

    // リセットする
    public final void reset() {
        scaleX = scaleY = 1f;
        skewY = skewX = translateX = translateY = 0f;
    }

    /**
     * 座標に変換を適用する.<br>
     * @param values 座標
     */
    public final void mapPoints(float[] values) {
        // Pairs count as length / 2, so a trailing odd value is ignored and an empty array does
        // nothing. Both coordinates of a pair are read before its slots are written, so mapping in
        // place gives the right result.
        int i = values.length >> 1;
        float sx = scaleX;
        float kx = skewX;
        float tx = translateX;
        float ky = skewY;
        float sy = scaleY;
        float ty = translateY;
        for (int j = 0, k = 0; --i >= 0; ++j, ++k) {
            float x = values[j];
            ++j;
            float y = values[j];
            values[k] = sx * x + kx * y + tx;
            ++k;
            values[k] = ky * x + sy * y + ty;
        }
    }

    /**
     * 文字列化.<br>
     * @return Transformation{[scaleX,skewX,translateX][skewY,scaleY,translateY][0.0,0.0,1.0]}
     */
    @Override
    public String toString() {
        return "Transformation" +
                "{[" + scaleX + ", " + skewX + ", " + translateX + "]" +
                "[" + skewY + ", " + scaleY + ", " + translateY + "]" +
                "[" + "0.0, 0.0, 1.0]}";
    }
}
