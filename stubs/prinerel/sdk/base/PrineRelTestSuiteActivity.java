// Stand-in for the PrineRel SDK's test suite screen (prinerel.sdk.base.PrineRelTestSuiteActivity),
// not in the tree: lists the zones passed in extra "ZONE".
package prinerel.sdk.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Arrays;

public class PrineRelTestSuiteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] zones = getIntent().getStringArrayExtra("ZONE");
        TextView text = new TextView(this);
        text.setText("PrineRel test suite\n" + (zones != null ? Arrays.toString(zones) : "all zones"));
        setContentView(text);
    }
}
