// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.databox.tabelle;

import tmtemplate.databox.DataboxZeile;

/** Post-processing of every imported row before it is added. */
public interface DialogImportInterface {
   void nachbearbeiten(DataboxZeile zeile);
}
