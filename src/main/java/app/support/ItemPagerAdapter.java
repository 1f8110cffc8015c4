/*
 * Base class for a page adapter. Subclasses supply the page count and the view-to-object match,
 * and override createPage and destroyPage, whose defaults throw UnsupportedOperationException. The
 * other hooks do nothing or return null or -1. Each instance creates its own DataSetObservable for
 * observers.
 */
package app.support;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class ItemPagerAdapter {
    public final DataSetObservable observable;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object o);

    public void startUpdate() {
    }

    /**
     * Must be overridden before any page is created, because the default always throws.
     */
    public Object createPage(@NonNull ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyPage(int position, @NonNull Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(int position, @NonNull ViewGroup container, @NonNull Object object) {
    }

    public void finishUpdate(@NonNull ViewGroup container) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public int getItemPosition() {
        return -1;
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public ItemPagerAdapter() {
        this.observable = new DataSetObservable();
    }
}
