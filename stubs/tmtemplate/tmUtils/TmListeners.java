// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.tmUtils;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;
import tmtemplate.einstellungen.IListener;

/** Wires form fields to a TmListenersInterface (feldeGeaendert) and the Enter key to an IListener. */
public final class TmListeners {
   private TmListeners() {
   }

   /** Every change of the component calls panel.feldeGeaendert(feldNr) while the form is initialised. */
   public static void initListener(TmListenersInterface panel, JComponent comp, int feldNr) {
      Runnable melden = () -> {
         if (panel.isFormInitialisiert()) {
            panel.feldeGeaendert(feldNr);
         }
      };
      if (comp instanceof JTextComponent) {
         ((JTextComponent) comp).getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { melden.run(); }
            public void removeUpdate(DocumentEvent e) { melden.run(); }
            public void changedUpdate(DocumentEvent e) { melden.run(); }
         });
      } else if (comp instanceof JComboBox) {
         ((JComboBox) comp).addActionListener(e -> melden.run());
      } else if (comp instanceof AbstractButton) {
         ((AbstractButton) comp).addActionListener(e -> melden.run());
      }
   }

   /** The Enter key in the component calls l.updateListener(comp). */
   public static void initEnterListener(IListener l, JComponent comp) {
      KeyAdapter enter = new KeyAdapter() {
         @Override
         public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
               l.updateListener(comp);
            }
         }
      };
      comp.addKeyListener(enter);
      if (comp instanceof JComboBox) {
         Component editor = ((JComboBox) comp).getEditor().getEditorComponent();
         editor.addKeyListener(enter);
      }
   }
}
