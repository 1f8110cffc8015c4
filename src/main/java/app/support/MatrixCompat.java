/*
 * Calls View matrix methods that may be missing on the running platform. Each method tries its
 * call and, on NoSuchMethodError, clears a static flag, so later calls on every instance skip it
 * silently and leave the view or matrix unchanged.
 */
package app.support;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class MatrixCompat extends TransitionAlphaCompat {
    /**
     * These flags are static, so one failure disables the call for all instances, and nothing here
     * sets them back to true.
     */
    public static boolean animationMatrixSupported = true;
    public static boolean globalMatrixSupported = true;
    public static boolean localMatrixSupported = true;

    /**
     * Lint's NewApi check is suppressed because a missing method is caught below rather than
     * guarded by an API-level check.
     */
    @SuppressLint(value={"NewApi"})
    public void setAnimationMatrix(View view, Matrix animationMatrix) {
        if(MatrixCompat.animationMatrixSupported) {
            try {
                view.setAnimationMatrix(animationMatrix);
            }
            catch(NoSuchMethodError ignored) {
                MatrixCompat.animationMatrixSupported = false;
            }
        }
    }

    @SuppressLint(value={"NewApi"})
    public void transformToGlobal(View view, Matrix matrix) {
        if(MatrixCompat.globalMatrixSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            }
            catch(NoSuchMethodError ignored) {
                MatrixCompat.globalMatrixSupported = false;
            }
        }
    }

    @SuppressLint(value={"NewApi"})
    public void transformToLocal(View view, Matrix matrix) {
        if(MatrixCompat.localMatrixSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            }
            catch(NoSuchMethodError ignored) {
                MatrixCompat.localMatrixSupported = false;
            }
        }
    }
}
