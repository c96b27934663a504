// Stand-in for the unserved SegmentedControlView library (com.dld.view): one segment.
package com.dld.view;

public class SegmentedControlItem {

    private final String name;

    public SegmentedControlItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
