// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.DialogEinstellung_Edit;
import tmtemplate.einstellungen.InterfaceEinstellungPanel;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;

/**
 * A list of the rows of the detail's table/view (config) with a toolbar, two free-text filters, a row count and
 * the detail panel below. Component names: buttons "neu", "aendern", "dublizieren", "loeschen", "aktualisieren",
 * "exportieren", "pdf", "drucken", "einstellungen" (column popup); fields "filter1", "filter2"; the JTable "tabelle"; the count label "anzahl".
 * New/edit open the detail's edit form in a DialogEinstellung_Edit, or hand the row (null = new) to the
 * InterfaceOpenReiter. Delete asks (JOptionPane, naming each row by its setFeldNoDel field), then removes.
 * Double-click edits; inside a DialogEinstellungenDict it takes the row over.
 */
public class PE_TAB implements InterfaceEinstellungPanel, TabellenRefreshListener {
   private final Controller controller;
   private final InterfacePanelEinstellungen_Detail detail;
   private final PanelEinstellungListeConfig config;
   private final InterfaceOpenReiter reiter;
   private final PanelEinstellungListe panel = new PanelEinstellungListe();
   private final JTable table = new JTable();
   private final TabellenModell model;
   private final JTextField filter1 = new JTextField(12);
   private final JTextField filter2 = new JTextField(12);
   private final JLabel anzahl = new JLabel();
   private DialogEinstellungenDict mDialog;

   public PE_TAB(Controller c, InterfacePanelEinstellungen_Detail detail, PanelEinstellungListe_Filter_BenDef filter) {
      this(c, detail, filter, null);
   }

   public PE_TAB(Controller c, InterfacePanelEinstellungen_Detail detail, PanelEinstellungListe_Filter_BenDef filter,
         InterfaceOpenReiter reiter) {
      this.controller = c;
      this.detail = detail;
      this.config = detail.getConfig();
      this.reiter = reiter != null ? reiter : config.getReiterListener();
      JPanel leiste = new JPanel(new FlowLayout(FlowLayout.LEFT));
      String neuText = config.getButtonCreateTxt() != null ? config.getButtonCreateTxt() : c.s("anlegen");
      if (config.isButtonCreateKeinText()) {
         neuText = config.isButtonCreateShowPlus() ? "+" : "";
      }
      JButton neu = knopf(leiste, "neu", neuText, true);
      neu.setToolTipText(config.getButtonCreateToolTipText());
      neu.addActionListener(e -> neu());
      knopf(leiste, "aendern", c.s("aendern"), true).addActionListener(e -> bearbeiten());
      knopf(leiste, "dublizieren", c.s("dublizieren"), !config.isButtonDublHide()).addActionListener(e -> dublizieren());
      knopf(leiste, "loeschen", c.s("loeschen"), !config.isButtonDeleteHide()).addActionListener(e -> loeschen());
      knopf(leiste, "aktualisieren", c.s("aktualisieren"), !config.isButtonRefreshHide()).addActionListener(e -> refreshTabelle(null));
      knopf(leiste, "exportieren", c.s("exportieren"), !config.isButtonExportHide())
            .addActionListener(e -> TmExportTabelle.export(c, table, getTitle() + " " + TmDatum.getCurDatum(c)));
      knopf(leiste, "pdf", c.s("pdf"), !config.isButtonPDFHide())
            .addActionListener(e -> new DialogPrintPdf(c, table, getTitle(), warten()).speichernAlsPdf());
      knopf(leiste, "drucken", c.s("drucken"), !config.isButtonPrintHide())
            .addActionListener(e -> new DialogPrintPdf(c, table, getTitle(), warten()).drucken());
      JPanel filterLeiste = new JPanel(new FlowLayout(FlowLayout.LEFT));
      filterFeld(filterLeiste, filter1, "filter1", !config.isFilter1Hide());
      filterFeld(filterLeiste, filter2, "filter2", !config.isFilter2Hide());
      anzahl.setName("anzahl");
      filterLeiste.add(anzahl);

      table.setName("tabelle");
      TmTabelle.setStyle(table);
      table.setSelectionMode(config.isMultiSelect() ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
            : ListSelectionModel.SINGLE_SELECTION);
      model = TmTabelle.setTabMod(c, config.getTabelleNummer(), config.getTabellenVariante(), table, filter);
      table.getSelectionModel().addListSelectionListener(e -> {
         if (!e.getValueIsAdjusting()) {
            detail.showDataboxZeile(auswahl());
         }
      });
      table.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
               doppelklick();
            }
         }
      });
      JScrollPane scroll = new JScrollPane(table);
      JPanel kopf = new JPanel(new BorderLayout());
      kopf.add(leiste, BorderLayout.NORTH);
      kopf.add(filterLeiste, BorderLayout.SOUTH);
      panel.add(kopf, BorderLayout.NORTH);
      if (config.isPanelDetailHide()) {
         panel.add(scroll, BorderLayout.CENTER);
      } else {
         panel.add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, scroll, detail.getPanel()), BorderLayout.CENTER);
      }
      TmTabelle.initEinstPopup(c, knopf(leiste, "einstellungen", c.s("tabelleneinstellungen"), true),
            config.getTabelleNummer(), config.getTabellenVariante(), model, table);
      detail.setPanelTabelle(panel);
      zaehlen();
   }

   private static JButton knopf(JPanel leiste, String name, String text, boolean sichtbar) {
      JButton b = new JButton(text);
      b.setName(name);
      b.setVisible(sichtbar);
      leiste.add(b);
      return b;
   }

   private void filterFeld(JPanel leiste, JTextField f, String name, boolean sichtbar) {
      f.setName(name);
      f.setVisible(sichtbar);
      f.getDocument().addDocumentListener(new DocumentListener() {
         public void insertUpdate(DocumentEvent e) { filtern(); }
         public void removeUpdate(DocumentEvent e) { filtern(); }
         public void changedUpdate(DocumentEvent e) { filtern(); }
      });
      if (sichtbar) {
         leiste.add(new JLabel(controller.s("filterbegriff") + ":"));
      }
      leiste.add(f);
   }

   private void filtern() {
      model.setSuchtexte(filter1.getText(), filter2.getText());
      refreshTabelle(null);
   }

   private InterfaceWaitCursor warten() {
      return new InterfaceWaitCursor() {
         public void setCursorWait() { controller.setCursorWait(); }
         public void setCursorDefault() { controller.setCursorDefault(); }
      };
   }

   private List<DataboxZeile> auswahl() {
      Object o = TmTabelle.getCurrentEintrag(table, model);
      List<DataboxZeile> l = new ArrayList<>();
      if (o instanceof DataboxZeile) {
         l.add((DataboxZeile) o);
      } else if (o != null) {
         l.addAll((List<DataboxZeile>) o);
      }
      return l;
   }

   private void zaehlen() {
      anzahl.setText("[" + model.getRowCount() + "]");
   }

   private void doppelklick() {
      if (mDialog != null) {
         mDialog.eintragUebernehmen();
      } else {
         bearbeiten();
      }
   }

   /** New entry: the reiter's tab, or the edit dialog. */
   public void neu() {
      if (reiter != null) {
         reiter.openTab(null);
      } else {
         new DialogEinstellung_Edit(controller, detail.getPanelEinstellung_Edit(), config.getTabelleNummer(),
               config.getTabellenVariante(), this, null, null);
      }
   }

   private void bearbeiten() {
      List<DataboxZeile> l = auswahl();
      if (l.isEmpty()) {
         return;
      }
      if (reiter != null) {
         reiter.openTab(l.get(0));
      } else {
         new DialogEinstellung_Edit(controller, detail.getPanelEinstellung_Edit(), config.getTabelleNummer(),
               config.getTabellenVariante(), this, l.get(0), null);
      }
   }

   /** A copy of the selected row as a new row. */
   private void dublizieren() {
      List<DataboxZeile> l = auswahl();
      if (l.isEmpty()) {
         return;
      }
      DataboxZeile kopie = controller.newDto();
      for (int i = 0; i < l.get(0).getAnzahlFelder(); i++) {
         kopie.set(i, l.get(0).get(i));
      }
      controller.getData().add(config.getTabelleNummer(), kopie);
      refreshTabelle(kopie);
   }

   private void loeschen() {
      List<DataboxZeile> l = auswahl();
      if (l.isEmpty()) {
         return;
      }
      StringBuilder meldung = new StringBuilder(controller.s("wollen_sie_wirklich_folgende_objekte_loeschen")).append("\n");
      for (DataboxZeile z : l) {
         meldung.append("\n").append(config.getFeldNoDel() >= 0 ? z.get(config.getFeldNoDel()) : "" + z.getId());
      }
      if (JOptionPane.showConfirmDialog(panel, meldung.toString(), controller.s("bestaetigung"),
            JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
         return;
      }
      for (DataboxZeile z : l) {
         controller.getData().remove(config.getTabelleNummer(), z);
         if (reiter != null) {
            reiter.deleteObjGui(z);
         }
      }
      refreshTabelle(null);
   }

   /** Reloads the list and selects the row with the id of select (if any). */
   @Override
   public void refreshTabelle(DataboxZeile select) {
      TmTabelle.refreshTabelle(model, select, table);
      zaehlen();
      detail.showDataboxZeile(auswahl());
   }

   @Override
   public void refreshForm() {
      refreshTabelle(null);
   }

   @Override
   public JPanel getPanel() {
      return panel;
   }

   @Override
   public String getPanelIconName() {
      return config.getJtreeIcon();
   }

   @Override
   public JPanel getDetailPanel() {
      return detail.getPanel();
   }

   @Override
   public Object getCurrentEintrag() {
      return TmTabelle.getCurrentEintrag(table, model);
   }

   @Override
   public String getTitle() {
      return config.getJtreeName();
   }

   @Override
   public int save() {
      return 0;
   }

   @Override
   public void setmDialog(DialogEinstellungenDict d) {
      mDialog = d;
   }

   @Override
   public void setFocusToFilter() {
      filter1.requestFocusInWindow();
   }

   @Override
   public Dimension getDialogSize() {
      return config.getDialogSize();
   }

   @Override
   public String toString() {
      return getTitle();
   }
}
