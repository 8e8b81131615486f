/*
 * Click listener fixed to one list position at construction; each click hands that position and
 * the clicked view to the callback.
 */
package app.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final ItemClickCallback callback;
    public final int position;

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    public ItemClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    // forwards the click together with the bound position
    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
