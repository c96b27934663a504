// Stand-in for the unserved DialogV3 (com.kongzue.dialog 3.x) library: plain dialogs built on android.app.Dialog.
package com.kongzue.dialog.util;

/** Global dialog settings; the stand-in dialogs read {@link #theme} and {@link #tipTheme}. */
public class DialogSettings {
    public enum STYLE { STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI }

    public enum THEME { LIGHT, DARK }

    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static THEME theme = THEME.LIGHT;
    public static THEME tipTheme = THEME.DARK;
    public static boolean isUseBlur = false;
    public static boolean cancelable = false;
    public static boolean DEBUGMODE = false;

    private DialogSettings() {
    }
}
