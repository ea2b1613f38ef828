/* Stand-in for the Android support library's RecyclerView.LayoutManager (obfuscated name bw, as the app calls it); not the real library. */
package android.support.v7.widget;

public abstract class bw {
}
