// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

/** Opens the settings tab at the given node (row of the settings tree). */
public interface InterfaceOpenEinstellungenTab {
   void showEinstellungenTab(int index);
}
