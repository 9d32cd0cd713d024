// Stand-in for baoyz's SwipeMenuListView (com.baoyz.swipemenulistview): a ListView whose row menu opens on a long press.
package com.baoyz.swipemenulistview;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

/**
 * A long press on a row (or smoothOpenMenu) shows the row's menu, built by the SwipeMenuCreator,
 * as a dialog holding one button per menu item. A tap on a button calls the
 * OnMenuItemClickListener with the row position and the item index; the menu closes unless the
 * listener returns true.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A long press opens the menu here, as a dialog; baoyz's list view slides the menu out
        // beside the row on a horizontal swipe.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                smoothOpenMenu(position);
                return true;
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /** Opens the menu of the row at position; does nothing without a creator or such a row. */
    public void smoothOpenMenu(final int position) {
        if (menuCreator == null || position >= getCount()) {
            return;
        }
        final SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout buttons = new LinearLayout(getContext());
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            ImageView button = new ImageView(getContext());
            button.setBackground(items.get(i).getBackground());
            button.setImageResource(items.get(i).getIcon());
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        dialog.dismiss();
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(items.get(i).getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(buttons);
        dialog.show();
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
