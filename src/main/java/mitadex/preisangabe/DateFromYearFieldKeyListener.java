/*
 * Forwards every key release it receives to the dialog's dateFromYearFieldKeyReleased method;
 * other key events use KeyAdapter's empty defaults.
 */
package mitadex.preisangabe;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DateFromYearFieldKeyListener extends KeyAdapter {
  private PreisangabeDialog owner;
  DateFromYearFieldKeyListener(PreisangabeDialog owner) {
    this.owner = owner;
  }
  public final void keyReleased(KeyEvent e) {
    owner.dateFromYearFieldKeyReleased(e);
  }
}
