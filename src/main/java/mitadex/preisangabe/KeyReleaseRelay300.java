package mitadex.preisangabe;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseRelay300 extends KeyAdapter {
  private PreisangabeDialog owner;
  KeyReleaseRelay300(PreisangabeDialog owner2) {
    owner = owner2;
  }
  public final void keyReleased(KeyEvent e) {
    owner.yearlyToDayFieldKeyReleased(e);
  }
}
