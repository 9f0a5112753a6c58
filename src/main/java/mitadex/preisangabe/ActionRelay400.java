package mitadex.preisangabe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelay400 implements ActionListener {
  private PreisangabeDialog owner;
  ActionRelay400(PreisangabeDialog owner2) {
    owner = owner2;
  }
  public final void actionPerformed(ActionEvent e) {
    owner.dateRadioActionPerformed(e);
  }
}
