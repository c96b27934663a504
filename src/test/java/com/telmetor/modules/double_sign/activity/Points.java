package com.telmetor.modules.double_sign.activity;

import static com.evvaren.housekeeper.TestSupport.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;
import com.telmetor.utils.PopWindowUtils;

/** Steps of the point page's tests. */
final class Points {

    private Points() {
    }

    /** The point page of 1号楼大堂, from the workbench's 扫一扫 and the point's code, once its detail is in. */
    static PatrolPointDetailsActivity open(MainActivity main) throws InterruptedException {
        // This is point 201's code. The page's title is filled only once the point's detail is in,
        // hence the wait.
        PatrolPointDetailsActivity point = (PatrolPointDetailsActivity) TestSupport.scanFromWorkbench(main, "{\"id\":201,\"type\":\"综合巡逻\"}");
        waitFor(() -> "1号楼大堂".contentEquals(text(point, R.id.tv_title)));
        return point;
    }

    /** The view of the point page's tab that shows that fragment. */
    static View page(PatrolPointDetailsActivity point, Class<? extends Fragment> tab) {
        // The first fragment of that class wins. A tab that has none ends in an AssertionError.
        for (Fragment f : point.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.requireView();
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The entry of the point page's menu (我的巡查, 报事报修) at position. */
    static Activity menu(PatrolPointDetailsActivity point, int position) {
        point.findViewById(R.id.page_text_right).performClick();
        // The menu opens as a popup held by PopWindowUtils, so its rows are found there and not in
        // the activity.
        RecyclerView rows = PopWindowUtils.INSTANCE.getCustomPopWindow().getPopupWindow().getContentView().findViewById(R.id.recyclerview);
        TestSupport.row(rows, position).performClick();
        return TestSupport.next(point);
    }

    /**
     * Throws ClassCastException when the view of that id is not a TextView.
     */
    static CharSequence text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText();
    }

    static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }
}
