// Stand-in for baoyz's SwipeMenuCreator (com.baoyz.swipemenulistview): fills the menu offered for a row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
