// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

import javax.swing.tree.DefaultMutableTreeNode;

/** A node of the settings tree: a group (text) or a settings panel. */
public class MyTreeNode extends DefaultMutableTreeNode {
   private InterfaceEinstellungPanel panel;

   public MyTreeNode(String text) {
      super(text);
   }

   MyTreeNode(InterfaceEinstellungPanel panel) {
      super(panel.getTitle());
      this.panel = panel;
   }

   public InterfaceEinstellungPanel getPanel() {
      return panel;
   }
}
