// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.databox.tabelle;

/** A sort field: field number and value type (same codes as TabellenColumns.addColumn). */
public class TabellenSortierungsFeld implements java.io.Serializable {
   private final int feldNr;
   private final int typ;

   public TabellenSortierungsFeld(int feldNr, int typ) {
      this.feldNr = feldNr;
      this.typ = typ;
   }

   public int getFeldNr() {
      return feldNr;
   }

   public int getTyp() {
      return typ;
   }
}
