/*
 * Mutable holder for one setting: its key, display text, default and current value, and required
 * and nullable flags.
 */
package app.support;

public final class ConfigEntry {

  public String key;
  public String label;
  public String description;
  public Object defaultValue;
  public Object value;
  public String hint;
  public boolean required;
  public boolean nullable;
}
