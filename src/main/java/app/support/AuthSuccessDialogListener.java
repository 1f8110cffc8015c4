package app.support;

/**
 * The host activity of the authentication success dialog, told when that dialog's view is
 * destroyed.
 */
public interface AuthSuccessDialogListener {
  void onAuthSuccessDialogClosed();
}
