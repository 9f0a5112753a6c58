package mitadex.preisangabe;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseRelay500 extends KeyAdapter {
  private PreisangabeDialog owner;
  KeyReleaseRelay500(PreisangabeDialog owner2) {
    owner = owner2;
  }
  public final void keyReleased(KeyEvent e) {
    owner.dateFromDayFieldKeyReleased(e);
  }
}
