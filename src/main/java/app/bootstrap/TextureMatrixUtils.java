/*
 * Changes a 4x4 texture matrix in place so that it rotates or flips about the texture centre (0.5,
 * 0.5) instead of the origin.
 */
package app.bootstrap;

import android.opengl.Matrix;

public abstract class TextureMatrixUtils {
    public static void rotateTexture(float[] textureMatrix, float degree) {
        Matrix.translateM(textureMatrix, 0, 0.5f, 0.5f, 0.0f);
        // Example: starting from identity, a 90 degree turn moves the point (1, 0.5) to (0.5, 1).
        Matrix.rotateM(textureMatrix, 0, degree, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(textureMatrix, 0, -0.5f, -0.5f, 0.0f);
    }

    public static void flipVertically(float[] textureMatrix) {
        Matrix.translateM(textureMatrix, 0, 0.0f, 0.5f, 0.0f);
        // Between the two shifts, a point's y becomes 1 - y, so 0 maps to 1.
        Matrix.scaleM(textureMatrix, 0, 1.0f, -1.0f, 1.0f);
        Matrix.translateM(textureMatrix, 0, -0.0f, -0.5f, 0.0f);
    }
}
