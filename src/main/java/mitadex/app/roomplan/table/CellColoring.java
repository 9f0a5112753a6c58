package mitadex.app.roomplan.table;

import java.awt.Color;

/**
 * Hintergrundfarben einzelner Zellen der Belegungstabelle.
 */
public interface CellColoring {

   /** Setzt die Farbe der Zellen rows x cols; null = Standardfarbe der Tabelle. */
   void setCellColor(Color color, int[] rows, int[] cols);

   /** Farbe der Zelle oder null. */
   Color getCellColor(int row, int col);
}
