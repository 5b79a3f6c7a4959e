/*
 * Represents one row of a language list: it remembers a language key, shows a label and shows or
 * hides a check mark. bind looks up the two child views by id, sets the label and clears the
 * check. It must therefore run after the row's children exist, and setChecked has no effect until
 * it has run.
 */
package com.ixdevex.uplive.settings.dc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cia.lv.R;

public class LanguageItemLayout extends RelativeLayout {
    private String language;
    private ImageView checkView;
    private TextView textView;

    public LanguageItemLayout(Context context) {
        this(context, null);
    }

    public LanguageItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguageItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(String language, String text) {
        this.language = language;
        // The lookups are repeated on every bind, so a row reused for another language picks up
        // the same child views again.
        checkView = (ImageView) findViewById(R.id.languageCheck);
        textView = (TextView) findViewById(R.id.languageText);
        textView.setText(text);
        setChecked(false);
    }

    public String getLanguage() {
        return language;
    }

    public void setChecked(boolean checked) {
        // Before bind, checkView is still null and the call is ignored.
        if (checkView != null) {
            if (checked) {
                checkView.setVisibility(View.VISIBLE);
            } else {
                checkView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
