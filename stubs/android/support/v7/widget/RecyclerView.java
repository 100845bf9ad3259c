// Stand-in for the support library's RecyclerView: a vertical LinearLayout that shows one view per
// item of its adapter, in rows of the layout manager's span count. Nothing is recycled.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    private GridLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(a_2 adapter) {
        removeAllViews();
        int span = layoutManager == null ? 1 : layoutManager.spanCount;
        LinearLayout row = null;
        for (int position = 0; position < adapter.a(); position++) {
            if (position % span == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            t holder = adapter.a(row);
            holder.position = position;
            adapter.a(holder, position);
            row.addView(holder.itemView);
        }
    }

    /** The adapter: a(ViewGroup) makes a holder, a(holder, position) binds it, a() counts. */
    public abstract static class a_2<VH extends t> {

        public abstract VH a(ViewGroup parent);

        public abstract void a(VH holder, int position);

        public abstract int a();
    }

    /** The holder of one item's view; d() gives its position. */
    public abstract static class t {

        public final View itemView;
        int position;

        public t(View itemView) {
            this.itemView = itemView;
        }

        public final int d() {
            return position;
        }
    }
}
