/*
 * Sets up an OpenGL ES 2.0 renderer on the view that draws only on request; once the view's
 * surface exists, onSurfaceCreated builds an external texture, a shader program and a quad, wraps
 * the texture in a SurfaceTexture and opens the camera into it. Each camera frame requests a
 * render, and onDrawFrame latches that frame, draws it, counts it and, when capture is on, passes
 * the texture to the callback. Camera opening and closing are queued onto the render thread, so
 * they run between draws. The beauty config and sticker id are only stored and returned.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.text.TextUtils;

import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The host's camera: the camera's preview goes to a texture that the surface view draws (mirrored
 * for the front camera when asked) and that each frame hands to the stream (TextureCallback) to
 * publish. The beauty settings and the sticker chosen stay with it for the camera's picture.
 */
public class BeautifyController implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    /** Hears each camera frame as a texture (its id, transform, size). */
    public interface TextureCallback {
        /**
         * The matrix passed here is the SurfaceTexture's transform (texMatrix), not the mirroring
         * one, and the size is the preview size rather than the view's.
         */
        void onTextureProcessed(int textureId, float[] mtxModeView, int width, int height);
    }

    /** The size the camera's preview is taken at. */
    public static class PreviewSize {
        public final int width;
        public final int height;

        public PreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * An overload that compares both fields; it does not override Object.equals.
         */
        public boolean equals(int width, int height) {
            return this.width == width && this.height == height;
        }
    }

    /**
     * The position is multiplied by uMvp (identity, or flipped in x for mirroring), and the
     * texture coordinate by the SurfaceTexture's transform.
     */
    private static final String VERTEX = "attribute vec4 aPos;attribute vec4 aTex;uniform mat4 uTex;uniform mat4 uMvp;"
            + "varying vec2 vTex;void main(){gl_Position=uMvp*aPos;vTex=(uTex*aTex).xy;}";
    /**
     * Camera frames arrive as an external OES image, so the sampler must be samplerExternalOES;
     * the extension directive needs its own line, hence the newline.
     */
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;varying vec2 vTex;uniform samplerExternalOES sTex;"
            + "void main(){gl_FragColor=texture2D(sTex,vTex);}";
    /**
     * Four interleaved vertices, each x, y then u, v, making a 16-byte stride; drawn as a triangle
     * strip they cover clip space from -1 to 1, e.g. (-1, -1) samples texture (0, 0).
     */
    private static final float[] QUAD = {-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1};

    private final GLSurfaceView view;
    private int cameraFacing;
    /**
     * Stored portrait-style, 720 wide and 1280 high; openCamera swaps the two values when it asks
     * the camera for its size.
     */
    private PreviewSize previewSize = new PreviewSize(720, 1280);
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private int textureId;
    private int program;
    private final float[] texMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];
    private FloatBuffer quad;
    private TextureCallback textureCallback;
    private BeautifyConfigModel beautifyConfig;
    private String stickerId;
    private boolean captureFlag;
    private boolean mirror = true;
    private boolean initialized;
    private int frames;
    private long fpsStart;
    private int previewFps;

    /** cameraFacing: 1 the front camera, 0 the back one. */
    public BeautifyController(GLSurfaceView view, int cameraFacing) {
        this.view = view;
        this.cameraFacing = cameraFacing;
    }

    /** Starts drawing into the view (the camera opens once the view's surface exists). */
    public void init() {
        // Runs only once: GLSurfaceView accepts setRenderer a single time, and the client version
        // must be set before it.
        if (initialized) {
            return;
        }
        initialized = true;
        view.setEGLContextClientVersion(2);
        view.setRenderer(this);
        // With this mode a frame is drawn only when requestRender is called, which
        // onFrameAvailable does, so drawing follows the camera's frame rate.
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setPreviewSize(int width, int height) {
        previewSize = new PreviewSize(width, height);
    }

    public PreviewSize getPreviewSize() {
        return previewSize;
    }

    public void setCameraFacing(int cameraFacing) {
        if (this.cameraFacing != cameraFacing) {
            switchCamera(cameraFacing);
        }
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    /** Opens the other camera (1 front, 0 back) in place of the one in use. */
    public void switchCamera(int cameraFacing) {
        this.cameraFacing = cameraFacing;
        // Without a SurfaceTexture the surface has not been created yet, and onSurfaceCreated will
        // open the camera with the new facing.
        if (surfaceTexture != null) {
            view.queueEvent(() -> {
                closeCamera();
                openCamera();
            });
        }
    }

    /** The sticker shown over the host's face (an id of the sticker list). */
    public void setCameraId(String stickerId) {
        this.stickerId = stickerId;
    }

    /**
     * The id is stored even when null or empty; the result is false in that case.
     */
    public boolean setSticker(String stickerId) {
        this.stickerId = stickerId;
        return !TextUtils.isEmpty(stickerId);
    }

    public String getSticker() {
        return stickerId;
    }

    /** Whether the frames are handed to the stream (false: preview only). */
    public void setCaptureFlag(boolean captureFlag) {
        this.captureFlag = captureFlag;
    }

    public void setBeautifyConfig(BeautifyConfigModel config) {
        this.beautifyConfig = config;
    }

    public BeautifyConfigModel getBeautifyConfig() {
        return beautifyConfig;
    }

    /** The front camera's picture is shown as in a mirror (true) or as others see it. */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setTextureCallback(TextureCallback callback) {
        this.textureCallback = callback;
        // A non-null callback turns capture on, but passing null leaves captureFlag unchanged.
        this.captureFlag = callback != null || captureFlag;
    }

    /** Frames drawn in the last second. */
    public int getPreviewFps() {
        return previewFps;
    }

    /**
     * The room is paused: the camera is let go and the preview's surface pauses with it (its
     * surface, made again on resume, opens the camera again).
     */
    public void onPause() {
        // The close is queued so it runs on the render thread, the same thread that opened the
        // camera.
        view.queueEvent(this::closeCamera);
        view.onPause();
    }

    public void onResume() {
        view.onResume();
    }

    public void release() {
        textureCallback = null;
        view.queueEvent(this::closeCamera);
    }

    private void openCamera() {
        // 1 selects the front camera; any other value selects the back one.
        int wanted = cameraFacing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Opens the first camera with the wanted facing; if none matches, camera stays null and no
        // new frames arrive.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                try {
                    camera = Camera.open(id);
                    Camera.Parameters parameters = camera.getParameters();
                    // Preview sizes are given in landscape, so height goes first: the default
                    // 720x1280 asks for 1280x720.
                    parameters.setPreviewSize(previewSize.height, previewSize.width);
                    camera.setParameters(parameters);
                    camera.setPreviewTexture(surfaceTexture);
                    camera.startPreview();
                } catch (IOException | RuntimeException e) {
                    Logger.logException(e);
                    closeCamera();
                }
                return;
            }
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The preview is stopped before release, and the field is cleared so a second close
            // does nothing.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The texture uses the external OES target that SurfaceTexture needs, with linear
        // filtering for scaling.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        // 16 floats of 4 bytes each make 64 bytes; GL reads from a direct buffer in native order.
        // After put the position is at the end, which onDrawFrame resets before each use.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);
        surfaceTexture = new SurfaceTexture(textureId);
        // Each new camera frame leads to a requestRender through onFrameAvailable.
        surfaceTexture.setOnFrameAvailableListener(this);
        openCamera();
    }

    /**
     * Compiles the source and returns the handle for the program to attach.
     */
    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (surfaceTexture == null) {
            return;
        }
        // Latches the newest camera frame into the texture, which must happen on this GL thread;
        // the transform is read afterwards so it matches that frame.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        Matrix.setIdentityM(mvpMatrix, 0);
        // Scaling x by -1 flips only what is drawn on screen; the stream still receives the
        // unflipped texMatrix.
        if (mirror && cameraFacing == 1) {
            Matrix.scaleM(mvpMatrix, 0, -1, 1, 1);
        }
        GLES20.glUseProgram(program);
        // The same buffer is read twice with a 16-byte stride: from position 0 aPos gets floats 0
        // and 1, and from position 2 aTex gets floats 2 and 3.
        quad.position(0);
        int position = GLES20.glGetAttribLocation(program, "aPos");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        int texture = GLES20.glGetAttribLocation(program, "aTex");
        GLES20.glVertexAttribPointer(texture, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texture);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvpMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        countFrame();
        // Frames are handed over only when capture is on and a callback is set, with the preview
        // size rather than the viewport's.
        if (captureFlag && textureCallback != null) {
            textureCallback.onTextureProcessed(textureId, texMatrix, previewSize.width, previewSize.height);
        }
    }

    private void countFrame() {
        long now = System.currentTimeMillis();
        // fpsStart starts at 0, so the first frame publishes 0 and opens a window; after that,
        // each window of at least 1000 ms publishes its count, e.g. 30 frames gives 30. The frame
        // that opens a window counts toward the next one.
        if (now - fpsStart >= 1000) {
            previewFps = frames;
            frames = 0;
            fpsStart = now;
        }
        frames++;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // requestRender may be called from any thread, such as the one that delivers camera
        // frames.
        view.requestRender();
    }
}
