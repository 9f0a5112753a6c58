/*
 * Forwards every key release it receives to the dialog's dateToDayFieldKeyReleased method; other
 * key events use KeyAdapter's empty defaults.
 */
package mitadex.preisangabe;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DateToDayFieldKeyListener extends KeyAdapter {
  private PreisangabeDialog owner;
  DateToDayFieldKeyListener(PreisangabeDialog owner) {
    this.owner = owner;
  }
  public final void keyReleased(KeyEvent e) {
    owner.dateToDayFieldKeyReleased(e);
  }
}
