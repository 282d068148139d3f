package com.renradex.totalsecurity.packagelock;

/**
 * @param <T>                  entry type
 */
public interface Manager<T> {

    /**
     * Removes all entries from manager.
     */
    void clear();

    /**
     * Removes drawing property for all entries.
     */
    void clearDrawing();

    /**
     * Draws the corresponding entry.
     *
     * @param columnIndex column index
     * @param rowIndex    row index
     * @param isDrawn     is the entry should be drawn
     */
    void draw(int columnIndex, int rowIndex, boolean isDrawn);

    /**
     * Draws entry.
     *
     * @param entry   entry to draw
     * @param isDrawn is entry should be drawn
     */
    void draw(T entry, boolean isDrawn);

    /**
     * Returns entry at the position with row and column indexes.
     *
     * @param columnIndex column index
     * @param rowIndex    row index
     * @return entry
     */
    T get(int columnIndex, int rowIndex);

    /**
     * Returns column count.
     *
     * @return column count
     */
    int getColumnCount();

    /**
     * Row count.
     *
     * @return row count
     */
    int getRowCount();

    /**
     * Manager size.
     *
     * @return manager size
     */
    int getSize();

    /**
     * Checks if the entry with column and row indexes is drawn.
     *
     * @param columnIndex column index
     * @param rowIndex    row index
     * @return is drawn
     */
    boolean isDrawn(int columnIndex, int rowIndex);

    /**
     * Checks if entry is drawn.
     *
     * @param entry entry
     * @return is drawn
     */
    boolean isDrawn(T entry);
}
