/* Stand-in for the Android support library's RecyclerView.Adapter (obfuscated name bm, as the app calls it); not the real library. */
package android.support.v7.widget;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class bm {

    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();

    /** getItemViewType */
    public int a(int position) {
        return 0;
    }

    /** onCreateViewHolder */
    public abstract ck a(ViewGroup parent, int viewType);

    /** onBindViewHolder */
    public abstract void a(ck holder, int position);

    /** getItemCount */
    public abstract int a();

    /** onAttachedToRecyclerView */
    public void a(RecyclerView recyclerView) {
    }

    /** registerAdapterDataObserver */
    public void a(RecyclerView.AdapterDataObserver observer) {
        observers.add(observer);
    }

    /** notifyDataSetChanged */
    public final void c() {
        for (RecyclerView.AdapterDataObserver o : observers) {
            o.onChanged();
        }
    }

    /** notifyItemChanged */
    public final void c(int position) {
        for (RecyclerView.AdapterDataObserver o : observers) {
            o.onItemRangeChanged(position, 1);
        }
    }
}
