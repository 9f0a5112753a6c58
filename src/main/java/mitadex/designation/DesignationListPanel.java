/*
 * The base class for the settings-tree entries of simple lookup tables. A subclass passes a table
 * number, an optional amount field, the field indexes and their label keys. This class configures
 * the list from them and hands out a DesignationFormPanel built from the same values. The list
 * shows variant 0 of the table, without filters, refresh button or detail panel, and allows only
 * single selection.
 */
package mitadex.designation;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Liste einer Vorgabe-Tabelle im Einstellungsbaum; jeder Eintrag wird im DesignationFormPanel
 * mit den gegebenen Feldern bearbeitet.
 */
public class DesignationListPanel extends JPanel implements InterfacePanelEinstellungen_Detail {
   protected Controller controller;
   private PanelEinstellungListe listPanel;
   private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
   private DataboxZeile zeile = null;
   private int tabelle;
   private int betragFeld;
   private int[] felder;
   private String[] namen;

   protected DesignationListPanel(Controller controller, String name, String icon, int tabelle, int betragFeld, int[] felder, String... namen) {
      this.controller = controller;
      this.tabelle = tabelle;
      this.betragFeld = betragFeld;
      this.felder = felder;
      this.namen = namen;

      config.setJtreeName(controller.s(name));
      config.setJtreeIcon(icon);
      config.setTabelleNummer(tabelle);
      config.setTabellenVariante(0);
      config.setFilter1Hide(true);
      config.setFilter2Hide(true);
      config.setMultiSelect(false);
      config.setButtonRefreshHide(true);
      config.setPanelDetailHide(true);
      // felder must hold at least one index. Its first index, which is also the required field of
      // the form, is passed to setFeldNoDel.
      config.setFeldNoDel(felder[0]);
   }

   public InterfacePanel_Edit getPanelEinstellung_Edit() {
      // Each call builds a new form that shares the same table, amount field and field arrays.
      return new DesignationFormPanel(controller, tabelle, betragFeld, felder, namen);
   }

   public final JPanel getPanel() {
      return this;
   }

   @Override
   public final PanelEinstellungListeConfig getConfig() {
      return config;
   }

   public final void setPanelTabelle(PanelEinstellungListe panel) {
      listPanel = panel;
   }

   public final void showDataboxZeile(List daten) {
      // Keeps the first selected row, or null when the selection is empty.
      zeile = daten.isEmpty() ? null : (DataboxZeile) daten.get(0);
   }
}
