package mitadex.app.roomplan.table;

/**
 * Zellen der Belegungstabelle zusammenfassen.
 */
public interface CellMerging {

   /** Fasst die Zellen rows x cols zu einer Zelle zusammen; die Zelle oben links traegt den Wert. */
   void merge(int[] rows, int[] cols);

   /** Zeile der Zelle, die (row, col) abdeckt. */
   int getAnchorRow(int row, int col);

   /** Spalte der Zelle, die (row, col) abdeckt. */
   int getAnchorColumn(int row, int col);

   /** Anzahl Zeilen der zusammengefassten Zelle, 0 wenn (row, col) abgedeckt ist. */
   int getRowSpan(int row, int col);

   /** Anzahl Spalten der zusammengefassten Zelle, 0 wenn (row, col) abgedeckt ist. */
   int getColumnSpan(int row, int col);
}
