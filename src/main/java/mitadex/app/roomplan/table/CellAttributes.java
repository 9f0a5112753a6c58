/*
 * Keeps, for each cell of a grid fixed at rowCount x columnCount, which merged block the cell
 * belongs to and an optional color, for MergedCellTable to read through CellMerging and
 * CellColoring. Every cell starts as its own anchor with spans of 1. merge turns a rectangle of
 * free cells into one block: the anchor cell holds the block size, and the other cells hold spans
 * of 0 and point back to the anchor. Coordinates outside the grid read as uncolored 1x1 cells that
 * are not merged, and writes to them are ignored.
 */
package mitadex.app.roomplan.table;

import java.awt.Color;

/**
 * Zusammenfassungen und Farben aller Zellen einer MergedCellTableModel.
 */
public final class CellAttributes implements CellMerging, CellColoring {
   private final int rowCount;
   private final int columnCount;
   /**
    * For each cell, the row and column of its block's anchor; a cell that is not merged is its own
    * anchor.
    */
   private final int[][] anchorRow;
   private final int[][] anchorCol;
   /**
    * The spans are the block size at an anchor, 0 at a covered cell and 1 at a free cell; the
    * table's painter skips cells whose row span is 0.
    */
   private final int[][] rowSpan;
   private final int[][] colSpan;
   private final Color[][] colors;

   public CellAttributes(final int rowCount, final int columnCount) {
      this.rowCount = rowCount;
      this.columnCount = columnCount;
      anchorRow = new int[rowCount][columnCount];
      anchorCol = new int[rowCount][columnCount];
      rowSpan = new int[rowCount][columnCount];
      colSpan = new int[rowCount][columnCount];
      colors = new Color[rowCount][columnCount];
      for (int r = 0; r < rowCount; r++) {
         for (int c = 0; c < columnCount; c++) {
            anchorRow[r][c] = r;
            anchorCol[r][c] = c;
            rowSpan[r][c] = 1;
            colSpan[r][c] = 1;
         }
      }
   }

   private boolean inside(final int row, final int col) {
      return row >= 0 && col >= 0 && row < rowCount && col < columnCount;
   }

   // a cell that already belongs to a merged cell stays there; the later merge is dropped
   public void merge(final int[] rows, final int[] cols) {
      if (rows == null || cols == null || rows.length == 0 || cols.length == 0) {
         return;
      }
      // The first listed row and column become the anchor: for rows {2,3} and cols {5,6,7}, the
      // anchor (2,5) ends with spans 2 and 3, and the other five cells end with 0 and anchor
      // (2,5).
      final int r0 = rows[0];
      final int c0 = cols[0];
      for (final int r : rows) {
         for (final int c : cols) {
            // Every cell is checked before any is written, so a merge is all or nothing: one cell
            // outside the grid leaves the whole grid unchanged.
            if (!inside(r, c) || rowSpan[r][c] != 1 || colSpan[r][c] != 1) {
               return;
            }
         }
      }
      for (final int r : rows) {
         for (final int c : cols) {
            anchorRow[r][c] = r0;
            anchorCol[r][c] = c0;
            rowSpan[r][c] = 0;
            colSpan[r][c] = 0;
         }
      }
      rowSpan[r0][c0] = rows.length;
      colSpan[r0][c0] = cols.length;
   }

   public int getAnchorRow(final int row, final int col) {
      return inside(row, col) ? anchorRow[row][col] : row;
   }

   public int getAnchorColumn(final int row, final int col) {
      return inside(row, col) ? anchorCol[row][col] : col;
   }

   public int getRowSpan(final int row, final int col) {
      return inside(row, col) ? rowSpan[row][col] : 1;
   }

   public int getColumnSpan(final int row, final int col) {
      return inside(row, col) ? colSpan[row][col] : 1;
   }

   public void setCellColor(final Color color, final int[] rows, final int[] cols) {
      for (final int r : rows) {
         for (final int c : cols) {
            if (inside(r, c)) {
               colors[r][c] = color;
            }
         }
      }
   }

   public Color getCellColor(final int row, final int col) {
      return inside(row, col) ? colors[row][col] : null;
   }
}
