/*
 * A Boolean accessibility property that reads and writes the view's flag through PlatformAccess,
 * and treats two values as differing only when booleansEqual says they are unequal.
 */
package app.support;

import android.view.View;

public final class BooleanViewProperty extends ViewCompatSupport.AccessibilityProperty {
	public BooleanViewProperty(int key) {
		super(key, Boolean.class, 0, 28);
	}

	@Override
	public final void setValue(View view, Object obj) {
		ViewCompatSupport.PlatformAccess.setFlag(view, (Boolean)obj);
	}

	@Override
	public final boolean valuesDiffer(Object obj, Object obj2) {
		return !ViewCompatSupport.AccessibilityProperty.booleansEqual((Boolean)obj, (Boolean)obj2);
	}

	@Override
	public final Object getValue(View view) 
	{
		return ViewCompatSupport.PlatformAccess.getFlag(view);
	}
}
