/*
 * Shows a message as a long toast; Toast.makeText needs a thread with a Looper, normally the main
 * one.
 */
package messages;

import android.content.Context;
import android.widget.Toast;

public class ErrorToast {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
