// Small replacement for localization-activity (not served): the activity its locale handler
// recreates when the language changes.
package com.akexorcist.localizationactivity.ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LocalizationActivity extends AppCompatActivity {
}
