package app.support;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * A contextual mode of the user interface with a menu, a title, a subtitle and an
 * optional custom view.
 */
public abstract class ActionModeBase {

   /**
    * Caller-supplied object stored with the mode. This class never reads it.
    */
   public Object tag;

   public boolean titleOptional;

   public ActionModeBase() {
   }

   public abstract void finish();

   public abstract View getCustomView();

   public abstract androidx.appcompat.view.menu.f getMenu();

   public abstract MenuInflater getMenuInflater();

   public abstract CharSequence getSubtitle();

   public abstract CharSequence getTitle();

   public abstract void invalidate();

   public abstract boolean isTitleOptional();

   public abstract void setCustomView(View view);

   public abstract void setSubtitle(int resId);

   public abstract void setSubtitle(CharSequence subtitle);

   public abstract void setTitle(int resId);

   public abstract void setTitle(CharSequence title);

   public abstract void setTitleOptionalHint(boolean titleOptional);

   /**
    * Callbacks for creating, preparing and destroying an action mode and for clicks on
    * its action items.
    */
   public interface Callback2 {

      void onDestroyActionMode(ActionModeBase mode);

      /**
       * @return true if this callback handled the click
       */
      boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

      /**
       * Receives the mode and its menu when the mode is created.
       */
      boolean onCreateActionMode(ActionModeBase mode, androidx.appcompat.view.menu.f menu);

      /**
       * Receives the mode and its menu when the mode is prepared.
       */
      boolean onPrepareActionMode(ActionModeBase mode, androidx.appcompat.view.menu.f menu);
   }
}
