/*
 * A Swing table that draws and hit-tests merged cells as single blocks, using the CellAttributes
 * of a MergedCellTableModel. getCellRect widens any cell of a block to the block's full rectangle,
 * and rowAtPoint and columnAtPoint map a point inside a block to its anchor. The inner UI paints
 * each block once over that rectangle. With any other model, merging() returns null and all three
 * fall back to plain JTable behavior.
 */
package mitadex.app.roomplan.table;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;

/**
 * Belegungstabelle: zusammengefasste Zellen werden als eine Zelle gezeichnet und angeklickt.
 */
@SuppressWarnings("serial")
public final class MergedCellTable extends JTable {

   public MergedCellTable(final MergedCellTableModel model) {
      super(model);
      setUI(new MergedCellTableUI());
      setCellSelectionEnabled(true);
   }

   @Override
   public void updateUI() {
      super.updateUI();
      setUI(new MergedCellTableUI());
   }

   private CellMerging merging() {
      return getModel() instanceof MergedCellTableModel ? ((MergedCellTableModel) getModel()).getCellAttributes() : null;
   }

   @Override
   public Rectangle getCellRect(final int row, final int column, final boolean includeSpacing) {
      final CellMerging m = merging();
      if (m == null || row < 0 || column < 0 || row >= getRowCount() || column >= getColumnCount()) {
         return super.getCellRect(row, column, includeSpacing);
      }
      // The block's rectangle runs from the anchor cell to the block's last cell. An anchor at
      // (2,5) with spans 2 and 3 gives the union of cells (2,5) and (3,7), clamped to the table's
      // last row and column.
      final int r0 = m.getAnchorRow(row, column);
      final int c0 = m.getAnchorColumn(row, column);
      final Rectangle rect = super.getCellRect(r0, c0, includeSpacing);
      final int r1 = Math.min(getRowCount() - 1, r0 + m.getRowSpan(r0, c0) - 1);
      final int c1 = Math.min(getColumnCount() - 1, c0 + m.getColumnSpan(r0, c0) - 1);
      return rect.union(super.getCellRect(r1, c1, includeSpacing));
   }

   @Override
   public int rowAtPoint(final Point point) {
      // Both coordinates come from the superclass so that the overridden methods are not called
      // again. A point in a covered cell returns the anchor's row.
      final int row = super.rowAtPoint(point);
      final int column = super.columnAtPoint(point);
      final CellMerging m = merging();
      return m == null || row < 0 || column < 0 ? row : m.getAnchorRow(row, column);
   }

   @Override
   public int columnAtPoint(final Point point) {
      final int row = super.rowAtPoint(point);
      final int column = super.columnAtPoint(point);
      final CellMerging m = merging();
      return m == null || row < 0 || column < 0 ? column : m.getAnchorColumn(row, column);
   }

   /** Zeichnet jede (zusammengefasste) Zelle einmal. */
   private static final class MergedCellTableUI extends BasicTableUI {

      @Override
      public void paint(final Graphics g, final JComponent c) {
         final MergedCellTable t = (MergedCellTable) table;
         final CellMerging m = t.merging();
         final Rectangle clip = g.getClipBounds();
         for (int row = 0; row < t.getRowCount(); row++) {
            for (int col = 0; col < t.getColumnCount(); col++) {
               // Covered cells are skipped because their anchor paints the whole block.
               if (m != null && m.getRowSpan(row, col) == 0) {
                  continue;
               }
               final Rectangle cell = t.getCellRect(row, col, true);
               if (clip != null && !cell.intersects(clip)) {
                  continue;
               }
               // Only the bottom and right edges are drawn, so each shared grid line comes from
               // the cell or block on its upper or left side.
               if (t.getShowHorizontalLines() || t.getShowVerticalLines()) {
                  g.setColor(t.getGridColor());
                  g.drawLine(cell.x, cell.y + cell.height - 1, cell.x + cell.width - 1, cell.y + cell.height - 1);
                  g.drawLine(cell.x + cell.width - 1, cell.y, cell.x + cell.width - 1, cell.y + cell.height - 1);
               }
               // Content goes into the rectangle without spacing, so it does not paint over the
               // grid lines drawn from the rectangle with spacing.
               final Rectangle inner = t.getCellRect(row, col, false);
               final TableCellRenderer renderer = t.getCellRenderer(row, col);
               final Component comp = t.prepareRenderer(renderer, row, col);
               rendererPane.paintComponent(g, comp, t, inner.x, inner.y, inner.width, inner.height, true);
            }
         }
         // Clears the renderer components from the shared renderer pane after the pass.
         rendererPane.removeAll();
      }
   }
}
