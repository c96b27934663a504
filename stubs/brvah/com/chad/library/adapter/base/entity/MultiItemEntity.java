// Stand-in for the unserved BRVAH 2.x library (com.chad.library): an item that tells its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
