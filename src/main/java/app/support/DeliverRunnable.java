/*
 * Runnable that, when run, sets the target's camera manager enabled flag to the value captured at
 * construction.
 */
package app.support;

public final class DeliverRunnable implements Runnable {
  public final CameraController target;

  public final boolean enabled;

  public DeliverRunnable(CameraController target, boolean enabled) {
    this.target = target;
    this.enabled = enabled;
  }
  
  @Override
  public final void run() {
    target.cameraManager.setEnabled(this.enabled);
  }
}
