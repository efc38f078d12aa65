/*
 * Draws each video frame with its own GL program, built from the base vertex shader and the
 * NoEffect fragment shader. The quad is scaled by the ratio of the current video view size to the
 * surface size. onSurfaceCreated must run before onDrawFrame so that mProgram holds a built
 * program.
 */
package com.belrara.tuitui.view;

import android.annotation.SuppressLint;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.shuyu.gsyvideoplayer.render.effect.NoEffect;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewSimpleRender;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressLint("ViewConstructor")
public class GSYVideoGLViewCustomRender4 extends GSYVideoGLViewSimpleRender {

    private int mProgram;

    @Override
    public void onDrawFrame(GL10 gl) {
        // The base draw runs first; the draw below uses this class's program and its own MVP
        // matrix.
        super.onDrawFrame(gl);
        GLES20.glUseProgram(mProgram);

        // The matrix is built fresh on each frame. For example, a 540x960 view on a 1080x1920
        // surface gives scaleX = scaleY = 0.5, which halves the quad on both axes.
        float[] mOriginMVPMatrix = new float[16];
        Matrix.setIdentityM(mOriginMVPMatrix, 0);
        float scaleX = (float) mCurrentViewWidth / mSurfaceView.getWidth();
        float scaleY = (float) mCurrentViewHeight / mSurfaceView.getHeight();
        Matrix.scaleM(mOriginMVPMatrix, 0, scaleX, scaleY, 1.0f);
        // mSTMatrix is the texture transform held by the base renderer.
        GLES20.glUniformMatrix4fv(getMuSTMatrixHandle(), 1, false, mSTMatrix, 0);
        GLES20.glUniformMatrix4fv(getMuMVPMatrixHandle(), 1, false, mOriginMVPMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // glFinish blocks until every GL command issued for this frame has completed.
        GLES20.glFinish();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);

        mProgram = createProgram(getVertexShader(), new NoEffect().getShader(mSurfaceView));
    }

    /**
     * Scaling by 1 on every axis leaves mMVPMatrix unchanged, so the base sizing step does nothing
     * here.
     */
    @Override
    public void initRenderSize() {
        // use render size
        Matrix.scaleM(mMVPMatrix, 0, 1.0f, 1.0f, 1.0f);
    }
}
