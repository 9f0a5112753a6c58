package mitadex.preisangabe;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseRelay800 extends KeyAdapter {
  private PreisangabeDialog owner;
  KeyReleaseRelay800(PreisangabeDialog owner2) {
    owner = owner2;
  }
  public final void keyReleased(KeyEvent e) {
    owner.dateToYearFieldKeyReleased(e);
  }
}
