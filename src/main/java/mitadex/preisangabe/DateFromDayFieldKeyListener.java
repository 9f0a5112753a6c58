/*
 * Forwards every key release it receives to the dialog's dateFromDayFieldKeyReleased method; other
 * key events use KeyAdapter's empty defaults.
 */
package mitadex.preisangabe;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DateFromDayFieldKeyListener extends KeyAdapter {
  private PreisangabeDialog owner;
  DateFromDayFieldKeyListener(PreisangabeDialog owner) {
    this.owner = owner;
  }
  public final void keyReleased(KeyEvent e) {
    owner.dateFromDayFieldKeyReleased(e);
  }
}
