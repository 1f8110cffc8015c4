/*
 * Base data binding for a shop row in the chat. It exposes the button, icon, title, subtitle and
 * click area as fields, and holds the ChatItemState model that subclasses receive through
 * setModel.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {

  public final AppCompatButton primaryButton;

  public final ImageView icon;

  public final AppCompatTextView titleView;

  public ItemBinding(Object _bindingComponent, View _root,
                        AppCompatButton primaryButton, ImageView icon,
                        AppCompatTextView titleView, AppCompatTextView subtitleView, View clickable) {
    // Zero is the number of local observable fields passed to ViewDataBinding, so this binding
    // observes none.
    super(_bindingComponent, _root, 0);
    this.primaryButton = primaryButton;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.clickable = clickable;
  }

  public final AppCompatTextView subtitleView;

  /** The row's click area (the layout's root), which the shop lists' click listeners go on. */
  public final View clickable;

  /**
   * Abstract, so each concrete binding defines how a ChatItemState is applied to its views.
   */
  public abstract void setModel(ChatItemState model) ;

  public ChatItemState model;
}
