/*
 * Stores a fixed grid of Dot objects in one flat list and keeps a drawn flag for each dot.
 * PatternView builds a 3x3 instance, marks dots during a stroke and clears the flags between
 * strokes.
 */
package com.renradex.totalsecurity.packagelock;

import java.util.ArrayList;

/**
 * Keeps the dots of the pattern grid, row by row, and whether each one is drawn.
 */
public class DotManager implements Manager<DotManager.Dot> {

    public static class Dot {
        final int column, row;
        boolean drawn;

        Dot(int column, int row) {
            this.column = column;
            this.row = row;
        }
    }

    private final int columnCount, rowCount;
    /**
     * The list is row-major, so the dot at (column, row) sits at index row * columnCount + column.
     */
    private final ArrayList<Dot> entries = new ArrayList<>();

    public DotManager(int columnCount, int rowCount) {
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                entries.add(new Dot(column, row));
            }
        }
    }

    @Override
    public void clear() {
        // This removes the dots themselves, and after it get fails for any indexes; clearDrawing
        // is the reset that keeps the grid.
        entries.clear();
    }

    @Override
    public void clearDrawing() {
        for (Dot dot : entries) {
            dot.drawn = false;
        }
    }

    @Override
    public void draw(int columnIndex, int rowIndex, boolean isDrawn) {
        draw(get(columnIndex, rowIndex), isDrawn);
    }

    @Override
    public void draw(Dot entry, boolean isDrawn) {
        entry.drawn = isDrawn;
    }

    @Override
    public Dot get(int columnIndex, int rowIndex) {
        // Example for 3 columns: column 1, row 2 gives 2 * 3 + 1 = 7. Callers check the ranges
        // first, because column 3 of row 0 would land on index 3, the first dot of row 1.
        return entries.get(rowIndex * columnCount + columnIndex);
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }

    @Override
    public int getSize() {
        return entries.size();
    }

    @Override
    public boolean isDrawn(int columnIndex, int rowIndex) {
        return isDrawn(get(columnIndex, rowIndex));
    }

    @Override
    public boolean isDrawn(Dot entry) {
        return entry.drawn;
    }
}
