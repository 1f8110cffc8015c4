/*
 * NamedTask that also carries a boolean flag fixed at construction.
 */
package app.support;

public class FlaggedRequest extends NamedTask {
  public final boolean flag;

  public FlaggedRequest(ImageContext action, String name, boolean flag) {
    super(action, name);
    this.flag = flag;
  }
}
