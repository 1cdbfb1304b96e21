// Stand-in for the game engine's projection matrix stack (no OpenGL: the matrix is only computed).
package gl;

import android.opengl.Matrix;

public class MatrixStack {
    private final float[] matrix = new float[16];
    private final float[] scratch = new float[16];
    private final float[] result = new float[16];

    public MatrixStack() {
        Matrix.setIdentityM(matrix, 0);
    }

    public void translate(float x, float y, float z) {
        Matrix.translateM(matrix, 0, x, y, z);
    }

    public void rotate(float angle, float x, float y, float z) {
        Matrix.setRotateM(scratch, 0, angle, x, y, z);
        multiply();
    }

    public void ortho(float left, float right, float bottom, float top, float near, float far) {
        Matrix.orthoM(scratch, 0, left, right, bottom, top, near, far);
        multiply();
    }

    private void multiply() {
        Matrix.multiplyMM(result, 0, matrix, 0, scratch, 0);
        System.arraycopy(result, 0, matrix, 0, 16);
    }
}
