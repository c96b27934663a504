// Stand-in for the unserved KDTabLayout library (github.xuqk.kdtablayout): supplies the tabs and the indicator of a KDTabLayout.
package github.xuqk.kdtablayout;

import github.xuqk.kdtablayout.widget.KDTab;
import github.xuqk.kdtablayout.widget.KDTabIndicator;

public abstract class KDTabAdapter {
    /** The tab view shown at position; null leaves that slot out. */
    public abstract KDTab createTab(int position);

    /** The indicator drawn under the selected tab; null draws none. */
    public KDTabIndicator createIndicator() {
        return null;
    }

    public abstract int getTabCount();
}
