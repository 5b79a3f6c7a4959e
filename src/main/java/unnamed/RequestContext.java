package unnamed;

/**
 * The label state of a live list that a feed request is made for: which label is selected (its id,
 * type and value), whether it is the default one, and the positions of the selected and anchor
 * labels in the label bar.
 */
public class RequestContext {
    private long labelId;
    private int labelType;
    private String labelValue = "";
    private boolean defaultLabel = true;
    private int selectedPosition = -1;
    private int anchorPosition = -1;
    private int displayType;

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public boolean isDefaultLabel() {
        return defaultLabel;
    }

    public void setDefaultLabel(boolean defaultLabel) {
        this.defaultLabel = defaultLabel;
    }

    /** The selected label (its value). */
    public String getLabel() {
        return labelValue;
    }

    public void setLabel(String label) {
        setLabelValue(label == null ? "" : label);
    }

    /** The selected label's type (0 all). */
    public int getTypeValue() {
        return labelType;
    }

    public void setTypeValue(int typeValue) {
        setLabelType(typeValue);
    }

    /** How the rooms of the selected label are laid out. */
    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getAnchorPosition() {
        return anchorPosition;
    }

    public void setAnchorPosition(int anchorPosition) {
        this.anchorPosition = anchorPosition;
    }
}
