// Stand-in for the unserved UpdateAppUtils library: shows the update dialog only, no download.
package listener;

import android.view.View;

import model.UiConfig;
import model.UpdateConfig;

/** Called with the dialog's content view (the inflated custom layout, if any) before it shows. */
public interface OnInitUiListener {
    void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig);
}
