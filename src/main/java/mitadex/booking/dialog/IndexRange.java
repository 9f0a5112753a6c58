/*
 * Holds two runs of consecutive integers, one of row indices and one of column indices, each built
 * from a start value and a count.
 */
package mitadex.booking.dialog;

public final class IndexRange {
    private int[] colIndices;
    private int[] rowIndices = new int[1];

    /**
     * The three-argument form covers exactly one row.
     */
    public IndexRange(final int rowStart, final int colStart,
            final int colAnz) {
        initIndices(rowStart, 1, colStart, colAnz);
    }

    public IndexRange(final int rowStart, final int rowAnz, final int colStart,
            final int colAnz) {
        initIndices(rowStart, rowAnz, colStart, colAnz);
    }

    private void initIndices(final int rowStart, final int rowAnz,
            final int colStart, final int colAnz) {
        // A zero count only prints a message and leaves that array empty, while a negative count
        // makes the array allocation throw.
        if (rowAnz == 0) {
            System.out.println("Error in EintragZusammenfassung: rowAnz = 0");
        }
        if (colAnz == 0) {
            System.out.println("Error in EintragZusammenfassung: colAnz = 0");
        }
        // For example, rowStart 3 and rowAnz 2 give the rows {3, 4}.
        int row = rowStart;
        rowIndices = new int[rowAnz];
        for (int i = 0; i < rowAnz; i++) {
            rowIndices[i] = row;
            row++;
        }
        int col = colStart;
        colIndices = new int[colAnz];
        for (int i = 0; i < colAnz; i++) {
            colIndices[i] = col;
            col++;
        }
    }

    /**
     * The stored array itself is returned, so a caller that changes it also changes this range.
     */
    public final int[] getColIndices() {
        return this.colIndices;
    }

    public final int[] getRowIndices() {
        return this.rowIndices;
    }
}
