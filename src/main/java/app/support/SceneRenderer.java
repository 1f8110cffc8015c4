/*
 * Holds a 3D scene's shared state for a Rajawali-based renderer: cameras, root objects,
 * animations, listeners, textures and reloadable resources, each in a synchronized copy-on-write
 * list. Work is queued with enqueue and drained in FIFO order by runQueuedTasks. Static helpers
 * set fixed GL state and walk the object tree.
 */
package app.support;

import android.opengl.GLES20;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.rajawali3d.animation.Animation;
import org.rajawali3d.materials.Material;
import org.rajawali3d.scenegraph.IGraphNode;
import org.rajawali3d.view.ISurface;

public final class SceneRenderer {
    public final Object contextLock;
    public final LinkedList<Task3> runnableQueue;
    public volatile boolean running;

    /**
     * Needs a current GL context on the calling thread; turns on back-face culling with
     * counterclockwise front faces, turns blending off and turns depth testing on.
     */
    public static void initGLState() {
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);
        GLES20.glFrontFace(GLES20.GL_CCW);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }

    /**
     * Recurses depth-first through each object's x children, so stack depth grows with the depth
     * of the tree.
     */
    public static void updateHierarchy(org.rajawali3d.b object) {
        Material material = object.v;
        int len = object.x.size();
        for (int i = 0; i < len; ++i) {
            updateHierarchy(object.x.get(i));
        }
    }

    /**
     * The queue is FIFO, so these tasks run in exactly this order when it is drained.
     */
    public final void queueStartupTasks() {
        enqueue(new SceneSetupTask(this));
        enqueue(new QueueClearTask(this));
        enqueue(new ClearAction(this));
        enqueue(new PendingClearer(this));
        enqueue(new SceneCleanupTask(this));
        enqueue(new ClearCollectionsTask(this));
    }

    public final boolean enqueue(Task3 task) {
        synchronized (this.runnableQueue) {
            return this.runnableQueue.offer(task);
        }
    }

    /**
     * The queue lock is held for the whole drain, so enqueue calls from other threads block until
     * the drain ends, while a task that enqueues on this thread is run in the same drain.
     */
    public final void runQueuedTasks() {
        Task3 poll;
        synchronized (this.runnableQueue) {
            for (poll = this.runnableQueue.poll(); poll != null; poll = this.runnableQueue.poll()) {
                poll.run();
            }
        }
    }

    /**
     * Each list is locked through its synchronized wrapper, which blocks other calls through that
     * wrapper during the walk; root objects are handled before reloadables.
     */
    public final void reloadResources() {
        int index = 0;
        synchronized (this.rootObjects) {
            for (int i = 0, len = this.rootObjects.size(); i < len; ++i) {
                this.rootObjects.get(i).f();
            }
        }
        synchronized (reloadables) {
            for (int len = reloadables.size(); index < len; ++index) {
                reloadables.get(index).reload();
            }
        }
    }

    public final List<Animation> animations = Collections.synchronizedList(new CopyOnWriteArrayList());
    public final List<FrameCallback> resizeListeners = Collections.synchronizedList(new CopyOnWriteArrayList());
    public final List<FrameCallback> touchListeners = Collections.synchronizedList(new CopyOnWriteArrayList());
    public final List<FrameCallback> updateListeners = Collections.synchronizedList(new CopyOnWriteArrayList());
    public final List<org.rajawali3d.b> rootObjects = Collections.synchronizedList(new CopyOnWriteArrayList());
    public final List<Reloadable> reloadables = Collections.synchronizedList(new CopyOnWriteArrayList());
    public final List<SceneCamera> cameras = Collections.synchronizedList(new CopyOnWriteArrayList());
    public SceneCamera defaultCamera;
    public ISurface.ANTI_ALIASING_CONFIG antiAliasingConfig;
    public final List<TextureEntry> textures = Collections.synchronizedList(new CopyOnWriteArrayList());
    public Matrix2 tickTimer = new Matrix2();
    public Matrix2 pendingTimer = new Matrix2();
    public Matrix2 secondaryTimer = new Matrix2();
    public boolean isDirty = true;
    public boolean isRecording = true;
    public final Object resourceLock = new Object();

    /**
     * Field initializers run before this body, so the lists already exist when the default camera,
     * placed at z 4 with look-at enabled, is added as the only camera; anti-aliasing starts as
     * NONE.
     */
    public SceneRenderer(RenderContext config) {
        new Matrix2();
        this.defaultCamera = new SceneCamera();
        this.contextLock = new Object();
        int graphType = IGraphNode.GRAPH_TYPE.a;
        this.runnableQueue = new LinkedList<>();
        this.defaultCamera.position.z = 4.0;
        this.defaultCamera.lookAtEnabled = true;
        this.cameras.add(this.defaultCamera);
        this.antiAliasingConfig = ISurface.ANTI_ALIASING_CONFIG.NONE;
    }
}
