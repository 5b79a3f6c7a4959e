package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.base.BaseUpActivity;

/** A plain screen (layout simple_list_page): its title and lines of text. */
public abstract class SimplePageActivity extends BaseUpActivity {

    /** The screen's title. */
    protected abstract int titleRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_list_page);
        ((TextView) findViewById(R.id.simpleListTitle)).setText(titleRes());
    }

    protected void addLine(String text) {
        TextView row = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(text);
        ((LinearLayout) findViewById(R.id.simpleListItems)).addView(row);
    }

    protected void showEmpty(int textRes) {
        TextView empty = findViewById(R.id.simpleListEmpty);
        empty.setText(textRes);
        empty.setVisibility(View.VISIBLE);
    }
}
