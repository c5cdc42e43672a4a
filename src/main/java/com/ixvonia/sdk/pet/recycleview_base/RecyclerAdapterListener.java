/*
 * Package-private click and long-click callbacks for list items, each carrying the view, position
 * and item type.
 */
package com.ixvonia.sdk.pet.recycleview_base;

import android.view.View;

interface RecyclerAdapterListener {

	void onItemClick(View view, int position, int type);

	boolean onItemLongClick(View view, int position, int type);
}
