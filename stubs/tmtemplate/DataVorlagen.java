// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate;

import java.util.ArrayList;
import java.util.List;

import tmtemplate.tmUtils.TmString;

/** Named HTML/CSS templates (name, text), as registered at the start; kept for this run. */
public class DataVorlagen {
   private final List<TmString> vorlagen = new ArrayList<>();

   public void initVorlagen(Controller c, List<TmString> liste) {
      vorlagen.clear();
      vorlagen.addAll(liste);
   }

   public List<TmString> getVorlagen() {
      return vorlagen;
   }
}
