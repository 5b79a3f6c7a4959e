/*
 * Helpers over lists of PhotoModel that read or set each photo's selected flag. When ListUtils
 * reports the input list empty, the methods return an empty list or zero. applySelection is the
 * only method that changes the models.
 */
package unnamed;

import com.ixdevex.uplive.model.user.PhotoModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoListHelper {

    public PhotoSelectEvent createResult(List<PhotoModel> photoList) {
        // Wraps the paths of the selected photos, in list order, into a PhotoSelectEvent.
        return new PhotoSelectEvent(selectedPaths(photoList));
    }

    public List<PhotoModel> filterSelected(List<PhotoModel> photoList) {
        List<PhotoModel> selectedList = new ArrayList<>();

        if (ListUtils.isNotEmpty(photoList)) {
            for (PhotoModel photo : photoList) {
                if (photo.isSelected()) {
                    selectedList.add(photo);
                }
            }
        }

        return selectedList;
    }

    public List<String> selectedPaths(List<PhotoModel> photoList) {
        List<String> selectedPath = new ArrayList<>();

        if (ListUtils.isNotEmpty(photoList)) {
            for (PhotoModel photo : photoList) {
                if (photo.isSelected()) {
                    selectedPath.add(photo.getPath());
                }
            }
        }

        return selectedPath;
    }

    /**
     * Counts the photos whose flag is set; an empty list gives 0.
     */
    public int countSelected(List<PhotoModel> photoList) {
        int count = 0;

        if (ListUtils.isNotEmpty(photoList)) {
            for (PhotoModel photo : photoList) {
                if (photo.isSelected()) {
                    count++;
                }
            }
        }

        return count;
    }

    public List<PhotoModel> applySelection(List<PhotoModel> photoList, List<String> selectedPaths) {
        List<PhotoModel> selectedModels = new ArrayList<>();

        if (ListUtils.isNotEmpty(photoList)) {
            // An empty selection clears every flag and returns an empty list.
            if (ListUtils.isEmpty(selectedPaths)) {
                for (PhotoModel photo : photoList) {
                    photo.setSelected(false);
                }
            } else {
                // Photos are only set, never cleared, on this path, so earlier selections remain.
                // The result follows the order of selectedPaths, and a photo matched by two paths
                // is added twice.
                for (String selectedPath : selectedPaths) {
                    for (PhotoModel photo : photoList) {
                        // A suffix match is used: for example, the selected path "/sdcard/a/b.jpg"
                        // matches photo paths "a/b.jpg" and "b.jpg".
                        if (selectedPath.endsWith(photo.getPath())) {
                            photo.setSelected(true);
                            selectedModels.add(photo);
                        }
                    }
                }
            }
        }

        return selectedModels;
    }
}
