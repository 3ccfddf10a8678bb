package com.drasavik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.drasavik.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the screens the home and the push messages only name as targets: shows the title the
 * caller passed (the screen's label when none) and every extra as "key: value", nothing more.
 */
public abstract class PlainTargetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_target);
        Bundle extras = getIntent().getExtras();
        CharSequence title = extras != null && extras.get("title") != null ? String.valueOf(extras.get("title")) : getTitle();
        ((TextView) findViewById(R.id.plain_title)).setText(title);
        StringBuilder lines = new StringBuilder();
        if (extras != null) {
            List<String> keys = new ArrayList<>(extras.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                if (lines.length() > 0) {
                    lines.append('\n');
                }
                lines.append(key).append(": ").append(extras.get(key));
            }
        }
        ((TextView) findViewById(R.id.plain_extras)).setText(lines);
    }
}
