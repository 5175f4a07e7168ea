// Stand-in for the monetize ad SDK's application base class (android.coloring.tm.monetize.AdApplication).
package android.coloring.tm.monetize;

import android.app.Application;

public class AdApplication extends Application {
}
