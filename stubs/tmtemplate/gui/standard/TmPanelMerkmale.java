// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui.standard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Features that can be ticked for one owner row; a tick is kept at once.
 * Tables: groups (f4 name), features (f4 group id or -1, f5 name), assignments (f0 owner id, f1 feature id).
 */
public class TmPanelMerkmale extends JPanel {
   private final Controller controller;
   private final int ownerId, tabGruppe, varGruppe, tabMerkmal, varMerkmal, tabZuord, varZuord;
   private final JPanel liste = new JPanel();
   final JComboBox<String> gruppeCombo = new JComboBox<>();
   final JTextField neuField = new JTextField(15);

   public TmPanelMerkmale(Controller controller, int ownerId, int tabGruppe, int varGruppe, int tabMerkmal,
         int varMerkmal, int tabZuord, int varZuord) {
      super(new BorderLayout());
      this.controller = controller;
      this.ownerId = ownerId;
      this.tabGruppe = tabGruppe;
      this.varGruppe = varGruppe;
      this.tabMerkmal = tabMerkmal;
      this.varMerkmal = varMerkmal;
      this.tabZuord = tabZuord;
      this.varZuord = varZuord;
      liste.setLayout(new BoxLayout(liste, BoxLayout.Y_AXIS));
      add(new JScrollPane(liste), BorderLayout.CENTER);
      gruppeCombo.setEditable(true);
      JButton neu = new JButton(controller.s("hinzufuegen"));
      neu.addActionListener(e -> neuesMerkmal());
      neuField.addActionListener(e -> neuesMerkmal());
      JPanel unten = new JPanel(new FlowLayout(FlowLayout.LEFT));
      unten.add(new JLabel(controller.s("gruppe")));
      unten.add(gruppeCombo);
      unten.add(new JLabel(controller.s("merkmal")));
      unten.add(neuField);
      unten.add(neu);
      add(unten, BorderLayout.SOUTH);
      aufbauen();
   }

   public void integrateIn(JPanel container) {
      container.removeAll();
      container.setLayout(new BorderLayout());
      container.add(this, BorderLayout.CENTER);
      container.revalidate();
   }

   private List<DataboxZeile> zeilen(int tab, int var) {
      return controller.getData().getTabelle(tab, var).getZeilen();
   }

   /** One box per group (and one for features without a group), a check box per feature. */
   private void aufbauen() {
      liste.removeAll();
      gruppeCombo.removeAllItems();
      gruppeCombo.addItem("");
      List<DataboxZeile> gruppen = new ArrayList<>(zeilen(tabGruppe, varGruppe));
      for (DataboxZeile g : gruppen) {
         gruppeCombo.addItem(g.get(4));
      }
      gruppen.add(null);
      for (DataboxZeile g : gruppen) {
         String gruppeId = g == null ? "-1" : "" + g.getId();
         JPanel box = new JPanel();
         box.setLayout(new BoxLayout(box, BoxLayout.Y_AXIS));
         for (DataboxZeile m : zeilen(tabMerkmal, varMerkmal)) {
            if (m.get(4).equals(gruppeId) || (g == null && !istGruppe(m.get(4), gruppen))) {
               JCheckBox cb = new JCheckBox(m.get(5), zuordnung(m) != null);
               cb.addActionListener(e -> setzen(m, cb.isSelected()));
               box.add(cb);
            }
         }
         if (box.getComponentCount() > 0) {
            box.setBorder(BorderFactory.createTitledBorder(g == null ? controller.s("sonstige") : g.get(4)));
            liste.add(box);
         }
      }
      liste.add(Box.createVerticalGlue());
      liste.revalidate();
      liste.repaint();
   }

   private static boolean istGruppe(String id, List<DataboxZeile> gruppen) {
      for (DataboxZeile g : gruppen) {
         if (g != null && id.equals("" + g.getId())) {
            return true;
         }
      }
      return false;
   }

   private DataboxZeile zuordnung(DataboxZeile merkmal) {
      for (DataboxZeile z : zeilen(tabZuord, varZuord)) {
         if (z.get(0).equals("" + ownerId) && z.get(1).equals("" + merkmal.getId())) {
            return z;
         }
      }
      return null;
   }

   void setzen(DataboxZeile merkmal, boolean an) {
      DataboxZeile z = zuordnung(merkmal);
      if (an && z == null) {
         z = controller.newDto();
         z.set(0, "" + ownerId);
         z.set(1, "" + merkmal.getId());
         controller.getData().add(tabZuord, z);
      } else if (!an && z != null) {
         controller.getData().remove(tabZuord, z);
      }
   }

   /** Adds the feature typed in (and its group, when new) and ticks it for the owner. */
   void neuesMerkmal() {
      String name = neuField.getText().trim();
      if (name.isEmpty()) {
         return;
      }
      Object gewaehlt = gruppeCombo.getEditor().getItem();
      String gruppe = gewaehlt == null ? "" : gewaehlt.toString().trim();
      String gruppeId = "-1";
      if (!gruppe.isEmpty()) {
         DataboxZeile g = controller.getData().getTabelle(tabGruppe, varGruppe).suchen(4, gruppe);
         if (g == null) {
            g = neueZeile();
            g.set(4, gruppe);
            controller.getData().add(tabGruppe, g);
         }
         gruppeId = "" + g.getId();
      }
      DataboxZeile m = neueZeile();
      m.set(4, gruppeId);
      m.set(5, name);
      controller.getData().add(tabMerkmal, m);
      setzen(m, true);
      neuField.setText("");
      aufbauen();
   }

   private DataboxZeile neueZeile() {
      DataboxZeile z = controller.newDto();
      z.set(0, TmTimestamp.getCurTimeStamp());
      z.set(2, TmTimestamp.getCurTimeStamp());
      return z;
   }
}
