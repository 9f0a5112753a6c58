// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.databox.tabelle;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

/** Helpers that join a JTable to a TabellenModell: model, refresh, selection, popups, double-click. */
public final class TmTabelle {
   private TmTabelle() {
   }

   /** Creates the model of the table/view with the filter, installs it on t and loads the rows. */
   public static TabellenModell setTabMod(Controller c, int tabNr, int variante, JTable t, PanelEinstellungListe_Filter_BenDef filter) {
      TabellenModell m = new TabellenModell(c, tabNr, variante, filter);
      t.setAutoCreateColumnsFromModel(true);
      t.setModel(m);
      m.laden();
      spaltenEinrichten(m, t);
      return m;
   }

   /** Reloads the rows (filter applied); selects and shows the row with the id of select, if given. */
   public static void refreshTabelle(TabellenModell m, DataboxZeile select, JTable t) {
      if (m.laden()) {
         spaltenEinrichten(m, t);
      }
      if (select == null) {
         return;
      }
      for (int i = 0; i < m.getRowCount(); i++) {
         if (m.getObjNachIndex(i).getId() == select.getId()) {
            t.setRowSelectionInterval(i, i);
            t.scrollRectToVisible(t.getCellRect(i, 0, true));
            return;
         }
      }
   }

   private static void spaltenEinrichten(TabellenModell m, JTable t) {
      for (int i = 0; i < m.getSpalten().size() && i < t.getColumnCount(); i++) {
         TabellenColumns.Spalte s = m.getSpalten().get(i);
         TableColumn col = t.getColumnModel().getColumn(i);
         if (s.breite > 0) {
            col.setPreferredWidth(s.breite);
         }
         if (s.typ != 5) {
            DefaultTableCellRenderer r = new DefaultTableCellRenderer();
            r.setHorizontalAlignment(s.ausrichtung);
            col.setCellRenderer(r);
         }
      }
   }

   /** Popup to show/hide the columns of the view; opened by settingsBtn if given. */
   public static JPopupMenu initEinstPopup(Controller c, JButton settingsBtn, int tabNr, int variante, TabellenModell m, JTable t) {
      JPopupMenu p = new JPopupMenu();
      List<TabellenColumns.Spalte> alle = m.getAlleSpalten();
      for (int i = 0; i < alle.size(); i++) {
         if (alle.get(i).position < 0) {
            continue;
         }
         int nr = i;
         JCheckBoxMenuItem item = new JCheckBoxMenuItem(c.s(alle.get(i).nameKey), !m.istAusgeblendet(i));
         item.addActionListener(e -> {
            m.setAusgeblendet(nr, !item.isSelected());
            refreshTabelle(m, null, t);
         });
         p.add(item);
      }
      if (settingsBtn != null) {
         settingsBtn.addActionListener(e -> p.show(settingsBtn, 0, settingsBtn.getHeight()));
      }
      return p;
   }

   /** Right-click menu mirroring the given buttons, plus double-click = the edit button. */
   public static void setBE_und_DoppelClick(JTable t, JPopupMenu p, JButton add, String addTxt, JButton del, String delTxt,
         JButton edit, String editTxt, JButton settings, String settingsTxt) {
      setButtons_Event(t, p, add, addTxt, del, delTxt, edit, editTxt, settings, settingsTxt);
      setDoppelClick_Event(t, edit);
   }

   /** Right-click menu mirroring the given buttons (null = absent); the settings button opens p itself. */
   public static void setButtons_Event(JTable t, JPopupMenu p, JButton add, String addTxt, JButton del, String delTxt,
         JButton edit, String editTxt, JButton settings, String settingsTxt) {
      JPopupMenu menu = new JPopupMenu();
      JButton[] knoepfe = { add, edit, del, settings };
      String[] texte = { addTxt, editTxt, delTxt, settingsTxt };
      for (int i = 0; i < knoepfe.length; i++) {
         if (knoepfe[i] != null) {
            JButton b = knoepfe[i];
            JMenuItem item = new JMenuItem(texte[i]);
            item.addActionListener(e -> b.doClick());
            menu.add(item);
         }
      }
      t.addMouseListener(new MouseAdapter() {
         @Override
         public void mouseReleased(MouseEvent e) {
            if (!SwingUtilities.isRightMouseButton(e) || menu.getComponentCount() == 0) {
               return;
            }
            int row = t.rowAtPoint(e.getPoint());
            if (row >= 0 && !t.isRowSelected(row)) {
               t.setRowSelectionInterval(row, row);
            }
            menu.show(t, e.getX(), e.getY());
         }
      });
   }

   /** Double-click on a row clicks b (if any); returns the listener so the caller can remove it. */
   public static MouseListener setDoppelClick_Event(JTable t, JButton b) {
      MouseListener l = new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && b != null) {
               b.doClick();
            }
         }
      };
      t.addMouseListener(l);
      return l;
   }

   /** Double-click takes the selection over into the dialog. */
   public static MouseListener setDoppelClick_Event(JTable t, DialogSelectAusDict d) {
      MouseListener l = new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
               d.uebernehmen(auswahl(t));
            }
         }
      };
      t.addMouseListener(l);
      return l;
   }

   /** Enter takes the selection over into the dialog. */
   public static void setEnterButton_Event(JTable t, DialogSelectAusDict d) {
      t.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "tmUebernehmen");
      t.getActionMap().put("tmUebernehmen", new AbstractAction() {
         @Override
         public void actionPerformed(ActionEvent e) {
            d.uebernehmen(auswahl(t));
         }
      });
   }

   private static Object auswahl(JTable t) {
      return t.getModel() instanceof TabellenModell ? getCurrentEintrag(t, (TabellenModell) t.getModel()) : null;
   }

   public static void selectFirstRow(JTable t, int row) {
      if (row >= 0 && row < t.getRowCount()) {
         t.setRowSelectionInterval(row, row);
      }
   }

   /** The selected row; a List of rows when several are selected; null when none. */
   public static Object getCurrentEintrag(JTable t, TabellenModell m) {
      List<DataboxZeile> l = getAuswahl(t, m);
      if (l.isEmpty()) {
         return null;
      }
      return l.size() == 1 ? l.get(0) : l;
   }

   private static List<DataboxZeile> getAuswahl(JTable t, TabellenModell m) {
      List<DataboxZeile> l = new ArrayList<>();
      for (int i : t.getSelectedRows()) {
         DataboxZeile z = m.getObjNachIndex(i);
         if (z != null) {
            l.add(z);
         }
      }
      return l;
   }

   /** Standard look of the lists. */
   public static void setStyle(JTable t) {
      t.setRowHeight(20);
      t.setShowGrid(true);
      if (t.getTableHeader() != null) t.getTableHeader().setReorderingAllowed(false); // the room plan has no header
   }
}
