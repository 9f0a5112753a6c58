/*
 * Renders each cell of the occupancy table with the background color held in the model's cell
 * attributes. It also shows the tooltip of a ListEntry value.
 */
package mitadex.app.roomplan.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import mitadex.booking.dialog.ListEntry;

/**
 * Zeigt die Zellen der Belegungstabelle mit ihrer Farbe und dem Tooltip ihres Eintrags.
 */
@SuppressWarnings("serial")
public final class ColoredCellRenderer extends DefaultTableCellRenderer {

   @Override
   public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
         final boolean hasFocus, final int row, final int column) {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // Selected cells keep the selection background that the superclass call has already set.
      if (!isSelected) {
         Color color = null;
         if (table.getModel() instanceof MergedCellTableModel) {
            color = ((MergedCellTableModel) table.getModel()).getCellAttributes().getCellColor(row, column);
         }
         // The background is set on every call because one renderer component is reused for all
         // cells. Without this, a color left from an earlier cell would remain.
         super.setBackground(color != null ? color : table.getBackground());
      }
      // Values that are not ListEntry clear the tooltip, for the same reuse reason.
      setToolTipText(value instanceof ListEntry ? ((ListEntry) value).getTooltip() : null);
      return this;
   }
}
