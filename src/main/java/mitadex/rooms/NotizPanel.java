/*
 * Edits the note of a room in a wrapping, scrollable text area. The area is filled from field 22
 * of a data row, and writeTo writes it back there.
 */
package mitadex.rooms;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmListeners;

/**
 * Notiz zu einem Zimmer (Feld 22).
 */
public final class NotizPanel extends JPanel {
   public static String title;
   private JTextArea notizArea = new JTextArea(5, 20);

   public NotizPanel(Controller controller, EditTabPanel editPanel, DataboxZeile zeile, int roomId, String timestamp) {
      title = controller.s("notiz");
      this.notizArea.setLineWrap(true);
      this.setLayout(new BorderLayout());
      this.add(new JScrollPane(this.notizArea), BorderLayout.CENTER);
      // Without a row the area starts empty.
      if (zeile != null) {
         this.notizArea.setText(zeile.get(22));
      }

      TmListeners.initListener(editPanel, this.notizArea, 0);
   }

   public final void writeTo(DataboxZeile zeile) {
      // The text is stored unchanged, including an empty note.
      zeile.set(22, this.notizArea.getText());
   }
}
