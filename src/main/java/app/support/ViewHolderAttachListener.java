package app.support;

import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.widget.Container;

/**
 * View holder listener that does nothing with the holder it receives.
 */
public final class ViewHolderAttachListener implements RecyclerView.RecyclerListener {

    /**
     * The holder is ignored; the only effect is reading Container.E.
     */
    @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
        WeakReferenceList refs = Container.E;
    }
}
