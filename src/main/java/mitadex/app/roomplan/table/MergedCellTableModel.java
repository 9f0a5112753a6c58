package mitadex.app.roomplan.table;

import javax.swing.table.DefaultTableModel;

/**
 * Tabellenmodell der Belegungstabelle; haelt zu den Werten die Zusammenfassungen und Farben der Zellen.
 */
@SuppressWarnings("serial")
public final class MergedCellTableModel extends DefaultTableModel {
   private final CellAttributes cellAttributes;

   public MergedCellTableModel(final Object[][] data, final String[] columns) {
      super(data, columns);
      cellAttributes = new CellAttributes(data.length, columns.length);
   }

   public CellAttributes getCellAttributes() {
      return cellAttributes;
   }

   @Override
   public boolean isCellEditable(final int row, final int column) {
      return false;
   }
}
