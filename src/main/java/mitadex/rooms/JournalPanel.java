/*
 * Hosts the room journal: tab 0 shows the room list that PE_TAB builds from a ZimmerDetailPanel,
 * and openTab adds an EditTabPanel for each opened row. Open edit panels are tracked in zeilen,
 * which TmTabReiter and tabClose index by tab position minus tabOffset. Edit panels call back
 * through the InterfaceOpenReiter methods to rename their tab, refresh the list after saving and
 * close themselves.
 */
package mitadex.rooms;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import mitadex.HoteController;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.reiter.TmTabReiter;

public final class JournalPanel extends JPanel implements InterfaceOpenReiter {
   private boolean formInitialisiert = false;
   private JTabbedPane tabbedPane;
   private List zeilen = new ArrayList();
   /**
    * Number of fixed tabs before the edit tabs; with only the journal tab present, tab 3 maps to
    * zeilen index 2.
    */
   private int tabOffset = 1;
   private Controller controller;
   private PE_TAB peTab;
   /**
    * Static, and set from the list configuration during construction.
    */
   public static String jtreeName;

   public JournalPanel(HoteController controller) {
      this.initComponents();
      this.controller = controller;
      ZimmerDetailPanel peDetail = new ZimmerDetailPanel(this.controller);
      // The detail panel's config must know this journal before PE_TAB is created from it.
      peDetail.getConfig().setReiterListener(this);
      this.peTab = new PE_TAB(this.controller, peDetail, null, this);
      this.peTab.refreshForm();
      this.tabbedPane.add(controller.s("journal"), this.peTab.getPanel());
      jtreeName = peDetail.getConfig().getJtreeName();
      this.formInitialisiert = true;
   }

   public final void openTab(DataboxZeile zeile) {
      EditTabPanel panel = new EditTabPanel(this.controller, this, zeile);
      TmTabReiter.openTab(this.controller, zeile, this.zeilen, this.tabbedPane, panel, this.tabOffset);
   }

   @Override
   public final void tabClose(int tabbedPaneNummer) {
      // Converts the tab index to a list index; an index below tabOffset or past the end of the
      // list throws IndexOutOfBoundsException.
      InterfacePanel_Edit panel = (InterfacePanel_Edit)this.zeilen.get(tabbedPaneNummer - this.tabOffset);
      this.zeilen.remove(panel);
   }

   @Override
   public final void refreshTabName(Component panel, String name) {
      TmTabReiter.refreshTabName(panel, name, this.tabbedPane);
   }

   @Override
   public final void refreshTabelle(DataboxZeile zeile) {
      this.peTab.refreshTabelle(zeile);
   }

   public final void deleteObjGui(DataboxZeile zeile) {
      TmTabReiter.deleteObjGui(zeile, this.zeilen, this.tabbedPane, this.tabOffset);
   }

   private void initComponents() {
      this.tabbedPane = new JTabbedPane();
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.tabbedPane, -1, 400, 32767));
      layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.tabbedPane, -1, 300, 32767));
   }
}
