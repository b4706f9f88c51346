// Stand-in phone: drives libGDX's GLSurfaceView on the main looper instead of a GL thread. Once
// the view is attached and has window insets, the surface is created with the stand-in GL, and a
// frame is drawn every 16 ms of the looper's clock while the view is not paused.
package com.briravex.onetyummysweetjellyconnect.phone;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

@Implements(GLSurfaceView.class)
public class ShadowGameSurface extends ShadowGLSurfaceView {

    @RealObject
    private GLSurfaceView view;
    private GLSurfaceView.Renderer renderer;
    private final GL10 gl10 = StandInGL.gl10();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created;
    private boolean paused;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        handler.postDelayed(this::frame, 16);
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
    }

    @Implementation
    protected void requestRender() {
    }

    @Implementation
    protected void queueEvent(Runnable event) {
        // Runs at once; GLSurfaceView queues it for its GL thread.
        event.run();
    }

    @Implementation
    @Override
    protected void onPause() {
        paused = true;
    }

    @Implementation
    @Override
    protected void onResume() {
        paused = false;
    }

    private void frame() {
        if (!created && view.isAttachedToWindow() && view.getRootWindowInsets() != null) {
            renderer.onSurfaceCreated(gl10, null);
            GL20 gl20 = StandInGL.gl20();
            Gdx.gl = gl20;
            Gdx.gl20 = gl20;
            renderer.onSurfaceChanged(gl10, view.getWidth(), view.getHeight());
            created = true;
        }
        if (created && !paused) renderer.onDrawFrame(gl10);
        handler.postDelayed(this::frame, 16);
    }
}
