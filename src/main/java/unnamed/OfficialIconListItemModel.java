package unnamed;

import java.util.List;

/** The row of official account icons. */
public class OfficialIconListItemModel {

    private final List<OfficialIconItemModel> icons;

    public OfficialIconListItemModel(List<OfficialIconItemModel> icons) {
        this.icons = icons;
    }
}
