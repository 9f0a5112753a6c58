// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui.reiter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Rows opened in tabs of a JTabbedPane. The list "offene" holds the open edit panels in tab order:
 * tab index = offset + list index. Each tab has a close button; ESC in the tab closes it too.
 */
public final class TmTabReiter {
   private TmTabReiter() {
   }

   public static void openTab(Controller c, DataboxZeile row, List offene, JTabbedPane tp, InterfacePanel_Edit panel,
         int offset) {
      if (row != null) {
         for (int i = 0; i < offene.size(); i++) {
            DataboxZeile obj = ((InterfacePanel_Edit) offene.get(i)).getObj();
            if (obj != null && obj.getId() == row.getId()) {
               tp.setSelectedIndex(offset + i);
               return;
            }
         }
      }
      panel.setObjToGui(row);
      String titel = row == null ? panel.getPanelTitelNew() : panel.getPanelTitelEdit();
      JPanel comp = panel.getPanel();
      offene.add(panel);
      tp.insertTab(titel, null, comp, null, Math.min(offset + offene.size() - 1, tp.getTabCount()));
      JLabel label = new JLabel(titel);
      JButton close = new JButton("x");
      close.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 2));
      close.setContentAreaFilled(false);
      close.setToolTipText(c.s("schliessen"));
      close.addActionListener(e -> schliessen(c, panel, offene, tp, offset));
      JPanel kopf = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      kopf.setOpaque(false);
      kopf.add(label);
      kopf.add(close);
      kopf.putClientProperty(JLabel.class, label);
      tp.setTabComponentAt(tp.indexOfComponent(comp), kopf);
      comp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "tabSchliessen");
      comp.getActionMap().put("tabSchliessen", new AbstractAction() {
         @Override
         public void actionPerformed(ActionEvent e) {
            schliessen(c, panel, offene, tp, offset);
         }
      });
      tp.setSelectedComponent(comp);
   }

   /** Close button / ESC: ask first when the panel wants it (yes = save, no = discard, cancel = stay). */
   static void schliessen(Controller c, InterfacePanel_Edit panel, List offene, JTabbedPane tp, int offset) {
      if (panel.tabEscFragen()) {
         int antwort = JOptionPane.showConfirmDialog(tp, panel.tabFrageMess(), panel.tabFrageTitle(),
               JOptionPane.YES_NO_CANCEL_OPTION);
         if (antwort == JOptionPane.YES_OPTION) {
            if (!panel.tabEscClickSave()) {
               return;
            }
         } else if (antwort == JOptionPane.NO_OPTION) {
            panel.tabEscClickCancel();
         } else {
            return;
         }
      }
      int index = tp.indexOfComponent(panel.getPanel());
      if (index < 0) {
         return;
      }
      panel.tabClose(index);
      offene.remove(panel);
      tp.removeTabAt(index);
   }

   public static void refreshTabName(Component panel, String title, JTabbedPane tp) {
      int index = tp.indexOfComponent(panel);
      if (index < 0) {
         return;
      }
      tp.setTitleAt(index, title);
      Component kopf = tp.getTabComponentAt(index);
      if (kopf instanceof JComponent && ((JComponent) kopf).getClientProperty(JLabel.class) != null) {
         ((JLabel) ((JComponent) kopf).getClientProperty(JLabel.class)).setText(title);
      }
   }

   /** Closes the tabs showing the (deleted) row. */
   public static void deleteObjGui(DataboxZeile row, List offene, JTabbedPane tp, int offset) {
      for (int i = offene.size() - 1; i >= 0; i--) {
         InterfacePanel_Edit panel = (InterfacePanel_Edit) offene.get(i);
         if (panel.getObj() != null && row != null && panel.getObj().getId() == row.getId()) {
            offene.remove(i);
            int index = tp.indexOfComponent(panel.getPanel());
            if (index >= 0) {
               tp.removeTabAt(index);
            }
         }
      }
   }
}
