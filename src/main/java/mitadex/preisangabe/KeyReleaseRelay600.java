package mitadex.preisangabe;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseRelay600 extends KeyAdapter {
  private PreisangabeDialog owner;
  KeyReleaseRelay600(PreisangabeDialog owner2) {
    owner = owner2;
  }
  public final void keyReleased(KeyEvent e) {
    owner.dateFromYearFieldKeyReleased(e);
  }
}
