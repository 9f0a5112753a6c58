// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.databox.tabelle;

import java.util.HashMap;
import java.util.Map;

/** Registry of sort definitions by (table, variant); reached via Data.getTabellenSortierungen(). */
public class TabellenSortierungen {
   private final Map<String, TabellenSortierung> map;
   private final Runnable speichern;

   public TabellenSortierungen(Map<String, TabellenSortierung> geladen, Runnable speichern) {
      this.map = geladen == null ? new HashMap<>() : geladen;
      this.speichern = speichern;
   }

   public synchronized TabellenSortierung getTabellenSortierungNachTabNr(int tabNr, int variante) {
      return map.get(tabNr + "/" + variante);
   }

   public synchronized void set(TabellenSortierung s) {
      map.put(s.getTabNr() + "/" + s.getVariante(), s);
      if (speichern != null) speichern.run();
   }

   /** The map as saved (stand-in helper). */
   public synchronized Map<String, TabellenSortierung> getMap() {
      return new HashMap<>(map);
   }
}
