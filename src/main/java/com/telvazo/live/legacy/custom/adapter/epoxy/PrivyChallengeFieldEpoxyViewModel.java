/*
 * Epoxy model that renders one privy input field in a PrivyChallengeFieldEpoxyView built in code.
 * The two builder setters record the field and the text-changed callback in requiredFields, and
 * addTo throws unless both were set. bind copies those two values onto the view; when a previous
 * model is given, it copies only the values that differ. The pre-bind hook then checks that the
 * model was not changed. The post-bind hook, setIndexAt, reads the field back from the view to set
 * the label, text watcher, date button, input type and hint, so it relies on bind having stored
 * privyField first. equals and hashCode cover privyField and the listener, so a change to either
 * makes two models unequal.
 */
package com.telvazo.live.legacy.custom.adapter.epoxy;

import app.support.HashCodes;
import app.support.IndexedValueSink;
import app.support.Intrinsics;
import app.support.LocaleHelper;
import app.support.LogHub;
import app.support.PrivyInputField;
import app.support.StringBuilders;
import app.support.ViewClickDispatcher3;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.utils.event.TextWatcherAdapter;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * EpoxyModel for privy input field
 */
public final class PrivyChallengeFieldEpoxyViewModel extends EpoxyModel implements IndexedValueSink<PrivyChallengeFieldEpoxyView>, GeneratedModel<PrivyChallengeFieldEpoxyView> {
    /**
     * Bit 0 records that privyField was set and bit 1 that onTextChangedListener was set; addTo
     * checks both.
     */
    public final BitSet requiredFields = new BitSet(2);
    public Function1<Boolean, Unit> onTextChangedListener;

    public PrivyInputField privyField;

    /**
     * Sets bit 1 and notifies Epoxy through onMutation before the value is stored, then returns
     * this so the setters can be chained.
     */
    public final PrivyChallengeFieldEpoxyViewModel onTextChangedListener(Function1<Boolean, Unit> onTextChangedListener) {
        requiredFields.set(1);
        onMutation();
        this.onTextChangedListener = onTextChangedListener;
        return this;
    }

    /**
     * Same pattern as the listener setter, using bit 0.
     */
    public final PrivyChallengeFieldEpoxyViewModel privyField(PrivyInputField privyField) {
        requiredFields.set(0);
        onMutation();
        this.privyField = privyField;
        return this;
    }

    /**
     * The listener check runs first, so when both values are missing the exception names
     * onTextChangedListener.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for onTextChangedListener");
        }
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for privyField");
        }
    }

    /**
     * Binds the field to the view. The label is labelEn only when the saved language is exactly
     * "en"; every other value, including null, gets labelDefault. Each call replaces the text
     * watcher added to inputView by the previous call.
     */
    @Override
    public final void setIndexAt(int index, PrivyChallengeFieldEpoxyView view) {
        // Throws if the model was changed after being added, before anything on the view is
        // touched.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
        LogHub.debug("rendering privy field " + view.getPrivyField().fieldType);
        Context context = view.getContext();
        String language = LocaleHelper.getSavedLanguage(context);
        view.getTitleLabel().setText(Intrinsics.areEqual(language, "en") ? view.getPrivyField().fieldLabelEn : view.getPrivyField().fieldLabelId);
        TextView inputView = view.getEditText();
        // The listener gets the view so that after-text-changed events can reach the field the
        // view holds.
        RenderEditableListener onTextChanged = new RenderEditableListener(view);
        TextWatcherAdapter watcher = new TextWatcherAdapter();
        watcher.setAfterTextChangedListener(onTextChanged);
        // The tag holds the watcher from the previous bind; without removing it, a recycled view
        // would keep firing every earlier listener too. A tag of any other type is not removed,
        // only overwritten below.
        Object previousWatcher = inputView.getTag();
        if (previousWatcher instanceof TextWatcherAdapter) {
            inputView.removeTextChangedListener((TextWatcherAdapter) previousWatcher);
        }
        inputView.addTextChangedListener(watcher);
        inputView.setTag(watcher);
        // date fields are filled through the date button instead of typing
        view.getDatePickerButton().setVisibility(!Intrinsics.areEqual(view.getPrivyField().fieldInputType, "date") ? View.GONE : View.VISIBLE);
        // The click listener is set on every bind, even while the button is hidden.
        view.getDatePickerButton().setOnClickListener(new ViewClickDispatcher3(view, 6));
        // For input type "date" the button is VISIBLE and the text is disabled; for any other
        // value the button is GONE and the text is enabled.
        view.getEditText().setEnabled(!Intrinsics.areEqual(view.getPrivyField().fieldInputType, "date"));
        // 2 is InputType.TYPE_CLASS_NUMBER, used only for the "nik" key. 4097 is
        // TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_CAP_WORDS, used for every other key.
        view.getEditText().setInputType(Intrinsics.areEqual(view.getPrivyField().fieldType, "nik") ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // A date input type wins over the nik key, so a field with key "nik" and input type "date"
        // gets the date hint; every other field gets the name hint.
        view.getEditText().setHint(Intrinsics.areEqual(view.getPrivyField().fieldInputType, "date")
                ? view.getContext().getString(R.string.privy_challenge_hint_date)
                : Intrinsics.areEqual(view.getPrivyField().fieldType, "nik")
                ? view.getContext().getString(R.string.privy_challenge_hint_number)
                : view.getContext().getString(R.string.privy_challenge_hint_name));
    }

    @Override
    public final void setAt(PrivyChallengeFieldEpoxyView view, int i) {
        // Runs from handlePreBind before any field is applied to the view, and throws if the model
        // changed between being added and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    // Epoxy's bind hooks, which call the two setters above.
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, PrivyChallengeFieldEpoxyView view, int position) {
        setAt(view, position);
    }

    @Override
    public final void handlePostBind(PrivyChallengeFieldEpoxyView view, int position) {
        setIndexAt(position, view);
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object object) {
    }

    /**
     * Unbinding does nothing, so the view keeps its field, listener and text watcher until the
     * next bind replaces them.
     */
    @Override
    public final void unbind(Object object) {
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // The view fills the parent's width and wraps its content in height; it is created in
        // code, so no layout resource is used.
        View view = new PrivyChallengeFieldEpoxyView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bind(Object object) {
        PrivyChallengeFieldEpoxyView view = (PrivyChallengeFieldEpoxyView) object;
        view.onTextChangedListener = onTextChangedListener;
        view.privyField = privyField;
    }

    /**
     * When the previous model is of another type, both values are copied. Otherwise each value is
     * copied only if it differs by equals, with two nulls counting as equal.
     */
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        PrivyChallengeFieldEpoxyView view = (PrivyChallengeFieldEpoxyView) object;
        if (!(previousModel instanceof PrivyChallengeFieldEpoxyViewModel)) {
            view.onTextChangedListener = onTextChangedListener;
            view.privyField = privyField;
            return;
        }

        PrivyChallengeFieldEpoxyViewModel that = (PrivyChallengeFieldEpoxyViewModel) previousModel;
        if (onTextChangedListener != null ? !onTextChangedListener.equals(that.onTextChangedListener) : that.onTextChangedListener != null) {
            view.onTextChangedListener = onTextChangedListener;
        }
        if (privyField != null ? !privyField.equals(that.privyField) : that.privyField != null) {
            view.privyField = privyField;
        }
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int defaultSpanCount, int position, int itemCount) {
        // Always takes the full span count, so the item fills a whole row in a grid.
        return defaultSpanCount;
    }

    /**
     * The base model's fields are compared first, then privyField, then the listener. Each is
     * compared with equals, and two nulls count as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrivyChallengeFieldEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        PrivyChallengeFieldEpoxyViewModel otherModel = (PrivyChallengeFieldEpoxyViewModel) other;

        if (this.privyField != null ? !this.privyField.equals(otherModel.privyField) : otherModel.privyField != null) {
            return false;
        }
        Function1<Boolean, Unit> listener = this.onTextChangedListener;
        if (this.onTextChangedListener != null) {
            return listener.equals(otherModel.onTextChangedListener);
        } else if (otherModel.onTextChangedListener == null) {
            return true;
        }

        return false;

    }

    @Override
    public final String toString() {
        // Only privyField appears in the text; the listener is left out.
        return StringBuilders.create("PrivyChallengeFieldEpoxyViewModel_{privyField_PrivyInputField=").append(this.privyField).append("}")
                .append(super.toString()).toString();
    }

    /**
     * Starts from HashCodes.combine over the base hash, then adds privyField and the listener with
     * a multiply by 31 between them; a null adds 0. The same two fields as in equals are used, so
     * equal models hash alike.
     */
    @Override
    public final int hashCode() {
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (this.privyField != null ? this.privyField.hashCode() : 0)) * 31;
        return result + (this.onTextChangedListener != null ? this.onTextChangedListener.hashCode() : 0);
    }
}
