/* Stand-in for the Android support library's GridLayoutManager.SpanSizeLookup (obfuscated name ah, as the app calls it); not the real library. */
package android.support.v7.widget;

public abstract class ah {

    /** getSpanSize */
    public abstract int a(int position);
}
