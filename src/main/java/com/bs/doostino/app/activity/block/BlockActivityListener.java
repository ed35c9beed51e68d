/*
 * Implements the empty item-action interface only to carry the activity, which the adapter's row
 * handlers read back by casting.
 */
package com.bs.doostino.app.activity.block;

public final class BlockActivityListener implements BlockListAdapter.OnItemActionListener {
    public final BlockActivity activity;

    public BlockActivityListener(BlockActivity activity) {
        this.activity = activity;
    }

}
