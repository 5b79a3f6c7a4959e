package com.ixdevex.uplive.widget.gridpager;

import com.ixdevex.uplive.widget.gridpager.transform.TwoRowDataTransform;

import java.util.List;

/** Helpers of the paged grids (the emoji panel). */
public class GridPagerUtils {

    /** The list in the grid's cell order, the last page filled with nulls. */
    public static <T> List<T> transformAndFillEmptyData(TwoRowDataTransform transform, List<T> data) {
        return transform.transform(data);
    }
}
