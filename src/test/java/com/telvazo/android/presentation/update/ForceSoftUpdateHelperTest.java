package com.telvazo.android.presentation.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import org.robolectric.RuntimeEnvironment;

import app.support.LayoutUpdateBinding;

import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.view.ContextThemeWrapper;

/** The in-app update card: a forced update leaves no way past it but the update button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForceSoftUpdateHelperTest {

    private LayoutUpdateBinding binding() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return new LayoutUpdateBinding(new ConstraintLayout(context), new Button(context), new Button(context),
                new AlohaIllustrationView(context), new AlohaTextView(context));
    }

    @Test
    public void forceHidesSkipAndSoftShowsIt() {
        LayoutUpdateBinding binding = binding();
        ForceSoftUpdateHelper helper = new ForceSoftUpdateHelper(binding);
        helper.setUpdateType("force");
        assertEquals(View.GONE, binding.btnSkip.getVisibility());
        helper.setUpdateType("soft");
        assertEquals(View.VISIBLE, binding.btnSkip.getVisibility());
        // any other value is kept but changes no view
        helper.setUpdateType("none");
        assertEquals("none", helper.getCurrentUpdateType());
        assertEquals(View.VISIBLE, binding.btnSkip.getVisibility());
    }

    @Test
    public void bothButtonsDismiss() {
        LayoutUpdateBinding binding = binding();
        ForceSoftUpdateHelper helper = new ForceSoftUpdateHelper(binding);
        int[] dismissed = {0};
        helper.setDismissCallback(() -> {
            dismissed[0]++;
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(binding.btnUpdate.performClick());
        assertTrue(binding.btnSkip.performClick());
        assertEquals(2, dismissed[0]);
    }
}
