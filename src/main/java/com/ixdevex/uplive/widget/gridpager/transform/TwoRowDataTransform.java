package com.ixdevex.uplive.widget.gridpager.transform;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders a list for a horizontal grid of two rows, so that each page reads row by row: a
 * horizontal GridLayoutManager fills column by column (0 top, 1 bottom, 2 top ...), so cell i of a
 * page takes item (i % 2) * column + i / 2 of that page. Empty cells of the last page are null.
 */
public class TwoRowDataTransform {

    private static final int ROWS = 2;
    private final int column;

    public TwoRowDataTransform(int column) {
        this.column = column;
    }

    public int getPageSize() {
        return ROWS * column;
    }

    public <T> List<T> transform(List<T> data) {
        int pageSize = getPageSize();
        int pages = (data.size() + pageSize - 1) / pageSize;
        List<T> result = new ArrayList<>(pages * pageSize);
        for (int i = 0; i < pages * pageSize; i++) {
            int page = i / pageSize;
            int cell = i % pageSize;
            int source = page * pageSize + (cell % ROWS) * column + cell / ROWS;
            result.add(source < data.size() ? data.get(source) : null);
        }
        return result;
    }
}
