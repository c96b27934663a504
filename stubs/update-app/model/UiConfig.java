// Stand-in for the unserved UpdateAppUtils library: shows the update dialog only, no download.
package model;

/** Dialog look: a type name ("SIMPLE", "PLENTIFUL" or "CUSTOM") and, for CUSTOM, the layout to inflate. */
public class UiConfig {
    public static final String SIMPLE = "SIMPLE";
    public static final String PLENTIFUL = "PLENTIFUL";
    public static final String CUSTOM = "CUSTOM";

    /**
     * The library's config also has colour, text-size and button options.
     */
    private String uiType;
    private Integer customLayoutId;

    public UiConfig() {
        this(SIMPLE, null);
    }

    public UiConfig(String uiType, Integer customLayoutId) {
        this.uiType = uiType;
        this.customLayoutId = customLayoutId;
    }

    public String getUiType() { return uiType; }
    public void setUiType(String uiType) { this.uiType = uiType; }
    public Integer getCustomLayoutId() { return customLayoutId; }
    public void setCustomLayoutId(Integer customLayoutId) { this.customLayoutId = customLayoutId; }
}
