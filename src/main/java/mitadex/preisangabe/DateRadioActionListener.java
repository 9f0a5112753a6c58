/*
 * Forwards every action event it receives unchanged to the dialog's dateRadioActionPerformed
 * method, which holds all the handling for it.
 */
package mitadex.preisangabe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DateRadioActionListener implements ActionListener {
  private PreisangabeDialog owner;
  DateRadioActionListener(PreisangabeDialog owner) {
    this.owner = owner;
  }
  public final void actionPerformed(ActionEvent e) {
    owner.dateRadioActionPerformed(e);
  }
}
