// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.databox.tabelle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.swing.table.AbstractTableModel;
import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns.Spalte;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmZeit;

/**
 * The rows of table tabNr (view variante), in the order of Data.getTabelle(..).getZeilen(), that pass the
 * filter and the free texts, shown in the visible columns of the view's TabellenColumns (by position).
 */
public class TabellenModell extends AbstractTableModel {
   private final Controller controller;
   final int tabNr;
   final int variante;
   private final PanelEinstellungListe_Filter_BenDef filter;
   private final Set<Integer> ausgeblendet = new HashSet<>();
   private List<Spalte> alleSpalten = new ArrayList<>();
   private List<Spalte> spalten = new ArrayList<>();
   private List<DataboxZeile> zeilen = new ArrayList<>();
   private String[] suchtexte = new String[0];

   TabellenModell(Controller c, int tabNr, int variante, PanelEinstellungListe_Filter_BenDef filter) {
      this.controller = c;
      this.tabNr = tabNr;
      this.variante = variante;
      this.filter = filter;
   }

   /** The row shown at the table row, or null. */
   public DataboxZeile getObjNachIndex(int viewRow) {
      return viewRow >= 0 && viewRow < zeilen.size() ? zeilen.get(viewRow) : null;
   }

   /** Rows must contain every non-empty text in one of the shown columns (ignoring case). */
   public void setSuchtexte(String... texte) {
      suchtexte = texte;
   }

   /** Reads columns and rows again; true if the columns changed. */
   boolean laden() {
      TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
      List<Spalte> neu = tc == null ? new ArrayList<>() : tc.getSpalten();
      boolean struktur = !neu.equals(alleSpalten);
      alleSpalten = neu;
      List<Spalte> sichtbar = new ArrayList<>();
      for (int i = 0; i < neu.size(); i++) {
         if (neu.get(i).position >= 0 && !ausgeblendet.contains(i)) {
            sichtbar.add(neu.get(i));
         }
      }
      sichtbar.sort((a, b) -> Integer.compare(a.position, b.position));
      struktur |= !sichtbar.equals(spalten);
      spalten = sichtbar;
      List<DataboxZeile> liste = new ArrayList<>();
      for (DataboxZeile z : controller.getData().getTabelle(tabNr, variante).getZeilen()) {
         if ((filter == null || filter.passt(z)) && passtSuchtexte(z)) {
            liste.add(z);
         }
      }
      zeilen = liste;
      if (struktur) {
         fireTableStructureChanged();
      } else {
         fireTableDataChanged();
      }
      return struktur;
   }

   private boolean passtSuchtexte(DataboxZeile z) {
      for (String t : suchtexte) {
         if (t == null || t.trim().isEmpty()) {
            continue;
         }
         boolean gefunden = false;
         for (Spalte s : spalten) {
            gefunden |= String.valueOf(wert(z, s)).toLowerCase().contains(t.trim().toLowerCase());
         }
         if (!gefunden) {
            return false;
         }
      }
      return true;
   }

   List<Spalte> getAlleSpalten() {
      return alleSpalten;
   }

   List<Spalte> getSpalten() {
      return spalten;
   }

   boolean istAusgeblendet(int i) {
      return ausgeblendet.contains(i);
   }

   void setAusgeblendet(int i, boolean aus) {
      if (aus) {
         ausgeblendet.add(i);
      } else {
         ausgeblendet.remove(i);
      }
   }

   Controller getController() {
      return controller;
   }

   @Override
   public int getRowCount() {
      return zeilen.size();
   }

   @Override
   public int getColumnCount() {
      return spalten.size();
   }

   @Override
   public String getColumnName(int col) {
      return controller.s(spalten.get(col).nameKey);
   }

   @Override
   public Class<?> getColumnClass(int col) {
      return spalten.get(col).typ == 5 ? Boolean.class : String.class;
   }

   @Override
   public Object getValueAt(int row, int col) {
      return wert(zeilen.get(row), spalten.get(col));
   }

   /** The field shown by its type: 1/2 date/time of a timestamp, 3 DB date, 5 flag, 7 amount, else text. */
   private Object wert(DataboxZeile z, Spalte s) {
      String v = z.get(s.feldNr);
      try {
         switch (s.typ) {
            case 1: return TmDatum.getGuiDatumAusTS(controller, v);
            case 2: return TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), v);
            case 3: return TmDatum.dbToGui(controller, v);
            case 5: return v.equals("J") || v.equals("1") || v.equalsIgnoreCase("X") || v.equals("true");
            case 7: return v.isEmpty() ? "" : TmBetrag.dbToGui(controller, v);
            default: return v;
         }
      } catch (RuntimeException e) {
         return v;
      }
   }
}
