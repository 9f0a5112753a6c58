// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.databox.tabelle;

import java.util.HashMap;
import java.util.Map;

/** Registry of column definitions by (table, variant); reached via Data.getTabellenSpalten(). */
public class TabellenSpalten {
   private final Map<String, TabellenColumns> map;
   private final Runnable speichern;

   public TabellenSpalten(Map<String, TabellenColumns> geladen, Runnable speichern) {
      this.map = geladen == null ? new HashMap<>() : geladen;
      this.speichern = speichern;
   }

   public synchronized TabellenColumns getTabellenColumnNachTabNr(int tabNr, int variante) {
      return map.get(tabNr + "/" + variante);
   }

   public synchronized void set(TabellenColumns c) {
      map.put(c.getTabNr() + "/" + c.getVariante(), c);
      if (speichern != null) speichern.run();
   }

   /** The map as saved (stand-in helper). */
   public synchronized Map<String, TabellenColumns> getMap() {
      return new HashMap<>(map);
   }
}
