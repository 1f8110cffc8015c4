/*
 * Builds the performer chip by finding the performer image, icon overlay and name text under the
 * root, passing them to the ImageTextBinding base and tagging the root. It binds no variables:
 * setVariable rejects every id, field changes are ignored and nothing is ever pending.
 */
package app.support;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.telvazo.live.legacy.R;

/** Data binding of the chip_streamer_profile layout, the performer chip that the event details screen includes. */
public final class ChipStreamerProfileBinding extends ImageTextBinding {
    public ChipStreamerProfileBinding(View root, DataBindingComponent component) {
        super(component, root, root.findViewById(R.id.performer_image), root.findViewById(R.id.icon_overlay), root.findViewById(R.id.performer_name_text));
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
