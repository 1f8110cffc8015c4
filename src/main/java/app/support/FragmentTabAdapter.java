/*
 * Feeds a ViewPager2 from a list of fragments, each keyed by a string tag. addFragment appends a
 * fragment only if its tag is new, then notifies the adapter. createFragment and getFragment look
 * a page up by its position in the list. Page ids are each fragment's hashCode, and containsItem
 * scans the list for a fragment with that hash.
 */
package app.support;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;

public final class FragmentTabAdapter extends FragmentStateAdapter implements View.OnAttachStateChangeListener {

  /**
   * List order gives the page positions. Only addFragment keeps the tags unique.
   */
  public final ArrayList<Pair<String, Fragment>> fragments;

  public FragmentTabAdapter(FragmentActivity fragmentActivity) {
    super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
    fragments = new ArrayList<>();
  }

  /**
   * The attach and detach callbacks only check that their argument is not null.
   */
  @Override
  public void onViewAttachedToWindow(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
  }

  @Override
  public Fragment createFragment(int position) {
    // toList copies the list before indexing, and a position past the end throws.
    Pair<String, Fragment> frag = kotlin.collections.CollectionsKt.toList(fragments).get(position);
    return frag.getSecond();
  }

  public void addFragment(Fragment fragment,  String s) {
    Intrinsics.checkNotNullParameter(s, "s");
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    for (Pair<String, Fragment> f: fragments) {
      String component1 = f.component1();
      Fragment component2 = f.component2();
      // A duplicate tag returns without adding anything or notifying, even when the fragment is a
      // different one.
      if (Intrinsics.areEqual(component1, s)) {
        return;
      }
    }
    fragments.add(new Pair<>(s, fragment));
    notifyDataSetChanged();
    }

  public int getItemCount() {
    ArrayList temp = fragments;
    boolean empty = true;
    if (temp != null && !temp.isEmpty()) {
      empty = false;
    }
    // A null or empty list reports 0 items.
    return empty ? 0 : fragments.size();
  }


  public long getItemId(int position) {
    // Item ids come from the fragment's hashCode. containsItem() must map ids the same way to find them
    // again.
    Fragment frag = getFragment(position);
    return(long)frag.hashCode();
  }

  @Override
  public boolean containsItem(long itemId) {
    // The loop stops at the first fragment whose hash, widened to long, equals itemId. If none
    // matches, f ends as null and the result is false.
    Iterator<Pair<String, Fragment>> iterator = fragments.iterator();
    Pair<String, Fragment> f;
    do {
      if (!iterator.hasNext()) {
        f = null;
        break;
      }
      f = iterator.next();
    } while((long)f.getSecond().hashCode() != itemId);
    return f != null;
    }

  public Fragment getFragment(int position) {
    Pair<String, Fragment> frag = fragments.get(position);
    return frag.getSecond();
  }

}
