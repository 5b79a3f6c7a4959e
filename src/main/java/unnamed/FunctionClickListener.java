/*
 * Adapts a two-argument function into a dialog click listener, passing the dialog and the clicked
 * button index through.
 */
package unnamed;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@KotlinMetadata(d1 = {}, d2 = {}, k = 3, bv = {1, 0, 3}, mv = {1, 4, 0})
public final class FunctionClickListener implements DialogInterface.OnClickListener {
    private final TwoArgFunction function;

    @Override
    @Instrumented
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reports the click to the GrowingIO agent before running the function; the result then
        // goes to NullChecks under the label invoke(...).
        VdsAgent.onClick(this, dialogInterface, i);
        NullChecks.checkNotNullExpressionValue(this.function.invoke(dialogInterface, i), "invoke(...)");
    }

    public FunctionClickListener(TwoArgFunction function) {
        this.function = function;
    }
}
