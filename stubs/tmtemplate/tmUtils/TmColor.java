// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.tmUtils;

import java.awt.Color;

/** Colours. */
public class TmColor {
   public static final Color RED = new Color(200, 30, 30);
}
