/* Stand-in for the Android support library's v7 AlertDialog; not the real library. It builds the framework's android.app.AlertDialog (no AppCompat theme). */
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {

    private AlertDialog() {
    }

    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
