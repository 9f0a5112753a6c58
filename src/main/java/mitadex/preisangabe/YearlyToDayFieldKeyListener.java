/*
 * Forwards every key release it receives to the dialog's yearlyToDayFieldKeyReleased method; other
 * key events use KeyAdapter's empty defaults.
 */
package mitadex.preisangabe;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class YearlyToDayFieldKeyListener extends KeyAdapter {
  private PreisangabeDialog owner;
  YearlyToDayFieldKeyListener(PreisangabeDialog owner) {
    this.owner = owner;
  }
  public final void keyReleased(KeyEvent e) {
    owner.yearlyToDayFieldKeyReleased(e);
  }
}
