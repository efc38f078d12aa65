// Stand-in for GSYVideoPlayer 8.x (not served): the "no effect" fragment shader, which draws the
// video texture unchanged.
package com.shuyu.gsyvideoplayer.render.effect;

import android.opengl.GLSurfaceView;

public class NoEffect {

    public String getShader(GLSurfaceView glSurfaceView) {
        return "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "varying vec2 vTextureCoord;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                + "}\n";
    }
}
