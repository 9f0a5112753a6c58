// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate;

import java.util.List;

import tmtemplate.tmUtils.TmString;

/** Named HTML/CSS templates; nothing in MitaDex reads them back, so they are not kept. */
public class DataVorlagen {
   public void initVorlagen(Controller c, List<TmString> liste) {
   }
}
