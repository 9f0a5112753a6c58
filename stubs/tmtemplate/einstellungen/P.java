// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.util.List;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import tmtemplate.Controller;

/**
 * The settings tab: a JTree (name "einstellungenBaum") built from createNodes() on the left, the panel of the
 * selected node on the right (refreshed when shown). getMenu() lists the panels; an item opens its node.
 */
public abstract class P extends JPanel {
   public final String K_NAME;
   protected Controller controller;
   protected MyTreeNode topTreeNode;
   private final InterfaceOpenEinstellungenTab opener;
   private final JTree tree;
   private final JPanel rechts = new JPanel(new BorderLayout());

   public P(Controller c, InterfaceOpenEinstellungenTab opener, List sprachen) {
      super(new BorderLayout());
      this.controller = c;
      this.opener = opener;
      K_NAME = c.s("einstellungen");
      tree = new JTree(createNodes());
      tree.setName("einstellungenBaum");
      alleAufklappen();
      tree.addTreeSelectionListener(e -> zeigen(e.getPath()));
      add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), rechts), BorderLayout.CENTER);
   }

   protected abstract DefaultMutableTreeNode createNodes();

   /** A group node under parent. */
   protected MyTreeNode addEinstellungenPanelGroup(MyTreeNode parent, String gruppenName) {
      MyTreeNode n = new MyTreeNode(gruppenName);
      parent.add(n);
      return n;
   }

   /** A leaf under parent that shows the panel. */
   protected MyTreeNode addEinstellungenPanelGroup(MyTreeNode parent, InterfaceEinstellungPanel panel) {
      MyTreeNode n = new MyTreeNode(panel);
      parent.add(n);
      return n;
   }

   private void alleAufklappen() {
      for (int i = 0; i < tree.getRowCount(); i++) {
         tree.expandRow(i);
      }
   }

   private void zeigen(TreePath pfad) {
      rechts.removeAll();
      Object n = pfad == null ? null : pfad.getLastPathComponent();
      if (n instanceof MyTreeNode && ((MyTreeNode) n).getPanel() != null) {
         InterfaceEinstellungPanel p = ((MyTreeNode) n).getPanel();
         p.refreshForm();
         rechts.add(p.getPanel(), BorderLayout.CENTER);
      }
      rechts.revalidate();
      rechts.repaint();
   }

   /** The settings menu: one item per panel, opening its row of the tree through the opener. */
   public JMenu getMenu() {
      JMenu menu = new JMenu(K_NAME);
      alleAufklappen();
      for (int i = 0; i < tree.getRowCount(); i++) {
         Object n = tree.getPathForRow(i).getLastPathComponent();
         if (n instanceof MyTreeNode && ((MyTreeNode) n).getPanel() != null) {
            int row = i;
            JMenuItem item = new JMenuItem(n.toString());
            item.addActionListener(e -> opener.showEinstellungenTab(row));
            menu.add(item);
         }
      }
      return menu;
   }

   /** Selects (and shows) the given row of the fully opened tree. */
   public void selectInJTree1(int node) {
      alleAufklappen();
      tree.setSelectionRow(node);
      tree.scrollRowToVisible(node);
   }
}
