// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui.menues;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import tmtemplate.Controller;

public final class MenuProgram {
   private MenuProgram() {
   }

   /** Program menu: one item per tab of the main window (selects it), then "about". */
   public static JMenu getMenu(Controller c, JTabbedPane tp) {
      JMenu menu = new JMenu(c.s("programm"));
      menu.addMenuListener(new MenuListener() {
         @Override
         public void menuSelected(MenuEvent e) {
            menu.removeAll();
            for (int i = 0; i < tp.getTabCount(); i++) {
               final int index = i;
               JMenuItem item = new JMenuItem(tp.getTitleAt(i));
               item.addActionListener(a -> tp.setSelectedIndex(index));
               menu.add(item);
            }
            menu.addSeparator();
            JMenuItem info = new JMenuItem(c.s("ueber"));
            info.addActionListener(a -> JOptionPane.showMessageDialog(c.getGui(),
                  c.getAppName() + " " + c.getProgrammVersion(), c.s("ueber"), JOptionPane.INFORMATION_MESSAGE));
            menu.add(info);
         }

         @Override
         public void menuDeselected(MenuEvent e) {
         }

         @Override
         public void menuCanceled(MenuEvent e) {
         }
      });
      return menu;
   }
}
